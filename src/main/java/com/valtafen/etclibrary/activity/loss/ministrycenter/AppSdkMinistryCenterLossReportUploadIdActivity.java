/*
 * Lets the user photograph the front of an ID card, upload it for recognition, and then submit the
 * loss report. The result callback of the camera launcher shows the picture and posts it as a
 * multipart form. The parsed reply is kept in appSdkOCRIDCardFront, which enables the next button.
 * submitUpload then sends a JSON request that combines the cached vehicle at
 * EtcSdkSettings.currentVehicleIndex, the recognized ID number, and the SMS code and phone
 * received as intent extras. The shared requestCode field is set just before each request and
 * tells onMessage and onRequestFailed which reply they are handling.
 */
package com.valtafen.etclibrary.activity.loss.ministrycenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.binding.LossReportUploadIdBinding;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardFront;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AppSdkMinistryCenterLossReportUploadIdActivity extends AppSdkBaseActivity implements StringCallback {
    private LossReportUploadIdBinding appSdkMinistryCenterLossReportUploadIdActivity;
    // 1: ID card image upload, 2: loss report submit
    private int requestCode;
    /**
     * Photo path assigned in startCamera, read by the launcher callback and by uploadIdCardImage,
     * and deleted once a recognition reply has been parsed.
     */
    private File file;
    /**
     * Both come from intent extras; the verify screen puts the trimmed SMS code and its current
     * phone number there before opening this screen.
     */
    private String ministryCenterSmsCode, phone;
    /**
     * Stays null until the first image upload reply is parsed; submitUpload reads its ID number,
     * so a successful upload must come first.
     */
    private AppSdkOCRIDCardFront appSdkOCRIDCardFront;

    // Shows the captured ID card photo and uploads it for recognition
    private final ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled or failed capture skips this block, so the previous picture and
                // recognition result stay as they were.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // Decodes the file that CameraActivity wrote to the path passed in
                    // startCamera.
                    Bitmap bitmap = ImageUtils.getBitmap(file);
                    appSdkMinistryCenterLossReportUploadIdActivity.cameraFrontText.setText(StringCrypt.decrypt(""));
                    appSdkMinistryCenterLossReportUploadIdActivity.cameraFrontText.setTextColor(Color.WHITE);
                    appSdkMinistryCenterLossReportUploadIdActivity.idCardFrontImage.setImageBitmap(bitmap);
                    // If RequestParams cannot open the file, nothing is sent and the trace is only
                    // printed, but requestCode has already been set to 1 and the picture is
                    // already on screen.
                    try {
                        uploadIdCardImage(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    appSdkMinistryCenterLossReportUploadIdActivity.ocrIdCardFrontLayout.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appSdkMinistryCenterLossReportUploadIdActivity = LossReportUploadIdBinding.inflate(LayoutInflater.from(this));
        setContentView(appSdkMinistryCenterLossReportUploadIdActivity.getRootView());
        // Extras are read before the listeners are bound, so a tap on next always sees the values
        // passed in.
        ministryCenterSmsCode = getIntent().getStringExtra(StringCrypt.decrypt(""));
        phone = getIntent().getStringExtra(StringCrypt.decrypt(""));
        setupTitleBar();
        bindListeners();
    }

    private void bindListeners() {
        // This activity is the click listener for both views; onViewClick matches the ids.
        appSdkMinistryCenterLossReportUploadIdActivity.frameIdCardFront.setOnClickListener(this);
        appSdkMinistryCenterLossReportUploadIdActivity.btnNext.setOnClickListener(this);
        appSdkMinistryCenterLossReportUploadIdActivity.btnNext.setText(StringCrypt.decrypt(""));
    }

    private void setupTitleBar() {
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) appSdkMinistryCenterLossReportUploadIdActivity.topBar.getLayoutParams();
        // Pushes the title bar down by the status bar height, for example 24 px, so the two do not
        // overlap.
        params.topMargin = BarUtils.getStatusBarHeight();
        appSdkMinistryCenterLossReportUploadIdActivity.topBar.setLayoutParams(params);
        appSdkMinistryCenterLossReportUploadIdActivity.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        appSdkMinistryCenterLossReportUploadIdActivity.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        appSdkMinistryCenterLossReportUploadIdActivity.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.leftButton) {
            finish();
        } else if (viewId == R.id.etclibrary_frame_id_card_front) {
            openCamera();
        } else if (viewId == R.id.etclibrary_btn_next) {
            submitUpload();
        }
    }

    private void submitUpload() {
        // Set before sending so that the reply or failure is handled as a submit and not as an
        // image upload.
        this.requestCode = 2;
        // Each request gets a fresh random UUID with one substring removed, plus a timestamp in
        // whole seconds; for example, 5250 ms divided by 1000 gives 5.
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        Map<String, Object> map = new HashMap<>();
        // Each of these lines reads the cached vehicle again at currentVehicleIndex, so that index
        // must point at an existing cached vehicle.
        map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPlateNumber());
        map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPlateColor());
        map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleType());
        map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getCardNo());
        map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getObuNo());
        map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getOwnerName());
        map.put(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getIdNumber());
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        map.put(StringCrypt.decrypt(""), ministryCenterSmsCode);
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        map.put(StringCrypt.decrypt(""), phone);
        // The endpoint is EtcConstants.currentKey with a suffix appended, and this activity
        // receives the reply.
        ApiRequest apiRequest = new ApiRequest(new JSONObject(map), EtcConstants.currentKey + StringCrypt.decrypt(""), this, requestId, timestamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    /**
     * When the host application has set a permission handler, the request goes to it and a denial
     * does nothing. Otherwise PermissionUtils asks for the permission.
     */
    public void openCamera() {
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler
                    .onRequestPermission(new String[]{StringCrypt.decrypt("")}, getString(R.string.permission_camera_rationale_message), this, isGranted -> {
                        if (isGranted) {
                            startCamera();
                        }
                    });
        } else {
            requestCameraPermission();
        }
    }

    private void startCamera() {
        Intent intent = new Intent(this, CameraActivity.class);
        // A new File object is assigned on each launch, so the callback and the upload always use
        // the latest capture path.
        file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
        intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
        mStartForResult.launch(intent);
    }

    private void requestCameraPermission() {
        // The rationale step shows an explanation dialog and passes shouldRequest to it, so the
        // user decides whether to ask again.
        PermissionUtils.permission(StringCrypt.decrypt(""))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {
                        startCamera();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                        // Only a permanent denial opens the settings dialog; an ordinary denial
                        // returns without any feedback.
                        if (permissionsDeniedForever.size() != 0) {
                            AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_camera_denied_forever_message);
                        }
                    }
                })
                .rationale((activity, shouldRequest) -> AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_camera_rationale_message))
                .request();
    }

    private void uploadIdCardImage(File file) throws FileNotFoundException {
        // Marks the next reply as an image upload result.
        this.requestCode = 1;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        RequestParams params = new RequestParams();
        params.put(StringCrypt.decrypt(""), file);
        // Forces a multipart body so the file part and the text fields travel together.
        params.setForceMultipartEntityContentType(true);
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // This phone number comes from the cached user info, not from the phone extra that
        // submitUpload sends.
        params.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getPhone());
        ApiRequest apiRequest = new ApiRequest(params, EtcConstants.currentKey + StringCrypt.decrypt(""), this, requestId, timestamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeForm();
    }

    @Override
    public void onRequestFailed(int resultCode, String message) {
        // A failed submit opens the result screen with the error message and closes this screen. A
        // failed image upload only shows the message, so the user can take the picture again.
        if (requestCode == 2) {
            startActivity(new Intent(this, AppSdkMinistryCenterLossResultActivity.class)
                    .putExtra(StringCrypt.decrypt(""), message));
            finish();
        } else {
            MessageHelper.getInstance().showMessage(message, this);
        }
    }

    @Override
    public void onMessage(String message) {
        // An upload reply is parsed into the ID card entity, and then the photo file is deleted.
        // The bitmap already decoded stays visible in the image view.
        if (requestCode == 1) {
            appSdkOCRIDCardFront = GsonUtils.fromJson(message, AppSdkOCRIDCardFront.class);
            FileUtils.delete(file);
            updateNextButton();
        } else if (requestCode == 2) {
            // A successful submit opens the result screen with a true flag. Unlike the failure
            // branch, finish() is not called, so this screen stays below the result screen.
            startActivity(new Intent(this, AppSdkMinistryCenterLossResultActivity.class)
                    .putExtra(StringCrypt.decrypt(""), true));
        }
    }

    private void updateNextButton() {
        // The next button is enabled only when a recognition result has been stored.
        appSdkMinistryCenterLossReportUploadIdActivity.btnNext.setEnabled(appSdkOCRIDCardFront != null);
    }
}
