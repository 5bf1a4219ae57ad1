/*
 * Takes a photo of a truck's registration certificate and uploads it for recognition. The reply
 * fills the plate, tyre count and wheelbase fields, and the values are checked against the vehicle
 * record before the appearance-photo step opens. The photo comes either from CameraActivity,
 * through the result launcher, or from the picture selector; both paths set the shared file field,
 * show a preview and call uploadImage. The network reply arrives in onMessage, which parses it
 * into appSdkTruckInfoEntity. Until that entity exists and the three text fields are non-empty,
 * the next button stays disabled.
 */
package com.valtafen.etclibrary.activity.updatevehicleinfo;

import android.content.Intent;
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
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.MapListAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.binding.ActivityAppSdkUpdateTruckInfoBinding;
import com.valtafen.etclibrary.entity.AppSdkBusinessLicense;
import com.valtafen.etclibrary.entity.AppSdkIdentityTypesEntity;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseBack;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseFront;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardBack;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardFront;
import com.valtafen.etclibrary.entity.AppSdkTruckInfoEntity;
import com.valtafen.etclibrary.entity.AppSdkUpdateVehicleInfoEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.GlideImageEngine;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.CardDotSelectMapDialog;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.UUID;

/**
 * The activity itself listens to the three inputs as a text watcher, handles clicks in the
 * photo-source list, and receives the upload request's replies.
 */
public class AppSdkUpdateTruckInfoActivity extends AppSdkBaseActivity implements TextWatcher, ItemClickListener, StringCallback {

    private ActivityAppSdkUpdateTruckInfoBinding activityAppSdkRegisterTruckInfoBinding;
    /**
     * True when the current photo came from the gallery. In that case onMessage keeps the file;
     * after a camera capture it deletes the file once the reply arrives.
     */
    private boolean isGallery = false;
    private MapListAdapter recyclerViewDotSelectMapAdapter;
    private CardDotSelectMapDialog appSdkBottomSelectDialog;
    /**
     * Set to 1 by uploadImage and starts at 0. onMessage parses a reply only while it is 1, so
     * nothing is parsed before an upload has been sent.
     */
    private int requestCode;
    /**
     * Null until the first recognition reply is parsed. While it is null, updateNextButtonState
     * keeps the next button disabled, so the next-click handler cannot read it early.
     */
    private AppSdkTruckInfoEntity appSdkTruckInfoEntity;
    /**
     * Vehicle record from the launching intent; recognized total mass and axle count are compared
     * against it, and its axle count may be filled in here.
     */
    private AppSdkUpdateVehicleInfoEntity appSdkUpdateVehicleInfoEntity;
    private AppSdkOCRDrivingLicenseFront appSdkOCRDrivingLicenseFront;
    private AppSdkOCRDrivingLicenseBack appSdkOCRDrivingLicenseBack;
    private AppSdkIdentityTypesEntity appSdkIdentityTypesEntity;
    private AppSdkBusinessLicense appSdkBusinessLicense;
    private AppSdkOCRIDCardBack appSdkOCRIDCardBack;
    private AppSdkOCRIDCardFront appSdkOCRIDCardFront;
    /**
     * Image being previewed and uploaded. openCamera writes it before launching the camera and the
     * gallery callback writes it on selection; the result launcher and onMessage read it later.
     */
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before initTitleBar and initData because both reach into its
        // views.
        activityAppSdkRegisterTruckInfoBinding = ActivityAppSdkUpdateTruckInfoBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterTruckInfoBinding.getRootView());
        initTitleBar();
        initData();
    }

    private void initData() {
        // The two entries become list positions 0 and 1, which onItemClick maps to camera and
        // gallery.
        recyclerViewDotSelectMapAdapter = new MapListAdapter(this, new String[]{StringCrypt.decrypt(""), StringCrypt.decrypt("")});
        recyclerViewDotSelectMapAdapter.setOnItemClickListener(this);
        // Every extra is read once here; getParcelableExtra gives null for a key the intent lacks,
        // and these fields are then forwarded as they are.
        appSdkUpdateVehicleInfoEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkOCRDrivingLicenseFront = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkOCRDrivingLicenseBack = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkIdentityTypesEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkBusinessLicense = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkOCRIDCardBack = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkOCRIDCardFront = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        // Clicks on the certificate area, the next button and the back button all go to
        // onViewClick; edits to the three inputs go to onTextChanged.
        activityAppSdkRegisterTruckInfoBinding.llTruckVehicleRegistrationCertificate.setOnClickListener(this);
        activityAppSdkRegisterTruckInfoBinding.etclibraryBtnNext.setOnClickListener(this);
        activityAppSdkRegisterTruckInfoBinding.etTruckWheelBase.addTextChangedListener(this);
        activityAppSdkRegisterTruckInfoBinding.etTruckPlateNum.addTextChangedListener(this);
        activityAppSdkRegisterTruckInfoBinding.etTruckTyresNum.addTextChangedListener(this);
        initInputFilter();
    }

    private void initInputFilter() {
        // The plate field cannot be typed in, so its text comes only from the recognition reply
        // written in onMessage.
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterTruckInfoBinding.etTruckPlateNum);
    }

    private void initTitleBar() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activityAppSdkRegisterTruckInfoBinding.etclibraryTopbar.getLayoutParams();
        // Moves the top bar down by the status bar's height, measured at runtime.
        params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterTruckInfoBinding.etclibraryTopbar.setLayoutParams(params);
        activityAppSdkRegisterTruckInfoBinding.etclibraryTopbar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkRegisterTruckInfoBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkRegisterTruckInfoBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {

        if (v.getId() == R.id.ll_truck_vehicle_registration_certificate) {
            // Tapping the certificate area opens the camera-or-gallery choice instead of starting
            // a capture directly.
            showSelectDialog();
        } else if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.etclibrary_btn_next) {
            String plateNum = activityAppSdkRegisterTruckInfoBinding.etTruckPlateNum.getText().toString().trim();
            // Removes inner spaces as well, so a shown "B C123" becomes "BC123".
            plateNum = plateNum.replaceAll(" ", "");
            String plateColor = activityAppSdkRegisterTruckInfoBinding.tvTruckPlateNumFirst.getText().toString().trim();
            String tyresNum = activityAppSdkRegisterTruckInfoBinding.etTruckTyresNum.getText().toString().trim();
            String wheelBase = activityAppSdkRegisterTruckInfoBinding.etTruckWheelBase.getText().toString().trim();
            // Values in the input fields overwrite the recognized ones, so corrections the user
            // typed after recognition are what get forwarded.
            appSdkTruckInfoEntity.setTyresNum(tyresNum);
            appSdkTruckInfoEntity.setWheelBase(wheelBase);
            // A pattern taken from StringCrypt is stripped from the recognized mass before the
            // comparison. The check is skipped when either side is empty, and both sides are
            // trimmed, so " 25" matches a recorded "25".
            String vehicleTotalMass = appSdkTruckInfoEntity.getTotalMass().replaceAll(StringCrypt.decrypt(""), "");

            // The recognized total mass must match the one already on record
            if (!TextUtils.isEmpty(vehicleTotalMass)
                    && !TextUtils.isEmpty(appSdkUpdateVehicleInfoEntity.getViTotalMass())
                    && !vehicleTotalMass.trim().equals(appSdkUpdateVehicleInfoEntity.getViTotalMass().trim())) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                return;
            }

            // Recognized axle count, or "" when missing. With no axle count on record, an empty
            // value stops here with a message, while "3" is copied into the record. With "2" on
            // record, a recognized "3" stops with a message, and an empty recognized value passes.
            String zhou = TextUtils.isEmpty(appSdkTruckInfoEntity.getWheelNum()) ? "" : appSdkTruckInfoEntity.getWheelNum().trim();
            if (TextUtils.isEmpty(appSdkUpdateVehicleInfoEntity.getAxleCount())) {
                if (TextUtils.isEmpty(zhou)) {
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                    return;
                } else {
                    appSdkUpdateVehicleInfoEntity.setAxleCount(zhou);
                }
            } else {
                if (!TextUtils.isEmpty(zhou) && !zhou.equals(appSdkUpdateVehicleInfoEntity.getAxleCount().trim())) {
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                    return;
                }
            }
            // All eight entities go to the appearance-photo step, including the record that may
            // now carry the recognized axle count. This activity stays on the back stack.
            startActivity(new Intent(this, AppSdkUpdateTruckAppearancePhotoActivity.class)
                    .putExtra(StringCrypt.decrypt(""), appSdkTruckInfoEntity)
                    .putExtra(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity)
                    .putExtra(StringCrypt.decrypt(""), appSdkIdentityTypesEntity)
                    .putExtra(StringCrypt.decrypt(""), appSdkBusinessLicense)
                    .putExtra(StringCrypt.decrypt(""), appSdkOCRIDCardBack)
                    .putExtra(StringCrypt.decrypt(""), appSdkOCRIDCardFront)
                    .putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront)
                    .putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack));
        }
    }

    private void showSelectDialog() {
        // A new dialog is built on every tap but reuses the same adapter, so its item clicks still
        // reach onItemClick.
        appSdkBottomSelectDialog = new CardDotSelectMapDialog(this, 0);
        appSdkBottomSelectDialog.setAdapter(recyclerViewDotSelectMapAdapter);
        appSdkBottomSelectDialog.setHiddenTitleAndLine(true);
        appSdkBottomSelectDialog.setOnCancelClickListener(() -> {
            appSdkBottomSelectDialog.dismiss();
        });
        appSdkBottomSelectDialog.show();

    }

    private void uploadImage(File file) throws FileNotFoundException {
        // Logs the file size before upload.
        LogUtils.e(FileUtils.getSize(file));
        requestCode = 1;
        long timestamp;
        String requestId;
        // The request id is a random UUID with a StringCrypt pattern removed. The timestamp is in
        // whole seconds, so 12345678 ms becomes 12345.
        requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        timestamp = TimeUtils.getNowMills() / 1000;
        RequestParams params = new RequestParams();
        // RequestParams.put with a File throws FileNotFoundException when the file does not exist.
        // That is why this method declares the exception and both callers catch and log it.
        params.put(StringCrypt.decrypt(""), file);
        params.setForceMultipartEntityContentType(true);
        // The endpoint is the current key joined with a fixed suffix. This activity receives both
        // the failure and the message callbacks.
        ApiRequest request = new ApiRequest(params, EtcConstants.currentKey + StringCrypt.decrypt(""), this, requestId, timestamp);
        request.setInterfaceCode(this);
        request.executeForm();
    }

    @Override
    public void onRequestFailed(int code, String result) {
        // Failure text from the request is shown as is; the preview stays, and the entity keeps
        // its previous value.
        MessageHelper.getInstance().showMessage(result, this);
    }

    @Override
    public void onMessage(String result) {
        // Only replies to the certificate upload are handled here; any other requestCode is
        // ignored.
        if (requestCode == 1) {
            if (!isGallery) {
                // Camera captures are removed after upload, which also means the preview bitmap
                // cannot be reloaded from that path later.
                FileUtils.delete(file);
            }
            // The entity is replaced before the fields are filled, so the text watcher fired by
            // the setText calls below already sees it as non-null.
            appSdkTruckInfoEntity = GsonUtils.fromJson(result, AppSdkTruckInfoEntity.class);
            String plateNum = appSdkTruckInfoEntity.getPlateNo();
            if (TextUtils.isEmpty(plateNum)) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                return;
            }

            // Show the first character separately and space the rest after its first character
            String first = plateNum.substring(0, 1);
            // For a reply plate "ABC123", first is "A", end is "BC123", and the field shows "B
            // C123" after the space goes in at index 1.
            String end = plateNum.substring(1);
            StringBuilder builder = new StringBuilder(end);
            builder.insert(1, " ");
            activityAppSdkRegisterTruckInfoBinding.tvTruckPlateNumFirst.setText(first);
            // A successful plate clears any earlier plate error text while keeping its space in
            // the layout.
            activityAppSdkRegisterTruckInfoBinding.tvTruckPlateNumError.setVisibility(View.INVISIBLE);
            activityAppSdkRegisterTruckInfoBinding.etTruckPlateNum.setText(builder.toString());
            // Each setText fires onTextChanged, so the next button is re-evaluated as the fields
            // fill.
            activityAppSdkRegisterTruckInfoBinding.etTruckTyresNum.setText(appSdkTruckInfoEntity.getTyresNum());
            activityAppSdkRegisterTruckInfoBinding.etTruckWheelBase.setText(appSdkTruckInfoEntity.getWheelBase());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Button state is recomputed on every change in any of the three watched fields.
        updateNextButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    private void updateNextButtonState() {
        String truckTyresNum = activityAppSdkRegisterTruckInfoBinding.etTruckTyresNum.getText().toString().trim();
        String truckPlateNum = activityAppSdkRegisterTruckInfoBinding.etTruckPlateNum.getText().toString().trim();
        String truckWheelBase = activityAppSdkRegisterTruckInfoBinding.etTruckWheelBase.getText().toString().trim();
        // All three trimmed fields must be non-empty and a recognition reply must have been
        // parsed; whitespace alone counts as empty.
        activityAppSdkRegisterTruckInfoBinding.etclibraryBtnNext.setEnabled(!TextUtils.isEmpty(truckTyresNum) && !TextUtils.isEmpty(truckPlateNum) && !TextUtils.isEmpty(truckWheelBase) && appSdkTruckInfoEntity != null);
    }

    @Override
    public void onItemClick(View view, int position) {
        // isGallery is set before the photo flow starts so that onMessage later knows whether to
        // delete the file.
        if (0 == position) {
            this.isGallery = false;
            checkCameraPermission();
        } else if (1 == position) {
            this.isGallery = true;
            openGallery3();
        }
        // The dialog closes for every position, including ones outside 0 and 1.
        appSdkBottomSelectDialog.dismiss();
    }

    @Override
    public void onItemBind(Object viewHolderObject) {

    }

    private void openGallery3() {
        // The gallery picker allows a single item and no in-picker camera. It compresses to
        // quality 80 into the app's external files folder, and the callback reads that compressed
        // copy.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .isCamera(false)
                .selectionMode(PictureConfig.SINGLE)
                .imageEngine(GlideImageEngine.getInstance())
                .minimumCompressSize(100)
                .isCompress(true)
                .compressQuality(80)
                .synOrAsy(false)
                .isPreviewImage(false)
                .compressSavePath(PathUtils.getExternalAppFilesPath())
                .setPictureUIStyle(AppSdkUiUtils.getPictureSelectorStyle())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The picker screen is closed explicitly before the result is used.
                        ActivityUtils.finishActivity(PictureSelectorWeChatStyleActivity.class);
                        // Only the first selection is used, through its compressed path rather
                        // than its original.
                        file = FileUtils.getFileByPath(result.get(0).getCompressPath());
                        // Title text, text colour and cover colour change to show that a photo is
                        // set; the camera path below applies the same three changes.
                        activityAppSdkRegisterTruckInfoBinding.tvTruckVehicleRegistrationCertificateTitle.setText(StringCrypt.decrypt(""));
                        activityAppSdkRegisterTruckInfoBinding.tvTruckVehicleRegistrationCertificateTitle.setTextColor(Color.WHITE);
                        activityAppSdkRegisterTruckInfoBinding.imgTruckVehicleRegistrationCertificatePic.setImageBitmap(ImageUtils.getBitmap(file));
                        activityAppSdkRegisterTruckInfoBinding.cover.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                        try {
                            // Upload starts right after the preview, with no confirmation step.
                            uploadImage(file);
                        } catch (FileNotFoundException e) {
                            LogUtils.e(e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    public void checkCameraPermission() {
        // When the host application supplies a permission handler, the request goes through it and
        // the camera opens only if it reports a grant. Otherwise the built-in request below runs.
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(new String[]{StringCrypt.decrypt("")}, getString(R.string.permission_camera_rationale_message), this, granted -> {
                if (granted) {
                    openCamera();
                }
            });
            return;
        }
        requestCameraPermissionFallback();
    }

    private void openCamera() {
        Intent intent = new Intent(this, CameraActivity.class);
        // The capture path sits at a fixed name under internal app files, so each capture reuses
        // the same file. It is set before launch because the result callback reads the field back.
        file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
        intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
        // Tells CameraActivity where to save and which capture mode to use, through two
        // StringCrypt keys.
        intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        mStartForResult.launch(intent);
    }

    private void requestCameraPermissionFallback() {
        PermissionUtils.permission(StringCrypt.decrypt(""))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        openCamera();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // A permanent denial sends the user to a settings dialog; a plain denial
                        // does nothing, so the next tap asks again.
                        if (permissionsDeniedForever.size() != 0) {
                            AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_camera_denied_forever_message);
                        }
                    }
                })
                .rationale((activity, shouldRequest) -> AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_camera_rationale_message))
                .request();
    }

    /**
     * Registered in a field initializer, which runs during construction. That meets the rule that
     * registerForActivityResult is called before the activity reaches the started state.
     */
    private final ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled or failed capture changes nothing. On success, the file chosen in
                // openCamera is previewed and uploaded like a gallery pick.
                if (result.getResultCode() == RESULT_OK) {
                    activityAppSdkRegisterTruckInfoBinding.tvTruckVehicleRegistrationCertificateTitle.setText(StringCrypt.decrypt(""));
                    activityAppSdkRegisterTruckInfoBinding.tvTruckVehicleRegistrationCertificateTitle.setTextColor(Color.WHITE);
                    activityAppSdkRegisterTruckInfoBinding.imgTruckVehicleRegistrationCertificatePic.setImageBitmap(ImageUtils.getBitmap(file));
                    activityAppSdkRegisterTruckInfoBinding.cover.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                    try {
                        uploadImage(file);
                    } catch (FileNotFoundException e) {
                        LogUtils.e(e.getLocalizedMessage());
                    }
                }
            });

}
