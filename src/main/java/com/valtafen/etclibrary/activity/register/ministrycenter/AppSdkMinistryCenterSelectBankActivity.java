/*
 * Loads the banks available for the current cached vehicle, lets the user confirm one, then
 * requests a signing session for it. Control runs from requestBankList to onMessage, which shows a
 * single-bank card or a list. A confirmed choice goes to requestSignIn, and its reply either opens
 * the contracted-bank page with the sign URL or shows a dialog leading to the bound-bank screen.
 * Both requests share one callback, so the requestCode field tells onMessage which reply it is
 * handling and must be set before each request runs. channelIds carries the chosen bank id from
 * the sign request over to the launched page.
 */
package com.valtafen.etclibrary.activity.register.ministrycenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.BankListAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterBoundBankActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterContractedBankActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.ActivityAppSdkRegisterSelectBankBinding;
import com.valtafen.etclibrary.entity.AppSdkNewBankListEntity;
import com.valtafen.etclibrary.entity.AppSdkSignInitEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkMinistryCenterSelectBankActivity extends AppSdkBaseActivity implements View.OnClickListener, ItemClickListener, StringCallback {
    /**
     * 1 while waiting on the bank list, 5 while waiting on the sign request; any other value makes
     * onMessage ignore the reply.
     */
    private int requestCode;
    private BankListAdapter signingBankCardListAdapter;
    /**
     * Filled from the bank-list reply, but only element 0's getBanksVos() is ever shown or
     * selected from.
     */
    private ArrayList<AppSdkNewBankListEntity> banksVosBeans = new ArrayList<>();
    /**
     * Remembered in requestSignIn so the sign reply can forward the chosen bank id as an intent
     * extra.
     */
    private String channelIds;

    private ActivityAppSdkRegisterSelectBankBinding activityAppSdkRegisterSelectBankBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkRegisterSelectBankBinding = ActivityAppSdkRegisterSelectBankBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterSelectBankBinding.getRootView());
        initTitleBar();
        initViews();
    }



    private void initViews() {
        activityAppSdkRegisterSelectBankBinding.selectBankList.setLayoutManager(new LinearLayoutManager(this));
        // Marks the step indicator as being at step two: the first two icons get the selected
        // drawable and enabled labels, while steps three and four stay disabled.
        activityAppSdkRegisterSelectBankBinding.stepLayout.tvStepViewIconThird.setEnabled(false);
        activityAppSdkRegisterSelectBankBinding.stepLayout.tvStepViewIconFourth.setEnabled(false);
        activityAppSdkRegisterSelectBankBinding.stepLayout.iconSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkRegisterSelectBankBinding.stepLayout.iconFirst.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkRegisterSelectBankBinding.stepLayout.tvStepViewIconFirst.setEnabled(true);
        activityAppSdkRegisterSelectBankBinding.stepLayout.tvStepViewIconSecond.setEnabled(true);
        requestBankList();
    }

    @Override
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.leftButton) {
            // The back arrow does not simply finish; it hands the exit to
            // EtcSdkSettings.finishOtherAppActivities with AppSdkBaseFragmentActivity, the same as
            // the hardware back key below.
            EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
        }
        // Returning false leaves the key unconsumed, so default handling still runs after the SDK
        // exit call.
        return false;
    }


    private void requestBankList() {
        requestCode = 1;
        // Each request gets a fresh random UUID with every match of a decrypted string removed,
        // then trimmed, as its order id.
        String orderId = UUID.randomUUID().toString();
        orderId = orderId.replace(StringCrypt.decrypt(""), "");
        orderId = orderId.trim();
        // Time is sent in whole seconds, e.g. 1234567 ms becomes 1234.
        long time = TimeUtils.getNowMills() / 1000;
        Map<String, Object> maps = new HashMap<>();
        // Assumes the cache holds a vehicle at currentVehicleIndex and user info; the same vehicle
        // is read once per field.
        maps.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleNo());
        maps.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleColor());
        maps.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getUserId());
        maps.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleId());
        JSONObject biz_content = new JSONObject(maps);
        // The activity passes itself, so the reply arrives through onMessage or onRequestFailed;
        // the second argument is EtcConstants.currentKey with a decrypted suffix.
        ApiRequest apiRequest = new ApiRequest(biz_content, EtcConstants.currentKey + StringCrypt.decrypt(""), this, orderId, time);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }


    private void showBankList() {
        activityAppSdkRegisterSelectBankBinding.noMoreDataLayout.getRootView().setVisibility(View.GONE);
        // A new adapter is built on every call from the first entry's bank items; this runs for
        // two or more items, and also for zero items.
        signingBankCardListAdapter = new BankListAdapter(this, banksVosBeans.get(0).getBanksVos());
        signingBankCardListAdapter.setOnItemClickListener(this);
        activityAppSdkRegisterSelectBankBinding.selectBankList.setAdapter(signingBankCardListAdapter);
    }


    private void initTitleBar() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activityAppSdkRegisterSelectBankBinding.topBar.getLayoutParams();
        lp.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterSelectBankBinding.topBar.setLayoutParams(lp);
        activityAppSdkRegisterSelectBankBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkRegisterSelectBankBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkRegisterSelectBankBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        // A failed request only shows the message; the list stays as it was and nothing retries.
        MessageHelper.getInstance().showMessage(msg, this);
    }

    @Override
    public void onMessage(String msg) {
        if (requestCode == 1) {
            // Old results are dropped before parsing, so a reply that fails to parse leaves the
            // list empty or partly filled, with no view change.
            banksVosBeans.clear();
            try {
                JSONArray jsonArray = new JSONArray(msg);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each array element is taken as a string and mapped to an entity by Gson, one
                    // entity per element.
                    banksVosBeans.add(GsonUtils.fromJson(jsonArray.optString(i), AppSdkNewBankListEntity.class));
                }
                // Three outcomes: no entries shows the no-data layout, exactly one bank item shows
                // the single-bank card, anything else shows the list.
                if (banksVosBeans.size() == 0) {
                    activityAppSdkRegisterSelectBankBinding.noMoreDataLayout.getRootView().setVisibility(View.VISIBLE);
                } else if (banksVosBeans.get(0).getBanksVos().size() == 1) {
                    showSingleBank();
                } else {
                    showBankList();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (requestCode == 5) {
            AppSdkSignInitEntity appSdkSignInitEntity = GsonUtils.fromJson(msg, AppSdkSignInitEntity.class);
            // An empty or null sign URL means signing cannot start, so the server's message is
            // shown in a dialog instead.
            if (TextUtils.isEmpty(appSdkSignInitEntity.getSignUrl())) {
                showBoundBankDialog(appSdkSignInitEntity.getMessage());
            } else {
                startActivity(new Intent(this, AppSdkRegisterContractedBankActivity.class)
                        .putExtra(StringCrypt.decrypt(""), appSdkSignInitEntity.getSignUrl())
                        .putExtra(StringCrypt.decrypt(""), appSdkSignInitEntity.getSignOrderNo())
                        .putExtra(StringCrypt.decrypt(""), channelIds));
                // Finished after launching, so going back from the signing page skips this
                // selection screen.
                finish();
            }
        }
    }

    private void showBoundBankDialog(String message) {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialog.setMessageText(message);
        appSdkEtcCustomAlertDialog.setTitleText(StringCrypt.decrypt(""));
        // With the single button hidden and cancelling disabled, the yes button is the only way
        // out; this screen stays open beneath the bound-bank activity.
        appSdkEtcCustomAlertDialog.setSingleButtonVisible(false);
        appSdkEtcCustomAlertDialog.setCanceledOnTouchOutside(false);
        appSdkEtcCustomAlertDialog.setCancelable(false);
        appSdkEtcCustomAlertDialog.setYesButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.YesClickListener() {
            @Override
            public void onYesClick() {
                appSdkEtcCustomAlertDialog.dismiss();
                startActivity(new Intent(AppSdkMinistryCenterSelectBankActivity.this, AppSdkRegisterBoundBankActivity.class));
            }
        });
        appSdkEtcCustomAlertDialog.show();
    }

    /**
     * The list stays hidden and no adapter is created on this path, which is why the dialog's yes
     * handler reads the single-bank case straight from banksVosBeans.
     */
    private void showSingleBank() {
        activityAppSdkRegisterSelectBankBinding.noMoreDataLayout.getRootView().setVisibility(View.GONE);
        activityAppSdkRegisterSelectBankBinding.selectBankList.setVisibility(View.GONE);
        activityAppSdkRegisterSelectBankBinding.oneBankLayout.getRoot().setVisibility(View.VISIBLE);
        // The tag stores the expand state of the show-more row; each tap compares it, then flips
        // the tag, text and arrow between the up and down forms.
        activityAppSdkRegisterSelectBankBinding.oneBankShowMoreLayout.setTag(StringCrypt.decrypt(""));
        activityAppSdkRegisterSelectBankBinding.oneBankShowMoreLayout.setOnClickListener(view -> {
            if (activityAppSdkRegisterSelectBankBinding.oneBankShowMoreLayout.getTag().equals(StringCrypt.decrypt(""))) {
                activityAppSdkRegisterSelectBankBinding.oneBankShowMoreLayout.setTag(StringCrypt.decrypt(""));
                activityAppSdkRegisterSelectBankBinding.showMoreBankText.setText(StringCrypt.decrypt(""));
                activityAppSdkRegisterSelectBankBinding.showMoreBankImage.setImageResource(R.mipmap.svw_spinner_arrow_up);
            } else {
                activityAppSdkRegisterSelectBankBinding.oneBankShowMoreLayout.setTag(StringCrypt.decrypt(""));
                activityAppSdkRegisterSelectBankBinding.showMoreBankText.setText(StringCrypt.decrypt(""));
                activityAppSdkRegisterSelectBankBinding.showMoreBankImage.setImageResource(R.mipmap.svw_spinner_arrow_down);

            }
        });
        // Always the first item of the first entry, since onMessage routes here only when that
        // entry has exactly one bank.
        String orgName = banksVosBeans.get(0).getBanksVos().get(0).getName();
        LogUtils.e(orgName);
        activityAppSdkRegisterSelectBankBinding.oneBankLayout.tvBankName.setText(orgName);
        Glide.with(this).load(banksVosBeans.get(0).getBanksVos().get(0).getIcon())
                .into(activityAppSdkRegisterSelectBankBinding.oneBankLayout.imgBankIcon);
        activityAppSdkRegisterSelectBankBinding.oneBankLayout.getRootView().setOnClickListener(view -> {
            // The view is tagged before forwarding, because onItemClick opens the confirmation
            // dialog only when the view's tag matches its expected value.
            view.setTag(StringCrypt.decrypt(""));
            onItemClick(view, 0);
        });
    }


    private void requestSignIn(String channelId) {
        channelIds = channelId;
        requestCode = 5;
        String orderId = UUID.randomUUID().toString();
        orderId = orderId.replace(StringCrypt.decrypt(""), "");
        orderId = orderId.trim();
        long time = TimeUtils.getNowMills() / 1000;
        Map<String, Object> maps = new HashMap<>();
        maps.put(StringCrypt.decrypt(""), channelId);
        maps.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        maps.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleId());
        maps.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleColor());
        maps.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        maps.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleNo());
        maps.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        maps.put(StringCrypt.decrypt(""), "");
        maps.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        JSONObject biz_content = new JSONObject(maps);
        ApiRequest apiRequest = new ApiRequest(biz_content, EtcConstants.currentKey + StringCrypt.decrypt(""), this, orderId, time);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clicks whose tag does not match are ignored; a view with no tag would make getTag() null
        // and throw here.
        if (view.getTag().equals(StringCrypt.decrypt(""))) {
            showBankSelectDialog(position);
        }

    }

    private void showBankSelectDialog(int position) {
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setMessageText(StringCrypt.decrypt(""));
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setNoButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.NoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.setYesButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.YesClickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                AppSdkNewBankListEntity.BankItem bankItem;
                // Picks the source that matches what is on screen: the single-bank path never
                // builds the adapter, so the adapter is used only when the list is showing.
                if (banksVosBeans.get(0).getBanksVos().size() == 1) {
                    bankItem = banksVosBeans.get(0).getBanksVos().get(position);
                } else {
                    bankItem = signingBankCardListAdapter.getBanks().get(position);
                }

                // The selected bank's id becomes the channel id for the sign request.
                requestSignIn(bankItem.getId());
            }
        });
        dialog.show();
    }

    @Override
    public void onItemBind(Object item) {

    }
}
