/*
 * Holds one published information item with its type, publish state, timestamps, title, photo and
 * content. All fields are public and are also exposed through plain getters and setters, so both
 * access paths share the same state. Field names double as JSON keys because there are no
 * annotations.
 */
package com.elnorex.SHMechanics.model.bean;

public class Industry  {


    public String code;
    public String status;
    /**
     * infoId is a primitive int, so a missing key leaves 0.
     */
    public int infoId;
    public String infoType;
    public String typeName;
    public String creator;
    public String dataFrom;
    /**
     * createTime, updateTime and publishTime are longs, so a missing key leaves 0 rather than
     * null, and a text date in the JSON fails to parse.
     */
    public long createTime;
    public long updateTime;
    public String createUser;
    public String publishStatus;
    public String publishStatusName;
    public long publishTime;
    /**
     * importantFlag is kept as a String rather than a boolean, so any check on it compares text.
     */
    public String importantFlag;
    public String photo;
    public String title;
    public String content;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public int getInfoId() {
        return infoId;
    }

    public String getInfoType() {
        return infoType;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getCreator() {
        return creator;
    }

    public String getDataFrom() {
        return dataFrom;
    }

    /**
     * Returns the raw long exactly as stored; no date conversion happens here.
     */
    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public String getPublishStatusName() {
        return publishStatusName;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getImportantFlag() {
        return importantFlag;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Setters only assign and do no validation, so null or empty text is stored as given.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDataFrom(String dataFrom) {
        this.dataFrom = dataFrom;
    }

    /**
     * Accepts any long, including negative values, without checking it.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public void setPublishStatusName(String publishStatusName) {
        this.publishStatusName = publishStatusName;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setImportantFlag(String importantFlag) {
        this.importantFlag = importantFlag;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Includes content in full, so a long body produces an equally long log line.
        return "Industry{" +
                "code='" + code + '\'' +
                ", status='" + status + '\'' +
                ", infoId=" + infoId +
                ", infoType='" + infoType + '\'' +
                ", typeName='" + typeName + '\'' +
                ", creator='" + creator + '\'' +
                ", dataFrom='" + dataFrom + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", createUser='" + createUser + '\'' +
                ", publishStatus='" + publishStatus + '\'' +
                ", publishStatusName='" + publishStatusName + '\'' +
                ", publishTime=" + publishTime +
                ", importantFlag='" + importantFlag + '\'' +
                ", photo='" + photo + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
