/*
 * Describes one moving company in full. Scalar fields hold its identity, contact details, rating
 * and map position, and text fields hold its summary, process and scope. Four lists of nested
 * beans hold its media files, ratings, car types and price items. The class is a plain
 * Serializable holder whose accessors only read or write the public fields, with no checks or
 * conversions. Every nested bean is Serializable as well, so the whole detail, lists included, can
 * go through Java serialization as long as the list implementations used are serializable.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** A moving company with its prices, cars and ratings. */
public class MovingCompanyDetailResults implements Serializable {
    public int companyId;
    public String name;
    public String tel;
    public String address;
    /**
     * Stored as a plain int; this type places no range on grade or score and does not relate the
     * two.
     */
    public int grade;
    public int score;
    /**
     * An int flag rather than a boolean; no value is given a meaning here.
     */
    public int isService;
    /**
     * Latitude and longitude read 0.0 when unset, which is itself a valid point, so an unset
     * position cannot be told from one at 0, 0 by value alone.
     */
    public double latitude;
    public double longitude;
    public String companySummary;
    public String serviceProcess;
    public String serviceScope;
    /**
     * Each list is null until set; nothing here replaces null with an empty list, so callers must
     * tell the two apart.
     */
    public List<FileListBean> fileList;
    public List<AppraiseListBean> appraiseList;
    public List<CarTypeListBean> carTypeList;
    public List<StandardListBean> standardList;

    public int getCompanyId() { return companyId; }
    public void setCompanyId(int companyId) { this.companyId = companyId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public int getGrade() { return grade; }
    public void setGrade(int grade) { this.grade = grade; }
    public int getScore() { return score; }
    public void setScore(int score) { this.score = score; }
    public int getIsService() { return isService; }
    public void setIsService(int isService) { this.isService = isService; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getCompanySummary() { return companySummary; }
    public void setCompanySummary(String companySummary) { this.companySummary = companySummary; }
    public String getServiceProcess() { return serviceProcess; }
    public void setServiceProcess(String serviceProcess) { this.serviceProcess = serviceProcess; }
    public String getServiceScope() { return serviceScope; }
    public void setServiceScope(String serviceScope) { this.serviceScope = serviceScope; }
    /**
     * Returns the stored list itself, so changes made through the returned reference show up in
     * this object.
     */
    public List<FileListBean> getFileList() { return fileList; }
    public void setFileList(List<FileListBean> fileList) { this.fileList = fileList; }
    public List<AppraiseListBean> getAppraiseList() { return appraiseList; }
    public void setAppraiseList(List<AppraiseListBean> appraiseList) { this.appraiseList = appraiseList; }
    public List<CarTypeListBean> getCarTypeList() { return carTypeList; }
    public void setCarTypeList(List<CarTypeListBean> carTypeList) { this.carTypeList = carTypeList; }
    public List<StandardListBean> getStandardList() { return standardList; }
    public void setStandardList(List<StandardListBean> standardList) { this.standardList = standardList; }

    public static class FileListBean implements Serializable {
        public String url;
        /**
         * An int code for the file's kind; the values are not interpreted in this class.
         */
        public int fileType;

        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public int getFileType() { return fileType; }
        public void setFileType(int fileType) { this.fileType = fileType; }
    }

    public static class AppraiseListBean implements Serializable {
        public String appraise;
        public int grade;

        public String getAppraise() { return appraise; }
        public void setAppraise(String appraise) { this.appraise = appraise; }
        public int getGrade() { return grade; }
        public void setGrade(int grade) { this.grade = grade; }
    }

    public static class CarTypeListBean implements Serializable {
        public int type;
        public String carryingCapacity;
        public String carLength;
        /**
         * Price, like carryingCapacity and carLength, is held as a string, so any arithmetic needs
         * the caller to parse it first.
         */
        public String price;

        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public String getCarryingCapacity() { return carryingCapacity; }
        public void setCarryingCapacity(String carryingCapacity) { this.carryingCapacity = carryingCapacity; }
        public String getCarLength() { return carLength; }
        public void setCarLength(String carLength) { this.carLength = carLength; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
    }

    public static class StandardListBean implements Serializable {
        public String projectName;
        public String remark;

        public String getProjectName() { return projectName; }
        public void setProjectName(String projectName) { this.projectName = projectName; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
    }
}
