package com.elnorex.SHMechanics.model.beanpo;

/**
 * Asks for an SMS code of a type to a phone, proven by the image captcha's id and text.
 */
public class smscaptchaPO {
    public String type;
    public String telphone;
    public String systemToken;
    public String captchaId;
    public String captchaCode;

    public smscaptchaPO(String type, String telphone, String systemToken, String captchaId, String captchaCode) {
        this.type = type;
        this.telphone = telphone;
        this.systemToken = systemToken;
        this.captchaId = captchaId;
        this.captchaCode = captchaCode;
    }
}
