/*
 * Records one job application: when it was sent, the company and post, the post's requirements, a
 * salary range and a read flag. Every value is a boxed type or a string, so any of them can be
 * null when not provided, and toString prints those as null.
 */
package com.elnorex.SHMechanics.model.bean;

/**
 * 简历投递状态
 */

public class ResumeApplyBean {
    /**
     * Kept as text, and this class does no date parsing.
     */
    public String applyTime;
    public String corpName;
    /**
     * Boxed Boolean with three states, null, true and false; unboxing it while it is null throws a
     * NullPointerException.
     */
    public Boolean idRead;
    /**
     * Nothing here checks that maxSalary is not below minSalary. The two bounds are set
     * independently and either can be null.
     */
    public Integer maxSalary;
    public Integer minSalary;
    public String postName;
    public String postRequirement;

    public String getApplyTime() {
        return applyTime;
    }

    public String getCorpName() {
        return corpName;
    }

    public Boolean getIdRead() {
        return idRead;
    }

    public Integer getMaxSalary() {
        return maxSalary;
    }

    public Integer getMinSalary() {
        return minSalary;
    }

    public String getPostName() {
        return postName;
    }

    public String getPostRequirement() {
        return postRequirement;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public void setIdRead(Boolean idRead) {
        this.idRead = idRead;
    }

    public void setMaxSalary(Integer maxSalary) {
        this.maxSalary = maxSalary;
    }

    public void setMinSalary(Integer minSalary) {
        this.minSalary = minSalary;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setPostRequirement(String postRequirement) {
        this.postRequirement = postRequirement;
    }

    @Override
    public String toString() {
        return "ResumeApplyBean{" +
                "applyTime='" + applyTime + '\'' +
                ", corpName='" + corpName + '\'' +
                ", idRead=" + idRead +
                ", maxSalary=" + maxSalary +
                ", minSalary=" + minSalary +
                ", postName='" + postName + '\'' +
                ", postRequirement='" + postRequirement + '\'' +
                '}';
    }
}
