/*
 * Shows the user's current role with two buttons offering other roles, saves the chosen role in
 * shared preferences and posts a role-change request to the server. onCreate parses a mechanism
 * entity from the launching Intent's JSON extra and wires the buttons. onResume loads the cached
 * role into EtcSdkSettings.pendingTarget, labels and tags the buttons from it, and may hide one
 * button depending on the entity's mechanism type. A role click writes a preference chosen by the
 * button's text, then calls submitRoleChange, whose reply returns here through StringCallback:
 * onMessage caches it and opens the next screen, onRequestFailed hands the error to MessageHelper.
 */
package com.valtafen.etclibrary.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.mechanism.register.AppSdkManagerRegisterActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.MineChangeRoleBinding;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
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
 * @Desc 身份切换界面
 */
public class AppSdkMineChangeRoleActivity extends AppSdkBaseActivity implements View.OnClickListener, StringCallback {

    /**
     * Parsed from the launching Intent's JSON extra and read by onResume, which checks it for null
     * before reading its mechanism type.
     */
    private AppSdkMechanismEntity appSdkMechanismEntity;
    /**
     * Inflated in onCreate; every view access in this class goes through it, so nothing here may
     * touch views before onCreate runs.
     */
    private MineChangeRoleBinding activityAppSdkMineChangeRoleBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkMineChangeRoleBinding = MineChangeRoleBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMineChangeRoleBinding.getRootView());
        String mCacheValueStr = getIntent().getStringExtra(StringCrypt.decrypt(""));
        appSdkMechanismEntity = GsonUtils.fromJson(mCacheValueStr, AppSdkMechanismEntity.class);

        initTopBar();
        // This activity is the click listener for both role buttons; onViewClick tells them apart
        // by view id.
        activityAppSdkMineChangeRoleBinding.roleTwoButton.setOnClickListener(this);
        activityAppSdkMineChangeRoleBinding.roleOneButton.setOnClickListener(this);
    }

    /**
     * Sets the top bar's top margin to the status bar height so it starts below the status bar,
     * then sets the title and back icon and makes this activity the back icon's click listener.
     */
    private void initTopBar() {
        ConstraintLayout.LayoutParams mConstraintLayoutParams = (ConstraintLayout.LayoutParams) activityAppSdkMineChangeRoleBinding.topBar.getLayoutParams();
        mConstraintLayoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMineChangeRoleBinding.topBar.setLayoutParams(mConstraintLayoutParams);
        activityAppSdkMineChangeRoleBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkMineChangeRoleBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkMineChangeRoleBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the labels follow the role currently cached; the same value
        // is what back navigation and a code 1037 failure write back to preferences.
        EtcSdkSettings.pendingTarget = EtcSdkSettings.getCachedRole();
        String string = getResources().getString(R.string.string_current_role);
        String changeRoleFormat = getResources().getString(R.string.string_change_role);
        String pendingTarget = EtcSdkSettings.pendingTarget;
        // One branch per known cached role: each sets currentRoleText through the
        // string_current_role format and fills both buttons through string_change_role with two
        // other roles, tagging each button. If the cached role matches none of the three, the
        // buttons keep whatever text and tags they already had.
        if (pendingTarget.equals(StringCrypt.decrypt(""))) {
            activityAppSdkMineChangeRoleBinding.currentRoleText.setText(String.format(string, StringCrypt.decrypt("")));
            activityAppSdkMineChangeRoleBinding.roleOneButton.setText(String.format(changeRoleFormat, StringCrypt.decrypt("")));
            activityAppSdkMineChangeRoleBinding.roleOneButton.setTag(StringCrypt.decrypt(""));
            activityAppSdkMineChangeRoleBinding.roleTwoButton.setText(String.format(changeRoleFormat, StringCrypt.decrypt("")));
            activityAppSdkMineChangeRoleBinding.roleTwoButton.setTag(StringCrypt.decrypt(""));
        } else if (pendingTarget.equals(StringCrypt.decrypt(""))) {
            activityAppSdkMineChangeRoleBinding.currentRoleText.setText(String.format(string, StringCrypt.decrypt("")));
            activityAppSdkMineChangeRoleBinding.roleOneButton.setText(String.format(changeRoleFormat, StringCrypt.decrypt("")));
            activityAppSdkMineChangeRoleBinding.roleOneButton.setTag(StringCrypt.decrypt(""));
            activityAppSdkMineChangeRoleBinding.roleTwoButton.setText(String.format(changeRoleFormat, StringCrypt.decrypt("")));
            activityAppSdkMineChangeRoleBinding.roleTwoButton.setTag(StringCrypt.decrypt(""));
        } else if (pendingTarget.equals(StringCrypt.decrypt(""))) {
            activityAppSdkMineChangeRoleBinding.currentRoleText.setText(String.format(string, StringCrypt.decrypt("")));
            activityAppSdkMineChangeRoleBinding.roleOneButton.setText(String.format(changeRoleFormat, StringCrypt.decrypt("")));
            activityAppSdkMineChangeRoleBinding.roleOneButton.setTag(StringCrypt.decrypt(""));
            activityAppSdkMineChangeRoleBinding.roleTwoButton.setText(String.format(changeRoleFormat, StringCrypt.decrypt("")));
            activityAppSdkMineChangeRoleBinding.roleTwoButton.setTag(StringCrypt.decrypt(""));
        }
        // Labels are read back trimmed so the checks below match against the role text just set
        // above.
        String roleOneStr = activityAppSdkMineChangeRoleBinding.roleOneButton.getText().toString().trim();
        String roleTwoStr = activityAppSdkMineChangeRoleBinding.roleTwoButton.getText().toString().trim();
        // When the entity exists and its mechanism type differs from a fixed constant, the first
        // button whose label contains a particular role is hidden and the other is pinned 77dp
        // below view2 to take the freed slot; at most one button is hidden.
        if (appSdkMechanismEntity != null && !StringCrypt.decrypt("").equals(appSdkMechanismEntity.getMechanismType())) {
            if (roleOneStr.contains(StringCrypt.decrypt(""))) {
                activityAppSdkMineChangeRoleBinding.roleOneButton.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) activityAppSdkMineChangeRoleBinding.roleTwoButton.getLayoutParams();
                params.topToBottom = R.id.view2;
                params.topMargin = SizeUtils.dp2px(77);
                activityAppSdkMineChangeRoleBinding.roleTwoButton.setLayoutParams(params);
            } else if (roleTwoStr.contains(StringCrypt.decrypt(""))) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) activityAppSdkMineChangeRoleBinding.roleOneButton.getLayoutParams();
                params.topToBottom = R.id.view2;
                params.topMargin = SizeUtils.dp2px(77);
                activityAppSdkMineChangeRoleBinding.roleOneButton.setLayoutParams(params);
                activityAppSdkMineChangeRoleBinding.roleTwoButton.setVisibility(View.GONE);
            }
        } else {
            // In the other case the matching button is made visible again, undoing a hide from an
            // earlier resume.
            if (roleOneStr.contains(StringCrypt.decrypt(""))) {
                activityAppSdkMineChangeRoleBinding.roleOneButton.setVisibility(View.VISIBLE);
            } else if (roleTwoStr.contains(StringCrypt.decrypt(""))) {
                activityAppSdkMineChangeRoleBinding.roleTwoButton.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Writes a fixed preference, then builds the request serial from a random UUID with a
     * separator removed and the transaction time in whole seconds (5,999 ms gives 5). The body and
     * URL both depend on the cached server type.
     */
    private void submitRoleChange() {
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        String mReqSn = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long mTransTime = TimeUtils.getNowMills() / 1000;
        Map<String, Object> bodyParams = new HashMap<>();
        // This extra body field is sent only for the same server type that selects the currentKey
        // address below.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedServerType())) {
            bodyParams.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefault());
        }
        bodyParams.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // The request address depends on the cached server type
        String mUrl;
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedServerType())) {
            mUrl = EtcConstants.currentKey + StringCrypt.decrypt("");
        } else {
            mUrl = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        }
        // The activity is given to the constructor and set through setInterfaceCode before
        // executeJson sends, so the reply arrives in onMessage or onRequestFailed.
        ApiRequest mApiRequest = new ApiRequest(new JSONObject(bodyParams), mUrl, this, mReqSn, mTransTime);
        mApiRequest.setInterfaceCode(this);
        mApiRequest.executeJson();
    }

    /**
     * Writes pendingTarget, the role read at the last onResume, under a preference key and closes
     * without waiting for any request in flight.
     */
    @Override
    public void onBackPressed() {
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), EtcSdkSettings.pendingTarget);
        finish();
    }

    /**
     * The back icon behaves like onBackPressed. For either role button, the button's label decides
     * which of three values is stored before submitRoleChange runs; the last else stores a value
     * when neither label check matches.
     */
    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.leftButton) {
            SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), EtcSdkSettings.pendingTarget);
            finish();
        } else if (view.getId() == R.id.btn_change_role_one) {
            String buttonText = activityAppSdkMineChangeRoleBinding.roleOneButton.getText().toString().trim();
            if (buttonText.contains(StringCrypt.decrypt(""))) {
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            } else if (buttonText.contains(StringCrypt.decrypt(""))) {
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            } else {
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            }
            submitRoleChange();
        } else if (view.getId() == R.id.btn_change_role_two) {
            String buttonText = activityAppSdkMineChangeRoleBinding.roleTwoButton.getText().toString().trim();
            if (buttonText.contains(StringCrypt.decrypt(""))) {
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            } else if (buttonText.contains(StringCrypt.decrypt(""))) {
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            } else {
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            }
            submitRoleChange();
        }
    }

    @Override
    public void onRequestFailed(int responseCode, String resultJson) {
        // Only response code 1037 writes pendingTarget back to preferences; every failure, that
        // one included, is passed to MessageHelper.dispatch with this activity.
        if (responseCode == 1037) {
            SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), EtcSdkSettings.pendingTarget);
        }
        MessageHelper.getInstance().dispatch(resultJson,AppSdkMineChangeRoleActivity.this);
    }

    @Override
    public void onMessage(String responseText) {
        // This local shadows the field and holds the server's reply, not the entity from the
        // launching Intent.
        AppSdkMechanismEntity appSdkMechanismEntity = GsonUtils.fromJson(responseText, AppSdkMechanismEntity.class);
        AppSdkEtcCacheDiskDataUtils.getInstance().saveVehicleCode(responseText);
        // An empty mechanism list together with one specific cached role opens the registration
        // screen and leaves this activity in place; every other case opens the fragment host and
        // then calls finishAllAppActivities, so the new screen is started before the existing ones
        // are closed.
        if (appSdkMechanismEntity != null && appSdkMechanismEntity.getMechanismList().size() == 0 && StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedRole())) {
            Intent intent = new Intent(AppSdkMineChangeRoleActivity.this, AppSdkManagerRegisterActivity.class);
            startActivity(intent);
        } else {
            AppSdkEtcCacheDiskDataUtils.getInstance().saveVehicleCode(responseText);
            Intent intent = new Intent(AppSdkMineChangeRoleActivity.this, AppSdkBaseFragmentActivity.class);
            startActivity(intent);
            EtcSdkSettings.finishAllAppActivities();
        }
    }
}
