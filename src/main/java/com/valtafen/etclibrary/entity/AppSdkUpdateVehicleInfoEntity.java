/*
 * Gathers the values for a vehicle update and moves them through a Parcel. writeToParcel and the
 * Parcel constructor handle thirty-six values in one order that differs from declaration order, so
 * a new field must go at the same position in both. isTruck is a nullable Boolean sent as a
 * three-state byte, while truck is a separate primitive flag with its own byte. A public no-arg
 * constructor and setters build the entity by hand, and CREATOR rebuilds it from a parcel.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用于更新车辆信息类
 */
public class AppSdkUpdateVehicleInfoEntity implements Parcelable {
    /**
     * The required and not-empty notes on these fields are not enforced anywhere in this class:
     * setters accept null, and the parcel carries null.
     */
    private String vehicleId;               //车辆ID（必填）
    /**
     * isTruck and the primitive truck declared further down are independent. Each has its own
     * getter, setter and byte in the parcel, and nothing here keeps them in agreement.
     */
    private Boolean isTruck;                 //是否营运车（必填）
    /**
     * plateNo is reached by two pairs of accessors, getPlateNo/setPlateNo and
     * getPlateNumber/setPlateNumber, so whichever setter runs last wins.
     */
    private String plateNo;                 //车牌号（必填）车牌颜色为蓝色或者绿色或者黄色，车辆级别>1不能为空
    private String obuFixType;              //前装还是后装（必填）

    private String phoneNum;                 //手机号码（非必填）默认选择用户本身的手机号码
    private String etcVehicleNo;             //车牌号（ETC新系统的车牌号，非必填）
    /**
     * Also written by setVehicleColor, so setPlateColor and setVehicleColor replace each other's
     * value.
     */
    private String plateColor;               //车牌颜色（非必填）
    private String obuNo;                    //OBU设备号（非必填）前装不能为空
    private String dzfpVehicleType;          //电子发票车辆类型（非必填）
    private String vehicleSpecies;           //车辆种类（非必填）
    private String approvedAccount;          //核载（非必填）
    private String viTotalMass;              //总质量（非必填）
    private String axleCount;                //轴数（非必填）
    private String vehicleClass;             //车辆级别（非必填）车牌号为蓝色或黄色，级别不能为空，车牌颜色为绿色，级别可以为空。
    private String institutionName;          //驾驶人
    /**
     * institutionNo is written and read before institutionName, the reverse of their declaration
     * order here.
     */
    private String institutionNo;            // 驾驶人ID（是跟当前证件号同属于一个用户列表中的一个）
    private String branchInstitutionName;    // 如果是英文为驾驶证，中文为行驶证
    private String etcUserId;                //车辆编号

    /**
     * Starts with every String null, isTruck null, and truck and verified false.
     */
    public AppSdkUpdateVehicleInfoEntity() {
    }

    /**
     * Reads the thirty-six values in writeToParcel's order, not declaration order; for example,
     * etcVehicleNo is second and vehicleClass is eighth. One misplaced read shifts every later
     * value into the wrong field without an error.
     */
    protected AppSdkUpdateVehicleInfoEntity(Parcel in) {
        vehicleId = in.readString();
        etcVehicleNo = in.readString();
        plateNo = in.readString();
        obuFixType = in.readString();
        phoneNum = in.readString();
        plateColor = in.readString();
        obuNo = in.readString();
        vehicleClass = in.readString();
        dzfpVehicleType = in.readString();
        vehicleSpecies = in.readString();
        approvedAccount = in.readString();
        viTotalMass = in.readString();
        axleCount = in.readString();
        institutionNo = in.readString();
        institutionName = in.readString();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and anything else, including
        // the 2 written for false, gives false.
        byte tmpIsTruck = in.readByte();
        isTruck = tmpIsTruck == 0 ? null : tmpIsTruck == 1;
        branchInstitutionName = in.readString();
        etcUserId = in.readString();
        vehicleCategory = in.readString();
        fullType = in.readString();
        lpc = in.readString();
        traTotalMass = in.readString();
        traViMass = in.readString();
        ownerName = in.readString();
        // truck is a plain byte, 1 or 0, and any nonzero value reads as true.
        truck = in.readByte() != 0;
        vin = in.readString();
        issueDate = in.readString();
        brandModel = in.readString();
        vehicleType = in.readString();
        installType = in.readString();
        engineNo = in.readString();
        registerDate = in.readString();
        vehicleUsage = in.readString();
        systemBindNo = in.readString();
        companyId = in.readString();
        onlySignal = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vehicleId);
        dest.writeString(etcVehicleNo);
        dest.writeString(plateNo);
        dest.writeString(obuFixType);
        dest.writeString(phoneNum);
        dest.writeString(plateColor);
        dest.writeString(obuNo);
        dest.writeString(vehicleClass);
        dest.writeString(dzfpVehicleType);
        dest.writeString(vehicleSpecies);
        dest.writeString(approvedAccount);
        dest.writeString(viTotalMass);
        dest.writeString(axleCount);
        dest.writeString(institutionNo);
        dest.writeString(institutionName);
        // Codes isTruck so that null survives the parcel: null writes 0, true writes 1 and false
        // writes 2. The null test comes first, so the Boolean is only unboxed when set. A 0/1
        // coding could not tell null from false.
        dest.writeByte((byte) (isTruck == null ? 0 : isTruck ? 1 : 2));
        dest.writeString(branchInstitutionName);
        dest.writeString(etcUserId);
        dest.writeString(vehicleCategory);
        dest.writeString(fullType);
        dest.writeString(lpc);
        dest.writeString(traTotalMass);
        dest.writeString(traViMass);
        dest.writeString(ownerName);
        dest.writeByte((byte) (truck ? 1 : 0));
        dest.writeString(vin);
        dest.writeString(issueDate);
        dest.writeString(brandModel);
        dest.writeString(vehicleType);
        dest.writeString(installType);
        dest.writeString(engineNo);
        dest.writeString(registerDate);
        dest.writeString(vehicleUsage);
        dest.writeString(systemBindNo);
        dest.writeString(companyId);
        dest.writeString(onlySignal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel reaches the protected constructor through createEntity; newArray gives an
     * all-null array of the requested size.
     */
    public static final Creator<AppSdkUpdateVehicleInfoEntity> CREATOR = new Creator<AppSdkUpdateVehicleInfoEntity>() {
        @Override
        public AppSdkUpdateVehicleInfoEntity createFromParcel(Parcel parcel) {
            return createEntity(parcel);
        }

        @Override
        public AppSdkUpdateVehicleInfoEntity[] newArray(int i) {
            return createArray(i);
        }
        public AppSdkUpdateVehicleInfoEntity createEntity(Parcel source) {
            return new AppSdkUpdateVehicleInfoEntity(source);
        }

        public AppSdkUpdateVehicleInfoEntity[] createArray(int size) {
            return new AppSdkUpdateVehicleInfoEntity[size];
        }
    };

    public String getVehicleId() {
        return vehicleId;
    }

    /**
     * Sets the Boolean isTruck, not the primitive truck field, whatever the parameter is called.
     * Passing null is allowed, and the parcel keeps it as byte 0.
     */
    public void setIsTruck(Boolean truck) {
        isTruck = truck;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getObuFixType() {
        return obuFixType;
    }

    public void setObuFixType(String obuFixType) {
        this.obuFixType = obuFixType;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getEtcVehicleNo() {
        return etcVehicleNo;
    }

    public void setEtcVehicleNo(String etcVehicleNo) {
        this.etcVehicleNo = etcVehicleNo;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public String getObuNo() {
        return obuNo;
    }

    public void setObuNo(String obuNo) {
        this.obuNo = obuNo;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public void setVehicleClass(String vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    public String getDzfpVehicleType() {
        return dzfpVehicleType;
    }

    public void setDzfpVehicleType(String dzfpVehicleType) {
        this.dzfpVehicleType = dzfpVehicleType;
    }

    public String getVehicleSpecies() {
        return vehicleSpecies;
    }

    public void setVehicleSpecies(String vehicleSpecies) {
        this.vehicleSpecies = vehicleSpecies;
    }

    public String getApprovedAccount() {
        return approvedAccount;
    }

    public void setApprovedAccount(String approvedAccount) {
        this.approvedAccount = approvedAccount;
    }

    public String getViTotalMass() {
        return viTotalMass;
    }

    public void setViTotalMass(String viTotalMass) {
        this.viTotalMass = viTotalMass;
    }

    public String getAxleCount() {
        return axleCount;
    }

    public void setAxleCount(String axleCount) {
        this.axleCount = axleCount;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    /**
     * May return null; unboxing the result into a boolean then throws NullPointerException.
     */
    public Boolean getIsTruck() {
        return isTruck;
    }

    public void setInstitutionNo(String institutionNo) {
        this.institutionNo = institutionNo;
    }

    public String getInstitutionNo() {
        return institutionNo;
    }

    public void setBranchInstitutionName(String branchInstitutionName) {
        this.branchInstitutionName = branchInstitutionName;
    }

    public String getBranchInstitutionName() {
        return branchInstitutionName;
    }

    public void setEtcUserId(String etcUserId) {
        this.etcUserId = etcUserId;
    }

    public String getEtcUserId() {
        return etcUserId;
    }

    /**
     * Of this block, only vehicleCategory, fullType, lpc, traTotalMass, traViMass, ownerName,
     * truck, vin, issueDate, brandModel and vehicleType go into the parcel. The rest, such as
     * mobile, authCode, obuSn and keyPassword, come back null or false on a rebuilt copy.
     */
    private String vehicleCategory;
    private String fullType;
    private String lpc;
    private String traTotalMass;
    private String traViMass;
    private String ownerName;
    private boolean truck;
    private String mobile;
    private String plateType;
    private String oldPlateColor;
    private String oldPlateType;
    private String oldPlateNo;
    private String authCode;
    private String smsAuthCode;
    private String smsAuthToken;
    private String vin;
    private String issueDate;
    private boolean verified;
    private String phoneNumber;
    private String ownerIdNumber;
    private String obuVendor;
    private String obuSn;
    private String deviceId;
    private String obuReserved;
    private String vehicleOwner;
    private String brandModel;
    private String bodyColor;
    private String remark;
    private String vehicleType;
    private String keyPassword;

    public String getVehicleCategory() {
        return vehicleCategory;
    }

    public String getFullType() {
        return fullType;
    }

    public void setFullType(String fullType) {
        this.fullType = fullType;
    }

    public String getLpc() {
        return lpc;
    }

    public void setLpc(String lpc) {
        this.lpc = lpc;
    }

    public String getTraTotalMass() {
        return traTotalMass;
    }

    public void setTraTotalMass(String traTotalMass) {
        this.traTotalMass = traTotalMass;
    }

    public String getTraViMass() {
        return traViMass;
    }

    public void setTraViMass(String traViMass) {
        this.traViMass = traViMass;
    }

    public String getOwnerName() {
        return ownerName;
    }

    /**
     * Returns the primitive truck flag, not isTruck; getIsTruck reads the Boolean.
     */
    public boolean isTruck() {
        return truck;
    }

    /**
     * mobile is separate from phoneNum and phoneNumber and is not parcelled.
     */
    public String getMobile() {
        return mobile;
    }

    public String getPlateType() {
        return plateType;
    }

    public String getOldPlateColor() {
        return oldPlateColor;
    }

    public String getOldPlateType() {
        return oldPlateType;
    }

    public String getOldPlateNo() {
        return oldPlateNo;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getSmsAuthCode() {
        return smsAuthCode;
    }

    public String getSmsAuthToken() {
        return smsAuthToken;
    }

    /**
     * vin and issueDate are parcelled right after the truck byte.
     */
    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public boolean isVerified() {
        return verified;
    }

    /**
     * Returns phoneNumber, a field apart from phoneNum; it is not parcelled, so it is null on a
     * rebuilt copy.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getOwnerIdNumber() {
        return ownerIdNumber;
    }

    /**
     * Returns plateNo, the same value as getPlateNo.
     */
    public String getPlateNumber() {
        return plateNo;
    }

    public String getObuVendor() {
        return obuVendor;
    }

    public String getObuSn() {
        return obuSn;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getObuReserved() {
        return obuReserved;
    }

    /**
     * vehicleOwner is separate from the parcelled ownerName and does not travel in the parcel.
     */
    public String getVehicleOwner() {
        return vehicleOwner;
    }

    public String getBrandModel() {
        return brandModel;
    }

    public String getBodyColor() {
        return bodyColor;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * vehicleType is distinct from dzfpVehicleType; both are parcelled, in different slots.
     */
    public String getVehicleType() {
        return vehicleType;
    }

    public String getKeyPassword() {
        return keyPassword;
    }

    /**
     * These seven are the last values in the parcel, written and read in this order after
     * brandModel and vehicleType.
     */
    private String installType;
    private String engineNo;
    private String registerDate;
    private String vehicleUsage;
    private String systemBindNo;
    private String companyId;
    private String onlySignal;

    /**
     * Sets only the primitive truck flag; isTruck is left as it was.
     */
    public void setTruck(boolean truck) {
        this.truck = truck;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * Writes plateNo, the same field setPlateNo writes.
     */
    public void setPlateNumber(String plateNo) {
        this.plateNo = plateNo;
    }

    /**
     * Writes plateColor, so it has the same effect as setPlateColor.
     */
    public void setVehicleColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public void setBrandModel(String brandModel) {
        this.brandModel = brandModel;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setVehicleUsage(String vehicleUsage) {
        this.vehicleUsage = vehicleUsage;
    }

    public void setVehicleCategory(String vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    public void setSystemBindNo(String systemBindNo) {
        this.systemBindNo = systemBindNo;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setOnlySignal(String onlySignal) {
        this.onlySignal = onlySignal;
    }
}
