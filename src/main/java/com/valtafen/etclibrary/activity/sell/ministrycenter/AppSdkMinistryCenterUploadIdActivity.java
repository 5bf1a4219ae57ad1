/*
 * Lets the user photograph the front of an ID card, uploads the photo as a multipart form, and
 * then submits the cached vehicle data together with the image id from that upload. Both requests
 * report to this activity through the same StringCallback methods. The requestCode field is set
 * just before each request, and it tells onMessage and onRequestFailed which reply they are
 * handling: 0 for the photo upload, 1 for the final submit. The photo file is chosen in
 * launchCamera and read later by the camera result callback and by onMessage. The submit result is
 * shown on AppSdkVehicleSellSuccessActivity with a success flag, the plate number and the bank
 * name.
 */
package com.valtafen.etclibrary.activity.sell.ministrycenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.binding.UploadIdBinding;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.activity.sell.AppSdkVehicleSellSuccessActivity;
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

/**
 * 部委中心上传身份证
 */
public class AppSdkMinistryCenterUploadIdActivity extends AppSdkBaseActivity implements StringCallback {
    /**
     * View binding inflated in onCreate; every view access goes through it, so nothing may use it
     * before onCreate runs.
     */
    private UploadIdBinding activityAppSdkMinistryCenterUploadIdBinding;
    /**
     * Parsed reply of the photo upload, null until an upload succeeds; its presence enables the
     * next button, and submitSellInfo reads its image id.
     */
    private AppSdkOCRIDCardFront appSdkOCRIDCardFront;
    // 文件
    private File file;
    /**
     * Captured in submitSellInfo so both the success path and the failure path can forward them to
     * the result screen.
     */
    private String bankName;
    private String plateNo;
    // 当前的请求
    private int requestCode;
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches the started state; the callback reads the file that launchCamera
     * assigned before launching.
     */
    private final ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Any other result code, such as a cancel, leaves the preview, the file and the
                // upload state untouched.
                if (result.getResultCode() == RESULT_OK) {
                    // 缓存显示图片
                    Bitmap bitmap = ImageUtils.getBitmap(file);
                    activityAppSdkMinistryCenterUploadIdBinding.frontIdCardCameraText.setText(StringCrypt.decrypt(""));
                    activityAppSdkMinistryCenterUploadIdBinding.frontIdCardCameraText.setTextColor(Color.WHITE);
                    activityAppSdkMinistryCenterUploadIdBinding.frontIdCardImage.setImageBitmap(bitmap);
                    // The preview is set before the upload starts, so the photo stays visible even
                    // if the request later fails; a missing file is only printed and no upload is
                    // sent.
                    try {
                        uploadIdCardImage(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    activityAppSdkMinistryCenterUploadIdBinding.ocrFrontLayout.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before setContentView; setupTitleBar and bindClickListeners both depend on this
        // binding.
        activityAppSdkMinistryCenterUploadIdBinding = UploadIdBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMinistryCenterUploadIdBinding.getRootLayout());
        setupTitleBar();
        bindClickListeners();
    }

    @Override
    protected void onViewClick(View view) {
        // The back button is registered in setupTitleBar, and the other views are registered in
        // bindClickListeners.
        int id = view.getId();
        if (id == R.id.leftButton) {
            finish();
        } else if (id == R.id.etclibrary_frame_id_card_front) {
            // 身份证正面拍摄
            takeIdCardFrontPhoto();
        } else if (id == R.id.etclibrary_btn_next) {
            submitSellInfo();
        }
    }

    private void setupTitleBar() {
        // The cast requires the top bar's parent to be a LinearLayout; the margin pushes the bar
        // below the status bar, and setting the params back applies the change.
        ViewGroup.LayoutParams layoutParams = activityAppSdkMinistryCenterUploadIdBinding.topBar.getLayoutParams();
        ((LinearLayout.LayoutParams) layoutParams).topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMinistryCenterUploadIdBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkMinistryCenterUploadIdBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkMinistryCenterUploadIdBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkMinistryCenterUploadIdBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    /**
     * 提交信息
     */
    private void submitSellInfo() {
        // All vehicle values come from the cached vehicle at EtcSdkSettings.currentVehicleIndex;
        // plate and bank are also kept in fields for the result screen.
        bankName = AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getBankName();
        plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPlateNo();
        // Set before the request so the callbacks treat the reply as the submit.
        requestCode = 1;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // Converts milliseconds to whole seconds; for example 12,345,678 ms becomes 12,345.
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getOwnerName());// 车主名称
        jsonObject.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getEngineNo());// 发动机号
        // Requires a completed upload, because appSdkOCRIDCardFront is null until onMessage
        // handles code 0.
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getImgId());// 身份证imgId
        jsonObject.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        jsonObject.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleType());// 车辆类型
        jsonObject.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleModel());// 品牌型号
        jsonObject.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPlateNo());// 车牌号
        jsonObject.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getRegisterDate());// 初次登记日期
        // This entry is added only when the cached string differs from the compared value; the
        // same comparison below picks the server base.
        if (!TextUtils.equals(EtcSdkSettings.getCachedString(), StringCrypt.decrypt(""))) {
            jsonObject.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefault());// 登记证图
        }
        // When they match, the URL starts from currentKey, otherwise from fallbackKey, and each
        // base gets a suffix appended.
        String serverUrl = (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString()))
                ? EtcConstants.currentKey + StringCrypt.decrypt("")
                : EtcConstants.fallbackKey + StringCrypt.decrypt("");
        // The map is wrapped in a JSONObject and sent as a JSON body, with this activity as the
        // callback.
        ApiRequest request = new ApiRequest(new JSONObject(jsonObject), serverUrl, this, uuid, timestamp);
        request.setInterfaceCode(this);
        request.executeJson();
    }

    /**
     * 身份证正面识别
     */
    public void takeIdCardFrontPhoto() {
        // If the host app supplied a permission handler, the request goes through it and the
        // camera opens only when access is granted; a denial does nothing here.
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(new String[]{StringCrypt.decrypt("")},
                    getString(R.string.permission_camera_rationale_message), this, granted -> {
                        if (granted) {
                            launchCamera();
                        }
                    });
        } else {
            requestCameraPermission();
        }
    }

    private void launchCamera() {
        // 启动相机
        Intent intent = new Intent(this, CameraActivity.class);
        // The file field is replaced on each launch, so the result callback and onMessage always
        // work on the most recent photo path.
        String filePath = PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt("");
        file = new File(filePath);
        intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // Hands the camera screen the absolute path of that same file.
        intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
        mStartForResult.launch(intent);
    }

    private void requestCameraPermission() {
        // A grant opens the camera; the rationale dialog receives shouldRequest so it can continue
        // or cancel the request.
        PermissionUtils.permission(StringCrypt.decrypt(""))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        launchCamera();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // A permanent denial shows a dialog pointing to the settings; a one-time
                        // denial shows nothing.
                        if (permissionsDeniedForever.size() != 0) {
                            AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_camera_denied_forever_message);
                        }
                    }
                })
                .rationale((activity, shouldRequest) -> {
                    AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_camera_rationale_message);
                })
                .request();
    }

    /**
     * 身份证正面识别
     *
     * @param photo 照片文件
     * @throws FileNotFoundException 文件没有发现异常
     */
    private void uploadIdCardImage(File photo) throws FileNotFoundException {
        // Set before the request so the callbacks treat the reply as the photo upload.
        requestCode = 0;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "")
                .trim();
        long mills = TimeUtils.getNowMills() / 1000;
        RequestParams requestParams = new RequestParams();
        // RequestParams.put with a File throws FileNotFoundException when the file does not exist,
        // which is why this method declares it; the multipart content type is forced for the form.
        requestParams.put(StringCrypt.decrypt(""), photo);
        requestParams.setForceMultipartEntityContentType(true);
        requestParams.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        requestParams.put(StringCrypt.decrypt(""),StringCrypt.decrypt(""));
        requestParams.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // The ID number comes from the cached user info, not from the photo.
        requestParams.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getIdNo());
        // Unlike the submit, this request always uses the currentKey base.
        ApiRequest apiRequest = new ApiRequest(requestParams, EtcConstants.currentKey + StringCrypt.decrypt(""), this,
                uuid, mills);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeForm();
    }

    @Override
    public void onRequestFailed(int code, String message) {
        // A failed submit opens the result screen with a false flag and the server message, then
        // closes this screen; a failed upload only shows the message, so the user can take the
        // photo again.
        if (requestCode == 1) {
            //验证失败
            startActivity(new Intent(this, AppSdkVehicleSellSuccessActivity.class).putExtra(StringCrypt.decrypt(""), false).putExtra(StringCrypt.decrypt(""), plateNo).putExtra(StringCrypt.decrypt(""), bankName).putExtra(StringCrypt.decrypt(""),message));
            finish();
        } else {
            MessageHelper.getInstance().showMessage(message, this);
        }
    }

    @Override
    public void onMessage(String message) {
        // Interprets the reply by whichever request most recently assigned requestCode.
        switch (requestCode) {
            case 0:
                // On a parsed reply the local photo is deleted and the next button state is
                // refreshed.
                appSdkOCRIDCardFront = GsonUtils.fromJson(message, AppSdkOCRIDCardFront.class);
                FileUtils.delete(file);
                updateNextButtonState();
                break;
            case 1:
                // Resets the selected vehicle to index 0 before opening the success screen with a
                // true flag.
                EtcSdkSettings.currentVehicleIndex = 0;
                startActivity(new Intent(this, AppSdkVehicleSellSuccessActivity.class).putExtra(StringCrypt.decrypt(""), true).putExtra(StringCrypt.decrypt(""), plateNo).putExtra(StringCrypt.decrypt(""), bankName));
                break;
        }
    }

    private void updateNextButtonState() {
        // The button stays disabled until an upload reply has been parsed, which keeps
        // submitSellInfo from running without an image id.
        activityAppSdkMinistryCenterUploadIdBinding.nextButton.setEnabled(appSdkOCRIDCardFront != null);
    }

    private void bindClickListeners() {
        // Both views route to onViewClick through this activity.
        activityAppSdkMinistryCenterUploadIdBinding.frontIdCardFrame.setOnClickListener(this);
        activityAppSdkMinistryCenterUploadIdBinding.nextButton.setOnClickListener(this);
    }
}
