/*
 * Runs the truck-photo step of a registration flow: it takes two truck photos, uploads each one,
 * and then either forwards everything it was given or submits the vehicle data and routes to the
 * next screen. Each photo is requested through openCamera, goes through a permission check, is
 * written by CameraActivity to the path in file, and comes back in one of the two result
 * launchers, which upload it. Every ApiRequest reports back to onMessage or onRequestFailed.
 * onMessage reads REQUEST_CODE, which the most recent request set, to decide whether the reply is
 * an upload, a submit or a user-info query. The chain submit, then query user info, then route
 * runs in that order.
 */
package com.valtafen.etclibrary.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.binding.TruckAppearancePhotoBinding;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.backinstall.applyetc.AppSdkReceivingInfoActivity;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.ministrycenter.AppSdkMinistryCenterRegisterBoundBankActivity;
import com.valtafen.etclibrary.activity.register.ministrycenter.AppSdkMinistryCenterSelectBankActivity;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkBusinessLicense;
import com.valtafen.etclibrary.entity.AppSdkIdentityTypesEntity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseBack;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseFront;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardBack;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardFront;
import com.valtafen.etclibrary.entity.AppSdkSelectedBankBean;
import com.valtafen.etclibrary.entity.AppSdkTruckInfoEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.AppSdkVehicleOcrEntity;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity passes itself to each ApiRequest through setInterfaceCode, so server replies arrive
 * in onMessage and failures in onRequestFailed below.
 */
public class AppSdkRegisterTruckAppearancePhotoActivity extends AppSdkBaseActivity implements StringCallback {

    private TruckAppearancePhotoBinding activityAppSdkRegisterTruckAppearancePhotoBinding;
    /**
     * These entities all come from the launching Intent. They are either forwarded unchanged in
     * back mode or read field by field in submitTruckInfo and its helpers.
     */
    private AppSdkTruckInfoEntity appSdkTruckInfoEntity;
    private AppSdkOCRDrivingLicenseFront appSdkOCRDrivingLicenseFront;
    private AppSdkOCRDrivingLicenseBack appSdkOCRDrivingLicenseBack;
    private AppSdkVehicleOcrEntity appSdkVehicleOcrEntity;
    private AppSdkIdentityTypesEntity appSdkIdentityTypesEntity;
    private AppSdkBusinessLicense appSdkBusinessLicense;
    private AppSdkOCRIDCardBack appSdkOCRIDCardBack;
    private AppSdkOCRIDCardFront appSdkOCRIDCardFront;
    private AppSdkSelectedBankBean appSdkSelectedBankBean;
    /**
     * Chooses what the next button does: true forwards the data to the receiving-info screen,
     * false submits it to the server.
     */
    private boolean isBackMode;
    /**
     * Image ids returned by the upload endpoint for the two photos. The next button is enabled
     * only once both are non-empty, and both are sent on submit or forwarded.
     */
    private String frontImgId;
    private String backImgId;
    /**
     * Target file for the photo being taken. launchCamera sets it, the result launcher reads and
     * uploads it, and onMessage case 1 deletes it after the id is stored.
     */
    private File file;
    /**
     * Side tag of the photo last returned by the camera. onMessage case 1 compares it to decide
     * whether the returned id is the front id or the back id.
     */
    private String cardSide;
    /**
     * Selects how onMessage reads a reply: 1 means photo upload, 2 means truck-info submit, 3
     * means user-info query. Each request method sets it just before sending.
     */
    private int REQUEST_CODE;

    /**
     * Result handler for the photo taken with index 999. Only RESULT_OK is handled; any other
     * result leaves the view and the stored ids unchanged. On success it shows the captured
     * bitmap, restyles the title and frame, and uploads the file.
     */
    private final ActivityResultLauncher<Intent> opencameraForresult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            cardSide = StringCrypt.decrypt("");
            activityAppSdkRegisterTruckAppearancePhotoBinding.uploadFrontTitle.setText(StringCrypt.decrypt(""));
            activityAppSdkRegisterTruckAppearancePhotoBinding.uploadFrontTitle.setTextColor(Color.WHITE);
            activityAppSdkRegisterTruckAppearancePhotoBinding.truckPositivePhotoImage.setImageBitmap(ImageUtils.getBitmap(file));
            activityAppSdkRegisterTruckAppearancePhotoBinding.truckPositivePhotoLayout.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
            // A FileNotFoundException from attaching the file is only logged. No upload is sent,
            // so that side's image id stays unset and the next button stays disabled.
            try {
                uploadImage(file, cardSide);
            } catch (FileNotFoundException e) {
                LogUtils.e(e.getLocalizedMessage());
            }
        }
    });
    /**
     * Same flow as the launcher above, for the photo taken with index 888. It updates the second
     * title, image and frame instead.
     */
    private final ActivityResultLauncher<Intent> opencameraForresult1 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            cardSide = StringCrypt.decrypt("");
            activityAppSdkRegisterTruckAppearancePhotoBinding.uploadBackTitle.setText(StringCrypt.decrypt(""));
            activityAppSdkRegisterTruckAppearancePhotoBinding.uploadBackTitle.setTextColor(Color.WHITE);
            activityAppSdkRegisterTruckAppearancePhotoBinding.truckNegativePhotoImage.setImageBitmap(ImageUtils.getBitmap(file));
            activityAppSdkRegisterTruckAppearancePhotoBinding.truckNegativePhotoLayout.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
            try {
                uploadImage(file, cardSide);
            } catch (FileNotFoundException e) {
                LogUtils.e(e.getLocalizedMessage());
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set as content before initViews, because initViews reads and
        // configures its views.
        activityAppSdkRegisterTruckAppearancePhotoBinding = TruckAppearancePhotoBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterTruckAppearancePhotoBinding.getRootView());
        initViews();
    }

    private void initViews() {
        // An extra that is absent comes back as null. When isBackMode is false, submitTruckInfo
        // dereferences the vehicle OCR, both driving-licence entities and the truck info without
        // null checks, so the caller must supply them.
        appSdkTruckInfoEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkOCRDrivingLicenseFront = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkOCRDrivingLicenseBack = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkVehicleOcrEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkIdentityTypesEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkBusinessLicense = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkOCRIDCardBack = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkOCRIDCardFront = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        isBackMode = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);
        appSdkSelectedBankBean = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        // The activity itself is registered as the click listener for both photo areas, the next
        // button and the back button; presses are handled in onViewClick.
        activityAppSdkRegisterTruckAppearancePhotoBinding.takeTruckPositionPhotoLayout.setOnClickListener(this);
        activityAppSdkRegisterTruckAppearancePhotoBinding.takeTruckNavigationPhotoLayout.setOnClickListener(this);
        activityAppSdkRegisterTruckAppearancePhotoBinding.nextButton.setOnClickListener(this);
        // Pushes the top bar down by the status-bar height so it is not drawn under the status
        // bar. The modified params are applied at the setLayoutParams call further down.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) activityAppSdkRegisterTruckAppearancePhotoBinding.topBar.getLayoutParams();
        linearLayoutParams.topMargin = BarUtils.getStatusBarHeight();
        //设置为不可点击
        activityAppSdkRegisterTruckAppearancePhotoBinding.stepLayout.tvStepViewIconFirst.setEnabled(false);
        // Marks step two of the step indicator as the current step, next to the first step, which
        // was disabled above.
        activityAppSdkRegisterTruckAppearancePhotoBinding.stepLayout.iconSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkRegisterTruckAppearancePhotoBinding.stepLayout.tvStepViewIconSecond.setEnabled(true);
        activityAppSdkRegisterTruckAppearancePhotoBinding.topBar.setLayoutParams(linearLayoutParams);
        activityAppSdkRegisterTruckAppearancePhotoBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkRegisterTruckAppearancePhotoBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkRegisterTruckAppearancePhotoBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        // The two photo areas map to indexes 999 and 888. launchCamera uses that number to pick
        // both the output path and which result launcher receives the photo.
        if (v.getId() == R.id.rl_take_truck_position_photo) {
            openCamera(999);
        } else if (v.getId() == R.id.rl_take_truck_navigation_photo) {
            openCamera(888);
        } else if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.etclibrary_btn_next) {
            // Only JSONException from building the submit body is caught and logged. Other
            // exceptions thrown while reading the intent entities are not caught here.
            try {
                if (isBackMode) {
                    goToReceivingInfo();
                } else {
                    submitTruckInfo();
                }
            } catch (JSONException e) {
                LogUtils.e(e.getLocalizedMessage());
            }
        }
    }

    /**
     * Forwards every intent entity plus the two uploaded image ids to the receiving-info screen.
     * This activity is not finished, so pressing back returns here.
     */
    private void goToReceivingInfo() {
        startActivity(new Intent(this, AppSdkReceivingInfoActivity.class)
                .putExtra(StringCrypt.decrypt(""), isBackMode)
                .putExtra(StringCrypt.decrypt(""), appSdkSelectedBankBean)
                .putExtra(StringCrypt.decrypt(""), appSdkIdentityTypesEntity)
                .putExtra(StringCrypt.decrypt(""), appSdkBusinessLicense)
                .putExtra(StringCrypt.decrypt(""), appSdkOCRIDCardFront)
                .putExtra(StringCrypt.decrypt(""), appSdkOCRIDCardBack)
                .putExtra(StringCrypt.decrypt(""), appSdkVehicleOcrEntity)
                .putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront)
                .putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack)
                .putExtra(StringCrypt.decrypt(""), appSdkTruckInfoEntity)
                .putExtra(StringCrypt.decrypt(""), frontImgId)
                .putExtra(StringCrypt.decrypt(""), backImgId));
    }

    /**
     * If the host app registered a permission handler on SdkApplication, the request is delegated
     * to it, and the camera opens only when it reports granted. Otherwise the request falls back
     * to PermissionUtils.
     */
    public void openCamera(int index) {
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(
                    new String[]{StringCrypt.decrypt("")},
                    getString(R.string.permission_camera_rationale_message),
                    this, granted -> {
                        if (granted) {
                            launchCamera(index);
                        }
                    });
        } else {
            requestCameraPermission(index);
        }
    }

    /**
     * Index 999 selects the first file path and the first launcher; any other index, 888 here,
     * selects the second path and the second launcher. The absolute path is passed in the Intent
     * so the camera screen writes the photo where the result handler will read it.
     */
    private void launchCamera(int index) {
        Intent intent = new Intent(this, CameraActivity.class);
        if (index == 999) {
            file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
        } else {
            file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
        }
        intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
        intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        if (index == 999) {
            opencameraForresult.launch(intent);
        } else {
            opencameraForresult1.launch(intent);
        }
    }

    /**
     * 直接请求相机权限（当未设置权限处理器时作为降级方案）.
     */
    private void requestCameraPermission(int index) {
        // Opens the camera on grant. On denial, only a permanent denial (a non-empty deniedForever
        // list) shows the go-to-settings dialog; an ordinary denial does nothing. The rationale
        // callback shows an explanation dialog that decides whether to request again.
        PermissionUtils.permission(StringCrypt.decrypt("")).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                launchCamera(index);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                if (permissionsDeniedForever.size() != 0) {
                    AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_camera_denied_forever_message);
                }
            }
        }).rationale((activity, shouldRequest) -> AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_camera_rationale_message)).request();
    }

    /**
     * Sends one photo as a multipart form with its side tag. REQUEST_CODE is set to 1 first so the
     * reply is read as an upload. The timestamp is in whole seconds: for example 12,345,678 ms
     * becomes 12,345.
     */
    private void uploadImage(File file, String cardPartType) throws FileNotFoundException {
        REQUEST_CODE = 1;
        String transactionId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        RequestParams params = new RequestParams();
        params.put(StringCrypt.decrypt(""), file);
        // Forces a multipart content type for the request, which carries the image file as a form
        // part.
        params.setForceMultipartEntityContentType(true);
        params.put(StringCrypt.decrypt(""), cardPartType);
        String urlString = EtcConstants.currentKey + StringCrypt.decrypt("");
        ApiRequest apiRequest = new ApiRequest(params, urlString, this, transactionId, timestamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeForm();
    }

    //提交车辆照片 状态
    private void submitTruckInfo() throws JSONException {
        // Builds the vehicle registration body from the OCR results, the truck info and the two
        // uploaded image ids. REQUEST_CODE 2 makes a successful reply trigger queryUserInfo.
        REQUEST_CODE = 2;
        String transactionId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        JSONObject jsonObject = new JSONObject();
        // Every getResult().getFront() or getBack() chain below assumes the driving-licence OCR
        // entities carry a result; a null at any step throws before the request is sent.
        jsonObject.put(StringCrypt.decrypt(""), appSdkVehicleOcrEntity.getPlateNumber());
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getResult().getFront().getOwner());
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getResult().getBack().getArchiveNumber());
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getResult().getFront().getAddress());
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getResult().getFront().getVehicleType());
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getResult().getFront().getPlateNumber());
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getImgId());
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getImgId());
        jsonObject.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        jsonObject.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        jsonObject.put(StringCrypt.decrypt(""), appSdkVehicleOcrEntity.getPlateColor());
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getResult().getFront().getUseCharacter());
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getResult().getFront().getModel());
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getResult().getFront().getVin());
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getResult().getFront().getEngineNumber());
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getResult().getFront().getRegisterDate());
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getResult().getFront().getIssueDate());
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getResult().getBack().getArchiveNumber());
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getResult().getBack().getDimensions());
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getResult().getBack().getPassengerCapacity());
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getResult().getBack().getTotalMass());
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getResult().getBack().getCurbMass());
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getResult().getBack().getTractionMass());
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getResult().getBack().getInspectionRecord());
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getResult().getBack().getPlateNumber());
        jsonObject.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getResult().getFront().getIssuingAuthority());
        jsonObject.put(StringCrypt.decrypt(""), "");
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getResult().getBack().getRatedLoad());
        jsonObject.put(StringCrypt.decrypt(""), appSdkVehicleOcrEntity.getVehicleColor());
        jsonObject.put(StringCrypt.decrypt(""), appSdkVehicleOcrEntity.getVehicleClass());
        jsonObject.put(StringCrypt.decrypt(""), appSdkVehicleOcrEntity.getUseType());
        jsonObject.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());

        // The terminal id is filled in only when the cached L setting equals the decrypted
        // constant; otherwise an empty string is sent under that key.
        jsonObject.put(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()) ?
                AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getTerminalId() : "");
        // Under the same condition, two more fields are added: the cached W value and the vehicle
        // id from the vehicle OCR entity.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            jsonObject.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
            jsonObject.put(StringCrypt.decrypt(""), appSdkVehicleOcrEntity.getVehicleId());
        }

        jsonObject.put(StringCrypt.decrypt(""), frontImgId);
        jsonObject.put(StringCrypt.decrypt(""), backImgId);
        jsonObject.put(StringCrypt.decrypt(""), appSdkTruckInfoEntity.getTruckType());
        // The truck dimensions go in as a nested JSON object built by buildTruckParams.
        jsonObject.put(StringCrypt.decrypt(""), buildTruckParams());

        // When no identity-type entity was passed, an empty string is sent instead of the nested
        // identity object, so buildIdentityParams never runs with a null type.
        jsonObject.put(StringCrypt.decrypt(""), appSdkIdentityTypesEntity != null ? buildIdentityParams() : "");

        // The base URL follows the same cached L test, using currentKey when it matches and
        // fallbackKey otherwise. queryUserInfo repeats this choice.
        String urlString;
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            urlString = EtcConstants.currentKey + StringCrypt.decrypt("");
        } else {
            urlString = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        }
        ApiRequest apiRequest = new ApiRequest(jsonObject, urlString, this, transactionId, timestamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    //身份信息：证件类型决定取身份证还是营业执照的识别结果
    private JSONObject buildIdentityParams() {
        // Four identity-type values count as ID card and read the ID-card front OCR; any other
        // type reads the business-licence OCR. Whichever entity is selected must not be null.
        HashMap<String, Object> map = new HashMap<>();
        boolean isIdentityCard = StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityType())
                || StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityType())
                || StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityType())
                || StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityType());
        map.put(StringCrypt.decrypt(""), isIdentityCard ? appSdkOCRIDCardFront.getInfo().getName() : appSdkBusinessLicense.getInfo().getName());
        map.put(StringCrypt.decrypt(""), isIdentityCard ? appSdkOCRIDCardFront.getInfo().getIdNumber() : appSdkBusinessLicense.getInfo().getCreditCode());
        map.put(StringCrypt.decrypt(""), appSdkIdentityTypesEntity.getIdentityType());
        map.put(StringCrypt.decrypt(""), isIdentityCard ? appSdkOCRIDCardFront.getInfo().getAddress() : appSdkBusinessLicense.getInfo().getAddress());
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(isIdentityCard ? "" : ""));
        map.put(StringCrypt.decrypt(""), isIdentityCard ? appSdkOCRIDCardFront.getImgId() : appSdkBusinessLicense.getImgId());

        // The second image id is chosen separately. Three types use the ID-card back image, one
        // type reuses the ID-card front image, and any other type sends an empty string.
        if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityType())
                || StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityType())
                || StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityType())) {
            map.put(StringCrypt.decrypt(""), appSdkOCRIDCardBack.getImgId());
        } else if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityType())) {
            map.put(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getImgId());
        } else {
            map.put(StringCrypt.decrypt(""), "");
        }
        map.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getResult().getBack().getArchiveNumber());
        return new JSONObject(map);
    }

    //货车信息
    private JSONObject buildTruckParams() {
        // Packs length, width, height, axle count and total mass from the truck info entity into a
        // nested object. The trailer flag is picked by isTrailer on the vehicle OCR entity.
        HashMap<String, Object> bottomMap = new HashMap<>();
        bottomMap.put(StringCrypt.decrypt(""), appSdkTruckInfoEntity.getTruckLength());
        bottomMap.put(StringCrypt.decrypt(""), appSdkTruckInfoEntity.getTruckWidth());
        bottomMap.put(StringCrypt.decrypt(""), appSdkTruckInfoEntity.getTruckHeight());
        bottomMap.put(StringCrypt.decrypt(""), appSdkTruckInfoEntity.getAxleCount());
        bottomMap.put(StringCrypt.decrypt(""), appSdkTruckInfoEntity.getTotalMass());
        //是否挂车
        bottomMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(appSdkVehicleOcrEntity.isTrailer() ? "" : ""));
        return new JSONObject(bottomMap);
    }

    /**
     * Shows the server message and changes no state. After a failed upload, the id stays unset,
     * the temporary file is kept, and a new photo can be taken.
     */
    @Override
    public void onRequestFailed(int code, String responses) {
        MessageHelper.getInstance().showMessage(responses, this);
    }

    /**
     * Runs after a successful submit. REQUEST_CODE 3 makes the reply go to the routing branch of
     * onMessage. When the cached L test fails, the body is an empty JSON object.
     */
    private void queryUserInfo() {
        REQUEST_CODE = 3;
        String transactionId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> map = new HashMap<>();
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        }
        String urlString;
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            urlString = EtcConstants.currentKey + StringCrypt.decrypt("");
        } else {
            urlString = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        }
        ApiRequest apiRequest = new ApiRequest(new JSONObject(map), urlString, this, transactionId, timestamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    /**
     * Dispatches on REQUEST_CODE, the value set by whichever request was sent last.
     */
    @Override
    public void onMessage(String responses) {
        switch (REQUEST_CODE) {
            case 1:
                // A cardSide equal to the front tag stores the returned id as frontImgId; any
                // other value stores it as backImgId.
                if (cardSide.equals(StringCrypt.decrypt(""))) {
                    frontImgId = JsonUtils.getString(responses, StringCrypt.decrypt(""));
                } else {
                    backImgId = JsonUtils.getString(responses, StringCrypt.decrypt(""));
                }
                // The local photo is deleted once its id is stored; the preview already shows the
                // bitmap decoded from it.
                FileUtils.delete(file);
                // Both ids must be non-empty to enable the button. For example, after only the
                // front upload, frontImgId is set and backImgId is null, so the button stays
                // disabled.
                activityAppSdkRegisterTruckAppearancePhotoBinding.nextButton.setEnabled(!(TextUtils.isEmpty(frontImgId)) && !(TextUtils.isEmpty(backImgId)));
                break;
            case 2:
                // A successful submit is followed by the user-info query; no screen change happens
                // yet.
                queryUserInfo();
                break;
            case 3:
                // When L matches, the reply is saved as the token and vehicle index 0 is selected.
                // Its vehicle id and ETC id are stored in SharedPreferences. Routing then follows
                // the cached P setting and the vehicle's sign list, or, when P does not match,
                // whether the account is opened.
                if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
                    AppSdkEtcCacheDiskDataUtils.getInstance().saveToken(responses);
                    EtcSdkSettings.currentVehicleIndex = 0;
                    AppSdkUserInfoFullEntity.VehiclesBean vehiclesBean = AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex);
                    SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), vehiclesBean.getVehicleId());
                    SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), vehiclesBean.getVehicleEtcId());

                    if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedTextP())) {
                        if (vehiclesBean.getHasSignList()) {
                            startActivity(new Intent(this, AppSdkMinistryCenterRegisterBoundBankActivity.class));
                        } else {
                            startActivity(new Intent(this, AppSdkMinistryCenterSelectBankActivity.class));
                        }
                    } else if (AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().isAccountOpened()) {
                        startActivity(new Intent(this, AppSdkRegisterSelectBankActivity.class));
                    } else {
                        startActivity(new Intent(this, AppSdkRegisterEtcActivity.class));
                    }
                } else {
                    // Otherwise the reply is saved as the vehicle code and parsed as a mechanism
                    // entity. The id of the first vehicle in its list is stored, so that list must
                    // not be empty, and the bank-selection screen opens.
                    EtcSdkSettings.currentVehicleIndex = 0;
                    AppSdkEtcCacheDiskDataUtils.getInstance().saveVehicleCode(responses);
                    AppSdkMechanismEntity appSdkMechanism = GsonUtils.fromJson(responses, AppSdkMechanismEntity.class);
                    SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), appSdkMechanism.getUserVehicleMuVos().get(0).getVehicleId());
                    startActivity(new Intent(this, AppSdkRegisterSelectBankActivity.class));
                }
                break;
        }
    }
}
