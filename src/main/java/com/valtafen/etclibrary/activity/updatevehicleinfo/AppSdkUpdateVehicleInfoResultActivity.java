/*
 * Shows the outcome of a vehicle-info update and routes the user onward from it. onCreate reads a
 * state code, an error message and an update entity from the launching Intent, then showResult
 * sets the title, subtitle, icon and button labels for success (2) or failure (1). On failure the
 * resubmit button just closes this screen. On success it checks the cached vehicle's statuses,
 * asks for location permission, confirms Bluetooth hardware, and only then starts a device-check
 * activity.
 */
package com.valtafen.etclibrary.activity.updatevehicleinfo;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.VehicleInfoResultBinding;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.activity.backinstall.check.AppSdkEtcBackCheckActivity;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.device.check.AppSdkEtcCheckActivity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkUpdateVehicleInfoEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.MessageHelper;

import java.util.List;

public class AppSdkUpdateVehicleInfoResultActivity extends AppSdkBaseActivity implements View.OnClickListener {


    /**
     * View binding inflated in onCreate; every view this screen touches is reached through it.
     */
    private VehicleInfoResultBinding activityAppSdkUpdateVehicleInfoResultBinding;
    /**
     * Read from the Intent in onCreate; nothing else in this class reads it.
     */
    private AppSdkUpdateVehicleInfoEntity appSdkUpdateVehicleInfoEntity;

    private String errorMessage;
    private int state;      // 2:成功,1:失败

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkUpdateVehicleInfoResultBinding = VehicleInfoResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkUpdateVehicleInfoResultBinding.getRootView());


        // A missing extra defaults to 2, so a launch without a state shows the success layout. Any
        // value other than 1 or 2 leaves the layout as inflated, with only the finish button
        // wired.
        state = getIntent().getIntExtra(StringCrypt.decrypt(""), 2);
        errorMessage = getIntent().getStringExtra(StringCrypt.decrypt(""));
        appSdkUpdateVehicleInfoEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        // Both calls need the binding set on the line above, and showResult needs state and
        // errorMessage already read.
        setupTitleBar();
        showResult();
    }

    private void showResult() {
        if (state == 2) {

            activityAppSdkUpdateVehicleInfoResultBinding.tvModifyInfoResult.setText(StringCrypt.decrypt(""));

            // Success with no message hides the subtitle and shows only the finish button. Success
            // with a message keeps the subtitle, shows it, and adds a resubmit button.
            if (TextUtils.isEmpty(errorMessage)) {
                activityAppSdkUpdateVehicleInfoResultBinding.tvRenewEtcResultSubtitle.setVisibility(View.GONE);
                activityAppSdkUpdateVehicleInfoResultBinding.btnFinishModifyInfo.setText(StringCrypt.decrypt(""));

            } else {

                activityAppSdkUpdateVehicleInfoResultBinding.btnResubmitToModifyInfo.setText(StringCrypt.decrypt(""));
                activityAppSdkUpdateVehicleInfoResultBinding.btnResubmitToModifyInfo.setVisibility(View.VISIBLE);
                activityAppSdkUpdateVehicleInfoResultBinding.btnResubmitToModifyInfo.setOnClickListener(this);

                activityAppSdkUpdateVehicleInfoResultBinding.tvRenewEtcResultSubtitle.setText(errorMessage);
                activityAppSdkUpdateVehicleInfoResultBinding.btnFinishModifyInfo.setText(StringCrypt.decrypt(""));
            }
            activityAppSdkUpdateVehicleInfoResultBinding.imgModifyInfoResult.setImageResource(R.mipmap.svw_icon_modify_info_succeeded);


        } else if (state == 1) {

            activityAppSdkUpdateVehicleInfoResultBinding.tvModifyInfoResult.setText(StringCrypt.decrypt(""));

            // TextUtils.isEmpty is true for null and for "", so both fall back to the StringCrypt
            // text instead of an empty subtitle.
            String msg = TextUtils.isEmpty(errorMessage) ? StringCrypt.decrypt("") : errorMessage;
            activityAppSdkUpdateVehicleInfoResultBinding.tvRenewEtcResultSubtitle.setText(msg + "");

            activityAppSdkUpdateVehicleInfoResultBinding.btnResubmitToModifyInfo.setText(StringCrypt.decrypt(""));
            activityAppSdkUpdateVehicleInfoResultBinding.btnResubmitToModifyInfo.setVisibility(View.VISIBLE);
            activityAppSdkUpdateVehicleInfoResultBinding.btnResubmitToModifyInfo.setOnClickListener(this);

            activityAppSdkUpdateVehicleInfoResultBinding.btnFinishModifyInfo.setText(StringCrypt.decrypt(""));
            activityAppSdkUpdateVehicleInfoResultBinding.imgModifyInfoResult.setImageResource(R.mipmap.svw_icon_modify_info_fail);
        }

        // Set after both branches so the finish button responds whatever the state, including
        // values neither branch handles.
        activityAppSdkUpdateVehicleInfoResultBinding.btnFinishModifyInfo.setOnClickListener(this);
    }


    /**
     * 设置导航栏
     */
    private void setupTitleBar() {

        // The cast needs the top bar's parent to be a RelativeLayout; another parent type would
        // throw ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityAppSdkUpdateVehicleInfoResultBinding.etclibraryTopbar.getLayoutParams();
        // Pushes the bar down by the status bar height so it does not sit under the status bar.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkUpdateVehicleInfoResultBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkUpdateVehicleInfoResultBinding.etclibraryTopbar.getTitleButton().setText(StringCrypt.decrypt(""));
    }

    @Override
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_finish_modify_info) {
            // Finish is the same for every state: it hands AppSdkBaseFragmentActivity.class to
            // EtcSdkSettings.finishOtherAppActivities.
            EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
        } else if (id == R.id.btn_resubmit_to_modify_info) {
            // Resubmit depends on state. After success it re-checks the current vehicle and may
            // start a device check. After failure it only closes this screen, back to the caller.
            if (state == 2) {

                String phone = EtcSdkSettings.getCachedStringL();
                // The cached string picks the data source. On a match, the vehicle comes from the
                // mechanism info's UserVehicleMuVos list; otherwise it comes from the user info's
                // Vehicles list. Both lists are indexed by EtcSdkSettings.currentVehicleIndex.
                if (phone.equals(StringCrypt.decrypt(""))) {

                    AppSdkMechanismEntity.UserVehicleMuVosBean vehicleV = AppSdkEtcCacheDiskDataUtils.getInstance()
                            .getMechanismInfo().getUserVehicleMuVos().get(EtcSdkSettings.currentVehicleIndex);

                    // A matching audit status opens a named activity and stops here, before the
                    // vehicle-status check.
                    if (StringCrypt.decrypt("").equals(vehicleV.getAuditStatus())) {
                        AppSdkUiUtils.openActivity(this, StringCrypt.decrypt(""));
                        return;
                    }
                    String s = vehicleV.getVehicleStatus();
                    // The vehicle status must equal one of two StringCrypt values; any other
                    // value, including null, shows a message and stops.
                    if (!StringCrypt.decrypt("").equals(s) && !StringCrypt.decrypt("").equals(s)) {
                        MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                        return;
                    }
                    checkPermissionThenStart(new Intent(this, AppSdkEtcCheckActivity.class), this);
                } else {
                    AppSdkUserInfoFullEntity.VehiclesBean vehicle = AppSdkEtcCacheDiskDataUtils.getInstance()
                            .getUserInfo().getVehicles().get(EtcSdkSettings.currentVehicleIndex);
                    String s = vehicle.getVehicleStatus();
                    if (!StringCrypt.decrypt("").equals(s) && !StringCrypt.decrypt("").equals(s)) {
                        MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                        return;
                    }
                    // Only the install type that matches goes through the OBU, card and activation
                    // checks and on to AppSdkEtcBackCheckActivity. Every other install type goes
                    // straight to AppSdkEtcCheckActivity after the status check.
                    if (StringCrypt.decrypt("").equals(vehicle.getInstallType())) {
                        if (!StringCrypt.decrypt("").equals(vehicle.getObuStatus()) && !StringCrypt.decrypt("").equals(vehicle.getObuStatus())) {
                            MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                            return;
                        }
                        // Each failed check opens a different named activity and returns, so the
                        // checks run in a fixed order. The back-check activity starts only if all
                        // three pass.
                        if (!StringCrypt.decrypt("").equals(vehicle.getCardStatus())) {
                            AppSdkUiUtils.openActivity(this, StringCrypt.decrypt(""));
                            return;
                        }
                        if (!StringCrypt.decrypt("").equals(vehicle.getActivationStatus())) {
                            AppSdkUiUtils.openActivity(this, StringCrypt.decrypt(""));
                            return;
                        }
                        checkPermissionThenStart(new Intent(this, AppSdkEtcBackCheckActivity.class), this);
                    } else {
                        checkPermissionThenStart(new Intent(this, AppSdkEtcCheckActivity.class), this);
                    }
                }
            } else if (state == 1) {
                finish();
            }
        }
    }

    /**
     * Uses the app-level mPermissionHandler when one is set, with the location rationale string.
     * Without one it falls back to requestLocationPermission. Both paths reach
     * checkBluetoothThenStart only when permission is granted.
     */
    public void checkPermissionThenStart(Intent intent, Activity activity) {
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            String rationale = activity.getString(R.string.permission_location_rationale_message);
            // The callback does nothing when isGranted is false, so a denial leaves the user on
            // this screen with no message.
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(EtcSdkSettings.unusedKeysB, rationale, activity, isGranted -> {
                if (isGranted) {
                    checkBluetoothThenStart(intent, activity);
                }
            });
        } else {
            requestLocationPermission(intent, activity);
        }
    }

    private void checkBluetoothThenStart(Intent intent, Activity activity) {
        // Without the required system feature a message is shown and no activity starts.
        if (!activity.getPackageManager().hasSystemFeature(StringCrypt.decrypt(""))) {

            MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), activity);

        } else {

            final BluetoothManager bluetoothManager = (BluetoothManager) activity.getSystemService(StringCrypt.decrypt(""));
            // Java assertions are normally disabled at runtime, so a null manager would fail on
            // the next line rather than here.
            assert bluetoothManager != null;
            final BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            // getAdapter returns null when the device has no Bluetooth adapter.
            if (bluetoothAdapter == null) {

                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), activity);
            } else {

                // Starts the target before finishing the other activities, so the new screen is
                // already queued when the stack is cleared.
                activity.startActivity(intent);
                EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
            }
        }
    }


    public void requestLocationPermission(Intent intent, Activity activity) {
        // Fallback path using PermissionUtils. A grant continues to the Bluetooth check. If the
        // system asks for a rationale, a dialog with the location rationale message is shown
        // first.
        PermissionUtils.permission(StringCrypt.decrypt("")).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                checkBluetoothThenStart(intent, activity);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // 判断是否有拒绝并且不再显示的权限。
                if (permissionsDeniedForever.size() != 0) {
                    // Only permanent denials get the settings dialog. An ordinary denial returns
                    // silently, so the user can tap resubmit to be asked again.
                    AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_location_denied_forever_message);
                }
            }
        }).rationale((utilsTransActivity, shouldRequest) ->
                AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_location_rationale_message)
        ).request();
    }
}
