/*
 * Holds one list of rating entries plus a total count. Each DataDTO holds the rater's name and
 * picture, an int grade, text, a source label, a long creation time, picture URLs and a list of
 * AppraiseItems with per-item Float grades. No method computes anything, such as averaging the
 * item grades into the overall one.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** Ratings of a maintenance shop. */
public class MaintainAppraiseData implements Serializable {
    public List<DataDTO> data;
    /** How many ratings the shop has in all pages. */
    public Integer total;

    public List<DataDTO> getData() { return data; }
    /**
     * There is no setTotal, so other code can change total only through the public field.
     */
    public Integer getTotal() { return total; }
    public void setData(List<DataDTO> data) { this.data = data; }

    public static class DataDTO implements Serializable {
        public String nickname;
        public String headImageUrl;
        /**
         * Whole-number grade, while each AppraiseItems grade is a Float, so mixing the two needs a
         * conversion.
         */
        public int grade;
        public String description;
        public String otherReason;
        public String sourceText;
        /**
         * A long here, unlike the String createdTime in the other beans, so the caller formats it;
         * unset it reads 0.
         */
        public long createdTime;
        public List<String> imgList;
        public List<AppraiseItems> appraiseItems;

        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getHeadImageUrl() { return headImageUrl; }
        public void setHeadImageUrl(String headImageUrl) { this.headImageUrl = headImageUrl; }
        public int getGrade() { return grade; }
        public void setGrade(int grade) { this.grade = grade; }
        public String getDescription() { return description; }
        public void setDescription(String description) { this.description = description; }
        public String getOtherReason() { return otherReason; }
        public void setOtherReason(String otherReason) { this.otherReason = otherReason; }
        public String getSourceText() { return sourceText; }
        public void setSourceText(String sourceText) { this.sourceText = sourceText; }
        public long getCreatedTime() { return createdTime; }
        public void setCreatedTime(long createdTime) { this.createdTime = createdTime; }
        public List<String> getImgList() { return imgList; }
        public void setImgList(List<String> imgList) { this.imgList = imgList; }
        public List<AppraiseItems> getAppraiseItems() { return appraiseItems; }
        public void setAppraiseItems(List<AppraiseItems> appraiseItems) { this.appraiseItems = appraiseItems; }

        public static class AppraiseItems implements Serializable {
            public String appraiseName;
            public Float grade;

            public String getAppraiseName() { return appraiseName; }
            public void setAppraiseName(String appraiseName) { this.appraiseName = appraiseName; }
            public Float getGrade() { return grade; }
            public void setGrade(Float grade) { this.grade = grade; }
        }
    }
}
