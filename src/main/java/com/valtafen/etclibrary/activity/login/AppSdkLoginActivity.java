/*
 * Shows one of three LoginFragment instances (login, registration, auth-only) stacked in one
 * container, switching between them by hiding the other two, driven by tab clicks in onViewClick
 * and by a metadata check at startup. The header's scan button starts a camera-permission check
 * that, once granted, opens the QR scanner through an activity-result launcher. The scan result is
 * split into key-value pairs to find an OBU number, which is kept in the obuNo field and sent by
 * submitObuLogin. The activity is that request's StringCallback, so onMessage parses the reply,
 * attaches the same obuNo and opens the activation guide.
 */
package com.valtafen.etclibrary.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.AppSdkLoginBinding;
import com.valtafen.etclibrary.activity.backinstall.activation.AppSdkActivationGuideActivity;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.scanvin.AppSdkQRCodeActivity;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkScanCodeInfoEntity;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Login/registration entry.
 * Hosts {@link LoginFragment} for login (loginType=1), registration (loginType=2)
 * or auth (loginType=3). Also launches AppSdkQRCodeActivity to scan an OBU code.
 */
public class AppSdkLoginActivity extends AppSdkBaseActivity implements StringCallback {

    /**
     * Inflated in onCreate before any other setup runs, since initFragments, bindTabListeners and
     * initTitleBar all reach their views through it.
     */
    private AppSdkLoginBinding activityAppSdkLoginBinding;

    /**
     * All three are created and added in initFragments and kept here so that switchFragment can
     * show one and hide the rest; its null branches only run if a reference is missing.
     */
    private LoginFragment appSdkLoginFragment;
    private LoginFragment appSdkRegisterFragment;
    private LoginFragment appSdkAuthFragment;
    /**
     * 1是登录,2是注册,3是注册和登录但仅展示登录
     */
    private int loginType = 1;
    /**
     * Assigned in initFragments; switchFragment uses it, so switchFragment must not run before
     * initFragments.
     */
    private FragmentManager fm;

    /**
     * Registered as a field initializer because the androidx result API requires registration
     * before the activity is started; launching happens later in launchQrScanner.
     */
    private final ActivityResultLauncher<Intent> startForResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled scan or any other result code is ignored without a message.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // 扫码结果
                    try {
                        // getData() can be null even on an OK result; the exception that follows
                        // is caught below and reported as a scan error.
                        String scanResult = result.getData().getStringExtra(StringCrypt.decrypt(""));

                        if (TextUtils.isEmpty(scanResult)) {
                            // 消息扫码异常
                            MessageHelper.getInstance().show(StringCrypt.decrypt(""), AppSdkLoginActivity.this);
                        } else {
                            // 解析扫码内容中的键值对,取出OBU号
                            String[] imei = scanResult.split(StringCrypt.decrypt(""));
                            // The OBU data is taken from the second part; with fewer than two
                            // parts the scan is reported as an error.
                            if (imei.length >= 2) {
                                String obuNo = imei[1];
                                // The second part is split into pairs and each pair into key and
                                // value. A pair with no value is skipped, and a repeated key keeps
                                // its last value because HashMap.put overwrites.
                                String[] idno = obuNo.split(StringCrypt.decrypt(""));
                                Map<String, String> imeiMap = new HashMap<>();
                                for (int i = 0; i < idno.length; i++) {
                                    String[] idno2 = idno[i].split(StringCrypt.decrypt(""));
                                    if (idno2.length >= 2)
                                        imeiMap.put(idno2[0], idno2[1]);
                                }
                                // Two keys are tried in turn; the second is read only when the
                                // first is missing or empty.
                                obuNo = imeiMap.get(StringCrypt.decrypt(""));
                                if (TextUtils.isEmpty(obuNo))
                                    obuNo = imeiMap.get(StringCrypt.decrypt(""));
                                LogUtils.i(StringCrypt.decrypt(""), obuNo);
                                // Kept on the field because submitObuLogin and onMessage both read
                                // obuNo later rather than taking it as a parameter.
                                this.obuNo = obuNo;
                                // Only null is rejected here: when both keys are present but the
                                // second is empty, an empty number still goes on to
                                // submitObuLogin.
                                if (obuNo == null) {
                                    MessageHelper.getInstance().show(StringCrypt.decrypt(""), AppSdkLoginActivity.this);
                                } else {
                                    submitObuLogin();
                                }
                            } else {
                                // 消息扫码异常
                                MessageHelper.getInstance().show(StringCrypt.decrypt(""), AppSdkLoginActivity.this);
                            }
                        }


                    } catch (Exception e) {
                        // Any exception during parsing, including a missing result Intent, ends in
                        // the same scan-error message.
                        MessageHelper.getInstance().show(StringCrypt.decrypt(""), AppSdkLoginActivity.this);
                    }
                }
            });

    private String obuNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkLoginBinding = AppSdkLoginBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkLoginBinding.getRootView());
        initFragments();
        bindTabListeners();
        initTitleBar();
    }

    /**
     * @param v 事件源
     */
    @Override
    protected void onViewClick(View v) {
        // Both back buttons close the activity; the return keeps the tab handling below from
        // running.
        if (v.getId() == R.id.leftButton || v.getId() == R.id.etclibrary_btn_back) {
            finish();
            return;
        }
        // Each tab branch recolors both labels and both indicators so exactly one tab is
        // highlighted, then sets loginType before switchFragment, which reads it.
        if (v.getId() == R.id.tv_login) {
            activityAppSdkLoginBinding.loginText.setTextColor(getResources().getColor(R.color.app_sdk_global_color));
            activityAppSdkLoginBinding.loginIndicator.setBackgroundColor(getResources().getColor(R.color.app_sdk_global_color));
            activityAppSdkLoginBinding.registerText.setTextColor(getResources().getColor(R.color.app_sdk_login_register_text_color_normal));
            activityAppSdkLoginBinding.registerIndicator.setBackgroundColor(Color.TRANSPARENT);
            loginType = 1;
            switchFragment();
        } else if (v.getId() == R.id.tv_register) {
            activityAppSdkLoginBinding.registerText.setTextColor(getResources().getColor(R.color.app_sdk_global_color));
            activityAppSdkLoginBinding.registerIndicator.setBackgroundColor(getResources().getColor(R.color.app_sdk_global_color));
            activityAppSdkLoginBinding.loginText.setTextColor(getResources().getColor(R.color.app_sdk_login_register_text_color_normal));
            activityAppSdkLoginBinding.loginIndicator.setBackgroundColor(Color.TRANSPARENT);
            loginType = 2;
            switchFragment();

        } else if (v.getId() == R.id.rightButton) {
            // initTitleBar gives the right button a click listener only when the metadata check
            // fails, so this branch runs only in that mode.
            checkCameraPermission();
        }
    }

    /**
     * 申请相机权限后打开扫码页面
     */
    public void checkCameraPermission() {
        // A permission handler supplied on the application is used first; it gets the permission,
        // a rationale text and a callback, and the scanner opens only when it reports granted.
        // Without a handler the PermissionUtils flow below is used.
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(
                    new String[]{StringCrypt.decrypt("")},
                    getString(R.string.permission_camera_rationale_message),
                    AppSdkLoginActivity.this,
                    isGranted -> {
                        if (isGranted) {
                            launchQrScanner();
                        }
                    });
        } else {
            requestCameraPermission();
        }
    }

    private void launchQrScanner() {
        startForResultLauncher.launch(new Intent(AppSdkLoginActivity.this, AppSdkQRCodeActivity.class));
    }

    private void requestCameraPermission() {
        // PermissionUtils shows a rationale dialog when the system asks for one, opens the scanner
        // on grant, and shows a settings dialog only when at least one permission is denied
        // forever; an ordinary denial does nothing.
        PermissionUtils.permission(StringCrypt.decrypt(""))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        launchQrScanner();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        if (permissionsDeniedForever.size() != 0) {
                            AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_camera_denied_forever_message);
                        }
                    }
                })
                .rationale((activity, shouldRequest) -> {
                    // PermissionUtils keeps the request pending until shouldRequest is told to
                    // continue or stop, so the dialog receives it.
                    AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_camera_rationale_message);
                })
                .request();
    }

    private void submitObuLogin() {
        // Every call makes a new request id from a random UUID with one decrypted substring
        // removed, and a time in whole seconds: 12,345 ms becomes 12.
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long requestTime = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> data = new HashMap();
        data.put(StringCrypt.decrypt(""), obuNo);
        data.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // The key is the shared EtcConstants.currentKey plus a decrypted suffix, read at call
        // time, so a change to currentKey takes effect on the next request.
        String encryptKey = EtcConstants.currentKey + StringCrypt.decrypt("");
        JSONObject coreParams = new JSONObject(data);
        ApiRequest request = new ApiRequest(coreParams, encryptKey, this, requestId, requestTime);
        // The activity is given to both the constructor and setInterfaceCode, so the reply lands
        // in onRequestFailed or onMessage below.
        request.setInterfaceCode(AppSdkLoginActivity.this);
        request.executeJson();
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        // The server's message is shown as received; obuNo stays set until the next scan
        // overwrites it.
        MessageHelper.getInstance().show(msg, AppSdkLoginActivity.this);
    }

    @Override
    public void onMessage(String result) {
        // obuNo is copied from the field into the parsed entity because the scan supplies it, not
        // the reply.
        AppSdkScanCodeInfoEntity infoEntity = GsonUtils.fromJson(result, AppSdkScanCodeInfoEntity.class);
        infoEntity.setObuNo(obuNo);
        navigateToActivation(infoEntity);
    }

    /**
     * Sets a page type and function type before the entity goes into the Intent; putExtra
     * accepting it means the entity type is Serializable or Parcelable.
     */
    private void navigateToActivation(AppSdkScanCodeInfoEntity infoEntity) {
        Intent activationIntent = new Intent(this, AppSdkActivationGuideActivity.class);
        infoEntity.setPageType(StringCrypt.decrypt(""));
        infoEntity.setFunctionType(StringCrypt.decrypt(""));
        activationIntent.putExtra(StringCrypt.decrypt(""), infoEntity);
        // This activity is not finished, so going back from the activation guide returns here.
        startActivity(activationIntent);
    }

    /**
     * 初始化fragment
     */
    private void initFragments() {
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // The three fragments share one container and are added in a single transaction with only
        // the login fragment left visible; later switches only toggle visibility, so each fragment
        // keeps its state.
        appSdkLoginFragment = LoginFragment.newInstance(1);
        appSdkRegisterFragment = LoginFragment.newInstance(2);
        appSdkAuthFragment = LoginFragment.newInstance(3);

        transaction.add(activityAppSdkLoginBinding.contentLayout.getId(), appSdkLoginFragment)
                .add(activityAppSdkLoginBinding.contentLayout.getId(), appSdkRegisterFragment)
                .add(activityAppSdkLoginBinding.contentLayout.getId(), appSdkAuthFragment)
                .hide(appSdkRegisterFragment)
                .hide(appSdkAuthFragment)
                .commit();

        // When both metadata checks match, the tab bar is hidden and the auth-only fragment is
        // shown, so the login and registration tabs cannot be reached; loginType is set first
        // because switchFragment reads it.
        if (EtcSdkSettings.isMetaDataMatchH() && StringCrypt.decrypt("").equals(EtcSdkSettings.getMetaDataValueK())) {
            activityAppSdkLoginBinding.switchTitleLayout.setVisibility(View.GONE);
            loginType = 3;
            switchFragment();
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // The top bar is moved down by the status-bar height so it is not drawn under the status
        // bar; the cast requires the bar's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkLoginBinding.topBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkLoginBinding.topBar.setLayoutParams(layoutParams);

        // The same check decides which header button works: back on the left when it matches, scan
        // on the right otherwise; only the chosen button gets a click listener.
        if (EtcSdkSettings.isMetaDataMatchH()) {
            activityAppSdkLoginBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
            activityAppSdkLoginBinding.topBar.getLeftButton().setOnClickListener(this);
        } else {
            activityAppSdkLoginBinding.topBar.getRightButton().setImageResource(R.mipmap.svw_icon_scan_vin_code);
            activityAppSdkLoginBinding.topBar.getRightButton().setOnClickListener(this);
        }

        // Auth-only mode also replaces the title text.
        if (EtcSdkSettings.isMetaDataMatchH() && StringCrypt.decrypt("").equals(EtcSdkSettings.getMetaDataValueK())) {
            activityAppSdkLoginBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        }
    }

    /**
     * 绑定标签监听
     */
    private void bindTabListeners() {

        activityAppSdkLoginBinding.loginText.setOnClickListener(this);
        activityAppSdkLoginBinding.registerText.setOnClickListener(this);
    }

    /**
     * Builds one transaction that hides the other two fragments and shows the one for loginType;
     * if loginType is outside 1 to 3, an empty transaction is committed. The null branches create
     * and add a fragment lazily.
     */
    private void switchFragment() {
        FragmentTransaction transaction = fm.beginTransaction();
        //隐藏其他fragment并显示当前fragment
        if (loginType == 1) {
            hideFragment(transaction, appSdkRegisterFragment);
            hideFragment(transaction, appSdkAuthFragment);
            if (appSdkLoginFragment == null) {
                appSdkLoginFragment = LoginFragment.newInstance(loginType);
                transaction.add(R.id.fl_content, appSdkLoginFragment);
            } else {
                transaction.show(appSdkLoginFragment);
            }
        } else if (loginType == 2) {
            hideFragment(transaction, appSdkLoginFragment);
            hideFragment(transaction, appSdkAuthFragment);

            if (appSdkRegisterFragment == null) {
                appSdkRegisterFragment = LoginFragment.newInstance(loginType);
                transaction.add(R.id.fl_content, appSdkRegisterFragment);
            } else {
                transaction.show(appSdkRegisterFragment);
            }
        } else if (loginType == 3) {
            hideFragment(transaction, appSdkLoginFragment);
            hideFragment(transaction, appSdkRegisterFragment);

            if (appSdkAuthFragment == null) {
                appSdkAuthFragment = LoginFragment.newInstance(loginType);
                transaction.add(R.id.fl_content, appSdkAuthFragment);
            } else {
                transaction.show(appSdkAuthFragment);
            }
        }

        transaction.commit();
    }


    /**
     * 隐藏fragment
     *
     * @param transaction 事务
     * @param fragment    片段
     */
    private void hideFragment(FragmentTransaction transaction, Fragment fragment) {
        // The null check lets switchFragment pass fragments that were never created.
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

}
