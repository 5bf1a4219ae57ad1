/*
 * Runs one OBU activation attempt over Bluetooth by binding to a local BLE service, reacting to
 * its broadcasts and handing off to a result, phone-verification or permission screen. Each resume
 * registers the receiver, binds the service and checks the adapter. If Bluetooth is on, a
 * 16-second countdown starts and, one second later on a worker thread, a scan. If it is off, a
 * dialog asks the user to turn it on. Service broadcasts and countdown expiry drive navigation,
 * and one branch first queries the server and routes on the returned empower flag. The
 * scanned-code entity from the launching intent is shared by every step and passed to each next
 * screen.
 */
package com.valtafen.etclibrary.activity.backinstall.activation;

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
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.BackInstallActivationBinding;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.entity.AppSdkScanCodeInfoEntity;
import com.valtafen.etclibrary.entity.CardStatus;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.DebugLogger;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AppSdkBackInstallActivationActivity extends AppSdkBaseActivity implements View.OnClickListener, StringCallback {

    /**
     * Created by startCountDown and set back to null by cancelCountDown, so null means no
     * countdown is pending.
     */
    private CountDownTimer countDownTimer;
    private BackInstallActivationBinding activityAppSdkBackInstallActivationBinding;

    private AppSdkScanCodeInfoEntity scanCodeInfoEntity;

    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeService_activation mBluetoothLeService;
    /**
     * Set just before the system enable-Bluetooth screen covers this one, so that onPause skips
     * its scan call and countdown cancel. onActivityResult clears it again.
     */
    private boolean isDialogCausePause = false;
    /**
     * Matched against the request code in onActivityResult to recognise the reply from the
     * enable-Bluetooth screen.
     */
    private final int BLUETOOTH_REQUEST_CODE_ENABLE = 777;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkBackInstallActivationBinding = BackInstallActivationBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkBackInstallActivationBinding.getRootView());
        initTitleBar();

        // Falls back to an empty entity, so later getters, setters and forwarding never meet a
        // null entity.
        AppSdkScanCodeInfoEntity serializableExtra = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        scanCodeInfoEntity = serializableExtra != null ? serializableExtra : new AppSdkScanCodeInfoEntity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is repeated on every resume because onPause unregisters the receiver each
        // time.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        // On Android 13 and later the receiver is registered with RECEIVER_NOT_EXPORTED, which
        // keeps broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGattUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGattUpdateReceiver, intentFilter);
        }
        Intent gattServiceIntent = new Intent(this, BluetoothLeService_activation.class);
        // Binding completes asynchronously, so mBluetoothLeService stays null until
        // onServiceConnected runs.
        bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
        // Runs on every resume, so coming back from the enable-Bluetooth screen with Bluetooth on
        // reaches startDelayedConnect.
        checkBluetoothEnabled();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mGattUpdateReceiver);
        // When the pause is not caused by the enable prompt, calls startScan2 on the bound service
        // and drops the countdown, so onFinish cannot navigate while the screen is hidden.
        if (!isDialogCausePause) {
            if (null != mBluetoothLeService) {
                mBluetoothLeService.startScan2();
            }
            cancelCountDown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding happens only here, although binding is repeated on every resume with the same
        // connection object.
        unbindService(mServiceConnection);
        cancelCountDown();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Clearing the reference records that no countdown is pending.
            countDownTimer = null;
        }
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            // The cast relies on the service returning its LocalBinder from onBind.
            mBluetoothLeService = ((BluetoothLeService_activation.LocalBinder) service).getService();
            // A failed initialize is only logged, and the service reference stays assigned.
            if (!mBluetoothLeService.initialize()) {
                DebugLogger.log(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };

    // Starts the countdown, then begins the scan after a short delay on a background thread
    private void startDelayedConnect() {
        // The countdown starts at once, while the scan waits 1000 ms on a new thread. If the
        // service has not connected by then, the null reference throws inside the inner try, the
        // catch swallows it, and no scan starts.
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

    private void initTitleBar() {
        // Pushes the top bar below the status bar by using its height as the top margin. The cast
        // requires the bar's parent to be a LinearLayout.
        ViewGroup.LayoutParams layoutParams = activityAppSdkBackInstallActivationBinding.topBar.getLayoutParams();
        ((LinearLayout.LayoutParams) layoutParams).topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkBackInstallActivationBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkBackInstallActivationBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }

    private void checkBluetoothEnabled() {
        // The system service is looked up by a name produced from StringCrypt.
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(StringCrypt.decrypt(""));
        // The assert only runs when assertions are enabled, so otherwise a null manager would fail
        // at getAdapter instead.
        assert bluetoothManager != null;
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // When the adapter is off, no countdown or scan starts until the user enables Bluetooth
        // and the activity resumes.
        if (!mBluetoothAdapter.isEnabled()) {
            showEnableBluetoothDialog();
        } else {
            startDelayedConnect();
        }
    }

    private void showEnableBluetoothDialog() {
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(AppSdkBackInstallActivationActivity.this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt(""));
        dialog.setSingleButtonVisible(false);
        // The yes button launches an intent by action for a result, sets the pause flag before
        // this activity is covered, and then closes the dialog.
        dialog.setYesButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.YesClickListener() {
            @Override
            public void onYesClick() {
                Intent enableBtIntent = new Intent(StringCrypt.decrypt(""));
                startActivityForResult(enableBtIntent, BLUETOOTH_REQUEST_CODE_ENABLE);
                isDialogCausePause = true;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void startCountDown() {
        // Runs for 16000 ms and ticks every 1000 ms.
        countDownTimer = new CountDownTimer(16000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds left, so a tick at 9400 ms displays 9.
                activityAppSdkBackInstallActivationBinding.stateText.setText(StringCrypt.decrypt("") + millisUntilFinished / 1000 + StringCrypt.decrypt(""));
            }

            @Override
            public void onFinish() {
                // On timeout it calls startScan2, then opens the result screen with the entity,
                // the state value 1 and a fixed third extra, and closes this screen.
                mBluetoothLeService.startScan2();
                startActivity(new Intent(AppSdkBackInstallActivationActivity.this, AppSdkBackInstallActivationResultActivity.class)
                        .putExtra(StringCrypt.decrypt(""), scanCodeInfoEntity)
                        .putExtra(StringCrypt.decrypt(""), 1)
                        .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt("")));
                finish();
            }
        }.start();
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.etclibrary_btn_back) finish();
    }

    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The string array is read before the action is checked. The first branch uses
                // index 0 and the last uses index 2, so a missing or too short array throws, and
                // the outer catch only prints the error.
                String[] dataArray = intent.getStringArrayExtra(StringCrypt.decrypt(""));
                String action = intent.getAction();
                // Sends the first array element to the result screen with state 1, in the same
                // extra shape the countdown timeout uses.
                if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), dataArray[0]);
                    Intent resultIntent = new Intent(AppSdkBackInstallActivationActivity.this, AppSdkBackInstallActivationResultActivity.class);
                    resultIntent.putExtra(StringCrypt.decrypt(""), scanCodeInfoEntity)
                            .putExtra(StringCrypt.decrypt(""), 1)
                            .putExtra(StringCrypt.decrypt(""), dataArray[0]);
                    startActivity(resultIntent);
                    finish();
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    // Stops the countdown so it cannot time out and navigate away, then shows a
                    // fixed status text.
                    countDownTimer.cancel();
                    activityAppSdkBackInstallActivationBinding.stateText.setText(StringCrypt.decrypt(""));
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    activityAppSdkBackInstallActivationBinding.stateText.setText(StringCrypt.decrypt(""));
                    // Passes the scanned-code entity to the service and leaves the countdown
                    // running.
                    mBluetoothLeService.onScanCodeInfo(scanCodeInfoEntity);
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    // Stores the OBU state from the broadcast first, because navigateByScanResult
                    // reads it.
                    scanCodeInfoEntity.setObuState(dataArray[2]);
                    navigateByScanResult();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // Chooses the next screen from the flags of the scanned code and the OBU state
    private void navigateByScanResult() {
        // If the entity's toActivateType does not match, the user is sent straight to the result
        // screen with state 2.
        if (StringCrypt.decrypt("").equals(scanCodeInfoEntity.getToActivateType())) {
            if (StringCrypt.decrypt("").equals(scanCodeInfoEntity.getFunctionType())) {
                // When the function type matches, the OBU state alone chooses state 0 (no match)
                // or state 2 (match).
                if (!StringCrypt.decrypt("").equals(scanCodeInfoEntity.getObuState())) {
                    startActivity(new Intent(AppSdkBackInstallActivationActivity.this, AppSdkBackInstallActivationResultActivity.class)
                            .putExtra(StringCrypt.decrypt(""), scanCodeInfoEntity)
                            .putExtra(StringCrypt.decrypt(""), 0));
                } else {
                    startActivity(new Intent(AppSdkBackInstallActivationActivity.this, AppSdkBackInstallActivationResultActivity.class)
                            .putExtra(StringCrypt.decrypt(""), scanCodeInfoEntity)
                            .putExtra(StringCrypt.decrypt(""), 2));
                }
                finish();
            } else {
                // The conditions are tested in order and the first match wins, combining
                // resetFlag, resetActiveFlag and OBU state.
                if (StringCrypt.decrypt("").equals(scanCodeInfoEntity.getResetFlag()) && StringCrypt.decrypt("").equals(scanCodeInfoEntity.getObuState())) {
                    startActivity(new Intent(AppSdkBackInstallActivationActivity.this, AppSdkBackInstallActivationResultActivity.class)
                            .putExtra(StringCrypt.decrypt(""), scanCodeInfoEntity)
                            .putExtra(StringCrypt.decrypt(""), 0));
                    finish();
                } else if (StringCrypt.decrypt("").equals(scanCodeInfoEntity.getResetFlag()) && StringCrypt.decrypt("").equals(scanCodeInfoEntity.getResetActiveFlag())) {
                    startActivity(new Intent(AppSdkBackInstallActivationActivity.this, AppSdkBackInstallActivationResultActivity.class)
                            .putExtra(StringCrypt.decrypt(""), scanCodeInfoEntity)
                            .putExtra(StringCrypt.decrypt(""), 2));
                    finish();
                } else if (StringCrypt.decrypt("").equals(scanCodeInfoEntity.getResetActiveFlag()) && StringCrypt.decrypt("").equals(scanCodeInfoEntity.getObuState())) {
                    // This branch does not finish the activity: it stays open until the server
                    // reply arrives in onMessage or onRequestFailed.
                    startActivationRequest();
                } else {
                    // Any remaining combination of flags goes to phone verification.
                    startActivity(new Intent(AppSdkBackInstallActivationActivity.this, AppSdkPhoneVerifyActivity.class)
                            .putExtra(StringCrypt.decrypt(""), scanCodeInfoEntity));
                    finish();
                }
            }
        } else {
            startActivity(new Intent(AppSdkBackInstallActivationActivity.this, AppSdkBackInstallActivationResultActivity.class)
                    .putExtra(StringCrypt.decrypt(""), scanCodeInfoEntity)
                    .putExtra(StringCrypt.decrypt(""), 2));
            finish();
        }
    }

    // Sends the OBU number to the server; the reply arrives in onMessage
    private void startActivationRequest() {
        // Builds a nonce by removing a separator from a random UUID string. The timestamp is in
        // whole seconds, so 12,345,678 ms becomes 12,345.
        String randomStr = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timeMillis = TimeUtils.getNowMills() / 1000;
        Map<String, Object> request = new HashMap<>();
        request.put(StringCrypt.decrypt(""), scanCodeInfoEntity.getObuNo());
        request.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        request.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        request.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        JSONObject body = new JSONObject(request);
        // The endpoint is the path from StringCrypt appended to EtcConstants.currentKey.
        String url = EtcConstants.currentKey + StringCrypt.decrypt("");
        ApiRequest apiRequest = new ApiRequest(body, url, AppSdkBackInstallActivationActivity.this, randomStr, timeMillis);
        // This activity is the callback, so the reply reaches onMessage on success or
        // onRequestFailed on failure.
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK clears the flag, and the resume that follows calls checkBluetoothEnabled again
        // and starts the countdown. Any other result closes the screen.
        if (requestCode == BLUETOOTH_REQUEST_CODE_ENABLE) {
            if (resultCode == Activity.RESULT_OK) {
                isDialogCausePause = false;
            } else {
                finish();
            }
        }
    }

    @Override
    public void onRequestFailed(int resultCode, String json) {
        // Shows the raw failure text to the user and leaves this screen open.
        MessageHelper.getInstance().showMessage(json, this);
    }

    @Override
    public void onMessage(String data) {
        CardStatus cardStatus = GsonUtils.fromJson(data, CardStatus.class);
        // A reply that Gson cannot turn into a CardStatus is ignored, and the screen stays as it
        // is.
        if (cardStatus == null) return;
        // The empower flag is copied onto the shared entity so the next screens receive it.
        scanCodeInfoEntity.setEmpowerFlag(cardStatus.getEmpowerFlag());
        navigateAfterVerify();
    }

    private void navigateAfterVerify() {
        // The first constant leads to permission verification. A flag that is neither constant
        // shows a message and keeps the screen open. Only a flag equal to the second constant
        // reaches phone verification.
        if (StringCrypt.decrypt("").equals(scanCodeInfoEntity.getEmpowerFlag())) {
            startActivity(new Intent(AppSdkBackInstallActivationActivity.this, AppSdkDismountPermissionInfoVerifyActivity.class)
                    .putExtra(StringCrypt.decrypt(""), scanCodeInfoEntity));
            finish();
        } else if (!StringCrypt.decrypt("").equals(scanCodeInfoEntity.getEmpowerFlag())) {
            MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
        } else {
            startActivity(new Intent(AppSdkBackInstallActivationActivity.this, AppSdkPhoneVerifyActivity.class)
                    .putExtra(StringCrypt.decrypt(""), scanCodeInfoEntity));
            finish();
        }
    }
}
