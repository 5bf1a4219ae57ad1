/*
 * Runs the OBU check over Bluetooth for the current vehicle. onCreate takes the check data from
 * the intent or builds it from cached user info, then plays a guide video. Each resume registers a
 * receiver for the service's broadcasts and binds BluetoothLeService_activation. The first resume
 * shows an intro dialog; later resumes, and that dialog's confirm button, check that Bluetooth is
 * on and start a 16-second countdown plus a delayed LE scan. Broadcasts then drive the flow: they
 * stop the countdown, send the check data to the service, and finally open the permission-verify
 * page or the result page; a timeout or reason broadcast opens the failure result. isFirstDialog
 * and isDialogCausePause connect the dialogs with onResume and onPause.
 */
package com.valtafen.etclibrary.activity.backinstall.check;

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
import com.blankj.utilcode.util.LogUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.binding.EtcCheckBinding;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkBackCheckInfoEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.ErrorEvent;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.DebugLogger;
import com.valtafen.etclibrary.utils.EventTracker;
import com.valtafen.etclibrary.utils.RecordManager;
import com.valtafen.etclibrary.utils.VideoPlayerManager;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

/*
* ETC检测页
*
* */
public class AppSdkEtcBackCheckActivity extends AppSdkBaseActivity implements View.OnClickListener {
    /**蓝牙服务*/
    private BluetoothLeService_activation mBluetoothLeService;
    /**蓝牙适配器*/
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Non-null only while a countdown is running: startCountDown replaces it and cancelCountDown
     * clears it.
     */
    private CountDownTimer countDownTimer;
    /** 给obu的基础数据 */
    private AppSdkBackCheckInfoEntity sdkBackCheckInfoEntity;
    /**
     * Set while the system enable-Bluetooth screen is open, so the pause it causes leaves the scan
     * and countdown untouched. Cleared on RESULT_OK.
     */
    private boolean isDialogCausePause = false;
    /**
     * True until the first resume shows the intro dialog; after that every resume goes straight to
     * checkBluetoothAndStart.
     */
    private boolean isFirstDialog = true;
    /**
     * Request code matched in onActivityResult.
     */
    private final int BLUETOOTH_REQUEST_CODE_ENABLE=777;
    private EtcCheckBinding activityAppSdkEtcCheckBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkEtcCheckBinding = EtcCheckBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcCheckBinding.getRootView());
        // An entity passed by the caller is used as given. Only when none is passed is one built
        // from the cached user info.
        sdkBackCheckInfoEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        if (sdkBackCheckInfoEntity == null) {
            sdkBackCheckInfoEntity = new AppSdkBackCheckInfoEntity();
            sdkBackCheckInfoEntity.setToActivateType(StringCrypt.decrypt(""));
            String upgradedForRecallList = "";
            String upgradedForWhiteList = "";
            // The upgrade flags are read only for this app type; for other types both keep their
            // initial value before the comparison below.
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getAppType())) {
                upgradedForRecallList = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getVehicles().get(EtcSdkSettings.currentVehicleIndex).getUpgradedForRecallList();
                upgradedForWhiteList = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getVehicles().get(EtcSdkSettings.currentVehicleIndex).getUpgradedForWhiteList();
            }
            // needUpgrade is true when either the whitelist flag or the recall-list flag equals
            // its decrypted marker.
            sdkBackCheckInfoEntity.setNeedUpgrade(StringCrypt.decrypt("").equals(upgradedForWhiteList) || StringCrypt.decrypt("").equals(upgradedForRecallList));
            AppSdkUserInfoFullEntity.VehiclesBean vehiclesBean;
            // The OBU number always comes from the user info vehicle list, whatever the app type.
            vehiclesBean = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getVehicles().get(EtcSdkSettings.currentVehicleIndex);
            sdkBackCheckInfoEntity.setObuNo(vehiclesBean.getObuNo());
        }
        initTitleBar();
        //视屏播放
        int svw_video_testing = R.raw.svw_video_testing;
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getAppType())) {
            if (StringCrypt.decrypt("").equals(AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleType())) {
                svw_video_testing = R.raw.svw_video_testing_truck;
            }
        } else {
            if (StringCrypt.decrypt("").equals(AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMuVos().get(EtcSdkSettings.currentVehicleIndex).getVehicleType())) {
                svw_video_testing = R.raw.svw_video_testing_truck;
            }
        }
        VideoPlayerManager.getInstance().play(activityAppSdkEtcCheckBinding.videoView, svw_video_testing);
        activityAppSdkEtcCheckBinding.videoView.setBackgroundColor(Color.WHITE);
        // Only this app type records an entry event and sends a tracking call.
        if(EtcSdkSettings.getAppType().equals(StringCrypt.decrypt(""))){
            //先存起来
            ErrorEvent errorEvent = new ErrorEvent(StringCrypt.decrypt(""),
                    StringCrypt.decrypt(""),
                    "",
                    "",
                    AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(),
                    "",
                    AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(),
                    "",
                    "",
                    "");
            RecordManager.getInstance().addRecord(errorEvent);
            EventTracker.track(StringCrypt.decrypt(""));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered on every resume and unregistered on every pause, so
        // broadcasts are handled only while the page is in the foreground.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        // The flag argument exists from API 33; RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGattUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGattUpdateReceiver, intentFilter);
        }

        Intent gattIntent = new Intent(this, BluetoothLeService_activation.class);
        // mBluetoothLeService is set only later, when onServiceConnected runs; until then it is
        // null.
        bindService(gattIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        LogUtils.e(StringCrypt.decrypt(""));
        if (isFirstDialog) {
            showFirstDialog();
        } else {
            checkBluetoothAndStart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mGattUpdateReceiver);
        // When the pause comes from the enable-Bluetooth screen, nothing is stopped. Otherwise
        // startScan2 is called on the service and the countdown is cancelled.
        if (!isDialogCausePause) {
            if (mBluetoothLeService != null) {
                mBluetoothLeService.startScan2();
            }
            cancelCountDown();
        }
        // The video is paused on every pause and restarted by checkBluetoothAndStart.
        activityAppSdkEtcCheckBinding.videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(mServiceConnection);
        cancelCountDown();
        VideoPlayerManager.getInstance().release(activityAppSdkEtcCheckBinding.videoView);
    }

    /**
     * Clears the field after cancelling, so repeated calls do nothing and the field shows whether
     * a timer is running.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void initTitleBar() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityAppSdkEtcCheckBinding.topBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEtcCheckBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkEtcCheckBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkEtcCheckBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    private void checkBluetoothAndStart() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(StringCrypt.decrypt(""));
        mBluetoothAdapter = bluetoothManager.getAdapter();
        //判断蓝牙是否开启
        if (!mBluetoothAdapter.isEnabled()) {
            showEnableBluetoothDialog();
        } else {
            startScanning();
        }
        activityAppSdkEtcCheckBinding.videoView.start();
    }

    //第一次进入页面
    private void showFirstDialog() {
        // Cleared before the dialog is shown, so any later resume skips it. Declining closes the
        // page.
        isFirstDialog = false;
        final AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt(""));
        dialog.setYesButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.YesClickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                checkBluetoothAndStart();
            }
        });
        dialog.setNoButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.NoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    //弹窗提示开启蓝牙
    private void showEnableBluetoothDialog() {
        final AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt(""));
        dialog.setSingleButtonVisible(false);
        dialog.setYesButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.YesClickListener() {
            @Override
            public void onYesClick() {
                // Launches the system request with BLUETOOTH_REQUEST_CODE_ENABLE and sets
                // isDialogCausePause, so the pause this causes cancels nothing. The resume that
                // follows calls checkBluetoothAndStart again.
                final Intent intent = new Intent(StringCrypt.decrypt(""));
                startActivityForResult(intent, BLUETOOTH_REQUEST_CODE_ENABLE);
                isDialogCausePause = true;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void startCountDown() {
        cancelCountDown();
        // 16000 ms in total with a tick every 1000 ms. onTick shows millisUntilFinished / 1000, so
        // 15400 ms left shows 15 because integer division drops the remainder.
        countDownTimer = new CountDownTimer(16 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                activityAppSdkEtcCheckBinding.stateText.setText(StringCrypt.decrypt("") + millisUntilFinished / 1000 + StringCrypt.decrypt(""));
            }

            @Override
            public void onFinish() {
                // On timeout the service's startScan2 is called and the failure result opens with
                // a decrypted reason.
                mBluetoothLeService.startScan2();
                //没有连接到OBU跳转到落地页（失败页面）
                navigateToResult(StringCrypt.decrypt(""));
            }
        }.start();
    }

    private void startScanning() {
        // The countdown starts before the delayed scan, so the one-second wait counts toward the
        // 16 seconds.
        startCountDown();
        //另启线程，延时1秒后开始扫描
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    try {
                        // Runs on the background thread. Any exception from this call is printed
                        // and swallowed, which leaves only the countdown to end the attempt.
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

    // BluetoothLeService绑定
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            // Casting to LocalBinder requires the binder to come from a service in the same
            // process. A failed initialize() is only logged.
            mBluetoothLeService = ((BluetoothLeService_activation.LocalBinder) service).getService();
            if (!mBluetoothLeService.initialize()) {
                DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBluetoothLeService = null;
        }
    };


    //GATT客户端
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The payload array is read before the action is known; only the reply branch
                // checks its length before using it.
                String[] dataStr = intent.getStringArrayExtra(StringCrypt.decrypt(""));
                final String action = intent.getAction();
                //蓝牙状态变化
                if (action.equals(StringCrypt.decrypt(""))) {
                    // A missing state extra reads as 0. Only STATE_OFF reacts: the countdown stops
                    // and checkBluetoothAndStart asks the user to enable Bluetooth again.
                    int bluetoothState = intent.getIntExtra(StringCrypt.decrypt(""), 0);
                    // 蓝牙开关在没开启的情况下无法搜索obu
                    if (bluetoothState == BluetoothAdapter.STATE_OFF) {
                        countDownTimer.cancel();
                        checkBluetoothAndStart();
                    }
                    return;
                }
                if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), dataStr[0]);
                    // This action carries a reason in dataStr[0], which becomes the failure
                    // message on the result page.
                    navigateToResult(dataStr[0]);
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    // Cancelling here means no timeout fires for the rest of the check.
                    countDownTimer.cancel();
                    activityAppSdkEtcCheckBinding.stateText.setText(StringCrypt.decrypt(""));
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    activityAppSdkEtcCheckBinding.stateText.setText(StringCrypt.decrypt(""));
                    // Hands the check data to the service through onBackCheckInfo.
                    mBluetoothLeService.onBackCheckInfo(sdkBackCheckInfoEntity);
                    //回访（判断是不是可用）
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    // With at least two items and a first item matching the decrypted marker,
                    // dataStr[1] becomes the reset type and the permission-verify page opens with
                    // the entity. Any other payload, including null or a single item, falls
                    // through to the success result page.
                    if (dataStr != null && dataStr.length >= 2) {
                        if (StringCrypt.decrypt("").equals(dataStr[0])) {
                            //OBU可用（回访）
                            sdkBackCheckInfoEntity.setNeedResetType(dataStr[1]);
                            //跳转到下一个输入页面
                            startActivity(new Intent(AppSdkEtcBackCheckActivity.this, AppSdkDismountPermissionInfoVerifyActivity2.class).putExtra(StringCrypt.decrypt(""), sdkBackCheckInfoEntity));
                            Log.i(StringCrypt.decrypt(""), sdkBackCheckInfoEntity.toString());
                            finish();
                            return;
                        }
                    }
                    Log.i(StringCrypt.decrypt(""), sdkBackCheckInfoEntity.toString());
                    //直接跳转到结果页面
                    startActivity(new Intent(AppSdkEtcBackCheckActivity.this, AppSdkBackEtcCheckResultActivity.class).putExtra(StringCrypt.decrypt(""), true));
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 因某些原因未能进入检测页带有原因参数
     */
    private void navigateToResult(String msg) {
        // Passes the reason and success=false, so the result page shows the failure layout and
        // records the reason.
        startActivity(new Intent(this, AppSdkBackEtcCheckResultActivity.class).putExtra(StringCrypt.decrypt(""), msg).putExtra(StringCrypt.decrypt(""), false));
        finish();
    }

    @Override
    public void onViewClick(View v) {
        // The top bar's back button closes the page without opening a result.
        if (v.getId() == R.id.etclibrary_btn_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the enable-Bluetooth request is handled here. On RESULT_OK the pause flag is
        // cleared and the onResume that follows restarts the check; any other result closes the
        // page.
        if (requestCode == BLUETOOTH_REQUEST_CODE_ENABLE) {
            if (resultCode == RESULT_OK) {
                isDialogCausePause = false;
            } else {
                finish();
            }
        }

    }
}
