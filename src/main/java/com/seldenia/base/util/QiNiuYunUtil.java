/*
 * Lazily builds one Qiniu upload configuration and one UploadManager in static fields, and hands
 * the same manager to every later caller of getQiNiuYun.
 */
package com.seldenia.base.util;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

public class QiNiuYunUtil {

    private static QiNiuYunUtil instance;

    public static synchronized QiNiuYunUtil getInstance() {
        if (instance == null) {
            instance = new QiNiuYunUtil();
        }
        return instance;
    }


    private static Configuration config;
    private static UploadManager uploadManager;

    public static UploadManager getQiNiuYun() {

        if (config == null) {
            Configuration.Builder builder = new Configuration.Builder()
                    .connectTimeout(10)
                    .responseTimeout(60);
            // The setting server.upload points uploads at another host than the cloud's.
            String host = System.getProperty("server.upload");
            if (host != null) {
                builder.zone(new FixedZone(new String[]{host.replaceFirst("^https?://", "").replaceFirst("/$", "")})).useHttps(false);
            }
            config = builder.build();
        }

        if (uploadManager == null)
            uploadManager = new UploadManager(config);


        return uploadManager;
    }


}
