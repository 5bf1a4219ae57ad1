/*
 * Loads a grouped list of banks from the server, lets the user pick a bank or one of its
 * sub-banks, and then sends a signing request for that choice. onCreate leads through
 * updateStepViews and setupAdapter to requestBankList, so the list request starts as soon as the
 * screen is built. Both network calls report back to onMessage, which uses the shared requestCode
 * to tell which response it has. The chosen id and account type are kept in fields until the
 * signing response arrives. That response opens either the bound-bank screen or the
 * contracted-bank screen, which gets the returned sign URL and order number.
 */
package com.valtafen.etclibrary.activity.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.binding.SelectBankBinding;
import com.valtafen.etclibrary.activity.adapter.SecondBankCardAdapter;
import com.valtafen.etclibrary.activity.adapter.SubBankAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterBoundBankActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterContractedBankActivity;
import com.valtafen.etclibrary.entity.AppSdkNewBankListEntity;
import com.valtafen.etclibrary.entity.AppSdkProvincialCenterBankBean;
import com.valtafen.etclibrary.entity.AppSdkSignInitEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.ErrorEvent;
import com.valtafen.etclibrary.listener.ItemDecisionCallback;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.EventTracker;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.RecordManager;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.CardDotSelectMapDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Implements three callback interfaces so one object receives view clicks, bank-list item
 * decisions and network responses.
 */
public class AppSdkPaymentSelectBankActivity extends AppSdkBaseActivity implements View.OnClickListener, ItemDecisionCallback, StringCallback {
    private SecondBankCardAdapter signingBankCardListAdapterDedicatedAccount;
    /**
     * Backing list handed to the bank adapter when it is built; cleared and refilled on each
     * bank-list response.
     */
    private ArrayList<AppSdkProvincialCenterBankBean.GroupsBean> appSdkNewBankListEntities = new ArrayList<>();
    /**
     * Set to 1 before the bank-list request and to 4 before the signing request; onMessage reads
     * it to choose how to parse a response, so it reflects only the most recently sent request.
     */
    private int requestCode;
    /**
     * Kept so the sub-bank selection listener can dismiss it and drop the reference after a
     * choice.
     */
    private CardDotSelectMapDialog appSdkBottomSelectDialog;
    private SubBankAdapter signingNewSecondBankCardListAdapter;
    /**
     * channelIds and accountType hold the last chosen bank's id and account type between sending
     * the signing request and handling its response.
     */
    private String channelIds;
    private String accountType;
    private String obuState;
    private SelectBankBinding activityAppSdkPaymentSelectBankBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be inflated and set as content before initTitleBar and updateStepViews,
        // which both reach their views through it.
        activityAppSdkPaymentSelectBankBinding = SelectBankBinding.inflate(LayoutInflater.from(this));

        setContentView(activityAppSdkPaymentSelectBankBinding.getRootView());
        obuState = getIntent().getStringExtra(StringCrypt.decrypt(""));
        initTitleBar();
        updateStepViews();
        // Saves a record tagged with the current vehicle's name and id, then sends a tracking
        // event; nothing here uses either result.
        ErrorEvent errorEvent = new ErrorEvent(StringCrypt.decrypt(""), StringCrypt.decrypt(""), "", "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(), "", "", "");
        RecordManager.getInstance().saveRecord(errorEvent);
        EventTracker.track(StringCrypt.decrypt(""));
    }

    // Pushes the top bar below the status bar
    private void initTitleBar() {
        LinearLayout.LayoutParams imgParma = (LinearLayout.LayoutParams) activityAppSdkPaymentSelectBankBinding.topBarLayout.getLayoutParams();
        // The margin equals the status bar height, e.g. a 72 px status bar moves the top bar 72 px
        // down.
        imgParma.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkPaymentSelectBankBinding.topBarLayout.setLayoutParams(imgParma);
    }

    /**
     * Sets the step indicator from the current vehicle, then starts the bank-list load through
     * setupAdapter; currentVehicleIndex must be a valid index into the cached user's vehicle list.
     */
    private void updateStepViews() {
        activityAppSdkPaymentSelectBankBinding.leftButton.setOnClickListener(this);
        AppSdkUserInfoFullEntity.VehiclesBean vehiclesBean = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getVehicles().get(EtcSdkSettings.currentVehicleIndex);
        // An unsigned vehicle shows the indicator with the first step finished and the second
        // active; a signed vehicle hides the indicator entirely.
        if (!vehiclesBean.getSign()) {
            activityAppSdkPaymentSelectBankBinding.stepLayoutBinding.tvStepViewIconFirst.setEnabled(false);
            activityAppSdkPaymentSelectBankBinding.stepLayoutBinding.viewFirstSecondLine.setEnabled(false);
            activityAppSdkPaymentSelectBankBinding.stepLayoutBinding.iconFirst.setImageResource(R.drawable.icon_etc_real_check_step_selected);
            activityAppSdkPaymentSelectBankBinding.stepLayoutBinding.iconSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
            activityAppSdkPaymentSelectBankBinding.stepLayoutBinding.tvStepViewIconSecond.setEnabled(true);
            activityAppSdkPaymentSelectBankBinding.stepLayoutBinding.viewSecondThirdLine.setEnabled(true);
        } else {
            activityAppSdkPaymentSelectBankBinding.stepLayoutBinding.getRoot().setVisibility(View.GONE);
        }
        setupAdapter();
    }

    private void setupAdapter() {

        // The adapter gets the same list object that onMessage later fills, and its item callbacks
        // come back to this activity through onAccept and onReject.
        signingBankCardListAdapterDedicatedAccount = new SecondBankCardAdapter(appSdkNewBankListEntities);
        signingBankCardListAdapterDedicatedAccount.setOnItemClickListener(this);
        activityAppSdkPaymentSelectBankBinding.bankRecycler.setAdapter(signingBankCardListAdapterDedicatedAccount);
        requestBankList();
    }

    /**
     * 请求银行卡列表
     */
    private void requestBankList() {
        // Marks the pending response as the bank list before sending, so onMessage parses it as
        // grouped banks.
        requestCode = 1;

        // A fresh random serial for each request, taken from the UUID text with a substring
        // removed.
        String requestSerial = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();

        // Time is sent in whole seconds; integer division drops the milliseconds, e.g. 5999 ms
        // becomes 5.
        long nowTime = TimeUtils.getNowMills() / 1000;

        // Body fields come from two stored preference values, the cached user's phone number and
        // the cached value from EtcSdkSettings.
        Map<String, Object> data = new HashMap<>();
        data.put(StringCrypt.decrypt(""), SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt("")));
        data.put(StringCrypt.decrypt(""), SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt("")));
        data.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getEtcPhoneNum());
        data.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());
        // The endpoint is the current key joined with a fixed suffix; setInterfaceCode(this) makes
        // this activity the StringCallback that receives onMessage or onRequestFailed.
        ApiRequest apiRequest = new ApiRequest(new JSONObject(data), EtcConstants.currentKey + StringCrypt.decrypt(""), AppSdkPaymentSelectBankActivity.this, requestSerial, nowTime);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }


    @Override
    public void onViewClick(View v) {
        // Only the top bar's left button is handled; it closes the screen.
        if (v.getId() == R.id.left_button) {
            finish();
        }
    }

    @Override
    public void onRequestFailed(int status, String message) {
        // A failure from either request only shows the server message; requestCode and the bank
        // list stay unchanged, and nothing is retried.
        MessageHelper.getInstance().showMessage(message, this);
    }

    @Override
    public void onMessage(String message) {

        // Dispatches on requestCode, which was set just before the request went out; codes other
        // than 1 and 4 are ignored.
        switch (requestCode) {
            case 1:
                // Clearing first keeps a repeated load from appending duplicate groups.
                appSdkNewBankListEntities.clear();
                AppSdkProvincialCenterBankBean newBankListEntity = GsonUtils.fromJson(message, AppSdkProvincialCenterBankBean.class);
                appSdkNewBankListEntities.addAll(newBankListEntity.getGroups());
                // An empty group list shows the no-data view; otherwise that view is hidden and
                // the adapter gets the refreshed groups.
                if (appSdkNewBankListEntities.size() == 0) {
                    activityAppSdkPaymentSelectBankBinding.noMoreDataBinding.getRoot().setVisibility(View.VISIBLE);
                } else {
                    activityAppSdkPaymentSelectBankBinding.noMoreDataBinding.getRoot().setVisibility(View.GONE);
                    signingBankCardListAdapterDedicatedAccount.setGroups(appSdkNewBankListEntities);
                }
                break;
            case 4:
                // For one account type the response body is not parsed: the user goes to the
                // bound-bank screen with the chosen id, and this screen closes.
                if (StringCrypt.decrypt("").equals(accountType)) {
                    startActivity(new Intent(this, AppSdkRegisterBoundBankActivity.class).putExtra(StringCrypt.decrypt(""), channelIds));
                    finish();
                    return;
                }
                AppSdkSignInitEntity signInitEntity = GsonUtils.fromJson(message, AppSdkSignInitEntity.class);
                String signUrl = signInitEntity.getSignUrl();
                // A sign response without a URL shows its message in a dialog and keeps this
                // screen open; with a URL, the contracted-bank screen gets the URL, the sign order
                // number and the chosen id.
                if (TextUtils.isEmpty(signUrl)) {
                    showBoundBankDialog(signInitEntity.getMessage());
                    return;
                }
                startActivity(new Intent(this, AppSdkRegisterContractedBankActivity.class).putExtra(StringCrypt.decrypt(""), signUrl).putExtra(StringCrypt.decrypt(""), signInitEntity.getSignOrderNo()).putExtra(StringCrypt.decrypt(""), channelIds));
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Single-action dialog; confirming opens the bound-bank screen with no id extra and does not
     * finish this activity.
     */
    private void showBoundBankDialog(String content) {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialog.setMessageText(content);
        appSdkEtcCustomAlertDialog.setTitleText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialog.setSingleButtonVisible(false);
        appSdkEtcCustomAlertDialog.setYesButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.YesClickListener() {

            @Override
            public void onYesClick() {
                appSdkEtcCustomAlertDialog.dismiss();
                AppSdkPaymentSelectBankActivity.this.startActivity(new Intent(AppSdkPaymentSelectBankActivity.this, AppSdkRegisterBoundBankActivity.class));
            }
        });
        appSdkEtcCustomAlertDialog.show();
    }

    /**
     * Sends the signing request for a chosen bank or sub-bank. id and accountType go into fields
     * first because the case-4 branch of onMessage needs them when the response arrives, after
     * this method has returned.
     */
    private void requestChannelSign(String id, String accountType) {
        channelIds = id;
        this.accountType = accountType;
        requestCode = 4;
        String requestSerial = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();

        long nowTime = TimeUtils.getNowMills() / 1000;


        Map<String, Object> data = new HashMap<>();
        // The chosen id is sent under two fields; the rest come from the cached value, a fixed
        // string, a stored preference, and the current vehicle's owner and id.
        data.put(StringCrypt.decrypt(""), id);
        data.put(StringCrypt.decrypt(""), accountType);
        data.put(StringCrypt.decrypt(""), id);
        data.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());
        data.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        data.put(StringCrypt.decrypt(""), SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt("")));
        data.put(StringCrypt.decrypt(""),
                AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getOwn());
        data.put(StringCrypt.decrypt(""),
                AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleId());
        ApiRequest apiRequest = new ApiRequest(new JSONObject(data), EtcConstants.currentKey + StringCrypt.decrypt(""), AppSdkPaymentSelectBankActivity.this, requestSerial, nowTime);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    /**
     * Asks before signing: cancelling only dismisses, while confirming dismisses and then sends
     * the signing request with the given id and account type.
     */
    private void showConfirmDialog(String id, String accountType, String message) {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialog.setMessageText(message);
        appSdkEtcCustomAlertDialog.setTitleText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialog.setNoButton(StringCrypt.decrypt(""), appSdkEtcCustomAlertDialog::dismiss);
        appSdkEtcCustomAlertDialog.setYesButton(StringCrypt.decrypt(""), () -> {
            appSdkEtcCustomAlertDialog.dismiss();
            requestChannelSign(id, accountType);
        });
        appSdkEtcCustomAlertDialog.show();
    }

    @Override
    public void onAccept(Object object) {
        AppSdkProvincialCenterBankBean.GroupsBean.ItemsBean secondBankCardEntity = (AppSdkProvincialCenterBankBean.GroupsBean.ItemsBean) object;
        // Stored at tap time; requestChannelSign later overwrites it with the value actually sent.
        accountType = secondBankCardEntity.getAccountType();
        if (secondBankCardEntity.getSubList().size() == 0) {
            showConfirmDialog(secondBankCardEntity.getId(), secondBankCardEntity.getAccountType(), StringCrypt.decrypt(""));
            return;
        }
        signingNewSecondBankCardListAdapter = new SubBankAdapter(secondBankCardEntity.getSubList());
        signingNewSecondBankCardListAdapter.setOnItemClickListener(new SubItemSelectListener());
        showSecondBankDialog();

    }

    private void showSecondBankDialog() {
        // A new dialog is made on each call and kept in the field so a later selection can close
        // it; the cancel action only dismisses it.
        appSdkBottomSelectDialog = new CardDotSelectMapDialog(this, 0);
        appSdkBottomSelectDialog.setAdapter(signingNewSecondBankCardListAdapter);
        appSdkBottomSelectDialog.setDialogTitle(StringCrypt.decrypt(""));
        appSdkBottomSelectDialog.setOnCancelClickListener(() -> {
            appSdkBottomSelectDialog.dismiss();
        });
        appSdkBottomSelectDialog.show();

    }

    @Override
    public void onReject(Object object) {
        AppSdkNewBankListEntity.BankItem eTCBankBean = (AppSdkNewBankListEntity.BankItem) object;
        LogUtils.e(eTCBankBean.getUrl());
    }

    /**
     * Receives sub-bank selections from the bottom dialog's adapter.
     */
    private class SubItemSelectListener implements ItemClickListener {


        @Override
        public void onItemBind(Object bean) {
            // Closes and clears the bottom dialog before sending the signing request for the
            // chosen sub-bank; the null check skips the dismiss when this listener has already
            // cleared the reference.
            if (appSdkBottomSelectDialog != null) {
                appSdkBottomSelectDialog.dismiss();
                appSdkBottomSelectDialog = null;
            }
            AppSdkProvincialCenterBankBean.SubListBean signingChannelBankEntity =
                    (AppSdkProvincialCenterBankBean.SubListBean) bean;
            requestChannelSign(signingChannelBankEntity.getId(), signingChannelBankEntity.getAccountType());
        }

        @Override
        public void onItemClick(View view, int position) {

        }
    }
}
