/*
 * Holds one question as a mutable record with public fields mirrored by plain getters and setters,
 * so both paths read and write the same state. The latest reply is a single AnswerBean, the images
 * are a list of strings, and the creation time is kept as a string. No method validates or derives
 * anything, and toString only joins the current values.
 */
package com.elnorex.SHMechanics.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答 列表和详情
 */

public class Question {
    //提问者信息
    public String questionerPhoto;
    public String userName;
    //提问者等级
    public int questionerLevel;
    /**
     * Stored apart from questionerLevel, and nothing keeps the level number and this image string
     * in step, so a caller who changes one must set the other as well.
     */
    public String questionerLevelImage;
    public String createTime;
    /**
     * Primitive int, so an unset count reads as 0 and looks the same as a real zero.
     */
    public int viewNumber;
    //问题详情
    public String quesContent;
    public int quesId;
    /**
     * Stored apart from answer, so setting a latest reply does not change this count, and a count
     * above zero does not mean answer is set.
     */
    public int answerCounts;
    //问题状态
    public String quesStatus;
    //状态名
    public String quesStatusName;
    //最新回复
    public AnswerBean answer;

    /**
     * Starts as an empty ArrayList, so a new instance returns an empty list rather than null;
     * setImages can still replace it with null.
     */
    public List<String> images = new ArrayList<>();

    //问题的类别
    public String category;
    public String categoryName;

    public AnswerBean getAnswer() {
        return answer;
    }

    public int getAnswerCounts() {
        return answerCounts;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getImages() {
        // Returns the stored list itself, so adding to the result changes this question's images.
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

    public String getQuesStatusName() {
        return quesStatusName;
    }

    public int getQuestionerLevel() {
        return questionerLevel;
    }

    public String getQuestionerLevelImage() {
        return questionerLevelImage;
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

    public void setAnswer(AnswerBean answer) {
        this.answer = answer;
    }

    public void setAnswerCounts(int answerCounts) {
        this.answerCounts = answerCounts;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Keeps the caller's reference without copying it, so later edits by the caller show here.
     */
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

    public void setQuesStatusName(String quesStatusName) {
        this.quesStatusName = quesStatusName;
    }

    public void setQuestionerLevel(int questionerLevel) {
        this.questionerLevel = questionerLevel;
    }

    public void setQuestionerLevelImage(String questionerLevelImage) {
        this.questionerLevelImage = questionerLevelImage;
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
        // Fields appear in alphabetical order rather than declaration order. String values are
        // wrapped in single quotes, while numbers and the list are not, and answer is rendered by
        // AnswerBean's own toString.
        return "Question{" +
                "answer=" + answer +
                ", answerCounts=" + answerCounts +
                ", category='" + category + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", images=" + images +
                ", quesContent='" + quesContent + '\'' +
                ", quesId=" + quesId +
                ", quesStatus='" + quesStatus + '\'' +
                ", quesStatusName='" + quesStatusName + '\'' +
                ", questionerLevel=" + questionerLevel +
                ", questionerLevelImage='" + questionerLevelImage + '\'' +
                ", questionerPhoto='" + questionerPhoto + '\'' +
                ", userName='" + userName + '\'' +
                ", viewNumber=" + viewNumber +
                '}';
    }
}
