/*
 * Runs a screen that plays a how-to video, gets Bluetooth ready, and then waits up to sixteen
 * seconds for a bound Bluetooth LE service to report on the card, before moving on to a result
 * screen. onCreate works out which vehicle record the launching intent carried, or falls back to
 * cached user data, to pick the video, the user id and the mobile number. checkBluetoothState then
 * either shows a confirmation dialog or goes straight to enabling Bluetooth and waiting. The
 * confirmation path may first request a licence using a fresh RSA key pair and CSR, and then
 * uploads a record. Both requests share one callback, told apart by requestCode. Broadcasts from
 * the service are heard only between onResume and onPause, and they end the wait, trigger further
 * service steps or open the result screen.
 */
package com.valtafen.etclibrary.activity.sell;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.AppSdkCleanActivityBinding;
import com.valtafen.etclibrary.entity.AppSdkMechaniseBranchVehicleEntity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.AppSdkVehicleEntity;
import com.valtafen.etclibrary.entity.LicenceInfo;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.utils.DebugLogger;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.RsaKeyUtils;
import com.valtafen.etclibrary.utils.VideoPlayerManager;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.security.KeyPair;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 车辆洗卡界面
 */
public class AppSdkVehicleSellEtcCleanActivity extends AppSdkBaseActivity implements Handler.Callback, StringCallback {
    private boolean success = false;
    /**
     * Routes messages to handleMessage; it is given to MessageHelper when no usable vehicle is
     * found, so dismissing that message closes this screen.
     */
    private Handler handler;
    private AppSdkCleanActivityBinding activityAppSdkVehicleSellEtcCleanBinding;

    /**
     * Set to true just before the Bluetooth-enable request is launched, so the onPause it causes
     * leaves scanning and the countdown running; cleared again on RESULT_OK in onActivityResult.
     */
    private boolean isDialogCausePause = false;
    /**
     * Records whether a countdown was active when onPause ran, so onResume restarts the wait only
     * in that case.
     */
    private boolean connectionPaused;

    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Bluetooth enabled state, sampled once in checkBluetoothState; onMessage reuses this snapshot
     * and never reads the adapter again.
     */
    private boolean isBlueOpenCurrent;

    private AppSdkVehicleEntity appSdkVehicleEntity;
    private AppSdkMechaniseBranchVehicleEntity appSdkMechaniseBranchVehicleEntity;
    /**
     * Taken from the launching intent; true sends checkBluetoothState to the confirmation dialog
     * instead of straight to Bluetooth.
     */
    private boolean first;
    private String plateNo;
    private String bankName;
    /**
     * Created in sendEncryptedRequest; its private half is persisted in onMessage only after the
     * licence response arrives, so it must stay set until then.
     */
    private KeyPair keyPair;
    private String etcUserId;
    private String mobile;
    /**
     * 0 while the licence request is outstanding, 1 for the record upload; onMessage and
     * onRequestFailed branch on it, so each new request overwrites the previous value.
     */
    private int requestCode;
    /**
     * Whether the upload came from the confirm button; on upload success, false closes the screen
     * and true continues to the Bluetooth wait.
     */
    private boolean clickConfirm;
    private String institutionNo;
    private AppSdkMechanismEntity.UserVehicleMuVosBean currentMechanismVehicleBean;


    // 蓝牙启用请求码
    private final int BLUETOOTH_REQUEST_CODE_ENABLE = 777;

    /**
     * Non-null only while a wait is counting down; cancelCountDown nulls it, and onPause reads
     * that to set connectionPaused.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkVehicleSellEtcCleanBinding = AppSdkCleanActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkVehicleSellEtcCleanBinding.getRoot());
        handler = new Handler(this);
        first = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);
        Parcelable vehicle = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        if (vehicle instanceof AppSdkVehicleEntity) {
            appSdkVehicleEntity = (AppSdkVehicleEntity) vehicle;
        }
        // The same extra may carry either of two types; its runtime type decides which field is
        // filled, and the other stays null.
        Parcelable mechaniseVehicle = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        if (mechaniseVehicle instanceof AppSdkMechaniseBranchVehicleEntity) {
            appSdkMechaniseBranchVehicleEntity = (AppSdkMechaniseBranchVehicleEntity) mechaniseVehicle;
        } else if (mechaniseVehicle instanceof AppSdkMechanismEntity.UserVehicleMuVosBean) {
            currentMechanismVehicleBean = (AppSdkMechanismEntity.UserVehicleMuVosBean) mechaniseVehicle;
        }
        initTitleBar();
        boolean isTruck;
        // Each branch sets isTruck by comparing a vehicle attribute with a fixed value and fills
        // etcUserId and mobile; only the first two branches set institutionNo.
        if (appSdkVehicleEntity != null) {
            isTruck = StringCrypt.decrypt("").equals(appSdkVehicleEntity.getVehicleType());
            etcUserId = appSdkVehicleEntity.getEtcUserId();
            institutionNo = appSdkVehicleEntity.getInstitutionNo();
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getBusinessType())) {
                mobile = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getMobile();
            } else {
                mobile = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getMobile();
            }
        } else if (currentMechanismVehicleBean != null) {
            isTruck = StringCrypt.decrypt("").equals(currentMechanismVehicleBean.getVehicleType());
            etcUserId = currentMechanismVehicleBean.getEtcUserId();
            institutionNo = currentMechanismVehicleBean.getInstitutionNo();
            mobile = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getMobile();
        } else {
            // With no vehicle passed in and a non-matching business type, the default video plays
            // and the flow continues with etcUserId and mobile still null, so the confirm button
            // will only show a message.
            if (!StringCrypt.decrypt("").equals(EtcSdkSettings.getBusinessType())) {
                VideoPlayerManager.getInstance().play(activityAppSdkVehicleSellEtcCleanBinding.videoView, R.raw.svw_video_clearing);
                activityAppSdkVehicleSellEtcCleanBinding.videoView.setBackgroundColor(Color.WHITE);
                checkBluetoothState();
                return;
            }

            AppSdkUserInfoFullEntity userInfo = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo();
            // Rejects index -1, a missing or empty list, or an index past the end; for example,
            // index 2 with two entries gives 3 > 2. The message cannot be cancelled, and its
            // handler finishes this screen through handleMessage.
            if (EtcSdkSettings.currentVehicleIndex == -1 || userInfo.getUserEtcList() == null || userInfo.getUserEtcList().size() == 0 || EtcSdkSettings.currentVehicleIndex + 1 > userInfo.getUserEtcList().size()) {
                MessageHelper.getInstance().setHandler(handler)
                        .setCancelable(false)
                        .showMessage(StringCrypt.decrypt(""), this);
                return;
            }
            // In this branch the truck check compares the cached vehicle's getFileNumber value,
            // not a vehicle type.
            isTruck = StringCrypt.decrypt("").equals(AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getFileNumber());
            etcUserId = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getEtcUserId();
            mobile = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getMobile();
        }
        // The truck video is chosen only when isTruck is true; every other case uses the standard
        // clearing video.
        int videoId = isTruck ? R.raw.svw_video_clearing_truck : R.raw.svw_video_clearing;
        VideoPlayerManager.getInstance().play(activityAppSdkVehicleSellEtcCleanBinding.videoView, videoId);
        activityAppSdkVehicleSellEtcCleanBinding.videoView.setBackgroundColor(Color.WHITE);
        checkBluetoothState();
    }


    @Override
    protected void onResume() {
        // Registers the GATT receiver on every resume, which pairs with the unregister in onPause;
        // on API 33 and above it is registered as not exported.
        super.onResume();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGattUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGattUpdateReceiver, intentFilter);
        }

        // Binding is asynchronous; mBluetoothLeService stays null until onServiceConnected runs.
        bindService(new Intent(AppSdkVehicleSellEtcCleanActivity.this, BluetoothLeService_activation.class),
                mServiceConnection, BIND_AUTO_CREATE);

        // 启动动画
        activityAppSdkVehicleSellEtcCleanBinding.videoView.setBackgroundColor(Color.WHITE);
        activityAppSdkVehicleSellEtcCleanBinding.videoView.start();
        // Restarts the full sixteen-second wait, not the time that was left when onPause cancelled
        // it.
        if (connectionPaused) {
            connectionPaused = false;
            startBluetoothWait();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The receiver is removed while paused, so service broadcasts in that window are not
        // handled here.
        unregisterReceiver(mGattUpdateReceiver);
        if (!isDialogCausePause) {
            if (mBluetoothLeService != null) {
                mBluetoothLeService.startScan2();
            }
            // Must read countDownTimer before cancelCountDown nulls it; otherwise connectionPaused
            // would always be false and onResume would never resume the wait.
            connectionPaused = countDownTimer != null;
            cancelCountDown();
        }

        // 暂停动画
        activityAppSdkVehicleSellEtcCleanBinding.videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Unbinds the service and cancels any countdown, so onFinish cannot open the result screen
        // after this screen is destroyed.
        super.onDestroy();
        unbindService(mServiceConnection);
        cancelCountDown();

        // 关闭动画
        VideoPlayerManager.getInstance().release(activityAppSdkVehicleSellEtcCleanBinding.videoView);
    }

    /**
     * Does nothing when no countdown exists, so it is safe to call twice, as onPause and onDestroy
     * may.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onViewClick(View view) {

    }

    private void initTitleBar() {
        // Moves the title bar down by the status bar height so the two do not overlap.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityAppSdkVehicleSellEtcCleanBinding.titleBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkVehicleSellEtcCleanBinding.titleBar.setLayoutParams(layoutParams);
        activityAppSdkVehicleSellEtcCleanBinding.titleBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }

    private void checkBluetoothState() {
        // The adapter's enabled state is read once here; the first flag decides between the
        // confirmation dialog and the direct path, and the video starts either way.
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(StringCrypt.decrypt(""));
        mBluetoothAdapter = bluetoothManager.getAdapter();
        isBlueOpenCurrent = mBluetoothAdapter.isEnabled();
        if (first) {
            showConfirmDialog();
        } else {
            // plateNo and bankName come from the intent only on this non-first path; on the
            // confirmation path uploadCleanRecord sets them.
            plateNo = getIntent().getStringExtra(StringCrypt.decrypt(""));
            bankName = getIntent().getStringExtra(StringCrypt.decrypt(""));
            if (!isBlueOpenCurrent) {
                showEnableBluetoothDialog();
            } else {
                startBluetoothWait();
            }
        }

        // 动画开始
        activityAppSdkVehicleSellEtcCleanBinding.videoView.start();
    }

    private void showConfirmDialog() {
        // The dialog cannot be dismissed by touching outside it or by pressing back; its message
        // text depends on both business type and customer type.
        final AppSdkEtcCustomAlertDialogCopy etcCustomAlertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        etcCustomAlertDialog.setTitleText(StringCrypt.decrypt(""));
        etcCustomAlertDialog.setTitleVisible(false);
        etcCustomAlertDialog.setCanceledOnTouchOutside(false);
        etcCustomAlertDialog.setCancelable(false);
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getBusinessType()) && StringCrypt.decrypt("").equals(EtcSdkSettings.getCustomerType())) {
            etcCustomAlertDialog.setMessageText(StringCrypt.decrypt(""));
        } else {
            etcCustomAlertDialog.setMessageText(StringCrypt.decrypt(""));
        }
        etcCustomAlertDialog.setYesButton(StringCrypt.decrypt(""), () -> {
            // Validation failures return before dismiss, so the dialog stays open and the user can
            // only try again or choose the other button.
            if (TextUtils.isEmpty(mobile)) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                return;
            }
            if (TextUtils.isEmpty(etcUserId)) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                return;
            }
            // When ClientInfoUtils reports the stored licence as expired for this mobile and user,
            // a new licence is requested first, and onMessage then runs the upload; otherwise the
            // upload starts at once.
            if (ClientInfoUtils.isExpired(mobile, etcUserId)) {
                sendEncryptedRequest(etcUserId, institutionNo);
            } else {
                uploadCleanRecord(true);
            }
            etcCustomAlertDialog.dismiss();
        });
        etcCustomAlertDialog.setNoButton(StringCrypt.decrypt(""), () ->

        {
            // Declining still uploads a record, with clickConfirm false; a successful upload then
            // resets currentVehicleIndex to 0 and closes the screen.
            uploadCleanRecord(false);
            etcCustomAlertDialog.dismiss();
        });
        etcCustomAlertDialog.show();

    }

    private void sendEncryptedRequest(String etcUserId, String institutionNo) {
        // Set before anything else so the response, or its failure, is read as a licence reply.
        requestCode = 0;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // Converts milliseconds to whole seconds by integer division; for example, 5,432 ms
        // becomes 5.
        long timestamp = TimeUtils.getNowMills() / 1000;

        String publicKeyCSR;
        try {
            // Key or CSR generation failure shows a message and sends no request, so keyPair may
            // hold a pair that is never used.
            keyPair = RsaKeyUtils.generateRsaKeyPair();
            publicKeyCSR = RsaKeyUtils.generateCsrPem(keyPair, etcUserId);
        } catch (Exception e) {
            LogUtils.e(e);
            MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
            return;
        }

        Map<String, Object> requestData = new HashMap<>();
        requestData.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        requestData.put(StringCrypt.decrypt(""), publicKeyCSR);
        String url;
        // A matching business type posts to currentKey with only device id and CSR; any other type
        // also sends institutionNo and uses fallbackKey.
        if (TextUtils.equals(EtcSdkSettings.getBusinessType(), StringCrypt.decrypt(""))) {
            url = EtcConstants.currentKey + StringCrypt.decrypt("");
        } else {
            requestData.put(StringCrypt.decrypt(""), institutionNo);
            url = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        }
        JSONObject json = new JSONObject(requestData);
        // This activity is both the context and the StringCallback, so the reply comes back
        // through onMessage or onRequestFailed.
        ApiRequest request = new ApiRequest(json, url, this, uuid, timestamp);
        request.setInterfaceCode(this);
        request.executeJson();
    }

    private void showEnableBluetoothDialog() {
        // The dialog has only a confirm action; pressing it launches the enable request with code
        // 777, which onActivityResult handles.
        final AppSdkEtcCustomAlertDialogCopy etcCustomAlertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        etcCustomAlertDialog.setTitleText(StringCrypt.decrypt(""));
        etcCustomAlertDialog.setMessageText(StringCrypt.decrypt(""));
        etcCustomAlertDialog.setSingleButtonVisible(false);
        etcCustomAlertDialog.setYesButton(StringCrypt.decrypt(""), () -> {
            final Intent enableBtIntent = new Intent(StringCrypt.decrypt(""));
            startActivityForResult(enableBtIntent, BLUETOOTH_REQUEST_CODE_ENABLE);
            // Set before dismissing so the pause caused by the system request does not stop
            // scanning.
            isDialogCausePause = true;
            etcCustomAlertDialog.dismiss();
        });
        etcCustomAlertDialog.show();
    }

    private void startBluetoothWait() {
        // The countdown starts on the calling thread; the scan is started one second later on a
        // background thread.
        startCountDownTimer();
        new Thread(() -> {
            try {
                Thread.sleep(1000);
                try {
                    // Any exception from this call is only printed, including one raised while
                    // mBluetoothLeService is still null, and the countdown keeps running toward
                    // its timeout.
                    mBluetoothLeService.startLeScan(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void startCountDownTimer() {
        // Sixteen seconds in one-second ticks; integer division truncates, so 15,400 ms remaining
        // shows as 15.
        countDownTimer = new CountDownTimer(16000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                activityAppSdkVehicleSellEtcCleanBinding.tvStatus.setText(StringCrypt.decrypt("") + millisUntilFinished / 1000 + StringCrypt.decrypt(""));
            }

            @Override
            public void onFinish() {
                // Timeout path: calls startScan2 on the service, opens the result screen with the
                // vehicle objects (falling back to currentMechanismVehicleBean), plateNo and
                // bankName, then closes this screen.
                mBluetoothLeService.startScan2();
                startActivity(new Intent(AppSdkVehicleSellEtcCleanActivity.this, AppSdkVehicleSellEtcCleanResultActivity.class)
                        .putExtra(StringCrypt.decrypt(""), false)
                        .putExtra(StringCrypt.decrypt(""), true)
                        .putExtra(StringCrypt.decrypt(""), appSdkVehicleEntity == null ? currentMechanismVehicleBean : appSdkVehicleEntity)
                        .putExtra(StringCrypt.decrypt(""), appSdkMechaniseBranchVehicleEntity == null ? currentMechanismVehicleBean : appSdkMechaniseBranchVehicleEntity)
                        .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""))
                        .putExtra(StringCrypt.decrypt(""), plateNo)
                        .putExtra(StringCrypt.decrypt(""), bankName)
                );
                finish();
            }
        };
        countDownTimer.start();
    }

    private void uploadCleanRecord(boolean clickConfirm) {
        // Marks the reply as an upload reply and stores clickConfirm for onMessage.
        requestCode = 1;
        this.clickConfirm = clickConfirm;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        Map<String, Object> requestData = new HashMap<>();
        // A matching business type reads every field from the cached vehicle at
        // currentVehicleIndex, fetching it again for each field, and also overwrites plateNo and
        // bankName from it.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getBusinessType())) {
            plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getUserName();
            bankName = AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getTotalMass();
            requestData.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getObuNumber());
            requestData.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehiclePlateColor());
            requestData.put(StringCrypt.decrypt(""), "");
            requestData.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleId());
            requestData.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getEngineNum());
            requestData.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getCertifiUnit());
            requestData.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getUserName());
            requestData.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).isSign());
        } else {
            // Otherwise each value comes from the branch entity, then from
            // currentMechanismVehicleBean, then falls back to an empty string.
            plateNo = appSdkMechaniseBranchVehicleEntity == null ?
                    (currentMechanismVehicleBean != null ? currentMechanismVehicleBean.getPlateNo() : "") :
                    appSdkMechaniseBranchVehicleEntity.getPlateNo();
            bankName = appSdkMechaniseBranchVehicleEntity == null ?
                    (currentMechanismVehicleBean != null ? currentMechanismVehicleBean.getPayChName() : "") :
                    appSdkMechaniseBranchVehicleEntity.getPayChName();
            requestData.put(StringCrypt.decrypt(""),
                    appSdkMechaniseBranchVehicleEntity == null ?
                            (currentMechanismVehicleBean != null ? currentMechanismVehicleBean.getVehicleId() : "") :
                            appSdkMechaniseBranchVehicleEntity.getVehicleId());
            // The OBU number is the one field taken from appSdkVehicleEntity instead of the branch
            // entity.
            requestData.put(StringCrypt.decrypt(""),
                    appSdkVehicleEntity == null ?
                            (currentMechanismVehicleBean != null ? currentMechanismVehicleBean.getObuNumber() : "") :
                            appSdkVehicleEntity.getObuNumber());
            requestData.put(StringCrypt.decrypt(""),
                    appSdkMechaniseBranchVehicleEntity == null ?
                            (currentMechanismVehicleBean != null ? currentMechanismVehicleBean.getInstitutionNo() : "") :
                            appSdkMechaniseBranchVehicleEntity.getInstitutionNo());
            requestData.put(StringCrypt.decrypt(""), EtcSdkSettings.getChannelNo());
            requestData.put(StringCrypt.decrypt(""),
                    appSdkMechaniseBranchVehicleEntity == null ?
                            (currentMechanismVehicleBean != null ? currentMechanismVehicleBean.getBranchInstitutionName() : "") :
                            appSdkMechaniseBranchVehicleEntity.getBranchInstitutionName());
            requestData.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        }
        // Chooses the base URL by the same business-type rule as sendEncryptedRequest.
        String url = StringCrypt.decrypt("").equals(EtcSdkSettings.getBusinessType()) ?
                EtcConstants.currentKey + StringCrypt.decrypt("") : EtcConstants.fallbackKey + StringCrypt.decrypt("");
        JSONObject json = new JSONObject(requestData);
        ApiRequest request = new ApiRequest(json, url, this, uuid, timestamp);
        request.setInterfaceCode(this);
        request.executeJson();
    }

    @Override
    public void onRequestFailed(int responseCode, String message) {
        // A failure of either request leads to the success screen with a false flag, the server
        // message and the vehicle details, and this screen closes.
        Intent intent = new Intent(AppSdkVehicleSellEtcCleanActivity.this, AppSdkVehicleSellSuccessActivity.class);
        intent.putExtra(StringCrypt.decrypt(""), false);
        intent.putExtra(StringCrypt.decrypt(""), plateNo);
        intent.putExtra(StringCrypt.decrypt(""), bankName);
        intent.putExtra(StringCrypt.decrypt(""), message);
        intent.putExtra(StringCrypt.decrypt(""), appSdkVehicleEntity);
        intent.putExtra(StringCrypt.decrypt(""), appSdkMechaniseBranchVehicleEntity == null ? currentMechanismVehicleBean : appSdkMechaniseBranchVehicleEntity);
        // Adds true when the licence request failed and false when the upload failed; any other
        // requestCode adds no such extra.
        switch (requestCode) {
            case 0:
                intent.putExtra(StringCrypt.decrypt(""), true);
                break;
            case 1:
                intent.putExtra(StringCrypt.decrypt(""), false);
                break;
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onMessage(String data) {
        switch (requestCode) {
            case 0:
                // The licence reply stores the Base64 private key, licence, end date, mobile and
                // etcUserId in one SPUtils store, then moves on to the upload with confirm set.
                LicenceInfo licenceInfo = GsonUtils.fromJson(data, LicenceInfo.class);
                // 存储内容
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.DEFAULT));
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), licenceInfo.getLicence());
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), licenceInfo.getEndDate());
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), mobile);
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), etcUserId);
                uploadCleanRecord(true);
                break;
            case 1:
                if (!clickConfirm) {
                    // A declined upload resets the vehicle selection to the first entry before
                    // closing.
                    EtcSdkSettings.currentVehicleIndex = 0;
                    finish();
                } else {
                    // Uses the Bluetooth state sampled in checkBluetoothState, not a fresh
                    // reading.
                    if (!isBlueOpenCurrent) {
                        showEnableBluetoothDialog();
                    } else {
                        startBluetoothWait();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 777 is handled; RESULT_OK resumes the wait and the video, and any other result
        // closes the screen.
        if (requestCode == BLUETOOTH_REQUEST_CODE_ENABLE) {
            if (resultCode == RESULT_OK) {
                isDialogCausePause = false;
                startBluetoothWait();

                // 动画开始
                activityAppSdkVehicleSellEtcCleanBinding.videoView.start();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Reached when the MessageHelper message shown in onCreate is dismissed; it clears pending
        // what-0 messages, restores MessageHelper's defaults and closes the screen.
        handler.removeMessages(0);
        handler = null;
        MessageHelper.getInstance().setCancelable(true);
        MessageHelper.getInstance().setHandler((Handler) null);
        finish();
        return false;
    }

    /**
     * BluetoothLeService
     */
    private BluetoothLeService_activation mBluetoothLeService;

    // 服务连接器
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            // The service is kept even when initialize fails; the failure is only logged.
            mBluetoothLeService = ((BluetoothLeService_activation.LocalBinder) service).getService();
            if (!mBluetoothLeService.initialize()) {
                DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Cleared when the connection drops; onPause checks for null before using it.
            mBluetoothLeService = null;
        }
    };

    // 蓝牙服务广播接收器
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            try {
                // The string array is read before the action is checked; if it is missing,
                // indexing it throws, and the catch below swallows that.
                final String[] cardBalance = intent.getStringArrayExtra(StringCrypt.decrypt(""));
                final String action = intent.getAction();
                if (StringCrypt.decrypt("").equals(action)) {
                    // On this action the result screen gets the first array element together with
                    // the vehicle, plate and bank details, and this screen closes.
                    startActivity(new Intent(AppSdkVehicleSellEtcCleanActivity.this, AppSdkVehicleSellEtcCleanResultActivity.class)
                            .putExtra(StringCrypt.decrypt(""), false)
                            .putExtra(StringCrypt.decrypt(""), cardBalance[0])
                            .putExtra(StringCrypt.decrypt(""), true)
                            .putExtra(StringCrypt.decrypt(""), appSdkVehicleEntity == null ? currentMechanismVehicleBean : appSdkVehicleEntity)
                            .putExtra(StringCrypt.decrypt(""), appSdkMechaniseBranchVehicleEntity == null ? currentMechanismVehicleBean : appSdkMechaniseBranchVehicleEntity)
                            .putExtra(StringCrypt.decrypt(""), plateNo)
                            .putExtra(StringCrypt.decrypt(""), bankName)
                    );
                    finish();
                    Log.i(StringCrypt.decrypt(""), cardBalance[0]);
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    // This action stops the countdown, so the sixteen-second timeout no longer
                    // applies to the steps that follow.
                    cancelCountDown();
                    activityAppSdkVehicleSellEtcCleanBinding.tvStatus.setText(StringCrypt.decrypt(""));
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    activityAppSdkVehicleSellEtcCleanBinding.tvStatus.setText(StringCrypt.decrypt(""));
                    // Hands both the branch entity and the mechanism bean to the service, either
                    // of which may be null.
                    mBluetoothLeService.startBranchActivation(appSdkMechaniseBranchVehicleEntity, currentMechanismVehicleBean);
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    // This action opens the result screen with only the flag, plate and bank
                    // extras, then closes this screen.
                    startActivity(new Intent(AppSdkVehicleSellEtcCleanActivity.this, AppSdkVehicleSellEtcCleanResultActivity.class)
                            .putExtra(StringCrypt.decrypt(""), true)
                            .putExtra(StringCrypt.decrypt(""), plateNo)
                            .putExtra(StringCrypt.decrypt(""), bankName)
                    );
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
