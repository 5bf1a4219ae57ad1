/*
 * Drives a screen that finds a device over Bluetooth LE and submits a replacement request for the
 * current vehicle. A bound BluetoothLeService_activation scans, connects and activates, and
 * reports back through broadcasts that mGattUpdateReceiver turns into obuNumber, carBrand and the
 * device name shown on screen. Each network call sets requestCode before it is sent, and onMessage
 * dispatches on it: the SMS request (1) leads to registration (5), and verification (6) leads to
 * the replace confirmation (4), which opens the result screen. The receiver is registered in
 * onResume and unregistered in onPause, which also cancels a running scan countdown and flags it
 * for restart.
 */
package com.valtafen.etclibrary.activity.device.replace.ministrycenter;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.ReplaceInactivatedBinding;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.ErrorEvent;
import com.valtafen.etclibrary.entity.UserRegisterResult;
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
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AppSdkMinistryCenterReplaceInactivatedActivity extends AppSdkBaseActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, StringCallback {

    private ReplaceInactivatedBinding activityAppSdkMinistryCenterReplaceInactivatedBinding;
    /**
     * Sixty-second countdown attached to the get-SMS-code text; started only when the registration
     * request (code 5) answers successfully.
     */
    private CountDownButtonTimer timeCountDown;
    private UserRegisterResult appSdkIsNewUserEntity;
    /**
     * Code of the request whose reply onMessage and onRequestFailed should handle: 1 SMS, 4
     * replace confirm, 5 registration, 6 verification.
     */
    private int requestCode;
    /**
     * Chosen in initViews from the cached user info, and replaced by showPhoneConfirmDialog when
     * the user accepts the number the server returned.
     */
    private String phoneNumber;
    /**
     * Typefaces for the vinInput field; updateSubmitState switches between them depending on
     * whether the field is empty.
     */
    private Typeface qihei;
    private Typeface vw;
    /**
     * First four characters of the second string the device-info broadcast carries; sent with the
     * verification request.
     */
    private String carBrand;

    /**
     * Builds the views before loading the typefaces, so updateSubmitState must not run before this
     * finishes; then records and tracks an entry event for the current vehicle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkMinistryCenterReplaceInactivatedBinding = ReplaceInactivatedBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMinistryCenterReplaceInactivatedBinding.getRootView());
        initTitleBar();
        initViews();
        qihei = AppSdkEtcFontsUtils.getInstance().getQihei60sTypeface();
        vw = AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface();
        // The event carries the current vehicle's name and id from the disk cache; the remaining
        // fields are fixed or empty.
        ErrorEvent errorEvent = new ErrorEvent(StringCrypt.decrypt(""), StringCrypt.decrypt(""), "", "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(), "", "", "");
        RecordManager.getInstance().record(errorEvent);
        EventTracker.track(StringCrypt.decrypt(""));
        isObuActivation = StringCrypt.decrypt("").equals(AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getActivationStatus());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The six actions registered here are the ones mGattUpdateReceiver compares against; a new
        // action must be added both here and in the receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        // From API 33 the receiver is registered as not exported, so only this app can deliver
        // these broadcasts to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGattUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGattUpdateReceiver, intentFilter);
        }
        // Binding is asynchronous; mBluetoothLeService stays null until onServiceConnected runs.
        Intent gattServiceIntent = new Intent(this, BluetoothLeService_activation.class);
        bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
        // onPause sets this flag when a scan countdown was running, so returning to the screen
        // restarts the search instead of leaving it half done.
        if (connectionPaused) {
            connectionPaused = false;
            startBluetoothSearch();
        }
    }

    /**
     * Filled by checkBluetoothEnabled each time it runs.
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Set in onPause only when countDownTimer was non-null, and cleared again once onResume has
     * restarted the search.
     */
    private boolean connectionPaused;

    /**
     * Sent from the next button after the VIN check passes; on success onMessage case 6 chains
     * straight into submitReplaceConfirm.
     */
    private void submitVerification() {
        requestCode = 6;
        // The request number is a random UUID with a fixed substring removed, and the timestamp is
        // whole seconds, e.g. 12345 ms becomes 12 by integer division.
        String exchangeRequestNo = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        Long exchangeSubmitTimestamp = TimeUtils.getNowMills() / 1000;

        Map<String, String> geData = new HashMap<>();
        geData.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleCode());
        geData.put(StringCrypt.decrypt(""), phoneNumber);
        geData.put(StringCrypt.decrypt(""), activityAppSdkMinistryCenterReplaceInactivatedBinding.vinInput.getText().toString());
        geData.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        geData.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        // obuNumber and carBrand are filled by the device-info branch of the receiver, which also
        // fills deviceNameText; the next button enables only once deviceNameText is non-empty.
        geData.put(StringCrypt.decrypt(""), obuNumber);
        geData.put(StringCrypt.decrypt(""), carBrand);
        geData.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());

        ApiRequest request = new ApiRequest(new JSONObject(geData), EtcConstants.currentKey + StringCrypt.decrypt(""), this, exchangeRequestNo, exchangeSubmitTimestamp);
        request.setInterfaceCode(replyTo(requestCode));
        request.executeJson();

    }

    /**
     * Final step of the chain; its success (case 4 in onMessage) and its failure (requestCode 4 in
     * onRequestFailed) both open the result screen and finish this activity.
     */
    private void submitReplaceConfirm() {
        requestCode = 4;
        String exchangeRequestNo = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        Long exchangeSubmitTimestamp = TimeUtils.getNowMills() / 1000;

        Map<String, String> geData = new HashMap<>();
        geData.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());
        geData.put(StringCrypt.decrypt(""), phoneNumber);
        // Two of the values come from a named SPUtils preference store; the plate number, vehicle
        // type and plate color come from the vehicle at EtcSdkSettings.currentVehicleIndex.
        geData.put(StringCrypt.decrypt(""), SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt("")));
        geData.put(StringCrypt.decrypt(""), SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt("")));
        geData.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPlateNumber());
        geData.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleType());
        geData.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPlateColor());
        geData.put(StringCrypt.decrypt(""), "");
        ApiRequest request = new ApiRequest(new JSONObject(geData), EtcConstants.currentKey + StringCrypt.decrypt(""), this, exchangeRequestNo, exchangeSubmitTimestamp);
        request.setInterfaceCode(replyTo(requestCode));
        // Unlike the other requests built here, this one turns the ApiRequest dialog flag off.
        request.setShowDialog(false);
        request.executeJson();
    }

    /**
     * Reached from checkLocationService and again from the receiver when the adapter reports it
     * has turned off, in which case the enable dialog is shown.
     */
    private void checkBluetoothEnabled() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(StringCrypt.decrypt(""));
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            showEnableBluetoothDialog();
        } else {
            startBluetoothSearch();
        }
    }

    /**
     * The yes button only launches an intent and dismisses; no scan is started from here.
     */
    private void showEnableBluetoothDialog() {
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt(""));
        dialog.setSingleButtonVisible(false);
        dialog.setYesButton(StringCrypt.decrypt(""), () -> {
            Intent intent = new Intent(StringCrypt.decrypt(""));
            startActivity(intent);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * The 30-second countdown starts on the calling thread straight away, while the scan itself is
     * started one second later on a new thread.
     */
    private void startBluetoothSearch() {
        startScanCountDown();
        new Thread(() -> {
            try {
                // The delay gives the service binding from onResume time to complete; any
                // exception from the scan call, including a NullPointerException while the service
                // is still unbound, is caught and shown as a message.
                Thread.sleep(1000);
                try {
                    mBluetoothLeService.startLeScan(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), AppSdkMinistryCenterReplaceInactivatedActivity.this);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Holds the service reference for the scan, connect, activation and MTU calls made elsewhere
     * in this class.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            mBluetoothLeService = ((BluetoothLeService_activation.LocalBinder) service).getService();
            // A failed initialize is only logged; the reference is kept and later calls still go
            // to it.
            if (!mBluetoothLeService.initialize()) {
                DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Later calls on the service are made without a null check except in onPause.
            mBluetoothLeService = null;
        }
    };

    /**
     * Name of the single device found at the 20-second check; shown in deviceNameText once device
     * info arrives.
     */
    private String searchName;
    private BluetoothLeService_activation mBluetoothLeService;

    /**
     * Non-null only while a scan countdown is running; cancelCountDown resets it to null, which
     * onPause uses to tell whether a scan was active.
     */
    private CountDownTimer countDownTimer;

    /**
     * Counts 30 s in one-second ticks; the device list is examined once, at the tick whose
     * whole-second value is 20, about 10 s after the scan began.
     */
    private void startScanCountDown() {
        countDownTimer = new CountDownTimer(30000, 1000) { // 30秒倒计时
            @Override
            public void onTick(long millisUntilFinished) {
                long secondsRemaining = millisUntilFinished / 1000;
                // Example: a tick at 20999 ms left gives 20999 / 1000 = 20, so the check runs;
                // ticks at 21 or 19 seconds only refresh the label.
                if (secondsRemaining == 20) {
                    System.out.println(mBluetoothLeService.scannedDevices);
                    ArrayList<BluetoothDevice> scannedDevices = mBluetoothLeService.scannedDevices;
                    // With no device found the scan is handed to startScan2, an alert is shown,
                    // the label becomes tappable again for a retry, and the countdown ends so
                    // onFinish never runs.
                    if (scannedDevices.size() == 0) {
                        mBluetoothLeService.startScan2();
                        showAlertDialog(StringCrypt.decrypt(""));
                        activityAppSdkMinistryCenterReplaceInactivatedBinding.searchEtcDevicesText.setText(StringCrypt.decrypt(""));
                        activityAppSdkMinistryCenterReplaceInactivatedBinding.searchEtcDevicesText.setOnClickListener(AppSdkMinistryCenterReplaceInactivatedActivity.this);
                        cancelCountDown();
                        return;
                    } else if (scannedDevices.size() > 1) {
                        mBluetoothLeService.startScan2();
                        showAlertDialog(StringCrypt.decrypt(""));
                        activityAppSdkMinistryCenterReplaceInactivatedBinding.searchEtcDevicesText.setText(StringCrypt.decrypt(""));
                        activityAppSdkMinistryCenterReplaceInactivatedBinding.searchEtcDevicesText.setOnClickListener(AppSdkMinistryCenterReplaceInactivatedActivity.this);
                        cancelCountDown();
                        return;
                    } else if (scannedDevices.size() == 1) {
                        activityAppSdkMinistryCenterReplaceInactivatedBinding.searchEtcDevicesText.setOnClickListener(null);
                        activityAppSdkMinistryCenterReplaceInactivatedBinding.searchEtcDevicesText.setText(StringCrypt.decrypt(""));
                        searchName = scannedDevices.get(0).getName();
                        String address = scannedDevices.get(0).getAddress();
                        if (!searchName.contains(StringCrypt.decrypt(""))){
                            mBluetoothLeService.startScan2();
                            showAlertDialog(StringCrypt.decrypt(""));
                            activityAppSdkMinistryCenterReplaceInactivatedBinding.searchEtcDevicesText.setText(StringCrypt.decrypt(""));
                            activityAppSdkMinistryCenterReplaceInactivatedBinding.searchEtcDevicesText.setOnClickListener(AppSdkMinistryCenterReplaceInactivatedActivity.this);
                            cancelCountDown();
                            return;
                        }
                        // startScan2 is called before connect; the countdown keeps running until
                        // the receiver cancels it on a result or error broadcast.
                        mBluetoothLeService.startScan2();
                        mBluetoothLeService.connect(address);
                    }
                }
                // Reached on every tick that did not return above, including the 20-second tick
                // after a connect, so the label keeps counting and is not tappable meanwhile.
                activityAppSdkMinistryCenterReplaceInactivatedBinding.searchEtcDevicesText.setOnClickListener(null);
                String formattedText = StringCrypt.decrypt("") + secondsRemaining + StringCrypt.decrypt("");
                activityAppSdkMinistryCenterReplaceInactivatedBinding.searchEtcDevicesText.setText(formattedText);

            }

            // Runs only when 30 s pass with no cancel, i.e. no error or device-info broadcast
            // arrived; it requests MTU, alerts, and makes the label tappable again.
            @Override
            public void onFinish() {
                mBluetoothLeService.requestMtu();
                showAlertDialog(StringCrypt.decrypt(""));
                activityAppSdkMinistryCenterReplaceInactivatedBinding.searchEtcDevicesText.setText(StringCrypt.decrypt(""));
                activityAppSdkMinistryCenterReplaceInactivatedBinding.searchEtcDevicesText.setOnClickListener(AppSdkMinistryCenterReplaceInactivatedActivity.this);
            }
        };
        countDownTimer.start();
    }

    /**
     * Set from the first string of the device-info broadcast once it passes validation.
     */
    private String obuNumber;

    /**
     * Dispatches on the intent action; each branch handles one of the six actions registered in
     * onResume, and info is the string array extra the service attaches.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String[] info = intent.getStringArrayExtra(StringCrypt.decrypt(""));
                String action = intent.getAction();
                // Adapter state broadcast: only a change to STATE_OFF reacts, by re-running the
                // Bluetooth check; every state returns here without reaching the other branches.
                if (action.equals(StringCrypt.decrypt(""))) {
                    if (intent.getIntExtra(StringCrypt.decrypt(""), 0) == BluetoothAdapter.STATE_OFF) {
                        checkBluetoothEnabled();
                    }
                    return;
                }
                // Error branch: stops the countdown, shows the first string as a message and
                // re-enables the search label for another try.
                if (action.equals(StringCrypt.decrypt(""))) {
                    Log.i(StringCrypt.decrypt(""), info[0]);
                    cancelCountDown();
                    MessageHelper.getInstance().showMessage(info[0], AppSdkMinistryCenterReplaceInactivatedActivity.this);
                    activityAppSdkMinistryCenterReplaceInactivatedBinding.searchEtcDevicesText.setText(StringCrypt.decrypt(""));
                    activityAppSdkMinistryCenterReplaceInactivatedBinding.searchEtcDevicesText.setOnClickListener(AppSdkMinistryCenterReplaceInactivatedActivity.this);
                } else if (action.equals(StringCrypt.decrypt(""))) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                } else if (action.equals(StringCrypt.decrypt(""))) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    // On this action the service is told to start activation; its outcome arrives
                    // later as the device-info action below.
                    mBluetoothLeService.startActivation();
                } else if (action.equals(StringCrypt.decrypt(""))) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt("") + info[0]);
                    cancelCountDown();
                    // A first string equal to a fixed value ends handling silently, after the
                    // countdown has already been cancelled.
                    if (StringCrypt.decrypt("").equals(info[0])) {
                        return;
                    }
                    // Requires at least two non-empty strings with the second at least four
                    // characters long, since carBrand takes its first four.
                    if (info == null || info.length < 2 || TextUtils.isEmpty(info[0]) || TextUtils.isEmpty(info[1]) || info[1].length() < 4) {
                        MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), AppSdkMinistryCenterReplaceInactivatedActivity.this);
                        activityAppSdkMinistryCenterReplaceInactivatedBinding.searchEtcDevicesText.setText(StringCrypt.decrypt(""));
                        activityAppSdkMinistryCenterReplaceInactivatedBinding.searchEtcDevicesText.setOnClickListener(AppSdkMinistryCenterReplaceInactivatedActivity.this);
                        return;
                    }
                    obuNumber = info[0];
                    // Example: a second string of "ABCD1234" gives carBrand "ABCD".
                    carBrand = info[1].substring(0, 4);
                    activityAppSdkMinistryCenterReplaceInactivatedBinding.searchEtcDevicesText.setText(StringCrypt.decrypt(""));
                    activityAppSdkMinistryCenterReplaceInactivatedBinding.searchEtcDevicesText.setOnClickListener(AppSdkMinistryCenterReplaceInactivatedActivity.this);
                    activityAppSdkMinistryCenterReplaceInactivatedBinding.deviceNameText.setText(searchName);

                    // Re-evaluates the next button now that deviceNameText is filled; it enables
                    // only if vinInput already has text.
                    updateSubmitState();
                } else if (action.equals(StringCrypt.decrypt(""))) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private boolean isObuActivation;

    /**
     * Both buttons only dismiss, so the caller has to reset labels and listeners itself, as the
     * countdown branches do.
     */
    private void showAlertDialog(String s) {
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setMessageText(s);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageColor(Color.parseColor(StringCrypt.decrypt("")));
        dialog.setYesButton(StringCrypt.decrypt(""), () -> {
            dialog.dismiss();
        });
        dialog.setNoButton(StringCrypt.decrypt(""), () -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    private void initTitleBar() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkMinistryCenterReplaceInactivatedBinding.topBar.getLayoutParams();
        // Pushes the title bar down by the status bar height so it is not drawn under the status
        // bar.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMinistryCenterReplaceInactivatedBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkMinistryCenterReplaceInactivatedBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkMinistryCenterReplaceInactivatedBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkMinistryCenterReplaceInactivatedBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    private void initViews() {
        AppSdkUserInfoFullEntity userInfo = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo();
        // The owner's phone is used when the user info says so, otherwise the account phone; it is
        // shown masked.
        if (userInfo.isUseOwnerPhone()) {
            phoneNumber = userInfo.getOwnerPhone();
        } else {
            phoneNumber = userInfo.getPhone();
        }
        activityAppSdkMinistryCenterReplaceInactivatedBinding.nextButton.setOnClickListener(this);

        activityAppSdkMinistryCenterReplaceInactivatedBinding.ownerPhoneText.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        activityAppSdkMinistryCenterReplaceInactivatedBinding.ownerPhoneText.setText(ClientInfoUtils.maskPhone(phoneNumber));
        activityAppSdkMinistryCenterReplaceInactivatedBinding.getSmsCodeText.setOnClickListener(this);
        activityAppSdkMinistryCenterReplaceInactivatedBinding.vinInput.addTextChangedListener(this);
        activityAppSdkMinistryCenterReplaceInactivatedBinding.vinInput.setOnFocusChangeListener(this);
        activityAppSdkMinistryCenterReplaceInactivatedBinding.searchEtcDevicesText.setOnClickListener(this);
        // 60 s in one-second ticks, bound to the get-SMS-code text and this activity.
        timeCountDown = new CountDownButtonTimer(60000, 1000, activityAppSdkMinistryCenterReplaceInactivatedBinding.getSmsCodeText, this);
        AppSdkUiUtils.setHintWithSize(activityAppSdkMinistryCenterReplaceInactivatedBinding.vinInput, StringCrypt.decrypt(""), 14);
    }

    /**
     * Pairs with onResume: the receiver is unregistered here, so broadcasts sent while paused are
     * not seen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mGattUpdateReceiver);
        if (mBluetoothLeService != null) {
            // Hands the scan to startScan2 if the service is bound, so scanning does not carry on
            // in the background.
            mBluetoothLeService.startScan2();
        }
        // Must be read before cancelCountDown, which sets countDownTimer to null and would make
        // the flag always false.
        connectionPaused = countDownTimer != null;
        cancelCountDown();
    }


    /**
     * Runs on both gaining and losing focus, so any focus change on the VIN field hides the error
     * and resets the underline color.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.etclibrary_edt_vin) {
            activityAppSdkMinistryCenterReplaceInactivatedBinding.vinErrorText.setVisibility(View.INVISIBLE);
            activityAppSdkMinistryCenterReplaceInactivatedBinding.vinLine.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
        }
    }

    /**
     * Asks for an SMS code for phoneNumber; the reply is handled by onMessage case 1, which
     * decides between registering and confirming a different phone.
     */
    private void requestSmsVerifyCode() {
        requestCode = 1;
        String exchangeRequestNo = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        Long exchangeSubmitTimestamp = TimeUtils.getNowMills() / 1000;

        Map<String, String> geData = new HashMap<>();
        geData.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        geData.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getTerminalType());
        geData.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getTerminalVersion());
        geData.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        geData.put(StringCrypt.decrypt(""), phoneNumber);
        geData.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        ApiRequest request = new ApiRequest(new JSONObject(geData), EtcConstants.currentKey + StringCrypt.decrypt(""), this, exchangeRequestNo, exchangeSubmitTimestamp);
        request.setInterfaceCode(replyTo(requestCode));
        request.executeJson();

    }

    /**
     * Unbinds the service bound in onResume and stops any countdown still running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(mServiceConnection);
        cancelCountDown();
    }

    /**
     * Safe to call repeatedly; a second call finds null and does nothing.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Handles back, next, SMS-code and search taps by view id.
     */
    @Override
    public void onViewClick(View v) {
        if ((v.getId() == R.id.leftButton || v.getId() == R.id.etclibrary_btn_back)) {
            finish();
        } else if (v.getId() == R.id.etclibrary_btn_next) {
            // Clearing focus first fires onFocusChange, which hides the error, so the regex check
            // below can show it again only when the text really fails.
            activityAppSdkMinistryCenterReplaceInactivatedBinding.vinInput.clearFocus();
            String verificationCode = activityAppSdkMinistryCenterReplaceInactivatedBinding.vinInput.getText().toString();
            String regex = StringCrypt.decrypt("");
            // The text of vinInput must fully match a fixed pattern before the verification
            // request is sent; on mismatch the error text and underline color are shown instead.
            if (!RegexUtils.isMatch(regex, verificationCode)) {
                activityAppSdkMinistryCenterReplaceInactivatedBinding.vinErrorText.setVisibility(View.VISIBLE);
                activityAppSdkMinistryCenterReplaceInactivatedBinding.vinLine.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                return;
            }
            submitVerification();
        } else if (v.getId() == R.id.tv_register_etc_get_sms_code) {
            requestSmsVerifyCode();
        } else if (v.getId() == R.id.tv_search_etc_devices) {
            KeyboardUtils.hideSoftInput(this);
            checkLocationPermission();
        }
    }

    //region 蓝牙相关

    public void checkLocationPermission() {
        // Uses the host application's permission handler when one is set, otherwise
        // PermissionUtils; either way a granted permission continues to checkLocationService.
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(EtcSdkSettings.unusedKeysB, getString(R.string.permission_location_rationale_message), this, isGranted -> {
                if (isGranted) {
                    checkLocationService();
                }
            });
        } else {
            requestLocationPermissionFallback();
        }
    }

    /**
     * With location services off the user is sent to the location settings and the search stops;
     * it runs again only when the label is tapped.
     */
    private void checkLocationService() {
        if (ActivityJumper.isLocationEnabled(this)) {
            checkBluetoothEnabled();
        } else {
            ActivityJumper.prepare();
            ActivityJumper.openLocationSettings(this);
        }
    }

    /**
     * On denial, only a permanent denial opens the settings dialog; a plain denial does nothing
     * further.
     */
    private void requestLocationPermissionFallback() {
        PermissionUtils.permission(StringCrypt.decrypt("")).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                checkLocationService();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                if (permissionsDeniedForever.size() != 0) {
                    AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_location_denied_forever_message);
                }
            }
        }).rationale((activity, shouldRequest) -> AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_location_rationale_message)).request();
    }
    //endregion

    /*响应按发出它的请求类型处理：另一个请求在它返回前改写了 requestCode 也不会错*/
    private StringCallback replyTo(int code) {
        // The code is captured per call: a late reply to the verification request sets requestCode
        // back to 6 even if an SMS request had set it to 1 meanwhile, so onMessage runs case 6.
        return new StringCallback() {
            @Override
            public void onMessage(String message) {
                requestCode = code;
                AppSdkMinistryCenterReplaceInactivatedActivity.this.onMessage(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                AppSdkMinistryCenterReplaceInactivatedActivity.this.onError(errorCode, message);
            }
        };
    }

    /**
     * For the replace confirmation (4) the error message goes to the result screen and this
     * activity finishes; every other failure is just shown as a message.
     */
    @Override
    public void onRequestFailed(int statusCode, String errorMessage) {
        if (requestCode == 4) {
            Intent result = new Intent(this, AppSdkMinistryCenterReplaceResultActivity.class);
            result.putExtra(StringCrypt.decrypt(""), errorMessage);
            startActivity(result);
            finish();
        } else {
            MessageHelper.getInstance().showMessage(errorMessage, this);
        }
    }

    /**
     * Dispatches on requestCode, which replyTo restores to the code of the answering request.
     */
    @Override
    public void onMessage(String data) {
        switch (requestCode) {
            case 1:
                appSdkIsNewUserEntity = GsonUtils.fromJson(data, UserRegisterResult.class);
                String newPhoneNumber = appSdkIsNewUserEntity.getPhoneNum();
                // Success 1 registers with the current phone; success 2 asks the user to confirm
                // the returned phone first; any other value does nothing.
                switch (appSdkIsNewUserEntity.getSuccess()) {
                    case 1:
                        submitNewUserRegistration();
                        break;
                    case 2:
                        showPhoneConfirmDialog(ClientInfoUtils.maskPhone(newPhoneNumber), newPhoneNumber);
                        break;
                }
                break;
            case 4:
                Intent result = new Intent(this, AppSdkMinistryCenterReplaceResultActivity.class);
                // The boolean extra marks success; the failure path puts the error message under
                // the same key instead.
                result.putExtra(StringCrypt.decrypt(""), true);
                startActivity(result);
                finish();
                break;
            case 5:
                // The 60-second button countdown starts only after registration succeeds, not when
                // the SMS request is sent.
                timeCountDown.start();
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), AppSdkMinistryCenterReplaceInactivatedActivity.this);
                break;
            case 6:
                submitReplaceConfirm();
                break;

        }

    }

    /**
     * Reached from case 1 directly or from the phone confirm dialog; on success onMessage case 5
     * starts the SMS countdown.
     */
    private void submitNewUserRegistration() {
        requestCode = 5;
        String exchangeRequestNo = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        Long exchangeSubmitTimestamp = TimeUtils.getNowMills() / 1000;

        Map<String, String> geData = new HashMap<>();
        geData.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());
        geData.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        geData.put(StringCrypt.decrypt(""), phoneNumber);
        geData.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        ApiRequest request = new ApiRequest(new JSONObject(geData), EtcConstants.currentKey + StringCrypt.decrypt(""), this, exchangeRequestNo, exchangeSubmitTimestamp);
        request.setInterfaceCode(replyTo(requestCode));
        request.executeJson();

    }

    /**
     * The dialog cannot be closed by touching outside; no keeps the old phoneNumber and sends
     * nothing.
     */
    private void showPhoneConfirmDialog(String newPhoneNumberMask, String newPhoneNumber) {
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setTitleVisible(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessageText(StringCrypt.decrypt("") + newPhoneNumberMask + StringCrypt.decrypt(""));
        dialog.setNoButton(StringCrypt.decrypt(""), () -> {
            dialog.dismiss();
        });
        dialog.setYesButton(StringCrypt.decrypt(""), () -> {
            activityAppSdkMinistryCenterReplaceInactivatedBinding.ownerPhoneText.setText(newPhoneNumberMask);
            // phoneNumber is replaced before the request is built, so registration and all later
            // requests use the newly confirmed number.
            phoneNumber = newPhoneNumber;
            submitNewUserRegistration();
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateSubmitState();
    }

    /**
     * Called on each VIN text change and after device info arrives; the next button needs both the
     * VIN text and the device name.
     */
    private void updateSubmitState() {
        String vinCode = activityAppSdkMinistryCenterReplaceInactivatedBinding.vinInput.getText().toString();
        String obuSerialNumber = activityAppSdkMinistryCenterReplaceInactivatedBinding.deviceNameText.getText().toString();
        activityAppSdkMinistryCenterReplaceInactivatedBinding.nextButton.setEnabled(!TextUtils.isEmpty(vinCode) && !TextUtils.isEmpty(obuSerialNumber));
        // The empty field shows the hint, so it gets the qihei typeface; typed text uses vw.
        if (TextUtils.isEmpty(vinCode)) {
            activityAppSdkMinistryCenterReplaceInactivatedBinding.vinInput.setTypeface(qihei);
        } else {
            activityAppSdkMinistryCenterReplaceInactivatedBinding.vinInput.setTypeface(vw);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
