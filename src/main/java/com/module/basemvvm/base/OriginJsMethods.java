/*
 * Lets a WebView page call the app through @JavascriptInterface methods: it can close the hosting
 * activity, read the city, login state, user details and status bar height, and trigger logout,
 * sharing, phone calls, car binding and a company location popup. Each method looks up the service
 * it needs from ServiceManager.getInstant() at call time, so a service registered later is picked
 * up on the next call. mContext is used to finish the host activity and as the context for calls
 * and popups, and mRootView anchors the popup. Answers go back to the page as strings: JSON text,
 * "1"/"0" or a number.
 */
package com.module.basemvvm.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.base.component.service.ServiceManager;
import com.base.component.service.interfaces.IAccountService;
import com.base.component.service.interfaces.ICacheService;
import com.base.component.service.interfaces.ICarService;
import com.base.component.service.interfaces.ILocationService;
import com.base.component.service.interfaces.IMainAppService;
import com.base.component.service.interfaces.IPopupService;
import com.base.component.service.interfaces.IShareService;
import com.base.component.service.interfaces.routes.IAppRouteService;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.seldenia.base.bean.GetAreaResult;
import com.seldenia.base.bean.NavigationCompanyActionResult;
import com.seldenia.base.bean.PhoneResult;
import com.seldenia.base.bean.ShareUrlResult;
import com.seldenia.base.manager.Infos;
import com.seldenia.base.util.CustomerPopWindow;
import com.seldenia.base.util.GsonUtil;
import com.seldenia.base.util.PhoneUtil;
import com.seldenia.base.util.mobclick.MobclickPoint;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * One instance is bound to one WebView page, and its three fields are fixed by the constructor.
 */
public class OriginJsMethods {
    private Context mContext;
    private WebView mWebView;
    private View mRootView;

    /**
     * Gson target type built once per instance for ShareUrlResult payloads.
     */
    private Type type =  new TypeToken<ShareUrlResult>(){}.getType();
    /**
     * Gson target type that callPhoneAction uses to read the page's phone JSON into a PhoneResult.
     */
    private Type typePhone =  new TypeToken<PhoneResult>(){}.getType();

    public OriginJsMethods(Context mContext, WebView mWebView, View mRootView) {
        this.mContext = mContext;
        this.mWebView = mWebView;
        this.mRootView = mRootView;
    }

    /**
     * 关闭WebView
     */
    @JavascriptInterface
    public void webviewCloseAction(Object param) {
        // Only an Activity host can be finished, so any other context makes this a no-op; the
        // isFinishing check skips a second finish while one is already in progress.
        if (mContext instanceof Activity ) {
            final Activity activity = (Activity) mContext;
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 获取城市信息
     */
    @JavascriptInterface
    public String getCityInfo(Object param) {
        // Prefers the city the user selected and falls back to the located city when none is
        // selected.
        GetAreaResult.DataBean cityInfo = Infos.getSelectCity();
        if (cityInfo == null) cityInfo = Infos.getLocationCity();
        boolean isAreaCode = false;
        // Compares area codes with ==, so a match needs an equal code, not the same object; a null
        // cityInfo never matches.
        for (int i=0 ; i< Infos.getConfigAreaData().size(); i++){
            if (cityInfo != null && Infos.getConfigAreaData().get(i).getAreaCode() == cityInfo.getAreaCode()){
                isAreaCode = true;
                break;
            }
        }
        // Any city missing from the configured list, including a null one, is replaced by the
        // first configured entry, so the method expects the configured list to hold at least one
        // area.
        if (!isAreaCode){
            //不在范围内,默认取第一个城市
            cityInfo = Infos.getConfigAreaData().get(0);
        }
        // For example, a located city whose code is not configured makes the page receive the
        // first configured area's name and code; the ""/0 defaults apply only if that entry is
        // itself null.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("areaName", cityInfo == null ? "" : cityInfo.getAreaName());
        jsonObject.addProperty("areaCode", cityInfo == null ? 0 : cityInfo.getAreaCode());
        return jsonObject.toString();
    }

    /**
     * 退出登录
     */
    @JavascriptInterface
    public void webLoginAction(Object param) {
        LogUtils.d("TAG", "webLoginAction" + param);
        IMainAppService mainAppService = ServiceManager.getInstant().MainAppService;
        if (mainAppService != null) {
            // A JavaScript boolean arrives as Boolean and is passed straight to logout; any other
            // value, null included, calls logout(true).
            if (param instanceof Boolean) {
                mainAppService.logout((Boolean) param);
            } else {
                mainAppService.logout(true);
            }
        }
    }

    //邀请分享
    @JavascriptInterface
    public void invitedShareAction(Object param) {
        IShareService shareService = ServiceManager.getInstant().ShareService;
        if (shareService != null) {
            // String.valueOf turns a null argument into the text "null" rather than failing.
            shareService.invitedShare(String.valueOf(param));
        }
    }

    /**
     * 是否登录
     */
    @JavascriptInterface
    public String getIsLoginState(Object param) {
        // A missing account service counts as logged out, so the page gets "0".
        IAccountService accountService = ServiceManager.getInstant().AccountService;
        if (accountService != null && accountService.isLogin()) {
            return "1";
        } else {
            return "0";
        }
    }

    @JavascriptInterface
    public void callPhoneAction(Object params) {
        // Expects non-null JSON text with a phone field, which is read through typePhone and
        // dialled with mContext.
        Log.e("phone", params.toString());
        PhoneResult phoneResult = new Gson().fromJson(params.toString(), typePhone);
        PhoneUtil.callPhone(mContext, phoneResult.getPhone());
    }

    /**
     * 绑车车辆
     */
    @JavascriptInterface
    public void bindCarAction(Object params) {
        IPopupService popupService = ServiceManager.getInstant().PopupService;
        ICarService carService = ServiceManager.getInstant().CarService;
        IAccountService accountService = ServiceManager.getInstant().AccountService;
        ICacheService cacheService = ServiceManager.getInstant().CacheService;
        IAppRouteService routeService = ServiceManager.getInstant().AppRouteService;
        // A logged-in user with a car opens the car file page and one without a car opens bind-car
        // selection; both routes need CarService and AppRouteService to be present.
        if (accountService != null && accountService.isLogin()) {
            if (carService != null) {
                // The analytics event is recorded before the route service is checked, so it is
                // logged even when no navigation follows.
                MobclickPoint.INSTANCE.make("DRAW-PRIZE-315_look-detail_tie-car_11200018", null);
                //判断是否已有车辆
                if (routeService != null) {
                    if (carService.hasCar()) {
                        routeService.toCarFileActivity();
                    } else {
                        routeService.selectBindCar(false,null,true,false,null);
                    }
                }
            }
        } else {
            // The logged-out branch calls CacheService and PopupService without null checks, so
            // both must be registered.
            cacheService.logout();
            popupService.smsLogin();
        }

    }

    /**
     * 跳转到公司
     */
    @JavascriptInterface
    public void navigationCompanyAction(Object params) {
        // A null argument is ignored; otherwise the JSON must carry latitude, longitude and
        // companyName, and the popup opens at the bottom of mRootView with zero offset.
        if (params!=null){
            NavigationCompanyActionResult fulljingweidu = new Gson().fromJson(params.toString(), NavigationCompanyActionResult.class);
            CustomerPopWindow customerPopWindow = new CustomerPopWindow(mContext,  fulljingweidu.getLatitude(),fulljingweidu.getLongitude(),fulljingweidu.getCompanyName());
            customerPopWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        }
    }

    //获取用户信息
    @JavascriptInterface
    public String getUserInfo(Object param) {
        // Each field falls back to "" when its service is missing, and the same name and phone are
        // written under two keys each.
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
     * 兼容 getParam方法
     */
    @JavascriptInterface
    public String getParam() {
        // Returns {"token":...} only for a non-empty token and "" when the service is missing or
        // the token is empty.
        if (ServiceManager.getInstant().MainAppService != null){
            String token = ServiceManager.getInstant().MainAppService.getBanBanWebToken();
            if (!token.isEmpty()){
                Map<String,String> map = new HashMap<>();
                map.put("token",token);
                LogUtils.d("getParam",GsonUtil.toJson(map));
                return GsonUtil.toJson(map);
            }
        }
        LogUtils.d("getParam","");
        return "";
    }

    /**
     * Does the same as webviewCloseAction for pages that call it without an argument.
     */
    @JavascriptInterface
    public void closeWindows(){
        if (mContext instanceof Activity ) {
            Activity activity = (Activity) mContext;
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @JavascriptInterface
    @SuppressLint("RestrictedApi")
    public String getSafeTopMargin(Object param) {
        // Converts the status bar height from pixels to dp and returns it as text, e.g. 72 px at
        // density 3 gives "24".
        String str = String.valueOf(SizeUtils.px2dp(BarUtils.getStatusBarHeight()));
        LogUtils.d("getSafeTopMargin", str);
        return str;
    }

    @JavascriptInterface
    public void h5ShareMeidialAction(Object param) {
        // Passes the raw argument text to H5Share, so parsing it is left to the share service.
        LogUtils.d("h5ShareMeidialAction", String.valueOf(param));
        IShareService shareService = ServiceManager.getInstant().ShareService;
        if (shareService != null) {
            shareService.H5Share(String.valueOf(param));
        }
    }

    @JavascriptInterface
    public boolean isInstallApp(Object param){
        // Answers true whatever the argument.
        return true;
    }

}
