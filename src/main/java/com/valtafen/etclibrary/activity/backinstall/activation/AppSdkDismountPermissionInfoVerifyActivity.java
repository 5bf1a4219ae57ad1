/*
 * Runs a verification form that gathers a document photo, a vehicle licence photo, a vehicle
 * colour, a phone number with an SMS code and, for most scan types, an install code, and then
 * submits them together. Startup chains two lookups: loadIdentityTypes fills the document-type
 * list, and its reply triggers loadCarColors to fill the colour list. Each photo goes camera
 * permission, then CameraActivity, then onActivityResult, then uploadImage, and onMessage parses
 * the OCR reply into the form fields. Every network call records a number in requestCode that
 * onMessage switches on. The type field must be set before an upload so its reply is parsed into
 * the right entity.
 */
package com.valtafen.etclibrary.activity.backinstall.activation;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.CarColorAdapter;
import com.valtafen.etclibrary.activity.adapter.IdCardTypeAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.activity.web.AppSdkWebViewActivity;
import com.valtafen.etclibrary.binding.DismountPermissionInfoVerifyBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkBusinessLicense;
import com.valtafen.etclibrary.entity.AppSdkCarsColorEntity;
import com.valtafen.etclibrary.entity.AppSdkIdentityTypesEntity;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseFront;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardFront;
import com.valtafen.etclibrary.entity.AppSdkScanCodeInfoEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.CardNumberFormatter;
import com.valtafen.etclibrary.utils.CountDownButtonTimer;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.TouchUtils;
import com.valtafen.etclibrary.widgetview.CardDotSelectMapDialog;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the StringCallback for all of its own requests. Each request is handed a wrapper from
 * replyTo, so replies reach onMessage with requestCode set back to the value of the call that sent
 * them.
 */
public class AppSdkDismountPermissionInfoVerifyActivity extends AppSdkBaseActivity implements View.OnClickListener, View.OnFocusChangeListener, StringCallback {


    /**
     * Created first in onCreate; every other method reaches the views through this binding, so
     * none of them may run before onCreate has assigned it.
     */
    private DismountPermissionInfoVerifyBinding appSdkDismountPermissionInfoVerifyBinding;
    /**
     * Path chosen in launchCameraActivity and written by CameraActivity, then sent by uploadImage
     * from onActivityResult and deleted in onMessage case 0 once an OCR reply arrives. One field
     * serves both capture kinds, so a second capture replaces the first path.
     */
    private File file;
    /**
     * Set in onActivityResult to one of two decoded values just before uploadImage runs.
     * uploadImage reads it to pick the endpoint and onMessage case 0 reads it to pick the entity
     * to parse, so it stays null until the first capture returns.
     */
    private String type;/*ocr识别类型*/
    /**
     * Sent to CameraActivity only for document captures. initViews sets it from the scan type and
     * the type-selection listener replaces it when the user picks a type.
     */
    private String idOcrContentType = StringCrypt.decode("");
    /**
     * Both request codes go to startActivityForResult and come back in onActivityResult, where
     * they decide which preview, title and background are updated.
     */
    public static final int REQUEST_ID_CARD_FRONT = 0x00;
    public static final int REQUEST_VEHICLE_LICENSE_FRONT = 0x6f;
    /***********************************验证请求类型*****************************************/
    private int requestCode;
    /*获取证件类型列表*/
    private ArrayList<AppSdkIdentityTypesEntity> appSdkIdentityTypesEntities;
    /*证件类型底部弹出框*/
    private CardDotSelectMapDialog appSdkBottomSelectDialog;
    /**
     * A new dialog is built on each showCarColorDialog call. The colour listener dismisses this
     * field, which works because the colour adapter is shown only inside this dialog.
     */
    private CardDotSelectMapDialog colorSelectDialog;
    /*证件类型选择界面适配器*/
    private IdCardTypeAdapter idCardTypeSelectAdapter;
    /*存储选中的用户证件类型*/
    private AppSdkIdentityTypesEntity appSdkIdentityTypesEntity;
    /*存储身份证OCR识别后的信息*/
    private AppSdkOCRIDCardFront appSdkOCRIDCardFront;
    /*存储证件信息*/
    private AppSdkOCRDrivingLicenseFront appSdkOCRDrivingLicenseFront;
    /*车辆颜色列表*/
    private ArrayList<AppSdkCarsColorEntity> colorEntities;
    /**
     * Wraps the same colorEntities list that onMessage case 2 clears and refills before handing it
     * back through setBanksBeans.
     */
    private CarColorAdapter carSelectColorAdapter;
    /*存储选中的车辆颜色*/
    private int colorId = -1;
    /*扫码信息*/
    private AppSdkScanCodeInfoEntity scanCodeInfoEntity;
    /*存储证件信息*/
    private AppSdkBusinessLicense appSdkBusinessLicense;
    private Handler handler;
    /*倒计时对象*/
    private CountDownButtonTimer timeCountDown;
    private boolean isCompany;
    private KeyPair keyPair;
    private String phoneNumberAll;
    private String keyCesrPhone;
    /**
     * start, before and count keep the last onTextChanged arguments of the phone field, because
     * afterTextChanged receives only the Editable and the formatter needs the edit position.
     */
    private int start = 0;
    private int before = 0;
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the binding has to exist before initTitleBar and initViews, and
        // loadIdentityTypes comes last because its reply fills adapters that initViews builds.
        super.onCreate(savedInstanceState);
        appSdkDismountPermissionInfoVerifyBinding = DismountPermissionInfoVerifyBinding.inflate(LayoutInflater.from(this));
        setContentView(appSdkDismountPermissionInfoVerifyBinding.getRootView());
        initTitleBar();
        initViews();
        /*  开始获取用户证件类型，也是整个流程开始的入口*/
        loadIdentityTypes();

    }

    /**
     * Passes the document-number field and the plate field to AppSdkUiUtils.disableEditing; both
     * fields are otherwise filled from OCR replies in onMessage.
     */
    private void resetInputBackgrounds() {
        AppSdkUiUtils.disableEditing(appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardNumber);
        AppSdkUiUtils.disableEditing(appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehiclePlateEdit);
    }


    private void initViews() {
        // Falls back to an empty entity when the extra is missing, so later getType calls do not
        // throw. Because String.equals(null) is false, a null type takes the non-matching branch
        // in every type check below.
        scanCodeInfoEntity = getIntent().getParcelableExtra(StringCrypt.decode(""));
        scanCodeInfoEntity = scanCodeInfoEntity == null ? new AppSdkScanCodeInfoEntity() : scanCodeInfoEntity;
        resetInputBackgrounds();
        appSdkDismountPermissionInfoVerifyBinding.nextButton.setOnClickListener(this); // 下一步按钮
        appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardFrontRound.setOnClickListener(this); // 证件照片
        appSdkDismountPermissionInfoVerifyBinding.idCardTypeText.setOnClickListener(this); // 选择证件类型
        appSdkDismountPermissionInfoVerifyBinding.idCardTypeImage.setOnClickListener(this); // 选择证件类型按钮
        appSdkDismountPermissionInfoVerifyBinding.idCardTypeLayout.setOnClickListener(this); // 选择证件类型布局
        appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardNumber.setOnFocusChangeListener(this);
        // The adapter keeps this list reference, which onMessage case 1 clears and refills in
        // place; replacing the field with a new list would detach it from the adapter.
        appSdkIdentityTypesEntities = new ArrayList<>();
        // A blank starting selection that onMessage case 1 replaces with the first entry from the
        // server. Until then onCaptureRequested refuses to open the camera if this entity's code
        // is empty.
        appSdkIdentityTypesEntity = new AppSdkIdentityTypesEntity();
        idCardTypeSelectAdapter = new IdCardTypeAdapter(this, appSdkIdentityTypesEntities);
        idCardTypeSelectAdapter.setRecycleViewOnclickListener(idCardTypeSelectOnclickListener); // 证件类型弹出框适配器
        appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehicleFrontRound.setOnClickListener(this); // 行驶证照片
        appSdkDismountPermissionInfoVerifyBinding.cardColorText.setOnClickListener(this); // 选择车辆颜色
        appSdkDismountPermissionInfoVerifyBinding.cardColorImage.setOnClickListener(this); // 右方箭头
        appSdkDismountPermissionInfoVerifyBinding.etcSelectCardColorLayout.setOnClickListener(this); // 选择车辆颜色布局
        appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehiclePlateEdit.setOnFocusChangeListener(this);
        colorEntities = new ArrayList<>();
        carSelectColorAdapter = new CarColorAdapter(this, colorEntities);
        carSelectColorAdapter.setRecycleViewOnclickListener(carSelectColorOnclickListener);
        /*设置发送验证码的按钮*/
        timeCountDown = new CountDownButtonTimer(60000, 1000, appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyCodeGet, this);
        appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyCodeGet.setOnClickListener(this); // 发送验证码按钮

        appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeCheckLayout.setOnClickListener(this);
        appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeAgreement.setOnClickListener(this);
        // This tag holds the checkbox state as a string. toggleAgreement flips it and the
        // next-button check compares it with a decoded value, so the image and the tag must always
        // change together.
        appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeCheck.setTag(StringCrypt.decode(""));

        appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyCodeInput.addTextChangedListener(smsCodeWatcher);
        appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyCodeInput.setOnFocusChangeListener(this);
        appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyPhoneInput.addTextChangedListener(phoneWatcher);
        appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyPhoneInput.setOnFocusChangeListener(this);
        AppSdkUiUtils.setHintWithSize(appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyPhoneInput, StringCrypt.decode(""), 14);
        AppSdkUiUtils.setHintWithSize(appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyCodeInput, StringCrypt.decode(""), 14);
        AppSdkUiUtils.setHintWithSize(appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeInput, StringCrypt.decode(""), 14);
        // For the matching scan type the install-code row and its divider are hidden and no
        // watcher is added to them; updateSubmitButton and onViewClick skip that code for this
        // type too. For any other type the install-code input gets the SMS watcher, so typing in
        // it re-evaluates the button.
        if (StringCrypt.decode("").equals(scanCodeInfoEntity.getType())) {
            idOcrContentType = StringCrypt.decode("");
            appSdkDismountPermissionInfoVerifyBinding.idCardTypeText.setText(StringCrypt.decode(""));
            appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardFrontImage.setImageResource(R.mipmap.svw_icon_register_id_card_reverse_side);
            appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeAll.setVisibility(View.GONE);
            appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeDivider.setVisibility(View.GONE);
        } else {
            idOcrContentType = StringCrypt.decode("");
            appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardFrontImage.setImageResource(R.mipmap.svw_icon_business_license_front);
            appSdkDismountPermissionInfoVerifyBinding.idCardTypeText.setText(StringCrypt.decode(""));
            appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeInput.addTextChangedListener(smsCodeWatcher);
            appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeInput.setOnFocusChangeListener(this);
        }

    }

    private final TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only stores the arguments; the formatting itself waits for afterTextChanged, when
            // the new text is in place.
            AppSdkDismountPermissionInfoVerifyActivity.this.start = start;
            AppSdkDismountPermissionInfoVerifyActivity.this.count = count;
            AppSdkDismountPermissionInfoVerifyActivity.this.before = before;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Receives the positions stored above and this watcher, then re-checks the button, so
            // each edit of the phone field leaves the button state current.
            CardNumberFormatter.getInstance().formatEditText(s, start, before, count, 0, appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyPhoneInput, this);
            updateSubmitButton();
        }
    };

    private final TextWatcher smsCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
        }
    };


    /**
     * Runs when an entry in the document-type dialog is tapped. It stores the choice, closes the
     * dialog and, where the type changes the expected photo, clears the previous OCR result.
     */
    private final ItemClickListener idCardTypeSelectOnclickListener = new ItemClickListener() {
        @Override
        public void onItemBind(Object o) {
        }

        /*根据选择的类型设置不同的图片*/
        @Override
        public void onItemClick(View view, int position) {
            // position indexes the adapter's own list, which is the list onMessage case 1 filled.
            appSdkIdentityTypesEntity = idCardTypeSelectAdapter.getBanksBeans().get(position);
            appSdkDismountPermissionInfoVerifyBinding.idCardTypeText.setText(appSdkIdentityTypesEntity.getName());
            appSdkBottomSelectDialog.dismiss();
            appSdkDismountPermissionInfoVerifyBinding.idCardTypeImage.setImageResource(R.mipmap.svw_spinner_arrow_down);
            // For the matching scan type the chosen code selects the picture and OCR type. A code
            // that matches neither group keeps the earlier picture, OCR type and OCR result.
            if (StringCrypt.decode("").equals(scanCodeInfoEntity.getType())) {
                String typeCode = appSdkIdentityTypesEntity.getCode();
                if (StringCrypt.decode("").equals(typeCode)) {
                    idOcrContentType = StringCrypt.decode("");
                    appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardFrontImage.setImageResource(R.mipmap.svw_icon_register_id_card_reverse_side);
                    // Clearing the parsed result makes the next-button check fail until a new
                    // photo is captured and recognised for the new type.
                    appSdkOCRIDCardFront = null;
                    resetIdCardInput();
                } else if (StringCrypt.decode("").equals(typeCode)
                        || StringCrypt.decode("").equals(typeCode)
                        || StringCrypt.decode("").equals(typeCode)) {
                    // 设置其他证件图片
                    idOcrContentType = StringCrypt.decode("");
                    appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardFrontImage.setImageResource(R.mipmap.svw_icon_id_card_other_front);
                    appSdkOCRIDCardFront = null;
                    resetIdCardInput();
                }
            } else {
                // 设置营业执照图片
                idOcrContentType = StringCrypt.decode("");
                appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardFrontImage.setImageResource(R.mipmap.svw_icon_business_license_front);
                // For other scan types any type change drops the stored licence result and resets
                // the field, so a fresh capture is needed.
                appSdkBusinessLicense = null;
                resetIdCardInput();

            }

        }
    };


    /**
     * Returns the document section to its first state: an empty number, the default title, colour
     * and background, and a hidden error. It then re-checks the button, which turns off because
     * the number is now empty.
     */
    private void resetIdCardInput() {
        appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardNumber.setText("");
        appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardCameraTitle.setText(StringCrypt.decode(""));
        appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardCameraTitle.setTextColor(Color.parseColor(StringCrypt.decode("")));
        appSdkDismountPermissionInfoVerifyBinding.uploadRoot.ocrIdCardFront.setBackground(null);
        appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardNumberErrorText.setVisibility(View.INVISIBLE);
        appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        updateSubmitButton();
    }


    /**
     * Flips between the two tag values and their checkbox images. Only the change to checked hides
     * the agreement error, which onViewClick showed when the box was unticked.
     */
    private void toggleAgreement() {
        if (appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeCheck.getTag().equals(StringCrypt.decode(""))) {
            appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeCheck.setImageResource(R.mipmap.svw_icon_check_box_checked);
            appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeCheck.setTag(StringCrypt.decode(""));
            appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installAgreementError.setVisibility(View.INVISIBLE);
        } else {
            appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeCheck.setImageResource(R.mipmap.svw_icon_check_box_unchecked);
            appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeCheck.setTag(StringCrypt.decode(""));
        }
    }


    /**
     * A quick enable check that tests only whether fields are non-empty; photos, colour, formats
     * and the agreement are checked later in onViewClick. Spaces are removed first, so "123 4567
     * 8901" becomes "12345678901", and a field holding only spaces counts as empty.
     */
    private void updateSubmitButton() {
        // 获取当前界面的值
        String driverLicense = appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardNumber.getText().toString().trim();
        String province = appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehiclePlateEdit.getText().toString().trim().replace(" ", "");
        String phoneNumber = appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyPhoneInput.getText().toString().replace(" ", "");
        String smsCode = appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyCodeInput.getText().toString().trim();
        String antiTheftCode = appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeInput.getText().toString().trim();
        boolean isButtonEnabled = true; // 假设所有条件都满足

        // The matching scan type needs four fields and every other type also needs the install
        // code, in line with the field being hidden in initViews.
        if (StringCrypt.decode("").equals(scanCodeInfoEntity.getType())) {
            isButtonEnabled = !TextUtils.isEmpty(smsCode) && !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(driverLicense) && !TextUtils.isEmpty(province);
        } else {
            isButtonEnabled = !TextUtils.isEmpty(smsCode) && !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(antiTheftCode) && !TextUtils.isEmpty(driverLicense) && !TextUtils.isEmpty(province);
        }
        // 设置按钮状态
        appSdkDismountPermissionInfoVerifyBinding.nextButton.setEnabled(isButtonEnabled);
    }


    /**
     * Acts only when a field gains focus, clearing that field's error text and divider colour. The
     * document-number and plate fields also register this listener but match no branch here.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if (hasFocus) {
            if (id == R.id.etclibrary_phone_verify_phone_input) { // 手机号
                appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyPhoneError.setVisibility(View.INVISIBLE);
                appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyPhoneDivider.setBackgroundColor(Color.parseColor(StringCrypt.decode("")));
            } else if (id == R.id.etclibrary_phone_verify_code_input) { // 短信验证码
                appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyCodeError.setVisibility(View.INVISIBLE);
                appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyCodeDivider.setBackgroundColor(Color.parseColor(StringCrypt.decode("")));
            } else if (id == R.id.etclibrary_phone_install_code_input) { // 拆卸防拔码
                appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeError.setVisibility(View.INVISIBLE);
                appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeDivider.setBackgroundColor(Color.parseColor(StringCrypt.decode("")));
            }
        }
    }

    private void initTitleBar() {
        // The cast assumes the top bar sits inside a LinearLayout. Adding the status-bar height as
        // a top margin keeps the bar below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) appSdkDismountPermissionInfoVerifyBinding.topBar.getLayoutParams();
        // 1. 动态设置标题栏的marginTop，适配状态栏高度
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        appSdkDismountPermissionInfoVerifyBinding.topBar.setLayoutParams(layoutParams);
        appSdkDismountPermissionInfoVerifyBinding.topBar.getTitleButton().setText(StringCrypt.decode(""));
        appSdkDismountPermissionInfoVerifyBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        appSdkDismountPermissionInfoVerifyBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks on the button, and setting the field to null drops the
        // reference.
        super.onDestroy();
        /*释放倒计时对象*/
        if (timeCountDown != null) {
            timeCountDown.cancel();
            timeCountDown = null;
        }
    }

    @Override
    public void onViewClick(View v) {

        // Handles every registered view. The next-button branch runs its checks in a fixed order
        // and returns at the first failure, so the user sees one error at a time.
        if (v.getId() == R.id.leftButton) {
            this.finish();
        } else if (v.getId() == R.id.etclibrary_btn_next) { // 下一步
            // Reads the fields again, removing spaces in the same way as updateSubmitButton. The
            // full plate is the province view plus the edited rest.
            String idNumber = appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardNumber.getText().toString().trim();
            String plateWithoutProvince = appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehiclePlateEdit.getText().toString().trim().replace(" ", "");
            String vehiclePlate = appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehiclePlateFirst.getText().toString().trim() + plateWithoutProvince;
            String phoneNumber = appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyPhoneInput.getText().toString().replace(" ", "");
            String smsCode = appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyCodeInput.getText().toString().trim();
            String antiTheftCode = appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeInput.getText().toString().trim();
            // Fails if the OCR result for the current scan type is missing; that result exists
            // only after a successful upload reply.
            if (StringCrypt.decode("").equals(scanCodeInfoEntity.getType())) {
                if (appSdkOCRIDCardFront == null) {
                    MessageHelper.getInstance().showMessage(StringCrypt.decode(""), this);
                    return;
                }
            } else {
                if (appSdkBusinessLicense == null) {
                    MessageHelper.getInstance().showMessage(StringCrypt.decode(""), this);
                    return;
                }
            }
            // The vehicle photo is needed for every scan type, and its image URL is read in
            // submitVerification without a further null check.
            if (appSdkOCRDrivingLicenseFront == null) {
                MessageHelper.getInstance().showMessage(StringCrypt.decode(""), this);
                return;
            }
            // The number pattern is checked only for one document code; other codes go on
            // unchecked.
            if (StringCrypt.decode("").equals(appSdkIdentityTypesEntity.getCode())) {
                if (!RegexUtils.isMatch(StringCrypt.decode(""), idNumber)) {
                    appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardNumberErrorText.setVisibility(View.VISIBLE);
                    appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                    return;
                }
            }
            // -1 is the start value and means no colour has been chosen; a dialog pick replaces it
            // with the entity's id.
            if (colorId == -1) {
                MessageHelper.getInstance().showMessage(StringCrypt.decode(""), this);
                return;
            }
            // Plate length includes the province character. With colour 0, "X" plus "A12345" gives
            // 7 characters and passes; with colour 4 the plate must reach 8. Other colour ids get
            // no length check.
            if (colorId == 0 && vehiclePlate.length() != 7) {
                appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehiclePlateErrorText.setVisibility(View.VISIBLE);
                return;
            }
            if (colorId == 4 && vehiclePlate.length() != 8) {
                appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehiclePlateErrorText.setVisibility(View.VISIBLE);
                return;
            }
            // Same phone pattern as the send-code branch, so a number that could get a code also
            // passes here.
            if (!RegexUtils.isMatch(StringCrypt.decode(""), phoneNumber)) {
                appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyPhoneError.setVisibility(View.VISIBLE);
                appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyPhoneDivider.setBackgroundColor(Color.parseColor(StringCrypt.decode("")));
                return;
            }

            if (!RegexUtils.isMatch(StringCrypt.decode(""), smsCode)) {
                appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyCodeError.setVisibility(View.VISIBLE);
                appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyCodeDivider.setBackgroundColor(Color.parseColor(StringCrypt.decode("")));
                return;
            }
            // Non-matching scan types check the install code twice: first against a pattern, then
            // for exact equality with the code held in the scan entity. Each failure sets its own
            // error text.
            if (!StringCrypt.decode("").equals(scanCodeInfoEntity.getType())) {
                if (!RegexUtils.isMatch(StringCrypt.decode(""), antiTheftCode)) {
                    appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeError.setVisibility(View.VISIBLE);
                    appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeError.setText(StringCrypt.decode(""));
                    appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeDivider.setBackgroundColor(Color.parseColor(StringCrypt.decode("")));
                    return;
                } else if (!antiTheftCode.equals(scanCodeInfoEntity.getInstallCode())) {
                    appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeError.setVisibility(View.VISIBLE);
                    appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeError.setText(StringCrypt.decode(""));
                    appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeDivider.setBackgroundColor(Color.parseColor(StringCrypt.decode("")));
                    return;
                }
            }
            // 未同意协议时显示提示
            if (!appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeCheck.getTag().equals(StringCrypt.decode(""))) {
                appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeCheck.setImageResource(R.mipmap.svw_icon_check_box_unchecked);
                appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installCodeCheck.setTag(StringCrypt.decode(""));
                appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.installAgreementError.setVisibility(View.VISIBLE);
                return;
            }
            // Reached only when every check above has passed.
            submitVerification(idNumber, vehiclePlate, phoneNumber, smsCode, antiTheftCode);

        } else if (v.getId() == R.id.etclibrary_frame_id_card_front) { // 身份证正面
            // Both photo areas go through the same permission path, and only the request code
            // differs.
            onCaptureRequested(REQUEST_ID_CARD_FRONT);
        } else if (v.getId() == R.id.etclibrary_flyt_vehiclelicense_front) { // 行驶证正面
            onCaptureRequested(REQUEST_VEHICLE_LICENSE_FRONT);
        } else if (v.getId() == R.id.etclibrary_phone_verify_code_get2) { // 发送验证码按钮
            // Clears focus from the code field before checking the phone. A bad number stops the
            // request and shows the phone error.
            appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyCodeInput.clearFocus();
            String phoneNumber = appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyPhoneInput.getText().toString().replace(" ", "");

            if (!RegexUtils.isMatch(StringCrypt.decode(""), phoneNumber)) {
                appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyPhoneError.setVisibility(View.VISIBLE);
                appSdkDismountPermissionInfoVerifyBinding.uploadRootPhone.verifyPhoneDivider.setBackgroundColor(Color.parseColor(StringCrypt.decode("")));
                return;
            }
            requestSmsCode(phoneNumber);
        } else if (v.getId() == R.id.etclibrary_tv_register_etc_select_card_color || v.getId() == R.id.etclibrary_img_register_etc_select_card_color || v.getId() == R.id.ll_etc_select_card_color) {
            showCarColorDialog();
            // 右侧箭头
            appSdkDismountPermissionInfoVerifyBinding.cardColorImage.setImageResource(R.mipmap.svw_spinner_arrow_up);
        } else if (v.getId() == R.id.tv_dialog_cancel) {//车辆
            colorSelectDialog.dismiss();
            // 右侧箭头
            appSdkDismountPermissionInfoVerifyBinding.cardColorImage.setImageResource(R.mipmap.svw_spinner_arrow_down);
        } else if (v.getId() == R.id.tv_dialog_cancel) {//证件
            appSdkBottomSelectDialog.dismiss();
            // 右侧箭头
            appSdkDismountPermissionInfoVerifyBinding.idCardTypeImage.setImageResource(R.mipmap.svw_spinner_arrow_down);
        } else if (v.getId() == R.id.tv_id_card_type || v.getId() == R.id.img_id_card_type || v.getId() == R.id.ll_id_card_type) { // 请选择证件右侧整个布局

            // Three views open the type dialog, and the arrow points up while it is open. The item
            // listener turns it back down.
            showIdCardTypeDialog();
            // 右侧箭头
            appSdkDismountPermissionInfoVerifyBinding.idCardTypeImage.setImageResource(R.mipmap.svw_spinner_arrow_up);

        } else if (v.getId() == R.id.etclibrary_phone_install_code_check_ll) { // 同意协议圆圈及文字
            toggleAgreement();
        } else if (v.getId() == R.id.etclibrary_phone_install_code_agreement) { // 协议
            // Opens the agreement in AppSdkWebViewActivity with two fixed extras; this screen
            // stays in the back stack.
            startActivity(new Intent(this, AppSdkWebViewActivity.class)
                    .putExtra(StringCrypt.decode(""), StringCrypt.decode(""))
                    .putExtra(StringCrypt.decode(""), StringCrypt.decode(""))
            );
        }
    }

    /* 证件类型弹出框 */
    private void showIdCardTypeDialog() {
        // A new dialog is built on each open, reusing the shared adapter. The second argument is 0
        // here and 200 dp for the colour dialog.
        appSdkBottomSelectDialog = new CardDotSelectMapDialog(this, 0);
        appSdkBottomSelectDialog.setAdapter(idCardTypeSelectAdapter);
        appSdkBottomSelectDialog.setDialogTitle(StringCrypt.decode(""));
        // Cancel only dismisses the dialog; the arrow image is left as it was.
        appSdkBottomSelectDialog.setOnCancelClickListener(() -> {
            appSdkBottomSelectDialog.dismiss();

        });
        appSdkBottomSelectDialog.show();
    }

    /* 车辆颜色选择监听 */
    private final ItemClickListener carSelectColorOnclickListener = new ItemClickListener() {
        @Override
        public void onItemBind(Object o) {

        }

        @Override
        public void onItemClick(View view, int position) {
            String colorString = carSelectColorAdapter.getBanksBeans().get(position).getName();
            // Stores the server-supplied id; it is sent in submitVerification and tested in the
            // plate-length checks.
            colorId = carSelectColorAdapter.getBanksBeans().get(position).getId();
            appSdkDismountPermissionInfoVerifyBinding.cardColorText.setText(colorString);
            colorSelectDialog.dismiss();
            /*底部小箭头*/
            appSdkDismountPermissionInfoVerifyBinding.cardColorImage.setImageResource(R.mipmap.svw_spinner_arrow_down);
            // Re-checks the button after the change, which matters only if the other fields are
            // already filled.
            updateSubmitButton(); // update button upon selection
        }
    };

    /* 车辆颜色弹出框 */
    private void showCarColorDialog() {
        // Built again on each open, so the field always points at the dialog that is currently
        // shown.
        colorSelectDialog = new CardDotSelectMapDialog(this, SizeUtils.dp2px(200));
        colorSelectDialog.setAdapter(carSelectColorAdapter);
        colorSelectDialog.setDialogTitle(StringCrypt.decode(""));
        colorSelectDialog.setOnCancelClickListener(() -> {
            colorSelectDialog.dismiss();
        });
        colorSelectDialog.show();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {


        // On each ACTION_DOWN the keyboard is hidden and the usual dispatch follows. Other actions
        // go to the window first and fall back to onTouchEvent if nothing consumes them.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            TouchUtils.hideKeyboard(this, event);
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }



    /*****************************************************网络请求********************************/


    /*获取选择的证件类型*/
    private void loadIdentityTypes() {
        /*更新当前请求类型，用于在响应中判断应该解析哪种数据*/
        requestCode = 1;
        /*随机数*/
        var randomNumber = UUID.randomUUID().toString().replace(StringCrypt.decode(""), "").trim();
        /*当前时间戳*/
        long currentTimeMillis = TimeUtils.getNowMills() / 1000;
        // One parameter, whose decoded value depends on whether the scan type matches, so each
        // scan type gets its own type list.
        Map<String, String> parameters = new HashMap<>();
        parameters.put(StringCrypt.decode(""), StringCrypt.decode(StringCrypt.decode("").equals(scanCodeInfoEntity.getType()) ? "" : ""));
        JSONObject requestJsonObject = new JSONObject(parameters);
        /*创建自定义的 ApiRequest 对象*/
        var request = new ApiRequest(requestJsonObject, EtcConstants.currentKey + StringCrypt.decode(""), this, randomNumber, currentTimeMillis);
        // replyTo keeps code 1 for this reply, even if another request changes requestCode while
        // it is in flight.
        request.setInterfaceCode(replyTo(requestCode));
        /*执行请求*/
        request.executeJson();

    }


    /*获取车辆颜色类型*/
    private void loadCarColors() {
        /*更新当前请求类型，用于在响应中判断应该解析哪种数据*/
        requestCode = 2;
        /*随机数*/
        var randomNumber = UUID.randomUUID().toString().replace(StringCrypt.decode(""), "").trim();
        /*当前时间戳*/
        long currentTimeMillis = TimeUtils.getNowMills() / 1000;
        Map<String, String> parameters = new HashMap<>();
        // Sends the scan type unchanged as the only parameter; the reply fills colorEntities in
        // onMessage case 2.
        parameters.put(StringCrypt.decode(""), scanCodeInfoEntity.getType());
        JSONObject requestJsonObject = new JSONObject(parameters);
        /*创建自定义的 ApiRequest 对象*/
        ApiRequest request = new ApiRequest(requestJsonObject, EtcConstants.currentKey + StringCrypt.decode(""), this, randomNumber, currentTimeMillis);
        // Wrapped with code 2, so the reply reaches the colour branch of onMessage.
        request.setInterfaceCode(replyTo(requestCode));
        /*执行请求*/
        request.executeJson();

    }

    /*获取手机验证码*/
    private void requestSmsCode(String phoneNumber) {
        /*更新当前请求类型，用于在响应中判断应该解析哪种数据*/
        requestCode = 3;
        /*随机数*/
        var randomNumber = UUID.randomUUID().toString().replace(StringCrypt.decode(""), "").trim();
        /*当前时间戳*/
        long currentTimeMillis = TimeUtils.getNowMills() / 1000;
        Map<String, String> parameters = new HashMap<>();
        // The phone already has its spaces removed by the caller, plus a fixed second parameter.
        parameters.put(StringCrypt.decode(""), phoneNumber);
        parameters.put(StringCrypt.decode(""), StringCrypt.decode(""));
        JSONObject requestJsonObject = new JSONObject(parameters);
        /*创建自定义的 ApiRequest 对象*/
        var request = new ApiRequest(requestJsonObject, EtcConstants.currentKey + StringCrypt.decode(""), this, randomNumber, currentTimeMillis);
        // A successful reply starts the countdown in onMessage case 3.
        request.setInterfaceCode(replyTo(requestCode));
        /*执行请求*/
        request.executeJson();

    }

    /*提交验证*/
    private void submitVerification(String idNumber, String vehiclePlate, String phoneNumber, String smsCode, String antiTheftCode) {
        /*更新当前请求类型，用于在响应中判断应该解析哪种数据*/
        requestCode = 4;
        /*随机数*/
        var randomNumber = UUID.randomUUID().toString().replace(StringCrypt.decode(""), "").trim();
        /*当前时间戳*/
        long currentTimeMillis = TimeUtils.getNowMills() / 1000;
        // Builds the submission from values checked in onViewClick, together with the stored OCR
        // image URLs and the record id from the scan entity.
        Map<String, String> parameters = new HashMap<>();
        parameters.put(StringCrypt.decode(""), scanCodeInfoEntity.getRecordId());
        parameters.put(StringCrypt.decode(""), vehiclePlate);
        // The int is turned into text by concatenation, so colour 4 is sent as "4".
        parameters.put(StringCrypt.decode(""), colorId + "");
        parameters.put(StringCrypt.decode(""), StringCrypt.decode(""));
        parameters.put(StringCrypt.decode(""), appSdkOCRDrivingLicenseFront.getImageUrl());
        parameters.put(StringCrypt.decode(""), appSdkIdentityTypesEntity.getCode());
        parameters.put(StringCrypt.decode(""), idNumber);
        parameters.put(StringCrypt.decode(""), phoneNumber);
        parameters.put(StringCrypt.decode(""), smsCode);
        parameters.put(StringCrypt.decode(""), EtcSdkSettings.getDeviceId());
        // The matching scan type adds its document image URL. Other types add the install code and
        // the licence image URL, matching the entities onViewClick required for each case.
        if (StringCrypt.decode("").equals(scanCodeInfoEntity.getType())) {
            parameters.put(StringCrypt.decode(""), appSdkOCRIDCardFront.getImageUrl());
        } else {
            parameters.put(StringCrypt.decode(""), antiTheftCode);
            parameters.put(StringCrypt.decode(""), appSdkBusinessLicense.getImageUrl());

        }

        JSONObject requestJsonObject = new JSONObject(parameters);
        /*创建自定义的 ApiRequest 对象*/
        ApiRequest request = new ApiRequest(requestJsonObject, EtcConstants.currentKey + StringCrypt.decode(""), this, randomNumber, currentTimeMillis);
        // Wrapped with code 4; success opens the activation screen in onMessage case 4.
        request.setInterfaceCode(replyTo(requestCode));
        /*执行请求*/
        request.executeJson();

    }

    /*上传多进制数据*/
    private void uploadImage(File file) throws FileNotFoundException {
        // Skipped only when type equals the checked value and no identity entity is stored;
        // otherwise the upload goes ahead.
        if (!StringCrypt.decode("").equals(type) || appSdkIdentityTypesEntity != null) {
            /*更新当前请求类型，用于在响应中判断应该解析哪种数据*/
            requestCode = 0;
            /*随机数*/
            var randomNumber = UUID.randomUUID().toString().replace(StringCrypt.decode(""), "").trim();
            /*当前时间戳*/
            long currentTimeMillis = TimeUtils.getNowMills() / 1000;
            // Multipart form parameters carry the captured file and two fixed fields;
            // setForceMultipartEntityContentType makes it send a multipart body.
            RequestParams requestParams = new RequestParams();
            /*添加文件*/
            requestParams.put(StringCrypt.decode(""), file);
            requestParams.setForceMultipartEntityContentType(true);
            requestParams.put(StringCrypt.decode(""), StringCrypt.decode(""));
            requestParams.put(StringCrypt.decode(""), StringCrypt.decode(""));
            String apiPath;
            // Document uploads add the selected type code and use one of two paths chosen by scan
            // type. Vehicle licence uploads use a third path with no type code.
            if (StringCrypt.decode("").equals(type)) {
                if (StringCrypt.decode("").equals(scanCodeInfoEntity.getType())) {
                    requestParams.put(StringCrypt.decode(""), appSdkIdentityTypesEntity.getCode());
                    apiPath = EtcConstants.currentKey + StringCrypt.decode("");
                } else {
                    requestParams.put(StringCrypt.decode(""), appSdkIdentityTypesEntity.getCode());
                    apiPath = EtcConstants.currentKey + StringCrypt.decode("");
                }
            } else {
                apiPath = EtcConstants.currentKey + StringCrypt.decode("");
            }
            /*创建自定义的 ApiRequest 对象*/
            var request = new ApiRequest(requestParams, apiPath, this, randomNumber, currentTimeMillis);
            // The form is sent with executeForm, unlike the JSON requests above. Its reply is
            // routed with code 0.
            request.setInterfaceCode(replyTo(requestCode));
            /*执行 获取多进制数据请求*/
            request.executeForm();
        }
    }


    /**
     * 接收身份证、行驶证 Activity 的返回结果。
     *
     * @param requestCode 指示返回结果对应的请求
     * @param resultCode  返回码；请求成功时为 RESULT_OK，失败时为 RESULT_CANCELED。
     * @param imageData   返回的数据。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageData) {
        // Acts only on RESULT_OK, so a cancelled capture leaves the preview, the file and the
        // stored results unchanged.
        super.onActivityResult(requestCode, resultCode, imageData);
        /*请求成功*/
        if (resultCode == RESULT_OK) {
            var options = new BitmapFactory.Options();
            // A sample size of 2 halves each dimension, so a 4000x3000 photo is decoded as
            // 2000x1500. This bitmap is only a preview; the full file is what gets uploaded.
            options.inSampleSize = 2;
            /*根据文件路径创建 Bitmap 并设置采样率*/
            var bitmap = BitmapFactory.decodeFile(imageData.getStringExtra(StringCrypt.decode("")), options);
            switch (requestCode) {
                case REQUEST_ID_CARD_FRONT: // Activity 请求码；用于识别返回结果。

                    appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardCameraTitle.setText(StringCrypt.decode(""));
                    // -0x1 is the int 0xFFFFFFFF, which is opaque white as an Android colour.
                    appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardCameraTitle.setTextColor(-0x1);
                    appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardFrontImage.setImageBitmap(bitmap);
                    // Must be set before uploadImage, which reads type to choose the endpoint, and
                    // onMessage reads it again when the reply comes back.
                    this.type = StringCrypt.decode("");
                    try {
                        uploadImage(file);
                    } catch (FileNotFoundException e) {
                        // A missing file is only logged, so no reply arrives and the stored OCR
                        // result stays as it was.
                        e.printStackTrace();
                    }
                    appSdkDismountPermissionInfoVerifyBinding.uploadRoot.ocrIdCardFront.setBackgroundColor(Color.parseColor(StringCrypt.decode("")));

                    break;
                case REQUEST_VEHICLE_LICENSE_FRONT: // Activity 请求码；用于识别返回结果。

                    appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehicleFrontTitle.setText(StringCrypt.decode(""));
                    appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehicleFrontTitle.setTextColor(-0x1);
                    appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehicleFrontImage.setImageBitmap(bitmap);
                    this.type = StringCrypt.decode("");
                    try {
                        uploadImage(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.ocrVehicleFront.setBackgroundColor(Color.parseColor(StringCrypt.decode("")));
                    break;
            }
            // Runs after either capture, although the OCR results that the button depends on
            // arrive later in onMessage.
            updateSubmitButton(); // update button after image upload
        }
    }

    /**
     * 启动相机
     *
     * @param requestCode 指示返回结果的 activity
     */
    public void onCaptureRequested(int requestCode) {
        // 需先选择证件类型
        if (appSdkIdentityTypesEntity != null && !TextUtils.isEmpty(appSdkIdentityTypesEntity.getCode())) {
            // A permission handler set on the application takes priority; its callback launches
            // the camera only when permission is granted, and a denial does nothing.
            if (SdkApplication.getInstance().mPermissionHandler != null) {
                SdkApplication.getInstance().mPermissionHandler.onRequestPermission(
                        new String[]{StringCrypt.decode("")},
                        getString(R.string.permission_camera_rationale_message),
                        this,
                        isGranted -> {
                            if (isGranted) {
                                launchCameraActivity(requestCode);
                            }
                        });
            } else {
                // Without that handler the built-in PermissionUtils flow is used instead.
                requestCameraPermission(requestCode);
            }
        } else {
            // Shown when no document type with a code is selected yet, as when the type list came
            // back empty.
            MessageHelper.getInstance().showMessage(StringCrypt.decode(""), this);
        }

    }

    private void launchCameraActivity(int requestCode) {
        // Each launch builds a new file path, overwriting the field, and passes its absolute path
        // so CameraActivity writes the photo there.
        var intent = new Intent(this, CameraActivity.class);
        switch (requestCode) {
            case REQUEST_VEHICLE_LICENSE_FRONT:
                file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decode(""));

                intent.putExtra(StringCrypt.decode(""), file.getAbsolutePath());
                intent.putExtra(StringCrypt.decode(""), StringCrypt.decode(""));

                startActivityForResult(intent, requestCode);
                break;
            case REQUEST_ID_CARD_FRONT:
                file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decode(""));
                // Only the document capture receives the current OCR type; the vehicle capture
                // sends a fixed value.
                intent.putExtra(StringCrypt.decode(""), idOcrContentType);
                intent.putExtra(StringCrypt.decode(""), file.getAbsolutePath()); // 文件保存的路径和文件名
                startActivityForResult(intent, requestCode);
                break;
        }
    }

    /**
     * Uses PermissionUtils with a rationale dialog before asking. Granting starts the camera with
     * the same request code.
     */
    private void requestCameraPermission(int requestCode) {
        PermissionUtils.permission(StringCrypt.decode(""))
                .callback(new PermissionUtils.FullCallback() {


                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        launchCameraActivity(requestCode);
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        // Only a permanent denial opens the settings dialog; a one-time denial
                        // leaves the screen with no message.
                        if (deniedForever.size() != 0) {
                            AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_camera_denied_forever_message);
                        }
                    }
                })
                .rationale((activity, shouldRequest) -> AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_camera_rationale_message))
                .request();
    }

    /*响应按发出它的请求类型处理：另一个请求在它返回前改写了 requestCode 也不会错*/
    private StringCallback replyTo(int code) {
        // Example: the type lookup is sent with 1, then an SMS request sets 3; when the lookup
        // reply arrives the wrapper sets 1 again, so onMessage parses the type list.
        return new StringCallback() {
            @Override
            public void onMessage(String message) {
                requestCode = code;
                AppSdkDismountPermissionInfoVerifyActivity.this.onMessage(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                // Errors get the same restore and then go to the activity's own onError.
                requestCode = code;
                AppSdkDismountPermissionInfoVerifyActivity.this.onError(errorCode, message);
            }
        };
    }

    /**
     * 请求失败回调
     *
     * @param code    状态码
     * @param message 网络错误，返回错误原因
     */
    @Override
    public void onRequestFailed(int code, String message) {

        // A failure while requestCode is 1 still starts the colour lookup, so a failed type lookup
        // does not block the colours. The message is shown in every case.
        if (requestCode == 1) {
            loadCarColors();
        }
        MessageHelper.getInstance().showMessage(message, this);
    }

    /**
     * @param message 请求之后的返回值
     */
    @Override
    public void onMessage(String message) {
        // requestCode picks the parser: 0 OCR upload, 1 document types, 2 colours, 3 SMS sent, 4
        // submission accepted.
        switch (requestCode) {
            case 0:
                // Reads type as set in onActivityResult; the document branch then picks the entity
                // class by scan type.
                if (type.equals(StringCrypt.decode(""))) {
                    if (StringCrypt.decode("").equals(scanCodeInfoEntity.getType())) {
                        appSdkOCRIDCardFront = GsonUtils.fromJson(message, AppSdkOCRIDCardFront.class);
                        // Fills the number field from the recognised result; the other scan type
                        // uses the credit code from the licence result.
                        appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardNumber.setText(appSdkOCRIDCardFront.getInfo().getIdNumber());
                    } else {
                        appSdkBusinessLicense = GsonUtils.fromJson(message, AppSdkBusinessLicense.class);
                        appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardNumber.setText(appSdkBusinessLicense.getInfo().getCreditCode());
                    }

                    // A new recognition clears any earlier number error and its red background.
                    appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardNumberErrorText.setVisibility(View.INVISIBLE);
                    appSdkDismountPermissionInfoVerifyBinding.uploadRoot.idCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));

                } else if (type.equals(StringCrypt.decode(""))) {
                    appSdkOCRDrivingLicenseFront = GsonUtils.fromJson(message, AppSdkOCRDrivingLicenseFront.class);
                    String plateNumber = appSdkOCRDrivingLicenseFront.getInfo().getFront().getPlateNumber();
                    // Sets an 8 dp right margin on the plate field once a licence result is shown.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehiclePlateEdit.getLayoutParams();
                    layoutParams.rightMargin = SizeUtils.dp2px(8);
                    appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehiclePlateEdit.setLayoutParams(layoutParams);

                    if (!TextUtils.isEmpty(plateNumber)) {
                        // Example: "XA12345" splits into province "X" and rest "A12345", which is
                        // shown as "A 12345". onViewClick removes the space again before checking
                        // the length.
                        String province = plateNumber.substring(0, 1);//获得车牌省
                        String licenseNumberWithoutProvince = plateNumber.substring(1);
                        StringBuilder spacedPlate = new StringBuilder(licenseNumberWithoutProvince);
                        spacedPlate.insert(1, " "); // Insert the space after the first character
                        appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehiclePlateFirst.setText(province);//设置省份
                        appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehiclePlateEdit.setText(spacedPlate.toString());//设置车牌

                    } else {
                        // An empty plate from OCR shows a message, but the parsed licence entity
                        // is kept, so the next-button photo check still passes.
                        MessageHelper.getInstance().showMessage(StringCrypt.decode(""), this);
                    }
                    appSdkDismountPermissionInfoVerifyBinding.uploadRootDriving.vehiclePlateErrorText.setVisibility(View.INVISIBLE);
                }
                // Deletes the captured photo only when a reply succeeds; on an error reply the
                // file stays on disk.
                FileUtils.delete(file);
                // Re-checks the button, since OCR may have just filled the number or plate field.
                updateSubmitButton(); // update button after OCR responses

                break;
            case 1:
                // Starts the colour lookup first; that sets requestCode to 2, but this branch has
                // already been chosen, so the parsing below is unaffected.
                loadCarColors();

                try {
                    appSdkIdentityTypesEntities.clear();
                    JSONArray array = new JSONArray(message);
                    // When the list is not empty, the first entry becomes the default selection
                    // and its name is shown. An empty list keeps the blank entity from initViews.
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            appSdkIdentityTypesEntities.add(GsonUtils.fromJson(array.getString(i), AppSdkIdentityTypesEntity.class));
                        }
                        appSdkIdentityTypesEntity = appSdkIdentityTypesEntities.get(0);
                        appSdkDismountPermissionInfoVerifyBinding.idCardTypeText.setText(appSdkIdentityTypesEntity.getName());
                    }
                    // Hands the refilled list back to the adapter so the type dialog shows it on
                    // next open.
                    idCardTypeSelectAdapter.setBanksBeans(appSdkIdentityTypesEntities);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // Clears before parsing, so a malformed reply leaves an empty or partial
                    // colour list rather than duplicates.
                    colorEntities.clear();
                    JSONArray array = new JSONArray(message);
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            colorEntities.add(GsonUtils.fromJson(array.getString(i), AppSdkCarsColorEntity.class));
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a JSON error, so the adapter always receives the current list.
                carSelectColorAdapter.setBanksBeans(colorEntities);
                break;
            case 3:
                MessageHelper.getInstance().showMessage(StringCrypt.decode(""), this);
                // The countdown starts only after the server confirms the code was sent, and not
                // when the button is tapped.
                timeCountDown.start();
                break;
            case 4:
                // Changes the status on the scan entity and sends it to
                // AppSdkBackInstallActivationActivity as an extra. This activity is not finished,
                // so Back returns to the filled form.
                scanCodeInfoEntity.setStatus(StringCrypt.decode(""));
                startActivity(new Intent(this, AppSdkBackInstallActivationActivity.class).putExtra(StringCrypt.decode(""), scanCodeInfoEntity));

                break;
        }


    }


}
