/*
 * Runs the manager registration screen: the user picks a certificate type from a server list,
 * photographs the documents through CameraActivity, and each photo is uploaded for OCR so the
 * read-only fields fill themselves. The Next button then either submits the institution check or
 * the vehicle information, depending on the isSame extra. Every request sets the shared
 * requestCode field before it is sent, and onMessage picks its handling from that field, so
 * responses are read according to the last request started and requests are expected to run one at
 * a time. The chain runs 1 (types, from onCreate), then 2 (each upload), then 3 or 4 on Next, and
 * 4 success starts 5, which navigates on.
 */
package com.valtafen.etclibrary.activity.mechanism.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.RegisterBinding;
import com.valtafen.etclibrary.activity.adapter.IdCardTypeAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterSelectBankActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterTruckInfoActivity;
import com.valtafen.etclibrary.activity.register.ministrycenter.AppSdkMinistryCenterRegisterBoundBankActivity;
import com.valtafen.etclibrary.activity.register.ministrycenter.AppSdkMinistryCenterSelectBankActivity;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkBusinessLicense;
import com.valtafen.etclibrary.entity.AppSdkIdentityTypesEntity;
import com.valtafen.etclibrary.entity.AppSdkInstitutionCheck;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseBack;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseFront;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardBack;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardFront;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.AppSdkVehicleOcrEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.CardDotSelectMapDialog;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理员注册页面
 */
public class AppSdkManagerRegisterActivity extends AppSdkBaseActivity implements Handler.Callback, TextWatcher, View.OnClickListener, ItemClickListener, StringCallback {


    /**
     * Business license OCR result, filled only by a type-2 response for a type outside the checked
     * set. It stays null until then, and updateNextButtonState tests that null to gate the Next
     * button in the license branch.
     */
    private AppSdkBusinessLicense appSdkBusinessLicense;

    private RegisterBinding activityAppSdkManagerRegisterBinding;
    /**
     * Chooses between the two flows: true shows the license upload layout and submits the
     * institution check, false shows the ID card layout and submits vehicle information.
     */
    private boolean isSame;
    /**
     * Content type sent to CameraActivity for the front capture; onItemClick and showOtherCardType
     * reassign it whenever the certificate type changes.
     */
    private String idOcrContentTypeFront = StringCrypt.decrypt("");
    private String idOcrContentTypeBack = StringCrypt.decrypt("");
    /**
     * One adapter serves the whole screen: onMessage fills it, showTypeSelectDialog attaches it to
     * each new dialog, and onItemClick reads the chosen item back from it.
     */
    private IdCardTypeAdapter carSelectColorAdapter;
    private ArrayList<AppSdkIdentityTypesEntity> types;
    /**
     * Mirrors the type number of the current selection and is sent as the certificate type by
     * submitBusinessLicense.
     */
    private String certificateType;
    /**
     * Current certificate type. It starts as an empty placeholder from initViews, is replaced by
     * the first loaded type, and then by each dialog pick; most branching in this class compares
     * its type number.
     */
    private AppSdkIdentityTypesEntity appSdkIdentityTypesEntity;
    /**
     * Created anew by showTypeSelectDialog; onItemClick and the cancel click dismiss it, so they
     * only work after the dialog has been shown once.
     */
    private CardDotSelectMapDialog appSdkBottomSelectDialog;
    /**
     * Tag of the request in flight (1 types, 2 upload, 3 license submit, 4 vehicle submit, 5
     * vehicle list), read by onMessage and onRequestFailed.
     */
    private int requestCode;
    /**
     * Routes messages to handleMessage. handleMessage sets it to null after use, and
     * onRequestFailed creates it again when needed.
     */
    private Handler handler;
    /**
     * These three OCR results arrive as intent extras only when isSame is false, which is also the
     * only flow in which submitVehicleInfo reads them.
     */
    private AppSdkVehicleOcrEntity appSdkVehicleOcrEntity;
    private AppSdkOCRDrivingLicenseFront appSdkOCRDrivingLicenseFront;
    private AppSdkOCRDrivingLicenseBack appSdkOCRDrivingLicenseBack;
    /**
     * Side tag of the last ID card capture, set by the capture callbacks and compared in onMessage
     * case 2 to tell a front result from a back result.
     */
    private String side;
    private AppSdkOCRIDCardFront appSdkOCRIDCardFront;
    private AppSdkOCRIDCardBack appSdkOCRIDCardBack;
    /**
     * qihei styles an empty input (its hint); vw styles filled text, and updateNextButtonState
     * swaps between them.
     */
    private Typeface qihei;
    private Typeface vw;
    /**
     * Photo file shared between launchCamera, which points it at a fixed path, and the result
     * callbacks, which display and upload it; each capture reuses the same path.
     */
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view binding must exist before setupTitleBar and initViews run, since both touch its
        // views.
        activityAppSdkManagerRegisterBinding = RegisterBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkManagerRegisterBinding.getRootView());

        // A missing extra defaults to true, so the license flow is the default.
        isSame = getIntent().getBooleanExtra(StringCrypt.decrypt(""), true);

        qihei = AppSdkEtcFontsUtils.getInstance().getQihei60sTypeface();
        vw = AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface();
        // The activity is its own Handler.Callback, so messages sent to this handler end up in
        // handleMessage.
        handler = new Handler(this);

        // The title bar is set up first; initViews ends by starting the type request, which sets
        // requestCode to 1.
        setupTitleBar();
        initViews();

    }

    private void initViews() {
        // In the vehicle flow the vehicle and driving license OCR results come from the previous
        // screen and the ID card layout is shown; otherwise the license layout is shown.
        if (!isSame) {
            appSdkVehicleOcrEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
            appSdkOCRDrivingLicenseFront = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
            appSdkOCRDrivingLicenseBack = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
            activityAppSdkManagerRegisterBinding.uploadRootIdcard.getRootView().setVisibility(View.VISIBLE);
            activityAppSdkManagerRegisterBinding.uploadRoot.getRootView().setVisibility(View.GONE);

        } else {
            activityAppSdkManagerRegisterBinding.uploadRootIdcard.getRootView().setVisibility(View.GONE);
            activityAppSdkManagerRegisterBinding.uploadRoot.getRootView().setVisibility(View.VISIBLE);
        }

        // The three extra info rows of the ID card layout are hidden from the start and nothing in
        // this class shows them again.
        activityAppSdkManagerRegisterBinding.uploadRootIdcard.extraInfoFirstLayout.setVisibility(View.GONE);
        activityAppSdkManagerRegisterBinding.uploadRootIdcard.extraInfoSecondLayout.setVisibility(View.GONE);
        activityAppSdkManagerRegisterBinding.uploadRootIdcard.extraInfoThirdLayout.setVisibility(View.GONE);
        // The placeholder entity keeps the null check in startCapture and the type comparisons
        // from failing before the type list has loaded.
        types = new ArrayList<>();
        appSdkIdentityTypesEntity = new AppSdkIdentityTypesEntity();
        activityAppSdkManagerRegisterBinding.selectCardTypeImage.setOnClickListener(this);
        activityAppSdkManagerRegisterBinding.selectCardTypeLayout.setOnClickListener(this);
        activityAppSdkManagerRegisterBinding.selectCardTypeText.setOnClickListener(this);
        activityAppSdkManagerRegisterBinding.nextButton.setOnClickListener(this);
        activityAppSdkManagerRegisterBinding.uploadRoot.licenseFrame.setOnClickListener(this);
        activityAppSdkManagerRegisterBinding.uploadRootIdcard.frameIdCardFront.setOnClickListener(this);
        activityAppSdkManagerRegisterBinding.uploadRootIdcard.frameIdCardBack.setOnClickListener(this);

        // Only these two inputs are watched; the ID card fields and the ID number are filled in
        // code, so onMessage and onItemClick call updateNextButtonState themselves.
        activityAppSdkManagerRegisterBinding.uploadRoot.nameInput.addTextChangedListener(this);
        activityAppSdkManagerRegisterBinding.uploadRoot.contactNumberInput.addTextChangedListener(this);
        // The adapter is created here, before the type request goes out, so onMessage case 1 can
        // hand it the parsed list.
        carSelectColorAdapter = new IdCardTypeAdapter(this, types);
        carSelectColorAdapter.setRecycleViewOnclickListener(this);
        // Input filters are applied after the request is queued; the request result comes back
        // asynchronously through onMessage.
        requestIdentityTypes();
        setupInputFilters();
    }

    /**
     * Blocks typing in every OCR-filled field, so their contents only come from upload responses
     * or resets.
     */
    private void setupInputFilters() {
        AppSdkUiUtils.disableEditing(activityAppSdkManagerRegisterBinding.uploadRootIdcard.etIssuingAuthority);
        AppSdkUiUtils.disableEditing(activityAppSdkManagerRegisterBinding.uploadRootIdcard.etValidity);
        AppSdkUiUtils.disableEditing(activityAppSdkManagerRegisterBinding.uploadRootIdcard.etUserIdCardNumber);
        AppSdkUiUtils.disableEditing(activityAppSdkManagerRegisterBinding.uploadRoot.nameInput);
        AppSdkUiUtils.disableEditing(activityAppSdkManagerRegisterBinding.uploadRoot.contactNumberInput);
        AppSdkUiUtils.disableEditing(activityAppSdkManagerRegisterBinding.uploadRoot.idNumberInput);


    }

    /**
     * 初始化顶部导航栏
     */
    private void setupTitleBar() {
        // Falls back to a fixed decrypted title when the caller passes no title extra or an empty
        // one.
        String topTitle = getIntent().getStringExtra(StringCrypt.decrypt(""));
        if (TextUtils.isEmpty(topTitle)) {
            topTitle = StringCrypt.decrypt("");
        }
        // The cast requires the top bar's parent to be a LinearLayout. The top margin equal to the
        // status bar height pushes the bar below the status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activityAppSdkManagerRegisterBinding.topBar.getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();

        activityAppSdkManagerRegisterBinding.topBar.setLayoutParams(params);
        activityAppSdkManagerRegisterBinding.topBar.getTitleButton().setText(topTitle);
        activityAppSdkManagerRegisterBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkManagerRegisterBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    //证件类型
    private void requestIdentityTypes() {
        // Sets requestCode to 1 before sending, so onMessage parses the reply as the list of
        // identity types.
        requestCode = 1;
        // Request id is a random UUID string with every occurrence of a decrypted constant
        // removed; the timestamp is in whole seconds, for example 12,345,678 ms becomes 12,345.
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        HashMap<String, String> params = new HashMap<>();
        // The single parameter takes one of two decrypted values depending on the flow, so each
        // flow can receive its own type list.
        if (!isSame) {
            params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        } else {
            params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        }
        // The activity serves as both the result callback and the interface code holder for the
        // request.
        ApiRequest builder = new ApiRequest(new JSONObject(params), EtcConstants.currentKey + StringCrypt.decrypt(""), this, requestId, timestamp);
        builder.setInterfaceCode(this);
        builder.executeJson();
    }

    //上传证件信息
    private void uploadIdCardImage(File imgFile, String side) throws FileNotFoundException {
        // Set before the form is built, so the reply is handled by onMessage case 2 as an OCR
        // result.
        requestCode = 2;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        // Multipart form carrying the photo, the selected type number and the side tag; forcing
        // the multipart content type keeps the request multipart.
        RequestParams request = new RequestParams();
        request.put(StringCrypt.decrypt(""), imgFile);
        request.setForceMultipartEntityContentType(true);
        request.put(StringCrypt.decrypt(""), appSdkIdentityTypesEntity.getIdentityTypeNo());
        request.put(StringCrypt.decrypt(""), side);
        String apiPath;
        // Type numbers in this set go to the endpoint under currentKey with the type repeated; any
        // other type goes to the endpoint under fallbackKey with three extra fields, one of them
        // empty.
        if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())
                || StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())
                || StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())
                || StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
            request.put(StringCrypt.decrypt(""), appSdkIdentityTypesEntity.getIdentityTypeNo());
            apiPath = EtcConstants.currentKey + StringCrypt.decrypt("");
        } else {
            request.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            request.put(StringCrypt.decrypt(""), "");
            request.put(StringCrypt.decrypt(""), appSdkIdentityTypesEntity.getIdentityTypeNo());
            apiPath = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        }

        // RequestParams.put with a File throws FileNotFoundException when the file is missing;
        // every caller catches it and only prints the trace, so no upload is sent.
        ApiRequest builder = new ApiRequest(request, apiPath, this, requestId, timestamp);
        builder.setInterfaceCode(this);
        builder.executeForm();
    }

    //提交营业执照
    private void submitBusinessLicense() {
        // Reached only from Next in the isSame flow. It relies on appSdkBusinessLicense having
        // been filled by an upload response, because every institution value is read from it.
        requestCode = 3;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        HashMap<String, String> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), appSdkBusinessLicense.getInstitutionInfo().getContactNumber());
        params.put(StringCrypt.decrypt(""), certificateType);
        params.put(StringCrypt.decrypt(""), appSdkBusinessLicense.getInstitutionInfo().getName());
        params.put(StringCrypt.decrypt(""), appSdkBusinessLicense.getInstitutionInfo().getIdNumber());
        // The device id from the SDK settings goes with the institution data to the fallbackKey
        // endpoint.
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());

        ApiRequest builder = new ApiRequest(new JSONObject(params), EtcConstants.fallbackKey + StringCrypt.decrypt(""), this, requestId, timestamp);
        builder.setInterfaceCode(this);
        builder.executeJson();

    }

    //提交车辆信息
    private void submitVehicleInfo() throws JSONException {
        // Reached only from Next when isSame is false, which is the same flow in which initViews
        // loaded the vehicle and driving license extras this method reads.
        requestCode = 4;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        // Flat JSON body, mostly copied from the driving license front and back OCR pages and the
        // vehicle entity; fixed decrypted constants and an empty string fill the rest.
        JSONObject params = new JSONObject();
        params.put(StringCrypt.decrypt(""), appSdkVehicleOcrEntity.getColorId());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontPage().getPlateNumber());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackPage().getFileNumber());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontPage().getVehicleType());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontPage().getIssueDate());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontPage().getIssuingAuthority());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getImgId());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getImgId());
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), appSdkVehicleOcrEntity.getObuIdContent());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontPage().getAddress());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontPage().getModel());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontPage().getOwner());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontPage().getRegisterDate());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontPage().getVin());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontPage().getUseCharacter());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackPage().getFileNumber());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackPage().getApprovedPassengers());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackPage().getGrossMass());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackPage().getUnladenMass());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackPage().getApprovedLoad());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackPage().getOverallDimension());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackPage().getTractionMass());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackPage().getInspectionRecord());
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getVehicleLicenseOCRResponse().getFrontPage().getEngineNumber());
        params.put(StringCrypt.decrypt(""), "");
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackPage().getRemarks());
        params.put(StringCrypt.decrypt(""), appSdkVehicleOcrEntity.getPrintId());
        params.put(StringCrypt.decrypt(""), appSdkVehicleOcrEntity.getBrandId());
        params.put(StringCrypt.decrypt(""), appSdkVehicleOcrEntity.getCarBrand());
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());

        // The same cached setting decides three things in this method: whether two extra fields
        // are added, whether the phone number comes from cached user info or is empty, and which
        // endpoint prefix is used.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            params.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
            params.put(StringCrypt.decrypt(""), appSdkVehicleOcrEntity.getInstallCode());
        }
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()) ? AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getEtcPhoneNum() : "");

        // The certificate details are nested as one JSON object built by buildOcrParams.
        params.put(StringCrypt.decrypt(""), buildOcrParams());

        String url;
        // currentKey is used when the cached setting equals the constant, fallbackKey otherwise;
        // requestVehicleList repeats this choice.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            url = EtcConstants.currentKey + StringCrypt.decrypt("");
        } else {
            url = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        }
        ApiRequest builder = new ApiRequest(params, url, this, requestId, timestamp);
        builder.setInterfaceCode(this);
        builder.executeJson();
    }

    /**
     * 组合证件参数
     *
     * @return 证件参数
     */
    private JSONObject buildOcrParams() {
        // For type numbers in the checked set the values come from the ID card front OCR; for all
        // others they come from the business license, so the matching object must already be
        // filled.
        boolean isPersonal = StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())
                || StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())
                || StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())
                || StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo());

        HashMap<String, Object> params = new HashMap<>();
        // Each ternary picks a single source: for example, with isPersonal true the first key gets
        // the ID card valid date, and with it false that same key gets the institution name.
        params.put(StringCrypt.decrypt(""), isPersonal ? appSdkOCRIDCardFront.getIdCardOCRResp().getValidDate() : appSdkBusinessLicense.getInstitutionInfo().getName());
        params.put(StringCrypt.decrypt(""), isPersonal ? appSdkOCRIDCardFront.getIdCardOCRResp().getIssuingAuthority() : appSdkBusinessLicense.getInstitutionInfo().getContactNumber());
        params.put(StringCrypt.decrypt(""), appSdkIdentityTypesEntity.getIdentityTypeNo());
        params.put(StringCrypt.decrypt(""), isPersonal ? appSdkOCRIDCardFront.getIdCardOCRResp().getIdNumber() : appSdkBusinessLicense.getInstitutionInfo().getIdNumber());
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), isPersonal ? appSdkOCRIDCardFront.getImgId() : appSdkBusinessLicense.getImgId());

        // The second image id is the back image when the type matches one of these three
        // constants; for a fourth constant the front image id is reused; for any other type it is
        // empty.
        if (!StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())
                && !StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())
                && !StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()))
        {
            if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()))
            {
                params.put(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getImgId());
            } else {
                params.put(StringCrypt.decrypt(""), "");
            }
        } else {
            params.put(StringCrypt.decrypt(""), appSdkOCRIDCardBack.getImgId());
        }
        // The driving license file number is taken from the back page, so this method also needs
        // the driving license data passed into the vehicle flow.
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getVehicleLicenseOCRResponse().getBackPage().getFileNumber());
        return new JSONObject(params);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every keystroke in the two watched inputs, so the button and fonts follow the
        // text live.
        updateNextButtonState();
    }

    /**
     * Recomputes whether Next is enabled from the selected type, the OCR results and the visible
     * field text, then sets the fonts of the two license inputs.
     */
    private void updateNextButtonState() {
        String etName = activityAppSdkManagerRegisterBinding.uploadRoot.nameInput.getText().toString().trim();
        String etContactNumber = activityAppSdkManagerRegisterBinding.uploadRoot.contactNumberInput.getText().toString().trim();
        String idCardIssuingAuthority = activityAppSdkManagerRegisterBinding.uploadRootIdcard.etIssuingAuthority.getText().toString().trim();
        String idCardValidity = activityAppSdkManagerRegisterBinding.uploadRootIdcard.etValidity.getText().toString().trim();
        String idCardIdNumber = activityAppSdkManagerRegisterBinding.uploadRootIdcard.etUserIdCardNumber.getText().toString().trim();
        String idNumber = activityAppSdkManagerRegisterBinding.uploadRoot.idNumberInput.getText().toString().trim();


        boolean enable;
        // One type requires both ID card sides and two filled fields; a second type needs only the
        // front result; a third branch covers the license types.
        if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
            enable = !TextUtils.isEmpty(idCardIssuingAuthority)
                    && !TextUtils.isEmpty(idCardValidity) && (appSdkOCRIDCardFront != null) && (appSdkOCRIDCardBack != null);

        } else if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
            enable = !TextUtils.isEmpty(idCardIssuingAuthority)
                    && !TextUtils.isEmpty(idCardValidity) && (appSdkOCRIDCardFront != null);
        } else if (!StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())
                && !StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()))
        {
            if (!isSame) {
                enable = !TextUtils.isEmpty(etName)
                        && !TextUtils.isEmpty(etContactNumber) && (appSdkBusinessLicense != null);
            } else {
                enable = !TextUtils.isEmpty(etName)
                        && !TextUtils.isEmpty(etContactNumber)
                        && !TextUtils.isEmpty(idNumber)
                        && (appSdkBusinessLicense != null);
            }

        } else {
            // Only the two types excluded just above end up here, and they need both sides like
            // the first branch.
            enable = !TextUtils.isEmpty(idCardIssuingAuthority)
                    && !TextUtils.isEmpty(idCardValidity) && (appSdkOCRIDCardFront != null) && (appSdkOCRIDCardBack != null);
        }

        activityAppSdkManagerRegisterBinding.nextButton.setEnabled(enable);
        // An empty field is styled with qihei and a filled one with vw, so the font changes as
        // soon as text appears or is cleared.
        if (TextUtils.isEmpty(etName)) {
            activityAppSdkManagerRegisterBinding.uploadRoot.nameInput.setTypeface(qihei);
        } else {
            activityAppSdkManagerRegisterBinding.uploadRoot.nameInput.setTypeface(vw);
        }
        if (TextUtils.isEmpty(etContactNumber)) {
            activityAppSdkManagerRegisterBinding.uploadRoot.contactNumberInput.setTypeface(qihei);
        } else {
            activityAppSdkManagerRegisterBinding.uploadRoot.contactNumberInput.setTypeface(vw);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit to either watched input and reapplies both formats to the fields.
        AppSdkUiUtils.applyDigitFormat(activityAppSdkManagerRegisterBinding.uploadRoot.nameInput, this);
        AppSdkUiUtils.applyDigitFormat(activityAppSdkManagerRegisterBinding.uploadRoot.contactNumberInput, this);
        AppSdkUiUtils.applyAmountFormat(activityAppSdkManagerRegisterBinding.uploadRoot.contactNumberInput, this);
    }

    @Override
    public void onRequestFailed(int errorCode, String responseStr) {
        // Only a vehicle submission (request 4) failing with code 6000 gets a non-cancelable
        // message bound to this activity's handler; any message MessageHelper posts to it reaches
        // handleMessage. All other failures show a plain message.
        if (requestCode == 4 && errorCode == 6000) {
            // handleMessage sets handler to null after use, so it is created again here for a
            // repeat failure.
            if (handler == null) {
                handler = new Handler(this);
            }
            MessageHelper.getInstance().setHandler(handler).setCancelable(false).showMessage(responseStr, this);
        } else {
            MessageHelper.getInstance().showMessage(responseStr, this);
        }
    }

    @Override
    public void onMessage(String responseStr) {
        switch (requestCode) {
            case 1://证件类型
                try {
                    // types is cleared before parsing, so a malformed response that throws
                    // JSONException leaves the list empty.
                    types.clear();
                    JSONArray dataArray = new JSONArray(responseStr);
                    for (int i = 0; i < dataArray.length(); i++) {
                        types.add(GsonUtils.fromJson(dataArray.getString(i), AppSdkIdentityTypesEntity.class));
                    }
                    // The first type in the response becomes the default selection, and its number
                    // is stored both locally and in EtcSdkSettings.cachedObject, the same as a
                    // pick in onItemClick.
                    appSdkIdentityTypesEntity = types.get(0);
                    activityAppSdkManagerRegisterBinding.selectCardTypeText.setText(appSdkIdentityTypesEntity.getIdentityTypeName());
                    certificateType = appSdkIdentityTypesEntity.getIdentityTypeNo();
                    EtcSdkSettings.cachedObject = appSdkIdentityTypesEntity.getIdentityTypeNo();
                    carSelectColorAdapter.setBanksBeans(types);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2://上传证件信息
                // A type matching none of these four constants means the upload was a business
                // license: the response is stored on disk and parsed, and the three license inputs
                // become read-only and show the OCR result.
                if (!StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())
                        && !StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())
                        && !StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())
                        && !StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
                    appSdkBusinessLicense = GsonUtils.fromJson(responseStr, AppSdkBusinessLicense.class);
                    AppSdkEtcCacheDiskDataUtils.getInstance().saveUserName(responseStr);
                    activityAppSdkManagerRegisterBinding.uploadRoot.nameInput.setEllipsize(TextUtils.TruncateAt.END);
                    // A null key listener stops typing in the field; the ellipsis shortens long
                    // OCR values to one visible line.
                    activityAppSdkManagerRegisterBinding.uploadRoot.nameInput.setKeyListener(null);

                    activityAppSdkManagerRegisterBinding.uploadRoot.contactNumberInput.setEllipsize(TextUtils.TruncateAt.END);
                    activityAppSdkManagerRegisterBinding.uploadRoot.contactNumberInput.setKeyListener(null);

                    activityAppSdkManagerRegisterBinding.uploadRoot.idNumberInput.setEllipsize(TextUtils.TruncateAt.END);
                    activityAppSdkManagerRegisterBinding.uploadRoot.idNumberInput.setKeyListener(null);
                    activityAppSdkManagerRegisterBinding.uploadRoot.nameInput.setText(appSdkBusinessLicense.getInstitutionInfo().getName());
                    activityAppSdkManagerRegisterBinding.uploadRoot.contactNumberInput.setText(appSdkBusinessLicense.getInstitutionInfo().getContactNumber());
                    activityAppSdkManagerRegisterBinding.uploadRoot.idNumberInput.setText(appSdkBusinessLicense.getInstitutionInfo().getIdNumber());
                } else {
                    // ID card uploads are told apart by the side tag set in the capture callback:
                    // the front fills the three read-only fields, and the back is only stored.
                    if (side.equals(StringCrypt.decrypt(""))) {
                        appSdkOCRIDCardFront = GsonUtils.fromJson(responseStr, AppSdkOCRIDCardFront.class);
                        activityAppSdkManagerRegisterBinding.uploadRootIdcard.etIssuingAuthority.setText(appSdkOCRIDCardFront.getIdCardOCRResp().getIssuingAuthority());
                        activityAppSdkManagerRegisterBinding.uploadRootIdcard.etValidity.setText(appSdkOCRIDCardFront.getIdCardOCRResp().getValidDate());
                        activityAppSdkManagerRegisterBinding.uploadRootIdcard.etUserIdCardNumber.setText(appSdkOCRIDCardFront.getIdCardOCRResp().getIdNumber());
                    } else if (side.equals(StringCrypt.decrypt(""))) {
                        appSdkOCRIDCardBack = GsonUtils.fromJson(responseStr, AppSdkOCRIDCardBack.class);
                    }
                    // The temporary photo is deleted once its ID card result has been handled.
                    FileUtils.delete(file);
                }
                // Needed because the ID card fields are not watched by the TextWatcher.
                updateNextButtonState();

                break;
            case 3://提交营业执照信息
                // Reads one field of the response and picks a path: one constant opens the
                // add-branch screen, another shows an error dialog, and any other value opens the
                // branch screen. Both screens receive the license and the parsed check result.
                String errorCode = JsonUtils.getString(responseStr, StringCrypt.decrypt(""));
                if (StringCrypt.decrypt("").equals(errorCode)) {
                    AppSdkInstitutionCheck bizObj = GsonUtils.fromJson(responseStr, AppSdkInstitutionCheck.class);
                    startActivity(new Intent(AppSdkManagerRegisterActivity.this, AppSdkManagerAddBranchRegisterActivity.class)
                            .putExtra(StringCrypt.decrypt(""), appSdkBusinessLicense)
                            .putExtra(StringCrypt.decrypt(""), bizObj));
                } else if (StringCrypt.decrypt("").equals(errorCode)) {
                    showErrorDialog(StringCrypt.decrypt(""));

                } else {
                    AppSdkInstitutionCheck bizObj = GsonUtils.fromJson(responseStr, AppSdkInstitutionCheck.class);
                    startActivity(new Intent(AppSdkManagerRegisterActivity.this, AppSdkManagerBranchRegisterActivity.class)
                            .putExtra(StringCrypt.decrypt(""), appSdkBusinessLicense)
                            .putExtra(StringCrypt.decrypt(""), bizObj));

                }
                break;

            case 4:
                // A successful vehicle submission goes straight on to the vehicle list request; it
                // does not navigate by itself.
                requestVehicleList();
                break;
            case 5:
                // In one mode the response is saved as the token and vehicle 0 is read back from
                // the cache. Its ids go into SharedPreferences, and the next screen depends on
                // cachedTextP and then on hasSignList or the real-name check.
                if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
                    //存token缓存
                    AppSdkEtcCacheDiskDataUtils.getInstance().saveToken(responseStr);
                    EtcSdkSettings.currentVehicleIndex = 0;
                    AppSdkUserInfoFullEntity.VehiclesBean vname = AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex);
                    SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), vname.getVehicleId());
                    SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), vname.getVehicleEtcId());
                    if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedTextP())) {
                        if (vname.getHasSignList()) {
                            startActivity(new Intent(this, AppSdkMinistryCenterRegisterBoundBankActivity.class));
                        } else {
                            startActivity(new Intent(this, AppSdkMinistryCenterSelectBankActivity.class));
                        }
                    } else {
                        if (AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getRealCheck()) {
                            startActivity(new Intent(this, AppSdkRegisterSelectBankActivity.class));
                        } else {
                            startActivity(new Intent(this, AppSdkRegisterEtcActivity.class));
                        }
                    }
                } else {
                    // Otherwise the response is saved as vehicle code and parsed; the first
                    // vehicle's id is stored and the bank selection screen opens. The list must
                    // hold at least one vehicle.
                    EtcSdkSettings.currentVehicleIndex = 0;
                    AppSdkEtcCacheDiskDataUtils.getInstance().saveVehicleCode(responseStr);
                    AppSdkMechanismEntity appSdkMechanismEntities = GsonUtils.fromJson(responseStr, AppSdkMechanismEntity.class);
                    SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), appSdkMechanismEntities.getUserVehicleMuVos().get(0).getVehicleId());
                    startActivity(new Intent(this, AppSdkRegisterSelectBankActivity.class));
                }
                break;
        }
    }

    private void requestVehicleList() {
        // Sets code 5 so onMessage routes the reply to the navigation branch. The request carries
        // one parameter only in the currentKey mode; otherwise it sends an empty JSON body.
        requestCode = 5;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        HashMap<String, String> params = new HashMap<>();
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            params.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        }

        String url;
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            url = EtcConstants.currentKey + StringCrypt.decrypt("");
        } else {
            url = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        }
        ApiRequest builder = new ApiRequest(new JSONObject(params), url, this, requestId, timestamp);
        builder.setInterfaceCode(this);
        builder.executeJson();
    }

    @Override
    public void onItemClick(View v, int position) {
        // The position refers to the adapter's own list, which onMessage set from types.
        appSdkIdentityTypesEntity = carSelectColorAdapter.getBanksBeans().get(position);
        String text = appSdkIdentityTypesEntity.getIdentityTypeName();
        activityAppSdkManagerRegisterBinding.selectCardTypeText.setText(text);
        certificateType = appSdkIdentityTypesEntity.getIdentityTypeNo();
        EtcSdkSettings.cachedObject = appSdkIdentityTypesEntity.getIdentityTypeNo();
        // Called here for the new type, and again in most branches below after resetIdCardViews
        // clears the OCR results.
        updateNextButtonState();
        appSdkBottomSelectDialog.dismiss();
        activityAppSdkManagerRegisterBinding.selectCardTypeImage.setImageResource(R.mipmap.svw_spinner_arrow_down);

        // Decides which upload layout to show. One type shows both capture frames with the ID card
        // images and its own content types; another shows only the front; two more show both
        // frames with generic images; any other type shows the license layout.
        String typeNo = appSdkIdentityTypesEntity.getIdentityTypeNo();
        if (typeNo.equals(StringCrypt.decrypt(""))) {
            activityAppSdkManagerRegisterBinding.uploadRootIdcard.frameIdCardBack.setVisibility(View.VISIBLE);
            idOcrContentTypeFront = StringCrypt.decrypt("");
            idOcrContentTypeBack = StringCrypt.decrypt("");
            activityAppSdkManagerRegisterBinding.uploadRootIdcard.imgIdCardFront.setImageResource(R.mipmap.svw_icon_register_id_card_reverse_side);
            activityAppSdkManagerRegisterBinding.uploadRootIdcard.imgIdCardBack.setImageResource(R.mipmap.svw_icon_register_id_card_positive);
            resetIdCardViews(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            updateNextButtonState();
        } else if (typeNo.equals(StringCrypt.decrypt(""))) {
            //只有一面
            activityAppSdkManagerRegisterBinding.uploadRootIdcard.frameIdCardBack.setVisibility(View.GONE);
            // The empty back subtitle goes with the hidden back frame.
            showOtherCardType(StringCrypt.decrypt(""), "");
        } else if (typeNo.equals(StringCrypt.decrypt("")) || typeNo.equals(StringCrypt.decrypt(""))) {
            activityAppSdkManagerRegisterBinding.uploadRootIdcard.frameIdCardBack.setVisibility(View.VISIBLE);
            showOtherCardType(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        } else {
            // License types do not clear ID card results or appSdkBusinessLicense; they only swap
            // layouts and label the certificate type.
            activityAppSdkManagerRegisterBinding.uploadRootIdcard.getRootView().setVisibility(View.GONE);
            activityAppSdkManagerRegisterBinding.uploadRoot.getRootView().setVisibility(View.VISIBLE);
            activityAppSdkManagerRegisterBinding.uploadRoot.certificateTypeText.setText(appSdkIdentityTypesEntity.getIdentityTypeName());
            activityAppSdkManagerRegisterBinding.uploadRoot.licenseFrame.setOnClickListener(this);
            updateNextButtonState();
        }
    }

    /**
     * 重置证件视图
     *
     * @param side  一面提示文本
     * @param side2 二面提示文本
     */
    private void resetIdCardViews(String side, String side2) {
        // Clearing both OCR results makes updateNextButtonState disable Next until new photos are
        // uploaded for the new type.
        appSdkOCRIDCardFront = null;
        appSdkOCRIDCardBack = null;
        activityAppSdkManagerRegisterBinding.uploadRootIdcard.etIssuingAuthority.setText("");
        activityAppSdkManagerRegisterBinding.uploadRootIdcard.etValidity.setText("");
        activityAppSdkManagerRegisterBinding.uploadRootIdcard.etUserIdCardNumber.setText("");
        activityAppSdkManagerRegisterBinding.uploadRootIdcard.tvIdCardCameraFrontSubtitle.setText(side);
        activityAppSdkManagerRegisterBinding.uploadRootIdcard.tvIdCardCameraBackSubtitle.setText(side2);
        // Also switches the screen to the ID card layout and hides the license layout, whichever
        // one was shown before.
        activityAppSdkManagerRegisterBinding.uploadRootIdcard.getRootView().setVisibility(View.VISIBLE);
        activityAppSdkManagerRegisterBinding.uploadRoot.getRootView().setVisibility(View.GONE);
        activityAppSdkManagerRegisterBinding.uploadRootIdcard.tvIdCardCameraFront.setText(StringCrypt.decrypt(""));
        activityAppSdkManagerRegisterBinding.uploadRootIdcard.tvIdCardCameraFront.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
        // Removing the overlay backgrounds and restoring the capture labels and colors undoes what
        // the capture callbacks set after a successful photo.
        activityAppSdkManagerRegisterBinding.uploadRootIdcard.llOcrIdCardFront.setBackground(null);
        activityAppSdkManagerRegisterBinding.uploadRootIdcard.tvIdCardCameraBack.setText(StringCrypt.decrypt(""));
        activityAppSdkManagerRegisterBinding.uploadRootIdcard.tvIdCardCameraBack.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
        activityAppSdkManagerRegisterBinding.uploadRootIdcard.llOcrIdCardBack.setBackground(null);
        activityAppSdkManagerRegisterBinding.uploadRootIdcard.tvCardTip.setText("");
        activityAppSdkManagerRegisterBinding.uploadRootIdcard.etIssuingAuthority.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
    }

    /**
     * 显示其他证件类型
     *
     * @param side  一面提示文本
     * @param side2 二面提示文本
     */
    private void showOtherCardType(String side, String side2) {
        // Gives the generic certificate types their own OCR content types and placeholder images,
        // then resets and rechecks exactly as for the first type.
        idOcrContentTypeFront = StringCrypt.decrypt("");
        idOcrContentTypeBack = StringCrypt.decrypt("");
        activityAppSdkManagerRegisterBinding.uploadRootIdcard.imgIdCardFront.setImageResource(R.mipmap.svw_icon_id_card_other_front);
        activityAppSdkManagerRegisterBinding.uploadRootIdcard.imgIdCardBack.setImageResource(R.mipmap.svw_icon_id_card_other_back);
        resetIdCardViews(side, side2);
        updateNextButtonState();
    }

    @Override
    public void onItemBind(Object o) {

    }

    private void showTypeSelectDialog() {
        // A new dialog is built each time but shares the same adapter, so the list keeps its
        // contents between openings.
        appSdkBottomSelectDialog = new CardDotSelectMapDialog(this, 0);
        appSdkBottomSelectDialog.setAdapter(carSelectColorAdapter);
        appSdkBottomSelectDialog.setDialogTitle(StringCrypt.decrypt(""));
        appSdkBottomSelectDialog.setOnCancelClickListener(() -> appSdkBottomSelectDialog.dismiss());
        appSdkBottomSelectDialog.show();
    }

    public void startCapture(int type) {
        // Capture is refused with a message until a type with a non-empty number is selected,
        // because uploadIdCardImage sends that number.
        if (appSdkIdentityTypesEntity == null || TextUtils.isEmpty(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
            MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
            return;
        }
        // A permission handler set on SdkApplication takes priority, and the camera opens only
        // when it reports the permission as granted; otherwise PermissionUtils handles the
        // request.
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            //使用抽象的权限处理器
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(
                    new String[]{StringCrypt.decrypt("")},
                    getString(R.string.permission_camera_rationale_message),
                    this,
                    granted -> {
                        if (granted) {
                            launchCamera(type);
                        }
                    }
            );
        } else {
            //默认权限处理
            requestCameraPermission(type);
        }
    }

    /**
     * Result launchers are created as field initializers because AndroidX requires registration
     * before the activity is started.
     */
    private final ActivityResultLauncher<Intent> idCardBack = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // On success the back frame shows the captured bitmap and a white label, the side
                // tag is set for onMessage, and the photo is uploaded; a cancelled capture changes
                // nothing.
                if (result.getResultCode() == Activity.RESULT_OK) {

                    activityAppSdkManagerRegisterBinding.uploadRootIdcard.tvIdCardCameraBack.setText(StringCrypt.decrypt(""));
                    activityAppSdkManagerRegisterBinding.uploadRootIdcard.tvIdCardCameraBack.setTextColor(Color.WHITE);
                    activityAppSdkManagerRegisterBinding.uploadRootIdcard.imgIdCardBack.setImageBitmap(ImageUtils.getBitmap(file));
                    side = StringCrypt.decrypt("");
                    try {
                        uploadIdCardImage(file, side);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    activityAppSdkManagerRegisterBinding.uploadRootIdcard.llOcrIdCardBack.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                }
            }
    );

    private final ActivityResultLauncher<Intent> idCardFront = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Same as the back callback but for the front frame, with the front side tag that
                // onMessage case 2 uses to fill the three ID card fields.
                if (result.getResultCode() == Activity.RESULT_OK) {

                    activityAppSdkManagerRegisterBinding.uploadRootIdcard.tvIdCardCameraFront.setText(StringCrypt.decrypt(""));
                    activityAppSdkManagerRegisterBinding.uploadRootIdcard.tvIdCardCameraFront.setTextColor(Color.WHITE);
                    activityAppSdkManagerRegisterBinding.uploadRootIdcard.imgIdCardFront.setImageBitmap(ImageUtils.getBitmap(file));
                    side = StringCrypt.decrypt("");
                    try {
                        uploadIdCardImage(file, side);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    activityAppSdkManagerRegisterBinding.uploadRootIdcard.llOcrIdCardFront.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                }
            }
    );

    private final ActivityResultLauncher<Intent> frontLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // License capture: the side is passed straight to the upload without
                        // setting the side field, since the license branch of onMessage never
                        // reads it.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            activityAppSdkManagerRegisterBinding.uploadRoot.licenseHintText.setText(StringCrypt.decrypt(""));
                            activityAppSdkManagerRegisterBinding.uploadRoot.licenseHintText.setTextColor(Color.WHITE);
                            activityAppSdkManagerRegisterBinding.uploadRoot.licenseImage.setImageBitmap(ImageUtils.getBitmap(file));
                            try {
                                uploadIdCardImage(file, StringCrypt.decrypt(""));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            activityAppSdkManagerRegisterBinding.uploadRoot.licenseCover.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                        }
                    });

    private void launchCamera(int type) {
        Intent intent = new Intent(this, CameraActivity.class);
        // The same file path is reused for every capture, so a new photo replaces the previous
        // one; CameraActivity receives the path to write to.
        file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
        intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
        // -1 selects the license launcher, 999 the ID card front and 888 the back, matching
        // startCapture's callers; any other value builds the intent but launches nothing.
        switch (type) {
            case -1:
                intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                frontLauncher.launch(intent);
                break;
            case 999:
                intent.putExtra(StringCrypt.decrypt(""), idOcrContentTypeFront);
                idCardFront.launch(intent);
                break;
            case 888:
                intent.putExtra(StringCrypt.decrypt(""), idOcrContentTypeBack);
                idCardBack.launch(intent);
                break;
        }
    }

    private void requestCameraPermission(int type) {
        // PermissionUtils fallback: the camera opens on grant, a permanent denial shows a dialog
        // pointing to settings, and a plain denial does nothing.
        PermissionUtils.permission(StringCrypt.decrypt("")).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> list) {
                launchCamera(type);
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                if (deniedForever.size() != 0) {
                    AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_camera_denied_forever_message);
                }
            }
        })
                .rationale((activity1, shouldRequest) -> {
                    AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_camera_rationale_message);
                })
                .request();
    }


    /**
     * Both buttons only dismiss the dialog, so the user stays on this screen whichever one they
     * press.
     */
    private void showErrorDialog(String errorMsg) {
        AppSdkEtcCustomAlertDialogCopy builder = new AppSdkEtcCustomAlertDialogCopy(this);
        builder.setTitleText(StringCrypt.decrypt(""));
        builder.setMessageText(errorMsg);
        builder.setSingleButtonVisible(false);
        builder.setYesButton(StringCrypt.decrypt(""), builder::dismiss);
        builder.setNoButton(StringCrypt.decrypt(""), builder::dismiss);
        builder.show();
    }

    @Override
    public void onViewClick(View v) {
        // Dispatches by view id: back closes the screen, the three type-selector views open the
        // dialog, and the capture frames map to the capture codes.
        int id = v.getId();
        if (id == R.id.leftButton) {
            finish();
        } else if (id == R.id.img_select_card_type || id == R.id.ll_select_card_type || id == R.id.tv_select_card_type) {
            showTypeSelectDialog();
        } else if (id == R.id.rv_business_license) {//营业执照
            startCapture(-1);
        } else if (id == R.id.etclibrary_frame_id_card_front) {//证件正面
            startCapture(999);
        } else if (id == R.id.etclibrary_frame_id_card_back) {//证件反面
            startCapture(888);
        } else if (id == R.id.etclibrary_btn_next) {
            // Next submits the institution check in the license flow and the vehicle information
            // otherwise; a JSONException while building the body is only printed, so nothing is
            // sent.
            if (isSame) {
                submitBusinessLicense();
            } else {
                try {
                    submitVehicleInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.tv_dialog_cancel) {
            // Assumes the dialog has been shown, because appSdkBottomSelectDialog is only created
            // in showTypeSelectDialog.
            appSdkBottomSelectDialog.dismiss();
            activityAppSdkManagerRegisterBinding.selectCardTypeImage.setImageResource(R.mipmap.svw_spinner_arrow_down);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs after the 6000 failure message. It clears the pending message and restores
        // MessageHelper defaults so later messages are cancelable and not tied to this handler,
        // then opens the truck info screen.
        handler.removeMessages(0);
        handler = null;
        MessageHelper.getInstance().setCancelable(true);
        MessageHelper.getInstance().setHandler((Handler) null);

        // Passes every collected entity, any of which may still be null, for example the ID card
        // results when a license type was used.
        startActivity(new Intent(AppSdkManagerRegisterActivity.this, AppSdkRegisterTruckInfoActivity.class)
                .putExtra(StringCrypt.decrypt(""), appSdkVehicleOcrEntity)
                .putExtra(StringCrypt.decrypt(""), appSdkIdentityTypesEntity)
                .putExtra(StringCrypt.decrypt(""), appSdkBusinessLicense)
                .putExtra(StringCrypt.decrypt(""), appSdkOCRIDCardFront)
                .putExtra(StringCrypt.decrypt(""), appSdkOCRIDCardBack)
                .putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront)
                .putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack));
        // Returning false lets Handler run its own handleMessage after this callback.
        return false;
    }
}
