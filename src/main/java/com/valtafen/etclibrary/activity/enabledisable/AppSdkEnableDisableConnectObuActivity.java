/*
 * Runs the Bluetooth exchange that enables or disables the OBU, then opens a result screen. Each
 * onResume registers the broadcast receiver and binds BluetoothLeService_activation. It then
 * either asks the user to turn Bluetooth on or starts activation: a 16-second countdown plus a
 * background thread that starts a LE scan after one second. Service broadcasts move the flow
 * forward: one action cancels the countdown, another reads the OBU number and ETC id from the
 * cache and calls startActivation, and the end actions open the enable or disable result activity.
 * If the countdown runs out first, a result screen opens with an int extra of 1.
 */
package com.valtafen.etclibrary.activity.enabledisable;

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
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.EnableDisableConnectObuBinding;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.DebugLogger;
import com.valtafen.etclibrary.utils.VideoPlayerManager;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

public class AppSdkEnableDisableConnectObuActivity extends AppSdkBaseActivity implements View.OnClickListener {

    private EnableDisableConnectObuBinding activityAppSdkEnableDisableConnectObuBinding;
    /**
     * isDialogCausePause is set when the system Bluetooth-enable screen is launched. That pause
     * then neither calls startScan2 nor cancels the countdown. The flag is cleared again on
     * RESULT_OK.
     */
    private boolean enable, isDialogCausePause = false;
    private BluetoothAdapter mBluetoothAdapter;
    private CountDownTimer countDownTimer;
    private BluetoothLeService_activation mBluetoothLeService;
    /**
     * Request code that onActivityResult matches to recognise the Bluetooth-enable result.
     */
    private final int BLUETOOTH_REQUEST_CODE_ENABLE = 777;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkEnableDisableConnectObuBinding = EnableDisableConnectObuBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEnableDisableConnectObuBinding.getRootView());
        // The flag defaults to false, so a missing extra routes every result to the disable result
        // activity.
        enable = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);
        initTitleBar();
        // Trucks get their own guide video
        int videoResId;
        // Which cache holds the vehicle depends on the cached setting. The truck check reads the
        // vehicle class from one source and the vehicle type from the other, and either way it
        // picks between the same two videos.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            boolean isTruck = StringCrypt.decrypt("").equals(AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleClass());
            videoResId = isTruck ? R.raw.svw_video_disable_truck : R.raw.svw_video_disable;
        } else {
            AppSdkMechanismEntity.UserVehicleMuVosBean vehicle = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getVehicleMap().get(EtcSdkSettings.currentVehicleIndex);
            boolean isTruck = StringCrypt.decrypt("").equals(vehicle.getVehicleType());
            videoResId = isTruck ? R.raw.svw_video_disable_truck : R.raw.svw_video_disable;
        }
        VideoPlayerManager.getInstance().play(activityAppSdkEnableDisableConnectObuBinding.videoView, videoResId);
        activityAppSdkEnableDisableConnectObuBinding.videoView.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        // From API 33 an exported-ness flag must be given. RECEIVER_NOT_EXPORTED limits delivery
        // to this app's own broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGattUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // The receiver is registered on every resume and unregistered on every pause, so the
            // two calls stay paired.
            registerReceiver(mGattUpdateReceiver, intentFilter);
        }
        Intent gattServiceIntent = new Intent(this, BluetoothLeService_activation.class);
        // BIND_AUTO_CREATE starts the service if needed. mBluetoothLeService is filled in only
        // later, in onServiceConnected, and the one-second sleep in startActivation comes before
        // it is used.
        bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
        checkBluetoothAndConnect();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mGattUpdateReceiver);
        if (!isDialogCausePause) {
            if (mBluetoothLeService != null) {
                // On a normal pause the scan is moved to startScan2 and the countdown is dropped,
                // so no timeout result fires while the screen is hidden.
                mBluetoothLeService.startScan2();
            }
            cancelCountDown();
        }
        activityAppSdkEnableDisableConnectObuBinding.videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(mServiceConnection);
        cancelCountDown();
        VideoPlayerManager.getInstance().release(activityAppSdkEnableDisableConnectObuBinding.videoView);
    }

    /**
     * The field is nulled after cancelling, so repeated calls, as from onPause and onDestroy, do
     * nothing.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void checkBluetoothAndConnect() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(StringCrypt.decrypt(""));
        assert bluetoothManager != null;
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // A disabled adapter leads to the enable dialog, and activation waits for
        // onActivityResult. Otherwise activation starts at once. The video starts in both cases.
        if (!mBluetoothAdapter.isEnabled()) {
            showEnableBluetoothDialog();

        } else {
            startActivation();
        }
        activityAppSdkEnableDisableConnectObuBinding.videoView.setBackgroundColor(Color.WHITE);
        activityAppSdkEnableDisableConnectObuBinding.videoView.start();
    }

    private void showEnableBluetoothDialog() {
        AppSdkEtcCustomAlertDialogCopy alertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        alertDialogCopy.setTitleText(StringCrypt.decrypt(""));
        alertDialogCopy.setMessageText(StringCrypt.decrypt(""));
        alertDialogCopy.setSingleButtonVisible(false);
        // isDialogCausePause is set so that the pause caused by the system screen keeps the scan
        // and countdown state untouched.
        alertDialogCopy.setYesButton(StringCrypt.decrypt(""), () -> {
            startActivityForResult(new Intent(StringCrypt.decrypt("")), BLUETOOTH_REQUEST_CODE_ENABLE);
            isDialogCausePause = true;
            alertDialogCopy.dismiss();
        });
        alertDialogCopy.show();
    }

    private void startCountDown() {
        cancelCountDown();
        // The timer runs 16000 ms with one tick per second. The first tick arrives just under
        // 16000 ms, for example 15998 / 1000 = 15, so the text counts down from 15.
        countDownTimer = new CountDownTimer(16 * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                activityAppSdkEnableDisableConnectObuBinding.stateText.setText(StringCrypt.decrypt("") + millisUntilFinished / 1000 + StringCrypt.decrypt(""));
            }

            @Override
            public void onFinish() {
                // On timeout the scan is switched back and the chosen result screen opens with a
                // fixed message extra, the enable flag and an int extra of 1. This screen then
                // closes.
                mBluetoothLeService.startScan2();
                startActivity(new Intent(AppSdkEnableDisableConnectObuActivity.this, enable ? AppSdkEnableDisableConnectObuEnableResultActivity.class : AppSdkEnableDisableConnectObuDisableResultActivity.class)
                        .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""))
                        .putExtra(StringCrypt.decrypt(""), enable)
                        .putExtra(StringCrypt.decrypt(""), 1));
                finish();
            }
        };
        countDownTimer.start();
    }

    private void initTitleBar() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityAppSdkEnableDisableConnectObuBinding.topBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEnableDisableConnectObuBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkEnableDisableConnectObuBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }

    private void startActivation() {
        startCountDown();
        // The sleep and scan run off the main thread. The inner catch only logs a failing
        // startLeScan call, so no activation retry is made here.
        new Thread(() -> {
            try {
                Thread.sleep(1000);
                try {
                    mBluetoothLeService.startLeScan(false);

                } catch (Exception e) {
                    e.printStackTrace();

                }
            } catch (InterruptedException e) {
                e.printStackTrace();

            }
        }).start();
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            // The bound service is stored for the receiver, the timer and the pause logic. If
            // initialize fails, this is only logged and the flow continues.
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

    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The array is read before the action is checked, so it is null for actions that
                // carry no such extra. The first branch indexes it directly, and the outer catch
                // absorbs any exception this raises.
                String[] record_result = intent.getStringArrayExtra(StringCrypt.decrypt(""));
                final String action = intent.getAction();
                if (StringCrypt.decrypt("").equals(action)) {
                    // The first record is forwarded as the message extra with an int extra of 1,
                    // and this screen closes.
                    startActivity(new Intent(AppSdkEnableDisableConnectObuActivity.this, enable ? AppSdkEnableDisableConnectObuEnableResultActivity.class : AppSdkEnableDisableConnectObuDisableResultActivity.class)
                            .putExtra(StringCrypt.decrypt(""), record_result[0])
                            .putExtra(StringCrypt.decrypt(""), enable)
                            .putExtra(StringCrypt.decrypt(""), 1));
                    finish();
                    Log.i(StringCrypt.decrypt(""), record_result[0]);

                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));

                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    // Cancelling here stops the timeout path in onFinish from opening a result
                    // screen after this event.
                    countDownTimer.cancel();
                    activityAppSdkEnableDisableConnectObuBinding.stateText.setText(StringCrypt.decrypt(""));

                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    activityAppSdkEnableDisableConnectObuBinding.stateText.setText(StringCrypt.decrypt("") + (enable ? StringCrypt.decrypt("") : StringCrypt.decrypt("")));
                    String obuNo, vehicleEtcId;
                    // The same cached-setting split as in onCreate decides whether the OBU number
                    // and ETC id come from the mechanism map or from the user-info vehicle list.
                    if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
                        AppSdkMechanismEntity.UserVehicleMuVosBean vehicle = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getVehicleMap().get(EtcSdkSettings.currentVehicleIndex);
                        obuNo = vehicle.getObuNo();
                        vehicleEtcId = vehicle.getVehicleEtcId();
                    } else {
                        AppSdkUserInfoFullEntity.VehiclesBean vehicle = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getVehicles().get(EtcSdkSettings.currentVehicleIndex);
                        obuNo = vehicle.getObuNo();
                        vehicleEtcId = vehicle.getVehicleEtcId();
                    }
                    mBluetoothLeService.startActivation(enable, obuNo, vehicleEtcId);

                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    // State 0 only when disabling and the first record matches, otherwise 2
                    int state = enable ? 2 : (record_result != null && record_result.length >= 1) && StringCrypt.decrypt("").equals(record_result[0]) ? 0 : 2;
                    // Unlike the other two exits, this one sends no message extra, only the enable
                    // flag and the computed state.
                    startActivity(new Intent(AppSdkEnableDisableConnectObuActivity.this, enable ? AppSdkEnableDisableConnectObuEnableResultActivity.class : AppSdkEnableDisableConnectObuDisableResultActivity.class)
                            .putExtra(StringCrypt.decrypt(""), enable)
                            .putExtra(StringCrypt.decrypt(""), state));
                    finish();
                }
            } catch (Exception e) {
                // Any exception during dispatch is only printed, so a bad broadcast leaves the
                // screen and the countdown running.
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.etclibrary_btn_back) {
            finish();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK the flag is cleared and activation and video start. Any other result code
        // closes the screen.
        if (requestCode == BLUETOOTH_REQUEST_CODE_ENABLE) {
            if (resultCode == RESULT_OK) {
                isDialogCausePause = false;
                startActivation();
                activityAppSdkEnableDisableConnectObuBinding.videoView.start();
            } else {
                finish();
            }
        }
    }
}
