/*
 * Carries an identity-card OCR result as a Parcelable: two identifying strings plus a nested bean
 * of ten recognised strings such as name, number, authority and valid date. The outer
 * writeToParcel writes etcMediaNo, imgId, then the bean, and the bean writes its ten strings in a
 * fixed order. Each Parcel constructor reads in exactly that order, so each pair must be edited
 * together. ocrContent is not carried and reads null after a round trip.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 *
 * @description  身份证反面扫描OCR
 */
public class AppSdkOCRIDCardBack implements Parcelable {

    private IdCardOCRRespBean idCardOCRResp;
    private String etcMediaNo;
    private String imgId;

    /**
     * Reads etcMediaNo, imgId, then the nested bean; the class loader lets readParcelable locate
     * IdCardOCRRespBean.
     */
    protected AppSdkOCRIDCardBack(Parcel in) {
        etcMediaNo = in.readString();

        imgId = in.readString();
        idCardOCRResp = in.readParcelable(IdCardOCRRespBean.class.getClassLoader());
    }

    /**
     * The framework uses this to rebuild instances and arrays from a parcel; Parcelable requires
     * this exact public static field.
     */
    public static final Creator<AppSdkOCRIDCardBack> CREATOR = new Creator<AppSdkOCRIDCardBack>() {
        @Override
        public AppSdkOCRIDCardBack createFromParcel(Parcel in) {
            return new AppSdkOCRIDCardBack(in);
        }

        @Override
        public AppSdkOCRIDCardBack[] newArray(int size) {
            return new AppSdkOCRIDCardBack[size];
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
        // Order must match the constructor: two strings, then the bean through writeParcelable,
        // which also accepts a null bean.
        dest.writeString(etcMediaNo);

        dest.writeString(imgId);
        dest.writeParcelable(idCardOCRResp, flags);
    }

    /**
     * A different type from the same-named nested class in AppSdkOCRIDCardFront, so a value of one
     * cannot be passed where the other is expected.
     */
    public static class IdCardOCRRespBean implements Parcelable {
        /**
         * Reads ten strings, address through validDate, in the order writeToParcel writes them; a
         * null written as a string reads back as null.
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
            // A new field must be added here and in the constructor at the same position, or every
            // later value shifts.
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
    }

    /**
     * Not parceled and not assigned in this class, so it stays null.
     */
    private String ocrContent;

    public String getOcrContent() {
        return ocrContent;
    }

    /**
     * getImage and getImageUrl both return imgId unchanged; no URL is built.
     */
    public String getImage() {
        return imgId;
    }

    public String getImageUrl() {
        return imgId;
    }
}
