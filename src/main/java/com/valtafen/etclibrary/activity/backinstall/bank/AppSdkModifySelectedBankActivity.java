/*
 * Lets the user pick a bank pay channel for an existing order and submit it. On start it reads
 * order data from the launching Intent, fetches a grouped bank list and shows it through
 * GroupedBankAdapter. Tapping an item records the chosen channel id; when the item has sub-banks,
 * a bottom dialog of those sub-banks opens instead. The next button, or the dialog's negative
 * button, submits orderId and payChannelId. On success the screen either offers a signing dialog,
 * which fetches a sign URL and opens AppSdkSignBankActivity, or closes, opening the order list
 * first when toNextPage matches. All three requests share the requestCode field, which onMessage
 * reads to decide how to parse each reply, so every request method sets it before sending.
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
import com.valtafen.etclibrary.activity.mine.backinstall.AppSdkMineOrderListActivity;
import com.valtafen.etclibrary.binding.ModifySelectedBankBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.entity.AppSdkNewBankListEntity;
import com.valtafen.etclibrary.entity.AppSdkProvincialCenterBankBean;
import com.valtafen.etclibrary.entity.SignResult;
import com.valtafen.etclibrary.listener.ItemAddCallback;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogSuccess;
import com.valtafen.etclibrary.widgetview.CardDotSelectMap2Dialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Acts as its own click listener, as the item callback for the bank adapter, and as the result and
 * interface callback for every ApiRequest it starts.
 */
public class AppSdkModifySelectedBankActivity extends AppSdkBaseActivity implements  View.OnClickListener, ItemAddCallback,StringCallback{


        private com.valtafen.etclibrary.binding.ModifySelectedBankBinding appSdkModifySelectedBankBinding;

        /**
         * The last tapped bank item; its selected flag drives the next button, and it is
         * deselected when another item is tapped so only one top-level item stays selected.
         */
        private AppSdkProvincialCenterBankBean.GroupsBean.ItemsBean itemsBean;
        /**
         * Groups parsed from the bank-list reply; this same list instance is given to the adapter
         * and refilled in place.
         */
        private final ArrayList<AppSdkProvincialCenterBankBean.GroupsBean> appSdkNewBankListEntities = new ArrayList<>();
        private final ArrayList<AppSdkNewBankListEntity> appSdkNewBankLisatEntities = new ArrayList<>();
        /**
         * payChannelId is what submitPayChannel sends; each tap resets it to null, then fills it
         * from the tapped item or from a sub-bank.
         */
        private String payChannelId, orderId, toNextPage, accountType;
        private boolean isSignAble;
        private GroupedBankAdapter signingBankCardListAdapterDedicatedAccount;
        private SubBankSelectAdapter signingNewSecondBankCardListAdapter;
        private CardDotSelectMap2Dialog appSdkBottomSelectDialog;
        private AppSdkProvincialCenterBankBean.SubListBean banksVosBean;
        private String vehicleClassType;
        /**
         * Tag of the last request sent: 1 for the bank list, 2 for the channel submit, 3 for the
         * sign info. onMessage switches on it, so a reply is always read as belonging to the most
         * recently started request.
         */
        private int requestCode;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            appSdkModifySelectedBankBinding = ModifySelectedBankBinding.inflate(LayoutInflater.from(this));
            setContentView(appSdkModifySelectedBankBinding.getRootLayout());
            initTitleBar();
            initViews();
        }

        private void initTitleBar(){
            // Pushes the title bar down by the status bar height so it sits below the bar; the
            // cast requires the bar's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) appSdkModifySelectedBankBinding.topBar.getLayoutParams();
            params.topMargin = BarUtils.getStatusBarHeight();
            appSdkModifySelectedBankBinding.topBar.setLayoutParams(params);
            appSdkModifySelectedBankBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
            appSdkModifySelectedBankBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
            appSdkModifySelectedBankBinding.topBar.getLeftButton().setOnClickListener(this);
        }

        private void initViews() {
            // Intent extras hold whether signing is offered after submit, the order id, a marker
            // compared on exit to decide whether to open the order list, and the vehicle class
            // sent with the bank-list request.
            isSignAble = getIntent().getBooleanExtra(StringCrypt.decrypt(""),false);
            orderId = getIntent().getStringExtra(StringCrypt.decrypt(""));
            toNextPage = getIntent().getStringExtra(StringCrypt.decrypt(""));
            vehicleClassType = getIntent().getStringExtra(StringCrypt.decrypt(""));
            signingBankCardListAdapterDedicatedAccount = new GroupedBankAdapter(appSdkNewBankListEntities);
            signingBankCardListAdapterDedicatedAccount.setOnItemClickListener(this);
            appSdkModifySelectedBankBinding.bankList.setAdapter(signingBankCardListAdapterDedicatedAccount);
            appSdkModifySelectedBankBinding.nextButton.setText(StringCrypt.decrypt(""));
            appSdkModifySelectedBankBinding.nextButton.setOnClickListener(this);
            // The list request starts only after the adapter is attached, so the reply always has
            // an adapter to receive the groups.
            requestBankList();
        }

        private void updateNextButton() {
            // Enabled only when the tapped item is itself selected. onAddAt marks items that have
            // sub-banks as unselected, so for them the button stays disabled and submission goes
            // through the sub-bank dialog instead.
            appSdkModifySelectedBankBinding.nextButton.setEnabled(itemsBean != null && itemsBean.isSelected());
        }

        private void requestBankList(){
            // Set before sending so onMessage parses the reply as a bank list.
            requestCode = 1;
            // A random UUID with some characters stripped serves as a fresh request id. The
            // timestamp is in whole seconds: for example, 12345678 ms becomes 12345. Both go to
            // ApiRequest.
            String requestId = java.util.UUID.randomUUID().toString().replace(StringCrypt.decrypt(""),"").trim();
            long timestamp = TimeUtils.getNowMills() / 1000;
            HashMap<String,Object> params = new HashMap<>();
            params.put(StringCrypt.decrypt(""),StringCrypt.decrypt(""));
            params.put(StringCrypt.decrypt(""),"");
            params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            params.put(StringCrypt.decrypt(""), vehicleClassType);
            // The endpoint is the current key plus a suffix, and this activity receives both
            // callbacks.
            ApiRequest request = new ApiRequest(new JSONObject(params), EtcConstants.currentKey +StringCrypt.decrypt(""), this, requestId,timestamp);
            request.setInterfaceCode(this);
            request.executeJson();
        }

        @Override
        public void onViewClick(View view) {
            // The title bar's back button follows the same exit path as onBackPressed.
            if (view.getId() == R.id.leftButton) {
                if(StringCrypt.decrypt("").equals(toNextPage)){
                    openOrderList();
                }
                finish();
            }else if (view.getId() == R.id.etclibrary_btn_next){
                submitPayChannel();
            }
        }

        private void openOrderList(){
            startActivity(new Intent(this,AppSdkMineOrderListActivity.class));
        }

        private void submitPayChannel(){
            // Tag 2 makes onMessage treat the reply as the result of the submission, using
            // whatever payChannelId holds at this moment.
            requestCode = 2;
            String requestId = java.util.UUID.randomUUID().toString().replace(StringCrypt.decrypt(""),"").trim();
            long timestamp = TimeUtils.getNowMills() / 1000;
            HashMap<String,Object> params = new HashMap<>();
            params.put(StringCrypt.decrypt(""),orderId);
            params.put(StringCrypt.decrypt(""),payChannelId);
            ApiRequest request = new ApiRequest(new JSONObject(params), EtcConstants.currentKey +StringCrypt.decrypt(""), this, requestId,timestamp);
            request.setInterfaceCode(this);
            request.executeJson();
        }

        private void showSuccessDialog() {
            AppSdkEtcCustomAlertDialogSuccess successDialog = new AppSdkEtcCustomAlertDialogSuccess(this);
            successDialog.setTitleText(StringCrypt.decrypt(""));
            successDialog.setMessageText(StringCrypt.decrypt(""));
            successDialog.setSubmitText(StringCrypt.decrypt(""));
            successDialog.setCancelText(StringCrypt.decrypt(""));
            // Not cancelable, so the user must choose. The yes path requests sign info (tag 3)
            // before dismissing; the cancel path dismisses and closes the screen without signing.
            successDialog.setCancelable(false);
            successDialog.setYesListener(() -> {
                requestSignInfo();
                successDialog.dismiss();
            });
            successDialog.setCancelListener(new AppSdkEtcCustomAlertDialogSuccess.CancelClickListener() {
                @Override
                public void onCancelClick() {
                    successDialog.dismiss();
                    finish();
                }
            });
            successDialog.show();
        }

        @Override
        public void onRequestFailed(int code, String message) {
            // Any failure, whichever request caused it, only shows the message, and the screen and
            // selection state stay as they were.
            MessageHelper.getInstance().showMessage(message, this);
        }

        @Override
        public void onMessage(String resultData) {
            switch(requestCode){
                case 1:
                    // Resets two stored values to -1 in a named SPUtils store each time a new bank
                    // list arrives.
                    SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), -1);
                    SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), -1);
                    // Clearing before addAll means a repeated fetch replaces the groups instead of
                    // appending to them.
                    appSdkNewBankListEntities.clear();
                    AppSdkProvincialCenterBankBean bankListEntity = GsonUtils.fromJson(resultData,AppSdkProvincialCenterBankBean.class);
                    appSdkNewBankListEntities.addAll(bankListEntity.getGroups());
                    // An empty group list shows the no-data view. Otherwise the view is hidden and
                    // the groups go to the adapter.
                    if(appSdkNewBankListEntities.size()==0){
                        appSdkModifySelectedBankBinding.noMoreData.getRootLayout().setVisibility(View.VISIBLE);
                    }else {
                        appSdkModifySelectedBankBinding.noMoreData.getRootLayout().setVisibility(View.GONE);
                        signingBankCardListAdapterDedicatedAccount.setGroups(appSdkNewBankListEntities);
                    }
                    break;
                case 2:
                    // After a successful submit, orders that allow signing get the dialog. Others
                    // leave the screen, opening the order list first when toNextPage matches the
                    // marker.
                    if(isSignAble){
                        showSuccessDialog();
                    }else{
                        if(StringCrypt.decrypt("").equals(toNextPage)){
                            openOrderList();
                        }
                        finish();
                    }
                    break;
                case 3:
                    SignResult signResult = GsonUtils.fromJson(resultData,SignResult.class);
                    // Passes the sign URL and the chosen channel id to the signing screen, then
                    // finishes so that Back does not return here.
                    startActivity(new Intent(this,AppSdkSignBankActivity.class).putExtra(StringCrypt.decrypt(""),signResult.getSignUrl())
                            .putExtra(StringCrypt.decrypt(""),payChannelId));
                    finish();
                    break;
            }
        }

        private void requestSignInfo(){
            requestCode = 3;
            String requestId = java.util.UUID.randomUUID().toString().replace(StringCrypt.decrypt(""),"").trim();
            long timestamp = TimeUtils.getNowMills() / 1000;
            HashMap<String,Object> params = new HashMap<>();
            params.put(StringCrypt.decrypt(""),orderId);
            ApiRequest request = new ApiRequest(new JSONObject(params), EtcConstants.currentKey +StringCrypt.decrypt(""), this, requestId,timestamp);
            request.setInterfaceCode(this);
            request.executeJson();
        }

        @Override
        public void onAddAt(Object itemsBean, int index) {
            // Deselects the previous item so that only one item holds the selection.
            if (this.itemsBean!=null){
                this.itemsBean.setSelected(false);
            }
            this.itemsBean = (AppSdkProvincialCenterBankBean.GroupsBean.ItemsBean) itemsBean;
            // Cleared so that an id from a previously tapped item is never submitted with this
            // one.
            payChannelId = null;
            // An item with no sub-banks is selected directly and supplies both the channel id and
            // the account type.
            if (this.itemsBean.getSubList()==null||this.itemsBean.getSubList().size()==0){
                this.itemsBean.setSelected(true);
                accountType = this.itemsBean.getAccountType();
                payChannelId = this.itemsBean.getId();
            }else{
                this.itemsBean.setSelected(false);
                // A single sub-bank is preselected and its id used, so the dialog's submit works
                // without another tap. With two or more, payChannelId stays null until
                // SubBankClickListener.onItemBind sets it.
                if(this.itemsBean.getSubList().size()==1){
                    this.itemsBean.getSubList().get(0).setSelected(true);
                    this.banksVosBean = this.itemsBean.getSubList().get(0);
                    payChannelId = this.banksVosBean.getId();
                    accountType = banksVosBean.getAccountType();
                }
                // Every tap on an item with sub-banks builds a new sub-bank adapter and a new
                // dialog.
                signingNewSecondBankCardListAdapter = new SubBankSelectAdapter(this.itemsBean.getSubList());
                signingNewSecondBankCardListAdapter.setOnItemClickListener(new SubBankClickListener());
                showBottomSelectDialog();
            }
            updateNextButton();
        }

        private void showBottomSelectDialog() {
            appSdkBottomSelectDialog = new CardDotSelectMap2Dialog(this, 0);
            appSdkBottomSelectDialog.setAdapter(signingNewSecondBankCardListAdapter);
            appSdkBottomSelectDialog.setDialogTitle(StringCrypt.decrypt(""));
            appSdkBottomSelectDialog.setDialogClickListener(new CardDotSelectMap2Dialog.DialogClickListener() {
                @Override
                public void onPositiveClick() {
                    appSdkBottomSelectDialog.dismiss();
                }

                @Override
                public void onNegativeClick() {
                    // The negative button dismisses the dialog and submits straight away with the
                    // current payChannelId.
                    appSdkBottomSelectDialog.dismiss();
                    submitPayChannel();
                }
            });
            appSdkBottomSelectDialog.show();
        }

        @Override
        public void onAdd(Object bean) {
            // Only logs the discount image URL of the given item and changes no state.
            LogUtils.e(((AppSdkNewBankListEntity.BankItem) bean).getDiscountImgUrl());
        }

        @Override
        public void onBackPressed() {
            // Same exit path as the title bar back button: open the order list when the marker
            // matches, then finish.
            if(StringCrypt.decrypt("").equals(toNextPage)){
                openOrderList();
            }
            finish();
        }

        /**
         * Copies the bound sub-bank into the activity's fields. onItemBind records the choice,
         * while onItemClick does nothing.
         */
        private class SubBankClickListener implements ItemClickListener {

            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemBind(Object bean) {
                banksVosBean = (AppSdkProvincialCenterBankBean.SubListBean) bean;
                payChannelId = banksVosBean.getId();
                accountType = banksVosBean.getAccountType();
            }


        }
    }
