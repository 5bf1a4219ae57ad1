/*
 * Shows the first bank card the user has signed for payment and lets the user unbind it, sign
 * another bank, or go on to activation. Every network call goes through ApiRequest with this
 * activity as its callback. The shared requestCode field records which call is in flight so that
 * onMessage and onRequestFailed can route the answer: 0 is the bank list, 1 is unbind, 3 is sign
 * status and 4 is certificate bind. A bank list answer leads to showFirstBank, which in turn sends
 * the sign status request. When the intent carries a non-empty signorderno, a dialog asks before
 * the list is loaded.
 */
package com.valtafen.etclibrary.activity.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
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
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterBoundBankResultFailedActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivationActivity;
import com.valtafen.etclibrary.binding.AppSdkPaymentSelectBankBoundListBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkPaymentListEntity;
import com.valtafen.etclibrary.entity.ErrorEvent;
import com.valtafen.etclibrary.entity.LicenceInfo;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.ActivityJumper;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.utils.EventTracker;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.RecordManager;
import com.valtafen.etclibrary.utils.RsaKeyUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.security.KeyPair;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡签约列表
 */
public class AppSdkPaymentSelectBankBoundListActivity extends AppSdkBaseActivity implements View.OnClickListener, StringCallback {
    /**
     * View binding inflated in onCreate; all view access in this class goes through it.
     */
    private AppSdkPaymentSelectBankBoundListBinding activityAppSdkPaymentSelectBankBoundListBinding;

    /**
     * Read from the intent in onCreate. When it is empty, the bank list loads at once; otherwise
     * showUnboundDialog runs first.
     */
    private String signorderno;
    private String channelIds;
    /**
     * Intent flag. Together with isObuActivation, it shows the how-to-unbind hint instead of the
     * step indicator and hides the sign-other-bank button.
     */
    private boolean isBackInstallCar;
    /**
     * Set from cached user info only in cached mode, otherwise null. It is used for the expiry
     * check and stored after a certificate bind.
     */
    private String mobile;
    /**
     * Passed to submitEncryptedBind, which adds it to the request only outside the cached-mode
     * branch.
     */
    private String insId;
    private String etcUid;
    /**
     * Tag of the request in flight. Each request method sets it before executing and both
     * callbacks switch on it, so only one request at a time can be told apart; a later request
     * replaces the tag of an earlier one.
     */
    private int requestCode;
    /**
     * True when the current vehicle's bind state equals a fixed value; computed once in onCreate.
     */
    private boolean isObuActivation;
    /**
     * When this matches a fixed value, a click on sign-other-bank only shows a message.
     */
    private String obuStatus;
    /**
     * The card currently shown. It is set by showFirstBank and read by requestUnbind, so unbinding
     * needs a list answer to have arrived first.
     */
    private AppSdkPaymentListEntity appSdkPaymentListEntity;

    /**
     * Parsed bank list, cleared and refilled on each successful list answer.
     */
    private ArrayList<AppSdkPaymentListEntity> appSdkPaymentListEntities;

    /**
     * Kept as a field rather than a local because it is created in submitEncryptedBind but read in
     * onMessage case 4 to store the private key.
     */
    private KeyPair keyPair;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkPaymentSelectBankBoundListBinding = AppSdkPaymentSelectBankBoundListBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkPaymentSelectBankBoundListBinding.getRootView());

        // All extras are read under keys obtained from StringCrypt.decrypt.
        signorderno = getIntent().getStringExtra(StringCrypt.decrypt(""));
        channelIds = getIntent().getStringExtra(StringCrypt.decrypt(""));
        isBackInstallCar = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);
        // Both values come from the vehicle at EtcSdkSettings.currentVehicleIndex in the disk
        // cache and are read only here.
        isObuActivation = StringCrypt.decrypt("").equals(AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getBindState());
        obuStatus = AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getObuStatus();

        setupTitleBar();

        // Only in cached mode are etcUid and mobile filled from cached user info.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedMode())) {
            etcUid = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getEtcUid();
            mobile = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getMobile();
        }
        initViews();
        // Records an ErrorEvent carrying the current vehicle's id and name, then sends a tracking
        // event.
        ErrorEvent errorEvent = new ErrorEvent(StringCrypt.decrypt(""), StringCrypt.decrypt(""), "", "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(), "", "", "");
        RecordManager.getInstance().record(errorEvent);
        EventTracker.track(StringCrypt.decrypt(""));
    }

    /**
     * Wires the click listener and creates the empty list before anything can answer. It then
     * either loads the bank list or asks first, and finally picks between the unbind hint and the
     * step indicator.
     */
    private void initViews() {
        bindBackClick();
        initEntityList();

        if (TextUtils.isEmpty(signorderno)) {
            requestBankList();
        } else {
            showUnboundDialog();
        }

        // In the activation or back-install case, only the how-to-unbind hint is shown. Otherwise
        // the step layout is shown with both step icons marked selected and the payment title set.
        if (isObuActivation || isBackInstallCar) {
            activityAppSdkPaymentSelectBankBoundListBinding.tvHowUnbind.setVisibility(View.VISIBLE);
        } else {
            activityAppSdkPaymentSelectBankBoundListBinding.stepLayout.getRootView().setVisibility(View.VISIBLE);
            activityAppSdkPaymentSelectBankBoundListBinding.stepLayout.tvStepViewIconFirst.setEnabled(false);
            activityAppSdkPaymentSelectBankBoundListBinding.stepLayout.tvStepViewIconSecond.setEnabled(false);
            activityAppSdkPaymentSelectBankBoundListBinding.stepLayout.iconFirst.setImageResource(R.drawable.icon_etc_real_check_step_selected);
            activityAppSdkPaymentSelectBankBoundListBinding.stepLayout.iconSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
            activityAppSdkPaymentSelectBankBoundListBinding.stepLayout.tvStepViewIconFirst.setEnabled(true);
            activityAppSdkPaymentSelectBankBoundListBinding.stepLayout.tvStepViewIconSecond.setEnabled(true);
            activityAppSdkPaymentSelectBankBoundListBinding.paymentTitle.setText(StringCrypt.decrypt(""));
        }
    }

    /**
     * Yes loads the bank list and tracks the action. No opens AppSdkPaymentSelectBankActivity and
     * closes this screen without loading the list.
     */
    private void showUnboundDialog() {
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt(""));
        dialog.setYesButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.YesClickListener() {
            @Override
            public void onYesClick() {
                requestBankList();
                EventTracker.trackAction(StringCrypt.decrypt(""));
                dialog.dismiss();
            }
        });
        dialog.setNoButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.NoClickListener() {
            @Override
            public void onNoClick() {
                activityAppSdkPaymentSelectBankBoundListBinding.btnSigningOtherBank.setVisibility(View.GONE);
                startActivity(new Intent(AppSdkPaymentSelectBankBoundListActivity.this, AppSdkPaymentSelectBankActivity.class));
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends two SPUtils values, the cached user token and the cached param to currentKey plus an
     * endpoint path; the answer arrives in onMessage case 0.
     */
    private void requestBankList() {
        requestCode = 0;
        // A fresh UUID, with every occurrence of a decrypted string removed, identifies the
        // request. The timestamp is in whole seconds, so 12345678 ms becomes 12345 through integer
        // division.
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> params = new HashMap<>();

        params.put(StringCrypt.decrypt(""), SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt("")));
        params.put(StringCrypt.decrypt(""), SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt("")));
        params.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getUserToken());
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedParam());
        ApiRequest api;
        api = new ApiRequest(new JSONObject(params), EtcConstants.currentKey + StringCrypt.decrypt(""), this, requestId, timestamp);

        api.setInterfaceCode(this);
        api.executeJson();
    }

    /**
     * Sends a request without parameters. Its answer, handled in onMessage case 3, is stored
     * through saveToken and changes nothing on screen.
     */
    private void requestSignStatus() {
        requestCode = 3;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> params = new HashMap<>();

        ApiRequest api;
        api = new ApiRequest(new JSONObject(params), EtcConstants.currentKey + StringCrypt.decrypt(""), this, requestId, timestamp);

        api.setInterfaceCode(this);
        api.executeJson();
    }

    /**
     * Registers this activity as the click listener of the sign-other-bank button; the back button
     * is wired in setupTitleBar.
     */
    private void bindBackClick() {
        activityAppSdkPaymentSelectBankBoundListBinding.btnSigningOtherBank.setOnClickListener(this);
    }

    private void setupTitleBar() {
        // Pushes the top bar below the status bar by its height. The cast requires the bar to sit
        // in a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activityAppSdkPaymentSelectBankBoundListBinding.topbarRoot.getLayoutParams();
        linearParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkPaymentSelectBankBoundListBinding.topbarRoot.setLayoutParams(linearParams);
        activityAppSdkPaymentSelectBankBoundListBinding.leftButton.setOnClickListener(this);
        activityAppSdkPaymentSelectBankBoundListBinding.tvHowUnbind.setOnClickListener(this);
    }

    private void initEntityList() {
        appSdkPaymentListEntities = new ArrayList<>();
    }

    /**
     * Dispatches by view id. Back closes the screen; sign-other-bank is blocked, renews the
     * certificate or opens activation; the hint shows a message; the binding-status label starts
     * an unbind.
     */
    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.left_button) {
            finish();
        } else if (view.getId() == R.id.etclibrary_btn_signing_other_bank) {
            // A matching obuStatus stops here with a message before any request is sent.
            if (StringCrypt.decrypt("").equals(obuStatus)) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                return;
            }
            // In cached mode with ClientInfoUtils.isExpired true for the cached mobile and etcUid,
            // a new certificate is requested and activation opens only after onMessage case 4. In
            // every other case, activation opens at once.
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedMode()) && ClientInfoUtils.isExpired(mobile, etcUid)) {
                submitEncryptedBind(etcUid, insId);
            } else {
                ActivityJumper.getInstance().jump(new Intent(this, AppSdkRegisterEtcActivationActivity.class), this);
            }
        } else if (view.getId() == R.id.tv_how_unbind) {
            MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
        } else if (view.getId() == R.id.etclibrary_tv_bank_binding_or_not) {
            // The label has this listener only when showFirstBank found the card unbound. The
            // unbind goes straight to requestUnbind without showUnbindConfirm.
            requestUnbind();
        }
    }


    /**
     * Generates a fresh RSA key pair and a CSR PEM for etcUid, then posts the CSR with the device
     * id. onMessage case 4 later stores the private key and the returned licence.
     */
    private void submitEncryptedBind(String etcUid, String insId) {
        requestCode = 4;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        String csr;
        try {
            keyPair = RsaKeyUtils.generateRsaKeyPair();
            csr = RsaKeyUtils.generateCsrPem(keyPair, etcUid);
        } catch (Exception e) {
            LogUtils.e(e);
            MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        params.put(StringCrypt.decrypt(""), csr);

        ApiRequest api;
        String apiInterface;
        // Cached mode posts to currentKey. Any other mode also sends insId and posts to
        // fallbackKey.
        if (TextUtils.equals(EtcSdkSettings.getCachedMode(), StringCrypt.decrypt(""))) {
            apiInterface = StringCrypt.decrypt("");
            api = new ApiRequest(new JSONObject(params), EtcConstants.currentKey + apiInterface, this, requestId, timestamp);
        } else {
            params.put(StringCrypt.decrypt(""), insId);
            apiInterface = StringCrypt.decrypt("");
            api = new ApiRequest(new JSONObject(params), EtcConstants.fallbackKey + apiInterface, this, requestId, timestamp);
        }

        api.setInterfaceCode(this);
        api.executeJson();
    }


    @Override
    public void onRequestFailed(int code, String interfaceCode) {
        if (requestCode != 1) {
            MessageHelper.getInstance().showMessage(interfaceCode, this);
        } else {
            startActivity(new Intent(AppSdkPaymentSelectBankBoundListActivity.this, AppSdkRegisterBoundBankResultFailedActivity.class).putExtra(StringCrypt.decrypt(""), interfaceCode));
        }
    }

    @Override
    public void onMessage(String responseInfo) {
        switch (requestCode) {
            case 0:
                // An answer equal to a fixed string means no bound card, so the empty-state layout
                // replaces the card layout.
                if (StringCrypt.decrypt("").equals(responseInfo)) {
                    activityAppSdkPaymentSelectBankBoundListBinding.llNoBoundBankCard.setVisibility(View.VISIBLE);
                    activityAppSdkPaymentSelectBankBoundListBinding.llBankCard.setVisibility(View.GONE);
                } else {
                    activityAppSdkPaymentSelectBankBoundListBinding.llNoBoundBankCard.setVisibility(View.GONE);
                    activityAppSdkPaymentSelectBankBoundListBinding.llBankCard.setVisibility(View.VISIBLE);
                    try {
                        // Each element is turned back into JSON text and parsed with Gson. A
                        // JSONException is swallowed, leaving the card layout visible but
                        // unfilled.
                        JSONArray jsonArray = new JSONArray(responseInfo);
                        appSdkPaymentListEntities.clear();
                        for (int index = 0; index < jsonArray.length(); index++) {//遍历JsonArray
                            Object item = jsonArray.get(index);//得到每个对象
                            AppSdkPaymentListEntity appSdkPaymentListEntity = GsonUtils.fromJson(item.toString(), AppSdkPaymentListEntity.class);
                            appSdkPaymentListEntities.add(appSdkPaymentListEntity);
                        }
                        // showFirstBank expects the parsed list to hold at least one entry.
                        showFirstBank();
                    } catch (JSONException ignored) {
                    }
                }
                break;
            // After an unbind (1), and for code 2, the answer is saved as a token and the list is
            // reloaded so the card view reflects the change.
            case 1:
            case 2:
                AppSdkEtcCacheDiskDataUtils.getInstance().saveToken(responseInfo);
                requestBankList();
                break;
            case 3:
                AppSdkEtcCacheDiskDataUtils.getInstance().saveToken(responseInfo);
                break;
            case 4:
                // Stores the Base64 private key, licence, end date, mobile and etcUid in SPUtils,
                // then opens activation. keyPair must still be the pair generated for this
                // request.
                LicenceInfo parse = GsonUtils.fromJson(responseInfo, LicenceInfo.class);
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.DEFAULT));
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), parse.getLicence());
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), parse.getEndDate());
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), mobile);
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), etcUid);
                ActivityJumper.getInstance().jump(new Intent(this, AppSdkRegisterEtcActivationActivity.class), this);
            // Case 4 has no break and falls into this empty default, which does nothing further.
            default:
        }
    }

    /**
     * Inserts channelName between two fixed texts in the message. Yes runs requestUnbind and
     * closes the dialog; No only closes it.
     */
    private void showUnbindConfirm(String channelName) {
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt("") + channelName + StringCrypt.decrypt(""));
        dialog.setYesButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.YesClickListener() {
            @Override
            public void onYesClick() {
                requestUnbind();
                dialog.dismiss();
            }
        });
        dialog.setNoButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.NoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends an SPUtils value and the channel id of the shown card, so appSdkPaymentListEntity must
     * already be set by showFirstBank.
     */
    private void requestUnbind() {
        // Code 1 makes a success reload the list and a failure open the failure screen.
        requestCode = 1;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt("")));
        params.put(StringCrypt.decrypt(""), appSdkPaymentListEntity.getChannelId());
        ApiRequest api;
        api = new ApiRequest(new JSONObject(params), EtcConstants.currentKey + StringCrypt.decrypt(""), this, requestId, timestamp);
        api.setInterfaceCode(this);
        api.executeJson();
    }

    /**
     * 取第一个签约银行卡数据显示
     */
    private void showFirstBank() {
        // Only index 0 is shown, however many cards the server returned; get(0) needs a non-empty
        // list.
        appSdkPaymentListEntity = appSdkPaymentListEntities.get(0);
        activityAppSdkPaymentSelectBankBoundListBinding.bankCardInclude.bankName.setText(appSdkPaymentListEntity.getBankName());
        activityAppSdkPaymentSelectBankBoundListBinding.bankCardInclude.bankRemarks.setText(appSdkPaymentListEntity.getRemark());
        activityAppSdkPaymentSelectBankBoundListBinding.bankCardInclude.cornerMark.setVisibility(View.GONE);
        // The bank icon loads cropped to a circle, while the card background loads uncropped.
        Glide.with(this)
                .load(appSdkPaymentListEntity.getBankIcon())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(activityAppSdkPaymentSelectBankBoundListBinding.bankCardInclude.bankIcon);
        Glide.with(this)
                .load(appSdkPaymentListEntity.getBankBackGroundIcon())
                .into(activityAppSdkPaymentSelectBankBoundListBinding.bankCardInclude.cardBackground);
        // An empty remark is replaced by a fixed fallback text, which overwrites the remark set a
        // few lines above.
        String bankRemark;
        if (TextUtils.isEmpty(appSdkPaymentListEntity.getRemark())) {
            bankRemark = StringCrypt.decrypt("");
        } else {
            bankRemark = appSdkPaymentListEntity.getRemark();
        }
        activityAppSdkPaymentSelectBankBoundListBinding.bankCardInclude.bankRemarks.setText(bankRemark);
        // The sign-other-bank button is hidden in the activation flow, for back-install, or when
        // the vehicle's bind status matches a fixed value.
        if (isObuActivation || StringCrypt.decrypt("").equals(AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getBindStatus()) || isBackInstallCar) {
            activityAppSdkPaymentSelectBankBoundListBinding.btnSigningOtherBank.setVisibility(View.GONE);
        } else {
            activityAppSdkPaymentSelectBankBoundListBinding.btnSigningOtherBank.setVisibility(View.VISIBLE);
        }
        // A bound card gets a fixed label with no click handler and enables signing another bank.
        // An unbound card makes the label start an unbind through onViewClick and disables that
        // button.
        if (appSdkPaymentListEntity.isBind()) {
            activityAppSdkPaymentSelectBankBoundListBinding.bankCardInclude.bankBindingStatus.setText(StringCrypt.decrypt(""));
            activityAppSdkPaymentSelectBankBoundListBinding.bankCardInclude.bankBindingStatus.setOnClickListener(null);
            activityAppSdkPaymentSelectBankBoundListBinding.btnSigningOtherBank.setEnabled(true);
        } else {
            activityAppSdkPaymentSelectBankBoundListBinding.bankCardInclude.bankBindingStatus.setText(StringCrypt.decrypt(""));
            activityAppSdkPaymentSelectBankBoundListBinding.bankCardInclude.bankBindingStatus.setOnClickListener(this);
            activityAppSdkPaymentSelectBankBoundListBinding.btnSigningOtherBank.setEnabled(false);
        }
        // Every display of the list sends a sign status request, which replaces requestCode with
        // 3.
        requestSignStatus();
    }
}
