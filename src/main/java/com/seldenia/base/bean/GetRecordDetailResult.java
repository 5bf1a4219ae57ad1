/*
 * Holds the full detail of one record. Scalar fields describe the record itself, two lists carry
 * PartItemBean and RecordItemBean rows, and a single AppraiseBean holds its own grade, reasons and
 * per-item grades. Every field moves through a paired getter and setter that stores or returns the
 * value as given, with no validation, copying or derived values. Several ids here are ints where
 * GetCarRecordResult.DataBean uses Strings, and grade and maintainVoucherUrl are typed Object, so
 * values moved between the two classes need conversion. No call order is required; unset
 * references read as null and unset numbers as 0.
 */
package com.seldenia.base.bean;

import java.util.List;

public class GetRecordDetailResult {

    /**
     * companyId, maintainShopId and oldId are ints here, so an unset id reads as 0 and cannot be
     * told apart from a real id of 0.
     */
    private int companyId;
    /**
     * grade is declared Object, so it holds whatever the setter received, whether a Number, a
     * String or null. Readers must check its runtime type before casting; for example, a Double
     * 4.5 stored here makes (Integer) getGrade() throw ClassCastException.
     */
    private Object grade;
    private int id;
    private int isAppraise;
    private int isFeedback;
    private String faultDesc;
    private String licensePlateNumber;
    private int maintainShopId;
    private String maintainShopName;
    /**
     * maintainVoucherUrl is also Object, and here both its getter and its setter use Object, so
     * any type can be stored and read back unchanged.
     */
    private Object maintainVoucherUrl;
    private int oldId;
    private String sendRepairDate;
    private double sendRepairMileage;
    private String settleDate;
    private String settleOrderCode;
    private String vin;
    /**
     * remark appears in this class but not in GetCarRecordResult.DataBean or
     * GetRecordResult.DataBean.
     */
    private String remark;
    private List<PartItemBean> partItem;
    private List<RecordItemBean> recordItem;
    /**
     * appraise is null until it is set, so a chain such as getAppraise().getReasons() needs a null
     * check at both levels.
     */
    private AppraiseBean appraise;

    /**
     * Returns the stored AppraiseBean itself, so setters called on the result change this detail's
     * content.
     */
    public AppraiseBean getAppraise() {
        return appraise;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getFaultDesc() {
        return faultDesc;
    }

    public Object getGrade() {
        return grade;
    }

    public int getId() {
        return id;
    }

    public int getIsAppraise() {
        return isAppraise;
    }

    public int getIsFeedback() {
        return isFeedback;
    }

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public int getMaintainShopId() {
        return maintainShopId;
    }

    public String getMaintainShopName() {
        return maintainShopName;
    }

    public Object getMaintainVoucherUrl() {
        return maintainVoucherUrl;
    }

    public int getOldId() {
        return oldId;
    }

    public List<PartItemBean> getPartItem() {
        return partItem;
    }

    public List<RecordItemBean> getRecordItem() {
        return recordItem;
    }

    public String getRemark() {
        return remark;
    }

    public String getSendRepairDate() {
        return sendRepairDate;
    }

    public double getSendRepairMileage() {
        return sendRepairMileage;
    }

    public String getSettleDate() {
        return settleDate;
    }

    public String getSettleOrderCode() {
        return settleOrderCode;
    }

    public String getVin() {
        return vin;
    }

    public void setAppraise(AppraiseBean appraise) {
        this.appraise = appraise;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setFaultDesc(String faultDesc) {
        this.faultDesc = faultDesc;
    }

    public void setGrade(Object grade) {
        this.grade = grade;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsAppraise(int isAppraise) {
        this.isAppraise = isAppraise;
    }

    public void setIsFeedback(int isFeedback) {
        this.isFeedback = isFeedback;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }

    public void setMaintainShopId(int maintainShopId) {
        this.maintainShopId = maintainShopId;
    }

    public void setMaintainShopName(String maintainShopName) {
        this.maintainShopName = maintainShopName;
    }

    public void setMaintainVoucherUrl(Object maintainVoucherUrl) {
        this.maintainVoucherUrl = maintainVoucherUrl;
    }

    public void setOldId(int oldId) {
        this.oldId = oldId;
    }

    public void setPartItem(List<PartItemBean> partItem) {
        this.partItem = partItem;
    }

    public void setRecordItem(List<RecordItemBean> recordItem) {
        this.recordItem = recordItem;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSendRepairDate(String sendRepairDate) {
        this.sendRepairDate = sendRepairDate;
    }

    public void setSendRepairMileage(double sendRepairMileage) {
        this.sendRepairMileage = sendRepairMileage;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public void setSettleOrderCode(String settleOrderCode) {
        this.settleOrderCode = settleOrderCode;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * A separate type from GetCarRecordResult.DataBean.PartItemBean, even though its fields match.
     * A list of one cannot be assigned where a list of the other is expected unless each row is
     * copied.
     */
    public static class PartItemBean {

        private int id;
        private int maintainRecordId;
        private int oldPartId;
        private String partCode;
        private String partName;
        private double partQty;

        public int getId() {
            return id;
        }

        public int getMaintainRecordId() {
            return maintainRecordId;
        }

        public int getOldPartId() {
            return oldPartId;
        }

        public String getPartCode() {
            return partCode;
        }

        public String getPartName() {
            return partName;
        }

        public double getPartQty() {
            return partQty;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMaintainRecordId(int maintainRecordId) {
            this.maintainRecordId = maintainRecordId;
        }

        public void setOldPartId(int oldPartId) {
            this.oldPartId = oldPartId;
        }

        public void setPartCode(String partCode) {
            this.partCode = partCode;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }

        public void setPartQty(double partQty) {
            this.partQty = partQty;
        }
    }

    /**
     * Likewise distinct from GetCarRecordResult.DataBean.RecordItemBean despite identical fields;
     * moving rows between the two types means copying them one by one.
     */
    public static class RecordItemBean {


        private int id;
        private int maintainRecordId;
        private String name;
        private int oldItemId;
        private double workingHours;

        public int getId() {
            return id;
        }

        public int getMaintainRecordId() {
            return maintainRecordId;
        }

        public String getName() {
            return name;
        }

        public int getOldItemId() {
            return oldItemId;
        }

        public double getWorkingHours() {
            return workingHours;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMaintainRecordId(int maintainRecordId) {
            this.maintainRecordId = maintainRecordId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOldItemId(int oldItemId) {
            this.oldItemId = oldItemId;
        }

        public void setWorkingHours(double workingHours) {
            this.workingHours = workingHours;
        }
    }

    /**
     * One appraisal attached to the record. Its int grade is separate from the outer Object grade,
     * and no code here keeps the two in step.
     */
    public static class AppraiseBean {

        /**
         * createdTime is a long, so it can hold values above the int limit of 2,147,483,647; its
         * unit is not fixed by this code.
         */
        private long createdTime;
        private int grade;
        private String headImageUrl;
        private int id;
        /**
         * isAnonymous is an int that defaults to 0. nickname and headImageUrl are stored whatever
         * its value is, and no code here hides them based on it.
         */
        private int isAnonymous;
        private int maintainRecordId;
        private int memberId;
        private String nickname;
        /**
         * otherReason is a free String kept next to the reasons list, and nothing here links the
         * two.
         */
        private String otherReason;
        /**
         * appraiseItems and reasons default to null, so each needs its own null check.
         */
        private List<AppraiseItemsBean> appraiseItems;
        private List<ReasonsBean> reasons;

        public List<AppraiseItemsBean> getAppraiseItems() {
            return appraiseItems;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public int getGrade() {
            return grade;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public int getId() {
            return id;
        }

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public int getMaintainRecordId() {
            return maintainRecordId;
        }

        public int getMemberId() {
            return memberId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOtherReason() {
            return otherReason;
        }

        public List<ReasonsBean> getReasons() {
            return reasons;
        }

        public void setAppraiseItems(List<AppraiseItemsBean> appraiseItems) {
            this.appraiseItems = appraiseItems;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsAnonymous(int isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public void setMaintainRecordId(int maintainRecordId) {
            this.maintainRecordId = maintainRecordId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOtherReason(String otherReason) {
            this.otherReason = otherReason;
        }

        public void setReasons(List<ReasonsBean> reasons) {
            this.reasons = reasons;
        }

        /**
         * Pairs two ints, appraise and grade, both defaulting to 0; no range is enforced on
         * either.
         */
        public static class AppraiseItemsBean {

            private int appraise;
            private int grade;

            public int getAppraise() {
                return appraise;
            }

            public int getGrade() {
                return grade;
            }

            public void setAppraise(int appraise) {
                this.appraise = appraise;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }
        }

        /**
         * Pairs a text String with a value String; both are null until set.
         */
        public static class ReasonsBean {

            private String text;
            private String value;

            public String getText() {
                return text;
            }

            public String getValue() {
                return value;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
