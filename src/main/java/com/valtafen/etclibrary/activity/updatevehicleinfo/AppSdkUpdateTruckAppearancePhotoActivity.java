/*
 * Lets the user photograph two views of a truck, uploads each photo, and then, after an SMS code
 * check, submits a vehicle information change that merges the uploaded image ids with data passed
 * in through the launching intent. A photo area click goes through a camera permission check to
 * CameraActivity; its result comes back to a launcher callback that previews the file and uploads
 * it. Every request sets requestCode, and replyTo restores that code before onMessage runs, so
 * onMessage can tell which request answered. A successful SMS-verified submission (code 2) leads
 * straight to a final update request (code 3), whose reply opens the result screen.
 */
package com.valtafen.etclibrary.activity.updatevehicleinfo;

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
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.binding.UpdateTruckAppearancePhotoBinding;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkBusinessLicense;
import com.valtafen.etclibrary.entity.AppSdkIdentityTypesEntity;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseBack;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseFront;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardBack;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardFront;
import com.valtafen.etclibrary.entity.AppSdkTruckInfoEntity;
import com.valtafen.etclibrary.entity.AppSdkUpdateVehicleInfoEntity;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.utils.CountDownButtonTimer;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogInputCopy;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 变更货车  车头外观照片
 */
public class AppSdkUpdateTruckAppearancePhotoActivity extends AppSdkBaseActivity implements StringCallback {

    /**
     * View binding inflated in onCreate; every view access after that goes through it, so nothing
     * may touch it before onCreate runs.
     */
    private UpdateTruckAppearancePhotoBinding binding;

    /**
     * Set by launchCamera before the camera starts, read by whichever launcher callback receives
     * the result, and deleted in onMessage case 1 after its upload succeeds; a second capture
     * replaces the reference.
     */
    private File file;  // 拍照完成后 返回的图片文件
    private AppSdkTruckInfoEntity appSdkTruckInfoEntity; // 上个界面传递过来的车辆信息
    private AppSdkOCRDrivingLicenseFront appSdkOCRDrivingLicenseFront; // 上个界面传递过来的行驶证主页对象(用于下个界面提交信息)
    private AppSdkOCRDrivingLicenseBack appSdkOCRDrivingLicenseBack; // 上个界面传递过来的行驶证副页对象(用于下个界面提交信息)
    /**
     * Supplies the phone number, plate, device and mass data for the SMS and submit requests;
     * onNextClick and the request builders read it without a null check, so the launching intent
     * must carry it.
     */
    private AppSdkUpdateVehicleInfoEntity appSdkUpdateVehicleInfoEntity;
    private AppSdkIdentityTypesEntity appSdkIdentityTypesEntity; // 认证信息(类型，信息，身份证号等信息（换注册主体信息时使用）) 输入的国籍名称 军官证照片对象
    private AppSdkBusinessLicense appSdkBusinessLicense; // 上个界面传递过来的营业执照对象(用于下个界面提交信息)
    private AppSdkOCRIDCardBack appSdkOCRIDCardBack; // 身份证国徽面回参对象 (传递到下个界面 用于提交)
    private AppSdkOCRIDCardFront appSdkOCRIDCardFront; // 身份证人像面回参对象
    /**
     * A new timer is created on each send-code tap, but it is only started in onMessage case 5,
     * once the server accepts the SMS request.
     */
    private CountDownButtonTimer timeCountDown;
    /**
     * Chooses the onMessage branch: 1 image upload, 2 SMS-verified submission, 3 final update, 5
     * SMS send. Each request method sets it before sending.
     */
    private int requestCode; // 请求标识
    /**
     * Filled from upload replies; the next button is enabled only once this and backImgId are both
     * non-empty.
     */
    private String frontImgId; // 正面 图片id
    private String backImgId; // 反面 图片id
    /**
     * Holds the dialog input only after it passes the empty and pattern checks; submitWithSmsCode
     * sends it.
     */
    private String smsCodePublic;
    /**
     * Side label of the latest capture, set in a launcher callback before uploading; onMessage
     * case 1 reads it when the reply arrives to decide which image id to fill.
     */
    private String cardSide;


    /**
     * Result handler for the front photo (camera code 999); a cancelled or failed capture changes
     * nothing, so the earlier preview and image id remain.
     */
    private final ActivityResultLauncher<Intent> frontLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    // Must be set before uploadImage, because the reply handler compares cardSide
                    // to pick frontImgId or backImgId.
                    cardSide = StringCrypt.decrypt("");
                    binding.uploadFrontTitle.setText(StringCrypt.decrypt(""));
                    binding.uploadFrontTitle.setTextColor(Color.WHITE);
                    binding.truckPositivePhotoImage.setImageBitmap(ImageUtils.getBitmap(file));
                    binding.truckPositivePhotoLayout.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                    // If the file is missing, RequestParams.put throws and the exception is only
                    // logged: no upload is sent, and the next button keeps its state.
                    try {
                        uploadImage(file, cardSide);
                    } catch (FileNotFoundException e) {
                        LogUtils.e(e.getLocalizedMessage());
                    }
                }
            });

    /**
     * Result handler for the side photo (camera code 888); it mirrors frontLauncher but sets the
     * other side label and preview views.
     */
    private final ActivityResultLauncher<Intent> backLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    cardSide = StringCrypt.decrypt("");
                    binding.uploadBackTitle.setText(StringCrypt.decrypt(""));
                    binding.uploadBackTitle.setTextColor(Color.WHITE);
                    binding.truckNegativePhotoImage.setImageBitmap(ImageUtils.getBitmap(file));
                    binding.truckNegativePhotoLayout.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                    try {
                        uploadImage(file, cardSide);
                    } catch (FileNotFoundException e) {
                        LogUtils.e(e.getLocalizedMessage());
                    }
                }
            });


    /**
     * The binding must be inflated and set as content before initViews, which wires listeners on
     * its views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UpdateTruckAppearancePhotoBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRootView());
        initViews();
    }
    /**
     * Reads eight parcelable extras; an absent extra leaves its field null, and later code decides
     * whether that is allowed.
     */
    private void initViews() {

        appSdkTruckInfoEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkOCRDrivingLicenseFront = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkOCRDrivingLicenseBack = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkUpdateVehicleInfoEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkIdentityTypesEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkBusinessLicense = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkOCRIDCardBack = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkOCRIDCardFront = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        // Registers the activity as listener for both photo areas, the next button and the back
        // button; onViewClick routes them by id.
        binding.takePositionPhotoLayout.setOnClickListener(this);
        binding.takeNavigationPhotoLayout.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);
        // Pushes the top bar down by the status bar height so it is not drawn under the status
        // bar; the cast assumes the bar's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.topBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        binding.topBar.setLayoutParams(layoutParams);
        binding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        binding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        binding.topBar.getLeftButton().setOnClickListener(this);


    }

    /**
     * Routes clicks by view id; ids not listed are ignored.
     */
    @Override
    protected void onViewClick(View view) {
        if (view.getId() == R.id.rl_take_truck_position_photo) { // 拍摄 车辆正面照片
            // 999 selects the front photo; launchCamera treats any other value, here 888, as the
            // side photo.
            openCamera(999);
        } else if (view.getId() == R.id.rl_take_truck_navigation_photo) { // 拍摄 车辆侧面车头车牌照片
            openCamera(888);
        } else if (view.getId() == R.id.leftButton) { // 关闭当前界面
            finish();
        } else if (view.getId() == R.id.etclibrary_btn_next) { // 下一步
            onNextClick();
        }
    }


    /**
     * Next opens the SMS dialog for the phone number carried in the update entity.
     */
    private void onNextClick() {
        showSmsCodeDialog(appSdkUpdateVehicleInfoEntity.getPhoneNum());
    }

    /**
     * The dialog shows the phone after ClientInfoUtils.maskPhone; the send-code listener starts an
     * SMS request, and the confirm listener validates the code and submits.
     */
    private void showSmsCodeDialog(String phone) {
        AppSdkEtcCustomAlertDialogInputCopy alertDialog = new AppSdkEtcCustomAlertDialogInputCopy(this);
        alertDialog.setNoOnclickListener((AppSdkEtcCustomAlertDialogInputCopy.NoClickListener) alertDialog::dismiss);
        alertDialog.setPhoneNumber(ClientInfoUtils.maskPhone(phone));
        alertDialog.setYesOnclickListener(n -> {
            // Empty or non-matching input only shows a message and returns, leaving the dialog
            // open for another try.
            if (TextUtils.isEmpty(n) || !RegexUtils.isMatch(StringCrypt.decrypt(""), n)) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                return;
            }
            smsCodePublic = n;
            // A JSONException while building the body is only printed, and the dialog is still
            // dismissed below, so nothing is sent and the user must reopen it.
            try {
                submitWithSmsCode();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            alertDialog.dismiss();
        });
        alertDialog.setSendSmsCodeClickListener(() -> {
            // 60 * 1000 ms total with 1000 ms ticks gives 60 one-second steps on the send text
            // view; the timer is only built here and started on a successful reply.
            timeCountDown = new CountDownButtonTimer(60 * 1000, 1000, alertDialog.getSendSmsCodeTextView(), this);
            requestSmsCode();
        });
        alertDialog.show();
    }

    /**
     * Sends the SMS code request under code 5; the nonce is a random UUID with characters
     * stripped, and the timestamp is in seconds, e.g. 12_345_678 ms / 1000 = 12_345.
     */
    private void requestSmsCode() {
        requestCode = 5;
        String nonce = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getPhoneNum());
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // Two extra fields are added only when the cached setting equals one constant;
        // submitWithSmsCode, submitUpdate and onMessage case 3 branch on the same comparison.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            params.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getBranchInstitutionName());
            params.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getEtcUserId());
        }
        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), EtcConstants.currentKey + StringCrypt.decrypt(""), this, nonce, timestamp);
        // replyTo binds this request's code 5 to its reply, so a later request that changes
        // requestCode does not misroute it.
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    // 选择摄像头 是车辆正面 还是车辆侧面图片  999:车辆正面图片 888:车辆侧面图片
    public void openCamera(final int str) {
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(new String[]{StringCrypt.decrypt("")}, getString(R.string.permission_camera_rationale_message), this, granted -> {
                if (granted) {
                    launchCamera(str);
                }
            });
        } else {
            requestCameraPermission(str);
        }
    }

    /**
     * Chooses the output file per side under the internal files directory and passes its absolute
     * path to CameraActivity. The file field must be set before launch, because the result
     * callback reads it rather than anything in the returned intent.
     */
    private void launchCamera(int str){
        Intent intent = new Intent(this, CameraActivity.class);
        if (str == 999) {
            file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
        } else {
            file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
        }
        intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
        intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // Launching through the matching launcher is what ties the result to the front or side
        // preview and label.
        if (str == 999) {
            frontLauncher.launch(intent);
        } else {
            backLauncher.launch(intent);
        }
    }

    /**
     * Asks for the camera permission through PermissionUtils. A grant launches the camera, a
     * permanent denial shows a settings dialog, and a plain denial does nothing.
     */
    private void requestCameraPermission(final int str) {
        PermissionUtils.permission(StringCrypt.decrypt(""))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        launchCamera(str);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever,
                                         List<String> permissionsDenied) {
                        if (permissionsDeniedForever.size() != 0) {
                            AppSdkPermissionDialogUtils.showPermissionSettingsDialog(
                                    R.string.permission_camera_denied_forever_message);
                        }
                    }
                })
                .rationale((activity, shouldRequest) -> {
                    AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest,
                            R.string.permission_camera_rationale_message);
                })
                .request();
    }


    /**
     * Uploads one photo as a multipart form with the file and its side label under code 1, using
     * executeForm rather than the JSON path the other requests use.
     */
    private void uploadImage(File file, String cardSide) throws FileNotFoundException {
        requestCode = 1;
        String nonce = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        RequestParams requestParams = new RequestParams();
        requestParams.put(StringCrypt.decrypt(""), file);
        // Forces a multipart content type so the file is sent as a form part.
        requestParams.setForceMultipartEntityContentType(true);
        requestParams.put(StringCrypt.decrypt(""), cardSide);
        ApiRequest apiRequest = new ApiRequest(requestParams, EtcConstants.currentKey + StringCrypt.decrypt(""), this, nonce, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeForm();
    }

    /**
     * Builds the change request from the update entity, both driving license OCR results, the two
     * uploaded image ids, truck data and optional identity data, and sends it under code 2. The
     * license and truck objects are dereferenced without checks, so the intent must provide them.
     */
    private void submitWithSmsCode() throws JSONException {
        requestCode = 2;
        String nonce = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());
        jsonObject.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getPhoneNum()); // 手机号码
        jsonObject.put(StringCrypt.decrypt(""), smsCodePublic);
        jsonObject.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getEtcVehicleNo()); // 车载机序列号
        jsonObject.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getVehicleId()); // 车辆唯一识别码
        jsonObject.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getPlateColor()); // 车牌颜色
        jsonObject.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getPlateNo()); // 车辆号牌
        jsonObject.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getObuFixType()); // 设备安装方式
        jsonObject.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getObuNo());  // 设备序列号
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getImgId()); // 车道行驶证正面照片标识
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getImgId());  // 车道行驶证反面照片标识
        // These chains need getVehicleLicenseOCRResponse and getFrontInfo to be non-null; the
        // back-side fields below need getBackInfo likewise.
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getPlateNum());// 车辆号牌

        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getVehicleType()); // 车辆类型


        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getOwner());// 车辆所有人

        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getEnergyType());// 能源种类

        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getModel());// 品牌型号

        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getIssueDate());// 发证日期

        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getRegisterDate());// 初次登记日期
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getVin());// 车辆识别代号（车架号）

        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getIdentifyName());// 车辆识别名称

        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getEngineNo());// 发动机号

        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getApprovedPassengers());// 核定载人数

        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getDisplacement());// 排量/功率

        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getRemark());// 备注

        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getLimitedMass());// 限 质 量 千 克

        // The same remark value is also put under a second key; likewise, the register date
        // appears again below under another key.
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackInfo().getRemark());

        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getInspectionRecord());// 检验记录
        jsonObject.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getViTotalMass()); // 总质量（千克）
        jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontInfo().getRegisterDate());
        jsonObject.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getVehicleSpecies()); // 车辆种类(电子发票取值)
        jsonObject.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getDzfpVehicleType());
        jsonObject.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getApprovedAccount());
        jsonObject.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getVehicleClass());

        // Owner certificate number and joint operation account are added only in the
        // cached-setting branch.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) { // 外地
            jsonObject.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getInstitutionNo()); // 所有权人证件号码
            jsonObject.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW()); // 联合运营账号
        }
        // Both ids come from upload replies; since the next button stays disabled until both are
        // non-empty, the normal path reaches here with both set.
        jsonObject.put(StringCrypt.decrypt(""), frontImgId);
        jsonObject.put(StringCrypt.decrypt(""), backImgId);
        jsonObject.put(StringCrypt.decrypt(""), appSdkTruckInfoEntity.getImgId());
        jsonObject.put(StringCrypt.decrypt(""), buildTruckJson()); // 货车参数信息
        // The identity block is sent only when identity data was passed in; otherwise an empty
        // string goes under that key.
        jsonObject.put(StringCrypt.decrypt(""), appSdkIdentityTypesEntity != null ? buildIdentityJson() : "");
        jsonObject.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        jsonObject.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        String path = EtcConstants.currentKey + StringCrypt.decrypt("");
        ApiRequest apiRequest = new ApiRequest(jsonObject, path, this, nonce, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();

    }

    /**
     * isMoreStep is true for four identity type numbers. Name, number, address and image then come
     * from the ID card OCR, and for other types from the business license, so the matching object
     * must be non-null.
     */
    private JSONObject buildIdentityJson() {
        boolean isMoreStep = StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())
                || StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())
                || StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())
                || StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo());
        Map<String, Object> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), isMoreStep ? appSdkOCRIDCardFront.getIdCardOCRResp().getName() : appSdkBusinessLicense.getInstitutionInfo().getName());
        params.put(StringCrypt.decrypt(""), isMoreStep ? appSdkOCRIDCardFront.getIdCardOCRResp().getIdNumber() : appSdkBusinessLicense.getInstitutionInfo().getCreditCode());
        params.put(StringCrypt.decrypt(""), appSdkIdentityTypesEntity.getIdentityTypeNo());
        params.put(StringCrypt.decrypt(""), isMoreStep ? appSdkOCRIDCardFront.getIdCardOCRResp().getAddress() : appSdkBusinessLicense.getInstitutionInfo().getAddress());
        params.put(StringCrypt.decrypt(""), isMoreStep ? appSdkOCRIDCardFront.getImgId() : appSdkBusinessLicense.getImgId());
        // The second image id comes from the ID card back for three type numbers, from the ID card
        // front for one, and from the business license for every other type.
        if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())
                || StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())
                || StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
            params.put(StringCrypt.decrypt(""), appSdkOCRIDCardBack.getImgId());
        } else if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
            params.put(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getImgId());
        } else {
            params.put(StringCrypt.decrypt(""), appSdkBusinessLicense.getImgId());
        }
        return new JSONObject(params);
    }


    /**
     * Nests truck parameters as one object: plate, wheel base and tyre count from the truck
     * entity, axle count and total mass from the update entity, plus a fixed value.
     */
    private JSONObject buildTruckJson() {
        Map<String, Object> map = new HashMap<>();
        map.put(StringCrypt.decrypt(""), appSdkTruckInfoEntity.getPlateNo());
        map.put(StringCrypt.decrypt(""), appSdkTruckInfoEntity.getWheelBase());
        map.put(StringCrypt.decrypt(""), appSdkTruckInfoEntity.getTyresNum());
        map.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getAxleCount());
        map.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getViTotalMass());
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        return new JSONObject(map);
    }

    /*响应按发出它的请求类型处理：另一个请求在它返回前改写了 requestCode 也不会错*/
    private StringCallback replyTo(int code) {
        return new StringCallback() {
            @Override
            public void onMessage(String message) {
                // Example: an upload (1) is pending when the user sends an SMS request (5),
                // leaving requestCode at 5; the upload reply resets it to 1 before dispatch, so
                // case 1 handles it.
                requestCode = code;
                AppSdkUpdateTruckAppearancePhotoActivity.this.onMessage(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                AppSdkUpdateTruckAppearancePhotoActivity.this.onError(errorCode, message);
            }
        };
    }

    /**
     * Shows the failure message; no fields are reset, so the user can retry the same step.
     */
    @Override
    public void onRequestFailed(int code, String msg) {
        MessageHelper.getInstance().showMessage(msg, this);
    }

    // 请求服务器成功
    @Override
    public void onMessage(String message) {
        // Codes without a case, such as 4, fall through the switch and do nothing.
        switch (requestCode) {
            case 1:
                // Stores the returned image id as front or back depending on cardSide as it stands
                // when the reply arrives.
                if (cardSide.equals(StringCrypt.decrypt(""))) {
                    frontImgId = JsonUtils.getString(message, StringCrypt.decrypt(""));
                } else {

                    backImgId = JsonUtils.getString(message, StringCrypt.decrypt(""));
                }
                // The local photo is deleted once uploaded; the preview keeps showing because its
                // bitmap was decoded earlier.
                FileUtils.delete(file);
                // For example, after only the front upload, frontImgId is set and backImgId is
                // null, so the button stays disabled.
                binding.nextButton.setEnabled(!TextUtils.isEmpty(frontImgId) && !TextUtils.isEmpty(backImgId));
                break;
            case 2:
                // The final update is sent only after the SMS-verified submission succeeds.
                submitUpdate();
                break;
            case 3:
                // The whole reply body is saved as a token or as a vehicle code, chosen by the
                // same cached setting.
                if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
                    AppSdkEtcCacheDiskDataUtils.getInstance().saveToken(message);
                } else {
                    AppSdkEtcCacheDiskDataUtils.getInstance().saveVehicleCode(message);
                }
                Intent intent = new Intent(this, AppSdkUpdateVehicleInfoResultActivity.class);
                intent.putExtra(StringCrypt.decrypt(""), 2);
                intent.putExtra(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity);
                // The reply is parsed again to add a flag when a field matches either of two
                // constants; a non-JSON reply is only printed and the result screen still opens
                // without the flag.
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    if (StringCrypt.decrypt("").equals(jsonObject.optString(StringCrypt.decrypt("")))
                            || StringCrypt.decrypt("").equals(jsonObject.optString(StringCrypt.decrypt("")))) {
                        intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
                break;
            case 5:
                // Starts the countdown only now; timeCountDown was created in the send listener
                // before the request, so it is set here.
                timeCountDown.start();
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                break;
        }
    }

    /**
     * Sends the final update under code 3. The body holds one field in the cached-setting branch
     * and is empty otherwise, and the base path switches between currentKey and fallbackKey on the
     * same setting.
     */
    private void submitUpdate() {
        requestCode = 3;
        String nonce = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        Map<String, Object> params = new HashMap<>();
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            params.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        }
        String path = (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()) ?
                EtcConstants.currentKey : EtcConstants.fallbackKey) + StringCrypt.decrypt("");
        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), path, this, nonce, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }


}
