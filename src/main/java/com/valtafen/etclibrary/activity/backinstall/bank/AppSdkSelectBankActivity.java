/*
 * Android screen that loads a grouped list of banks from the server and lets the user pick one,
 * either a top-level bank or one of its sub-banks through a bottom dialog, then opens the vehicle
 * information screen with the choice. The flow runs onCreate, initViews, requestBankList,
 * onMessage (fills the list), onAddAt (a tap), an optional showBottomDialog, and goToNextStep. The
 * shared fields itemsBean and banksVosBean hold the current choice across these calls. requestCode
 * is set before the request and checked when the reply arrives.
 */
package com.valtafen.etclibrary.activity.backinstall.bank;

import android.content.Intent;
import android.os.Bundle;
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
import com.valtafen.etclibrary.activity.adapter.GroupedBankAdapter;
import com.valtafen.etclibrary.activity.adapter.SubBankSelectAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.AppSdkImproveVehicleInformationActivity;
import com.valtafen.etclibrary.binding.SelectBankActivityBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.entity.AppSdkBackInstallVerifyLicensePlateEntity;
import com.valtafen.etclibrary.entity.AppSdkNewBankListEntity;
import com.valtafen.etclibrary.entity.AppSdkProvincialCenterBankBean;
import com.valtafen.etclibrary.entity.AppSdkSelectedBankBean;
import com.valtafen.etclibrary.listener.ItemAddCallback;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.CardDotSelectMap2Dialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 选择银行卡界面
 *
 */
public class AppSdkSelectBankActivity extends AppSdkBaseActivity implements View.OnClickListener, ItemAddCallback, StringCallback {

    private SelectBankActivityBinding activityAppSdkSelectBankBinding;

    private GroupedBankAdapter signingBankCardListAdapterDedicatedAccount;
    private SubBankSelectAdapter signingNewSecondBankCardListAdapter;
    /**
     * Read once from the launching intent. It picks the request payload and decides whether the
     * incoming license plate entity is forwarded.
     */
    private boolean isBackMode; // false-正向安装,true-后装按照
    private AppSdkBackInstallVerifyLicensePlateEntity backInstallVerifyLicensePlateEntity;
    /**
     * The same list instance is handed to the grouped adapter, so onMessage clears and refills it
     * rather than replacing it.
     */
    private ArrayList<AppSdkProvincialCenterBankBean.GroupsBean> appSdkNewBankListEntities = new ArrayList<>();

    private ArrayList<AppSdkNewBankListEntity> appSdkNewBankLisatEntities = new ArrayList<>();
    /**
     * Sub-bank choice. It is reset to null on every new top-level tap and set either automatically
     * (when there is exactly one sub-bank) or by BankItemClickHandler.
     */
    private AppSdkProvincialCenterBankBean.SubListBean banksVosBean;
    private CardDotSelectMap2Dialog appSdkBottomSelectDialog;
    /**
     * Tags the pending request so onMessage only parses replies to the bank list request (value
     * 1).
     */
    private int requestCode;
    /**
     * Top-level bank last tapped. isSelected() is true only when it has no sub-banks and was
     * picked directly.
     */
    private AppSdkProvincialCenterBankBean.GroupsBean.ItemsBean itemsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initTitleBar and initViews, since both read views from it.
        activityAppSdkSelectBankBinding = SelectBankActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkSelectBankBinding.getRootView());
        initTitleBar();
        initViews();
    }

    private void initViews() {
        isBackMode = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);


        // The step indicator marks the first two steps as done and the last two as not yet
        // reached.
        activityAppSdkSelectBankBinding.viewStepLayout.tvStepViewIconThird.setEnabled(false);
        activityAppSdkSelectBankBinding.viewStepLayout.tvStepViewIconFourth.setEnabled(false);
        activityAppSdkSelectBankBinding.viewStepLayout.iconSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkSelectBankBinding.viewStepLayout.iconFirst.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkSelectBankBinding.viewStepLayout.tvStepViewIconFirst.setEnabled(true);
        activityAppSdkSelectBankBinding.viewStepLayout.tvStepViewIconSecond.setEnabled(true);

        activityAppSdkSelectBankBinding.etclibraryBtnNext.setOnClickListener(this);
        signingBankCardListAdapterDedicatedAccount = new GroupedBankAdapter(appSdkNewBankListEntities);
        // Registers this activity as the adapter's listener; the item callbacks below handle what
        // it reports.
        signingBankCardListAdapterDedicatedAccount.setOnItemClickListener(this);
        activityAppSdkSelectBankBinding.rvSelectBank.setAdapter(signingBankCardListAdapterDedicatedAccount);
        requestBankList();
    }

    private void updateNextButton() {
        // Enabled only for a direct pick. When the tapped bank has sub-banks, itemsBean stays
        // unselected, so the button stays disabled and the user proceeds through the dialog's
        // negative action instead.
        activityAppSdkSelectBankBinding.etclibraryBtnNext.setEnabled(itemsBean != null && itemsBean.isSelected());
    }


    @Override
    public void onViewClick(View view) {
        // Routes clicks by view id: the title bar back button closes the screen, and the next
        // button builds and sends the selection.
        if (view.getId() == R.id.leftButton) {
            finish();
        } else if (view.getId() == R.id.etclibrary_btn_next) {
            goToNextStep();
        }
    }

    private void requestBankList() {
        requestCode = 0x1;
        // Builds a random message id from a UUID with some characters removed.
        String msgId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        //获取当前时间时间戳
        long time = TimeUtils.getNowMills() / 1000;
        Map<String, Object> msgMap = new HashMap<>();
        // Back-installation mode sends three payload entries and forward mode sends two, so the
        // server can return a different bank set for each.
        if (isBackMode) {
            msgMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            msgMap.put(StringCrypt.decrypt(""), "");
            msgMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        } else {
            msgMap.put(StringCrypt.decrypt(""), "");
            msgMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        }
        ApiRequest apiRequest = new ApiRequest(new JSONObject(msgMap), EtcConstants.currentKey + StringCrypt.decrypt(""), this, msgId, time);
        // The activity also acts as the string callback, so the reply lands in onMessage or
        // onRequestFailed.
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    private void initTitleBar() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkSelectBankBinding.topBar.getLayoutParams();
        // Pushes the title bar down by the status bar height so it is not drawn beneath the status
        // bar.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkSelectBankBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkSelectBankBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkSelectBankBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkSelectBankBinding.topBar.getLeftButton().setOnClickListener(AppSdkSelectBankActivity.this);
    }


    @Override
    public void onRequestFailed(int errorCode, String message) {
        // Only the message text is shown. errorCode is not used, and the list keeps whatever it
        // held before.
        MessageHelper.getInstance().showMessage(message, this);

    }

    @Override
    public void onMessage(String message) {
        if (requestCode == 0x1) {
            // Two stored preference values are reset to -1 on each successful list load, before
            // the reply is parsed.
            SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), -1);
            SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), -1);

            this.appSdkNewBankListEntities.clear();
            AppSdkProvincialCenterBankBean appSdkProvincialCenterBankBean = GsonUtils.fromJson(message, AppSdkProvincialCenterBankBean.class);
            this.appSdkNewBankListEntities.addAll(appSdkProvincialCenterBankBean.getGroups());
            // With zero groups the empty-state layout is shown and the adapter is left untouched.
            // Otherwise the layout is hidden and the adapter gets the refreshed groups.
            if (appSdkNewBankListEntities.size() == 0) {
                activityAppSdkSelectBankBinding.noMoreDataLayout.getRootView().setVisibility(View.VISIBLE);
            } else {
                activityAppSdkSelectBankBinding.noMoreDataLayout.getRootView().setVisibility(View.GONE);
                signingBankCardListAdapterDedicatedAccount.setGroups(appSdkNewBankListEntities);
            }
        }
    }


    @Override
    public void onAddAt(Object object, int index) {
        // Clears the previous item's flag so at most one top-level bank shows as selected.
        if (itemsBean != null) itemsBean.setSelected(false);
        itemsBean = (AppSdkProvincialCenterBankBean.GroupsBean.ItemsBean) object;
        banksVosBean = null;
        // A bank with a null or empty sub-list is chosen directly. Otherwise it stays unselected,
        // and a new sub-bank adapter and dialog are created on every tap.
        if (itemsBean.getSubList() == null || itemsBean.getSubList().size() == 0) {
            itemsBean.setSelected(true);
        } else {
            itemsBean.setSelected(false);
            // With exactly one sub-bank it is preselected and stored, so goToNextStep can proceed
            // without a further tap. With, say, three, banksVosBean stays null until onItemBind
            // fires.
            if (itemsBean.getSubList().size() == 1) {
                itemsBean.getSubList().get(0).setSelected(true);
                banksVosBean = itemsBean.getSubList().get(0);
            }
            signingNewSecondBankCardListAdapter = new SubBankSelectAdapter(itemsBean.getSubList());
            signingNewSecondBankCardListAdapter.setOnItemClickListener(new BankItemClickHandler());
            showBottomDialog();
        }
        updateNextButton();
    }

    /**
     * Receives callbacks from the sub-bank adapter. Only onItemBind has an effect: it records the
     * sub-bank passed to it as the current choice.
     */
    private class BankItemClickHandler implements ItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
        }

        @Override
        public void onItemBind(Object object) {
            AppSdkSelectBankActivity.this.banksVosBean = (AppSdkProvincialCenterBankBean.SubListBean) object;
        }
    }

    private void showBottomDialog() {
        // A fresh dialog is built per call, holding the adapter created in onAddAt.
        appSdkBottomSelectDialog = new CardDotSelectMap2Dialog(AppSdkSelectBankActivity.this, 0);
        appSdkBottomSelectDialog.setAdapter(signingNewSecondBankCardListAdapter);
        appSdkBottomSelectDialog.setDialogTitle(StringCrypt.decrypt(""));
        appSdkBottomSelectDialog.setDialogClickListener(new CardDotSelectMap2Dialog.DialogClickListener() {
            @Override
            public void onPositiveClick() {
                // The positive action only closes the dialog, keeping any sub-bank already chosen.
                appSdkBottomSelectDialog.dismiss();
            }

            @Override
            public void onNegativeClick() {
                // The negative action closes the dialog and immediately continues to the next
                // screen with the current sub-bank.
                appSdkBottomSelectDialog.dismiss();
                goToNextStep();
            }
        });
        appSdkBottomSelectDialog.show();
    }

    private void goToNextStep() {
        AppSdkSelectedBankBean appSdkSelectedBankBean = new AppSdkSelectedBankBean();
        // A direct pick uses the top-level bank's id, account type, card type and name. A sub-bank
        // pick takes id and types from the sub-bank, and keeps the parent's name plus the sub-bank
        // name as subName.
        if (itemsBean != null && itemsBean.isSelected()) { // 直连银行卡
            appSdkSelectedBankBean.setId(itemsBean.getId());
            appSdkSelectedBankBean.setAccountType(itemsBean.getAccountType());
            appSdkSelectedBankBean.setCardType(itemsBean.getCardType());
            appSdkSelectedBankBean.setName(itemsBean.getName());
        } else { // 选择了子银行
            // No sub-bank chosen (including when nothing was tapped at all) shows a prompt and
            // stops without navigating.
            if (banksVosBean == null) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                return;
            }
            appSdkSelectedBankBean.setId(banksVosBean.getId());
            appSdkSelectedBankBean.setAccountType(banksVosBean.getAccountType());
            appSdkSelectedBankBean.setCardType(banksVosBean.getCardType());
            // itemsBean is non-null here, because banksVosBean is only set after onAddAt assigned
            // it.
            appSdkSelectedBankBean.setName(itemsBean.getName());
            appSdkSelectedBankBean.setSubName(banksVosBean.getName());
        }

        LogUtils.e(StringCrypt.decrypt("") + appSdkSelectedBankBean.toString());
        Intent intentSelectBank = new Intent(AppSdkSelectBankActivity.this, AppSdkImproveVehicleInformationActivity.class);
        intentSelectBank.putExtra(StringCrypt.decrypt(""), isBackMode);
        if (isBackMode) {
            // In back-installation mode the license plate entity received by this screen is passed
            // on unchanged.
            backInstallVerifyLicensePlateEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
            intentSelectBank.putExtra(StringCrypt.decrypt(""), backInstallVerifyLicensePlateEntity);
        }
        intentSelectBank.putExtra(StringCrypt.decrypt(""), appSdkSelectedBankBean);
        // This screen is not finished, so returning from the next screen shows the same selection
        // state again.
        startActivity(intentSelectBank);
    }

    @Override
    public void onAdd(Object object) {
        // Only logs the discount image URL of the given item; the selection state is not changed.
        AppSdkNewBankListEntity.BankItem bankItem = (AppSdkNewBankListEntity.BankItem) object;
        LogUtils.e(bankItem.getDiscountImgUrl());
    }
}
