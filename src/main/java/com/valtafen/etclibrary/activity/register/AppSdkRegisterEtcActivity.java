/*
 * Drives the applicant-identity step of ETC registration. The user picks a document type from a
 * server-supplied list. Each document side is captured by CameraActivity and uploaded for OCR, and
 * the recognised text fills the form. The next button then submits a user registration when
 * isSameName is true, or the vehicle and owner data otherwise. Every request method stores its own
 * code in requestCode and sends through ApiRequest with a replyTo callback, and onMessage branches
 * on that code. Replies chain further calls: registration → profile → key exchange → next screen,
 * and vehicle submit → profile → bank selection.
 */
package com.valtafen.etclibrary.activity.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.IdCardTypeAdapter;
import com.valtafen.etclibrary.activity.backinstall.applyetc.AppSdkReceivingInfoActivity;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.base.AppSdkEnterpriseEditionRoleActivity;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.RegisterEtcBinding;
import com.valtafen.etclibrary.entity.AppSdkBusinessLicense;
import com.valtafen.etclibrary.entity.AppSdkIdentityTypesEntity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseBack;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseFront;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardBack;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardFront;
import com.valtafen.etclibrary.entity.AppSdkSelectedBankBean;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.AppSdkVehicleOcrEntity;
import com.valtafen.etclibrary.entity.LicenceInfo;
import com.valtafen.etclibrary.entity.UserRegisterResult;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.utils.CardNumberFormatter;
import com.valtafen.etclibrary.utils.CountDownButtonTimer;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.RsaKeyUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.CardDotSelectMapDialog;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册信息录入Activity
 */
public class AppSdkRegisterEtcActivity extends AppSdkBaseActivity implements Handler.Callback, TextWatcher, View.OnClickListener, View.OnFocusChangeListener, ItemClickListener, StringCallback {

    /**
     * View binding for the whole screen. It is inflated in onCreate before any other method runs,
     * and every view this class touches is reached through it.
     */
    private RegisterEtcBinding activityAppSdkRegisterEtcBinding;

    /**
     * Chooses between two flows. When true (the intent default), the screen does SMS verification
     * and submitRegistration. When false, it reads vehicle OCR extras, hides the phone and code
     * rows, compares the owner's name with the driving licence, and submits vehicle data.
     */
    private boolean isSameName;
    /**
     * Read from the intent in onCreate; when true the startup dialog is shown once after the views
     * are set up.
     */
    private boolean showDialog;
    /**
     * Read only in the vehicle flow. Together with !isSameName it makes the next button skip the
     * confirm dialog and the vehicle submission, going straight to checkOcrAndGoNext.
     */
    private boolean isBackMode;
    /**
     * Read only in the vehicle flow; checkOcrAndGoNext uses it to open either the
     * truck-information screen or the receiving-information screen.
     */
    private boolean isTruck;
    /**
     * Created in onCreate with this activity as its callback. handleMessage sets it to null, and
     * onRequestFailed recreates it before handing it to MessageHelper again.
     */
    private Handler handler;

    /**
     * Records which side was just sent for OCR. onActivityResult sets it just before
     * uploadOcrImage, and onMessage case 0 compares it to decide whether the reply is parsed as
     * the front or the back of an identity card.
     */
    private String side;
    /**
     * Content-type value passed to CameraActivity for the front capture (request 999). onItemClick
     * and showOtherIdLayout overwrite it when the document type changes.
     */
    private String idOcrContentTypeFront = StringCrypt.decrypt("");
    private String idOcrContentTypeBack = StringCrypt.decrypt("");

    /**
     * Target file of the most recent camera launch. openCamera replaces it for each request code,
     * uploadOcrImage sends it, and onMessage case 0 deletes it once an OCR reply has been parsed.
     */
    private File file;
    /**
     * Set in initViews from the cached profile, preferring the bound phone. It is replaced with
     * the new number when the user accepts it in showSmsConfirmDialog. The SMS and registration
     * requests send this full value, while the phone field shows the masked form.
     */
    private String phoneNumberAll;//完整手机号
    /**
     * Currently selected document type; its type code steers nearly every branch here. It starts
     * as an empty entity, is replaced by the default entry when the identity-type reply arrives,
     * and is replaced again by onItemClick.
     */
    private AppSdkIdentityTypesEntity appSdkIdentityTypesEntity;//身份证件
    /**
     * Filled by onMessage case 3. The adapter is built over this same list instance and is told
     * again via setBanksBeans after each refill.
     */
    private ArrayList<AppSdkIdentityTypesEntity> appSdkIdentityTypesEntities;//联网核查证件类型
    private IdCardTypeAdapter idCardTypeSelectAdapter;//底部弹窗Adapter
    /**
     * Recreated on every showIdCardTypeDialog call; onItemClick and the cancel branch in
     * onViewClick dismiss whichever instance was created last.
     */
    private CardDotSelectMapDialog appSdkBottomSelectDialog;
    /**
     * Set only by OCR replies in onMessage case 0, and reset to null by showIdCardLayout whenever
     * a card type is chosen. Non-null means that side has been recognised, which
     * refreshSubmitButtonState and onViewClick check.
     */
    private AppSdkOCRIDCardFront appSdkOCRIDCardFront;//正面OCR实体类
    private AppSdkOCRIDCardBack appSdkOCRIDCardBack;//背面OCR实体类
    //营业执照
    private AppSdkBusinessLicense appSdkBusinessLicense;
    //来源于车辆信息录入后续流程
    private CountDownButtonTimer timeCountDown;
    /**
     * Vehicle-flow data received from the previous screen through intent extras. It stays null
     * when isSameName is true, and it is forwarded unchanged to the following screens.
     */
    private AppSdkVehicleOcrEntity appSdkVehicleOcrEntity;
    private AppSdkOCRDrivingLicenseFront appSdkOCRDrivingLicenseFront;
    private AppSdkOCRDrivingLicenseBack appSdkOCRDrivingLicenseBack;
    /**
     * Bank choice passed in by the caller in the vehicle flow; it is only forwarded to the truck
     * or receiving screen.
     */
    private AppSdkSelectedBankBean appSdkSelectedBankBean;
    /**
     * Dispatch key for replies: 0 OCR upload, 1 registration, 2 SMS code, 3 identity types, 4 key
     * exchange, 5 user profile, 6 vehicle submit, -1 SMS resend. Each of the eight request methods
     * assigns it before sending. replyTo writes the issuing code back before onMessage or onError
     * runs.
     */
    private int requestCode;

    /**
     * Phone number stored alongside the key-exchange result. It is set in onMessage case 5 just
     * before requestKeyExchange, and saved to preferences in case 4.
     */
    private String keyCesrPhone;
    /**
     * Generated in requestKeyExchange and read in onMessage case 4, where its private key is
     * Base64-encoded and saved. The pair must survive from request to reply, so it lives in a
     * field.
     */
    private KeyPair keyPair;
    /**
     * SMS reply. Null means no code has been requested yet, which onViewClick refuses in one
     * edition. submitRegistration reads its new-user flag and old phone, and resendSmsCode reads
     * the old phone.
     */
    private UserRegisterResult appSdkIsNewUserEntity;
    /**
     * Font pair swapped by refreshSubmitButtonState: sansTypeface while a field is empty (the hint
     * shows), displayTypeface once it holds text.
     */
    private Typeface sansTypeface;
    private Typeface displayTypeface;
    /**
     * Positions stored by phoneWatcher.onTextChanged so that its afterTextChanged, which receives
     * no positions, can pass them to CardNumberFormatter.
     */
    private int start;
    private int count;
    private int before;
    /**
     * Parsed in onMessage case 5 for the edition that does not read the user profile. It is
     * serialized to JSON for the enterprise role screen in case 4 or case 5.
     */
    AppSdkMechanismEntity mechanismEntity = null;

    /**
     * Reads the flow flags before initViews, because initViews and requestIdentityTypes branch on
     * isSameName. The identity-type request is sent at once so the type list and default selection
     * are ready before the user opens the picker.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkRegisterEtcBinding = RegisterEtcBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterEtcBinding.getRootView());

        // Defaults to true, so a caller that passes no flag gets the registration flow with SMS
        // verification.
        isSameName = getIntent().getBooleanExtra(StringCrypt.decrypt(""), true);

        showDialog = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);

        handler = new Handler(this);

        // initViews must run before initTitleBar and requestIdentityTypes: it creates the list and
        // the empty selected entity that the case 3 reply fills and reassigns.
        initViews();
        initTitleBar();
        requestIdentityTypes();

        // Typefaces are fetched after initViews. No watched field receives text during setup, so
        // refreshSubmitButtonState does not read them before this point.
        sansTypeface = AppSdkEtcFontsUtils.getInstance().getQihei60sTypeface();
        displayTypeface = AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface();
        // Optional intro dialog, requested by the caller through the intent flag.
        if (showDialog) {
            showStartupDialog();
        }
    }

    /**
     * Modal prompt with two choices and no outside-touch cancel. Yes only closes it and leaves the
     * user on this form; No closes it and opens AppSdkBaseFragmentActivity.
     */
    private void showStartupDialog() {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setTitleText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setSingleButtonVisible(false);
        appSdkEtcCustomAlertDialogCopy.setCanceledOnTouchOutside(false);
        appSdkEtcCustomAlertDialogCopy.setMessageText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setYesButton(StringCrypt.decrypt(""), appSdkEtcCustomAlertDialogCopy::dismiss);
        appSdkEtcCustomAlertDialogCopy.setNoButton(StringCrypt.decrypt(""), () -> {
            appSdkEtcCustomAlertDialogCopy.dismiss();
            startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    /**
     * Makes the OCR-filled fields of both layouts non-editable, so their values come from
     * recognition. The personal address field gets a key listener back only while focused, in
     * onFocusChange.
     */
    private void initInputStyles() {
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNumber);
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardName);
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardAddress);
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.nameInput);
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.idNumberInput);
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.addressInput);
    }

    /**
     * Wires listeners and picks the phone source. In the vehicle flow it also reads the caller's
     * OCR extras, hides the phone and code rows, and shows the step indicator. The four card
     * fields share this activity as TextWatcher and focus listener, so any edit re-runs
     * refreshSubmitButtonState.
     */
    private void initViews() {
        initInputStyles();
        // Both are created before the adapter and before any network reply, so case 3 and
        // onItemClick never see null here.
        appSdkIdentityTypesEntities = new ArrayList<>();
        appSdkIdentityTypesEntity = new AppSdkIdentityTypesEntity();
        //获取登录缓存中手机号信息
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType())) {
            // Uses the cached user profile for this edition, preferring the bound phone over the
            // account phone. With no cache the number is an empty string, which is then masked and
            // sent as is.
            AppSdkUserInfoFullEntity appSdkUserInfoFullEntity = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo();
            if (appSdkUserInfoFullEntity != null) {
                if (appSdkUserInfoFullEntity.hasBoundPhone()) {
                    phoneNumberAll = appSdkUserInfoFullEntity.getBoundPhone();
                } else {
                    phoneNumberAll = appSdkUserInfoFullEntity.getPhone();
                }
            } else {
                phoneNumberAll = "";
            }
        } else {
            // Any other edition reads the cached organisation record with the same preference:
            // bound phone first, then account phone, else empty.
            AppSdkMechanismEntity appSdkMechanismEntity = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo();
            if (appSdkMechanismEntity != null) {
                if (appSdkMechanismEntity.hasBoundPhone()) {
                    phoneNumberAll = appSdkMechanismEntity.getBoundPhone();
                } else {
                    phoneNumberAll = appSdkMechanismEntity.getPhone();
                }
            } else {
                phoneNumberAll = "";
            }
        }
        //初始化控件点击监听
        //下一步按钮
        activityAppSdkRegisterEtcBinding.nextButton.setOnClickListener(this);
        //申请人身份证件
        activityAppSdkRegisterEtcBinding.uploadRootLayout.frameIdCardFront.setOnClickListener(this);
        activityAppSdkRegisterEtcBinding.uploadRootLayout.frameIdCardBack.setOnClickListener(this);
        // Shows only the masked number and locks the field; the unmasked value stays in
        // phoneNumberAll for requests.
        activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserPhone.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserPhone.setText(ClientInfoUtils.maskPhone(phoneNumberAll));
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserPhone);
        //获取验证码
        activityAppSdkRegisterEtcBinding.uploadRootLayout.btnGetSmsCode.setOnClickListener(this);
        //身份证件类型选择
        activityAppSdkRegisterEtcBinding.idCardTypeText.setOnClickListener(this);
        activityAppSdkRegisterEtcBinding.idCardTypeImage.setOnClickListener(this);
        activityAppSdkRegisterEtcBinding.idCardTypeLayout.setOnClickListener(this);
        //验证码输入框
        activityAppSdkRegisterEtcBinding.uploadRootLayout.etInputVerificationCode.addTextChangedListener(this);
        //身份证号输入框
        activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNumber.addTextChangedListener(this);
        //姓名输入框
        activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardName.addTextChangedListener(this);
        //住址输入框
        activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardAddress.addTextChangedListener(this);
        //验证码输入框焦点变化
        activityAppSdkRegisterEtcBinding.uploadRootLayout.etInputVerificationCode.setOnFocusChangeListener(this);
        //身份证号输入框焦点变化
        activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNumber.setOnFocusChangeListener(this);
        //姓名输入框焦点变化
        activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardName.setOnFocusChangeListener(this);
        //住址输入框焦点变化
        activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardAddress.setOnFocusChangeListener(this);

        // Sixty-second countdown on the SMS button, ticking every second (60 × 1000 ms total, 1000
        // ms steps). It is started by the SMS replies and resendSmsCode, and cancelled in
        // onDestroy.
        timeCountDown = new CountDownButtonTimer(60 * 1000L, 1000L, activityAppSdkRegisterEtcBinding.uploadRootLayout.btnGetSmsCode, this);

        // Hint drawn at size 14, independent of the input text size.
        AppSdkUiUtils.setHintWithSize(activityAppSdkRegisterEtcBinding.uploadRootLayout.etInputVerificationCode, StringCrypt.decrypt(""), 14);

        // Vehicle flow: copies the caller's licence OCR, bank and mode extras into fields, because
        // later steps forward or submit them.
        if (!isSameName) {
            appSdkVehicleOcrEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
            appSdkOCRDrivingLicenseFront = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
            appSdkOCRDrivingLicenseBack = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
            isBackMode = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);
            appSdkSelectedBankBean = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
            isTruck = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);

            // The vehicle flow verifies no phone, so the phone, code and divider rows are hidden,
            // and refreshSubmitButtonState's vehicle branch ignores the code.
            activityAppSdkRegisterEtcBinding.showIndentingTypeTitle.setText(StringCrypt.decrypt(""));
            activityAppSdkRegisterEtcBinding.uploadRootLayout.llPhoneNumber.setVisibility(View.GONE);
            activityAppSdkRegisterEtcBinding.uploadRootLayout.llSmsCode.setVisibility(View.GONE);
            activityAppSdkRegisterEtcBinding.uploadRootLayout.verificationCodeDivider.setVisibility(View.GONE);

            // Shows the step bar with the first step marked active and the second disabled.
            activityAppSdkRegisterEtcBinding.stepLayout.getRootView().setVisibility(View.VISIBLE);
            activityAppSdkRegisterEtcBinding.stepLayout.tvStepViewIconSecond.setEnabled(false);
            activityAppSdkRegisterEtcBinding.stepLayout.iconFirst.setImageResource(R.drawable.icon_etc_real_check_step_selected);
            activityAppSdkRegisterEtcBinding.stepLayout.tvStepViewIconFirst.setEnabled(true);
        }

        // The adapter holds the same list object that case 3 refills; clicks come back to
        // onItemClick through this activity.
        idCardTypeSelectAdapter = new IdCardTypeAdapter(this, appSdkIdentityTypesEntities);
        idCardTypeSelectAdapter.setRecycleViewOnclickListener(this);

        //隐藏手机号和验证码输入行
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType())) {
            // For this edition the phone and code rows are also hidden in the registration flow.
            activityAppSdkRegisterEtcBinding.uploadRootLayout.llPhoneNumber.setVisibility(View.GONE);
            activityAppSdkRegisterEtcBinding.uploadRootLayout.llSmsCode.setVisibility(View.GONE);
            activityAppSdkRegisterEtcBinding.uploadRootLayout.verificationCodeDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the error text of the field whose focus changed, on focus gained or lost. The code
     * field's underline is reset to the normal colour and made visible. The address field switches
     * between editable-and-expanded while focused and read-only-and-ellipsized when not.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Because clearing focus also runs this, onViewClick's clearFocus calls wipe old errors
        // before its own checks set new ones.
        if (v.getId() == R.id.et_input_verification_code) {
            activityAppSdkRegisterEtcBinding.uploadRootLayout.etInputVerificationCodeErrorText.setText("");
            activityAppSdkRegisterEtcBinding.uploadRootLayout.etInputVerificationCodeErrorLine.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
            activityAppSdkRegisterEtcBinding.uploadRootLayout.etInputVerificationCodeErrorLine.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.etclibrary_et_user_id_card_number) {
            activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNumberErrorText.setText("");
            activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (v.getId() == R.id.etclibrary_et_user_id_card_name) {
            activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNameErrorText.setText("");
            activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardName.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (v.getId() == R.id.etclibrary_et_user_id_card_address) {
            // On focus the address gets a plain key listener back, the caret moves to the end of
            // the trimmed text, and the keyboard opens, so the locked field can be corrected.
            if (hasFocus) {
                activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardAddress.setEllipsize(null);// 展开
                activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardAddress.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
                activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardAddress.setSelection(activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardAddress.getText().toString().trim().length());
                KeyboardUtils.showSoftInput(this);
            } else {
                // On blur it is locked again and cut with an ellipsis at the end.
                activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardAddress.setEllipsize(TextUtils.TruncateAt.END);// 收缩
                activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardAddress.setKeyListener(null);
            }
        }
    }

    /**
     * Pushes the top bar down by the status-bar height so it clears the status bar. It picks the
     * title text by flow and routes the back icon to onViewClick, which finishes the activity.
     */
    private void initTitleBar() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activityAppSdkRegisterEtcBinding.topBar.getLayoutParams();
        linearParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterEtcBinding.topBar.setLayoutParams(linearParams);
        if (!isSameName) {
            activityAppSdkRegisterEtcBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        } else {
            activityAppSdkRegisterEtcBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        }
        activityAppSdkRegisterEtcBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkRegisterEtcBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    /**
     * Stops the SMS countdown so it does not keep updating the button after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCountDown != null) {
            timeCountDown.cancel();
            timeCountDown = null;
        }
    }

    /**
     * Single click handler, branching on view id.
     */
    @Override
    public void onViewClick(View v) {
        // Read once up front because both the next-step and SMS branches validate it.
        String idCardNumber = activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNumber.getText().toString().trim();
        // The back arrow only finishes; nothing entered is kept.
        if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.etclibrary_btn_next) {
            //清除输入框焦点
            activityAppSdkRegisterEtcBinding.uploadRootLayout.etInputVerificationCode.clearFocus();
            // Focus is cleared before validation so onFocusChange resets old errors and locks the
            // address field again.
            activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNumber.clearFocus();
            activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardName.clearFocus();
            activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardAddress.clearFocus();
            String codeStr = activityAppSdkRegisterEtcBinding.uploadRootLayout.etInputVerificationCode.getText().toString().trim();
            // Registration flow only: in one edition the code must match the format pattern, and
            // an SMS request must have been answered (appSdkIsNewUserEntity non-null) before
            // moving on.
            if (isSameName) {
                //校验验证码格式
                if (StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType())) {
                    if (!RegexUtils.isMatch(StringCrypt.decrypt(""), codeStr)) {
                        activityAppSdkRegisterEtcBinding.uploadRootLayout.etInputVerificationCodeErrorText.setText(StringCrypt.decrypt(""));
                        activityAppSdkRegisterEtcBinding.uploadRootLayout.etInputVerificationCodeErrorLine.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                        activityAppSdkRegisterEtcBinding.uploadRootLayout.etInputVerificationCodeErrorLine.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                //尚未获取验证码
                if (StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType()) && appSdkIsNewUserEntity == null) {
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                    return;
                }
            }

            // For the four listed type codes, one of them also needs the number to match a
            // pattern. All four need a recognised front, and all except one need a recognised
            // back. Other types (business licence) skip these checks.
            if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                    StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                    StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                    StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                // Pattern check on the number only for this one type; on mismatch the error text
                // and red border are set and nothing else runs.
                if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                    if (!RegexUtils.isMatch(StringCrypt.decrypt(""), idCardNumber)) {
                        activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNumberErrorText.setText(StringCrypt.decrypt(""));
                        activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                        return;
                    }
                }
                //并且未识别证件正面
                if (appSdkOCRIDCardFront == null) {
                    // The front must have been recognised for every personal type, because both
                    // submit paths read appSdkOCRIDCardFront.
                    String tipText = StringCrypt.decrypt("");
                    MessageHelper.getInstance().showMessage(tipText, this);
                    return;
                }
                // The single-sided type is exempt from the back-side requirement, matching
                // onItemClick, which hides the back frame for it.
                if (!StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                    //或未识别证件反面
                    if (appSdkOCRIDCardBack == null) {
                        MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                        return;
                    }
                }
            }
            // The vehicle flow in back mode goes straight to the name comparison and the next
            // screen without a dialog or a network call. Every other case asks for confirmation
            // first.
            if (isBackMode && !isSameName) {
                checkOcrAndGoNext();
            } else {
                showConfirmDialog();
            }
        } else if (v.getId() == R.id.etclibrary_frame_id_card_front) {
            // Request code 999 means front capture and 888 means back capture; openCamera and
            // onActivityResult both branch on these values.
            openCameraWithPermission(999);
        } else if (v.getId() == R.id.etclibrary_frame_id_card_back) {
            openCameraWithPermission(888);
        } else if (v.getId() == R.id.btn_get_sms_code) {
            activityAppSdkRegisterEtcBinding.uploadRootLayout.etInputVerificationCode.clearFocus();
            //获取验证码
            if (TextUtils.isEmpty(idCardNumber)) {
                // The SMS request sends the number, so an empty number stops here with an inline
                // error.
                activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNumberErrorText.setText(StringCrypt.decrypt(""));
                activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }
            // The same pattern rule as the next button, applied to the same single type before the
            // SMS request.
            if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                if (!RegexUtils.isMatch(StringCrypt.decrypt(""), idCardNumber)) {
                    activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNumberErrorText.setText(StringCrypt.decrypt(""));
                    activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                    return;
                }
            }
            // Sends the SMS request; its reply is handled in onMessage case 2.
            requestSmsCode();
        } else if (v.getId() == R.id.tv_dialog_cancel) {
            // Cancel inside the type picker closes it and flips the arrow back down.
            appSdkBottomSelectDialog.dismiss();
            activityAppSdkRegisterEtcBinding.idCardTypeImage.setImageResource(R.mipmap.svw_spinner_arrow_down);
        } else if (v.getId() == R.id.tv_id_card_type
                || v.getId() == R.id.img_id_card_type
                || v.getId() == R.id.ll_id_card_type) {
            // Any of the three type-row views opens the picker and points the arrow up;
            // onItemClick points it down again.
            showIdCardTypeDialog();
            activityAppSdkRegisterEtcBinding.idCardTypeImage.setImageResource(R.mipmap.svw_spinner_arrow_up);
        } else if (v.getId() == R.id.rv_business_license) {
            // Code -1 opens the business-licence capture, whose result arrives in frontLauncher
            // rather than onActivityResult.
            openCameraWithPermission(-1);
        }
    }

    /**
     * Confirmation before the network submit. Yes sends the registration in the registration flow;
     * in the vehicle flow it runs the owner-name check and then the vehicle submit.
     */
    private void showConfirmDialog() {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setTitleText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setMessageText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setNoButton(StringCrypt.decrypt(""), appSdkEtcCustomAlertDialogCopy::dismiss);
        appSdkEtcCustomAlertDialogCopy.setYesButton(StringCrypt.decrypt(""), () -> {
            appSdkEtcCustomAlertDialogCopy.dismiss();
            if (isSameName) {
                submitRegistration();
            } else {
                verifyOcrAndSubmitVehicle();
            }
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    /**
     * For personal types the ID-card name must exactly equal the driving-licence owner: "Li Ming"
     * and "Li Ming " differ and stop the submit with a name error. Other types submit without the
     * comparison. A JSONException while building the body is logged and nothing is sent.
     */
    private void verifyOcrAndSubmitVehicle() {
        try {
            if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                    StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                    StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                    StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                String ocrDrivingOwner = appSdkOCRDrivingLicenseFront.getData().getFrontResult().getOwner();
                // Uses the recognised card name, not the editable field text, so manual edits do
                // not affect the match.
                if (!appSdkOCRIDCardFront.getWordsResult().getName().equals(ocrDrivingOwner)) {
                    activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNameErrorText.setText(StringCrypt.decrypt(""));
                    activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardName.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                    return;
                }
            }
            submitVehicleInfo();
        } catch (JSONException e) {
            LogUtils.e(e);
        }
    }

    /**
     * Same owner-name rule as verifyOcrAndSubmitVehicle, but with no network call: on a match it
     * moves straight to the truck or receiving screen chosen by isTruck.
     */
    private void checkOcrAndGoNext() {
        if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
            String ocrDrivingOwner = appSdkOCRDrivingLicenseFront.getData().getFrontResult().getOwner();
            if (!appSdkOCRIDCardFront.getWordsResult().getName().equals(ocrDrivingOwner)) {
                activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNameErrorText.setText(StringCrypt.decrypt(""));
                activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardName.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }
        }
        if (isTruck) {
            goToTruckInfo();
        } else {
            goToReceivingInfo();
        }
    }

    /**
     * Passes back mode, bank, selected type and every OCR result to the receiving-information
     * screen. Anything not captured in this session is sent as a null extra.
     */
    private void goToReceivingInfo() {
        startActivity(
                new Intent(this, AppSdkReceivingInfoActivity.class)
                        .putExtra(StringCrypt.decrypt(""), isBackMode)
                        .putExtra(StringCrypt.decrypt(""), appSdkSelectedBankBean)
                        .putExtra(StringCrypt.decrypt(""), appSdkIdentityTypesEntity)
                        .putExtra(StringCrypt.decrypt(""), appSdkBusinessLicense)
                        .putExtra(StringCrypt.decrypt(""), appSdkOCRIDCardFront)
                        .putExtra(StringCrypt.decrypt(""), appSdkOCRIDCardBack)
                        .putExtra(StringCrypt.decrypt(""), appSdkVehicleOcrEntity)
                        .putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront)
                        .putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack)
        );
    }

    /**
     * Same extras as goToReceivingInfo, sent to the truck-information screen instead.
     */
    private void goToTruckInfo() {

        startActivity(
                new Intent(this, AppSdkRegisterTruckInfoActivity.class)
                        .putExtra(StringCrypt.decrypt(""), isBackMode)
                        .putExtra(StringCrypt.decrypt(""), appSdkSelectedBankBean)
                        .putExtra(StringCrypt.decrypt(""), appSdkIdentityTypesEntity)
                        .putExtra(StringCrypt.decrypt(""), appSdkBusinessLicense)
                        .putExtra(StringCrypt.decrypt(""), appSdkOCRIDCardFront)
                        .putExtra(StringCrypt.decrypt(""), appSdkOCRIDCardBack)
                        .putExtra(StringCrypt.decrypt(""), appSdkVehicleOcrEntity)
                        .putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront)
                        .putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack)
        );
    }

    /**
     * 获取车主证件类型
     */
    private void requestIdentityTypes() {
        // Code 3 is stored before sending; the reply fills the type list in onMessage case 3.
        requestCode = 3;
        // Message id built from a random UUID with a constant substring removed; the timestamp is
        // whole seconds, so 12,345 ms becomes 12.
        String msgId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        Map<String, Object> params = new HashMap<>();
        // Only the vehicle flow adds this false flag; the registration flow sends an empty JSON
        // object.
        if (!isSameName) {
            params.put(StringCrypt.decrypt(""), false);
        }
        JSONObject jsonObject = new JSONObject(params);
        // Endpoint is the current base key plus a fixed path. The callback comes from replyTo, so
        // the reply is handled as code 3 even if another request has changed requestCode in the
        // meantime.
        ApiRequest apiRequest = new ApiRequest(jsonObject, EtcConstants.currentKey + StringCrypt.decrypt(""), this, msgId, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    /**
     * 申请人获取验证码
     */
    private void requestSmsCode() {
        // Code 2; the reply decides in onMessage case 2 between starting the countdown and
        // offering a phone change.
        requestCode = 2;
        String msgId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        Map<String, Object> params = new HashMap<>();
        // Sends the device id, the current name and number text, the selected type code, the full
        // phone and a fixed value, so the server checks the identity typed or recognised at this
        // moment.
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        params.put(StringCrypt.decrypt(""), activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardName.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNumber.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), appSdkIdentityTypesEntity.getTypeCode());
        params.put(StringCrypt.decrypt(""), phoneNumberAll);
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        JSONObject jsonObject = new JSONObject(params);
        ApiRequest apiRequest = new ApiRequest(jsonObject, EtcConstants.currentKey + StringCrypt.decrypt(""), this, msgId, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    /**
     * 上传证件照片进行OCR识别
     *
     * @param file          证件照片
     * @param ocrContent    识别面类型
     */
    private void uploadOcrImage(File file, String ocrContent) throws FileNotFoundException {
        // Code 0. Sends the image as a multipart form with the side value. For personal types it
        // goes to the current-key endpoint with the type code; any other type goes to the
        // fallback-key endpoint with extra fields. RequestParams.put(File) throws
        // FileNotFoundException if the file is missing.
        requestCode = 0;
        String msgId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        RequestParams requestParams = new RequestParams();
        //请求图片
        requestParams.put(StringCrypt.decrypt(""), file);
        // Forces multipart encoding so the file and the text fields travel in one form body.
        requestParams.setForceMultipartEntityContentType(true);
        //识别面类型
        requestParams.put(StringCrypt.decrypt(""), ocrContent);
        requestParams.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        String url;

        if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
            requestParams.put(StringCrypt.decrypt(""), appSdkIdentityTypesEntity.getTypeCode());
            url = EtcConstants.currentKey + StringCrypt.decrypt("");
        } else {
            // Non-personal documents send two fixed fields plus the type code and use the fallback
            // base URL.
            requestParams.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            requestParams.put(StringCrypt.decrypt(""), "");
            requestParams.put(StringCrypt.decrypt(""), appSdkIdentityTypesEntity.getTypeCode());
            url = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        }

        // Sent as a form rather than JSON; the reply is parsed in onMessage case 0.
        ApiRequest apiRequest = new ApiRequest(requestParams, url, this, msgId, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeForm();
    }

    /**
     * 上传注册信息
     */
    private void submitRegistration() {
        // Code 1. Combines typed field text with the front OCR's validity dates, domicile and raw
        // content. The front OCR must be non-null, which onViewClick enforces for the four
        // personal types.
        requestCode = 1;
        String msgId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        Map<String, Object> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), appSdkIdentityTypesEntity.getTypeCode());
        params.put(StringCrypt.decrypt(""), activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNumber.getText().toString().trim());//身份证号
        params.put(StringCrypt.decrypt(""), activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardName.getText().toString().trim());//申请人姓名
        params.put(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getWordsResult().getValidStartDate());
        params.put(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getWordsResult().getValidEndDate());
        params.put(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getWordsResult().getDomicile());
        params.put(StringCrypt.decrypt(""), activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardAddress.getText().toString().trim());//详细地址
        params.put(StringCrypt.decrypt(""), phoneNumberAll);//手机号
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        // The code field may be empty in the edition that hides the code row; an empty string is
        // sent then.
        params.put(StringCrypt.decrypt(""), activityAppSdkRegisterEtcBinding.uploadRootLayout.etInputVerificationCode.getText().toString().trim());//验证码 如果没有输入则为空串
        params.put(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getOcrContent());//身份证正面文字信息
        // Back-side content: three types send the back OCR text, the single-sided type sends its
        // front text again, and any other type sends an empty string.
        if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
            params.put(StringCrypt.decrypt(""), appSdkOCRIDCardBack.getOcrContent());//反面文字信息
        } else {
            if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                params.put(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getOcrContent());//反面文字信息
            } else {
                params.put(StringCrypt.decrypt(""), "");
            }
        }
        // In one edition the user is always treated as new and no old phone is sent. Otherwise
        // both come from the SMS reply, which must already exist.
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType()) || appSdkIsNewUserEntity.isNewUser());
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType()) ? "" : appSdkIsNewUserEntity.getOldPhone());
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getEditionType());
        JSONObject jsonObject = new JSONObject(params);
        // Success continues in onMessage case 1, which requests the user profile.
        ApiRequest apiRequest = new ApiRequest(jsonObject, EtcConstants.currentKey + StringCrypt.decrypt(""), this, msgId, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    /**
     * 密钥协商
     */
    private void requestKeyExchange(String userId) {
        // Code 4. Creates an RSA key pair and a CSR for the user id. If generation fails, the
        // stack trace is printed and an empty CSR is still sent. The pair is kept in keyPair so
        // the reply handler can save the private key. No loading dialog is shown.
        requestCode = 4;
        String msgId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        String csrData = "";
        try {
            keyPair = RsaKeyUtils.generateRsaKeyPair();
            csrData = RsaKeyUtils.generateCsrPem(keyPair, userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        params.put(StringCrypt.decrypt(""), csrData);
        JSONObject jsonObject = new JSONObject(params);
        ApiRequest apiRequest = new ApiRequest(jsonObject, EtcConstants.currentKey + StringCrypt.decrypt(""), this, msgId, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.setShowDialog(false);
        apiRequest.executeJson();
    }

    /**
     * 查询用户信息
     */
    private void requestUserProfile() {
        // Code 5. Only one edition adds the company id, and the base URL also depends on the
        // edition. The reply is parsed as a user profile or as an organisation record.
        requestCode = 5;
        String msgId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> params = new HashMap<>();
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType())) {
            params.put(StringCrypt.decrypt(""), EtcSdkSettings.getCompanyId());
        }
        String url;
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType())) {
            url = EtcConstants.currentKey + StringCrypt.decrypt("");
        } else {
            url = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        }
        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), url, this, msgId, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    private void showIdCardTypeDialog() {

        // Bottom sheet bound to the shared adapter; its own cancel only dismisses and leaves the
        // arrow icon as it is.
        appSdkBottomSelectDialog = new CardDotSelectMapDialog(AppSdkRegisterEtcActivity.this, 0);
        appSdkBottomSelectDialog.setAdapter(idCardTypeSelectAdapter);
        appSdkBottomSelectDialog.setDialogTitle(StringCrypt.decrypt(""));
        appSdkBottomSelectDialog.setOnCancelClickListener(()->{
            appSdkBottomSelectDialog.dismiss();
        });
        appSdkBottomSelectDialog.show();
    }

    @Override
    public void onItemClick(View view, int position) {
        //点击事件
        appSdkIdentityTypesEntity = idCardTypeSelectAdapter.getBanksBeans().get(position);
        // The position indexes the adapter's current list, which case 3 ordered with the default
        // type first.
        activityAppSdkRegisterEtcBinding.idCardTypeText.setText(appSdkIdentityTypesEntity.getTypeName());
        appSdkBottomSelectDialog.dismiss();
        activityAppSdkRegisterEtcBinding.idCardTypeImage.setImageResource(R.mipmap.svw_spinner_arrow_down);
        String typeCode = appSdkIdentityTypesEntity.getTypeCode();
        // Two-sided card: shows the back frame, sets the card content types and images, then
        // clears all previous OCR and field state.
        if (typeCode.equals(StringCrypt.decrypt(""))) {
            activityAppSdkRegisterEtcBinding.uploadRootLayout.frameIdCardBack.setVisibility(View.VISIBLE);
            idOcrContentTypeFront = StringCrypt.decrypt("");
            idOcrContentTypeBack = StringCrypt.decrypt("");
            activityAppSdkRegisterEtcBinding.uploadRootLayout.imgIdCardFront.setImageResource(R.mipmap.svw_icon_register_id_card_reverse_side);
            activityAppSdkRegisterEtcBinding.uploadRootLayout.imgIdCardBack.setImageResource(R.mipmap.svw_icon_register_id_card_positive);
            showIdCardLayout(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            // Re-evaluated because showIdCardLayout emptied the fields and OCR results the button
            // depends on.
            refreshSubmitButtonState();
        } else if (typeCode.equals(StringCrypt.decrypt(""))) {
            // Single-sided type: the back frame is hidden and the back subtitle left blank,
            // matching the front-only rules in onViewClick and refreshSubmitButtonState.
            activityAppSdkRegisterEtcBinding.uploadRootLayout.frameIdCardBack.setVisibility(View.GONE);
            showOtherIdLayout(StringCrypt.decrypt(""), "");
        } else if (typeCode.equals(StringCrypt.decrypt(""))
                || typeCode.equals(StringCrypt.decrypt(""))) {
            // These two types use both frames with the generic document images.
            activityAppSdkRegisterEtcBinding.uploadRootLayout.frameIdCardBack.setVisibility(View.VISIBLE);
            showOtherIdLayout(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        } else {
            // Any other code is treated as a business licence and switches to the licence layout.
            showBusinessLicenseLayout();
        }
    }

    /**
     * Hides the personal layout and shows the licence layout. It discards any earlier licence OCR
     * and its fields, resets the hint, image, overlay and error state, and registers the licence
     * frame for clicks with onViewClick.
     */
    private void showBusinessLicenseLayout() {
        activityAppSdkRegisterEtcBinding.uploadRootLayout.getRootView().setVisibility(View.GONE);
        activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.getRootView().setVisibility(View.VISIBLE);
        activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.certificateTypeText.setText(appSdkIdentityTypesEntity.getTypeName());
        activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.licenseFrame.setOnClickListener(this);
        // Nulling the licence result keeps the button disabled until a new licence is recognised.
        appSdkBusinessLicense = null;
        activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.nameInput.setText("");//证件名称
        activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.idNumberInput.setText("");//证件号码
        activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.addressInput.setText("");//经营住所
        activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.licenseHintText.setText(StringCrypt.decrypt(""));
        activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.licenseHintText.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
        activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.licenseImage.setImageResource(R.mipmap.svw_icon_business_license_front);
        activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.licenseCover.setBackground(null);
        activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.nameErrorText.setText("");
        activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.nameInput.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        refreshSubmitButtonState();
    }

    /**
     * Resets everything tied to a personal document: both OCR results, the three text fields, the
     * captions, overlays and error borders. It then shows the personal layout and hides the
     * licence one. The setText calls also fire the watchers, so the button state updates as fields
     * empty.
     */
    private void showIdCardLayout(String front, String back) {
        appSdkOCRIDCardFront = null;
        appSdkOCRIDCardBack = null;

        activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNumber.setText("");
        activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardName.setText("");
        activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardAddress.setText("");

        activityAppSdkRegisterEtcBinding.uploadRootLayout.tvIdCardCameraFrontSubtitle.setText(front);
        activityAppSdkRegisterEtcBinding.uploadRootLayout.tvIdCardCameraBackSubtitle.setText(back);

        activityAppSdkRegisterEtcBinding.uploadRootLayout.getRootView().setVisibility(View.VISIBLE);
        activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.getRootView().setVisibility(View.GONE);
        activityAppSdkRegisterEtcBinding.uploadRootLayout.tvIdCardCameraFront.setText(StringCrypt.decrypt(""));
        activityAppSdkRegisterEtcBinding.uploadRootLayout.tvIdCardCameraFront.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
        activityAppSdkRegisterEtcBinding.uploadRootLayout.llOcrIdCardFront.setBackground(null);
        activityAppSdkRegisterEtcBinding.uploadRootLayout.tvIdCardCameraBack.setText(StringCrypt.decrypt(""));
        activityAppSdkRegisterEtcBinding.uploadRootLayout.tvIdCardCameraBack.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
        activityAppSdkRegisterEtcBinding.uploadRootLayout.llOcrIdCardBack.setBackground(null);
        activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNameErrorText.setText("");
        activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardName.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNumberErrorText.setText("");
        activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
    }

    /**
     * Sets the content types and placeholder images used for non-card documents, then runs the
     * common reset and refreshes the button.
     */
    private void showOtherIdLayout(String front, String back) {
        idOcrContentTypeFront = StringCrypt.decrypt("");
        idOcrContentTypeBack = StringCrypt.decrypt("");
        activityAppSdkRegisterEtcBinding.uploadRootLayout.imgIdCardFront.setImageResource(R.mipmap.svw_icon_id_card_other_front);
        activityAppSdkRegisterEtcBinding.uploadRootLayout.imgIdCardBack.setImageResource(R.mipmap.svw_icon_id_card_other_back);
        showIdCardLayout(front, back);
        refreshSubmitButtonState();
    }

    /**
     * Handles front (999) and back (888) captures; a cancelled capture changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // inSampleSize 2 decodes at half width and half height, so a 4000×3000 photo becomes
            // 2000×1500, a quarter of the pixels, for the preview only.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            // The preview comes from the path CameraActivity returns; the upload below sends the
            // file chosen in openCamera.
            Bitmap bitmap = BitmapFactory.decodeFile(data.getStringExtra(StringCrypt.decrypt("")), options);
            switch (requestCode) {
                case 888:
                    activityAppSdkRegisterEtcBinding.uploadRootLayout.tvIdCardCameraBack.setText(StringCrypt.decrypt(""));
                    activityAppSdkRegisterEtcBinding.uploadRootLayout.tvIdCardCameraBack.setTextColor(Color.WHITE);
                    activityAppSdkRegisterEtcBinding.uploadRootLayout.imgIdCardBack.setImageBitmap(bitmap);
                    // side must be set before uploadOcrImage, because onMessage case 0 reads it to
                    // choose how to parse the reply.
                    side = StringCrypt.decrypt("");
                    try {
                        uploadOcrImage(file, side);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // The overlay colour is applied as soon as the upload is sent, before any
                    // reply arrives.
                    activityAppSdkRegisterEtcBinding.uploadRootLayout.llOcrIdCardBack.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                    break;
                case 999:
                    activityAppSdkRegisterEtcBinding.uploadRootLayout.tvIdCardCameraFront.setText(StringCrypt.decrypt(""));
                    activityAppSdkRegisterEtcBinding.uploadRootLayout.tvIdCardCameraFront.setTextColor(Color.WHITE);
                    activityAppSdkRegisterEtcBinding.uploadRootLayout.imgIdCardFront.setImageBitmap(bitmap);
                    side = StringCrypt.decrypt("");
                    try {
                        uploadOcrImage(file, side);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    activityAppSdkRegisterEtcBinding.uploadRootLayout.llOcrIdCardFront.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                    break;
            }
            // Runs after any successful capture; the OCR result itself triggers another refresh
            // when it arrives.
            refreshSubmitButtonState();
        }
    }

    /**
     * Business-licence capture through the Activity Result API. Registering as a field initializer
     * happens before the activity starts, which this API requires. On success it shows the
     * full-size image, uploads it with a fixed side value, and shades the overlay.
     */
    private final ActivityResultLauncher<Intent> frontLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.licenseHintText.setText(StringCrypt.decrypt(""));
                    activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.licenseHintText.setTextColor(Color.WHITE);
                    activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.licenseImage.setImageBitmap(ImageUtils.getBitmap(file));
                    try {
                        uploadOcrImage(file, StringCrypt.decrypt(""));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.licenseCover.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                }
            });


    /**
     * Refuses to open the camera until a type with a non-empty code is selected, because the
     * upload and the later parsing depend on it. If the host app set a permission handler on
     * SdkApplication, it decides and the camera opens only when granted. Otherwise PermissionUtils
     * asks.
     */
    public void openCameraWithPermission(int requestCode) {
        if (appSdkIdentityTypesEntity == null || TextUtils.isEmpty(appSdkIdentityTypesEntity.getTypeCode())) {
            MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
            return;
        }
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(
                    new String[]{StringCrypt.decrypt("")},
                    getString(R.string.permission_camera_rationale_message),
                    AppSdkRegisterEtcActivity.this,
                    granted -> {
                        if (granted) {
                            openCamera(requestCode);
                        }
                    }
            );
        } else {
            // Fallback when no host permission handler is registered.
            requestCameraPermission(requestCode);
        }
    }

    /**
     * Each code sets a new target file and its content-type extra. Code -1 returns through
     * frontLauncher; 888 and 999 go through startActivityForResult with the same code so
     * onActivityResult can tell them apart. Any other code does nothing.
     */
    private void openCamera(int requestCode) {
        Intent intent = new Intent(AppSdkRegisterEtcActivity.this, CameraActivity.class);
        switch (requestCode) {
            // The licence capture uses a fixed content type, since the licence has one side.
            case -1:
                file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
                intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
                frontLauncher.launch(intent);
                break;
            case 888:
                file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
                intent.putExtra(StringCrypt.decrypt(""), idOcrContentTypeBack);
                intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
                startActivityForResult(intent, requestCode);
                break;
            case 999:
                file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
                intent.putExtra(StringCrypt.decrypt(""), idOcrContentTypeFront);
                intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
                startActivityForResult(intent, requestCode);
                break;
            // Unknown codes launch nothing and leave file unchanged.
            default:
                break;
        }
    }

    /**
     * Opens the camera once permission is granted. A permanent denial shows a dialog pointing to
     * settings, while an ordinary denial does nothing. A rationale dialog is shown when the
     * library asks for one.
     */
    private void requestCameraPermission(int requestCode) {
        PermissionUtils.permission(StringCrypt.decrypt(""))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        openCamera(requestCode);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever,
                                         List<String> permissionsDenied) {
                        // Only permanently denied permissions lead to the settings dialog; a plain
                        // denial can be asked again on the next tap.
                        if (permissionsDeniedForever.size() != 0) {
                            AppSdkPermissionDialogUtils.showPermissionSettingsDialog(
                                    R.string.permission_camera_denied_forever_message);
                        }
                    }
                })
                .rationale((activity, shouldRequest) ->
                        AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest,
                                R.string.permission_camera_rationale_message))
                .request();
    }

    /*响应按发出它的请求类型处理：另一个请求在它返回前改写了 requestCode 也不会错*/
    private StringCallback replyTo(int code) {
        // Writes the captured code back into requestCode on both success and error before
        // delegating. For example, an SMS request (2) is sent and then a photo upload sets
        // requestCode to 0; when the SMS reply arrives, requestCode becomes 2 again and case 2
        // runs. The field keeps that value afterwards.
        return new StringCallback() {
            @Override
            public void onMessage(String message) {
                requestCode = code;
                AppSdkRegisterEtcActivity.this.onMessage(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                AppSdkRegisterEtcActivity.this.onError(errorCode, message);
            }
        };
    }

    /**
     * A vehicle submit (code 6) failing with source 6000 makes the message non-cancelable and
     * gives MessageHelper this activity's handler, whose messages run handleMessage. Any other
     * failure only shows the text.
     */
    @Override
    public void onRequestFailed(int netSource, String errorDesc) {
        if (requestCode == 6 && netSource == 6000) {
            // Recreated because handleMessage sets the field to null after its first use.
            if (handler == null) {
                handler = new Handler(this);
            }
            MessageHelper.getInstance().setHandler(handler).setCancelable(false).showMessage(errorDesc, this);
        } else {
            MessageHelper.getInstance().showMessage(errorDesc, this);
        }
    }

    /**
     * Removes queued messages with what 0, drops the handler, and restores MessageHelper's
     * cancelable default with no handler. It then opens the truck screen with the collected data,
     * without the back-mode and bank extras that goToTruckInfo adds. Returning false leaves the
     * message unconsumed.
     */
    @Override
    public boolean handleMessage(Message msg) {
        handler.removeMessages(0);
        handler = null;
        MessageHelper.getInstance().setCancelable(true);
        MessageHelper.getInstance().setHandler(null);
        //获取最新车主数据成功，开始下一步
        startActivity(
                new Intent(this, AppSdkRegisterTruckInfoActivity.class)
                        .putExtra(StringCrypt.decrypt(""), appSdkIdentityTypesEntity)
                        .putExtra(StringCrypt.decrypt(""), appSdkBusinessLicense)
                        .putExtra(StringCrypt.decrypt(""), appSdkOCRIDCardFront)
                        .putExtra(StringCrypt.decrypt(""), appSdkOCRIDCardBack)
                        .putExtra(StringCrypt.decrypt(""), appSdkVehicleOcrEntity)
                        .putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront)
                        .putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack)
        );
        return false;
    }

    /**
     * Branches on requestCode, which replyTo has just set to the code of the request that produced
     * this reply.
     */
    @Override
    public void onMessage(String response) {
        // Assigned only in case 5, by the edition that parses a user profile.
        AppSdkUserInfoFullEntity appSdkUserInfoFullEntity = null;
        switch (requestCode) {
            case 0://OCR识别证件照片
                // Personal types parse an identity-card reply by side. The front fills number,
                // name and address and clears their errors; the back is only stored, because its
                // data is read later at submit.
                if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                        StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                        StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                        StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                    if (side.equals(StringCrypt.decrypt(""))) {//正面
                        appSdkOCRIDCardFront = GsonUtils.fromJson(response, AppSdkOCRIDCardFront.class);
                        activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNumber.setText(appSdkOCRIDCardFront.getWordsResult().getIdNumber());
                        activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardName.setText(appSdkOCRIDCardFront.getWordsResult().getName());
                        activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardAddress.setText(appSdkOCRIDCardFront.getWordsResult().getAddress());
                        activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNameErrorText.setText("");
                        activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardName.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
                        activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNumberErrorText.setText("");
                        activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
                    } else if (side.equals(StringCrypt.decrypt(""))) {//反面
                        // The back result only needs to be non-null for the button rules and to
                        // provide its raw content at submit.
                        appSdkOCRIDCardBack = GsonUtils.fromJson(response, AppSdkOCRIDCardBack.class);
                    }
                } else {
                    // Licence types parse the licence reply and cache the raw response. The three
                    // licence fields are made read-only and ellipsized, then filled with the
                    // recognised name, number and address.
                    appSdkBusinessLicense = GsonUtils.fromJson(response, AppSdkBusinessLicense.class);
                    AppSdkEtcCacheDiskDataUtils.getInstance().saveUserName(response);
                    activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.nameInput.setEllipsize(TextUtils.TruncateAt.END);
                    activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.nameInput.setKeyListener(null);
                    activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.idNumberInput.setEllipsize(TextUtils.TruncateAt.END);
                    activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.idNumberInput.setKeyListener(null);
                    activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.addressInput.setEllipsize(TextUtils.TruncateAt.END);
                    activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.addressInput.setKeyListener(null);
                    activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.nameInput.setText(appSdkBusinessLicense.getWordsResult().getLicenseName());
                    activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.idNumberInput.setText(appSdkBusinessLicense.getWordsResult().getLicenseNumber());
                    activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.addressInput.setText(appSdkBusinessLicense.getWordsResult().getBusinessAddress());
                }
                // The captured image is deleted once parsed. A later capture writes a new file
                // through openCamera.
                FileUtils.delete(file);
                refreshSubmitButtonState();
                break;
            case 1://上传注册信息
                // Registration accepted: clears the MessageHelper handler and fetches the profile,
                // which leads on to key exchange or the role screen.
                MessageHelper.getInstance().setHandler(null);
                requestUserProfile();
                break;
            case 2://发送短信验证码
                // Result type 1 means the code was sent: a message is shown and the countdown
                // starts. Type 2 offers to switch to the new phone in the reply, shown masked. Any
                // other value does nothing.
                appSdkIsNewUserEntity = GsonUtils.fromJson(response, UserRegisterResult.class);
                String newPhoneNumber = appSdkIsNewUserEntity.getNewPhone();
                switch (appSdkIsNewUserEntity.getResultType()) {
                    case 1:
                        MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                        if (timeCountDown != null) timeCountDown.start();
                        break;
                    case 2:
                        showSmsConfirmDialog(ClientInfoUtils.maskPhone(newPhoneNumber), newPhoneNumber);
                        break;
                }
                break;
            case 3://联网核查证件类型
                try {
                    // Refills the shared list from the JSON array. Every entry whose name contains
                    // the constant is removed and becomes the selection; if several match, the
                    // last one wins. The selection is then placed first. For example, [A, B, C]
                    // with B matching becomes [B, A, C], and B is selected.
                    appSdkIdentityTypesEntities.clear();
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        AppSdkIdentityTypesEntity appSdkIdentityTypesEntity = GsonUtils.fromJson(jsonArray.getString(i), AppSdkIdentityTypesEntity.class);
                        appSdkIdentityTypesEntities.add(appSdkIdentityTypesEntity);
                    }
                    Iterator<AppSdkIdentityTypesEntity> iterator = appSdkIdentityTypesEntities.iterator();
                    while (iterator.hasNext()) {
                        AppSdkIdentityTypesEntity item = iterator.next();
                        if (item.getTypeName().contains(StringCrypt.decrypt(""))) {
                            appSdkIdentityTypesEntity = item;
                            iterator.remove();
                        }
                    }
                    // If no name matches, the previous selection (at start an empty entity) is
                    // inserted at index 0 instead.
                    appSdkIdentityTypesEntities.add(0, appSdkIdentityTypesEntity);
                    idCardTypeSelectAdapter.setBanksBeans(appSdkIdentityTypesEntities);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4://密钥协商
                // Saves the Base64 private key, licence, licence number and phone to preferences.
                // Base64.DEFAULT breaks lines every 76 characters. The user id is saved only for
                // one edition and is empty otherwise. That edition then opens the role screen with
                // the organisation JSON; others open AppSdkBaseFragmentActivity.
                LicenceInfo licenceInfo = GsonUtils.fromJson(response, LicenceInfo.class);
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.DEFAULT));
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), licenceInfo.getLicence());
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), licenceInfo.getLicenceNo());
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), keyCesrPhone);
                String userId = "";
                if (StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType())) {
                    userId = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getUserId();
                }
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), userId);
                if (StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType())) {
                    startActivity(new Intent(this, AppSdkEnterpriseEditionRoleActivity.class)
                            .putExtra(StringCrypt.decrypt(""), GsonUtils.toJson(mechanismEntity)));
                } else {
                    startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
                }
                break;
            case 5://查询用户信息
                // Resets the current-vehicle index to the first vehicle before caching the new
                // profile. One edition caches and parses a user profile; the other caches and
                // parses an organisation record.
                EtcSdkSettings.currentVehicleIndex = 0;
                if (StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType())) {
                    AppSdkEtcCacheDiskDataUtils.getInstance().saveToken(response);
                    appSdkUserInfoFullEntity = GsonUtils.fromJson(response, AppSdkUserInfoFullEntity.class);
                } else {
                    AppSdkEtcCacheDiskDataUtils.getInstance().saveVehicleCode(response);
                    mechanismEntity = GsonUtils.fromJson(response, AppSdkMechanismEntity.class);
                }
                // Vehicle flow: stores the first vehicle's id and plate, so that list must hold at
                // least one entry or get(0) throws, then opens bank selection. Registration flow:
                // one edition starts key exchange with the user's id and phone, the other goes to
                // the role screen.
                if (!isSameName) {
                    //保存默认车牌车辆id
                    SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType()) ? appSdkUserInfoFullEntity.getVehicles().get(0).getVehicleId() : mechanismEntity.getUserVehicleMuVos().get(0).getVehicleId());
                    SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType()) ? appSdkUserInfoFullEntity.getVehicles().get(0).getPlateNumber() : mechanismEntity.getUserVehicleMuVos().get(0).getPlateNumber());//车牌号
                    //跳转至下一步，选择签约银行
                    startActivity(new Intent(this, AppSdkRegisterSelectBankActivity.class));
                } else {
                    if (StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType())) {
                        keyCesrPhone = appSdkUserInfoFullEntity.getPhone();
                        requestKeyExchange(appSdkUserInfoFullEntity.getUserId());
                    } else {
                        startActivity(new Intent(this, AppSdkEnterpriseEditionRoleActivity.class)
                                .putExtra(StringCrypt.decrypt(""), GsonUtils.toJson(mechanismEntity)));
                    }
                }
                break;
            case 6:
                // A vehicle submit success refreshes the profile, and case 5 then stores the
                // default vehicle. Code -1 (SMS resend) has no case, so its reply is ignored.
                requestUserProfile();
                break;
        }
    }

    /**
     * Code 6. Builds a flat JSON body from both sides of the driving-licence OCR and the vehicle
     * entity passed in by the caller, plus fixed values. JSONObject.put declares JSONException,
     * which verifyOcrAndSubmitVehicle catches.
     */
    private void submitVehicleInfo() throws JSONException {
        requestCode = 6;
        String msgId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        JSONObject partParams = new JSONObject();
        partParams.put(StringCrypt.decrypt(""), appSdkVehicleOcrEntity.getElectronicLicensePath());
        partParams.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getData().getFrontResult().getPlateNumber());
        partParams.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBackResult().getPlateNumber());
        partParams.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getData().getFrontResult().getOwner());//所有人
        partParams.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getData().getFrontResult().getUseCharacter());
        partParams.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getData().getFrontResult().getLicenseNumber());
        partParams.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getOcrContent());//行驶证正面ocr
        partParams.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getOcrContent());//行驶证反面ocr
        partParams.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        partParams.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        partParams.put(StringCrypt.decrypt(""), appSdkVehicleOcrEntity.getLicensePhoto());

        partParams.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getData().getFrontResult().getBrandModel());
        partParams.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getData().getFrontResult().getAddress());
        partParams.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getData().getFrontResult().getVin());
        partParams.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getData().getFrontResult().getIssueDate());
        partParams.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getData().getFrontResult().getRegisterDate());
        partParams.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getData().getFrontResult().getEngineNumber());
        partParams.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBackResult().getPlateNumber());
        partParams.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBackResult().getOutlineSize());
        partParams.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBackResult().getPassengerCapacity());
        partParams.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBackResult().getInspectionRecord());
        partParams.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBackResult().getTotalMass());
        partParams.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBackResult().getTractionMass());
        partParams.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBackResult().getApprovedLoad());
        partParams.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBackResult().getFileNumber());
        partParams.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        partParams.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getData().getFrontResult().getVehicleType());
        partParams.put(StringCrypt.decrypt(""), "");
        partParams.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBackResult().getCurbMass());
        partParams.put(StringCrypt.decrypt(""), appSdkVehicleOcrEntity.getFrontImagePath());
        partParams.put(StringCrypt.decrypt(""), appSdkVehicleOcrEntity.getBackImagePath());
        partParams.put(StringCrypt.decrypt(""), appSdkVehicleOcrEntity.getLicenseStatus());
        partParams.put(StringCrypt.decrypt(""), EtcSdkSettings.getAppChannel());
        // Company id and vehicle code are added only for one edition; the bound phone below is
        // likewise sent only for one edition, otherwise empty.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType())) {
            partParams.put(StringCrypt.decrypt(""), EtcSdkSettings.getCompanyId());
            partParams.put(StringCrypt.decrypt(""), appSdkVehicleOcrEntity.getVehicleCode());
        }
        partParams.put(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType()) ? AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getBoundPhone() : "");
        // The owner's identity goes nested as its own object, built by buildOcrParams.
        partParams.put(StringCrypt.decrypt(""), buildOcrParams());

        String url;

        // Base URL chosen by edition, the same way as in requestUserProfile.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType())) {
            url = EtcConstants.currentKey + StringCrypt.decrypt("");
        } else {
            url = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        }

        // On failure, onRequestFailed may route through the handler to handleMessage; on success,
        // onMessage case 6 requests the profile.
        ApiRequest apiRequest = new ApiRequest(partParams, url, this, msgId, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    /**
     * Builds the owner object. isPersonal takes name, number, address and front content from the
     * ID-card OCR; otherwise they come from the licence OCR, which must then be non-null. Back
     * content follows the same three-way rule as submitRegistration, and the plate comes from the
     * driving-licence back.
     */
    private JSONObject buildOcrParams() {
        boolean isPersonal = StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode());

        Map<String, Object> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), isPersonal ? appSdkOCRIDCardFront.getWordsResult().getName() : appSdkBusinessLicense.getWordsResult().getLicenseName());//证件名称
        params.put(StringCrypt.decrypt(""), isPersonal ? appSdkOCRIDCardFront.getWordsResult().getIdNumber() : appSdkBusinessLicense.getWordsResult().getLicenseNumber());//证件号码
        params.put(StringCrypt.decrypt(""), appSdkIdentityTypesEntity.getTypeCode());
        params.put(StringCrypt.decrypt(""), isPersonal ? appSdkOCRIDCardFront.getWordsResult().getAddress() : appSdkBusinessLicense.getWordsResult().getBusinessAddress());//住址
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), isPersonal ? appSdkOCRIDCardFront.getOcrContent() : appSdkBusinessLicense.getOcrContent());//正面OCR内容
        // Three types send back-side text, the single-sided type repeats its front text, and the
        // rest send an empty string.
        if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
            params.put(StringCrypt.decrypt(""), appSdkOCRIDCardBack.getOcrContent());//身份证背面OCR内容
        } else if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
            params.put(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getOcrContent());//身份证正面OCR内容
        } else {
            params.put(StringCrypt.decrypt(""), "");
        }
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBackResult().getPlateNumber());
        return new JSONObject(params);
    }

    /**
     * The parameter phoneNumberAll shadows the field; the message shows only the masked form. No
     * stops the countdown and runs its finish step so the button resets. Yes adopts the new
     * number, shows it unmasked in the phone field, and resends the code.
     */
    private void showSmsConfirmDialog(String phoneNumberHide, String phoneNumberAll) {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setTitleText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setTitleVisible(false);
        appSdkEtcCustomAlertDialogCopy.setCanceledOnTouchOutside(false);
        appSdkEtcCustomAlertDialogCopy.setMessageText(StringCrypt.decrypt("") + phoneNumberHide + StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setNoButton(StringCrypt.decrypt(""), () -> {
            appSdkEtcCustomAlertDialogCopy.dismiss();
            timeCountDown.cancel();//倒计时停止
            timeCountDown.onFinish();
        });
        appSdkEtcCustomAlertDialogCopy.setYesButton(StringCrypt.decrypt(""), () -> {
            // The field must be updated before resendSmsCode, which sends it as the new phone.
            this.phoneNumberAll = phoneNumberAll;
            activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserPhone.setText(phoneNumberAll);
            resendSmsCode();
            appSdkEtcCustomAlertDialogCopy.dismiss();
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    /**
     * Restarts the countdown at once and sends the old and new phones with fixed values. Code -1
     * has no case in onMessage, so success changes nothing further, and no loading dialog is
     * shown.
     */
    private void resendSmsCode() {
        timeCountDown.start();
        requestCode = -1;
        String msgId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), appSdkIsNewUserEntity.getOldPhone());//旧手机号
        params.put(StringCrypt.decrypt(""), phoneNumberAll);
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        JSONObject jsonObject = new JSONObject(params);
        ApiRequest apiRequest = new ApiRequest(jsonObject, EtcConstants.currentKey + StringCrypt.decrypt(""), this, msgId, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.setShowDialog(false);
        apiRequest.executeJson();
    }

    /**
     * Watcher that reformats the phone field. onTextChanged stores the edit positions in fields,
     * and afterTextChanged passes them with the watcher itself to CardNumberFormatter, then
     * refreshes the button.
     */
    private final TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            AppSdkRegisterEtcActivity.this.start = start;
            AppSdkRegisterEtcActivity.this.count = count;
            AppSdkRegisterEtcActivity.this.before = before;

        }

        @Override
        public void afterTextChanged(Editable s) {
            CardNumberFormatter.getInstance().formatEditText(s,
                    AppSdkRegisterEtcActivity.this.start,
                    AppSdkRegisterEtcActivity.this.before,
                    AppSdkRegisterEtcActivity.this.count, 0,
                    activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserPhone, this);
            refreshSubmitButtonState();
        }
    };

    /**
     * Adapter bind callback, not used here.
     */
    @Override
    public void onItemBind(Object s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * All four card fields share this watcher, so any edit re-runs the button rules.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        refreshSubmitButtonState();
    }

    /**
     * Applies digit formatting to both the name and address fields after any watched change,
     * passing this watcher.
     */
    @Override
    public void afterTextChanged(Editable s) {
        AppSdkUiUtils.applyDigitFormat(activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardName, this);
        AppSdkUiUtils.applyDigitFormat(activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardAddress, this);
    }

    /**
     * Enables the next button from field emptiness and OCR presence. The rules depend on the flow,
     * the edition and the type code, and the ID-number and code fonts switch between hint and
     * input typefaces. For example, in the vehicle flow the single-sided type needs only a number,
     * a name and a recognised front.
     */
    private void refreshSubmitButtonState() {
        String verificationCode = activityAppSdkRegisterEtcBinding.uploadRootLayout.etInputVerificationCode.getText().toString().trim();
        String idCardNumber = activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNumber.getText().toString().trim();
        String name = activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardName.getText().toString().trim();
        String address = activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardAddress.getText().toString().trim();
        String businessLicenseName = activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.nameInput.getText().toString().trim();
        String businessLicenseNo = activityAppSdkRegisterEtcBinding.uploadRootManagerLayout.idNumberInput.getText().toString().trim();

        // In the registration flow the edition decides whether a non-empty verification code is
        // also required. The address is required for the first type and for the fallback.
        if (isSameName) {
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType())) {
                if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                    activityAppSdkRegisterEtcBinding.nextButton.setEnabled(
                            !TextUtils.isEmpty(idCardNumber)
                                    && !TextUtils.isEmpty(name)
                                    && !TextUtils.isEmpty(address)
                                    && appSdkOCRIDCardFront != null
                                    && appSdkOCRIDCardBack != null);
                } else if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                    activityAppSdkRegisterEtcBinding.nextButton.setEnabled(
                            !TextUtils.isEmpty(idCardNumber)
                                    && !TextUtils.isEmpty(name)
                                    && appSdkOCRIDCardFront != null);
                } else if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                        StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                    activityAppSdkRegisterEtcBinding.nextButton.setEnabled(
                            !TextUtils.isEmpty(idCardNumber)
                                    && !TextUtils.isEmpty(name)
                                    && appSdkOCRIDCardFront != null
                                    && appSdkOCRIDCardBack != null);
                } else {
                    activityAppSdkRegisterEtcBinding.nextButton.setEnabled(
                            !TextUtils.isEmpty(idCardNumber)
                                    && !TextUtils.isEmpty(name)
                                    && !TextUtils.isEmpty(address)
                                    && appSdkOCRIDCardFront != null
                                    && appSdkOCRIDCardBack != null);
                }
            } else {
                // This edition's rules match the branch above, with the code field also required.
                if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                    activityAppSdkRegisterEtcBinding.nextButton.setEnabled(
                            !TextUtils.isEmpty(idCardNumber)
                                    && !TextUtils.isEmpty(name)
                                    && !TextUtils.isEmpty(address)
                                    && !TextUtils.isEmpty(verificationCode)
                                    && appSdkOCRIDCardFront != null
                                    && appSdkOCRIDCardBack != null);
                } else if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                    activityAppSdkRegisterEtcBinding.nextButton.setEnabled(
                            !TextUtils.isEmpty(idCardNumber)
                                    && !TextUtils.isEmpty(name)
                                    && !TextUtils.isEmpty(verificationCode)
                                    && appSdkOCRIDCardFront != null);
                } else if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                        StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                    activityAppSdkRegisterEtcBinding.nextButton.setEnabled(
                            !TextUtils.isEmpty(idCardNumber)
                                    && !TextUtils.isEmpty(name)
                                    && !TextUtils.isEmpty(verificationCode)
                                    && appSdkOCRIDCardFront != null
                                    && appSdkOCRIDCardBack != null);
                } else {
                    activityAppSdkRegisterEtcBinding.nextButton.setEnabled(
                            !TextUtils.isEmpty(idCardNumber)
                                    && !TextUtils.isEmpty(name)
                                    && !TextUtils.isEmpty(address)
                                    && !TextUtils.isEmpty(verificationCode)
                                    && appSdkOCRIDCardFront != null
                                    && appSdkOCRIDCardBack != null);
                }
            }
        } else {
            // Vehicle flow: no code is needed. Unlisted types fall to the licence rule: licence
            // name, number and licence OCR.
            if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                activityAppSdkRegisterEtcBinding.nextButton.setEnabled(
                        !TextUtils.isEmpty(idCardNumber)
                                && !TextUtils.isEmpty(name)
                                && appSdkOCRIDCardFront != null
                                && appSdkOCRIDCardBack != null);
            } else if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                activityAppSdkRegisterEtcBinding.nextButton.setEnabled(
                        !TextUtils.isEmpty(idCardNumber)
                                && !TextUtils.isEmpty(name)
                                && appSdkOCRIDCardFront != null);
            } else if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                    StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                activityAppSdkRegisterEtcBinding.nextButton.setEnabled(!TextUtils.isEmpty(idCardNumber) && !TextUtils.isEmpty(name)
                        && appSdkOCRIDCardFront != null && appSdkOCRIDCardBack != null);
            } else {
                activityAppSdkRegisterEtcBinding.nextButton.setEnabled(!TextUtils.isEmpty(businessLicenseName)
                        && !TextUtils.isEmpty(businessLicenseNo)
                        && appSdkBusinessLicense != null);
            }
        }


        // Sans typeface while empty, so the hint shows in it, and display typeface once digits are
        // present.
        if (TextUtils.isEmpty(idCardNumber)) {
            activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNumber.setTypeface(sansTypeface);
        } else {
            activityAppSdkRegisterEtcBinding.uploadRootLayout.etUserIdCardNumber.setTypeface(displayTypeface);
        }
        if (TextUtils.isEmpty(verificationCode)) {
            activityAppSdkRegisterEtcBinding.uploadRootLayout.etInputVerificationCode.setTypeface(sansTypeface);
        } else {
            activityAppSdkRegisterEtcBinding.uploadRootLayout.etInputVerificationCode.setTypeface(displayTypeface);
        }
    }
}
