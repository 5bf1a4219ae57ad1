/*
 * Holds two nullable Integer counts, applies and whosees. There is no toString override, so
 * printing it shows only the default class name and hash.
 */
package com.elnorex.SHMechanics.model.bean;

/**
 * 简历投递数量以及简历浏览数量
 */

public class ResumeViewCountBean {
    public Integer applies;
    public Integer whosees;

    public Integer getApplies() {
        return applies;
    }

    public Integer getWhosees() {
        return whosees;
    }

    public void setApplies(Integer applies) {
        this.applies = applies;
    }

    public void setWhosees(Integer whosees) {
        this.whosees = whosees;
    }
}
