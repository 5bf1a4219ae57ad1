/*
 * Carries an identity-card OCR result as a Parcelable, shaped like AppSdkOCRIDCardBack but with
 * extra fields. The outer object parcels etcMediaNo, imgId, then a bean whose ten recognised
 * strings go in a fixed order, and each Parcel constructor reads that same order. The extra fields
 * on both levels are not parceled and have no setters, so they read null after a round trip. Five
 * getters return the same bean reference.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 *
 * @description  身份证正面扫描OCR
 */
public class AppSdkOCRIDCardFront implements Parcelable {

    private IdCardOCRRespBean idCardOCRResp;
    private String etcMediaNo;

    private String imgId;

    /**
     * Reads etcMediaNo, imgId, then the bean; idNumber, idCardNumber and ocrContent are not read
     * and stay null.
     */
    protected AppSdkOCRIDCardFront(Parcel in) {
        etcMediaNo = in.readString();

        imgId = in.readString();
        idCardOCRResp = in.readParcelable(IdCardOCRRespBean.class.getClassLoader());
    }

    /**
     * The framework uses this to rebuild instances and arrays from a parcel; Parcelable requires
     * this exact public static field.
     */
    public static final Creator<AppSdkOCRIDCardFront> CREATOR = new Creator<AppSdkOCRIDCardFront>() {
        @Override
        public AppSdkOCRIDCardFront createFromParcel(Parcel in) {
            return new AppSdkOCRIDCardFront(in);
        }

        @Override
        public AppSdkOCRIDCardFront[] newArray(int size) {
            return new AppSdkOCRIDCardFront[size];
        }
    };

    public String getEtcMediaNo() {
        return etcMediaNo;
    }

    public void setIdCardOCRResp(IdCardOCRRespBean idCardOCRResp) {
        this.idCardOCRResp = idCardOCRResp;
    }

    public void setEtcMediaNo(String etcMediaNo) {
        this.etcMediaNo = etcMediaNo;
    }

    public IdCardOCRRespBean getIdCardOCRResp() {
        return idCardOCRResp;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getImgId() {
        return imgId;
    }

    /**
     * Zero means the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same three values in the same order the constructor reads; flags are passed on to the
        // bean.
        dest.writeString(etcMediaNo);

        dest.writeString(imgId);
        dest.writeParcelable(idCardOCRResp, flags);
    }

    /**
     * A separate type from the same-named bean in AppSdkOCRIDCardBack, though its first ten fields
     * and their parcel order match.
     */
    public static class IdCardOCRRespBean implements Parcelable {
        /**
         * Reads only the ten original strings, address through validDate; the fields declared
         * below this point are left null.
         */
        protected IdCardOCRRespBean(Parcel in) {
            address = in.readString();
            advancedInfo = in.readString();
            authority = in.readString();
            birth = in.readString();
            idNum = in.readString();
            name = in.readString();
            nation = in.readString();
            requestId = in.readString();
            sex = in.readString();
            validDate = in.readString();
        }

        public static final Creator<IdCardOCRRespBean> CREATOR = new Creator<IdCardOCRRespBean>() {
            @Override
            public IdCardOCRRespBean createFromParcel(Parcel in) {
                return new IdCardOCRRespBean(in);
            }

            @Override
            public IdCardOCRRespBean[] newArray(int size) {
                return new IdCardOCRRespBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Keep this order identical to the constructor; the later fields are deliberately
            // outside it and would need adding to both places.
            dest.writeString(address);
            dest.writeString(advancedInfo);
            dest.writeString(authority);
            dest.writeString(birth);
            dest.writeString(idNum);
            dest.writeString(name);
            dest.writeString(nation);
            dest.writeString(requestId);
            dest.writeString(sex);
            dest.writeString(validDate);
        }

        private String address;
        private String advancedInfo;
        private String authority;
        private String birth;
        private String idNum;
        private String name;
        private String nation;
        private String requestId;
        private String sex;
        private String validDate;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAdvancedInfo() {
            return advancedInfo;
        }

        public void setAdvancedInfo(String advancedInfo) {
            this.advancedInfo = advancedInfo;
        }

        public String getAuthority() {
            return authority;
        }

        public void setAuthority(String authority) {
            this.authority = authority;
        }

        public String getBirth() {
            return birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public String getIdNum() {
            return idNum;
        }

        public void setIdNum(String idNum) {
            this.idNum = idNum;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getValidDate() {
            return validDate;
        }

        public void setValidDate(String validDate) {
            this.validDate = validDate;
        }

        /**
         * idNumber is separate from idNum, and issuingAuthority from authority; only idNum and
         * authority are parceled and have setters.
         */
        private String idNumber;
        private String issuingAuthority;

        public String getIdNumber() {
            return idNumber;
        }

        public String getIssuingAuthority() {
            return issuingAuthority;
        }

        /**
         * These six have getters only and are never assigned in this class; gender and sex, and
         * the three validity fields and validDate, are not linked.
         */
        private String validStartDate;
        private String validEndDate;
        private String domicile;
        private String issueDate;
        private String validUntil;
        private String gender;

        public String getValidStartDate() {
            return validStartDate;
        }

        public String getValidEndDate() {
            return validEndDate;
        }

        public String getDomicile() {
            return domicile;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public String getValidUntil() {
            return validUntil;
        }

        public String getGender() {
            return gender;
        }
    }

    /**
     * Separate from the bean's idNum; none of these three is parceled or assigned here.
     */
    private String idNumber;
    private String idCardNumber;
    private String ocrContent;

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public String getOcrContent() {
        return ocrContent;
    }

    /**
     * getImage and getImageUrl both return imgId unchanged, with no URL built from it.
     */
    public String getImage() {
        return imgId;
    }

    /**
     * getInfo, getWordsResult, getResult, getCardInfo and getIdCardInfo all return the same bean
     * reference as getIdCardOCRResp.
     */
    public IdCardOCRRespBean getInfo() {
        return idCardOCRResp;
    }

    public IdCardOCRRespBean getWordsResult() {
        return idCardOCRResp;
    }

    public IdCardOCRRespBean getResult() {
        return idCardOCRResp;
    }

    public IdCardOCRRespBean getCardInfo() {
        return idCardOCRResp;
    }

    public IdCardOCRRespBean getIdCardInfo() {
        return idCardOCRResp;
    }

    public String getImageUrl() {
        return imgId;
    }
}
