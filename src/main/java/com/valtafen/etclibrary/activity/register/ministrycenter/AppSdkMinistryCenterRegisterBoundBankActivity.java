/*
 * Shows the user's payment cards from the server as an overlapping, expandable stack and binds a
 * chosen card through SMS verification. onCreate reads the intent extras and sets up the top bar
 * and step indicator. It then either asks about an existing sign order first or fetches the card
 * list at once. Each request sets requestCode and is wrapped by replyTo, and onMessage branches on
 * that code. A list reply (0) draws the cards and then fetches a token (4); a send-SMS reply (5)
 * starts the countdown; a verify reply (6) sends the bind (1), whose reply fetches the list again.
 * Card positions are kept in view tags (0 in place, 1 shifted down), which the animation and
 * container-height code both read and write.
 */
package com.valtafen.etclibrary.activity.register.ministrycenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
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
import com.valtafen.etclibrary.activity.register.AppSdkRegisterSelectBankActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.BankCardItemBinding;
import com.valtafen.etclibrary.binding.RegisterBoundBankBinding;
import com.valtafen.etclibrary.entity.AppSdkPaymentListEntity;
import com.valtafen.etclibrary.entity.UserRegisterResult;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.ActivityJumper;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.utils.CountDownButtonTimer;
import com.valtafen.etclibrary.utils.EventTracker;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogInputCopy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements StringCallback so that `this` can be handed to every ApiRequest, and
 * View.OnClickListener so that it can be set on the buttons.
 */
public class AppSdkMinistryCenterRegisterBoundBankActivity extends AppSdkBaseActivity implements View.OnClickListener, StringCallback {
    private RegisterBoundBankBinding activityAppSdkRegisterBoundBankBinding;
    /**
     * Intent flag. When true, the step indicator is hidden, the title and the unbind hint change,
     * and showCardList leaves both sign-other-bank buttons untouched.
     */
    private boolean sign;
    /**
     * Replaced in onCreate by getStringExtra, which gives null when the extra is absent.
     * TextUtils.isEmpty treats null and "" alike, so a missing extra means no existing sign order.
     */
    private String signorderno = "";
    private String channelIds;
    /**
     * Distance in dp that a card slides down when the stack opens below a tapped card. It is
     * converted to pixels through AutoSizeUtils on each use.
     */
    private int moveDistance = 108;
    private int singleCardHeight = 180;

    /**
     * Reassigned for every card inside showCardList, so after the loop it refers only to the last
     * card added.
     */
    private BankCardItemBinding layoutEtcListCardItemBinding;
    /**
     * Filled by the list reply in server order. showCardList adds one child per entry after
     * clearing the container, so entry i matches container child i, and the animation code relies
     * on that.
     */
    private ArrayList<AppSdkPaymentListEntity> appSdkPaymentListEntities;
    /**
     * The card whose status button was tapped last. requestBindCard reads its busid and channelId,
     * so it must be set through onCardActionClick before a bind is sent.
     */
    private AppSdkPaymentListEntity appSdkPaymentListEntity;

    /**
     * Copied from the first card only. When true, no card gets a tap or status-button handler.
     */
    private boolean isBind;
    /**
     * Whether the container height currently includes the extra moveDistance.
     * updateContainerHeight compares it with the last card's tag and then updates it.
     */
    private boolean isExpand;
    /**
     * Index of the highest shifted card above the tapped one during a collapse. Only that card's
     * animation end triggers the height update.
     */
    private int lastCardIndex;
    /**
     * Code typed in the SMS input dialog, sent later as one of the bind parameters.
     */
    private String smsCodePublic;
    /**
     * Created fresh on each send tap in the input dialog, and started only when the send-SMS reply
     * arrives.
     */
    private CountDownButtonTimer timeCountDown;
    private UserRegisterResult appSdkIsNewUserEntity;
    /**
     * Phone number confirmed in the SMS confirm dialog. Once set, requestSendSmsCode sends it
     * instead of the cached user phone.
     */
    private String sendMinistryCenterPhoneNumber;
    /**
     * Kind of reply being handled: 0 is the card list, 1 is the bind, 4 is the token, 5 is send
     * SMS and 6 is verify. It decides the onMessage branch and the onRequestFailed branch.
     */
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkRegisterBoundBankBinding = RegisterBoundBankBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterBoundBankBinding.getRootView());
        // The extras must be read before setupLayout and initPage, because both branch on sign and
        // signorderno.
        sign = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);
        signorderno = getIntent().getStringExtra(StringCrypt.decrypt(""));
        channelIds = getIntent().getStringExtra(StringCrypt.decrypt(""));
        setupLayout();
        initPage();
    }

    /**
     * The list is created before any request is sent, because the list reply clears it and appends
     * to it.
     */
    private void initPage() {
        initPaymentList();
        setupButtonStates();
        // With a pending sign order, the list is fetched only after the user confirms in the
        // dialog.
        if (!TextUtils.isEmpty(signorderno)) {
            showExistingSignDialog();
        } else {
            requestPaymentList();
        }
    }
    /**
     * Asks whether to continue with the existing sign order. No opens the bank selection screen
     * and finishes this one; Yes fetches the card list and records a tracking event.
     */
    private void showExistingSignDialog() {
        AppSdkEtcCustomAlertDialogCopy alertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        alertDialog.setTitleText(StringCrypt.decrypt(""));
        alertDialog.setMessageText(StringCrypt.decrypt(""));
        alertDialog.setNoButton(StringCrypt.decrypt(""), ((AppSdkEtcCustomAlertDialogCopy.NoClickListener) () -> {
            startActivity(new Intent(this, AppSdkRegisterSelectBankActivity.class));
            finish();
            alertDialog.dismiss();
        }));
        alertDialog.setYesButton(StringCrypt.decrypt(""), ((AppSdkEtcCustomAlertDialogCopy.YesClickListener) () -> {
            requestPaymentList();
            EventTracker.track(StringCrypt.decrypt(""));
            alertDialog.dismiss();
        }));
        alertDialog.show();
    }

    private void initPaymentList() {
        appSdkPaymentListEntities = new ArrayList<>();
    }

    /**
     * Draws the first two steps with the selected icon, disables the first step's label and line,
     * and enables the second's. The whole indicator is hidden in sign mode.
     */
    private void setupButtonStates() {
        activityAppSdkRegisterBoundBankBinding.stepLayout.tvStepViewIconFirst.setEnabled(false);
        activityAppSdkRegisterBoundBankBinding.stepLayout.viewFirstSecondLine.setEnabled(false);
        activityAppSdkRegisterBoundBankBinding.stepLayout.iconFirst.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkRegisterBoundBankBinding.stepLayout.iconSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkRegisterBoundBankBinding.stepLayout.tvStepViewIconSecond.setEnabled(true);
        activityAppSdkRegisterBoundBankBinding.stepLayout.viewSecondThirdLine.setEnabled(true);
        activityAppSdkRegisterBoundBankBinding.signingOtherBankButton.setOnClickListener(this);

        if (sign) {
            activityAppSdkRegisterBoundBankBinding.stepLayout.getRootView().setVisibility(View.GONE);
        }
    }

    /**
     * Sets the top bar's top margin to the status bar height so the bar sits below it, wires the
     * back button and the unbind hint, and picks the title by sign mode. The hint is shown only in
     * sign mode.
     */
    private void setupLayout() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkRegisterBoundBankBinding.topBarRootLayout.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterBoundBankBinding.topBarRootLayout.setLayoutParams(layoutParams);
        activityAppSdkRegisterBoundBankBinding.leftButton.setOnClickListener(this);
        activityAppSdkRegisterBoundBankBinding.howToUnbindText.setOnClickListener(this);
        if (sign) {
            activityAppSdkRegisterBoundBankBinding.registerTitleText.setText(StringCrypt.decrypt(""));
            activityAppSdkRegisterBoundBankBinding.howToUnbindText.setVisibility(View.VISIBLE);
        } else {
            activityAppSdkRegisterBoundBankBinding.registerTitleText.setText(StringCrypt.decrypt(""));
        }
    }

    /**
     * Sends two stored preference values, the cached user phone and a cached setting value. Every
     * request in this class is built the same way: a random UUID with a decrypted substring
     * removed, the current time in whole seconds (12,345 ms becomes 12 by integer division), and
     * the endpoint formed from EtcConstants.currentKey plus a path.
     */
    private void requestPaymentList() {
        // requestCode is set before replyTo(requestCode) runs, so the callback captures 0 for this
        // request.
        requestCode = 0;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long time = TimeUtils.getNowMills() / 1000;
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt("")));
        params.put(StringCrypt.decrypt(""), SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt("")));
        params.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getPhoneNumber());
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());

        ApiRequest request = new ApiRequest(new JSONObject(params), EtcConstants.currentKey + StringCrypt.decrypt(""), this,
                uuid, time);
        request.setInterfaceCode(replyTo(requestCode));
        request.executeJson();
    }

    /**
     * Posts an empty JSON body. The reply, branch 4, is stored as the token by
     * AppSdkEtcCacheDiskDataUtils.
     */
    private void requestSignStatus() {
        requestCode = 4;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long time = TimeUtils.getNowMills() / 1000;
        HashMap<String, Object> signParams = new HashMap<>();
        ApiRequest request = new ApiRequest(new JSONObject(signParams), EtcConstants.currentKey + StringCrypt.decrypt(""),
                this, uuid, time);
        request.setInterfaceCode(replyTo(requestCode));
        request.executeJson();
    }

    @Override
    public void onViewClick(View view) {
        // The back button and the back key both make the same finishOtherAppActivities call with
        // AppSdkBaseFragmentActivity.class.
        if (view.getId() == R.id.left_button) {
            EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
        } else if (view.getId() == R.id.etclibrary_btn_signing_other_bank) {
            // Goes through ActivityJumper, while the other sign button starts
            // AppSdkMinistryCenterSelectBankActivity directly.
            ActivityJumper.getInstance().jump(new Intent(this, AppSdkRegisterEtcActivationActivity.class), this);
        } else if (view.getId() == R.id.tv_how_unbind) {
            MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
        } else if (view.getId() == R.id.btn_sign_other_bank){
            startActivity(new Intent(this, AppSdkMinistryCenterSelectBankActivity.class));
        }
    }

    /**
     * Returns false for every key, so the key-up is reported as not handled, even after the back
     * key has run the close call.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
        }
        return false;
    }

    /*响应按发出它的请求类型处理：另一个请求在它返回前改写了 requestCode 也不会错*/
    private StringCallback replyTo(int code) {
        // The returned callback captures `code` by value. Each reply resets the shared field to
        // its own request's code just before the activity's handler runs, whatever requests were
        // sent in between.
        return new StringCallback() {
            @Override
            public void onMessage(String message) {
                requestCode = code;
                AppSdkMinistryCenterRegisterBoundBankActivity.this.onMessage(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                AppSdkMinistryCenterRegisterBoundBankActivity.this.onError(errorCode, message);
            }
        };
    }

    /**
     * Only a failed bind (code 1) opens the bind-failed screen, passing the message as an extra.
     * Failures of every other request just show the message.
     */
    @Override
    public void onRequestFailed(int code, String result) {
        if (requestCode != 1) {
            MessageHelper.getInstance().showMessage(result, this);
        } else {
            startActivity(new Intent(this, AppSdkRegisterBoundBankResultFailedActivity.class).putExtra(StringCrypt.decrypt(""), result));
        }
    }

    /**
     * Runs on the reply of each request sent through replyTo, with requestCode already reset to
     * that request's code.
     */
    @Override
    public void onMessage(String result) {
        switch (requestCode) {
            case 0:
                // An empty reply, or one equal to a decrypted marker string, counts as having no
                // cards. The empty-state layout is shown and the list scroll view and the
                // sign-other-bank button are hidden.
                if (TextUtils.isEmpty(result) || StringCrypt.decrypt("").equals(result)) {
                    activityAppSdkRegisterBoundBankBinding.noBoundBankCardLayout.setVisibility(View.VISIBLE);
                    activityAppSdkRegisterBoundBankBinding.signOtherBankButton.setVisibility(View.GONE);
                    activityAppSdkRegisterBoundBankBinding.scrollView.setVisibility(View.GONE);
                } else {
                    activityAppSdkRegisterBoundBankBinding.noBoundBankCardLayout.setVisibility(View.GONE);
                    // In sign mode the sign-other-bank button stays hidden even when cards exist.
                    if (!sign)
                        activityAppSdkRegisterBoundBankBinding.signOtherBankButton.setVisibility(View.VISIBLE);
                    activityAppSdkRegisterBoundBankBinding.scrollView.setVisibility(View.VISIBLE);
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        // Cleared before parsing, so the fetch made after a bind replaces the old
                        // cards instead of appending to them.
                        appSdkPaymentListEntities.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Object item = jsonArray.get(i);
                            // Each array element is turned back into text and parsed by Gson into
                            // one card entity.
                            AppSdkPaymentListEntity appSdkPaymentListEntity = GsonUtils.fromJson(item.toString(), AppSdkPaymentListEntity.class);
                            appSdkPaymentListEntities.add(appSdkPaymentListEntity);
                        }
                        // A reply that is a valid array with no elements falls back to the same
                        // empty state as the empty reply above.
                        if (appSdkPaymentListEntities.size() == 0) {
                            activityAppSdkRegisterBoundBankBinding.noBoundBankCardLayout.setVisibility(View.VISIBLE);
                            activityAppSdkRegisterBoundBankBinding.signOtherBankButton.setVisibility(View.GONE);
                            activityAppSdkRegisterBoundBankBinding.scrollView.setVisibility(View.GONE);
                        } else {
                            // 展示列表
                            showCardList();
                        }
                    } catch (
                            JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The token request follows every list reply, whether it held cards, held none or
                // failed to parse.
                requestSignStatus();
                break;
            // A bind reply (1) and code 2 both fetch the list again, so the cards show their new
            // binding status.
            case 1:
            case 2:
                requestPaymentList();
                break;
            case 4:
                AppSdkEtcCacheDiskDataUtils.getInstance().saveToken(result);
                break;
            // Parses the send-SMS reply and starts the countdown. A success value of 1 shows a
            // message, 2 asks to confirm the returned phone, and any other value only starts the
            // countdown.
            case 5:
                appSdkIsNewUserEntity = GsonUtils.fromJson(result, UserRegisterResult.class);
                String phoneNum = appSdkIsNewUserEntity.getPhoneNum();
                // timeCountDown is assigned by the send tap in showSmsInputDialog before this
                // request is sent, so it is set when this reply arrives.
                timeCountDown.start();
                switch (appSdkIsNewUserEntity.getSuccess()) {
                    case 1:
                        MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                        break;
                    case 2:
                        showSmsConfirmDialog(phoneNum);
                        break;
                }
                break;
            // A successful verify reply is what triggers the bind, which reuses smsCodePublic and
            // the chosen card.
            case 6:
                requestBindCard();
                break;
        }
    }

    /**
     * Shows the reply's phone number masked, with the title hidden and touches outside ignored.
     * Yes opens the code input dialog for that number; No only closes.
     */
    private void showSmsConfirmDialog(String phoneNum) {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setTitleText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setTitleVisible(false);
        appSdkEtcCustomAlertDialogCopy.setCanceledOnTouchOutside(false);
        appSdkEtcCustomAlertDialogCopy.setMessageText(StringCrypt.decrypt("") +
                ClientInfoUtils.maskPhone(phoneNum) + StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setNoButton(StringCrypt.decrypt(""), () -> {
            appSdkEtcCustomAlertDialogCopy.dismiss();
        });
        appSdkEtcCustomAlertDialogCopy.setYesButton(StringCrypt.decrypt(""), () -> {
            showSmsInputDialog(phoneNum);
            // Stored so that later send taps, including resends from the new input dialog, go to
            // this confirmed number instead of the cached user phone.
            sendMinistryCenterPhoneNumber = phoneNum;
            appSdkEtcCustomAlertDialogCopy.dismiss();
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    /**
     * Names the chosen bank in the message. Yes opens the code input dialog with the cached user
     * phone, masked, and No only closes.
     */
    private void showCardDialog(String bankName) {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setTitleText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setMessageText(StringCrypt.decrypt("") + bankName + StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setYesButton(StringCrypt.decrypt(""), () -> {
            String phoneNum = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getPhoneNumber();
            showSmsInputDialog(phoneNum);
            appSdkEtcCustomAlertDialogCopy.dismiss();
        });
        appSdkEtcCustomAlertDialogCopy.setNoButton(StringCrypt.decrypt(""), () -> appSdkEtcCustomAlertDialogCopy.dismiss());
        appSdkEtcCustomAlertDialogCopy.show();
    }

    /**
     * The phone is passed to the dialog only for display, masked. Sending and verifying read the
     * fields above, not this parameter.
     */
    private void showSmsInputDialog(String phoneNum) {
        AppSdkEtcCustomAlertDialogInputCopy alertDialogInputCopy = new AppSdkEtcCustomAlertDialogInputCopy(this);
        alertDialogInputCopy.setNoOnclickListener((AppSdkEtcCustomAlertDialogInputCopy.NoClickListener) () ->
                alertDialogInputCopy.dismiss());
        alertDialogInputCopy.setPhoneNumber(ClientInfoUtils.maskPhone(phoneNum));
        alertDialogInputCopy.setYesOnclickListener((smsCode) -> {
            // An empty code shows a message and leaves the dialog open. Otherwise the code is
            // stored, verification is requested and the dialog closes.
            if (TextUtils.isEmpty(smsCode)) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
            } else {
                smsCodePublic = smsCode;
                requestVerifyCode();
                alertDialogInputCopy.dismiss();
            }
        });
        alertDialogInputCopy.setSendSmsCodeClickListener(() -> {
            // A new 60-second timer that ticks every second on the dialog's send view. It replaces
            // any earlier timer on each tap and starts only when the send reply arrives (branch
            // 5).
            timeCountDown = new CountDownButtonTimer(60000, 1000,
                    alertDialogInputCopy.getSendSmsCodeTextView(), this);
            requestSendSmsCode();
        });
        alertDialogInputCopy.show();
    }

    /**
     * Sends a cached setting value, the cached user phone and two fixed decrypted values. A
     * successful reply runs branch 6 of onMessage, which sends the bind.
     */
    private void requestVerifyCode() {
        requestCode = 6;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long time = TimeUtils.getNowMills() / 1000;
        HashMap<String, Object> verifyCodeParams = new HashMap<>();
        verifyCodeParams.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());
        verifyCodeParams.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        verifyCodeParams.put(StringCrypt.decrypt(""),
                AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getPhoneNumber());
        verifyCodeParams.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));

        ApiRequest request = new ApiRequest(new JSONObject(verifyCodeParams), EtcConstants.currentKey + StringCrypt.decrypt(""),
                this, uuid, time);
        request.setInterfaceCode(replyTo(requestCode));
        request.executeJson();
    }

    /**
     * Sends the device id, the vehicle code and id, the confirmed phone when there is one
     * (otherwise the cached user phone) and two fixed decrypted values. The reply goes to branch
     * 5.
     */
    private void requestSendSmsCode() {
        requestCode = 5;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long time = TimeUtils.getNowMills() / 1000;
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        params.put(StringCrypt.decrypt(""),
                AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getVehicleCode());
        params.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getVehicleId());
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), TextUtils.isEmpty(sendMinistryCenterPhoneNumber) ?
                AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getPhoneNumber() : sendMinistryCenterPhoneNumber);
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));

        ApiRequest request = new ApiRequest(new JSONObject(params), EtcConstants.currentKey + StringCrypt.decrypt(""),
                this, uuid, time);
        request.setInterfaceCode(replyTo(requestCode));
        request.executeJson();
    }

    /**
     * A one-button notice whose Yes only closes it. The single-button view is hidden through
     * setSingleButtonVisible(false).
     */
    private void showNoticeDialog() {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setTitleText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setMessageText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setSingleButtonVisible(false);
        appSdkEtcCustomAlertDialogCopy.setYesButton(StringCrypt.decrypt(""), () -> appSdkEtcCustomAlertDialogCopy.dismiss());
        appSdkEtcCustomAlertDialogCopy.show();
    }

    /**
     * Needs appSdkPaymentListEntity set by a status-button tap and smsCodePublic set by the input
     * dialog. A failure opens the bind-failed screen through onRequestFailed; a success fetches
     * the list again.
     */
    private void requestBindCard() {
        requestCode = 1;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long time = TimeUtils.getNowMills() / 1000;
        HashMap<String, Object> bindCardParams = new HashMap<>();
        bindCardParams.put(StringCrypt.decrypt(""), SPUtils.getInstance(StringCrypt.decrypt("")).
                getString(StringCrypt.decrypt("")));
        bindCardParams.put(StringCrypt.decrypt(""), appSdkPaymentListEntity.getBusid());
        bindCardParams.put(StringCrypt.decrypt(""), appSdkPaymentListEntity.getChannelId());
        bindCardParams.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());
        bindCardParams.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        bindCardParams.put(StringCrypt.decrypt(""),
                SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt("")));
        bindCardParams.put(StringCrypt.decrypt(""), smsCodePublic);
        bindCardParams.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));

        ApiRequest request = new ApiRequest(new JSONObject(bindCardParams), EtcConstants.currentKey +
                StringCrypt.decrypt(""), this, uuid, time);
        request.setInterfaceCode(replyTo(requestCode));
        request.executeJson();
    }


    /**
     * Called only when the list has at least one entry, since the first entry is read to set
     * isBind. Cards overlap in the container, each placed 72 dp below the previous one, so card
     * i's visible strip is 72 dp tall until the cards below it move.
     */
    private void showCardList() {

        isBind = appSdkPaymentListEntities.get(0).isBind();

        // Clearing first keeps the container's child indices equal to the list indices on every
        // refetch.
        activityAppSdkRegisterBoundBankBinding.cardContainer.removeAllViews();
        for (int i = 0; i < appSdkPaymentListEntities.size(); i++) {
            View v = LayoutInflater.from(this).inflate(R.layout.layout_etc_list_card_item, null);
            layoutEtcListCardItemBinding = BankCardItemBinding.bind(v);
            AppSdkPaymentListEntity appSdkPaymentListEntity = appSdkPaymentListEntities.get(i);
            layoutEtcListCardItemBinding.bankName.setText(appSdkPaymentListEntity.getBankName());
            layoutEtcListCardItemBinding.bankRemarks.setText(appSdkPaymentListEntity.getRemark());
            layoutEtcListCardItemBinding.bankCardNumber.setText(appSdkPaymentListEntity.getCardNumber());
            layoutEtcListCardItemBinding.bankCardType.setText(appSdkPaymentListEntity.getCardType());
            Glide.with(this).load(appSdkPaymentListEntity.getBankIcon())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(layoutEtcListCardItemBinding.bankIcon);
            Glide.with(this).load(appSdkPaymentListEntity.getBankBackGroundIcon())
                    .into(layoutEtcListCardItemBinding.cardBackground);
            // The status text comes from each card's own isBind, while tap handling depends on the
            // first card's value.
            layoutEtcListCardItemBinding.bankBindingStatus.setText(StringCrypt.decrypt(appSdkPaymentListEntity.isBind() ? "" : ""));

            if (!isBind) {
                // Copies of the loop index, because the lambdas need an effectively final value.
                int finalI = i;
                v.setOnClickListener(view -> toggleCardAnimation(finalI));

                int finalI1 = i;
                layoutEtcListCardItemBinding.bankBindingStatus.setOnClickListener(view -> {
                    onCardActionClick(view, finalI1);
                });
            }

            // Tag 0 means the card is in its laid-out place. Only toggleCardAnimation and
            // updateContainerHeight change or read it.
            v.setTag(0);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Top margin grows 72 dp per index: index 0 at 0, index 2 at 144 dp, index 3 at 216
            // dp.
            lp.setMargins(0, AutoSizeUtils.dp2px(this, i * 72), 0, 0);
            activityAppSdkRegisterBoundBankBinding.cardContainer.addView(v, lp);
        }

        // Outside sign mode, a bound list shows the sign-other-bank button wired to this activity,
        // and an unbound list shows the signing button instead.
        if (!sign) {
            if (isBind) {
                activityAppSdkRegisterBoundBankBinding.signingOtherBankButton.setVisibility(View.GONE);
                activityAppSdkRegisterBoundBankBinding.signOtherBankButton.setVisibility(View.VISIBLE);
                activityAppSdkRegisterBoundBankBinding.signOtherBankButton.setEnabled(true);
                activityAppSdkRegisterBoundBankBinding.signOtherBankButton.setOnClickListener(this);
            } else {
                activityAppSdkRegisterBoundBankBinding.signingOtherBankButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the tapped card for requestBindCard before asking the user to confirm.
     */
    private void onCardActionClick(View v, int i) {
        appSdkPaymentListEntity = appSdkPaymentListEntities.get(i);
        String bankName = appSdkPaymentListEntity.getBankName();
        showCardDialog(bankName);
    }

    /**
     * Tapping an unshifted card moves every unshifted card below it down by moveDistance. Tapping
     * a shifted card moves every shifted card at or above it back up. With four cards, tapping
     * card 1 drops cards 2 and 3 from 144 and 216 dp to 252 and 324 dp, so card 1 shows 180 dp.
     */
    private void toggleCardAnimation(int position) {
        lastCardIndex = -1;
        View v = activityAppSdkRegisterBoundBankBinding.cardContainer.getChildAt(position);
        int childCount = activityAppSdkRegisterBoundBankBinding.cardContainer.getChildCount();

        if ((int) v.getTag() == 0) {
            // The last card has nothing below it to move, so a tap on it in place does nothing.
            if (position == appSdkPaymentListEntities.size() - 1) {
                return;
            }
            for (int i = position + 1; i < childCount; i++) {
                final View card = activityAppSdkRegisterBoundBankBinding.cardContainer.getChildAt(i);
                if ((int) card.getTag() == 0) {
                    TranslateAnimation animation = new TranslateAnimation(0, 0, 0, AutoSizeUtils.dp2px(this, moveDistance));
                    animation.setDuration(300);
                    animation.setRepeatCount(0);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            int top = card.getTop() + AutoSizeUtils.dp2px(AppSdkMinistryCenterRegisterBoundBankActivity.this,
                                    moveDistance);
                            int left = card.getLeft();
                            int height = card.getHeight();
                            int width = card.getWidth();
                            card.clearAnimation();
                            card.layout(left, top, left + width, top + height);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    card.startAnimation(animation);
                    // Tags change as soon as the animation starts, so a second tap during the 300
                    // ms slide already sees the card as shifted.
                    card.setTag(1);
                }
            }
            // Grows the container once per expansion, after the slides have been started.
            updateContainerHeight();
        } else {
            // Finds the highest shifted card above the tapped one. When that card's animation
            // ends, the container height is updated.
            for (int i = 0; i < position; i++) {
                if ((int) activityAppSdkRegisterBoundBankBinding.cardContainer.getChildAt(i).getTag() == 1) {
                    lastCardIndex = i;
                }
            }
            for (int i = 0; i <= position; i++) {
                final View card = activityAppSdkRegisterBoundBankBinding.cardContainer.getChildAt(i);
                if ((int) card.getTag() == 1) {
                    // Moves back up by the same moveDistance over 500 ms. The tapped card is
                    // included because the loop runs to position inclusive.
                    TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
                            AutoSizeUtils.dp2px(this, -moveDistance));
                    animation.setDuration(500);
                    animation.setRepeatCount(0);
                    animation.setFillAfter(true);
                    int finalI = i;
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            int top = card.getTop() - AutoSizeUtils.dp2px(AppSdkMinistryCenterRegisterBoundBankActivity.this,
                                    moveDistance);
                            int left = card.getLeft();
                            int height = card.getHeight();
                            int width = card.getWidth();
                            card.clearAnimation();
                            card.layout(left, top, left + width, top + height);
                            if (finalI == lastCardIndex) {
                                updateContainerHeight();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    card.startAnimation(animation);
                    // The tag is reset at start, like the expansion path, so the state matches
                    // what the cards will show.
                    card.setTag(0);
                }
            }


        }
    }

    /**
     * Posted so the height is read after any pending layout pass. If the last card is shifted and
     * the container is not yet expanded, it grows by moveDistance; if the last card is back in
     * place and the container was expanded, it shrinks by the same amount. For example, 108 dp at
     * density 2 turns a 300 px container into 516 px.
     */
    private void updateContainerHeight() {
        activityAppSdkRegisterBoundBankBinding.cardContainer.post(() -> {
            int bottom = activityAppSdkRegisterBoundBankBinding.cardContainer.getHeight();
            int tag = (int) activityAppSdkRegisterBoundBankBinding.cardContainer.getChildAt(
                    appSdkPaymentListEntities.size() - 1).getTag();
            if (!isExpand && tag == 1) {
                ViewGroup.LayoutParams layoutParams = activityAppSdkRegisterBoundBankBinding.cardContainer.getLayoutParams();
                layoutParams.height = bottom + AutoSizeUtils.dp2px(this, moveDistance);
                activityAppSdkRegisterBoundBankBinding.cardContainer.setLayoutParams(layoutParams);
            } else if (isExpand && tag == 0) {
                ViewGroup.LayoutParams layoutParams = activityAppSdkRegisterBoundBankBinding.cardContainer.getLayoutParams();
                layoutParams.height = bottom + AutoSizeUtils.dp2px(this, -moveDistance);
                activityAppSdkRegisterBoundBankBinding.cardContainer.setLayoutParams(layoutParams);
            }
            // Records the last card's state, so a repeated call in the same state leaves the
            // height unchanged.
            isExpand = (tag == 1);
        });
    }


}
