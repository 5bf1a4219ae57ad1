/*
 * Enterprise role-selection screen. The user picks one of three role rows, and the third row is
 * shown only for a matching role parsed from the launching intent. Each pick updates the row
 * highlights and is saved to a named SPUtils store. onResume restores the highlight from
 * EtcSdkSettings.getCachedStringO. "Next" sends an ApiRequest with this activity as its
 * StringCallback, and onMessage routes the result to registration, a new-password screen or the
 * main fragment activity. Failures show messages through MessageHelper. For some failures a
 * Handler is attached so the dialog can post back and handleMessage finishes the screen. Back and
 * the toolbar's left button both go through goBack.
 */
package com.valtafen.etclibrary.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.login.AppSdkLoginNewPasswordActivity;
import com.valtafen.etclibrary.activity.mechanism.register.AppSdkManagerRegisterActivity;
import com.valtafen.etclibrary.binding.EnterpriseEditionRoleBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 描述：企业版角色选择页面
 */
public class AppSdkEnterpriseEditionRoleActivity extends AppSdkBaseActivity implements Handler.Callback,
        View.OnClickListener, StringCallback {
    private EnterpriseEditionRoleBinding activityAppSdkEnterpriseEditionRoleBinding;

    private AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy;
    /**
     * 0 until submitLogin sets it to 3. onMessage acts only when it is 3, and onRequestFailed uses
     * it to pick the dialog style.
     */
    private int requestCode;
    /**
     * Uses this activity as its Callback. It is passed to MessageHelper so that the message dialog
     * can reach handleMessage, and it is cleared in onDestroy.
     */
    private Handler handler;
    private boolean isToRoleSelectionActivity;//返回时是否打开角色选择页面

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkEnterpriseEditionRoleBinding = EnterpriseEditionRoleBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEnterpriseEditionRoleBinding.getRootView());
        // The first row starts highlighted, and onResume may then replace this from the cached
        // value.
        activityAppSdkEnterpriseEditionRoleBinding.institutionalManagerText.setSelected(true);
        handler = new Handler(this);
        SPUtils sp = SPUtils.getInstance(StringCrypt.decrypt(""));
        sp.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        initListeners();
        initToolbar();
    }

    private void initListeners() {
        activityAppSdkEnterpriseEditionRoleBinding.institutionalManagerText.setOnClickListener(this);
        activityAppSdkEnterpriseEditionRoleBinding.agentText.setOnClickListener(this);
        activityAppSdkEnterpriseEditionRoleBinding.driverText.setOnClickListener(this);
        activityAppSdkEnterpriseEditionRoleBinding.nextButton.setOnClickListener(this);

        String roleStr = getIntent().getStringExtra(StringCrypt.decrypt(""));
        isToRoleSelectionActivity = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);
        // The intent extra is JSON parsed with Gson. The agent row is visible only when the parsed
        // role equals the decrypted constant.
        AppSdkMechanismEntity appSdkMechanismEntity = GsonUtils.fromJson(roleStr, AppSdkMechanismEntity.class);
        if (StringCrypt.decrypt("").equals(appSdkMechanismEntity.getRole())) {
            activityAppSdkEnterpriseEditionRoleBinding.agentLayout.setVisibility(View.VISIBLE);
        } else {
            activityAppSdkEnterpriseEditionRoleBinding.agentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 初始化界面图标确认
        String defValue = EtcSdkSettings.getCachedStringO();
        // Three comparisons against decrypted constants. If none matches, the highlight from
        // onCreate or from the last click stays unchanged.
        if (StringCrypt.decrypt("").equals(defValue)) {
            setRoleState(true, View.VISIBLE, false, View.GONE, false, View.GONE);
        } else if (StringCrypt.decrypt("").equals(defValue)) {
            setRoleState(false, View.GONE, true, View.VISIBLE, false, View.GONE);
        } else if (StringCrypt.decrypt("").equals(defValue)) {
            setRoleState(false, View.GONE, false, View.GONE, true, View.VISIBLE);
        }
    }

    /**
     * Arguments come in pairs of selected flag and check-image visibility, one pair per row in the
     * order manager, agent, driver. Every caller passes exactly one true/VISIBLE pair.
     */
    private void setRoleState(boolean focused, int ivVisibility, boolean focused2, int ivVisibility2, boolean focused3,
                              int ivVisibility3) {
        activityAppSdkEnterpriseEditionRoleBinding.institutionalManagerText.setSelected(focused);
        activityAppSdkEnterpriseEditionRoleBinding.institutionalManagerImage.setVisibility(ivVisibility);
        activityAppSdkEnterpriseEditionRoleBinding.agentText.setSelected(focused2);
        activityAppSdkEnterpriseEditionRoleBinding.agentImage.setVisibility(ivVisibility2);
        activityAppSdkEnterpriseEditionRoleBinding.driverText.setSelected(focused3);
        activityAppSdkEnterpriseEditionRoleBinding.driverImage.setVisibility(ivVisibility3);
    }

    private void initToolbar() {
        ConstraintLayout.LayoutParams maopaoLayoutParams = (ConstraintLayout.LayoutParams) activityAppSdkEnterpriseEditionRoleBinding.topBar.getLayoutParams();
        // Moves the top bar down by the status-bar height so it starts below the status bar.
        maopaoLayoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEnterpriseEditionRoleBinding.topBar.setLayoutParams(maopaoLayoutParams);
        activityAppSdkEnterpriseEditionRoleBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkEnterpriseEditionRoleBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkEnterpriseEditionRoleBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    private void submitLogin() {
        requestCode = 3;
        // The request carries a random UUID with a decrypted substring removed, plus the time in
        // whole seconds. For example, 12,345,678 ms divided by 1000 gives 12,345.
        String randomValue = UUID.randomUUID().toString();
        String formattedRandomValue = randomValue.replace(StringCrypt.decrypt(""), "").trim();
        long currentTimestampSeconds = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> jsonParams = new HashMap<>();
        jsonParams.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        jsonParams.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // The endpoint is EtcConstants.fallbackKey with a decrypted suffix appended. This activity
        // serves as both the context and the callback, so the results arrive in onMessage or
        // onRequestFailed.
        ApiRequest request = new ApiRequest(new JSONObject(jsonParams), EtcConstants.fallbackKey + StringCrypt.decrypt(""), this, formattedRandomValue, currentTimestampSeconds);
        request.setInterfaceCode(this);
        request.executeJson();
    }

    @Override
    public void onViewClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_institutional_manager) {
            setRoleState(true, View.VISIBLE, false, View.GONE, false, View.GONE);
            // Each role click updates the highlights and writes that role's value to the named
            // preference store.
            SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        } else if (viewId == R.id.tv_agent) {
            setRoleState(false, View.GONE, true, View.VISIBLE, false, View.GONE);
            SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        } else if (viewId == R.id.tv_driver) {
            setRoleState(false, View.GONE, false, View.GONE, true, View.VISIBLE);
            SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        } else if (viewId == R.id.btn_next) {
            submitLogin();
        } else if (viewId == R.id.leftButton) {
            goBack();
        }
    }

    private void goBack() {
        // Only when launched with the flag does goBack reset stored values and reopen role
        // selection with a boolean extra. Which values are reset depends on isMetaDataMatchH. In
        // every case this screen finishes.
        if (isToRoleSelectionActivity) {
            if (EtcSdkSettings.isMetaDataMatchH()) {
                EtcSdkSettings.putCachedValueC("");
                EtcSdkSettings.putCachedValueB("");
            } else {
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            }
            startActivity(new Intent(this, AppSdkRoleSelectionActivity.class).putExtra(StringCrypt.decrypt(""), true));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        // && binds tighter than ||, so this reads requestCode == 3 || (code != 0 && code != 500).
        // Example: requestCode 0 with code 500 goes to the else branch, while requestCode 3 with
        // code 500 shows a plain message.
        if (requestCode == 3 || code != 0 && code != 500) {
            MessageHelper.getInstance().showMessage(msg, this);
        } else {
            // The else branch shows a non-cancellable dialog with the handler attached, so closing
            // it reaches handleMessage, which finishes the screen. These settings stay on the
            // singleton until onDestroy resets them.
            MessageHelper.getInstance().setCancelable(false).setHandler(handler).showMessage(msg, this);
        }
    }

    @Override
    public void onMessage(String message) {
        if (requestCode == 3) {
            // Before routing, the current cached role value is copied into the named preference
            // store.
            SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedStringO());
            AppSdkMechanismEntity mechanismEntity = GsonUtils.fromJson(message, AppSdkMechanismEntity.class);
            // Empty items: a matching cached role opens manager registration, and any other role
            // opens the main fragment activity. Non-empty items: unless isMetaDataMatchH is true
            // or the entity is bound, the new-password screen opens with an extra. Otherwise the
            // main fragment activity opens. No branch finishes this activity.
            if (mechanismEntity.getItems().size() == 0) {
                String defValue = EtcSdkSettings.getCachedStringO();
                if (StringCrypt.decrypt("").equals(defValue)) {
                    // 注册机构管理者
                    Intent intent = new Intent(this, AppSdkManagerRegisterActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
                }
            } else {
                if (!EtcSdkSettings.isMetaDataMatchH() && !mechanismEntity.isBound()) {
                    startActivity(new Intent(this, AppSdkLoginNewPasswordActivity.class).putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt("")));
                } else {
                    // 主菜单页
                    startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (appSdkEtcCustomAlertDialogCopy != null) {
            appSdkEtcCustomAlertDialogCopy.dismiss();
            appSdkEtcCustomAlertDialogCopy = null;
        }

        // Restores the MessageHelper defaults that onRequestFailed changed, and drops the handler
        // so the singleton no longer points to this activity.
        MessageHelper.getInstance().setCancelable(true);
        MessageHelper.getInstance().setHandler(null);
        handler = null;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Any message finishes the screen. Returning false lets the Handler run its own
        // handleMessage as well.
        finish();
        return false;
    }


}
