/*
 * Carries a captcha picture together with its token. The public fields and the getter and setter
 * pairs act on the same two values, so either route reads and writes the same state.
 */
package com.elnorex.SHMechanics.model.bean;

/**
 * 类的用途: 图片验证码
 */

public class ImageCaptcha  {
    public String image;//验证码图片
    public String imageToken;//验证码唯一码

    public String getImage() {
        return image;
    }

    public String getImageToken() {
        return imageToken;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageToken(String imageToken) {
        this.imageToken = imageToken;
    }

    @Override
    public String toString() {
        return "ImageCaptcha{" +
                "image='" + image + '\'' +
                ", imageToken='" + imageToken + '\'' +
                '}';
    }
}
