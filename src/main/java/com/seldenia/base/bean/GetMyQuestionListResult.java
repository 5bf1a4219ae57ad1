/*
 * Holds one page of question records: data carries the entries and pageIndex the page number that
 * came with them. Each DataBean has question text, answer text, rating values and a nested list of
 * CarQuestionImagesBean, each wrapping one image URL. All types implement Serializable, so the
 * nested images travel with their record. Nothing here computes or validates a value.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** The user's car questions with their answers. */
public class GetMyQuestionListResult implements Serializable {
    public List<DataBean> data;
    /**
     * Plain int, so a response without it reads as 0; nothing here ties it to the size of data.
     */
    public int pageIndex;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }
    public int getPageIndex() { return pageIndex; }
    public void setPageIndex(int pageIndex) { this.pageIndex = pageIndex; }

    public static class DataBean implements Serializable {
        public int status;
        public String questionTypeText;
        public String questionDesc;
        public String brandCarType;
        public String createdTime;
        public String solutionDesc;
        public String respondMemberNickName;
        public String maintainShopName;
        /**
         * isAppraise and carQAppraiseGrade are ints with no range check; an unset grade reads 0,
         * the same as a stored 0, so the two cases can't be told apart here.
         */
        public int isAppraise;
        public int carQAppraiseGrade;
        /**
         * Free text kept beside the numeric grade; either may be set without the other.
         */
        public String carQAppraiseOtherReason;
        /**
         * A list of wrappers rather than a List<String>, so each image URL sits inside a
         * CarQuestionImagesBean and is read with getImageUrl(); a null list means none was stored,
         * which differs from an empty list.
         */
        public List<CarQuestionImagesBean> carQuestionImages;

        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public String getQuestionTypeText() { return questionTypeText; }
        public void setQuestionTypeText(String questionTypeText) { this.questionTypeText = questionTypeText; }
        public String getQuestionDesc() { return questionDesc; }
        public void setQuestionDesc(String questionDesc) { this.questionDesc = questionDesc; }
        public String getBrandCarType() { return brandCarType; }
        public void setBrandCarType(String brandCarType) { this.brandCarType = brandCarType; }
        public String getCreatedTime() { return createdTime; }
        public void setCreatedTime(String createdTime) { this.createdTime = createdTime; }
        public String getSolutionDesc() { return solutionDesc; }
        public void setSolutionDesc(String solutionDesc) { this.solutionDesc = solutionDesc; }
        public String getRespondMemberNickName() { return respondMemberNickName; }
        public void setRespondMemberNickName(String respondMemberNickName) { this.respondMemberNickName = respondMemberNickName; }
        public String getMaintainShopName() { return maintainShopName; }
        public void setMaintainShopName(String maintainShopName) { this.maintainShopName = maintainShopName; }
        public int getIsAppraise() { return isAppraise; }
        public void setIsAppraise(int isAppraise) { this.isAppraise = isAppraise; }
        public int getCarQAppraiseGrade() { return carQAppraiseGrade; }
        public void setCarQAppraiseGrade(int carQAppraiseGrade) { this.carQAppraiseGrade = carQAppraiseGrade; }
        public String getCarQAppraiseOtherReason() { return carQAppraiseOtherReason; }
        public void setCarQAppraiseOtherReason(String carQAppraiseOtherReason) { this.carQAppraiseOtherReason = carQAppraiseOtherReason; }
        public List<CarQuestionImagesBean> getCarQuestionImages() { return carQuestionImages; }
        public void setCarQuestionImages(List<CarQuestionImagesBean> carQuestionImages) { this.carQuestionImages = carQuestionImages; }

        public static class CarQuestionImagesBean implements Serializable {
            public String imageUrl;

            public String getImageUrl() { return imageUrl; }
            public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        }
    }
}
