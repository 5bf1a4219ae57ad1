/*
 * Lazily builds one shared AipOcr client from the three constants below, using double-checked
 * locking so concurrent callers of getInstance get the same instance.
 */
package com.calrafen.module_main.util;

import com.baidu.aip.ocr.AipOcr;

public class Sample {

    // 设置APPID/AK/SK
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String API_KEY = "YOUR_API_KEY";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";


    /**
     * volatile, so a thread that reads a non-null client also sees it fully constructed.
     */
    private static volatile AipOcr client = null;

    public static AipOcr getInstance(){

        if (client==null){
            synchronized (Sample.class){
                if (client==null){
                    client = new AipOcr(APP_ID,API_KEY,SECRET_KEY);
                }
            }
        }
        return client;
    }

}
