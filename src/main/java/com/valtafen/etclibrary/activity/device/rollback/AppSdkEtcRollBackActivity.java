/*
 * Runs a device rollback screen. When the user taps search, the activity checks location
 * permission, then location services, then Bluetooth, and then scans under a 30-second countdown.
 * On the tick with 20 seconds left, it accepts one scanned device only if that device's name
 * matches a keyword, and connects to it. The bound BluetoothLeService_activation reports results
 * through broadcasts caught by mGattUpdateReceiver. A valid device-info broadcast stores obuId and
 * carBrand and starts a chain of server requests. Each request sets requestCode and registers
 * replyTo, so onMessage dispatches on the code of the request that produced the reply. Depending
 * on those replies, the user either verifies an SMS code first or goes straight to the vehicle
 * information screen.
 */
package com.valtafen.etclibrary.activity.device.rollback;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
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
import android.os.IBinder;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.AppSdkImproveVehicleInformationActivity;
import com.valtafen.etclibrary.activity.register.scanvin.AppSdkScanVinRegistrationActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.RollBackBinding;
import com.valtafen.etclibrary.entity.UserRegisterResult;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.utils.ActivityJumper;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.valtafen.etclibrary.utils.ClickMovementMethod;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.utils.CountDownButtonTimer;
import com.valtafen.etclibrary.utils.DebugLogger;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AppSdkEtcRollBackActivity extends AppSdkBaseActivity implements TextWatcher, StringCallback {

    /**
     * Click span for the second text segment built in initViews. Tapping it opens the VIN scan
     * registration screen, and updateDrawState keeps the link text free of underline.
     */
    ClickableSpan scanVinSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            startActivity(new Intent(AppSdkEtcRollBackActivity.this, AppSdkScanVinRegistrationActivity.class));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);// 去除下滑线
        }
    };
    /**
     * Name of the single scanned device, captured at the 20-second tick. It is shown in
     * tvDeviceName only after the device-info broadcast passes validation.
     */
    private String searchName;
    /**
     * 60-second resend countdown bound to the get-code view. It starts only when the SMS request
     * (code 5) gets a reply.
     */
    private CountDownButtonTimer timeCountDown;
    /**
     * First element of an accepted device-info broadcast. updateSubmitButton enables the next
     * button only while this is non-empty.
     */
    private String obuId;
    /**
     * First four characters of the second broadcast element. It is sent with obuId in the code 6
     * request and passed as an extra to the vehicle information screen.
     */
    private String carBrand;
    private boolean success;
    /**
     * 30-second scan timer, or null when none is running. cancelCountDown both cancels and nulls
     * it, so calling that method again does nothing.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. It stays null until the bind
     * issued in onResume completes.
     */
    private BluetoothLeService_activation mBluetoothLeService;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Code of the latest request, from 2 to 6. onMessage switches on it, and replyTo writes it
     * back before dispatching a reply.
     */
    private int requestCode;
    /**
     * Starts as the cached user's phone, or empty when there is no cached user info. It is
     * replaced by the number confirmed in showPhoneConfirmDialog and is sent by the code 2, 3, 4
     * and 5 requests.
     */
    private String sendMinistryCenterPhoneNumber;
    private RollBackBinding activityAppSdkEtcRollBackBinding;
    /**
     * Parsed reply of the code 3 request. It stays null until that reply arrives, which blocks the
     * next button while the phone row is visible.
     */
    private UserRegisterResult appSdkIsNewUserEntity;
    /**
     * Raw reply of the code 2 request. Both onMessage and onViewClick compare it with one constant
     * to decide whether SMS verification is needed.
     */
    private String isLoginMinistryCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkEtcRollBackBinding = RollBackBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcRollBackBinding.getRootLayout());
        // The binding must be inflated and set as content before initViews and initTitleBar touch
        // its views.
        initViews();
        initTitleBar();
    }

    private void initTitleBar() {
        // The cast assumes the title bar sits in a LinearLayout. Its top margin is set to the
        // status bar height so the bar clears the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkEtcRollBackBinding.topBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEtcRollBackBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkEtcRollBackBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkEtcRollBackBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // Back taps reach onViewClick, whose leftButton branch finishes the screen.
        activityAppSdkEtcRollBackBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    private void initViews() {
        // getPhone is called only when cached user info exists; otherwise the phone is the empty
        // string.
        sendMinistryCenterPhoneNumber = AppSdkEtcCacheDiskDataUtils.getInstance().isUserInfoEmpty() ? "" : AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getPhone();

        // 60000 ms total at a 1000 ms interval, which gives one tick per second for 60 seconds.
        timeCountDown = new CountDownButtonTimer(60000, 1000, activityAppSdkEtcRollBackBinding.tvMinistryCenterGetSmsCode, this);

        activityAppSdkEtcRollBackBinding.btnNext.setOnClickListener(this);
        activityAppSdkEtcRollBackBinding.tvMinistryCenterGetSmsCode.setOnClickListener(this);
        // Every edit of the SMS code field reaches afterTextChanged, which re-evaluates the next
        // button.
        activityAppSdkEtcRollBackBinding.etMinistryCenterInputSmsCode.addTextChangedListener(this);
        activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setOnClickListener(this);

        // Marks the second step as current in the step indicator: the first label is disabled, and
        // the second gets the selected icon and is enabled.
        activityAppSdkEtcRollBackBinding.stepLayout.tvStepViewIconFirst.setEnabled(false);
        activityAppSdkEtcRollBackBinding.stepLayout.iconSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkEtcRollBackBinding.stepLayout.tvStepViewIconSecond.setEnabled(true);

        // Without this movement method, the click span added below would not receive touches.
        activityAppSdkEtcRollBackBinding.tvOtherRegisterContentCn.setMovementMethod(ClickMovementMethod.getInstance());
        // Builds two segments: the first uses a parsed color, and the second uses the app's global
        // color and carries scanVinSpan.
        SpanUtils.with(activityAppSdkEtcRollBackBinding.tvOtherRegisterContentCn).append(StringCrypt.decrypt(""))
                .setForegroundColor(Color.parseColor(StringCrypt.decrypt(""))).append(StringCrypt.decrypt("")).setForegroundColor(ContextCompat.getColor(this, R.color.app_sdk_global_color)).setClickSpan(scanVinSpan).create();
    }

    @Override
    protected void onViewClick(View v) {
        // Search starts the permission → location → Bluetooth → scan chain. The next button and
        // the get-code view are handled by the branches below.
        if (v.getId() == R.id.tv_search_etc_devices) {
            checkLocationPermission();
        } else if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.etclibrary_btn_next) {
            // If the phone row is shown but no code 3 reply has arrived, the activity only shows a
            // message and does not proceed.
            if (appSdkIsNewUserEntity == null && activityAppSdkEtcRollBackBinding.llMinistryCenterPhoneNumber.getVisibility() == View.VISIBLE) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
            } else if (StringCrypt.decrypt("").equals(isLoginMinistryCenter)) {
                verifyCode();
            } else {
                // The direct path carries the same two extras as the code 4 reply path.
                startActivity(new Intent(this, AppSdkImproveVehicleInformationActivity.class)
                        .putExtra(StringCrypt.decrypt(""), carBrand).putExtra(StringCrypt.decrypt(""), obuId));
            }
        } else if (v.getId() == R.id.tv_ministry_center_get_sms_code) {
            requestSmsCode();
        }
    }

    /**
     * Code 5 sends the cached text P, the phone and two fixed values. Its reply starts the
     * 60-second resend countdown.
     */
    private void requestSmsCode() {
        requestCode = 5;
        // Each request gets a fresh id derived from a random UUID, plus a timestamp in seconds.
        // For example, 1700000000123 ms becomes 1700000000.
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long nowMills = TimeUtils.getNowMills() / 1000;
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());
        paramMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        paramMap.put(StringCrypt.decrypt(""), sendMinistryCenterPhoneNumber);
        paramMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));

        JSONObject paramJsonObject = new JSONObject(paramMap);
        // The endpoint is EtcConstants.currentKey plus a suffix. replyTo ties the reply to this
        // request's code even if requestCode changes before the reply arrives.
        ApiRequest deviceStatusApiRequest = new ApiRequest(paramJsonObject, EtcConstants.currentKey + StringCrypt.decrypt(""), this, uuid, nowMills);
        deviceStatusApiRequest.setInterfaceCode(replyTo(requestCode));
        deviceStatusApiRequest.executeJson();
    }
    /**
     * Code 4 sends the trimmed SMS code typed by the user with the current phone. Its reply opens
     * the vehicle information screen.
     */
    private void verifyCode() {
        requestCode = 4;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long nowMills = TimeUtils.getNowMills() / 1000;
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());
        paramMap.put(StringCrypt.decrypt(""), activityAppSdkEtcRollBackBinding.etMinistryCenterInputSmsCode.getText().toString().trim());
        paramMap.put(StringCrypt.decrypt(""), sendMinistryCenterPhoneNumber);
        JSONObject paramJsonObject = new JSONObject(paramMap);
        ApiRequest deviceStatusApiRequest = new ApiRequest(paramJsonObject, EtcConstants.currentKey + StringCrypt.decrypt(""), this, uuid, nowMills);
        deviceStatusApiRequest.setInterfaceCode(replyTo(requestCode));
        deviceStatusApiRequest.executeJson();
    }


    /**
     * Code 3 reads the device id and the cached account and vehicle ids. Its reply is parsed into
     * UserRegisterResult and decides between rollback and phone confirmation.
     */
    private void requestUserInfo() {
        requestCode = 3;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long nowMills = TimeUtils.getNowMills() / 1000;
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        paramMap.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getAccountId());
        paramMap.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getVehicleId());
        paramMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));

        paramMap.put(StringCrypt.decrypt(""), sendMinistryCenterPhoneNumber);
        paramMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        JSONObject paramJsonObject = new JSONObject(paramMap);
        ApiRequest deviceStatusApiRequest = new ApiRequest(paramJsonObject, EtcConstants.currentKey + StringCrypt.decrypt(""), this, uuid, nowMills);
        deviceStatusApiRequest.setInterfaceCode(replyTo(requestCode));
        deviceStatusApiRequest.executeJson();
    }


    /**
     * If the host app installed a permission handler, the request is delegated to it. Only a
     * granted result continues, and a denial there does nothing on this screen.
     */
    public void checkLocationPermission() {
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(EtcSdkSettings.unusedKeysB, getString(R.string.permission_location_rationale_message), this, granted -> {
                if (granted) {
                    checkLocationEnabled();
                }
            });
        } else {
            requestLocationPermission();
        }
    }

    /**
     * If location services are off, the system settings screen opens and the search stops. The
     * user must tap search again after returning.
     */
    private void checkLocationEnabled() {
        if (ActivityJumper.isLocationEnabled(this)) {
            checkBluetoothEnabled();
        } else {
            ActivityJumper.prepareLocationSettings();
            ActivityJumper.openLocationSettings(this);
        }
    }

    /**
     * A plain denial stays silent. The settings dialog appears only when at least one permission
     * is denied forever, and a rationale dialog is shown when the library asks for one.
     */
    private void requestLocationPermission() {
        PermissionUtils.permission(StringCrypt.decrypt("")).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                checkLocationEnabled();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                if (permissionsDeniedForever.size() != 0) {
                    AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_location_denied_forever_message);
                }
            }
        }).rationale((activity, request) -> AppSdkPermissionDialogUtils.showRationaleDialog(request, R.string.permission_location_rationale_message)).request();
    }

    /**
     * The receiver is registered here and unregistered in onPause, so each registration is paired.
     * The service is bound with BIND_AUTO_CREATE so it is created if it is not running.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        // From Tiramisu onward, the receiver is registered as not exported, so only broadcasts
        // from inside the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGattUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGattUpdateReceiver, intentFilter);
        }
        Intent serviceIntent = new Intent(this, BluetoothLeService_activation.class);
        bindService(serviceIntent, mServiceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An unregister failure is caught and printed. startScan2 is called here as on every path
        // that abandons a scan attempt, now because the screen left the foreground.
        try {
            unregisterReceiver(mGattUpdateReceiver);
            if (mBluetoothLeService != null) {
                mBluetoothLeService.startScan2();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the scan timer first keeps its ticks from touching views after destruction;
        // the service is then unbound.
        cancelCountDown();
        // 解绑服务
        unbindService(mServiceConnection);
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    // 蓝牙管理服务
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            // The cast works only for the in-process LocalBinder of this service. If initialize
            // fails, the failure is only logged and the reference is kept.
            mBluetoothLeService = ((BluetoothLeService_activation.LocalBinder) service).getService();
            if (!mBluetoothLeService.initialize()) {
                DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };

    // 蓝牙状态广播接收器
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception here, such as a missing extra, is printed and the broadcast is
            // dropped.
            try {
                // info is null for actions sent without this array extra.
                String[] info = intent.getStringArrayExtra(StringCrypt.decrypt("")); // 获取广播传递的信息
                final String action = intent.getAction();
                if (action.equals(StringCrypt.decrypt(""))) {
                    // The state extra defaults to 0. On STATE_OFF, checkBluetoothEnabled runs
                    // again and, with the adapter off, shows the enable dialog.
                    int state = intent.getIntExtra(StringCrypt.decrypt(""), 0);
                    if (state == BluetoothAdapter.STATE_OFF) {
                        checkBluetoothEnabled();
                    }
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), info[0]);
                    cancelCountDown();
                    MessageHelper.getInstance().showMessage(info[0],AppSdkEtcRollBackActivity.this);
                    activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setText(StringCrypt.decrypt(""));
                    activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setOnClickListener(AppSdkEtcRollBackActivity.this);
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    // On this action, the service is told to start activation on the connected
                    // device.
                    mBluetoothLeService.startActivation();
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt("") + Arrays.toString(info));
                    cancelCountDown();
                    // When info[0] equals this constant, the handler returns without restoring the
                    // search button.
                    if(StringCrypt.decrypt("").equals(info[0])){
                        return;
                    }else if (info != null && info.length >= 2 && !TextUtils.isEmpty(info[0]) && !TextUtils.isEmpty(info[1]) && info[1].length() >= 4) {
                        success = true;
                        obuId = info[0];
                        carBrand = info[1].substring(0, 4);
                        // Cached value D is one of two constants, chosen by an optional third
                        // element that equals a marker.
                        EtcSdkSettings.putCachedValueD(info.length > 2 && StringCrypt.decrypt("").equals(info[2]) ? StringCrypt.decrypt("") : StringCrypt.decrypt(""));
                        activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setText(StringCrypt.decrypt(""));
                        activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setOnClickListener(AppSdkEtcRollBackActivity.this);
                        activityAppSdkEtcRollBackBinding.tvDeviceName.setText(searchName);
                        // The cached text P picks the next request: user info (code 3) when it
                        // equals the constant, login status (code 6) otherwise.
                        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedTextP())) {
                            requestUserInfo();
                        }else {
                            requestLoginStatus();
                        }
                    } else {
                        // Rejected info: shows an error and restores the search button so the user
                        // can scan again.
                        MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""),AppSdkEtcRollBackActivity.this);
                        activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setText(StringCrypt.decrypt(""));
                        activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setOnClickListener(AppSdkEtcRollBackActivity.this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Reads the adapter fresh on each check. A disabled adapter leads to the enable dialog;
     * otherwise the scan starts.
     */
    private void checkBluetoothEnabled() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(StringCrypt.decrypt(""));
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            showEnableBluetoothDialog();
        } else {
            startBluetoothScan();
        }
    }

    /**
     * Has a single visible action, which starts an activity for an intent action and then
     * dismisses the dialog.
     */
    private void showEnableBluetoothDialog() {
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt(""));
        dialog.setSingleButtonVisible(false);
        dialog.setYesButton(StringCrypt.decrypt(""), () -> {
            startActivity(new Intent(StringCrypt.decrypt("")));
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * The countdown starts at once on the main thread. The scan starts on a background thread
     * after a 1 s sleep, and exceptions from startLeScan are caught there.
     */
    private void startBluetoothScan() {
        // 开启蓝牙扫描
        startScanCountDown();
        new Thread(() -> {
            try {
                Thread.sleep(1000);
                try {
                    mBluetoothLeService.startLeScan(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void startScanCountDown() {
        // secondsLeft is millisUntilFinished / 1000, so it falls from about 30. The device
        // decision runs once, when it reaches 20, about 10 s after the start.
        countDownTimer = new CountDownTimer(30000, 1000) { // 30秒超时
            @Override
            public void onTick(long millisUntilFinished) {
                // Clearing the listener on each tick keeps a second search from starting while one
                // is in progress. The stop paths put it back.
                activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setOnClickListener(null);
                long secondsLeft = millisUntilFinished / 1000;
                if (secondsLeft == 20) {
                    System.out.println(mBluetoothLeService.scannedDevices);
                    ArrayList<BluetoothDevice> it = mBluetoothLeService.scannedDevices;
                    // Zero devices: end the scan, report, restore the button and cancel the timer.
                    // The return skips the label update.
                    if (it.size() == 0) {
                        mBluetoothLeService.startScan2();
                        showErrorDialog(StringCrypt.decrypt(""));
                        activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setText(StringCrypt.decrypt(""));
                        activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setOnClickListener(AppSdkEtcRollBackActivity.this);
                        cancelCountDown();
                         return;
                    } else if (it.size() > 1) {
                        mBluetoothLeService.startScan2();
                        showErrorDialog(StringCrypt.decrypt(""));
                        activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setText(StringCrypt.decrypt(""));
                        activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setOnClickListener(AppSdkEtcRollBackActivity.this);
                        cancelCountDown();
                        return;
                    } else {
                        // With exactly one device in the list, this loop runs once.
                        for (int i = 0; i < it.size(); i++) {
                            searchName = it.get(i).getName();
                            String address = it.get(i).getAddress();
                            boolean containsKeyword = false;
                            // The keyword list is one string split on a separator. A device
                            // matches if its name contains any keyword as a substring.
                            for (String keyword : StringCrypt.decrypt("").split(StringCrypt.decrypt(""))) {
                                if (searchName.contains(keyword)) {
                                    containsKeyword = true;
                                    break;
                                }
                            }

                            mBluetoothLeService.startScan2();
                            if (!containsKeyword) {
                                showErrorDialog(StringCrypt.decrypt(""));
                                activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setText(StringCrypt.decrypt(""));
                                activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setOnClickListener(AppSdkEtcRollBackActivity.this);
                                cancelCountDown();
                                return;
                            } else {
                                // Connects by address and keeps the timer running. The device-info
                                // or failure broadcast must cancel the timer before onFinish
                                // fires.
                                mBluetoothLeService.connect(address);
                            }
                        }
                    }

                }
                // The label shows the remaining seconds between a prefix and a suffix, including
                // after connect is called.
                activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setText(StringCrypt.decrypt("") + secondsLeft + StringCrypt.decrypt(""));
            }

            @Override
            public void onFinish() {
                mBluetoothLeService.requestMtu();
                showErrorDialog(StringCrypt.decrypt(""));
                activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setText(StringCrypt.decrypt(""));
                activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setOnClickListener(AppSdkEtcRollBackActivity.this);
            }
        }.start();
    }

    /**
     * Both buttons only dismiss the dialog; retrying is left to the restored search button.
     */
    private void showErrorDialog(String message) {
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setMessageText(message);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageColor(Color.parseColor(StringCrypt.decrypt("")));
        dialog.setYesButton(StringCrypt.decrypt(""), () -> dialog.dismiss());
        dialog.setNoButton(StringCrypt.decrypt(""), dialog::dismiss);
        dialog.show();
    }
    /**
     * Code 2 sends only the current phone. Its raw reply is stored in isLoginMinistryCenter and
     * decides whether the SMS row appears.
     */
    private void requestRollBack() {
        requestCode = 2;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long nowMills = TimeUtils.getNowMills() / 1000;
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put(StringCrypt.decrypt(""), sendMinistryCenterPhoneNumber);
        JSONObject paramJsonObject = new JSONObject(paramMap);
        ApiRequest deviceStatusApiRequest1 = new ApiRequest(paramJsonObject, EtcConstants.currentKey + StringCrypt.decrypt(""), this, uuid, nowMills);
        deviceStatusApiRequest1.setInterfaceCode(replyTo(requestCode));
        deviceStatusApiRequest1.executeJson();
    }

    @Override
    public void onRequestFailed(int tag, String message) {
        MessageHelper.getInstance().showMessage(message, this);
    }

    /*响应按发出它的请求类型处理：另一个请求在它返回前改写了 requestCode 也不会错*/
    private StringCallback replyTo(int code) {
        return new StringCallback() {
            @Override
            public void onMessage(String message) {
                requestCode = code;
                AppSdkEtcRollBackActivity.this.onMessage(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                AppSdkEtcRollBackActivity.this.onError(errorCode, message);
            }
        };
    }

    /**
     * 返回的接口信息
     *
     * @param result
     */

    @Override
    public void onMessage(String result) {
        // Codes outside 2 to 6 are ignored.
        switch (requestCode) {
            case 2:
                // Shows the phone row with the number masked when the reply equals the constant.
                // Either way the next button is re-evaluated, since the row's visibility changes
                // its rule.
                isLoginMinistryCenter = result;
                if (StringCrypt.decrypt("").equals(isLoginMinistryCenter)) {
                    activityAppSdkEtcRollBackBinding.llMinistryCenterPhoneNumber.setVisibility(View.VISIBLE);
                    activityAppSdkEtcRollBackBinding.tvMinistryCenterPhoneNumber.setText(ClientInfoUtils.maskPhone(sendMinistryCenterPhoneNumber));
                }
                updateSubmitButton();
                break;

            case 3:
                // success 1 goes straight to the rollback request, and success 2 asks the user to
                // confirm the returned phone; any other value does nothing further.
                appSdkIsNewUserEntity = GsonUtils.fromJson(result, UserRegisterResult.class);
                String phoneNum = appSdkIsNewUserEntity.getPhoneNum();
                switch (appSdkIsNewUserEntity.getSuccess()) {
                    case 1:
                        requestRollBack();
                        break;
                    case 2:
                        showPhoneConfirmDialog(ClientInfoUtils.maskPhone(phoneNum), phoneNum);
                        break;
                }
                break;
            case 4:
                startActivity(new Intent(this, AppSdkImproveVehicleInformationActivity.class)
                        .putExtra(StringCrypt.decrypt(""), carBrand).putExtra(StringCrypt.decrypt(""), obuId));
                break;
            case 5:
                // The resend countdown starts only after the server accepted the SMS request.
                timeCountDown.start();
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                break;
            case 6:
                // obuId is already set by this point, so this usually enables the next button
                // unless the phone row is visible and no code is entered.
                updateSubmitButton();
                break;
        }
    }


    /**
     * Code 6 sends the cached text P with carBrand and obuId, which must already be filled from
     * the device-info broadcast.
     */
    private void requestLoginStatus() {
        requestCode = 6;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long nowMills = TimeUtils.getNowMills() / 1000;
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put(StringCrypt.decrypt(""), "");
        paramMap.put(StringCrypt.decrypt(""), "");
        paramMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());
        paramMap.put(StringCrypt.decrypt(""), carBrand);
        paramMap.put(StringCrypt.decrypt(""), obuId);
        JSONObject paramJsonObject = new JSONObject(paramMap);
        ApiRequest deviceStatusApiRequest = new ApiRequest(paramJsonObject, EtcConstants.currentKey + StringCrypt.decrypt(""), this, uuid, nowMills);
        deviceStatusApiRequest.setInterfaceCode(replyTo(requestCode));
        deviceStatusApiRequest.executeJson();
    }
    /**
     * phoneNum is the masked form for display, and phone is the raw number kept for later
     * requests. The dialog cannot be closed by touching outside it.
     */
    private void showPhoneConfirmDialog(String phoneNum, String phone) {
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setTitleVisible(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessageText(StringCrypt.decrypt("") + phoneNum + StringCrypt.decrypt(""));
        // Declining stops any scan timer and runs its onFinish by hand, which shows the timeout
        // error and restores the search button.
        dialog.setNoButton(StringCrypt.decrypt(""), () -> {
            dialog.dismiss();
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.onFinish();
            }
        });
        dialog.setYesButton(StringCrypt.decrypt(""), () -> {
            // Accepting shows the masked number in the get-code view and makes the raw number the
            // one sent by the code 2, 4 and 5 requests.
            activityAppSdkEtcRollBackBinding.tvMinistryCenterGetSmsCode.setText(phoneNum);
            this.sendMinistryCenterPhoneNumber = phone;
            // The rollback request follows only when the cached text P equals the constant.
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedTextP())){
                requestRollBack();
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * TextWatcher callbacks that need no work: only afterTextChanged is used.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitButton();
    }

    /**
     * With the phone row visible, both obuId and a trimmed code are required; otherwise obuId
     * alone is enough. For example, obuId "A1" with code "  " trims to empty, so the button stays
     * disabled.
     */
    private void updateSubmitButton() {
        if (activityAppSdkEtcRollBackBinding.llMinistryCenterPhoneNumber.getVisibility() == View.VISIBLE) {
            String code = activityAppSdkEtcRollBackBinding.etMinistryCenterInputSmsCode.getText().toString().trim();
            activityAppSdkEtcRollBackBinding.btnNext.setEnabled(!TextUtils.isEmpty(obuId) && !TextUtils.isEmpty(code));
        }else {
            activityAppSdkEtcRollBackBinding.btnNext.setEnabled(!TextUtils.isEmpty(obuId));
        }
    }
}
