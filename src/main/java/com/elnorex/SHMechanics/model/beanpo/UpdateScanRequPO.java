/*
 * Carries edits to scanned document data: one id per document kind plus a group of new_ values for
 * each. Three short constructors each fill one group, the id card (idcardId, id number, owner
 * name), the vehicle license (licenseId, engine number, license owner name, plate, vin) and the
 * business license (businessId, corp name, legal person, credit code), while the fourth sets every
 * field. Fields a constructor leaves alone keep Java defaults, null for Strings and 0 for ints.
 * Every constructor sets accessToken and property.
 */
package com.elnorex.SHMechanics.model.beanpo;

import java.io.Serializable;

public class UpdateScanRequPO implements Serializable {
    public String accessToken;
    public int businessId;
    public int idcardId;
    public int licenseId;
    public String new_begin_date;
    public String new_birth_date;
    public String new_brand_model;
    public String new_business_address;
    public String new_corp_name;
    public String new_end_date;
    public String new_engine_no;
    public String new_expiry_date;
    public String new_id_card_no;
    public String new_issue_org;
    public String new_legal_person;
    public String new_license_address;
    public String new_license_no;
    public String new_license_owner_name;
    public String new_owner_name;
    public String new_social_credit_coe;
    public String new_vehicle_plate_number;
    public String new_vin;
    public int property;


    /**
     * Id-card form: only accessToken, idcardId, new_id_card_no, new_owner_name and property are
     * set, so businessId and licenseId stay 0. The three short overloads differ only in how many
     * Strings sit between the id and property: two here, four for the vehicle license, three for
     * the business license. A call with the wrong count therefore picks another form and fills
     * other fields.
     */
    public UpdateScanRequPO(String accessToken, int idcardId, String new_id_card_no, String new_owner_name, int property) {
        this.accessToken = accessToken;
        this.idcardId = idcardId;
        this.new_id_card_no = new_id_card_no;
        this.new_owner_name = new_owner_name;
        this.property = property;
    }

    /**
     * Vehicle-license form: licenseId and four new_ values are set; idcardId and businessId remain
     * 0, and the id card and business new_ fields stay null.
     */
    public UpdateScanRequPO(String accessToken, int licenseId, String new_engine_no, String new_license_owner_name, String new_vehicle_plate_number, String new_vin, int property) {
        this.accessToken = accessToken;
        this.licenseId = licenseId;
        this.new_engine_no = new_engine_no;
        this.new_license_owner_name = new_license_owner_name;
        this.new_vehicle_plate_number = new_vehicle_plate_number;
        this.new_vin = new_vin;
        this.property = property;
    }

    /**
     * Business-license form: businessId, new_corp_name, new_legal_person and new_social_credit_coe
     * are set; idcardId and licenseId remain 0.
     */
    public UpdateScanRequPO(String accessToken, int businessId, String new_corp_name, String new_legal_person, String new_social_credit_coe, int property) {
        this.accessToken = accessToken;
        this.businessId = businessId;
        this.new_corp_name = new_corp_name;
        this.new_legal_person = new_legal_person;
        this.new_social_credit_coe = new_social_credit_coe;
        this.property = property;
    }


    /**
     * Full form with 23 parameters in field declaration order: token, three int ids, eighteen new_
     * Strings, then property. The eighteen Strings form one unbroken run, so a shifted argument
     * moves into the neighbouring field without any compile error.
     */
    public UpdateScanRequPO(String accessToken, int businessId, int idcardId, int licenseId, String new_begin_date, String new_birth_date, String new_brand_model, String new_business_address, String new_corp_name, String new_end_date, String new_engine_no, String new_expiry_date, String new_id_card_no, String new_issue_org, String new_legal_person, String new_license_address, String new_license_no, String new_license_owner_name, String new_owner_name, String new_social_credit_coe, String new_vehicle_plate_number, String new_vin, int property) {
        this.accessToken = accessToken;
        this.businessId = businessId;
        this.idcardId = idcardId;
        this.licenseId = licenseId;
        this.new_begin_date = new_begin_date;
        this.new_birth_date = new_birth_date;
        this.new_brand_model = new_brand_model;
        this.new_business_address = new_business_address;
        this.new_corp_name = new_corp_name;
        this.new_end_date = new_end_date;
        this.new_engine_no = new_engine_no;
        this.new_expiry_date = new_expiry_date;
        this.new_id_card_no = new_id_card_no;
        this.new_issue_org = new_issue_org;
        this.new_legal_person = new_legal_person;
        this.new_license_address = new_license_address;
        this.new_license_no = new_license_no;
        this.new_license_owner_name = new_license_owner_name;
        this.new_owner_name = new_owner_name;
        this.new_social_credit_coe = new_social_credit_coe;
        this.new_vehicle_plate_number = new_vehicle_plate_number;
        this.new_vin = new_vin;
        this.property = property;
    }
}
