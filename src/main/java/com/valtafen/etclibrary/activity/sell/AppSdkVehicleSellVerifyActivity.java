/*
 * An Android screen that checks an SMS code before a vehicle sale is submitted. The code is sent
 * to the user's phone, and what the user types is verified before the sale goes through. Requests
 * run in a fixed order: the SMS code request (1), then verification (2), then either the sale
 * submission (3) or a Bluetooth and permission check that opens the ETC clean screen. The shared
 * requestCode field picks the branch in onMessage and onFailure. The vehicle data comes from the
 * disk cache at EtcSdkSettings.currentVehicleIndex.
 */
package com.valtafen.etclibrary.activity.sell;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.binding.VehicleSellVerifyBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.ErrorEvent;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.utils.CountDownButtonTimer;
import com.valtafen.etclibrary.utils.EventTracker;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.RecordManager;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 获取验证码
 */
public class AppSdkVehicleSellVerifyActivity extends AppSdkBaseActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, StringCallback {
    /**
     * Holds the type of the request being handled: 1 is the SMS code request, 2 is verification
     * and 3 is the sale submission. onMessage and onFailure branch on this value.
     */
    private int requestCode;

    /**
     * Set once in initUserInfoViews and sent with both the SMS code request and the verification
     * request, so both use the same number.
     */
    private String phoneNumber;

    /**
     * Countdown bound to the get-code text. It is created in initUserInfoViews and cancelled and
     * cleared in onDestroy.
     */
    private CountDownButtonTimer timeCountDown;
    private VehicleSellVerifyBinding activityAppSdkVehicleSellVerifyBinding;

    /**
     * Font for the input field while it is empty; updateNextButtonState switches between this and
     * inputTypeface.
     */
    private Typeface qihei;

    private Typeface inputTypeface;

    /**
     * Captured in submitSellVerify before the request goes out, so both the success and failure
     * result screens can show them.
     */
    private String plateNo;
    private String bankName;

    /**
     * Read from the launching intent and may be null. It is only compared by calling equals on a
     * fixed string, so null just takes the submission branch after verification.
     */
    private String obuStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkVehicleSellVerifyBinding = VehicleSellVerifyBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkVehicleSellVerifyBinding.getRootView());

        obuStep = getIntent().getStringExtra(StringCrypt.decrypt(""));
        initTitleBar();
        initUserInfoViews();
        AppSdkUiUtils.setHintWithSize(activityAppSdkVehicleSellVerifyBinding.vinEditText, StringCrypt.decrypt(""), 14);
        qihei = AppSdkEtcFontsUtils.getInstance().getQihei60sTypeface();
        inputTypeface = AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface();

        // Records an event with the cached user id and account number each time the screen is
        // created.
        ErrorEvent errorEvent = new ErrorEvent(StringCrypt.decrypt(""), StringCrypt.decrypt(""), "", "",
                AppSdkEtcCacheDiskDataUtils.getInstance().getUserId(), "",
                AppSdkEtcCacheDiskDataUtils.getInstance().getAccountNo(),
                "", "", "");
        RecordManager.getInstance().record(errorEvent);
        EventTracker.track(StringCrypt.decrypt(""));
    }

    private void initTitleBar() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activityAppSdkVehicleSellVerifyBinding.topBar.getLayoutParams();
        // Offsets the title bar downward by the status bar height.
        lp.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkVehicleSellVerifyBinding.topBar.setLayoutParams(lp);
        activityAppSdkVehicleSellVerifyBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkVehicleSellVerifyBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkVehicleSellVerifyBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfoViews() {
        AppSdkUserInfoFullEntity info = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo();
        // Without cached user info the phone is empty. If the user is real-name checked, the ETC
        // phone number is used; otherwise the account mobile is used.
        if (info == null) {
            phoneNumber = "";
        } else if (info.getRealCheck()) {
            phoneNumber = info.getEtcPhoneNum();
        } else {
            phoneNumber = info.getMobile();
        }
        activityAppSdkVehicleSellVerifyBinding.nextButton.setOnClickListener(this);
        activityAppSdkVehicleSellVerifyBinding.getSmsCodeText.setOnClickListener(this);

        activityAppSdkVehicleSellVerifyBinding.ownerPhoneText.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        // Shows only the masked number; the full number stays in phoneNumber for the requests.
        activityAppSdkVehicleSellVerifyBinding.ownerPhoneText.setText(ClientInfoUtils.maskPhone(phoneNumber));

        activityAppSdkVehicleSellVerifyBinding.vinEditText.addTextChangedListener(this);
        activityAppSdkVehicleSellVerifyBinding.vinEditText.setOnFocusChangeListener(this);

        // Runs 60,000 ms with 1,000 ms ticks, so the get-code text counts down 60 steps.
        timeCountDown = new CountDownButtonTimer(1 * 60 * 1000, 1 * 1000, activityAppSdkVehicleSellVerifyBinding.getSmsCodeText, this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focusing or leaving the input field clears the error state that onViewClick sets after a
        // failed format check.
        if (v.getId() == R.id.etclibrary_etd_vin) {
            activityAppSdkVehicleSellVerifyBinding.vinErrorText.setVisibility(View.INVISIBLE);
            activityAppSdkVehicleSellVerifyBinding.vinView.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown once the screen is gone. The field is nulled so this runs
        // at most once.
        if (timeCountDown != null) {
            timeCountDown.cancel();
            timeCountDown = null;
        }
    }

    /**
     * 请求验证码接口
     */
    private void requestSmsCode() {
        // The countdown starts before the request is sent, whatever the reply turns out to be.
        timeCountDown.start();
        requestCode = 1;
        // Builds the per-request ro value from a random UUID. The timestamp is in whole seconds by
        // integer division: 5,999 ms gives 5.
        String ro = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), phoneNumber);
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getChannelCode());
        ApiRequest request = new ApiRequest(new JSONObject(params), EtcConstants.currentKey + StringCrypt.decrypt(""), this, ro, timestamp);
        // Wraps the reply so it is handled as request type 1 even if another request changes
        // requestCode first.
        request.setInterfaceCode(replyTo(requestCode));
        request.executeJson();
    }

    /**
     * 校验验证码接口
     */
    private void requestVerify() {
        requestCode = 2;
        String ro = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> params = new HashMap<>();
        // Sends the selected vehicle's id, the phone number, the typed input and the device id for
        // verification.
        params.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleId());
        params.put(StringCrypt.decrypt(""), phoneNumber);
        params.put(StringCrypt.decrypt(""), activityAppSdkVehicleSellVerifyBinding.vinEditText.getText().toString());
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        ApiRequest request = new ApiRequest(new JSONObject(params), EtcConstants.currentKey + StringCrypt.decrypt(""), this, ro, timestamp);
        request.setInterfaceCode(replyTo(requestCode));
        request.executeJson();
    }

    /**
     * 提交车辆出售信息
     */
    private void submitSellVerify() {
        // Plate number and bank name are stored in fields here because the result screen needs
        // them in both onMessage and onFailure.
        plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPlateNo();
        bankName = AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getBankName();
        requestCode = 3;
        String ro = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> params = new HashMap<>();
        // All vehicle fields come from the same cached vehicle at currentVehicleIndex. That index
        // must still point to the vehicle being sold when this runs.
        params.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleId());
        params.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getEngineNo());
        params.put(StringCrypt.decrypt(""), "");
        params.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleType());
        params.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPlateColor());
        params.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getOwnerName());
        params.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPlateNo());
        params.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getBankCode());
        ApiRequest request = new ApiRequest(new JSONObject(params), EtcConstants.currentKey + StringCrypt.decrypt(""), this, ro, timestamp);
        request.setInterfaceCode(replyTo(requestCode));
        request.executeJson();
    }

    @Override
    public void onViewClick(View view) {
        // Both back controls close the screen without sending anything.
        if (view.getId() == R.id.leftButton || view.getId() == R.id.etclibrary_btn_back) {
            finish();
        } else if (view.getId() == R.id.etclibrary_btn_next) {
            //验证码
            activityAppSdkVehicleSellVerifyBinding.vinEditText.clearFocus();
            // The input is trimmed and must match a pattern before any verification request is
            // sent. On a mismatch the error text and error colour are shown and nothing is sent.
            String inputVin = activityAppSdkVehicleSellVerifyBinding.vinEditText.getText().toString().trim();
            if (!RegexUtils.isMatch(StringCrypt.decrypt(""), inputVin)) {
                activityAppSdkVehicleSellVerifyBinding.vinErrorText.setVisibility(View.VISIBLE);
                activityAppSdkVehicleSellVerifyBinding.vinView.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                return;
            }
            // Verification runs only after the format check passes; its reply decides whether the
            // sale is submitted.
            requestVerify();
        } else if (view.getId() == R.id.etclibrary_tv_verify_owner_etc_get_sms_code) {
            requestSmsCode();
        }
    }

    /*响应按发出它的请求类型处理：另一个请求在它返回前改写了 requestCode 也不会错*/
    private StringCallback replyTo(int code) {
        // Each returned callback captures the code of the request that created it.
        return new StringCallback() {
            @Override
            public void onMessage(String message) {
                // Restores the code before dispatching. Example: the user taps get code (1) and
                // then next (2). When the reply to request 1 arrives, requestCode goes back to 1,
                // so onMessage shows the SMS message instead of running the verification branch.
                requestCode = code;
                AppSdkVehicleSellVerifyActivity.this.onMessage(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                AppSdkVehicleSellVerifyActivity.this.onError(errorCode, message);
            }
        };
    }

    @Override
    public void onFailure(int resultCode, String message) {
        // A failed sale submission opens the result screen with a false flag, the server message,
        // plate and bank. Failures of other request types only show the message.
        if (requestCode == 3) {
            startActivity(new Intent(this, AppSdkVehicleSellSuccessActivity.class).putExtra(StringCrypt.decrypt(""), false).putExtra(StringCrypt.decrypt(""), message).putExtra(StringCrypt.decrypt(""), plateNo).putExtra(StringCrypt.decrypt(""), bankName));
        } else MessageHelper.getInstance().showMessage(message, this);
    }

    /**
     * Handles a successful reply according to requestCode; only types 2 and 3 move the user on.
     */
    @Override
    public void onMessage(String message) {
        // 出发验证码
        if (requestCode == 1) {
            MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
        } else if (requestCode == 2) {
            // 验证码校验成功
            if (StringCrypt.decrypt("").equals(obuStep)) {
                // When obuStep matches, the sale is not submitted here. The Bluetooth check runs
                // instead, leading to the ETC clean screen with a true flag, and this screen
                // finishes.
                startBluetoothCheck(new Intent(this, AppSdkVehicleSellEtcCleanActivity.class).putExtra(StringCrypt.decrypt(""), true));
                finish();
            } else {
                // Otherwise a successful verification goes straight on to the sale submission,
                // request type 3.
                submitSellVerify();
            }
        } else if (requestCode == 3) {
            //成功
            EtcSdkSettings.currentVehicleIndex = 0;
            // After the vehicle index is reset to 0, the success screen opens with a true flag and
            // the plate and bank captured in submitSellVerify.
            startActivity(new Intent(this, AppSdkVehicleSellSuccessActivity.class).putExtra(StringCrypt.decrypt(""), true).putExtra(StringCrypt.decrypt(""), plateNo).putExtra(StringCrypt.decrypt(""), bankName));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Opens the ETC clean screen only when a result for BLUETOOTH_REQUEST_CODE_ENABLE comes
        // back with RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == BLUETOOTH_REQUEST_CODE_ENABLE) {
            startActivity(new Intent(this, AppSdkVehicleSellEtcCleanActivity.class).putExtra(StringCrypt.decrypt(""), true));
        }
    }

    // 检测蓝牙是否可用
    private BluetoothAdapter mBluetoothAdapter;
    private final int BLUETOOTH_REQUEST_CODE_ENABLE = 777;

    public void startBluetoothCheck(Intent intent) {
        // If the host app supplies a permission handler, it asks for the location permissions and
        // continues only when they are granted. Otherwise the library asks through
        // PermissionUtils.
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(EtcSdkSettings.locationPermissions,
                    getString(R.string.permission_location_rationale_message), this,
                    hasPermission -> {
                        if (hasPermission) {
                            checkBluetoothAvailable(intent);
                        }
                    });
        } else {
            requestLocationPermission(intent);
        }
    }

    private void checkBluetoothAvailable(Intent intent) {
        // The target screen opens only when the device reports the feature and a Bluetooth adapter
        // is available; otherwise a message is shown.
        if (!getPackageManager().hasSystemFeature(StringCrypt.decrypt(""))) {
            MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
        } else {
            if ((mBluetoothAdapter = ((BluetoothManager) getSystemService(StringCrypt.decrypt(""))).getAdapter()) == null) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
            } else {
                startActivity(intent);
            }
        }
    }

    private void requestLocationPermission(Intent intent) {
        PermissionUtils.permission(StringCrypt.decrypt(""), StringCrypt.decrypt("")).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                checkBluetoothAvailable(intent);
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                // Only a permanent denial leads to the settings dialog; an ordinary denial just
                // leaves the user on this screen.
                if (deniedForever.size() != 0) {
                    AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_location2_denied_forever_message);
                }
            }
        }).rationale((activity, shouldRequest) -> AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_location2_rationale_message)).request();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button state is checked again on every edit, so it always matches the current text.
        updateNextButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void updateNextButtonState() {
        // Trimming means input made only of spaces counts as empty. In that case the button is
        // disabled and the field shows the qihei font; any other text enables the button and uses
        // inputTypeface.
        if (!TextUtils.isEmpty(activityAppSdkVehicleSellVerifyBinding.vinEditText.getText().toString().trim())) {
            activityAppSdkVehicleSellVerifyBinding.nextButton.setEnabled(true);
            activityAppSdkVehicleSellVerifyBinding.vinEditText.setTypeface(inputTypeface);
        } else {
            activityAppSdkVehicleSellVerifyBinding.nextButton.setEnabled(false);
            activityAppSdkVehicleSellVerifyBinding.vinEditText.setTypeface(qihei);
        }
    }
}
