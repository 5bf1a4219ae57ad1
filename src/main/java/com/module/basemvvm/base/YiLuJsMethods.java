/*
 * Gives a dsbridge DWebView page a second JavaScript bridge with these calls: close the page,
 * block the back key, open the camera, jump to WeChat mini programs, other apps and in-app pages,
 * run generic app actions, store a Referer header, keep a cached string and query user and login
 * state. As in the first bridge, services are looked up from ServiceManager at call time and
 * mContext is the host that gets finished or receives control calls. Some methods answer with a
 * return value; others run "javascript:" URLs in mWebView that call a function named by the page,
 * or push results through dsbridge's callHandler. The public header map is the only state changed
 * after construction.
 */
package com.module.basemvvm.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.base.component.service.ServiceManager;
import com.base.component.service.interfaces.IAccountService;
import com.base.component.service.interfaces.ICacheService;
import com.base.component.service.interfaces.IH5JSService;
import com.base.component.service.interfaces.ILocationService;
import com.base.component.service.interfaces.IWeChatService;
import com.base.component.service.interfaces.routes.IAppRouteService;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.seldenia.base.util.GsonUtil;
import com.module.basemvvm.ui.YILUWebViewActivity;
import com.module.basemvvm.widget.ExWebView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import wendu.dsbridge.DWebView;

public class YiLuJsMethods {
    private Context mContext;
    private DWebView mWebView;
    private View mRootView;
    /**
     * Holds at most one entry, "Referer", which setReferer writes or clears.
     */
    public Map<String,String> header = new HashMap<String,String>();


    public YiLuJsMethods(Context mContext, DWebView mWebView, View mRootView) {

        this.mContext = mContext;
        this.mWebView = mWebView;
        this.mRootView = mRootView;
    }

    /**
     * 获取前端传递参数
     */
    @JavascriptInterface
    public String getParam() {
        // Only logs, and always returns null to the page.
        LogUtils.d("getParam");
        return null;
    }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void closeWindowsCsh() {
        LogUtils.d("closeWindowsCsh");
        if (mContext instanceof Activity ) {
            Activity activity = (Activity) mContext;
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 禁止返回键在网页中生效
     */
    @JavascriptInterface
    public void disableBackCsh(boolean z){
        LogUtils.d("disableBackCsh",z);
        // Only the first matching target gets the flag, checked in this order: a
        // BaseWebViewActivity host, then an ExWebView view, then a YILUWebViewActivity host; any
        // other setup ignores the call.
        if (mContext instanceof BaseWebViewActivity){
            ((BaseWebViewActivity) mContext).disableBack(z);
        }else if(mWebView instanceof ExWebView) {
            ((ExWebView) mWebView).disableBack(z);
        }else if (mContext instanceof YILUWebViewActivity){
            ((YILUWebViewActivity) mContext).disableBack(z);
        }
    }

    @JavascriptInterface
    public void timePhotoClickCsh(){
        LogUtils.d("timePhotoClickCsh");
        // A BaseWebViewActivity host asks for "image" permissions, a YILUWebViewActivity host
        // takes a face picture, and any other host does nothing.
        if (mContext instanceof BaseWebViewActivity){
            ((BaseWebViewActivity) mContext).requestPermissions("image");
        }else if(mContext instanceof YILUWebViewActivity){
            ((YILUWebViewActivity) mContext).takeFacePicture();
        }
    }

    /**
     * 使用相机
     */
    @JavascriptInterface
    public void timePhotoClick(){
        // Alias that the page can call under this name.
        timePhotoClickCsh();
    }

    /**
     * 使用相机
     */
    @JavascriptInterface
    public void StartPhoto(){
        // Second alias for the same camera path.
        timePhotoClickCsh();
    }


    /**
     * yilu 跳转小程序
     */
    @JavascriptInterface
    public void shJumpToMinApp(String params) {
        // A null argument shows a "missing parameter" toast and stops before any parsing.
        if (params == null) {
            ToastUtils.showShort("参数缺失");
            return;
        }
        try {
            Type typeOfT = new TypeToken<Map<String, Object>>() {
            }.getType();
            // Reads userName and path as strings and miniprogramType as a number, e.g.
            // {"miniprogramType":2} is parsed as 2.0 and passed on as 2, while a missing or
            // non-numeric type is passed as null.
            Map<String, Object> map = GsonUtils.fromJson(params, typeOfT);
            IWeChatService wXService = ServiceManager.getInstant().WeChatService;
            //只支持微信
            if (wXService != null) {
                // Gson 将 JSON 数字解析为 Double
                Object miniprogramType = map.get("miniprogramType");
                wXService.jumpToMiniProgram((String) map.get("userName"), (String) map.get("path"),
                        miniprogramType instanceof Number ? (Integer) ((Number) miniprogramType).intValue() : null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as malformed JSON or a non-string userName hitting the cast, ends
            // in an "incorrect parameter" toast.
            ToastUtils.showShort("参数不正确");
        }
    }

    /**
     * yilu jumpToApp
     */
    @JavascriptInterface
    public void  shJumpToApp(String params) {
        if (params == null) {
            ToastUtils.showShort("参数缺失");
            return;
        }
        // Starts as an empty map so the catch block below can read it; ActivityNotFoundException
        // can only come from startActivity, which runs after parsing.
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            Type typeOfT = new TypeToken<Map<String, Object>>() {
            }.getType();
            map = GsonUtils.fromJson(params, typeOfT);
            //app 需要跳转的路径 或action path
            String path = (String) map.get("path");
            // With no path nothing is launched and errPath is never consulted.
            if (path != null) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(path));
                // NEW_TASK lets startActivity work even when mContext is not an Activity; the
                // intent carries only the parsed URI as its data.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            //cshapp 跳转的未成功
            String errPath = (String) map.get("errPath");
            if (errPath != null) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(errPath));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("参数不正确");
        }
    }

    @JavascriptInterface
    public void toAppPage(Object params) {
        LogUtils.d("toAppPage", "params = " + params);
        // The raw params are handed to the route service: a failure shows its message as a toast
        // and onFinish closes the host activity; nothing happens without the service.
        IAppRouteService appRouteService = ServiceManager.getInstant().AppRouteService;
        if (appRouteService != null) {
            appRouteService.toAppPageDispatch(params, new IAppRouteService.IAppPageDispatchCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.showShort(msg);
                }

                @Override
                public void onFinish() {
                    LogUtils.d("toAppPage onFinish");
                    if (mContext instanceof Activity) {
                        final Activity activity = (Activity) mContext;
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
            });
        }
    }

    /**
     * 关闭WebView
     */
    @JavascriptInterface
    public void webviewCloseAction(Object param) {
        if (mContext instanceof Activity ) {
            final Activity activity = (Activity) mContext;
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 提供yilu 采用此接口.与h5的action 一致
     */
    @JavascriptInterface
    public void requestAppAction(Object params) {
        // The params and mWebView go to H5JSService, which reports back through the four callbacks
        // below; nothing happens without the service.
        LogUtils.d("WebView", "JsMethod", "requestAppAction map = " + params);
        IH5JSService h5service = ServiceManager.getInstant().H5JSService;
        if (h5service != null) {
            h5service.requestAppAction(params, mWebView, new IH5JSService.IOnAppActionCallback() {
                @Override
                public void onResultH5(String requestCode, Object data) {
                    // data is serialized to a JSON string before being sent, so the page receives
                    // it as text under "data", beside its requestCode, in a single-argument call
                    // to the onAppActionCallback handler.
                    Map<String, Object> map = new HashMap<>();
                    map.put("requestCode", requestCode);
                    map.put("data", GsonUtil.toJson(data));
                    mWebView.callHandler("onAppActionCallback", new Object[]{map});
                }

                @Override
                public void onReload() {
                    // The reload is posted to the UI thread because WebView methods must run
                    // there, while bridge calls do not arrive on it.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.reload();
                        }
                    });
                }

                @Override
                public void onBack() {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Steps back through page history when possible and finishes the
                            // activity only at the first page; a non-Activity host does nothing.
                            if (mContext instanceof Activity) {
                                final Activity activity = (Activity) mContext;
                                if (mWebView.canGoBack()) {
                                    mWebView.goBack();
                                } else {
                                    if (!activity.isFinishing()) {
                                        activity.finish();
                                    }
                                }

                            }
                        }
                    });

                }

                @Override
                public void onFinish() {
                    if (mContext instanceof Activity) {
                        final Activity activity = (Activity) mContext;
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
            });
        }
    }

    /**
     *设置yilu h5页面跳转referer
     */
    @JavascriptInterface
    public void setReferer(String param) {
        // A non-empty value sets Referer, while null or "" clears the whole map.
        if (param != null && !param.equals("")){
            header.put("Referer",param);
        }else {
            header.clear();
        }
    }

    /**
     * 状态栏高度
     */
    @JavascriptInterface
    @SuppressLint("RestrictedApi")
    public String getSafeTopMargin(Object param) {
        // Same pixel-to-dp status bar height as the first bridge, returned as text.
        String str = String.valueOf( SizeUtils.px2dp(BarUtils.getStatusBarHeight()));
        LogUtils.d("getSafeTopMargin", str);
        return str;
    }

    /**
     * yilu 验证 是否为yilu
     */
    @JavascriptInterface
    public void isCshApp(String function) {
        LogUtils.d("webview", "isCshApp");
        // Calls the page function named by the argument with true, e.g. "cb" runs
        // javascript:cb(true); the name is inserted into the script as given.
        mWebView.loadUrl("javascript:" + function + "(true);");
    }

    /**
     * 保存缓存字符串
     */
    @JavascriptInterface
    public void putCshCacheStr(String function) {
        LogUtils.d("webview", "putCshCacheStr", function);
        ICacheService service = ServiceManager.getInstant().CacheService;
        if (service != null){
            // The argument is the value stored, under one fixed key, so each call replaces the
            // previous string.
            service.set("YILU_CshCache_Str",function);
        }
    }

    /**
     * 获取缓存字符串, 没有缓存服务时回调''
     */
    @JavascriptInterface
    public void getCshCacheStr(String function) {
        ICacheService service = ServiceManager.getInstant().CacheService;
        if (service != null) {
            // String.valueOf turns a missing entry into the text "null" before it is quoted, e.g.
            // a cached abc makes "cb" run as cb("abc").
            String cacheStr = service.getString("YILU_CshCache_Str");
            LogUtils.d("webview", function, cacheStr);
            // 以 JSON 字符串字面量传入, 防止缓存内容注入脚本
            mWebView.loadUrl("javascript:" + function + "(" + GsonUtils.toJson(String.valueOf(cacheStr)) + ");");
        } else {
            // Without a cache service the callback still runs, with an empty string.
            mWebView.loadUrl("javascript:" + function + "('');");
        }

    }

    /**
     * 是否安装app
     */
    @JavascriptInterface
    public boolean isInstallApp(Object param){
        // Answers true whatever the argument.
        return true;
    }

    /**
     * 获取加密手机号
     */
    @JavascriptInterface
    public String getPSafeCode(Object param){
        // Returns the account service's encrypted phone value, or "" when the service is missing.
        IAccountService accountService = ServiceManager.getInstant().AccountService;
        if (accountService!=null){
            return accountService.getAesPhone();
        }
        return "";
    }

    @JavascriptInterface
    public  String getUserInfo(Object param) {
        // Builds the same user JSON as the first bridge, with "" for each field whose service is
        // missing.
        IAccountService accountService = ServiceManager.getInstant().AccountService;
        ILocationService locationService = ServiceManager.getInstant().LocationService;
        String nickName = "";
        if (accountService != null && accountService.getUserName() != null) {
            nickName = accountService.getUserName();
        }
        String phone = "";
        if (accountService != null && accountService.getUserPhone() != null) {
            phone = accountService.getUserPhone();
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", accountService != null ? accountService.getUserToken() : "");
        map.put("longitude", locationService != null ? String.valueOf(locationService.getLastLocationLng()) : "");
        map.put("latitude", locationService != null ? String.valueOf(locationService.getLastLocationLat()) : "");
        map.put("userName", nickName != null ? nickName : "");
        map.put("nickName", nickName != null ? nickName : "");
        map.put("userPhone", phone != null ? phone : "");
        map.put("phone", phone != null ? phone : "");
        map.put("areaCode", locationService != null ? locationService.getSelectedCityAreaCode() : "");
        map.put("source", "Android");
        return GsonUtils.toJson(map);
    }

    /**
     * 是否登录
     */
    @JavascriptInterface
    public String getIsLoginState(Object param){
        // "1" only when the account service exists and reports a login; otherwise "0".
        IAccountService accountService = ServiceManager.getInstant().AccountService;
        if (accountService != null && accountService.isLogin()) {
            return "1";
        } else {
            return "0";
        }
    }
}
