/*
 * Exposes methods to page JavaScript through DSBridge for closing the hosting activity, reading
 * the selected or located city, starting login and reporting login state. Both login methods read
 * the stored "token" preference with "" as the default and treat a value equal to "" as logged
 * out.
 */
package com.seldenia.base.base;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.seldenia.base.bean.GetAreaResult;
import com.seldenia.base.manager.Infos;
import com.seldenia.base.util.SharedPreferencesUtils;

import wendu.dsbridge.DWebView;

public class JsMethods {
    private Context mContext;
    private DWebView mWebView;

    public JsMethods(Context context, DWebView webView) {
        mContext=context;
        mWebView=webView;
    }

    @JavascriptInterface
    public void webviewCloseAction(Object obj) {
        // 退出当前页面
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            // Guarding on isFinishing avoids calling finish again when the page closes twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }

    }

    @JavascriptInterface
    public String getCityInfo(Object obj){
        // The selected city is preferred, then the located one; with neither, the result is
        // {"areaName":"","areaCode":0}.
        GetAreaResult.DataBean city = Infos.getSelectCity();
        if(city == null){
            city = Infos.getLocationCity();
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("areaName", city == null?"":city.getAreaName());
        jsonObject.addProperty("areaCode", city == null?0:city.getAreaCode());
        return jsonObject.toString();
    }

    @JavascriptInterface
    public void webLoginAction(Object obj){
       Log.e("TAG","webLoginAction" + obj);
       Object token = SharedPreferencesUtils.getParam(mContext, "token", "");
       // Opens the login route only when no token is stored; with a token the call does nothing.
       if("".equals(token)) {
           ARouter.getInstance()
                   .build("/login/wechat")
                   .navigation();
       }
    }

    @JavascriptInterface
    public String getIsLoginState(Object obj){
        Object token = SharedPreferencesUtils.getParam(mContext, "token", "");
        // Returns the state as the string "0" or "1" rather than a boolean.
        if("".equals(token)) return "0";
        return "1";
    }

}
