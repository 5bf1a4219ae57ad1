/*
 * Exposes native features to the H5 page hosted in a dsbridge DWebView, with each public method
 * marked as callable from JavaScript. Most methods fetch the service they need from the
 * ServiceManager singleton on every call and skip or fall back when it is null. Results go back to
 * the page in one of three ways: a synchronous return string, a "javascript:" URL loaded into the
 * web view, or a named dsbridge handler invoked with true or false. The two payment entry points
 * first parse the JSON arguments and check their services, then log in through LoginManager when
 * needed. Only after that do they reach a private helper that validates the amount before paying.
 * The context, web view and root view are fixed in the constructor, and setReferer is the only
 * writer of the shared header map in this class.
 */
package com.module.basemvvm.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.base.component.service.ServiceManager;
import com.base.component.service.interfaces.IAccountService;
import com.base.component.service.interfaces.ICacheService;
import com.base.component.service.interfaces.ICarService;
import com.base.component.service.interfaces.IFlutterService;
import com.base.component.service.interfaces.IH5JSService;
import com.base.component.service.interfaces.ILearnDriveVipPayService;
import com.base.component.service.interfaces.ILocationService;
import com.base.component.service.interfaces.IMainAppService;
import com.base.component.service.interfaces.IPayService;
import com.base.component.service.interfaces.IPopupService;
import com.base.component.service.interfaces.IShareService;
import com.base.component.service.interfaces.routes.IAppRouteService;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import com.module.basemvvm.ui.YILUWebViewActivity;
import com.module.basemvvm.util.LoginManager;
import com.module.basemvvm.widget.ExWebView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class JsMethods {


    /**
     * The host context, cast at runtime to Activity, BaseWebViewActivity or YILUWebViewActivity,
     * so closing, back control and camera requests only take effect when it is one of those types.
     */
    private Context mContext;
    /**
     * Public, mutable header map. setReferer either stores a single Referer entry or empties the
     * whole map.
     */
    public Map<String, String> header = new HashMap<>();
    /**
     * Target of every reply to the page: reload, loadUrl with a script, or callHandler with a
     * result flag.
     */
    private DWebView mWebView;
    /**
     * Anchor view for the bottom popup opened by navigationCompanyAction.
     */
    private View mRootView;

    /**
     * Stores the references as given; every bridge method reads these three fields and never
     * reassigns them.
     */
    public JsMethods(Context context, DWebView webView, View rootView) {
        mContext = context;
        mWebView = webView;
        mRootView = rootView;
    }

    /**
     * The annotation sits above the doc comment but still applies to the method. The argument is
     * ignored, and the page is closed only when the context is an Activity that is not already
     * finishing; otherwise nothing happens.
     */
    @JavascriptInterface

    /**
     * js关闭当前H5页面
     * @param msg
     */
    public void webviewCloseAction(Object msg) {
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }


    /**
     * 获取当前城市信息
     *
     * @return
     */
    @JavascriptInterface
    public String getCityInfo(Object mst) {
        //获取上次选中的城市，如果为空则取定位的城市
        GetAreaResult.DataBean areaBean = Infos.getSelectCity();
        // With no chosen city, the located city is used instead. Both may be null, and the scan
        // below handles that case.
        if (areaBean == null) {
            areaBean = Infos.getLocationCity();
        }
        //不在配置的城市列表中时取列表第一个城市
        boolean found = false;
        // Membership is decided by area code alone. A null areaBean never matches, so it falls
        // through to the first configured city.
        for (int i = 0; i < Infos.getConfigAreaData().size(); i++) {
            if (areaBean != null && Infos.getConfigAreaData().get(i).getAreaCode() == areaBean.getAreaCode()) {
                found = true;
                break;
            }
        }
        // Expects the configured list to hold at least one entry, because get(0) is the fallback
        // for any city that is not configured.
        if (!found) {
            areaBean = Infos.getConfigAreaData().get(0);
        }
        JsonObject jsonObject = new JsonObject();
        // A null city still yields a valid JSON reply, with an empty name and area code 0.
        jsonObject.addProperty("areaName", areaBean == null ? "" : areaBean.getAreaName());
        jsonObject.addProperty("areaCode", areaBean == null ? 0 : areaBean.getAreaCode());
        return jsonObject.toString();
    }

    /*H5登录，登录成功后刷新或跳转指定H5页面*/
    @JavascriptInterface
    public void webLoginAction(Object msg) {
        LogUtils.d("TAG", "webLoginAction" + msg);
        IMainAppService mainAppService = ServiceManager.getInstant().MainAppService;
        IAccountService accountService = ServiceManager.getInstant().AccountService;
        IFlutterService flutterService = ServiceManager.getInstant().FlutterService;

        // Without the account service the call does nothing: no logout and no login screen.
        if (accountService == null) return;

        //如果是未退出状态
        if (!accountService.isLoginAfterLogoutState()) {
            // The Flutter side is logged out before the account service, then the account logout
            // runs with a callback that does nothing.
            if (flutterService != null){
                flutterService.logout();
            }
            //进行退出登录操作
            accountService.logout(() -> {
                return null;
            });
        }

        // js无参的登录（undefined）或传 true
        if (msg == null || msg.toString().equals("null") || msg instanceof Boolean && (boolean) msg) {
            // Three argument forms count as a plain login: null, the text "null" (how an undefined
            // argument can arrive), or Boolean true. Boolean false or a plain string starts no
            // login. A successful login only reloads the current page.
            LoginManager.getInstant().startLogin(new LoginManager.LoginResultInterface() {
                @Override
                public void onComplete(boolean isLoginSuccess) {
                    LogUtils.d("H5", "jumpToLogin isLoginSuccess = " + isLoginSuccess);
                    if (isLoginSuccess) {
                        mWebView.reload();
                    }
                }

                @Override
                public boolean isNeedJump2Main() {
                    return false;
                }
            });
        } else if (msg instanceof JSONObject) { // js带参的登录（登录后需要指定跳转界面）
            LoginManager.getInstant().startLogin(new LoginManager.LoginResultInterface() {
                @Override
                public void onComplete(boolean isLoginSuccess) {
                    LogUtils.d("H5", "jumpToLogin isLoginSuccess = " + isLoginSuccess);
                    if (isLoginSuccess) {
                        // A successful login reads toFullPath and reloads if it equals the current
                        // URL, or loads it otherwise. If the key is missing, the JSONException is
                        // caught and the page stays as it is.
                        JSONObject jsonObject = (JSONObject) msg;
                        String toFullPath = null;
                        try {
                            toFullPath = (String) jsonObject.get("toFullPath");
                            if (mWebView.getUrl().equals(toFullPath)) {
                                mWebView.reload();
                            } else {
                                mWebView.loadUrl(toFullPath);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public boolean isNeedJump2Main() {
                    return false;
                }
            });
        }
    }

    /*h5分享功能*/
    @JavascriptInterface
    public void invitedShareAction(Object msg) {
        IShareService shareService = ServiceManager.getInstant().ShareService;
        if (shareService != null) {
            // String.valueOf turns a null argument into the text "null" rather than passing null
            // on.
            shareService.invitedShare(String.valueOf(msg));
        }
    }

    /*判断登录状态*/
    @JavascriptInterface
    public String getIsLoginState(Object msg) {
        IAccountService accountService = ServiceManager.getInstant().AccountService;
        if (accountService != null) {
            // The page receives "1" or "0"; a missing account service is reported as "0", logged
            // out.
            return accountService.isLogin() ? "1" : "0";
        }
        return "0";
    }

    /*h5里的手机号功能*/
    @JavascriptInterface
    public void callPhoneAction(Object msg) {
        Log.e("phone", msg.toString());
        // The argument's text is parsed as JSON into a PhoneResult, and its phone field is handed
        // to the dialer helper.
        PhoneResult phoneResult = new Gson().fromJson(msg.toString(), typePhone);
        PhoneUtil.callPhone(mContext, phoneResult.getPhone());
    }

    private Type type = new TypeToken<ShareUrlResult>() {
    }.getType();
    /**
     * TypeToken keeps the generic type for Gson. Field initializers run during construction, so
     * this value is set before any bridge call can use it.
     */
    private Type typePhone = new TypeToken<PhoneResult>() {
    }.getType();

    @JavascriptInterface
    public void bindCarAction(Object object) {

        IPopupService popupService = ServiceManager.getInstant().PopupService;
        ICarService carService = ServiceManager.getInstant().CarService;
        IAccountService accountService = ServiceManager.getInstant().AccountService;
        ICacheService cacheService = ServiceManager.getInstant().CacheService;


        IAppRouteService routeService = ServiceManager.getInstant().AppRouteService;

        // When logged in, an analytics point is recorded, then the user goes to the car file
        // screen if a car exists or to car binding if not. When not logged in, the cache is logged
        // out and the SMS login popup is shown.
        if (accountService != null && accountService.isLogin()) {
            if (carService != null) {
                // The event is recorded even when the route service is null and no navigation
                // follows.
                MobclickPoint.INSTANCE.make("DRAW-PRIZE-315_look-detail_tie-car_11200018", null);
                if (routeService != null) {
                    if (carService.hasCar()) {
                        routeService.toCarFileActivity();
                    } else {
                        routeService.selectBindCar(false, null, true, false, null);
                    }
                }
            }
        } else {
            cacheService.logout();
            popupService.smsLogin();
        }
    }

    @JavascriptInterface
    public void navigationCompanyAction(Object object) {
        // A null argument is ignored. Otherwise latitude, longitude and company name come from the
        // JSON, and the popup opens at the bottom of the root view with no offset.
        if (object != null) {
            Gson gson = new Gson();
            NavigationCompanyActionResult result = gson.fromJson(object.toString(), NavigationCompanyActionResult.class);
            CustomerPopWindow customerPopWindow = new CustomerPopWindow(mContext, result.getLatitude(), result.getLongitude(), result.getCompanyName());
            customerPopWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        }
    }

    @JavascriptInterface
    public void setReferer(String referer) {
        // Null or an empty string clears the entire header map, not only the Referer entry.
        if (referer != null && !referer.equals("")) {
            header.put("Referer", referer);
        } else
            header.clear();
    }

    @JavascriptInterface
    public boolean isInstallApp(Object msg) {
        // The argument is ignored and the answer is always true.
        return true;
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    @JavascriptInterface
    public String getUserInfo(Object m) {
        IAccountService accountService = ServiceManager.getInstant().AccountService;
        ILocationService locationService = ServiceManager.getInstant().LocationService;
        String osName = "";
        String userPhone = "";
        // Name and phone default to empty strings, so the null checks further down never take
        // their fallback.
        if (accountService != null && accountService.getUserName() != null) {
            osName = accountService.getUserName();
        }
        if (accountService != null && accountService.getUserPhone() != null) {
            userPhone = accountService.getUserPhone();
        }
        Map<String, Object> map = new HashMap<>();
        // With no location service, longitude, latitude and area code are sent as empty strings,
        // so the page may get a string where the service would have supplied its own value.
        map.put("token", accountService == null ? "" : accountService.getUserToken());
        map.put("longitude", locationService == null ? "" : locationService.getLastLocationLng());
        map.put("latitude", locationService == null ? "" : locationService.getLastLocationLat());
        // userName and nickName carry the same value, and so do userPhone and phone, so either key
        // can be read.
        map.put("userName", osName == null ? "" : osName);
        map.put("nickName", osName == null ? "" : osName);
        map.put("userPhone", userPhone == null ? "" : userPhone);
        map.put("phone", userPhone == null ? "" : userPhone);
        map.put("areaCode", locationService == null ? "" : locationService.getSelectedCityAreaCode());
        // A fixed platform tag, sent with every reply.
        map.put("source", "Android");
        return GsonUtils.toJson(map);
    }

    /**
     * 获取token信息
     *
     * @return
     */
    @JavascriptInterface
    public String getParam() {
        // The reply is {"token": value} as JSON when MainAppService exists and the token is not
        // empty; otherwise it is an empty string.
        if (ServiceManager.getInstant().MainAppService != null) {
            String token = ServiceManager.getInstant().MainAppService.getBanBanWebToken();
            if (!token.isEmpty()) {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                LogUtils.d("getParam", GsonUtil.toJson(map));
                return GsonUtil.toJson(map);
            }
        }
        LogUtils.d("getParam", "");
        return "";
    }
    
    /**
     * 关闭当前窗口
     */
    @JavascriptInterface
    public void closeWindows() {
        // Works like webviewCloseAction but takes no argument.
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 获取安全区域高度
     *
     * @param m
     * @return 状态栏高度（dp）
     */
    @JavascriptInterface
    public String getSafeTopMargin(Object m) {
        // Converts the status bar height from pixels to dp and returns it as text; for example, 72
        // px at density 3.0 becomes "24".
        int STATUS_BAR_HEIGHT = BarUtils.getStatusBarHeight();
        String MODE_BAR_HEIGHT = String.valueOf(SizeUtils.px2dp(STATUS_BAR_HEIGHT));
        LogUtils.d("getSafeTopMargin", MODE_BAR_HEIGHT);
        return MODE_BAR_HEIGHT;
    }

    /**
     * JS分享
     *
     * @param m 分享数据的json
     */
    @JavascriptInterface
    public void h5ShareMeidialAction(Object m) {
        // Logs the raw payload and passes it on as text to the share service's H5 share method.
        LogUtils.d("h5ShareMeidialAction", String.valueOf(m));
        IShareService shareService = ServiceManager.getInstant().ShareService;
        if (shareService != null) {
            shareService.H5Share(String.valueOf(m));
        }
    }

    /**
     * 是否禁止返回
     *
     * @param disable
     */
    @JavascriptInterface
    public void disableBack(boolean disable) {
        LogUtils.d("disableBack", disable);
        // The targets are tried in order: a BaseWebViewActivity context first, then an ExWebView,
        // then a YILUWebViewActivity context. The first match wins, and with no match the flag is
        // ignored.
        if (mContext instanceof BaseWebViewActivity) {
            ((BaseWebViewActivity) mContext).disableBack(disable);
        } else if(mWebView instanceof ExWebView){
            ((ExWebView) mWebView).disableBack(disable);
        } else if(mContext instanceof YILUWebViewActivity) {
            ((YILUWebViewActivity) mContext).disableBack(disable);
        }
    }

    /**
     * 拍照
     */
    @JavascriptInterface
    public void timePhotoClickCsh() {
        LogUtils.d("timePhotoClickCsh");
        // Uses the same priority as disableBack, but the YILUWebViewActivity branch takes a face
        // picture instead of requesting the "image" permission.
        if (mContext instanceof BaseWebViewActivity) {
            ((BaseWebViewActivity) mContext).requestPermissions("image");
        } else if(mWebView instanceof ExWebView){
            ((ExWebView) mWebView).requestPermissions("image");
        } else if(mContext instanceof YILUWebViewActivity) {
            ((YILUWebViewActivity) mContext).takeFacePicture();
        }
    }

    /**
     * 拍照
     */
    @JavascriptInterface
    public void timePhotoClick() {
        // Alias that shares the camera routing in timePhotoClickCsh.
        timePhotoClickCsh();
    }

    /**
     * 拍照
     */
    @JavascriptInterface
    public void StartPhoto() {
        // Another alias for the same camera routing.
        timePhotoClickCsh();
    }


    /***
     * JS获取用户手机号和汽车档案信息.
     * @param mst
     */
    @JavascriptInterface
    public void requestCarlifeUserInfo(Object mst) {
        LogUtils.d("requestCarlifeUserInfo");
        IAccountService accountService = ServiceManager.getInstant().AccountService;
        ICarService carService = ServiceManager.getInstant().CarService;

        // Phone and name stay empty unless the account service exists and reports a login.
        String phone = "";
        String name = "";

        if (accountService != null) {
            if (accountService.isLogin()) {
                phone = accountService.getUserPhone();
                name = accountService.getUserName();
            }

        }
        // Every car entry repeats the user's name beside the car's brand and plate; with no cars
        // the list is empty, not missing.
        List<Map> carArchives = new ArrayList<>();
        if (carService != null) {
            if (carService.hasCar()) {
                for (ICarService.Car car : carService.getCarList()) {
                    Map<String, Object> carArchivesMap = new HashMap<>();
                    carArchivesMap.put("name", name);
                    carArchivesMap.put("brandName", car.getBrandName());
                    carArchivesMap.put("licensePlateNumber", car.getLicensePlate());
                    carArchives.add(carArchivesMap);
                }
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("carArchives", carArchives);
        // The reply is pushed by running the page's global getCarlifeUserInfo function with the
        // JSON as its argument, so the page must define that function.
        mWebView.loadUrl("javascript:getCarlifeUserInfo(" + GsonUtils.toJson(map) + ")");
    }

    /***
     * JS获取当前详细地址和经纬度.
     * @param mst
     */
    @JavascriptInterface
    public void requestCarlifeLocation(Object mst) {
        LogUtils.d("requestCarlifeLocation");
        String address = "";
        // Defaults are an empty address and 0.0 coordinates, replaced by the location service's
        // values when it exists.
        Double longitude = 0.0;
        Double latitude = 0.0;

        ILocationService locationService = ServiceManager.getInstant().LocationService;
        if (locationService != null) {
            address = locationService.getLocateCityDetailAddress();
            longitude = locationService.getLastLocationLng();
            latitude = locationService.getLastLocationLat();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("address", address);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        // Sent the same way, through the page's global getCarlifeLocation function.
        mWebView.loadUrl("javascript:getCarlifeLocation(" + GsonUtils.toJson(map) + ")");
    }


    /***
     * 拍照.
     * @param mst
     */
    @JavascriptInterface
    public void carlifeTakePhoto(Object mst) {
        LogUtils.d("carlifeTakePhoto");
        timePhotoClickCsh();
    }


    /***
     * 购买VIP.
     * @param map
     */
    @JavascriptInterface
    public void buyVipSubject(Object map) {
        LogUtils.d("buyVipSubject");
        IAppRouteService appRouteService = ServiceManager.getInstant().AppRouteService;
        IAccountService accountService = ServiceManager.getInstant().AccountService;
        ILearnDriveVipPayService learnDriveVipPayService = ServiceManager.getInstant().LearnDriveVipPayService;
        try {
            // skuId, price and memberCouponId are all required. A missing or mistyped key throws
            // JSONException, which only shows a toast and sends no result handler to the page.
            JSONObject params = new JSONObject(String.valueOf(map));
            int skuId = params.getInt("skuId");
            double price = params.getDouble("price");
            String memberCouponId = params.getString("memberCouponId");

            // Services are checked only after a successful parse, so bad JSON and missing services
            // show the same toast.
            if (accountService == null || learnDriveVipPayService == null || appRouteService == null) {
                ToastUtils.showShort("支付组件异常");
                return;
            }
            if (accountService.isLogin()) {
                buyVip(learnDriveVipPayService, skuId, price, memberCouponId);
            } else {
                // A logged-out user is sent to login first. Success continues to buyVip, and
                // failure reports false through buyVipSubjectResult.
                LoginManager.getInstant().startLogin(new LoginManager.LoginResultInterface() {
                    @Override
                    public void onComplete(boolean isLoginSuccess) {
                        LogUtils.d("H5", "jumpToLogin isLoginSuccess = $isLoginSuccess");
                        if (isLoginSuccess) {
                            buyVip(learnDriveVipPayService, skuId, price, memberCouponId);
                        } else {
                            mWebView.callHandler("buyVipSubjectResult", new Object[]{false});
                        }
                    }

                    @Override
                    public boolean isNeedJump2Main() {
                        return false;
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showShort("支付组件异常");
        }
    }

    private void buyVip(ILearnDriveVipPayService learnDriveVipPayService, int skuId, double price, String memberCouponId) {
        // A zero SKU or price is rejected with a toast and no handler call, so for example
        // {"skuId":3,"price":0} never reaches the pay service.
        if (skuId == 0 || price == 0) {
            ToastUtils.showShort("支付参数错误");
            return;
        }
        // Each payment outcome calls buyVipSubjectResult: true only on completion, false on
        // failure or cancel.
        learnDriveVipPayService.pay(skuId, price, memberCouponId, new IPayService.IPayResultListener() {
            @Override
            public void onPayFailed(String orderId, String message) {
                ToastUtils.showShort("支付取消");
                mWebView.callHandler("buyVipSubjectResult", new Object[]{false});
            }

            @Override
            public void onPayCancel() {
                mWebView.callHandler("buyVipSubjectResult", new Object[]{false});
            }

            @Override
            public void onPayComplete(String orderId) {
                ToastUtils.showShort("支付完成");
                mWebView.callHandler("buyVipSubjectResult", new Object[]{true});
            }
        });
    }

    /***
     * 跳转到宿主app的页面
     * @param map
     */
    @JavascriptInterface
    public void toAppPage(Object map) {
        LogUtils.d("toAppPage", "params = " + map);
        IAppRouteService appRouteService = ServiceManager.getInstant().AppRouteService;
        if (appRouteService != null) {
            // The raw argument is passed to the route service. onFinish closes the hosting
            // activity, onFail shows the message, and onSuccess does nothing.
            appRouteService.toAppPageDispatch(map, new IAppRouteService.IAppPageDispatchCallback() {
                @Override
                public void onFinish() {
                    if (mContext instanceof Activity) {
                        Activity activity = (Activity) mContext;
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.showShort(msg);
                }

                @Override
                public void onSuccess() {

                }
            });
        }
    }

    /***
     * H5支付接口.
     * @param map
     */
    @JavascriptInterface
    public void payForH5(Object map) {
            LogUtils.d("WebView", "payForH5", "params = " + GsonUtils.toJson(map));
        IAppRouteService appRouteService = ServiceManager.getInstant().AppRouteService;
        IAccountService accountService = ServiceManager.getInstant().AccountService;
        IPayService payService = ServiceManager.getInstant().PayService;
        try {
            // The argument's text must be a JSON object; a parse failure sends false to
            // payForH5Result as well as showing a toast.
            JSONObject params = new JSONObject(String.valueOf(map));
            // payChannel is optional and may be absent. A JSON null comes back from getString as
            // the text "null", so {"payChannel":null} also ends up as null here.
            String payChannel = params.has("payChannel")?params.getString("payChannel"):null;
            if ("null".equals(payChannel)){
                payChannel = null;
            }
            String name = params.getString("name");
            String orderId = params.getString("orderId");
            double price = params.getDouble("price");

            if (accountService == null || payService == null || appRouteService == null) {
                ToastUtils.showShort("支付组件异常");
                return;
            }
            if (accountService.isLogin()) {
                pay(payService, orderId, name, price, payChannel);
            } else {
                // payChannel is reassigned above, so this final copy is what the anonymous login
                // callback is allowed to capture.
                String finalPayChannel = payChannel;
                LoginManager.getInstant().startLogin(new LoginManager.LoginResultInterface() {
                    @Override
                    public void onComplete(boolean isLoginSuccess) {
                        LogUtils.d("H5", "jumpToLogin isLoginSuccess = $isLoginSuccess");
                        if (isLoginSuccess) {
                            pay(payService, orderId, name, price, finalPayChannel);
                        } else {
                            mWebView.callHandler("payForH5Result", new Object[]{false});
                        }
                    }

                    @Override
                    public boolean isNeedJump2Main() {
                        return false;
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showShort("支付组件异常");
            mWebView.callHandler("payForH5Result", new Object[]{false});
        }
    }

    private void pay(IPayService payService, String orderId, String name, double price, String payChannel) {
        // A null or empty order id, or a zero price, is rejected with a toast and no handler call.
        if (orderId == null || orderId.isEmpty() || price == 0) {
            ToastUtils.showShort("支付参数错误");
            return;
        }
        // The builder gets the Other product type, the name and the price, and registers a
        // listener that reports payForH5Result. rePay then starts payment with the page's order id
        // and channel.
        payService.builder(IPayService.ProductType.Other)
                .setPayProductName(name)
                .setPayProductPrice(price)
                .addPayResultCallback(new IPayService.IPayResultListener() {
                    @Override
                    public void onPayComplete(String orderId) {
                        ToastUtils.showShort("支付完成");
                        mWebView.callHandler("payForH5Result", new Object[]{true});
                    }

                    @Override
                    public void onPayFailed(String orderId, String message) {
                        mWebView.callHandler("payForH5Result", new Object[]{false});
                    }

                    @Override
                    public void onPayCancel() {
                        mWebView.callHandler("payForH5Result", new Object[]{false});
                    }
                })
                .rePay(orderId, payChannel);
    }

    /***
     * H5打开浏览器.
     * @param map
     */
    @JavascriptInterface
    public void openBrowser(Object map) {
        LogUtils.d("WebView", "JsMethod", "openBrowser map = " + map);
        // The argument's text is parsed as a URI and opened with an ACTION_VIEW intent through
        // ActivityUtils.
        Intent intent = new Intent();
        intent.setData(Uri.parse(
                map.toString()));//Url 就是你要打开的网址
        intent.setAction(Intent.ACTION_VIEW);
        ActivityUtils.startActivity(intent);
    }

    /***
     * 设置长按保存图片.
     * @param isCanLongClick
     */
    @JavascriptInterface
    public void setLongClickKeepImage(Object isCanLongClick) {
        // Any argument that is not a Boolean is ignored. This check tries the ExWebView before the
        // activity, the reverse of disableBack's order.
        if (isCanLongClick instanceof Boolean) {
            if(mWebView instanceof ExWebView){
                ((ExWebView) mWebView).isCanLongClickKeepImage().set((boolean) isCanLongClick);
            } else if (mContext instanceof BaseWebViewActivity) {
                ((BaseWebViewActivity) mContext).isCanLongClickKeepImage().set((boolean) isCanLongClick);
            }
        }
    }

    /***
     * H5通知App做某事.
     * @param map
     */
    @JavascriptInterface
    public void requestAppAction(Object map) {
        LogUtils.d("WebView", "JsMethod", "requestAppAction map = " + map);
        // The payload and the web view go to the H5 JS service, which calls back to reload, go
        // back, finish or return data. Without the service nothing happens.
        IH5JSService h5jsService = ServiceManager.getInstant().H5JSService;
        if (h5jsService != null) {
            h5jsService.requestAppAction(map, mWebView, new IH5JSService.IOnAppActionCallback() {
                @Override
                public void onReload() {
                    // The reload is posted to the UI thread rather than run on the calling thread.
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
                            if (mContext instanceof Activity) {
                                Activity activity = (Activity) mContext;
                                // Steps back in the web history when possible; otherwise it
                                // finishes the activity, and only when the context is an Activity.
                                if (mWebView.canGoBack()) mWebView.goBack();
                                else {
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
                    // Unlike onBack, this finishes directly without posting to the UI thread.
                    if (mContext instanceof Activity) {
                        Activity activity = (Activity) mContext;
                        if (!activity.isFinishing()) activity.finish();
                    }
                }

                @Override
                public void onResultH5(String requestCode, Object data) {
                    // data is serialized on its own, so the page receives a JSON string inside the
                    // map: requestCode "7" with data {a:1} gives
                    // {"requestCode":"7","data":"{\"a\":1}"}.
                    HashMap rsp = new HashMap();
                    rsp.put("requestCode", requestCode);
                    rsp.put("data",  GsonUtil.toJson(data));
                    mWebView.callHandler("onAppActionCallback", new Object[]{rsp});
                }
            });
        }
    }

    /***
     * H5通知App发起导航，目前只记录日志
     * @param map
     */
    @JavascriptInterface
    public void launchNav(Object map, String failure, String success) {
        // Only logs the payload and the failure argument; the success argument is unused and
        // nothing is launched.
        LogUtils.d("WebView", "JsMethod", "launchNav map = " + map.toString(),failure);
    }
}
