/*
 * Holds the values a client sends to create an on-site order: an access token, a company id,
 * contact and owner details, the service content, a status code and the on-site time. The
 * constructor fills every field in one step, and the getters and setters read or replace single
 * fields afterwards, so an instance can be built and then adjusted before it is sent. The fields
 * are also public, so code can assign them directly and bypass the setters. Nothing in the class
 * checks or converts a value.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class AddOnsiteOrderRequPO {
    public String accessToken ;

    public int companyId ;
    public String contactMobile;
    public String ownerName  ;
    public String serviceContent  ;
    public int status;
    /**
     * onSiteTime is a plain string that nothing here parses, so its format is whatever the caller
     * supplies.
     */
    public String onSiteTime;


    /**
     * Stores each argument as given; null strings are accepted and stay null.
     */
    public AddOnsiteOrderRequPO(String accessToken, int companyId, String contactMobile, String ownerName, String serviceContent, int status, String onSiteTime) {
        this.accessToken = accessToken;
        this.companyId = companyId;
        this.contactMobile = contactMobile;
        this.ownerName = ownerName;
        this.serviceContent = serviceContent;
        this.status = status;
        this.onSiteTime = onSiteTime;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public int getStatus() {
        return status;
    }

    public String getOnSiteTime() {
        return onSiteTime;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOnSiteTime(String onSiteTime) {
        this.onSiteTime = onSiteTime;
    }

    /**
     * Lists all seven fields in declaration order. A null string prints inside quotes, for example
     * ownerName='null'.
     */
    @Override
    public String toString() {
        return "AddOnsiteOrderRequPO{" +
                "accessToken='" + accessToken + '\'' +
                ", companyId=" + companyId +
                ", contactMobile='" + contactMobile + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", serviceContent='" + serviceContent + '\'' +
                ", status=" + status +
                ", onSiteTime='" + onSiteTime + '\'' +
                '}';
    }
}
