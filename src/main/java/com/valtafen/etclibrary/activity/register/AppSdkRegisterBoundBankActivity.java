/*
 * Lets the user review and manage the bank card that pays ETC tolls during registration: it loads
 * the available payment channels, shows the first one, and lets the user bind it, confirm a
 * pending signing order or go on to sign another bank. Each server call goes through ApiRequest
 * with this activity as the callback. Before sending, each request method stores a small code in
 * requestCode, and onMessage and onFailure use that code to decide how to read the reply. The flow
 * is chained: a successful bind or signing reloads the list, and showing a card then asks for a
 * token. Tapping "sign other bank" may first register a fresh RSA key pair and save the returned
 * licence before moving on to activation.
 */
package com.valtafen.etclibrary.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.ActivityAppSdkRegisterBoundBankBinding;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkPaymentListEntity;
import com.valtafen.etclibrary.entity.LicenceInfo;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.utils.ActivityJumper;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.utils.EventTracker;
import com.valtafen.etclibrary.utils.RsaKeyUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.security.KeyPair;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkRegisterBoundBankActivity extends AppSdkBaseActivity implements View.OnClickListener, StringCallback {
    private ActivityAppSdkRegisterBoundBankBinding activityAppSdkRegisterBoundBankBinding;
    /**
     * Parsed reply to the payment list request; it is cleared and refilled on every successful
     * list reply, so a refresh never leaves duplicate entries.
     */
    private ArrayList<AppSdkPaymentListEntity> appSdkPaymentListEntities;
    /**
     * The card currently on screen, always the first list entry; requestBankBinding reads its
     * channel id, so it must be set by showPaymentInfo before binding is possible.
     */
    private AppSdkPaymentListEntity appSdkPaymentListEntity;

    /**
     * Identifies the request in flight: 0 payment list, 1 bind, 2 sign, 4 token, 5 key
     * registration. It is shared by every request, so a reply is read according to whichever
     * request was started last.
     */
    private int requestCode;
    /**
     * Pending signing order number from the launching intent; when it is non-empty the screen
     * opens with the signing confirmation instead of loading the list.
     */
    private String signorderno = "";
    private boolean isCustomVersion;
    private String etcUid, mobile, insId;
    private String channelIds;
    /**
     * Kept from requestKeyRegistration until the key registration reply arrives, because that
     * reply handler saves this pair's private key.
     */
    private KeyPair keyPair;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkRegisterBoundBankBinding = ActivityAppSdkRegisterBoundBankBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterBoundBankBinding.getRootView());
        // Reads the version type once here; later methods use this flag to choose request
        // parameters and the base URL.
        isCustomVersion = StringCrypt.decrypt("").equals(EtcSdkSettings.getVersionType());
        signorderno = getIntent().getStringExtra(StringCrypt.decrypt(""));
        channelIds = getIntent().getStringExtra(StringCrypt.decrypt(""));

        // The top bar is set up before initData, because initData may start a request or open a
        // dialog right away.
        initTopBar();
        initData();
    }

    /**
     * Loads the user identity first, because the list request and the key registration both depend
     * on the version-specific user data.
     */
    private void initData() {
        loadUserInfo();
        initStepViews();

        if (TextUtils.isEmpty(signorderno)) {
            requestPaymentList();
        } else {
            showSigningDialog();
        }
    }

    /**
     * Asks the user to confirm the pending signing order: the negative button opens bank selection
     * and closes this screen, and the positive button sends the signing request, whose success
     * reloads the payment list.
     */
    private void showSigningDialog() {
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt(""));
        dialog.setNoButton(StringCrypt.decrypt(""), () -> {
            startActivity(new Intent(AppSdkRegisterBoundBankActivity.this, AppSdkRegisterSelectBankActivity.class));
            finish();
            dialog.dismiss();
        });
        dialog.setYesButton(StringCrypt.decrypt(""), () -> {
            requestBindCard();
            EventTracker.track(StringCrypt.decrypt(""));
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Fills etcUid, mobile and insId from the disk cache. One version type reads the single user
     * record and leaves insId null; the other reads the vehicle at
     * EtcSdkSettings.currentVehicleIndex, so that index must be valid for the cached vehicle list.
     */
    private void loadUserInfo() {
        appSdkPaymentListEntities = new ArrayList<>();
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getVersionType())) {
            etcUid = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getEtcUid();
            mobile = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getMobile();
        } else {
            etcUid = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMuVos().get(EtcSdkSettings.currentVehicleIndex).getEtcUid();
            insId = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMuVos().get(EtcSdkSettings.currentVehicleIndex).getInsId();
            mobile = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getMobile();
        }
    }

    /**
     * Marks the first two registration steps as done (selected icon, disabled label) and enables
     * the labels of the third and fourth, which shows this screen as the later part of the step
     * bar.
     */
    private void initStepViews() {

        activityAppSdkRegisterBoundBankBinding.stepLayout.tvStepViewIconFirst.setEnabled(false);
        activityAppSdkRegisterBoundBankBinding.stepLayout.tvStepViewIconSecond.setEnabled(false);
        activityAppSdkRegisterBoundBankBinding.stepLayout.iconFirst.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkRegisterBoundBankBinding.stepLayout.iconSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkRegisterBoundBankBinding.stepLayout.tvStepViewIconThird.setEnabled(true);
        activityAppSdkRegisterBoundBankBinding.stepLayout.tvStepViewIconFourth.setEnabled(true);

        activityAppSdkRegisterBoundBankBinding.signOtherBankButton.setOnClickListener(this);
    }

    /**
     * Adds the status bar height to the top margin so the custom top bar is drawn below the system
     * status bar rather than under it.
     */
    private void initTopBar() {
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) activityAppSdkRegisterBoundBankBinding.topBarRoot.getLayoutParams();
        param.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterBoundBankBinding.topBarRoot.setLayoutParams(param);

        activityAppSdkRegisterBoundBankBinding.leftButton.setOnClickListener(this);
        activityAppSdkRegisterBoundBankBinding.howToUnbindLabel.setOnClickListener(this);
    }

    /**
     * 查询可用支付方式
     */
    private void requestPaymentList() {
        SPUtils.getInstance(StringCrypt.decrypt(""))
                .getString(StringCrypt.decrypt(""));
        // Code 0 makes onMessage read the reply as a JSON array of payment channels.
        requestCode = 0;
        // The request id is a random UUID with a substring removed, so every call sends a new id;
        // the timestamp is in seconds, e.g. 1700000000123 ms becomes 1700000000.
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> paramsMap = new HashMap<>();
        // The custom version sends stored values, the user name and a cached value; the other
        // version sends the ins id, product code and channel id of the currently selected vehicle.
        if (isCustomVersion) {
            paramsMap.put(StringCrypt.decrypt(""),
                    SPUtils.getInstance(StringCrypt.decrypt(""))
                            .getString(StringCrypt.decrypt("")));
            paramsMap.put(StringCrypt.decrypt(""),
                    SPUtils.getInstance(StringCrypt.decrypt(""))
                            .getString(StringCrypt.decrypt("")));
            paramsMap.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getUserName());
            paramsMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());
        } else {
            paramsMap.put(StringCrypt.decrypt(""),
                    AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMuVos().get(EtcSdkSettings.currentVehicleIndex).getInsId());
            paramsMap.put(StringCrypt.decrypt(""),
                    AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMuVos().get(EtcSdkSettings.currentVehicleIndex).getProductCode());
            paramsMap.put(StringCrypt.decrypt(""),
                    AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMuVos().get(EtcSdkSettings.currentVehicleIndex).getChannelId());
        }

        JSONObject jsonObject = new JSONObject(paramsMap);

        // The base URL prefix follows the same version split as the parameters, so both must be
        // changed together.
        String baseUrl = isCustomVersion
                ? EtcConstants.currentKey + StringCrypt.decrypt("")
                : EtcConstants.fallbackKey + StringCrypt.decrypt("");

        ApiRequest request = new ApiRequest(jsonObject,
                baseUrl,
                AppSdkRegisterBoundBankActivity.this,
                requestId,
                timestamp);
        request.setInterfaceCode(AppSdkRegisterBoundBankActivity.this);
        request.executeJson();
    }


    /**
     * 签约
     */
    private void requestBindCard() {

        // Code 2 makes a successful reply reload the payment list, which shows the newly signed
        // card.
        requestCode = 2;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(StringCrypt.decrypt(""),
                SPUtils.getInstance(StringCrypt.decrypt(""))
                        .getString(StringCrypt.decrypt("")));
        paramsMap.put(StringCrypt.decrypt(""),
                SPUtils.getInstance(StringCrypt.decrypt(""))
                        .getString(StringCrypt.decrypt("")));
        paramsMap.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getUserName());
        paramsMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());
        JSONObject jsonObject = new JSONObject(paramsMap);
        ApiRequest request = new ApiRequest(jsonObject,
                EtcConstants.currentKey + StringCrypt.decrypt(""),
                AppSdkRegisterBoundBankActivity.this,
                requestId,
                timestamp);
        request.setInterfaceCode(AppSdkRegisterBoundBankActivity.this);
        request.executeJson();
    }


    /**
     * 获取Token
     */
    private void requestBindStatus() {

        // Code 4 makes onMessage save the raw reply through saveToken. The request is started from
        // showPaymentInfo after a card is displayed.
        requestCode = 4;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> paramsMap = new HashMap<>();

        // Only one version type sends a parameter; for the other, the body is an empty JSON object
        // and only the URL differs.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getVersionType())) {
            paramsMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        }

        JSONObject jsonObject = new JSONObject(paramsMap);

        String baseUrl = StringCrypt.decrypt("").equals(EtcSdkSettings.getVersionType())
                ? EtcConstants.currentKey + StringCrypt.decrypt("")
                : EtcConstants.fallbackKey + StringCrypt.decrypt("");

        ApiRequest request = new ApiRequest(jsonObject,
                baseUrl,
                AppSdkRegisterBoundBankActivity.this,
                requestId,
                timestamp);

        request.setInterfaceCode(AppSdkRegisterBoundBankActivity.this);
        request.executeJson();

    }


    @Override
    public void onViewClick(View v) {
        // The back button in the top bar and the hardware back key both call
        // finishOtherAppActivities with the same class, so they behave the same.
        if (v.getId() == R.id.left_button) {
            EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
        } else if (v.getId() == R.id.etclibrary_btn_signing_other_bank) {
            // When ClientInfoUtils.isExpired returns true for this mobile and etcUid, a key must
            // be registered first, and the activation screen opens only after that reply;
            // otherwise activation opens at once.
            if (ClientInfoUtils.isExpired(mobile, etcUid)) {
                requestKeyRegistration(etcUid, insId);
            } else {
                ActivityJumper.getInstance().jump(new Intent(this, AppSdkRegisterEtcActivationActivity.class), this);
            }
        } else if (v.getId() == R.id.tv_how_unbind) {
            MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
        } else if (v.getId() == R.id.etclibrary_tv_bank_binding_or_not) {
            requestBankBinding();
        }
    }

    /**
     * 申请密钥
     */
    private void requestKeyRegistration(String etcUid, String insId) {
        requestCode = 5;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000; // 当前时间戳（秒）
        String csr;

        // If key or CSR generation throws, the error is logged, a message is shown and no request
        // is sent, so requestCode stays 5 without a pending call.
        try {
            keyPair = RsaKeyUtils.generateRsaKeyPair();
            csr = RsaKeyUtils.generateCsrPem(keyPair, etcUid);

        } catch (Exception e) {
            LogUtils.e(e);
            MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        params.put(StringCrypt.decrypt(""), csr);

        String url;
        if (TextUtils.equals(EtcSdkSettings.getVersionType(), StringCrypt.decrypt(""))) {
            url = EtcConstants.currentKey + StringCrypt.decrypt("");
        } else {
            params.put(StringCrypt.decrypt(""), insId);
            url = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        }
        ApiRequest request = new ApiRequest(new JSONObject(params), url, AppSdkRegisterBoundBankActivity.this, requestId, timestamp);
        request.setInterfaceCode(AppSdkRegisterBoundBankActivity.this);
        request.executeJson();
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
                break;
        }
        return false;
    }

    @Override
    public void onFailure(int resultCode, String message) {
        // Only a failed bind (code 1) opens the failure result screen with the server message as
        // an extra; a failure of any other request shows the message in place.
        if (requestCode != 1) {
            MessageHelper.getInstance().showMessage(message, this);
        } else {
            startActivity(new Intent(this, AppSdkRegisterBoundBankResultFailedActivity.class)
                    .putExtra(StringCrypt.decrypt(""), message));
        }
    }

    @Override
    public void onMessage(String json) {
        switch (requestCode) {
            case 0:
                // A reply that is empty or equal to the decrypted marker string counts as "no
                // card". Any other reply first switches to the card layout, then is parsed.
                if (!TextUtils.isEmpty(json) && !StringCrypt.decrypt("").equals(json)) {
                    activityAppSdkRegisterBoundBankBinding.noBoundBankCardLayout.setVisibility(View.GONE);
                    activityAppSdkRegisterBoundBankBinding.bankCardLayout.setVisibility(View.VISIBLE);
                    activityAppSdkRegisterBoundBankBinding.signOtherBankButton.setVisibility(View.VISIBLE);

                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        // Clearing before parsing keeps a refreshed list from appending to the
                        // previous one.
                        appSdkPaymentListEntities.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            appSdkPaymentListEntities.add(GsonUtils.fromJson(jsonArray.get(i).toString(), AppSdkPaymentListEntity.class));
                        }

                        // 列表为空
                        if (appSdkPaymentListEntities.size() == 0) {
                            activityAppSdkRegisterBoundBankBinding.noBoundBankCardLayout.setVisibility(View.VISIBLE);
                            activityAppSdkRegisterBoundBankBinding.bankCardLayout.setVisibility(View.GONE);
                            activityAppSdkRegisterBoundBankBinding.signOtherBankButton.setVisibility(View.GONE);
                        } else {
                            showPaymentInfo();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    // The empty-state tip text differs depending on whether a signing order number
                    // came with the intent.
                    if (!TextUtils.isEmpty(signorderno)) {
                        activityAppSdkRegisterBoundBankBinding.nullTipLabel.setText(StringCrypt.decrypt(""));
                    } else {
                        activityAppSdkRegisterBoundBankBinding.nullTipLabel.setText(StringCrypt.decrypt(""));
                    }
                    // 没有绑卡
                    activityAppSdkRegisterBoundBankBinding.noBoundBankCardLayout.setVisibility(View.VISIBLE);
                    activityAppSdkRegisterBoundBankBinding.bankCardLayout.setVisibility(View.GONE);
                    activityAppSdkRegisterBoundBankBinding.signOtherBankButton.setVisibility(View.GONE);
                }
                break;
            case 1:
            // A successful bind or signing both go back to code 0 by reloading the list, so the
            // card's new bind state is shown.
            case 2:
                // 绑定或签约后刷新列表
                requestPaymentList();
                break;
            case 4:
                // 保存Token
                AppSdkEtcCacheDiskDataUtils.getInstance().saveToken(json);
                break;

            // Saves the Base64 encoded private key from keyPair, the returned licence and its end
            // date, and the mobile and etcUid used for this registration, then opens activation.
            // keyPair must still hold the pair generated by requestKeyRegistration.
            case 5:
                LicenceInfo licenceInfo = GsonUtils.fromJson(json, LicenceInfo.class);
                SPUtils.getInstance(StringCrypt.decrypt(""))
                        .put(StringCrypt.decrypt(""),
                                Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.DEFAULT));
                SPUtils.getInstance(StringCrypt.decrypt(""))
                        .put(StringCrypt.decrypt(""), licenceInfo.getLicence());
                SPUtils.getInstance(StringCrypt.decrypt(""))
                        .put(StringCrypt.decrypt(""), licenceInfo.getEndDate());
                SPUtils.getInstance(StringCrypt.decrypt(""))
                        .put(StringCrypt.decrypt(""), mobile);
                SPUtils.getInstance(StringCrypt.decrypt(""))
                        .put(StringCrypt.decrypt(""), etcUid);
                ActivityJumper.getInstance().jump(new Intent(this, AppSdkRegisterEtcActivationActivity.class), this);

                break;
        }
    }

    /**
     * 绑定
     */
    private void requestBankBinding() {

        // Code 1 makes a failure open the failure result screen and a success reload the list.
        requestCode = 1;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> paramsMap = new HashMap<>();

        paramsMap.put(StringCrypt.decrypt(""),
                SPUtils.getInstance(StringCrypt.decrypt(""))
                        .getString(StringCrypt.decrypt("")));
        // Reads the channel id of the card on screen, so appSdkPaymentListEntity must already be
        // set by showPaymentInfo.
        paramsMap.put(StringCrypt.decrypt(""), appSdkPaymentListEntity.getChannelId());
        JSONObject jsonObject = new JSONObject(paramsMap);
        ApiRequest request = new ApiRequest(jsonObject,
                EtcConstants.currentKey + StringCrypt.decrypt(""),
                AppSdkRegisterBoundBankActivity.this,
                requestId,
                timestamp);

        request.setInterfaceCode(AppSdkRegisterBoundBankActivity.this);
        request.executeJson();
    }

    /**
     * 展示有绑卡信息
     */
    private void showPaymentInfo() {
        // Shows only the first list entry. If its remark is empty, the default remark is used. A
        // bound card makes the status label inert and enables signing another bank. An unbound
        // card makes the label start binding and disables that button. It then requests the token.
        final String defaultRemark = StringCrypt.decrypt("");
        appSdkPaymentListEntity = appSdkPaymentListEntities.get(0);
        activityAppSdkRegisterBoundBankBinding.bankCardInclude.bankName.setText(appSdkPaymentListEntity.getBankName());
        activityAppSdkRegisterBoundBankBinding.bankCardInclude.bankRemarks.setText(appSdkPaymentListEntity.getRemark());
        activityAppSdkRegisterBoundBankBinding.bankCardInclude.cornerMark.setVisibility(View.GONE);
        // The bank icon is cropped to a circle; the card background image is loaded without any
        // transform.
        Glide.with(this).load(appSdkPaymentListEntity.getBankIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(activityAppSdkRegisterBoundBankBinding.bankCardInclude.bankIcon);
        Glide.with(this).load(appSdkPaymentListEntity.getBankBackGroundIcon()).into(activityAppSdkRegisterBoundBankBinding.bankCardInclude.cardBackground);

        if (!TextUtils.isEmpty(appSdkPaymentListEntity.getRemark())) {
            activityAppSdkRegisterBoundBankBinding.bankCardInclude.bankRemarks.setText(appSdkPaymentListEntity.getRemark());
        } else {
            activityAppSdkRegisterBoundBankBinding.bankCardInclude.bankRemarks.setText(defaultRemark);
        }
        if (appSdkPaymentListEntity.isBind()) {
            activityAppSdkRegisterBoundBankBinding.bankCardInclude.bankBindingStatus.setText(StringCrypt.decrypt(""));
            activityAppSdkRegisterBoundBankBinding.bankCardInclude.bankBindingStatus.setOnClickListener(null);
            activityAppSdkRegisterBoundBankBinding.signOtherBankButton.setEnabled(true);
        } else {
            activityAppSdkRegisterBoundBankBinding.bankCardInclude.bankBindingStatus.setText(StringCrypt.decrypt(""));
            activityAppSdkRegisterBoundBankBinding.bankCardInclude.bankBindingStatus.setOnClickListener(this);
            activityAppSdkRegisterBoundBankBinding.signOtherBankButton.setEnabled(false);
        }
        // Starting this request sets requestCode to 4, so the next reply is read as a token rather
        // than as a list.
        requestBindStatus();
    }
}
