/*
 * Carries a license image id and a nested InstitutionInfoBean between Android components as
 * Parcelables. writeToParcel sends imgId first and then the nested bean through writeParcelable,
 * and the Parcel constructor reads them back in that order. The nested bean parcels only regNum,
 * name and address; its other fields, and the outer licenseNo and ocrContent, are in neither
 * parcel format. Several outer getters return the same institutionInfo or imgId under different
 * names.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkBusinessLicense implements Parcelable {

    private String imgId;
    private InstitutionInfoBean institutionInfo;


    protected AppSdkBusinessLicense(Parcel in) {
        imgId = in.readString();
        // readParcelable uses this class loader to locate InstitutionInfoBean's CREATOR. A null
        // that writeParcelable wrote reads back as null.
        institutionInfo = in.readParcelable(InstitutionInfoBean.class.getClassLoader());
    }

    public static final Creator<AppSdkBusinessLicense> CREATOR = new Creator<AppSdkBusinessLicense>() {
        @Override
        public AppSdkBusinessLicense createFromParcel(Parcel in) {
            return new AppSdkBusinessLicense(in);
        }

        @Override
        public AppSdkBusinessLicense[] newArray(int size) {
            return new AppSdkBusinessLicense[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgId);
        // Writes the nested bean's class name followed by its own writeToParcel output, passing
        // flags through. This must stay after imgId to match the read order.
        dest.writeParcelable(institutionInfo, flags);
    }


    public String getImgId() {
        return imgId;
    }

    public void setInstitutionInfo(InstitutionInfoBean institutionInfo) {
        this.institutionInfo = institutionInfo;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public InstitutionInfoBean getInstitutionInfo() {
        return institutionInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A nested Parcelable for institution details. It parcels only its first three string fields,
     * in the order regNum, name, address.
     */
    public static class InstitutionInfoBean implements Parcelable {

        private String regNum;
        private String name;
        private String address;

        protected InstitutionInfoBean(Parcel in) {
            regNum = in.readString();
            name = in.readString();
            address = in.readString();
        }

        public static final Creator<InstitutionInfoBean> CREATOR = new Creator<InstitutionInfoBean>() {
            @Override
            public InstitutionInfoBean createFromParcel(Parcel in) {
                return new InstitutionInfoBean(in);
            }

            @Override
            public InstitutionInfoBean[] newArray(int size) {
                return new InstitutionInfoBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(regNum);
            dest.writeString(name);
            dest.writeString(address);
        }

        public String getRegNum() {
            return regNum;
        }

        public void setRegNum(String regNum) {
            this.regNum = regNum;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * These fields and the ones declared below have getters but no setters. Neither the Parcel
         * constructor nor writeToParcel touches them, so a parceled copy holds null for each.
         */
        private String creditCode;
        private String contactNumber;
        private String idNumber;

        public String getCreditCode() {
            return creditCode;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public String getIdNumber() {
            return idNumber;
        }

        private String licenseName;
        private String licenseCode;
        private String licenseType;
        private String orgId;
        private String orgName;
        private String orgType;
        private String licenseNumber;
        private String businessAddress;
        private String companyName;
        private String number;

        public String getLicenseName() {
            return licenseName;
        }

        public String getLicenseCode() {
            return licenseCode;
        }

        public String getLicenseType() {
            return licenseType;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getOrgType() {
            return orgType;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public String getBusinessAddress() {
            return businessAddress;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getNumber() {
            return number;
        }
    }

    /**
     * These two are also outside the parcel format, so a copy made through CREATOR holds null for
     * both.
     */
    private String licenseNo;
    private String ocrContent;

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getOcrContent() {
        return ocrContent;
    }

    /**
     * getInfo, getLicenseInfo, getDetail, getWordsResult and getResult all return the same
     * institutionInfo reference. A change made through one is visible through all the others.
     */
    public InstitutionInfoBean getInfo() {
        return institutionInfo;
    }

    public InstitutionInfoBean getLicenseInfo() {
        return institutionInfo;
    }

    public InstitutionInfoBean getDetail() {
        return institutionInfo;
    }

    public InstitutionInfoBean getWordsResult() {
        return institutionInfo;
    }

    public InstitutionInfoBean getResult() {
        return institutionInfo;
    }

    /**
     * Returns imgId, the same value as getImgId.
     */
    public String getImageUrl() {
        return imgId;
    }
}
