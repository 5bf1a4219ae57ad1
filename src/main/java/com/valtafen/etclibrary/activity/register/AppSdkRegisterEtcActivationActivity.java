/*
 * Runs the on-screen step that activates an OBU over Bluetooth and hands the outcome to
 * AppSdkRegisterEtcActivationResultActivity. On creation it picks one of two activation videos
 * from cached settings and vehicle data. On every resume it registers a broadcast receiver, binds
 * BluetoothLeService_activation, and either asks the user to turn Bluetooth on or, one second
 * later, starts an LE scan alongside a 16-second countdown. Broadcasts for the five registered
 * actions drive the flow: one starts activation, one cancels the countdown, and two open the
 * result screen. If the countdown runs out, it records an ErrorEvent and opens the result screen
 * with a message.
 */
package com.valtafen.etclibrary.activity.register;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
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
import com.valtafen.etclibrary.binding.RegisterEtcActivationBinding;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.constant.AppSdkObuBusinessType;
import com.valtafen.etclibrary.entity.ErrorEvent;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.DebugLogger;
import com.valtafen.etclibrary.utils.EventTracker;
import com.valtafen.etclibrary.utils.RecordManager;
import com.valtafen.etclibrary.utils.VideoPlayerManager;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

/**
 * 开始激活
 */
public class AppSdkRegisterEtcActivationActivity extends AppSdkBaseActivity implements View.OnClickListener {
    
    /**
     * Set to true only in the receiver's last branch, and passed as the boolean extra to the
     * result screen; each new instance starts at false.
     */
    private boolean success;
    private RegisterEtcActivationBinding activityAppSdkRegisterEtcActivationBinding;
    private BluetoothAdapter mBluetoothAdapter;
    private CountDownTimer countDownTimer;
    private BluetoothLeService_activation mBluetoothLeService;
    /**
     * True only while the enable-Bluetooth screen covers this one, so the onPause it causes keeps
     * the scan and countdown; cleared on RESULT_OK.
     */
    private boolean isDialogCausePause = false;
    /**
     * Matched in onActivityResult to recognise the reply from the enable-Bluetooth request.
     */
    private final int BLUETOOTH_REQUEST_CODE_ENABLE = 777;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkRegisterEtcActivationBinding = RegisterEtcActivationBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterEtcActivationBinding.getRootView());
        initStepViews();
        // Nested choice: when the cached string L matches, the vehicle class from
        // getVehicle(currentVehicleIndex) is tested; otherwise the vehicle type from the mechanism
        // info's vehicle map at the same index is tested. A match in either branch plays the truck
        // video, and anything else plays the generic one.
        int resID = StringCrypt.decrypt("")
                .equals(EtcSdkSettings.getCachedStringL()) ? StringCrypt.decrypt("").equals(AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleClass()) ? R.raw.svw_video_activating_truck : R.raw.svw_video_activating : StringCrypt.decrypt("").equals(AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getVehicleMap().get(EtcSdkSettings.currentVehicleIndex).getVehicleType()) ? R.raw.svw_video_activating_truck : R.raw.svw_video_activating;
        VideoPlayerManager.getInstance().play(activityAppSdkRegisterEtcActivationBinding.activationVideo, resID);
        activityAppSdkRegisterEtcActivationBinding.activationVideo.setBackgroundColor(0xFFFFFFFF);
        // A match here hides the step bar, so that mode shows only the video and status label.
        if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
            activityAppSdkRegisterEtcActivationBinding.stepLayout.getRootView().setVisibility(View.GONE);// 隐藏步骤条。
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and unregistered on every pause, so the two calls always pair
        // up.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        // From API 33 the overload with RECEIVER_NOT_EXPORTED keeps other apps from delivering
        // these actions; older versions have no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGattUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGattUpdateReceiver, intentFilter);
        }
        Intent intent = new Intent(AppSdkRegisterEtcActivationActivity.this, BluetoothLeService_activation.class);
        // BIND_AUTO_CREATE creates the service if needed. mBluetoothLeService is set only later,
        // when onServiceConnected runs.
        bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        checkBluetoothEnabled();
    }
    
    /**
     * Turns to the enable dialog when the adapter is off, or to the delayed scan when it is on.
     * Either way the video starts playing.
     */
    private void checkBluetoothEnabled() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(StringCrypt.decrypt(""));
        assert bluetoothManager != null;
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            showEnableBluetoothDialog();
        } else {
            // 延时1秒后开始蓝牙扫描
            delayBluetoothCheck();
        }
        activityAppSdkRegisterEtcActivationBinding.activationVideo.setBackgroundColor(0xFFFFFFFF);
        activityAppSdkRegisterEtcActivationBinding.activationVideo.start();// 提前开始播放视频。
    }
    
    /**
     * The countdown starts at once on the main thread, while a worker thread waits 1000 ms and
     * then calls startLeScan(false). Any exception from that call is only printed, so the
     * countdown keeps running either way.
     */
    private void delayBluetoothCheck() {
        startCountDownTimer();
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
     * Has a single Yes button, which launches the system request to enable Bluetooth. The reply
     * arrives in onActivityResult.
     */
    private void showEnableBluetoothDialog() {
        final AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt(""));
        dialog.setSingleButtonVisible(false);// 隐藏单个按钮。
        dialog.setYesButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.YesClickListener() {
            @Override
            public void onYesClick() {
                Intent enableBtIntent = new Intent(StringCrypt.decrypt(""));
                startActivityForResult(enableBtIntent, BLUETOOTH_REQUEST_CODE_ENABLE);
                // Set before the other screen covers this one, so the onPause that follows sees
                // it.
                isDialogCausePause = true;// 此次暂停由对话框引起，不停止扫描。
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult runs before onResume. On RESULT_OK the flag clears, and onResume's
        // checkBluetoothEnabled then finds the adapter on and starts the delayed scan. Any other
        // result closes the screen.
        if (requestCode == BLUETOOTH_REQUEST_CODE_ENABLE) {
            if (resultCode == Activity.RESULT_OK) {
                isDialogCausePause = false;
            } else {
                finish();
            }
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mGattUpdateReceiver);
        // Skipped when the pause came from the enable-Bluetooth screen. The scan and countdown
        // survive, and onResume starts a new countdown in any case.
        if (!isDialogCausePause) {
            if (mBluetoothLeService != null) {
                mBluetoothLeService.startScan2();
            }
            cancelCountDown();
        }
        // The video is paused on every pause and restarted by checkBluetoothEnabled on resume.
        activityAppSdkRegisterEtcActivationBinding.activationVideo.pause();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(mServiceConnection);
        cancelCountDown();
        VideoPlayerManager.getInstance().release(activityAppSdkRegisterEtcActivationBinding.activationVideo);
    }
    
    /**
     * Nulls the field after cancelling, so a second call, from onPause and then onDestroy, does
     * nothing.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    
    // Code to manage Service lifecycle.
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            // The cast holds only for a local binding to BluetoothLeService_activation. If
            // initialize fails, it is only logged and the screen carries on.
            mBluetoothLeService = ((BluetoothLeService_activation.LocalBinder) service).getService();
            if (!mBluetoothLeService.initialize()) {
                DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            }
        }
        
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Checked for null in onPause before startScan2 is called.
            mBluetoothLeService = null;
        }
    };
    
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The array extra is read before the action is known, but only the first branch
                // uses it, at index 0.
                String strLabel[] = intent.getStringArrayExtra(StringCrypt.decrypt(""));
                final String action = intent.getAction();
                if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), strLabel[0]);
                    // Sends the current success value together with the first label. The result
                    // screen reads that label as its errorMessage.
                    startActivity(new Intent(AppSdkRegisterEtcActivationActivity.this, AppSdkRegisterEtcActivationResultActivity.class).putExtra(StringCrypt.decrypt(""), success).putExtra(StringCrypt.decrypt(""), strLabel[0]));
                    finish();
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    // Cancelling stops onFinish from firing, so the timeout path no longer runs.
                    countDownTimer.cancel();
                    activityAppSdkRegisterEtcActivationBinding.activationStateLabel.setText(StringCrypt.decrypt(""));
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    activityAppSdkRegisterEtcActivationBinding.activationStateLabel.setText(StringCrypt.decrypt(""));
                    // Starts activation with the ACTIVATION business type once this action
                    // arrives.
                    mBluetoothLeService.startActivation(AppSdkObuBusinessType.ACTIVATION);
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    success = true;
                    // Only the success flag is sent, so errorMessage on the result screen is null.
                    startActivity(new Intent(AppSdkRegisterEtcActivationActivity.this, AppSdkRegisterEtcActivationResultActivity.class).putExtra(StringCrypt.decrypt(""), success));
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    
    private void initStepViews() {
        // Pushes the top bar down by the status bar height so it sits below the system bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activityAppSdkRegisterEtcActivationBinding.topBar.getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterEtcActivationBinding.topBar.setLayoutParams(params);
        activityAppSdkRegisterEtcActivationBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        // The step labels are disabled and then enabled again, so all three end up enabled with
        // the selected icon.
        activityAppSdkRegisterEtcActivationBinding.stepLayout.tvStepViewIconThird.setEnabled(false);
        activityAppSdkRegisterEtcActivationBinding.stepLayout.tvStepViewIconSecond.setEnabled(false);
        activityAppSdkRegisterEtcActivationBinding.stepLayout.tvStepViewIconFirst.setEnabled(false);
        activityAppSdkRegisterEtcActivationBinding.stepLayout.iconFirst.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkRegisterEtcActivationBinding.stepLayout.iconSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkRegisterEtcActivationBinding.stepLayout.iconThird.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkRegisterEtcActivationBinding.stepLayout.tvStepViewIconFirst.setEnabled(true);
        activityAppSdkRegisterEtcActivationBinding.stepLayout.tvStepViewIconSecond.setEnabled(true);
        activityAppSdkRegisterEtcActivationBinding.stepLayout.tvStepViewIconThird.setEnabled(true);
    }
    
    private void startCountDownTimer() {
        // Runs 16000 ms in 1000 ms ticks, and the label shows millisUntilFinished / 1000 with
        // integer division. For example, 14850 ms shows 14. The first tick fires at the start, so
        // it shows 16 or 15.
        countDownTimer = new CountDownTimer(16000, 1000) {
            public void onTick(long millisUntilFinished) {
                activityAppSdkRegisterEtcActivationBinding.activationStateLabel.setText(StringCrypt.decrypt("") + millisUntilFinished / 1000 + StringCrypt.decrypt(""));
            }
            
            public void onFinish() {
                // Timeout path: calls startScan2, saves an ErrorEvent with the current vehicle
                // name and id, and tracks a failure.
                mBluetoothLeService.startScan2();
                ErrorEvent errorEvent = new ErrorEvent(StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(), "", "", "");
                RecordManager.getInstance().save(errorEvent);
                EventTracker.track(false, StringCrypt.decrypt(""));
                // No boolean extra is sent, so the result screen reads success as false and shows
                // this message.
                startActivity(new Intent(AppSdkRegisterEtcActivationActivity.this, AppSdkRegisterEtcActivationResultActivity.class).putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt("")));
                finish();
            }
        }.start();
    }
    
    @Override
    public void onViewClick(View v) {
        // Only the back button is handled; it just closes the screen.
        if (v.getId() == R.id.etclibrary_btn_back) {
            finish();
        }
    }
    
}
