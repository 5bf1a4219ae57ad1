/*
 * Holds two public static strings that are not final, so any code may reassign them.
 */
package com.seldenia.base.config;

public class BaiduConfig {
    public static String ApiKey = "YOUR_BAIDU_API_KEY";
    public static String SecretKey = "YOUR_BAIDU_SECRET_KEY";
}
