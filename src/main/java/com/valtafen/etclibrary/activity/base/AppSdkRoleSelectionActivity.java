/*
 * Role-selection screen: the user toggles between a personal and an enterprise edition, and the
 * choice is written to SharedPreferences when tapped. The choice is submitted to the server when
 * Next is pressed, and the screen routes on the reply. submitRoleSelection and requestLogout each
 * set the shared requestCode field before sending an ApiRequest, and onMessage reads that field to
 * tell which reply it has. A role reply opens the enterprise-role, register or main screen, chosen
 * by a cached setting and fields of the parsed entity. A logout reply resets the session through
 * EtcSdkSettings.
 */
package com.valtafen.etclibrary.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivity;
import com.valtafen.etclibrary.binding.RoleSelectionBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.MessageHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 角色选择页面
 */
public class AppSdkRoleSelectionActivity extends AppSdkBaseActivity implements View.OnClickListener, StringCallback {

    /**
     * Inflated in onCreate; every view access goes through it, so it must be set before
     * setupClickListeners or setupTitleBar run.
     */
    private RoleSelectionBinding activityAppSdkRoleSelectionBinding;
    /**
     * Read from the launching intent; setupTitleBar uses it to decide whether the back button is
     * shown always or only when the metadata check passes.
     */
    private boolean isLogin; // 是否登录
    /**
     * 1 for the role submission, 2 for logout; onMessage relies on it holding the code of the
     * request whose reply arrives.
     */
    private int requestCode; // 标识不同的网络请求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 构造 RoleSelectionBinding 实例
        activityAppSdkRoleSelectionBinding = RoleSelectionBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRoleSelectionBinding.getRootView());
        // 默认选择个人版
        activityAppSdkRoleSelectionBinding.rgRolePersonalEdition.setSelected(true);
        Intent intent = getIntent();
        // A missing extra yields false, which makes setupTitleBar show the back button
        // unconditionally.
        isLogin = intent.getBooleanExtra(StringCrypt.decrypt(""), false);
        // Runs before any listener is attached, so this preference write happens on every creation
        // even if the user never taps a role.
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // Sets a cached flag in EtcSdkSettings each time this screen is created; Welcome2Activity
        // sets the same flag on launch.
        EtcSdkSettings.putCachedFlagB(true);
        // 设置点击事件
        setupClickListeners();
        // 设置标题栏
        setupTitleBar();
    }

    /**
     * 设置点击事件
     */
    private void setupClickListeners() {
        // This activity is the listener for all four views; the back button is registered
        // separately in setupTitleBar because it is only wired up conditionally.
        activityAppSdkRoleSelectionBinding.rgRolePersonalEdition.setOnClickListener(this);
        activityAppSdkRoleSelectionBinding.rgRoleEnterpriseEdition.setOnClickListener(this);
        activityAppSdkRoleSelectionBinding.btnNext.setOnClickListener(this);
        activityAppSdkRoleSelectionBinding.tvLogoutUser.setOnClickListener(this);
    }

    /**
     * 设置标题栏
     */
    private void setupTitleBar() {
        // Moves the title bar down by the status bar height; the cast requires topBar's layout
        // params to be ConstraintLayout params, otherwise it throws ClassCastException.
        ConstraintLayout.LayoutParams topViewLayout = (ConstraintLayout.LayoutParams) activityAppSdkRoleSelectionBinding.topBar.getLayoutParams();
        topViewLayout.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRoleSelectionBinding.topBar.setLayoutParams(topViewLayout);
        // 标题栏中间按钮
        activityAppSdkRoleSelectionBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        // When not logged in the back icon and listener are always set; when logged in they are
        // set only if EtcSdkSettings.isMetaDataMatchH() is true, otherwise this code leaves the
        // left button untouched.
        if (!isLogin) {
            // 标题栏左侧按钮
            activityAppSdkRoleSelectionBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
            activityAppSdkRoleSelectionBinding.topBar.getLeftButton().setOnClickListener(this);
        } else {
            // 显示标题栏返回按钮
            if (EtcSdkSettings.isMetaDataMatchH()) {
                // 标题栏左侧按钮
                activityAppSdkRoleSelectionBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
                activityAppSdkRoleSelectionBinding.topBar.getLeftButton().setOnClickListener(this);
            }
        }
    }

    @Override
    public void onViewClick(View view) {
        // Dispatches on view id; the two role branches mirror each other, selecting one container
        // and showing its check image while clearing the other.
        if (view.getId() == R.id.btn_next) {
            submitRoleSelection();
        } else if (view.getId() == R.id.rg_role_personal_edition) {
            activityAppSdkRoleSelectionBinding.rgRolePersonalEdition.setSelected(true);
            activityAppSdkRoleSelectionBinding.imgRolePersonalEdition.setVisibility(View.VISIBLE);
            activityAppSdkRoleSelectionBinding.rgRoleEnterpriseEdition.setSelected(false);
            activityAppSdkRoleSelectionBinding.imgRoleEnterpriseEdition.setVisibility(View.GONE);
            // The choice is persisted at tap time rather than when Next is pressed.
            SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        } else if (view.getId() == R.id.rg_role_enterprise_edition) {
            activityAppSdkRoleSelectionBinding.rgRolePersonalEdition.setSelected(false);
            activityAppSdkRoleSelectionBinding.imgRolePersonalEdition.setVisibility(View.GONE);
            activityAppSdkRoleSelectionBinding.rgRoleEnterpriseEdition.setSelected(true);
            activityAppSdkRoleSelectionBinding.imgRoleEnterpriseEdition.setVisibility(View.VISIBLE);
            SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        } else if (view.getId() == R.id.leftButton) {
            // Reached only if setupTitleBar registered the back button.
            finish();
        } else if (view.getId() == R.id.tv_logout_user) {
            // The session is not reset here; that happens in onMessage only after the server
            // replies successfully.
            requestLogout();
        }
    }

    /**
     * 提交角色类型网络请求
     */
    private void submitRoleSelection() {
        // Set before sending so onMessage handles the reply in the role branch.
        requestCode = 1;
        // Request id is a random UUID with a decrypted substring removed; createTime is whole
        // seconds, e.g. 12,345 ms gives 12.
        final String requestNumber = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long createTime = TimeUtils.getNowMills() / 1000;
        Map<String, Object> jsonMap = new HashMap<>();
        // Both the body field and the base URL depend on comparing getCachedStringL() with a
        // decrypted constant: a match uses currentKey as the base, otherwise fallbackKey.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            jsonMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        } else {
            jsonMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        }
        String url;
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            url = EtcConstants.currentKey + StringCrypt.decrypt("");
        } else {
            url = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        }
        // This activity serves both as the context and, through setInterfaceCode, as the
        // StringCallback that receives onMessage or onRequestFailed.
        ApiRequest apiRequest = new ApiRequest(new JSONObject(jsonMap), url, this, requestNumber, createTime);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    /**
     * 登出账号
     */
    public void requestLogout() {
        // Logout posts an empty JSON body to a path under currentKey.
        requestCode = 2;
        final String requestNumber = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long createTime = TimeUtils.getNowMills() / 1000;
        ApiRequest apiRequest = new ApiRequest(new JSONObject(), EtcConstants.currentKey + StringCrypt.decrypt(""), this, requestNumber, createTime);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    /**
     * A failure from either request only shows the message; requestCode stays as it was and no
     * navigation happens.
     */
    @Override
    public void onRequestFailed(int result, String response) {
        // 弹窗展示请求返回的信息
        MessageHelper.getInstance().showMessage(response, this);
    }

    @Override
    public void onMessage(String result) {
        // Any requestCode other than 1 or 2 leaves the reply unhandled.
        if (requestCode == 2) {
            EtcSdkSettings.resetSessionAndRelogin();
        } else if (requestCode == 1) {
            // The same cached-string comparison as in submitRoleSelection decides how the reply is
            // read: as an AppSdkMechanismEntity saved via saveVehicleCode, or as full user info
            // saved as the token.
            if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
                // The raw reply is cached before parsing, so it is kept whichever screen follows.
                AppSdkEtcCacheDiskDataUtils.getInstance().saveVehicleCode(result);
                AppSdkMechanismEntity entity = GsonUtils.fromJson(result, AppSdkMechanismEntity.class);
                // With a mechanism the entity goes to the enterprise screen, otherwise to
                // registration; this screen stays open in both cases.
                if (entity.hasMechanism()) {
                    navigateToEnterpriseEdition(entity);
                } else {
                    navigateToRegister();
                }
            } else {
                // 保存用户凭证
                AppSdkEtcCacheDiskDataUtils.getInstance().saveToken(result);
                AppSdkUserInfoFullEntity bean = GsonUtils.fromJson(result, AppSdkUserInfoFullEntity.class);
                // 判断用户的实名认证状态
                if (bean.getRealCheck()) {
                    navigateToMain();
                } else {
                    navigateToRegister();
                }
            }
        }
    }

    /**
     * 跳转到企业版角色界面
     */
    private void navigateToEnterpriseEdition(AppSdkMechanismEntity entity) {
        // The entity is serialized back to JSON and passed as a string extra, so the target screen
        // must parse it again.
        startActivity(new Intent(this, AppSdkEnterpriseEditionRoleActivity.class).putExtra(StringCrypt.decrypt(""), GsonUtils.toJson(entity)));
    }

    /**
     * 跳转到注册页面
     */
    private void navigateToRegister() {
        // Passes a boolean true extra under a decrypted key; unlike navigateToMain it does not
        // finish this screen.
        startActivity(new Intent(this, AppSdkRegisterEtcActivity.class).putExtra(StringCrypt.decrypt(""), true));
    }

    /**
     * 跳转到主页
     */
    private void navigateToMain() {
        // Finishing here means pressing back from main does not return to role selection.
        startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
        finish();
    }
}
