/*
 * Runs a registration screen that collects a branch code, a plate number, a plate colour and an
 * identifier read from a nearby Bluetooth LE device, then submits them through a chain of network
 * calls. The bound BluetoothLeService_activation scans and connects to the device. It reports back
 * through broadcasts, and mGattUpdateReceiver turns these into obuId and carBrand. Each request
 * method stores a number in requestCode before sending, and onMessage and onRequestFailed branch
 * on that shared field, so a reply is routed by the most recently started request. A next tap runs
 * verifyPlate, then submitVehicleInfo, then queryUserVehicleInfo, and ends by opening bank
 * selection, while updateNextButtonState keeps the next button disabled until every collected
 * value is present.
 */
package com.valtafen.etclibrary.activity.agentdriver.register;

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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.AgentRegisterBinding;
import com.valtafen.etclibrary.activity.adapter.CarColorAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.AppSdkImproveVehicleInformationActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterSelectBankActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkCarsColorEntity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.BranchInstitution;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.utils.ActivityJumper;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.valtafen.etclibrary.utils.DebugLogger;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.TouchUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.CardDotSelectMapDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkAgentRegisterActivity extends AppSdkBaseActivity
        implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, ItemClickListener, StringCallback {
    private AgentRegisterBinding activityAppSdkAgentRegisterBinding;
    /**
     * Routing tag for the latest request's reply: 1 plate verification, 2 colour list, 3 vehicle
     * submission, 4 user vehicle query, 5 branch install-code query; onMessage and onRequestFailed
     * switch on it.
     */
    private int requestCode;
    /**
     * Identifier taken from the first element of the device result broadcast; it stays null until
     * a valid result arrives, and that keeps the next button disabled.
     */
    private String obuId;
    /**
     * Filled in onServiceConnected and reset to null in onServiceDisconnected; onPause checks it
     * for null before calling the service.
     */
    private BluetoothLeService_activation mBluetoothLeService;
    /**
     * Name of the single device found at the scan check, matched against the supported model list.
     */
    private String searchName;
    private final ServiceConnection mServiceConnection =
            new ServiceConnection() {

                // Casts the binder to the service's LocalBinder to reach the service instance,
                // then initializes it; a failed initialize is only logged and the field stays set.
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
     * Handles the six actions registered in onResume; the string array extra is read up front
     * because several branches log or consume it.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String[] stringExtra = intent.getStringArrayExtra(StringCrypt.decrypt(""));
                String action = intent.getAction();
                if (action.equals(StringCrypt.decrypt(""))) {
                    // The int extra is compared to BluetoothAdapter.STATE_OFF; on that value
                    // checkBluetoothAndScan finds the adapter disabled and shows the enable
                    // dialog.
                    int state = intent.getIntExtra(StringCrypt.decrypt(""), 0);
                    if (state == BluetoothAdapter.STATE_OFF) {
                        checkBluetoothAndScan();
                    }
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), stringExtra[0]);
                    // stop the countdown and make the search button clickable again
                    cancelScanCountdown();
                    activityAppSdkAgentRegisterBinding.searchDevicesText.setText(StringCrypt.decrypt(""));
                    activityAppSdkAgentRegisterBinding.searchDevicesText.setOnClickListener(AppSdkAgentRegisterActivity.this);
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    // When the service reports this action, activation is started on the same
                    // bound service.
                    mBluetoothLeService.startActivation();
                } else if (StringCrypt.decrypt("").equals(action)) {
                    Log.i(StringCrypt.decrypt(""), StringCrypt.decrypt("") + Arrays.toString(stringExtra));
                    cancelScanCountdown();
                    // A first element equal to a fixed marker ends handling here, after the
                    // countdown has been cancelled, without touching the stored values or the
                    // search button.
                    if (StringCrypt.decrypt("").equals(stringExtra[0])) return;
                    // A usable result needs at least two non-empty elements, and the second must
                    // be at least four characters long; otherwise an error message is shown and
                    // the search button is re-armed for another try.
                    if (stringExtra == null || stringExtra.length < 2 || TextUtils.isEmpty(stringExtra[0]) || TextUtils.isEmpty(stringExtra[1]) || stringExtra[1].length() < 4) {
                        MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), AppSdkAgentRegisterActivity.this);
                        activityAppSdkAgentRegisterBinding.searchDevicesText.setText(StringCrypt.decrypt(""));
                        activityAppSdkAgentRegisterBinding.searchDevicesText.setOnClickListener(AppSdkAgentRegisterActivity.this);
                    } else {
                        obuId = stringExtra[0];
                        // Keeps the first four characters of the second element, e.g. "ABCD5678"
                        // gives "ABCD"; the length check above ensures substring(0, 4) cannot
                        // throw.
                        carBrand = stringExtra[1].substring(0, 4);
                        // Stores a cached value whose choice depends on whether a third element
                        // exists and equals a fixed string.
                        EtcSdkSettings.putCachedValueD(StringCrypt.decrypt(stringExtra.length > 2 && StringCrypt.decrypt("").equals(stringExtra[2]) ? "" : ""));
                        activityAppSdkAgentRegisterBinding.searchDevicesText.setText(StringCrypt.decrypt(""));
                        activityAppSdkAgentRegisterBinding.searchDevicesText.setOnClickListener(AppSdkAgentRegisterActivity.this);
                        // With obuId now set, the next button can become enabled if the other
                        // inputs are already filled.
                        updateNextButtonState();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };
    /**
     * Four-character prefix from the device result; it is sent in submitVehicleInfo and passed on
     * when the vehicle-information screen opens after failure 1054.
     */
    private String carBrand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkAgentRegisterBinding = AgentRegisterBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkAgentRegisterBinding.getRootView());
        // Initialize the UI components
        initViews();
        // Set up the listener
        setListeners();
        // setListeners runs first because it builds carSelectColorAdapter, which the colour-list
        // reply in onMessage case 2 updates.
        requestColorList();
    }

    /**
     * Pushes the top bar down by the status bar height and marks the second step as the current
     * one in the step indicator.
     */
    private void initViews() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activityAppSdkAgentRegisterBinding.topBar.getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkAgentRegisterBinding.topBar.setLayoutParams(params);
        activityAppSdkAgentRegisterBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkAgentRegisterBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkAgentRegisterBinding.topBar.getLeftButton().setOnClickListener(this);
        activityAppSdkAgentRegisterBinding.stepLayout.tvStepViewIconFirst.setEnabled(false);
        activityAppSdkAgentRegisterBinding.stepLayout.iconSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkAgentRegisterBinding.stepLayout.tvStepViewIconSecond.setEnabled(true);
        activityAppSdkAgentRegisterBinding.carColorLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver and the service binding are attached on every resume, and the receiver is
        // detached in onPause, so broadcasts are handled only while the screen is in the
        // foreground.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        intentFilter.addAction(StringCrypt.decrypt(""));
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts sent by
        // other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGattUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGattUpdateReceiver, intentFilter);
        }
        Intent gattServiceIntent = new Intent(this, BluetoothLeService_activation.class);
        // BIND_AUTO_CREATE creates the service if needed; mBluetoothLeService is filled later,
        // asynchronously, through mServiceConnection.
        bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Requests the plate colour list with an empty body; the reply is parsed in onMessage case 2.
     */
    private void requestColorList() {
        requestCode = 2;
        // Each request carries a fresh random UUID with a fixed substring removed, plus the
        // current time in whole seconds, e.g. 12,345 ms becomes 12.
        final String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long currentTimeMillis = TimeUtils.getNowMills() / 1000;
        Map<String, String> reqMap = new HashMap<>();
        // The endpoint prefix is currentKey when a cached string equals a fixed value, and
        // fallbackKey otherwise.
        String s = StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()) ? EtcConstants.currentKey + StringCrypt.decrypt("") :
                EtcConstants.fallbackKey + StringCrypt.decrypt("");
        ApiRequest request = new ApiRequest(new JSONObject(reqMap),s,this,uuid,currentTimeMillis);
        request.setInterfaceCode(this);
        request.executeJson();
    }

    /**
     * Last gate before scanning: a disabled adapter leads to the enable dialog instead of a scan;
     * it is reached after the permission and location checks, and also from the receiver when the
     * adapter turns off.
     */
    private void checkBluetoothAndScan() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(StringCrypt.decrypt(""));
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            showEnableBluetoothDialog();
        } else {
            startBleScan();
        }
    }

    /**
     * The countdown starts at once, but the scan starts on a background thread after a one-second
     * sleep, so the device check at the 20-second mark sees roughly nine seconds of scanning.
     */
    private void startBleScan() {
        // countdown display
        startScanCountdown();
        // Execute the Bluetooth scan
        new Thread(() -> {
            try {
                Thread.sleep(1000);
                // Bluetooth scan
                try {
                    mBluetoothLeService.startLeScan(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), AppSdkAgentRegisterActivity.this);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * The running scan countdown; it is null when none is active, which cancelScanCountdown relies
     * on.
     */
    private CountDownTimer countDownTimer;
    private void startScanCountdown() {
        // Runs 30 seconds with one-second ticks; the tick whose remaining whole seconds equal 20
        // decides the scan outcome, and onFinish runs only if nothing cancelled the timer first.
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, e.g. 20,850 ms gives 20.
                long seconds = millisUntilFinished / 1000;
                if (seconds == 20){
                    System.out.println(mBluetoothLeService.scannedDevices);
                    ArrayList<BluetoothDevice> bluetoothDevices = mBluetoothLeService.scannedDevices;
                    // With no device found, startScan2 is called on the service as onPause does,
                    // an error is shown, the search button is re-armed and the timer is cancelled.
                    if (bluetoothDevices.size() == 0){
                        mBluetoothLeService.startScan2();
                        showErrorDialog(StringCrypt.decrypt(""));
                        activityAppSdkAgentRegisterBinding.searchDevicesText.setText(StringCrypt.decrypt(""));
                        activityAppSdkAgentRegisterBinding.searchDevicesText.setOnClickListener(AppSdkAgentRegisterActivity.this);
                        cancelScanCountdown();
                        return;
                    }
                    // More than one device is rejected the same way, with its own message.
                    if (bluetoothDevices.size() > 1){
                        mBluetoothLeService.startScan2();
                        showErrorDialog(StringCrypt.decrypt(""));
                        activityAppSdkAgentRegisterBinding.searchDevicesText.setText(StringCrypt.decrypt(""));
                        activityAppSdkAgentRegisterBinding.searchDevicesText.setOnClickListener(AppSdkAgentRegisterActivity.this);
                        cancelScanCountdown();
                        return;
                    }
                    bluetoothDevices.size();
                    activityAppSdkAgentRegisterBinding.searchDevicesText.setOnClickListener(null);
                    activityAppSdkAgentRegisterBinding.searchDevicesText.setText(StringCrypt.decrypt(""));
                    // Exactly one device remains at this point, so index 0 is its only entry.
                    searchName = bluetoothDevices.get(0).getName();
                    String address = bluetoothDevices.get(0).getAddress();
                    boolean isSupport = false;
                    // The supported model list is a fixed string split on a separator; the device
                    // is accepted when its name contains any entry.
                    String[] AGENT_MODEL = StringCrypt.decrypt("").split(StringCrypt.decrypt(""));
                    for (String model : AGENT_MODEL) {
                        if (searchName.contains(model)){
                            isSupport = true;
                            break;
                        }
                    }
                    mBluetoothLeService.startScan2();
                    // An unsupported name ends the attempt like the empty case; a supported one
                    // connects to the device's address, and later progress arrives through
                    // mGattUpdateReceiver.
                    if (!isSupport){
                        showErrorDialog(StringCrypt.decrypt(""));
                        activityAppSdkAgentRegisterBinding.searchDevicesText.setText(StringCrypt.decrypt(""));
                        activityAppSdkAgentRegisterBinding.searchDevicesText.setOnClickListener(AppSdkAgentRegisterActivity.this);
                        cancelScanCountdown();
                        return;
                    }
                    mBluetoothLeService.connect(address);
                }
                // Each tick that did not return shows the remaining seconds and keeps the search
                // button unclickable until a result or a reset re-arms it.
                activityAppSdkAgentRegisterBinding.searchDevicesText.setOnClickListener(null);
                activityAppSdkAgentRegisterBinding.searchDevicesText.setText(StringCrypt.decrypt("") + seconds + StringCrypt.decrypt(""));
            }

            @Override
            public void onFinish() {
                // Reached when 30 seconds pass with no cancellation, meaning no device result
                // broadcast arrived; an MTU request goes to the service, an error is shown and the
                // search button is re-armed.
                mBluetoothLeService.requestMtu();
                showErrorDialog(StringCrypt.decrypt(""));
                activityAppSdkAgentRegisterBinding.searchDevicesText.setText(StringCrypt.decrypt(""));
                activityAppSdkAgentRegisterBinding.searchDevicesText.setOnClickListener(AppSdkAgentRegisterActivity.this);
            }
        };
        countDownTimer.start();
    }

    /**
     * Both buttons only dismiss, so the dialog just informs the user.
     */
    private void showErrorDialog(String message) {
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setMessageText(message);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageColor(Color.parseColor(StringCrypt.decrypt("")));
        dialog.setYesButton(StringCrypt.decrypt(""), dialog::dismiss);
        dialog.setNoButton(StringCrypt.decrypt(""), dialog::dismiss);
        dialog.show();
    }

    /**
     * Only the yes button is configured; it starts an activity for a fixed intent action and then
     * closes the dialog.
     */
    private void showEnableBluetoothDialog() {
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt(""));
        dialog.setSingleButtonVisible(false);
        dialog.setYesButton(StringCrypt.decrypt(""), () -> {
            startActivity(new Intent(StringCrypt.decrypt("")));
            dialog.dismiss();
        });
        dialog.show();
    }

    private void setListeners() {
        activityAppSdkAgentRegisterBinding.nextButton.setOnClickListener(this);
        // The branch code is validated when the field loses focus, not on each keystroke.
        activityAppSdkAgentRegisterBinding.branchCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String code = activityAppSdkAgentRegisterBinding.branchCodeInput.getText().toString();
                    if (!RegexUtils.isMatch(StringCrypt.decrypt(""), code)){
                        activityAppSdkAgentRegisterBinding.branchCodeError.setVisibility(View.VISIBLE);
                        activityAppSdkAgentRegisterBinding.branchLayout.setVisibility(View.GONE);
                        activityAppSdkAgentRegisterBinding.affiliationLayout.setVisibility(View.GONE);
                    }else {
                        // INVISIBLE rather than GONE keeps the error's space in the layout; a
                        // valid code starts the install-code lookup, and its reply fills the
                        // branch and affiliation rows.
                        activityAppSdkAgentRegisterBinding.branchCodeError.setVisibility(View.INVISIBLE);
                        queryInstallCode();
                    }
                    updateNextButtonState();
                }
            }
        });
        // The activity itself is the plate TextWatcher; of its three callbacks, only onTextChanged
        // does any work.
        activityAppSdkAgentRegisterBinding.plateInput.addTextChangedListener(this);
        activityAppSdkAgentRegisterBinding.searchDevicesText.setOnClickListener(this);
        // The adapter shares colorEntities, which starts empty and is filled by the colour-list
        // reply.
        carSelectColorAdapter = new CarColorAdapter(this,colorEntities);
        carSelectColorAdapter.setRecycleViewOnclickListener(this);
    }

    /**
     * On ACTION_DOWN, TouchUtils.handleTouch runs before normal dispatch; other actions go to the
     * window and then to onTouchEvent, the same order the base Activity uses for them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            TouchUtils.handleTouch(this, ev);
            return super.dispatchTouchEvent(ev);
        } else {
            return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
    }

    /**
     * The last EditText passed to isTouchOutside, recorded whether the touch was inside it or not.
     */
    EditText lastEditText = null;

    /**
     * Returns true when the event lies outside the view's window rectangle, with edges counting as
     * outside, e.g. left 100 and width 200 give right 300, so x = 300 is outside; a view that is
     * not an EditText gives false.
     */
    public boolean isTouchOutside(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            lastEditText = (EditText) v;
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
            top = l[1],
            bottom = top + v.getHeight(),
            right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onViewClick(View view) {
        int id = view.getId();
        if (id ==R.id.etclibrary_btn_next){
            // Clearing focus fires the branch-code focus listener, which revalidates the code and
            // may start the install-code query before the check below.
            activityAppSdkAgentRegisterBinding.branchCodeInput.clearFocus();
            String code = activityAppSdkAgentRegisterBinding.branchCodeInput.getText().toString().trim();
            boolean isMatch = RegexUtils.isMatch(StringCrypt.decrypt(""), code);
            // An invalid code turns the divider to an error colour and hides the branch rows; a
            // valid one starts verifyPlate, the first step of the submit chain.
            if (!isMatch){
                activityAppSdkAgentRegisterBinding.branchErrorDivider.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                activityAppSdkAgentRegisterBinding.branchCodeError.setVisibility(View.VISIBLE);
                activityAppSdkAgentRegisterBinding.branchLayout.setVisibility(View.GONE);
                activityAppSdkAgentRegisterBinding.affiliationLayout.setVisibility(View.GONE);
                return;
            }
            verifyPlate();
        }else if (id == R.id.leftButton){
            finish();
        }else if (id == R.id.tv_search_etc_devices){
            // A search passes through the permission, location and Bluetooth checks before any
            // scan begins.
            checkLocationPermission();
        }else if (id == R.id.ll_select_car_color){
            KeyboardUtils.hideSoftInput(this);
            showColorSelectDialog();
            // The arrow points up while the colour dialog is open; onItemClick turns it back down.
            activityAppSdkAgentRegisterBinding.cardColorImage.setImageResource(R.mipmap.svw_spinner_arrow_up);
        }
    }

    /**
     * Kept as a field so onItemClick can dismiss the dialog once a colour is picked.
     */
    private CardDotSelectMapDialog appSdkBottomSelectDialog;
    private void showColorSelectDialog() {
        // A new dialog 200 dp high is built on each open, reusing the shared adapter.
        appSdkBottomSelectDialog = new CardDotSelectMapDialog(this, SizeUtils.dp2px(200));
        appSdkBottomSelectDialog.setAdapter(carSelectColorAdapter);
        appSdkBottomSelectDialog.setDialogTitle(StringCrypt.decrypt(""));
        appSdkBottomSelectDialog.setOnCancelClickListener(() -> appSdkBottomSelectDialog.dismiss());
        appSdkBottomSelectDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering and the service call share one try block, so an exception while
        // unregistering also skips startScan2.
        try {
            unregisterReceiver(mGattUpdateReceiver);
            if (mBluetoothLeService != null){
                mBluetoothLeService.startScan2();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled first so its callbacks stop touching the service and the views,
        // and then the service binding is released.
        cancelScanCountdown();
        unbindService(mServiceConnection);
    }

    // cancel countdown timer
    private void cancelScanCountdown() {
        // Nulling the field makes repeated calls do nothing, since the receiver, the tick branches
        // and onDestroy can all cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * An app-level permission handler, when present, takes over, and only a granted result goes on
     * to checkLocationEnabled; without one, PermissionUtils asks directly.
     */
    public void checkLocationPermission() {
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(EtcSdkSettings.unusedKeysB
                    , getString(R.string.permission_location_rationale_message), this, hasPermission -> {
                if (hasPermission) {
                    checkLocationEnabled();
                }
            });
        } else {
            requestPermissions();
        }
    }

    private void requestPermissions() {
        PermissionUtils.permission(StringCrypt.decrypt(""))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        checkLocationEnabled();
                    }
                    @Override
                    public void onDenied(List<String> permissionsDeniedForever,
                                         List<String> permissionsDenied) {
                        // Only a permanent denial opens the settings dialog; an ordinary denial
                        // ends with no further action.
                        if (permissionsDeniedForever.size() != 0) {
                            AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_location_denied_forever_message);
                        }
                    }
                })
                .rationale((activity, shouldRequest) -> {
                    // The rationale dialog receives shouldRequest, so the user's choice there
                    // decides whether the request goes ahead.
                    AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_location_rationale_message);
                }).request();
    }


    /**
     * Scanning goes ahead only with location services on; otherwise the location settings screen
     * is opened and no scan starts from this call.
     */
    private void checkLocationEnabled() {
        if (ActivityJumper.isLocationEnabled(this)) {
            checkBluetoothAndScan();
        } else {
            ActivityJumper.prepareLocation();
            ActivityJumper.openLocationSettings(this);
        }
    }

    /**
     * Sends six fields: colour code, plate, branch code, a cached value, obuId and carBrand;
     * requestCode 3 routes success to queryUserVehicleInfo and failure code 1054 to the
     * vehicle-information screen.
     */
    private void submitVehicleInfo() {
        requestCode = 3;
        final String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long currentTimeMillis = TimeUtils.getNowMills() / 1000;
        Map<String, String> reqMap = new HashMap<>();
        // It is reached only through a successful verifyPlate, which only the next button starts,
        // and that button is enabled only once a colour is chosen, so appSdkCarsColorEntity is set
        // here.
        reqMap.put(StringCrypt.decrypt(""), String.valueOf(appSdkCarsColorEntity.getCode()));
        reqMap.put(StringCrypt.decrypt(""), activityAppSdkAgentRegisterBinding.plateInput.getText().toString().trim());
        reqMap.put(StringCrypt.decrypt(""), activityAppSdkAgentRegisterBinding.branchCodeInput.getText().toString().trim());
        reqMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        reqMap.put(StringCrypt.decrypt(""), obuId);
        reqMap.put(StringCrypt.decrypt(""), carBrand);
        // Always uses fallbackKey, unlike the colour list and the vehicle query, which choose the
        // key from a cached string.
        ApiRequest request = new ApiRequest(new JSONObject(reqMap), EtcConstants.fallbackKey + StringCrypt.decrypt(""),this,uuid,currentTimeMillis);
        request.setInterfaceCode(this);
        request.executeJson();
    }

    /**
     * First call of the submit chain: it sends obuId, a cached value and the branch code, and a
     * successful reply in onMessage case 1 starts submitVehicleInfo.
     */
    private void verifyPlate() {
        requestCode = 1;
        final String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long currentTimeMillis = TimeUtils.getNowMills() / 1000;
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put(StringCrypt.decrypt(""), obuId);
        reqMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        reqMap.put(StringCrypt.decrypt(""), activityAppSdkAgentRegisterBinding.branchCodeInput.getText().toString().trim());
        ApiRequest request = new ApiRequest(new JSONObject(reqMap), EtcConstants.fallbackKey + StringCrypt.decrypt(""),this,uuid,currentTimeMillis);
        request.setInterfaceCode(this);
        request.executeJson();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each plate edit re-evaluates the next button.
        updateNextButtonState();
    }

    /**
     * Enables next only when the branch code, obuId, colour, plate and install-code reply are all
     * present; the branch and affiliation rows are shown and filled under the same condition.
     */
    private void updateNextButtonState() {
        String s = activityAppSdkAgentRegisterBinding.branchCodeInput.getText().toString().trim();
        String plate = activityAppSdkAgentRegisterBinding.plateInput.getText().toString().trim();
        boolean isEnable = false;
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(obuId) && appSdkCarsColorEntity != null
                && !TextUtils.isEmpty(plate) && appSdkAgentRegisterInstallCodeEntity != null){
            isEnable = true;
        }
        activityAppSdkAgentRegisterBinding.affiliationLayout.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        activityAppSdkAgentRegisterBinding.branchLayout.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        if (isEnable){
            activityAppSdkAgentRegisterBinding.affiliationText.setText(appSdkAgentRegisterInstallCodeEntity.getInstitutionName());
            activityAppSdkAgentRegisterBinding.branchText.setText(appSdkAgentRegisterInstallCodeEntity.getBranchInstitutionName());
        }
        activityAppSdkAgentRegisterBinding.nextButton.setEnabled(isEnable);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * Callback with no work; the branch-code field uses its own anonymous focus listener instead.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {

    }

    /**
     * The chosen plate colour; it stays null until onItemClick, which keeps next disabled.
     */
    private AppSdkCarsColorEntity appSdkCarsColorEntity;
    /**
     * Looks up the branch by the entered code; the reply is stored in onMessage case 5.
     */
    private void queryInstallCode() {
        requestCode = 5;
        final String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long currentTimeMillis = TimeUtils.getNowMills() / 1000;
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put(StringCrypt.decrypt(""), activityAppSdkAgentRegisterBinding.branchCodeInput.getText().toString().trim()
        );
        ApiRequest request = new ApiRequest(new JSONObject(reqMap),EtcConstants.fallbackKey+ StringCrypt.decrypt(""), this, uuid,currentTimeMillis);
        request.setInterfaceCode(this);
        request.executeJson();
    }

    @Override
    public void onRequestFailed(int errorCode, String message) {
        // Only a vehicle-submission failure with code 1054 gets special handling: a cached value
        // is updated and, when the server sent a message, AppSdkImproveVehicleInformationActivity
        // opens with the collected data and that message; every other failure just shows the
        // message.
        if (requestCode == 3 && errorCode == 1054){
            EtcSdkSettings.putCachedValueD(StringCrypt.decrypt(""));
            if (TextUtils.isEmpty(message)){
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""),this);
                return;
            }
            Intent intent = new Intent(this,AppSdkImproveVehicleInformationActivity.class)
                    .putExtra(StringCrypt.decrypt(""),activityAppSdkAgentRegisterBinding.branchCodeInput.getText().toString().trim())
                    .putExtra(StringCrypt.decrypt(""), carBrand)
                    .putExtra(StringCrypt.decrypt(""), appSdkCarsColorEntity)
                    .putExtra(StringCrypt.decrypt(""),message)
                    .putExtra(StringCrypt.decrypt(""),obuId);
            startActivity(intent);
        }else {
            MessageHelper.getInstance().showMessage(message,this);
        }
    }

    /**
     * Branch institution parsed from the install-code reply; its names fill the branch and
     * affiliation rows.
     */
    private BranchInstitution appSdkAgentRegisterInstallCodeEntity;
    private CarColorAdapter carSelectColorAdapter;

    @Override
    public void onMessage(String message) {
        switch (requestCode){
            case 5:
                // Stores the reply and re-evaluates the button, which may now reveal the branch
                // rows.
                appSdkAgentRegisterInstallCodeEntity = GsonUtils.fromJson(message, BranchInstitution.class);
                updateNextButtonState();
                break;
            case 4:
                // Ends the chain: the first vehicle becomes current, the raw reply is cached, and
                // the first vehicle's plate number is saved before bank selection opens.
                EtcSdkSettings.currentVehicleIndex = 0;
                // save the user car information
                AppSdkEtcCacheDiskDataUtils.getInstance().saveVehicleCode(message);
                AppSdkMechanismEntity appSdkMechanismEntity = GsonUtils.fromJson(message, AppSdkMechanismEntity.class);
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), appSdkMechanismEntity.getUserVehicles().get(0).getPlateNo());
                Intent intent = new Intent(this, AppSdkRegisterSelectBankActivity.class);
                startActivity(intent);
                break;
            case 3:
                queryUserVehicleInfo();
                break;
            case 2:
                try {
                    // The list is cleared first so a repeated reply does not duplicate colours; if
                    // parsing fails midway, the entries parsed so far stay and still reach the
                    // adapter.
                    colorEntities.clear();
                    JSONArray jsonArray = new JSONArray(message);
                    for (int i = 0; i <jsonArray.length() ; i++) {
                        AppSdkCarsColorEntity entity = GsonUtils.fromJson(jsonArray.getString(i), AppSdkCarsColorEntity.class);
                        colorEntities.add(entity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                carSelectColorAdapter.setBanksBeans(colorEntities);
                break;
            case 1:
                submitVehicleInfo();
                break;
        }
    }

    /**
     * Puts a cached value in the body only when the cached string matches a fixed value, the same
     * test that picks currentKey as the prefix.
     */
    private void queryUserVehicleInfo() {
        requestCode = 4;
        final String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long currentTimeMillis = TimeUtils.getNowMills() / 1000;
        Map<String, String> reqMap = new HashMap<>();
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            reqMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        }
        String s = StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()) ? EtcConstants.currentKey + StringCrypt.decrypt("") :
                EtcConstants.fallbackKey + StringCrypt.decrypt("");
        ApiRequest request = new ApiRequest(new JSONObject(reqMap),s, this, uuid,currentTimeMillis);
        request.setInterfaceCode(this);
        request.executeJson();
    }

    /**
     * Backing list for the colour adapter, shared with it by reference from setListeners.
     */
    private final ArrayList<AppSdkCarsColorEntity> colorEntities = new ArrayList<>();
    @Override
    public void onItemClick(View itemView, int position) {
        // The entity comes from the adapter's current list, so the position indexes that list.
        appSdkCarsColorEntity = carSelectColorAdapter.getBanksBeans().get(position);
        activityAppSdkAgentRegisterBinding.cardColorLabel.setText(appSdkCarsColorEntity.getName());
        activityAppSdkAgentRegisterBinding.cardColorLabel.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
        // Closes the dialog, turns the arrow back down and re-evaluates the next button.
        appSdkBottomSelectDialog.dismiss();
        activityAppSdkAgentRegisterBinding.cardColorImage.setImageResource(R.mipmap.svw_spinner_arrow_down);
        updateNextButtonState();
    }

    @Override
    public void onItemBind(Object entity) {

    }
}
