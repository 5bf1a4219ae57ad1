/*
 * Launch screen: waits on a short countdown and then decides where to go. If
 * EtcSdkSettings.isMetaDataMatchH() is true, a metadata value picks main, login or a server chain.
 * Otherwise cached login state picks login, role selection or main, and a privacy dialog gates the
 * timer when getCachedFlagR() is false. The server chain runs app config (1), init data (2),
 * privacy consent (3) and user info (4); each step sets requestCode before sending so onMessage
 * knows which reply it has. A failed request shows a message through MessageHelper wired to this
 * activity's Handler, and handleMessage then closes the screen.
 */
package com.valtafen.etclibrary.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.login.AppSdkLoginActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivity;
import com.valtafen.etclibrary.activity.web.AppSdkWebViewActivity;
import com.valtafen.etclibrary.binding.WelcomeBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialog;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP启动页面
 */
public class Welcome2Activity extends AppCompatActivity implements Handler.Callback, StringCallback {
    private WelcomeBinding activityWelcome2Binding;
    /**
     * Created in onCreate and started either at once or by the privacy dialog's accept button;
     * cancelled and cleared in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Uses this activity as its Callback, so messages sent to it by MessageHelper arrive in
     * handleMessage; cleared there.
     */
    private Handler handler;
    /**
     * Holds 1 to 4 in the order the startup chain calls them; onMessage branches on it.
     */
    private int requestCode; // 标识不同的网络请求
    /**
     * Set to true only by the config reply, when cached text F is non-empty, equals text D, and
     * text G is non-empty.
     */
    private boolean isCache; // 标识是否使用缓存数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 构造 WelcomeBinding 实例
        activityWelcome2Binding = WelcomeBinding.inflate(LayoutInflater.from(this));
        setContentView(activityWelcome2Binding.getRootView());
        // Created on the thread running onCreate, so its messages are handled on that thread's
        // looper.
        handler = new Handler(this);
        EtcSdkSettings.putCachedFlagB(true);
        // Delay defaults to 2000 ms and drops to 1000 ms only when the metadata check passes and
        // value K matches a decrypted constant. onTick is empty, so the tick interval has no
        // effect.
        long countDown = 2000;
        if (EtcSdkSettings.isMetaDataMatchH()) {
            // The icon is hidden when the metadata check passes and shown otherwise.
            activityWelcome2Binding.appIconImage.setVisibility(View.GONE);
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getMetaDataValueK())) {
                countDown = 1000;
            }
        } else {
            activityWelcome2Binding.appIconImage.setVisibility(View.VISIBLE);
        }
        countDownTimer = new CountDownTimer(countDown, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Value K is compared with three decrypted constants in turn; if none matches, the
                // timer ends with no navigation and this screen stays open.
                if (EtcSdkSettings.isMetaDataMatchH()) {
                    if (StringCrypt.decrypt("").equals(EtcSdkSettings.getMetaDataValueK())) {
                        goToMain();
                    } else if (StringCrypt.decrypt("").equals(EtcSdkSettings.getMetaDataValueK())) {
                        goToLogin();
                    } else if (StringCrypt.decrypt("").equals(EtcSdkSettings.getMetaDataValueK())) {
                        // Starts the server chain; navigation then comes from onMessage, not from
                        // here.
                        requestAppConfig();
                    }
                } else {
                    // 判断用户是否登录
                    if (TextUtils.isEmpty(EtcSdkSettings.getCachedValue())) {
                        startActivity(new Intent(Welcome2Activity.this, AppSdkLoginActivity.class));
                    } else {
                        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringN())) {
                            startActivity(new Intent(Welcome2Activity.this, AppSdkRoleSelectionActivity.class).putExtra(StringCrypt.decrypt(""), true));
                        } else {
                            startActivity(new Intent(Welcome2Activity.this, AppSdkBaseFragmentActivity.class));
                        }
                    }
                    // Only the non-metadata path finishes here; goToMain and goToLogin finish on
                    // their own, and requestAppConfig keeps the screen open until a reply arrives.
                    finish();
                }
            }
        };
        // The timer starts at once when the metadata check passes or flag R is set; otherwise it
        // starts only after the user accepts the privacy dialog.
        if (EtcSdkSettings.isMetaDataMatchH() || EtcSdkSettings.getCachedFlagR()) {
            countDownTimer.start();
        } else {
            // 展示隐私协议
            showPrivacyDialog();
        }
    }

    /**
     * 展示隐私权限弹窗
     */
    private void showPrivacyDialog() {
        // Cancelable is off and outside touches do not dismiss it, so the dialog closes only
        // through its two buttons.
        AppSdkEtcCustomAlertDialogCopy mPrivacyDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        mPrivacyDialog.setTitleText(StringCrypt.decrypt(""));
        mPrivacyDialog.setShowAgreement(true);
        mPrivacyDialog.setMessageText(StringCrypt.decrypt(""));
        mPrivacyDialog.setCancelable(false);
        // Both links open AppSdkWebViewActivity with two string extras and leave the dialog
        // showing underneath.
        mPrivacyDialog.setHuaweiFirstDialogListener(new AppSdkEtcCustomAlertDialogCopy.HuaweiFirstDialogListener() {
            @Override
            public void onFirstLinkClick() {
                startActivity(new Intent(Welcome2Activity.this, AppSdkWebViewActivity.class).putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt("")).putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt("")));
            }

            @Override
            public void onSecondLinkClick() {
                startActivity(new Intent(Welcome2Activity.this, AppSdkWebViewActivity.class).putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt("")).putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt("")));
            }
        });
        mPrivacyDialog.setCanceledOnTouchOutside(false);
        // Declining closes the dialog and the activity without starting the timer or storing any
        // flag.
        mPrivacyDialog.setNoButton(StringCrypt.decrypt(""), (AppSdkEtcCustomAlertDialogCopy.NoClickListener) () -> {
            mPrivacyDialog.dismiss();
            finish();
        });
        // Accepting starts the countdown and then calls EtcSdkSettings.markFlagSet().
        mPrivacyDialog.setYesButton(StringCrypt.decrypt(""), (AppSdkEtcCustomAlertDialogCopy.YesClickListener) () -> {
            mPrivacyDialog.dismiss();
            countDownTimer.start();
            EtcSdkSettings.markFlagSet();
        });
        mPrivacyDialog.show();
    }

    /**
     * 提交获取应用配置网络请求
     */
    private void requestAppConfig() {
        // Step 1 posts an empty JSON body to a path under fallbackKey; the later steps use
        // currentKey.
        requestCode = 1;
        final String requestNumber = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long createTime = TimeUtils.getNowMills() / 1000;
        Map<String, Object> jsonMap = new HashMap<>();
        ApiRequest apiRequest = new ApiRequest(new JSONObject(jsonMap), EtcConstants.fallbackKey + StringCrypt.decrypt(""), this, requestNumber, createTime);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    /**
     * 提交初始化数据网络请求
     */
    private void requestInitData() {
        // Step 2 sends cached texts C and D.
        requestCode = 2;
        final String requestNumber = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long createTime = TimeUtils.getNowMills() / 1000;
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextC());
        jsonMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextD());
        ApiRequest apiRequest = new ApiRequest(new JSONObject(jsonMap), EtcConstants.currentKey + StringCrypt.decrypt(""), this, requestNumber, createTime);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    /**
     * 上传同意隐私权益
     */
    private void submitPrivacyConsent(boolean isPrivacy) {
        // Step 3 inverts the flag before sending: true sends 0 and false sends 1; the only caller
        // passes true, so 0 is sent.
        requestCode = 3;
        final String requestNumber = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long createTime = TimeUtils.getNowMills() / 1000;
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextC());
        jsonMap.put(StringCrypt.decrypt(""), !isPrivacy ? 1 : 0);
        jsonMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextD());
        jsonMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        String url = EtcConstants.currentKey + StringCrypt.decrypt("");
        ApiRequest apiRequest = new ApiRequest(new JSONObject(jsonMap), url, this, requestNumber, createTime);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    /**
     * Disables MessageHelper's dialog mode and hands it this activity's Handler, so handleMessage
     * can close the screen; a failure at any step ends the chain.
     */
    @Override
    public void onRequestFailed(int result, String response) {
        // 弹窗展示请求返回的信息,关闭时通过handler回调
        MessageHelper.getInstance().setHandler(handler).setShowDialog(false).showMessage(response, this);
    }

    @Override
    public void onMessage(String result) {
        // Config reply: a JSON field equal to a decrypted constant stores the cached flag as
        // false, anything else stores true; both paths continue to requestInitData.
        if (requestCode == 1) {
            try {
                JSONObject jo = new JSONObject(result);
                if (StringCrypt.decrypt("").equals(jo.optString(StringCrypt.decrypt("")))) {
                    EtcSdkSettings.putCachedFlag(false);
                    requestInitData();
                } else {
                    EtcSdkSettings.putCachedFlag(true);
                    if (!TextUtils.isEmpty(EtcSdkSettings.getCachedTextF())) {
                        if (EtcSdkSettings.getCachedTextF().equals(EtcSdkSettings.getCachedTextD()) && !TextUtils.isEmpty(EtcSdkSettings.getCachedTextG())) {
                            isCache = true;
                        }
                    }
                    requestInitData();
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON is only logged, which leaves the chain stopped
                // with no navigation.
                e.printStackTrace();
            }
        } else if (requestCode == 2) {
            // An init reply equal to a decrypted constant goes to login; any other reply moves on
            // to the consent step.
            if (StringCrypt.decrypt("").equals(result)) {
                goToLogin();
            } else {
                // 提交同意隐私权益
                submitPrivacyConsent(true);
            }
        } else if (requestCode == 3) {
            // Stores a field of the consent reply with putCachedValue, the counterpart of
            // getCachedValue that onFinish checks to decide whether the user is logged in; writes
            // a preference entry and then asks for user info.
            EtcSdkSettings.putCachedValue(JsonUtils.getString(result, StringCrypt.decrypt("")));
            SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            // 获取用户信息
            requestUserInfo();
        } else if (requestCode == 4) {
            // 保存用户凭证
            AppSdkEtcCacheDiskDataUtils.getInstance().saveToken(result);
            // The raw reply is cached as the token first; only a verified user goes to main,
            // others go to registration, and both paths finish this screen.
            AppSdkUserInfoFullEntity bean = GsonUtils.fromJson(result, AppSdkUserInfoFullEntity.class);
            // 判断用户的实名认证状态
            if (bean.getRealCheck()) {
                goToMain();
            } else {
                goToRegister();
            }
        }
    }

    /**
     * 提交获取完整用户信息网络请求
     */
    private void requestUserInfo() {
        // Step 4 sends a body with a single decrypted key and value.
        requestCode = 4;
        final String requestNumber = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long createTime = TimeUtils.getNowMills() / 1000;
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        String url = EtcConstants.currentKey + StringCrypt.decrypt("");
        ApiRequest apiRequest = new ApiRequest(new JSONObject(jsonMap), url, this, requestNumber, createTime);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    /**
     * 跳转到登录页面
     */
    private void goToLogin() {
        startActivity(new Intent(this, AppSdkLoginActivity.class));
        finish();
    }

    /**
     * 跳转到注册页面
     */
    private void goToRegister() {
        // Passes a boolean true extra; unlike the role screen's register navigation, this one also
        // finishes.
        startActivity(new Intent(this, AppSdkRegisterEtcActivity.class).putExtra(StringCrypt.decrypt(""), true));
        finish();
    }

    /**
     * 跳转到主页
     */
    private void goToMain() {
        startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // 关闭弹窗
        try {
            // Dismisses any dialog MessageHelper still shows so it does not outlive this window;
            // any exception is only logged.
            AppSdkEtcCustomAlertDialog dialog = MessageHelper.getInstance().getCurrentDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        // 取消倒计时
        if (countDownTimer != null) {
            // Cancelling stops onFinish from navigating after the activity is destroyed; the null
            // check covers a timer that was already cleared.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Reached after a failure message sends to the Handler; it restores MessageHelper's dialog
     * mode and clears its handler, since the same MessageHelper instance is used by other screens,
     * then closes this one. Returning false lets the Handler run its own handleMessage as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // 释放handler
        handler.removeMessages(0);
        handler = null;
        MessageHelper.getInstance().setShowDialog(true);
        // 释放弹窗的handler
        MessageHelper.getInstance().setHandler(null);
        finish();
        return false;
    }
}
