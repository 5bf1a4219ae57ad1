/*
 * Holds one record in seven public fields: a corporation name, a department, an industry, a salary
 * range as two boxed integers, a post requirement and a time string. It has plain getters and
 * setters and a toString for logs. Nothing is checked, converted or derived.
 */
package com.elnorex.SHMechanics.model.bean;

public class ResumeWhoBean {
    public String getCorpName() {
        return corpName;
    }

    public String getDepartment() {
        return department;
    }

    public String getIndustry() {
        return industry;
    }

    /**
     * maxSalary and minSalary are boxed Integers and stay null until set, so unboxing either into
     * an int without a null check throws NullPointerException. No code keeps minSalary at or below
     * maxSalary.
     */
    public Integer getMaxSalary() {
        return maxSalary;
    }

    public Integer getMinSalary() {
        return minSalary;
    }

    public String getPostRequirement() {
        return postRequirement;
    }

    /**
     * time is a raw string and no date format is parsed or checked here.
     */
    public String getTime() {
        return time;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setMaxSalary(Integer maxSalary) {
        this.maxSalary = maxSalary;
    }

    public void setMinSalary(Integer minSalary) {
        this.minSalary = minSalary;
    }

    public void setPostRequirement(String postRequirement) {
        this.postRequirement = postRequirement;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String corpName;
    public String department;
    public String industry;
    public Integer maxSalary;
    public Integer minSalary;
    public String postRequirement;
    public String time;

    /**
     * String fields print in single quotes and an unset one prints as the word null, so a bean
     * with no corpName shows corpName='null'.
     */
    @Override
    public String toString() {
        return "ResumeWhoBean{" +
                "corpName='" + corpName + '\'' +
                ", department='" + department + '\'' +
                ", industry='" + industry + '\'' +
                ", maxSalary=" + maxSalary +
                ", minSalary=" + minSalary +
                ", postRequirement='" + postRequirement + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
