/*
 * Holds one shop's detail, mostly as public fields that callers read and write directly. Three
 * private boxed fields sit behind getters and setters, and one derived check, isAnomalous, is
 * computed from superviseStatus. Four nested classes carry the list rows. Nothing is validated;
 * int fields default to 0 and reference fields to null until assigned.
 */
package com.seldenia.base.bean;

import java.util.List;

public class MaintenanceDetailData {

    public int businessModel;
    public long companyId;
    public int id;
    public String erp;
    public int isBooking;
    public String businessPerson;
    public String businessPersonPhone;
    /**
     * superviseStatus is a boxed Integer, so it can be null; isAnomalous treats null as not
     * anomalous.
     */
    public Integer superviseStatus;
    /**
     * distance, longitude and latitude are doubles that default to 0.0, so an unset location reads
     * as 0, 0.
     */
    public double distance;
    public String address;
    public List<MaintainItemsBean> maintainItems;
    public List<ExpertBandsBean> expertBands;
    public List<ShopFilesBean> shopFiles;
    public List<ShopAppraisesBean> shopAppraises;
    public List<String> serviceTypeList;
    public List<String> serviceTagList;

    public String shopName;
    public String contactPerson;
    public String contactPersonTel;
    public double longitude;
    public double latitude;
    public String enterpriseTel;	// 企业电话
    public String legalPersonPhone;

    public String businessScope;
    /**
     * score and grade are ints that default to 0; no range is enforced here.
     */
    public int score;
    public int grade;

    public String businessClassifyText;

    // 维修资质信息
    public int isMshop;
    public int isOnlineBusiness;
    public int isOnSiteRepair;
    public int isSincerity;
    public int isSafeProduce;
    public int isEnvironmentProtection;
    public int isIso;
    public int is4S;

    // 介绍
    public String companySummary;
    public String serviceSuperior;
    public String businessTimeFrom;
    public String businessTimeTo;   // 营业时间
    public int isConsultingService; // 能否提供咨询服务

    /**
     * These three are boxed, so their getters can return null. Writing if (getControl()) unboxes
     * the value and throws NullPointerException when it was never set.
     */
    private Boolean caringEnterprise;    // 关爱员工
    private Boolean control;             // 受管控
    private Integer resumptionEnterprise; //是否恢复

    // Supervise status 2 or 4 marks the shop as anomalous
    public boolean isAnomalous() {
        // The null check runs first, so intValue is never called on null. For example, null gives
        // false, 2 gives true and 3 gives false.
        return superviseStatus != null
                && (superviseStatus.intValue() == 2 || superviseStatus.intValue() == 4);
    }

    public Boolean getCaringEnterprise() {
        return caringEnterprise;
    }

    public Boolean getControl() {
        return control;
    }

    public Integer getResumptionEnterprise() {
        return resumptionEnterprise;
    }

    public void setCaringEnterprise(Boolean caringEnterprise) {
        this.caringEnterprise = caringEnterprise;
    }

    public void setControl(Boolean control) {
        this.control = control;
    }

    public void setResumptionEnterprise(Integer resumptionEnterprise) {
        this.resumptionEnterprise = resumptionEnterprise;
    }

    public static class ExpertBandsBean {
        public int carBrandId;
        public int id;
        public int maintainShopId;
        public String brandName;
        public String logoUrl;
    }

    public static class MaintainItemsBean {
        public String text;
        public String value;
    }

    public static class ShopAppraisesBean {
        public int appraise;
        public String appraiseText;
        public int grade;
        public int id;
        public int maintainShopId;
    }

    /**
     * sortNum, fileType and type are plain ints. No sorting is applied here, so a list of these
     * rows keeps whatever order it was filled in.
     */
    public static class ShopFilesBean {
        public String description;
        public int fileType;
        public int id;
        public int maintainShopId;
        public int sortNum;
        public int type;
        public String url;
    }
}
