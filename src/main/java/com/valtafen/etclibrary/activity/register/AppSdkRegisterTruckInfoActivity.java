/*
 * Second registration step: it reads a truck's details from a photo of its registration
 * certificate and passes them on to the appearance-photo step. The user picks camera or gallery in
 * a bottom dialog. Either path stores the image in the shared file field, previews it and uploads
 * it as a multipart form; onMessage then parses the reply into appSdkTruckInfoEntity and fills the
 * inputs. Text watchers on the five inputs recompute whether Next is enabled, which also needs
 * that entity to be set. Next copies the inputs back into the entity and forwards it, with each
 * value read from the launching intent, to AppSdkRegisterTruckAppearancePhotoActivity.
 */
package com.valtafen.etclibrary.activity.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.binding.TruckInfoBinding;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.MapListAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.entity.AppSdkBusinessLicense;
import com.valtafen.etclibrary.entity.AppSdkIdentityTypesEntity;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseBack;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseFront;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardBack;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardFront;
import com.valtafen.etclibrary.entity.AppSdkSelectedBankBean;
import com.valtafen.etclibrary.entity.AppSdkTruckInfoEntity;
import com.valtafen.etclibrary.entity.AppSdkVehicleOcrEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.valtafen.etclibrary.utils.GlideImageEngine;
import com.valtafen.etclibrary.widgetview.CardDotSelectMapDialog;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.UUID;

public class AppSdkRegisterTruckInfoActivity extends AppSdkBaseActivity implements TextWatcher, ItemClickListener, StringCallback {

    private com.valtafen.etclibrary.binding.TruckInfoBinding activityAppSdkRegisterTruckInfoBinding;
    private AppSdkSelectedBankBean appSdkSelectedBankBean;
    private AppSdkTruckInfoEntity appSdkTruckInfoEntity;
    private MapListAdapter recyclerViewDotSelectMapAdapter;
    /**
     * Becomes true the first time Next finds an input differing from the values parsed from the
     * upload reply; nothing here resets it, so a later matching edit does not clear it.
     */
    private boolean isEdited;
    /**
     * Set to 1 just before each upload; onMessage only acts on replies while it holds 1.
     */
    private int requestCode;
    private AppSdkOCRDrivingLicenseBack appSdkOCRDrivingLicenseBack;
    private AppSdkOCRDrivingLicenseFront appSdkOCRDrivingLicenseFront;
    private AppSdkIdentityTypesEntity appSdkIdentityTypesEntity;
    private AppSdkBusinessLicense appSdkBusinessLicense;
    private AppSdkOCRIDCardBack appSdkOCRIDCardBack;
    private AppSdkOCRIDCardFront appSdkOCRIDCardFront;
    private AppSdkVehicleOcrEntity appSdkVehicleOcrEntity;
    private CardDotSelectMapDialog appSdkBottomSelectDialog;

    /**
     * Image currently previewed and uploaded. It is written by openCamera or by the gallery
     * callback, read by the camera result callback, and deleted in onMessage only when it came
     * from the camera.
     */
    private File file;
    /**
     * Chosen in onItemClick: false for the camera row, true for the gallery row. onMessage uses it
     * to decide whether to delete the uploaded file.
     */
    private boolean isGallery = false;
    /**
     * Read from the launching intent and only forwarded unchanged to the next step.
     */
    private boolean isBackMode;

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity reaches STARTED. The callback handles only RESULT_OK; on cancel the preview
     * stays as it was and nothing is uploaded.
     */
    private final ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    activityAppSdkRegisterTruckInfoBinding.vehicleRegistrationCertificateTitle.setText(StringCrypt.decrypt(""));
                    activityAppSdkRegisterTruckInfoBinding.vehicleRegistrationCertificateTitle.setTextColor(Color.WHITE);
                    // Decodes the same file whose absolute path openCamera handed to
                    // CameraActivity, so the preview shows the captured image.
                    Bitmap bitmap = ImageUtils.getBitmap(file);
                    activityAppSdkRegisterTruckInfoBinding.vehicleRegistrationCertificateImage.setImageBitmap(bitmap);
                    activityAppSdkRegisterTruckInfoBinding.coverLayout.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                    // uploadVehicleImage declares FileNotFoundException for the multipart put; it
                    // is only logged, so the user sees the preview but no upload starts.
                    try {
                        uploadVehicleImage(file);
                    } catch (FileNotFoundException e) {
                        LogUtils.e(e.getLocalizedMessage());
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化viewBinding对象，加载布局
        activityAppSdkRegisterTruckInfoBinding = com.valtafen.etclibrary.binding.TruckInfoBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterTruckInfoBinding.getRootView());
        // 初始化头部状态bar
        initTitleBar();
        // 初始化数据
        initData();
    }

    /**
     * Reads the objects collected by earlier steps from the intent, builds the two-row source
     * adapter, marks the second step indicator and wires clicks and text watchers.
     */
    private void initData() {
        // Row order matters: onItemClick treats position 0 as camera and position 1 as gallery.
        String[] mapText = {StringCrypt.decrypt(""), StringCrypt.decrypt("")};
        recyclerViewDotSelectMapAdapter = new MapListAdapter(this, mapText);
        recyclerViewDotSelectMapAdapter.setOnItemClickListener(this);

        appSdkOCRDrivingLicenseFront = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkOCRDrivingLicenseBack = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkVehicleOcrEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkIdentityTypesEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkBusinessLicense = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkOCRIDCardBack = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkOCRIDCardFront = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        isBackMode = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);
        appSdkSelectedBankBean = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        // 设置步骤指示状态
        activityAppSdkRegisterTruckInfoBinding.stepLayout.tvStepViewIconFirst.setEnabled(false);
        activityAppSdkRegisterTruckInfoBinding.stepLayout.iconSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkRegisterTruckInfoBinding.stepLayout.tvStepViewIconSecond.setEnabled(true);

        // 设置点击事件监听器
        activityAppSdkRegisterTruckInfoBinding.vehicleRegistrationCertificateLayout.setOnClickListener(this);
        activityAppSdkRegisterTruckInfoBinding.nextButton.setOnClickListener(this);

        // 添加文本变化监听器
        activityAppSdkRegisterTruckInfoBinding.truckWheelBaseInput.addTextChangedListener(this);
        activityAppSdkRegisterTruckInfoBinding.truckPlateNumInput.addTextChangedListener(this);
        activityAppSdkRegisterTruckInfoBinding.truckTyresNumInput.addTextChangedListener(this);
        activityAppSdkRegisterTruckInfoBinding.truckTotalMassInput.addTextChangedListener(this);
        activityAppSdkRegisterTruckInfoBinding.truckAxesNumberInput.addTextChangedListener(this);
        focusPlateNumber();
    }

    /**
     * Makes the plate field non-editable; its text is only set from the parsed upload reply in
     * onMessage.
     */
    private void focusPlateNumber() {
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterTruckInfoBinding.truckPlateNumInput);
    }

    /**
     * 初始化标题栏，设置状态栏高度和标题文本
     */
    private void initTitleBar() {
        // 获取LayoutParams对象以便设置状态栏高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkRegisterTruckInfoBinding.topBar.getLayoutParams();
        // 设置状态栏高度
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterTruckInfoBinding.topBar.setLayoutParams(layoutParams);
        // 设置标题文本
        activityAppSdkRegisterTruckInfoBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkRegisterTruckInfoBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkRegisterTruckInfoBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    /**
     * 处理点击事件
     *
     * @param v 点击的视图
     */
    @Override
    protected void onViewClick(View v) {
        // Three cases: the certificate area opens the source dialog, the back arrow closes this
        // screen, and Next saves the inputs and moves on.
        int viewId = v.getId();
        if (R.id.ll_truck_vehicle_registration_certificate == viewId) {
            // 显示图片来源选择对话框
            showImageSourceDialog();
        } else if (viewId == R.id.leftButton) {
            // 左侧按钮点击事件处理
            finish();
        } else if (viewId == R.id.etclibrary_btn_next) {
            String truckPlateNum = activityAppSdkRegisterTruckInfoBinding.truckPlateNumInput.getText().toString().trim().replaceAll(" ", "");
            String firstText = activityAppSdkRegisterTruckInfoBinding.plateNumFirstText.getText().toString().trim();
            String truckTotalMass = activityAppSdkRegisterTruckInfoBinding.truckTotalMassInput.getText().toString().trim();
            String truckTyresNum = activityAppSdkRegisterTruckInfoBinding.truckTyresNumInput.getText().toString().trim();
            String truckWheelBase = activityAppSdkRegisterTruckInfoBinding.truckWheelBaseInput.getText().toString().trim();
            String truckAxesNumber = activityAppSdkRegisterTruckInfoBinding.truckAxesNumberInput.getText().toString().trim();

            // Any of mass, tyre count, wheelbase or axle count differing from the parsed entity
            // marks the data as edited. For example, a parsed mass of 18000 with the input changed
            // to 18500 sets isEdited. The plate is not part of this check.
            if (!truckTotalMass.equals(appSdkTruckInfoEntity.getTotalMass()) || !truckTyresNum.equals(appSdkTruckInfoEntity.getTyresNum()) || !truckWheelBase.equals(appSdkTruckInfoEntity.getWheelBase()) || !truckAxesNumber.equals(appSdkTruckInfoEntity.getWheelNum())) {
                isEdited = true;
            }

            // The entity is overwritten with the trimmed inputs, so the next step gets what the
            // user sees, not the raw parse.
            appSdkTruckInfoEntity.setTotalMass(truckTotalMass);
            appSdkTruckInfoEntity.setTyresNum(truckTyresNum);
            appSdkTruckInfoEntity.setWheelBase(truckWheelBase);
            appSdkTruckInfoEntity.setWheelNum(truckAxesNumber);
            // The edited flag travels to the next step inside the vehicle OCR object rather than
            // as a separate extra.
            appSdkVehicleOcrEntity.setEdited(isEdited);
            startActivity(new Intent(this, AppSdkRegisterTruckAppearancePhotoActivity.class).putExtra(StringCrypt.decrypt(""), isBackMode).putExtra(StringCrypt.decrypt(""), appSdkSelectedBankBean).putExtra(StringCrypt.decrypt(""), appSdkTruckInfoEntity).putExtra(StringCrypt.decrypt(""), appSdkVehicleOcrEntity).putExtra(StringCrypt.decrypt(""), appSdkIdentityTypesEntity).putExtra(StringCrypt.decrypt(""), appSdkBusinessLicense).putExtra(StringCrypt.decrypt(""), appSdkOCRIDCardBack).putExtra(StringCrypt.decrypt(""), appSdkOCRIDCardFront).putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront).putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack));
        }
    }

    /**
     * 显示底部图片来源选择对话框的方法。
     */
    private void showImageSourceDialog() {
        // A new dialog is built on each tap. The field keeps it so the cancel lambda and
        // onItemClick can dismiss the one currently shown.
        appSdkBottomSelectDialog = new CardDotSelectMapDialog(this, 0);
        appSdkBottomSelectDialog.setAdapter(recyclerViewDotSelectMapAdapter);
        appSdkBottomSelectDialog.setHiddenTitleAndLine(true);
        appSdkBottomSelectDialog.setOnCancelClickListener(() -> appSdkBottomSelectDialog.dismiss());
        appSdkBottomSelectDialog.show();
    }

    /**
     * Builds a multipart form with the image under a single key and sends it to an endpoint formed
     * from EtcConstants.currentKey plus a suffix. The reply reaches onMessage or onRequestFailed
     * through this activity as StringCallback.
     */
    private void uploadVehicleImage(File imagePath) throws FileNotFoundException {
        LogUtils.e(FileUtils.getSize(imagePath));
        requestCode = 1;
        // A fresh random UUID string, with a decrypted substring removed, goes with each request.
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // Current time in whole seconds: for example 1700000000123 ms becomes 1700000000.
        long nowMills = TimeUtils.getNowMills() / 1000;
        RequestParams params = new RequestParams();
        params.put(StringCrypt.decrypt(""), imagePath);
        params.setForceMultipartEntityContentType(true);
        com.valtafen.etclibrary.network.ApiRequest csApiRest = new com.valtafen.etclibrary.network.ApiRequest(params, EtcConstants.currentKey + StringCrypt.decrypt(""), this, uuid, nowMills);
        csApiRest.setInterfaceCode(this);
        csApiRest.executeForm();
    }

    /**
     * Only shows the message. The file, the preview and appSdkTruckInfoEntity are left as they
     * were, so the user can pick an image again.
     */
    @Override
    public void onRequestFailed(int i, String message) {
        MessageHelper.getInstance().showMessage(message, this);
    }

    @Override
    public void onMessage(String s) {
        // The camera file is deleted before parsing; a gallery image is the selector's compressed
        // copy and is kept.
        if (requestCode == 1) {
            if (!isGallery) FileUtils.delete(file);
            // The entity is replaced by this reply before the plate check below, so it changes
            // even when the method returns early.
            appSdkTruckInfoEntity = GsonUtils.fromJson(s, AppSdkTruckInfoEntity.class);
            String truckPlateNum = appSdkTruckInfoEntity.getPlateNo();
            if (TextUtils.isEmpty(truckPlateNum)) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                return;
            }

            // Splits the plate for display: the first character goes to its own label and a space
            // is inserted after the next character. For example, "A12345" shows "A" and "1 2345".
            String firstCharacter = truckPlateNum.substring(0, 1);
            String remainingCharacters = truckPlateNum.substring(1);
            StringBuilder modifiedPlateNum = new StringBuilder(remainingCharacters);
            modifiedPlateNum.insert(1, " ");
            activityAppSdkRegisterTruckInfoBinding.plateNumFirstText.setText(firstCharacter);
            // Hides the plate error label whenever a non-empty plate is parsed.
            activityAppSdkRegisterTruckInfoBinding.plateNumErrorText.setVisibility(View.INVISIBLE);
            activityAppSdkRegisterTruckInfoBinding.truckPlateNumInput.setText(modifiedPlateNum.toString());
            // Each setText fires the watchers, so Next becomes enabled once all five values are
            // non-empty and the entity is set.
            activityAppSdkRegisterTruckInfoBinding.truckTotalMassInput.setText(appSdkTruckInfoEntity.getTotalMass());
            activityAppSdkRegisterTruckInfoBinding.truckAxesNumberInput.setText(appSdkTruckInfoEntity.getWheelNum());
            activityAppSdkRegisterTruckInfoBinding.truckTyresNumInput.setText(appSdkTruckInfoEntity.getTyresNum());
            activityAppSdkRegisterTruckInfoBinding.truckWheelBaseInput.setText(appSdkTruckInfoEntity.getWheelBase());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 当输入框即将改变文本内容时触发
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 当输入框文本内容改变时触发
        updateNextButtonState();
    }

    /**
     * 更新下一步按钮的状态，当所有输入框都有内容时，按钮才可用。
     */
    private void updateNextButtonState() {
        // 检查所有输入框是否都有内容
        String truckTotalMass = activityAppSdkRegisterTruckInfoBinding.truckTotalMassInput.getText().toString().trim();
        String truckTyresNum = activityAppSdkRegisterTruckInfoBinding.truckTyresNumInput.getText().toString().trim();
        String truckPlateNum = activityAppSdkRegisterTruckInfoBinding.truckPlateNumInput.getText().toString().trim();
        String truckWheelBase = activityAppSdkRegisterTruckInfoBinding.truckWheelBaseInput.getText().toString().trim();
        String truckAxesNumber = activityAppSdkRegisterTruckInfoBinding.truckAxesNumberInput.getText().toString().trim();

        // 如果所有输入框都有内容且appSdkTruckInfoEntity不为null，则启用下一步按钮
        boolean allFieldsFilled = !TextUtils.isEmpty(truckTotalMass) && !TextUtils.isEmpty(truckTyresNum) && !TextUtils.isEmpty(truckPlateNum) && !TextUtils.isEmpty(truckWheelBase) && !TextUtils.isEmpty(truckAxesNumber) && appSdkTruckInfoEntity != null;
        activityAppSdkRegisterTruckInfoBinding.nextButton.setEnabled(allFieldsFilled);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 当输入框文本内容改变后触发
    }

    @Override
    public void onItemBind(Object itemBind) {
    }

    /**
     * Row 0 starts the camera flow behind a permission check and row 1 opens the gallery. The
     * dialog is dismissed after either.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        switch (position) {
            case 0:
                isGallery = false;
                checkCameraPermission();
                break;
            case 1:
                isGallery = true;
                openGallery2();
                break;
        }
        appSdkBottomSelectDialog.dismiss();
    }

    /**
     * Opens the picture selector in single-selection mode with compression, without preview or an
     * in-gallery camera. Compressed copies are written to the external app files path.
     */
    private void openGallery2() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofAll()).isCamera(false).selectionMode(1).imageEngine(GlideImageEngine.getInstance()).minimumCompressSize(100).isCompress(true).compressQuality(80).synOrAsy(false).isPreviewImage(false).compressSavePath(PathUtils.getExternalAppFilesPath()).setPictureUIStyle(AppSdkUiUtils.getPictureSelectorStyle()).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // Closes the selector screen explicitly before handling the pick.
                ActivityUtils.finishActivity(PictureSelectorWeChatStyleActivity.class);
                // Only the first result is used, and only its compressed path, matching the
                // compression settings above.
                file = FileUtils.getFileByPath(result.get(0).getCompressPath());
                activityAppSdkRegisterTruckInfoBinding.vehicleRegistrationCertificateTitle.setText(StringCrypt.decrypt(""));
                activityAppSdkRegisterTruckInfoBinding.vehicleRegistrationCertificateTitle.setTextColor(Color.WHITE);
                Bitmap bitmap = ImageUtils.getBitmap(file);
                activityAppSdkRegisterTruckInfoBinding.vehicleRegistrationCertificateImage.setImageBitmap(bitmap);
                activityAppSdkRegisterTruckInfoBinding.coverLayout.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                try {
                    // Same preview-then-upload sequence as the camera result callback, but here
                    // file points to the gallery copy.
                    uploadVehicleImage(file);
                } catch (FileNotFoundException e) {
                    LogUtils.e(e.getLocalizedMessage());
                }
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * When the application supplies a permission handler it is used, and the camera opens only if
     * it reports granted; otherwise PermissionUtils does the request.
     */
    public void checkCameraPermission() {
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(new String[]{StringCrypt.decrypt("")}, getString(R.string.permission_camera_rationale_message), this, granted -> {
                if (granted) {
                    openCamera();
                }
            });
        } else {
            requestCameraPermission();
        }
    }

    /**
     * The target file is created under internal app files. Its absolute path is passed to
     * CameraActivity, and the result callback reads the same file through the field.
     */
    private void openCamera() {
        Intent intent = new Intent(this, CameraActivity.class);
        file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
        intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
        intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        mStartForResult.launch(intent);
    }

    /**
     * On grant the camera opens. If the permission is denied forever, a dialog sends the user to
     * settings; an ordinary denial does nothing. The rationale dialog decides whether to request
     * again.
     */
    private void requestCameraPermission() {
        PermissionUtils.permission(StringCrypt.decrypt("")).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                openCamera();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever,
                                 List<String> permissionsDenied) {
                if (permissionsDeniedForever.size() != 0) {
                    AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_camera_denied_forever_message);
                }
            }
        }).rationale((activity, shouldRequest) -> AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_camera_rationale_message)).request();
    }
}
