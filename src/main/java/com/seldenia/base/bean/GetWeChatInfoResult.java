package com.seldenia.base.bean;

import java.io.Serializable;

/** The code WeChat hands back after the user agreed to sign in. */
public class GetWeChatInfoResult implements Serializable {
    public String code;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
}
