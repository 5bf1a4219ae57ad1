/*
 * Holds a list response of DataBean records, each mixing ids, display strings and status values,
 * with a getter and setter per field. Nothing here checks or converts values: what is stored comes
 * back unchanged, and an int field never set keeps Java's default of 0.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** Driving school appointments of the user. */
public class GetLearnDriveResult implements Serializable {
    public List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean implements Serializable {
        public int id;
        public int driverSchoolId;
        public String driverSchoolName;
        public String driverLicenseText;
        public String address;
        public String name;
        public String createdTime;
        /**
         * Boxed Double rather than double, so a missing rating stays null and is distinct from a
         * rating of 0.0; unboxing a null into a double throws NullPointerException.
         */
        public Double appraise;
        public String reason;
        /**
         * The numeric status and its text in statusText are separate fields; nothing here keeps
         * them in step, so a setter on one leaves the other unchanged.
         */
        public int status;
        public String statusText;
        /**
         * Flag stored as an int, not a boolean, so any integer value is kept as given; unset it
         * reads 0.
         */
        public int isAppraise;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getDriverSchoolId() { return driverSchoolId; }
        public void setDriverSchoolId(int driverSchoolId) { this.driverSchoolId = driverSchoolId; }
        public String getDriverSchoolName() { return driverSchoolName; }
        public void setDriverSchoolName(String driverSchoolName) { this.driverSchoolName = driverSchoolName; }
        public String getDriverLicenseText() { return driverLicenseText; }
        public void setDriverLicenseText(String driverLicenseText) { this.driverLicenseText = driverLicenseText; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCreatedTime() { return createdTime; }
        public void setCreatedTime(String createdTime) { this.createdTime = createdTime; }
        public Double getAppraise() { return appraise; }
        public void setAppraise(Double appraise) { this.appraise = appraise; }
        public String getReason() { return reason; }
        public void setReason(String reason) { this.reason = reason; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public String getStatusText() { return statusText; }
        public void setStatusText(String statusText) { this.statusText = statusText; }
        public int getIsAppraise() { return isAppraise; }
        public void setIsAppraise(int isAppraise) { this.isAppraise = isAppraise; }
    }
}
