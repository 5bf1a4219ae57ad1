/*
 * Shows the signed-in account's profile screen and sends the user on to follow-up actions.
 * onCreate inflates the binding, places the title bar, then loadUserInfo fills the rows from an
 * intent Parcelable whose type depends on the login type: either a personal user entity or an
 * organization (mechanism) entity. Taps are handled in onViewClick, which opens other screens or
 * confirmation dialogs. The logout and enterprise-info dialogs send network requests whose replies
 * come back through onFailure and onMessage, with the requestCode field set just before each
 * request so onMessage knows which reply it is handling. onResume reloads name and address from
 * the disk cache for one login type.
 */
package com.valtafen.etclibrary.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.AppSdkMineUserInfoBinding;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.base.AppSdkCheckAppVersionActivity;
import com.valtafen.etclibrary.activity.base.AppSdkEnterpriseEditionRoleActivity;
import com.valtafen.etclibrary.activity.login.AppSdkLoginForgetPasswordVerifyActivity;
import com.valtafen.etclibrary.activity.mine.updateinfo.AppSdkModifyNameOrAddressActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivity;
import com.valtafen.etclibrary.activity.web.AppSdkWebViewActivity;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.AppSdkVersion;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.fragment.cardinfo.EtcCenterFragment;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.ClickMovementMethod;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

import static com.valtafen.etclibrary.StringCrypt.decrypt;

/**
 * <p>
 * 类描述:个人信息界面
 */

public class AppSdkMineUserInfoActivity extends AppSdkBaseActivity implements View.OnClickListener, StringCallback {
    /**
     * View binding created in onCreate; every method that touches a view relies on it being set
     * before it runs.
     */
    private AppSdkMineUserInfoBinding activityAppSdkMineUserInfoBinding;
    /**
     * Personal-user profile, read from the intent in the first branch of loadUserInfo and replaced
     * from the disk cache in refreshUserInfo; the second branch of loadUserInfo never sets it.
     */
    private AppSdkUserInfoFullEntity appSdkUserInfoFullEntity;
    /**
     * Organization-side profile, set only in the second branch of loadUserInfo.
     */
    private AppSdkMechanismEntity appSdkMechanismEntity;
    /**
     * Tags the request in flight: requestLogout sets 1 and requestEnterpriseInfo sets 2, and
     * onMessage switches on it; each new request overwrites the previous value.
     */
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkMineUserInfoBinding = AppSdkMineUserInfoBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMineUserInfoBinding.getRoot());
        initTitleBar();
        loadUserInfo();
    }

    private void loadUserInfo() {
        // Picks the entity type by comparing the login type with a decrypted constant; both
        // branches fill the same rows, but only the first wires the change-password click and
        // shows the app-info and real-name rows.
        if (decrypt("").equals(EtcSdkSettings.getLoginType())) {
            appSdkUserInfoFullEntity = getIntent().getParcelableExtra(decrypt(""));
            assert appSdkUserInfoFullEntity != null;
            // The registered flag drives the name and address arrows, the change-password row and
            // the real-name row; when false they use GONE, so they take no layout space.
            boolean n = appSdkUserInfoFullEntity.isRegistered();
            activityAppSdkMineUserInfoBinding.tvMobile.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwBoldTypeface());
            activityAppSdkMineUserInfoBinding.tvEtcPhone.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwBoldTypeface());
            activityAppSdkMineUserInfoBinding.tvIdNumber.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwBoldTypeface());
            activityAppSdkMineUserInfoBinding.tvVersionName.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwBoldTypeface());
            // Both phone numbers pass through maskPhone before display, while the ID number, name
            // and address are shown as received.
            activityAppSdkMineUserInfoBinding.tvMobile.setText(ClientInfoUtils.maskPhone(appSdkUserInfoFullEntity.getMobile()));
            activityAppSdkMineUserInfoBinding.tvEtcPhone.setText(ClientInfoUtils.maskPhone(appSdkUserInfoFullEntity.getEtcPhone()));
            activityAppSdkMineUserInfoBinding.tvIdNumber.setText(appSdkUserInfoFullEntity.getIdNumber());
            activityAppSdkMineUserInfoBinding.tvName.setText(appSdkUserInfoFullEntity.getName());
            activityAppSdkMineUserInfoBinding.tvAddress.setText(appSdkUserInfoFullEntity.getAddress());
            activityAppSdkMineUserInfoBinding.ivAddressArrow.setVisibility(n ? View.VISIBLE : View.GONE);
            activityAppSdkMineUserInfoBinding.ivNameArrow.setVisibility(n ? View.VISIBLE : View.GONE);
            activityAppSdkMineUserInfoBinding.llChangePassword.setVisibility(n ? View.VISIBLE : View.GONE);
            activityAppSdkMineUserInfoBinding.llChangePassword.setOnClickListener(this);
            activityAppSdkMineUserInfoBinding.llAppInfo.setVisibility(View.VISIBLE);
            activityAppSdkMineUserInfoBinding.flRealName.setVisibility(n ? View.VISIBLE : View.GONE);
            activityAppSdkMineUserInfoBinding.flRealName.setOnClickListener(this);
            // Under SDK mode with logout disabled, the logout row and divider are hidden;
            // otherwise they are shown and the version text and tag are set. showPhoneNumberDialog
            // later checks the tag, not the text, to choose its confirm action.
            if (EtcSdkSettings.isSdkMode() && !EtcSdkSettings.isLogoutEnabled()) {
                activityAppSdkMineUserInfoBinding.llUserLogout.setVisibility(View.GONE);
                activityAppSdkMineUserInfoBinding.tvLogoutDivider.setVisibility(View.GONE);
            } else {
                activityAppSdkMineUserInfoBinding.llUserLogout.setVisibility(View.VISIBLE);
                activityAppSdkMineUserInfoBinding.tvLogoutDivider.setVisibility(View.VISIBLE);
                activityAppSdkMineUserInfoBinding.tvAppVersionName.setText(decrypt(""));
                activityAppSdkMineUserInfoBinding.tvAppVersionName.setTag(decrypt(""));
            }
        } else {
            appSdkMechanismEntity = getIntent().getParcelableExtra(decrypt(""));
            assert appSdkMechanismEntity != null;
            boolean n = appSdkMechanismEntity.isRegistered();
            activityAppSdkMineUserInfoBinding.tvMobile.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwBoldTypeface());
            activityAppSdkMineUserInfoBinding.tvEtcPhone.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwBoldTypeface());
            activityAppSdkMineUserInfoBinding.tvIdNumber.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwBoldTypeface());
            activityAppSdkMineUserInfoBinding.tvVersionName.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwBoldTypeface());
            activityAppSdkMineUserInfoBinding.tvMobile.setText(ClientInfoUtils.maskPhone(appSdkMechanismEntity.getMobile()));
            activityAppSdkMineUserInfoBinding.tvEtcPhone.setText(ClientInfoUtils.maskPhone(appSdkMechanismEntity.getEtcPhone()));
            activityAppSdkMineUserInfoBinding.tvIdNumber.setText(appSdkMechanismEntity.getIdNumber());
            activityAppSdkMineUserInfoBinding.tvName.setText(appSdkMechanismEntity.getName());
            activityAppSdkMineUserInfoBinding.tvAddress.setText(appSdkMechanismEntity.getAddress());
            activityAppSdkMineUserInfoBinding.ivAddressArrow.setVisibility(n ? View.VISIBLE : View.GONE);
            activityAppSdkMineUserInfoBinding.ivNameArrow.setVisibility(n ? View.VISIBLE : View.GONE);
            activityAppSdkMineUserInfoBinding.llChangePassword.setVisibility(n ? View.VISIBLE : View.GONE);
            // A null listener means taps on this row start nothing for organization logins, even
            // when the registered flag makes the row visible.
            activityAppSdkMineUserInfoBinding.llChangePassword.setOnClickListener(null);
            activityAppSdkMineUserInfoBinding.llAppInfo.setVisibility(View.GONE);
            activityAppSdkMineUserInfoBinding.flRealName.setVisibility(View.GONE);
            activityAppSdkMineUserInfoBinding.llUserLogout.setVisibility(View.VISIBLE);
            activityAppSdkMineUserInfoBinding.tvLogoutDivider.setVisibility(View.VISIBLE);
            activityAppSdkMineUserInfoBinding.tvAppVersionName.setText(decrypt(""));
            activityAppSdkMineUserInfoBinding.tvAppVersionName.setTag(decrypt(""));
        }
        // SDK mode reads the version name from manifest meta-data and hides the update row;
        // standalone mode shows the version rows and compares against the cached latest version.
        if (EtcSdkSettings.isSdkMode()) {
            // The version-switch row is shown and made clickable only for one channel.
            if (decrypt("").equals(EtcSdkSettings.getChannel())) {
                activityAppSdkMineUserInfoBinding.llAppVersionName.setVisibility(View.VISIBLE);
                activityAppSdkMineUserInfoBinding.llAppVersionName.setOnClickListener(this);
            }
            // Either of two channels hides the account-deletion text; other channels keep it.
            if (decrypt("").equals(EtcSdkSettings.getChannel()) || decrypt("").equals(EtcSdkSettings.getChannel())) {
                activityAppSdkMineUserInfoBinding.tvLogoutUser.setVisibility(View.GONE);
            }
            activityAppSdkMineUserInfoBinding.llGoUpdateApp.setVisibility(View.GONE);
            activityAppSdkMineUserInfoBinding.tvVersionName.setText(MetaDataUtils.getMetaDataInApp(decrypt("")));
        } else {
            activityAppSdkMineUserInfoBinding.llAppVersionRow.setVisibility(View.VISIBLE);
            activityAppSdkMineUserInfoBinding.llAppVersionRow.setOnClickListener(this);
            activityAppSdkMineUserInfoBinding.llAppVersionName.setVisibility(View.VISIBLE);
            activityAppSdkMineUserInfoBinding.llAppVersionName.setOnClickListener(this);
            activityAppSdkMineUserInfoBinding.tvVersionName.setText(AppUtils.getAppVersionName());
            AppSdkVersion appSdkVersion = AppSdkEtcCacheDiskDataUtils.getInstance().getVersion();
            // The cached version code is a string, parsed before comparing; for example, installed
            // 12 and cached "15" shows the update hint and makes the row open
            // AppSdkCheckAppVersionActivity, while 15 and "15" shows the other hint, hides the
            // arrow and drops the listener.
            if (AppUtils.getAppVersionCode() < Integer.parseInt(appSdkVersion.getVersionCode())) {
                activityAppSdkMineUserInfoBinding.tvUpdateHint.setText(decrypt(""));
                activityAppSdkMineUserInfoBinding.llGoUpdateApp.setOnClickListener(this);
            } else {
                activityAppSdkMineUserInfoBinding.tvUpdateHint.setText(decrypt(""));
                activityAppSdkMineUserInfoBinding.ivUpdateArrow.setVisibility(View.GONE);
                activityAppSdkMineUserInfoBinding.llGoUpdateApp.setOnClickListener(null);
            }
        }
        // These three listeners are set for every login type and mode.
        activityAppSdkMineUserInfoBinding.imgEtcPhoneTips.setOnClickListener(this);
        activityAppSdkMineUserInfoBinding.tvLogoutUser.setOnClickListener(this);
        activityAppSdkMineUserInfoBinding.llUserLogout.setOnClickListener(this);
        // A movement method is what lets the TextView pass touches to the clickable spans built
        // below.
        activityAppSdkMineUserInfoBinding.tvAgreement.setMovementMethod(ClickMovementMethod.getInstance());
        // Builds two colored segments, the privacy-policy span first and then the user-agreement
        // span; both span fields are initialized when the instance is built, so they are already
        // non-null here.
        SpanUtils.with(activityAppSdkMineUserInfoBinding.tvAgreement)
                .append(decrypt(""))
                .setForegroundColor(ContextCompat.getColor(this, R.color.app_sdk_global_color))
                .setClickSpan(privacyPolicySpan)
                .append(decrypt(""))
                .setForegroundColor(ContextCompat.getColor(this, R.color.app_sdk_global_color))
                .setClickSpan(userAgreementSpan)
                .create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only this login type reloads, which covers returning from
        // AppSdkModifyNameOrAddressActivity, started from the real-name row.
        if (decrypt("").equals(EtcSdkSettings.getLoginType())) {
            refreshUserInfo();
        }
    }

    private void refreshUserInfo() {
        // Reads the disk cache rather than the intent, so edits saved elsewhere appear; it also
        // replaces the entity that later dialogs and requests read.
        appSdkUserInfoFullEntity = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo();
        assert appSdkUserInfoFullEntity != null;
        activityAppSdkMineUserInfoBinding.tvName.setText(appSdkUserInfoFullEntity.getName());
        activityAppSdkMineUserInfoBinding.tvAddress.setText(appSdkUserInfoFullEntity.getAddress());
    }

    private void initTitleBar() {
        // The cast requires the title bar's parent to be a LinearLayout; setting topMargin to the
        // status-bar height pushes the bar down below it.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) activityAppSdkMineUserInfoBinding.titleBar.getLayoutParams();
        linearLayoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMineUserInfoBinding.titleBar.setLayoutParams(linearLayoutParams);
        activityAppSdkMineUserInfoBinding.titleBar.getTitleButton().setText(decrypt(""));
        activityAppSdkMineUserInfoBinding.titleBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkMineUserInfoBinding.titleBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        // Routes each tap by view id; ids not listed here do nothing.
        if (view.getId() == R.id.leftButton) {
            finish();
        } else if (view.getId() == R.id.img_etc_phone_tips) {
            showPhoneTips();
        } else if (view.getId() == R.id.ll_change_password) {
            // The last extra carries the mobile number from whichever entity matches the login
            // type.
            startActivity(new Intent(this, AppSdkLoginForgetPasswordVerifyActivity.class)
                    .putExtra(decrypt(""), decrypt(""))
                    .putExtra(decrypt(""), decrypt(""))
                    .putExtra(decrypt(""), decrypt("").equals(EtcSdkSettings.getLoginType()) ? appSdkUserInfoFullEntity.getMobile() : appSdkMechanismEntity.getMobile()));
        } else if (view.getId() == R.id.ll_user_logout) {
            showConfirmLogoutDialog();
        } else if (view.getId() == R.id.tv_logout_user) {
            showLogoutDialog();
        } else if (view.getId() == R.id.ll_app_version_name) {
            // The dialog message is built from whatever tvAppVersionName currently shows.
            showPhoneNumberDialog(activityAppSdkMineUserInfoBinding.tvAppVersionName.getText().toString());
        } else if (view.getId() == R.id.ll_go_update_app) {
            startActivity(new Intent(this, AppSdkCheckAppVersionActivity.class));
        } else if (view.getId() == R.id.fl_real_name) {
            startActivity(new Intent(this, AppSdkModifyNameOrAddressActivity.class));
        }
    }

    private void showPhoneNumberDialog(String version) {
        // Wraps the given text between two decrypted pieces as a confirmation message; the confirm
        // button's action depends on the tag on tvAppVersionName.
        AppSdkEtcCustomAlertDialogCopy alertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        alertDialogCopy.setMessageText(decrypt("") + version + decrypt(""));
        alertDialogCopy.setTitle(decrypt(""));
        alertDialogCopy.setMessageColor(Color.parseColor(decrypt("")));
        alertDialogCopy.setYesButton(decrypt(""), () -> {
            alertDialogCopy.dismiss();
            // When the tag matches, registered personal users fetch enterprise info and
            // unregistered ones get the register prompt; otherwise the app switches to the
            // fragment host.
            if (activityAppSdkMineUserInfoBinding.tvAppVersionName.getTag().equals(decrypt(""))) {
                if (appSdkUserInfoFullEntity.isRegistered()) {
                    requestEnterpriseInfo();
                } else {
                    showRegisterDialog();
                }
            } else {
                // Stores a preference, then sets forceRefresh and clears skipNextResume on
                // EtcCenterFragment's static fields before the host activity is started.
                SPUtils.getInstance(decrypt("")).put(decrypt(""), decrypt(""));
                EtcCenterFragment.forceRefresh = true;
                if (EtcCenterFragment.skipNextResume) {
                    EtcCenterFragment.skipNextResume = false;
                }
                startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
                // Runs after startActivity, so the new host is already requested when the tracked
                // activities are closed.
                EtcSdkSettings.finishActivities();
            }
        });
        alertDialogCopy.setNoButton(decrypt(""), alertDialogCopy::dismiss);
        alertDialogCopy.show();
    }

    private void requestEnterpriseInfo() {
        // Set before sending so onMessage treats the reply as the enterprise-info case.
        requestCode = 2;
        // The interface code is a random UUID with a decrypted substring removed; the timestamp is
        // in whole seconds, e.g. 5,250 ms becomes 5.
        String interfaceCode = UUID.randomUUID().toString().replace(decrypt(""), "").trim();
        long timeStamp = TimeUtils.getNowMills() / 1000L;
        HashMap<String, String> param = new HashMap<>();
        param.put(decrypt(""), decrypt(""));
        // The endpoint is fallbackKey plus a decrypted suffix, and this activity is passed as the
        // callback that receives onMessage or onFailure.
        ApiRequest requestFactory = new ApiRequest(new JSONObject(param), EtcConstants.fallbackKey + decrypt(""), this
                , interfaceCode, timeStamp);
        requestFactory.setInterfaceCode(this);
        requestFactory.executeJson();
    }

    private void showRegisterDialog() {
        // Back and outside taps are disabled, so the user must pick one of the two buttons.
        AppSdkEtcCustomAlertDialogCopy alertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        alertDialogCopy.setTitle(decrypt(""));
        alertDialogCopy.setMessageText(decrypt(""));
        alertDialogCopy.setCanceledOnTouchOutside(false);
        alertDialogCopy.setCancelable(false);
        alertDialogCopy.setNoButton(decrypt(""), alertDialogCopy::dismiss);
        alertDialogCopy.setYesButton(decrypt(""), () -> {
            alertDialogCopy.dismiss();
            startActivity(new Intent(this, AppSdkRegisterEtcActivity.class));
        });
        alertDialogCopy.show();
    }

    private void showLogoutDialog() {
        // For the first login type, logout goes ahead only with an empty card list: 0 cards calls
        // requestLogout, while 2 cards shows showCannotLogoutDialog; the other login type always
        // requests logout.
        AppSdkEtcCustomAlertDialogCopy alertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        alertDialogCopy.setMessageText(decrypt(""));
        alertDialogCopy.setTitle(decrypt(""));
        alertDialogCopy.setMessageColor(Color.parseColor(decrypt("")));
        alertDialogCopy.setYesButton(decrypt(""), () -> {
            alertDialogCopy.dismiss();
            if (decrypt("").equals(EtcSdkSettings.getLoginType())) {
                if (appSdkUserInfoFullEntity.getCardList().size() == 0) {
                    requestLogout();
                } else {
                    showCannotLogoutDialog();
                }
            } else {
                requestLogout();
            }
        });
        alertDialogCopy.setNoButton(decrypt(""), alertDialogCopy::dismiss);
        alertDialogCopy.show();
    }

    private void showCannotLogoutDialog() {
        // Notice with a single confirm button that only dismisses.
        AppSdkEtcCustomAlertDialogCopy alertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        alertDialogCopy.setMessageText(decrypt(""));
        alertDialogCopy.setTitle(decrypt(""));
        alertDialogCopy.setNegativeButtonVisible(false);
        alertDialogCopy.setYesButton(decrypt(""), alertDialogCopy::dismiss);
        alertDialogCopy.show();
    }

    private void showConfirmLogoutDialog() {
        // Confirms and then logs out directly, with no card-list check, unlike showLogoutDialog.
        AppSdkEtcCustomAlertDialogCopy alertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        alertDialogCopy.setMessageText(decrypt(""));
        alertDialogCopy.setTitle(decrypt(""));
        alertDialogCopy.setMessageColor(Color.parseColor(decrypt("")));
        alertDialogCopy.setYesButton(decrypt(""), () -> {
            alertDialogCopy.dismiss();
            requestLogout();
        });
        alertDialogCopy.setNoButton(decrypt(""), alertDialogCopy::dismiss);
        alertDialogCopy.show();
    }

    public void requestLogout() {
        // Set to 1 so onMessage runs EtcSdkSettings.logout on success.
        requestCode = 1;
        String interfaceCode = UUID.randomUUID().toString().replace(decrypt(""), "").trim();
        long timeStamp = TimeUtils.getNowMills() / 1000L;
        // Sends an empty JSON body; the ternary picks currentKey or fallbackKey by login type, and
        // each gets its own decrypted suffix.
        ApiRequest requestFactory = new ApiRequest(new JSONObject(), decrypt("").equals(EtcSdkSettings.getLoginType()) ?
                EtcConstants.currentKey + decrypt("") : EtcConstants.fallbackKey
                + decrypt("")
                , this, interfaceCode, timeStamp);
        requestFactory.setInterfaceCode(this);
        requestFactory.executeJson();
    }

    private void showPhoneTips() {
        // Title-less tip dialog with one button that only dismisses it.
        AppSdkEtcCustomAlertDialogCopy alertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        alertDialogCopy.setMessageText(decrypt(""));
        alertDialogCopy.setTitleVisible(false);
        alertDialogCopy.setMessageColor(Color.parseColor(decrypt("")));
        alertDialogCopy.setNegativeButtonVisible(false);
        alertDialogCopy.setYesButton(decrypt(""), alertDialogCopy::dismiss);
        alertDialogCopy.show();
    }

    @Override
    public void onFailure(int code, String msg) {
        MessageHelper.getInstance().dispatch(msg, this);
    }

    @Override
    public void onMessage(String result) {
        switch (requestCode) {
            case 1:
                EtcSdkSettings.logout();
                break;
            case 2:
                // This local shadows the field, so the field keeps the entity loaded from the
                // intent; the parsed one is re-serialized to JSON as an extra for the role screen.
                AppSdkMechanismEntity appSdkMechanismEntity = GsonUtils.fromJson(result, AppSdkMechanismEntity.class);
                SPUtils.getInstance(decrypt("")).put(decrypt(""), decrypt(""));
                startActivity(new Intent(this, AppSdkEnterpriseEditionRoleActivity.class)
                        .putExtra(decrypt(""), GsonUtils.toJson(appSdkMechanismEntity))
                        .putExtra(decrypt(""), true));
                EtcSdkSettings.finishActivities();
                break;
        }
    }

    /**
     * Opens the web view with two extras; overriding updateDrawState without calling super drops
     * the underline and the default link color, so the foreground color set by SpanUtils shows.
     */
    ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            startActivity(new Intent(AppSdkMineUserInfoActivity.this, AppSdkWebViewActivity.class)
                    .putExtra(decrypt(""), decrypt("")).putExtra(decrypt(""), decrypt("")));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };
    /**
     * Same pattern as userAgreementSpan, attached to the first segment of tvAgreement.
     */
    ClickableSpan privacyPolicySpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            startActivity(new Intent(AppSdkMineUserInfoActivity.this, AppSdkWebViewActivity.class)
                    .putExtra(decrypt(""), decrypt("")).putExtra(decrypt(""), decrypt("")));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };
}
