/*
 * Carries an institution summary together with a list of vehicle entries as a Parcelable. The
 * outer entity writes its five strings and then the list, which Parcel serialises by calling each
 * nested BigComonCarPlateInfoVosBean's own writeToParcel. On the way back in, the outer
 * constructor rebuilds the list through the nested type's CREATOR, so both types' field orders
 * must stay in step with their own write methods.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AppSdkAgentDriverAllVehicleEntity implements Parcelable {
    private String branchInstitutionName;
    private String branchInstitutionNo;
    private String institutionName;
    private String institutionNo;
    private String totalInstitutionName;
    private ArrayList<BigComonCarPlateInfoVosBean> bigComonCarPlateInfoVos;

    /**
     * The five strings are read in the same order writeToParcel writes them, and the list comes
     * last. Reordering either side shifts values into the wrong fields.
     */
    protected AppSdkAgentDriverAllVehicleEntity(Parcel in) {
        branchInstitutionName = in.readString();
        branchInstitutionNo = in.readString();
        institutionName = in.readString();
        institutionNo = in.readString();
        totalInstitutionName = in.readString();
        // createTypedArrayList needs the nested CREATOR to build each element. A list written as
        // null comes back as null rather than an empty list, so callers of the getter must handle
        // both.
        bigComonCarPlateInfoVos = in.createTypedArrayList(BigComonCarPlateInfoVosBean.CREATOR);
    }

    public static final Creator<AppSdkAgentDriverAllVehicleEntity> CREATOR = new Creator<AppSdkAgentDriverAllVehicleEntity>() {
        @Override
        public AppSdkAgentDriverAllVehicleEntity createFromParcel(Parcel in) {
            return new AppSdkAgentDriverAllVehicleEntity(in);
        }

        @Override
        public AppSdkAgentDriverAllVehicleEntity[] newArray(int size) {
            return new AppSdkAgentDriverAllVehicleEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(branchInstitutionName);
        dest.writeString(branchInstitutionNo);
        dest.writeString(institutionName);
        dest.writeString(institutionNo);
        dest.writeString(totalInstitutionName);
        // writeTypedList writes the element count and then each element through its writeToParcel.
        // A null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(bigComonCarPlateInfoVos);
    }

    public String getBranchInstitutionName() {
        return branchInstitutionName;
    }

    public void setBranchInstitutionName(String branchInstitutionName) {
        this.branchInstitutionName = branchInstitutionName;
    }

    /**
     * Stores the caller's list reference as is, so changes the caller later makes to that list
     * show up here and in the next parcel write.
     */
    public void setBigComonCarPlateInfoVos(ArrayList<BigComonCarPlateInfoVosBean> bigComonCarPlateInfoVos) {
        this.bigComonCarPlateInfoVos = bigComonCarPlateInfoVos;
    }

    public String getBranchInstitutionNo() {
        return branchInstitutionNo;
    }

    public void setBranchInstitutionNo(String branchInstitutionNo) {
        this.branchInstitutionNo = branchInstitutionNo;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public String getInstitutionNo() {
        return institutionNo;
    }

    public void setInstitutionNo(String institutionNo) {
        this.institutionNo = institutionNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTotalInstitutionName() {
        return totalInstitutionName;
    }

    public void setTotalInstitutionName(String totalInstitutionName) {
        this.totalInstitutionName = totalInstitutionName;
    }

    public ArrayList<BigComonCarPlateInfoVosBean> getBigComonCarPlateInfoVos() {
        return bigComonCarPlateInfoVos;
    }

    /**
     * One vehicle entry inside the outer list. It is Parcelable on its own so the outer
     * writeTypedList and createTypedArrayList can handle it one element at a time.
     */
    public static class BigComonCarPlateInfoVosBean implements Parcelable {
        private String branchInstitutionName;
        private String institutionName;
        private String obuNumber;
        private String obuStatus;
        private String payChName;
        private String plateColor;
        private String plateColorType;
        private String plateNo;
        private String plateUrl;
        private String step;
        private String updateTime;
        private String vehicleId;
        private String model;

        /**
         * Reads thirteen strings in the same order writeToParcel writes them. Because elements sit
         * back to back in the outer parcel, an order mismatch here corrupts every following
         * element too.
         */
        protected BigComonCarPlateInfoVosBean(Parcel in) {
            branchInstitutionName = in.readString();
            institutionName = in.readString();
            obuNumber = in.readString();
            obuStatus = in.readString();
            payChName = in.readString();
            plateColor = in.readString();
            plateColorType = in.readString();
            plateNo = in.readString();
            plateUrl = in.readString();
            step = in.readString();
            updateTime = in.readString();
            vehicleId = in.readString();
            model = in.readString();
        }

        /**
         * The outer constructor passes this creator to createTypedArrayList, which calls
         * createFromParcel once per element.
         */
        public static final Creator<BigComonCarPlateInfoVosBean> CREATOR = new Creator<BigComonCarPlateInfoVosBean>() {
            @Override
            public BigComonCarPlateInfoVosBean createFromParcel(Parcel in) {
                return new BigComonCarPlateInfoVosBean(in);
            }

            @Override
            public BigComonCarPlateInfoVosBean[] newArray(int size) {
                return new BigComonCarPlateInfoVosBean[size];
            }
        };

        /**
         * The write order must mirror the constructor: the institution names, the device fields,
         * then the plate, step, time, vehicle id and model.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(branchInstitutionName);
            dest.writeString(institutionName);
            dest.writeString(obuNumber);
            dest.writeString(obuStatus);
            dest.writeString(payChName);
            dest.writeString(plateColor);
            dest.writeString(plateColorType);
            dest.writeString(plateNo);
            dest.writeString(plateUrl);
            dest.writeString(step);
            dest.writeString(updateTime);
            dest.writeString(vehicleId);
            dest.writeString(model);
        }

        public String getBranchInstitutionName() {
            return branchInstitutionName;
        }

        public void setBranchInstitutionName(String branchInstitutionName) {
            this.branchInstitutionName = branchInstitutionName;
        }

        public String getInstitutionName() {
            return institutionName;
        }

        public void setInstitutionName(String institutionName) {
            this.institutionName = institutionName;
        }

        public String getObuNumber() {
            return obuNumber;
        }

        public void setObuNumber(String obuNumber) {
            this.obuNumber = obuNumber;
        }

        public String getObuStatus() {
            return obuStatus;
        }

        public void setObuStatus(String obuStatus) {
            this.obuStatus = obuStatus;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getPayChName() {
            return payChName;
        }

        public void setPayChName(String payChName) {
            this.payChName = payChName;
        }

        public String getPlateColor() {
            return plateColor;
        }

        public void setPlateColor(String plateColor) {
            this.plateColor = plateColor;
        }

        public String getPlateColorType() {
            return plateColorType;
        }

        public void setPlateColorType(String plateColorType) {
            this.plateColorType = plateColorType;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }

        public String getPlateUrl() {
            return plateUrl;
        }

        public void setPlateUrl(String plateUrl) {
            this.plateUrl = plateUrl;
        }

        public String getStep() {
            return step;
        }

        public void setStep(String step) {
            this.step = step;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }
}
