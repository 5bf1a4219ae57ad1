/*
 * Captures a photo of the front of an identity document, uploads it, and enables the next step
 * once the server returns a parsed result. A tap on the frame leads to checkCameraPermission,
 * which uses the host's permission handler if one is installed and PermissionUtils otherwise.
 * launchCamera then creates the target file and starts CameraActivity through mStartForResult.
 * When the camera returns OK, the photo is shown and uploaded by uploadIdImage, and onMessage
 * parses the reply, deletes the photo and updates the next button. The next button forwards the
 * parsed image id to the replacement request screen.
 */
package com.valtafen.etclibrary.activity.device.replace.ministrycenter;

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
import com.valtafen.etclibrary.activity.device.replace.AppSdkEtcReplaceActivity;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.binding.ReplaceUploadIdBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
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
 * 换绑OBU（部中心），上传证件正面
 */
public class AppSdkMinistryCenterReplaceUploadIdActivity extends AppSdkBaseActivity implements StringCallback {

    /**
     * Set by launchCamera, read by the result callback for display and upload, then deleted in
     * onMessage after a successful reply.
     */
    private File file;
    /**
     * Stays null until the upload reply parses, and it controls whether the next button is
     * enabled.
     */
    private AppSdkOCRIDCardFront appSdkOCRIDCardFront;
    private ReplaceUploadIdBinding activityAppSdkMinistryCenterReplaceUploadIdBinding;

    /**
     * Registering in a field initializer happens before the activity starts, which
     * registerForActivityResult requires. A cancelled camera leaves the screen unchanged.
     */
    private final ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), o -> {
        if (o.getResultCode() == Activity.RESULT_OK) {
            // The bitmap is read back from the path that launchCamera handed to the camera.
            Bitmap bitmap = ImageUtils.getBitmap(file);
            activityAppSdkMinistryCenterReplaceUploadIdBinding.idCardCameraFrontText.setText(StringCrypt.decrypt(""));
            activityAppSdkMinistryCenterReplaceUploadIdBinding.idCardCameraFrontText.setTextColor(Color.WHITE);
            activityAppSdkMinistryCenterReplaceUploadIdBinding.idCardFrontImage.setImageBitmap(bitmap);
            // If the file cannot be opened, the upload is skipped and only logged, so the next
            // button keeps its previous state.
            try {
                uploadIdImage(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The background changes even when the upload call threw.
            activityAppSdkMinistryCenterReplaceUploadIdBinding.ocrIdCardFrontLayout.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkMinistryCenterReplaceUploadIdBinding = ReplaceUploadIdBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMinistryCenterReplaceUploadIdBinding.getRootView());
        setupTitleBar();
        setClickListeners();
    }

    private void setClickListeners() {
        activityAppSdkMinistryCenterReplaceUploadIdBinding.idCardFrontFrame.setOnClickListener(this);
        activityAppSdkMinistryCenterReplaceUploadIdBinding.nextButton.setOnClickListener(this);
    }

    private void setupTitleBar() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activityAppSdkMinistryCenterReplaceUploadIdBinding.topBar.getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMinistryCenterReplaceUploadIdBinding.topBar.setLayoutParams(params);
        activityAppSdkMinistryCenterReplaceUploadIdBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkMinistryCenterReplaceUploadIdBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkMinistryCenterReplaceUploadIdBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        // The next branch calls appSdkOCRIDCardFront.getImgId(), so it depends on the button being
        // enabled only after a reply was parsed.
        if (id == R.id.leftButton) {
            finish();
        } else if (id == R.id.etclibrary_frame_id_card_front) {
            //拍摄证件正面
            checkCameraPermission();
        } else if (id == R.id.etclibrary_btn_next) {
            // 到换绑申请页面
            ActivityJumper.getInstance().startActivity(new Intent(this, AppSdkEtcReplaceActivity.class)
                    .putExtra(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getImgId()), this);
        }
    }

    /**
     * 拍摄证件正面，获取权限
     */
    public void checkCameraPermission() {
        // When the host app supplies a permission handler, the decision is delegated to it. A
        // denial there does nothing further, and the camera only opens when permission is granted.
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(new String[]{StringCrypt.decrypt("")}, getString(R.string.permission_camera_rationale_message), this, isGranted -> {
                if (isGranted) {
                    launchCamera();
                }
            });
        } else {
            requestCameraPermission();
        }
    }

    private void launchCamera() {
        Intent intent = new Intent(this, CameraActivity.class);
        // The same path is rebuilt on each launch, so retaking the photo overwrites the earlier
        // file.
        file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
        intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
        // The result is delivered to the mStartForResult callback.
        mStartForResult.launch(intent);
    }

    private void requestCameraPermission() {
        PermissionUtils.permission(StringCrypt.decrypt(""))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        launchCamera();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Only a permanent denial opens the settings dialog. An ordinary denial
                        // just leaves the screen as it is.
                        if (permissionsDeniedForever.size() != 0) {
                            // Handle permanently denied permissions
                            AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_camera_denied_forever_message);
                        }
                    }
                })
                .rationale((activity, shouldRequest) -> {
                    // The rationale dialog gets shouldRequest so it can continue or cancel the
                    // permission request.
                    AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_camera_rationale_message);
                })
                .request();
    }

    /**
     * 上传证件正面照片
     */
    private void uploadIdImage(File file) throws FileNotFoundException {
        // Builds the request id from a random UUID with a decrypted token removed. It is sent to
        // ApiRequest with the timestamp from the next line.
        String uid = (UUID.randomUUID().toString()).replace(StringCrypt.decrypt(""), "").trim();
        // Integer division truncates milliseconds to whole seconds, so 5432 ms becomes 5.
        long date = TimeUtils.getNowMills() / 1000;
        RequestParams params = new RequestParams();
        params.put(StringCrypt.decrypt(""), file);
        params.setForceMultipartEntityContentType(true); // 发送的格式
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // Adds the logged-in user's id from the disk cache to the form.
        params.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getUserId());

        // The endpoint is EtcConstants.currentKey joined with a path, and this activity receives
        // the callbacks for onMessage and onRequestFailed.
        ApiRequest upLoadIdImageApiRequest = new ApiRequest(params, EtcConstants.currentKey + StringCrypt.decrypt(""), this, uid, date);
        upLoadIdImageApiRequest.setInterfaceCode(this);
        upLoadIdImageApiRequest.executeJson();
    }

    @Override
    public void onRequestFailed(int statusCode, String result) {
        // On failure the server text is shown. The photo is kept and appSdkOCRIDCardFront is
        // unchanged, so the next button state stays as it was.
        MessageHelper.getInstance().showMessage(result, this);
    }

    @Override
    public void onMessage(String message) {
        // A reply that parses to null leaves the next button disabled through updateNextButton.
        appSdkOCRIDCardFront = GsonUtils.fromJson(message, AppSdkOCRIDCardFront.class);
        // The local photo is removed only after a successful reply.
        FileUtils.delete(file);
        updateNextButton();
    }

    private void updateNextButton() {
        // Enables the button exactly when a parsed result exists, and disables it otherwise.
        activityAppSdkMinistryCenterReplaceUploadIdBinding.nextButton.setEnabled(appSdkOCRIDCardFront != null);
    }
}
