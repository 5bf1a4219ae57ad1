/*
 * Runs one OBU renewal attempt over Bluetooth LE and ends by opening
 * AppSdkRenewConnectObuResultActivity. Each resume registers a broadcast receiver, binds
 * BluetoothLeService_activation and, once Bluetooth is on, starts a 16-second countdown plus a
 * scan that begins one second later. Broadcasts from the service move the flow forward: one action
 * cancels the countdown, another makes the service call renewObu with a renewType worked out from
 * the cached vehicle's renew flags, and two others open the result screen with state 1 or 2 and
 * then finish. If the countdown runs out first, startScan2 is called and the result screen opens
 * with state 1. The service reference, the timer and renewType are shared by the lifecycle
 * callbacks, the receiver and a background thread.
 */
package com.valtafen.etclibrary.activity.renew;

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
import com.valtafen.etclibrary.binding.RenewConnectObuBinding;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.DebugLogger;
import com.valtafen.etclibrary.utils.VideoPlayerManager;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

/**
 * 重新绑定Obu
 */
public class AppSdkRenewConnectObuActivity extends AppSdkBaseActivity implements View.OnClickListener {

    private RenewConnectObuBinding activityAppSdkRenewConnectObuBinding;

    /**
     * Holds the running 16-second timeout, or null when no timeout runs; cancelCountDown relies on
     * that null to be safe to call repeatedly.
     */
    private CountDownTimer countDownTimer;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Set just before the system enable-Bluetooth screen is launched, so the onPause it causes
     * skips startScan2 and cancelCountDown; cleared when that request returns RESULT_OK.
     */
    private boolean isDialogCausePause = false;
    /**
     * Request code that onActivityResult matches to find the enable-Bluetooth result.
     */
    private final int BLUETOOTH_REQUEST_CODE_ENABLE = 777;
    /**
     * Assigned in onServiceConnected and reset to null on disconnect; the timer's onFinish and the
     * receiver call it directly, so they assume the service is connected by then.
     */
    private BluetoothLeService_activation mBluetoothLeService;
    /**
     * Set by the receiver from the OBU and card renew flags (0, 1 or 2) and forwarded to the
     * result screen when the success action arrives.
     */
    private int renewType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkRenewConnectObuBinding = RenewConnectObuBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRenewConnectObuBinding.getRootView());
        initTitleBar();
        // The cached value picks which cache describes the current vehicle, and so which field is
        // compared below.
        String valueStr = EtcSdkSettings.getCachedStringL();
        int assessId;
        // Both branches compare the vehicle record at currentVehicleIndex with a fixed value to
        // choose between the truck video and the standard one; the first reads getVehicle, the
        // second the mechanism info's user vehicle list.
        if (StringCrypt.decrypt("").equals(valueStr)) {
            if (StringCrypt.decrypt("").equals(AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleClass())) {
                assessId = R.raw.svw_video_disable_truck;
            } else {
                assessId = R.raw.svw_video_disable;
            }
        } else {
            if (StringCrypt.decrypt("").equals(AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMuVos().get(EtcSdkSettings.currentVehicleIndex).getVehicleType())) {
                assessId = R.raw.svw_video_disable_truck;
            } else {
                assessId = R.raw.svw_video_disable;
            }
        }
        // The video only starts playing in checkBluetoothState or onActivityResult, which call
        // start() on the view.
        VideoPlayerManager.getInstance().play(activityAppSdkRenewConnectObuBinding.renewVideoView, assessId);
        activityAppSdkRenewConnectObuBinding.renewVideoView.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration here pairs with unregisterReceiver in onPause, so the receiver only gets
        // broadcasts while this screen is in the foreground.
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringCrypt.decrypt(""));
        filter.addAction(StringCrypt.decrypt(""));
        filter.addAction(StringCrypt.decrypt(""));
        filter.addAction(StringCrypt.decrypt(""));
        filter.addAction(StringCrypt.decrypt(""));
        // From Android 13 the RECEIVER_NOT_EXPORTED flag limits the receiver to this app's own
        // broadcasts; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGattUpdateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGattUpdateReceiver, filter);
        }
        Intent gattServiceIntent = new Intent(this, BluetoothLeService_activation.class);
        //绑定该service
        bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        // Either asks the user to turn Bluetooth on or starts the countdown and the scan right
        // away.
        checkBluetoothState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mGattUpdateReceiver);
        // A pause caused by the enable-Bluetooth request keeps the current state; any other pause
        // calls startScan2 when the service is connected and stops the countdown, so its onFinish
        // cannot open the result screen later.
        if (!isDialogCausePause) {
            if (mBluetoothLeService != null) {
                mBluetoothLeService.startScan2();
            }
            cancelCountDown();
        }
        activityAppSdkRenewConnectObuBinding.renewVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding pairs with bindService in onResume; cancelling the countdown keeps onFinish
        // from starting an activity after this one is destroyed.
        unbindService(mServiceConnection);
        cancelCountDown();

        VideoPlayerManager.getInstance().release(activityAppSdkRenewConnectObuBinding.renewVideoView);
    }

    private void cancelCountDown() {
        // Setting the field to null makes a second call do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void checkBluetoothState() {
        // The cast assumes the system service returned for this name is a BluetoothManager.
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(StringCrypt.decrypt(""));

        assert bluetoothManager != null;
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // A disabled adapter leads to the dialog, and the countdown waits until onActivityResult
        // reports success.
        if (!mBluetoothAdapter.isEnabled()) {
            showEnableBluetoothDialog();
        } else {
            startRenewConnection();
        }

        // The video is restarted on every resume, whichever branch ran above.
        activityAppSdkRenewConnectObuBinding.renewVideoView.setBackgroundColor(Color.WHITE);

        activityAppSdkRenewConnectObuBinding.renewVideoView.start();
    }

    private void showEnableBluetoothDialog() {
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt(""));
        dialog.setSingleButtonVisible(false);
        dialog.setYesButton(StringCrypt.decrypt(""),
                () -> {
                    // The result comes back to onActivityResult under
                    // BLUETOOTH_REQUEST_CODE_ENABLE.
                    startActivityForResult(new Intent(StringCrypt.decrypt("")),
                            BLUETOOTH_REQUEST_CODE_ENABLE);
                    // Set before dismissing so that the onPause caused by the system screen sees
                    // it.
                    isDialogCausePause = true;
                    dialog.dismiss();
                });
        dialog.show();
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // 先取消可能仍在运行的倒计时，避免重复计时
        cancelCountDown();
        // Ticks every 1000 ms over 16000 ms; integer division shows whole seconds, for example
        // 15400 ms left gives 15400 / 1000 = 15.
        countDownTimer = new CountDownTimer(16000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                activityAppSdkRenewConnectObuBinding.renewStateText.setText(StringCrypt.decrypt("") + millisUntilFinished / 1000 + StringCrypt.decrypt("")); // 更新 UI 显示剩余时间
            }

            @Override
            public void onFinish() {
                // On timeout the service's startScan2 is called, then the result screen opens with
                // an int extra of 1, the same value the receiver's failure path sends, and this
                // screen finishes.
                mBluetoothLeService.startScan2();

                startActivity(new Intent(AppSdkRenewConnectObuActivity.this, AppSdkRenewConnectObuResultActivity.class)
                        .putExtra(StringCrypt.decrypt("")
                                , StringCrypt.decrypt("")).putExtra(StringCrypt.decrypt("")
                                , 1));
                finish();
            }
        }.start(); // 倒计时时长为16000毫秒（16秒），间隔为1000毫秒（1秒）

    }

    /**
     * 1.开始扫描
     * 2.需要时间
     */
    private void startRenewConnection() {
        // The countdown starts before the delayed scan, so the one-second delay counts toward the
        // 16 seconds.
        startCountDown();
        // A background thread waits one second before calling startLeScan(false). Any exception,
        // including a service that has not connected yet, is caught and printed, and the countdown
        // keeps running.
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

    //初始化Action Bar
    private void initTitleBar() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityAppSdkRenewConnectObuBinding.topBar.getLayoutParams();
        // The top margin equals the status bar height so the title bar sits below the status bar.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRenewConnectObuBinding.topBar.setLayoutParams(layoutParams);

        activityAppSdkRenewConnectObuBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }


    //根据Id分发事件
    @Override
    public void onViewClick(View view) {
        int id = view.getId();
        // Only the back button is handled; other ids are ignored.
        if (id == R.id.etclibrary_btn_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case BLUETOOTH_REQUEST_CODE_ENABLE:
                // On success the flag is cleared and the countdown and scan start; any other
                // result closes the screen without trying to renew.
                if (resultCode == RESULT_OK) {//蓝牙开启
                    isDialogCausePause = false;
                    startRenewConnection();
                    //继续播放动图
                    activityAppSdkRenewConnectObuBinding.renewVideoView.start();
                } else {
                    finish();
                }
                break;
        }
    }

    //连接obu service
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            // The cast to LocalBinder works only for an in-process binding to
            // BluetoothLeService_activation.
            mBluetoothLeService = ((BluetoothLeService_activation.LocalBinder) service).getService();
            // A failed initialize is only logged; the reference stays set, so later calls still go
            // to this service.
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
                // The string array is read before the action is checked; only index 0 is ever
                // used. For actions that lack it, indexing throws and the catch below swallows the
                // error.
                final String[] deviceSNState = intent.getStringArrayExtra(StringCrypt.decrypt(""));
                final String action = intent.getAction();
                // Failure action: opens the result screen with the array's first entry as a string
                // extra and the int 1, then finishes.
                if (StringCrypt.decrypt("").equals(action)) {

                    //跳转到重绑失败
                    startActivity(new Intent(AppSdkRenewConnectObuActivity.this, AppSdkRenewConnectObuResultActivity.class).putExtra(StringCrypt.decrypt(""), deviceSNState[0]).putExtra(StringCrypt.decrypt(""), 1));
                    finish();
                    Log.i(StringCrypt.decrypt(""), deviceSNState[0]);
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    //取消倒计时
                    countDownTimer.cancel();
                    activityAppSdkRenewConnectObuBinding.renewStateText.setText(StringCrypt.decrypt(""));
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    activityAppSdkRenewConnectObuBinding.renewStateText.setText(StringCrypt.decrypt(""));
                    if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
                        AppSdkMechanismEntity.UserVehicleMuVosBean userInfo = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMuVos().get(EtcSdkSettings.currentVehicleIndex);
                        String obuNo = userInfo.getObuNo();
                        // renewType is 0 when both the OBU and card flags match, 1 when only the
                        // OBU flag matches, and 2 when only the card flag matches. If neither
                        // matches, the method returns without calling renewObu and renewType keeps
                        // its previous value.
                        if (StringCrypt.decrypt("").equals(userInfo.getObuRenew())) {
                            if (StringCrypt.decrypt("").equals(userInfo.getCardRenew())) {
                                renewType = 0;
                            } else {
                                renewType = 1;
                            }
                        } else {
                            if (StringCrypt.decrypt("").equals(userInfo.getCardRenew())) {
                                renewType = 2;
                            } else {
                                return;
                            }
                        }
                        // The service reports the outcome of renewObu through a later broadcast to
                        // this receiver.
                        mBluetoothLeService.renewObu(obuNo, renewType);
                    } else {
                        AppSdkUserInfoFullEntity.VehiclesBean vehicle = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getVehicles().get(EtcSdkSettings.currentVehicleIndex);
                        String obuNo = vehicle.getObuNo();
                        if (StringCrypt.decrypt("").equals(vehicle.getObuRenew())) {
                            if (StringCrypt.decrypt("").equals(vehicle.getCardRenew())) {
                                renewType = 0;
                            } else {
                                renewType = 1;
                            }
                        } else {
                            if (StringCrypt.decrypt("").equals(vehicle.getCardRenew())) {
                                renewType = 2;
                            } else {
                                return;
                            }
                        }
                        mBluetoothLeService.renewObu(obuNo, renewType);
                    }
                } else if (StringCrypt.decrypt("").equals(action)) {

                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    String message = deviceSNState[0];
                    startActivity(new Intent(AppSdkRenewConnectObuActivity.this, AppSdkRenewConnectObuResultActivity.class)
                            .putExtra(StringCrypt.decrypt(""), 2)
                            .putExtra(StringCrypt.decrypt(""), message)
                            .putExtra(StringCrypt.decrypt(""), renewType));
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


}
