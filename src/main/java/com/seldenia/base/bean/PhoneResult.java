package com.seldenia.base.bean;

import java.io.Serializable;

/** A number a web page asks to call. */
public class PhoneResult implements Serializable {
    public String phone;

    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
}
