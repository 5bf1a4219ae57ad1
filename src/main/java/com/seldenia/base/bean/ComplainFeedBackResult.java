/*
 * Holds one page of complaint or feedback records: the paging counters plus a list of DataBean
 * entries. Each entry carries a record's id, type and status codes with their display texts, the
 * description, reasons, deal result and rating fields. The class only stores what its setters
 * receive, so every field keeps its Java default until it is set.
 */
package com.seldenia.base.bean;

import java.util.List;

public class ComplainFeedBackResult {

    /**
     * The paging counters are plain ints that start at 0, and nothing here checks that pageIndex
     * stays within pageCount or that total agrees with the list size.
     */
    private int pageSize;
    private int pageIndex;
    private int total;
    private int pageCount;


    /**
     * Stays null until setData is called, so callers iterating getData must handle a null list as
     * well as an empty one.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so entries can be created without an enclosing page object.
     */
    public static class DataBean {



        private int id;
        private String statusText;
        private String createdTime;
        private String problemDescription;
        /**
         * Typed as Object, so it holds whatever was assigned, and callers must check its runtime
         * type before treating it as a date or text.
         */
        private Object dealTime;
        private String respondent;
        /**
         * Kept as an int flag rather than a boolean, and the meaning of its values is not defined
         * here, which also holds for isAnonymous and needShowDeal.
         */
        private int isSatisfied;
        /**
         * Starts at 0.0 when unset, so an unset score cannot be told apart from a real zero.
         */
        private float score;
        //是否已评价
        private int isAppraise;
        //投诉原因
        private String reason;

        //建议类型文字
        private String typeText;

        //其他原因
        private String otherReason;
        /**
         * type and status are numeric codes stored next to typeText and statusText. Nothing keeps
         * each pair in step, so changing a code leaves its text unchanged.
         */
        private int type;
        private int status;
        //处理结果文字
        private String dealResult;
        private int isAnonymous;
        private int needShowDeal;


        public String getCreatedTime() {
            return createdTime;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusText() {
            return statusText;
        }

        public String getOtherReason() {
            return otherReason;
        }

        public String getReason() {
            return reason;
        }

        public String getTypeText() {
            return typeText;
        }

        public float getScore() {
            return score;
        }


        public String getDealResult() {
            return dealResult;
        }

        public int getIsSatisfied() {
            return isSatisfied;
        }


        public int getId() {
            return id;
        }

        public int getNeedShowDeal() {
            return needShowDeal;
        }

        /**
         * Reads a field declared further down. Field position in the class has no effect in Java.
         */
        public int getQuestionCategory() {
            return questionCategory;
        }

        public int getType() {
            return type;
        }

        public String getProblemDescription() {
            return problemDescription;

        }

        public String getQuestionCategoryText() {
            return questionCategoryText;
        }

        public Object getDealTime() {
            return dealTime;
        }

        public String getRespondent() {
            return respondent;
        }
        public int getIsAnonymous() {
            return isAnonymous;

        }

        public int getIsAppraise() {
            return isAppraise;
        }

        private String questionCategoryText;
        private int questionCategory;



        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setDealResult(String dealResult) {
            this.dealResult = dealResult;
        }

        public void setDealTime(Object dealTime) {
            this.dealTime = dealTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsAnonymous(int isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public void setIsAppraise(int isAppraise) {
            this.isAppraise = isAppraise;
        }

        public void setIsSatisfied(int isSatisfied) {
            this.isSatisfied = isSatisfied;
        }

        public void setNeedShowDeal(int needShowDeal) {
            this.needShowDeal = needShowDeal;
        }

        public void setOtherReason(String otherReason) {
            this.otherReason = otherReason;
        }

        public void setProblemDescription(String problemDescription) {
            this.problemDescription = problemDescription;
        }

        public void setQuestionCategory(int questionCategory) {
            this.questionCategory = questionCategory;
        }

        public void setQuestionCategoryText(String questionCategoryText) {
            this.questionCategoryText = questionCategoryText;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setRespondent(String respondent) {
            this.respondent = respondent;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeText(String typeText) {
            this.typeText = typeText;
        }
    }
}
