/*
 * Holds the result of recognising the back page of a vehicle licence and carries it as a
 * three-level Parcelable: the outer entity, a response bean and the back-page bean. Each level
 * writes its own strings and then hands the next level to writeParcelable, and each Parcel
 * constructor reads them back in the same order, so a change to one level's sequence must be
 * mirrored in that level's constructor. Only part of each level's state enters the Parcel:
 * frontInfo, the two warning lists, ocrContent and most of the back-page fields stay behind and
 * are null after unparcelling. Several getters are aliases that return the same field under
 * different names.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 行驶证副页OCR接口返回数据实体类
 */
public class AppSdkOCRDrivingLicenseBack implements Parcelable {

    public static final Creator<AppSdkOCRDrivingLicenseBack> CREATOR = new Creator<AppSdkOCRDrivingLicenseBack>() {
        @Override
        public AppSdkOCRDrivingLicenseBack createFromParcel(Parcel in) {
            return new AppSdkOCRDrivingLicenseBack(in);
        }

        @Override
        public AppSdkOCRDrivingLicenseBack[] newArray(int size) {
            return new AppSdkOCRDrivingLicenseBack[size];
        }
    };
    private String etcMediaNo;
    private String imgId;
    /**
     * May be null; writeParcelable then writes a null class name and the constructor reads null
     * back.
     */
    private VehicleLicenseOCRResponseBean vehicleLicenseOCRResponse;

    /**
     * Reads etcMediaNo, imgId and then the nested bean, the order writeToParcel uses.
     */
    protected AppSdkOCRDrivingLicenseBack(Parcel in) {
        etcMediaNo = in.readString();
        imgId = in.readString();
        // readParcelable looks up the nested CREATOR by the class name stored in the stream, using
        // this class loader.
        vehicleLicenseOCRResponse = in.readParcelable(VehicleLicenseOCRResponseBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(etcMediaNo);
        dest.writeString(imgId);
        // Writes the class name followed by the bean's own output, which is requestId and then
        // backInfo.
        dest.writeParcelable(vehicleLicenseOCRResponse, flags);
    }

    public String getEtcMediaNo() {
        return etcMediaNo;
    }

    public void setVehicleLicenseOCRResponse(VehicleLicenseOCRResponseBean vehicleLicenseOCRResponse) {
        this.vehicleLicenseOCRResponse = vehicleLicenseOCRResponse;
    }

    public void setEtcMediaNo(String etcMediaNo) {
        this.etcMediaNo = etcMediaNo;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public VehicleLicenseOCRResponseBean getVehicleLicenseOCRResponse() {
        return vehicleLicenseOCRResponse;
    }

    /**
     * Returns 0 here and in both nested beans: none of the three levels writes a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only requestId and backInfo are parcelled; frontInfo, recognizeWarnCode and recognizeWarnMsg
     * can be set and read but are not written, so they are null on a rebuilt copy.
     */
    public static class VehicleLicenseOCRResponseBean implements Parcelable {

        /**
         * This CREATOR is the one the outer constructor's readParcelable finds by class name.
         */
        public static final Creator<VehicleLicenseOCRResponseBean> CREATOR = new Creator<VehicleLicenseOCRResponseBean>() {
            @Override
            public VehicleLicenseOCRResponseBean createFromParcel(Parcel in) {
                return new VehicleLicenseOCRResponseBean(in);
            }

            @Override
            public VehicleLicenseOCRResponseBean[] newArray(int size) {
                return new VehicleLicenseOCRResponseBean[size];
            }
        };
        /**
         * Typed as Object, so callers must cast it to whatever type was stored with setFrontInfo.
         */
        private Object frontInfo;
        private BackInfoBean backInfo;
        private String requestId;
        /**
         * Element types are left open with List<?>: elements can be read as Object, but nothing
         * except null can be added through this reference.
         */
        private List<?> recognizeWarnCode;
        private List<?> recognizeWarnMsg;

        /**
         * Reads requestId and then backInfo, matching writeToParcel; the class loader of this
         * enclosing bean is given to readParcelable to resolve BackInfoBean by name.
         */
        protected VehicleLicenseOCRResponseBean(Parcel in) {
            requestId = in.readString();
            backInfo = in.readParcelable(VehicleLicenseOCRResponseBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(requestId);
            dest.writeParcelable(backInfo, flags);
        }

        public BackInfoBean getBackInfo() {
            return backInfo;
        }

        public void setBackInfo(BackInfoBean backInfo) {
            this.backInfo = backInfo;
        }

        public void setFrontInfo(Object frontInfo) {
            this.frontInfo = frontInfo;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public void setRecognizeWarnCode(List<?> recognizeWarnCode) {
            this.recognizeWarnCode = recognizeWarnCode;
        }

        public Object getFrontInfo() {
            return frontInfo;
        }

        public void setRecognizeWarnMsg(List<?> recognizeWarnMsg) {
            this.recognizeWarnMsg = recognizeWarnMsg;
        }

        public String getRequestId() {
            return requestId;
        }

        public List<?> getRecognizeWarnCode() {
            return recognizeWarnCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public List<?> getRecognizeWarnMsg() {
            return recognizeWarnMsg;
        }

        /**
         * Ten of these fields travel through the Parcel; the fields declared further down have
         * getters only and are null after unparcelling.
         */
        public static class BackInfoBean implements Parcelable {
            public static final Creator<BackInfoBean> CREATOR = new Creator<BackInfoBean>() {
                @Override
                public BackInfoBean createFromParcel(Parcel in) {
                    return new BackInfoBean(in);
                }

                @Override
                public BackInfoBean[] newArray(int size) {
                    return new BackInfoBean[size];
                }
            };
            /**
             * totalMass 总质量
             * curbWeight 整备质量
             * marks 备注
             * totalQuasiMass 准牵引总质量
             * record 登记栏
             * externalSize 外形尺寸
             * loadQuality 核准载质量
             * allowNum 核准载客
             * fileNo 档案编号
             * plateNo 号牌号码
             */
            private String totalMass;
            private String curbWeight;
            private String marks;
            private String totalQuasiMass;
            private String record;
            private String externalSize;
            private String loadQuality;
            private String allowNum;
            private String fileNo;
            private String plateNo;

            /**
             * Parcel order is allowNum, curbWeight, externalSize, fileNo, loadQuality, marks,
             * plateNo, record, totalMass, totalQuasiMass, which differs from the declaration
             * order; all ten are strings, so swapping two reads, say marks and plateNo, would not
             * throw but would put the plate number into marks.
             */
            protected BackInfoBean(Parcel in) {
                allowNum = in.readString();
                curbWeight = in.readString();
                externalSize = in.readString();
                fileNo = in.readString();
                loadQuality = in.readString();
                marks = in.readString();
                plateNo = in.readString();
                record = in.readString();
                totalMass = in.readString();
                totalQuasiMass = in.readString();
            }

            /**
             * Writes the same ten strings in the same sequence the constructor reads them.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(allowNum);
                dest.writeString(curbWeight);
                dest.writeString(externalSize);
                dest.writeString(fileNo);
                dest.writeString(loadQuality);
                dest.writeString(marks);
                dest.writeString(plateNo);
                dest.writeString(record);
                dest.writeString(totalMass);
                dest.writeString(totalQuasiMass);
            }



            public String getAllowNum() {
                return allowNum;
            }

            public void setAllowNum(String allowNum) {
                this.allowNum = allowNum;
            }

            public String getCurbWeight() {
                return curbWeight;
            }

            public void setCurbWeight(String curbWeight) {
                this.curbWeight = curbWeight;
            }

            public String getExternalSize() {
                return externalSize;
            }

            public void setExternalSize(String externalSize) {
                this.externalSize = externalSize;
            }

            public String getFileNo() {
                return fileNo;
            }

            public void setFileNo(String fileNo) {
                this.fileNo = fileNo;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getLoadQuality() {
                return loadQuality;
            }

            public void setLoadQuality(String loadQuality) {
                this.loadQuality = loadQuality;
            }

            public String getMarks() {
                return marks;
            }

            public void setMarks(String marks) {
                this.marks = marks;
            }

            /**
             * Returns externalSize, the same value as getExternalSize; there is no separate
             * outline-size field.
             */
            public String getOutlineSize() {
                return externalSize;
            }

            public String getPlateNo() {
                return plateNo;
            }

            public void setPlateNo(String plateNo) {
                this.plateNo = plateNo;
            }

            public String getRecord() {
                return record;
            }

            public void setRecord(String record) {
                this.record = record;
            }

            public String getTotalMass() {
                return totalMass;
            }

            public void setTotalMass(String totalMass) {
                this.totalMass = totalMass;
            }

            public String getTotalQuasiMass() {
                return totalQuasiMass;
            }

            public void setTotalQuasiMass(String totalQuasiMass) {
                this.totalQuasiMass = totalQuasiMass;
            }

            /**
             * vin through limitedMass have getters only and are not parcelled, so they are null
             * after unparcelling.
             */
            private String vin;
            private String identifyName;
            private String engineNo;
            private String approvedPassengers;
            private String displacement;
            private String remark;
            private String limitedMass;

            public String getVin() {
                return vin;
            }

            public String getIdentifyName() {
                return identifyName;
            }

            public String getEngineNo() {
                return engineNo;
            }

            public String getApprovedPassengers() {
                return approvedPassengers;
            }

            public String getDisplacement() {
                return displacement;
            }

            public String getRemark() {
                return remark;
            }

            public String getLimitedMass() {
                return limitedMass;
            }

            /**
             * These fields are separate from the parcelled ten even where a getter name resembles
             * one: getLicensePlate reads licensePlate while getPlateNumber reads plateNo, so the
             * two can differ. None of them is parcelled or has a setter in this class.
             */
            private String brandModel;
            private String regDate;
            private String issueDate;
            private String approvedLoad;
            private String overallSize;
            private String inspectionValidDate;
            private String remarks;
            private String inspectionRecord;
            private String archiveNumber;
            private String dimensions;
            private String passengerCapacity;
            private String curbMass;
            private String tractionMass;
            private String ratedLoad;
            private String registerDate;
            private String vinCode;
            private String licensePlate;
            private String traViMass;
            private String institutionName;
            private String vehicleType;
            private String model;
            private String axleCount;
            private String passengerCount;
            private String grossMass;
            private String unladenMass;
            private String overallDimension;
            private String issuingAuthority;
            private String vehicleClass;
            private String validPeriod;

            public String getBrandModel() {
                return brandModel;
            }

            public String getRegDate() {
                return regDate;
            }

            public String getIssueDate() {
                return issueDate;
            }

            public String getApprovedLoad() {
                return approvedLoad;
            }

            public String getOverallSize() {
                return overallSize;
            }

            public String getInspectionValidDate() {
                return inspectionValidDate;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getInspectionRecord() {
                return inspectionRecord;
            }

            public String getArchiveNumber() {
                return archiveNumber;
            }

            public String getDimensions() {
                return dimensions;
            }

            public String getPassengerCapacity() {
                return passengerCapacity;
            }

            public String getCurbMass() {
                return curbMass;
            }

            public String getTractionMass() {
                return tractionMass;
            }

            /**
             * Returns the parcelled plateNo, the same value as getPlateNo, not the unparcelled
             * licensePlate.
             */
            public String getPlateNumber() {
                return plateNo;
            }

            public String getRatedLoad() {
                return ratedLoad;
            }

            public String getRegisterDate() {
                return registerDate;
            }

            public String getVinCode() {
                return vinCode;
            }

            public String getLicensePlate() {
                return licensePlate;
            }

            public String getTraViMass() {
                return traViMass;
            }

            public String getInstitutionName() {
                return institutionName;
            }

            public String getVehicleType() {
                return vehicleType;
            }

            /**
             * Returns fileNo, the same value as getFileNo.
             */
            public String getFileNumber() {
                return fileNo;
            }

            public String getModel() {
                return model;
            }

            public String getAxleCount() {
                return axleCount;
            }

            public String getPassengerCount() {
                return passengerCount;
            }

            public String getGrossMass() {
                return grossMass;
            }

            public String getUnladenMass() {
                return unladenMass;
            }

            public String getOverallDimension() {
                return overallDimension;
            }

            public String getIssuingAuthority() {
                return issuingAuthority;
            }

            public String getVehicleClass() {
                return vehicleClass;
            }

            public String getValidPeriod() {
                return validPeriod;
            }
        }

        /**
         * getBack, getBackPage and getBackResult all return the same backInfo reference as
         * getBackInfo, so a change made through one is visible through the others.
         */
        public BackInfoBean getBack() {
            return backInfo;
        }

        public BackInfoBean getBackPage() {
            return backInfo;
        }

        public BackInfoBean getBackResult() {
            return backInfo;
        }
    }

    /**
     * Has a getter but no setter in this class and is not parcelled, so a copy rebuilt from a
     * Parcel returns null.
     */
    private String ocrContent;

    /**
     * Returns imgId, the same value as getImageId and getImgId; there is no separate URL field.
     */
    public String getImageUrl() {
        return imgId;
    }

    public String getImageId() {
        return imgId;
    }

    public String getOcrContent() {
        return ocrContent;
    }

    /**
     * getData, getResult, getInfo and getOcrResult all return the same nested bean as
     * getVehicleLicenseOCRResponse, or null when none was set or parcelled.
     */
    public VehicleLicenseOCRResponseBean getData() {
        return vehicleLicenseOCRResponse;
    }

    public VehicleLicenseOCRResponseBean getResult() {
        return vehicleLicenseOCRResponse;
    }

    public VehicleLicenseOCRResponseBean getInfo() {
        return vehicleLicenseOCRResponse;
    }

    public VehicleLicenseOCRResponseBean getOcrResult() {
        return vehicleLicenseOCRResponse;
    }
}
