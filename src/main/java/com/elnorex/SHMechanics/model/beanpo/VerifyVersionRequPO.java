/*
 * Pairs an app type String with an app version number, both set by the constructor. app_version is
 * an Integer and so may be null; toString prints it unquoted while app_type is quoted.
 */
package com.elnorex.SHMechanics.model.beanpo;

/**
 * 验证APP版本请求参数
 */

public class VerifyVersionRequPO {
    public String app_type;
    public Integer app_version;

    public VerifyVersionRequPO(String app_type, Integer app_version) {
        this.app_type = app_type;
        this.app_version = app_version;
    }

    @Override
    public String toString() {
        return "VerifyVersionRequPO{" +
                "app_type='" + app_type + '\'' +
                ", app_version=" + app_version +
                '}';
    }
}
