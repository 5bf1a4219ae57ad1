/*
 * Pairs an on-site order id with a handling status string for sending. The id is an Integer, so
 * until setOnSiteOrderId is called the getter returns null, and unboxing that value to int throws
 * NullPointerException.
 */
package com.elnorex.SHMechanics.model.bean;

/**
 * 上门服务接受，拒绝传送类
 */
public class OnsiteOrderServiceHandleDataPO {

    /**
     * 上门服务单ID
     */
    public Integer onSiteOrderId;
    /**
     * 处理状态
     */
    public String status;


    public Integer getOnSiteOrderId() {
        return onSiteOrderId;
    }

    public String getStatus() {
        return status;
    }

    public void setOnSiteOrderId(Integer onSiteOrderId) {
        this.onSiteOrderId = onSiteOrderId;
    }

    /**
     * Stores the status text as given, without checking it against any set of allowed values.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "OnsiteOrderServiceHandleDataPO{" +
                "onSiteOrderId=" + onSiteOrderId +
                ", status='" + status + '\'' +
                '}';
    }
}
