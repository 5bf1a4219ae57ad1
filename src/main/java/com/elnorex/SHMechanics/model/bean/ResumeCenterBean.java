/*
 * Summarizes one resume: its name, completion, job type, salary range, id and whether it is
 * public. Fields are boxed types or strings, with plain accessors and no checks.
 */
package com.elnorex.SHMechanics.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 简历中心
 */

public class ResumeCenterBean {
    /**
     * Stored as text, and this class neither interprets nor range-checks it.
     */
    public String completion;
    public String name;
    /**
     * public is a Java keyword and cannot name a field, so Gson's SerializedName maps the JSON key
     * public onto ispublic. Renaming the field is harmless, but changing this string stops the
     * value from being read.
     */
    @SerializedName("public")
    public Boolean ispublic;
    /**
     * Boxed Integer, so an unset id is null rather than 0.
     */
    public Integer id;
    public String jobType;
    public Integer maxSalary;
    public Integer minSalary;

    public String getCompletion() {
        return completion;
    }

    public String getName() {
        return name;
    }

    public Boolean getIspublic() {
        return ispublic;
    }

    public Integer getId() {
        return id;
    }

    public String getJobType() {
        return jobType;
    }

    public Integer getMaxSalary() {
        return maxSalary;
    }

    public Integer getMinSalary() {
        return minSalary;
    }

    public void setCompletion(String completion) {
        this.completion = completion;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIspublic(Boolean ispublic) {
        this.ispublic = ispublic;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public void setMaxSalary(Integer maxSalary) {
        this.maxSalary = maxSalary;
    }

    public void setMinSalary(Integer minSalary) {
        this.minSalary = minSalary;
    }

    @Override
    public String toString() {
        return "ResumeCenterBean{" +
                "completion='" + completion + '\'' +
                ", name='" + name + '\'' +
                ", ispublic=" + ispublic +
                ", id=" + id +
                ", jobType='" + jobType + '\'' +
                ", maxSalary=" + maxSalary +
                ", minSalary=" + minSalary +
                '}';
    }
}
