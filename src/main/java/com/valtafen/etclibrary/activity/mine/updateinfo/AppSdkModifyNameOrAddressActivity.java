/*
 * Lets a user change the name or address on their record by photographing an identity document,
 * having the server read the photo, and confirming with an SMS code. On start it fills the form
 * from the cached user info and fetches the list of document types; choosing a type swaps the
 * capture images and hints and clears any earlier capture. Each photo goes through CameraActivity
 * and is uploaded as a form request, and the parsed reply fills the ID number, name and address
 * fields. Every network reply comes back through onMessage or onRequestFailed, dispatched on the
 * shared requestCode field, which replyTo first sets back to the code of the request that produced
 * the reply. Submitting runs a chain: the modify request, then an OBU reset request, then
 * AppSdkModifyInfoResultActivity, whose OK result closes this screen.
 */
package com.valtafen.etclibrary.activity.mine.updateinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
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
import com.valtafen.etclibrary.binding.ModifyNameOrAddressBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.entity.AppSdkIdentityTypesEntity;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardBack;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardFront;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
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
import com.valtafen.etclibrary.widgetview.CardDotSelectMapDialog;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkModifyNameOrAddressActivity extends AppSdkBaseActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, ItemClickListener, StringCallback {
    /**
     * View binding for the whole screen; the identity form's fields sit under its uploadRoot child
     * and the title bar and next button at the top level.
     */
    private ModifyNameOrAddressBinding activityAppSdkRegisterEtcBinding;
    /**
     * Countdown on the SMS button. It is started only after a code request succeeds, and it is
     * cancelled and cleared in onDestroy so it cannot tick after the screen is gone.
     */
    private CountDownButtonTimer timeCountDown;
    /**
     * Full phone number from the cached user info. The field shows only the masked form, but this
     * unmasked value is what the SMS and modify requests send.
     */
    private String phoneNumberAll;
    /**
     * Document types parsed from the type-list reply. The same list object is handed to the
     * adapter in initViews, and the reply handler clears and refills it in place rather than
     * replacing it.
     */
    private ArrayList<AppSdkIdentityTypesEntity> appSdkIdentityTypesEntities;
    private IdCardTypeAdapter idCardTypeSelectAdapter;
    private CardDotSelectMapDialog appSdkBottomSelectDialog;
    /**
     * Document type number read from the cached user info, used when the type list arrives to
     * preselect the matching entry.
     */
    private String identityType;
    /**
     * Currently selected document type. Its number decides which upload URL, which request keys
     * and which fields the next-button rule require, so most methods read it.
     */
    private AppSdkIdentityTypesEntity appSdkIdentityTypesEntity;
    /**
     * Destination of the most recent camera capture. launchCameraActivity replaces it on each
     * launch, the upload sends it, and the upload reply deletes it.
     */
    private File file;
    /**
     * Which side of the document the pending upload is for, set just before uploadIdCardImage and
     * read back when its reply is parsed.
     */
    private String side;
    /**
     * Parsed reply for the front image. It stays null until an upload reply arrives and is cleared
     * on any type change; submit and the next-button rule both need it non-null.
     */
    private AppSdkOCRIDCardFront appSdkOCRIDCardFront;
    /**
     * Parsed reply for the back image, with the same lifecycle as the front one; only some
     * document types need it.
     */
    private AppSdkOCRIDCardBack appSdkOCRIDCardBack;
    /**
     * Capture mode passed to CameraActivity for the front side. It is replaced whenever
     * updateIdentityTypeUi picks a type.
     */
    private String idOcrContentTypeFront = StringCrypt.decrypt("");
    private String idOcrContentTypeBack = StringCrypt.decrypt("");
    /**
     * Kind of the request whose reply is being handled: 0 image upload, 1 modify submit, 2 SMS
     * code, 3 type list, 5 OBU reset. Each request method sets it before sending, and replyTo sets
     * it again before dispatching the reply.
     */
    private int requestCode;
    /**
     * Flag read from the modify-submit reply. When true, the result screen gets an extra entry,
     * whether the following OBU reset succeeds or fails.
     */
    private boolean resetObu;
    /**
     * Typeface for the ID number and code fields while they are empty.
     */
    private Typeface qihei;
    /**
     * Typeface for the ID number and code fields once they hold text.
     */
    private Typeface vw;
    /**
     * Trimmed cached name, refreshed on every resume and compared at submit to detect an unchanged
     * form.
     */
    private String oldName;
    private String oldAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is inflated and set as content before initViews, because every later step
        // reaches views through it.
        super.onCreate(savedInstanceState);
        activityAppSdkRegisterEtcBinding = ModifyNameOrAddressBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterEtcBinding.getRootLayout());
        initViews();
        initTitleBar();
        // The type-list request is sent before the typefaces below are assigned, so any
        // refreshSubmitState that runs before that point sees them as null.
        loadIdentityTypes();
        qihei = AppSdkEtcFontsUtils.getInstance().getQihei60sTypeface();
        vw = AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface();
    }

    /**
     * Makes the ID number, name and address fields non-editable. These fields are meant to be
     * filled from the server's reading of the photo; the address field gets a key listener again
     * only while it has focus.
     */
    private void disableIdentityEditing() {
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber);
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardName);
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cached user info is read again on each resume, so the unchanged-check at submit
        // compares against the latest saved name and address.
        AppSdkUserInfoFullEntity userInfo = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo();
        oldName = userInfo.getName().trim();
        oldAddress = userInfo.getAddress().trim();
    }

    private void initViews() {
        disableIdentityEditing();
        appSdkIdentityTypesEntities = new ArrayList<>();
        AppSdkUserInfoFullEntity userInfo = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo();
        // The null check here covers only the phone lookup; the very next line dereferences
        // userInfo as well.
        phoneNumberAll = (userInfo != null ? userInfo.getEtcPhoneNum() : "");
        // The cached type number is kept in identityType so the type-list reply can preselect the
        // matching entry once it arrives.
        identityType = userInfo.getIdType();

        activityAppSdkRegisterEtcBinding.nextButton.setOnClickListener(this);
        activityAppSdkRegisterEtcBinding.uploadRoot.frameIdCardFront.setOnClickListener(this);
        activityAppSdkRegisterEtcBinding.uploadRoot.frameIdCardBack.setOnClickListener(this);

        activityAppSdkRegisterEtcBinding.uploadRoot.etUserPhone.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserPhone.setText(ClientInfoUtils.maskPhone(phoneNumberAll));
        AppSdkUiUtils.disableEditing(activityAppSdkRegisterEtcBinding.uploadRoot.etUserPhone);
        activityAppSdkRegisterEtcBinding.uploadRoot.btnGetSmsCode.setOnClickListener(this);
        // The same TextWatcher is added to all four inputs, so a change in any one of them
        // re-evaluates the next button.
        activityAppSdkRegisterEtcBinding.uploadRoot.etInputVerificationCode.addTextChangedListener(this);
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.addTextChangedListener(this);
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardName.addTextChangedListener(this);
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.addTextChangedListener(this);
        // Focus changes on the same four inputs clear their error state, whether the field gains
        // or loses focus.
        activityAppSdkRegisterEtcBinding.uploadRoot.etInputVerificationCode.setOnFocusChangeListener(this);
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.setOnFocusChangeListener(this);
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardName.setOnFocusChangeListener(this);
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.setOnFocusChangeListener(this);
        // Countdown of 60,000 ms with a 1,000 ms tick, which gives 60 ticks on the SMS button
        // after a code is sent.
        timeCountDown = new CountDownButtonTimer(60000, 1000, activityAppSdkRegisterEtcBinding.uploadRoot.btnGetSmsCode, this);
        AppSdkUiUtils.setHintWithSize(activityAppSdkRegisterEtcBinding.uploadRoot.etInputVerificationCode, StringCrypt.decrypt(""), 14);

        idCardTypeSelectAdapter = new IdCardTypeAdapter(this, appSdkIdentityTypesEntities);
        idCardTypeSelectAdapter.setRecycleViewOnclickListener(this);
        activityAppSdkRegisterEtcBinding.uploadRoot.tvIdCardCameraFrontSubtitle.setText(StringCrypt.decrypt(""));
        activityAppSdkRegisterEtcBinding.uploadRoot.tvIdCardCameraBackSubtitle.setText(StringCrypt.decrypt(""));
        // Placeholder type built from the cached type number, so the type label and capture layout
        // can be set before the type list is loaded. The type-list reply later swaps in the
        // matching full entry.
        appSdkIdentityTypesEntity = new AppSdkIdentityTypesEntity("", identityType);
        activityAppSdkRegisterEtcBinding.idCardTypeText.setText(appSdkIdentityTypesEntity.getIdentityTypeName());
        // This runs inside initViews, which onCreate calls before it assigns the typefaces.
        updateIdentityTypeUi();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining or losing focus on the code field clears its error text and resets the underline
        // colour. The next button clears focus on every field, so earlier errors vanish before
        // each validation.
        if (v.getId() == R.id.et_input_verification_code) {
            activityAppSdkRegisterEtcBinding.uploadRoot.etInputVerificationCodeErrorText.setText("");
            activityAppSdkRegisterEtcBinding.uploadRoot.etInputVerificationCodeErrorLine.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
            activityAppSdkRegisterEtcBinding.uploadRoot.etInputVerificationCodeErrorLine.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.etclibrary_et_user_id_card_number) {
            // For the ID number and name fields, any focus change removes the error text and
            // restores the default background.
            activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumberErrorText.setText("");
            activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (v.getId() == R.id.etclibrary_et_user_id_card_name) {
            activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNameErrorText.setText("");
            activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardName.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (v.getId() == R.id.etclibrary_et_user_id_card_address) {
            // The address field is editable only while focused. On focus it drops the ellipsis and
            // gets a plain key listener with no auto-capitalisation, the cursor goes to the end of
            // the trimmed text, and the keyboard opens. On blur it is ellipsized at the end and
            // made read-only again.
            if (hasFocus) {
                activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.setEllipsize(null);
                activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
                // The cursor position is the trimmed length, which never exceeds the real length,
                // so it is always a valid index. For example, "abc  " puts the cursor at 3, before
                // the trailing spaces.
                activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.setSelection(activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.getText().toString().trim().length());
                KeyboardUtils.showSoftInput(this);
            } else {
                activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.setEllipsize(TextUtils.TruncateAt.END);
                activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.setKeyListener(null);
            }
        }
    }

    private void initTitleBar() {
        // The top margin is raised by the status bar height so the title bar sits below the status
        // bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkRegisterEtcBinding.topBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterEtcBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkRegisterEtcBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkRegisterEtcBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // The back button routes to this class's click handling, where leftButton simply finishes.
        activityAppSdkRegisterEtcBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching the button after destruction, and nulling
        // the field makes the SMS-success path skip start().
        if (timeCountDown != null) {
            timeCountDown.cancel();
            timeCountDown = null;
        }
    }

    @Override
    public void onViewClick(View view) {
        // Handles the back button, the next button, the two capture frames and the SMS button, all
        // registered with this class as click listener.
        if (view.getId() == R.id.leftButton) {
            finish();
        } else if (view.getId() == R.id.etclibrary_btn_next) {
            // Clearing focus on all four inputs runs onFocusChange for each, which wipes earlier
            // error messages and makes the address field read-only before the values are read.
            activityAppSdkRegisterEtcBinding.uploadRoot.etInputVerificationCode.clearFocus();
            activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.clearFocus();
            activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardName.clearFocus();
            activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.clearFocus();
            String verificationCode = activityAppSdkRegisterEtcBinding.uploadRoot.etInputVerificationCode.getText().toString().trim();
            String idCard = activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.getText().toString().trim();
            String name = activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardName.getText().toString().trim();
            String address = activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.getText().toString().trim();
            // The checks run in order and each failure returns at once, so only the first problem
            // is shown: the code format, the ID number format (only for one type), a missing front
            // reading, and then a missing back reading for every type except one.
            if (!RegexUtils.isMatch(StringCrypt.decrypt(""), verificationCode)) {
                activityAppSdkRegisterEtcBinding.uploadRoot.etInputVerificationCodeErrorText.setText(StringCrypt.decrypt(""));
                activityAppSdkRegisterEtcBinding.uploadRoot.etInputVerificationCodeErrorLine.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                activityAppSdkRegisterEtcBinding.uploadRoot.etInputVerificationCodeErrorLine.setVisibility(View.VISIBLE);
                return;
            }
            if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
                if (!RegexUtils.isMatch(StringCrypt.decrypt(""), idCard)) {
                    activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumberErrorText.setText(StringCrypt.decrypt(""));
                    activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                    return;
                }
            }
            if (appSdkOCRIDCardFront == null) {
                String content = StringCrypt.decrypt("");
                MessageHelper.getInstance().showMessage(content, this);
                return;
            }
            if (!StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
                if (appSdkOCRIDCardBack == null) {
                    String content = StringCrypt.decrypt("");
                    MessageHelper.getInstance().showMessage(content, this);
                    return;
                }
            }
            // If the ID number on the form differs from the cached one, the result screen opens
            // with status 1 and nothing is sent to the server.
            AppSdkUserInfoFullEntity infoFullEntity = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo();
            if (!idCard.equals(infoFullEntity.getIdNumber())) {
                Intent intent = new Intent(this, AppSdkModifyInfoResultActivity.class);
                intent.putExtra(StringCrypt.decrypt(""), 1);
                intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                startActivityForResult(intent, 111);
            } else {
                // With the same ID number, an unchanged name and address opens the result screen
                // with status 0 and skips the request. Only a real change reaches
                // submitModifyRequest.
                if (name.equals(oldName) && address.equals(oldAddress)) {
                    Intent intent = new Intent(this, AppSdkModifyInfoResultActivity.class);
                    intent.putExtra(StringCrypt.decrypt(""), 0);
                    intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    startActivityForResult(intent, 111);
                    return;
                }
                submitModifyRequest();
            }
        } else if (view.getId() == R.id.etclibrary_frame_id_card_front) {
            // 999 and 888 are the front and back capture request codes; onActivityResult and
            // launchCameraActivity branch on the same two numbers.
            openIdCardCamera(999);
        } else if (view.getId() == R.id.etclibrary_frame_id_card_back) {
            openIdCardCamera(888);
        } else if (view.getId() == R.id.btn_get_sms_code) {
            requestSmsCode();
        }
    }

    private void submitModifyRequest() {
        // Sends the edited identity details, the phone number, the SMS code and the server image
        // ids from the OCR replies. A successful reply leads on to requestObuReset.
        requestCode = 1;
        final String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // Seconds since the epoch, since milliseconds are divided by 1000 and the remainder
        // dropped; for example 12,345 ms gives 12.
        final long timestamp = TimeUtils.getNowMills() / 1000L;
        Map map = new HashMap();
        map.put(StringCrypt.decrypt(""), activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.getText().toString().trim());
        map.put(StringCrypt.decrypt(""), activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardName.getText().toString().trim());
        map.put(StringCrypt.decrypt(""), activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.getText().toString().trim());
        map.put(StringCrypt.decrypt(""), phoneNumberAll);
        map.put(StringCrypt.decrypt(""), activityAppSdkRegisterEtcBinding.uploadRoot.etInputVerificationCode.getText().toString().trim());
        // The front reading is non-null here, because the next button checks it before calling
        // this method.
        map.put(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getImgId());
        // For three of the types the back image id is sent. For every other type the front image
        // id is sent again, under one of two keys chosen by type.
        if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
            map.put(StringCrypt.decrypt(""), appSdkOCRIDCardBack.getImgId());
        } else {
            if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
                map.put(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getImgId());
            } else {
                map.put(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getImgId());
            }
        }
        JSONObject jsonObject = new JSONObject(map);
        String url = EtcConstants.currentKey + StringCrypt.decrypt("");
        ApiRequest apiRequest = new ApiRequest(jsonObject, url, this, requestId, timestamp);
        // replyTo(1) ties this reply to the submit branch, even if another request changes
        // requestCode before the reply arrives.
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    private void loadIdentityTypes() {
        // Fetches the document type list. Its reply, handled under code 3, refills the adapter
        // list and selects the cached type.
        requestCode = 3;
        final String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        final long timestamp = TimeUtils.getNowMills() / 1000L;
        Map map = new HashMap();
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        String url = EtcConstants.currentKey + StringCrypt.decrypt("");
        JSONObject jsonObject = new JSONObject(map);
        ApiRequest apiRequest = new ApiRequest(jsonObject, url, this, requestId, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    private void requestSmsCode() {
        // Asks for an SMS code for the full phone number, with two fixed parameters. Success
        // starts the button countdown.
        requestCode = 2;
        final String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        final long timestamp = TimeUtils.getNowMills() / 1000L;
        Map<String, String> map = new HashMap<>();
        map.put(StringCrypt.decrypt(""), phoneNumberAll);
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        String url = EtcConstants.currentKey + StringCrypt.decrypt("");
        JSONObject jsonObject = new JSONObject(map);
        ApiRequest apiRequest = new ApiRequest(jsonObject, url, this, requestId, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    private void uploadIdCardImage(File file, String imgSide) throws FileNotFoundException {
        // Uploads the captured image as multipart form data together with the side and a fixed
        // field.
        requestCode = 0;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000L;
        RequestParams params = new RequestParams();
        params.put(StringCrypt.decrypt(""), file);
        params.setForceMultipartEntityContentType(true);
        params.put(StringCrypt.decrypt(""), imgSide);
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // The URL and the type-number field are set only when the selected type matches one of the
        // four checked values; otherwise url stays the empty literal.
        String url = "";
        if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())
                || StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())
                || StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())
                || StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
            params.put(StringCrypt.decrypt(""), appSdkIdentityTypesEntity.getIdentityTypeNo());
            url = EtcConstants.currentKey + StringCrypt.decrypt("");
        }
        ApiRequest apiRequest = new ApiRequest(params, url, this, requestId, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        // This is the only form-encoded request here; all the other requests are sent as JSON.
        apiRequest.executeForm();
    }

    private void requestObuReset() {
        // Sent with an empty JSON body after a successful submit. On success its reply is stored
        // as the new token before the result screen opens.
        requestCode = 5;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000L;
        Map<String, String> map = new HashMap<>();
        String url = EtcConstants.currentKey + StringCrypt.decrypt("");
        JSONObject params = new JSONObject(map);
        ApiRequest apiRequest = new ApiRequest(params, url, this, requestId, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    private void showIdCardTypeDialog() {
        // A new dialog is built on each call around the shared type adapter; the cancel action
        // only dismisses it.
        appSdkBottomSelectDialog = new CardDotSelectMapDialog(this, 0);
        appSdkBottomSelectDialog.setAdapter(idCardTypeSelectAdapter);
        appSdkBottomSelectDialog.setDialogTitle(StringCrypt.decrypt(""));
        appSdkBottomSelectDialog.setOnCancelClickListener(() -> appSdkBottomSelectDialog.dismiss());
        appSdkBottomSelectDialog.show();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The chosen entry is read from the adapter's own list, so position must index that list;
        // afterwards the label, the dialog and the capture layout follow.
        appSdkIdentityTypesEntity = idCardTypeSelectAdapter.getBanksBeans().get(position);
        activityAppSdkRegisterEtcBinding.idCardTypeText.setText(appSdkIdentityTypesEntity.getIdentityTypeName());
        appSdkBottomSelectDialog.dismiss();
        updateIdentityTypeUi();
    }

    private void updateIdentityTypeUi() {
        // Maps the selected type number to an index from 0 to 3 and sets up the capture layout for
        // it. An unmatched number gives -1, which changes nothing, so the form and any earlier
        // capture stay as they were.
        String identityTypeNo = appSdkIdentityTypesEntity.getIdentityTypeNo();
        // Matches the type by hash first, then by value
        int typeIndex;
        // A string switch done by hand: the hash narrows to one candidate and equals confirms it,
        // so a different string with the same hash still ends up as -1.
        switch (identityTypeNo.hashCode()) {
            case 48626:
                typeIndex = identityTypeNo.equals(StringCrypt.decrypt("")) ? 0 : -1;
                break;
            case 48627:
                typeIndex = identityTypeNo.equals(StringCrypt.decrypt("")) ? 1 : -1;
                break;
            case 48628:
                typeIndex = identityTypeNo.equals(StringCrypt.decrypt("")) ? 2 : -1;
                break;
            case 48629:
                typeIndex = identityTypeNo.equals(StringCrypt.decrypt("")) ? 3 : -1;
                break;
            default:
                typeIndex = -1;
                break;
        }
        switch (typeIndex) {
            case 0:
                // Type 0 shows both capture frames and sets its own capture modes and images
                // inline instead of through switchToOtherIdCardForm, then resets the form as the
                // other branches do.
                activityAppSdkRegisterEtcBinding.uploadRoot.frameIdCardBack.setVisibility(View.VISIBLE);
                idOcrContentTypeFront = StringCrypt.decrypt("");
                idOcrContentTypeBack = StringCrypt.decrypt("");
                activityAppSdkRegisterEtcBinding.uploadRoot.imgIdCardFront.setImageResource(R.mipmap.svw_icon_register_id_card_reverse_side);
                activityAppSdkRegisterEtcBinding.uploadRoot.imgIdCardBack.setImageResource(R.mipmap.svw_icon_register_id_card_positive);
                resetIdCardForm(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                refreshSubmitState();
                break;
            case 1:
                // Type 1 hides the back frame and passes an empty back hint; it is the type whose
                // submit and next-button rules do not require a back reading.
                activityAppSdkRegisterEtcBinding.uploadRoot.frameIdCardBack.setVisibility(View.GONE);
                switchToOtherIdCardForm(StringCrypt.decrypt(""), "");
                break;
            case 2:
            case 3:
                activityAppSdkRegisterEtcBinding.uploadRoot.frameIdCardBack.setVisibility(View.VISIBLE);
                switchToOtherIdCardForm(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                break;
        }
    }

    /**
     * Throws away both OCR results and the filled fields, so a new type always needs fresh
     * captures. Clearing the fields also fires the TextWatcher and refreshes the next button.
     */
    private void resetIdCardForm(String frontTip, String backTip) {
        appSdkOCRIDCardFront = null;
        appSdkOCRIDCardBack = null;
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.setText("");
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardName.setText("");
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.setText("");
        activityAppSdkRegisterEtcBinding.uploadRoot.tvIdCardCameraFrontSubtitle.setText(frontTip);
        activityAppSdkRegisterEtcBinding.uploadRoot.tvIdCardCameraBackSubtitle.setText(backTip);
        activityAppSdkRegisterEtcBinding.uploadRoot.getRoot().setVisibility(View.VISIBLE);
        activityAppSdkRegisterEtcBinding.uploadRoot.tvIdCardCameraFront.setText(StringCrypt.decrypt(""));
        activityAppSdkRegisterEtcBinding.uploadRoot.tvIdCardCameraFront.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
        activityAppSdkRegisterEtcBinding.uploadRoot.llOcrIdCardFront.setBackground(null);
        activityAppSdkRegisterEtcBinding.uploadRoot.tvIdCardCameraBack.setText(StringCrypt.decrypt(""));
        activityAppSdkRegisterEtcBinding.uploadRoot.tvIdCardCameraBack.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
        activityAppSdkRegisterEtcBinding.uploadRoot.llOcrIdCardBack.setBackground(null);
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumberErrorText.setText("");
        // Any ID-number error from an earlier validation is cleared here as well, since the field
        // is now empty.
        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
    }

    private void switchToOtherIdCardForm(String frontTip, String backTip) {
        // Shared setup for types 1 to 3: the same capture modes and the generic front and back
        // images, then the form reset with the given hints.
        idOcrContentTypeFront = StringCrypt.decrypt("");
        idOcrContentTypeBack = StringCrypt.decrypt("");
        activityAppSdkRegisterEtcBinding.uploadRoot.imgIdCardFront.setImageResource(R.mipmap.svw_icon_id_card_other_front);
        activityAppSdkRegisterEtcBinding.uploadRoot.imgIdCardBack.setImageResource(R.mipmap.svw_icon_id_card_other_back);
        resetIdCardForm(frontTip, backTip);
        refreshSubmitState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, so a cancelled capture leaves the earlier image and reading
        // in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == 999) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;// 图片宽高都为原来的二分之一，即图片为原来的四分之一
                // The preview is decoded from the path CameraActivity returns, while the upload
                // below sends the file field set in launchCameraActivity.
                Bitmap bitmap = BitmapFactory.decodeFile(data.getStringExtra(StringCrypt.decrypt("")), options);
                activityAppSdkRegisterEtcBinding.uploadRoot.tvIdCardCameraFront.setText(StringCrypt.decrypt(""));
                activityAppSdkRegisterEtcBinding.uploadRoot.tvIdCardCameraFront.setTextColor(Color.WHITE);
                activityAppSdkRegisterEtcBinding.uploadRoot.imgIdCardFront.setImageBitmap(bitmap);
                side = StringCrypt.decrypt("");
                try {
                    // The upload is only sent here. The front reading stays null until its reply
                    // arrives, so the refresh below still leaves the next button disabled.
                    uploadIdCardImage(file, side);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                activityAppSdkRegisterEtcBinding.uploadRoot.llOcrIdCardFront.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                refreshSubmitState();
            } else if (requestCode == 888) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;// 图片宽高都为原来的二分之一，即图片为原来的四分之一
                Bitmap bitmap = BitmapFactory.decodeFile(data.getStringExtra(StringCrypt.decrypt("")), options);
                activityAppSdkRegisterEtcBinding.uploadRoot.tvIdCardCameraBack.setText(StringCrypt.decrypt(""));
                activityAppSdkRegisterEtcBinding.uploadRoot.tvIdCardCameraBack.setTextColor(Color.WHITE);
                activityAppSdkRegisterEtcBinding.uploadRoot.imgIdCardBack.setImageBitmap(bitmap);
                side = StringCrypt.decrypt("");
                try {
                    uploadIdCardImage(file, side);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                activityAppSdkRegisterEtcBinding.uploadRoot.llOcrIdCardBack.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                refreshSubmitState();
            } else if (requestCode == 111) {
                finish();
            }
        }
    }

    /**
     * Camera capture needs a selected type with a non-empty number and name, because the capture
     * mode and upload depend on it. Otherwise a message is shown and nothing starts.
     */
    public void openIdCardCamera(int requestCode) {
        if (appSdkIdentityTypesEntity == null || TextUtils.isEmpty(appSdkIdentityTypesEntity.getIdentityTypeNo()) || TextUtils.isEmpty(appSdkIdentityTypesEntity.getIdentityTypeName())) {
            String content = StringCrypt.decrypt("");
            MessageHelper.getInstance().showMessage(content, this);
            return;
        }
        // If the host app has set a permission handler, it asks for the camera permission and the
        // camera opens only on grant. Without one, PermissionUtils asks instead.
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(
                    new String[]{StringCrypt.decrypt("")},
                    getString(R.string.permission_camera_rationale_message),
                    this,
                    granted -> {
                        if (granted) {
                            launchCameraActivity(requestCode);
                        }
                    });
        } else {
            requestCameraPermission(requestCode);
        }
    }

    private void launchCameraActivity(int requestCode) {
        Intent intent = new Intent(this, CameraActivity.class);
        // Each side gets its own file path and capture mode. The path is sent to CameraActivity
        // and also kept in the file field for the upload that follows the result.
        if (requestCode == 999) {
            file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
            intent.putExtra(StringCrypt.decrypt(""), idOcrContentTypeFront);
            intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
            startActivityForResult(intent, requestCode);
        } else if (requestCode == 888) {
            file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
            intent.putExtra(StringCrypt.decrypt(""), idOcrContentTypeBack);
            intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Requests the camera permission through PermissionUtils. On grant the camera opens; on denial
     * a settings dialog appears only if a permission was denied permanently, and a plain denial
     * does nothing.
     */
    private void requestCameraPermission(final int requestCode) {
        PermissionUtils.permission(StringCrypt.decrypt(""))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        launchCameraActivity(requestCode);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        if (permissionsDeniedForever.size() != 0) {
                            AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_camera_denied_forever_message);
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
        // Each callback holds its own code and restores requestCode before forwarding. For
        // example, a slow upload reply (0) that arrives after an SMS request set requestCode to 2
        // is still parsed as an upload.
        return new StringCallback() {
            @Override
            public void onMessage(String message) {
                requestCode = code;
                AppSdkModifyNameOrAddressActivity.this.onMessage(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                AppSdkModifyNameOrAddressActivity.this.onError(errorCode, message);
            }
        };
    }

    @Override
    public void onRequestFailed(int code, String message) {
        // Submit (1) and OBU reset (5) failures open the result screen instead of a message:
        // status 1 with the server message for submit, status 2 for the reset, plus the extra
        // entry when resetObu is set. All other failures just show the message.
        if (requestCode == 1 || requestCode == 5) {
            Intent intent = new Intent(this, AppSdkModifyInfoResultActivity.class);
            if (requestCode == 5) {
                intent.putExtra(StringCrypt.decrypt(""), 2);
                if (resetObu)
                    intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            } else {
                intent.putExtra(StringCrypt.decrypt(""), 1);
                intent.putExtra(StringCrypt.decrypt(""), message);
            }
            startActivityForResult(intent, 111);
        } else {
            MessageHelper.getInstance().showMessage(message, this);
        }
    }

    @Override
    public void onMessage(String result) {
        // Dispatches on requestCode, which replyTo has set to the code of the request that
        // produced this reply.
        switch (requestCode) {
            case 0:
                // Only the four known types are parsed; the side set before the upload decides
                // whether the reply becomes the front or the back reading. A front reply also
                // fills the number, name and address fields, which fires the TextWatcher.
                if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) ||
                        StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) ||
                        StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) ||
                        StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())
                ) {
                    if (side.equals(StringCrypt.decrypt(""))) {
                        appSdkOCRIDCardFront = GsonUtils.fromJson(result, AppSdkOCRIDCardFront.class);
                        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.setText(appSdkOCRIDCardFront.getIdCardOCRResp().getIdNumber());
                        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardName.setText(appSdkOCRIDCardFront.getIdCardOCRResp().getName());
                        activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.setText(appSdkOCRIDCardFront.getIdCardOCRResp().getAddress());
                    } else if (side.equals(StringCrypt.decrypt(""))) {
                        appSdkOCRIDCardBack = GsonUtils.fromJson(result, AppSdkOCRIDCardBack.class);
                    }
                }
                // The capture file is deleted after every upload reply, whatever the type. A new
                // capture creates the file again.
                FileUtils.delete(file);
                refreshSubmitState();
                break;
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optBoolean gives false when the key is missing, and a parse failure leaves
                    // the earlier value; in either case the OBU reset request is still sent.
                    resetObu = jsonObject.optBoolean(StringCrypt.decrypt(""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                requestObuReset();
                break;
            case 2:
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                // The countdown starts only when a code was actually sent, so a failed request
                // leaves the button usable.
                if (timeCountDown != null) timeCountDown.start();
                break;
            case 3:
                try {
                    // The list is cleared first, so a repeated reply replaces the entries instead
                    // of adding duplicates.
                    appSdkIdentityTypesEntities.clear();
                    JSONArray jsonArray = new JSONArray(result);
                    int i;
                    for (i = 0; i < jsonArray.length(); i++) {
                        appSdkIdentityTypesEntities.add(GsonUtils.fromJson(jsonArray.getString(i), AppSdkIdentityTypesEntity.class));
                    }
                    // The loop keeps the last entry whose number matches the cached type. If none
                    // matches, the placeholder from initViews stays selected.
                    for (AppSdkIdentityTypesEntity entity : appSdkIdentityTypesEntities) {
                        if (entity.getIdentityTypeNo().equals(identityType)) {
                            appSdkIdentityTypesEntity = entity;
                        }
                    }
                    activityAppSdkRegisterEtcBinding.idCardTypeText.setText(appSdkIdentityTypesEntity.getIdentityTypeName());
                    updateIdentityTypeUi();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                // The reset reply is stored as the new token before the result screen opens;
                // status 2 is the same code the failure path uses for this step.
                AppSdkEtcCacheDiskDataUtils.getInstance().saveToken(result);
                Intent intent = new Intent(this, AppSdkModifyInfoResultActivity.class);
                intent.putExtra(StringCrypt.decrypt(""), 2);
                if (resetObu)
                    intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                startActivityForResult(intent, 111);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-evaluates the next button on every keystroke in any of the four watched fields.
        refreshSubmitState();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Applied to the name and address fields after a change in any watched field, not only
        // when those two fields change.
        AppSdkUiUtils.applyDigitFormat(activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardName, this);
        AppSdkUiUtils.applyDigitFormat(activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress, this);
    }

    /**
     * Enables the next button only when the required inputs for the selected type are filled. The
     * code, ID number, name and front reading are always required; the address is required for the
     * first checked type and for unmatched types, and the back reading for every type except the
     * second one checked.
     */
    private void refreshSubmitState() {
        String user_vit_code = activityAppSdkRegisterEtcBinding.uploadRoot.etInputVerificationCode.getText().toString().trim();
        String idCard = activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.getText().toString().trim();
        String user_name = activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardName.getText().toString().trim();
        String user_address = activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardAddress.getText().toString().trim();
        if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
            activityAppSdkRegisterEtcBinding.nextButton.setEnabled(!TextUtils.isEmpty(idCard)
                    && !TextUtils.isEmpty(user_name)
                    && !TextUtils.isEmpty(user_address)
                    && !TextUtils.isEmpty(user_vit_code)
                    && appSdkOCRIDCardFront != null
                    && appSdkOCRIDCardBack != null);
        } else if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
            activityAppSdkRegisterEtcBinding.nextButton.setEnabled(!TextUtils.isEmpty(idCard)
                    && !TextUtils.isEmpty(user_name)
                    && !TextUtils.isEmpty(user_vit_code)
                    && appSdkOCRIDCardFront != null);
        } else if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())
                || StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
            activityAppSdkRegisterEtcBinding.nextButton.setEnabled(!TextUtils.isEmpty(idCard)
                    && !TextUtils.isEmpty(user_name)
                    && !TextUtils.isEmpty(user_vit_code)
                    && appSdkOCRIDCardFront != null
                    && appSdkOCRIDCardBack != null);
        } else {
            activityAppSdkRegisterEtcBinding.nextButton.setEnabled(!TextUtils.isEmpty(idCard)
                    && !TextUtils.isEmpty(user_name)
                    && !TextUtils.isEmpty(user_address)
                    && !TextUtils.isEmpty(user_vit_code)
                    && appSdkOCRIDCardFront != null
                    && appSdkOCRIDCardBack != null);
        }
        // The ID number and code fields use one typeface while empty and the other once they hold
        // text, so this must run after every change to them.
        if (TextUtils.isEmpty(idCard)) {
            activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.setTypeface(qihei);
        } else {
            activityAppSdkRegisterEtcBinding.uploadRoot.etUserIdCardNumber.setTypeface(vw);
        }

        if (TextUtils.isEmpty(user_vit_code)) {
            activityAppSdkRegisterEtcBinding.uploadRoot.etInputVerificationCode.setTypeface(qihei);
        } else {
            activityAppSdkRegisterEtcBinding.uploadRoot.etInputVerificationCode.setTypeface(vw);
        }
    }

    @Override
    public void onItemBind(Object item) {

    }
}
