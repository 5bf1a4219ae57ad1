/*
 * Shows one vehicle's details and lets the user report or lift a loss on it, or start selling it.
 * On create, requestVehicleInfo reads a vehicle object from the launching intent, keeps it in a
 * typed field and asks the server for the full vehicle record; initViews then uses that same
 * intent object to set up the two action buttons. Each of the three server calls sets the shared
 * requestCode (1 fetch, 2 loss, 3 sell) and gets a callback from replyTo that restores that code
 * before onMessage or onRequestFailed switch on it. Loss and sell replies open a follow-up screen
 * and close this one; the fetch reply fills the views.
 */
package com.valtafen.etclibrary.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.loss.AppSdkLossReportResultSuccessActivity;
import com.valtafen.etclibrary.activity.loss.AppSdkUncouplingResultSuccessActivity;
import com.valtafen.etclibrary.activity.sell.AppSdkVehicleSellEtcCleanActivity;
import com.valtafen.etclibrary.activity.sell.AppSdkVehicleSellSuccessActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.AppSdkMineVehicleInfoDetailBinding;
import com.valtafen.etclibrary.entity.AppSdkCurrentUserAllVehicles;
import com.valtafen.etclibrary.entity.AppSdkMechaniseBranchVehicleEntity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.AppSdkVehicleEntity;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.ActivityJumper;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Registered as the click listener of the back button and both action buttons, and passed as the
 * callback object to every ApiRequest built here.
 */
public class AppSdkMineVehicleInfoDetailActivity extends AppSdkBaseActivity implements View.OnClickListener, StringCallback {

    private AppSdkMineVehicleInfoDetailBinding activityAppSdkMineVehicleInfoDetailBinding;
    /**
     * Tells onMessage and onRequestFailed which reply they are handling: 1 is the vehicle fetch, 2
     * the loss or lift-loss request, 3 the sell request.
     */
    private int requestCode;
    /**
     * Stays null until the vehicle fetch reply is parsed; the sell button does nothing while it is
     * null.
     */
    private AppSdkVehicleEntity appSdkVehicleEntity;
    /**
     * This field and vehiclesMechanismBean are assigned only in requestVehicleInfo, in separate
     * else-if branches, so at most one of them is non-null.
     */
    private AppSdkMechaniseBranchVehicleEntity appSdkMechaniseBranchVehicleEntity;
    private AppSdkMechanismEntity.UserVehicleMuVosBean vehiclesMechanismBean;
    /**
     * Set only when the intent carries a VehiclesBean; onRequestFailed forwards it to the
     * uncoupling result screen.
     */
    private AppSdkUserInfoFullEntity.VehiclesBean vehicleId;
    /**
     * Starts true and is cleared in initViews when the vehicle status matches; it picks the value
     * sent by submitLossReport and which result screen follows.
     */
    private boolean loss = true;
    /**
     * Vehicle id taken from whichever intent object arrived, saved to SPUtils at the end of
     * requestVehicleInfo.
     */
    private String vehicleIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view binding must be inflated and set as content before initTitleBar and initViews,
        // which both read views from it.
        activityAppSdkMineVehicleInfoDetailBinding = AppSdkMineVehicleInfoDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMineVehicleInfoDetailBinding.getRoot());
        initTitleBar();
        initViews();
    }

    private void initViews() {
        activityAppSdkMineVehicleInfoDetailBinding.tvAuthoCount.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        activityAppSdkMineVehicleInfoDetailBinding.tvEngineNum.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        activityAppSdkMineVehicleInfoDetailBinding.tvVin.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());

        // Must run before the button checks below, because it is what fills
        // appSdkMechaniseBranchVehicleEntity or vehiclesMechanismBean from the intent; only the
        // request itself waits for a reply.
        requestVehicleInfo();

        // Click listeners are attached only when both cached settings match, so outside that case
        // neither action button responds.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringO())) {
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
                if (appSdkMechaniseBranchVehicleEntity != null) {
                    // When the status matches, the loss button is relabelled and retagged and loss
                    // becomes false, so a click sends the lift-loss variant of the request.
                    if (StringCrypt.decrypt("").equals(appSdkMechaniseBranchVehicleEntity.getVehicleStatus())) {
                        loss = false;
                        activityAppSdkMineVehicleInfoDetailBinding.btnEtcSell.setVisibility(View.VISIBLE);
                        activityAppSdkMineVehicleInfoDetailBinding.btnEtcLoss.setVisibility(View.VISIBLE);
                        activityAppSdkMineVehicleInfoDetailBinding.btnEtcLoss.setText(StringCrypt.decrypt(""));
                        activityAppSdkMineVehicleInfoDetailBinding.btnEtcLoss.setTag(StringCrypt.decrypt(""));
                        activityAppSdkMineVehicleInfoDetailBinding.btnEtcSell.setText(StringCrypt.decrypt(""));
                        activityAppSdkMineVehicleInfoDetailBinding.btnEtcSell.setTag(StringCrypt.decrypt(""));
                    } else {
                        activityAppSdkMineVehicleInfoDetailBinding.btnEtcLoss.setVisibility(View.VISIBLE);
                        activityAppSdkMineVehicleInfoDetailBinding.btnEtcSell.setVisibility(View.VISIBLE);
                        // The sell button's tag decides in onViewClick whether it submits the loss
                        // request or starts the sell flow.
                        activityAppSdkMineVehicleInfoDetailBinding.btnEtcSell.setTag(StringCrypt.decrypt(""));
                    }

                    // A matching ETC status hides both buttons even if the status branch above has
                    // just shown them, so this check must stay after it.
                    if (StringCrypt.decrypt("").equals(appSdkMechaniseBranchVehicleEntity.getEtcStatus()) || StringCrypt.decrypt("").equals(appSdkMechaniseBranchVehicleEntity.getEtcStatus())) {
                        activityAppSdkMineVehicleInfoDetailBinding.btnEtcLoss.setVisibility(View.GONE);
                        activityAppSdkMineVehicleInfoDetailBinding.btnEtcSell.setVisibility(View.GONE);
                    }
                }
                // Same button setup for a vehicle that arrived as a UserVehicleMuVosBean, except
                // that the ETC status here is compared with a single value.
                if (vehiclesMechanismBean != null) {
                    if (StringCrypt.decrypt("").equals(vehiclesMechanismBean.getVehicleStatus())) {
                        loss = false;
                        activityAppSdkMineVehicleInfoDetailBinding.btnEtcSell.setVisibility(View.VISIBLE);
                        activityAppSdkMineVehicleInfoDetailBinding.btnEtcLoss.setVisibility(View.VISIBLE);
                        activityAppSdkMineVehicleInfoDetailBinding.btnEtcLoss.setText(StringCrypt.decrypt(""));
                        activityAppSdkMineVehicleInfoDetailBinding.btnEtcLoss.setTag(StringCrypt.decrypt(""));
                        activityAppSdkMineVehicleInfoDetailBinding.btnEtcSell.setText(StringCrypt.decrypt(""));
                        activityAppSdkMineVehicleInfoDetailBinding.btnEtcSell.setTag(StringCrypt.decrypt(""));
                    } else {
                        activityAppSdkMineVehicleInfoDetailBinding.btnEtcLoss.setVisibility(View.VISIBLE);
                        activityAppSdkMineVehicleInfoDetailBinding.btnEtcSell.setVisibility(View.VISIBLE);
                        activityAppSdkMineVehicleInfoDetailBinding.btnEtcSell.setTag(StringCrypt.decrypt(""));
                    }

                    if (StringCrypt.decrypt("").equals(vehiclesMechanismBean.getEtcStatus())) {
                        activityAppSdkMineVehicleInfoDetailBinding.btnEtcLoss.setVisibility(View.GONE);
                        activityAppSdkMineVehicleInfoDetailBinding.btnEtcSell.setVisibility(View.GONE);
                    }
                }
                activityAppSdkMineVehicleInfoDetailBinding.btnEtcSell.setOnClickListener(this);
                activityAppSdkMineVehicleInfoDetailBinding.btnEtcLoss.setOnClickListener(this);
            }
        }
    }

    //获取车辆
    private void requestVehicleInfo() {
        // Set before the request so replyTo captures 1 for this call.
        requestCode = 1;

        String plateNo = "";
        String vehicleColor = "";
        String organizationNo = "";

        // Exactly one of the four instanceof branches can match; if none does, plate, colour and
        // organization stay empty strings and the vehicle id fields are left unchanged.
        Parcelable parcelable = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        if (parcelable instanceof AppSdkUserInfoFullEntity.VehiclesBean) {
            // Reads the same extra again to keep it as a VehiclesBean for later forwarding.
            vehicleId = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
            plateNo = ((AppSdkUserInfoFullEntity.VehiclesBean) parcelable).getPlateNo(); //车牌号
            vehicleColor = ((AppSdkUserInfoFullEntity.VehiclesBean) parcelable).getVehicleColor(); //车牌颜色
            vehicleIds = ((AppSdkUserInfoFullEntity.VehiclesBean) parcelable).getVehicleId();
        } else if (parcelable instanceof AppSdkCurrentUserAllVehicles) {
            plateNo = ((AppSdkCurrentUserAllVehicles) parcelable).getPlateNo();
            vehicleColor = ((AppSdkCurrentUserAllVehicles) parcelable).getVehicleColor();
            vehicleIds = ((AppSdkCurrentUserAllVehicles) parcelable).getVehicleId();
        } else if (parcelable instanceof AppSdkMechaniseBranchVehicleEntity) {
            appSdkMechaniseBranchVehicleEntity = (AppSdkMechaniseBranchVehicleEntity) parcelable;
            plateNo = appSdkMechaniseBranchVehicleEntity.getPlateNo();
            vehicleColor = appSdkMechaniseBranchVehicleEntity.getVehicleColor();
            organizationNo = ((AppSdkMechaniseBranchVehicleEntity) parcelable).getOrganizationNo();
            vehicleIds = appSdkMechaniseBranchVehicleEntity.getVehicleId();
        } else if (parcelable instanceof AppSdkMechanismEntity.UserVehicleMuVosBean) {
            vehiclesMechanismBean = (AppSdkMechanismEntity.UserVehicleMuVosBean) parcelable;
            plateNo = vehiclesMechanismBean.getPlateNo(); //车牌号
            vehicleColor = vehiclesMechanismBean.getVehicleColor(); //车牌颜色
            organizationNo = vehiclesMechanismBean.getOrganizationNo();
            vehicleIds = vehiclesMechanismBean.getVehicleId();
        }

        // Each request gets a new random UUID, with the decrypted text stripped out, plus the
        // current time in seconds; both go to ApiRequest for signing.
        String signParams = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // Milliseconds divided by 1000 and truncated, so 12,999 ms becomes 12 seconds.
        long timestamp = TimeUtils.getNowMills() / 1000;

        HashMap<String, String> params = new HashMap<>();
        // One setting sends only plate and colour; the other also sends the organization number
        // and the cached W value.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            params.put(StringCrypt.decrypt(""), plateNo);
            params.put(StringCrypt.decrypt(""), vehicleColor);
        } else {
            params.put(StringCrypt.decrypt(""), plateNo);
            params.put(StringCrypt.decrypt(""), vehicleColor);
            params.put(StringCrypt.decrypt(""), organizationNo);
            params.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        }

        String interfaceCode = StringCrypt.decrypt("");
        String url = EtcConstants.currentKey + interfaceCode;
        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), url, AppSdkMineVehicleInfoDetailActivity.this, signParams, timestamp);
        // The callback from replyTo, not the activity itself, routes this reply, so it is handled
        // as a fetch even if requestCode changes meanwhile.
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();

        SPUtils sp = SPUtils.getInstance(StringCrypt.decrypt(""));
        // Stored after the request is sent, whether or not it succeeds.
        sp.put(StringCrypt.decrypt(""), vehicleIds);
    }

    private void initTitleBar() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkMineVehicleInfoDetailBinding.titleBar.getLayoutParams();
        // Pushes the title bar down by the status bar height so the two do not overlap.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();//状态栏高度
        activityAppSdkMineVehicleInfoDetailBinding.titleBar.setLayoutParams(layoutParams);
        activityAppSdkMineVehicleInfoDetailBinding.titleBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkMineVehicleInfoDetailBinding.titleBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // The back button is routed through onViewClick, which closes this screen.
        activityAppSdkMineVehicleInfoDetailBinding.titleBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.btn_etc_loss) {
            // A tagged loss button just closes the screen instead of sending a request.
            if (StringCrypt.decrypt("").equals(activityAppSdkMineVehicleInfoDetailBinding.btnEtcLoss.getTag())) {
                finish();
            } else {
                String status = "";
                // If both fields were set, the mechanism bean's status would win, but
                // requestVehicleInfo sets only one of them.
                if (appSdkMechaniseBranchVehicleEntity != null) {
                    status = appSdkMechaniseBranchVehicleEntity.getVehicleStatus();
                }
                if (vehiclesMechanismBean != null) {
                    status = vehiclesMechanismBean.getVehicleStatus();
                }
                // For any of the three blocked statuses a message is shown and no request is sent.
                if (StringCrypt.decrypt("").equals(status)
                        || StringCrypt.decrypt("").equals(status)
                        || StringCrypt.decrypt("").equals(status)) {
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                    return;
                }
                submitLossReport();
            }
        } else if (v.getId() == R.id.btn_etc_sell) {
            // When tagged this way, the sell button sends the loss request rather than a sale.
            if (v.getTag().equals(StringCrypt.decrypt(""))) {
                submitLossReport();
            } else if (appSdkVehicleEntity != null) {
                // With a matching clean flag the user goes to the clean screen with the vehicle
                // record and whichever intent entity is non-null, and this screen closes;
                // otherwise a confirmation dialog comes first.
                if (StringCrypt.decrypt("").equals(appSdkVehicleEntity.getCleanFlag())) {
                    ActivityJumper.getInstance().jump(new Intent(this, AppSdkVehicleSellEtcCleanActivity.class)
                            .putExtra(StringCrypt.decrypt(""), true)
                            .putExtra(StringCrypt.decrypt(""), appSdkVehicleEntity)
                            .putExtra(StringCrypt.decrypt(""), appSdkMechaniseBranchVehicleEntity == null ? vehiclesMechanismBean : appSdkMechaniseBranchVehicleEntity), this);
                    finish();
                } else {
                    showConfirmDialog();
                }
            }
        }
    }

    private void showConfirmDialog() {
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt(""));
        // Cancelling only dismisses the dialog; no request is sent.
        dialog.setNoButton(StringCrypt.decrypt(""), () -> dialog.dismiss());
        dialog.setYesButton(StringCrypt.decrypt(""), () -> {
            // Sends the sell request, then dismisses the dialog.
            requestSellVehicle();
            dialog.dismiss();
        });
        dialog.show();
    }

    //等级卸载二次确认
    private void requestSellVehicle() {
        // Set before building the request so replyTo captures 3.
        requestCode = 3;

        String signParams = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        String interfaceKey = "";
        HashMap<String, String> params = new HashMap<>();
        // Under this setting the ids come from the cached vehicle at
        // EtcSdkSettings.currentVehicleIndex, not from this screen's entities, and the URL uses
        // currentKey; otherwise fallbackKey is used.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            params.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleId());
            params.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getObuNo());
        } else {
            if (appSdkMechaniseBranchVehicleEntity != null) {
                params.put(StringCrypt.decrypt(""), appSdkMechaniseBranchVehicleEntity.getVehicleId());
                params.put(StringCrypt.decrypt(""), appSdkMechaniseBranchVehicleEntity.getOrganizationNo());
                params.put(StringCrypt.decrypt(""), appSdkMechaniseBranchVehicleEntity.getCertType());
            }
            if (vehiclesMechanismBean != null) {
                params.put(StringCrypt.decrypt(""), vehiclesMechanismBean.getVehicleId());
                params.put(StringCrypt.decrypt(""), vehiclesMechanismBean.getOrganizationNo());
                params.put(StringCrypt.decrypt(""), vehiclesMechanismBean.getCertType());
            }
            // Reached only from the dialog, which onViewClick opens only after appSdkVehicleEntity
            // is set, so the fetched vehicle's UID is present here.
            params.put(StringCrypt.decrypt(""), appSdkVehicleEntity.getVehicleUid());
            params.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
            params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        }

        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            interfaceKey = EtcConstants.currentKey + StringCrypt.decrypt("");
        } else {
            interfaceKey = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        }

        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), interfaceKey, AppSdkMineVehicleInfoDetailActivity.this, signParams, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    //挂失和解除挂失
    private void submitLossReport() {
        // Set before building the request so replyTo captures 2.
        requestCode = 2;

        String signParams = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        HashMap<String, String> params = new HashMap<>();
        // At most one of these two blocks runs, since only one intent entity is set.
        if (appSdkMechaniseBranchVehicleEntity != null) {
            params.put(StringCrypt.decrypt(""), appSdkMechaniseBranchVehicleEntity.getVehicleId());
            params.put(StringCrypt.decrypt(""), appSdkMechaniseBranchVehicleEntity.getOrganizationNo());
            params.put(StringCrypt.decrypt(""), appSdkMechaniseBranchVehicleEntity.getCertNo());
        }
        if (vehiclesMechanismBean != null) {
            params.put(StringCrypt.decrypt(""), vehiclesMechanismBean.getVehicleId());
            params.put(StringCrypt.decrypt(""), vehiclesMechanismBean.getOrganizationNo());
            params.put(StringCrypt.decrypt(""), vehiclesMechanismBean.getCertNo());
        }

        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextC());
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // The loss flag chosen in initViews selects which of two values is sent, making this one
        // request either a loss report or a lift.
        params.put(StringCrypt.decrypt(""), loss ? StringCrypt.decrypt("") : StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());

        String interfaceKey = "";
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            interfaceKey = EtcConstants.currentKey + StringCrypt.decrypt("");
        } else {
            interfaceKey = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        }

        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), interfaceKey, AppSdkMineVehicleInfoDetailActivity.this, signParams, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    /*响应按发出它的请求类型处理：另一个请求在它返回前改写了 requestCode 也不会错*/
    private StringCallback replyTo(int code) {
        // Each callback writes its captured code back to requestCode before forwarding, e.g. a
        // fetch started with 1 and a loss request that set 2 before the fetch returned: the fetch
        // callback resets 1, so onMessage parses vehicle data, and the loss reply later sets 2
        // again.
        return new StringCallback() {
            @Override
            public void onMessage(String message) {
                requestCode = code;
                AppSdkMineVehicleInfoDetailActivity.this.onMessage(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                AppSdkMineVehicleInfoDetailActivity.this.onError(errorCode, message);
            }
        };
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        // A failed loss or lift request still opens its result screen, passing the server message,
        // and closes this one; other failures only show the message.
        if (requestCode == 2) {
            if (loss) {
                // Chooses the vehicle id from whichever intent entity is non-null; empty if
                // neither is.
                String ids = "";
                if (appSdkMechaniseBranchVehicleEntity != null) {
                    ids = appSdkMechaniseBranchVehicleEntity.getVehicleId();
                }
                if (vehiclesMechanismBean != null) {
                    ids = vehiclesMechanismBean.getVehicleId();
                }
                startActivity(new Intent(AppSdkMineVehicleInfoDetailActivity.this, AppSdkLossReportResultSuccessActivity.class)
                        .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""))
                        .putExtra(StringCrypt.decrypt(""), msg)
                        .putExtra(StringCrypt.decrypt(""), appSdkMechaniseBranchVehicleEntity == null ? vehiclesMechanismBean : appSdkMechaniseBranchVehicleEntity)
                        .putExtra(StringCrypt.decrypt(""),ids)
                        .putExtra(StringCrypt.decrypt(""),loss));
            } else {
                startActivity(new Intent(AppSdkMineVehicleInfoDetailActivity.this, AppSdkUncouplingResultSuccessActivity.class)
                        .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""))
                        .putExtra(StringCrypt.decrypt(""), vehicleId)
                        .putExtra(StringCrypt.decrypt(""), appSdkMechaniseBranchVehicleEntity == null ? vehiclesMechanismBean : appSdkMechaniseBranchVehicleEntity)
                        .putExtra(StringCrypt.decrypt(""), msg));
            }
            finish();
        } else {
            MessageHelper.getInstance().showMessage(msg, AppSdkMineVehicleInfoDetailActivity.this);
        }
    }

    @Override
    public void onMessage(String msg) {
        // Relies on requestCode having just been restored by the replyTo callback for this reply.
        switch (requestCode) {
            case 1:
                // The parsed record is kept for the sell button; until this runs, sell clicks do
                // nothing.
                appSdkVehicleEntity = GsonUtils.fromJson(msg, AppSdkVehicleEntity.class);

                // The plate is shown through formatWithGap; the other fields are copied as they
                // come.
                activityAppSdkMineVehicleInfoDetailBinding.tvPlateNo.setText(ClientInfoUtils.formatWithGap(appSdkVehicleEntity.getPlateNo()));
                activityAppSdkMineVehicleInfoDetailBinding.tvModel.setText(appSdkVehicleEntity.getModel());
                activityAppSdkMineVehicleInfoDetailBinding.tvUseCharacter.setText(appSdkVehicleEntity.getUseCharacter());
                activityAppSdkMineVehicleInfoDetailBinding.tvVehicleType.setText(appSdkVehicleEntity.getVehicleType());
                activityAppSdkMineVehicleInfoDetailBinding.tvAuthoCount.setText(appSdkVehicleEntity.getAuthoCount());
                activityAppSdkMineVehicleInfoDetailBinding.tvEngineNum.setText(appSdkVehicleEntity.getEngineNum());
                activityAppSdkMineVehicleInfoDetailBinding.tvVin.setText(appSdkVehicleEntity.getVin());
                // Stays empty when the status code matches none of the listed values.
                String obuStatus = "";
                String obuStatusCode = appSdkVehicleEntity.getObuStatus();
                if (obuStatusCode.equals(StringCrypt.decrypt(""))) {
                    obuStatus = StringCrypt.decrypt("");
                } else if (obuStatusCode.equals(StringCrypt.decrypt(""))) {
                    obuStatus = StringCrypt.decrypt("");
                } else if (obuStatusCode.equals(StringCrypt.decrypt(""))
                        || obuStatusCode.equals(StringCrypt.decrypt(""))
                        || obuStatusCode.equals(StringCrypt.decrypt(""))
                        || obuStatusCode.equals(StringCrypt.decrypt(""))
                        || obuStatusCode.equals(StringCrypt.decrypt(""))) {
                    obuStatus = StringCrypt.decrypt("");
                }
                if (StringCrypt.decrypt("").equals(appSdkVehicleEntity.getObuFixType())) {
                    // A null or empty fix state becomes an empty string, so the equals checks
                    // below cannot throw on it.
                    String obuState = !TextUtils.isEmpty(appSdkVehicleEntity.getObuFixState()) ? appSdkVehicleEntity.getObuFixState() : "";
                    if (obuState.equals(StringCrypt.decrypt(""))
                            || obuState.equals(StringCrypt.decrypt(""))
                            || obuState.equals(StringCrypt.decrypt(""))
                            || obuState.equals(StringCrypt.decrypt(""))
                            || obuState.equals(StringCrypt.decrypt(""))) {
                        // When the fix type and one of five fix states match, this label overrides
                        // whatever the status code gave.
                        obuStatus = StringCrypt.decrypt("");
                    }
                }
                activityAppSdkMineVehicleInfoDetailBinding.tvObuStatus.setText(obuStatus);

                // The axle section is shown and filled only for the matching vehicle category;
                // otherwise it is left untouched.
                if (appSdkVehicleEntity.getVehicleCategory().equals(StringCrypt.decrypt(""))) {
                    activityAppSdkMineVehicleInfoDetailBinding.layoutAxle.setVisibility(View.VISIBLE);
                    activityAppSdkMineVehicleInfoDetailBinding.tvAxleDistance.setText(appSdkVehicleEntity.getAxleDistance());
                    activityAppSdkMineVehicleInfoDetailBinding.tvAxleCount.setText(appSdkVehicleEntity.getAxleCount());
                    activityAppSdkMineVehicleInfoDetailBinding.tvWheelCount.setText(appSdkVehicleEntity.getWheelCount());
                }
                break;
            case 2:
                // On success the result screen is chosen by loss and gets the branch entity if
                // present, else the mechanism bean.
                if (loss) {
                    startActivity(new Intent(AppSdkMineVehicleInfoDetailActivity.this, AppSdkLossReportResultSuccessActivity.class)
                            .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""))
                            .putExtra(StringCrypt.decrypt(""), appSdkMechaniseBranchVehicleEntity == null ? vehiclesMechanismBean : appSdkMechaniseBranchVehicleEntity));
                } else {
                    startActivity(new Intent(AppSdkMineVehicleInfoDetailActivity.this, AppSdkUncouplingResultSuccessActivity.class)
                            .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""))
                            .putExtra(StringCrypt.decrypt(""), appSdkMechaniseBranchVehicleEntity == null ? vehiclesMechanismBean : appSdkMechaniseBranchVehicleEntity));
                }
                finish();
                break;
            case 3:
                // A successful sale opens the success screen with no extras and closes this one.
                startActivity(new Intent(AppSdkMineVehicleInfoDetailActivity.this, AppSdkVehicleSellSuccessActivity.class));
                finish();
                break;
        }
    }
}
