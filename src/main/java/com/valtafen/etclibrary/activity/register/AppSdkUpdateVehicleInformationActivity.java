/*
 * Lets a user review and correct a registered vehicle's licence data and then resubmit it. At
 * start it fetches the list of plate colors, and only after that reply arrives does it query the
 * vehicle by plate number and prefill the form. Photos of either side of the vehicle licence are
 * taken in CameraActivity and uploaded as multipart form data, and the OCR reply overwrites the
 * matching fields. Every network call writes the shared requestCode field just before sending, and
 * onMessage switches on that field to decide how to parse a reply. Edits re-run updateSubmitState,
 * which enables the next button once the required fields are filled; pressing it checks color,
 * plate length and VIN before submitUpdate sends the form and moves on to a bank screen.
 */
package com.valtafen.etclibrary.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.CarColorAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.ActivitySdkUpdateVehicleInformationBinding;
import com.valtafen.etclibrary.entity.AppSdkCarsColorEntity;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseBack;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseFront;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.AppSdkVehicleEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.listener.TimeSelectListener;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkDatePickerBuilder;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;
import com.valtafen.etclibrary.widgetview.CardDotSelectMapDialog;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkUpdateVehicleInformationActivity extends AppSdkBaseActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, ItemClickListener, StringCallback {
    private ActivitySdkUpdateVehicleInformationBinding activityAppSdkUpdateVehicleInformationBinding;
    /**
     * Both values are read from the launching Intent. vehicleNo keys the exact vehicle query and
     * is sent again with the update, while obuIdContent is only forwarded by submitUpdate.
     */
    private String vehicleNo;
    private String obuIdContent;
    /**
     * A new instance is made by showColorDialog each time it opens. onItemClick and the cancel
     * branch of onViewClick dismiss whichever instance was made last, so they rely on the dialog
     * having been shown first.
     */
    private CardDotSelectMapDialog appSdkBottomSelectDialog;
    /**
     * Holds the vehicle returned by the query in onMessage case 3. The next button refuses to
     * submit while it is null, and submitUpdate reads its file names and vehicle id.
     */
    private AppSdkVehicleEntity appSdkVehicleEntity;
    /**
     * Refilled from the color reply in onMessage case 2. This same list instance is handed to
     * carSelectColorAdapter in initViews.
     */
    private ArrayList<AppSdkCarsColorEntity> colorEntities;

    /**
     * Loaded at the end of onCreate. updateTypeface gives qihei to empty fields and vw to filled
     * ones, and the date picker also applies vw.
     */
    private Typeface qihei;
    private Typeface vw;
    /**
     * Id of the chosen plate color. It stays -1 until the user picks an entry in the dialog, and
     * the next button checks it before the plate length.
     */
    private int colorId = -1;
    private CarColorAdapter carSelectColorAdapter;
    /**
     * Parsed OCR replies for the front and back sides. Each is replaced when a new upload of that
     * side is answered.
     */
    private AppSdkOCRDrivingLicenseFront appSdkOCRDrivingLicenseFront;
    private AppSdkOCRDrivingLicenseBack appSdkOCRDrivingLicenseBack;
    /**
     * Path of the photo for the side being captured. It is set in openCamera, uploaded in
     * onActivityResult and deleted once the OCR reply has been handled.
     */
    private File file;
    /**
     * Side tag that onActivityResult sets before uploading. onMessage compares it to choose
     * between front and back parsing.
     */
    private String side = "";

    /**
     * Identifies the request in flight: 0 for the image upload, 1 for the update submit, 2 for the
     * color list and 3 for the vehicle query. Each request method writes it just before sending,
     * and onMessage and onRequestFailed read it, so a later request overwrites the code of an
     * earlier one.
     */
    private int requestCode;

    /**
     * Order matters here. The binding must become the content view before initTitleBar and
     * initViews touch its views, and requestCarColors starts the color-then-vehicle chain that
     * ends in fillVehicleInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkUpdateVehicleInformationBinding = ActivitySdkUpdateVehicleInformationBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkUpdateVehicleInformationBinding.getRoot());
        MessageHelper.getInstance().setHandler((Handler) null);

        // Each extra is read only once here; getStringExtra leaves the field null when the extra
        // is absent.
        vehicleNo = getIntent().getStringExtra(StringCrypt.decrypt(""));
        obuIdContent = getIntent().getStringExtra(StringCrypt.decrypt(""));
        colorEntities = new ArrayList<>();
        initTitleBar();
        initViews();
        requestCarColors();

        // The typefaces are assigned after the first request has been sent. updateSubmitState
        // reads these fields, so fonts are applied only once these lines have run.
        qihei = AppSdkEtcFontsUtils.getInstance().getQihei60sTypeface();
        vw = AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface();
    }

    /**
     * Second step of the start-up chain, called from onMessage case 2. It asks for the vehicle
     * matching vehicleNo together with the user id of the cached vehicle at
     * EtcSdkSettings.currentVehicleIndex, and case 3 handles the reply.
     */
    private void queryVehicle() {
        //1 精确查询车辆接口
        requestCode = 3;
        // The per-request token is a fresh random UUID passed through a replace and a trim. The
        // timestamp is in whole seconds; for example, 1234567 ms becomes 1234.
        String token = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timeStamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), vehicleNo);
        params.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getUserId());
        // The endpoint is EtcConstants.currentKey plus a fixed suffix. The activity itself is
        // passed in as the callback object.
        ApiRequest request = new ApiRequest(new JSONObject(params), EtcConstants.currentKey + StringCrypt.decrypt(""), this, token, timeStamp);
        request.setInterfaceCode(this);
        request.executeJson();
    }

    /**
     * Only wires listeners; the form stays empty until the vehicle query answers. Clicks go to
     * onViewClick, and changes in the watched text fields go to onTextChanged and
     * afterTextChanged. Only the department field gets a focus listener.
     */
    private void initViews() {
        initInputFilters();
        activityAppSdkUpdateVehicleInformationBinding.btnNext.setOnClickListener(this);
        activityAppSdkUpdateVehicleInformationBinding.flytVehicleLicenseFront.setOnClickListener(this);
        activityAppSdkUpdateVehicleInformationBinding.flytVehicleLicenseBack.setOnClickListener(this);
        activityAppSdkUpdateVehicleInformationBinding.tvSelectCardColor.setOnClickListener(this);
        activityAppSdkUpdateVehicleInformationBinding.imgSelectCardColor.setOnClickListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etEngNo.setOnClickListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etVehicleModel.setOnClickListener(this);
        activityAppSdkUpdateVehicleInformationBinding.llSelectCardColor.setOnClickListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etAccName.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etAccMobile.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etDepartment.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etAccSsn.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etAddress.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etVinCode.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etOwner.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etBrandModel.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etRegDate.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etTotalMass.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etIssueDate.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etApprovedLoad.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etOverallSize.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etInspectionValidDate.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etRemarks.addTextChangedListener(this);
        activityAppSdkUpdateVehicleInformationBinding.etInspectionRecord.addTextChangedListener(this);
        // Focus on the department field switches its editing on and off; see onFocusChange.
        activityAppSdkUpdateVehicleInformationBinding.etDepartment.setOnFocusChangeListener(this);
        // The plate field always uses the vw font, while the other fields switch font according to
        // their content.
        activityAppSdkUpdateVehicleInformationBinding.etPlateNumber.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        // The adapter is given the colorEntities list, which onMessage refills when the color
        // reply arrives, and it reports taps to onItemClick.
        carSelectColorAdapter = new CarColorAdapter(this, colorEntities);
        carSelectColorAdapter.setRecycleViewOnclickListener(this);
    }

    /**
     * Applies the shared input filter from AppSdkUiUtils to each listed field. The engine number,
     * vehicle model and plate number fields are not in this list.
     */
    private void initInputFilters() {
        AppSdkUiUtils.setInputFilter(activityAppSdkUpdateVehicleInformationBinding.etAccName);
        AppSdkUiUtils.setInputFilter(activityAppSdkUpdateVehicleInformationBinding.etAccMobile);
        AppSdkUiUtils.setInputFilter(activityAppSdkUpdateVehicleInformationBinding.etDepartment);
        AppSdkUiUtils.setInputFilter(activityAppSdkUpdateVehicleInformationBinding.etAccSsn);
        AppSdkUiUtils.setInputFilter(activityAppSdkUpdateVehicleInformationBinding.etAddress);
        AppSdkUiUtils.setInputFilter(activityAppSdkUpdateVehicleInformationBinding.etVinCode);
        AppSdkUiUtils.setInputFilter(activityAppSdkUpdateVehicleInformationBinding.etOwner);
        AppSdkUiUtils.setInputFilter(activityAppSdkUpdateVehicleInformationBinding.etBrandModel);
        AppSdkUiUtils.setInputFilter(activityAppSdkUpdateVehicleInformationBinding.etRegDate);
        AppSdkUiUtils.setInputFilter(activityAppSdkUpdateVehicleInformationBinding.etTotalMass);
        AppSdkUiUtils.setInputFilter(activityAppSdkUpdateVehicleInformationBinding.etIssueDate);
        AppSdkUiUtils.setInputFilter(activityAppSdkUpdateVehicleInformationBinding.etApprovedLoad);
        AppSdkUiUtils.setInputFilter(activityAppSdkUpdateVehicleInformationBinding.etOverallSize);
        AppSdkUiUtils.setInputFilter(activityAppSdkUpdateVehicleInformationBinding.etInspectionValidDate);
        AppSdkUiUtils.setInputFilter(activityAppSdkUpdateVehicleInformationBinding.etRemarks);
        AppSdkUiUtils.setInputFilter(activityAppSdkUpdateVehicleInformationBinding.etInspectionRecord);
    }

    /**
     * Copies the queried vehicle into the form. Each setText on a watched field fires the text
     * watcher, so updateSubmitState runs many times during the fill and once more at the end.
     */
    private void fillVehicleInfo() {
        activityAppSdkUpdateVehicleInformationBinding.etBrandModel.setText(appSdkVehicleEntity.getBrandModel());
        activityAppSdkUpdateVehicleInformationBinding.etRegDate.setText(appSdkVehicleEntity.getRegDate());
        activityAppSdkUpdateVehicleInformationBinding.etTotalMass.setText(appSdkVehicleEntity.getTotalMass());
        activityAppSdkUpdateVehicleInformationBinding.etIssueDate.setText(appSdkVehicleEntity.getIssueDate());
        activityAppSdkUpdateVehicleInformationBinding.etApprovedLoad.setText(appSdkVehicleEntity.getApprovedLoad());
        activityAppSdkUpdateVehicleInformationBinding.etOverallSize.setText(appSdkVehicleEntity.getOverallSize());
        activityAppSdkUpdateVehicleInformationBinding.etInspectionValidDate.setText(appSdkVehicleEntity.getInspectionValidDate());
        activityAppSdkUpdateVehicleInformationBinding.etDepartment.setText(appSdkVehicleEntity.getDepartment());
        activityAppSdkUpdateVehicleInformationBinding.etRemarks.setText(appSdkVehicleEntity.getRemarks());
        activityAppSdkUpdateVehicleInformationBinding.etInspectionRecord.setText(appSdkVehicleEntity.getInspectionRecord());
        // The plate is kept aside and written last, after the margin change below.
        String vNo = appSdkVehicleEntity.getVehicleNo();
        activityAppSdkUpdateVehicleInformationBinding.etAccMobile.setText(appSdkVehicleEntity.getAccMobile());
        activityAppSdkUpdateVehicleInformationBinding.etAccName.setText(appSdkVehicleEntity.getAccName());
        activityAppSdkUpdateVehicleInformationBinding.etAccSsn.setText(appSdkVehicleEntity.getAccSsn());
        activityAppSdkUpdateVehicleInformationBinding.etOwner.setText(appSdkVehicleEntity.getOwner());
        activityAppSdkUpdateVehicleInformationBinding.etVinCode.setText(appSdkVehicleEntity.getVinCode());
        activityAppSdkUpdateVehicleInformationBinding.etEngNo.setText(appSdkVehicleEntity.getEngNo());
        activityAppSdkUpdateVehicleInformationBinding.etVehicleModel.setText(appSdkVehicleEntity.getVehicleModel());
        activityAppSdkUpdateVehicleInformationBinding.etAddress.setText(appSdkVehicleEntity.getAddress());

        // Sets an 8 dp right margin on the plate field, converted to pixels for the screen
        // density. The same margin step is repeated in fillDrivingLicenseFront.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkUpdateVehicleInformationBinding.etPlateNumber.getLayoutParams();
        layoutParams.rightMargin = SizeUtils.dp2px(8);
        activityAppSdkUpdateVehicleInformationBinding.etPlateNumber.setLayoutParams(layoutParams);

        // Splits the plate into its first character, shown in the province label, and the
        // remainder, with a space inserted after the remainder's first character. For example,
        // "XA12345" shows as "X" and "A 12345". Every reader of the plate strips spaces again
        // before using it.
        if (!TextUtils.isEmpty(vNo)) {
            String left = vNo.substring(0, 1);
            String rigth = vNo.substring(1);
            StringBuilder stringBuilder = new StringBuilder(rigth);
            stringBuilder.insert(1, " ");
            activityAppSdkUpdateVehicleInformationBinding.tvPlateProvince.setText(left);
            activityAppSdkUpdateVehicleInformationBinding.etPlateNumber.setText(stringBuilder.toString());
        }
        updateSubmitState();
    }

    /**
     * Overwrites the fields that come from the back side of the licence with the OCR result, and
     * relies on the getResult().getBack() chain being present in the parsed reply. It does not
     * refresh the submit state itself, because onMessage does that afterwards.
     */
    private void fillDrivingLicenseBack() {
        activityAppSdkUpdateVehicleInformationBinding.etBrandModel.setText(appSdkOCRDrivingLicenseBack.getResult().getBack().getBrandModel());
        activityAppSdkUpdateVehicleInformationBinding.etRegDate.setText(appSdkOCRDrivingLicenseBack.getResult().getBack().getRegDate());
        activityAppSdkUpdateVehicleInformationBinding.etTotalMass.setText(appSdkOCRDrivingLicenseBack.getResult().getBack().getTotalMass());
        activityAppSdkUpdateVehicleInformationBinding.etIssueDate.setText(appSdkOCRDrivingLicenseBack.getResult().getBack().getIssueDate());
        activityAppSdkUpdateVehicleInformationBinding.etApprovedLoad.setText(appSdkOCRDrivingLicenseBack.getResult().getBack().getApprovedLoad());
        activityAppSdkUpdateVehicleInformationBinding.etOverallSize.setText(appSdkOCRDrivingLicenseBack.getResult().getBack().getOverallSize());
        activityAppSdkUpdateVehicleInformationBinding.etInspectionValidDate.setText(appSdkOCRDrivingLicenseBack.getResult().getBack().getInspectionValidDate());
        activityAppSdkUpdateVehicleInformationBinding.etRemarks.setText(appSdkOCRDrivingLicenseBack.getResult().getBack().getRemarks());
        activityAppSdkUpdateVehicleInformationBinding.etInspectionRecord.setText(appSdkOCRDrivingLicenseBack.getResult().getBack().getInspectionRecord());
    }

    /**
     * Overwrites the front-side fields with the OCR result and splits the plate the same way
     * fillVehicleInfo does.
     */
    private void fillDrivingLicenseFront() {
        String vNo = appSdkOCRDrivingLicenseFront.getResult().getFront().getVehicleNo();
        activityAppSdkUpdateVehicleInformationBinding.etAccMobile.setText(appSdkOCRDrivingLicenseFront.getResult().getFront().getAccMobile());
        activityAppSdkUpdateVehicleInformationBinding.etAccName.setText(appSdkOCRDrivingLicenseFront.getResult().getFront().getAccName());
        activityAppSdkUpdateVehicleInformationBinding.etAccSsn.setText(appSdkOCRDrivingLicenseFront.getResult().getFront().getAccSsn());
        activityAppSdkUpdateVehicleInformationBinding.etOwner.setText(appSdkOCRDrivingLicenseFront.getResult().getFront().getOwner());
        activityAppSdkUpdateVehicleInformationBinding.etVinCode.setText(appSdkOCRDrivingLicenseFront.getResult().getFront().getVinCode());
        activityAppSdkUpdateVehicleInformationBinding.etEngNo.setText(appSdkOCRDrivingLicenseFront.getResult().getFront().getEngNo());
        activityAppSdkUpdateVehicleInformationBinding.etVehicleModel.setText(appSdkOCRDrivingLicenseFront.getResult().getFront().getVehicleModel());
        activityAppSdkUpdateVehicleInformationBinding.etAddress.setText(appSdkOCRDrivingLicenseFront.getResult().getFront().getAddress());
        activityAppSdkUpdateVehicleInformationBinding.etDepartment.setText(appSdkOCRDrivingLicenseFront.getResult().getFront().getDepartment());

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkUpdateVehicleInformationBinding.etPlateNumber.getLayoutParams();
        layoutParams.rightMargin = SizeUtils.dp2px(8);
        activityAppSdkUpdateVehicleInformationBinding.etPlateNumber.setLayoutParams(layoutParams);

        // When OCR returned no plate, the plate fields keep their previous text and a message is
        // shown instead.
        if (!TextUtils.isEmpty(vNo)) {
            String left = vNo.substring(0, 1);
            String rigth = vNo.substring(1);
            StringBuilder stringBuilder = new StringBuilder(rigth);
            stringBuilder.insert(1, " ");
            activityAppSdkUpdateVehicleInformationBinding.tvPlateProvince.setText(left);
            activityAppSdkUpdateVehicleInformationBinding.etPlateNumber.setText(stringBuilder.toString());
        } else {
            MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
        }
    }

    /**
     * Shows a wheel date picker that runs from the fixed start date below up to the current moment
     * and opens on the current moment. The chosen date is formatted into the given text view in
     * the vw font at 16 sp.
     */
    private void showDatePicker(final TextView textView) {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the 0 here means the first month of the year.
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        AppSdkDatePickerBuilder addOnCancelClickListener = new AppSdkDatePickerBuilder(this, new TimeSelectListener() {                                 //选中事件回调
            @Override
            public void onTimeSelect(Date date, View v) {
                // A new formatter is built from a pattern string each time a date is selected.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringCrypt.decrypt(""));
                textView.setText(simpleDateFormat.format(date));
                textView.setTypeface(AppSdkUpdateVehicleInformationActivity.this.vw);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        });
        String yearStr = "";
        String monthStr = "";
        String dayStr = "";
        String hourStr = "";
        String minuStr = "";
        String secondStr = "";
        // The -1 passed to setBackgroundColor is 0xFFFFFFFF as an ARGB int, which is opaque white.
        // endDate serves as both the upper bound and the initial date, so the picker opens on the
        // latest selectable moment.
        addOnCancelClickListener
                .setLabels(yearStr, monthStr, dayStr, hourStr, minuStr, secondStr)
                .setSubmitText(StringCrypt.decrypt(""))
                .setTitleText(StringCrypt.decrypt(""))
                .setCancelText(StringCrypt.decrypt(""))
                .setBackgroundColor(-1).setTextColorCenter(ContextCompat.getColor(this, R.color.app_sdk_global_color))
                .setTextColorOut(Color.parseColor(StringCrypt.decrypt("")))
                .setTitleColor(Color.parseColor(StringCrypt.decrypt("")))
                .setTitleBgColor(Color.parseColor(StringCrypt.decrypt("")))
                .setSubmitColor(ContextCompat.getColor(this, R.color.app_sdk_global_color))
                .setDividerType(AppSdkEtcWheelView.DividerType.FILL)
                .setRangeDate(startDate, endDate) // 设置范围
                .setDividerColor(Color.parseColor(StringCrypt.decrypt("")))
                .setDate(endDate)
                .setLineSpacing(3.0f)
                .build()
                .show();
    }

    /**
     * 获取颜色
     */
    private void requestCarColors() {
        //1 获取color接口
        requestCode = 2;
        // First step of the start-up chain. The empty parameter map becomes an empty JSON object,
        // and the reply's case 2 then triggers queryVehicle.
        String token = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timeStamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> params = new HashMap<>();
        ApiRequest request = new ApiRequest(new JSONObject(params), EtcConstants.currentKey + StringCrypt.decrypt(""), this, token, timeStamp);
        request.setInterfaceCode(this);
        request.executeJson();
    }

    //头部
    private void initTitleBar() {
        // Pushes the title bar down by the status bar height. The close button's clicks go to this
        // activity as listener, where the leftButton branch of onViewClick handles them.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkUpdateVehicleInformationBinding.titleBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkUpdateVehicleInformationBinding.titleBar.setLayoutParams(layoutParams);
        // Sets the title text of the title bar.
        activityAppSdkUpdateVehicleInformationBinding.titleBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkUpdateVehicleInformationBinding.titleBar.getLeftButton().setImageResource(R.mipmap.svw_icon_close_update_vehicle);
        activityAppSdkUpdateVehicleInformationBinding.titleBar.getLeftButton().setOnClickListener(this);
    }

    /**
     * Be called when views are clicked, should be overrode by subclass
     *
     * @param view
     */
    @Override
    public void onViewClick(View view) {
        // Checks run in order, and the first failing check shows its message: no color chosen; a
        // plate length wrong for color id 0 (which needs 7 characters including the province) or
        // color id 4 (which needs 8); the vehicle not yet loaded; or a VIN that differs from the
        // queried one. Other color ids skip the length check.
        if (view.getId() == R.id.etclibrary_btn_next) {
            // Rebuilds the full plate by removing the display space and prefixing the province.
            // For example, "X" and "A 12345" give "XA12345", whose length is 7.
            String r = activityAppSdkUpdateVehicleInformationBinding.etPlateNumber.getText().toString().trim().replaceAll(" ", "");
            String rigth = activityAppSdkUpdateVehicleInformationBinding.tvPlateProvince.getText().toString().trim() + r;
            String vinCode = activityAppSdkUpdateVehicleInformationBinding.etVinCode.getText().toString().trim();
            if (colorId == -1) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
            } else if (colorId == 0 && rigth.length() != 7) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
            } else if (colorId == 4 && rigth.length() != 8) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
            } else if (appSdkVehicleEntity == null || !vinCode.equals(appSdkVehicleEntity.getVinCode())) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
            } else {
                submitUpdate();
            }
        } else if (view.getId() == R.id.etclibrary_flyt_vehiclelicense_front) {
            // 999 and 888 become the startActivityForResult codes that tell onActivityResult which
            // side was photographed.
            requestCamera(999);
        } else if (view.getId() == R.id.etclibrary_flyt_vehiclelicense_back) {
            requestCamera(888);
        } else if (view.getId() == R.id.etclibrary_tv_register_etc_select_card_color || view.getId() == R.id.etclibrary_img_register_etc_select_card_color || view.getId() == R.id.ll_etc_select_card_color) {
            // Opening the dialog flips the arrow up; the cancel branch and onItemClick flip it
            // back down.
            showColorDialog();
            activityAppSdkUpdateVehicleInformationBinding.imgSelectCardColor.setImageResource(R.mipmap.svw_spinner_arrow_up);
        } else if (view.getId() == R.id.tv_dialog_cancel) {
            // Dismisses the dialog made by the last showColorDialog call.
            appSdkBottomSelectDialog.dismiss();
            activityAppSdkUpdateVehicleInformationBinding.imgSelectCardColor.setImageResource(R.mipmap.svw_spinner_arrow_down);
        } else if (view.getId() == R.id.et_register_date || view.getId() == R.id.et_issue_date) {
        } else if (view.getId() == R.id.leftButton) {
            EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
        }
    }

    /**
     * Builds a new 200 dp dialog around the shared adapter each time, so the color entries carry
     * over between openings. The dialog's own cancel listener only dismisses it.
     */
    private void showColorDialog() {
        appSdkBottomSelectDialog = new CardDotSelectMapDialog(this, SizeUtils.dp2px(200));
        appSdkBottomSelectDialog.setAdapter(carSelectColorAdapter);
        appSdkBottomSelectDialog.setDialogTitle(StringCrypt.decrypt(""));
        appSdkBottomSelectDialog.setOnCancelClickListener(new CardDotSelectMapDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                appSdkBottomSelectDialog.dismiss();
            }
        });
        appSdkBottomSelectDialog.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Any edit in a watched field re-checks the required fields and fonts.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateSubmitState();
    }

    /**
     * Runs for every watched field, not only the three formatted here. Each edit therefore
     * re-formats the mobile, name and Ssn fields through AppSdkUiUtils.applyDigitFormat.
     */
    @Override
    public void afterTextChanged(Editable s) {
        AppSdkUiUtils.applyDigitFormat(activityAppSdkUpdateVehicleInformationBinding.etAccMobile, this);
        AppSdkUiUtils.applyDigitFormat(activityAppSdkUpdateVehicleInformationBinding.etAccName, this);
        AppSdkUiUtils.applyDigitFormat(activityAppSdkUpdateVehicleInformationBinding.etAccSsn, this);
    }

    /**
     * Enables the next button only when the plate (with spaces removed) and twelve other fields
     * are non-empty after trimming. Brand model, total mass, approved load, overall size, remarks,
     * inspection record and the color choice are not required here; the color is checked on click
     * instead. The method then picks fonts for a subset of the fields.
     */
    private void updateSubmitState() {
        // Strips the display space that the fill methods inserted, so "A 12345" is checked as
        // "A12345".
        String r = activityAppSdkUpdateVehicleInformationBinding.etPlateNumber.getText().toString().trim().replace(" ", "");
        String accNameText = activityAppSdkUpdateVehicleInformationBinding.etAccName.getText().toString().trim();
        String accMobileText = activityAppSdkUpdateVehicleInformationBinding.etAccMobile.getText().toString().trim();
        String accSSNText = activityAppSdkUpdateVehicleInformationBinding.etAccSsn.getText().toString().trim();

        String owner = activityAppSdkUpdateVehicleInformationBinding.etOwner.getText().toString().trim();
        String vinCode = activityAppSdkUpdateVehicleInformationBinding.etVinCode.getText().toString().trim();
        String engNo = activityAppSdkUpdateVehicleInformationBinding.etEngNo.getText().toString().trim();
        String VehicleModel = activityAppSdkUpdateVehicleInformationBinding.etVehicleModel.getText().toString().trim();
        String RegDate = activityAppSdkUpdateVehicleInformationBinding.etRegDate.getText().toString().trim();
        String IssueDate = activityAppSdkUpdateVehicleInformationBinding.etIssueDate.getText().toString().trim();
        String DeteRegistered = activityAppSdkUpdateVehicleInformationBinding.etInspectionValidDate.getText().toString().trim();
        String Department = activityAppSdkUpdateVehicleInformationBinding.etDepartment.getText().toString().trim();
        String Address = activityAppSdkUpdateVehicleInformationBinding.etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(r) || TextUtils.isEmpty(r) ||
                TextUtils.isEmpty(accNameText) ||
                TextUtils.isEmpty(accMobileText) ||
                TextUtils.isEmpty(accSSNText) ||

                TextUtils.isEmpty(owner) ||
                TextUtils.isEmpty(vinCode) ||
                TextUtils.isEmpty(engNo) ||
                TextUtils.isEmpty(VehicleModel) ||
                TextUtils.isEmpty(RegDate) ||
                TextUtils.isEmpty(IssueDate) ||
                TextUtils.isEmpty(DeteRegistered) ||
                TextUtils.isEmpty(Department) ||
                TextUtils.isEmpty(Address)
        ) {
            activityAppSdkUpdateVehicleInformationBinding.btnNext.setEnabled(false);
        } else {
            activityAppSdkUpdateVehicleInformationBinding.btnNext.setEnabled(true);
        }

        // Font changes run on every call, whether or not the button state changed.
        updateTypeface(vinCode, activityAppSdkUpdateVehicleInformationBinding.etVinCode);

        // When filled, the engine number and model fields also switch to 16 sp; when empty, their
        // size is left unchanged.
        if (TextUtils.isEmpty(engNo)) {
            activityAppSdkUpdateVehicleInformationBinding.etEngNo.setTypeface(qihei);
        } else {
            activityAppSdkUpdateVehicleInformationBinding.etEngNo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            activityAppSdkUpdateVehicleInformationBinding.etEngNo.setTypeface(vw);
        }
        if (TextUtils.isEmpty(VehicleModel)) {
            activityAppSdkUpdateVehicleInformationBinding.etVehicleModel.setTypeface(qihei);
        } else {
            activityAppSdkUpdateVehicleInformationBinding.etVehicleModel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            activityAppSdkUpdateVehicleInformationBinding.etVehicleModel.setTypeface(vw);
        }
        updateTypeface(activityAppSdkUpdateVehicleInformationBinding.etOwner.getText().toString().trim(), activityAppSdkUpdateVehicleInformationBinding.etOwner);

        updateTypeface(activityAppSdkUpdateVehicleInformationBinding.etBrandModel.getText().toString().trim(), activityAppSdkUpdateVehicleInformationBinding.etBrandModel);
        updateTypeface(activityAppSdkUpdateVehicleInformationBinding.etTotalMass.getText().toString().trim(), activityAppSdkUpdateVehicleInformationBinding.etTotalMass);
        updateTypeface(activityAppSdkUpdateVehicleInformationBinding.etIssueDate.getText().toString().trim(), activityAppSdkUpdateVehicleInformationBinding.etIssueDate);
        updateTypeface(activityAppSdkUpdateVehicleInformationBinding.etInspectionValidDate.getText().toString().trim(), activityAppSdkUpdateVehicleInformationBinding.etInspectionValidDate);
    }

    /**
     * Empty content gets qihei and anything else gets vw.
     */
    private void updateTypeface(String content, EditText etContent) {
        if (TextUtils.isEmpty(content)) {
            etContent.setTypeface(qihei);
        } else {
            etContent.setTypeface(vw);
        }
    }

    /**
     * Makes the department field editable only while it has focus.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On focus gain, the ellipsis is removed so the full text shows, a key listener without
        // auto-capitalization allows typing, and the soft keyboard opens.
        if (hasFocus) {
            activityAppSdkUpdateVehicleInformationBinding.etDepartment.setEllipsize(null);
            activityAppSdkUpdateVehicleInformationBinding.etDepartment.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
            // Moves the cursor to the length of the trimmed text. That length is never past the
            // real text length, so the selection stays in range.
            activityAppSdkUpdateVehicleInformationBinding.etDepartment.setSelection(activityAppSdkUpdateVehicleInformationBinding.etDepartment.getText().toString().trim().length());
            KeyboardUtils.showSoftInput(this);
        } else {
            // On focus loss, long text is ellipsized at the end, and removing the key listener
            // stops further typing.
            activityAppSdkUpdateVehicleInformationBinding.etDepartment.setEllipsize(TextUtils.TruncateAt.END);
            activityAppSdkUpdateVehicleInformationBinding.etDepartment.setKeyListener(null);
        }
    }

    /**
     * Reads the name and id from the adapter's list at the tapped position, shows the name, closes
     * the dialog and restores the down arrow.
     */
    @Override
    public void onItemClick(View view, int postion) {
        String colorName = carSelectColorAdapter.getBanksBeans().get(postion).getColorName();
        // Stores the chosen id in colorId, which onViewClick later checks against 0 and 4.
        colorId = carSelectColorAdapter.getBanksBeans().get(postion).getColorId();
        activityAppSdkUpdateVehicleInformationBinding.tvSelectCardColor.setText(colorName);
        appSdkBottomSelectDialog.dismiss();
        activityAppSdkUpdateVehicleInformationBinding.imgSelectCardColor.setImageResource(R.mipmap.svw_spinner_arrow_down);
        updateSubmitState();
    }

    @Override
    public void onItemBind(Object item) {

    }

    /**
     * Sends the photo and the side tag as multipart form data under requestCode 0, and logs the
     * file length. RequestParams.put with a File throws FileNotFoundException when the file is
     * missing, and the callers catch and print it.
     */
    private void uploadImage(File file, String checkSide) throws FileNotFoundException {
        long size = FileUtils.getLength(file);
        LogUtils.e(size);
        requestCode = 0;
        String token = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timeStamp = TimeUtils.getNowMills() / 1000;
        RequestParams params = new RequestParams();
        params.put(StringCrypt.decrypt(""), file);
        // Forces the multipart content type for the form body.
        params.setForceMultipartEntityContentType(true);
        params.put(StringCrypt.decrypt(""), checkSide);
        ApiRequest request = new ApiRequest(params, EtcConstants.currentKey + StringCrypt.decrypt(""), this, token, timeStamp);
        request.setInterfaceCode(this);
        request.executeForm();
    }

    /**
     * Sends the edited form under requestCode 1. The plate is rebuilt as in onViewClick, and
     * colorId is sent as text. The vehicle's file names and id come from appSdkVehicleEntity,
     * which onViewClick has already checked is non-null.
     */
    private void submitUpdate() {
        String r = activityAppSdkUpdateVehicleInformationBinding.etPlateNumber.getText().toString().trim().replaceAll(" ", "");
        String rigth = activityAppSdkUpdateVehicleInformationBinding.tvPlateProvince.getText().toString().trim() + r;
        requestCode = 1;
        String token = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timeStamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), String.valueOf(colorId));
        // The full plate, with the province prefix included and spaces removed.
        params.put(StringCrypt.decrypt(""), rigth);                   //车牌号
        params.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInformationBinding.etBrandModel.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInformationBinding.etAccMobile.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInformationBinding.etAccName.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInformationBinding.etVinCode.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), appSdkVehicleEntity.getMFileName());
        params.put(StringCrypt.decrypt(""), appSdkVehicleEntity.getFileName());
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // Forwards the value read from the launching Intent in onCreate.
        params.put(StringCrypt.decrypt(""), obuIdContent);
        params.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInformationBinding.etOwner.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInformationBinding.etAddress.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInformationBinding.etDepartment.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInformationBinding.etAccSsn.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInformationBinding.etEngNo.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInformationBinding.etVehicleModel.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInformationBinding.etBrandModel.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInformationBinding.etTotalMass.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInformationBinding.etIssueDate.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInformationBinding.etApprovedLoad.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInformationBinding.etInspectionValidDate.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInformationBinding.etOverallSize.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInformationBinding.etInspectionRecord.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInformationBinding.etRegDate.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), appSdkVehicleEntity.getVehicleId());
        // Sends the plate from the Intent alongside the edited plate above.
        params.put(StringCrypt.decrypt(""), vehicleNo);
        params.put(StringCrypt.decrypt(""), activityAppSdkUpdateVehicleInformationBinding.etRemarks.getText().toString().trim());
        ApiRequest request = new ApiRequest(new JSONObject(params), EtcConstants.currentKey + StringCrypt.decrypt(""), this, token, timeStamp);
        request.setInterfaceCode(this);
        request.executeJson();
    }

    /**
     * A failed submit shows a fixed message; a failure of any other request shows the resp text it
     * received.
     */
    @Override
    public void onRequestFailed(int interser, String resp) {
        if (requestCode == 1) {
            MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
        } else  {
            MessageHelper.getInstance().showMessage(resp, this);
        }
    }

    /**
     * Dispatches on requestCode, the code of the last request sent, rather than on anything inside
     * the response.
     */
    @Override
    public void onMessage(String response) {
        String decrypted_resp = response;
        switch (requestCode) {
            case 0:
                // side was set in onActivityResult just before the upload. A value matching
                // neither branch skips parsing but still deletes the file.
                if (side.equals(StringCrypt.decrypt(""))) {
                    appSdkOCRDrivingLicenseFront = GsonUtils.fromJson(decrypted_resp, AppSdkOCRDrivingLicenseFront.class);
                    fillDrivingLicenseFront();
                } else if (side.equals(StringCrypt.decrypt(""))) {
                    appSdkOCRDrivingLicenseBack = GsonUtils.fromJson(decrypted_resp, AppSdkOCRDrivingLicenseBack.class);
                    fillDrivingLicenseBack();
                }
                // Deletes the captured photo once its OCR reply has been handled, then refreshes
                // the button state and fonts.
                FileUtils.delete(file);
                updateSubmitState();
                break;
            case 1:
                // Resets the current vehicle index to 0 and stores the returned vehicle id in
                // SPUtils. It then opens the bank-bound screen or the bank selection screen,
                // depending on the cached user info.
                EtcSdkSettings.currentVehicleIndex = 0;
                AppSdkUserInfoFullEntity.VehiclesBean vehicle = GsonUtils.fromJson(decrypted_resp, AppSdkUserInfoFullEntity.VehiclesBean.class);
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), vehicle.getVehicleId());
                if (AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().isBankBound()) {
                    startActivity(new Intent(this, AppSdkRegisterBoundBankActivity.class));
                } else {
                    startActivity(new Intent(this, AppSdkRegisterSelectBankActivity.class));
                }
                break;
            case 2://获取color
                try {
                    // Clears the list first so a repeated reply does not duplicate colors. Each
                    // array element is then parsed separately with Gson.
                    colorEntities.clear();
                    JSONArray jArray = new JSONArray(decrypted_resp);
                    for (int i = 0; i < jArray.length(); i++) {
                        AppSdkCarsColorEntity appSdkCarsColorEntity = GsonUtils.fromJson(jArray.getString(i), AppSdkCarsColorEntity.class);
                        colorEntities.add(appSdkCarsColorEntity);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This call sits outside the try, so a JSONException does not stop the vehicle
                // query.
                queryVehicle();
                break;
            case 3: //精确查询车辆接口
                // Replaces the vehicle entity and refills the form from it.
                appSdkVehicleEntity = GsonUtils.fromJson(decrypted_resp, AppSdkVehicleEntity.class);
                fillVehicleInfo();
                break;
        }
    }

    /**
     * If the host app has set a permission handler on SdkApplication, the request is delegated to
     * it and the camera opens only when permission is granted. Otherwise requestCameraPermission
     * asks through PermissionUtils. In both paths type is passed unchanged to openCamera.
     */
    public void requestCamera(int type) {
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(new String[]{StringCrypt.decrypt("")}, getString(R.string.permission_camera_rationale_message), this, isGrant -> {
                if (isGrant) {
                    openCamera(type);
                }
            });
        } else {
            requestCameraPermission(type);
        }
    }

    /**
     * Picks the output photo path for the side and stores it in file. It then starts
     * CameraActivity with type as the request code so onActivityResult can tell the sides apart.
     */
    private void openCamera(int type) {
        Intent intent = new Intent(this, CameraActivity.class);
        if (type == 999) {
            // The path is placed under the app's internal files directory and handed to
            // CameraActivity as an extra.
            file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
            intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
        } else if (type == 888) {
            file = new File(PathUtils.getInternalAppFilesPath() + StringCrypt.decrypt(""));
            intent.putExtra(StringCrypt.decrypt(""), file.getAbsolutePath());
        }
        intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        startActivityForResult(intent, type);
    }

    /**
     * Asks for the camera permission through PermissionUtils. A grant opens the camera, a
     * permanent denial shows the settings dialog, and any other denial does nothing further.
     */
    private void requestCameraPermission(int type) {
        PermissionUtils.permission(StringCrypt.decrypt("")).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                openCamera(type);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                if (permissionsDeniedForever.size() != 0) {
                    AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_camera_denied_forever_message);
                    return;
                }
            }
        }).rationale((activity1, shouldRequest) -> {
            // The rationale dialog receives shouldRequest so the user can continue or stop the
            // request.
            AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_camera_rationale_message);
        }).request();
    }

    /**
     * Here requestCode is the method parameter, which shadows the field, so the switch sees 999 or
     * 888 from openCamera rather than a network code. A cancelled or failed capture returns before
     * anything changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;
        Bitmap userImage;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // An inSampleSize of 2 decodes the preview at half width and half height. For example,
        // 4000x3000 becomes 2000x1500, a quarter of the pixels.
        options.inSampleSize = 2;
        switch (requestCode) {
            case 999://行驶证正面
                activityAppSdkUpdateVehicleInformationBinding.tvVehicleLicenseFront.setText(StringCrypt.decrypt(""));
                activityAppSdkUpdateVehicleInformationBinding.tvVehicleLicenseFront.setTextColor(Color.WHITE);
                // The preview is decoded from the path CameraActivity returns, while the upload
                // uses the file field set in openCamera.
                userImage = BitmapFactory.decodeFile(data.getStringExtra(StringCrypt.decrypt("")), options);
                activityAppSdkUpdateVehicleInformationBinding.imgVehicleLicenseFront.setImageBitmap(userImage);
                // side must be set before uploadImage runs, because onMessage reads it to parse
                // the OCR reply. uploadImage then sets the requestCode field to 0.
                side = StringCrypt.decrypt("");
                try {
                    uploadImage(file, side);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                activityAppSdkUpdateVehicleInformationBinding.viewVehicleLicenseFront.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                break;
            case 888://行驶证背面
                // The back-side branch follows the same order as the front: label, preview, side
                // tag, upload, then the background color.
                activityAppSdkUpdateVehicleInformationBinding.tvVehicleLicenseBack.setText(StringCrypt.decrypt(""));
                activityAppSdkUpdateVehicleInformationBinding.tvVehicleLicenseBack.setTextColor(Color.WHITE);
                userImage = BitmapFactory.decodeFile(data.getStringExtra(StringCrypt.decrypt("")), options);
                activityAppSdkUpdateVehicleInformationBinding.imgVehicleLicenseBack.setImageBitmap(userImage);
                side = StringCrypt.decrypt("");
                try {
                    uploadImage(file, side);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                activityAppSdkUpdateVehicleInformationBinding.viewVehicleLicenseBack.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                break;
        }
        // Refreshes the button state after either side has been handled, and also for any other
        // request code that returned OK.
        updateSubmitState();
    }
}
