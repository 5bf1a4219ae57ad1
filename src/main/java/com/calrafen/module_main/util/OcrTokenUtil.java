/*
 * Requests an OCR access token from the OCR SDK using the configured API key and secret key. The
 * outcome is recorded in the static hasGotToken flag, which other code can read before using OCR
 * features. The token string itself is not kept here.
 */
package com.calrafen.module_main.util;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.seldenia.base.config.BaiduConfig;
import com.seldenia.base.util.LogUtil;

public class OcrTokenUtil {
    private static OcrTokenUtil instance;
    /**
     * Starts false and is set only by the asynchronous callbacks below, so it reads false until a
     * request succeeds.
     */
    public static boolean hasGotToken=false;
    /**
     * 使用单例模式。
     */
    public synchronized static OcrTokenUtil getInstance(){
        if (instance == null){
            instance = new OcrTokenUtil();
        }
        return instance;
    }

    public void initAccessTokenWithAkSk(Context mContext) {
        OCR.getInstance(mContext).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {

            @Override
            public void onResult(AccessToken accessToken) {
                String Tocken2 = accessToken.getAccessToken();
                hasGotToken = true;
                LogUtil.INSTANCE.e("AK，SK方式获取token成功");
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                hasGotToken = false;
                LogUtil.INSTANCE.e("AK，SK方式获取token失败"+error.getMessage());
            }
        }, mContext.getApplicationContext(), BaiduConfig.ApiKey, BaiduConfig.SecretKey);
    }
}
