/*
 * Holds one coupon record in eleven public fields: four boxed integers for the amount, the
 * corporation id, the record id and the user id, and seven strings for activity, category,
 * sequence, use time, corporation name, coupon and direction. Each field has a getter and a
 * setter, and toString lists all eleven. Nothing here validates, converts or links the values.
 */
package com.elnorex.SHMechanics.model.bean;

public class UserCouponDataPO {
    public String activity;


    /**
     * amount, corpId, id and userId are boxed Integers that stay null until set, so arithmetic or
     * unboxing on them without a null check throws NullPointerException.
     */
    public Integer amount;
    public String category;
    public Integer corpId;
    public Integer id;

    /**
     * seq and useTime are plain strings, so sorting by them compares text rather than numbers or
     * times; nothing here parses them.
     */
    public String seq;

    public String useTime;

    public Integer userId;
    public String corpName;
    public String coupon;

    /**
     * direction is declared after the other fields and its accessors come first in the class, but
     * it has no special role in the code.
     */
    public String direction;

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getDirection() {
        return direction;
    }

    public String getActivity() {
        return activity;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getCategory() {
        return category;
    }

    public Integer getCorpId() {
        return corpId;
    }

    public Integer getId() {
        return id;
    }

    public String getSeq() {
        return seq;
    }

    public String getUseTime() {
        return useTime;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCorpId(Integer corpId) {
        this.corpId = corpId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    /**
     * Fields print in declaration order with direction last. Strings are single-quoted and unset
     * ones print as null, so a record without seq shows seq='null'.
     */
    @Override
    public String toString() {
        return "UserCouponDataPO{" +
                "activity='" + activity + '\'' +
                ", amount=" + amount +
                ", category='" + category + '\'' +
                ", corpId=" + corpId +
                ", id=" + id +
                ", seq='" + seq + '\'' +
                ", useTime='" + useTime + '\'' +
                ", userId=" + userId +
                ", corpName='" + corpName + '\'' +
                ", coupon='" + coupon + '\'' +
                ", direction='" + direction + '\'' +
                '}';
    }
}
