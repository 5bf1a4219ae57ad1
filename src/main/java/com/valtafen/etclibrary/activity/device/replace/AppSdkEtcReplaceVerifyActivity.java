/*
 * Runs the step that checks a vehicle's binding before its ETC device is replaced. The user enters
 * a VIN and gets an SMS code, and if the vehicle is not yet activated, the user also scans for one
 * OBU over BLE through the bound BluetoothLeService_activation, which reports back through
 * broadcasts. The next button sends a chain of network requests: verify (4), then either OBU
 * activation (5) and replace verify (2), or a certificate request (6) or a direct jump to
 * AppSdkEtcReplaceActivity. The shared requestCode field picks the branch in onMessage, and
 * replyTo restores it for each reply. The receiver is registered in onResume and unregistered in
 * onPause; the service is bound in onResume and unbound in onDestroy.
 */
package com.valtafen.etclibrary.activity.device.replace;

import android.app.Activity;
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
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.EtcReplaceVerifyMainBinding;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.ErrorEvent;
import com.valtafen.etclibrary.entity.LicenceInfo;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.utils.ActivityJumper;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.utils.CountDownButtonTimer;
import com.valtafen.etclibrary.utils.DebugLogger;
import com.valtafen.etclibrary.utils.EventTracker;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.RecordManager;
import com.valtafen.etclibrary.utils.RsaKeyUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.security.KeyPair;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 重新绑定-校验车辆绑定信息
 */
public class AppSdkEtcReplaceVerifyActivity extends AppSdkBaseActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, StringCallback {
    /**
     * View binding created in onCreate; all view access goes through it, so it must exist before
     * initTitleBar and initViews run.
     */
    private EtcReplaceVerifyMainBinding activityAppSdkEtcReplaceVerifyMainBinding;
    /**
     * SMS button countdown, built in initViews with 60 s in total and a 1 s step; requestSmsCode
     * starts it.
     */
    private CountDownButtonTimer timeCountDown;//获取验证码60秒
    /**
     * Selects the onMessage branch: 1 SMS code, 4 verify, 5 OBU activation, 2 replace verify, 6
     * certificate. Each submit method sets it before sending, and replyTo writes it back when the
     * reply arrives.
     */
    private int requestCode;
    /**
     * Chosen in initViews from the cached user info; it is sent in the SMS and verify requests and
     * is shown masked.
     */
    private String phoneNumber;//手机号码
    /**
     * updateButtonState applies qihei while the VIN field is empty and vw once it holds text.
     */
    private Typeface qihei;
    private Typeface vw;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Name of the single device found at the 20-second scan check; it is shown in deviceNameText
     * only after the service broadcasts valid OBU data.
     */
    private String searchName;
    /**
     * Filled in asynchronously by mServiceConnection and cleared to null when the service
     * disconnects.
     */
    private BluetoothLeService_activation mBluetoothLeService;
    /**
     * True when the current vehicle's activation status equals a fixed decrypted value; it hides
     * the device search area and picks the branch taken in onMessage case 4.
     */
    private boolean isObuActivation;//绑定状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkEtcReplaceVerifyMainBinding = EtcReplaceVerifyMainBinding.inflate(LayoutInflater.from(this));
        View view = activityAppSdkEtcReplaceVerifyMainBinding.getRootView();
        setContentView(view);
        initTitleBar();
        initViews();

        // The fonts are loaded after initViews, which is fine because only updateButtonState reads
        // them, and it runs on text changes or OBU data.
        qihei = AppSdkEtcFontsUtils.getInstance().getQihei60sTypeface();
        vw = AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface();
        // Builds a record that carries the current vehicle name and id and saves it through
        // RecordManager before the page is used.
        ErrorEvent event = new ErrorEvent(
                StringCrypt.decrypt(""),
                StringCrypt.decrypt(""),
                "",
                "",
                AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(),
                "",
                AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(),
                "","",""
        );
        RecordManager.getInstance().saveRecord(event);

        // 上报事件
        EventTracker.track(StringCrypt.decrypt(""));

        // Reads the vehicle at EtcSdkSettings.currentVehicleIndex, the same index that the request
        // builders use later.
        isObuActivation = StringCrypt.decrypt("").equals(AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getActivationStatus());
        // An activated vehicle needs no OBU scan, so with the search area gone the next button
        // depends only on the VIN.
        if (isObuActivation) {
            activityAppSdkEtcReplaceVerifyMainBinding.searchDevicesLayout.setVisibility(View.GONE);
        } else {
            activityAppSdkEtcReplaceVerifyMainBinding.searchDevicesLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 注册蓝牙状态广播接收器
        final IntentFilter intentFilter = new IntentFilter();
        // Six actions, each one matched by string in mGattUpdateReceiver; the first is handled as
        // the adapter-state change and the rest as service events.
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));

        // From API 33 the receiver is registered as not exported, so only the app itself and the
        // system can deliver to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGattUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGattUpdateReceiver, intentFilter);
        }

        // 启动蓝牙服务
        Intent gattServiceIntent = new Intent(this, BluetoothLeService_activation.class);
        // The binding completes asynchronously, so mBluetoothLeService is set only once
        // onServiceConnected runs, not straight after this call.
        bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        // connectionPaused is set in onPause when a scan countdown was running. Resuming starts
        // the scan again, which begins a new 30-second countdown rather than continuing the old
        // one.
        if (connectionPaused) {
            connectionPaused = false;
            startBleScan();
        }

    }

    /**
     * True while the system enable-Bluetooth screen is in front, so that onPause leaves the scan
     * and countdown running.
     */
    private boolean isDialogCausePause;
    /**
     * Remembers that onPause cut off a running scan countdown, so onResume can restart the scan.
     */
    private boolean connectionPaused;

    // 扫描ETC蓝牙设备
    private void checkBluetoothState() {
        // Gets the system BluetoothManager and its adapter, which is stored in mBluetoothAdapter.
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(StringCrypt.decrypt(""));
        // 获取BluetoothAdapter
        mBluetoothAdapter = bluetoothManager.getAdapter();

        // If the adapter is off, the user is asked to enable it and the scan waits for
        // onActivityResult; if it is on, scanning starts at once.
        if (!mBluetoothAdapter.isEnabled()) {
            // 弹出对话框让用户启用蓝牙
            showEnableBluetoothDialog();
        } else {
            //蓝牙开启
            startBleScan();
        }
    }

    private void showEnableBluetoothDialog() {
        // The dialog cannot be dismissed by touching outside it, so the user must press its only
        // button to go on.
        AppSdkEtcCustomAlertDialogCopy alertDialog = new AppSdkEtcCustomAlertDialogCopy(AppSdkEtcReplaceVerifyActivity.this);
        alertDialog.setTitleText(StringCrypt.decrypt(""));
        alertDialog.setMessageText(StringCrypt.decrypt(""));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setYesButton(StringCrypt.decrypt(""), () -> {
            Intent enableBtIntent = new Intent(StringCrypt.decrypt(""));
            // Launches the system request with code 777 and sets isDialogCausePause, so the pause
            // that follows is not treated as the user leaving the page.
            startActivityForResult(enableBtIntent, BLUETOOTH_REQUEST_CODE_ENABLE);
            isDialogCausePause = true;
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

    /**
     * Request code for the enable-Bluetooth screen, checked in onActivityResult.
     */
    private final int BLUETOOTH_REQUEST_CODE_ENABLE = 777;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 777 is handled here; any other code goes to super only.
        if (requestCode == BLUETOOTH_REQUEST_CODE_ENABLE) {
            // RESULT_OK clears the pause flag and starts scanning, while any other result, such as
            // the user declining, closes this activity.
            if (resultCode == Activity.RESULT_OK) {
                isDialogCausePause = false;
                // 用户已启用蓝牙
                startBleScan();
            }
            else {
                finish();
            }
        }
    }

    /**
     * The countdown starts on the main thread at once, then a worker thread waits 1 s before
     * asking the service to scan. If that call throws, a message is shown instead.
     */
    private void startBleScan() {
        startScanCountDown();
        new Thread(() -> {
            try {
                Thread.sleep(1000);// 线程暂停1秒，单位毫秒
                try {
                    mBluetoothLeService.startLeScan(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), AppSdkEtcReplaceVerifyActivity.this);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    private CountDownTimer countDownTimer;
    private String obuNumber;
    private String carBrand;

    private void startScanCountDown() {
        // 30000 ms in total with a 1000 ms tick. The displayed seconds come from integer division,
        // so 20400 ms left gives 20, which triggers the device check about ten seconds into the
        // scan.
        countDownTimer = new CountDownTimer(30000, 1000) {
            // 每秒钟回调一次
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                if (seconds == 20) {
                    // The service owns this list of devices found so far; it is read only once, at
                    // the 20-second tick.
                    ArrayList<BluetoothDevice> scannedDevices = mBluetoothLeService.scannedDevices;
                    // No device found: calls startScan2 on the service, as each outcome of this
                    // check does, shows an error, makes the search text clickable again for a
                    // retry and stops the countdown.
                    if (scannedDevices.size() == 0) {
                        mBluetoothLeService.startScan2();
                        showErrorDialog(StringCrypt.decrypt(""));
                        activityAppSdkEtcReplaceVerifyMainBinding.searchDevicesText.setText(StringCrypt.decrypt(""));
                        activityAppSdkEtcReplaceVerifyMainBinding.searchDevicesText.setOnClickListener(AppSdkEtcReplaceVerifyActivity.this);
                        cancelCountDown();
                        return;
                    } else if (scannedDevices.size() > 1) {
                        mBluetoothLeService.startScan2();
                        showErrorDialog(StringCrypt.decrypt(""));
                        activityAppSdkEtcReplaceVerifyMainBinding.searchDevicesText.setText(StringCrypt.decrypt(""));
                        activityAppSdkEtcReplaceVerifyMainBinding.searchDevicesText.setOnClickListener(AppSdkEtcReplaceVerifyActivity.this);
                        cancelCountDown();
                        return;
                    }

                    // From here the list has exactly one entry, so index 0 is that device.
                    searchName = scannedDevices.get(0).getName();
                    String address = scannedDevices.get(0).getAddress();
                    // 设备名称须包含其中一个关键字
                    boolean isObuBleName = false;
                    // The keyword list is a decrypted string split on a decrypted separator; the
                    // device name only has to contain one keyword, and the first hit ends the
                    // loop.
                    for (String keyword : StringCrypt.decrypt("").split(StringCrypt.decrypt(""))) {
                        if (searchName.contains(keyword)) {
                            isObuBleName = true;
                            break;
                        }
                    }

                    // startScan2 is called before the name check, so it runs whether or not the
                    // device is then connected.
                    mBluetoothLeService.startScan2();

                    if (!isObuBleName) {
                        // 弹出对话框提醒
                        showErrorDialog(StringCrypt.decrypt(""));
                        activityAppSdkEtcReplaceVerifyMainBinding.searchDevicesText.setText(StringCrypt.decrypt(""));
                        activityAppSdkEtcReplaceVerifyMainBinding.searchDevicesText.setOnClickListener(AppSdkEtcReplaceVerifyActivity.this);
                        cancelCountDown();
                        return;
                    } else {
                        // 连接该设备
                        mBluetoothLeService.connect(address);
                    }
                }

                // On every tick that does not return early, the text shows the seconds left and
                // clicks are disabled, so a second scan cannot start during the countdown.
                activityAppSdkEtcReplaceVerifyMainBinding.searchDevicesText.setOnClickListener(null);
                activityAppSdkEtcReplaceVerifyMainBinding.searchDevicesText.setText(StringCrypt.decrypt("") + (seconds) + StringCrypt.decrypt(""));
            }

            // 倒计时完成后回调
            @Override
            public void onFinish() {
                // Reached only when 30 s pass without cancelCountDown, meaning the service sent no
                // result broadcast in time; calls requestMtu, reports the error and lets the user
                // search again.
                mBluetoothLeService.requestMtu();
                showErrorDialog(StringCrypt.decrypt(""));
                activityAppSdkEtcReplaceVerifyMainBinding.searchDevicesText.setText(StringCrypt.decrypt(""));
                activityAppSdkEtcReplaceVerifyMainBinding.searchDevicesText.setOnClickListener(AppSdkEtcReplaceVerifyActivity.this);

            }
        }.start();
    }

    /**
     * Both buttons only dismiss the dialog; the title colour comes from a decrypted string parsed
     * by Color.parseColor.
     */
    private void showErrorDialog(String searchYhContent) {
        AppSdkEtcCustomAlertDialogCopy alertDialog = new AppSdkEtcCustomAlertDialogCopy(AppSdkEtcReplaceVerifyActivity.this);
        alertDialog.setMessageText(searchYhContent);
        alertDialog.setTitleText(StringCrypt.decrypt(""));
        String colorString = StringCrypt.decrypt("");
        alertDialog.setTitleTextColor(Color.parseColor(colorString));
        alertDialog.setYesButton(StringCrypt.decrypt(""), alertDialog::dismiss);
        alertDialog.setNoButton(StringCrypt.decrypt(""), () -> {
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

    private void initTitleBar() {
        // The cast requires topBar to sit inside a LinearLayout. The bar is moved down by the
        // status bar height so it does not sit under the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkEtcReplaceVerifyMainBinding.topBar.getLayoutParams();
        int statusBarHeight = BarUtils.getStatusBarHeight();
        layoutParams.topMargin = statusBarHeight;
        activityAppSdkEtcReplaceVerifyMainBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkEtcReplaceVerifyMainBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkEtcReplaceVerifyMainBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // The back button is routed to onViewClick through this activity's click listener.
        activityAppSdkEtcReplaceVerifyMainBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    private void initViews() {
        AppSdkUserInfoFullEntity userInfo = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo();
        // Users who passed the real-name check use their ETC phone number; everyone else uses the
        // account mobile.
        if (userInfo.getRealCheck()) {
            this.phoneNumber = userInfo.getEtcPhoneNum();
        }else {
            this.phoneNumber = userInfo.getMobile();
        }
        activityAppSdkEtcReplaceVerifyMainBinding.nextButton.setOnClickListener(this);
        activityAppSdkEtcReplaceVerifyMainBinding.ownerPhoneText.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        activityAppSdkEtcReplaceVerifyMainBinding.ownerPhoneText.setText(ClientInfoUtils.maskPhone(phoneNumber));
        activityAppSdkEtcReplaceVerifyMainBinding.getSmsCodeText.setOnClickListener(this);
        activityAppSdkEtcReplaceVerifyMainBinding.vinInput.addTextChangedListener(this);
        activityAppSdkEtcReplaceVerifyMainBinding.vinInput.setOnFocusChangeListener(this);
        activityAppSdkEtcReplaceVerifyMainBinding.searchDevicesText.setOnClickListener(this);
        // 60 × 1000 ms in total with a 1000 ms step, bound to the SMS text view and to this
        // activity.
        timeCountDown = new CountDownButtonTimer(60 * 1000, 1000, activityAppSdkEtcReplaceVerifyMainBinding.getSmsCodeText, this);
        //输入框的提示语
        AppSdkUiUtils.setHintWithSize(activityAppSdkEtcReplaceVerifyMainBinding.vinInput, StringCrypt.decrypt(""), 14);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registerReceiver call in onResume, so no broadcasts reach this page while
        // it is paused.
        unregisterReceiver(mGattUpdateReceiver);
        // When the pause comes from the enable-Bluetooth screen, nothing is stopped, so the flow
        // continues when onActivityResult fires.
        if (!isDialogCausePause) {
            if (mBluetoothLeService != null) {
                mBluetoothLeService.startScan2();
            }
            // Records whether a countdown was live before clearing it; for example, pausing at 25
            // s left makes onResume restart the scan.
            connectionPaused = countDownTimer != null;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining or losing focus on the VIN field hides the error text and recolours its
        // underline, so a new edit starts without the error state.
        if (view.getId() == R.id.etclibrary_edt_vin) {
            activityAppSdkEtcReplaceVerifyMainBinding.vinErrorText.setVisibility(View.INVISIBLE);
            activityAppSdkEtcReplaceVerifyMainBinding.vinLine.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
        }

    }

    private void requestSmsCode() {
        // The button countdown starts before the request is sent and runs whatever the server
        // replies.
        timeCountDown.start();
        requestCode = 1;
        // A random UUID with separators removed and the current time in seconds are passed with
        // each request to ApiRequest.
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long time = TimeUtils.getNowMills() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), phoneNumber);
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());
        // The endpoint is EtcConstants.currentKey plus a decrypted path, and the reply is routed
        // back through replyTo(1).
        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), EtcConstants.currentKey + StringCrypt.decrypt(""), this, uuid, time);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭BluetoothLeService_activation服务
        unbindService(mServiceConnection);
        // Cancelling here stops onTick from calling into the service after it has been unbound.
        cancelCountDown();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    @Override
    public void onViewClick(View v) {
        // Both the title-bar back button and the page back button just close the activity.
        if (v.getId() == R.id.leftButton || v.getId() == R.id.etclibrary_btn_back) {
            this.finish();
        } else if (v.getId() == R.id.etclibrary_btn_next) {
            // Clearing focus first runs onFocusChange, which hides any old error; the regex check
            // below can then show the error again.
            activityAppSdkEtcReplaceVerifyMainBinding.vinInput.clearFocus();
            String vin = activityAppSdkEtcReplaceVerifyMainBinding.vinInput.getText().toString();
            // RegexUtils.isMatch requires the whole VIN to match the decrypted pattern; a failure
            // marks the field and sends no request.
            if (!RegexUtils.isMatch(StringCrypt.decrypt(""), vin)) {
                activityAppSdkEtcReplaceVerifyMainBinding.vinErrorText.setVisibility(View.VISIBLE);
                activityAppSdkEtcReplaceVerifyMainBinding.vinLine.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                return;
            }
            // Starts the request chain with the verify call (requestCode 4).
            submitVerifyCode();

        } else if (v.getId() == R.id.tv_register_etc_get_sms_code) {
            requestSmsCode();

        } else if (v.getId() == R.id.tv_search_etc_devices) {
            // Hides the keyboard, then runs permission, location and Bluetooth checks in that
            // order before any scan.
            KeyboardUtils.hideSoftInput(AppSdkEtcReplaceVerifyActivity.this);
            checkLocationPermission();
        }
    }

    public void checkLocationPermission() {
        // A permission handler supplied by the host app takes priority. It receives
        // EtcSdkSettings.unusedKeysB and the rationale text, and the flow continues only if
        // permission is granted.
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(
                    EtcSdkSettings.unusedKeysB,
                    getString(R.string.permission_location_rationale_message),
                    this,
                    isGranted -> {
                        if (isGranted) checkLocationEnabled();
                    });
        } else {
            // Without a host handler, the library's PermissionUtils asks for the permission
            // directly.
            requestLocationPermission();
        }
    }

    // 检查定位是否打开
    private void checkLocationEnabled() {
        // If location services are off, the settings screen opens and the chain stops; the user
        // must tap search again after coming back.
        if (ActivityJumper.isLocationEnabled(this)) {
            checkBluetoothState();
        } else {
            ActivityJumper.getInstance();
            ActivityJumper.openLocationSettings(this);
        }
    }

    // 请求定位权限
    private void requestLocationPermission() {
        PermissionUtils.permission(StringCrypt.decrypt("")).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                checkLocationEnabled();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // Only a permanent denial leads to the settings dialog; an ordinary denial ends
                // the flow with no message.
                if (permissionsDeniedForever.size() != 0) {
                    AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_location_denied_forever_message);
                }
            }

        }).rationale((activity, shouldRequest) -> {
            // The rationale dialog receives shouldRequest, so the user's choice there decides
            // whether the system prompt appears.
            AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_location_rationale_message);
        }).request();
    }

    private void submitVerifyCode() {
        // Sends the vehicle id, phone, typed VIN, a fixed value, the device id and the scanned OBU
        // number and brand; obuNumber and carBrand are set only by the OBU data broadcast.
        requestCode = 4;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long time = TimeUtils.getNowMills() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleId());
        params.put(StringCrypt.decrypt(""), phoneNumber);
        params.put(StringCrypt.decrypt(""), activityAppSdkEtcReplaceVerifyMainBinding.vinInput.getText().toString());
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        params.put(StringCrypt.decrypt(""), obuNumber);
        params.put(StringCrypt.decrypt(""), carBrand);

        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), EtcConstants.currentKey + StringCrypt.decrypt(""), this, uuid, time);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    /*响应按发出它的请求类型处理：另一个请求在它返回前改写了 requestCode 也不会错*/
    private StringCallback replyTo(int code) {
        return new StringCallback() {
            @Override
            public void onMessage(String message) {
                // Restoring the code before delegating keeps each reply on its own branch: if an
                // SMS request (1) is pending and verify sets requestCode to 4, the SMS reply still
                // sets it back to 1 first.
                requestCode = code;
                AppSdkEtcReplaceVerifyActivity.this.onMessage(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                AppSdkEtcReplaceVerifyActivity.this.onError(errorCode, message);
            }
        };
    }

    @Override
    public void onRequestFailed(int resultNum, String msg) {
        // A failed request only shows the server message, and requestCode stays as it was.
        MessageHelper.getInstance().showMessage(msg, AppSdkEtcReplaceVerifyActivity.this);
    }


    /**
     * Set by submitActivationRequest; case 6 stores its private key once the certificate reply
     * arrives.
     */
    private KeyPair keyPair;
    /**
     * Read in case 4 before the expiry check and saved to preferences in case 6.
     */
    private String etcUid;
    private String mobile;

    @Override
    public void onMessage(String message) {
        // Chains requests: 4 leads to 5, then 2, then the result screen when the vehicle is not
        // activated, or to 6 or straight to AppSdkEtcReplaceActivity when it is.
        switch (requestCode) {
            case 1:
                //获取验证码成功
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                break;

            case 2:
                // Opens the result screen with a boolean extra set to true and finishes this page,
                // so going back skips it.
                startActivity(new Intent(AppSdkEtcReplaceVerifyActivity.this, AppSdkEtcReplaceResultActivity.class).putExtra(StringCrypt.decrypt(""), true));
                this.finish();
                break;

            case 5:
                submitReplaceVerify();
                break;

            case 4:
                // Not activated: the OBU has to be activated first, using the scanned obuNumber.
                if (!isObuActivation) {
                    submitObuActivation();
                } else {
                    etcUid = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getEtcUserId();
                    mobile = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getMobile();
                    // When ClientInfoUtils.isExpired reports true, a new certificate is requested.
                    // etcUid goes in as the first argument, named mobile, and the token is empty.
                    // Otherwise the stored credentials are reused and the page jumps straight on.
                    if (ClientInfoUtils.isExpired(mobile, etcUid)) {
                        submitActivationRequest(etcUid, "");
                    } else {
                        ActivityJumper.getInstance().jump(new Intent(AppSdkEtcReplaceVerifyActivity.this, AppSdkEtcReplaceActivity.class).putExtra(StringCrypt.decrypt(""), obuNumber), this);
                    }
                }
                break;

            case 6:
                // Saves the Base64 private key, licence, end date, mobile and uid in one SPUtils
                // store, then takes the same jump as the non-expired branch.
                LicenceInfo licenceInfo = GsonUtils.fromJson(message, LicenceInfo.class);
                // 保存密钥
                SPUtils.getInstance(StringCrypt.decrypt(""))
                        .put(StringCrypt.decrypt(""), Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.DEFAULT));
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), licenceInfo.getLicence());
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), licenceInfo.getEndDate());
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), mobile);
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), etcUid);
                ActivityJumper.getInstance().jump(new Intent(AppSdkEtcReplaceVerifyActivity.this, AppSdkEtcReplaceActivity.class).putExtra(StringCrypt.decrypt(""), obuNumber), this);
                break;

            default:
                break;
        }

    }

    /**
     * A fresh RSA key pair is made on every call and kept in the field for case 6; the CSR is
     * built from it and the first argument. If generation fails, a message is shown and no request
     * is sent.
     */
    private void submitActivationRequest(String mobile, String token) {
        requestCode = 6;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long time = TimeUtils.getNowMills() / 1000;


        // 生成RSA密钥对
        KeyPair keyPair;
        String csrPemString;
        try {
            keyPair = RsaKeyUtils.generateRsaKeyPair(); // 生成密钥对
            this.keyPair = keyPair;// 保存密钥对，这样就可以在后续方法中使用了。
            csrPemString = RsaKeyUtils.generateCsrPem(keyPair, mobile);// 生成CSR
        } catch (Exception e) {
            LogUtils.e(e);
            MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        params.put(StringCrypt.decrypt(""), csrPemString);

        String requestUrl;
        // If the cached value equals a fixed decrypted string, the currentKey endpoint is used
        // with no token; otherwise the token is added and fallbackKey is the base address. From
        // case 4 that token is "".
        if (TextUtils.equals(EtcSdkSettings.getCachedStringL(), StringCrypt.decrypt(""))) {
            requestUrl = EtcConstants.currentKey + StringCrypt.decrypt("");
        } else {
            params.put(StringCrypt.decrypt(""), token);
            requestUrl = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        }

        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), requestUrl, this, uuid, time);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    private void submitObuActivation() {
        // Activation sends the current vehicle's VIN, plate number, plate colour and user id from
        // the cache, plus the scanned obuNumber.
        requestCode = 5;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long time = TimeUtils.getNowMills() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVin());
        params.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPlateNumber());
        params.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPlateColor());
        params.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getUserId());
        params.put(StringCrypt.decrypt(""), obuNumber);
        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), EtcConstants.currentKey + StringCrypt.decrypt(""), this, uuid, time);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();

    }

    private void submitReplaceVerify() {
        // The first parameter is read from an SPUtils store; the others are the OBU number, phone,
        // typed VIN and a fixed value.
        requestCode = 2;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long time = TimeUtils.getNowMills() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt("")));
        params.put(StringCrypt.decrypt(""), obuNumber);
        params.put(StringCrypt.decrypt(""), phoneNumber);
        params.put(StringCrypt.decrypt(""), activityAppSdkEtcReplaceVerifyMainBinding.vinInput.getText().toString());
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), EtcConstants.currentKey + StringCrypt.decrypt(""), this, uuid, time);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke in the VIN field re-evaluates the next button and the font.
        updateButtonState();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    // 更新按钮状态
    private void updateButtonState() {
        // While the search area is visible, the device name must also be non-empty; it is filled
        // only after a valid OBU data broadcast.
        String vinText = activityAppSdkEtcReplaceVerifyMainBinding.vinInput.getText().toString();
        String obuText = activityAppSdkEtcReplaceVerifyMainBinding.deviceNameText.getText().toString();// 获取OBU设备名称文本

        if (activityAppSdkEtcReplaceVerifyMainBinding.searchDevicesLayout.getVisibility() == View.VISIBLE) {
            // 如果OBU区域可见，则检查VIN和OBU设备
            activityAppSdkEtcReplaceVerifyMainBinding.nextButton.setEnabled(!TextUtils.isEmpty(vinText) && !TextUtils.isEmpty(obuText));
        } else {
            // 如果OBU区域不可见，则仅检查VIN
            activityAppSdkEtcReplaceVerifyMainBinding.nextButton.setEnabled(!TextUtils.isEmpty(vinText));
        }


        // An empty field shows its hint in qihei; any typed text switches to vw.
        if (TextUtils.isEmpty(vinText)) {
            activityAppSdkEtcReplaceVerifyMainBinding.vinInput.setTypeface(qihei);
        } else {
            activityAppSdkEtcReplaceVerifyMainBinding.vinInput.setTypeface(vw);
        }
    }

    // 管理服务的生命周期
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            mBluetoothLeService = ((BluetoothLeService_activation.LocalBinder) service).getService();
            // A false result from initialize is only logged; the service reference is kept and
            // used anyway.
            if (!mBluetoothLeService.initialize()) {
                DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };

    /**
     * Handles the Bluetooth adapter state and the service's events; it is registered only between
     * onResume and onPause.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // 处理数据为字符串数组的情况
                String[] stringArrayExtra = intent.getStringArrayExtra(StringCrypt.decrypt(""));
                final String action = intent.getAction();
                // For the adapter-state action, STATE_OFF calls checkBluetoothState again, which
                // asks the user to enable Bluetooth; every other state is ignored.
                if (action.equals(StringCrypt.decrypt(""))) {
                    int Bluetoothadpterstate = intent.getIntExtra(StringCrypt.decrypt(""), 0);
                    if (Bluetoothadpterstate == BluetoothAdapter.STATE_OFF) {
                        //蓝牙已关闭，重新检查蓝牙状态
                        checkBluetoothState();
                    }
                    return;
                }

                if (action.equals(StringCrypt.decrypt(""))) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    // This service event makes the service start activation on the device it has
                    // connected to.
                    mBluetoothLeService.startActivation();

                } else if (action.equals(StringCrypt.decrypt(""))) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));

                } else if (action.equals(StringCrypt.decrypt(""))) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));

                } else if (action.equals(StringCrypt.decrypt(""))) {
                    // This event logs element 0 of the array, stops the countdown and makes the
                    // search text clickable again for a retry.
                    Log.i(StringCrypt.decrypt(""), stringArrayExtra[0]);
                    cancelCountDown();
                    activityAppSdkEtcReplaceVerifyMainBinding.searchDevicesText.setText(StringCrypt.decrypt(""));
                    activityAppSdkEtcReplaceVerifyMainBinding.searchDevicesText.setOnClickListener(AppSdkEtcReplaceVerifyActivity.this);

                } else if (action.equals(StringCrypt.decrypt(""))) {
                    // Data event: the countdown stops first, so onFinish will not later report a
                    // timeout for this scan.
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt("") + stringArrayExtra[0]);
                    cancelCountDown();

                    // If element 0 equals a fixed decrypted value, the event is ignored and the
                    // search text is left unchanged.
                    if (StringCrypt.decrypt("").equals(stringArrayExtra[0])) {
                        return;
                    }

                    //返回OBU编号和车辆品牌时才更新
                    if (stringArrayExtra != null && stringArrayExtra.length >= 2 && !TextUtils.isEmpty(stringArrayExtra[0]) && !TextUtils.isEmpty(stringArrayExtra[1]) && stringArrayExtra[1].length() >= 4) {
                        obuNumber = stringArrayExtra[0];
                        carBrand = stringArrayExtra[1].substring(0, 4);

                        activityAppSdkEtcReplaceVerifyMainBinding.searchDevicesText.setText(StringCrypt.decrypt(""));
                        activityAppSdkEtcReplaceVerifyMainBinding.searchDevicesText.setOnClickListener(AppSdkEtcReplaceVerifyActivity.this);
                        // Showing the device name fills deviceNameText, so updateButtonState can
                        // now enable the next button if a VIN is entered.
                        activityAppSdkEtcReplaceVerifyMainBinding.deviceNameText.setText(searchName);
                        updateButtonState();
                    } else {
                        // Incomplete data shows a message and lets the user search again.
                        MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), AppSdkEtcReplaceVerifyActivity.this);
                        activityAppSdkEtcReplaceVerifyMainBinding.searchDevicesText.setText(StringCrypt.decrypt(""));
                        activityAppSdkEtcReplaceVerifyMainBinding.searchDevicesText.setOnClickListener(AppSdkEtcReplaceVerifyActivity.this);

                    }
                }
            } catch (
                    Exception e) {
                // Any exception while handling a broadcast is printed and swallowed, so a
                // malformed intent does not crash the page.
                e.printStackTrace();
            }
        }
    };

}
