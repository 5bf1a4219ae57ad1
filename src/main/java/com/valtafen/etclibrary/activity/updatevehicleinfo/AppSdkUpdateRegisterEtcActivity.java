/*
 * Runs the certificate step of a vehicle-info update: the user picks an identity type, photographs
 * the matching certificate, and each photo is sent to an OCR endpoint whose result fills read-only
 * fields. The selected type in appSdkIdentityTypesEntity decides which of two layouts is shown,
 * which OCR results must exist before the next button is enabled, and which fields go into the
 * submitted payload. On next, the recognised name is checked against the name on the
 * driving-license OCR result passed in the intent. The flow then either goes straight to
 * AppSdkUpdateTruckInfoActivity when the vehicle entity is verified, or asks for an SMS code,
 * submits the update (request 6), chains a second request (5) on success, and opens the result
 * screen. Every ApiRequest gets its callback from replyTo, which puts the sender's code back into
 * the shared requestCode field so that onMessage can switch on it.
 */
package com.valtafen.etclibrary.activity.updatevehicleinfo;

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
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.IdCardTypeAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.UpdateRegisterEtcBinding;
import com.valtafen.etclibrary.entity.AppSdkBusinessLicense;
import com.valtafen.etclibrary.entity.AppSdkIdentityTypesEntity;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseBack;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseFront;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardBack;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardFront;
import com.valtafen.etclibrary.entity.AppSdkUpdateVehicleInfoEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.utils.CountDownButtonTimer;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogInputCopy;
import com.valtafen.etclibrary.widgetview.CardDotSelectMapDialog;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, focus, text, list-item, network and Handler callback. onViewClick is the
 * override that branches on the clicked view id, and onMessage branches on requestCode.
 */
public class AppSdkUpdateRegisterEtcActivity extends AppSdkBaseActivity implements Handler.Callback , TextWatcher, View.OnClickListener, View.OnFocusChangeListener, ItemClickListener, StringCallback {
    /**
     * uploadRoot holds the ID-card style layout and uploadRootManager the business-license layout.
     * Only one of the two is visible at a time, toggled by showIdCardLayout and
     * showBusinessLicenseLayout.
     */
    private UpdateRegisterEtcBinding activityAppSdkRegisterEtcBinding;
    /**
     * Filled by the identity-type reply (request 3), with the matched default entry moved to index
     * 0. The same list instance is handed to idCardTypeSelectAdapter in initViews.
     */
    private ArrayList<AppSdkIdentityTypesEntity> appSdkIdentityTypesEntities;
    /**
     * Rebuilt on every showIdCardTypeDialog call and stays null until the first one. onItemClick
     * and the cancel branch of onViewClick dismiss whichever instance is current.
     */
    private CardDotSelectMapDialog appSdkBottomSelectDialog;
    /**
     * Current selection. It starts as an empty entity from initViews and is replaced by the
     * default found in the request-3 reply or by a user pick. Nearly every branch compares its
     * type number against decrypted type codes.
     */
    private AppSdkIdentityTypesEntity appSdkIdentityTypesEntity;
    /**
     * Created in onCreate, set to null in handleMessage, and recreated in onRequestFailed if it is
     * null when the code-6000 path needs it again.
     */
    private Handler handler;
    /**
     * A new timer is built each time the send-code link in the SMS dialog is tapped. It is started
     * only in onMessage case 1, so a failed SMS request never starts the countdown.
     */
    private CountDownButtonTimer timeCountDown;
    /**
     * Together with inputTypeface, switched onto the ID number field by updateSubmitButtonState
     * depending on whether the field is empty.
     */
    private Typeface hintTypeface;
    private Typeface inputTypeface;
    /**
     * Says which request a reply in onMessage belongs to: 0 OCR upload, 1 SMS code, 3 identity
     * types, 5 vehicle update, 6 update with SMS code. Each sender sets it before sending, and
     * replyTo sets it again when the reply arrives.
     */
    private int requestCode;
    private IdCardTypeAdapter idCardTypeSelectAdapter;
    /**
     * Content type handed to CameraActivity for the front side; idOcrContentTypeBack does the same
     * for the back. Both are reassigned in onItemClick and applyOtherIdCardType when the type
     * changes.
     */
    private String idOcrContentTypeFront = StringCrypt.decrypt("");
    private String idOcrContentTypeBack = StringCrypt.decrypt("");
    /**
     * Read from the launching intent. It supplies the phone number, plate and OBU fields, the
     * owner data and the isVerified flag that decides whether the SMS step runs.
     */
    private AppSdkUpdateVehicleInfoEntity appSdkUpdateVehicleInfoEntity;
    private AppSdkBusinessLicense appSdkBusinessLicense;
    /**
     * The two driving-license OCR results come from the intent in initViews. They are dereferenced
     * without a null check on next and in submitUpdateRequest, so the caller must supply both.
     */
    private AppSdkOCRDrivingLicenseFront appSdkOCRDrivingLicenseFront;
    private AppSdkOCRDrivingLicenseBack appSdkOCRDrivingLicenseBack;
    /**
     * The ID front and back results and appSdkBusinessLicense are set only in onMessage case 0.
     * They are cleared when a new type is chosen, and the next-button checks read them as "photo
     * recognised".
     */
    private AppSdkOCRIDCardFront appSdkOCRIDCardFront;
    private AppSdkOCRIDCardBack appSdkOCRIDCardBack;
    /**
     * Set just before an ID photo is uploaded and read in onMessage case 0 to decide whether the
     * reply is parsed as the front or the back.
     */
    private String side;
    /**
     * Target path for the latest photo, assigned in launchCamera before CameraActivity starts. The
     * same file is uploaded after capture and deleted after a successful OCR reply.
     */
    private File file;
    /**
     * Saved from the SMS dialog and sent in the submitUpdateRequest payload.
     */
    private String smsCodePublic;
    private KeyPair keyPair;
    // 营业执照拍照返回
    private final ActivityResultLauncher<Intent> frontLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only a successful capture updates the license preview. A cancelled capture
                // leaves the earlier photo, result and hint as they were.
                if (result.getResultCode() == RESULT_OK) {
                    activityAppSdkRegisterEtcBinding.uploadRootManager.licenseHintText.setText(StringCrypt.decrypt(""));
                    activityAppSdkRegisterEtcBinding.uploadRootManager.licenseHintText.setTextColor(Color.WHITE);
                    // Shows the image that CameraActivity wrote to the path launchCamera passed
                    // for index -1.
                    activityAppSdkRegisterEtcBinding.uploadRootManager.licenseImage.setImageBitmap(ImageUtils.getBitmap(file));
                    try {
                        // The second argument is the license image type. side is not touched here
                        // because onMessage reads it only in its ID-card branch.
                        uploadOcrImage(file, StringCrypt.decrypt(""));
                    } catch (FileNotFoundException e) {
                        // A missing file skips the upload and only prints the trace. The preview
                        // still changes, but no license result arrives, so the next button stays
                        // disabled.
                        e.printStackTrace();
                    }
                    activityAppSdkRegisterEtcBinding.uploadRootManager.licenseCover.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any listener or view setup below, since every helper reads
        // views through it.
        activityAppSdkRegisterEtcBinding = UpdateRegisterEtcBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterEtcBinding.getRootView());
        handler = new Handler(this);
        // Read before initViews so that later requests and checks can use the entity's phone
        // number and flags.
        appSdkUpdateVehicleInfoEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        // initViews runs before queryIdentityTypes because the request-3 reply calls setBanksBeans
        // on the adapter that initViews creates.
        initViews();
        initTitleBar();
        queryIdentityTypes();
        // The typefaces are assigned after the requests start. updateSubmitButtonState only runs
        // from later UI events, so they are set by the time it reads them.
        hintTypeface = AppSdkEtcFontsUtils.getInstance().getQihei60sTypeface();
        inputTypeface = AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface();
    }

    /*
     * 禁止证件信息输入框直接编辑
     */
    private void disableIdentityEditing() {
        // Identity fields on both layouts are filled only from OCR results. The address field
        // alone is made editable again while focused, in onFocusChange.
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber);
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardName);
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress);
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterEtcBinding.uploadRootManager.nameInput);
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterEtcBinding.uploadRootManager.idNumberInput);
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterEtcBinding.uploadRootManager.addressInput);
    }

    /**
     * Registers click, text and focus listeners, reads the driving-license results from the
     * intent, hides the extra-info rows, and builds the type adapter over the still-empty list.
     */
    private void initViews() {
        disableIdentityEditing();
        // The placeholder entity keeps getIdentityTypeNo calls non-null before the type list
        // arrives. Its empty type number makes openCamera show a message instead of opening the
        // camera.
        appSdkIdentityTypesEntities = new ArrayList<>();
        appSdkIdentityTypesEntity = new AppSdkIdentityTypesEntity();
        //下一步按钮及证件正反面拍摄控件
        activityAppSdkRegisterEtcBinding.nextButton.setOnClickListener(this);
        // The front and back frames reach onViewClick, which calls openCamera with 999 or 888.
        activityAppSdkRegisterEtcBinding.uploadRoot.frameIdCardFront.setOnClickListener(this);
        activityAppSdkRegisterEtcBinding.uploadRoot.frameIdCardBack.setOnClickListener(this);

        //证件类型选择控件
        activityAppSdkRegisterEtcBinding.idCardTypeText.setOnClickListener(this); //证件类型文字
        activityAppSdkRegisterEtcBinding.idCardTypeImage.setOnClickListener(this); //证件类型图标箭头
        activityAppSdkRegisterEtcBinding.idCardTypeLayout.setOnClickListener(this);

        //证件号码、姓名、住址输入时增加数据监听 addTextChangedListener
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.addTextChangedListener(this);
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardName.addTextChangedListener(this);
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.addTextChangedListener(this);

        //增加 证件号码、姓名、住址 焦点变化监听器 onFocusChange，setOnFocusChangeListener
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.setOnFocusChangeListener(this);
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardName.setOnFocusChangeListener(this);
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.setOnFocusChangeListener(this);

        // These two results feed both the name comparison on next and most of the submit payload.
        appSdkOCRDrivingLicenseFront = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkOCRDrivingLicenseBack = getIntent().getParcelableExtra(StringCrypt.decrypt(""));

        activityAppSdkRegisterEtcBinding.indentingTypeTitleText.setText(StringCrypt.decrypt(""));
        // The three extra-info rows stay hidden on this screen. Nothing in this class shows them
        // again.
        activityAppSdkRegisterEtcBinding.uploadRoot.extraInfoThirdLayout.setVisibility(View.GONE);
        activityAppSdkRegisterEtcBinding.uploadRoot.extraInfoFirstLayout.setVisibility(View.GONE);
        activityAppSdkRegisterEtcBinding.uploadRoot.extraInfoSecondLayout.setVisibility(View.GONE);

        // The adapter reports taps to this activity's onItemClick, which reads the picked entity
        // from the adapter's own list by position.
        idCardTypeSelectAdapter = new IdCardTypeAdapter(this, appSdkIdentityTypesEntities);
        idCardTypeSelectAdapter.setRecycleViewOnclickListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if (id == R.id.etclibrary_et_user_id_card_number) {
            activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumberErrorText.setText("");
            activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.setBackground(this.getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (id == R.id.etclibrary_et_user_id_card_name) {
            activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNameErrorText.setText("");
            activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardName.setBackground(this.getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (id == R.id.etclibrary_et_user_id_card_address) {
            // On focus the address field gets a key listener back and shows its full text. On blur
            // the listener is removed and the text is ellipsized, so it is editable only while
            // focused.
            if(hasFocus) {
                activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.setEllipsize(null);
                activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE,false));
                // Puts the cursor at the trimmed text length, which never exceeds the real length.
                // With trailing spaces, the cursor lands before them.
                activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.setSelection(activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.getText().toString().trim().length());
                KeyboardUtils.showSoftInput(this);
            } else {
                activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.setEllipsize(TextUtils.TruncateAt.END);
                activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.setKeyListener(null);
            }
        }
    }

    private void initTitleBar() {
        // The cast needs the top bar's parent to be a LinearLayout. Setting the top margin to the
        // status-bar height moves the bar below the status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activityAppSdkRegisterEtcBinding.topBar.getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterEtcBinding.topBar.setLayoutParams(params);
        activityAppSdkRegisterEtcBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkRegisterEtcBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // The back button's click reaches onViewClick, where the leftButton branch calls finish.
        activityAppSdkRegisterEtcBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {

        // Read once up front because only the next-button branch uses it, for the pattern check.
        String userIdCardNumber = activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.getText().toString().trim();

        if(view.getId() == R.id.leftButton){
            finish();
        } else if(view.getId() == R.id.etclibrary_btn_next) {

            // Clearing focus first runs onFocusChange for each field, which locks the address
            // field again and clears the number and name error marks before the new checks set
            // them.
            activityAppSdkRegisterEtcBinding.uploadRoot.etInputVerificationCode.clearFocus();
            activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.clearFocus();
            activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardName.clearFocus();
            activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.clearFocus();

            // For the four ID-card style type codes, the photos must be recognised first.
            // Business-license types skip this block and are checked only by name below.
            if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) ||
                    StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) ||
                    StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) ||
                    StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())){
                // Only this one type also requires the ID number to match a pattern. A mismatch
                // marks the number field and stops.
                if(StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())){
                    if(!RegexUtils.isMatch(StringCrypt.decrypt(""),userIdCardNumber)){
                        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumberErrorText.setText(StringCrypt.decrypt(""));
                        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.setBackground(this.getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                        return;
                    }
                }
                // All four ID-style types need a recognised front. Every type except the one
                // tested next also needs a recognised back.
                if (appSdkOCRIDCardFront == null) {
                    String ocrResultFront = StringCrypt.decrypt("");
                    MessageHelper.getInstance().showMessage(ocrResultFront,this);
                    return;
                }
                if(!StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())){
                    if (appSdkOCRIDCardBack == null) {
                        String ocrResultBack = StringCrypt.decrypt("");
                        MessageHelper.getInstance().showMessage(ocrResultBack,this);
                        return;
                    }
                }
            }
            // The owner name on the driving license is the reference. The recognised ID name, or
            // the license name for other types, must equal it exactly, otherwise the name field is
            // marked and the step stops.
            String certificateName = appSdkOCRDrivingLicenseFront.getOcrResult().getFrontInfo().getName();
            if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) ||
                    StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) ||
                    StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) ||
                    StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())){
                if(!appSdkOCRIDCardFront.getIdCardInfo().getName().equals(certificateName)){
                    activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNameErrorText.setText(StringCrypt.decrypt(""));
                    activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardName.setBackground(this.getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                    return;
                }
            }else {
                if(!appSdkBusinessLicense.getLicenseInfo().getName().equals(certificateName)){
                    activityAppSdkRegisterEtcBinding.uploadRootManager.nameErrorText.setText(StringCrypt.decrypt(""));
                    activityAppSdkRegisterEtcBinding.uploadRootManager.nameInput.setBackground(this.getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                    return;
                }
            }
            // A verified entity goes straight to the truck-info screen. Otherwise the SMS dialog
            // is shown, and passing it leads to request 6.
            if (appSdkUpdateVehicleInfoEntity.isVerified()) {
                navigateToTruckInfo();
            } else {
                showVerificationDialog();
            }
        } else if(view.getId() == R.id.etclibrary_frame_id_card_front) {
            // 999 and 888 double as the request codes that onActivityResult switches on.
            openCamera(999); //index=999 证件正面
        } else if (view.getId() == R.id.etclibrary_frame_id_card_back) {
            openCamera(888);//index=888 证件反面
        } else if (view.getId() == R.id.tv_dialog_cancel) {
            // Resets the arrow icon that the type-selection branch turned upward.
            appSdkBottomSelectDialog.dismiss();
            activityAppSdkRegisterEtcBinding.idCardTypeImage.setImageResource(R.mipmap.svw_spinner_arrow_down);
        } else if (view.getId() == R.id.tv_id_card_type ||
                view.getId() == R.id.img_id_card_type ||
                view.getId() == R.id.ll_id_card_type) {// 选择证件类型
            // Opens the type list and flips the arrow up. onItemClick or the cancel branch turns
            // it down again.
            showIdCardTypeDialog();
            activityAppSdkRegisterEtcBinding.idCardTypeImage.setImageResource(R.mipmap.svw_spinner_arrow_up);
        } else if (view.getId() == R.id.rv_business_license) {
            // Index -1 makes launchCamera use the business-license path and frontLauncher instead
            // of onActivityResult.
            openCamera(-1);
        }
    }

    private void showVerificationDialog(){
        // The phone number comes from the vehicle entity, and the same number is later sent with
        // the SMS request and the update.
        String phoneNumber = appSdkUpdateVehicleInfoEntity.getPhoneNumber();
        showSmsCodeDialog(phoneNumber);
    }

    private void showSmsCodeDialog(String phoneNumber){
        // Builds a fresh dialog for each show. The no button only dismisses it, and the code
        // entered is handled by the yes listener below.
        AppSdkEtcCustomAlertDialogInputCopy alertDialogInput = new AppSdkEtcCustomAlertDialogInputCopy(this);
        alertDialogInput.setNoOnclickListener(alertDialogInput::dismiss);
        alertDialogInput.setPhoneNumber(ClientInfoUtils.maskPhone(phoneNumber));//隐藏号码中间4位
        alertDialogInput.setYesOnclickListener(etSmsCode -> {
            // An empty code or one that fails the pattern keeps the dialog open and shows a
            // message. A valid code is stored and request 6 is sent before the dialog closes.
            if (!TextUtils.isEmpty(etSmsCode) && RegexUtils.isMatch(StringCrypt.decrypt(""),etSmsCode)) {
                //保存输入的验证码
                smsCodePublic = etSmsCode;
                try {
                    submitUpdateRequest();
                } catch (JSONException e) {
                    // A JSONException while building the payload means no request is sent, but the
                    // dialog is still dismissed afterwards.
                    e.printStackTrace();
                }
                alertDialogInput.dismiss();
            }else {
                String enterValidSmsMessage = StringCrypt.decrypt("");
                MessageHelper.getInstance().showMessage(enterValidSmsMessage,this);
            }
        });
        alertDialogInput.setSendSmsCodeClickListener(() ->{
            // Counts down 60 × 1000 = 60,000 ms in 1,000 ms ticks on the dialog's send-code text
            // view. The timer is only built here; it starts in onMessage case 1 after the SMS
            // request succeeds.
            timeCountDown = new CountDownButtonTimer(60 *1000, 1000, alertDialogInput.getSendSmsCodeTextView(), this);
            requestSmsCode();
        });
        alertDialogInput.show();
    }

    private void requestSmsCode() {
        // Set before sending so that onMessage case 1 handles the reply, which replyTo guarantees
        // even if other requests change requestCode in the meantime.
        requestCode = 1;
        // 使用UUID生成唯一ID
        String noRoman = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // 将TimeUtils.getNowMills()的结果转换为秒(TimeUtils返回的是毫秒)
        long timestamp = TimeUtils.getNowMills() / 1000;
        // 创建HashMap并添加参数
        HashMap<String, Object> paramMap = new HashMap<>();
        // The phone number plus two fixed values are always sent. The owner name and ID number are
        // added only when the cached SDK setting matches a decrypted value.
        paramMap.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getPhoneNumber());
        paramMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        paramMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        if(StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString())){
            paramMap.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getOwnerName());
            paramMap.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getOwnerIdNumber());
        }
        // 创建ApiRequest对象并设置参数
        ApiRequest apiRequest = new ApiRequest(new JSONObject(paramMap), EtcConstants.currentKey + StringCrypt.decrypt(""), this, noRoman, timestamp);
        // 设置接口代码并执行请求
        apiRequest.setInterfaceCode(replyTo(requestCode));
        // The body goes out as JSON. The reply reaches onMessage through the replyTo(1) callback.
        apiRequest.executeJson();
    }

    /**
     * 查询证件类型，结果在 onMessage() 中按 requestCode=3 处理
     */
    private void queryIdentityTypes() {
        // Sent once from onCreate. Its reply rebuilds the type list and picks the default
        // selection.
        requestCode = 3;
        // 使用UUID生成唯一ID
        String noRoman = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // 将TimeUtils.getNowMills()的结果转换为秒(TimeUtils返回的是毫秒)
        long timestamp = TimeUtils.getNowMills() / 1000;
        // 创建HashMap并添加参数
        HashMap<String, Object> paramMap = new HashMap<>();
        // The request body has a single fixed parameter.
        paramMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // 创建ApiRequest对象并设置参数
        ApiRequest apiRequest = new ApiRequest(new JSONObject(paramMap), EtcConstants.currentKey + StringCrypt.decrypt(""), this, noRoman, timestamp);
        // 设置接口代码并执行请求
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    private void uploadOcrImage(File file, String imageFrontType) throws FileNotFoundException {//OCR上传图像
        // Code 0 routes the reply to the OCR branch of onMessage, which uses side and the current
        // type to choose how to parse it.
        requestCode=0;

        // 使用UUID生成唯一ID
        String noRoman = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // 将TimeUtils.getNowMills()的结果转换为秒(TimeUtils返回的是毫秒)
        long timestamp = TimeUtils.getNowMills() / 1000;

        // The photo is sent as a multipart form file, and multipart encoding is forced along with
        // the image-type field.
        RequestParams params = new RequestParams();
        params.put(StringCrypt.decrypt(""), file);
        params.setForceMultipartEntityContentType(true);
        params.put(StringCrypt.decrypt(""), imageFrontType);
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // 创建ApiRequest对象并设置参数
        String url;
        // Types outside the four ID-style codes, which are the business-license types, send extra
        // fields and go to the fallbackKey host. ID-style types send only their type number and go
        // to currentKey.
        if (!StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) &&
                !StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) &&
                !StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) &&
                !StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
            params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            params.put(StringCrypt.decrypt(""), "");
            params.put(StringCrypt.decrypt(""), appSdkIdentityTypesEntity.getIdentityTypeNo());
            url = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        } else {
            params.put(StringCrypt.decrypt(""), appSdkIdentityTypesEntity.getIdentityTypeNo());
            url = EtcConstants.currentKey + StringCrypt.decrypt("");
        }
        // Uses executeForm instead of executeJson because the body is a form with a file part.
        ApiRequest apiRequest = new ApiRequest(params, url, this, noRoman, timestamp);
        // 设置接口代码并执行请求
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeForm();
    }

    //显示证件类型弹窗
    private void showIdCardTypeDialog() {
        // Builds a new dialog over the shared adapter each time, so the list reflects the latest
        // request-3 reply.
        appSdkBottomSelectDialog = new CardDotSelectMapDialog(AppSdkUpdateRegisterEtcActivity.this, 0);
        appSdkBottomSelectDialog.setAdapter(idCardTypeSelectAdapter);
        appSdkBottomSelectDialog.setDialogTitle(StringCrypt.decrypt(""));
        appSdkBottomSelectDialog.setOnCancelClickListener(() -> appSdkBottomSelectDialog.dismiss());
        appSdkBottomSelectDialog.show();
    }

    @Override
    public void onItemClick(View view, int position) {//选择证件类型
        // The entity is read from the adapter's own list by position, so the click position must
        // index that list.
        appSdkIdentityTypesEntity = idCardTypeSelectAdapter.getBanksBeans().get(position);
        activityAppSdkRegisterEtcBinding.idCardTypeText.setText(appSdkIdentityTypesEntity.getIdentityTypeName());
        appSdkBottomSelectDialog.dismiss();
        activityAppSdkRegisterEtcBinding.idCardTypeImage.setImageResource(R.mipmap.svw_spinner_arrow_down);
        String identityTypeNo = appSdkIdentityTypesEntity.getIdentityTypeNo();
        // Four cases: one code shows both sides with one set of content types and images; a
        // single-sided code hides the back frame; two further codes show both sides with generic
        // images; any other code switches to the business-license layout.
        if (identityTypeNo.equals(StringCrypt.decrypt(""))) {
            activityAppSdkRegisterEtcBinding.uploadRoot.frameIdCardBack.setVisibility(View.VISIBLE);
            idOcrContentTypeFront = StringCrypt.decrypt("");
            idOcrContentTypeBack = StringCrypt.decrypt("");
            activityAppSdkRegisterEtcBinding.uploadRoot.imgIdCardFront.setImageResource(R.mipmap.svw_icon_register_id_card_reverse_side);
            activityAppSdkRegisterEtcBinding.uploadRoot.imgIdCardBack.setImageResource(R.mipmap.svw_icon_register_id_card_positive);
            showIdCardLayout(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            // This branch repeats applyOtherIdCardType's steps with its own content types and
            // images, so the button state is recomputed here directly.
            updateSubmitButtonState();
        } else if (identityTypeNo.equals(StringCrypt.decrypt(""))) {
            activityAppSdkRegisterEtcBinding.uploadRoot.frameIdCardBack.setVisibility(View.GONE);
            // The back subtitle is left empty because the back frame is hidden for this type.
            applyOtherIdCardType(StringCrypt.decrypt(""),"");
        } else if (identityTypeNo.equals(StringCrypt.decrypt("")) || identityTypeNo.equals(StringCrypt.decrypt(""))) {
            activityAppSdkRegisterEtcBinding.uploadRoot.frameIdCardBack.setVisibility(View.VISIBLE);
            applyOtherIdCardType(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        } else {
            showBusinessLicenseLayout();
        }
    }

    /**
     * Swaps to the license layout and resets the earlier license result, fields, hint, preview and
     * error mark, so the button stays disabled until a new license OCR reply arrives.
     */
    private void showBusinessLicenseLayout(){
        activityAppSdkRegisterEtcBinding.uploadRoot.getRootView().setVisibility(View.GONE);
        activityAppSdkRegisterEtcBinding.uploadRootManager.getRootView().setVisibility(View.VISIBLE);
        activityAppSdkRegisterEtcBinding.uploadRootManager.certificateTypeText.setText(appSdkIdentityTypesEntity.getIdentityTypeName());
        // The license frame's listener is registered only once a license type is chosen.
        activityAppSdkRegisterEtcBinding.uploadRootManager.licenseFrame.setOnClickListener(this);
        appSdkBusinessLicense = null;
        activityAppSdkRegisterEtcBinding.uploadRootManager.nameInput.setText("");
        activityAppSdkRegisterEtcBinding.uploadRootManager.idNumberInput.setText("");
        activityAppSdkRegisterEtcBinding.uploadRootManager.addressInput.setText("");
        activityAppSdkRegisterEtcBinding.uploadRootManager.licenseHintText.setText(StringCrypt.decrypt(""));
        activityAppSdkRegisterEtcBinding.uploadRootManager.licenseHintText.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
        activityAppSdkRegisterEtcBinding.uploadRootManager.licenseImage.setImageResource(R.mipmap.svw_icon_business_license_front);
        activityAppSdkRegisterEtcBinding.uploadRootManager.licenseCover.setBackground(null);
        activityAppSdkRegisterEtcBinding.uploadRootManager.nameErrorText.setText("");
        activityAppSdkRegisterEtcBinding.uploadRootManager.nameInput.setBackground(this.getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        updateSubmitButtonState();
    }

    /**
     * Clears earlier ID results and fields before showing the ID layout. Switching type therefore
     * always asks for new photos. The setText calls also trigger the text watcher.
     */
    private void showIdCardLayout(String frontDesc, String backDesc) {
        //清除上次证件信息数据
        appSdkOCRIDCardFront = null;
        appSdkOCRIDCardBack = null;
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.setText("");
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardName.setText("");
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.setText("");
        // Sets the subtitles under the two photo frames for the chosen type.
        activityAppSdkRegisterEtcBinding.uploadRoot.tvIdCardCameraFrontSubtitle.setText(frontDesc);
        activityAppSdkRegisterEtcBinding.uploadRoot.tvIdCardCameraBackSubtitle.setText(backDesc);
        activityAppSdkRegisterEtcBinding.uploadRoot.getRootView().setVisibility(View.VISIBLE);
        activityAppSdkRegisterEtcBinding.uploadRootManager.getRootView().setVisibility(View.GONE);

        // Restores each frame's prompt, colour and background to the not-yet-captured look that
        // onActivityResult changes after a capture.
        activityAppSdkRegisterEtcBinding.uploadRoot.tvIdCardCameraFront.setText(StringCrypt.decrypt(""));
        activityAppSdkRegisterEtcBinding.uploadRoot.tvIdCardCameraFront.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
        activityAppSdkRegisterEtcBinding.uploadRoot.llOcrIdCardFront.setBackground(null);
        activityAppSdkRegisterEtcBinding.uploadRoot.tvIdCardCameraBack.setText(StringCrypt.decrypt(""));
        activityAppSdkRegisterEtcBinding.uploadRoot.tvIdCardCameraBack.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
        activityAppSdkRegisterEtcBinding.uploadRoot.llOcrIdCardBack.setBackground(null);
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNameErrorText.setText("");
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardName.setBackground(this.getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumberErrorText.setText("");
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.setBackground(this.getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
    }

    /**
     * The two parameters are only the frame subtitles passed on to showIdCardLayout. The content
     * types and images are set here for the generic card types.
     */
    private void applyOtherIdCardType(String htmlFront, String htmlBack) {
        idOcrContentTypeFront = StringCrypt.decrypt("");
        idOcrContentTypeBack = StringCrypt.decrypt("");
        activityAppSdkRegisterEtcBinding.uploadRoot.imgIdCardFront.setImageResource(R.mipmap.svw_icon_id_card_other_front);
        activityAppSdkRegisterEtcBinding.uploadRoot.imgIdCardBack.setImageResource(R.mipmap.svw_icon_id_card_other_back);
        showIdCardLayout(htmlFront, htmlBack);
        updateSubmitButtonState();
    }

    // 证件正反面拍照返回结果处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the ID sides use startActivityForResult. The business-license capture returns
        // through frontLauncher.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 decodes half the width and height. For example, a 4000×3000 photo
            // becomes a 2000×1500 bitmap, a quarter of the pixels.
            options.inSampleSize = 2;//是用来处理比例大小的参数
            // The preview is decoded from the path the camera screen returns, while the upload
            // below sends file, the path launchCamera set.
            Bitmap bitmap = BitmapFactory.decodeFile(data.getStringExtra(StringCrypt.decrypt("")),options);
            switch (requestCode) {
                case 888:
                    activityAppSdkRegisterEtcBinding.uploadRoot.tvIdCardCameraBack.setText(StringCrypt.decrypt(""));
                    activityAppSdkRegisterEtcBinding.uploadRoot.tvIdCardCameraBack.setTextColor(Color.WHITE);
                    activityAppSdkRegisterEtcBinding.uploadRoot.imgIdCardBack.setImageBitmap(bitmap);
                    // side must be set before the upload, because the reply handler reads it to
                    // parse the result as the back.
                    side = StringCrypt.decrypt("");
                    try {
                        uploadOcrImage(file, side);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    activityAppSdkRegisterEtcBinding.uploadRoot.llOcrIdCardBack.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                    break;
                case 999:
                    activityAppSdkRegisterEtcBinding.uploadRoot.tvIdCardCameraFront.setText(StringCrypt.decrypt(""));
                    activityAppSdkRegisterEtcBinding.uploadRoot.tvIdCardCameraFront.setTextColor(Color.WHITE);
                    activityAppSdkRegisterEtcBinding.uploadRoot.imgIdCardFront.setImageBitmap(bitmap);
                    // The same steps as the back case, with side marking the front so that
                    // onMessage fills the number, name and address fields.
                    side = StringCrypt.decrypt("");
                    try {
                        uploadOcrImage(file, side);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    activityAppSdkRegisterEtcBinding.uploadRoot.llOcrIdCardFront.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                    break;
            }
            // Runs right after capture, before the OCR reply. onMessage case 0 runs it again once
            // the result is stored.
            updateSubmitButtonState();
        }
    }
    public void openCamera(int index) {
        // No photo can be taken until a type with a non-empty number is selected. This covers the
        // placeholder entity from initViews, which gets a message instead.
        if (appSdkIdentityTypesEntity != null && !TextUtils.isEmpty(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
            // 请求相机权限
            if (SdkApplication.getInstance().mPermissionHandler != null) {
                // When the host app supplies a permission handler, it is used and the camera opens
                // only on grant. Otherwise requestCameraPermission uses PermissionUtils.
                SdkApplication.getInstance().mPermissionHandler.onRequestPermission(
                        new String[]{ StringCrypt.decrypt("") },
                        getString(R.string.permission_camera_rationale_message),
                        this,
                        granted -> {if (granted) launchCamera(index);});
            } else {
                requestCameraPermission(index);
            }
        } else {
            MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
        }
    }

    private void launchCamera(int index) {
        // Each case points file at a fixed name under the app's internal files directory and
        // passes that path to CameraActivity. An index other than the three cases starts nothing.
        Intent intent = new Intent(this, CameraActivity.class);
        switch (index) {
            case -1: //营业执照
                file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
                intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
                // The license capture goes through frontLauncher, so its result skips
                // onActivityResult.
                frontLauncher.launch(intent);
                break;
            case 888: //证件反面
                file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
                intent.putExtra(StringCrypt.decrypt(""), idOcrContentTypeBack);
                intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
                // The index becomes the request code, which makes onActivityResult see 888 or 999.
                startActivityForResult(intent, index);
                break;
            case 999: //证件正面
                file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
                intent.putExtra(StringCrypt.decrypt(""), idOcrContentTypeFront);
                intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
                startActivityForResult(intent, index);
                break;

        }
    }

    private void requestCameraPermission(int index) {
        // A grant opens the camera. A permanent denial shows the settings dialog, while an
        // ordinary denial does nothing further.
        PermissionUtils.permission(StringCrypt.decrypt(""))
                .callback(new PermissionUtils.FullCallback() {
                    @Override public void onGranted(List<String> permissionsGranted) { launchCamera(index); }
                    @Override public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        if (permissionsDeniedForever.size() != 0) {
                            AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_camera_denied_forever_message);
                        }
                    }
                })
                .rationale((activity, shouldRequest) -> AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_camera_rationale_message))
                .request();
    }

    /*响应按发出它的请求类型处理：另一个请求在它返回前改写了 requestCode 也不会错*/
    private StringCallback replyTo(int code) {
        // Each request gets its own callback that captures the code it was sent with. For example,
        // if queryIdentityTypes sets 3 and an upload then sets 0 before the list arrives, the list
        // reply still restores 3 and is parsed in case 3.
        return new StringCallback() {
            @Override
            public void onMessage(String message) {
                // Restored before delegating, so the switch in onMessage sees this request's code
                // and not the last one sent.
                requestCode = code;
                AppSdkUpdateRegisterEtcActivity.this.onMessage(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                AppSdkUpdateRegisterEtcActivity.this.onError(errorCode, message);
            }
        };
    }

    @Override
    public void onRequestFailed(int code, String result) {
        // Reads the shared requestCode as last set. For request 6 with failure code 6000, the
        // message is shown non-cancelable with this activity's handler attached; other failures
        // just show the text.
        if (requestCode == 6) {
            if (code == 6000) {
                if (handler == null) {
                    // handleMessage sets handler to null, so it is recreated here if this path
                    // runs again.
                    handler = new Handler(this);
                }
                MessageHelper.getInstance().setHandler(handler).setCancelable(false).showMessage(result, this);
            } else {
                MessageHelper.getInstance().showMessage(result,this);
            }
        } else {
            MessageHelper.getInstance().showMessage(result,this);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Handles a message posted to the handler given to MessageHelper in onRequestFailed. It
        // drops pending what-0 messages, releases the handler, restores MessageHelper defaults and
        // moves on to the truck-info screen.
        handler.removeMessages(0);
        handler = null;
        MessageHelper.getInstance().setCancelable(true);
        MessageHelper.getInstance().setHandler(null);
        navigateToTruckInfo();
        // Returning false lets Handler run its own handleMessage as well, which does nothing for a
        // plain Handler built with a callback.
        return false;
    }
    /**
     * 跳转到 AppSdkUpdateTruckInfoActivity
     */
    private void navigateToTruckInfo() {
        // Hands every piece of state to the next screen. Depending on the type, either the ID
        // results or the license result may be null.
        Intent intent = new Intent(this, AppSdkUpdateTruckInfoActivity.class);
        intent.putExtra(StringCrypt.decrypt(""), appSdkIdentityTypesEntity);
        intent.putExtra(StringCrypt.decrypt(""), appSdkBusinessLicense);
        intent.putExtra(StringCrypt.decrypt(""), appSdkOCRIDCardFront);
        intent.putExtra(StringCrypt.decrypt(""), appSdkOCRIDCardBack);
        intent.putExtra(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity);
        intent.putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront);
        intent.putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack);
        startActivity(intent);
    }

    // 请求成功结果处理，按 requestCode 区分请求
    @Override
    public void onMessage(String result) {
        // requestCode here is the value replyTo restored for the request whose reply this is.
        switch (requestCode){
            case 0: //OCR上传图片
                // For the four ID-style codes, side decides whether the reply is parsed as the
                // front or the back. Other types are parsed as a business license.
                if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())||
                        StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())||
                        StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())||
                        StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
                    if (side.equals(StringCrypt.decrypt(""))) {
                        //正面
                        appSdkOCRIDCardFront = GsonUtils.fromJson(result,AppSdkOCRIDCardFront.class);
                        // Filling the fields fires the text watcher. The error marks are then
                        // cleared because a fresh recognition replaces what was flagged.
                        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.setText(appSdkOCRIDCardFront.getIdCardInfo().getIdNumber());
                        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardName.setText(appSdkOCRIDCardFront.getIdCardInfo().getName());
                        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.setText(appSdkOCRIDCardFront.getIdCardInfo().getAddress());
                        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNameErrorText.setText("");
                        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardName.setBackground(AppSdkUpdateRegisterEtcActivity.this.getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
                        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumberErrorText.setText("");
                        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.setBackground(AppSdkUpdateRegisterEtcActivity.this.getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
                    } else if (side.equals(StringCrypt.decrypt(""))) {
                        //反面
                        appSdkOCRIDCardBack = GsonUtils.fromJson(result,AppSdkOCRIDCardBack.class);
                    }
                } else {
                    // The raw reply is both parsed and cached via saveUserName. The fields are
                    // locked without key listeners and ellipsized before being filled.
                    appSdkBusinessLicense = GsonUtils.fromJson(result,AppSdkBusinessLicense.class);
                    AppSdkEtcCacheDiskDataUtils.getInstance().saveUserName(result);
                    activityAppSdkRegisterEtcBinding.uploadRootManager.nameInput.setEllipsize(TextUtils.TruncateAt.END);
                    activityAppSdkRegisterEtcBinding.uploadRootManager.nameInput.setKeyListener(null);
                    activityAppSdkRegisterEtcBinding.uploadRootManager.idNumberInput.setEllipsize(TextUtils.TruncateAt.END);
                    activityAppSdkRegisterEtcBinding.uploadRootManager.idNumberInput.setKeyListener(null);
                    activityAppSdkRegisterEtcBinding.uploadRootManager.addressInput.setEllipsize(TextUtils.TruncateAt.END);
                    activityAppSdkRegisterEtcBinding.uploadRootManager.addressInput.setKeyListener(null);
                    activityAppSdkRegisterEtcBinding.uploadRootManager.nameInput.setText(appSdkBusinessLicense.getLicenseInfo().getName());
                    activityAppSdkRegisterEtcBinding.uploadRootManager.idNumberInput.setText(appSdkBusinessLicense.getLicenseInfo().getNumber());
                    activityAppSdkRegisterEtcBinding.uploadRootManager.addressInput.setText(appSdkBusinessLicense.getLicenseInfo().getAddress());
                    activityAppSdkRegisterEtcBinding.uploadRootManager.nameErrorText.setText("");
                    activityAppSdkRegisterEtcBinding.uploadRootManager.nameInput.setBackground(AppSdkUpdateRegisterEtcActivity.this.getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
                }
                // The photo file is deleted only after a successful OCR reply. A failed upload
                // leaves it at the fixed path until the next capture overwrites it.
                FileUtils.delete(file);//删除缓存文件
                updateSubmitButtonState();
                break;
            case 1:
                // timeCountDown was built in the send-code listener just before this request, so
                // it exists when the success reply arrives.
                timeCountDown.start();
                String sendSmsPrompt = StringCrypt.decrypt("");
                MessageHelper.getInstance().showMessage(sendSmsPrompt,AppSdkUpdateRegisterEtcActivity.this);
                break;
            case 3:
                try {
                    // The list is rebuilt from the JSON array reply, one entity per element.
                    appSdkIdentityTypesEntities.clear();
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        AppSdkIdentityTypesEntity item = GsonUtils.fromJson(jsonArray.getString(i),AppSdkIdentityTypesEntity.class);
                        appSdkIdentityTypesEntities.add(item);
                    }
                    Iterator<AppSdkIdentityTypesEntity> iterator = appSdkIdentityTypesEntities.iterator();
                    while (iterator.hasNext()) {
                        AppSdkIdentityTypesEntity identityTypesEntity = iterator.next();
                        // Entries whose name contains a decrypted marker are removed and become
                        // the selection, with the last match winning. For example, [A, B, C] with
                        // B matching gives selection B and list [B, A, C]. With no match, the
                        // current selection, at first the placeholder, is inserted at index 0.
                        if (identityTypesEntity.getIdentityTypeName().contains(StringCrypt.decrypt(""))){
                            appSdkIdentityTypesEntity = identityTypesEntity;
                            iterator.remove();
                        }
                    }
                    appSdkIdentityTypesEntities.add(0,appSdkIdentityTypesEntity);
                    idCardTypeSelectAdapter.setBanksBeans(appSdkIdentityTypesEntities);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                // The raw reply is cached as a token or as a vehicle code, depending on the cached
                // SDK setting.
                if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString())) {
                    AppSdkEtcCacheDiskDataUtils.getInstance().saveToken(result);
                } else {
                    AppSdkEtcCacheDiskDataUtils.getInstance().saveVehicleCode(result);
                }
                Intent intent = new Intent(this, AppSdkUpdateVehicleInfoResultActivity.class);
                // The result screen gets a fixed int extra and the vehicle entity.
                intent.putExtra(StringCrypt.decrypt(""), 2);
                intent.putExtra(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // An extra string is added only when either of two fields in the reply matches
                    // a decrypted value. If the reply is not JSON, the screen still opens without
                    // it.
                    if (StringCrypt.decrypt("").equals(jsonObject.optString(StringCrypt.decrypt(""))) ||
                            StringCrypt.decrypt("").equals(jsonObject.optString(StringCrypt.decrypt("")))) {
                        intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
                break;
            case 6:
                // Request 6 succeeding triggers request 5. Its reply, in case 5, is what opens the
                // result screen.
                submitVehicleUpdate();
                break;
        }
    }

    @Override
    public void onResultObject(Object o) {
    }

    /**
     * The second submit step. It adds a parameter and picks the currentKey or fallbackKey host by
     * comparing the cached SDK setting, and its reply lands in case 5.
     */
    private void submitVehicleUpdate(){
        requestCode = 5;
        // 使用UUID生成唯一ID
        String noRoman = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // 将TimeUtils.getNowMills()的结果转换为秒(TimeUtils返回的是毫秒)
        long timestamp = TimeUtils.getNowMills() / 1000;
        // 创建HashMap并添加参数
        HashMap<String, Object> paramMap = new HashMap<>();
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString())) {
            paramMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefault());
        }
        String url;
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString())){
            url = EtcConstants.currentKey + StringCrypt.decrypt("");
        } else {
            url = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        }
        // 创建ApiRequest对象并设置参数
        ApiRequest apiRequest = new ApiRequest(new JSONObject(paramMap), url, this, noRoman, timestamp);
        // 设置接口代码并执行请求
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();

    }

    /**
     * Code 6 routes the success reply to case 6 and marks failures for the code-6000 path in
     * onRequestFailed.
     */
    private void submitUpdateRequest() throws JSONException {
        requestCode = 6;
        // 使用UUID生成唯一ID
        String noRoman = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // 将TimeUtils.getNowMills()的结果转换为秒(TimeUtils返回的是毫秒)
        long timestamp = TimeUtils.getNowMills() / 1000;
        JSONObject object = new JSONObject();
        // The payload combines cached settings, the vehicle entity, the SMS code, both
        // driving-license images and OCR fields, fixed values and the nested certificate
        // parameters. Both driving-license results must therefore be non-null.
        object.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedText());
        object.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getPhoneNumber());
        object.put(StringCrypt.decrypt(""), smsCodePublic);
        object.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getPlateNumber());
        object.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getPlateColor());
        object.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getObuVendor());
        object.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getObuSn());
        object.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getDeviceId());
        object.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getObuReserved());
        object.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getImageUrl());
        object.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getImageUrl());
        object.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getOcrResult().getFrontInfo().getDetailInfo());
        object.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getOcrResult().getFrontInfo().getName());
        object.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getOcrResult().getFrontInfo().getVehicleClass());
        object.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getOcrResult().getFrontInfo().getValidFrom());
        object.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getOcrResult().getFrontInfo().getFirstIssueDate());
        object.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getOcrResult().getFrontInfo().getLicenseNumber());
        object.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getOcrResult().getFrontInfo().getGender());
        object.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getOcrResult().getBackInfo().getFileNumber());
        object.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getOcrResult().getBackInfo().getIssueDate());
        object.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getOcrResult().getBackInfo().getIssuingAuthority());
        object.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getOcrResult().getBackInfo().getVehicleClass());
        object.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getOcrResult().getBackInfo().getValidPeriod());
        object.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getOcrResult().getBackInfo().getRecord());
        object.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getOcrResult().getBackInfo().getRemark());
        object.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getOcrResult().getBackInfo().getRecord());
        object.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getVehicleOwner());
        object.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getOcrResult().getFrontInfo().getGender());
        object.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getBrandModel());
        object.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getBodyColor());
        object.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getRemark());
        object.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getVehicleType());
        object.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getOcrResult().getFrontInfo().getUsage());
        object.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        object.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // The key password and cached value are added only when the cached SDK setting matches a
        // decrypted value.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString())) {
            object.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getKeyPassword());
            object.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefault());
        }
        // Nested as a JSON object built from the recognised identity or license data.
        object.put(StringCrypt.decrypt(""), buildSubmitParams());
        String url = EtcConstants.currentKey + StringCrypt.decrypt("");
        // 创建ApiRequest对象并设置参数
        ApiRequest apiRequest = new ApiRequest(object, url, this, noRoman, timestamp);
        // 设置接口代码并执行请求
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    // 证件信息参数：证件类识别结果或营业执照识别结果
    private JSONObject buildSubmitParams() {
        // True for the four ID-style codes, the same set used by onViewClick and uploadOcrImage.
        // It decides whether the fields come from the ID front result or from the license result.
        boolean isIdCardType = StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo());
        HashMap<String, Object> paramMap = new HashMap<>();
        // Name, number, address and the first image come from whichever result the type uses, so
        // that result must be non-null when this runs.
        paramMap.put(StringCrypt.decrypt(""), isIdCardType ? appSdkOCRIDCardFront.getIdCardInfo().getName():appSdkBusinessLicense.getLicenseInfo().getName());
        paramMap.put(StringCrypt.decrypt(""), isIdCardType ? appSdkOCRIDCardFront.getIdCardInfo().getIdNumber():appSdkBusinessLicense.getLicenseInfo().getNumber());
        paramMap.put(StringCrypt.decrypt(""), appSdkIdentityTypesEntity.getIdentityTypeNo());
        paramMap.put(StringCrypt.decrypt(""), isIdCardType ? appSdkOCRIDCardFront.getIdCardInfo().getAddress():appSdkBusinessLicense.getLicenseInfo().getAddress());
        paramMap.put(StringCrypt.decrypt(""), isIdCardType ? appSdkOCRIDCardFront.getImageUrl():appSdkBusinessLicense.getImageUrl());
        // The second image is the back photo for three codes, the front photo again for the
        // single-sided code, and the license photo for all other types.
        if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
            paramMap.put(StringCrypt.decrypt(""), appSdkOCRIDCardBack.getImageUrl());
        }else if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
            paramMap.put(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getImageUrl());
        } else {
            paramMap.put(StringCrypt.decrypt(""), appSdkBusinessLicense.getImageUrl());
        }
        return new JSONObject(paramMap);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Recomputed on every character change in the number, name and address fields.
        updateSubmitButtonState();
    }
    @Override
    public void afterTextChanged(Editable s) {
        // Runs after any edit to any watched field and reapplies the digit format to the name and
        // address fields.
        AppSdkUiUtils.applyDigitFormat(activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardName,this);
        AppSdkUiUtils.applyDigitFormat(activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress,this);
    }

    private void updateSubmitButtonState() {
        String userIdCardNumber = activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.getText().toString().trim();
        String userIdCardName = activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardName.getText().toString().trim();
        String userIdCardAddress = activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.getText().toString().trim();
        String businessLicenseName = activityAppSdkRegisterEtcBinding.uploadRootManager.nameInput.getText().toString().trim();
        String businessLicenseNumber = activityAppSdkRegisterEtcBinding.uploadRootManager.idNumberInput.getText().toString().trim();
        boolean isEnabled;
        // Both-sided types need a number, a name and recognised front and back. The single-sided
        // code needs only the front. Types outside the two listed codes need a license name, a
        // license number and a recognised license.
        if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())){
            isEnabled = !TextUtils.isEmpty(userIdCardNumber) && !TextUtils.isEmpty(userIdCardName) && appSdkOCRIDCardFront != null && appSdkOCRIDCardBack != null;
        } else if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())){
            isEnabled = !TextUtils.isEmpty(userIdCardNumber) && !TextUtils.isEmpty(userIdCardName) && appSdkOCRIDCardFront != null;
        } else if (!StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) &&
                !StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
            isEnabled = !TextUtils.isEmpty(businessLicenseName) && !TextUtils.isEmpty(businessLicenseNumber) && appSdkBusinessLicense != null;
        }else {
            isEnabled = !TextUtils.isEmpty(userIdCardNumber) && !TextUtils.isEmpty(userIdCardName) && appSdkOCRIDCardFront != null && appSdkOCRIDCardBack != null;
        }
        // The next button is disabled until these conditions hold, and onViewClick still repeats
        // stricter checks when it is tapped.
        activityAppSdkRegisterEtcBinding.nextButton.setEnabled(isEnabled);//下一步控件点击可用
        // An empty number field uses the hint typeface and a filled one uses the input typeface.
        if(TextUtils.isEmpty(userIdCardNumber)) {
            activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.setTypeface(hintTypeface);
        } else {
            activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.setTypeface(inputTypeface);
        }
    }
}
