/*
 * Holds the full view of one question together with all of its replies as a list of AnswerBean,
 * whereas Question keeps only the latest reply. Fields are public and mirrored by getters and
 * setters, with no checks and no derived values. The creation time is a long here rather than a
 * string, and there is no status-name field, so moving data between the two question types needs
 * both differences handled explicitly.
 */
package com.elnorex.SHMechanics.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题详情
 */

public class QuestionDetail {
    //回复
    public List<AnswerBean> answer = new ArrayList<>();
    /**
     * Named answerCount here, not answerCounts as in Question. It is stored on its own and is not
     * recomputed from the size of the answer list.
     */
    public int answerCount;
    //问题类别
    public String category;
    //类别名
    public String categoryName;
    //提问时间
    public long createTime;
    //问题图片
    public List<String> images = new ArrayList<>();
    //问题内容
    public String quesContent;
    //问题id
    public int quesId;
    //问题状态
    public String quesStatus;
    //用户等级
    public int questionerLevel;
    //用户等级图标
    public String questionerLevelImage;
    //提问者头像
    public String questionerPhoto;
    //提问者名字
    public String userName;
    //查看次数
    public int viewNumber;
    /**
     * Boxed Boolean, so it has three states: null when never set, true and false. Unboxing it in a
     * condition while it is null throws a NullPointerException.
     */
    public Boolean questionIsadopt;

    /**
     * Returns the live list, so a caller that appends replies changes this object directly.
     */
    public List<AnswerBean> getAnswer() {
        return answer;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * A numeric timestamp whose unit this class does not fix; it reads 0 when unset.
     */
    public long getCreateTime() {
        return createTime;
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

    public Boolean getQuestionIsadopt() {
        return questionIsadopt;
    }

    public void setAnswer(List<AnswerBean> answer) {
        this.answer = answer;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Stores the given reference as it is, so passing null replaces the empty default list with
     * null.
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

    public void setQuestionIsadopt(Boolean questionIsadopt) {
        this.questionIsadopt = questionIsadopt;
    }

    @Override
    public String toString() {
        // The first fifteen fields are printed alphabetically and questionIsadopt is appended
        // last. createTime prints as a bare number and a null flag prints as null.
        return "QuestionDetail{" +
                "answer=" + answer +
                ", answerCount=" + answerCount +
                ", category='" + category + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", createTime=" + createTime +
                ", images=" + images +
                ", quesContent='" + quesContent + '\'' +
                ", quesId=" + quesId +
                ", quesStatus='" + quesStatus + '\'' +
                ", questionerLevel=" + questionerLevel +
                ", questionerLevelImage='" + questionerLevelImage + '\'' +
                ", questionerPhoto='" + questionerPhoto + '\'' +
                ", userName='" + userName + '\'' +
                ", viewNumber=" + viewNumber +
                ", questionIsadopt=" + questionIsadopt +
                '}';
    }
}
