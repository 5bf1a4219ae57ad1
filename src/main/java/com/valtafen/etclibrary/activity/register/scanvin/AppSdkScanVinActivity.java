/*
 * Drives one registration step: the user finds a nearby device over Bluetooth LE, and a bound
 * BluetoothLeService_activation reads its id and vehicle data. The activity then checks the user's
 * status with the server and, where required, an SMS code, before opening
 * AppSdkImproveVehicleInformationActivity. A search tap runs permission, location and Bluetooth
 * checks, then starts a 30-second countdown; the tick with 20 seconds left inspects the scanned
 * devices and connects only when exactly one name matches. Service results arrive as broadcasts to
 * mGattUpdateReceiver, which is registered in onResume and removed in onPause. All server calls
 * share the requestCode field, and replyTo restores each call's own code before onMessage switches
 * on it.
 */
package com.valtafen.etclibrary.activity.register.scanvin;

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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.ScanVinBinding;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.AppSdkImproveVehicleInformationActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.ErrorEvent;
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
import com.valtafen.etclibrary.utils.EventTracker;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.RecordManager;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class AppSdkScanVinActivity extends AppSdkBaseActivity implements TextWatcher, View.OnClickListener, StringCallback {

    /**
     * Set in checkBluetoothEnabled from the system BluetoothManager each time a search passes the
     * permission and location checks.
     */
    private BluetoothAdapter mBluetoothAdapter;

    private final int BLUETOOTH_REQUEST_CODE_ENABLE = 777;
    private ScanVinBinding activityAppSdkScanVinBinding;
    /**
     * Tells onMessage which call a reply answers: 2 requestLoginStatus, 3 requestUserStatus, 4
     * submitPhoneNumber, 5 requestSmsCode, 6 requestVehicleBinding.
     */
    private int requestCode;
    /**
     * Parsed from the code-3 reply and null until then; while the phone layout is visible,
     * onViewClick refuses Next as long as this is null.
     */
    private UserRegisterResult appSdkIsNewUserEntity;
    /**
     * Raw code-2 reply text. onViewClick compares it with a decrypted constant to choose between
     * submitting the SMS code and going straight to the next screen.
     */
    private String isLoginMinistryCenter;
    /**
     * keyValue[0] from the final device broadcast. updateSubmitButton enables Next only when this
     * is non-empty.
     */
    private String obuId;
    /**
     * First four characters of keyValue[1]. It is forwarded as an extra to the next screen and
     * sent by requestVehicleBinding.
     */
    private String carBrand;
    private boolean success;
    /**
     * Sixty-second countdown with one-second steps bound to the get-SMS-code button; onMessage
     * starts it only after a code-5 reply.
     */
    private CountDownButtonTimer timeCountDown;
    /**
     * Starts as the cached user's phone number. showConfirmPhoneDialog can replace it with the
     * unmasked number the server returned; requestUserStatus and requestLoginStatus send whichever
     * value it holds.
     */
    private String sendMinistryCenterPhoneNumber;
    /**
     * Name of the single matched device; after a successful read it is copied into the device
     * number field.
     */
    private String searchName;
    /**
     * Attached to the last four characters of the other-register text; a tap opens
     * AppSdkScanVinRegistrationActivity.
     */
    ClickableSpan registerSpan = new ClickableSpan() {

        @Override
        public void onClick(View v) {
            Intent registerIntent = new Intent(AppSdkScanVinActivity.this,AppSdkScanVinRegistrationActivity.class);
            startActivity(registerIntent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Removes the underline, so the colour span is the only visual mark of the link.
            ds.setUnderlineText(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkScanVinBinding = ScanVinBinding.inflate(LayoutInflater.from(this));
        View view = activityAppSdkScanVinBinding.getRootView();
        setContentView(view);
        initTitleBar();
        initViews();

        // Each creation of the screen stores an ErrorEvent carrying the current vehicle's name and
        // id, then tracks an event.
        ErrorEvent eventTest = new ErrorEvent(StringCrypt.decrypt(""), StringCrypt.decrypt(""), "", "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(), "", "", "");
        RecordManager.getInstance().saveRecord(eventTest);

        EventTracker.trackEvent(StringCrypt.decrypt(""));
    }

    private void initViews() {
        sendMinistryCenterPhoneNumber = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getPhoneNum();
        // The timer drives tvMinistryCenterGetSmsCode and receives this activity as its last
        // argument.
        timeCountDown = new CountDownButtonTimer(60 * 1000, 1000, activityAppSdkScanVinBinding.tvMinistryCenterGetSmsCode, this);
        activityAppSdkScanVinBinding.etclibraryBtnNext.setOnClickListener(this);
        // The step indicator disables the first step and selects the second icon.
        activityAppSdkScanVinBinding.viewStepLayout.tvStepViewIconFirst.setEnabled(false);
        activityAppSdkScanVinBinding.viewStepLayout.iconSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkScanVinBinding.viewStepLayout.tvStepViewIconSecond.setEnabled(true);
        activityAppSdkScanVinBinding.tvSearchEtcDevices.setOnClickListener(this);
        activityAppSdkScanVinBinding.tvMinistryCenterGetSmsCode.setOnClickListener(this);
        // Each edit to the SMS code field re-runs updateSubmitButton through onTextChanged.
        activityAppSdkScanVinBinding.etMinistryCenterInputSmsCode.addTextChangedListener(this);

        //设置超链接可点击
        activityAppSdkScanVinBinding.tvOtherRegisterContentCn.setMovementMethod(ClickMovementMethod.getInstance());

        String textCn = activityAppSdkScanVinBinding.tvOtherRegisterContentCn.getText().toString().trim();
        SpannableString spannableCn = new SpannableString(textCn);
        // 设置后4个字的颜色
        spannableCn.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_sdk_global_color)), textCn.length() - 4, textCn.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableCn.setSpan(registerSpan, textCn.length() - 4, textCn.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activityAppSdkScanVinBinding.tvOtherRegisterContentCn.setText(spannableCn);

    }

    private void initTitleBar() {
        //1.状态栏占位布局
        LinearLayout.LayoutParams topMarginParams = (LinearLayout.LayoutParams) activityAppSdkScanVinBinding.topBar.getLayoutParams();
        // Pushes the top bar down by the status bar height so the bar sits below it.
        topMarginParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkScanVinBinding.topBar.setLayoutParams(topMarginParams);
        //2.设置中间按钮
        activityAppSdkScanVinBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        //3.设置返回按钮
        activityAppSdkScanVinBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // The back button shares this activity's click listener and is handled by the leftButton
        // branch.
        activityAppSdkScanVinBinding.topBar.getLeftButton().setOnClickListener(this);
    }


    @Override
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.etclibrary_btn_next) {
            // Next is refused while the phone layout is shown but the code-3 reply has not yet
            // produced appSdkIsNewUserEntity.
            if (appSdkIsNewUserEntity == null && activityAppSdkScanVinBinding.llMinistryCenterPhoneNumber.getVisibility() == View.VISIBLE) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                return;
            }
            // When the login-status reply matched the constant, the SMS code must be verified
            // first; case 4 of onMessage then opens the same screen the else branch opens
            // directly.
            if (StringCrypt.decrypt("").equals(isLoginMinistryCenter)) {
                submitPhoneNumber();
            } else {
                startActivity(new Intent(AppSdkScanVinActivity.this, AppSdkImproveVehicleInformationActivity.class)
                        .putExtra(StringCrypt.decrypt(""), carBrand)
                        .putExtra(StringCrypt.decrypt(""), obuId));
            }
        } else if (viewId == R.id.leftButton) {
            finish();
        } else if (viewId == R.id.tv_search_etc_devices) {
            // The search entry point: permission, then location, then Bluetooth, then the scan.
            checkLocationPermission();
        } else if (viewId == R.id.tv_ministry_center_get_sms_code) {
            requestSmsCode();
        }
    }

    private void requestSmsCode() {
        // Sets code 5 before building the request, because replyTo below captures the current
        // value.
        requestCode = 5;
        // The nonce is a random UUID string with each occurrence of a decrypted constant removed.
        // Every request method builds it the same way.
        String nonce = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // Seconds since the epoch, truncated; for example, 5,999 ms gives 5.
        long currentTimestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());
        hashMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        hashMap.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getPhoneNum());
        hashMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));

        JSONObject jsonObject = new JSONObject(hashMap);
        // The endpoint is EtcConstants.currentKey plus a decrypted suffix. The replyTo wrapper
        // passed to setInterfaceCode pins code 5 to this call's reply.
        ApiRequest request = new ApiRequest(jsonObject, EtcConstants.currentKey + StringCrypt.decrypt(""), this, nonce, currentTimestamp);
        request.setInterfaceCode(replyTo(requestCode));
        request.executeJson();
    }

    /**
     * 请求提交验证码
     */
    private void submitPhoneNumber() {
        requestCode = 4;
        String nonce = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long currentTimestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());
        // Sends the trimmed contents of the SMS code field together with the cached phone number.
        hashMap.put(StringCrypt.decrypt(""), activityAppSdkScanVinBinding.etMinistryCenterInputSmsCode.getText().toString().trim());
        hashMap.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getPhoneNum());


        JSONObject jsonObject = new JSONObject(hashMap);
        ApiRequest request = new ApiRequest(jsonObject, EtcConstants.currentKey + StringCrypt.decrypt(""), this, nonce, currentTimestamp);
        request.setInterfaceCode(replyTo(requestCode));
        request.executeJson();
    }

    /**
     * 请求是否需要短信验证码
     */
    private void requestUserStatus() {
        requestCode = 3;
        String nonce = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();


        long currentTimestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> hashMap = new HashMap<>();
        // Sends the device id, vehicle number, user id and the current
        // sendMinistryCenterPhoneNumber, plus two fixed decrypted values.
        hashMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());

        hashMap.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getVehicleNo());
        hashMap.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getUserId());
        hashMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        hashMap.put(StringCrypt.decrypt(""), sendMinistryCenterPhoneNumber);
        hashMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        JSONObject jsonObject = new JSONObject(hashMap);
        ApiRequest apiRequest = new ApiRequest(jsonObject, EtcConstants.currentKey + StringCrypt.decrypt(""), this, nonce, currentTimestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();

    }


    public void checkLocationPermission() {
        // 如果传入宿主应用 PermissionHandler，优先使用宿主模型
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(
                    EtcSdkSettings.permission,
                    getString(R.string.permission_location_rationale_message),
                    this,
                    granted -> { if (granted) ensureLocationEnabled(); }
            );
            return;
        }

        // Used only when the host supplied no handler.
        requestPermissionWithUtils();
    }

    /**
     * 权限已授予后，确保位置服务已开启，再进行蓝牙扫描
     */
    private void ensureLocationEnabled() {
        // Once permission is granted, the scan starts only if location services are on. Otherwise
        // this call opens the location settings instead and returns without scanning.
        if (ActivityJumper.isLocationEnabled(this)) {
            checkBluetoothEnabled();
        } else {
            ActivityJumper.prepareLocationRequest();
            ActivityJumper.openLocationSettings(this);
        }
    }

    /**
     * 请求定位权限（使用 AndroidUtilCode，单独处理）
     */
    private void requestPermissionWithUtils() {
        PermissionUtils.permission(StringCrypt.decrypt(""))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // 权限已授予，继续后续逻辑
                        ensureLocationEnabled();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Only permanent denials lead to the settings dialog. A plain denial is
                        // silent, and a later search tap asks again.
                        if (!permissionsDeniedForever.isEmpty()) {
                            // 有权限被永久拒绝
                            AppSdkPermissionDialogUtils.showPermissionSettingsDialog(
                                    R.string.permission_location_denied_forever_message);
                        }
                    }
                })
                .rationale((activity, shouldRequest) ->
                        AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_location_rationale_message))
                .request();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver listens for six decrypted actions; mGattUpdateReceiver branches on them.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));

        intentFilter.addAction(StringCrypt.decrypt(""));
        // From API 33 (TIRAMISU) the receiver is registered as not exported, so only broadcasts
        // from this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGattUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGattUpdateReceiver, intentFilter);
        }
        Intent intent = new Intent(AppSdkScanVinActivity.this,
                BluetoothLeService_activation.class);
        // Binding delivers the service to mServiceConnection, and onDestroy unbinds it. Scanning
        // code dereferences mBluetoothLeService, which stays null until onServiceConnected runs.
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE);

    }

    /**
     * 请求登录状态
     */
    private void requestLoginStatus() {
        requestCode = 2;
        String nonce = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long currentTimestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> hashMap = new HashMap<>();
        // Sends only the phone number currently held in sendMinistryCenterPhoneNumber.
        hashMap.put(StringCrypt.decrypt(""), sendMinistryCenterPhoneNumber);
        JSONObject jsonObject = new JSONObject(hashMap);
        ApiRequest apiRequest = new ApiRequest(jsonObject, EtcConstants.currentKey + StringCrypt.decrypt(""), this, nonce, currentTimestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The try keeps any failure while unregistering or calling the service from escaping
        // onPause; the failure is only printed.
        try {
            unregisterReceiver(mGattUpdateReceiver);

            if (mBluetoothLeService != null) {
                // Called only when the service has connected, since onServiceDisconnected clears
                // it to null.
                mBluetoothLeService.startScan2();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the scan countdown so no tick runs against the destroyed views.
        cancelCountDown();
        unbindService(mServiceConnection);
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Nulling the field lets later cancelCountDown calls and the confirm-phone dialog's
            // null check skip a timer that has already stopped.
            countDownTimer = null;
        }
    }

    private void checkBluetoothEnabled() {
        // Looks up the BluetoothManager by a decrypted service name.
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(StringCrypt.decrypt(""));
        mBluetoothAdapter = bluetoothManager.getAdapter();

        // A disabled adapter leads to the enable dialog and no scan. An enabled one starts the
        // search and countdown at once.
        if (!mBluetoothAdapter.isEnabled()) {
            // 蓝牙未启用，提示启用蓝牙
            showEnableBluetoothDialog();

        } else {
            // 蓝牙已启用，执行蓝牙搜索操作
            startBluetoothSearch();
        }
    }

    private void showEnableBluetoothDialog() {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setTitleText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setMessageText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setSingleButtonVisible(false);
        // The yes button starts an activity for a decrypted intent action, then closes the dialog.
        // The search does not resume by itself, so the user taps search again.
        appSdkEtcCustomAlertDialogCopy.setYesButton(StringCrypt.decrypt(""), () -> {
            Intent enableBtIntent = new Intent(StringCrypt.decrypt(""));
            startActivity(enableBtIntent);
            appSdkEtcCustomAlertDialogCopy.dismiss();
        });
        appSdkEtcCustomAlertDialogCopy.show();

    }

    private void startBluetoothSearch() {
        // 在新线程中执行蓝牙搜索操作
        startCountDown();
        // The countdown starts on the calling thread. The scan begins on a worker thread one
        // second later, so the 30-second window includes that second.
        new Thread(() -> {
            try {
                Thread.sleep(1000);
                try {
                    mBluetoothLeService.startLeScan(true);
                } catch (Exception e) {

                    e.printStackTrace();
                    // A scan start failure is printed and reported to the user from the worker
                    // thread. The countdown keeps running and still reaches its 20-second check.
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), AppSdkScanVinActivity.this);
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    private CountDownTimer countDownTimer;

    private void startCountDown() {
        // Thirty seconds with one-second ticks. While it runs, each tick disables the search
        // button and shows the remaining seconds.
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 每秒更新按钮文本显示倒计时
                int secondsUntilFinished = (int) (millisUntilFinished / 1000);
                // The device check runs on the tick whose remaining time truncates to 20, about
                // ten seconds into the scan.
                if (secondsUntilFinished == 20) {
                    System.out.println(mBluetoothLeService.scannedDevices);
                    ArrayList<BluetoothDevice> device = mBluetoothLeService.scannedDevices;
                    // No device found: call startScan2, show an alert, restore the button and
                    // cancel the countdown.
                    if (0 == device.size()) {
                        mBluetoothLeService.startScan2();
                        showAlertDialog(StringCrypt.decrypt(""));
                        activityAppSdkScanVinBinding.tvSearchEtcDevices.setText(StringCrypt.decrypt(""));
                        activityAppSdkScanVinBinding.tvSearchEtcDevices.setOnClickListener(AppSdkScanVinActivity.this);
                        cancelCountDown();
                        return;
                    } else if (device.size() > 1) {
                        mBluetoothLeService.startScan2();
                        showAlertDialog(StringCrypt.decrypt(""));
                        activityAppSdkScanVinBinding.tvSearchEtcDevices.setText(StringCrypt.decrypt(""));
                        activityAppSdkScanVinBinding.tvSearchEtcDevices.setOnClickListener(AppSdkScanVinActivity.this);
                        cancelCountDown();
                        return;
                    } else if (device.size() == 1) {
                        device.size();
                        searchName = device.get(0).getName();
                        String searchaddress = device.get(0).getAddress();
                        boolean containsKeyword = false;
                        for (String keyword : StringCrypt.decrypt("").split(StringCrypt.decrypt(""))) {
                            if (searchName.contains(keyword)) {
                                containsKeyword = true;
                                break;
                            }
                        }

                        // startScan2 is called on each branch of the check before the code acts on
                        // the result.
                        mBluetoothLeService.startScan2();

                        if (containsKeyword) {
                            // On a match only the connection starts. The countdown keeps ticking
                            // until a broadcast cancels it or it reaches onFinish.
                            mBluetoothLeService.connect(searchaddress);
                        } else {
                            showAlertDialog(StringCrypt.decrypt(""));
                            activityAppSdkScanVinBinding.tvSearchEtcDevices.setText(StringCrypt.decrypt(""));
                            activityAppSdkScanVinBinding.tvSearchEtcDevices.setOnClickListener(AppSdkScanVinActivity.this);
                            cancelCountDown();
                            return;
                        }
                    }

                }

                // On a matched device the 20-second check falls through to here, so the button
                // stays disabled and keeps showing the remaining seconds.
                activityAppSdkScanVinBinding.tvSearchEtcDevices.setOnClickListener(null);
                activityAppSdkScanVinBinding.tvSearchEtcDevices.setText(StringCrypt.decrypt("") + secondsUntilFinished + StringCrypt.decrypt(""));
            }

            @Override
            public void onFinish() {
                // 倒计时结束时恢复按钮点击功能和文本显示
                mBluetoothLeService.requestMtu();
                showAlertDialog(StringCrypt.decrypt(""));
                activityAppSdkScanVinBinding.tvSearchEtcDevices.setText(StringCrypt.decrypt(""));
                activityAppSdkScanVinBinding.tvSearchEtcDevices.setOnClickListener(AppSdkScanVinActivity.this);
            }
        };
        countDownTimer.start();
    }


    private BluetoothLeService_activation mBluetoothLeService;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // Connection messages are logged through DebugLogger with decrypted tags.
            DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            mBluetoothLeService = ((BluetoothLeService_activation.LocalBinder) service)
                    .getService();

            // A failed initialize is only logged; the service reference is kept.
            if (!mBluetoothLeService.initialize()) {
                DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Cleared so onPause skips its service call; other paths dereference it without a
            // check.
            mBluetoothLeService = null;
        }
    };
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                // keyValue is read before branching, so every action sees the same string-array
                // extra, which may be absent.
                String[] keyValue = intent.getStringArrayExtra(StringCrypt.decrypt(""));
                String action = intent.getAction();
                if (action.equals(StringCrypt.decrypt(""))) {
                    // For the first action, an int extra (default 0) equal to STATE_OFF re-runs
                    // checkBluetoothEnabled, which shows the enable dialog.
                    int state = intent.getIntExtra(StringCrypt.decrypt(""), 0);
                    if (state == BluetoothAdapter.STATE_OFF) {
                        checkBluetoothEnabled();
                    }
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), keyValue[0]);
                    // This action stops the countdown, shows keyValue[0] as a message and restores
                    // the search button.
                    cancelCountDown();
                    MessageHelper.getInstance().showMessage(keyValue[0], AppSdkScanVinActivity.this);
                    activityAppSdkScanVinBinding.tvSearchEtcDevices.setText(StringCrypt.decrypt(""));
                    activityAppSdkScanVinBinding.tvSearchEtcDevices.setOnClickListener(AppSdkScanVinActivity.this);
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    // On this action the service is told to start activation; its outcome arrives
                    // later as the final action.
                    mBluetoothLeService.startActivation();//开始激活
                } else if (StringCrypt.decrypt("").equals(action)) {
                    // The countdown is cancelled before the payload is validated, so every outcome
                    // below ends the timed search.
                    cancelCountDown();
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt("") + Arrays.toString(keyValue));
                    // When the first element equals a decrypted constant, the reply is ignored and
                    // the button keeps its countdown text.
                    if (StringCrypt.decrypt("").equals(keyValue[0])) {
                        return;
                    }
                    // A usable reply needs at least two non-empty elements, and the second must
                    // hold at least four characters for the substring below.
                    if (null == keyValue || keyValue.length < 2 || TextUtils.isEmpty(keyValue[0]) || TextUtils.isEmpty(keyValue[1]) || keyValue[1].length() < 4) {
                        MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), AppSdkScanVinActivity.this);
                        activityAppSdkScanVinBinding.tvSearchEtcDevices.setText(StringCrypt.decrypt(""));
                        activityAppSdkScanVinBinding.tvSearchEtcDevices.setOnClickListener(AppSdkScanVinActivity.this);
                        return;
                    }
                    success = true;
                    obuId = keyValue[0];
                    // For example, a keyValue[1] of "ABCD1234" gives "ABCD".
                    carBrand = keyValue[1].substring(0, 4);
                    // Caches one of two decrypted values, chosen by whether a third element exists
                    // and equals a decrypted constant.
                    EtcSdkSettings.putCachedValueD(keyValue.length > 2 && StringCrypt.decrypt("").equals(keyValue[2]) ? StringCrypt.decrypt("") : StringCrypt.decrypt(""));
                    activityAppSdkScanVinBinding.tvSearchEtcDevices.setText(StringCrypt.decrypt(""));
                    activityAppSdkScanVinBinding.tvSearchEtcDevices.setOnClickListener(AppSdkScanVinActivity.this);
                    activityAppSdkScanVinBinding.etInputEtcDevicesNumber.setText(searchName);
                    // The cached setting chooses the next server step: the user-status check (code
                    // 3) or the vehicle binding request (code 6).
                    if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedTextP())) {
                        requestUserStatus();
                    } else {
                        requestVehicleBinding();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void showAlertDialog(String info) {

        // A generic alert whose two buttons both only close the dialog; the message colour comes
        // from a decrypted colour string.
        AppSdkEtcCustomAlertDialogCopy customAlertDialog = new AppSdkEtcCustomAlertDialogCopy(AppSdkScanVinActivity.this);
        customAlertDialog.setMessageText(info);
        customAlertDialog.setTitleText(StringCrypt.decrypt(""));
        customAlertDialog.setMessageColor(Color.parseColor(StringCrypt.decrypt("")));

        customAlertDialog.setYesButton(StringCrypt.decrypt(""), () -> {
            customAlertDialog.dismiss();
        });
        customAlertDialog.setNoButton(StringCrypt.decrypt(""), () -> {
            customAlertDialog.dismiss();
        });
        customAlertDialog.show();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged reacts; the other two TextWatcher callbacks are empty.
        updateSubmitButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 更新提交按钮的状态
     */
    private void updateSubmitButton() {
        // The phone layout becomes visible only after a matching code-2 reply. From then on Next
        // also needs a non-empty trimmed SMS code. Before that, obuId alone decides.
        if (activityAppSdkScanVinBinding.llMinistryCenterPhoneNumber.getVisibility() == View.VISIBLE) {
            String trim = activityAppSdkScanVinBinding.etMinistryCenterInputSmsCode.getText().toString().trim();
            activityAppSdkScanVinBinding.etclibraryBtnNext.setEnabled(!TextUtils.isEmpty(obuId) && !TextUtils.isEmpty(trim));
        } else {
            activityAppSdkScanVinBinding.etclibraryBtnNext.setEnabled(!TextUtils.isEmpty(obuId));
        }

    }

    /*响应按发出它的请求类型处理：另一个请求在它返回前改写了 requestCode 也不会错*/
    private StringCallback replyTo(int code) {
        // The closure captures code when the request is sent. For example, requestUserStatus
        // passes 3; if requestLoginStatus then sets the field to 2 before that reply arrives, the
        // reply still restores 3 and onMessage runs case 3.
        return new StringCallback() {
            @Override
            public void onMessage(String message) {
                requestCode = code;
                AppSdkScanVinActivity.this.onMessage(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                // Errors are routed with the same restored code, so the activity's onError sees
                // the code of the request that failed.
                AppSdkScanVinActivity.this.onError(errorCode, message);
            }
        };
    }

    @Override
    public void onRequestFailed(int resultCode, String message) {
        // Failures only show the message; no state or button is reset.
        MessageHelper.getInstance().showMessage(message, this);
    }

    @Override
    public void onMessage(String message) {
        // Relies on requestCode having just been restored by the replyTo wrapper for this reply.
        switch (requestCode) {
            case 2:
                //登录状态
                isLoginMinistryCenter = message;
                // Only a reply equal to the constant reveals the phone layout with the masked
                // number. updateSubmitButton then runs in either case.
                if (StringCrypt.decrypt("").equals(isLoginMinistryCenter)) {
                    activityAppSdkScanVinBinding.llMinistryCenterPhoneNumber.setVisibility(View.VISIBLE);
                    activityAppSdkScanVinBinding.tvMinistryCenterPhoneNumber.setText(ClientInfoUtils.maskPhone(sendMinistryCenterPhoneNumber));
                }
                updateSubmitButton();
                break;
            case 3:
                appSdkIsNewUserEntity = GsonUtils.fromJson(message, UserRegisterResult.class);
                String pn = appSdkIsNewUserEntity.getPhoneNum();
                // Success 1 moves on to the login-status check. Success 2 first asks the user to
                // confirm the number the server returned. Any other value leaves the screen
                // waiting.
                switch (appSdkIsNewUserEntity.getSuccess()) {
                    case 1:
                        requestLoginStatus();
                        break;
                    case 2:
                        showConfirmPhoneDialog(ClientInfoUtils.maskPhone(pn), pn);
                        break;
                }
                break;

            // A verified SMS code opens the next screen with the same two extras the direct Next
            // path uses.
            case 4:
                //手机验证码
                startActivity(new Intent(AppSdkScanVinActivity.this, AppSdkImproveVehicleInformationActivity.class)
                        .putExtra(StringCrypt.decrypt(""), carBrand)
                        .putExtra(StringCrypt.decrypt(""), obuId));
                break;
            // The 60-second SMS countdown starts only once the server has accepted the request.
            case 5:
                //获取验证码
                timeCountDown.start();
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                break;
            // After the binding reply, Next is re-evaluated; with obuId now set and the phone
            // layout still hidden, it becomes enabled.
            case 6:

                //根据vin码相关性
                updateSubmitButton();
                break;
        }
    }

    /**
     * 根据vin码相关性
     */
    private void requestVehicleBinding() {
        requestCode = 6;
        String nonce = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();

        long currentTimestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> hashMap = new HashMap<>();

        // Two fields are sent as empty strings, with the cached setting, carBrand and obuId after
        // them.
        hashMap.put(StringCrypt.decrypt(""), "");
        hashMap.put(StringCrypt.decrypt(""), "");

        hashMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());
        hashMap.put(StringCrypt.decrypt(""), carBrand);
        hashMap.put(StringCrypt.decrypt(""), obuId);

        JSONObject jsonObject = new JSONObject(hashMap);
        ApiRequest apiRequest = new ApiRequest(jsonObject, EtcConstants.currentKey + StringCrypt.decrypt(""), this, nonce, currentTimestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    private void showConfirmPhoneDialog(String authPhoneNum, String pn) {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(AppSdkScanVinActivity.this);
        appSdkEtcCustomAlertDialogCopy.setTitleText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setTitleVisible(false);
        // Touching outside cannot close the dialog, so the user must choose one of the two
        // buttons.
        appSdkEtcCustomAlertDialogCopy.setCanceledOnTouchOutside(false);
        appSdkEtcCustomAlertDialogCopy.setMessageText(StringCrypt.decrypt("") + authPhoneNum + StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setNoButton(StringCrypt.decrypt(""), () -> {
            appSdkEtcCustomAlertDialogCopy.dismiss();
            if (countDownTimer != null) {
                countDownTimer.cancel();
                // Calling onFinish after cancel restores the search button at once and shows the
                // end-of-search alert. This happens only while the countdown field is still set.
                countDownTimer.onFinish();
            }
        });
        appSdkEtcCustomAlertDialogCopy.setYesButton(StringCrypt.decrypt(""), () -> {
            // The masked number is shown on the SMS button, while the unmasked pn becomes the
            // number later requests send.
            activityAppSdkScanVinBinding.tvMinistryCenterGetSmsCode.setText(authPhoneNum);
            sendMinistryCenterPhoneNumber = pn;
            // The login-status request follows only when the cached setting equals the constant;
            // otherwise accepting just stores the number.
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedTextP())) {
                requestLoginStatus();
            }
            appSdkEtcCustomAlertDialogCopy.dismiss();

        });

        appSdkEtcCustomAlertDialogCopy.show();
    }

}
