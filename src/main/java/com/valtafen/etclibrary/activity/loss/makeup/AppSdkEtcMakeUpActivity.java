/*
 * Runs the OBU make-up step on the device: it plays an instruction video, makes sure Bluetooth is
 * on, binds the BLE service, then starts a 16-second countdown and a scan. A checklist on screen
 * advances as the service's broadcasts arrive. The broadcast receiver and the countdown both end
 * by opening AppSdkEtcMakeUpResultActivity with the OBU number and vehicle id and finishing this
 * screen, so whichever fires first decides the outcome. The receiver is registered in onResume and
 * unregistered in onPause. The isDialogCausePause flag keeps the pause caused by the system
 * enable-Bluetooth prompt from stopping the flow.
 */
package com.valtafen.etclibrary.activity.loss.makeup;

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
import com.valtafen.etclibrary.binding.EtcMakeUpBinding;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkObuBusinessType;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.DebugLogger;
import com.valtafen.etclibrary.utils.VideoPlayerManager;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

public class AppSdkEtcMakeUpActivity extends AppSdkBaseActivity implements View.OnClickListener {
    private EtcMakeUpBinding activityAppSdkEtcMakeUpBinding;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeService_activation mBluetoothLeService;
    /**
     * Set to true just before the system enable-Bluetooth prompt opens, so onPause can tell that
     * pause apart from the user leaving; onActivityResult sets it back to false when the user
     * accepts.
     */
    private boolean isDialogCausePause = false;
    /**
     * Non-null only while a countdown runs; cancelCountDown sets it back to null, so it can be
     * called again without effect.
     */
    private CountDownTimer countDownTimer;
    /**
     * Matched in onActivityResult to recognise the reply to the enable-Bluetooth request.
     */
    private final int BLUETOOTH_REQUEST_CODE_ENABLE = 777;
    private String obuNumber;
    private String vehicleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkEtcMakeUpBinding = EtcMakeUpBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcMakeUpBinding.getRootView());
        // Both extras are read once here and passed on to the result screen; the resubmit button
        // there sends them back under the same keys.
        obuNumber = getIntent().getStringExtra(StringCrypt.decrypt(""));
        vehicleId = getIntent().getStringExtra(StringCrypt.decrypt(""));
        initTitleBar();
        // Pick the truck or the regular instruction video depending on the selected vehicle
        int vehicleVideo;
        // The access type chooses the source of the current vehicle: the cached vehicle list, or
        // the mechanism's user vehicle map. Both are keyed by EtcSdkSettings.currentVehicleIndex,
        // and in each case one vehicle-type value selects the truck video while any other value
        // selects the regular one.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getAccessType())) {
            String vehicleType = AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleType();
            vehicleVideo = StringCrypt.decrypt("").equals(vehicleType) ? R.raw.svw_video_replacing_truck : R.raw.svw_video_replacing;
        }else {
            String vehicleType = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMap().get(EtcSdkSettings.currentVehicleIndex).getVehicleFlag();
            vehicleVideo = StringCrypt.decrypt("").equals(vehicleType) ? R.raw.svw_video_replacing_truck : R.raw.svw_video_replacing;
        }
        VideoPlayerManager.getInstance().play(activityAppSdkEtcMakeUpBinding.videoView,vehicleVideo);
        activityAppSdkEtcMakeUpBinding.videoView.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The filter is rebuilt on every resume because onPause unregisters the receiver each
        // time.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        // From API 33 a receiver must declare whether it is exported; RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts sent from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGattUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGattUpdateReceiver, intentFilter);
        }
        Intent intent = new Intent(this, BluetoothLeService_activation.class);
        // BIND_AUTO_CREATE creates the service if needed. mBluetoothLeService stays null until
        // onServiceConnected runs, which happens after this call returns.
        bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        checkBluetoothState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mGattUpdateReceiver);
        // When the pause came from the enable-Bluetooth prompt, the countdown and service are left
        // running so the flow continues on return. Otherwise startScan2 is called and the
        // countdown is dropped, so it cannot open the result screen while this screen is in the
        // background.
        if (!isDialogCausePause) {
            if (mBluetoothLeService != null) {
                mBluetoothLeService.startScan2();
            }
            cancelCountDown();
        }
        activityAppSdkEtcMakeUpBinding.videoView.pause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding made in onResume is released here, and the countdown is cancelled again in
        // case onPause skipped it.
        unbindService(mServiceConnection);
        cancelCountDown();
        VideoPlayerManager.getInstance().release(activityAppSdkEtcMakeUpBinding.videoView);
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    // Reacts to the progress broadcasts sent by the Bluetooth service
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Only the first branch reads this array, forwarding its first element to the
                // result screen.
                String[] json = intent.getStringArrayExtra(StringCrypt.decrypt(""));
                final String action = intent.getAction();
                if (StringCrypt.decrypt("").equals(action)) {
                    startActivity(new Intent(AppSdkEtcMakeUpActivity.this, AppSdkEtcMakeUpResultActivity.class).putExtra(StringCrypt.decrypt(""), json[0]).putExtra(StringCrypt.decrypt(""), vehicleId).putExtra(StringCrypt.decrypt(""), obuNumber));
                    finish();
                    Log.i(StringCrypt.decrypt(""), json[0]);
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    countDownTimer.cancel();
                    activityAppSdkEtcMakeUpBinding.stateText.setVisibility(View.GONE);
                    activityAppSdkEtcMakeUpBinding.connectLayout.setVisibility(View.VISIBLE);
                    activityAppSdkEtcMakeUpBinding.connectIcon.setVisibility(View.VISIBLE);
                    activityAppSdkEtcMakeUpBinding.getObuInfoLayout.setVisibility(View.VISIBLE);
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    activityAppSdkEtcMakeUpBinding.getObuInfoIcon.setVisibility(View.VISIBLE);
                    activityAppSdkEtcMakeUpBinding.writeLayout.setVisibility(View.VISIBLE);
                    if (StringCrypt.decrypt("").equals(EtcSdkSettings.getAccessType())) {
                        mBluetoothLeService.startMakeUp(true, AppSdkObuBusinessType.MAKE_UP);
                    }else{
                        mBluetoothLeService.sendCommand(vehicleId,StringCrypt.decrypt(""));
                    }
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    activityAppSdkEtcMakeUpBinding.writeIcon.setVisibility(View.VISIBLE);
                    startActivity(new Intent(AppSdkEtcMakeUpActivity.this, AppSdkEtcMakeUpResultActivity.class).putExtra(StringCrypt.decrypt(""), true).putExtra(StringCrypt.decrypt(""), obuNumber));
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    boolean bluetoothEnablePending = false;

    private void checkBluetoothState() {
        mBluetoothAdapter = ((BluetoothManager) getSystemService(StringCrypt.decrypt(""))).getAdapter();
        // When Bluetooth is off, nothing starts yet. After the user enables it, the following
        // onResume calls this method again, finds the adapter enabled and starts the session.
        if (!mBluetoothAdapter.isEnabled()) {
            showEnableBluetoothDialog();
        } else {
            startBluetoothSession();
        }
        activityAppSdkEtcMakeUpBinding.videoView.setBackgroundColor(Color.WHITE);
        // Playback restarts on every check, resuming the video that onPause paused.
        activityAppSdkEtcMakeUpBinding.videoView.start();
    }

    private void showEnableBluetoothDialog() {
        final AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(AppSdkEtcMakeUpActivity.this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt(""));
        dialog.setSingleButtonVisible(false);
        dialog.setYesButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.YesClickListener() {
            @Override
            public void onYesClick() {
                Intent enableBluetoothIntent = new Intent(StringCrypt.decrypt(""));
                // The answer arrives in onActivityResult under BLUETOOTH_REQUEST_CODE_ENABLE.
                startActivityForResult(enableBluetoothIntent, BLUETOOTH_REQUEST_CODE_ENABLE);
                // Set before the system prompt covers this screen, so the onPause that follows
                // sees it.
                isDialogCausePause = true;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void startCountDown() {
        // The countdown runs for 16 seconds in 1-second ticks; integer division truncates the
        // label, so 15999 ms shows as 15.
        countDownTimer = new CountDownTimer(16 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                activityAppSdkEtcMakeUpBinding.stateText.setText(StringCrypt.decrypt("") + millisUntilFinished / 1000 + StringCrypt.decrypt(""));
            }

            // When time runs out with no connection, startScan2 is called and the result screen
            // opens with a fixed text in place of a broadcast message, plus the same vehicle and
            // OBU extras.
            public void onFinish() {
                mBluetoothLeService.startScan2();
                startActivity(new Intent(AppSdkEtcMakeUpActivity.this, AppSdkEtcMakeUpResultActivity.class).putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt("")).putExtra(StringCrypt.decrypt(""), vehicleId).putExtra(StringCrypt.decrypt(""), obuNumber));
                finish();
            }
        }.start();
    }

    private void startBluetoothSession() {
        // The countdown starts before the scan, so the timeout also covers the one-second delay
        // below.
        startCountDown();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits one second on a background thread before scanning, which gives the
                    // binding started in onResume time to deliver the service; a failure inside
                    // startLeScan is printed without ending the thread.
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
        // The cast requires the top bar's parent to be a LinearLayout. A top margin equal to the
        // status bar height keeps the bar below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkEtcMakeUpBinding.topBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEtcMakeUpBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkEtcMakeUpBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }

    // Code to manage Service lifecycle.
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            mBluetoothLeService = ((BluetoothLeService_activation.LocalBinder) service).getService();
            // A false result from initialize is only logged; the service reference is still kept
            // and used.
            if (!mBluetoothLeService.initialize()) {
                DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Cleared when the connection to the service is lost, so later code sees null instead
            // of a stale reference.
            mBluetoothLeService = null;
        }
    };

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.etclibrary_btn_back) {
            // Leaving through the back button relies on onPause and onDestroy to stop the
            // countdown and scan.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BLUETOOTH_REQUEST_CODE_ENABLE) {
            // Accepting only clears the flag, and the onResume that follows starts the session;
            // refusing closes the screen.
            if (resultCode == RESULT_OK) {
                isDialogCausePause = false;
            } else {
                finish();
            }
        }
    }
}
