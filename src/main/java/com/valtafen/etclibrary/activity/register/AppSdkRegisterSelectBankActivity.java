/*
 * Loads the list of banks a user can sign with during registration, shows it, and turns the chosen
 * bank into either a signing-initialisation request or a bank-binding request. Which flow runs is
 * fixed by isCustomVersion, set once in onCreate by comparing a decrypted string with a cached
 * setting; initViews and onMessage repeat that comparison to pick the adapter and the parser. Each
 * of loadBankList, requestSignInit and requestBindBank stores its own code in the shared
 * requestCode field before sending, and onMessage switches on that field to decide how to read the
 * reply and which screen to open next. onCreate sets up the title bar, then initStepViews, which
 * ends in initViews and the first network call.
 */
package com.valtafen.etclibrary.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.valtafen.etclibrary.activity.adapter.BankGroupAdapter;
import com.valtafen.etclibrary.activity.adapter.SecondBankCardAdapter;
import com.valtafen.etclibrary.activity.adapter.SubBankAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.ActivityAppSdkRegisterSelectBankBinding;
import com.valtafen.etclibrary.entity.AppSdkNewBankListEntity;
import com.valtafen.etclibrary.entity.AppSdkProvincialCenterBankBean;
import com.valtafen.etclibrary.entity.AppSdkSignInitEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.ItemDecisionCallback;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.CardDotSelectMapDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener for the title bar's left button, the item callback for both
 * top-level bank adapters, and the callback handed to every ApiRequest it sends.
 */
public class AppSdkRegisterSelectBankActivity extends AppSdkBaseActivity implements View.OnClickListener, ItemDecisionCallback, StringCallback {
    private ActivityAppSdkRegisterSelectBankBinding activityAppSdkRegisterSelectBankBinding;
    /**
     * True selects the provincial-centre flow, as the comment in onAccept labels it: grouped
     * banks, optional sub-lists, and a sign-init request. False selects a flat list and a direct
     * bind request.
     */
    private boolean isCustomVersion;
    /**
     * Only one of the two adapters is created, depending on the flow in initViews. The other stays
     * null and is touched only on its own branch of onMessage.
     */
    private SecondBankCardAdapter signingBankCardListAdapterDedicatedAccount;
    private BankGroupAdapter signingNewBankCardListAdapterMachime;
    /**
     * Group beans for the provincial-centre flow. The list is cleared and refilled on every
     * bank-list reply.
     */
    private ArrayList<AppSdkProvincialCenterBankBean.GroupsBean> appSdkNewBankListEntities = new ArrayList<>();
    /**
     * Flat entities for the other flow, also cleared and refilled on each reply.
     */
    private ArrayList<AppSdkNewBankListEntity> appSdkNewBankLisatEntities = new ArrayList<>();

    /**
     * Created anew by showBottomDialog and set back to null once a sub-bank is picked, so a later
     * pick never dismisses a stale dialog.
     */
    private CardDotSelectMapDialog appSdkBottomSelectDialog;
    private SubBankAdapter signingNewSecondBankCardListAdapter;
    /**
     * Remembered by requestSignInit so the case-5 branch of onMessage can forward the channel to
     * the next activity.
     */
    private String channelIds;
    /**
     * Written by onAccept and again by requestSignInit. It is read both by requestBindBank and by
     * the case-5 branch of onMessage.
     */
    private String accountType;
    /**
     * Holds 1 for the bank list, 5 for sign-init and 7 for bind. Only the last request sent
     * decides how the next reply is read.
     */
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before setContentView and before any of the init methods,
        // which all reach views through it.
        activityAppSdkRegisterSelectBankBinding = ActivityAppSdkRegisterSelectBankBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterSelectBankBinding.getRootView());
        // Computed once here. Later checks either read this field or repeat the same comparison.
        isCustomVersion = StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL());
        initTitleBar();
        initStepViews();
    }

    private void initViews() {
        // This is the same test as isCustomVersion, so the adapter chosen here matches the parser
        // chosen in onMessage.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            signingBankCardListAdapterDedicatedAccount = new SecondBankCardAdapter(appSdkNewBankListEntities);
            signingBankCardListAdapterDedicatedAccount.setOnItemClickListener(this);
            activityAppSdkRegisterSelectBankBinding.selectBankList.setAdapter(signingBankCardListAdapterDedicatedAccount);
        } else {
            signingNewBankCardListAdapterMachime = new BankGroupAdapter(appSdkNewBankLisatEntities);
            signingNewBankCardListAdapterMachime.setOnItemClickListener(this);
            activityAppSdkRegisterSelectBankBinding.selectBankList.setAdapter(signingNewBankCardListAdapterMachime);
        }
        // The list request goes out only after the adapter is attached, so the reply handler
        // always has an adapter to fill.
        loadBankList();
    }

    /**
     * Marks the first two registration steps as reached and disables the third and fourth, showing
     * this screen as the second step.
     */
    private void initStepViews() {
        activityAppSdkRegisterSelectBankBinding.stepLayout.tvStepViewIconThird.setEnabled(false);
        activityAppSdkRegisterSelectBankBinding.stepLayout.tvStepViewIconFourth.setEnabled(false);
        activityAppSdkRegisterSelectBankBinding.stepLayout.iconSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkRegisterSelectBankBinding.stepLayout.iconFirst.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkRegisterSelectBankBinding.stepLayout.tvStepViewIconFirst.setEnabled(true);
        activityAppSdkRegisterSelectBankBinding.stepLayout.tvStepViewIconSecond.setEnabled(true);
        initViews();
    }

    @Override
    public void onViewClick(View view) {
        // Does the same thing as the hardware back key in onKeyUp, so both ways of leaving behave
        // alike.
        if (view.getId() == R.id.leftButton) {
            EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
        }
        // Returns false for every key, including back, so the key event is reported as not
        // consumed.
        return false;
    }

    private void loadBankList() {
        // Set before sending so the reply is read as a bank list in case 1.
        requestCode = 1;
        // Each request gets a fresh random UUID string, with the decrypted substring removed, as
        // its serial.
        String orderSerial = UUID.randomUUID()
                .toString()
                .replace(StringCrypt.decrypt(""), "")
                .trim();
        // Converts milliseconds to whole seconds by integer division; for example 12345 ms becomes
        // 12.
        long timeStamp = TimeUtils.getNowMills() / 1000L;
        HashMap<String, Object> map = new HashMap<>();
        // The provincial-centre flow sends plate number, plate colour, user id and card number
        // from the cached vehicle at currentVehicleIndex. The other flow sends the vehicle id from
        // the mechanism info's vehicle list plus a value read from SharedPreferences.
        if (isCustomVersion) {
            map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPlateNumber());
            map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPlateColor());
            map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getUserId());
            map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getCardNo());
        } else {
            // get(currentVehicleIndex) throws IndexOutOfBoundsException if the index is past the
            // end of the mechanism vehicle list.
            map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMuVos().get(EtcSdkSettings.currentVehicleIndex).getVehicleId());
            map.put(StringCrypt.decrypt(""), SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt("")));
        }

        JSONObject jsonObject = new JSONObject(map);
        String encrypt = "";
        // The key passed to ApiRequest depends on the flow: currentKey or fallbackKey, each with
        // the same decrypted suffix.
        if (isCustomVersion) {
            encrypt = EtcConstants.currentKey + StringCrypt.decrypt("");
        } else {
            encrypt = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        }
        // This activity is passed as the callback, and setInterfaceCode also receives it before
        // the request is executed.
        ApiRequest apiRequest = new ApiRequest(jsonObject, encrypt, this, orderSerial, timeStamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    private void initTitleBar() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activityAppSdkRegisterSelectBankBinding.topBar.getLayoutParams();
        // Pushes the title bar down by the status bar height so it is not drawn under the status
        // bar.
        params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterSelectBankBinding.topBar.setLayoutParams(params);
        activityAppSdkRegisterSelectBankBinding.topBar.getTitleButton()
                .setText(StringCrypt.decrypt(""));
        activityAppSdkRegisterSelectBankBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkRegisterSelectBankBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onRequestFailed(int type, String result) {
        // On failure, only the returned text is shown. requestCode is left as it was, so a later
        // reply is still read under the same code.
        MessageHelper.getInstance()
                .showMessage(result, this);
    }

    @Override
    public void onMessage(String message) {
        switch (requestCode) {
            case 1://签约银行列表
                if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
                    appSdkNewBankListEntities.clear();
                    // In the provincial-centre flow the reply is a single object whose groups are
                    // copied into the list.
                    AppSdkProvincialCenterBankBean appSdkNewBankListEntity = GsonUtils.fromJson(message, AppSdkProvincialCenterBankBean.class);
                    appSdkNewBankListEntities.addAll(appSdkNewBankListEntity.getGroups());
                    // An empty list shows the no-data layout and leaves the adapter untouched. A
                    // non-empty list hides that layout and hands the groups to the adapter.
                    if (appSdkNewBankListEntities.size() == 0) {
                        activityAppSdkRegisterSelectBankBinding.noMoreDataLayout.getRootView().setVisibility(View.VISIBLE);
                    } else {
                        activityAppSdkRegisterSelectBankBinding.noMoreDataLayout.getRootView().setVisibility(View.GONE);
                        signingBankCardListAdapterDedicatedAccount.setGroups(appSdkNewBankListEntities);
                    }
                } else {
                    appSdkNewBankLisatEntities.clear();
                    try {
                        // In the other flow the reply is a JSON array, and each element is parsed
                        // on its own with Gson. A malformed array throws JSONException, which is
                        // only printed; the list stays empty and the no-data layout keeps its
                        // previous visibility.
                        JSONArray array = new JSONArray(message);
                        for (int i = 0; i < array.length(); i++) {
                            AppSdkNewBankListEntity user = GsonUtils.fromJson(array.optString(i), AppSdkNewBankListEntity.class);
                            appSdkNewBankLisatEntities.add(user);
                        }

                        if (appSdkNewBankLisatEntities.size() == 0) {
                            activityAppSdkRegisterSelectBankBinding.noMoreDataLayout.getRootView().setVisibility(View.VISIBLE);
                        } else {
                            activityAppSdkRegisterSelectBankBinding.noMoreDataLayout.getRootView().setVisibility(View.GONE);
                            signingNewBankCardListAdapterMachime.setGroups(appSdkNewBankLisatEntities);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;
            // The sign-init reply is handled in one of two ways, depending on the accountType
            // stored by requestSignInit.
            case 5://签约初始化（子列表）
                // For the matching account type, the reply body is ignored: the bound-bank screen
                // opens with channelIds as an extra, and this screen closes.
                if (StringCrypt.decrypt("").equals(accountType)) {
                    startActivity(new Intent(AppSdkRegisterSelectBankActivity.this, AppSdkRegisterBoundBankActivity.class)
                            .putExtra(StringCrypt.decrypt(""), channelIds));
                    finish();
                } else {
                    AppSdkSignInitEntity signInitEntity = GsonUtils.fromJson(message, AppSdkSignInitEntity.class);
                    // An empty sign URL means signing cannot go on here. The server's message is
                    // shown in an alert, and this activity stays open.
                    if (TextUtils.isEmpty(signInitEntity.getSignUrl())) {
                        showAlert(signInitEntity.getMessage());
                
                    } else {
                        // Otherwise the contracted-bank screen receives the sign URL, the sign
                        // order number and channelIds, and this screen closes.
                        startActivity(new Intent(AppSdkRegisterSelectBankActivity.this, AppSdkRegisterContractedBankActivity.class)
                                .putExtra(StringCrypt.decrypt(""), signInitEntity.getSignUrl())
                                .putExtra(StringCrypt.decrypt(""), signInitEntity.getSignOrderNo())
                                .putExtra(StringCrypt.decrypt(""), channelIds));
                        finish();
                    }
                }
                break;
            case 7://绑定银行卡
                // After a bind reply, the bound-bank screen opens without extras and this screen
                // closes, whatever the reply contains.
                startActivity(new Intent(AppSdkRegisterSelectBankActivity.this, AppSdkRegisterBoundBankActivity.class));
                finish();
                break;

        }
    }

    /**
     * Stores both arguments in the fields first, because onMessage needs them once the reply
     * arrives.
     */
    private void requestSignInit(String channelIds, String accountType) {
        this.channelIds = channelIds;
        this.accountType = accountType;
        requestCode = 5;
        String orderSerial = UUID.randomUUID()
                .toString()
                .replace(StringCrypt.decrypt(""), "")
                .trim();
        long timeStamp = TimeUtils.getNowMills() / 1000L;
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringCrypt.decrypt(""), channelIds);
        map.put(StringCrypt.decrypt(""), accountType);
        map.put(StringCrypt.decrypt(""), channelIds);
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // The card number is sent only in the provincial-centre flow, with an empty string
        // otherwise. Plate number, vehicle type and plate colour always come from
        // getVehicle(currentVehicleIndex).
        map.put(StringCrypt.decrypt(""), isCustomVersion ? AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex)
                .getCardNo() : "");
        map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex)
                .getPlateNumber());
        map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex)
                .getVehicleType());
        map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex)
                .getPlateColor());
        JSONObject jsonObject = new JSONObject(map);

        String encrypt = "";
        // Always uses currentKey, unlike loadBankList, which picks its key by flow.
        encrypt = EtcConstants.currentKey + StringCrypt.decrypt("");
        ApiRequest apiRequest = new ApiRequest(jsonObject, encrypt, this, orderSerial, timeStamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    /*签约银行选取回调*/
    @Override
    public void onAccept(Object object) {
        // The object's type depends on the flow. It is cast to ItemsBean for the provincial centre
        // and to BankItem otherwise, matching the adapter set in initViews.
        if (isCustomVersion) {/*省中心*/
            AppSdkProvincialCenterBankBean.GroupsBean.ItemsBean appSdkNewBankListEntity = (AppSdkProvincialCenterBankBean.GroupsBean.ItemsBean) object;
            accountType = appSdkNewBankListEntity.getAccountType();
            // A bank with no sub-list goes straight to confirmation. Otherwise its sub-banks are
            // shown in a bottom dialog, and the pick is handled by SubListSelectListener.
            if (appSdkNewBankListEntity.getSubList()
                    .size() == 0) {
                showConfirmDialog(appSdkNewBankListEntity.getId(), appSdkNewBankListEntity.getAccountType(), StringCrypt.decrypt(""));
            } else {
                signingNewSecondBankCardListAdapter = new SubBankAdapter(appSdkNewBankListEntity.getSubList());
                signingNewSecondBankCardListAdapter.setOnItemClickListener(new SubListSelectListener());
                showBottomDialog();
            }
        } else {
            AppSdkNewBankListEntity.BankItem appSdkNewBankListEntity = (AppSdkNewBankListEntity.BankItem) object;
            accountType = appSdkNewBankListEntity.getAccountType();
            // In the other flow there is no confirmation: the bind request is sent as soon as a
            // bank is accepted.
            requestBindBank(appSdkNewBankListEntity.getId());
        }
    }

    private void showBottomDialog() {
        // A new dialog is built for every selection, reusing the sub-bank adapter created just
        // before in onAccept.
        appSdkBottomSelectDialog = new CardDotSelectMapDialog(AppSdkRegisterSelectBankActivity.this, 0);
        appSdkBottomSelectDialog.setAdapter(signingNewSecondBankCardListAdapter);
        appSdkBottomSelectDialog.setDialogTitle(StringCrypt.decrypt(""));
        appSdkBottomSelectDialog.setOnCancelClickListener(() -> appSdkBottomSelectDialog.dismiss());
        appSdkBottomSelectDialog.show();
    }

    @Override
    public void onReject(Object object) {
        // Only logs the item's discount image URL at error level. The object is cast as a
        // BankItem.
        LogUtils.e(((AppSdkNewBankListEntity.BankItem) object).getDiscountImgUrl());
    }

    /**
     * Handles picks inside the bottom dialog. Only onItemBind acts: it closes and clears the
     * dialog, then starts sign-init with the sub-bank's own id and account type.
     */
    private class SubListSelectListener implements ItemClickListener {
        @Override
        public void onItemClick(View v, int keyValue) {
        }

        @Override
        public void onItemBind(Object object) {

            if (appSdkBottomSelectDialog != null) {
                appSdkBottomSelectDialog.dismiss();
                appSdkBottomSelectDialog = null;
            }
            AppSdkProvincialCenterBankBean.SubListBean subListBean = (AppSdkProvincialCenterBankBean.SubListBean) object;
            requestSignInit(subListBean.getId(), subListBean.getAccountType());
        }
    }


    /**
     * The alert cannot be cancelled by touch or back, so its one button is the only way out. That
     * button opens the bound-bank screen without closing this one.
     */
    private void showAlert(String tipMsg) {
        AppSdkEtcCustomAlertDialogCopy alertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        alertDialogCopy.setMessageText(tipMsg);
        alertDialogCopy.setTitleText(StringCrypt.decrypt(""));
        alertDialogCopy.setSingleButtonVisible(false);
        alertDialogCopy.setCanceledOnTouchOutside(false);
        alertDialogCopy.setCancelable(false);
        alertDialogCopy.setYesButton(StringCrypt.decrypt(""), () -> {
            alertDialogCopy.dismiss();
            startActivity(new Intent(AppSdkRegisterSelectBankActivity.this, AppSdkRegisterBoundBankActivity.class));
        });
        alertDialogCopy.show();
    }

    /**
     * No only dismisses the dialog. Yes dismisses it and then sends sign-init with the channel and
     * account type captured when the dialog was built.
     */
    private void showConfirmDialog(String channelId, String accountType, String tipContent) {
        AppSdkEtcCustomAlertDialogCopy alertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        alertDialogCopy.setMessageText(tipContent);
        alertDialogCopy.setTitleText(StringCrypt.decrypt(""));
        alertDialogCopy.setNoButton(StringCrypt.decrypt(""), alertDialogCopy::dismiss);
        alertDialogCopy.setYesButton(StringCrypt.decrypt(""), () -> {
            alertDialogCopy.dismiss();
            requestSignInit(channelId, accountType);
        });
        alertDialogCopy.show();
    }


    /**
     * Sent only from the non-provincial flow. Its reply is handled in case 7 of onMessage.
     */
    private void requestBindBank(String bankId) {
        requestCode = 7;
        String orderSerial = UUID.randomUUID()
                .toString()
                .replace(StringCrypt.decrypt(""), "")
                .trim();
        long timeStamp = TimeUtils.getNowMills() / 1000L;
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringCrypt.decrypt(""), bankId);
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        map.put(StringCrypt.decrypt(""), accountType);
        // Plate number and vehicle id come from the same mechanism vehicle-list entry that
        // loadBankList used.
        map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMuVos().get(EtcSdkSettings.currentVehicleIndex).getVehiclePlateNo());
        map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMuVos().get(EtcSdkSettings.currentVehicleIndex).getVehicleId());

        JSONObject jsonObject = new JSONObject(map);
        String encrypt = "";
        // This request always uses fallbackKey, matching the non-provincial branch of
        // loadBankList.
        encrypt = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        ApiRequest apiRequest = new ApiRequest(jsonObject, encrypt, this, orderSerial, timeStamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

}
