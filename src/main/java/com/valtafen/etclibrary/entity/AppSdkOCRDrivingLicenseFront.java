/*
 * Carries the result of a vehicle-document OCR scan between Android components as a Parcelable.
 * The outer object holds two strings and a nested response, which holds a request id and a bean of
 * recognised fields such as plate, VIN, engine number and owner. Each of the three levels writes
 * its fields in one fixed order and rebuilds the level below through that level's CREATOR, so each
 * writeToParcel and its Parcel constructor must change together. Fields outside those orders are
 * not carried and read null after a round trip. Many getters are aliases that return the same
 * field under another name.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *
 *
 * @description 驾驶证正面扫描OCR
 */
public class AppSdkOCRDrivingLicenseFront implements Parcelable {

    /**
     * Written and read first; the parcel order at this level is etcMediaNo, imgId, then the nested
     * response.
     */
    private String etcMediaNo;

    private String imgId;
    /**
     * Sent with writeParcelable, which records the class name before the contents, so reading it
     * back needs the class loader passed in the constructor. A null reference is written as null
     * and reads back as null.
     */
    private VehicleLicenseOCRResponseBean vehicleLicenseOCRResponse;

    /**
     * Reads in exactly the order writeToParcel writes; reading out of order would shift every
     * later value into the wrong field. ocrContent is not read here, so it stays null.
     */
    protected AppSdkOCRDrivingLicenseFront(Parcel in) {
        etcMediaNo = in.readString();

        imgId = in.readString();
        vehicleLicenseOCRResponse = in.readParcelable(VehicleLicenseOCRResponseBean.class.getClassLoader());
    }

    /**
     * The framework uses this to rebuild single instances and arrays from a parcel; Parcelable
     * requires a public static field with this name.
     */
    public static final Creator<AppSdkOCRDrivingLicenseFront> CREATOR = new Creator<AppSdkOCRDrivingLicenseFront>() {
        @Override
        public AppSdkOCRDrivingLicenseFront createFromParcel(Parcel in) {
            return new AppSdkOCRDrivingLicenseFront(in);
        }

        @Override
        public AppSdkOCRDrivingLicenseFront[] newArray(int size) {
            return new AppSdkOCRDrivingLicenseFront[size];
        }
    };

    /**
     * Zero means the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same three values in the same order the constructor reads them, passing flags on
     * to the nested response.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(etcMediaNo);

        dest.writeString(imgId);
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
     * Only requestId and frontInfo travel through a parcel. backInfo, recognizeWarnCode and
     * recognizeWarnMsg are not written, so a copy rebuilt from a parcel has them null even if they
     * were set before.
     */
    public static class VehicleLicenseOCRResponseBean implements Parcelable {
        private Object backInfo;

        /**
         * Reads requestId then frontInfo, matching writeToParcel; the class loader lets
         * readParcelable locate FrontInfoBean.
         */
        protected VehicleLicenseOCRResponseBean(Parcel in) {
            requestId = in.readString();
            frontInfo = in.readParcelable(FrontInfoBean.class.getClassLoader());
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Keep this order in step with the constructor above: requestId first, then frontInfo.
            dest.writeString(requestId);
            dest.writeParcelable(frontInfo, flags);
        }

        public Object getBackInfo() {
            return backInfo;
        }

        public void setFrontInfo(FrontInfoBean frontInfo) {
            this.frontInfo = frontInfo;
        }

        public void setBackInfo(Object backInfo) {
            this.backInfo = backInfo;
        }

        private String requestId;

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        /**
         * The list element type is left open, so callers must cast each element on read; nothing
         * here checks what the list holds.
         */
        public void setRecognizeWarnCode(List<?> recognizeWarnCode) {
            this.recognizeWarnCode = recognizeWarnCode;
        }

        private List<?> recognizeWarnCode;

        public FrontInfoBean getFrontInfo() {
            return frontInfo;
        }

        public void setRecognizeWarnMsg(List<?> recognizeWarnMsg) {
            this.recognizeWarnMsg = recognizeWarnMsg;
        }

        private FrontInfoBean frontInfo;
        private List<?> recognizeWarnMsg;

        public String getRequestId() {
            return requestId;
        }

        public List<?> getRecognizeWarnCode() {
            return recognizeWarnCode;
        }

        public List<?> getRecognizeWarnMsg() {
            return recognizeWarnMsg;
        }

        /**
         * Eleven string fields, address through vin, travel through a parcel in declaration order.
         * The fields declared further down have no setter here and are not parceled, so nothing in
         * this class ever gives them a value.
         */
        public static class FrontInfoBean implements Parcelable {

            private String address;
            private String engineNo;
            private String issueDate;
            private String model;
            private String owner;
            private String plateNo;
            private String registerDate;
            private String seal;
            private String useCharacter;
            private String vehicleType;
            private String vin;

            /**
             * Reads the eleven strings in the order writeToParcel writes them; readString returns
             * null wherever null was written.
             */
            protected FrontInfoBean(Parcel in) {
                address = in.readString();
                engineNo = in.readString();
                issueDate = in.readString();
                model = in.readString();
                owner = in.readString();
                plateNo = in.readString();
                registerDate = in.readString();
                seal = in.readString();
                useCharacter = in.readString();
                vehicleType = in.readString();
                vin = in.readString();
            }

            public static final Creator<FrontInfoBean> CREATOR = new Creator<FrontInfoBean>() {
                @Override
                public FrontInfoBean createFromParcel(Parcel in) {
                    return new FrontInfoBean(in);
                }

                @Override
                public FrontInfoBean[] newArray(int size) {
                    return new FrontInfoBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Inserting or moving a field here means changing the constructor at the same
                // position, or every later string lands in the wrong field.
                dest.writeString(address);
                dest.writeString(engineNo);
                dest.writeString(issueDate);
                dest.writeString(model);
                dest.writeString(owner);
                dest.writeString(plateNo);
                dest.writeString(registerDate);
                dest.writeString(seal);
                dest.writeString(useCharacter);
                dest.writeString(vehicleType);
                dest.writeString(vin);
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getEngineNo() {
                return engineNo;
            }

            public void setEngineNo(String engineNo) {
                this.engineNo = engineNo;
            }

            public String getIssueDate() {
                return issueDate;
            }

            public void setIssueDate(String issueDate) {
                this.issueDate = issueDate;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getOwner() {
                return owner;
            }

            public void setOwner(String owner) {
                this.owner = owner;
            }

            public String getPlateNo() {
                return plateNo;
            }

            public void setPlateNo(String plateNo) {
                this.plateNo = plateNo;
            }

            public String getRegisterDate() {
                return registerDate;
            }

            public void setRegisterDate(String registerDate) {
                this.registerDate = registerDate;
            }

            public String getSeal() {
                return seal;
            }

            public void setSeal(String seal) {
                this.seal = seal;
            }

            public String getUseCharacter() {
                return useCharacter;
            }

            public void setUseCharacter(String useCharacter) {
                this.useCharacter = useCharacter;
            }

            public String getVehicleType() {
                return vehicleType;
            }

            public void setVehicleType(String vehicleType) {
                this.vehicleType = vehicleType;
            }

            public String getVin() {
                return vin;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }

            /**
             * Not parceled and with no setter, so these read null on any instance rebuilt from a
             * parcel.
             */
            private String energyType;
            private String inspectionRecord;

            /**
             * Returns plateNo; getVehicleNo and getPlateNumber return the same field.
             */
            public String getPlateNum() {
                return plateNo;
            }

            public String getEnergyType() {
                return energyType;
            }

            public String getInspectionRecord() {
                return inspectionRecord;
            }

            /**
             * Each field from here to usage is only returned by a getter; none is parceled or
             * assigned in this class.
             */
            private String accMobile;
            private String accName;
            private String accSsn;
            private String vinCode;
            private String engNo;
            private String vehicleModel;
            private String department;
            private String issuingAuthority;
            private String ownerName;
            private String brandModelNumber;
            private String fullType;
            private String lpc;
            private String brandModel;
            private String name;
            private String detailInfo;
            private String vehicleClass;
            private String validFrom;
            private String firstIssueDate;
            private String licenseNumber;
            private String gender;
            private String usage;

            public String getVehicleNo() {
                return plateNo;
            }

            public String getAccMobile() {
                return accMobile;
            }

            public String getAccName() {
                return accName;
            }

            public String getAccSsn() {
                return accSsn;
            }

            /**
             * vinCode is a separate field from vin; only vin is parceled and settable, and nothing
             * here keeps the two in step.
             */
            public String getVinCode() {
                return vinCode;
            }

            /**
             * engNo is separate from engineNo, which is what getEngineNo and getEngineNumber
             * return.
             */
            public String getEngNo() {
                return engNo;
            }

            public String getVehicleModel() {
                return vehicleModel;
            }

            public String getDepartment() {
                return department;
            }

            public String getPlateNumber() {
                return plateNo;
            }

            /**
             * Returns engineNo, not engNo.
             */
            public String getEngineNumber() {
                return engineNo;
            }

            public String getIssuingAuthority() {
                return issuingAuthority;
            }

            /**
             * ownerName is separate from owner; only owner is parceled.
             */
            public String getOwnerName() {
                return ownerName;
            }

            public String getBrandModelNumber() {
                return brandModelNumber;
            }

            public String getFullType() {
                return fullType;
            }

            public String getLpc() {
                return lpc;
            }

            public String getBrandModel() {
                return brandModel;
            }

            public String getName() {
                return name;
            }

            public String getDetailInfo() {
                return detailInfo;
            }

            public String getVehicleClass() {
                return vehicleClass;
            }

            public String getValidFrom() {
                return validFrom;
            }

            public String getFirstIssueDate() {
                return firstIssueDate;
            }

            public String getLicenseNumber() {
                return licenseNumber;
            }

            public String getGender() {
                return gender;
            }

            public String getUsage() {
                return usage;
            }
        }

        /**
         * getFront, getFrontPage and getFrontResult all return the same frontInfo reference as
         * getFrontInfo.
         */
        public FrontInfoBean getFront() {
            return frontInfo;
        }

        public FrontInfoBean getFrontPage() {
            return frontInfo;
        }

        public FrontInfoBean getFrontResult() {
            return frontInfo;
        }
    }

    /**
     * Neither parceled nor assigned in this class, so it is null on any instance built by the
     * parcel constructor.
     */
    private String ocrContent;

    /**
     * Returns imgId unchanged, the same value as getImgId and getImageId; no URL is built from it.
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
     * getData, getResult, getInfo and getOcrResult all return the same response reference as
     * getVehicleLicenseOCRResponse.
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
