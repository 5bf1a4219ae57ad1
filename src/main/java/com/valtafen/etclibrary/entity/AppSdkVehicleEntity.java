/*
 * Holds one vehicle's registration details, licence image references, size and axle figures, OBU
 * fields and account ids, nearly all as Strings, and passes the record between Android components
 * as a Parcelable. writeToParcel flattens the fields declared before CREATOR in a fixed order. The
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order, so
 * the two lists have to change together. The fields declared after CREATOR have getters only and
 * take no part in parcelling. The only constructor takes a Parcel.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implementing Parcelable lets a whole record travel inside an Intent or Bundle. The contract
 * needs writeToParcel, describeContents and the static CREATOR field below, and together they fix
 * the binary layout of the record.
 */
public class AppSdkVehicleEntity implements Parcelable {
    //判断是否是为注册车辆
    private boolean sign;
    /**
     * Every descriptive field is a plain String stored exactly as given. The setters do no
     * trimming, validation or null check, so dates, counts, masses and dimensions keep whatever
     * text format the caller supplies.
     */
    private String userName;//申请人姓名
    private String plateNo;//车牌号码
    private String address;//住址
    private String vehicleType;//车型
    private String useCharacter;//使用性质
    private String model;//品牌型号
    private String vin;//车辆识别码
    private String engineNum;//发动机号码
    private String registDate;//注册日期
    private String certifiUnit;//发证单位
    private String certifiDate;//发证日期
    /**
     * totalQuasiMass, totalMass and curbMass are three separate fields, each with its own parcel
     * slot, and nothing here derives one from another.
     */
    private String totalQuasiMass;
    private String requestCore;//行驶证识别输入方式
    private String effectPeriodDate;//有效日期
    private String loadCapacity;//准载人数
    private String vehicleClass;//车辆类型
    private String vehiclePlateColor;//车牌颜色
    private String vehicleStatus;//车辆状态
    private String remark;//备注
    /**
     * The four vlicImgUrl fields are stored, fetched and parcelled one by one. Nothing here ties
     * the 1 and 2 or the Nb and Wb variants together or checks them.
     */
    private String vlicImgUrl1Nb;
    private String vlicImgUrl1Wb;
    private String vlicImgUrl2Nb;
    private String vlicImgUrl2Wb;
    /**
     * Parcelled between vehicleLength and vehiclePlateColor. It is separate from vehicleUid in the
     * getter-only group, and nothing here links the two values.
     */
    private String vehicleId;
    private String authoCount;
    private String step;//车辆注册审核状态
    private String travelNo;//行驶证编号
    private String verandaSize;
    private String totalMass;
    private String checkRecord;
    private String obuNumber;
    private String fileNumber;
    private String vehicleLength;//车长
    private String vehicleWidth;//车宽
    private String vehicleHeight;//车高
    private String wheelCount;//车轮数目
    private String axleCount;//轴数/轮轴数
    private String axleDistance;//轴距
    /**
     * Declared last in this group but written to the parcel between registDate and remark. Its
     * slot has to stay at that position in both writeToParcel and the Parcel constructor.
     */
    private String payChName;

    /*obu 相关参数*/
    private String obuStatus;//OBU状态
    private String cardState;//Obu卡板状态
    private String obuFixType;//安装方式
    private String etcUserId;//ETC账户ID
    private String institutionNo;//客户号
    public String getVehicleId() {
        return vehicleId;
    }



    public void setVehiclePlateColor(String vehiclePlateColor) {
        this.vehiclePlateColor = vehiclePlateColor;
    }

    public String getVehiclePlateColor() {
        return vehiclePlateColor;
    }

    public void setVehicleStatus(String vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleWidth(String vehicleWidth) {
        this.vehicleWidth = vehicleWidth;
    }

    public String getVehicleWidth() {
        return vehicleWidth;
    }

    public void setVerandaSize(String verandaSize) {
        this.verandaSize = verandaSize;
    }

    public String getVerandaSize() {
        return verandaSize;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }

    public void setVlicImgUrl1Nb(String vlicImgUrl1Nb) {
        this.vlicImgUrl1Nb = vlicImgUrl1Nb;
    }

    public String getVlicImgUrl1Nb() {
        return vlicImgUrl1Nb;
    }

    public void setVlicImgUrl1Wb(String vlicImgUrl1Wb) {
        this.vlicImgUrl1Wb = vlicImgUrl1Wb;
    }

    public String getVlicImgUrl1Wb() {
        return vlicImgUrl1Wb;
    }

    public void setVlicImgUrl2Nb(String vlicImgUrl2Nb) {
        this.vlicImgUrl2Nb = vlicImgUrl2Nb;
    }

    public String getVlicImgUrl2Nb() {
        return vlicImgUrl2Nb;
    }

    public void setVlicImgUrl2Wb(String vlicImgUrl2Wb) {
        this.vlicImgUrl2Wb = vlicImgUrl2Wb;
    }

    public String getVlicImgUrl2Wb() {
        return vlicImgUrl2Wb;
    }

    public void setAxleDistance(String axleDistance) {
        this.axleDistance = axleDistance;
    }

    public String getAxleDistance() {
        return axleDistance;
    }

    public void setWheelCount(String wheelCount) {
        this.wheelCount = wheelCount;
    }

    public String getWheelCount() {
        return wheelCount;
    }

    public void setAxleCount(String axleCount) {
        this.axleCount = axleCount;
    }

    public String getAxleCount() {
        return axleCount;
    }

    public void setVehicleClass(String vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public void setObuStatus(String obuStatus) {
        this.obuStatus = obuStatus;
    }

    public String getObuStatus() {
        return obuStatus;
    }

    public void setCardState(String cardState) {
        this.cardState = cardState;
    }

    public String getCardState() {
        return cardState;
    }

    public void setObuFixType(String obuFixType) {
        this.obuFixType = obuFixType;
    }

    public String getObuFixType() {
        return obuFixType;
    }

    public void setEtcUserId(String etcUserId) {
        this.etcUserId = etcUserId;
    }

    public String getEtcUserId() {
        return etcUserId;
    }

    public void setInstitutionNo(String institutionNo) {
        this.institutionNo = institutionNo;
    }

    public String getInstitutionNo() {
        return institutionNo;
    }

    public String getRequestCore() {
        return requestCore;
    }

    public void setRequestCore(String requestCore) {
        this.requestCore = requestCore;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }



    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAuthoCount() {
        return authoCount;
    }

    public void setAuthoCount(String authoCount) {
        this.authoCount = authoCount;
    }

    public String getCertifiDate() {
        return certifiDate;
    }

    public void setCertifiDate(String certifiDate) {
        this.certifiDate = certifiDate;
    }

    /**
     * Returns 0 because nothing parcelled here is a file descriptor; every value written is a
     * String or a byte.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCertifiUnit() {
        return certifiUnit;
    }

    public void setCertifiUnit(String certifiUnit) {
        this.certifiUnit = certifiUnit;
    }

    public String getCheckRecord() {
        return checkRecord;
    }

    public void setPayChName(String payChName) {
        this.payChName = payChName;
    }

    public String getPayChName() {
        return payChName;
    }

    public void setCheckRecord(String checkRecord) {
        this.checkRecord = checkRecord;
    }

    public String getCurbMass() {
        return curbMass;
    }

    public void setCurbMass(String curbMass) {
        this.curbMass = curbMass;
    }

    public String getEffectPeriodDate() {
        return effectPeriodDate;
    }

    public void setEffectPeriodDate(String effectPeriodDate) {
        this.effectPeriodDate = effectPeriodDate;
    }

    public String getEngineNum() {
        return engineNum;
    }

    public void setEngineNum(String engineNum) {
        this.engineNum = engineNum;
    }

    public String getFileNumber() {
        return fileNumber;
    }

    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    public String getLoadCapacity() {
        return loadCapacity;
    }

    public void setLoadCapacity(String loadCapacity) {
        this.loadCapacity = loadCapacity;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getObuNumber() {
        return obuNumber;
    }

    public void setObuNumber(String obuNumber) {
        this.obuNumber = obuNumber;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getRegistDate() {
        return registDate;
    }

    public void setRegistDate(String registDate) {
        this.registDate = registDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getTotalMass() {
        return totalMass;
    }

    public void setTotalMass(String totalMass) {
        this.totalMass = totalMass;
    }

    public void setTotalQuasiMass(String totalQuasiMass) {
        this.totalQuasiMass = totalQuasiMass;
    }

    /**
     * Returns the flag set by setSign or restored from the parcel byte. It is false on a record
     * where neither has happened, because a boolean field starts false.
     */
    public boolean isSign() {
        return sign;
    }



    public String getTotalQuasiMass() {
        return totalQuasiMass;
    }

    public void setTravelNo(String travelNo) {
        this.travelNo = travelNo;
    }

    public String getTravelNo() {
        return travelNo;
    }

    public void setUseCharacter(String useCharacter) {
        this.useCharacter = useCharacter;
    }

    public String getUseCharacter() {
        return useCharacter;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setVehicleHeight(String vehicleHeight) {
        this.vehicleHeight = vehicleHeight;
    }

    public String getVehicleHeight() {
        return vehicleHeight;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public String getVehicleLength() {
        return vehicleLength;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * Declared apart from the other fields but parcelled like them, as the sixth String in the
     * layout, right after checkRecord. getCurbMass and setCurbMass above reach it.
     */
    private String curbMass;

    /**
     * Rebuilds a record by reading values in exactly the order writeToParcel wrote them. A Parcel
     * carries no field names, so a read out of place shifts values silently. For example, swapping
     * the plateNo and registDate reads would put the registration date into plateNo and the plate
     * into registDate. Fields not read here, the getter-only group, stay null.
     */
    protected AppSdkVehicleEntity(Parcel in) {
        address = in.readString();
        authoCount = in.readString();
        certifiDate = in.readString();
        certifiUnit = in.readString();
        checkRecord = in.readString();
        curbMass = in.readString();
        effectPeriodDate = in.readString();
        engineNum = in.readString();
        fileNumber = in.readString();
        loadCapacity = in.readString();
        model = in.readString();
        obuNumber = in.readString();
        plateNo = in.readString();
        registDate = in.readString();
        payChName = in.readString();
        remark = in.readString();
        step = in.readString();
        totalMass = in.readString();
        totalQuasiMass = in.readString();
        travelNo = in.readString();
        useCharacter = in.readString();
        userName = in.readString();
        vehicleHeight = in.readString();
        vehicleLength = in.readString();
        vehicleId = in.readString();
        vehiclePlateColor = in.readString();
        vehicleStatus = in.readString();
        vehicleType = in.readString();
        vehicleWidth = in.readString();
        verandaSize = in.readString();
        vin = in.readString();
        vlicImgUrl1Nb = in.readString();
        vlicImgUrl1Wb = in.readString();
        vlicImgUrl2Nb = in.readString();
        vlicImgUrl2Wb = in.readString();
        axleDistance = in.readString();
        wheelCount = in.readString();
        axleCount = in.readString();
        vehicleClass = in.readString();
        obuStatus = in.readString();
        // Any nonzero byte reads as true. The 1 written for true comes back true and the 0 written
        // for false comes back false, and the read sits after obuStatus to match the write.
        sign=in.readByte()!=0;
        requestCore=in.readString();
        cardState=in.readString();
        obuFixType=in.readString();
        etcUserId =in.readString();
        institutionNo =in.readString();
    }

    /**
     * Writes the layout the Parcel constructor expects: curbMass sixth, payChName between
     * registDate and remark, the sign byte after obuStatus and institutionNo last. flags is not
     * used. Values go out as they are, nulls included, since writeString accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(authoCount);
        dest.writeString(certifiDate);
        dest.writeString(certifiUnit);
        dest.writeString(checkRecord);
        dest.writeString(curbMass);
        dest.writeString(effectPeriodDate);
        dest.writeString(engineNum);
        dest.writeString(fileNumber);
        dest.writeString(loadCapacity);
        dest.writeString(model);
        dest.writeString(obuNumber);
        dest.writeString(plateNo);
        dest.writeString(registDate);
        dest.writeString(payChName);
        dest.writeString(remark);
        dest.writeString(step);
        dest.writeString(totalMass);
        dest.writeString(totalQuasiMass);
        dest.writeString(travelNo);
        dest.writeString(useCharacter);
        dest.writeString(userName);
        dest.writeString(vehicleHeight);
        dest.writeString(vehicleLength);
        dest.writeString(vehicleId);
        dest.writeString(vehiclePlateColor);
        dest.writeString(vehicleStatus);
        dest.writeString(vehicleType);
        dest.writeString(vehicleWidth);
        dest.writeString(verandaSize);
        dest.writeString(vin);
        dest.writeString(vlicImgUrl1Nb);
        dest.writeString(vlicImgUrl1Wb);
        dest.writeString(vlicImgUrl2Nb);
        dest.writeString(vlicImgUrl2Wb);
        dest.writeString(axleDistance);
        dest.writeString(wheelCount);
        dest.writeString(axleCount);
        dest.writeString(vehicleClass);
        dest.writeString(obuStatus);
        // The boolean goes out as one byte, 1 for true and 0 for false. It has to be read back
        // with readByte at this same position, between obuStatus and requestCore.
        dest.writeByte((byte)(sign?1:0));
        dest.writeString(requestCore);
        dest.writeString(cardState);
        dest.writeString(obuFixType);
        dest.writeString(etcUserId);
        dest.writeString(institutionNo);
    }

    /**
     * Android looks up this public static final Creator to rebuild records. createFromParcel hands
     * the Parcel to the protected constructor, and newArray returns an array of the requested size
     * whose slots are all null.
     */
    public static final Creator<AppSdkVehicleEntity> CREATOR = new Creator<AppSdkVehicleEntity>() {
        @Override
        public AppSdkVehicleEntity createFromParcel(Parcel in) {
            return new AppSdkVehicleEntity(in);
        }

        @Override
        public AppSdkVehicleEntity[] newArray(int size) {
            return new AppSdkVehicleEntity[size];
        }
    };

    /**
     * The fields from here to vehicleCategory have getters but no setters and are neither written
     * to nor read from the parcel. On a record rebuilt through CREATOR they are all null.
     */
    private String brandModel;
    private String regDate;
    private String issueDate;
    private String approvedLoad;
    private String overallSize;
    private String inspectionValidDate;
    private String department;
    private String remarks;
    private String inspectionRecord;
    private String accMobile;
    private String accName;
    private String accSsn;
    private String owner;
    private String vinCode;
    private String engNo;
    private String vehicleModel;
    private String mFileName;
    private String fileName;
    private String cleanFlag;
    private String vehicleUid;
    private String obuFixState;
    private String vehicleCategory;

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

    public String getDepartment() {
        return department;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getInspectionRecord() {
        return inspectionRecord;
    }

    /**
     * Returns the plateNo field rather than a field of its own. It therefore always matches
     * getPlateNo and follows any change made through setPlateNo.
     */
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

    public String getOwner() {
        return owner;
    }

    public String getVinCode() {
        return vinCode;
    }

    public String getEngNo() {
        return engNo;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getMFileName() {
        return mFileName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getCleanFlag() {
        return cleanFlag;
    }

    public String getVehicleUid() {
        return vehicleUid;
    }

    public String getObuFixState() {
        return obuFixState;
    }

    public String getVehicleCategory() {
        return vehicleCategory;
    }
}
