/*
 * Runs the OBU replacement screen. It plays an instruction video, makes sure Bluetooth is on, and
 * binds BluetoothLeService_activation. It then starts a 16-second countdown and, on a worker
 * thread, a scan on that service. The service reports progress as broadcasts, which
 * mGattUpdateReceiver turns into step indicators. Once OBU info is read, the receiver asks the
 * service to write. On a result broadcast, on the final step or on timeout, it opens
 * AppSdkEtcReplaceResultActivity. The receiver and the binding are set up in onResume. onPause
 * unregisters the receiver and, unless the Bluetooth prompt caused the pause, cancels the
 * countdown and marks activation for a restart on resume.
 */
package com.valtafen.etclibrary.activity.device.replace;

import android.app.Activity;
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
import com.valtafen.etclibrary.binding.EtcReplaceBinding;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkObuBusinessType;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.DebugLogger;
import com.valtafen.etclibrary.utils.VideoPlayerManager;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

public class AppSdkEtcReplaceActivity extends AppSdkBaseActivity implements View.OnClickListener {


    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Set when the user is sent to the system Bluetooth-enable screen, so the pause this causes
     * keeps the countdown running; onActivityResult clears it when Bluetooth was enabled.
     */
    private boolean isDialogCausePause = false;
    /**
     * True only when onPause cancelled a running countdown; onResume clears it and restarts
     * activation once.
     */
    private boolean connectionPaused;

    private EtcReplaceBinding activityAppSdkEtcReplaceBinding;

    private final int BLUETOOTH_REQUEST_CODE_ENABLE = 777;

    private String obuNumber;

    private String vehicleId;

    private String imgId;

    /**
     * Non-null only while a countdown runs, because cancelCountDown nulls it; onPause relies on
     * this to tell whether activation was in progress.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkEtcReplaceBinding = EtcReplaceBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcReplaceBinding.getRootView());


        // These extras are only forwarded to the result screen, except imgId, which is passed to
        // startMakeUp.
        obuNumber = getIntent().getStringExtra(StringCrypt.decrypt("")); // obu编号
        vehicleId = getIntent().getStringExtra(StringCrypt.decrypt("")); // 车辆编号
        imgId = getIntent().getStringExtra(StringCrypt.decrypt(""));

        initTitleBar();

        // Chooses the truck video when the current vehicle's type matches. For one user type the
        // vehicle comes from the cached vehicle list, otherwise from the mechanism's vehicle list,
        // both at EtcSdkSettings.currentVehicleIndex; the list lookup throws if that index is out
        // of range.
        boolean isReplaceTruck = StringCrypt.decrypt("").equals(EtcSdkSettings.getUserType()) ?
                StringCrypt.decrypt("").equals(AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleType()) :
                StringCrypt.decrypt("").equals(AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMuVos().get(EtcSdkSettings.currentVehicleIndex).getVehicleType());
        int videoId = isReplaceTruck ? R.raw.svw_video_replacing_truck : R.raw.svw_video_replacing;
        VideoPlayerManager.getInstance().play(activityAppSdkEtcReplaceBinding.videoView, videoId);
        activityAppSdkEtcReplaceBinding.videoView.setBackgroundColor(Color.WHITE);
        checkBluetooth();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //register receiver
        final IntentFilter mBrdIntentFilter = new IntentFilter();
        mBrdIntentFilter.addAction(StringCrypt.decrypt(""));
        mBrdIntentFilter.addAction(StringCrypt.decrypt(""));
        mBrdIntentFilter.addAction(StringCrypt.decrypt(""));
        mBrdIntentFilter.addAction(StringCrypt.decrypt(""));
        mBrdIntentFilter.addAction(StringCrypt.decrypt(""));
        // The three-argument form with RECEIVER_NOT_EXPORTED exists from API 33 and keeps other
        // apps' broadcasts out; older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGattUpdateReceiver, mBrdIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGattUpdateReceiver, mBrdIntentFilter);
        }

        // Bind activation Service
        final Intent intent = new Intent(AppSdkEtcReplaceActivity.this, BluetoothLeService_activation.class);
        // Binding happens on every resume and the service reference arrives asynchronously in
        // onServiceConnected, so code that uses mBluetoothLeService right away may still see null.
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE);

        activityAppSdkEtcReplaceBinding.videoView.setBackgroundColor(Color.WHITE);
        activityAppSdkEtcReplaceBinding.videoView.start();
        // A resumed activation starts over with a fresh 16-second countdown and a new scan rather
        // than continuing the old one.
        if (connectionPaused) {
            connectionPaused = false;
            startActivation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mGattUpdateReceiver); // 注销广播

        // When the pause comes from the Bluetooth prompt, the countdown is left alone so
        // onActivityResult can continue the flow.
        if (!isDialogCausePause) {
            if (mBluetoothLeService != null) {
                mBluetoothLeService.startScan2();
            }
            // Must be read before cancelCountDown, which nulls the timer.
            connectionPaused = countDownTimer != null;
            cancelCountDown();
        }
        activityAppSdkEtcReplaceBinding.videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(mServiceConnection);
        cancelCountDown();
        VideoPlayerManager.getInstance().release(activityAppSdkEtcReplaceBinding.videoView);
    }

    /**
     * Does nothing when no countdown is running, so onPause and onDestroy can both call it.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void checkBluetooth() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(StringCrypt.decrypt(""));
        mBluetoothAdapter = bluetoothManager.getAdapter();

        // With Bluetooth off, activation waits until onActivityResult reports that the user
        // enabled it.
        if (!mBluetoothAdapter.isEnabled()) {
            showBluetoothDialog();
        } else {
            startActivation();
        }
        activityAppSdkEtcReplaceBinding.videoView.start();
    }


    private void showBluetoothDialog() {

        final AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(AppSdkEtcReplaceActivity.this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt(""));
        dialog.setSingleButtonVisible(false);
        dialog.setYesButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.YesClickListener() {
            @Override
            public void onYesClick() {
                // The flag is set before the system screen pauses this activity, so onPause skips
                // cancelling the countdown.
                final Intent intent = new Intent(StringCrypt.decrypt(""));
                startActivityForResult(intent, BLUETOOTH_REQUEST_CODE_ENABLE);
                isDialogCausePause = true;
                dialog.dismiss();

            }
        });
        dialog.show();

    }

    private void startCountDown() {
        // Runs 16000 ms with a tick every 1000 ms; each tick shows whole seconds left, e.g.
        // remainedTime 9400 gives 9400 / 1000 = 9.
        countDownTimer = new CountDownTimer(16000, 1000) {
            @Override
            public void onTick(long remainedTime) {
                activityAppSdkEtcReplaceBinding.stateText.setText(StringCrypt.decrypt("") + remainedTime / 1000 + StringCrypt.decrypt(""));
            }

            @Override
            public void onFinish() {
                // On timeout, calls startScan2 on the service and opens the result screen with a
                // fixed extra plus vehicleId and obuNumber, then closes this screen.
                mBluetoothLeService.startScan2();
                startActivity(new Intent(AppSdkEtcReplaceActivity.this, AppSdkEtcReplaceResultActivity.class).putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt("")).putExtra(StringCrypt.decrypt(""), vehicleId).putExtra(StringCrypt.decrypt(""), obuNumber));

                finish();
            }
        }.start();
    }


    /**
     * The countdown starts at once on the main thread, while the scan starts one second later on a
     * new thread. Any exception from the scan call, including a still-null service, is only
     * printed, which leaves the countdown to end the attempt.
     */
    private void startActivation() {
        startCountDown();

        new Thread(new Runnable() {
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


    private void initTitleBar() {
        // The top margin equals the status bar height, which pushes the title bar below it.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activityAppSdkEtcReplaceBinding.topBar.getLayoutParams();
        linearParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEtcReplaceBinding.topBar.setLayoutParams(linearParams);
        activityAppSdkEtcReplaceBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }




    @Override
    public void onViewClick(View view) {

        if (R.id.etclibrary_btn_back == view.getId()) {
            finish();
        }
    }

    /**
     * Set and cleared by mServiceConnection; the receiver, the timer and the worker thread all
     * dereference it.
     */
    private BluetoothLeService_activation mBluetoothLeService;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            mBluetoothLeService = ((BluetoothLeService_activation.LocalBinder) service).getService();
            // A failed initialize is only logged; the service reference is kept anyway.
            if (!mBluetoothLeService.initialize()) DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };

    boolean isBound = false;

    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String[] dataList;
            // Any exception in handling, such as a missing string array making dataList[0] throw,
            // is caught and printed, and the broadcast is then ignored.
            try {
                dataList = intent.getStringArrayExtra(StringCrypt.decrypt(""));
                final String action = intent.getAction();
                if (StringCrypt.decrypt("").equals(action)) {
                    // Forwards the first string of the broadcast array to the result screen
                    // together with vehicleId and obuNumber, then closes this screen.
                    Intent successIntent = new Intent(AppSdkEtcReplaceActivity.this, AppSdkEtcReplaceResultActivity.class).putExtra(StringCrypt.decrypt(""), dataList[0]).putExtra(StringCrypt.decrypt(""), vehicleId).putExtra(StringCrypt.decrypt(""), obuNumber);
                    startActivity(successIntent);
                    finish();
                    Log.i(StringCrypt.decrypt(""), dataList[0]);

                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""),StringCrypt.decrypt(""));
                } else if (StringCrypt.decrypt("").equals(action)) {

                    Log.i(StringCrypt.decrypt(""),StringCrypt.decrypt(""));
                    // On this step the timeout is stopped, the countdown text is hidden, and the
                    // connect and OBU-info steps are shown.
                    cancelCountDown();

                    activityAppSdkEtcReplaceBinding.stateText.setVisibility(View.GONE);
                    activityAppSdkEtcReplaceBinding.connectLayout.setVisibility(View.VISIBLE);
                    activityAppSdkEtcReplaceBinding.connectIcon.setVisibility(View.VISIBLE);
                    activityAppSdkEtcReplaceBinding.getObuInfoLayout.setVisibility(View.VISIBLE);

                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""),StringCrypt.decrypt(""));
                    activityAppSdkEtcReplaceBinding.getObuInfoIcon.setVisibility(View.VISIBLE);
                    activityAppSdkEtcReplaceBinding.writeLayout.setVisibility(View.VISIBLE);


                    // For one user type the write goes through startMakeUp with the REPLACE
                    // business type and imgId; otherwise vehicleId is sent as a command.
                    if (StringCrypt.decrypt("").equals(EtcSdkSettings.getUserType()))
                        mBluetoothLeService.startMakeUp(false, AppSdkObuBusinessType.REPLACE, imgId);
                    else mBluetoothLeService.sendCommand(vehicleId, StringCrypt.decrypt(""));

                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""),StringCrypt.decrypt(""));
                    activityAppSdkEtcReplaceBinding.writeIcon.setVisibility(View.VISIBLE);
                    // On the last step the result screen is opened with two boolean extras set to
                    // true, which it reads as its boolean flags.
                    Intent successIntent = new Intent(AppSdkEtcReplaceActivity.this, AppSdkEtcReplaceResultActivity.class).putExtra(StringCrypt.decrypt(""), true).putExtra(StringCrypt.decrypt(""), true);
                    startActivity(successIntent);
                    finish();

                }
            } catch (Exception e) {

                e.printStackTrace();
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Bluetooth-enable request is handled here. RESULT_OK clears the dialog flag and
        // starts activation; any other result closes the screen.
        if (requestCode == BLUETOOTH_REQUEST_CODE_ENABLE) {
            if (resultCode == Activity.RESULT_OK) {
                isDialogCausePause = false;
                startActivation();
                activityAppSdkEtcReplaceBinding.videoView.start();
            } else {
                finish();
            }
        }
    }
}
