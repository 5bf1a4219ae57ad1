/*
 * Holds two order tallies, waiting-to-sign and abnormal, as ints that read 0 until set; no range
 * check stops a negative value being stored.
 */
package com.valtafen.etclibrary.entity;

public class OrderCounts {
    private int orderWaitingSignNum;
    private int orderAbnormalNum;

    public int getOrderWaitingSignNum() {
        return orderWaitingSignNum;
    }

    public void setOrderWaitingSignNum(int orderWaitingSignNum) {
        this.orderWaitingSignNum = orderWaitingSignNum;
    }

    public int getOrderAbnormalNum() {
        return orderAbnormalNum;
    }

    public void setOrderAbnormalNum(int orderAbnormalNum) {
        this.orderAbnormalNum = orderAbnormalNum;
    }
}
