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
import com.valtafen.etclibrary.constant.EtcConstants2;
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

    private RegisterEtcBinding activityAppSdkRegisterEtcBinding;

    private boolean isSameName;
    private boolean showDialog;
    private boolean isBackMode;
    private boolean isTruck;
    private Handler handler;

    private String side;
    private String idOcrContentTypeFront = StringCrypt.decrypt("");
    private String idOcrContentTypeBack = StringCrypt.decrypt("");

    private File file;
    private String phoneNumberAll;//完整手机号
    private AppSdkIdentityTypesEntity appSdkIdentityTypesEntity;//身份证件
    private ArrayList<AppSdkIdentityTypesEntity> appSdkIdentityTypesEntities;//联网核查证件类型
    private IdCardTypeAdapter idCardTypeSelectAdapter;//底部弹窗Adapter
    private CardDotSelectMapDialog appSdkBottomSelectDialog;
    private AppSdkOCRIDCardFront appSdkOCRIDCardFront;//正面OCR实体类
    private AppSdkOCRIDCardBack appSdkOCRIDCardBack;//背面OCR实体类
    //营业执照
    private AppSdkBusinessLicense appSdkBusinessLicense;
    //来源于车辆信息录入后续流程
    private CountDownButtonTimer timeCountDown;
    private AppSdkVehicleOcrEntity appSdkVehicleOcrEntity;
    private AppSdkOCRDrivingLicenseFront appSdkOCRDrivingLicenseFront;
    private AppSdkOCRDrivingLicenseBack appSdkOCRDrivingLicenseBack;
    private AppSdkSelectedBankBean appSdkSelectedBankBean;
    private int requestCode;

    private String keyCesrPhone;
    private KeyPair keyPair;
    private UserRegisterResult appSdkIsNewUserEntity;
    private Typeface sansTypeface;
    private Typeface displayTypeface;
    private int start;
    private int count;
    private int before;
    AppSdkMechanismEntity mechanismEntity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkRegisterEtcBinding = RegisterEtcBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterEtcBinding.getRootView());

        isSameName = getIntent().getBooleanExtra(StringCrypt.decrypt(""), true);

        showDialog = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);

        handler = new Handler(this);

        initViews();
        initTitleBar();
        requestIdentityTypes();

        sansTypeface = AppSdkEtcFontsUtils.getInstance().getQihei60sTypeface();
        displayTypeface = AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface();
        if (showDialog) {
            showStartupDialog();
        }
    }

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

    private void initInputStyles() {
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterEtcBinding.layoutIdCard.etIdCardNumber);
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterEtcBinding.layoutIdCard.etName);
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterEtcBinding.layoutIdCard.etAddress);
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterEtcBinding.layoutBusinessLicense.etLicenseName);
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterEtcBinding.layoutBusinessLicense.etLicenseNumber);
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterEtcBinding.layoutBusinessLicense.etBusinessAddress);
    }

    private void initViews() {
        initInputStyles();
        appSdkIdentityTypesEntities = new ArrayList<>();
        appSdkIdentityTypesEntity = new AppSdkIdentityTypesEntity();
        //获取登录缓存中手机号信息
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType())) {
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
        activityAppSdkRegisterEtcBinding.btnNext.setOnClickListener(this);
        //申请人身份证件
        activityAppSdkRegisterEtcBinding.layoutIdCard.frameIdCardFront.setOnClickListener(this);
        activityAppSdkRegisterEtcBinding.layoutIdCard.frameIdCardBack.setOnClickListener(this);
        activityAppSdkRegisterEtcBinding.layoutIdCard.etPhoneNumber.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        activityAppSdkRegisterEtcBinding.layoutIdCard.etPhoneNumber.setText(ClientInfoUtils.maskPhone(phoneNumberAll));
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterEtcBinding.layoutIdCard.etPhoneNumber);
        //获取验证码
        activityAppSdkRegisterEtcBinding.layoutIdCard.btnGetSmsCode.setOnClickListener(this);
        //身份证件类型选择
        activityAppSdkRegisterEtcBinding.tvIdCardType.setOnClickListener(this);
        activityAppSdkRegisterEtcBinding.imgIdCardType.setOnClickListener(this);
        activityAppSdkRegisterEtcBinding.llIdCardType.setOnClickListener(this);
        //验证码输入框
        activityAppSdkRegisterEtcBinding.layoutIdCard.etVerificationCode.addTextChangedListener(this);
        //身份证号输入框
        activityAppSdkRegisterEtcBinding.layoutIdCard.etIdCardNumber.addTextChangedListener(this);
        //姓名输入框
        activityAppSdkRegisterEtcBinding.layoutIdCard.etName.addTextChangedListener(this);
        //住址输入框
        activityAppSdkRegisterEtcBinding.layoutIdCard.etAddress.addTextChangedListener(this);
        //验证码输入框焦点变化
        activityAppSdkRegisterEtcBinding.layoutIdCard.etVerificationCode.setOnFocusChangeListener(this);
        //身份证号输入框焦点变化
        activityAppSdkRegisterEtcBinding.layoutIdCard.etIdCardNumber.setOnFocusChangeListener(this);
        //姓名输入框焦点变化
        activityAppSdkRegisterEtcBinding.layoutIdCard.etName.setOnFocusChangeListener(this);
        //住址输入框焦点变化
        activityAppSdkRegisterEtcBinding.layoutIdCard.etAddress.setOnFocusChangeListener(this);

        timeCountDown = new CountDownButtonTimer(60 * 1000L, 1000L, activityAppSdkRegisterEtcBinding.layoutIdCard.btnGetSmsCode, this);

        AppSdkUiUtils.setHintWithSize(activityAppSdkRegisterEtcBinding.layoutIdCard.etVerificationCode, StringCrypt.decrypt(""), 14);

        if (!isSameName) {
            appSdkVehicleOcrEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
            appSdkOCRDrivingLicenseFront = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
            appSdkOCRDrivingLicenseBack = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
            isBackMode = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);
            appSdkSelectedBankBean = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
            isTruck = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);

            activityAppSdkRegisterEtcBinding.tvHeaderTip.setText(StringCrypt.decrypt(""));
            activityAppSdkRegisterEtcBinding.layoutIdCard.llPhoneNumber.setVisibility(View.GONE);
            activityAppSdkRegisterEtcBinding.layoutIdCard.llVerificationCode.setVisibility(View.GONE);
            activityAppSdkRegisterEtcBinding.layoutIdCard.viewVerificationCodeDivider.setVisibility(View.GONE);

            activityAppSdkRegisterEtcBinding.layoutStep.getRootView().setVisibility(View.VISIBLE);
            activityAppSdkRegisterEtcBinding.layoutStep.vehicleInfoStep.setEnabled(false);
            activityAppSdkRegisterEtcBinding.layoutStep.imgRealCheckStep.setImageResource(R.drawable.icon_etc_real_check_step_selected);
            activityAppSdkRegisterEtcBinding.layoutStep.realCheckStep.setEnabled(true);
        }

        idCardTypeSelectAdapter = new IdCardTypeAdapter(this, appSdkIdentityTypesEntities);
        idCardTypeSelectAdapter.setOnItemClickListener(this);

        //隐藏手机号和验证码输入行
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType())) {
            activityAppSdkRegisterEtcBinding.layoutIdCard.llPhoneNumber.setVisibility(View.GONE);
            activityAppSdkRegisterEtcBinding.layoutIdCard.llVerificationCode.setVisibility(View.GONE);
            activityAppSdkRegisterEtcBinding.layoutIdCard.viewVerificationCodeDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.et_input_verification_code) {
            activityAppSdkRegisterEtcBinding.layoutIdCard.tvVerificationCodeError.setText("");
            activityAppSdkRegisterEtcBinding.layoutIdCard.viewVerificationCodeLine.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
            activityAppSdkRegisterEtcBinding.layoutIdCard.viewVerificationCodeLine.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.etclibrary_et_user_id_card_number) {
            activityAppSdkRegisterEtcBinding.layoutIdCard.tvIdCardNumberError.setText("");
            activityAppSdkRegisterEtcBinding.layoutIdCard.etIdCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (v.getId() == R.id.etclibrary_et_user_id_card_name) {
            activityAppSdkRegisterEtcBinding.layoutIdCard.tvNameError.setText("");
            activityAppSdkRegisterEtcBinding.layoutIdCard.etName.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (v.getId() == R.id.etclibrary_et_user_id_card_address) {
            if (hasFocus) {
                activityAppSdkRegisterEtcBinding.layoutIdCard.etAddress.setEllipsize(null);// 展开
                activityAppSdkRegisterEtcBinding.layoutIdCard.etAddress.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
                activityAppSdkRegisterEtcBinding.layoutIdCard.etAddress.setSelection(activityAppSdkRegisterEtcBinding.layoutIdCard.etAddress.getText().toString().trim().length());
                KeyboardUtils.showSoftInput(this);
            } else {
                activityAppSdkRegisterEtcBinding.layoutIdCard.etAddress.setEllipsize(TextUtils.TruncateAt.END);// 收缩
                activityAppSdkRegisterEtcBinding.layoutIdCard.etAddress.setKeyListener(null);
            }
        }
    }

    private void initTitleBar() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activityAppSdkRegisterEtcBinding.titleBar.getLayoutParams();
        linearParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterEtcBinding.titleBar.setLayoutParams(linearParams);
        if (!isSameName) {
            activityAppSdkRegisterEtcBinding.titleBar.getTitleButton().setText(StringCrypt.decrypt(""));
        } else {
            activityAppSdkRegisterEtcBinding.titleBar.getTitleButton().setText(StringCrypt.decrypt(""));
        }
        activityAppSdkRegisterEtcBinding.titleBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkRegisterEtcBinding.titleBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCountDown != null) {
            timeCountDown.cancel();
            timeCountDown = null;
        }
    }

    @Override
    public void onViewClick(View v) {
        String idCardNumber = activityAppSdkRegisterEtcBinding.layoutIdCard.etIdCardNumber.getText().toString().trim();
        if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.etclibrary_btn_next) {
            //清除输入框焦点
            activityAppSdkRegisterEtcBinding.layoutIdCard.etVerificationCode.clearFocus();
            activityAppSdkRegisterEtcBinding.layoutIdCard.etIdCardNumber.clearFocus();
            activityAppSdkRegisterEtcBinding.layoutIdCard.etName.clearFocus();
            activityAppSdkRegisterEtcBinding.layoutIdCard.etAddress.clearFocus();
            String codeStr = activityAppSdkRegisterEtcBinding.layoutIdCard.etVerificationCode.getText().toString().trim();
            if (isSameName) {
                //校验验证码格式
                if (StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType())) {
                    if (!RegexUtils.isMatch(StringCrypt.decrypt(""), codeStr)) {
                        activityAppSdkRegisterEtcBinding.layoutIdCard.tvVerificationCodeError.setText(StringCrypt.decrypt(""));
                        activityAppSdkRegisterEtcBinding.layoutIdCard.viewVerificationCodeLine.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                        activityAppSdkRegisterEtcBinding.layoutIdCard.viewVerificationCodeLine.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                //尚未获取验证码
                if (StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType()) && appSdkIsNewUserEntity == null) {
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                    return;
                }
            }

            if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                    StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                    StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                    StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                    if (!RegexUtils.isMatch(StringCrypt.decrypt(""), idCardNumber)) {
                        activityAppSdkRegisterEtcBinding.layoutIdCard.tvIdCardNumberError.setText(StringCrypt.decrypt(""));
                        activityAppSdkRegisterEtcBinding.layoutIdCard.etIdCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                        return;
                    }
                }
                //并且未识别证件正面
                if (appSdkOCRIDCardFront == null) {
                    String tipText = StringCrypt.decrypt("");
                    MessageHelper.getInstance().showMessage(tipText, this);
                    return;
                }
                if (!StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                    //或未识别证件反面
                    if (appSdkOCRIDCardBack == null) {
                        MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                        return;
                    }
                }
            }
            if (isBackMode && !isSameName) {
                checkOcrAndGoNext();
            } else {
                showConfirmDialog();
            }
        } else if (v.getId() == R.id.etclibrary_frame_id_card_front) {
            openCameraWithPermission(999);
        } else if (v.getId() == R.id.etclibrary_frame_id_card_back) {
            openCameraWithPermission(888);
        } else if (v.getId() == R.id.btn_get_sms_code) {
            activityAppSdkRegisterEtcBinding.layoutIdCard.etVerificationCode.clearFocus();
            //获取验证码
            if (TextUtils.isEmpty(idCardNumber)) {
                activityAppSdkRegisterEtcBinding.layoutIdCard.tvIdCardNumberError.setText(StringCrypt.decrypt(""));
                activityAppSdkRegisterEtcBinding.layoutIdCard.etIdCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }
            if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                if (!RegexUtils.isMatch(StringCrypt.decrypt(""), idCardNumber)) {
                    activityAppSdkRegisterEtcBinding.layoutIdCard.tvIdCardNumberError.setText(StringCrypt.decrypt(""));
                    activityAppSdkRegisterEtcBinding.layoutIdCard.etIdCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                    return;
                }
            }
            requestSmsCode();
        } else if (v.getId() == R.id.tv_dialog_cancel) {
            appSdkBottomSelectDialog.dismiss();
            activityAppSdkRegisterEtcBinding.imgIdCardType.setImageResource(R.mipmap.svw_spinner_arrow_down);
        } else if (v.getId() == R.id.tv_id_card_type
                || v.getId() == R.id.img_id_card_type
                || v.getId() == R.id.ll_id_card_type) {
            showIdCardTypeDialog();
            activityAppSdkRegisterEtcBinding.imgIdCardType.setImageResource(R.mipmap.svw_spinner_arrow_up);
        } else if (v.getId() == R.id.rv_business_license) {
            openCameraWithPermission(-1);
        }
    }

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

    private void verifyOcrAndSubmitVehicle() {
        try {
            if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                    StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                    StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                    StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                String ocrDrivingOwner = appSdkOCRDrivingLicenseFront.getData().getFrontResult().getOwner();
                if (!appSdkOCRIDCardFront.getWordsResult().getName().equals(ocrDrivingOwner)) {
                    activityAppSdkRegisterEtcBinding.layoutIdCard.tvNameError.setText(StringCrypt.decrypt(""));
                    activityAppSdkRegisterEtcBinding.layoutIdCard.etName.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                    return;
                }
            }
            submitVehicleInfo();
        } catch (JSONException e) {
            LogUtils.e(e);
        }
    }

    private void checkOcrAndGoNext() {
        if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
            String ocrDrivingOwner = appSdkOCRDrivingLicenseFront.getData().getFrontResult().getOwner();
            if (!appSdkOCRIDCardFront.getWordsResult().getName().equals(ocrDrivingOwner)) {
                activityAppSdkRegisterEtcBinding.layoutIdCard.tvNameError.setText(StringCrypt.decrypt(""));
                activityAppSdkRegisterEtcBinding.layoutIdCard.etName.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }
        }
        if (isTruck) {
            goToTruckInfo();
        } else {
            goToReceivingInfo();
        }
    }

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
        requestCode = 3;
        String msgId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        Map<String, Object> params = new HashMap<>();
        if (!isSameName) {
            params.put(StringCrypt.decrypt(""), false);
        }
        JSONObject jsonObject = new JSONObject(params);
        ApiRequest apiRequest = new ApiRequest(jsonObject, EtcConstants2.currentKey + StringCrypt.decrypt(""), this, msgId, timestamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    /**
     * 申请人获取验证码
     */
    private void requestSmsCode() {
        requestCode = 2;
        String msgId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        Map<String, Object> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        params.put(StringCrypt.decrypt(""), activityAppSdkRegisterEtcBinding.layoutIdCard.etName.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkRegisterEtcBinding.layoutIdCard.etIdCardNumber.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), appSdkIdentityTypesEntity.getTypeCode());
        params.put(StringCrypt.decrypt(""), phoneNumberAll);
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        JSONObject jsonObject = new JSONObject(params);
        ApiRequest apiRequest = new ApiRequest(jsonObject, EtcConstants2.currentKey + StringCrypt.decrypt(""), this, msgId, timestamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    /**
     * 上传证件照片进行OCR识别
     *
     * @param file          证件照片
     * @param ocrContent    识别面类型
     */
    private void uploadOcrImage(File file, String ocrContent) throws FileNotFoundException {
        requestCode = 0;
        String msgId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        RequestParams requestParams = new RequestParams();
        //请求图片
        requestParams.put(StringCrypt.decrypt(""), file);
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
            url = EtcConstants2.currentKey + StringCrypt.decrypt("");
        } else {
            requestParams.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            requestParams.put(StringCrypt.decrypt(""), "");
            requestParams.put(StringCrypt.decrypt(""), appSdkIdentityTypesEntity.getTypeCode());
            url = EtcConstants2.fallbackKey + StringCrypt.decrypt("");
        }

        ApiRequest apiRequest = new ApiRequest(requestParams, url, this, msgId, timestamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeForm();
    }

    /**
     * 上传注册信息
     */
    private void submitRegistration() {
        requestCode = 1;
        String msgId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        Map<String, Object> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), appSdkIdentityTypesEntity.getTypeCode());
        params.put(StringCrypt.decrypt(""), activityAppSdkRegisterEtcBinding.layoutIdCard.etIdCardNumber.getText().toString().trim());//身份证号
        params.put(StringCrypt.decrypt(""), activityAppSdkRegisterEtcBinding.layoutIdCard.etName.getText().toString().trim());//申请人姓名
        params.put(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getWordsResult().getValidStartDate());
        params.put(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getWordsResult().getValidEndDate());
        params.put(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getWordsResult().getDomicile());
        params.put(StringCrypt.decrypt(""), activityAppSdkRegisterEtcBinding.layoutIdCard.etAddress.getText().toString().trim());//详细地址
        params.put(StringCrypt.decrypt(""), phoneNumberAll);//手机号
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        params.put(StringCrypt.decrypt(""), activityAppSdkRegisterEtcBinding.layoutIdCard.etVerificationCode.getText().toString().trim());//验证码 如果没有输入则为空串
        params.put(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getOcrContent());//身份证正面文字信息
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
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType()) || appSdkIsNewUserEntity.isNewUser());
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType()) ? "" : appSdkIsNewUserEntity.getOldPhone());
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getEditionType());
        JSONObject jsonObject = new JSONObject(params);
        ApiRequest apiRequest = new ApiRequest(jsonObject, EtcConstants2.currentKey + StringCrypt.decrypt(""), this, msgId, timestamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    /**
     * 密钥协商
     */
    private void requestKeyExchange(String userId) {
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
        ApiRequest apiRequest = new ApiRequest(jsonObject, EtcConstants2.currentKey + StringCrypt.decrypt(""), this, msgId, timestamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.setShowDialog(false);
        apiRequest.executeJson();
    }

    /**
     * 查询用户信息
     */
    private void requestUserProfile() {
        requestCode = 5;
        String msgId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> params = new HashMap<>();
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType())) {
            params.put(StringCrypt.decrypt(""), EtcSdkSettings.getCompanyId());
        }
        String url;
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType())) {
            url = EtcConstants2.currentKey + StringCrypt.decrypt("");
        } else {
            url = EtcConstants2.fallbackKey + StringCrypt.decrypt("");
        }
        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), url, this, msgId, timestamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    private void showIdCardTypeDialog() {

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
        appSdkIdentityTypesEntity = (AppSdkIdentityTypesEntity) idCardTypeSelectAdapter.getData().get(position);
        activityAppSdkRegisterEtcBinding.tvIdCardType.setText(appSdkIdentityTypesEntity.getTypeName());
        appSdkBottomSelectDialog.dismiss();
        activityAppSdkRegisterEtcBinding.imgIdCardType.setImageResource(R.mipmap.svw_spinner_arrow_down);
        String typeCode = appSdkIdentityTypesEntity.getTypeCode();
        if (typeCode.equals(StringCrypt.decrypt(""))) {
            activityAppSdkRegisterEtcBinding.layoutIdCard.frameIdCardBack.setVisibility(View.VISIBLE);
            idOcrContentTypeFront = StringCrypt.decrypt("");
            idOcrContentTypeBack = StringCrypt.decrypt("");
            activityAppSdkRegisterEtcBinding.layoutIdCard.imgIdCardFront.setImageResource(R.mipmap.svw_icon_register_id_card_reverse_side);
            activityAppSdkRegisterEtcBinding.layoutIdCard.imgIdCardBack.setImageResource(R.mipmap.svw_icon_register_id_card_positive);
            showIdCardLayout(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            refreshSubmitButtonState();
        } else if (typeCode.equals(StringCrypt.decrypt(""))) {
            activityAppSdkRegisterEtcBinding.layoutIdCard.frameIdCardBack.setVisibility(View.GONE);
            showOtherIdLayout(StringCrypt.decrypt(""), "");
        } else if (typeCode.equals(StringCrypt.decrypt(""))
                || typeCode.equals(StringCrypt.decrypt(""))) {
            activityAppSdkRegisterEtcBinding.layoutIdCard.frameIdCardBack.setVisibility(View.VISIBLE);
            showOtherIdLayout(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        } else {
            showBusinessLicenseLayout();
        }
    }

    private void showBusinessLicenseLayout() {
        activityAppSdkRegisterEtcBinding.layoutIdCard.getRootView().setVisibility(View.GONE);
        activityAppSdkRegisterEtcBinding.layoutBusinessLicense.getRootView().setVisibility(View.VISIBLE);
        activityAppSdkRegisterEtcBinding.layoutBusinessLicense.tvLicenseType.setText(appSdkIdentityTypesEntity.getTypeName());
        activityAppSdkRegisterEtcBinding.layoutBusinessLicense.rvBusinessLicense.setOnClickListener(this);
        appSdkBusinessLicense = null;
        activityAppSdkRegisterEtcBinding.layoutBusinessLicense.etLicenseName.setText("");//证件名称
        activityAppSdkRegisterEtcBinding.layoutBusinessLicense.etLicenseNumber.setText("");//证件号码
        activityAppSdkRegisterEtcBinding.layoutBusinessLicense.etBusinessAddress.setText("");//经营住所
        activityAppSdkRegisterEtcBinding.layoutBusinessLicense.tvBusinessLicenseHint.setText(StringCrypt.decrypt(""));
        activityAppSdkRegisterEtcBinding.layoutBusinessLicense.tvBusinessLicenseHint.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
        activityAppSdkRegisterEtcBinding.layoutBusinessLicense.imgBusinessLicense.setImageResource(R.mipmap.svw_icon_business_license_front);
        activityAppSdkRegisterEtcBinding.layoutBusinessLicense.viewBusinessLicenseMask.setBackground(null);
        activityAppSdkRegisterEtcBinding.layoutBusinessLicense.tvLicenseNameError.setText("");
        activityAppSdkRegisterEtcBinding.layoutBusinessLicense.etLicenseName.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        refreshSubmitButtonState();
    }

    private void showIdCardLayout(String front, String back) {
        appSdkOCRIDCardFront = null;
        appSdkOCRIDCardBack = null;

        activityAppSdkRegisterEtcBinding.layoutIdCard.etIdCardNumber.setText("");
        activityAppSdkRegisterEtcBinding.layoutIdCard.etName.setText("");
        activityAppSdkRegisterEtcBinding.layoutIdCard.etAddress.setText("");

        activityAppSdkRegisterEtcBinding.layoutIdCard.tvIdCardFrontTitle.setText(front);
        activityAppSdkRegisterEtcBinding.layoutIdCard.tvIdCardBackTitle.setText(back);

        activityAppSdkRegisterEtcBinding.layoutIdCard.getRootView().setVisibility(View.VISIBLE);
        activityAppSdkRegisterEtcBinding.layoutBusinessLicense.getRootView().setVisibility(View.GONE);
        activityAppSdkRegisterEtcBinding.layoutIdCard.tvIdCardFrontHint.setText(StringCrypt.decrypt(""));
        activityAppSdkRegisterEtcBinding.layoutIdCard.tvIdCardFrontHint.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
        activityAppSdkRegisterEtcBinding.layoutIdCard.viewIdCardFrontMask.setBackground(null);
        activityAppSdkRegisterEtcBinding.layoutIdCard.tvIdCardBackHint.setText(StringCrypt.decrypt(""));
        activityAppSdkRegisterEtcBinding.layoutIdCard.tvIdCardBackHint.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
        activityAppSdkRegisterEtcBinding.layoutIdCard.viewIdCardBackMask.setBackground(null);
        activityAppSdkRegisterEtcBinding.layoutIdCard.tvNameError.setText("");
        activityAppSdkRegisterEtcBinding.layoutIdCard.etName.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        activityAppSdkRegisterEtcBinding.layoutIdCard.tvIdCardNumberError.setText("");
        activityAppSdkRegisterEtcBinding.layoutIdCard.etIdCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
    }

    private void showOtherIdLayout(String front, String back) {
        idOcrContentTypeFront = StringCrypt.decrypt("");
        idOcrContentTypeBack = StringCrypt.decrypt("");
        activityAppSdkRegisterEtcBinding.layoutIdCard.imgIdCardFront.setImageResource(R.mipmap.svw_icon_id_card_other_front);
        activityAppSdkRegisterEtcBinding.layoutIdCard.imgIdCardBack.setImageResource(R.mipmap.svw_icon_id_card_other_back);
        showIdCardLayout(front, back);
        refreshSubmitButtonState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeFile(data.getStringExtra(StringCrypt.decrypt("")), options);
            switch (requestCode) {
                case 888:
                    activityAppSdkRegisterEtcBinding.layoutIdCard.tvIdCardBackHint.setText(StringCrypt.decrypt(""));
                    activityAppSdkRegisterEtcBinding.layoutIdCard.tvIdCardBackHint.setTextColor(Color.WHITE);
                    activityAppSdkRegisterEtcBinding.layoutIdCard.imgIdCardBack.setImageBitmap(bitmap);
                    side = StringCrypt.decrypt("");
                    try {
                        uploadOcrImage(file, side);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    activityAppSdkRegisterEtcBinding.layoutIdCard.viewIdCardBackMask.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                    break;
                case 999:
                    activityAppSdkRegisterEtcBinding.layoutIdCard.tvIdCardFrontHint.setText(StringCrypt.decrypt(""));
                    activityAppSdkRegisterEtcBinding.layoutIdCard.tvIdCardFrontHint.setTextColor(Color.WHITE);
                    activityAppSdkRegisterEtcBinding.layoutIdCard.imgIdCardFront.setImageBitmap(bitmap);
                    side = StringCrypt.decrypt("");
                    try {
                        uploadOcrImage(file, side);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    activityAppSdkRegisterEtcBinding.layoutIdCard.viewIdCardFrontMask.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                    break;
            }
            refreshSubmitButtonState();
        }
    }

    private final ActivityResultLauncher<Intent> frontLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    activityAppSdkRegisterEtcBinding.layoutBusinessLicense.tvBusinessLicenseHint.setText(StringCrypt.decrypt(""));
                    activityAppSdkRegisterEtcBinding.layoutBusinessLicense.tvBusinessLicenseHint.setTextColor(Color.WHITE);
                    activityAppSdkRegisterEtcBinding.layoutBusinessLicense.imgBusinessLicense.setImageBitmap(ImageUtils.getBitmap(file));
                    try {
                        uploadOcrImage(file, StringCrypt.decrypt(""));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    activityAppSdkRegisterEtcBinding.layoutBusinessLicense.viewBusinessLicenseMask.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                }
            });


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
            requestCameraPermission(requestCode);
        }
    }

    private void openCamera(int requestCode) {
        Intent intent = new Intent(AppSdkRegisterEtcActivity.this, CameraActivity.class);
        switch (requestCode) {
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
            default:
                break;
        }
    }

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

    @Override
    public void onResult2(int netSource, String errorDesc) {
        if (requestCode == 6 && netSource == 6000) {
            MessageHelper.getInstance().setHandler(handler).setCancelable(false).showMessage(errorDesc, this);
        } else {
            MessageHelper.getInstance().showMessage(errorDesc, this);
        }
    }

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

    @Override
    public void onMessage(String response) {
        AppSdkUserInfoFullEntity appSdkUserInfoFullEntity = null;
        switch (requestCode) {
            case 0://OCR识别证件照片
                if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                        StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                        StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                        StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                    if (side.equals(StringCrypt.decrypt(""))) {//正面
                        appSdkOCRIDCardFront = GsonUtils.fromJson(response, AppSdkOCRIDCardFront.class);
                        activityAppSdkRegisterEtcBinding.layoutIdCard.etIdCardNumber.setText(appSdkOCRIDCardFront.getWordsResult().getIdNumber());
                        activityAppSdkRegisterEtcBinding.layoutIdCard.etName.setText(appSdkOCRIDCardFront.getWordsResult().getName());
                        activityAppSdkRegisterEtcBinding.layoutIdCard.etAddress.setText(appSdkOCRIDCardFront.getWordsResult().getAddress());
                        activityAppSdkRegisterEtcBinding.layoutIdCard.tvNameError.setText("");
                        activityAppSdkRegisterEtcBinding.layoutIdCard.etName.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
                        activityAppSdkRegisterEtcBinding.layoutIdCard.tvIdCardNumberError.setText("");
                        activityAppSdkRegisterEtcBinding.layoutIdCard.etIdCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
                    } else if (side.equals(StringCrypt.decrypt(""))) {//反面
                        appSdkOCRIDCardBack = GsonUtils.fromJson(response, AppSdkOCRIDCardBack.class);
                    }
                } else {
                    appSdkBusinessLicense = GsonUtils.fromJson(response, AppSdkBusinessLicense.class);
                    AppSdkEtcCacheDiskDataUtils.getInstance().saveUserName(response);
                    activityAppSdkRegisterEtcBinding.layoutBusinessLicense.etLicenseName.setEllipsize(TextUtils.TruncateAt.END);
                    activityAppSdkRegisterEtcBinding.layoutBusinessLicense.etLicenseName.setKeyListener(null);
                    activityAppSdkRegisterEtcBinding.layoutBusinessLicense.etLicenseNumber.setEllipsize(TextUtils.TruncateAt.END);
                    activityAppSdkRegisterEtcBinding.layoutBusinessLicense.etLicenseNumber.setKeyListener(null);
                    activityAppSdkRegisterEtcBinding.layoutBusinessLicense.etBusinessAddress.setEllipsize(TextUtils.TruncateAt.END);
                    activityAppSdkRegisterEtcBinding.layoutBusinessLicense.etBusinessAddress.setKeyListener(null);
                    activityAppSdkRegisterEtcBinding.layoutBusinessLicense.etLicenseName.setText(appSdkBusinessLicense.getWordsResult().getLicenseName());
                    activityAppSdkRegisterEtcBinding.layoutBusinessLicense.etLicenseNumber.setText(appSdkBusinessLicense.getWordsResult().getLicenseNumber());
                    activityAppSdkRegisterEtcBinding.layoutBusinessLicense.etBusinessAddress.setText(appSdkBusinessLicense.getWordsResult().getBusinessAddress());
                }
                FileUtils.delete(file);
                refreshSubmitButtonState();
                break;
            case 1://上传注册信息
                MessageHelper.getInstance().setHandler(null);
                requestUserProfile();
                break;
            case 2://发送短信验证码
                appSdkIsNewUserEntity = GsonUtils.fromJson(response, UserRegisterResult.class);
                String newPhoneNumber = appSdkIsNewUserEntity.getNewPhone();
                switch (appSdkIsNewUserEntity.getResultType()) {
                    case 1:
                        MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                        timeCountDown.start();
                        break;
                    case 2:
                        showSmsConfirmDialog(ClientInfoUtils.maskPhone(newPhoneNumber), newPhoneNumber);
                        break;
                }
                break;
            case 3://联网核查证件类型
                try {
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
                    appSdkIdentityTypesEntities.add(0, appSdkIdentityTypesEntity);
                    idCardTypeSelectAdapter.setData(appSdkIdentityTypesEntities);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4://密钥协商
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
                EtcSdkSettings.loginAttempts = 0;
                if (StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType())) {
                    AppSdkEtcCacheDiskDataUtils.getInstance().saveToken(response);
                    appSdkUserInfoFullEntity = GsonUtils.fromJson(response, AppSdkUserInfoFullEntity.class);
                } else {
                    AppSdkEtcCacheDiskDataUtils.getInstance().saveVehicleCode(response);
                    mechanismEntity = GsonUtils.fromJson(response, AppSdkMechanismEntity.class);
                }
                if (!isSameName) {
                    //保存默认车牌车辆id
                    SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType()) ? ((AppSdkUserInfoFullEntity.VehiclesBean) appSdkUserInfoFullEntity.getVehicles().get(0)).getVehicleId() : ((AppSdkMechanismEntity.UserVehicleMuVosBean) mechanismEntity.getUserVehicleMuVos().get(0)).getVehicleId());
                    SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType()) ? ((AppSdkUserInfoFullEntity.VehiclesBean) appSdkUserInfoFullEntity.getVehicles().get(0)).getPlateNumber() : ((AppSdkMechanismEntity.UserVehicleMuVosBean) mechanismEntity.getUserVehicleMuVos().get(0)).getPlateNumber());//车牌号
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
                requestUserProfile();
                break;
        }
    }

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
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType())) {
            partParams.put(StringCrypt.decrypt(""), EtcSdkSettings.getCompanyId());
            partParams.put(StringCrypt.decrypt(""), appSdkVehicleOcrEntity.getVehicleCode());
        }
        partParams.put(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType()) ? AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getBoundPhone() : "");
        partParams.put(StringCrypt.decrypt(""), buildOcrParams());

        String url;

        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType())) {
            url = EtcConstants2.currentKey + StringCrypt.decrypt("");
        } else {
            url = EtcConstants2.fallbackKey + StringCrypt.decrypt("");
        }

        ApiRequest apiRequest = new ApiRequest(partParams, url, this, msgId, timestamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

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
            this.phoneNumberAll = phoneNumberAll;
            activityAppSdkRegisterEtcBinding.layoutIdCard.etPhoneNumber.setText(phoneNumberAll);
            resendSmsCode();
            appSdkEtcCustomAlertDialogCopy.dismiss();
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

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
        ApiRequest apiRequest = new ApiRequest(jsonObject, EtcConstants2.currentKey + StringCrypt.decrypt(""), this, msgId, timestamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.setShowDialog(false);
        apiRequest.executeJson();
    }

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
                    activityAppSdkRegisterEtcBinding.layoutIdCard.etPhoneNumber, this);
            refreshSubmitButtonState();
        }
    };

    @Override
    public void onItemBind(Object s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        refreshSubmitButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {
        AppSdkUiUtils.applyDigitFormat(activityAppSdkRegisterEtcBinding.layoutIdCard.etName, this);
        AppSdkUiUtils.applyDigitFormat(activityAppSdkRegisterEtcBinding.layoutIdCard.etAddress, this);
    }

    private void refreshSubmitButtonState() {
        String verificationCode = activityAppSdkRegisterEtcBinding.layoutIdCard.etVerificationCode.getText().toString().trim();
        String idCardNumber = activityAppSdkRegisterEtcBinding.layoutIdCard.etIdCardNumber.getText().toString().trim();
        String name = activityAppSdkRegisterEtcBinding.layoutIdCard.etName.getText().toString().trim();
        String address = activityAppSdkRegisterEtcBinding.layoutIdCard.etAddress.getText().toString().trim();
        String businessLicenseName = activityAppSdkRegisterEtcBinding.layoutBusinessLicense.etLicenseName.getText().toString().trim();
        String businessLicenseNo = activityAppSdkRegisterEtcBinding.layoutBusinessLicense.etLicenseNumber.getText().toString().trim();

        if (isSameName) {
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getEditionType())) {
                if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                    activityAppSdkRegisterEtcBinding.btnNext.setEnabled(
                            !TextUtils.isEmpty(idCardNumber)
                                    && !TextUtils.isEmpty(name)
                                    && !TextUtils.isEmpty(address)
                                    && appSdkOCRIDCardFront != null
                                    && appSdkOCRIDCardBack != null);
                } else if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                    activityAppSdkRegisterEtcBinding.btnNext.setEnabled(
                            !TextUtils.isEmpty(idCardNumber)
                                    && !TextUtils.isEmpty(name)
                                    && appSdkOCRIDCardFront != null);
                } else if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                        StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                    activityAppSdkRegisterEtcBinding.btnNext.setEnabled(
                            !TextUtils.isEmpty(idCardNumber)
                                    && !TextUtils.isEmpty(name)
                                    && appSdkOCRIDCardFront != null
                                    && appSdkOCRIDCardBack != null);
                } else {
                    activityAppSdkRegisterEtcBinding.btnNext.setEnabled(
                            !TextUtils.isEmpty(idCardNumber)
                                    && !TextUtils.isEmpty(name)
                                    && !TextUtils.isEmpty(address)
                                    && appSdkOCRIDCardFront != null
                                    && appSdkOCRIDCardBack != null);
                }
            } else {
                if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                    activityAppSdkRegisterEtcBinding.btnNext.setEnabled(
                            !TextUtils.isEmpty(idCardNumber)
                                    && !TextUtils.isEmpty(name)
                                    && !TextUtils.isEmpty(address)
                                    && !TextUtils.isEmpty(verificationCode)
                                    && appSdkOCRIDCardFront != null
                                    && appSdkOCRIDCardBack != null);
                } else if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                    activityAppSdkRegisterEtcBinding.btnNext.setEnabled(
                            !TextUtils.isEmpty(idCardNumber)
                                    && !TextUtils.isEmpty(name)
                                    && !TextUtils.isEmpty(verificationCode)
                                    && appSdkOCRIDCardFront != null);
                } else if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                        StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                    activityAppSdkRegisterEtcBinding.btnNext.setEnabled(
                            !TextUtils.isEmpty(idCardNumber)
                                    && !TextUtils.isEmpty(name)
                                    && !TextUtils.isEmpty(verificationCode)
                                    && appSdkOCRIDCardFront != null
                                    && appSdkOCRIDCardBack != null);
                } else {
                    activityAppSdkRegisterEtcBinding.btnNext.setEnabled(
                            !TextUtils.isEmpty(idCardNumber)
                                    && !TextUtils.isEmpty(name)
                                    && !TextUtils.isEmpty(address)
                                    && !TextUtils.isEmpty(verificationCode)
                                    && appSdkOCRIDCardFront != null
                                    && appSdkOCRIDCardBack != null);
                }
            }
        } else {
            if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                activityAppSdkRegisterEtcBinding.btnNext.setEnabled(
                        !TextUtils.isEmpty(idCardNumber)
                                && !TextUtils.isEmpty(name)
                                && appSdkOCRIDCardFront != null
                                && appSdkOCRIDCardBack != null);
            } else if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                activityAppSdkRegisterEtcBinding.btnNext.setEnabled(
                        !TextUtils.isEmpty(idCardNumber)
                                && !TextUtils.isEmpty(name)
                                && appSdkOCRIDCardFront != null);
            } else if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode()) ||
                    StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getTypeCode())) {
                activityAppSdkRegisterEtcBinding.btnNext.setEnabled(!TextUtils.isEmpty(idCardNumber) && !TextUtils.isEmpty(name)
                        && appSdkOCRIDCardFront != null && appSdkOCRIDCardBack != null);
            } else {
                activityAppSdkRegisterEtcBinding.btnNext.setEnabled(!TextUtils.isEmpty(businessLicenseName)
                        && !TextUtils.isEmpty(businessLicenseNo)
                        && appSdkBusinessLicense != null);
            }
        }


        if (TextUtils.isEmpty(idCardNumber)) {
            activityAppSdkRegisterEtcBinding.layoutIdCard.etIdCardNumber.setTypeface(sansTypeface);
        } else {
            activityAppSdkRegisterEtcBinding.layoutIdCard.etIdCardNumber.setTypeface(displayTypeface);
        }
        if (TextUtils.isEmpty(verificationCode)) {
            activityAppSdkRegisterEtcBinding.layoutIdCard.etVerificationCode.setTypeface(sansTypeface);
        } else {
            activityAppSdkRegisterEtcBinding.layoutIdCard.etVerificationCode.setTypeface(displayTypeface);
        }
    }
}
