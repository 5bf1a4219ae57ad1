/*
 * Carries one company's figures in six public fields: an integer id, a name, a rate typed as
 * Number, two integer counts and a url string. It has getters, setters and a toString. No value is
 * checked or computed.
 */
package com.elnorex.SHMechanics.model.bean;

public class TalentServiceHomeRespPO {
    /**
     * The id and the two counts are boxed Integers that stay null until set, so unboxing them
     * without a check throws NullPointerException.
     */
    public Integer   companyId;
    public String    companyname;
    /**
     * handleResumeRate is the abstract Number, so it may hold an Integer, a Double or another
     * subclass. Read it with intValue or doubleValue rather than casting it to one concrete type,
     * which can throw ClassCastException.
     */
    public Number    handleResumeRate;
    public Integer   interviewEvaluateNumber;
    public Integer   onlinePostNumber;
    public String url;

    public Integer getCompanyId() {
        return companyId;
    }

    public String getCompanyname() {
        return companyname;
    }

    public Number getHandleResumeRate() {
        return handleResumeRate;
    }

    public Integer getInterviewEvaluateNumber() {
        return interviewEvaluateNumber;
    }

    public Integer getOnlinePostNumber() {
        return onlinePostNumber;
    }

    public String getUrl() {
        return url;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setHandleResumeRate(Number handleResumeRate) {
        this.handleResumeRate = handleResumeRate;
    }

    public void setInterviewEvaluateNumber(Integer interviewEvaluateNumber) {
        this.interviewEvaluateNumber = interviewEvaluateNumber;
    }

    public void setOnlinePostNumber(Integer onlinePostNumber) {
        this.onlinePostNumber = onlinePostNumber;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Only the two string fields are quoted. The Number prints through its own toString, so a
     * Double of 0.5 shows as handleResumeRate=0.5.
     */
    @Override
    public String toString() {
        return "TalentServiceHomeRespPO{" +
                "companyId=" + companyId +
                ", companyname='" + companyname + '\'' +
                ", handleResumeRate=" + handleResumeRate +
                ", interviewEvaluateNumber=" + interviewEvaluateNumber +
                ", onlinePostNumber=" + onlinePostNumber +
                ", url='" + url + '\'' +
                '}';
    }
}
