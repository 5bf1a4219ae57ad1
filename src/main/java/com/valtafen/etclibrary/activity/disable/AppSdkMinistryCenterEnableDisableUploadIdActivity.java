/*
 * Lets the user photograph the front of an identity card, uploads the picture for recognition, and
 * forwards the recognised card number to the OBU connection screen. onCreate reads an enable flag
 * and an SMS code from the launching Intent. Tapping the card frame runs a camera permission
 * check, openCamera launches CameraActivity with a target file path, and the result callback shows
 * the photo and calls uploadIdCard. The reply reaches onMessage, which parses it into
 * appSdkOCRIDCardFront, deletes the photo and enables the next button only when parsing produced
 * an object; that button then passes on enable, the card number and smsCode.
 */
package com.valtafen.etclibrary.activity.disable;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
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
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.binding.EnableDisableUploadIdBinding;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardFront;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.ActivityJumper;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.UUID;

/**
 * 身份证上传页面
 */
public class AppSdkMinistryCenterEnableDisableUploadIdActivity extends AppSdkBaseActivity implements StringCallback {

    /**
     * View binding inflated in onCreate; every view touched by this activity is reached through
     * it, so it must be set before any setup method runs.
     */
    private EnableDisableUploadIdBinding activityAppSdkMinistryCenterEnableDisableUploadIdBinding;

    /**
     * 证件照片文件
     */
    private File file;

    /**
     * 身份证识别接口实体类
     */
    private AppSdkOCRIDCardFront appSdkOCRIDCardFront;

    /**
     * 是否是启用页面
     */
    private boolean enable;
    /**
     * Received from the launching Intent and only forwarded unchanged to the next screen.
     */
    private String smsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is inflated and attached before setupTitleBar and setupListeners, because
        // both dereference it.
        super.onCreate(savedInstanceState);
        activityAppSdkMinistryCenterEnableDisableUploadIdBinding = EnableDisableUploadIdBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMinistryCenterEnableDisableUploadIdBinding.getRootView());

        // Defaults to false when the launching Intent carries no such extra.
        enable = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);
        smsCode = getIntent().getStringExtra(StringCrypt.decrypt(""));
        setupTitleBar();
        // Must run after enable is read above, because the next button's label is chosen from it.
        setupListeners();
    }

    private void setupListeners() {
        activityAppSdkMinistryCenterEnableDisableUploadIdBinding.frameIdCardFront.setOnClickListener(this);
        activityAppSdkMinistryCenterEnableDisableUploadIdBinding.btnNext.setOnClickListener(this);
        // The label text depends on whether the page was opened for enabling or disabling.
        activityAppSdkMinistryCenterEnableDisableUploadIdBinding.btnNext.setText(StringCrypt.decrypt(enable ? "" : ""));
    }

    /**
     * Pushes the top bar below the status bar by setting its top margin to the status bar height;
     * the cast requires the bar's parent to be a LinearLayout.
     */
    private void setupTitleBar() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkMinistryCenterEnableDisableUploadIdBinding.topBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMinistryCenterEnableDisableUploadIdBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkMinistryCenterEnableDisableUploadIdBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkMinistryCenterEnableDisableUploadIdBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkMinistryCenterEnableDisableUploadIdBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View view) {
        // Dispatches by view id among the back button, the card frame and the next button, the
        // views that setupTitleBar and setupListeners registered this activity on.
        int viewId = view.getId();
        if (viewId == R.id.leftButton) {
            finish();
        } else if (viewId == R.id.etclibrary_frame_id_card_front) {
            checkCameraPermission();
        } else if (viewId == R.id.etclibrary_btn_next) {
            // appSdkOCRIDCardFront is assigned only in onMessage, which also enables this button
            // only when that object is non-null.
            ActivityJumper.getInstance().startActivity(new Intent(AppSdkMinistryCenterEnableDisableUploadIdActivity.this, AppSdkMinistryCenterEnableDisableConnectObuActivity.class)
                    .putExtra(StringCrypt.decrypt(""), enable)
                    .putExtra(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getIdCardNumber())
                    .putExtra(StringCrypt.decrypt(""), smsCode), AppSdkMinistryCenterEnableDisableUploadIdActivity.this);
        }
    }

    public void checkCameraPermission() {
        // A permission handler supplied on SdkApplication takes precedence; without one the
        // request falls back to PermissionUtils in requestCameraPermission.
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(new String[]{StringCrypt.decrypt("")},
                    getString(R.string.permission_camera_rationale_message),
                    AppSdkMinistryCenterEnableDisableUploadIdActivity.this, granted -> {
                        // A refusal in this path does nothing, so the user must tap the frame
                        // again.
                        if (granted) {
                            openCamera();
                        }
                    });
        } else {
            requestCameraPermission();
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        Intent intent = new Intent(AppSdkMinistryCenterEnableDisableUploadIdActivity.this, CameraActivity.class);
        // The field is reassigned on every launch, and both the result callback and onMessage read
        // it, so they always act on the latest capture path.
        file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
        intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
        mStartForResult.launch(intent);
    }

    private void requestCameraPermission() {
        PermissionUtils.permission(StringCrypt.decrypt(""))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {
                        openCamera();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                        // Only a permanent denial opens the settings dialog; an ordinary denial is
                        // silent and the next tap asks again.
                        if (permissionsDeniedForever.size() != 0) {
                            AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_camera_denied_forever_message);
                        }
                    }
                })
                .rationale((activity, shouldRequest) -> {
                    // shouldRequest is handed to the dialog so the user's choice there either
                    // continues or abandons the pending request.
                    AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_camera_rationale_message);
                })
                .request();
    }

    /**
     * Registered as a field initialiser so registration happens before the activity is started, as
     * the Activity Result API requires.
     */
    private final ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled or otherwise unsuccessful capture leaves the screen unchanged and
                // uploads nothing.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Bitmap bitmap = ImageUtils.getBitmap(file);
                    activityAppSdkMinistryCenterEnableDisableUploadIdBinding.cameraFrontText.setText(StringCrypt.decrypt(""));
                    activityAppSdkMinistryCenterEnableDisableUploadIdBinding.cameraFrontText.setTextColor(Color.WHITE);
                    activityAppSdkMinistryCenterEnableDisableUploadIdBinding.idCardFrontImage.setImageBitmap(bitmap);

                    // If the file is missing, the exception is only printed, no request is sent,
                    // and the background change below still happens.
                    try {
                        uploadIdCard(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    activityAppSdkMinistryCenterEnableDisableUploadIdBinding.ocrIdCardFrontLayout.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                }
            });

    /**
     * 上传
     */
    private void uploadIdCard(File file) throws FileNotFoundException {
        // A random UUID with a substring removed serves as the per-request identifier passed to
        // ApiRequest together with the timestamp.
        String identifierString = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // Milliseconds divided by 1000 give whole Unix seconds, e.g. 1700000000123 becomes
        // 1700000000.
        long time = TimeUtils.getNowMills() / 1000;

        RequestParams params = new RequestParams();
        // Adding a File makes this part a file upload; forcing the multipart content type keeps
        // the body multipart even when the other values are plain text.
        params.put(StringCrypt.decrypt(""), file);
        params.setForceMultipartEntityContentType(true);
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // The phone number comes from the cached user info, so a user must already be stored on
        // disk.
        params.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getPhoneNumber());
        // The URL is EtcConstants.currentKey followed by a path, and this activity receives the
        // reply through StringCallback.
        ApiRequest apiRequest = new ApiRequest(params, EtcConstants.currentKey + StringCrypt.decrypt(""), this, identifierString, time);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeForm();
    }

    @Override
    public void onRequestFailed(int resultCode, String message) {
        // resultCode is ignored; only the server's message is shown.
        MessageHelper.getInstance().show(message, this);
    }

    @Override
    public void onMessage(String message) {
        // If Gson yields null, the next button stays disabled below.
        appSdkOCRIDCardFront = GsonUtils.fromJson(message, AppSdkOCRIDCardFront.class);
        // The photo is removed once a reply arrives, so another upload needs a new capture.
        FileUtils.delete(file);

        activityAppSdkMinistryCenterEnableDisableUploadIdBinding.btnNext.setEnabled(appSdkOCRIDCardFront != null);
    }
}
