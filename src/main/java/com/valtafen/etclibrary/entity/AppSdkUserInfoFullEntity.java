/*
 * Holds a user profile and that user's list of vehicles, so both can pass between Android
 * components as one Parcelable. Each class's writeToParcel and its Parcel constructor must handle
 * the same fields in the same order, because the parcel carries bare values with no names. The
 * outer class writes its vehicles last as a typed list, and VehiclesBean.CREATOR rebuilds that
 * list one element at a time. Many getters are extra names for one stored field, so a single
 * setter can change what several getters report. Fields declared after the nested class, and some
 * inside it, are outside the parcel layout and come back as null or false after a round trip.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 用户信息实体类
 */
public class AppSdkUserInfoFullEntity implements Parcelable {
    /**
     * The fields from address through vehicles make up the outer parcel layout. Their wire order
     * is set by the Parcel constructor and writeToParcel, not by this declaration order, even
     * though the two happen to match here.
     */
    private String address;
    private String enAddress;//英文地址
    private String etcPhoneNum;
    private String etcUserId;
    private String headPortrait;
    private String id;
    private String idNumber;
    private String enIdNumber;//英文证件号码
    private String idType;
    private String mobile;
    private String name;
    private String enName;//英文名字
    /**
     * Read by both getRealCheck and isRealName, and carried through the parcel as a single byte.
     */
    private boolean realCheck;
    /**
     * This is the user-level flag; VehiclesBean has its own separate sign field.
     */
    private boolean sign;
    /**
     * It is null after the no-argument constructor until setVehicles runs, and also after
     * unparceling when a null list was written. Readers of getVehicles and its aliases must
     * therefore handle null.
     */
    private ArrayList<VehiclesBean> vehicles;

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. If one
     * read is dropped or moved without its matching write, every later value lands in the wrong
     * field; for example, skipping the enAddress read would put the etcPhoneNum string into
     * enAddress. CREATOR uses this constructor.
     */
    protected AppSdkUserInfoFullEntity(Parcel in) {
        address = in.readString();
        enAddress = in.readString();
        etcPhoneNum = in.readString();
        etcUserId = in.readString();
        headPortrait = in.readString();
        id = in.readString();
        idNumber = in.readString();
        enIdNumber = in.readString();
        idType = in.readString();
        mobile = in.readString();
        name = in.readString();
        enName = in.readString();
        // Booleans travel as one byte. writeToParcel writes only 1 or 0, and any nonzero byte
        // reads back as true.
        realCheck = in.readByte() != 0;
        sign = in.readByte() != 0;
        // Reads the count written by writeTypedList, then builds each element through
        // VehiclesBean.CREATOR. A count of -1, which is what a null list produces, gives null here
        // rather than an empty list.
        vehicles = in.createTypedArrayList(VehiclesBean.CREATOR);
    }

    /**
     * Leaves every field at its Java default: vehicles is null, every String is null and every
     * boolean is false until a setter runs.
     */
    public AppSdkUserInfoFullEntity() {
    }

    /**
     * Android finds this field by name when unmarshalling, so it has to stay public, static and
     * named CREATOR.
     */
    public static final Creator<AppSdkUserInfoFullEntity> CREATOR = new Creator<AppSdkUserInfoFullEntity>() {
        @Override
        public AppSdkUserInfoFullEntity createFromParcel(Parcel in) {
            return new AppSdkUserInfoFullEntity(in);
        }

        @Override
        public AppSdkUserInfoFullEntity[] newArray(int size) {
            // Only allocates the array; each slot starts as null.
            return new AppSdkUserInfoFullEntity[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public void setEnAddress(String enAddress) {
        this.enAddress = enAddress;
    }

    /**
     * Stores the caller's list reference itself. Later changes to that list show up in this entity
     * and in what writeToParcel writes.
     */
    public void setVehicles(ArrayList<VehiclesBean> vehicles) {
        this.vehicles = vehicles;
    }

    public void setRealCheck(boolean realCheck) {
        this.realCheck = realCheck;
    }

    public String getEnAddress() {
        return enAddress;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public String getEtcPhoneNum() {
        return etcPhoneNum;
    }

    public void setEtcPhoneNum(String etcPhoneNum) {
        this.etcPhoneNum = etcPhoneNum;
    }

    public String getEtcUserId() {
        return etcUserId;
    }

    public void setEtcUserId(String etcUserId) {
        this.etcUserId = etcUserId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the only content this
        // bitmask reports.
        return 0;
    }

    /**
     * Writes the parceled fields in the fixed sequence the Parcel constructor reads them, ending
     * with the vehicles list; flags is not used. A field added to the layout needs a write here
     * and a read at the same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(enAddress);
        dest.writeString(etcPhoneNum);
        dest.writeString(etcUserId);
        dest.writeString(headPortrait);
        dest.writeString(id);
        dest.writeString(idNumber);
        dest.writeString(enIdNumber);
        dest.writeString(idType);
        dest.writeString(mobile);
        dest.writeString(name);
        dest.writeString(enName);
        // Turns the flag into a 1 or 0 byte, the form the constructor decodes with readByte.
        dest.writeByte((byte) (realCheck ? 1 : 0));
        dest.writeByte((byte) (sign ? 1 : 0));
        // Writes -1 for a null list; otherwise it writes the size and then each element through
        // VehiclesBean.writeToParcel. A null element is marked so it reads back as null.
        dest.writeTypedList(vehicles);
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setEnIdNumber(String enIdNumber) {
        this.enIdNumber = enIdNumber;
    }

    public String getEnIdNumber() {
        return enIdNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    /**
     * Returns the same field as isRealName.
     */
    public boolean getRealCheck() {
        return realCheck;
    }

    public boolean getSign() {
        return sign;
    }

    /**
     * Returns the stored list reference, so a caller that adds or removes vehicles changes this
     * entity. getVehicleList, getUserEtcList and getCardList return the same reference.
     */
    public ArrayList<VehiclesBean> getVehicles() {
        return vehicles;
    }

    /**
     * One vehicle record, parceled as an element of the outer vehicles list. Its writeToParcel and
     * Parcel constructor must stay in lockstep just as the outer pair do. Many of its later
     * getters are alternate names over fields declared in this first group.
     */
    public static class VehiclesBean implements Parcelable {
        private String firstCharName;
        private String plateUrl;
        private String own;
        /**
         * Written as a byte in the fourth position of this class's parcel layout, between own and
         * requestCore.
         */
        private boolean sign;
        private String requestCore;
        private String allPageFlag;
        private String obuFixType;
        private String vehicleEtcId;
        private String model;
        private String vin;
        private String vehicleId;
        private String obuState;
        private String cardState;
        private String payChName;
        private String editFlag;
        private String carBrand;
        private String otherCharName;
        private String plateNo;
        private String enPlateNo;
        private String btNamePattern;
        private String pageFlag;
        private String issuePlat;
        private String obuNo;
        private String obuSign;
        private String cardId;
        private String loseType;
        private boolean hasSignList;
        private String userName;
        private String createTime;
        private String brandId;
        private String updatePageTime;
        /**
         * Typed as Object and left out of both writeToParcel and the Parcel constructor. A vehicle
         * rebuilt from a parcel therefore holds null here, whatever was set before.
         */
        private Object allUpdatePageTime;
        private String vehicleClass;
        private String dzfpVehicleType;
        private String plateColor;
        private String viTotalMass;
        private String axleCount;
        private String obuRenew;
        private String cardRenew;
        private String vehicleSpecies;
        private String vehicleStatus;
        private String step;
        private String issueDate;
        private String useVinCheck;
        private String activateMode;

        private String upgradedForWhiteList;//是否在白名单中
        private String upgradedForRecallList;//是否在召回名单中
        private String approvedAccount;//核定载人数

        public String getIssuePlat() {
            return issuePlat;
        }

        public void setObuNo(String obuNo) {
            this.obuNo = obuNo;
        }

        public String getObuNo() {
            return obuNo;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Backed by the second boolean in the parcel layout, written between loseType and
         * userName.
         */
        public boolean getHasSignList() {
            return hasSignList;
        }

        public String getUserName() {
            return userName;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        /**
         * Returns whatever object was set; after unparceling this is null, because the field is
         * not parceled.
         */
        public Object getAllUpdatePageTime() {
            return allUpdatePageTime;
        }

        public void setUseVinCheck(String useVinCheck) {
            this.useVinCheck = useVinCheck;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setStep(String step) {
            this.step = step;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setUpdatePageTime(String updatePageTime) {
            this.updatePageTime = updatePageTime;
        }

        public String getUseVinCheck() {
            return useVinCheck;
        }

        public void setVehicleStatus(String vehicleStatus) {
            this.vehicleStatus = vehicleStatus;
        }

        public String getStep() {
            return step;
        }

        public void setActivateMode(String activateMode) {
            this.activateMode = activateMode;
        }

        public String getUpdatePageTime() {
            return updatePageTime;
        }

        public void setEnPlateNo(String enPlateNo) {
            this.enPlateNo = enPlateNo;
        }

        public String getVehicleStatus() {
            return vehicleStatus;
        }

        public void setCardState(String cardState) {
            this.cardState = cardState;
        }

        public String getActivateMode() {
            return activateMode;
        }

        public void setDzfpVehicleType(String dzfpVehicleType) {
            this.dzfpVehicleType = dzfpVehicleType;
        }

        public String getEnPlateNo() {
            return enPlateNo;
        }

        public void setVehicleSpecies(String vehicleSpecies) {
            this.vehicleSpecies = vehicleSpecies;
        }

        public String getCardState() {
            return cardState;
        }

        public void setApprovedAccount(String approvedAccount) {
            this.approvedAccount = approvedAccount;
        }

        public String getDzfpVehicleType() {
            return dzfpVehicleType;
        }

        public void setViTotalMass(String viTotalMass) {
            this.viTotalMass = viTotalMass;
        }

        public String getVehicleSpecies() {
            return vehicleSpecies;
        }

        public void setAxleCount(String axleCount) {
            this.axleCount = axleCount;
        }

        public String getApprovedAccount() {
            return approvedAccount;
        }

        public void setIssueDate(String issueDate) {
            this.issueDate = issueDate;
        }

        public String getViTotalMass() {
            return viTotalMass;
        }

        public void setObuRenew(String obuRenew) {
            this.obuRenew = obuRenew;
        }

        public String getAxleCount() {
            return axleCount;
        }

        public void setCardRenew(String cardRenew) {
            this.cardRenew = cardRenew;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public String getObuRenew() {
            return obuRenew;
        }

        public String getCardRenew() {
            return cardRenew;
        }

        /**
         * getWhiteList returns this same field.
         */
        public String getUpgradedForWhiteList() {
            return upgradedForWhiteList;
        }

        public void setAllUpdatePageTime(Object allUpdatePageTime) {
            this.allUpdatePageTime = allUpdatePageTime;
        }

        public void setUpgradedForWhiteList(String upgradedForWhiteList) {
            this.upgradedForWhiteList = upgradedForWhiteList;
        }

        public void setSign(boolean sign) {
            this.sign = sign;
        }

        /**
         * getRecall returns this same field.
         */
        public String getUpgradedForRecallList() {
            return upgradedForRecallList;
        }

        public void setUpgradedForRecallList(String upgradedForRecallList) {
            this.upgradedForRecallList = upgradedForRecallList;
        }

        public void setHasSignList(boolean hasSignList) {
            this.hasSignList = hasSignList;
        }

        public String getFirstCharName() {
            return firstCharName;
        }

        public void setFirstCharName(String firstCharName) {
            this.firstCharName = firstCharName;
        }

        public String getPlateUrl() {
            return plateUrl;
        }

        public void setPlateUrl(String plateUrl) {
            this.plateUrl = plateUrl;
        }

        /**
         * Leaves every field at its default, with both booleans false and every other field null.
         */
        public VehiclesBean() {
        }

        public String getOwn() {
            return own;
        }

        public void setOwn(String own) {
            this.own = own;
        }

        @Override
        public int describeContents() {
            // Returns 0 because nothing here is a file descriptor.
            return 0;
        }

        /**
         * The wire order differs from the declaration order: for example, useVinCheck comes before
         * step, and plateColor follows vehicleStatus. Only agreement with the Parcel constructor's
         * read sequence matters. flags is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(firstCharName);
            dest.writeString(plateUrl);
            dest.writeString(own);
            // The first of two booleans in the stream, written as 1 or 0; the constructor must
            // read a byte at this same position.
            dest.writeByte((byte) (sign ? 1 : 0));
            dest.writeString(requestCore);
            dest.writeString(allPageFlag);
            dest.writeString(obuFixType);
            dest.writeString(vehicleEtcId);
            dest.writeString(model);
            dest.writeString(vin);
            dest.writeString(vehicleId);
            dest.writeString(obuState);
            dest.writeString(cardState);
            dest.writeString(payChName);
            dest.writeString(editFlag);
            dest.writeString(carBrand);
            dest.writeString(otherCharName);
            dest.writeString(plateNo);
            dest.writeString(enPlateNo);
            dest.writeString(btNamePattern);
            dest.writeString(pageFlag);
            dest.writeString(issuePlat);
            dest.writeString(obuNo);
            dest.writeString(obuSign);
            dest.writeString(cardId);
            dest.writeString(loseType);
            // The second boolean byte. If the read side used readString here, every string from
            // userName onward would be misaligned.
            dest.writeByte((byte) (hasSignList ? 1 : 0));
            dest.writeString(userName);
            dest.writeString(createTime);
            dest.writeString(brandId);
            dest.writeString(useVinCheck);
            dest.writeString(step);
            dest.writeString(updatePageTime);
            dest.writeString(vehicleStatus);
            dest.writeString(plateColor);
            dest.writeString(upgradedForWhiteList);
            dest.writeString(upgradedForRecallList);
            dest.writeString(activateMode);
            dest.writeString(vehicleClass);
            dest.writeString(dzfpVehicleType);
            dest.writeString(vehicleSpecies);
            dest.writeString(approvedAccount);
            dest.writeString(viTotalMass);
            dest.writeString(axleCount);
            dest.writeString(obuRenew);
            dest.writeString(cardRenew);
            // issueDate is the last value written; the constructor's final read must match it.
            dest.writeString(issueDate);
        }
        /**
         * Reads values in exactly the sequence writeToParcel produced, including the bytes for
         * sign and hasSignList. allUpdatePageTime and the fields from activationStatus through
         * etcValidateStatus are not read, so they stay null.
         */
        protected VehiclesBean(Parcel in) {
            firstCharName = in.readString();
            plateUrl = in.readString();
            own = in.readString();
            // Any nonzero byte decodes as true; writeToParcel supplies 1 or 0.
            sign = in.readByte() != 0;
            requestCore = in.readString();
            allPageFlag = in.readString();
            obuFixType = in.readString();
            vehicleEtcId = in.readString();
            model = in.readString();
            vin = in.readString();
            vehicleId = in.readString();
            obuState = in.readString();
            cardState = in.readString();
            payChName = in.readString();
            editFlag = in.readString();
            carBrand = in.readString();
            otherCharName = in.readString();
            plateNo = in.readString();
            enPlateNo = in.readString();
            btNamePattern = in.readString();
            pageFlag = in.readString();
            issuePlat = in.readString();
            obuNo = in.readString();
            obuSign = in.readString();
            cardId = in.readString();
            loseType = in.readString();
            // Matches the hasSignList byte written between loseType and userName.
            hasSignList = in.readByte() != 0;
            userName = in.readString();
            createTime = in.readString();
            brandId = in.readString();
            useVinCheck = in.readString();
            step = in.readString();
            updatePageTime = in.readString();
            vehicleStatus = in.readString();
            plateColor = in.readString();
            upgradedForWhiteList = in.readString();
            upgradedForRecallList = in.readString();
            activateMode = in.readString();
            vehicleClass = in.readString();
            dzfpVehicleType = in.readString();
            vehicleSpecies = in.readString();
            approvedAccount = in.readString();
            viTotalMass = in.readString();
            axleCount = in.readString();
            obuRenew = in.readString();
            cardRenew = in.readString();
            issueDate = in.readString();
        }

        public void setRequestCore(String requestCore) {
            this.requestCore = requestCore;
        }

        /**
         * Same field as isSign.
         */
        public boolean getSign() {
            return sign;
        }

        public String getRequestCore() {
            return requestCore;
        }

        public void setAllPageFlag(String allPageFlag) {
            this.allPageFlag = allPageFlag;
        }

        public String getAllPageFlag() {
            return allPageFlag;
        }

        public void setObuFixType(String obuFixType) {
            this.obuFixType = obuFixType;
        }

        public String getObuFixType() {
            return obuFixType;
        }

        public void setVehicleEtcId(String vehicleEtcId) {
            this.vehicleEtcId = vehicleEtcId;
        }

        public String getVehicleEtcId() {
            return vehicleEtcId;
        }

        public void setVehicleClass(String vehicleClass) {
            this.vehicleClass = vehicleClass;
        }

        public String getVehicleClass() {
            return vehicleClass;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getModel() {
            return model;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getVin() {
            return vin;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public void setObuSign(String obuSign) {
            this.obuSign = obuSign;
        }

        public String getObuState() {
            return obuState;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getObuSign() {
            return obuSign;
        }

        public void setLoseType(String loseType) {
            this.loseType = loseType;
        }

        public String getCardId() {
            return cardId;
        }

        public void setObuState(String obuState) {
            this.obuState = obuState;
        }

        public String getLoseType() {
            return loseType;
        }


        public void setPlateColor(String plateColor) {
            this.plateColor = plateColor;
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

        public void setEditFlag(String editFlag) {
            this.editFlag = editFlag;
        }

        public String getEditFlag() {
            return editFlag;
        }

        public void setCarBrand(String carBrand) {
            this.carBrand = carBrand;
        }

        public String getCarBrand() {
            return carBrand;
        }

        public void setOtherCharName(String otherCharName) {
            this.otherCharName = otherCharName;
        }

        public String getOtherCharName() {
            return otherCharName;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public void setBtNamePattern(String btNamePattern) {
            this.btNamePattern = btNamePattern;
        }

        public String getBtNamePattern() {
            return btNamePattern;
        }

        public void setPageFlag(String pageFlag) {
            this.pageFlag = pageFlag;
        }

        public String getPageFlag() {
            return pageFlag;
        }

        public void setIssuePlat(String issuePlat) {
            this.issuePlat = issuePlat;
        }

        /**
         * The outer class's createTypedArrayList calls this CREATOR for each element, so it must
         * remain a public static field named CREATOR.
         */
        public static final Creator<VehiclesBean> CREATOR = new Creator<VehiclesBean>() {
            @Override
            public VehiclesBean createFromParcel(Parcel in) {
                return new VehiclesBean(in);
            }

            @Override
            public VehiclesBean[] newArray(int size) {
                // Allocates an array whose slots start as null.
                return new VehiclesBean[size];
            }
        };

        /**
         * This is one of four getters for plateNo, along with getPlateNo, getPlateNumber and
         * getVehicleNo. The outer class's getVehicleNo reads a different field of its own.
         */
        public String getVehicleNumber() {
            return plateNo;
        }

        /**
         * Returns vehicleId, the same value as getVehicleId.
         */
        public String getVehicleCode() {
            return vehicleId;
        }

        /**
         * The fields from here through etcValidateStatus are outside the parcel layout. A
         * default-constructed or unparceled vehicle reports null for each of them.
         */
        private String activationStatus;
        private String cardType;
        private String bindStatus;
        private String partnerNo;
        private String od;
        private String fileNumber;
        private String certifiUnit;
        private String engineNo;
        private String bankCode;
        private String businessLicense;
        private String registerDate;
        private String channelType;
        private String authorizeState;
        private String etcState;
        private String userId;
        private String etcValidateStatus;

        /**
         * getObuActivationStatus and getActivateState return this same field. It is distinct from
         * activateMode, which is parceled.
         */
        public String getActivationStatus() {
            return activationStatus;
        }

        public String getPlateNumber() {
            return plateNo;
        }

        /**
         * Returns vehicleClass, the same value as getVehicleClass.
         */
        public String getVehicleType() {
            return vehicleClass;
        }

        /**
         * Returns obuState, the same value as getObuState.
         */
        public String getObuStatus() {
            return obuState;
        }

        public String getCardType() {
            return cardType;
        }

        /**
         * Returns cardState, the same value as getCardState.
         */
        public String getCardStatus() {
            return cardState;
        }

        /**
         * getPayChName, getDeductionBank and getBankName all return payChName.
         */
        public String getDeductionBank() {
            return payChName;
        }

        /**
         * getBindState returns this same field.
         */
        public String getBindStatus() {
            return bindStatus;
        }

        /**
         * Returns upgradedForRecallList, the same value as getUpgradedForRecallList.
         */
        public String getRecall() {
            return upgradedForRecallList;
        }

        /**
         * Returns upgradedForWhiteList, the same value as getUpgradedForWhiteList.
         */
        public String getWhiteList() {
            return upgradedForWhiteList;
        }

        public String getPartnerNo() {
            return partnerNo;
        }

        public String getOd() {
            return od;
        }

        public String getFileNumber() {
            return fileNumber;
        }

        /**
         * Returns viTotalMass, the same value as getViTotalMass.
         */
        public String getTotalMass() {
            return viTotalMass;
        }

        /**
         * Returns obuNo, the same value as getObuNo.
         */
        public String getObuNumber() {
            return obuNo;
        }

        /**
         * getPlateColor, getVehiclePlateColor and getVehicleColor all return plateColor.
         */
        public String getVehiclePlateColor() {
            return plateColor;
        }

        public String getCertifiUnit() {
            return certifiUnit;
        }

        /**
         * Same field as getSign.
         */
        public boolean isSign() {
            return sign;
        }

        public String getBankName() {
            return payChName;
        }

        public String getBindState() {
            return bindStatus;
        }

        public String getEngineNo() {
            return engineNo;
        }

        /**
         * Returns this vehicle's userName. The outer class's getOwnerName returns the outer name
         * field instead.
         */
        public String getOwnerName() {
            return userName;
        }

        public String getBankCode() {
            return bankCode;
        }

        /**
         * Returns vehicleStatus, the same value as getVehicleStatus.
         */
        public String getStatus() {
            return vehicleStatus;
        }

        public String getObuActivationStatus() {
            return activationStatus;
        }

        public String getBusinessLicense() {
            return businessLicense;
        }

        /**
         * Returns obuFixType, the same value as getObuFixType.
         */
        public String getInstallType() {
            return obuFixType;
        }

        /**
         * Returns model. getBrandModel returns carBrand instead, despite the similar name.
         */
        public String getVehicleModel() {
            return model;
        }

        public String getRegisterDate() {
            return registerDate;
        }

        public String getVehicleColor() {
            return plateColor;
        }

        /**
         * Returns plateNo, the same value as getPlateNo, getPlateNumber and getVehicleNumber.
         */
        public String getVehicleNo() {
            return plateNo;
        }

        public String getChannelType() {
            return channelType;
        }

        public String getAuthorizeState() {
            return authorizeState;
        }

        public String getEtcState() {
            return etcState;
        }

        public String getActivateState() {
            return activationStatus;
        }

        /**
         * Returns cardRenew, the same value as getCardRenew.
         */
        public String getCardRenewState() {
            return cardRenew;
        }

        /**
         * Returns obuRenew, the same value as getObuRenew.
         */
        public String getObuRenewState() {
            return obuRenew;
        }

        /**
         * Returns carBrand, the same value as getCarBrand.
         */
        public String getBrandModel() {
            return carBrand;
        }

        /**
         * Returns vehicleSpecies, the same value as getVehicleSpecies.
         */
        public String getVehicleUsage() {
            return vehicleSpecies;
        }

        /**
         * Returns this vehicle's own userId field, which is not parceled. The outer class's
         * getUserId returns etcUserId.
         */
        public String getUserId() {
            return userId;
        }

        public String getEtcValidateStatus() {
            return etcValidateStatus;
        }

        /**
         * Returns cardId, the same value as getCardId.
         */
        public String getCardNo() {
            return cardId;
        }

        /**
         * Same field as getEngineNo.
         */
        public String getEngineNum() {
            return engineNo;
        }
    }

    /**
     * Returns name, the same value as getName and getOwnerName. The nested class's getUserName
     * reads a different field.
     */
    public String getUserName() {
        return name;
    }

    /**
     * The fields from here through registered are left out of writeToParcel and the Parcel
     * constructor. An instance rebuilt from a parcel reports false or null for each, even if it
     * held values before.
     */
    private boolean bankBound;
    private boolean useOwnerPhone;
    private String terminalType;
    private String terminalVersion;
    private String etcAccountId;
    private String terminalId;
    private boolean accountOpened;
    private String userToken;
    private String accountId;
    /**
     * Independent of the vehicles list: getVehicleId returns this field, not the id of any
     * VehiclesBean.
     */
    private String vehicleId;
    private String vehicleCode;
    private boolean boundPhone;
    private String token;
    /**
     * Also independent of the vehicles list: getVehicleNo reads this field, not any vehicle's
     * plateNo.
     */
    private String vehicleNo;
    private String personInternationalCode;
    private String onlySignal;
    private boolean service;
    private boolean contactPhone;
    private boolean registered;

    public boolean isBankBound() {
        return bankBound;
    }

    public boolean isUseOwnerPhone() {
        return useOwnerPhone;
    }

    /**
     * Together with getMobile, getPhone, getPhoneNumber, getBoundPhone, getPhoneNum and
     * getContactPhone, this is one of seven getters over mobile. setMobile changes what all of
     * them return.
     */
    public String getOwnerPhone() {
        return mobile;
    }

    public String getPhone() {
        return mobile;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public String getTerminalVersion() {
        return terminalVersion;
    }

    /**
     * Returns realCheck, one of the parceled fields.
     */
    public boolean isRealName() {
        return realCheck;
    }

    public String getEtcAccountId() {
        return etcAccountId;
    }

    public String getPhoneNumber() {
        return mobile;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public boolean isAccountOpened() {
        return accountOpened;
    }

    /**
     * getEtcUserId, getEtcUid and getUserId all return etcUserId.
     */
    public String getEtcUid() {
        return etcUserId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getAccountId() {
        return accountId;
    }

    /**
     * Returns the separate vehicleId field, which is not parceled and is unrelated to the vehicles
     * list.
     */
    public String getVehicleId() {
        return vehicleId;
    }

    /**
     * getIdNumber, getIdCard and getIdNo all return idNumber.
     */
    public String getIdCard() {
        return idNumber;
    }

    /**
     * Returns the same name field as getName and getUserName.
     */
    public String getOwnerName() {
        return name;
    }

    public String getIdNo() {
        return idNumber;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    /**
     * Returns the boundPhone flag, whereas getBoundPhone returns the mobile string; the two are
     * unrelated values.
     */
    public boolean hasBoundPhone() {
        return boundPhone;
    }

    public String getBoundPhone() {
        return mobile;
    }

    /**
     * Returns etcUserId rather than any VehiclesBean userId.
     */
    public String getUserId() {
        return etcUserId;
    }

    public String getToken() {
        return token;
    }

    public String getPhoneNum() {
        return mobile;
    }

    /**
     * Returns the unparceled vehicleNo field, not a plate number taken from the vehicles list.
     */
    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getPersonInternationalCode() {
        return personInternationalCode;
    }

    public String getOnlySignal() {
        return onlySignal;
    }

    public boolean isService() {
        return service;
    }

    /**
     * Returns the contactPhone flag, whereas getContactPhone returns mobile.
     */
    public boolean hasContactPhone() {
        return contactPhone;
    }

    public String getContactPhone() {
        return mobile;
    }

    public boolean isRegistered() {
        return registered;
    }

    /**
     * Returns etcPhoneNum, a separate field from mobile.
     */
    public String getEtcPhone() {
        return etcPhoneNum;
    }

    /**
     * Returns the same list reference as getVehicles, which may be null.
     */
    public ArrayList<VehiclesBean> getVehicleList() {
        return vehicles;
    }

    public ArrayList<VehiclesBean> getUserEtcList() {
        return vehicles;
    }

    /**
     * Returns the same list reference as getVehicles; no card-specific filtering is applied.
     */
    public ArrayList<VehiclesBean> getCardList() {
        return vehicles;
    }
}
