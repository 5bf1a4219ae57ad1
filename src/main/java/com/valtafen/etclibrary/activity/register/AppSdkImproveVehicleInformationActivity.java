/*
 * Collects a vehicle's license details for a registration flow. The user photographs both sides of
 * a vehicle license, each photo is uploaded for OCR, and the recognised values fill mostly
 * read-only inputs. Every network call goes through ApiRequest with this activity as its callback,
 * and the shared requestCode field tells onMessage how to read each answer: 0 is OCR, 1 is
 * registration, 2 is the colour list, 3 is the user's vehicles and 4 is the vehicle check. When
 * Next is pressed, onViewClick validates the form and then submits it, asks for confirmation or
 * opens another screen. That choice depends on the cached mode from EtcSdkSettings, the
 * back-install flag and the picked plate colour. A successful registration reloads the user's
 * vehicles, and that answer picks the next bank or registration screen.
 */
package com.valtafen.etclibrary.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.VehicleInformationBinding;
import com.valtafen.etclibrary.activity.adapter.CarColorAdapter;
import com.valtafen.etclibrary.activity.backinstall.applyetc.AppSdkReceivingInfoActivity;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.mechanism.register.AppSdkManagerRegisterActivity;
import com.valtafen.etclibrary.activity.register.ministrycenter.AppSdkMinistryCenterRegisterBoundBankActivity;
import com.valtafen.etclibrary.activity.register.ministrycenter.AppSdkMinistryCenterSelectBankActivity;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkBackInstallVerifyLicensePlateEntity;
import com.valtafen.etclibrary.entity.AppSdkCarsColorEntity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseBack;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseFront;
import com.valtafen.etclibrary.entity.AppSdkSelectedBankBean;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.AppSdkVehicleOcrEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkDatePickerBuilder;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;
import com.valtafen.etclibrary.widgetview.CardDotSelectMapDialog;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkImproveVehicleInformationActivity extends AppSdkBaseActivity implements
        Handler.Callback, TextWatcher, View.OnClickListener, View.OnFocusChangeListener, ItemClickListener, StringCallback {

    /**
     * Routes network responses. Each request method sets this just before sending, and onMessage
     * switches on it, so the request started last decides how the next response is parsed. The
     * camera codes 999 and 888 travel as method parameters that shadow this name, so they never
     * change it.
     */
    private int requestCode;

    /**
     * Read from the launching intent. When true, the plate and plate colour come from
     * backInstallVerifyLicensePlateEntity, the colour list is not fetched, and the typed plate
     * must equal the plate shown at the top of the form.
     */
    private boolean isBackMode;
    /**
     * Set from the case 4 response. navigateToRegister forwards it only in back-install mode, and
     * case 4 uses it to choose the truck screen over the receiving-info screen.
     */
    private boolean isTruck;

    /**
     * Records which license side the last captured photo showed. onActivityResult sets it just
     * before uploadOcrImage, and the case 0 branch of onMessage compares it with StringCrypt
     * constants to decide whether the response is parsed as the front or the back result.
     */
    private String side = "";
    /**
     * Code of the plate colour picked in the dialog, where -1 means nothing has been picked yet.
     * Outside the cached mode and back-install mode, -1 stops Next with a message. Codes 0 and 4
     * carry plate-length rules in onViewClick, and the value is sent as the colour in
     * submitVehicleRegistration outside the cached mode.
     */
    private int colorId = -1;
    /**
     * Photo file the camera screen writes to. openCamera replaces it on each capture,
     * uploadOcrImage sends it, and the case 0 handler deletes it. A second capture started before
     * the first upload is answered therefore changes which file is deleted.
     */
    private File file;
    /**
     * OCR results for the two license sides. Both must be non-null before Next proceeds. Their
     * getData() sections and image URLs feed the submitted parameters and every intent sent to the
     * following screens.
     */
    private AppSdkOCRDrivingLicenseFront appSdkOCRDrivingLicenseFront;
    private AppSdkOCRDrivingLicenseBack appSdkOCRDrivingLicenseBack;

    /**
     * vehicleNo stays null until case 3 stores the first vehicle's id, and it is sent as-is in
     * submitVehicleRegistration. companyName is read from the intent only in the cached mode, and
     * the confirm dialog compares it with the owner name outside that mode.
     */
    private String vehicleNo, companyName, obuIdContent, installCode, carBrand;
    private AppSdkCarsColorEntity appSdkCarsColorEntity;
    private ArrayList<AppSdkCarsColorEntity> colorEntities;
    private CarColorAdapter carSelectColorAdapter;
    private CardDotSelectMapDialog appSdkBottomSelectDialog;
    /**
     * Recreated on every onResume, and on a 6000 registration failure if it is missing.
     * handleMessage sets it back to null after use, so any code that posts to it must check for
     * null first.
     */
    private Handler handler;
    private AppSdkSelectedBankBean appSdkSelectedBankBean;
    private AppSdkBackInstallVerifyLicensePlateEntity backInstallVerifyLicensePlateEntity;

    /**
     * updateNextButtonState switches fields between these two typefaces: placeholderTypeface while
     * a field is empty and inputTypeface once it holds text. Both are assigned at the end of
     * onCreate, after initViews has run.
     */
    private Typeface placeholderTypeface;
    private Typeface inputTypeface;

    private VehicleInformationBinding activityAppSdkImproveVehicleInformationBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated without a parent, and its root becomes the content view. Every
        // later view access in this class goes through this binding object.
        activityAppSdkImproveVehicleInformationBinding = VehicleInformationBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkImproveVehicleInformationBinding.getRootLayout());

        // The colour entity and company name come from the intent only in this mode. They must be
        // read before initViews, which calls appSdkCarsColorEntity.getName() in the same mode and
        // would throw on a null entity if the order were swapped.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString())) {
            appSdkCarsColorEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
            companyName = getIntent().getStringExtra(StringCrypt.decrypt(""));
        }
        obuIdContent = getIntent().getStringExtra(StringCrypt.decrypt(""));
        installCode = getIntent().getStringExtra(StringCrypt.decrypt(""));
        carBrand = getIntent().getStringExtra(StringCrypt.decrypt(""));
        // Missing extras fall back to false for the back-install flag. The string extras stay
        // null, and navigateToRegister and the other navigation methods forward them unchanged.
        isBackMode = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);
        appSdkSelectedBankBean = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        // This list starts empty and is handed to the colour adapter in initViews. Case 2 of
        // onMessage later clears and refills this same list, then passes it to the adapter again.
        colorEntities = new ArrayList<>();

        setupTitleBar();
        initViews();

        // In back-install mode, the plate row shows the verify entity's plate, and the colour text
        // is fixed to its colour name with its click listener removed. Every other mode fetches
        // the colour list so the user can pick a colour from the dialog.
        if (isBackMode) {
            backInstallVerifyLicensePlateEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
            activityAppSdkImproveVehicleInformationBinding.llEtcPlateShowAll.setVisibility(View.VISIBLE);
            activityAppSdkImproveVehicleInformationBinding.tvRegisterEtcPlateShow.setText(backInstallVerifyLicensePlateEntity.getPlateNo());
            activityAppSdkImproveVehicleInformationBinding.imgRegisterEtcSelectCardColor.setVisibility(View.GONE);
            activityAppSdkImproveVehicleInformationBinding.tvRegisterEtcSelectCardColor.setText(backInstallVerifyLicensePlateEntity.getColorName());
            activityAppSdkImproveVehicleInformationBinding.tvRegisterEtcSelectCardColor.setOnClickListener(null);
        } else {
            loadCarColors();
        }

        placeholderTypeface = AppSdkEtcFontsUtils.getInstance().getQihei60sTypeface();
        inputTypeface = AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh Handler is made on each resume with this activity as its callback, so messages
        // posted to it run handleMessage on the main thread.
        handler = new Handler(this);
    }

    private void initViews() {
        // The OCR-filled inputs are passed to AppSdkUiUtils.disableEditing before any listener is
        // attached. The two date fields and displacement are not in that list.
        setupInputFormatters();
        activityAppSdkImproveVehicleInformationBinding.btnNext.setOnClickListener(this);
        activityAppSdkImproveVehicleInformationBinding.flytVehicleLicenseFront.setOnClickListener(this);
        activityAppSdkImproveVehicleInformationBinding.flytVehicleLicenseBack.setOnClickListener(this);
        activityAppSdkImproveVehicleInformationBinding.tvRegisterEtcSelectCardColor.setOnClickListener(this);
        activityAppSdkImproveVehicleInformationBinding.imgRegisterEtcSelectCardColor.setOnClickListener(this);
        activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etRegisterDate.setOnClickListener(this);
        activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etIssueDate.setOnClickListener(this);
        activityAppSdkImproveVehicleInformationBinding.llEtcSelectCardColor.setOnClickListener(this);
        activityAppSdkImproveVehicleInformationBinding.tvShowMoreVehicleInfo.setOnClickListener(this);
        // The tag holds the state of the show-more toggle. onViewClick compares it with a
        // StringCrypt constant to decide whether to expand or collapse, and updateShowMoreButton
        // stores the tag for the next click.
        activityAppSdkImproveVehicleInformationBinding.tvShowMoreVehicleInfo.setTag(StringCrypt.decrypt(""));
        // Every watched field calls onTextChanged, which recomputes whether Next is enabled, and
        // afterTextChanged, which reformats three fields. OCR results written with setText also
        // pass through these callbacks.
        activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVehicleType.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseOwner.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.etInputUserAddress.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.etUseCharacter.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.etBrandModelNumber.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVin.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.etEngineNo.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etTotalMass.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etApprovedLoad.addTextChangedListener(this);
        activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etCurbWeight.addTextChangedListener(this);

        // Marks this screen as the second step: the first step label is disabled, and the second
        // step gets the selected icon and an enabled label. The step row itself is visible only in
        // the mode tested in setupTitleBar.
        activityAppSdkImproveVehicleInformationBinding.stepLayout.tvStepViewIconFirst.setEnabled(false);
        activityAppSdkImproveVehicleInformationBinding.stepLayout.iconSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkImproveVehicleInformationBinding.stepLayout.tvStepViewIconSecond.setEnabled(true);

        // Focus changes on these six inputs clear their error text and restore the default border.
        // The address field also switches between editable and read-only.
        activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVin.setOnFocusChangeListener(this);
        activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseOwner.setOnFocusChangeListener(this);
        activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVehicleType.setOnFocusChangeListener(this);
        activityAppSdkImproveVehicleInformationBinding.etEngineNo.setOnFocusChangeListener(this);
        activityAppSdkImproveVehicleInformationBinding.etUseCharacter.setOnFocusChangeListener(this);
        activityAppSdkImproveVehicleInformationBinding.etInputUserAddress.setOnFocusChangeListener(this);

        // The plate input uses the regular VW typeface from the start, unlike the other inputs,
        // which switch between the placeholder and input typefaces in updateNextButtonState.
        activityAppSdkImproveVehicleInformationBinding.edtVehicleLicensePlate.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());

        // The adapter is built over colorEntities, and taps on its rows reach onItemClick through
        // this activity.
        carSelectColorAdapter = new CarColorAdapter(this, colorEntities);
        carSelectColorAdapter.setRecycleViewOnclickListener(this);

        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString())) {
            // Limits the owner input to a maximum height of 10 pixels in the cached mode.
            activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseOwner.setMaxHeight(10);
        }
        // In the cached mode the colour is fixed by the intent, so the arrow is hidden and the
        // colour text no longer opens the picker. This branch needs appSdkCarsColorEntity to be
        // non-null.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString())) {
            activityAppSdkImproveVehicleInformationBinding.imgRegisterEtcSelectCardColor.setVisibility(View.GONE);
            activityAppSdkImproveVehicleInformationBinding.tvRegisterEtcSelectCardColor.setText(appSdkCarsColorEntity.getName());
            activityAppSdkImproveVehicleInformationBinding.tvRegisterEtcSelectCardColor.setOnClickListener(null);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs both when focus is gained and when it is lost. Every branch except the address
        // field resets the error state either way, so clearing focus in onViewClick also hides the
        // old error of the field that had focus. The plate branch only hides the error text and
        // leaves the border as it is.
        int viewId = v.getId();
        if (viewId == R.id.etclibrary_edt_vehiclelicense_vin) {
            activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVinErrorText.setVisibility(View.INVISIBLE);
            activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVin.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (viewId == R.id.etclibrary_edt_vehiclelicense_owner) {
            activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseOwnerErrorText.setVisibility(View.INVISIBLE);
            activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseOwner.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (viewId == R.id.etclibrary_edt_vehiclelicense_vehicletype) {
            activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVehicleTypeErrorText.setVisibility(View.INVISIBLE);
            activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVehicleType.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (viewId == R.id.et_engine_no) {
            activityAppSdkImproveVehicleInformationBinding.etEngineNoErrorText.setVisibility(View.INVISIBLE);
            activityAppSdkImproveVehicleInformationBinding.etEngineNo.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (viewId == R.id.et_use_character) {
            activityAppSdkImproveVehicleInformationBinding.etUseCharacterErrorText.setVisibility(View.INVISIBLE);
            activityAppSdkImproveVehicleInformationBinding.etUseCharacter.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (viewId == R.id.etclibrary_edt_vehiclelicense_plate) {
            activityAppSdkImproveVehicleInformationBinding.edtVehicleLicensePlateErrorText.setVisibility(View.INVISIBLE);
        } else if (viewId == R.id.et_input_user_address) {
            // On focus the address becomes editable: it gets a key listener without
            // auto-capitalisation, stops ellipsizing and shows the keyboard. The cursor goes to
            // the trimmed length, so for "Main Rd  " (length 9) it lands at 7, before the trailing
            // spaces. On blur the key listener is removed and long text is cut with an ellipsis at
            // the end.
            if (hasFocus) {
                activityAppSdkImproveVehicleInformationBinding.etInputUserAddress.setEllipsize(null);
                activityAppSdkImproveVehicleInformationBinding.etInputUserAddress.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
                activityAppSdkImproveVehicleInformationBinding.etInputUserAddress.setSelection(activityAppSdkImproveVehicleInformationBinding.etInputUserAddress.getText().toString().trim().length());
                KeyboardUtils.showSoftInput(this);
            } else {
                activityAppSdkImproveVehicleInformationBinding.etInputUserAddress.setEllipsize(TextUtils.TruncateAt.END);
                activityAppSdkImproveVehicleInformationBinding.etInputUserAddress.setKeyListener(null);
            }
        }
    }

    private void showDatePicker(TextView targetTextView) {
        // Calendar months start at 0, so set(2000, 0, 1) selects the first day of January of that
        // year. The picker range ends at the current moment, which is also the date preselected by
        // setDate below.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);

        Calendar endDate = Calendar.getInstance();

        // The picked date is formatted with a StringCrypt pattern and written into the target
        // view. updateNextButtonState then runs, because both date fields must match the date
        // regex before Next can be enabled.
        AppSdkDatePickerBuilder dateBuilder = new AppSdkDatePickerBuilder(this, (date, pickerView) -> {
            SimpleDateFormat formatter = new SimpleDateFormat(StringCrypt.decrypt(""));
            String dateText = formatter.format(date);
            targetTextView.setText(dateText);
            updateNextButtonState();
        });

        dateBuilder
                .setLabels("", "", "", "", "", "")
                .setCancelText(StringCrypt.decrypt(""))
                .setSubmitText(StringCrypt.decrypt(""))
                .setTitleText(StringCrypt.decrypt(""))
                .setSubmitColor(Color.WHITE)
                .setCancelColor(ContextCompat.getColor(this, R.color.app_sdk_global_color))
                .setTitleBgColor(Color.parseColor(StringCrypt.decrypt("")))
                .setTitleColor(Color.parseColor(StringCrypt.decrypt("")))
                .setBgColor(Color.parseColor(StringCrypt.decrypt("")))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.app_sdk_global_color))
                .setDividerType(AppSdkEtcWheelView.DividerType.DEFAULT)
                .setRangeDate(startDate, endDate);

        dateBuilder
                .setDividerColor(Color.parseColor(StringCrypt.decrypt("")))
                .setDate(endDate)
                .setLineSpacing(3.0F)
                .build()
                .show();
    }

    private void loadCarColors() {
        // requestCode 2 makes onMessage read the response as a JSON array of colour entities. The
        // serial number is a random UUID with a StringCrypt token removed. The timestamp is in
        // whole seconds because long division truncates: 5,432,109 ms becomes 5,432.
        requestCode = 2;
        String serialNumber = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000L;

        Map<String, Object> params = new HashMap<>();
        String endpoint;

        // The endpoint path is appended to currentKey in the cached mode and to fallbackKey
        // otherwise. The same split is used in submitVehicleRegistration and loadUserVehicles.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString())) {
            endpoint = EtcConstants.currentKey + StringCrypt.decrypt("");
        } else {
            endpoint = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        }

        // The request body is an empty JSON object. This activity receives both the result
        // callbacks and, through setInterfaceCode, the interface callbacks.
        ApiRequest request = new ApiRequest(new JSONObject(params), endpoint, this, serialNumber, timestamp);
        request.setInterfaceCode(this);
        request.executeJson();
    }

    private void setupTitleBar() {
        // The cast requires the top bar's layout params to be LinearLayout params, or it throws
        // ClassCastException. The bar's top margin is set to the status bar height in pixels, for
        // example 72 px at a 24 dp bar on a density-3 screen, so the bar sits below the status
        // bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkImproveVehicleInformationBinding.topBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkImproveVehicleInformationBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkImproveVehicleInformationBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkImproveVehicleInformationBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkImproveVehicleInformationBinding.topBar.getLeftButton().setOnClickListener(this);

        // The step indicator row is shown only in the cached mode and removed from layout
        // otherwise.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString())) {
            activityAppSdkImproveVehicleInformationBinding.stepLayout.getRoot().setVisibility(View.VISIBLE);
        } else {
            activityAppSdkImproveVehicleInformationBinding.stepLayout.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.leftButton) {
            finish();
        } else if (view.getId() == R.id.etclibrary_btn_next) {
            // Clearing focus runs onFocusChange for the input that held it, hiding its old error
            // before the checks below set a new one.
            activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVin.clearFocus();
            activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseOwner.clearFocus();
            activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVehicleType.clearFocus();
            activityAppSdkImproveVehicleInformationBinding.etEngineNo.clearFocus();
            activityAppSdkImproveVehicleInformationBinding.edtVehicleLicensePlate.clearFocus();
            activityAppSdkImproveVehicleInformationBinding.etUseCharacter.clearFocus();

            // Both license sides must have been recognised. Otherwise a message is shown and no
            // field is checked.
            if (appSdkOCRDrivingLicenseFront == null) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                return;
            }

            if (appSdkOCRDrivingLicenseBack == null) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                return;
            }

            String tvRegisterEtcPlateShow = activityAppSdkImproveVehicleInformationBinding.tvRegisterEtcPlateShow.getText().toString().trim();
            // vehicletype and owner are read untrimmed, so leading or trailing spaces reach the
            // regex check here and the request in submitVehicleInfo.
            String vehicletype = activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVehicleType.getText().toString();
            String owner = activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseOwner.getText().toString();
            String etUseCharacter = activityAppSdkImproveVehicleInformationBinding.etUseCharacter.getText().toString().trim();
            String vin = activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVin.getText().toString().trim();
            String etEngineNo = activityAppSdkImproveVehicleInformationBinding.etEngineNo.getText().toString().trim();
            // The plate number from the back OCR result. It is compared with the typed plate
            // further down unless the cached flag is set.
            String sign = appSdkOCRDrivingLicenseBack.getData().getBack().getPlateNumber();
            String licensePlate = activityAppSdkImproveVehicleInformationBinding.edtVehicleLicensePlate.getText().toString().trim().replaceAll(" ", "");
            // The full plate is the first-character field followed by the rest with spaces
            // removed. For example, "A" and "B CDEFG" give "ABCDEFG", which is 7 characters.
            String plateNumber = activityAppSdkImproveVehicleInformationBinding.edtVehicleLicensePlateFirst.getText().toString().trim() + licensePlate;
            String etRegisterDate = activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etRegisterDate.getText().toString().trim();
            String etIssueDate = activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etIssueDate.getText().toString().trim();

            // The checks run in a fixed order: register date, issue date, engine number, VIN,
            // vehicle type, use character. Only the first field that fails its StringCrypt regex
            // shows an error and a red border, and the method then returns. The use-character
            // branch also makes that field visible.
            if (!RegexUtils.isMatch(StringCrypt.decrypt(""), etRegisterDate)) {
                activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etRegisterDateErrorText.setVisibility(View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etRegisterDateErrorText.setText(StringCrypt.decrypt(""));
                activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etRegisterDate.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            } else if (!RegexUtils.isMatch(StringCrypt.decrypt(""), etIssueDate)) {
                activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etIssueDateErrorText.setVisibility(View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etIssueDateErrorText.setText(StringCrypt.decrypt(""));
                activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etIssueDate.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            } else if (!RegexUtils.isMatch(StringCrypt.decrypt(""), etEngineNo)) {
                activityAppSdkImproveVehicleInformationBinding.etEngineNoErrorText.setVisibility(View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.etEngineNoErrorText.setText(StringCrypt.decrypt(""));
                activityAppSdkImproveVehicleInformationBinding.etEngineNo.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            } else if (!RegexUtils.isMatch(StringCrypt.decrypt(""), vin)) {
                activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVinErrorText.setVisibility(View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVinErrorText.setText(StringCrypt.decrypt(""));
                activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVin.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            } else if (!RegexUtils.isMatch(StringCrypt.decrypt(""), vehicletype)) {
                activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVehicleTypeErrorText.setVisibility(View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVehicleTypeErrorText.setText(StringCrypt.decrypt(""));
                activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVehicleType.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            } else if (!RegexUtils.isMatch(StringCrypt.decrypt(""), etUseCharacter)) {
                activityAppSdkImproveVehicleInformationBinding.etUseCharacterErrorText.setVisibility(View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.etUseCharacterErrorText.setText(StringCrypt.decrypt(""));
                activityAppSdkImproveVehicleInformationBinding.etUseCharacter.setVisibility(View.VISIBLE);
                activityAppSdkImproveVehicleInformationBinding.etUseCharacter.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }

            // Plate-length rules: colour code 0 needs exactly 7 characters and code 4 needs
            // exactly 8, while other codes are not length-checked. In this mode the code comes
            // from the intent's colour entity.
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString())) {
                if (appSdkCarsColorEntity.getCode() == 0 && plateNumber.length() != 7) {
                    activityAppSdkImproveVehicleInformationBinding.edtVehicleLicensePlateErrorText.setVisibility(View.VISIBLE);
                    activityAppSdkImproveVehicleInformationBinding.edtVehicleLicensePlateErrorText.setText(StringCrypt.decrypt(""));
                    return;
                } else if (appSdkCarsColorEntity.getCode() == 4 && plateNumber.length() != 8) {
                    activityAppSdkImproveVehicleInformationBinding.edtVehicleLicensePlateErrorText.setVisibility(View.VISIBLE);
                    activityAppSdkImproveVehicleInformationBinding.edtVehicleLicensePlateErrorText.setText(StringCrypt.decrypt(""));
                    return;
                }
            } else {
                // Outside the cached mode, a non-back-install form needs a picked colour and then
                // follows the same 0 and 4 length rules using colorId. In back-install mode the
                // typed plate must instead equal the shown plate, and the message puts the
                // expected plate between two constants.
                if (!isBackMode) {
                    if (colorId == -1) {
                        MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                        return;
                    } else if (colorId == 0 && plateNumber.length() != 7) {
                        activityAppSdkImproveVehicleInformationBinding.edtVehicleLicensePlateErrorText.setVisibility(View.VISIBLE);
                        activityAppSdkImproveVehicleInformationBinding.edtVehicleLicensePlateErrorText.setText(StringCrypt.decrypt(""));
                        return;
                    } else if (colorId == 4 && plateNumber.length() != 8) {
                        activityAppSdkImproveVehicleInformationBinding.edtVehicleLicensePlateErrorText.setVisibility(View.VISIBLE);
                        activityAppSdkImproveVehicleInformationBinding.edtVehicleLicensePlateErrorText.setText(StringCrypt.decrypt(""));
                        return;
                    }
                } else if (!tvRegisterEtcPlateShow.equals(plateNumber)) {
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt("") + tvRegisterEtcPlateShow + StringCrypt.decrypt(""), this);
                    return;
                }
            }

            // Unless the cached flag is set, a non-empty plate from the back OCR result must equal
            // the typed plate. An empty OCR plate skips this check.
            if (!EtcSdkSettings.getCachedFlag()) {
                if (!TextUtils.isEmpty(sign) && !sign.equals(plateNumber)) {
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                    return;
                }
            }

            // After validation: in the cached mode, back-install forms go to the vehicle check
            // (request 4) and other forms get the confirm dialog. Outside it, a signed mechanism
            // from the disk cache gets the confirm dialog, and any other mechanism submits the
            // registration directly.
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString())) {
                if (isBackMode) {
                    submitVehicleInfo(owner, vehicletype);
                } else {
                    showModifyConfirmDialog();
                }
            } else {
                if (AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().isSign()) {
                    showModifyConfirmDialog();
                } else {
                    submitVehicleRegistration();
                }
            }
        } else if (view.getId() == R.id.etclibrary_flyt_vehiclelicense_front) {
            // 999 captures the front and 888 the back. The code is returned to onActivityResult,
            // which uses it to pick the image view and the side to upload.
            checkCameraPermission(999);
        } else if (view.getId() == R.id.etclibrary_flyt_vehiclelicense_back) {
            checkCameraPermission(888);
        } else if (view.getId() == R.id.etclibrary_tv_register_etc_select_card_color ||
                view.getId() == R.id.etclibrary_img_register_etc_select_card_color || view.getId() == R.id.ll_etc_select_card_color) {
            // The colour text, its arrow and the whole row all open the colour dialog and turn the
            // arrow upward. onItemClick and the dialog-cancel branch below turn it back down.
            showColorDialog();
            activityAppSdkImproveVehicleInformationBinding.imgRegisterEtcSelectCardColor.setImageResource(R.mipmap.svw_spinner_arrow_up);
        } else if (view.getId() == R.id.tv_dialog_cancel) {
            appSdkBottomSelectDialog.dismiss();
            activityAppSdkImproveVehicleInformationBinding.imgRegisterEtcSelectCardColor.setImageResource(R.mipmap.svw_spinner_arrow_down);
        } else if (view.getId() == R.id.et_register_date || view.getId() == R.id.et_issue_date) {
            // Clicks on the date fields are ignored.
        } else if (view.getId() == R.id.tv_show_more_vehicle_info) {
            // Expands the more-info section when the stored tag matches the constant, and
            // collapses it otherwise. Each call passes a new tag, label and arrow icon.
            if (StringCrypt.decrypt("").equals(activityAppSdkImproveVehicleInformationBinding.tvShowMoreVehicleInfo.getTag())) {
                updateShowMoreButton(View.VISIBLE, StringCrypt.decrypt(""),
                        StringCrypt.decrypt(""), R.mipmap.svw_spinner_arrow_up);
            } else {
                updateShowMoreButton(View.GONE, StringCrypt.decrypt(""),
                        StringCrypt.decrypt(""), R.mipmap.svw_spinner_arrow_down);
            }
        }
    }

    private void submitVehicleInfo(String owner, String vehicletype) {
        // requestCode 4 makes onMessage read the answer as a JSON object that decides between the
        // register, truck and receiving-info screens. The third value is the brand model from the
        // back OCR result, not from the brand model input. The endpoint always uses currentKey.
        requestCode = 4;
        String serialNumber = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000L;

        Map<String, Object> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), owner);
        params.put(StringCrypt.decrypt(""), vehicletype);
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBack().getBrandModel());

        ApiRequest request = new ApiRequest(new JSONObject(params), EtcConstants.currentKey + StringCrypt.decrypt(""), this, serialNumber, timestamp);
        request.setInterfaceCode(this);
        request.executeJson();
    }

    private void showColorDialog() {
        // A new dialog is built on each open, 200 dp tall, which is 600 px at density 3. Its own
        // cancel callback only dismisses it. The arrow icon is reset in onItemClick and in the
        // tv_dialog_cancel click branch.
        appSdkBottomSelectDialog = new CardDotSelectMapDialog(this, SizeUtils.dp2px(200));
        appSdkBottomSelectDialog.setAdapter(carSelectColorAdapter);
        appSdkBottomSelectDialog.setDialogTitle(StringCrypt.decrypt(""));
        appSdkBottomSelectDialog.setOnCancelClickListener(() -> {
            appSdkBottomSelectDialog.dismiss();
        });
        appSdkBottomSelectDialog.show();
    }

    private void updateShowMoreButton(int visibility, String tag, String text, int drawableResId) {
        // Sets the more-info section's visibility, the toggle's tag and label, and a right-hand
        // arrow drawable at its intrinsic size with 3 dp of padding.
        activityAppSdkImproveVehicleInformationBinding.showMoreInfo.getRoot().setVisibility(visibility);
        activityAppSdkImproveVehicleInformationBinding.tvShowMoreVehicleInfo.setTag(tag);
        activityAppSdkImproveVehicleInformationBinding.tvShowMoreVehicleInfo.setText(text);
        Drawable drawable = getResources().getDrawable(drawableResId, null);
        activityAppSdkImproveVehicleInformationBinding.tvShowMoreVehicleInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        activityAppSdkImproveVehicleInformationBinding.tvShowMoreVehicleInfo.setCompoundDrawablePadding(SizeUtils.dp2px(3));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit of any watched field recomputes the Next button. This includes text written
        // by the OCR handler and by the date picker.
        updateNextButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // After any watched field changes, these three fields are reformatted through
        // AppSdkUiUtils.applyDigitFormat, whichever field actually changed.
        AppSdkUiUtils.applyDigitFormat(activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseOwner, this);
        AppSdkUiUtils.applyDigitFormat(activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVehicleType, this);
        AppSdkUiUtils.applyDigitFormat(activityAppSdkImproveVehicleInformationBinding.etUseCharacter, this);
    }

    private void updateNextButtonState() {
        // The button is enabled first and then replaced by the computed result below, so only the
        // computed value lasts.
        activityAppSdkImproveVehicleInformationBinding.btnNext.setEnabled(true);

        String etEtcPlateShow = activityAppSdkImproveVehicleInformationBinding.edtVehicleLicensePlate.getText().toString().trim().replace(" ", "");
        String vehicletype = activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVehicleType.getText().toString().trim();
        String owner = activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseOwner.getText().toString().trim();
        String etUseCharacter = activityAppSdkImproveVehicleInformationBinding.etUseCharacter.getText().toString().trim();
        String etEngineNo = activityAppSdkImproveVehicleInformationBinding.etEngineNo.getText().toString().trim();
        String vin = activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVin.getText().toString().trim();
        String etRegisterDate = activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etRegisterDate.getText().toString().trim();
        String etIssueDate = activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etIssueDate.getText().toString().trim();
        String etInputUserAddress = activityAppSdkImproveVehicleInformationBinding.etInputUserAddress.getText().toString().trim();
        String etTotalMass = activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etTotalMass.getText().toString().trim();
        String etApprovedLoad = activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etApprovedLoad.getText().toString().trim();
        String etCurbWeight = activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etCurbWeight.getText().toString().trim();
        String etDisplacement = activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etDisplacement.getText().toString().trim();
        String etBrandModelNumber = activityAppSdkImproveVehicleInformationBinding.etBrandModelNumber.getText().toString().trim();

        // Both date fields must match a StringCrypt date regex as well as being non-empty.
        boolean isRegisterDateMatched = RegexUtils.isMatch(StringCrypt.decrypt(""), etRegisterDate);
        boolean isIssueDateMatched = RegexUtils.isMatch(StringCrypt.decrypt(""), etIssueDate);

        // This compares getCachedText, not getCachedString. In the matching mode the address,
        // brand model and displacement are not required. Every other mode requires them in
        // addition to the shared fields.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedText())) {
            activityAppSdkImproveVehicleInformationBinding.btnNext.setEnabled(
                    !TextUtils.isEmpty(etEtcPlateShow) && !TextUtils.isEmpty(etEtcPlateShow) && !TextUtils.isEmpty(vehicletype)
                            && !TextUtils.isEmpty(owner) && !TextUtils.isEmpty(etUseCharacter) && !TextUtils.isEmpty(etEngineNo)
                            && !TextUtils.isEmpty(vin) && !TextUtils.isEmpty(etRegisterDate) && !TextUtils.isEmpty(etIssueDate)
                            && isRegisterDateMatched && isIssueDateMatched && !TextUtils.isEmpty(etTotalMass)
                            && !TextUtils.isEmpty(etApprovedLoad) && !TextUtils.isEmpty(etCurbWeight));
        } else {
            activityAppSdkImproveVehicleInformationBinding.btnNext.setEnabled(
                    !TextUtils.isEmpty(etEtcPlateShow) && !TextUtils.isEmpty(etEtcPlateShow) && !TextUtils.isEmpty(vehicletype)
                            && !TextUtils.isEmpty(owner) && !TextUtils.isEmpty(etUseCharacter) && !TextUtils.isEmpty(etEngineNo)
                            && !TextUtils.isEmpty(vin) && !TextUtils.isEmpty(etRegisterDate) && !TextUtils.isEmpty(etIssueDate)
                            && isRegisterDateMatched && isIssueDateMatched && !TextUtils.isEmpty(etInputUserAddress)
                            && !TextUtils.isEmpty(etTotalMass) && !TextUtils.isEmpty(etApprovedLoad) && !TextUtils.isEmpty(etCurbWeight)
                            && !TextUtils.isEmpty(etBrandModelNumber) && !TextUtils.isEmpty(etDisplacement));
        }

        // Empty fields show the placeholder typeface and filled fields the input typeface. The
        // date fields also switch to 16 sp once they hold text, and that size is not set back when
        // they become empty.
        if (TextUtils.isEmpty(vin)) {
            activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVin.setTypeface(placeholderTypeface);
        } else {
            activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVin.setTypeface(inputTypeface);
        }

        if (TextUtils.isEmpty(etRegisterDate)) {
            activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etRegisterDate.setTypeface(placeholderTypeface);
        } else {
            activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etRegisterDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etRegisterDate.setTypeface(inputTypeface);
        }

        if (TextUtils.isEmpty(etTotalMass)) {
            activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etTotalMass.setTypeface(placeholderTypeface);
        } else {
            activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etTotalMass.setTypeface(inputTypeface);
        }

        if (TextUtils.isEmpty(etApprovedLoad)) {
            activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etApprovedLoad.setTypeface(placeholderTypeface);
        } else {
            activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etApprovedLoad.setTypeface(inputTypeface);
        }

        if (TextUtils.isEmpty(etCurbWeight)) {
            activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etCurbWeight.setTypeface(placeholderTypeface);
        } else {
            activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etCurbWeight.setTypeface(inputTypeface);
        }

        if (TextUtils.isEmpty(etIssueDate)) {
            activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etIssueDate.setTypeface(placeholderTypeface);
        } else {
            activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etIssueDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etIssueDate.setTypeface(inputTypeface);
        }

        if (TextUtils.isEmpty(etEngineNo)) {
            activityAppSdkImproveVehicleInformationBinding.etEngineNo.setTypeface(placeholderTypeface);
        } else {
            activityAppSdkImproveVehicleInformationBinding.etEngineNo.setTypeface(inputTypeface);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's current list. The row's name is shown in the colour text,
        // and its code becomes colorId, which the plate-length rules and the submitted colour use.
        String carsColorName = carSelectColorAdapter.getBanksBeans().get(position).getName();
        this.colorId = carSelectColorAdapter.getBanksBeans().get(position).getCode();
        activityAppSdkImproveVehicleInformationBinding.tvRegisterEtcSelectCardColor.setText(carsColorName);
        appSdkBottomSelectDialog.dismiss();
        activityAppSdkImproveVehicleInformationBinding.imgRegisterEtcSelectCardColor.setImageResource(R.mipmap.svw_spinner_arrow_down);
        updateNextButtonState();
    }

    @Override
    public void onItemBind(Object viewBinder) {
        // Not implemented
    }

    private void uploadOcrImage(File imageFile, String side) throws FileNotFoundException {
        // requestCode 0 is set before the parameters are built. If RequestParams.put throws
        // FileNotFoundException because the photo is missing, the exception leaves the method,
        // nothing is sent and requestCode stays 0. The form is forced to multipart so the image
        // travels as a file part.
        requestCode = 0;
        String serialNum = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long time = TimeUtils.getNowMills() / 1000L;

        RequestParams params = new RequestParams();
        params.put(StringCrypt.decrypt(""), imageFile);
        params.setForceMultipartEntityContentType(true);
        params.put(StringCrypt.decrypt(""), side);
        // The user's phone number from the disk cache is sent only in the cached mode, and an
        // empty string otherwise.
        params.put(StringCrypt.decrypt(""),
                StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString()) ?
                        AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getEtcPhoneNum() : "");
        // In back-install mode a fixed StringCrypt value is sent. Otherwise the value is the
        // cached text from EtcSdkSettings.
        if (isBackMode) {
            params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        } else {
            params.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedText());
        }

        // The upload goes out as a form through executeForm, unlike the other requests, which send
        // JSON bodies through executeJson.
        ApiRequest request = new ApiRequest(params, EtcConstants.currentKey + StringCrypt.decrypt(""), this, serialNum, time);
        request.setInterfaceCode(this);
        request.executeForm();
    }

    private void showModifyConfirmDialog() {
        // The No button only dismisses the dialog. The Yes button checks the owner name before
        // continuing.
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt(""));
        dialog.setNoButton(StringCrypt.decrypt(""), () -> dialog.dismiss());

        dialog.setYesButton(StringCrypt.decrypt(""), () -> {
            // In the cached mode the stored user's name must exist. If it is empty, a message is
            // shown and the dialog stays open because dismiss is skipped. A name different from
            // the owner opens the navigateToRegister dialog, and a match submits the registration.
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString())) {
                String nameAuth = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getName();
                String owner = activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseOwner.getText().toString().trim();

                if (TextUtils.isEmpty(nameAuth)) {
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                    return;
                }

                if (!nameAuth.equals(owner)) {
                    navigateToRegister();
                } else {
                    submitVehicleRegistration();
                }
            } else {
                // Outside the cached mode, companyName is compared instead. If it is empty, the
                // dialog stays open with no message. Otherwise a mismatch goes to
                // navigateToRegister and a match submits.
                String owner = activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseOwner.getText().toString().trim();

                if (TextUtils.isEmpty(companyName)) {
                    return;
                }

                if (!companyName.equals(owner)) {
                    navigateToRegister();
                } else {
                    submitVehicleRegistration();
                }
            }
            dialog.dismiss();
        });

        dialog.show();
    }

    private void navigateToReceivingInfo() {
        // Needs backInstallVerifyLicensePlateEntity, which is set only in back-install mode. Case
        // 4 reaches this method only after submitVehicleInfo, which runs only in that mode. The
        // brand and print ids are sent empty.
        AppSdkVehicleOcrEntity appSdkVehicleOcrEntity = new AppSdkVehicleOcrEntity();
        appSdkVehicleOcrEntity.setColorId(backInstallVerifyLicensePlateEntity.getColorId());
        appSdkVehicleOcrEntity.setBrandId("");
        appSdkVehicleOcrEntity.setObuIdContent(obuIdContent);
        appSdkVehicleOcrEntity.setPrintId("");
        appSdkVehicleOcrEntity.setInstallCode(installCode);
        appSdkVehicleOcrEntity.setCarBrand(carBrand);

        // The receiving-info screen gets the back-install flag, the selected bank, the built
        // entity and both OCR results.
        Intent intent = new Intent(this, AppSdkReceivingInfoActivity.class);
        intent.putExtra(StringCrypt.decrypt(""), isBackMode);
        intent.putExtra(StringCrypt.decrypt(""), appSdkSelectedBankBean);
        intent.putExtra(StringCrypt.decrypt(""), appSdkVehicleOcrEntity);
        intent.putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront);
        intent.putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack);
        startActivity(intent);
    }

    private void navigateToRegister() {
        // The message comes from one of two StringCrypt values chosen by the cached mode. The No
        // button just closes the dialog.
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt(StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString()) ?
                "" : ""));
        dialog.setNoButton(StringCrypt.decrypt(""), () -> dialog.dismiss());

        dialog.setYesButton(StringCrypt.decrypt(""), () -> {
            final AppSdkVehicleOcrEntity entity = new AppSdkVehicleOcrEntity();
            // The colour id is taken from the intent's colour entity in the cached mode. Outside
            // it, back-install mode uses the verify entity's colour and other forms use the colour
            // picked in the dialog.
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString())) {
                entity.setColorId(appSdkCarsColorEntity.getCode());
            } else {
                if (isBackMode) {
                    entity.setColorId(backInstallVerifyLicensePlateEntity.getColorId());
                } else {
                    entity.setColorId(colorId);
                }
            }
            entity.setBrandId("");
            entity.setObuIdContent(obuIdContent);
            entity.setPrintId("");
            entity.setInstallCode(installCode);
            entity.setCarBrand(carBrand);

            Intent intent;
            // The cached mode continues to AppSdkRegisterEtcActivity. Other modes continue to
            // AppSdkManagerRegisterActivity, with the same extras.
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString())) {
                intent = new Intent(this, AppSdkRegisterEtcActivity.class);
            } else {
                intent = new Intent(this, AppSdkManagerRegisterActivity.class);
            }
            intent.putExtra(StringCrypt.decrypt(""), isBackMode);
            intent.putExtra(StringCrypt.decrypt(""), appSdkSelectedBankBean);
            // The truck flag from case 4 is forwarded only in back-install mode. Other forms never
            // put it on the intent.
            if (isBackMode) {
                intent.putExtra(StringCrypt.decrypt(""), isTruck);
            }
            intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            intent.putExtra(StringCrypt.decrypt(""), false);
            intent.putExtra(StringCrypt.decrypt(""), entity);
            intent.putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront);
            intent.putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack);
            startActivity(intent);
            dialog.dismiss();
        });

        dialog.show();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs for messages posted to the handler given to MessageHelper after a 6000 failure. It
        // removes pending what-0 messages and drops the handler. It also makes MessageHelper
        // cancelable again and detaches the handler before opening the truck screen. Returning
        // false also lets Handler's own handleMessage run.
        handler.removeMessages(0);
        handler = null;
        MessageHelper.getInstance().setCancelable(true);
        MessageHelper.getInstance().setHandler(null);
        navigateToRegisterTruck();
        return false;
    }

    private void navigateToRegisterTruck() {
        // Builds the same entity as navigateToRegister, with the same colour precedence, and opens
        // the truck info screen directly, without a dialog.
        final AppSdkVehicleOcrEntity entity = new AppSdkVehicleOcrEntity();
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString())) {
            entity.setColorId(appSdkCarsColorEntity.getCode());
        } else {
            if (isBackMode) {
                entity.setColorId(backInstallVerifyLicensePlateEntity.getColorId());
            } else {
                entity.setColorId(colorId);
            }
        }
        entity.setBrandId("");
        entity.setObuIdContent(obuIdContent);
        entity.setPrintId("");
        entity.setInstallCode(installCode);
        entity.setCarBrand(carBrand);

        Intent intent = new Intent(this, AppSdkRegisterTruckInfoActivity.class);
        intent.putExtra(StringCrypt.decrypt(""), isBackMode);
        intent.putExtra(StringCrypt.decrypt(""), appSdkSelectedBankBean);
        intent.putExtra(StringCrypt.decrypt(""), entity);
        intent.putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront);
        intent.putExtra(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack);
        startActivity(intent);
    }

    private void submitVehicleRegistration() {
        // The plate is rebuilt exactly as in onViewClick: the first field plus the rest with
        // spaces removed.
        String licensePlate = activityAppSdkImproveVehicleInformationBinding.edtVehicleLicensePlate.getText().toString().trim();
        String licensePlateNew = licensePlate.replaceAll(" ", "");
        String plateNumber = activityAppSdkImproveVehicleInformationBinding.edtVehicleLicensePlateFirst.getText().toString().trim() + licensePlateNew;
        // requestCode 1: a successful answer calls loadUserVehicles, and a failure with code 6000
        // takes the handler path in onRequestFailed.
        requestCode = 1;
        String serialNum = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long time = TimeUtils.getNowMills() / 1000L;
        Map<String, Object> params = new HashMap<>();
        // The colour code is sent as text, so code 4 becomes "4". It comes from the intent entity
        // in the cached mode and from colorId otherwise.
        params.put(StringCrypt.decrypt(""), String.valueOf(StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString()) ?
                appSdkCarsColorEntity.getCode() : colorId));
        params.put(StringCrypt.decrypt(""), plateNumber);
        // The parameters mix values edited in the inputs with raw OCR values from both sides. Some
        // of them, such as the register date, are sent both from the input and from the back OCR
        // data.
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBack().getRegisterDate());
        params.put(StringCrypt.decrypt(""), activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseOwner.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVehicleType.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVin.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getImageUrl());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getImageUrl());
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), obuIdContent);
        params.put(StringCrypt.decrypt(""), activityAppSdkImproveVehicleInformationBinding.etEngineNo.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkImproveVehicleInformationBinding.etBrandModelNumber.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkImproveVehicleInformationBinding.etInputUserAddress.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkImproveVehicleInformationBinding.etUseCharacter.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etRegisterDate.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etIssueDate.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBack().getRegisterDate());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBack().getIssueDate());
        params.put(StringCrypt.decrypt(""), activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etApprovedLoad.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBack().getDisplacement());
        params.put(StringCrypt.decrypt(""), activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etCurbWeight.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBack().getBrandModel());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBack().getRemarks());
        params.put(StringCrypt.decrypt(""), activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etTotalMass.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getData().getFront().getIssueDate());
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getData().getFront().getIssuingAuthority());
        // vehicleNo is null unless an earlier case 3 response stored it.
        params.put(StringCrypt.decrypt(""), vehicleNo);
        params.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getData().getBack().getVinCode());
        params.put(StringCrypt.decrypt(""), "");
        params.put(StringCrypt.decrypt(""), "");
        params.put(StringCrypt.decrypt(""), carBrand);
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedText());
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString()) ?
                AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getEtcPhoneNum() : "");

        // Only the cached mode adds the cached value from EtcSdkSettings and the install code.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString())) {
            params.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefault());
            params.put(StringCrypt.decrypt(""), installCode);
        }
        String apiEndpoint = StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString()) ?
                EtcConstants.currentKey + StringCrypt.decrypt("") :
                EtcConstants.fallbackKey + StringCrypt.decrypt("");

        ApiRequest request = new ApiRequest(new JSONObject(params), apiEndpoint, this, serialNum, time);
        request.setInterfaceCode(this);
        request.executeJson();
    }

    @Override
    public void onRequestFailed(int code, String message) {
        // A 6000 failure on registration shows a non-cancelable message tied to the handler, so
        // handleMessage later opens the truck screen. The handler is recreated here if
        // handleMessage had already set it to null.
        if (requestCode == 1 && code == 6000) {
            if (handler == null) {
                handler = new Handler(this);
            }
            MessageHelper.getInstance().setHandler(handler).setCancelable(false).showMessage(message, this);
        } else {
            MessageHelper.getInstance().showMessage(message, this);
        }
        // After any failure the more-info section is expanded and its toggle is switched to the up
        // arrow, so the extra fields are on screen.
        updateShowMoreButton(View.VISIBLE, StringCrypt.decrypt(""), StringCrypt.decrypt(""),
                R.mipmap.svw_spinner_arrow_up);
    }

    @Override
    public void onMessage(String response) {
        switch (requestCode) {
            case 0:
                // Case 0 parses the OCR result as the front or the back, depending on the side
                // recorded in onActivityResult. The front fills the owner, type, use character,
                // engine number, VIN, dates, address and brand model inputs.
                if (side.equals(StringCrypt.decrypt(""))) {
                    appSdkOCRDrivingLicenseFront = GsonUtils.fromJson(response, AppSdkOCRDrivingLicenseFront.class);
                    String plateNo = appSdkOCRDrivingLicenseFront.getData().getFront().getPlateNo();

                    activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseOwner.setText(appSdkOCRDrivingLicenseFront.getData().getFront().getOwnerName());
                    activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVehicleType.setText(appSdkOCRDrivingLicenseFront.getData().getFront().getVehicleType());
                    activityAppSdkImproveVehicleInformationBinding.etUseCharacter.setText(appSdkOCRDrivingLicenseFront.getData().getFront().getUseCharacter());
                    activityAppSdkImproveVehicleInformationBinding.etEngineNo.setText(appSdkOCRDrivingLicenseFront.getData().getFront().getEngineNo());
                    activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVin.setText(appSdkOCRDrivingLicenseFront.getData().getFront().getVin());
                    activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etRegisterDate.setText(appSdkOCRDrivingLicenseFront.getData().getFront().getRegisterDate());
                    activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etIssueDate.setText(appSdkOCRDrivingLicenseFront.getData().getFront().getIssueDate());
                    activityAppSdkImproveVehicleInformationBinding.etInputUserAddress.setText(appSdkOCRDrivingLicenseFront.getData().getFront().getAddress());
                    activityAppSdkImproveVehicleInformationBinding.etBrandModelNumber.setText(appSdkOCRDrivingLicenseFront.getData().getFront().getBrandModelNumber());

                    // The plate input gets an 8 dp right margin once a front result has arrived.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkImproveVehicleInformationBinding.edtVehicleLicensePlate.getLayoutParams();
                    layoutParams.rightMargin = SizeUtils.dp2px(8.0F);
                    activityAppSdkImproveVehicleInformationBinding.edtVehicleLicensePlate.setLayoutParams(layoutParams);

                    // The first character goes to the first plate field, and a space is inserted
                    // after the first character of the rest. For example, "ABCDEFG" gives "A" and
                    // "B CDEFG". plateNo needs at least two characters, because insert(1, ...) on
                    // an empty builder throws StringIndexOutOfBoundsException.
                    if (!TextUtils.isEmpty(plateNo)) {
                        String other = plateNo.substring(0, 1);
                        String plateWithoutProvince = plateNo.substring(1);
                        StringBuilder result = new StringBuilder(plateWithoutProvince);
                        result.insert(1, " ");
                        activityAppSdkImproveVehicleInformationBinding.edtVehicleLicensePlateFirst.setText(other);
                        activityAppSdkImproveVehicleInformationBinding.edtVehicleLicensePlate.setText(result.toString());
                    } else {
                        MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                    }
                    activityAppSdkImproveVehicleInformationBinding.edtVehicleLicensePlateErrorText.setVisibility(View.INVISIBLE);

                } else if (side.equals(StringCrypt.decrypt(""))) {
                    // The back result fills total mass, approved load, curb weight and
                    // displacement. The object is also kept for the plate comparison and for the
                    // submitted parameters.
                    appSdkOCRDrivingLicenseBack = GsonUtils.fromJson(response, AppSdkOCRDrivingLicenseBack.class);
                    activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etTotalMass.setText(appSdkOCRDrivingLicenseBack.getData().getBack().getTotalMass());
                    activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etApprovedLoad.setText(appSdkOCRDrivingLicenseBack.getData().getBack().getApprovedLoad());
                    activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etCurbWeight.setText(appSdkOCRDrivingLicenseBack.getData().getBack().getCurbWeight());
                    activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etDisplacement.setText(appSdkOCRDrivingLicenseBack.getData().getBack().getDisplacement());
                }

                // The captured photo is deleted after either side is parsed, and Next is rechecked
                // against the newly filled fields.
                FileUtils.delete(file);
                updateNextButtonState();
                break;
            case 1:
                // Case 1 means the registration succeeded, so the user's vehicles are fetched next
                // and that answer decides where to go.
                loadUserVehicles();
                break;
            case 2:
                // The list is cleared and refilled from the JSON array, one entity per element. If
                // parsing fails partway, the entries read before the failure remain. The adapter
                // is updated in either case.
                try {
                    colorEntities.clear();
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String objects = jsonArray.getString(i);
                        colorEntities.add(GsonUtils.fromJson(objects, AppSdkCarsColorEntity.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                carSelectColorAdapter.setBanksBeans(colorEntities);
                break;
            case 3:
                // In the cached mode the response is saved as the token and the first vehicle is
                // read back from the disk cache. Its vehicle id and its ETC id are stored in
                // SharedPreferences, and vehicleNo is kept for later requests.
                if (EtcSdkSettings.getCachedString().equals(StringCrypt.decrypt(""))) {
                    AppSdkEtcCacheDiskDataUtils.getInstance().saveToken(response);
                    EtcSdkSettings.currentVehicleIndex = 0;
                    AppSdkUserInfoFullEntity.VehiclesBean appSdkVehiclesBean = AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex);
                    vehicleNo = appSdkVehiclesBean.getVehicleId();
                    SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), vehicleNo);
                    SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), appSdkVehiclesBean.getVehicleEtcId());

                    // When the cached text matches, the bound-bank screen opens if the vehicle has
                    // a sign list and the select-bank screen otherwise. In other modes, a user
                    // whose real-name check passed goes to bank selection and any other user to
                    // registration.
                    if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedText())) {
                        if (appSdkVehiclesBean.getHasSignList()) {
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
                    // Outside the cached mode the response is saved as the vehicle code and parsed
                    // as a mechanism entity. get(0) needs at least one vehicle in the list, or it
                    // throws IndexOutOfBoundsException.
                    EtcSdkSettings.currentVehicleIndex = 0;
                    AppSdkEtcCacheDiskDataUtils.getInstance().saveVehicleCode(response);
                    AppSdkMechanismEntity appSdkMechanismEntity = GsonUtils.fromJson(response, AppSdkMechanismEntity.class);
                    SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), appSdkMechanismEntity.getUserVehicleMuVos().get(0).getVehicleNo());
                    startActivity(new Intent(this, AppSdkRegisterSelectBankActivity.class));
                }
                break;
            case 4:
                try {
                    // isTruck is set from one response field before routing. A second field
                    // matching a constant sends the user to the register dialog, and otherwise the
                    // truck flag picks the truck or receiving-info screen. A malformed response
                    // only prints the stack trace and goes nowhere.
                    JSONObject jsonObject = new JSONObject(response);
                    isTruck = StringCrypt.decrypt("").equals(jsonObject.optString(StringCrypt.decrypt("")));
                    if (StringCrypt.decrypt("").equals(jsonObject.optString(StringCrypt.decrypt("")))) {
                        navigateToRegister();
                    } else {
                        if (isTruck) {
                            navigateToRegisterTruck();
                        } else {
                            navigateToReceivingInfo();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void loadUserVehicles() {
        // requestCode 3 routes the answer to the vehicle-list handling in onMessage. Only the
        // cached mode adds the cached value to the body.
        requestCode = 3;
        String serialNumber = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000L;

        Map<String, Object> params = new HashMap<>();
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString())) {
            params.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefault());
        }

        String apiEndpoint = StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString()) ?
                EtcConstants.currentKey + StringCrypt.decrypt("") :
                EtcConstants.fallbackKey + StringCrypt.decrypt("");

        ApiRequest request = new ApiRequest(new JSONObject(params), apiEndpoint, this, serialNumber, timestamp);
        request.setInterfaceCode(this);
        request.executeJson();
    }

    private void setupInputFormatters() {
        AppSdkUiUtils.disableEditing(activityAppSdkImproveVehicleInformationBinding.edtVehicleLicensePlate);
        AppSdkUiUtils.disableEditing(activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseOwner);
        AppSdkUiUtils.disableEditing(activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVehicleType);
        AppSdkUiUtils.disableEditing(activityAppSdkImproveVehicleInformationBinding.etUseCharacter);
        AppSdkUiUtils.disableEditing(activityAppSdkImproveVehicleInformationBinding.etEngineNo);
        AppSdkUiUtils.disableEditing(activityAppSdkImproveVehicleInformationBinding.edtVehicleLicenseVin);
        AppSdkUiUtils.disableEditing(activityAppSdkImproveVehicleInformationBinding.etInputUserAddress);
        AppSdkUiUtils.disableEditing(activityAppSdkImproveVehicleInformationBinding.etBrandModelNumber);
        AppSdkUiUtils.disableEditing(activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etTotalMass);
        AppSdkUiUtils.disableEditing(activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etApprovedLoad);
        AppSdkUiUtils.disableEditing(activityAppSdkImproveVehicleInformationBinding.showMoreInfo.etCurbWeight);
    }

    public void checkCameraPermission(final int requestCode) {
        // If the host app installed a permission handler on SdkApplication, the request goes
        // through it and the camera opens only when permission is granted. A denial there does
        // nothing on this screen. Without that handler, PermissionUtils is used.
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            final String[] permissions = {StringCrypt.decrypt("")};

            final String description = getString(R.string.permission_camera_rationale_message);
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(permissions, description, this, isGranted -> {
                if (isGranted) {
                    openCamera(requestCode);
                }
            });
        } else {
            requestCameraPermission(requestCode);
        }
    }

    private void openCamera(int requestCode) {
        // Code 999 and code 888 each set file to a path under the internal app files directory.
        // Any other code leaves file as it was. The path is passed to the camera screen and later
        // read back by uploadOcrImage.
        Intent intent = new Intent(this, CameraActivity.class);
        if (requestCode == 999) {
            file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
            intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
        } else if (requestCode == 888) {
            file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
            intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
        }

        intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // The code returns unchanged in onActivityResult, so it must stay 999 or 888 for the
        // result to be handled.
        startActivityForResult(intent, requestCode);
    }

    private void requestCameraPermission(final int requestCode) {
        PermissionUtils.permission(StringCrypt.decrypt("")).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        openCamera(requestCode);
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        // Only a permanent denial opens the settings dialog. A plain denial shows
                        // nothing, and the rationale dialog covers repeat requests.
                        if (deniedForever.size() != 0) {
                            AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_camera_denied_forever_message);
                        }
                    }
                })
                .rationale((activity, request) -> AppSdkPermissionDialogUtils.showRationaleDialog(request,
                        R.string.permission_camera_rationale_message))
                .request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only an OK result is handled. The returned intent must be non-null, because the path is
        // read from its extras.
        if (resultCode == Activity.RESULT_OK) {
            Bitmap bitmap;

            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 halves each dimension, so a 4000 by 3000 photo decodes as 2000 by
            // 1500, a quarter of the pixels. The preview uses the path from the result, while the
            // upload uses the file field.
            options.inSampleSize = 2;
            bitmap = BitmapFactory.decodeFile(intent.getStringExtra(StringCrypt.decrypt("")), options);

            switch (requestCode) {
                case 888:
                    activityAppSdkImproveVehicleInformationBinding.tvVehicleLicenseBack.setText(StringCrypt.decrypt(""));
                    activityAppSdkImproveVehicleInformationBinding.tvVehicleLicenseBack.setTextColor(Color.WHITE);
                    activityAppSdkImproveVehicleInformationBinding.imvVehicleLicenseBack.setImageBitmap(bitmap);
                    // side must be set before uploadOcrImage, because the case 0 handler reads it
                    // to decide how to parse the OCR response.
                    side = StringCrypt.decrypt("");
                    try {
                        uploadOcrImage(file, side);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    activityAppSdkImproveVehicleInformationBinding.llOcrVehicleBack.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                    break;
                case 999:
                    activityAppSdkImproveVehicleInformationBinding.tvVehicleLicenseFront.setText(StringCrypt.decrypt(""));
                    activityAppSdkImproveVehicleInformationBinding.tvVehicleLicenseFront.setTextColor(Color.WHITE);
                    activityAppSdkImproveVehicleInformationBinding.imvVehicleLicenseFront.setImageBitmap(bitmap);
                    side = StringCrypt.decrypt("");
                    try {
                        uploadOcrImage(file, side);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    activityAppSdkImproveVehicleInformationBinding.llOcrVehicleFront.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                    break;
            }
            // Next is rechecked after any OK result. The OCR fields are filled only later, when
            // the case 0 response arrives.
            updateNextButtonState();
        }
    }
}
