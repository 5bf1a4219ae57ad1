/*
 * Lets the user photograph the front and back of a vehicle licence and sends each photo for OCR
 * (text recognition). It fills the read-only form from the recognised data and checks that data
 * against the vehicle record passed in the launching Intent. It then opens either the
 * truck-information screen or an SMS-code dialog whose confirmation submits the update. Every
 * network call is an ApiRequest that reports back to this activity, and the shared requestCode
 * field tells onMessage which kind of reply it is handling: 0 for an OCR upload, 1 for the submit,
 * 3 for the result query and 5 for the SMS send. A successful submit starts the result query, and
 * a successful query opens the result screen.
 */
package com.valtafen.etclibrary.activity.updatevehicleinfo;

import android.app.Activity;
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
import android.util.TypedValue;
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
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.binding.VehicleInfoBinding;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseBack;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseFront;
import com.valtafen.etclibrary.entity.AppSdkUpdateVehicleInfoEntity;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.utils.CountDownButtonTimer;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogInputCopy;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆信息更新
 */
public class AppSdkUpdateVehicleInformationActivity2 extends AppSdkBaseActivity implements
        Handler.Callback, TextWatcher, View.OnClickListener, View.OnFocusChangeListener, StringCallback {
    /**
     * Photo file chosen by openCamera for whichever side was last requested. onActivityResult
     * uploads it and onMessage deletes it after an OCR reply. The field is shared by both sides,
     * so the most recent openCamera call decides which file the next upload reads.
     */
    private File file;
    private String vehicleNo;
    /**
     * Vehicle record read from the launching Intent. The next-button checks may fill its empty
     * full type, plate colour and mass fields from OCR, and the record is then sent in the submit
     * body and passed on to the next screens.
     */
    private AppSdkUpdateVehicleInfoEntity appSdkUpdateVehicleInfoEntity;
    /**
     * Parsed front-side OCR reply. It stays null until a front upload succeeds, and the next
     * button stops with a message while it is null.
     */
    private AppSdkOCRDrivingLicenseFront appSdkOCRDrivingLicenseFront;
    /**
     * Parsed back-side OCR reply. Like the front result, it must be non-null before the field
     * checks in onViewClick run.
     */
    private AppSdkOCRDrivingLicenseBack appSdkOCRDrivingLicenseBack;
    /**
     * Failure code of the submit request, stored by onRequestFailed and read later by
     * handleMessage: 6000 leads to the truck screen and 1008 to the register screen.
     */
    private int resCode;
    /**
     * Handler passed to MessageHelper for the two submit failures that need a follow-up screen.
     * handleMessage sets it to null after one use, and onResume and onRequestFailed create it
     * again.
     */
    private Handler handler;
    /**
     * Tag of the reply being handled: 0 OCR upload, 1 submit, 3 result query, 5 SMS send. Each
     * request method sets it before calling replyTo, and replyTo writes it back just before
     * onMessage or onError runs.
     */
    private int requestCode;

    /**
     * Side of the licence whose photo was last uploaded. onActivityResult sets it before the
     * upload, and onMessage compares it to choose between parsing the reply as a front or a back
     * result.
     */
    private String side = "";
    private VehicleInfoBinding activityAppSdkUpdateVehicleInfoBinding;

    /**
     * SMS code accepted by the dialog. It is stored before submitUpdateRequest runs, because that
     * method reads it into the request body.
     */
    private String smsCodePublic;
    /**
     * Countdown for the send-code button, created again on each send tap. It is started only in
     * the case-5 branch of onMessage, so a failed SMS request leaves the button without a
     * countdown.
     */
    private CountDownButtonTimer timeCountDown;
    /**
     * Font for empty fields, and below it the font for filled fields; updateSubmitState switches
     * each watched field between the two.
     */
    private Typeface hintTypeface;
    private Typeface inputTypeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkUpdateVehicleInfoBinding = VehicleInfoBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkUpdateVehicleInfoBinding.getRootView());
        // Precondition: the Intent must carry this parcelable, because initViews reads its plate
        // number and vehicle category straight away.
        appSdkUpdateVehicleInfoEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        initTitleBar();
        initViews();

        // The fonts are loaded after initViews. No watched field changes its text during
        // initViews, so updateSubmitState cannot run before both fonts are set.
        hintTypeface = AppSdkEtcFontsUtils.getInstance().getQihei80sTypeface();
        inputTypeface = AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new Handler is made on every resume. handleMessage sets the field to null after use,
        // so coming back to the screen restores a live one.
        handler = new Handler(this);
    }

    private void initViews() {
        // Fields that OCR fills are made read-only first; only the address field becomes editable
        // again, and only while it has focus (see onFocusChange).
        initInputHelpers();
        // Clicks on the next button, both licence panels, both date fields, the more-info toggle
        // and the title-bar back button are all handled in onViewClick.
        activityAppSdkUpdateVehicleInfoBinding.nextButton.setOnClickListener(this);
        activityAppSdkUpdateVehicleInfoBinding.frontLicenseLayout.setOnClickListener(this);
        activityAppSdkUpdateVehicleInfoBinding.backLicenseLayout.setOnClickListener(this);
        activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.registerDate.setOnClickListener(this);
        activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.issueDate.setOnClickListener(this);
        activityAppSdkUpdateVehicleInfoBinding.showMoreVehicleInfo.setOnClickListener(this);
        // The starting tag is what onViewClick compares to choose between expanding and
        // collapsing; setMoreInfoState rewrites the tag on every toggle.
        activityAppSdkUpdateVehicleInfoBinding.showMoreVehicleInfo.setTag(StringCrypt.decrypt(""));


        // A text change in any of these seven fields reruns updateSubmitState through
        // onTextChanged. The institution name is read by updateSubmitState but not watched, so a
        // change there is picked up only on the next watched change or OCR reply.
        activityAppSdkUpdateVehicleInfoBinding.owner.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInfoBinding.inputUserAddress.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInfoBinding.brandModelNumber.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInfoBinding.vin.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInfoBinding.engineNo.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.axleCount.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.passengerCount.addTextChangedListener(this);

        // Focus changes on these four fields clear their error styling. The plate field gets no
        // focus listener here.
        activityAppSdkUpdateVehicleInfoBinding.vin.setOnFocusChangeListener(this);
        activityAppSdkUpdateVehicleInfoBinding.owner.setOnFocusChangeListener(this);
        activityAppSdkUpdateVehicleInfoBinding.engineNo.setOnFocusChangeListener(this);
        activityAppSdkUpdateVehicleInfoBinding.inputUserAddress.setOnFocusChangeListener(this);
        activityAppSdkUpdateVehicleInfoBinding.plate.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());

        // Record plate shown for comparison; onViewClick requires the plate assembled from the OCR
        // fields to equal this text.
        activityAppSdkUpdateVehicleInfoBinding.registeredPlateShow.setText(appSdkUpdateVehicleInfoEntity.getPlateNo());

        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            activityAppSdkUpdateVehicleInfoBinding.owner.setMaxHeight(10);
        }
        // isTruck becomes true for any vehicle category other than one fixed value.
        // checkOwnerAndContinue uses it to send trucks to the truck screen instead of the SMS
        // dialog.
        appSdkUpdateVehicleInfoEntity.setTruck(!StringCrypt.decrypt("").equals(appSdkUpdateVehicleInfoEntity.getVehicleCategory()));
    }

    // 移除错误提示
    @Override
    public void onFocusChange(View view, boolean focus) {
        // Called both when a field gains focus and when it loses it. For the VIN, owner and
        // engine-number fields the error text and red background are reset in either case, so the
        // clearFocus calls at the start of the next-button check wipe the previous attempt's
        // errors.
        int resId = view.getId();
        if (resId == R.id.etclibrary_edt_vehiclelicense_vin) {
            activityAppSdkUpdateVehicleInfoBinding.vinErrorText.setVisibility(View.INVISIBLE);
            activityAppSdkUpdateVehicleInfoBinding.vin.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (resId == R.id.etclibrary_edt_vehiclelicense_owner) {
            activityAppSdkUpdateVehicleInfoBinding.ownerErrorText.setVisibility(View.INVISIBLE);
            activityAppSdkUpdateVehicleInfoBinding.owner.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (resId == R.id.et_engine_no) {
            activityAppSdkUpdateVehicleInfoBinding.engineNoErrorText.setVisibility(View.INVISIBLE);
            activityAppSdkUpdateVehicleInfoBinding.engineNo.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (resId == R.id.etclibrary_edt_vehiclelicense_plate) {
            activityAppSdkUpdateVehicleInfoBinding.plateErrorText.setVisibility(View.INVISIBLE);
        } else if (resId == R.id.et_input_user_address) {
            // The address field is editable only while it has focus. Gaining focus removes the
            // ellipsis, adds a key listener and puts the cursor at the trimmed length; for "abc  "
            // (length 5, trimmed length 3) the cursor lands at 3, which is always a valid index.
            if (focus) {
                activityAppSdkUpdateVehicleInfoBinding.inputUserAddress.setEllipsize(null);
                activityAppSdkUpdateVehicleInfoBinding.inputUserAddress.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
                activityAppSdkUpdateVehicleInfoBinding.inputUserAddress.setSelection(activityAppSdkUpdateVehicleInfoBinding.inputUserAddress.getText().toString().trim().length());
                KeyboardUtils.showSoftInput(AppSdkUpdateVehicleInformationActivity2.this);
            } else { //失去焦点事件
                // Losing focus ellipsizes long text at the end again and removes the key listener,
                // so the field goes back to read-only.
                activityAppSdkUpdateVehicleInfoBinding.inputUserAddress.setEllipsize(TextUtils.TruncateAt.END);
                activityAppSdkUpdateVehicleInfoBinding.inputUserAddress.setKeyListener(null);
            }
        }
    }

    /**
     * @Title 初始化title
     */
    private void initTitleBar() {
        // Moves the title bar below the status bar by using the status-bar height as its top
        // margin. The cast requires the bar's parent to be a LinearLayout.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) activityAppSdkUpdateVehicleInfoBinding.topBar.getLayoutParams();
        param.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkUpdateVehicleInfoBinding.topBar.setLayoutParams(param);
        activityAppSdkUpdateVehicleInfoBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkUpdateVehicleInfoBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // Back-button clicks reach onViewClick, which only calls finish.
        activityAppSdkUpdateVehicleInfoBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    //页面点击时，点击后提交验证
    @Override
    public void onViewClick(View view) {
        // Handles every click by view id. The next-button branch runs its checks in a fixed order
        // and stops at the first failure, so at most one error is shown per tap.
        if (view.getId() == R.id.leftButton) {
            finish();

        } else if (view.getId() == R.id.etclibrary_btn_next) {

            // Clearing focus fires onFocusChange for these fields, which resets their error
            // styling before the new checks run.
            activityAppSdkUpdateVehicleInfoBinding.vin.clearFocus();
            activityAppSdkUpdateVehicleInfoBinding.owner.clearFocus();
            activityAppSdkUpdateVehicleInfoBinding.engineNo.clearFocus();
            activityAppSdkUpdateVehicleInfoBinding.plate.clearFocus();

            // Both licence sides must have been recognised before any field is checked; a missing
            // side shows a message and stops.
            if (appSdkOCRDrivingLicenseFront == null) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                return;
            }

            if (appSdkOCRDrivingLicenseBack == null) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                return;
            }

            String registeredPlate = activityAppSdkUpdateVehicleInfoBinding.registeredPlateShow.getText().toString().trim();
            final String owner = activityAppSdkUpdateVehicleInfoBinding.owner.getText().toString();
            String vin = activityAppSdkUpdateVehicleInfoBinding.vin.getText().toString().trim();
            String embn = activityAppSdkUpdateVehicleInfoBinding.engineNo.getText().toString().trim();
            // Despite its name, this holds the plate number recognised on the back side; it is
            // compared with the assembled plate further down.
            String frontRegisterDate = appSdkOCRDrivingLicenseBack.getData().getBackInfo().getLicensePlate();
            //校验车牌是否匹配
            String plateNitString = activityAppSdkUpdateVehicleInfoBinding.plate.getText().toString().trim().replaceAll(" ", "");
            // Builds the plate from the first-character view plus the main plate field with its
            // spaces removed. For example, "X" and "A 12345" give "XA12345", which undoes the
            // space that onMessage inserts.
            String plate = activityAppSdkUpdateVehicleInfoBinding.plateFirst.getText().toString().trim() + plateNitString;
            String registerDate = activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.registerDate.getText().toString().trim();
            String issueDate = activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.issueDate.getText().toString().trim();

            // Date and number formats are checked in this order: registration date, issue date,
            // engine number, VIN. Each failure shows its own error text and red background and
            // returns.
            if (!RegexUtils.isMatch(StringCrypt.decrypt(""), registerDate)) {
                activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.registerDateErrorText.setVisibility(View.VISIBLE);
                activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.registerDateErrorText.setText(StringCrypt.decrypt(""));
                activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.registerDate.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }

            if (!RegexUtils.isMatch(StringCrypt.decrypt(""), issueDate)) {
                activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.issueDateErrorText.setVisibility(View.VISIBLE);
                activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.issueDateErrorText.setText(StringCrypt.decrypt(""));
                activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.issueDate.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }

            if (!RegexUtils.isMatch(StringCrypt.decrypt(""), embn)) {
                activityAppSdkUpdateVehicleInfoBinding.engineNoErrorText.setVisibility(View.VISIBLE);
                activityAppSdkUpdateVehicleInfoBinding.engineNoErrorText.setText(StringCrypt.decrypt(""));
                activityAppSdkUpdateVehicleInfoBinding.engineNo.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }

            if (!RegexUtils.isMatch(StringCrypt.decrypt(""), vin)) {
                activityAppSdkUpdateVehicleInfoBinding.vinErrorText.setVisibility(View.VISIBLE);
                activityAppSdkUpdateVehicleInfoBinding.vinErrorText.setText(StringCrypt.decrypt(""));
                activityAppSdkUpdateVehicleInfoBinding.vin.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }

            // The assembled plate must equal the record's plate. Unless isFlagQ is set, it must
            // also equal the plate read from the back side.
            if (!registeredPlate.equals(plate)) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                return;
            }
            if (!EtcSdkSettings.isFlagQ() && !frontRegisterDate.equals(plate)) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                return;
            }
            //校验车辆类型是否一致
            String fullTypeFront = appSdkOCRDrivingLicenseFront.getData().getFrontInfo().getFullType().trim();
            // Same rule for full type, plate colour and both mass values. If the record field is
            // empty, the OCR value must be non-empty and is copied into the record. If the record
            // field is set, only a non-empty OCR value that differs fails. For example: record ""
            // and OCR "A" stores "A"; record "A" and OCR "" passes; record "A" and OCR "B" stops
            // with a message.
            if (TextUtils.isEmpty(appSdkUpdateVehicleInfoEntity.getFullType())) {
                if (TextUtils.isEmpty(fullTypeFront)) {
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                    return;
                } else {
                    appSdkUpdateVehicleInfoEntity.setFullType(fullTypeFront);
                }
            } else {
                if (!TextUtils.isEmpty(fullTypeFront) && !fullTypeFront.equals(appSdkUpdateVehicleInfoEntity.getFullType().trim())) {
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                    return;
                }
            }
            //校验车牌颜色是否一致
            String lpcFront = appSdkOCRDrivingLicenseFront.getData().getFrontInfo().getLpc().trim();
            // Same fill-or-compare rule applied to the plate colour: the trimmed OCR value against
            // the trimmed record value.
            if (TextUtils.isEmpty(appSdkUpdateVehicleInfoEntity.getLpc())) {
                if (TextUtils.isEmpty(lpcFront)) {
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                    return;
                } else {
                    appSdkUpdateVehicleInfoEntity.setLpc(lpcFront);
                }
            } else {
                if (!TextUtils.isEmpty(lpcFront) && !lpcFront.equals(appSdkUpdateVehicleInfoEntity.getLpc().trim())) {
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                    return;
                }
            }
            // 校验牵引 总质量是否一致
            String traTotalFront = appSdkOCRDrivingLicenseBack.getData().getBackInfo().getTotalMass().trim().replaceAll(StringCrypt.decrypt(""), "");
            // The back-side total mass is compared after removing every match of a fixed regular
            // expression (replaceAll treats its first argument as a pattern). Only the stripped
            // OCR text is compared with the trimmed record value or written into the record.
            if (TextUtils.isEmpty(appSdkUpdateVehicleInfoEntity.getTraTotalMass())) {

                if (TextUtils.isEmpty(traTotalFront)) {
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                    return;
                } else {
                    appSdkUpdateVehicleInfoEntity.setTraTotalMass(traTotalFront);
                }
            } else {
                if (!TextUtils.isEmpty(traTotalFront) && !traTotalFront.equals(appSdkUpdateVehicleInfoEntity.getTraTotalMass().trim())) {
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                    return;
                }
            }
            //校验准牵引质量
            String traViMassFront = appSdkOCRDrivingLicenseBack.getData().getBackInfo().getTraViMass().trim().replaceAll(StringCrypt.decrypt(""), "");
            // Same stripping and fill-or-compare rule for the other back-side mass value.
            if (TextUtils.isEmpty(appSdkUpdateVehicleInfoEntity.getTraViMass())) {
                if (TextUtils.isEmpty(traViMassFront)) {
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                    return;
                } else {
                    appSdkUpdateVehicleInfoEntity.setTraViMass(traViMassFront);
                }
            } else {
                if (!TextUtils.isEmpty(traViMassFront) && !traViMassFront.equals(appSdkUpdateVehicleInfoEntity.getTraViMass().trim())) {
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                    return;
                }
            }
            // Every check passed; the owner-name check now decides which screen or dialog comes
            // next.
            checkOwnerAndContinue();
        } else if (view.getId() == R.id.etclibrary_flyt_vehiclelicense_front) {
            /*
            拍摄行驶证正面
             */
            checkCameraPermission(999);

        } else if (view.getId() == R.id.etclibrary_flyt_vehiclelicense_back) {
            /*
            拍摄行驶证反面
             */
            checkCameraPermission(888);


        } else if (view.getId() == R.id.et_register_date) {
            // 点击日期不做处理
        } else if (view.getId() == R.id.et_issue_date) {
            // 点击日期不做处理
        } else if (view.getId() == R.id.tv_show_more_vehicle_info) {
            // The toggle's tag records the current state. Matching the fixed value expands the
            // section with the up arrow; any other value collapses it with the down arrow.
            if (StringCrypt.decrypt("").equals(activityAppSdkUpdateVehicleInfoBinding.showMoreVehicleInfo.getTag())) {
                setMoreInfoState(View.VISIBLE, StringCrypt.decrypt(""), StringCrypt.decrypt(""), R.mipmap.svw_spinner_arrow_up);
            } else {
                setMoreInfoState(View.GONE, StringCrypt.decrypt(""), StringCrypt.decrypt(""), R.mipmap.svw_spinner_arrow_down);
            }
        }
    }

    /**
     * 设置更多信息视图的显示状态。
     *
     * @param visibility 更多信息视图的可见性（View.VISIBLE或View.GONE）
     * @param tag        按钮的标记
     * @param text       要显示在按钮上的文本
     * @param icon       按钮右侧的箭头图标
     */
    private void setMoreInfoState(int visibility, String tag, String text, int icon) {
        // Shows or hides the extra-details section and updates the toggle's tag, text and
        // right-hand arrow together, so the tag always matches what onViewClick expects on the
        // next tap. onRequestFailed also calls this to force the section open.
        activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.getRootView().setVisibility(visibility);
        activityAppSdkUpdateVehicleInfoBinding.showMoreVehicleInfo.setTag(tag);
        activityAppSdkUpdateVehicleInfoBinding.showMoreVehicleInfo.setText(text);
        activityAppSdkUpdateVehicleInfoBinding.showMoreVehicleInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(icon, null), null);
        // 3 dp gap between the toggle text and its arrow, converted to pixels for the current
        // screen density.
        activityAppSdkUpdateVehicleInfoBinding.showMoreVehicleInfo.setCompoundDrawablePadding(SizeUtils.dp2px(3));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every text change in a watched field, including the setText calls made by
        // onMessage, so the button state follows OCR results immediately.
        updateSubmitState();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Formats the owner field after a change in any watched field, since the Editable passed
        // in is ignored.
        AppSdkUiUtils.applyDigitFormat(activityAppSdkUpdateVehicleInfoBinding.owner, this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    private void updateSubmitState() {
        // Enables the button first; one of the two branches below always sets the final state.
        activityAppSdkUpdateVehicleInfoBinding.nextButton.setEnabled(true);
        final String plate = activityAppSdkUpdateVehicleInfoBinding.plate.getText().toString().trim().replace(" ", "");
        final String owner = activityAppSdkUpdateVehicleInfoBinding.owner.getText().toString().trim();
        final String embn = activityAppSdkUpdateVehicleInfoBinding.engineNo.getText().toString().trim();
        final String vin = activityAppSdkUpdateVehicleInfoBinding.vin.getText().toString().trim();
        final String regDate = activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.registerDate.getText().toString().trim();
        final String issDate = activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.issueDate.getText().toString().trim();
        final String address = activityAppSdkUpdateVehicleInfoBinding.inputUserAddress.getText().toString().trim();
        final String axiCou = activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.axleCount.getText().toString().trim();
        final String psgCou = activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.passengerCount.getText().toString().trim();
        final String orgName = activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.institutionName.getText().toString().trim();
        final String brandModelNumber = activityAppSdkUpdateVehicleInfoBinding.brandModelNumber.getText().toString().trim();
        final boolean isRegMatch = RegexUtils.isMatch(StringCrypt.decrypt(""), regDate);
        final boolean isIssMatch = RegexUtils.isMatch(StringCrypt.decrypt(""), issDate);
        // Two rule sets, chosen by getCachedTextP. Both require plate, owner, engine number, VIN,
        // both dates non-empty and matching the pattern, and axle and passenger counts. The second
        // set also requires address, brand/model and institution name.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedTextP())) {
            activityAppSdkUpdateVehicleInfoBinding.nextButton
                    .setEnabled(!TextUtils.isEmpty(plate) && !TextUtils.isEmpty(plate)
                            && !TextUtils.isEmpty(owner) && !TextUtils.isEmpty(embn) && !TextUtils.isEmpty(vin)
                            && !TextUtils.isEmpty(regDate) && !TextUtils.isEmpty(issDate)
                            && isRegMatch && isIssMatch
                            && !TextUtils.isEmpty(axiCou) && !TextUtils.isEmpty(psgCou));
        } else {
            activityAppSdkUpdateVehicleInfoBinding.nextButton.setEnabled(
                    !TextUtils.isEmpty(plate) && !TextUtils.isEmpty(plate)
                            && !TextUtils.isEmpty(owner) && !TextUtils.isEmpty(embn) && !TextUtils.isEmpty(vin)
                            && !TextUtils.isEmpty(regDate) && !TextUtils.isEmpty(issDate)
                            && isRegMatch && isIssMatch
                            && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(axiCou) && !TextUtils.isEmpty(psgCou)
                            && !TextUtils.isEmpty(brandModelNumber) && !TextUtils.isEmpty(orgName));
        }

        // Each field uses the hint font while empty and the input font once filled. The two date
        // fields are also set to 16 sp when filled, and that size is not reset when they are
        // emptied.
        if (TextUtils.isEmpty(vin)) {
            activityAppSdkUpdateVehicleInfoBinding.vin.setTypeface(hintTypeface);
        } else {
            activityAppSdkUpdateVehicleInfoBinding.vin.setTypeface(inputTypeface);
        }

        if (TextUtils.isEmpty(regDate)) {
            activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.registerDate.setTypeface(hintTypeface);
        } else {
            activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.registerDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.registerDate.setTypeface(inputTypeface);
        }

        if (TextUtils.isEmpty(axiCou)) {
            activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.axleCount.setTypeface(hintTypeface);
        } else {
            activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.axleCount.setTypeface(inputTypeface);
        }

        if (TextUtils.isEmpty(psgCou)) {
            activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.passengerCount.setTypeface(hintTypeface);
        } else {
            activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.passengerCount.setTypeface(inputTypeface);
        }

        if (TextUtils.isEmpty(issDate)) {
            activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.issueDate.setTypeface(hintTypeface);
        } else {
            activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.issueDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.issueDate.setTypeface(inputTypeface);
        }

        if (TextUtils.isEmpty(embn)) {
            activityAppSdkUpdateVehicleInfoBinding.engineNo.setTypeface(hintTypeface);
        } else {
            activityAppSdkUpdateVehicleInfoBinding.engineNo.setTypeface(inputTypeface);
        }
    }

    /**
     * Uploads one licence photo as a multipart form. requestCode is set to 0 before replyTo
     * captures it, so the reply is handled as OCR. RequestParams.put with a File throws
     * FileNotFoundException if the photo does not exist; the callers catch it, so no OCR runs and
     * the preview stays.
     */
    private void uploadOcrImage(File file, String side) throws FileNotFoundException {
        requestCode = 0;
        String appId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // Timestamp in whole seconds, truncated; for example, 12,999 ms becomes 12.
        long timeStamp = TimeUtils.getNowMills() / 1000L;
        RequestParams data = new RequestParams();
        data.put(StringCrypt.decrypt(""), file);
        data.setForceMultipartEntityContentType(true);
        data.put(StringCrypt.decrypt(""), side);
        // An id-card value from the cached user info is sent only when getCachedStringL matches
        // the fixed value; otherwise an empty string is sent.
        data.put(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()) ?
                AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getIdCard() : "");
        data.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());
        ApiRequest apiRequest = new ApiRequest(data, EtcConstants.currentKey + StringCrypt.decrypt(""), this, appId, timeStamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeForm();
    }

    /**
     * Compares the trimmed owner field with an expected name. When getCachedStringL matches, the
     * expected name is the cached user's owner name, compared as stored; otherwise it is the
     * record's owner name, trimmed. A mismatch opens the owner-changed dialog. A match goes to the
     * truck screen for trucks and to the SMS dialog for anything else.
     */
    private void checkOwnerAndContinue() {
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            if (!AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getOwnerName().equals(activityAppSdkUpdateVehicleInfoBinding.owner.getText().toString().trim())) {

                showOwnerChangedDialog();
                return;
            }
        } else {
            if (!activityAppSdkUpdateVehicleInfoBinding.owner.getText().toString().trim().equals(appSdkUpdateVehicleInfoEntity.getOwnerName().trim())) {
                showOwnerChangedDialog();
                return;
            }
        }
        if (appSdkUpdateVehicleInfoEntity.isTruck()) {
            openUpdateTruckInfoActivity();
        } else {
            showSmsVerifyDialog(appSdkUpdateVehicleInfoEntity.getMobile());
        }
    }

    /**
     * 弹出短信验证码输入弹框
     */
    private void showSmsVerifyDialog(String mobile) {
        // Dialog that collects the SMS code. Cancel only dismisses it; sending and confirming are
        // wired up below.
        final AppSdkEtcCustomAlertDialogInputCopy plateQueryDialog = new AppSdkEtcCustomAlertDialogInputCopy(AppSdkUpdateVehicleInformationActivity2.this);
        plateQueryDialog.setNoOnclickListener(new AppSdkEtcCustomAlertDialogInputCopy.NoClickListener() {
            @Override
            public void onNoClick() {
                plateQueryDialog.dismiss();
            }
        });
        // The dialog shows the record's phone number in masked form; the unmasked number is what
        // the SMS and submit requests send.
        plateQueryDialog.setPhoneNumber(ClientInfoUtils.maskPhone(mobile));
        plateQueryDialog.setYesOnclickListener(new AppSdkEtcCustomAlertDialogInputCopy.YesClickListener() {
            @Override
            public void onYesClick(String smsCode) {
                // A code is accepted only when it is non-empty and matches the pattern. It is
                // stored before the submit, which reads it, and the dialog then closes. A rejected
                // code leaves the dialog open and shows a message.
                if (!TextUtils.isEmpty(smsCode) && RegexUtils.isMatch(StringCrypt.decrypt(""), smsCode)) {
                    smsCodePublic = smsCode;
                    submitUpdateRequest();
                    plateQueryDialog.dismiss();
                } else {
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), AppSdkUpdateVehicleInformationActivity2.this);
                }
            }
        });
        plateQueryDialog.setSendSmsCodeClickListener(new AppSdkEtcCustomAlertDialogInputCopy.SendSmsCodeListener() {
            @Override
            public void onSendSmsCode() {
                // Each send tap creates a 60-second countdown with 1-second ticks on the dialog's
                // send text, replacing the last instance. It starts only when the SMS reply
                // succeeds.
                timeCountDown = new CountDownButtonTimer(60000L, 1000L, plateQueryDialog.getSendSmsCodeTextView(), AppSdkUpdateVehicleInformationActivity2.this);
                requestSmsCode();
            }
        });
        plateQueryDialog.show();
    }

    private void showOwnerChangedDialog() {
        // Asks whether to go through registration again because the owner differs. The message is
        // chosen by getCachedStringL; cancel only dismisses, and confirm opens the register
        // screen.
        final AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(AppSdkUpdateVehicleInformationActivity2.this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt(StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()) ? "" : ""));
        dialog.setNoButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.NoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.setYesButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.YesClickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                openRegisterEtcActivity();
            }
        });
        dialog.show();
    }

    private void openRegisterEtcActivity() {
        // Opens the register screen with the record (which may now hold OCR-filled values) and
        // both OCR results as extras. This activity stays on the back stack.
        Intent intent = new Intent(AppSdkUpdateVehicleInformationActivity2.this,
                AppSdkUpdateRegisterEtcActivity.class);
        intent.putExtra(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity);
        intent.putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront);
        intent.putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack);
        startActivity(intent);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs when MessageHelper, given this handler by onRequestFailed, posts back to it. The
        // handler is cleared and the helper's auto-dismiss and handler settings are restored
        // first, so later messages behave normally. resCode then picks the follow-up screen; any
        // other code does nothing.
        handler.removeMessages(0);
        handler = null;
        MessageHelper.getInstance().setAutoDismiss(true);
        MessageHelper.getInstance().setHandler(null);
        if (resCode == 6000) {
            openUpdateTruckInfoActivity();
        } else if (resCode == 1008) {
            openRegisterEtcActivity();
        }
        return false;
    }

    /**
     * @Title 打开更新货车信息的activity
     */
    private void openUpdateTruckInfoActivity() {
        // Opens the truck screen with the same three extras the register screen receives.
        Intent truckIntent = new Intent(AppSdkUpdateVehicleInformationActivity2.this,
                AppSdkUpdateTruckInfoActivity.class);
        truckIntent.putExtra(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity);
        truckIntent.putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront);
        truckIntent.putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack);
        startActivity(truckIntent);
    }

    /**
     * Sends the update. requestCode is set to 1 before replyTo captures it, so a successful reply
     * starts the result query. The body mixes the record's new and old plate data, both OCR image
     * ids, the current form values, back-side OCR details and the record values that the
     * next-button checks may have filled in.
     */
    private void submitUpdateRequest() {
        final String plateNitString = activityAppSdkUpdateVehicleInfoBinding.plate.getText().toString()
                .trim().replaceAll(" ", "");
        final String fullPlate = activityAppSdkUpdateVehicleInfoBinding.plateFirst.getText().toString().trim();
        requestCode = 1;
        String appId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timeStamp = TimeUtils.getNowMills() / 1000L;
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());
        map.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getMobile());
        map.put(StringCrypt.decrypt(""), smsCodePublic);
        map.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getPlateColor());
        map.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getPlateType());
        map.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getPlateNo());
        map.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getOldPlateColor());
        map.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getOldPlateType());
        map.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getOldPlateNo());
        map.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getImageId());
        map.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getImageId());
        map.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInfoBinding.vin.getText().toString().trim());
        map.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInfoBinding.owner.getText().toString().trim());
        map.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInfoBinding.engineNo.getText().toString().trim());
        map.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInfoBinding.brandModelNumber.getText().toString().trim());
        map.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInfoBinding.inputUserAddress.getText().toString().trim());
        map.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.registerDate.getText().toString().trim());
        map.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.issueDate.getText().toString().trim());
        map.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.axleCount.getText().toString().trim());
        // The institution name comes from the back-side OCR result, not from the form field that
        // updateSubmitState checks.
        map.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBackInfo().getInstitutionName());
        map.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.passengerCount.getText().toString().trim());
        map.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBackInfo().getVehicleType());
        map.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBackInfo().getFileNumber());
        map.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBackInfo().getModel());
        map.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBackInfo().getRemark());
        map.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBackInfo().getModel());
        map.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getData().getFrontInfo().getUseCharacter());
        map.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getTraViMass());
        map.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getData().getFrontInfo().getIssueDate());
        map.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getLpc());
        map.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getFullType());
        map.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getTraTotalMass());
        map.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getVehicleCategory());
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // Two extra fields, an auth code from the record and getCachedValueOrDefaultW, are added
        // only when getCachedStringL matches.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            map.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getAuthCode());
            map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        }
        String url = EtcConstants.currentKey + StringCrypt.decrypt("");
        // The map becomes a JSON body. Success arrives in onMessage case 1 and failure in
        // onRequestFailed.
        ApiRequest apiRequest = new ApiRequest(new JSONObject(map), url, this, appId, timeStamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    /*响应按发出它的请求类型处理：另一个请求在它返回前改写了 requestCode 也不会错*/
    private StringCallback replyTo(int code) {
        // Example: an SMS request (5) is in flight when the submit sets requestCode to 1. When the
        // SMS reply arrives, this writes 5 back, so onMessage starts the countdown rather than
        // querying the result.
        return new StringCallback() {
            @Override
            public void onMessage(String message) {
                requestCode = code;
                AppSdkUpdateVehicleInformationActivity2.this.onMessage(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                AppSdkUpdateVehicleInformationActivity2.this.onError(errorCode, message);
            }
        };
    }

    /**
     * Submit failures with code 6000 or 1008 show a message that does not dismiss itself, and they
     * pass MessageHelper the handler so handleMessage can open the next screen. Every other
     * failure shows a plain message. Every failure ends by expanding the extra-details section.
     */
    @Override
    public void onRequestFailed(int code, String message) {
        if (requestCode == 1) {
            resCode = code;
            if (code == 6000 || code == 1008) {
                // The handler may be null because handleMessage cleared it earlier, so it is
                // created again here.
                if (handler == null) {
                    handler = new Handler(this);
                }
                MessageHelper.getInstance().setHandler(handler).setAutoDismiss(false).showMessage(message, this);
            } else {
                MessageHelper.getInstance().showMessage(message, this);
            }
        } else {
            MessageHelper.getInstance().showMessage(message, this);
        }
        setMoreInfoState(View.VISIBLE, StringCrypt.decrypt(""), StringCrypt.decrypt(""), R.mipmap.svw_spinner_arrow_up);
    }

    /**
     * Handles a successful reply according to the restored requestCode. Case 0 fills the form from
     * OCR, case 1 starts the result query, case 3 saves the result and opens the result screen,
     * and case 5 starts the countdown.
     */
    @Override
    public void onMessage(String data) {
        switch (requestCode) {
            case 0:
                // Front reply: every setText below on a watched field reruns updateSubmitState
                // through the text watcher.
                if (side.equals(StringCrypt.decrypt(""))) {
                    appSdkOCRDrivingLicenseFront = GsonUtils.fromJson(data, AppSdkOCRDrivingLicenseFront.class);
                    final String plateNitString = appSdkOCRDrivingLicenseFront.getData().getFrontInfo().getPlateNo();
                    //车主姓名
                    activityAppSdkUpdateVehicleInfoBinding.owner
                            .setText(appSdkOCRDrivingLicenseFront.getData().getFrontInfo().getOwner());
                    //发动机号
                    activityAppSdkUpdateVehicleInfoBinding.engineNo.setText(appSdkOCRDrivingLicenseFront.getData().getFrontInfo().getEngineNo());
                    //车架号
                    activityAppSdkUpdateVehicleInfoBinding.vin
                            .setText(appSdkOCRDrivingLicenseFront.getData().getFrontInfo().getVin());
                    // 注册时间
                    activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.registerDate
                            .setText(appSdkOCRDrivingLicenseFront.getData().getFrontInfo().getRegisterDate());
                    //发证日期
                    activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.issueDate
                            .setText(appSdkOCRDrivingLicenseFront.getData().getFrontInfo().getIssueDate());
                    //住址
                    activityAppSdkUpdateVehicleInfoBinding.inputUserAddress.setText(appSdkOCRDrivingLicenseFront.getData().getFrontInfo().getAddress());
                    //车辆品牌型号
                    activityAppSdkUpdateVehicleInfoBinding.brandModelNumber.setText(appSdkOCRDrivingLicenseFront.getData().getFrontInfo().getBrandModel());

                    // Gives the plate field an 8 dp right margin once a front result has arrived.
                    final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activityAppSdkUpdateVehicleInfoBinding.plate
                            .getLayoutParams();
                    lp.rightMargin = SizeUtils.dp2px(8);
                    activityAppSdkUpdateVehicleInfoBinding.plate.setLayoutParams(lp);
                    if (!TextUtils.isEmpty(plateNitString)) {
                        //车牌号
                        final String plateFirstN = plateNitString.substring(0, 1);
                        // Splits the OCR plate into its first character and the rest, then inserts
                        // a space after the first character of the rest. For example, "XA12345"
                        // becomes "X" and "A 12345", which onViewClick reassembles as "XA12345".
                        final String plateNit = plateNitString.substring(1);
                        StringBuilder bf = new StringBuilder(plateNit);
                        bf.insert(1, " ");
                        activityAppSdkUpdateVehicleInfoBinding.plateFirst.setText(plateFirstN);
                        activityAppSdkUpdateVehicleInfoBinding.plate
                                .setText(bf.toString());
                    } else {
                        // An empty plate only shows a message; the other fields are still filled.
                        MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                    }
                    activityAppSdkUpdateVehicleInfoBinding.plateErrorText.setVisibility(View.INVISIBLE);
                } else if (side.equals(StringCrypt.decrypt(""))) {
                    // Back reply: fills the axle count, passenger count and institution name. The
                    // institution name is not watched, so the explicit updateSubmitState after
                    // this branch is what re-checks it.
                    appSdkOCRDrivingLicenseBack = GsonUtils.fromJson(data, AppSdkOCRDrivingLicenseBack.class);
                    //轴数
                    activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.axleCount.setText(appSdkOCRDrivingLicenseBack.getData().getBackInfo().getAxleCount());
                    //准乘人数
                    activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.passengerCount.setText(appSdkOCRDrivingLicenseBack.getData().getBackInfo().getPassengerCount());
                    //发证单位
                    activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.institutionName.setText(appSdkOCRDrivingLicenseBack.getData().getBackInfo().getInstitutionName());
                }
                // The photo is deleted after any OCR reply, whichever side it was for; the file
                // field still points to the deleted path.
                FileUtils.delete(file);
                updateSubmitState();
                break;

            case 1:
                // The submit succeeded; the final status comes from the result query.
                queryVehicleInfoResult();
                break;
            case 3:
                // The raw reply is saved as a token or as a vehicle code depending on
                // getCachedStringL. The result screen then gets a fixed int 2 and the record.
                if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
                    AppSdkEtcCacheDiskDataUtils.getInstance().saveToken(data);
                } else {
                    AppSdkEtcCacheDiskDataUtils.getInstance().saveVehicleCode(data);
                }
                Intent intent = new Intent(AppSdkUpdateVehicleInformationActivity2.this,
                        AppSdkUpdateVehicleInfoResultActivity.class);
                intent.putExtra(StringCrypt.decrypt(""), 2);
                intent.putExtra(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity);
                try {
                    JSONObject json = new JSONObject(data);
                    // An extra flag is added when either of two reply fields equals a fixed value.
                    // Unparseable JSON only skips the flag, and the result screen still opens.
                    if (StringCrypt.decrypt("").equals(json.optString(StringCrypt.decrypt("")))
                            || StringCrypt.decrypt("").equals(json.optString(StringCrypt.decrypt("")))) {
                        intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
                break;
            case 5:
                // The SMS request succeeded, so the countdown made on the send tap starts now.
                timeCountDown.start();
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                break;
            default:
                break;
        }
    }


    /**
     * @Title 请求获取短信的接口
     */
    private void requestSmsCode() {
        // requestCode is set to 5 before replyTo captures it. The body holds the record's mobile
        // number and two fixed fields, plus the record's SMS auth code and token when
        // getCachedStringL matches.
        requestCode = 5;
        String appId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timeStamp = TimeUtils.getNowMills() / 1000L;
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getMobile());
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            map.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getSmsAuthCode());
            map.put(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity.getSmsAuthToken());
        }
        String url = EtcConstants.currentKey + StringCrypt.decrypt("");
        ApiRequest apiRequest = new ApiRequest(new JSONObject(map), url, this, appId, timeStamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();

    }

    /**
     * @Description 查询车辆更新结果
     */
    private void queryVehicleInfoResult() {
        // requestCode is set to 3 before replyTo captures it. When getCachedStringL matches, the
        // body carries one value and the URL uses currentKey; otherwise the body is an empty JSON
        // object and the URL uses fallbackKey.
        requestCode = 3;
        String appId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timeStamp = TimeUtils.getNowMills() / 1000L;
        HashMap<Object, Object> map = new HashMap<>();
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        }
        String url;
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            url = EtcConstants.currentKey + StringCrypt.decrypt("");
        } else {
            url = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        }
        ApiRequest apiRequest = new ApiRequest(new JSONObject(map), url, this, appId, timeStamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }


    private void initInputHelpers() {
        // The date fields are not in this list, and the address field gets a key listener again
        // whenever it gains focus.
        AppSdkUiUtils.disableEditing(activityAppSdkUpdateVehicleInfoBinding.plate);
        AppSdkUiUtils.disableEditing(activityAppSdkUpdateVehicleInfoBinding.owner);
        AppSdkUiUtils.disableEditing(activityAppSdkUpdateVehicleInfoBinding.engineNo);
        AppSdkUiUtils.disableEditing(activityAppSdkUpdateVehicleInfoBinding.vin);
        AppSdkUiUtils.disableEditing(activityAppSdkUpdateVehicleInfoBinding.inputUserAddress);
        AppSdkUiUtils.disableEditing(activityAppSdkUpdateVehicleInfoBinding.brandModelNumber);
        AppSdkUiUtils.disableEditing(activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.axleCount);
        AppSdkUiUtils.disableEditing(activityAppSdkUpdateVehicleInfoBinding.moreInfoRoot.passengerCount);
    }

    // 宿主提供了权限处理时交给宿主，否则自行申请
    public void checkCameraPermission(int requestCode) {
        // If the host application provides a permission handler, the request goes to it and the
        // camera opens only when it reports success. Otherwise the activity asks through
        // PermissionUtils. The request code passes through unchanged: 999 for the front, 888 for
        // the back.
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(new String[]{StringCrypt.decrypt("")},
                    getString(R.string.permission_camera_rationale_message), this, value -> {
                        if (value) {
                            openCamera(requestCode);
                        }
                    });
        } else {
            requestCameraPermission(requestCode);
        }
    }

    /**
     * Chooses the target file by request code and stores it in the file field for the upload after
     * the photo is taken. Any other code leaves the field unchanged and sends no path extra. The
     * same code returns in onActivityResult, which tells the two sides apart.
     */
    private void openCamera(int requestCode) {
        Intent intent = new Intent(this, CameraActivity.class);
        if (requestCode == 999) {
            file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
            intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
        } else if (requestCode == 888) {
            file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
            intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
        }
        intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        startActivityForResult(intent, requestCode);
    }

    private void requestCameraPermission(int requestCode) {
        // On grant the camera opens. On denial, a settings dialog appears only if some permission
        // was denied permanently; plain denials do nothing. The rationale dialog runs when the
        // system asks whether to explain first.
        PermissionUtils.permission(StringCrypt.decrypt("")).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                openCamera(requestCode);
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                if (deniedForever.size() != 0) {
                    AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_camera_denied_forever_message);
                }
            }
        }).rationale((activity1, shouldRequest) -> AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_camera_rationale_message)).request();
    }


    /**
     * Only RESULT_OK is handled. The preview is decoded from the path in the result Intent, while
     * the upload reads the file field set by openCamera.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 halves both dimensions; for example, a 4000×3000 photo decodes to
            // 2000×1500, a quarter of the pixels.
            options.inSampleSize = 2;// 图片的长宽都是原来的二分之一
            final Bitmap bmp = BitmapFactory.decodeFile(data.getStringExtra(StringCrypt.decrypt("")), options);
            switch (requestCode) {
                case 999://行驶证正面

                    // 设置按钮文字和颜色
                    activityAppSdkUpdateVehicleInfoBinding.frontLicenseText.setText(StringCrypt.decrypt(""));
                    // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
                    activityAppSdkUpdateVehicleInfoBinding.frontLicenseText.setTextColor(-1);
                    activityAppSdkUpdateVehicleInfoBinding.frontLicenseImage.setImageBitmap(bmp);
                    // side must be set before the upload so that onMessage parses the reply with
                    // the matching class.
                    side = StringCrypt.decrypt("");
                    try {
                        uploadOcrImage(file, side);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    //拍摄照片成功后，重置ocr更新的框
                    activityAppSdkUpdateVehicleInfoBinding.ocrFrontLayout.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                    break;
                case 888:
                    // 设置按钮文字和颜色
                    activityAppSdkUpdateVehicleInfoBinding.backLicenseText.setText(StringCrypt.decrypt(""));
                    activityAppSdkUpdateVehicleInfoBinding.backLicenseText.setTextColor(-1);
                    activityAppSdkUpdateVehicleInfoBinding.backLicenseImage.setImageBitmap(bmp);
                    // Back photo: same order as the front — set the side, then upload, then reset
                    // the panel colour.
                    side = StringCrypt.decrypt("");
                    try {
                        uploadOcrImage(file, side);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    activityAppSdkUpdateVehicleInfoBinding.ocrBackLayout.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                    break;
            }
            // Runs after either side, so the button state reflects the new preview even before the
            // OCR reply arrives.
            updateSubmitState();
        }
    }

}
