/*
 * Holds one school's full record as flat fields plus six lists of nested beans for ratings,
 * classes, coaches, files, grounds and service tags, each with a getter and setter. The record is
 * filled from outside and read back unchanged; no method here combines, sorts or checks the lists.
 * Every nested type implements Serializable, so the full record can be serialized when the list
 * instances can. Its ground bean has the same fields as GetTrainAroundResult.DataBean but is a
 * separate type.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** A driving school with its classes, coaches, grounds and pictures. */
public class GetSchoolDetailResult implements Serializable {
    public int id;
    public String schoolName;
    public String logoUrl;
    /**
     * grade and associationGrade are strings here, unlike the ints in GetSchoolDataResult entries,
     * so a numeric comparison needs parsing first, and a non-numeric string makes Integer.parseInt
     * throw NumberFormatException.
     */
    public String grade;
    public String associationGrade;
    /**
     * Int flag; unset it reads 0, with no range check.
     */
    public int isBooking;
    /**
     * Kept as a string, so leading zeros or a plus sign survive unchanged.
     */
    public String contactPersonTel;
    /**
     * The four count fields are ints defaulting to 0, so a missing count and a zero count look the
     * same.
     */
    public int carNum;
    public int driveOperCoachNumTo;
    public int theoryCoachNum;
    public int theoryOpeCoachNum;
    /**
     * Each list is null when never set; a null list and an empty list both hold no entries, but
     * only the empty one can be iterated without a null check.
     */
    public List<DriverSchoolAppraiseBean> driverSchoolAppraise;
    public List<DriverSchoolClassBean> driverSchoolClass;
    public List<DriverSchoolCoachBean> driverSchoolCoach;
    public List<DriverSchoolFileBean> driverSchoolFile;
    public List<DriverSchoolGroundBean> driverSchoolGround;
    public List<DriverSchoolServiceTagBean> driverSchoolServiceTag;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getSchoolName() { return schoolName; }
    public void setSchoolName(String schoolName) { this.schoolName = schoolName; }
    public String getLogoUrl() { return logoUrl; }
    public void setLogoUrl(String logoUrl) { this.logoUrl = logoUrl; }
    public String getGrade() { return grade; }
    public void setGrade(String grade) { this.grade = grade; }
    public String getAssociationGrade() { return associationGrade; }
    public void setAssociationGrade(String associationGrade) { this.associationGrade = associationGrade; }
    public int getIsBooking() { return isBooking; }
    public void setIsBooking(int isBooking) { this.isBooking = isBooking; }
    public String getContactPersonTel() { return contactPersonTel; }
    public void setContactPersonTel(String contactPersonTel) { this.contactPersonTel = contactPersonTel; }
    public int getCarNum() { return carNum; }
    public void setCarNum(int carNum) { this.carNum = carNum; }
    public int getDriveOperCoachNumTo() { return driveOperCoachNumTo; }
    public void setDriveOperCoachNumTo(int driveOperCoachNumTo) { this.driveOperCoachNumTo = driveOperCoachNumTo; }
    public int getTheoryCoachNum() { return theoryCoachNum; }
    public void setTheoryCoachNum(int theoryCoachNum) { this.theoryCoachNum = theoryCoachNum; }
    public int getTheoryOpeCoachNum() { return theoryOpeCoachNum; }
    public void setTheoryOpeCoachNum(int theoryOpeCoachNum) { this.theoryOpeCoachNum = theoryOpeCoachNum; }
    public List<DriverSchoolAppraiseBean> getDriverSchoolAppraise() { return driverSchoolAppraise; }
    public void setDriverSchoolAppraise(List<DriverSchoolAppraiseBean> driverSchoolAppraise) { this.driverSchoolAppraise = driverSchoolAppraise; }
    public List<DriverSchoolClassBean> getDriverSchoolClass() { return driverSchoolClass; }
    public void setDriverSchoolClass(List<DriverSchoolClassBean> driverSchoolClass) { this.driverSchoolClass = driverSchoolClass; }
    public List<DriverSchoolCoachBean> getDriverSchoolCoach() { return driverSchoolCoach; }
    public void setDriverSchoolCoach(List<DriverSchoolCoachBean> driverSchoolCoach) { this.driverSchoolCoach = driverSchoolCoach; }
    public List<DriverSchoolFileBean> getDriverSchoolFile() { return driverSchoolFile; }
    public void setDriverSchoolFile(List<DriverSchoolFileBean> driverSchoolFile) { this.driverSchoolFile = driverSchoolFile; }
    public List<DriverSchoolGroundBean> getDriverSchoolGround() { return driverSchoolGround; }
    public void setDriverSchoolGround(List<DriverSchoolGroundBean> driverSchoolGround) { this.driverSchoolGround = driverSchoolGround; }
    public List<DriverSchoolServiceTagBean> getDriverSchoolServiceTag() { return driverSchoolServiceTag; }
    public void setDriverSchoolServiceTag(List<DriverSchoolServiceTagBean> driverSchoolServiceTag) { this.driverSchoolServiceTag = driverSchoolServiceTag; }

    public static class DriverSchoolClassBean implements Serializable {
        public int id;
        public String name;
        /**
         * price and sellPrize are both strings; nothing here parses them or relates one to the
         * other, so any difference must be worked out by the caller after parsing.
         */
        public String price;
        public String sellPrize;
        public String picUrl;
        public String classDetail;
        public String driverLicenseText;
        /**
         * A list of separate description lines, kept apart from the single classDetail string.
         */
        public List<String> classDescTextList;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getSellPrize() { return sellPrize; }
        public void setSellPrize(String sellPrize) { this.sellPrize = sellPrize; }
        public String getPicUrl() { return picUrl; }
        public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
        public String getClassDetail() { return classDetail; }
        public void setClassDetail(String classDetail) { this.classDetail = classDetail; }
        public String getDriverLicenseText() { return driverLicenseText; }
        public void setDriverLicenseText(String driverLicenseText) { this.driverLicenseText = driverLicenseText; }
        public List<String> getClassDescTextList() { return classDescTextList; }
        public void setClassDescTextList(List<String> classDescTextList) { this.classDescTextList = classDescTextList; }
    }

    public static class DriverSchoolCoachBean implements Serializable {
        public String name;
        public String photoUrl;
        /**
         * An int with no unit set by this class; unset it reads 0.
         */
        public int teachDuration;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPhotoUrl() { return photoUrl; }
        public void setPhotoUrl(String photoUrl) { this.photoUrl = photoUrl; }
        public int getTeachDuration() { return teachDuration; }
        public void setTeachDuration(int teachDuration) { this.teachDuration = teachDuration; }
    }

    public static class DriverSchoolAppraiseBean implements Serializable {
        public String appraiseText;
        /**
         * The rating itself is a string beside its text in appraiseText, unlike the Double rating
         * in GetLearnDriveResult.
         */
        public String appraise;

        public String getAppraiseText() { return appraiseText; }
        public void setAppraiseText(String appraiseText) { this.appraiseText = appraiseText; }
        public String getAppraise() { return appraise; }
        public void setAppraise(String appraise) { this.appraise = appraise; }
    }

    public static class DriverSchoolFileBean implements Serializable {
        /**
         * An int code with no values defined here; unset it reads 0, and nothing ties it to what
         * url points at.
         */
        public int fileType;
        public String url;

        public int getFileType() { return fileType; }
        public void setFileType(int fileType) { this.fileType = fileType; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }

    /**
     * Same six fields as GetTrainAroundResult.DataBean but a separate class, so an object of one
     * can't be passed where the other is expected; values must be copied field by field.
     */
    public static class DriverSchoolGroundBean implements Serializable {
        public String groundName;
        public String groundAddress;
        public String groundPhotoUrl;
        public String trainingSubjectText;
        /**
         * Coordinates as doubles; an unset pair reads 0.0, 0.0, which is also a valid coordinate,
         * so zero can't mark a missing location.
         */
        public double latitude;
        public double longitude;

        public String getGroundName() { return groundName; }
        public void setGroundName(String groundName) { this.groundName = groundName; }
        public String getGroundAddress() { return groundAddress; }
        public void setGroundAddress(String groundAddress) { this.groundAddress = groundAddress; }
        public String getGroundPhotoUrl() { return groundPhotoUrl; }
        public void setGroundPhotoUrl(String groundPhotoUrl) { this.groundPhotoUrl = groundPhotoUrl; }
        public String getTrainingSubjectText() { return trainingSubjectText; }
        public void setTrainingSubjectText(String trainingSubjectText) { this.trainingSubjectText = trainingSubjectText; }
        public double getLatitude() { return latitude; }
        public void setLatitude(double latitude) { this.latitude = latitude; }
        public double getLongitude() { return longitude; }
        public void setLongitude(double longitude) { this.longitude = longitude; }
    }

    public static class DriverSchoolServiceTagBean implements Serializable {
        /**
         * A single text per tag; the list of these beans keeps the tags in the order they were
         * stored.
         */
        public String serviceTagText;

        public String getServiceTagText() { return serviceTagText; }
        public void setServiceTagText(String serviceTagText) { this.serviceTagText = serviceTagText; }
    }
}
