/*
 * Drives a screen that finds one nearby Bluetooth LE device, reads an identifier from it through a
 * bound BluetoothLeService_activation, and then submits a replace request carrying that
 * identifier. Tapping the search text checks the location permission, location services and the
 * Bluetooth adapter before startScan runs a 30-second CountDownTimer alongside a background scan.
 * At 20 seconds left, the scanned device list decides whether to connect, stop or report. The
 * service reports progress through broadcasts handled by mGattUpdateReceiver, which is registered,
 * together with the service binding, in onResume and unregistered in onPause. A broadcast carrying
 * a usable value stores obuId and enables the next button, whose click sends the request; both
 * StringCallback results open AppSdkEtcReplaceResultActivity and close this screen.
 */
package com.valtafen.etclibrary.activity.device.replace.mechanism;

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
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.binding.MechanismReplaceBinding;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.device.replace.AppSdkEtcReplaceResultActivity;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.constant.AppSdkObuBusinessType;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.utils.ActivityJumper;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.valtafen.etclibrary.utils.DebugLogger;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class AppSdkMechanismReplaceActivity extends AppSdkBaseActivity implements StringCallback  {
    private MechanismReplaceBinding activityAppSdkMechanismReplaceBinding;
    /**
     * Name of the single device found at the 20-second check, tested against the accepted name
     * fragments before connecting.
     */
    private  String searchName;
    /**
     * Current scan countdown; cancelCountDown sets it back to null, so a cancelled timer is not
     * touched again.
     */
    private  CountDownTimer countDownTimer;
    /**
     * Set from the first element of an accepted result broadcast; it stays null until then and is
     * sent as it is by submitReplaceRequest and onRequestFailed.
     */
    private  String obuId;
    private    BluetoothAdapter mBluetoothAdapter;
    /**
     * Assigned in onServiceConnected and cleared in onServiceDisconnected; the scan, countdown and
     * receiver code call it directly once the binding from onResume has connected.
     */
    private   BluetoothLeService_activation mBluetoothLeService;
    private boolean success=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is kept in a field because the receiver and timer callbacks update
        // searchDevicesText and nextButton long after onCreate returns.
        MechanismReplaceBinding binding = MechanismReplaceBinding.inflate(getLayoutInflater());
        activityAppSdkMechanismReplaceBinding=binding;
        setContentView(binding.getRootView());
        initTitleBar();
        setClickListeners();//添加点击事件

    }

    private void setClickListeners() {
        // Both views share this activity as listener; onViewClick tells them apart by view id.
        activityAppSdkMechanismReplaceBinding.searchDevicesText.setOnClickListener(this);
        activityAppSdkMechanismReplaceBinding.nextButton.setOnClickListener(this);
    }

    // 初始化Title栏
    private void initTitleBar() {
        // 设置Title顶部距离
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) activityAppSdkMechanismReplaceBinding.topBar.getLayoutParams();
        // Pushes the title bar below the status bar by the status bar height that BarUtils
        // reports.
        layoutParams.topMargin=BarUtils.getStatusBarHeight();
        activityAppSdkMechanismReplaceBinding.topBar.setLayoutParams(layoutParams);
        // 设置标题
        activityAppSdkMechanismReplaceBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkMechanismReplaceBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // The back button is routed through onViewClick, where the leftButton id finishes the
        // activity.
        activityAppSdkMechanismReplaceBinding.topBar.getLeftButton().setOnClickListener(this);
    }
    @Override
    protected void onViewClick(View v) {
        // Only the three ids checked here do anything; a click on any other view is ignored.
        if (v.getId()== R.id.leftButton){
            finish();
        } else if (v.getId()==R.id.tv_search_etc_devices) {
            checkLocationPermission();
        }
        else if (v.getId()==R.id.etclibrary_btn_next) {
            submitReplaceRequest();
        }

    }

    private void submitReplaceRequest() {
        // The request id is a UUID string with one decrypted substring removed, and it is passed
        // to ApiRequest together with the timestamp.
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replace(StringCrypt.decrypt(""), "").trim();
        // The timestamp is in whole seconds, truncated by the integer division, e.g. 12345678 ms
        // becomes 12345 s.
        long reqTime =  TimeUtils.getNowMills() / 1000;
        // Six entries: a value read from SharedPreferences through SPUtils, the obuId set by the
        // receiver, two fixed decrypted strings, a cached setting value and the REPLACE business
        // type code.
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt("")));
        params.put(StringCrypt.decrypt(""), obuId); // obuid
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        params.put(StringCrypt.decrypt(""), AppSdkObuBusinessType.REPLACE.getCode());
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // The endpoint is EtcConstants.fallbackKey joined with a decrypted suffix; this activity
        // serves as the context and, through setInterfaceCode, as the StringCallback that receives
        // the outcome.
        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), EtcConstants.fallbackKey + StringCrypt.decrypt(""), this, uuid, reqTime);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    @Override
    public void onRequestFailed(int i, String payload) {
        // On failure, the result screen receives the failure payload, the same preference value
        // that went into the request, and obuId; this screen then finishes and leaves the back
        // stack.
        startActivity(new Intent(this, AppSdkEtcReplaceResultActivity.class)
                .putExtra(StringCrypt.decrypt(""), payload)
                .putExtra(StringCrypt.decrypt(""), SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt("")))
                .putExtra(StringCrypt.decrypt(""), obuId)
        );
        finish();
    }

    @Override
    public void onMessage(String message) {
        // On success, the result screen gets two boolean true extras; the message text itself is
        // not forwarded.
        startActivity(new Intent(this, AppSdkEtcReplaceResultActivity.class)
                .putExtra(StringCrypt.decrypt(""), true)
                .putExtra(StringCrypt.decrypt(""),true)
        );
        finish();
    }

    /**
     * 蓝牙搜索
     */
    public void checkLocationPermission() {

        // A permission handler installed on the application takes precedence; without one,
        // requestPermissionFallback asks through PermissionUtils. In both paths, a grant continues
        // with checkLocationAndScan.
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(
                    EtcSdkSettings.unusedKeysB,
                    getString(R.string.permission_location_rationale_message),
                    this,
                    granted -> {
                        // A refusal reported by the host handler ends the flow with no message.
                        if (granted) {
                            checkLocationAndScan();
                        }
                    }
            );
        } else {
            // 回退到默认实现
            requestPermissionFallback();
        }
    }

    /**
     * 检查位置服务并开始扫描
     */
    private void checkLocationAndScan() {
        // Scanning only proceeds when location services are enabled; otherwise the user is sent to
        // the settings page, and nothing here restarts the scan on return.
        if (ActivityJumper.isLocationEnabled(this)) {
            checkBluetoothAndStartScan();
        } else {
            // 跳转到位置设置页面
            ActivityJumper.prepareLocationSettings();

            ActivityJumper.openLocationSettings(this);
        }
    }

    /**
     * 默认的权限请求实现
     */
    private void requestPermissionFallback() {
        // Requests a single permission whose name comes from a decrypted string.
        PermissionUtils.permission(StringCrypt.decrypt(""))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        checkLocationAndScan();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Only a permanent denial shows the settings dialog; an ordinary denial
                        // just ends the flow.
                        if (permissionsDeniedForever.size() != 0) {
                            AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_location_denied_forever_message);
                        }
                    }
                })
                .rationale((activity, shouldRequest) -> {
                    // The rationale dialog receives shouldRequest, so the user's choice there
                    // either continues or abandons the request.
                    AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_location_rationale_message);
                })
                .request();
    }








    /**
     * 检测蓝牙是否打开, 开启蓝牙扫描
     */
    private void checkBluetoothAndStartScan() {
        // The system service name comes from a decrypted string, and the result is cast to
        // BluetoothManager before its adapter is stored for later checks.
        BluetoothManager manager = (BluetoothManager) getSystemService(StringCrypt.decrypt(""));
        mBluetoothAdapter = manager.getAdapter();
        // When the adapter is off, a dialog offers to enable it; the receiver's state-off branch
        // also calls back into this method.
        if (!mBluetoothAdapter.isEnabled()) {
            showEnableBluetoothDialog();
        } else {
            startScan();
        }
    }
    /**
     * 开启蓝牙扫描
     */
    private void startScan() {
        // The countdown is created on the calling thread before the worker starts, so
        // CountDownTimer delivers its ticks to that thread's Looper, the main thread when started
        // from a click or broadcast.
        startScanCountdown();
        // 异步蓝牙扫描
        new Thread(() -> {
            try {
                // The worker waits one second before asking the service to scan; an exception from
                // startLeScan is printed and reported through MessageHelper.
                Thread.sleep(1000);
                try {
                    mBluetoothLeService.startLeScan(true);

                }catch (Exception e){
                    e.printStackTrace();
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * 开始扫描倒计时
     */
    private void startScanCountdown() {

        // 30000 ms in total with 1000 ms ticks, so secondsRemaining runs from about 30 down to 1;
        // the device decision is made on the tick where it equals 20, about ten seconds after the
        // start.
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long secondsRemaining = millisUntilFinished / 1000;
                if (secondsRemaining == 20) {
                    System.out.println(mBluetoothLeService.scannedDevices);
                    List<BluetoothDevice> devices = mBluetoothLeService.scannedDevices;
                    // Zero devices and more than one device are handled alike: stop scanning
                    // through startScan2, show a dialog, make the search text clickable again and
                    // cancel the timer, so onFinish does not run.
                    if (devices.size() == 0) {
                        // 0个设备
                        mBluetoothLeService.startScan2();
                        showAlertDialog(StringCrypt.decrypt(""));

                        activityAppSdkMechanismReplaceBinding.searchDevicesText.setText(StringCrypt.decrypt(""));
                        activityAppSdkMechanismReplaceBinding.searchDevicesText.setOnClickListener(AppSdkMechanismReplaceActivity.this);
                        cancelCountDown();
                        return;
                    }  else if (devices.size() > 1) {
                        mBluetoothLeService.startScan2();
                        showAlertDialog(StringCrypt.decrypt(""));

                        activityAppSdkMechanismReplaceBinding.searchDevicesText.setText(StringCrypt.decrypt(""));
                        activityAppSdkMechanismReplaceBinding.searchDevicesText.setOnClickListener(AppSdkMechanismReplaceActivity.this);
                        cancelCountDown();
                        return;
                    } else if (devices.size() == 1) {
                        activityAppSdkMechanismReplaceBinding.searchDevicesText.setOnClickListener(null);
                        activityAppSdkMechanismReplaceBinding.searchDevicesText.setText(StringCrypt.decrypt(""));
                        String address;
                        searchName = devices.get(0).getName();
                        address = devices.get(0).getAddress();
                        // For example, fragments A and B accept a device named xAy and reject one
                        // named xCy; a rejection ends the same way as the zero-device case.
                        String[] strings = StringCrypt.decrypt("").split(StringCrypt.decrypt(""));
                        boolean connect = false;
                        for (String s : strings) {
                            if (searchName.contains(s)) {
                                connect = true;
                                break;
                            }
                        }
                        // Scanning is stopped before the name verdict is acted on, so both
                        // outcomes leave the scan stopped.
                        mBluetoothLeService.startScan2();
                        if (!connect) {
                            showAlertDialog(StringCrypt.decrypt(""));
                            activityAppSdkMechanismReplaceBinding.searchDevicesText.setText(StringCrypt.decrypt(""));
                            activityAppSdkMechanismReplaceBinding.searchDevicesText.setOnClickListener(AppSdkMechanismReplaceActivity.this);
                            cancelCountDown();
                            return;
                        }
                        // After connect the timer keeps running; a result or message broadcast
                        // normally cancels it, otherwise onFinish runs when it reaches zero.
                        mBluetoothLeService.connect(address);
                    }
                }
                // Every tick not ended by a return, including the one that connects, disables the
                // search text and shows the remaining seconds between two decrypted strings.
                activityAppSdkMechanismReplaceBinding.searchDevicesText.setOnClickListener(null);
                activityAppSdkMechanismReplaceBinding.searchDevicesText.setText(StringCrypt.decrypt("") + secondsRemaining + StringCrypt.decrypt(""));
            }

            @Override
            public void onFinish() {
                // Reached only when the full 30 seconds pass uncancelled: the service is asked to
                // request an MTU, a dialog is shown and searching can be started again.
                mBluetoothLeService.requestMtu();
                showAlertDialog(StringCrypt.decrypt(""));
                activityAppSdkMechanismReplaceBinding.searchDevicesText.setText(StringCrypt.decrypt(""));
                activityAppSdkMechanismReplaceBinding.searchDevicesText.setOnClickListener(AppSdkMechanismReplaceActivity.this);
            }
        };
        countDownTimer.start();
    }
    /**
     * 显示提示对话框
     */
    private void showAlertDialog(String detectionContent) {
        // 要显示的消息
        String messageToShow = detectionContent;
        // 创建自定义Alert Dialog
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        // Only the message varies between calls; the title, message color and both button labels
        // are fixed decrypted strings, and both buttons just dismiss the dialog.
        dialog.setMessageText(messageToShow);  // 设置message
        dialog.setTitleText(StringCrypt.decrypt("")); // 设置title
        dialog.setMessageColor(Color.parseColor(StringCrypt.decrypt(""))); // 设置message字体颜色
        dialog.setYesButton(StringCrypt.decrypt(""), dialog::dismiss);
        dialog.setNoButton(StringCrypt.decrypt(""), dialog::dismiss);
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering and stopping the scan share one try block, so an exception from
        // unregisterReceiver, such as for a receiver that is not registered, also skips
        // startScan2.
        try {
            unregisterReceiver(mGattUpdateReceiver);
            if (null != mBluetoothLeService) {
                mBluetoothLeService.startScan2();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {


        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            // The binder is cast to the service's LocalBinder, so this binding expects the service
            // to run in the same process.
            mBluetoothLeService = ((BluetoothLeService_activation.LocalBinder) service).getService();
            // A failed initialize is only logged; the service reference is kept and used as
            // before.
            if (!mBluetoothLeService.initialize()) {
                DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        // Six actions are registered, each named by a decrypted string; gattServicesDiscovered
        // handles them.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        // From Android 13 (TIRAMISU) the receiver is registered as not exported, so broadcasts
        // from other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGattUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGattUpdateReceiver, intentFilter);
        }
        Intent gattServiceIntent = new Intent(this, BluetoothLeService_activation.class);
        // Binding happens on every resume, and BIND_AUTO_CREATE creates the service when needed;
        // the only unbind is in onDestroy.
        bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled first so that no tick runs after the activity is gone.
        cancelCountDown();
        unbindService(mServiceConnection);
    }

    /**
     * 取消倒计时
     */
    private void cancelCountDown() {
        // A repeated call does nothing, because the field is nulled after the first cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    /**
     * 处理蓝牙广播的核心逻辑
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // 获取传递的数据和动作
                String[] value = intent.getStringArrayExtra(StringCrypt.decrypt(""));
                gattServicesDiscovered(context, intent, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void gattServicesDiscovered(Context context, Intent intent, String[] value) {
            final String action = intent.getAction();
            if (action.equals(StringCrypt.decrypt(""))) {
                // The state extra defaults to 0 when absent; only BluetoothAdapter.STATE_OFF leads
                // back to checkBluetoothAndStartScan, which then shows the enable dialog.
                int bleState = intent.getIntExtra(StringCrypt.decrypt(""), 0);
                if (bleState == BluetoothAdapter.STATE_OFF) { // 10表示未开启
                    checkBluetoothAndStartScan(); // 重新检查并开启
                }
            } else if (StringCrypt.decrypt("").equals(action)) {
                // This branch shows value[0] to the user as the message, stops the countdown and
                // makes the search text clickable again.
                Log.i(StringCrypt.decrypt(""), value[0]);
                cancelCountDown();
                MessageHelper.getInstance().showMessage(value[0], AppSdkMechanismReplaceActivity.this);
                activityAppSdkMechanismReplaceBinding.searchDevicesText.setText(StringCrypt.decrypt(""));
                activityAppSdkMechanismReplaceBinding.searchDevicesText.setOnClickListener(AppSdkMechanismReplaceActivity.this);
            } else if (StringCrypt.decrypt("").equals(action)) {
                Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            } else if (StringCrypt.decrypt("").equals(action)) {
                Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            } else if (StringCrypt.decrypt("").equals(action)) {
                Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));

                // This action starts the service's activation step; the two branches above it only
                // log.
                mBluetoothLeService.startActivation();
            } else if (StringCrypt.decrypt("").equals(action)) {
                // The countdown stops first, then a broadcast whose first value equals a decrypted
                // marker is ignored with no further UI change.
                cancelCountDown();
                // 成功连接，返回value中获取到value
                if (StringCrypt.decrypt("").equals(value[0])) {
                    return;
                }
                // Accepted only with at least two elements and a non-empty first one: value[0]
                // becomes obuId and nextButton is enabled, the only place in this class that
                // enables it.
                if (value != null && value.length >= 2 && !TextUtils.isEmpty(value[0])) {
                    success=true;
                    obuId=value[0];
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt("") + Arrays.toString(value));
                    activityAppSdkMechanismReplaceBinding.searchDevicesText.setText(StringCrypt.decrypt(""));
                    activityAppSdkMechanismReplaceBinding.searchDevicesText.setOnClickListener(AppSdkMechanismReplaceActivity.this);
                    activityAppSdkMechanismReplaceBinding.nextButton.setEnabled(true);
                } else {
                    // In any other case a message is shown and the user can search again, while
                    // obuId keeps whatever value it had before.
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), AppSdkMechanismReplaceActivity.this);
                    activityAppSdkMechanismReplaceBinding.searchDevicesText.setText(StringCrypt.decrypt(""));
                    activityAppSdkMechanismReplaceBinding.searchDevicesText.setOnClickListener(AppSdkMechanismReplaceActivity.this);
                }
            }
        }
    };






    /**
     * 显示打开蓝牙的弹窗
     */
    private void showEnableBluetoothDialog() {
        // The single-button layout is hidden, and the yes action starts an activity for an intent
        // action held in a decrypted string before dismissing the dialog.
        AppSdkEtcCustomAlertDialogCopy alertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        alertDialog.setTitleText(StringCrypt.decrypt(""));
        alertDialog.setMessageText(StringCrypt.decrypt(""));
        alertDialog.setSingleButtonVisible(false);
        alertDialog.setYesButton(StringCrypt.decrypt(""), () -> {
            startActivity(new Intent(StringCrypt.decrypt("")));
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

}
