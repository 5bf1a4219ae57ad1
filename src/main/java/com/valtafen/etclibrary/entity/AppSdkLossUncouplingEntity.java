/*
 * Carries the data for reporting a vehicle's OBU and card as lost and for releasing that report,
 * as a Parcelable. The data includes vehicle and OBU ids and states, card id and state, loss type,
 * phone, bank transaction code and bank name, plus owner, vehicle type and activation fields. The
 * public no-argument constructor and setters build an instance. writeToParcel and the Parcel
 * constructor, reached through CREATOR, move sixteen of its strings in one fixed order. Nine
 * further fields are not parceled and are null on any rebuilt instance.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkLossUncouplingEntity implements Parcelable {

    private String vehicleEtcId; // 车辆ID
    private String obuNo;  // OBU设备编号
    private String obuSign;    // OBU状态
    private String cardId; // 解挂的卡号
    private String loseType; // 挂失类型
    private String phoneNum; // 客户手机号
    private String txCode; // 银行交易码
    private String bankName; // 银行名称
    private String plateNo;
    private String obuState; // 解挂OBU当前状态
    private String cardState; // 解挂卡当前状态

    public AppSdkLossUncouplingEntity() {
    }

    /**
     * Sixteen strings are read in field declaration order, the same order writeToParcel uses. If a
     * field is inserted in only one of the two methods, every value after it shifts. For example,
     * bankName would land in plateNo and plateNo in obuState.
     */
    protected AppSdkLossUncouplingEntity(Parcel in) {
        vehicleEtcId = in.readString();
        obuNo = in.readString();
        obuSign = in.readString();
        cardId = in.readString();
        loseType = in.readString();
        phoneNum = in.readString();
        txCode = in.readString();
        bankName = in.readString();
        plateNo = in.readString();
        obuState = in.readString();
        cardState = in.readString();
        // The last five reads take fields declared further down the class; they sit after
        // cardState because writeToParcel writes them there.
        cardNo = in.readString();
        ownerName = in.readString();
        vehicleType = in.readString();
        activateState = in.readString();
        etcState = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields are carried as null and come back as null.
        dest.writeString(vehicleEtcId);
        dest.writeString(obuNo);
        dest.writeString(obuSign);
        dest.writeString(cardId);
        dest.writeString(loseType);
        dest.writeString(phoneNum);
        dest.writeString(txCode);
        dest.writeString(bankName);
        dest.writeString(plateNo);
        dest.writeString(obuState);
        dest.writeString(cardState);
        // cardNo is written twelfth, so the receiving side gets it, unlike the other fields
        // declared next to it.
        dest.writeString(cardNo);
        dest.writeString(ownerName);
        dest.writeString(vehicleType);
        dest.writeString(activateState);
        dest.writeString(etcState);
    }

    /**
     * Used by Android to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<AppSdkLossUncouplingEntity> CREATOR = new Creator<AppSdkLossUncouplingEntity>() {
        @Override
        public AppSdkLossUncouplingEntity createFromParcel(Parcel in) {
            return new AppSdkLossUncouplingEntity(in);
        }

        @Override
        public AppSdkLossUncouplingEntity[] newArray(int size) {
            return new AppSdkLossUncouplingEntity[size];
        }
    };

    public String getVehicleEtcId() {
        return vehicleEtcId;
    }

    public void setVehicleEtcId(String vehicleEtcId) {
        this.vehicleEtcId = vehicleEtcId;
    }

    public String getObuNo() {
        return obuNo;
    }

    public void setObuNo(String obuNo) {
        this.obuNo = obuNo;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getLoseType() {
        return loseType;
    }

    public void setLoseType(String loseType) {
        this.loseType = loseType;
    }

    /**
     * Returns zero since only strings are written, none of them file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getTxCode() {
        return txCode;
    }

    public void setTxCode(String txCode) {
        this.txCode = txCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getObuSign() {
        return obuSign;
    }

    public void setObuSign(String obuSign) {
        this.obuSign = obuSign;
    }

    public String getObuState() {
        return obuState;
    }

    public void setObuState(String obuState) {
        this.obuState = obuState;
    }

    public String getCardState() {
        return cardState;
    }

    public void setCardState(String cardState) {
        this.cardState = cardState;
    }

    /**
     * phoneNumber through deviceNo have getters only and, like plateColor and lossType, are not
     * written to the Parcel, so they are null after a round trip.
     */
    private String phoneNumber;
    private String businessType;
    private String supportType1;
    private String supportType2;
    private String recordId;
    private String userId;
    private String deviceNo;
    private String cardNo;
    private String plateColor;
    /**
     * A separate field from loseType: setLossType leaves loseType untouched, and only loseType is
     * parceled.
     */
    private String lossType;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getSupportType1() {
        return supportType1;
    }

    public String getSupportType2() {
        return supportType2;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getUserId() {
        return userId;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    /**
     * Sets plateColor, which no getter here returns and which is not parceled.
     */
    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setLossType(String lossType) {
        this.lossType = lossType;
    }

    /**
     * Parceled as the thirteenth to sixteenth strings, after cardNo.
     */
    private String ownerName;
    private String vehicleType;
    private String activateState;
    private String etcState;

    /**
     * cardNo is distinct from cardId; setCardNo leaves the cardId returned by getCardId unchanged.
     */
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * Writes plateNo, the same field set by setPlateNo and parceled ninth; there is no separate
     * plateNumber field.
     */
    public void setPlateNumber(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setActivateState(String activateState) {
        this.activateState = activateState;
    }

    public void setEtcState(String etcState) {
        this.etcState = etcState;
    }
}
