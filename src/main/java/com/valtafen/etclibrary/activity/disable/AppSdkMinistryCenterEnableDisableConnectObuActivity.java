/*
 * Runs one OBU enable or disable session over Bluetooth and then hands off to a result screen.
 * onCreate reads the enable flag, image id and SMS code from its intent, plays a truck or standard
 * searching video, and either starts the connection or asks for Bluetooth to be turned on.
 * onResume binds BluetoothLeService_activation and registers a receiver whose broadcasts move the
 * on-screen steps forward and, at one step, call startRegistration with the image id and SMS code.
 * A 16-second countdown races those broadcasts, and whichever ends the session opens the enable or
 * disable result activity and finishes this one.
 */
package com.valtafen.etclibrary.activity.disable;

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
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.binding.EnableDisableConnectObuBinding;
import com.valtafen.etclibrary.constant.AppSdkObuBusinessType;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.DebugLogger;
import com.valtafen.etclibrary.utils.VideoPlayerManager;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

public class AppSdkMinistryCenterEnableDisableConnectObuActivity extends AppSdkBaseActivity implements View.OnClickListener {
    private EnableDisableConnectObuBinding activityAppSdkMinistryCenterEnableDisableConnectObuBinding;
    /**
     * Chooses both the result activity (enable or disable) and the business type given to
     * startRegistration; a missing extra reads as false, which takes the disable path.
     */
    private boolean enable;
    /**
     * Kept unchanged from the intent, passed to startRegistration as a two-element array and
     * forwarded to the result screens.
     */
    private String imgId, smsCode;
    /**
     * Non-null only while a countdown runs, because cancelCountDown nulls it; onPause relies on
     * that to know whether a session was interrupted.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkMinistryCenterEnableDisableConnectObuBinding = EnableDisableConnectObuBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMinistryCenterEnableDisableConnectObuBinding.getRootView());
        enable = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);
        imgId = getIntent().getStringExtra(StringCrypt.decrypt(""));
        smsCode = getIntent().getStringExtra(StringCrypt.decrypt(""));
        setupTitleBar();
        // When the login type equals a decrypted constant, the vehicle comes from the cached
        // vehicle list, otherwise from the mechanism info's vehicle list, both at
        // currentVehicleIndex; truck is true when that vehicle's business license equals another
        // decrypted constant.
        boolean truck = StringCrypt.decrypt("").equals(EtcSdkSettings.getLoginType()) ?
                StringCrypt.decrypt("").equals(AppSdkEtcCacheDiskDataUtils.getInstance()
                        .getVehicle(EtcSdkSettings.currentVehicleIndex).getBusinessLicense()) : StringCrypt.decrypt("").equals(
                        AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMuVos()
                                .get(EtcSdkSettings.currentVehicleIndex).getBusinessLicense());
        int rawId = truck ? R.raw.svw_video_searching_truck : R.raw.svw_video_searching;
        VideoPlayerManager.getInstance().play(activityAppSdkMinistryCenterEnableDisableConnectObuBinding.videoView, rawId);
        activityAppSdkMinistryCenterEnableDisableConnectObuBinding.videoView.setBackgroundColor(Color.WHITE);
        // Runs before onResume binds the service, so any scan it starts goes through the worker
        // thread's one-second delay in startObuConnection.
        checkBluetoothEnabled();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Five decrypted actions, which the receiver's onReceive compares against in turn.
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringCrypt.decrypt(""));
        filter.addAction(StringCrypt.decrypt(""));
        filter.addAction(StringCrypt.decrypt(""));
        filter.addAction(StringCrypt.decrypt(""));
        filter.addAction(StringCrypt.decrypt(""));
        // TIRAMISU added the export flags; RECEIVER_NOT_EXPORTED keeps broadcasts from other apps
        // out of this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGattUpdateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGattUpdateReceiver, filter);
        }
        Intent gattServiceIntent = new Intent(this, BluetoothLeService_activation.class);
        // The connection callback below stores the service in mBluetoothLeService once binding
        // completes.
        bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        activityAppSdkMinistryCenterEnableDisableConnectObuBinding.videoView.setBackgroundColor(Color.WHITE);
        activityAppSdkMinistryCenterEnableDisableConnectObuBinding.videoView.start();
        // Set by onPause only when a countdown was running, so returning to the foreground
        // restarts a full 16-second countdown and a new scan.
        if (connectionPaused) {
            connectionPaused = false;
            startObuConnection();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so broadcasts are handled only while this
        // screen is in the foreground.
        unregisterReceiver(mGattUpdateReceiver);
        // Leaving for the system Bluetooth screen sets isDialogCausePause; no countdown has
        // started then, so this branch is skipped and the state stays untouched.
        if (!isDialogCausePause) {
            if (mBluetoothLeService != null) {
                mBluetoothLeService.startScan2();
            }
            // Must be read before cancelCountDown nulls the timer, otherwise onResume could never
            // tell that a session was interrupted.
            connectionPaused = countDownTimer != null;
            cancelCountDown();
        }
        activityAppSdkMinistryCenterEnableDisableConnectObuBinding.videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made in onResume.
        unbindService(mServiceConnection);
        cancelCountDown();
        VideoPlayerManager.getInstance().release(activityAppSdkMinistryCenterEnableDisableConnectObuBinding.videoView);
    }

    /**
     * Safe to call repeatedly; nulling the field keeps countDownTimer != null meaning "a countdown
     * is running".
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * With Bluetooth off, the session starts only later from onActivityResult; with it on, the
     * session starts at once.
     */
    private void checkBluetoothEnabled() {
        // 获取蓝牙管理器
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(StringCrypt.decrypt(""));
        mBluetoothAdapter = bluetoothManager.getAdapter();

        // 检查蓝牙是否已启用
        if (!mBluetoothAdapter.isEnabled()) {
            showEnableBluetoothDialog();
        } else {
            startObuConnection();
        }
        // Reached in both branches, so the video plays while the dialog is shown as well.
        activityAppSdkMinistryCenterEnableDisableConnectObuBinding.videoView.start();
    }

    private void showEnableBluetoothDialog() {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialog.setTitleText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialog.setMessageText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialog.setSingleButtonVisible(false);
        // The yes button launches the system request with BLUETOOTH_REQUEST_CODE_ENABLE and sets
        // isDialogCausePause first, so the onPause it triggers leaves the countdown logic alone.
        appSdkEtcCustomAlertDialog.setYesButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.YesClickListener() {
            @Override
            public void onYesClick() {
                Intent enableIntent = new Intent(StringCrypt.decrypt(""));
                startActivityForResult(enableIntent, BLUETOOTH_REQUEST_CODE_ENABLE);
                isDialogCausePause = true;
                appSdkEtcCustomAlertDialog.dismiss();
            }
        });
        appSdkEtcCustomAlertDialog.show();
    }

    private void startCountDown() {
        // 16 000 ms total with 1 000 ms ticks; each tick shows whole seconds left, e.g. 9 500 ms
        // remaining shows 9.
        countDownTimer = new CountDownTimer(16 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                activityAppSdkMinistryCenterEnableDisableConnectObuBinding.stateText.setText(StringCrypt.decrypt("") + millisUntilFinished / 1000 +
                        StringCrypt.decrypt(""));
            }

            @Override
            public void onFinish() {
                // On timeout the result screen gets a fixed decrypted value as its first extra,
                // where the receiver's first branch passes resultArr[0] instead.
                mBluetoothLeService.startScan2();
                startActivity(new Intent(AppSdkMinistryCenterEnableDisableConnectObuActivity.this, enable ?
                        AppSdkMinistryCenterEnableDisableConnectObuEnableResultActivity.class :
                        AppSdkMinistryCenterEnableDisableConnectObuDisableResultActivity.class)
                        .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""))
                        .putExtra(StringCrypt.decrypt(""), enable)
                        .putExtra(StringCrypt.decrypt(""), imgId)
                        .putExtra(StringCrypt.decrypt(""), smsCode));
                // Finishing prevents a return to a session whose countdown has already ended.
                finish();
            }
        }.start();
    }

    /**
     * The countdown starts on the UI thread, while the scan waits one second on a worker thread so
     * the UI thread is not blocked and the service bind has time to complete; an exception from
     * startLeScan is only printed, and the countdown still runs to its timeout.
     */
    private void startObuConnection() {
        startCountDown();
        new Thread(new Runnable() {
            @Override
            public void run() {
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
            }
        }).start();
    }

    /**
     * True only from the yes click on the Bluetooth dialog until RESULT_OK comes back.
     */
    private boolean isDialogCausePause = false;
    private boolean connectionPaused;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BLUETOOTH_REQUEST_CODE_ENABLE) {
            // On RESULT_OK the flag is cleared and the session starts; any other result finishes
            // the screen, since nothing can proceed without Bluetooth.
            if (resultCode == RESULT_OK) {
                // 用户同意打开蓝牙
                isDialogCausePause = false;
                startObuConnection();
                activityAppSdkMinistryCenterEnableDisableConnectObuBinding.videoView.start();
            } else {
                // 用户拒绝打开蓝牙
                finish();
            }
        }
    }

    /**
     * Pushes the top bar below the status bar by setting its top margin to the status bar height;
     * the cast requires the bar's parent to be a LinearLayout.
     */
    private void setupTitleBar() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                activityAppSdkMinistryCenterEnableDisableConnectObuBinding.topBar.getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMinistryCenterEnableDisableConnectObuBinding.topBar.setLayoutParams(params);
        activityAppSdkMinistryCenterEnableDisableConnectObuBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.etclibrary_btn_back) {
            finish();
        }
    }

    private final int BLUETOOTH_REQUEST_CODE_ENABLE = 777;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeService_activation mBluetoothLeService;
    /**
     * A failed initialize() is only logged, and the service reference is kept.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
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
    /**
     * The string array extra is read before the action is checked, but only the first branch uses
     * it.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String[] resultArr = intent.getStringArrayExtra(StringCrypt.decrypt(""));
                final String action = intent.getAction();
                // The first action ends the session with resultArr[0] as the result, forwarding
                // the enable flag, image id and SMS code.
                if (StringCrypt.decrypt("").equals(action)) {
                    startActivity(new Intent(AppSdkMinistryCenterEnableDisableConnectObuActivity.this, enable ?
                            AppSdkMinistryCenterEnableDisableConnectObuEnableResultActivity.class :
                            AppSdkMinistryCenterEnableDisableConnectObuDisableResultActivity.class)
                            .putExtra(StringCrypt.decrypt(""), resultArr[0])
                            .putExtra(StringCrypt.decrypt(""), enable)
                            .putExtra(StringCrypt.decrypt(""), imgId)
                            .putExtra(StringCrypt.decrypt(""), smsCode));
                    finish();
                    Log.i(StringCrypt.decrypt(""), resultArr[0]);

                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    cancelCountDown();
                    activityAppSdkMinistryCenterEnableDisableConnectObuBinding.stateText.setVisibility(View.GONE);
                    activityAppSdkMinistryCenterEnableDisableConnectObuBinding.connectedLine.setVisibility(View.VISIBLE);
                    activityAppSdkMinistryCenterEnableDisableConnectObuBinding.connectedIcon.setVisibility(View.VISIBLE);
                    activityAppSdkMinistryCenterEnableDisableConnectObuBinding.connectedText.setVisibility(View.VISIBLE);
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    activityAppSdkMinistryCenterEnableDisableConnectObuBinding.initiatedIcon.setVisibility(View.VISIBLE);
                    activityAppSdkMinistryCenterEnableDisableConnectObuBinding.initiatedText.setVisibility(View.VISIBLE);
                    mBluetoothLeService.startRegistration(enable ? AppSdkObuBusinessType.ENABLE : AppSdkObuBusinessType.DISABLE,
                            new String[]{imgId, smsCode});
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    activityAppSdkMinistryCenterEnableDisableConnectObuBinding.completedIcon.setVisibility(View.VISIBLE);
                    startActivity(new Intent(AppSdkMinistryCenterEnableDisableConnectObuActivity.this, enable ?
                            AppSdkMinistryCenterEnableDisableConnectObuEnableResultActivity.class :
                            AppSdkMinistryCenterEnableDisableConnectObuDisableResultActivity.class)
                            .putExtra(StringCrypt.decrypt(""), true));
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
