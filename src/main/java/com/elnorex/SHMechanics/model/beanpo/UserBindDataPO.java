/*
 * Pairs a bound user id with a mobile number and a selection flag. All three are reachable both as
 * public fields and through accessors that read and write the same storage.
 */
package com.elnorex.SHMechanics.model.beanpo;

import java.io.Serializable;

public class UserBindDataPO implements Serializable {
    public int binduserid;
    public String mobile;
    /**
     * The isSelect flag is left out of toString, so two objects that print the same text can still
     * differ in selection.
     */
    public boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The setter is named setSelect while the getter and field are both isSelect; both touch the
     * same field.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return "UserBindDataPO{" +
                "binduserid=" + binduserid +
                ", mobile='" + mobile + '\'' +
                '}';
    }

    public int getBinduserid() {
        return binduserid;
    }

    public void setBinduserid(int binduserid) {
        this.binduserid = binduserid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
