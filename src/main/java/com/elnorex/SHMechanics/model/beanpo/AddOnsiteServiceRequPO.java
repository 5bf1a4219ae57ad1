/*
 * Carries a request to add an on-site service: the token, company id, contact address and mobile,
 * owner name, service type and status. The constructor sets every field, and the class has no
 * setters, so any later change goes through the public fields.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class AddOnsiteServiceRequPO {
    public String accessToken;
    public int companyId;
    public String contactAddress ;
    public String contactMobile;
    public String ownerName  ;
    public String serviceType  ;
    public int status;

    public AddOnsiteServiceRequPO(String accessToken, int companyId, String contactAddress, String contactMobile, String ownerName, String serviceType, int status) {
        this.accessToken = accessToken;
        this.companyId = companyId;
        this.contactAddress = contactAddress;
        this.contactMobile = contactMobile;
        this.ownerName = ownerName;
        this.serviceType = serviceType;
        this.status = status;
    }

    /**
     * Prints the seven fields in declaration order, with string values wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "AddOnsiteServiceRequPO{" +
                "accessToken='" + accessToken + '\'' +
                ", companyId=" + companyId +
                ", contactAddress='" + contactAddress + '\'' +
                ", contactMobile='" + contactMobile + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", status=" + status +
                '}';
    }
}
