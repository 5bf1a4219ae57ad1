package com.seldenia.base.config;

/**
 * 说明：定义的客户端和H5交互色值
 */
public class H5ColorConfig {

    /**
     * 卡片式轮播图
     */
    public static int carEncyclopedia = 10001;

    /**
     * banner
     */
    public static int banner = 10002;

}
