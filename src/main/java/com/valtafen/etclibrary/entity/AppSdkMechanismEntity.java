/*
 * Holds an account record of personal and organization fields plus two nested lists, and carries
 * it between Android components as a Parcelable. The outer Parcel constructor and writeToParcel
 * read and write the same fields in one fixed order. They hand the two lists to the nested
 * ResultListBean and UserVehicleMuVosBean, whose own CREATOR constants rebuild each element, so
 * all three classes depend on writer and reader sharing a field order. Many getters are aliases
 * that return an existing backing field under another name. A later block of fields in the outer
 * class, and another in UserVehicleMuVosBean, is never written to or read from the parcel.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AppSdkMechanismEntity implements Parcelable {
    /**
     * Parcelable requires this public static CREATOR field, and Parcel uses it to rebuild
     * instances. createFromParcel passes straight to readEntity and then to the protected Parcel
     * constructor, so the read order lives in that constructor alone.
     */
    public static final Creator<AppSdkMechanismEntity> CREATOR = new Creator<AppSdkMechanismEntity>() {
        // Helper declared on the anonymous Creator, not part of the Creator interface; only the
        // two overrides below call it.
        public AppSdkMechanismEntity readEntity(Parcel in) {
            return new AppSdkMechanismEntity(in);
        }

        // Returns an array of the requested length with every slot null, for callers to fill with
        // entities.
        public AppSdkMechanismEntity[] newEntityArray(int size) {
            return new AppSdkMechanismEntity[size];
        }

        @Override
        public AppSdkMechanismEntity createFromParcel(Parcel source) {
            return readEntity(source);
        }

        @Override
        public AppSdkMechanismEntity[] newArray(int size) {
            return newEntityArray(size);
        }
    };

    /**
     * The fields from here down to agentTab are the ones that travel through the parcel. Their
     * declaration order is not the wire order: agentTab is declared last but is written between
     * the two lists.
     */
    private String address;
    private String enAddress;
    private String idType;
    private String mobile;
    /**
     * Stored on the wire as a single byte, as are realCheck and throughPassword.
     */
    private boolean sign;
    private String etcPhoneNum;
    private String identityTypeName;
    private String idNumber;
    private String enIdNumber;
    private String certificateNo;
    private String institutionNo;
    private boolean realCheck;
    private String branchInstitutionNo;
    private String institutionName;
    private String name;
    private String enName;
    private String branchInstitutionName;
    private String id;
    private String headPortrait;
    private boolean throughPassword;
    /**
     * Elements are flattened by UserVehicleMuVosBean.writeToParcel and rebuilt through
     * UserVehicleMuVosBean.CREATOR. A null list comes back as null rather than as an empty list.
     */
    private ArrayList<UserVehicleMuVosBean> userVehicleMuVos;
    private ArrayList<ResultListBean> resultList;

    /**
     * Sits between userVehicleMuVos and resultList on the wire, so moving its write or read shifts
     * the second list.
     */
    private String agentTab;

    /**
     * Reads values in exactly the order writeToParcel writes them. For example, swapping the
     * address and enAddress writes without swapping these reads would silently exchange the two
     * strings on the receiving side. The fields declared after the nested classes are not read
     * here, so a parcel-built instance holds null or false in all of them.
     */
    protected AppSdkMechanismEntity(Parcel in) {
        address = in.readString();
        enAddress = in.readString();
        idType = in.readString();
        mobile = in.readString();
        // Any nonzero byte decodes as true. writeToParcel writes only 1 or 0, so true becomes byte
        // 1 and reads back as 1 != 0, which is true.
        sign = in.readByte() != 0;
        etcPhoneNum = in.readString();
        identityTypeName = in.readString();
        idNumber = in.readString();
        enIdNumber = in.readString();
        certificateNo = in.readString();
        institutionNo = in.readString();
        realCheck = in.readByte() != 0;
        branchInstitutionNo = in.readString();
        institutionName = in.readString();
        name = in.readString();
        enName = in.readString();
        branchInstitutionName = in.readString();
        id = in.readString();
        headPortrait = in.readString();
        throughPassword = in.readByte() != 0;
        // Mirrors writeTypedList: a written length of -1 yields null, and otherwise that many
        // elements are built through the vehicle CREATOR.
        userVehicleMuVos = in.createTypedArrayList(UserVehicleMuVosBean.CREATOR);
        // Read after the vehicle list and before resultList to match the write sequence.
        agentTab = in.readString();
        // Last value in the parcel; anything added to the wire format must be appended in the same
        // place on both sides.
        resultList = in.createTypedArrayList(ResultListBean.CREATOR);
    }

    /**
     * The flags argument is not consulted. Only the fields declared up to agentTab are written, so
     * showRealName, mechanismId and the other later fields fall back to null or false in the copy
     * rebuilt on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(enAddress);
        dest.writeString(idType);
        dest.writeString(mobile);
        // Encodes the boolean as 1 or 0. For example, sign true writes byte 1, which the
        // constructor turns back into true.
        dest.writeByte((byte) (sign ? 1 : 0));
        dest.writeString(etcPhoneNum);
        dest.writeString(identityTypeName);
        dest.writeString(idNumber);
        dest.writeString(enIdNumber);
        dest.writeString(certificateNo);
        dest.writeString(institutionNo);
        dest.writeByte((byte) (realCheck ? 1 : 0));
        dest.writeString(branchInstitutionNo);
        dest.writeString(institutionName);
        dest.writeString(name);
        dest.writeString(enName);
        dest.writeString(branchInstitutionName);
        dest.writeString(id);
        dest.writeString(headPortrait);
        dest.writeByte((byte) (throughPassword ? 1 : 0));
        // Writes the list length, or -1 for a null list, and then each element through
        // UserVehicleMuVosBean.writeToParcel.
        dest.writeTypedList(userVehicleMuVos);
        // Written between the two lists; the constructor reads it at the same point.
        dest.writeString(agentTab);
        // Each ResultListBean element writes its own six strings after the length, in its own
        // fixed order.
        dest.writeTypedList(resultList);
    }

    public String getAgentTab() {
        return agentTab;
    }

    public void setAgentTab(String agentTab) {
        this.agentTab = agentTab;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list are
     * visible through every vehicle-list getter.
     */
    public void setUserVehicleMuVos(ArrayList<UserVehicleMuVosBean> userVehicleMuVos) {
        this.userVehicleMuVos = userVehicleMuVos;
    }

    public void setThroughPassword(boolean throughPassword) {
        this.throughPassword = throughPassword;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores the reference as given. getResultList and its four aliases all return this same
     * object.
     */
    public void setResultList(ArrayList<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public boolean isThroughPassword() {
        return throughPassword;
    }

    public String getAddress() {
        return address;
    }

    public void setEnAddress(String enAddress) {
        this.enAddress = enAddress;
    }

    public void setRealCheck(boolean realCheck) {
        this.realCheck = realCheck;
    }

    public String getEnAddress() {
        return enAddress;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    /**
     * Returns 0 because no file descriptors are flattened; the nested classes return 0 for the
     * same reason.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getIdType() {
        return idType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setEtcPhoneNum(String etcPhoneNum) {
        this.etcPhoneNum = etcPhoneNum;
    }

    public void setIdentityTypeName(String identityTypeName) {
        this.identityTypeName = identityTypeName;
    }

    public boolean isSign() {
        return sign;
    }

    public String getEtcPhoneNum() {
        return etcPhoneNum;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdentityTypeName() {
        return identityTypeName;
    }

    public void setEnIdNumber(String enIdNumber) {
        this.enIdNumber = enIdNumber;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getEnIdNumber() {
        return enIdNumber;
    }

    public void setInstitutionNo(String institutionNo) {
        this.institutionNo = institutionNo;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setBranchInstitutionNo(String branchInstitutionNo) {
        this.branchInstitutionNo = branchInstitutionNo;
    }

    public String getInstitutionNo() {
        return institutionNo;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isRealCheck() {
        return realCheck;
    }

    public String getBranchInstitutionNo() {
        return branchInstitutionNo;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setBranchInstitutionName(String branchInstitutionName) {
        this.branchInstitutionName = branchInstitutionName;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnName() {
        return enName;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getBranchInstitutionName() {
        return branchInstitutionName;
    }

    public String getId() {
        return id;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    /**
     * Returns the stored list itself, so a caller adding or removing elements changes this
     * entity's contents.
     */
    public ArrayList<UserVehicleMuVosBean> getUserVehicleMuVos() {
        return userVehicleMuVos;
    }

    public ArrayList<ResultListBean> getResultList() {
        return resultList;
    }

    /**
     * One element of the outer resultList. Its six string fields are parceled in declaration
     * order, and branchName, declared further down, is not parceled.
     */
    public static class ResultListBean implements Parcelable {
        private String branchInstitutionNo;
        private String roleId;
        private String institutionName;
        private String branchInstitutionName;
        private String roleType;
        private String institutionNo;


        /**
         * Reads the six strings in the same order writeToParcel writes them. A null string written
         * on one side reads back as null.
         */
        protected ResultListBean(Parcel in) {
            branchInstitutionNo = in.readString();
            roleId = in.readString();
            institutionName = in.readString();
            branchInstitutionName = in.readString();
            roleType = in.readString();
            institutionNo = in.readString();

        }

        /**
         * Order must match the Parcel constructor. Any field added here has to be read at the same
         * position, or every later read shifts by one value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(branchInstitutionNo);
            dest.writeString(roleId);
            dest.writeString(institutionName);
            dest.writeString(branchInstitutionName);
            dest.writeString(roleType);
            dest.writeString(institutionNo);

        }

        /**
         * Used by the outer constructor's createTypedArrayList to build each resultList element.
         * createFromParcel delegates through readEntity to the protected constructor.
         */
        public static final Creator<ResultListBean> CREATOR = new Creator<ResultListBean>() {
            public ResultListBean readEntity(Parcel in) {
                return new ResultListBean(in);
            }

            public ResultListBean[] newEntityArray(int size) {
                return new ResultListBean[size];
            }

            @Override
            public ResultListBean createFromParcel(Parcel source) {
                return readEntity(source);
            }

            @Override
            public ResultListBean[] newArray(int size) {
                return newEntityArray(size);
            }
        };

        public String getBranchInstitutionNo() {
            return branchInstitutionNo;
        }

        public void setBranchInstitutionNo(String branchInstitutionNo) {
            this.branchInstitutionNo = branchInstitutionNo;
        }

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public String getInstitutionName() {
            return institutionName;
        }

        public void setInstitutionName(String institutionName) {
            this.institutionName = institutionName;
        }

        public String getBranchInstitutionName() {
            return branchInstitutionName;
        }

        public void setBranchInstitutionName(String branchInstitutionName) {
            this.branchInstitutionName = branchInstitutionName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getRoleType() {
            return roleType;
        }

        public void setRoleType(String roleType) {
            this.roleType = roleType;
        }

        public String getInstitutionNo() {
            return institutionNo;
        }

        public void setInstitutionNo(String institutionNo) {
            this.institutionNo = institutionNo;
        }

        /**
         * Alias returning roleType, the same value as getRoleType.
         */
        public String getCode() {
            return roleType;
        }

        /**
         * Has no setter, is not parceled and is never assigned in this class, so a parcel-built
         * instance returns null from getBranchName.
         */
        private String branchName;

        public String getBranchName() {
            return branchName;
        }
    }

    /**
     * One element of the outer userVehicleMuVos list. The fields declared from here through
     * etcPhoneNum are parceled: one boolean and thirty-nine strings. The second block declared
     * further down is not parceled.
     */
    public static class UserVehicleMuVosBean implements Parcelable {
        private String plateUrl;
        private String own;
        /**
         * The only boolean in the parceled block, carried as a byte: 1 for true, 0 for false.
         */
        private boolean sign;
        private String requestCore;
        private String institutionNo;
        private String otherCharColor;
        private String obuFixType;
        private String vehicleEtcId;
        private String vehicleClass;
        private String firstCharColor;
        private String model;
        private String vin;
        private String vehicleId;
        private String obuStatus;
        private String cardState;
        private String payChName;
        private String carBrand;
        private String btNamePattern;
        private String vehiclePlateNo;
        private String issuePlat;
        private String userName;
        private String branchInstitutionNo;
        private String brandId;
        private String institutionName;
        private String useVinCheck;
        private String vehiclePlateColor;
        private String step;
        private String obuNumber;
        private String etcUserId;
        private String branchInstitutionName;
        private String upgradedForWhiteList;
        private String upgradedForRecallList;
        private String dzfpVehicleType;
        private String vehicleSpecies;
        private String approvedAccount;
        private String viTotalMass;
        private String axleCount;
        private String obuRenew;
        private String cardRenew;
        private String etcPhoneNum;

        /**
         * Reads forty values in declaration order, the sign byte third and the rest strings. Any
         * nonzero sign byte becomes true.
         */
        protected UserVehicleMuVosBean(Parcel in) {
            plateUrl = in.readString();
            own = in.readString();
            sign = in.readByte() != 0;
            requestCore = in.readString();
            institutionNo = in.readString();
            otherCharColor = in.readString();
            obuFixType = in.readString();
            vehicleEtcId = in.readString();
            vehicleClass = in.readString();
            firstCharColor = in.readString();
            model = in.readString();
            vin = in.readString();
            vehicleId = in.readString();
            obuStatus = in.readString();
            cardState = in.readString();
            payChName = in.readString();
            carBrand = in.readString();
            btNamePattern = in.readString();
            vehiclePlateNo = in.readString();
            issuePlat = in.readString();
            userName = in.readString();
            branchInstitutionNo = in.readString();
            brandId = in.readString();
            institutionName = in.readString();
            useVinCheck = in.readString();
            vehiclePlateColor = in.readString();
            step = in.readString();
            obuNumber = in.readString();
            etcUserId = in.readString();
            branchInstitutionName = in.readString();
            upgradedForWhiteList = in.readString();
            upgradedForRecallList = in.readString();
            dzfpVehicleType = in.readString();
            vehicleSpecies = in.readString();
            approvedAccount = in.readString();
            viTotalMass = in.readString();
            axleCount = in.readString();
            obuRenew = in.readString();
            cardRenew = in.readString();
            etcPhoneNum = in.readString();
        }

        /**
         * Writes the same forty values in the same order. The block of fields declared after
         * setUseVinCheck is left out, so those fields are null on the receiving side.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(plateUrl);
            dest.writeString(own);
            dest.writeByte((byte) (sign ? 1 : 0));
            dest.writeString(requestCore);
            dest.writeString(institutionNo);
            dest.writeString(otherCharColor);
            dest.writeString(obuFixType);
            dest.writeString(vehicleEtcId);
            dest.writeString(vehicleClass);
            dest.writeString(firstCharColor);
            dest.writeString(model);
            dest.writeString(vin);
            dest.writeString(vehicleId);
            dest.writeString(obuStatus);
            dest.writeString(cardState);
            dest.writeString(payChName);
            dest.writeString(carBrand);
            dest.writeString(btNamePattern);
            dest.writeString(vehiclePlateNo);
            dest.writeString(issuePlat);
            dest.writeString(userName);
            dest.writeString(branchInstitutionNo);
            dest.writeString(brandId);
            dest.writeString(institutionName);
            dest.writeString(useVinCheck);
            dest.writeString(vehiclePlateColor);
            dest.writeString(step);
            dest.writeString(obuNumber);
            dest.writeString(etcUserId);
            dest.writeString(branchInstitutionName);
            dest.writeString(upgradedForWhiteList);
            dest.writeString(upgradedForRecallList);
            dest.writeString(dzfpVehicleType);
            dest.writeString(vehicleSpecies);
            dest.writeString(approvedAccount);
            dest.writeString(viTotalMass);
            dest.writeString(axleCount);
            dest.writeString(obuRenew);
            dest.writeString(cardRenew);
            dest.writeString(etcPhoneNum);
        }

        /**
         * Used by the outer constructor's createTypedArrayList to build each element of
         * userVehicleMuVos. It delegates through readEntity to the protected constructor.
         */
        public static final Creator<UserVehicleMuVosBean> CREATOR = new Creator<UserVehicleMuVosBean>() {
            public UserVehicleMuVosBean readEntity(Parcel in) {
                return new UserVehicleMuVosBean(in);
            }

            public UserVehicleMuVosBean[] newEntityArray(int size) {
                return new UserVehicleMuVosBean[size];
            }

            @Override
            public UserVehicleMuVosBean createFromParcel(Parcel source) {
                return readEntity(source);
            }

            @Override
            public UserVehicleMuVosBean[] newArray(int size) {
                return newEntityArray(size);
            }
        };

        /**
         * The matching setter, setUseVinCheck, is declared further down, just before the
         * unparceled field block.
         */
        public String getUseVinCheck() {
            return useVinCheck;
        }

        public void setVehiclePlateColor(String vehiclePlateColor) {
            this.vehiclePlateColor = vehiclePlateColor;
        }

        public String getVehiclePlateColor() {
            return vehiclePlateColor;
        }

        public void setStep(String step) {
            this.step = step;
        }

        public String getStep() {
            return step;
        }

        public void setObuNumber(String obuNumber) {
            this.obuNumber = obuNumber;
        }

        public String getObuNumber() {
            return obuNumber;
        }

        public void setEtcUserId(String etcUserId) {
            this.etcUserId = etcUserId;
        }

        public String getEtcUserId() {
            return etcUserId;
        }

        public void setDzfpVehicleType(String dzfpVehicleType) {
            this.dzfpVehicleType = dzfpVehicleType;
        }

        public String getDzfpVehicleType() {
            return dzfpVehicleType;
        }

        public void setVehicleSpecies(String vehicleSpecies) {
            this.vehicleSpecies = vehicleSpecies;
        }

        public String getVehicleSpecies() {
            return vehicleSpecies;
        }

        public void setApprovedAccount(String approvedAccount) {
            this.approvedAccount = approvedAccount;
        }

        public String getApprovedAccount() {
            return approvedAccount;
        }

        public void setViTotalMass(String viTotalMass) {
            this.viTotalMass = viTotalMass;
        }

        public String getViTotalMass() {
            return viTotalMass;
        }

        public void setAxleCount(String axleCount) {
            this.axleCount = axleCount;
        }

        public String getAxleCount() {
            return axleCount;
        }

        public void setObuRenew(String obuRenew) {
            this.obuRenew = obuRenew;
        }

        public String getObuRenew() {
            return obuRenew;
        }

        public void setCardRenew(String cardRenew) {
            this.cardRenew = cardRenew;
        }

        public String getCardRenew() {
            return cardRenew;
        }

        public void setCardState(String cardState) {
            this.cardState = cardState;
        }

        public String getCardState() {
            return cardState;
        }

        public void setEtcPhoneNum(String etcPhoneNum) {
            this.etcPhoneNum = etcPhoneNum;
        }

        public String getEtcPhoneNum() {
            return etcPhoneNum;
        }

        public String getUpgradedForWhiteList() {
            return upgradedForWhiteList;
        }

        public void setBranchInstitutionName(String branchInstitutionName) {
            this.branchInstitutionName = branchInstitutionName;
        }

        public void setSign(boolean sign) {
            this.sign = sign;
        }

        public String getUpgradedForRecallList() {
            return upgradedForRecallList;
        }

        public void setUpgradedForWhiteList(String upgradedForWhiteList) {
            this.upgradedForWhiteList = upgradedForWhiteList;
        }

        public String getBranchInstitutionName() {
            return branchInstitutionName;
        }


        public void setUpgradedForRecallList(String upgradedForRecallList) {
            this.upgradedForRecallList = upgradedForRecallList;
        }

        public String getPlateUrl() {
            return plateUrl;
        }

        public void setPlateUrl(String plateUrl) {
            this.plateUrl = plateUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getOwn() {
            return own;
        }

        public void setOwn(String own) {
            this.own = own;
        }

        public void setRequestCore(String requestCore) {
            this.requestCore = requestCore;
        }

        public boolean isSign() {
            return sign;
        }

        public String getRequestCore() {
            return requestCore;
        }

        public void setInstitutionNo(String institutionNo) {
            this.institutionNo = institutionNo;
        }

        public String getInstitutionNo() {
            return institutionNo;
        }

        public void setOtherCharColor(String otherCharColor) {
            this.otherCharColor = otherCharColor;
        }

        public String getOtherCharColor() {
            return otherCharColor;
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

        public void setFirstCharColor(String firstCharColor) {
            this.firstCharColor = firstCharColor;
        }

        public String getFirstCharColor() {
            return firstCharColor;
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

        public void setObuStatus(String obuStatus) {
            this.obuStatus = obuStatus;
        }

        public String getObuStatus() {
            return obuStatus;
        }

        public void setPayChName(String payChName) {
            this.payChName = payChName;
        }

        public String getPayChName() {
            return payChName;
        }

        public void setCarBrand(String carBrand) {
            this.carBrand = carBrand;
        }

        public String getCarBrand() {
            return carBrand;
        }

        public void setBtNamePattern(String btNamePattern) {
            this.btNamePattern = btNamePattern;
        }

        public String getBtNamePattern() {
            return btNamePattern;
        }

        public void setVehiclePlateNo(String vehiclePlateNo) {
            this.vehiclePlateNo = vehiclePlateNo;
        }

        public String getVehiclePlateNo() {
            return vehiclePlateNo;
        }

        public void setIssuePlat(String issuePlat) {
            this.issuePlat = issuePlat;
        }

        public String getIssuePlat() {
            return issuePlat;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserName() {
            return userName;
        }

        public void setBranchInstitutionNo(String branchInstitutionNo) {
            this.branchInstitutionNo = branchInstitutionNo;
        }

        public String getBranchInstitutionNo() {
            return branchInstitutionNo;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setInstitutionName(String institutionName) {
            this.institutionName = institutionName;
        }

        public String getInstitutionName() {
            return institutionName;
        }

        public void setUseVinCheck(String useVinCheck) {
            this.useVinCheck = useVinCheck;
        }

        /**
         * Fields from here on have no setters, are not parceled and are never assigned in this
         * class, so their getters return null on a parcel-built instance. Several getters in this
         * section instead return parceled fields under other names.
         */
        private String companyName;
        private String recall;
        private String whiteList;
        private String cardType;
        private String partnerNo;
        private String plateColor;
        private String etcAccountId;
        private String institutionAccount;
        private String od;
        private String etcUid;
        private String insId;
        private String productCode;
        private String channelId;
        private String activationStatus;
        private String businessLicense;
        private String auditStatus;
        private String vehicleStatus;
        private String etcStatus;
        private String vehicleColor;
        private String organizationNo;
        private String certType;
        private String certNo;
        private String cardNumber;
        private String accountId;
        private String vehicleFlag;
        private String systemBindNo;
        private String companyId;
        private String authorizeState;
        private String transactionState;
        private String onlySignal;
        private String ownerName;
        private String engineNo;
        private String registerDate;
        private String issueDate;
        private String vehicleUsage;
        private String vehicleCategory;
        private String cardRenewState;
        private String obuRenewState;
        private String displayInfo;
        private String etcValidateStatus;
        private String cardNo;

        public String getCompanyName() {
            return companyName;
        }

        /**
         * Separate from upgradedForRecallList, which is parceled and has its own getter.
         */
        public String getRecall() {
            return recall;
        }

        /**
         * Separate from upgradedForWhiteList, which is parceled and has its own getter.
         */
        public String getWhiteList() {
            return whiteList;
        }

        public String getCardType() {
            return cardType;
        }

        /**
         * Alias returning cardState, the same value as getCardState.
         */
        public String getCardStatus() {
            return cardState;
        }

        /**
         * Alias returning vehicleClass, the same value as getVehicleClass.
         */
        public String getVehicleType() {
            return vehicleClass;
        }

        /**
         * Alias returning payChName; getBankName and getPayChName return the same value.
         */
        public String getDeductionBank() {
            return payChName;
        }

        public String getPartnerNo() {
            return partnerNo;
        }

        /**
         * Returns the unparceled plateColor field, not vehiclePlateColor, so it does not follow
         * setVehiclePlateColor.
         */
        public String getPlateColor() {
            return plateColor;
        }

        /**
         * Unparceled, with no relation to the outer class's own etcAccountId field.
         */
        public String getEtcAccountId() {
            return etcAccountId;
        }

        public String getInstitutionAccount() {
            return institutionAccount;
        }

        public String getOd() {
            return od;
        }

        /**
         * Same value as getDeductionBank and getPayChName.
         */
        public String getBankName() {
            return payChName;
        }

        /**
         * Alias returning vehiclePlateNo; getPlateNumber and getPlateNo return the same value.
         */
        public String getVehicleNo() {
            return vehiclePlateNo;
        }

        /**
         * Alias returning obuNumber, the same value as getObuNumber.
         */
        public String getObuNo() {
            return obuNumber;
        }

        public String getEtcUid() {
            return etcUid;
        }

        public String getInsId() {
            return insId;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getChannelId() {
            return channelId;
        }

        /**
         * Returns the unparceled activationStatus field, not obuStatus.
         */
        public String getObuActivationStatus() {
            return activationStatus;
        }

        public String getBusinessLicense() {
            return businessLicense;
        }

        /**
         * Returns the same parceled sign flag as isSign.
         */
        public boolean getSign() {
            return sign;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getVehicleStatus() {
            return vehicleStatus;
        }

        public String getEtcStatus() {
            return etcStatus;
        }

        /**
         * Returns the unparceled vehicleColor field, not vehiclePlateColor.
         */
        public String getVehicleColor() {
            return vehicleColor;
        }

        public String getOrganizationNo() {
            return organizationNo;
        }

        public String getCertType() {
            return certType;
        }

        public String getCertNo() {
            return certNo;
        }

        public String getPlateNumber() {
            return vehiclePlateNo;
        }

        /**
         * Distinct from cardNo; neither field is parceled or assigned in this class.
         */
        public String getCardNumber() {
            return cardNumber;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getVehicleFlag() {
            return vehicleFlag;
        }

        public String getSystemBindNo() {
            return systemBindNo;
        }

        public String getCompanyId() {
            return companyId;
        }

        /**
         * Alias returning obuFixType, the same value as getObuFixType.
         */
        public String getInstallType() {
            return obuFixType;
        }

        public String getAuthorizeState() {
            return authorizeState;
        }

        public String getTransactionState() {
            return transactionState;
        }

        public String getOnlySignal() {
            return onlySignal;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getEngineNo() {
            return engineNo;
        }

        /**
         * Alias returning carBrand, the same value as getCarBrand.
         */
        public String getBrandModel() {
            return carBrand;
        }

        public String getRegisterDate() {
            return registerDate;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public String getVehicleUsage() {
            return vehicleUsage;
        }

        public String getVehicleCategory() {
            return vehicleCategory;
        }

        /**
         * Returns the unparceled cardRenewState, not the parceled cardRenew read by getCardRenew.
         * obuRenewState below relates to obuRenew in the same way.
         */
        public String getCardRenewState() {
            return cardRenewState;
        }

        public String getObuRenewState() {
            return obuRenewState;
        }

        /**
         * Not parceled, no setter; null unless assigned outside this class.
         */
        public String getDisplayInfo() {
            return displayInfo;
        }

        public String getEtcValidateStatus() {
            return etcValidateStatus;
        }

        public String getCardNo() {
            return cardNo;
        }

        /**
         * Third alias of vehiclePlateNo, alongside getVehicleNo and getPlateNumber.
         */
        public String getPlateNo() {
            return vehiclePlateNo;
        }

        /**
         * Alias returning model, the same value as getModel.
         */
        public String getVehicleModel() {
            return model;
        }
    }

    /**
     * The outer fields from here on have no setters and are neither written nor read in the parcel
     * methods, so a parcel-built instance reports false or null for every one of them.
     */
    private boolean showRealName;
    private String etcAccountId;
    private String role;
    private boolean bound;
    private String mechanismId;
    private String mechanismNo;
    private String companyName;
    private String userName;
    private String mechanismType;
    private boolean boundPhone;
    private boolean mechanism;
    private String personInternationalCode;
    private boolean realChecked;
    private boolean registered;
    private String etcPhone;

    public boolean isShowRealName() {
        return showRealName;
    }

    /**
     * Alias returning the parceled mobile field; getBoundPhone returns the same string.
     */
    public String getPhone() {
        return mobile;
    }

    /**
     * Unparceled and separate from the etcAccountId field on each vehicle element.
     */
    public String getEtcAccountId() {
        return etcAccountId;
    }

    public String getRole() {
        return role;
    }

    public boolean isBound() {
        return bound;
    }

    public String getMechanismId() {
        return mechanismId;
    }

    public String getMechanismNo() {
        return mechanismNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Returns the same list reference as getUserVehicleMuVos.
     */
    public ArrayList<UserVehicleMuVosBean> getUserVehicleMuVosBeans() {
        return userVehicleMuVos;
    }

    public String getMechanismType() {
        return mechanismType;
    }

    /**
     * Reads the unparceled boolean boundPhone, while getBoundPhone below returns the mobile
     * string; the two do not depend on each other.
     */
    public boolean hasBoundPhone() {
        return boundPhone;
    }

    /**
     * Returns mobile, not the boundPhone flag.
     */
    public String getBoundPhone() {
        return mobile;
    }

    /**
     * Reads the unparceled boolean mechanism, which no method in this class sets.
     */
    public boolean hasMechanism() {
        return mechanism;
    }

    public String getPersonInternationalCode() {
        return personInternationalCode;
    }

    /**
     * Reads the unparceled realChecked field, not the parceled realCheck returned by isRealCheck.
     */
    public boolean isRealChecked() {
        return realChecked;
    }

    public boolean isRegistered() {
        return registered;
    }

    /**
     * Reads the unparceled etcPhone field, not the parceled etcPhoneNum returned by
     * getEtcPhoneNum.
     */
    public String getEtcPhone() {
        return etcPhone;
    }

    /**
     * This getter and the next three all return the same resultList reference, so a change made
     * through one is seen through all of them and through getResultList.
     */
    public ArrayList<ResultListBean> getRegisterList() {
        return resultList;
    }

    public ArrayList<ResultListBean> getMechanismList() {
        return resultList;
    }

    public ArrayList<ResultListBean> getItems() {
        return resultList;
    }

    public ArrayList<ResultListBean> getBranchList() {
        return resultList;
    }

    /**
     * This getter and the next three all return the same userVehicleMuVos list reference, as do
     * getUserVehicleMuVos and getUserVehicleMuVosBeans.
     */
    public ArrayList<UserVehicleMuVosBean> getVehicleList() {
        return userVehicleMuVos;
    }

    public ArrayList<UserVehicleMuVosBean> getUserVehicles() {
        return userVehicleMuVos;
    }

    public ArrayList<UserVehicleMuVosBean> getVehicleMap() {
        return userVehicleMuVos;
    }

    public ArrayList<UserVehicleMuVosBean> getUserVehicleMap() {
        return userVehicleMuVos;
    }
}
