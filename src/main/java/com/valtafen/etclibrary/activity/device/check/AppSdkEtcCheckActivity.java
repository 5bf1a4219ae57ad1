/*
 * Runs the on-screen OBU device check. onCreate picks a demo video and works out whether the
 * current vehicle's OBU counts as activated. onResume registers a broadcast receiver, binds
 * BluetoothLeService_activation, and then either asks the user to start or goes straight to
 * startBluetoothCheck. That method makes sure Bluetooth is on, after which startBluetoothScan arms
 * a 16-second countdown and starts an LE scan on the bound service. Broadcasts from the service
 * drive the rest: they cancel the countdown, run an activation query or call setActivate, or open
 * AppSdkEtcCheckResultActivity, and the countdown opens that page itself if it runs out.
 * isFirstDialog and isDialogCausePause carry state across pause and resume.
 */
package com.valtafen.etclibrary.activity.device.check;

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
import com.valtafen.etclibrary.constant.AppSdkObuBusinessType;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.EtcCheckBinding;
import com.valtafen.etclibrary.entity.ErrorEvent;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.DebugLogger;
import com.valtafen.etclibrary.utils.EventTracker;
import com.valtafen.etclibrary.utils.RecordManager;
import com.valtafen.etclibrary.utils.VideoPlayerManager;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

/**
 * @Description: 设备检测中
 */
public class AppSdkEtcCheckActivity extends AppSdkBaseActivity implements View.OnClickListener {

    /**
     * Inflated in onCreate; every view access in this class, including those from the receiver and
     * the countdown, goes through this binding.
     */
    private EtcCheckBinding activityAppSdkEtcCheckBinding;

    /**
     * Holds at most one running countdown: startCountDown cancels any earlier one before creating
     * a new one, and cancelCountDown sets the field back to null.
     */
    private CountDownTimer countDownTimer;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * True only between launching the system enable-Bluetooth screen and a RESULT_OK answer in
     * onActivityResult; while it is true, onPause skips the startScan2 call and the countdown
     * cancel.
     */
    private boolean isDialogCausePause = false;
    /**
     * Starts true and is cleared by showStartDialog, so only the first onResume shows the start
     * prompt and later resumes go straight to startBluetoothCheck.
     */
    private boolean isFirstDialog = true;
    /**
     * Set once in onCreate from the current vehicle's activation status; the receiver reads it to
     * choose between an activation query and setActivate(false).
     */
    private boolean isObuActivation;

    /**
     * onActivityResult matches this code to recognise the answer from the enable-Bluetooth screen.
     */
    private final int BLUETOOTH_REQUEST_CODE_ENABLE = 777;

    /**
     * Code to manage Service lifecycle.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {

            DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));

            // The binder is cast to the service's LocalBinder to reach the service instance; until
            // this callback runs, mBluetoothLeService stays null.
            mBluetoothLeService = ((BluetoothLeService_activation.LocalBinder) service).getService();
            // A failed initialize() is only logged; the reference stays set and later calls still
            // go to this service.
            if (!mBluetoothLeService.initialize()) {
                DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Cleared when the service disconnects; onPause checks for null before it calls the
            // service.
            mBluetoothLeService = null;
        }
    };
    private BluetoothLeService_activation mBluetoothLeService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityAppSdkEtcCheckBinding = EtcCheckBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcCheckBinding.getRootView());

        initTitleBar();

        // 使用资源ID引用视频资源
        int videoResourceId = StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()) ?
                (StringCrypt.decrypt("").equals(AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleType())
                        ? R.raw.svw_video_testing_truck : R.raw.svw_video_testing)
                        : (StringCrypt.decrypt("").equals(AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMuVos().get(EtcSdkSettings.currentVehicleIndex).getVehicleType())
                        ? R.raw.svw_video_testing_truck : R.raw.svw_video_testing);
                        // The video is chosen by two tests. The cached string setting decides
                        // whether the vehicle comes from getVehicle or from the mechanism info
                        // list, and a matching vehicle type then picks the truck video over the
                        // standard one; both sources are indexed by currentVehicleIndex.
                        VideoPlayerManager.getInstance().setVideoResource(activityAppSdkEtcCheckBinding.videoView, videoResourceId);
                        // 设置背景颜色为白色
                        activityAppSdkEtcCheckBinding.videoView.setBackgroundColor(Color.WHITE);


                        //设备检测埋点
                        ErrorEvent errorEvent;
                        // The first branch reads the activation flag from getVehicle and also
                        // sends a tracking event and an ErrorEvent record; the other branch only
                        // reads the flag from the mechanism info list and records nothing.
                        if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
                        isObuActivation = StringCrypt.decrypt("").equals(AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getObuActivationStatus());
                        errorEvent = new ErrorEvent(StringCrypt.decrypt(""), StringCrypt.decrypt(""), "", "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(), "", "", "");
                        RecordManager.getInstance().record(errorEvent);
                        EventTracker.track(StringCrypt.decrypt(""));
                        } else {
                        isObuActivation = StringCrypt.decrypt("").equals(AppSdkEtcCacheDiskDataUtils
                        .getInstance().getMechanismInfo().getUserVehicleMuVos().get(EtcSdkSettings.currentVehicleIndex).getObuActivationStatus());
                        }
                        }


@Override
protected void onResume() {
        super.onResume();

        // The six actions are registered here and unregistered in onPause, so broadcasts arrive
        // only while this screen is in the foreground.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        // From API 33 on, the receiver is registered as not exported, so only broadcasts sent from
        // within the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGattUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGattUpdateReceiver, intentFilter);
        }

        Intent gattServiceIntent = new Intent(this, BluetoothLeService_activation.class);
        // Binding is asynchronous, and BIND_AUTO_CREATE starts the service if needed, so the scan
        // begun just below can run before mBluetoothLeService is set; the binding is released in
        // onDestroy.
        bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);

        LogUtils.e(StringCrypt.decrypt(""));

        // Later resumes, such as the return from the result page or from the Bluetooth settings
        // screen, skip the prompt and restart the check directly.
        if (isFirstDialog) {
        showStartDialog();
        } else {
        startBluetoothCheck();
        }
        }

@Override
protected void onPause() {
        super.onPause();
        unregisterReceiver(mGattUpdateReceiver);

        // When the pause comes from the enable-Bluetooth dialog, the countdown keeps running while
        // the system screen is shown; on return, onResume restarts the check and startCountDown
        // replaces the timer.
        if (!isDialogCausePause) {//弹窗退出此页面时不执行销毁蓝牙服务
        if (mBluetoothLeService != null) {
        mBluetoothLeService.startScan2();
        }
        cancelCountDown();
        }

        // The video is paused on every pause; startBluetoothCheck starts it again.
        activityAppSdkEtcCheckBinding.videoView.pause();// 暂停播放
        }

@Override
protected void onDestroy() {
        super.onDestroy();

        // The service binding made in onResume is released here, and any pending countdown is
        // stopped so it cannot open the result page after the activity is gone.
        unbindService(mServiceConnection);
        cancelCountDown();

        // The video player resources tied to this view are handed back to the shared
        // VideoPlayerManager.
        VideoPlayerManager.getInstance().release(activityAppSdkEtcCheckBinding.videoView);

        }

/**
 * Can be called repeatedly, because once the field is null the later calls do nothing.
 */
private void cancelCountDown() {
        if (countDownTimer != null) {
        countDownTimer.cancel();
        countDownTimer = null;
        }
        }


private void initTitleBar() {

        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) activityAppSdkEtcCheckBinding.topBar
        .getLayoutParams();
        // A top margin equal to the status bar height moves the title bar below the status bar.
        titleParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEtcCheckBinding.topBar.setLayoutParams(titleParams);
        activityAppSdkEtcCheckBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkEtcCheckBinding.topBar.getLeftButton().setOnClickListener(this);
        }

private void startBluetoothCheck() {
        // 获取蓝牙适配器
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(StringCrypt.decrypt(""));
        // The adapter is fetched again on each call, so the enabled state is always read fresh.
        mBluetoothAdapter = bluetoothManager.getAdapter();

        // 检查蓝牙是否开启
        if (!mBluetoothAdapter.isEnabled()) {
        showEnableBluetoothDialog();
        } else {
        // 蓝牙已经开启，开始检查设备
        startBluetoothScan();
        }

        // The video starts whether the scan began or the enable dialog was shown.
        activityAppSdkEtcCheckBinding.videoView.start(); // 开始播放
        }

/**
 * 弹窗提示
 */
private void showStartDialog() {

        // Cleared before the dialog appears, so the prompt is never shown twice for this activity
        // instance, even if the user declines.
        isFirstDialog = false;

        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt(""));
        dialog.setYesButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.YesClickListener() {
@Override
public void onYesClick() {
        dialog.dismiss();

        // Only the yes button begins the check; the no button below closes the screen.
        startBluetoothCheck();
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

/**
 * 弹窗提示
 */
private void showEnableBluetoothDialog() {

        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt(""));
        // The dialog cannot be cancelled and has one button, so the user's only way forward is the
        // system enable-Bluetooth screen.
        dialog.setCancelable(false);
        dialog.setYesButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.YesClickListener() {
@Override
public void onYesClick() {

        Intent bluetoothIntent = new Intent(StringCrypt.decrypt(""));
        startActivityForResult(bluetoothIntent, BLUETOOTH_REQUEST_CODE_ENABLE);
        // Set before onPause fires for the launched screen; onActivityResult clears it or closes
        // this activity.
        isDialogCausePause = true;
        dialog.dismiss();
        }
        });
        dialog.show();
        }


private void startCountDown() {
        cancelCountDown();
        // The timer runs 16000 ms in 1000 ms steps. onTick shows the whole seconds left by integer
        // division, so 15400 ms remaining displays 15.
        countDownTimer = new CountDownTimer(16000, 1000) {
@Override
public void onTick(long millisUntilFinished) {
        activityAppSdkEtcCheckBinding.stateText.setText(StringCrypt.decrypt("") + millisUntilFinished / 1000 + StringCrypt.decrypt(""));
        }

@Override
public void onFinish() {
        // On timeout, startScan2 is called and the result page opens with a message; that launch
        // carries no success flag, so the result page shows its failure layout.
        mBluetoothLeService.startScan2();
        openResultPage(StringCrypt.decrypt(""));
        }
        }.start();
        }

private void startBluetoothScan() {
        // The countdown is armed before the worker thread starts, so the timeout also covers the
        // one-second delay before scanning.
        startCountDown();

        new Thread(new Runnable() {
@Override
public void run() {
        try {
        // The worker thread sleeps one second and then starts the LE scan. Any exception from that
        // call, including one raised while the service is still unbound, is caught and printed,
        // and the countdown then ends the check.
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

private void openResultPage(String errorMessage) {
        // Only a string extra is added; AppSdkEtcCheckResultActivity reads its success flag with a
        // default of false, so every launch from here takes the failure path.
        startActivity(new Intent(this, AppSdkEtcCheckResultActivity.class)
        .putExtra(StringCrypt.decrypt(""), errorMessage));
        }

@Override
public void onViewClick(View view) {

        // Only the title bar's back button is handled; it closes the check.
        if (view.getId() == R.id.etclibrary_btn_back) {
        finish();
        }
        }

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK clears the flag so later pauses behave normally again, and any other result
        // closes the screen.
        if (requestCode == BLUETOOTH_REQUEST_CODE_ENABLE) {
        if (resultCode == RESULT_OK) {
        isDialogCausePause = false;

        } else {
        finish();
        }
        }
        }

private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
@Override
public void onReceive(Context context, Intent intent) {
final String action = intent.getAction();

        // The whole body is inside one try block, so a missing extra or an exception from the
        // service is caught and printed rather than thrown out of onReceive.
        try {
        // Read for every action, but only the branch that opens the result page with a message
        // uses it.
        String[] deviceInfo = intent.getStringArrayExtra(StringCrypt.decrypt(""));
        if (action.equals(StringCrypt.decrypt(""))) {

        int state = intent
        .getIntExtra(StringCrypt.decrypt(""),
        0);

        // When the int extra equals 0x0A (it reads as 0 if absent), the countdown is cancelled and
        // the whole check restarts, which checks the adapter again.
        if (state == 0x0A) {
        countDownTimer.cancel();
        startBluetoothCheck();
        }
        }
        else if (StringCrypt.decrypt("").equals(action)) {
        Log.i(StringCrypt.decrypt(""), deviceInfo[0]);
        // The first element of the info array becomes the error message shown on the result page.
        openResultPage(deviceInfo[0]);
        }
        else if (StringCrypt.decrypt("").equals(action)) {
        Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        }
        else if (StringCrypt.decrypt("").equals(action)) {
        Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // The countdown is stopped here and only the status text changes; moving to the result
        // page is left to later broadcasts.
        countDownTimer.cancel();
        activityAppSdkEtcCheckBinding.stateText.setText(StringCrypt.decrypt(""));
        }
        else if (StringCrypt.decrypt("").equals(action)) {
        Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt("") + isObuActivation);
        activityAppSdkEtcCheckBinding.stateText.setText(StringCrypt.decrypt(""));

        // For a vehicle already marked activated, an activation query is run; otherwise
        // setActivate(false) is called on the service.
        if (isObuActivation) {
        mBluetoothLeService.startQuery(AppSdkObuBusinessType.ACTIVATION_QUERY);
        } else {
            mBluetoothLeService.setActivate(false);
        }
        }
        else if (StringCrypt.decrypt("").equals(action)) {
        Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // This is the only launch that sets the boolean extra to true, so the result page shows
        // its success layout.
        startActivity(new Intent(AppSdkEtcCheckActivity.this, AppSdkEtcCheckResultActivity.class).putExtra(StringCrypt.decrypt(""), true));
        }

        }catch(Exception e){
        e.printStackTrace();
        }
        }

        };
        }
