/*
 * Holds one row of the question list: a short summary with category, content, status, expert and
 * asker names, image strings and a view count, but no answers and no level data. Fields are public
 * and mirrored by plain getters and setters with no checks, and toString joins them in
 * alphabetical order.
 */
package com.elnorex.SHMechanics.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答列表
 */

public class QuestionListAllRespPO {

    /**
     * Only this category value is kept, with no categoryName field beside it as Question has.
     */
    public String category;
    public String createTime;
    public String expertName;
    /**
     * Empty by default; setImages keeps whatever reference it is given, including null.
     */
    public List<String> images = new ArrayList<>();
    public String quesContent;
    /**
     * Primitive int, so it reads 0 when unset.
     */
    public int quesId;
    public String quesStatus;
    public String questionerPhoto;
    public String userName;
    /**
     * Reads 0 until set, since it is a primitive int.
     */
    public int viewNumber;

    public String getCategory() {
        return category;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExpertName() {
        return expertName;
    }

    public List<String> getImages() {
        return images;
    }

    public String getQuesContent() {
        return quesContent;
    }

    public int getQuesId() {
        return quesId;
    }

    public String getQuesStatus() {
        return quesStatus;
    }

    public String getQuestionerPhoto() {
        return questionerPhoto;
    }

    public String getUserName() {
        return userName;
    }

    public int getViewNumber() {
        return viewNumber;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setQuesContent(String quesContent) {
        this.quesContent = quesContent;
    }

    public void setQuesId(int quesId) {
        this.quesId = quesId;
    }

    public void setQuesStatus(String quesStatus) {
        this.quesStatus = quesStatus;
    }

    public void setQuestionerPhoto(String questionerPhoto) {
        this.questionerPhoto = questionerPhoto;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setViewNumber(int viewNumber) {
        this.viewNumber = viewNumber;
    }

    @Override
    public String toString() {
        // String fields are quoted and a null one prints as null. quesId, viewNumber and images
        // are printed without quotes.
        return "QuestionListAllRespPO{" +
                "category='" + category + '\'' +
                ", createTime='" + createTime + '\'' +
                ", expertName='" + expertName + '\'' +
                ", images=" + images +
                ", quesContent='" + quesContent + '\'' +
                ", quesId=" + quesId +
                ", quesStatus='" + quesStatus + '\'' +
                ", questionerPhoto='" + questionerPhoto + '\'' +
                ", userName='" + userName + '\'' +
                ", viewNumber=" + viewNumber +
                '}';
    }
}
