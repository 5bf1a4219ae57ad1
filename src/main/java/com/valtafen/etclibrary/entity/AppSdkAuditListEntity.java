/*
 * Carries one audit record as a Parcelable. Twelve of its strings pass through the Parcel in a
 * fixed order shared by the constructor and writeToParcel. It also holds a list of
 * ProgressAuditDetailBean entries through a setter and getter. That nested type has its own
 * three-string Parcelable form and CREATOR, independent of the outer record.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppSdkAuditListEntity implements Parcelable {
    private String planNo;
    private String vehicleEtcId;
    private String own;
    private String issuePlat;
    private String signNo;
    private String vehicleId;
    private String type;
    private String payChName;
    private String statusMessage;

    private String obuStatus;
    private String planColor;
    private String status;
    private List<ProgressAuditDetailBean> progressAuditDetail;

    /**
     * The read order here is the contract with writeToParcel. Fields are not read in declaration
     * order, and payChName comes last on both sides, so new fields must be appended to both
     * methods at the same position.
     */
    protected AppSdkAuditListEntity(Parcel in) {
        planNo = in.readString();
        vehicleEtcId = in.readString();
        own = in.readString();
        issuePlat = in.readString();
        signNo = in.readString();
        vehicleId = in.readString();
        type = in.readString();
        statusMessage = in.readString();
        obuStatus = in.readString();
        planColor = in.readString();
        status = in.readString();
        // payChName is declared between type and statusMessage, but it is read here last, matching
        // its last position in writeToParcel.
        payChName = in.readString();
    }

    public static final Creator<AppSdkAuditListEntity> CREATOR = new Creator<AppSdkAuditListEntity>() {
        @Override
        public AppSdkAuditListEntity createFromParcel(Parcel in) {
            return new AppSdkAuditListEntity(in);
        }

        @Override
        public AppSdkAuditListEntity[] newArray(int size) {
            return new AppSdkAuditListEntity[size];
        }
    };

    public String getPlanNo() {
        return planNo;
    }

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
    }

    /**
     * Stores the given list reference directly. The getter returns that same list, so edits
     * through either side are shared.
     */
    public void setProgressAuditDetail(List<ProgressAuditDetailBean> progressAuditDetail) {
        this.progressAuditDetail = progressAuditDetail;
    }

    public String getVehicleEtcId() {
        return vehicleEtcId;
    }

    public void setVehicleEtcId(String vehicleEtcId) {
        this.vehicleEtcId = vehicleEtcId;
    }

    public String getOwn() {
        return own;
    }

    public void setOwn(String own) {
        this.own = own;
    }

    public String getIssuePlat() {
        return issuePlat;
    }

    public void setIssuePlat(String issuePlat) {
        this.issuePlat = issuePlat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getType() {
        return type;
    }

    public void setPayChName(String payChName) {
        this.payChName = payChName;
    }

    public String getPayChName() {
        return payChName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getObuStatus() {
        return obuStatus;
    }

    public void setObuStatus(String obuStatus) {
        this.obuStatus = obuStatus;
    }

    public String getPlanColor() {
        return planColor;
    }

    public void setPlanColor(String planColor) {
        this.planColor = planColor;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Writes the same twelve strings in the same sequence the constructor reads them, ending with
     * payChName.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(planNo);
        dest.writeString(vehicleEtcId);
        dest.writeString(own);
        dest.writeString(issuePlat);
        dest.writeString(signNo);
        dest.writeString(vehicleId);
        dest.writeString(type);
        dest.writeString(statusMessage);
        dest.writeString(obuStatus);
        dest.writeString(planColor);
        dest.writeString(status);
        dest.writeString(payChName);
    }

    /**
     * One audit-progress entry with three string fields. Its Parcel format is self-contained: the
     * constructor reads the fields in the same order writeToParcel writes them.
     */
    public static class ProgressAuditDetailBean implements Parcelable {
        private String processStatus;
        private String bussinessDes;
        private String id;

        /**
         * The read order is processStatus, bussinessDes and then id, matching the write method
         * below.
         */
        protected ProgressAuditDetailBean(Parcel in) {
            processStatus = in.readString();
            bussinessDes = in.readString();
            id = in.readString();
        }

        public static final Creator<ProgressAuditDetailBean> CREATOR = new Creator<ProgressAuditDetailBean>() {
            @Override
            public ProgressAuditDetailBean createFromParcel(Parcel in) {
                return new ProgressAuditDetailBean(in);
            }

            @Override
            public ProgressAuditDetailBean[] newArray(int size) {
                return new ProgressAuditDetailBean[size];
            }
        };

        public String getProcessStatus() {
            return processStatus;
        }

        public void setProcessStatus(String processStatus) {
            this.processStatus = processStatus;
        }

        public String getBussinessDes() {
            return bussinessDes;
        }

        public void setBussinessDes(String bussinessDes) {
            this.bussinessDes = bussinessDes;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay in the same order as the nested constructor, or the three values swap places
         * after a round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(processStatus);
            dest.writeString(bussinessDes);
            dest.writeString(id);
        }
    }

    public List<ProgressAuditDetailBean> getProgressAuditDetail() {
        return progressAuditDetail;
    }

    private String plateNumber;
    private String statusText;
    private String statusCode;
    private String plateColor;
    private String cardNo;
    private String obuNo;
    private String cardType;

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getObuNo() {
        return obuNo;
    }

    public String getCardType() {
        return cardType;
    }
}
