/*
 * Collects either delivery details or an on-site install verification code for an ETC application,
 * then submits them with vehicle, truck and identity data passed in from earlier screens. onCreate
 * inflates the binding, and initView reads the intent extras, wires the listeners and loads region
 * data from an asset into three parallel lists that back a three-level address picker. Every text
 * change and mode switch calls updateSubmitButton to decide whether the next button is enabled.
 * The next button opens a confirm dialog whose yes action calls submitReceivingInfo, which builds
 * one JSON body and sends it through ApiRequest with this activity as the callback. The
 * requestCode field, set to 1 before sending, lets onMessage route the reply to a success dialog
 * or to the order list.
 */
package com.valtafen.etclibrary.activity.backinstall.applyetc;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.backinstall.bank.AppSdkModifySelectedBankActivity;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.mine.backinstall.AppSdkMineOrderListActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.ReceivingInfoBinding;
import com.valtafen.etclibrary.entity.AppSdkBusinessLicense;
import com.valtafen.etclibrary.entity.AppSdkIdentityTypesEntity;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseBack;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseFront;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardBack;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardFront;
import com.valtafen.etclibrary.entity.AppSdkReceivingInfoEntity;
import com.valtafen.etclibrary.entity.AppSdkSelectedBankBean;
import com.valtafen.etclibrary.entity.AppSdkTruckInfoEntity;
import com.valtafen.etclibrary.entity.AppSdkVehicleOcrEntity;
import com.valtafen.etclibrary.entity.RegionInfo;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.TouchUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogSuccess;
import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;
import com.valtafen.etclibrary.widgetview.AppSdkOptionPicker;
import com.valtafen.etclibrary.widgetview.AppSdkVerificationCodeView;
import com.valtafen.etclibrary.widgetview.PickerBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as the text watcher for the input fields, the focus listener for
 * the phone field and the callback for the submit request, so one instance receives all of these
 * events.
 */
public class AppSdkReceivingInfoActivity extends AppSdkBaseActivity implements TextWatcher, View.OnFocusChangeListener, StringCallback {

    /**
     * View binding inflated in onCreate; every view access in this class goes through it, so it
     * must be set before initView runs.
     */
    private ReceivingInfoBinding activityAppSdkReceivingInfoBinding;
    /**
     * isSceneInstall selects the form mode: true means on-site install (only a code is needed),
     * false means delivery (name, phone and address are needed). It is read by updateSubmitButton
     * and submitReceivingInfo.
     */
    private boolean isSceneInstall, isBackMode;
    /**
     * Set from intent extras in initView and read when building the request; any of them may be
     * null if the launching intent did not supply it.
     */
    private AppSdkSelectedBankBean appSdkSelectedBankBean;
    /**
     * The province, city and district codes and names stay null until the user confirms a choice
     * in the address picker; only the delivery branch of submitReceivingInfo sends them.
     */
    private String frontImgId, backImgId, cityCode, districtCode, cityName, provinceName, provinceCode, districtName;
    private AppSdkOCRDrivingLicenseBack appSdkOCRDrivingLicenseBack;
    private AppSdkOCRDrivingLicenseFront appSdkOCRDrivingLicenseFront;
    private AppSdkVehicleOcrEntity appSdkVehicleOcrEntity;
    private AppSdkBusinessLicense appSdkBusinessLicense;
    private AppSdkIdentityTypesEntity appSdkIdentityTypesEntity;
    private AppSdkOCRIDCardBack appSdkOCRIDCardBack;
    private AppSdkOCRIDCardFront appSdkOCRIDCardFront;
    private AppSdkReceivingInfoEntity appSdkReceivingInfoEntity;
    private AppSdkTruckInfoEntity appSdkTruckInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating through the generated binding, rather than by layout id, gives typed access to
        // every child view used below.
        activityAppSdkReceivingInfoBinding = ReceivingInfoBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkReceivingInfoBinding.getRootView());
        // initView must run before initTitleBar only in the sense that both need the binding;
        // initView also starts loadAddressData, so the region lists are usually filled before the
        // first address tap.
        initView();
        initTitleBar();
    }

    /**
     * 初始化数据与点击事件
     */
    private void initView() {
        // Each extra key is resolved through StringCrypt.decrypt at runtime; a missing boolean
        // extra defaults to false.
        isBackMode = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);

        // Parcelable extras come back as null when absent. The bank bean, the vehicle OCR entity
        // and both driving-license objects are later dereferenced without checks, so the launching
        // screen must always supply them.
        appSdkSelectedBankBean = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkOCRDrivingLicenseFront = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkOCRDrivingLicenseBack = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkVehicleOcrEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkIdentityTypesEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkBusinessLicense = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkOCRIDCardBack = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        appSdkOCRIDCardFront = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        // The truck entity is optional: submitReceivingInfo adds the truck fields only when it is
        // non-null.
        appSdkTruckInfoEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        // These image ids are sent only together with truck info.
        frontImgId = getIntent().getStringExtra(StringCrypt.decrypt(""));
        backImgId = getIntent().getStringExtra(StringCrypt.decrypt(""));


        // The address field opens the picker on click instead of taking typed input; the text
        // watcher added below still fires when the picker writes the chosen address into it.
        activityAppSdkReceivingInfoBinding.addressInput.setOnClickListener(this);
        activityAppSdkReceivingInfoBinding.nextButton.setOnClickListener(this);
        activityAppSdkReceivingInfoBinding.nameInput.addTextChangedListener(this);
        activityAppSdkReceivingInfoBinding.phoneInput.addTextChangedListener(this);
        activityAppSdkReceivingInfoBinding.addressInput.addTextChangedListener(this);
        activityAppSdkReceivingInfoBinding.addressDetailInput.addTextChangedListener(this);
        activityAppSdkReceivingInfoBinding.deliveryLabel.setOnClickListener(this);
        activityAppSdkReceivingInfoBinding.sceneLabel.setOnClickListener(this);
        // The code field is watched for changes so that filling it from the verification popup
        // re-evaluates the next button in on-site mode.
        activityAppSdkReceivingInfoBinding.codeInput.addTextChangedListener(this);
        // The focus listener is used to clear the phone error state that submitReceivingInfo sets
        // when the number fails the pattern check.
        activityAppSdkReceivingInfoBinding.phoneInput.setOnFocusChangeListener(this);
        activityAppSdkReceivingInfoBinding.codeInput.setOnClickListener(this);


        // Must follow the click registration on codeInput: editing is disabled, so the value can
        // only arrive through the popup opened by a click.
        applyInputRestriction();

        //进度条
        activityAppSdkReceivingInfoBinding.stepLayout.tvStepViewIconFirst.setEnabled(false);
        // Marks the second step as the current one in the shared progress header.
        activityAppSdkReceivingInfoBinding.stepLayout.iconSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkReceivingInfoBinding.stepLayout.tvStepViewIconSecond.setEnabled(true);

        // Delivery is the starting mode, so the label selection and the flag are set to match; the
        // visibility of the delivery and scene layouts is not set here and comes from the layout
        // file.
        activityAppSdkReceivingInfoBinding.deliveryLabel.setSelected(true);
        isSceneInstall = false;

        // Loads the region lists now so that the first tap on the address field can open the
        // picker directly instead of loading first.
        loadAddressData();
    }


    /**
     * Keeps the verification code field read-only; AppSdkUiUtils.disableEditing is applied only to
     * that field.
     */
    private void applyInputRestriction() {
        AppSdkUiUtils.disableEditing(activityAppSdkReceivingInfoBinding.codeInput);
    }

    /**
     * 标题设置
     */
    private void initTitleBar() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkReceivingInfoBinding.topBar.getLayoutParams();
        // Adds a top margin equal to the status bar height so that the title bar starts below the
        // status bar.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkReceivingInfoBinding.topBar.setLayoutParams(layoutParams);

        activityAppSdkReceivingInfoBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkReceivingInfoBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // The back button shares the activity click listener and is handled by the leftButton
        // branch in onViewClick.
        activityAppSdkReceivingInfoBinding.topBar.getLeftButton().setOnClickListener(this);
    }


    /**
     * 点击事件处理
     */
    @Override
    protected void onViewClick(View view) {

        // Branches are matched by view id; the ids are those of the binding views registered in
        // initView and initTitleBar.
        if (view.getId() == R.id.leftButton) {
            finish();
        } else if (view.getId() == R.id.etclibrary_btn_next) {
            showConfirmDialog();
        }else if(view.getId()== R.id.tv_receiving_info_delivery){
            selectDelivery();
        }else if(view.getId()== R.id.tv_receiving_info_scene){
            // Tapping the on-site label again while already in that mode does nothing, so the code
            // popup does not reopen. Tapping delivery always re-runs selectDelivery, which is
            // harmless because it only sets state.
            if (!isSceneInstall) {
                selectSceneInstall();
            }
        }else if (view.getId() == R.id.et_receiving_info_address) {
            // If the region lists are empty (for example, the asset read returned nothing), the
            // data is reloaded. isShowProvinceDialog makes loadAddressData open the picker when it
            // finishes, so one tap still ends with the picker shown.
            if (options1Items != null && options1Items.size() > 0) {
                showAddressPicker();
            } else {
                isShowProvinceDialog = true;
                loadAddressData();
            }
        }else if (view.getId() == R.id.et_receiving_info_code) {
            showVerificationCodeView();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a down event TouchUtils.handleTouch runs first, then normal dispatch continues. Other
        // events go straight to the window and then to onTouchEvent, the same chain Activity uses.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            TouchUtils.handleTouch(this, ev);
            return super.dispatchTouchEvent(ev);
        }
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * Nothing is sent until the user confirms: the yes action calls submitReceivingInfo and then
     * dismisses, while the no action only dismisses.
     */
    private void showConfirmDialog() {
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt(""));
        dialog.setNoButton(StringCrypt.decrypt(""), dialog::dismiss);
        dialog.setYesButton(StringCrypt.decrypt(""), () -> {
            submitReceivingInfo();
            dialog.dismiss();
        });
        dialog.show();
    }


    /**
     * Switches the UI to delivery mode: the label, marker image and form section are swapped so
     * that exactly one mode is shown. The submit state is recomputed because delivery needs
     * different fields.
     */
    private void selectDelivery() {
        isSceneInstall = false;
        activityAppSdkReceivingInfoBinding.deliveryLabel.setSelected(true);
        activityAppSdkReceivingInfoBinding.deliveryImage.setVisibility(View.VISIBLE);
        activityAppSdkReceivingInfoBinding.sceneLabel.setSelected(false);
        activityAppSdkReceivingInfoBinding.sceneImage.setVisibility(View.GONE);
        activityAppSdkReceivingInfoBinding.deliveryLayout.setVisibility(View.VISIBLE);
        activityAppSdkReceivingInfoBinding.sceneLayout.setVisibility(View.GONE);
        updateSubmitButton();
    }

    /**
     * Mirrors selectDelivery for on-site install; the flag is set before updateSubmitButton so
     * that the button checks only the code field.
     */
    private void selectSceneInstall() {
        isSceneInstall = true;
        activityAppSdkReceivingInfoBinding.deliveryLabel.setSelected(false);
        activityAppSdkReceivingInfoBinding.deliveryImage.setVisibility(View.GONE);
        activityAppSdkReceivingInfoBinding.sceneLabel.setSelected(true);
        activityAppSdkReceivingInfoBinding.sceneImage.setVisibility(View.VISIBLE);
        activityAppSdkReceivingInfoBinding.deliveryLayout.setVisibility(View.GONE);
        activityAppSdkReceivingInfoBinding.sceneLayout.setVisibility(View.VISIBLE);
        updateSubmitButton();

        // 如果验证码为空，自动弹出输入
        if (TextUtils.isEmpty(activityAppSdkReceivingInfoBinding.codeInput.getText().toString().trim())) {
            showVerificationCodeView();
        }


    }

    /**
     * A new popup is created on every call and anchored at the bottom centre of the root layout.
     * Its yes callback writes the code into the read-only field and re-runs the button check, and
     * cancel leaves the field unchanged.
     */
    private void showVerificationCodeView() {
        appSdkVerificationCodeView = new AppSdkVerificationCodeView(this);

        appSdkVerificationCodeView.showAtLocation(activityAppSdkReceivingInfoBinding.rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        appSdkVerificationCodeView.setOnYesClickListener(code -> {
            activityAppSdkReceivingInfoBinding.codeInput.setText(code);
            updateSubmitButton();
        });
        appSdkVerificationCodeView.setOnCancelClickListener(() -> {

        });

    }


    /**
     * Picker instance rebuilt on every showAddressPicker call.
     */
    private AppSdkOptionPicker appSdkEtcOptionsPickerView;
    /**
     * Parallel lists for the three picker wheels: options1Items[p] is a province,
     * options2Items[p][c] is its city c, and options3Items[p][c][d] is a district of that city.
     * The indices must line up, which loadAddressData ensures.
     */
    private ArrayList<RegionInfo> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<RegionInfo.CityInfo>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<RegionInfo.DistrictInfo>>> options3Items = new ArrayList<>();
    /**
     * Static, so the flag is shared by all instances and keeps its value after this activity
     * finishes; it is set to true on every confirmed pick and never reset here.
     */
    public static boolean isAddressPicked = false;
    private AppSdkVerificationCodeView appSdkVerificationCodeView;


    private void showAddressPicker() {
        // The selection callback receives one index per wheel. For indices (2, 0, 3) it reads
        // options1Items[2], options2Items[2][0] and options3Items[2][0][3], stores the indices so
        // the next opening starts on the same entries, and writes the province, city and district
        // codes and names used by the delivery request.
        appSdkEtcOptionsPickerView = new PickerBuilder(AppSdkReceivingInfoActivity.this, (options1Item, options2Item, option3Item, v) -> {

                isAddressPicked = true;
                options1 = options1Item;
                options2 = options2Item;
                options3 = option3Item;
                // The displayed address joins the three labels with no separator. A city whose
                // district is the empty placeholder from loadAddressData shows only province plus
                // city.
                String tx =
                        options1Items.get(options1Item).getLabel()
                                +
                                options2Items.get(options1Item).get(options2Item).getLabel()
                                + options3Items.get(options1Item).get(options2Item).get(option3Item).getName();//分别是三级的内容

                provinceCode = options1Items.get(options1Item).getCode();
                provinceName = options1Items.get(options1Item).getLabel();
                cityCode = options2Items.get(options1Item).get(options2Item).getCode();
                cityName = options2Items.get(options1Item).get(options2Item).getLabel();
                districtCode = options3Items.get(options1Item).get(options2Item).get(option3Item).getCode();
                districtName = options3Items.get(options1Item).get(options2Item).get(option3Item).getName();
                LogUtils.e(StringCrypt.decrypt("") + options1Items.get(options1Item).getCode() + options2Items.get(options1Item).get(options2Item).getCode() + options3Items.get(options1Item).get(options2Item).get(option3Item).getCode());
                // Setting the text triggers the text watcher, so the next button is re-evaluated
                // with the new address.
                activityAppSdkReceivingInfoBinding.addressInput.setText(tx);

        })

                .setTitleText(StringCrypt.decrypt(""))
                .setCancelText(StringCrypt.decrypt(""))
                .setSubmitText(StringCrypt.decrypt(""))
                .setSelectOptions(options1, options2, options3)
                .setBgColor(Color.parseColor(StringCrypt.decrypt("")))//根布局的背景色
                .setDividerColor(Color.parseColor(StringCrypt.decrypt("")))//分割线的颜色
                .setCancelColor(Color.parseColor(StringCrypt.decrypt("")))//取消按钮的颜色
                .setLabelsVisible(false)
                .setSubmitColor(ContextCompat.getColor(this, R.color.app_sdk_global_color))//确定按钮的颜色
                .setDividerType(AppSdkEtcWheelView.DividerType.FILL)//分隔线的类型
                .setTextColorOut(Color.parseColor(StringCrypt.decrypt("")))
                .setTextSizeCenter(-1)
                .setAutoDismiss(true)
                .setTextSizeOutside(-1)
                .setTextColorCenter(ContextCompat.getColor(this, R.color.app_sdk_global_color))
                .setLabels("", "", "")
                .setCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).build();

        // Data is handed over after build and before show; the three lists must already be filled
        // and aligned or the wheels have nothing to display.
        appSdkEtcOptionsPickerView.setPickerData(this.options1Items, options2Items, options3Items);
        appSdkEtcOptionsPickerView.show();


    }

    /**
     * Builds the whole submit body in one pass. Only JSONException is caught, so a null extra
     * dereferenced below surfaces as an uncaught exception rather than being logged.
     */
    private void submitReceivingInfo() {
        try {

            // Set before validation so that onMessage treats the next reply as a submit response;
            // if phone validation returns early, no request is sent and the value only waits for a
            // later attempt.
            requestCode = 1;
            // The request id is a random UUID with the decrypted substring removed.
            String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
            // The timestamp is in whole seconds: 12,345 ms becomes 12 through integer division.
            long timestamp = TimeUtils.getNowMills() / 1000;

            JSONObject jsonObject = new JSONObject();
            String contactName = activityAppSdkReceivingInfoBinding.nameInput.getText().toString().trim();
            // Spaces are stripped so that a number typed as "1 2 3" is checked and sent as "123";
            // updateSubmitButton normalises it the same way.
            String phone = activityAppSdkReceivingInfoBinding.phoneInput.getText().toString().trim().replaceAll(" ", "");
            String address = activityAppSdkReceivingInfoBinding.addressInput.getText().toString().trim();
            String addressDetail = activityAppSdkReceivingInfoBinding.addressDetailInput.getText().toString().trim();
            String code = activityAppSdkReceivingInfoBinding.codeInput.getText().toString().trim();


            // On-site install sends only a fixed mode value plus the code. The contact, phone and
            // region fields are left out, and the phone is not validated.
            if (isSceneInstall) {//如果是现场安装
                jsonObject.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                jsonObject.put(StringCrypt.decrypt(""), code);
            } else {
                // In delivery mode the phone must match the decrypted pattern. On failure the tip
                // label is shown, the field gets the error background and the method returns
                // without sending; onFocusChange restores the default look when the field regains
                // focus.
                if (!RegexUtils.isMatch(StringCrypt.decrypt(""), phone)) {
                    activityAppSdkReceivingInfoBinding.phoneTipLabel.setVisibility(View.VISIBLE);
                    activityAppSdkReceivingInfoBinding.phoneInput.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                    return;
                }

                jsonObject.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                jsonObject.put(StringCrypt.decrypt(""), contactName);
                jsonObject.put(StringCrypt.decrypt(""), phone);
                jsonObject.put(StringCrypt.decrypt(""), addressDetail);
                // With Android's org.json, putting a null value removes the key, so if no region
                // was ever picked these keys are simply absent from the body.
                jsonObject.put(StringCrypt.decrypt(""), provinceCode);
                jsonObject.put(StringCrypt.decrypt(""), provinceName);
                jsonObject.put(StringCrypt.decrypt(""), cityCode);
                jsonObject.put(StringCrypt.decrypt(""), cityName);
                jsonObject.put(StringCrypt.decrypt(""), districtCode);
                jsonObject.put(StringCrypt.decrypt(""), districtName);

            }
            // These fields are sent in both modes and dereference the bank bean and the vehicle
            // and driving-license objects unconditionally.
            jsonObject.put(StringCrypt.decrypt(""), appSdkSelectedBankBean.getId());
            jsonObject.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            jsonObject.put(StringCrypt.decrypt(""), appSdkVehicleOcrEntity.getColorId());


            // Driving-license fields are copied from the OCR results: owner, plate numbers,
            // vehicle type and authority from the front, and further data from the back.
            jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getOwner());
            jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getPlateNo());
            jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getPlateNo());
            jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getVehicleType());
            jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getIssuingAuthority());

            jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getImgId());
            jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getImgId());
            jsonObject.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            jsonObject.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));

            jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getIssueDate());
            jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getEngineNo());
            jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getModel());
            jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getVin());

            jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getAddress());
            jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getUseCharacter());

            jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getPlateNo());
            jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getFileNo());
            jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getApprovedPassengers());
            jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getCurbWeight());
            jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getTotalMass());
            jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getApprovedLoad());
            jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getOverallSize());

            jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getRemarks());


            jsonObject.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getRegisterDate());
            jsonObject.put(StringCrypt.decrypt(""), "");
            jsonObject.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getInspectionRecord());
            jsonObject.put(StringCrypt.decrypt(""), "");
            jsonObject.put(StringCrypt.decrypt(""), "");
            jsonObject.put(StringCrypt.decrypt(""), "");
            // A user id from the disk cache is sent only when the cached string setting equals the
            // decrypted constant; otherwise an empty string is sent.
            jsonObject.put(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()) ? AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getUserId() : "");

            // Truck-specific fields, including the two image ids taken from the intent and a
            // nested truck object, are added only when a truck entity was passed in.
            if (appSdkTruckInfoEntity != null) {
                jsonObject.put(StringCrypt.decrypt(""), frontImgId);
                jsonObject.put(StringCrypt.decrypt(""), backImgId);
                jsonObject.put(StringCrypt.decrypt(""), appSdkTruckInfoEntity.getImgId());
                jsonObject.put(StringCrypt.decrypt(""), buildTruckInfoJson());
            }

            // The identity block is nested only when an identity type was passed in;
            // buildIdentityJson then needs either the ID-card or the business-license data to be
            // present.
            if (appSdkIdentityTypesEntity != null) {
                jsonObject.put(StringCrypt.decrypt(""), buildIdentityJson());
            }

            String url = EtcConstants.currentKey +
                    StringCrypt.decrypt("");
            // The activity is both the context and, through setInterfaceCode, the callback, so the
            // result comes back to onMessage or onRequestFailed.
            ApiRequest apiRequest = new ApiRequest(jsonObject, url, this, requestId, timestamp);
            apiRequest.setInterfaceCode(this);
            apiRequest.executeJson();
        } catch (JSONException e) {
            LogUtils.e(e.getLocalizedMessage());
        }
    }

    /**
     * Converts the truck entity into a nested object through a HashMap, so key order in the output
     * is not fixed.
     */
    private JSONObject buildTruckInfoJson() {
        Map<String, Object> map = new HashMap<>();
        map.put(StringCrypt.decrypt(""), appSdkTruckInfoEntity.getPlateNo());
        map.put(StringCrypt.decrypt(""), appSdkTruckInfoEntity.getWheelBase());
        map.put(StringCrypt.decrypt(""), appSdkTruckInfoEntity.getWheelNum());
        map.put(StringCrypt.decrypt(""), appSdkTruckInfoEntity.getTyresNum());
        map.put(StringCrypt.decrypt(""), appSdkTruckInfoEntity.getTotalMass());
        // Which constant is decrypted depends on whether the vehicle OCR result was edited by the
        // user.
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(appSdkVehicleOcrEntity.isEdited() ? "" : ""));
        return new JSONObject(map);
    }

    /**
     * Picks the data source by identity type number: the four listed types set type to 1 and read
     * name, number, address and image from the ID-card front; any other type reads company name,
     * credit code, address and image from the business license, which must then be non-null.
     */
    private JSONObject buildIdentityJson() {
        int type = 0;
        if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
            type = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put(StringCrypt.decrypt(""), type != 0 ? appSdkOCRIDCardFront.getResult().getName() : appSdkBusinessLicense.getResult().getCompanyName());
        map.put(StringCrypt.decrypt(""), type != 0 ? appSdkOCRIDCardFront.getResult().getIdNumber() : appSdkBusinessLicense.getResult().getCreditCode());
        map.put(StringCrypt.decrypt(""), appSdkIdentityTypesEntity.getIdentityTypeNo());
        map.put(StringCrypt.decrypt(""), type != 0 ? appSdkOCRIDCardFront.getResult().getAddress() : appSdkBusinessLicense.getResult().getAddress());
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(type != 0 ? "" : ""));
        map.put(StringCrypt.decrypt(""), type != 0 ? appSdkOCRIDCardFront.getImgId() : appSdkBusinessLicense.getImgId());
        // The second image depends on a narrower split: three types use the ID-card back image,
        // one type reuses the front image, and every other type, including all business-license
        // cases, sends an empty string.
        if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo()) ||
                StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
            map.put(StringCrypt.decrypt(""), appSdkOCRIDCardBack.getImgId());
        } else if (StringCrypt.decrypt("").equals(appSdkIdentityTypesEntity.getIdentityTypeNo())) {
            map.put(StringCrypt.decrypt(""), appSdkOCRIDCardFront.getImgId());
        } else {
            map.put(StringCrypt.decrypt(""), "");
        }
        // The plate number from the driving-license back is repeated inside the identity block.
        map.put(StringCrypt.decrypt(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getPlateNo());
        return new JSONObject(map);
    }


    @Override
    public void onRequestFailed(int requestsCode, String result) {
        // Failure text is handed to MessageHelper for display; requestCode is left unchanged.
        MessageHelper.getInstance().dispatch(result, this);
    }

    private int requestCode;

    @Override
    public void onMessage(String message) {
        // Only replies to the submit request (requestCode 1) are handled; any other message is
        // ignored.
        if (requestCode == 1) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                // A status field equal to the decrypted success value leads to the success dialog
                // with the order id and number. Any other status opens the order list and calls
                // EtcSdkSettings.finishOtherAppActivities with AppSdkBaseFragmentActivity.class.
                if (StringCrypt.decrypt("").equals(jsonObject.optString(StringCrypt.decrypt("")))) {
                    String orderId = jsonObject.optString(StringCrypt.decrypt(""));
                    String createTime = jsonObject.optString(StringCrypt.decrypt(""));
                    String orderNo = jsonObject.optString(StringCrypt.decrypt(""));
                    showSuccessDialog(orderId,orderNo);
                } else {
                    startActivity(new Intent(this, AppSdkMineOrderListActivity.class));
                    EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON is only printed, so the user stays on this screen
                // with no feedback.
                e.printStackTrace();
            }
        }

    }

    /**
     * The dialog has one button and is not cancelable, so the only way out is the yes action. That
     * action opens the bank modification screen with the order id and number, then calls
     * EtcSdkSettings.finishOtherAppActivities with AppSdkBaseFragmentActivity.class before
     * dismissing.
     */
    private void showSuccessDialog(String orderId, String orderNo) {
        AppSdkEtcCustomAlertDialogSuccess dialog = new AppSdkEtcCustomAlertDialogSuccess(this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt(""));
        dialog.setSubmitText(StringCrypt.decrypt(""));
        dialog.setSingleButton(true);
        dialog.setCancelable(false);
        dialog.setYesListener(() -> {
            startActivity(new Intent(this, AppSdkModifySelectedBankActivity.class)
                    .putExtra(StringCrypt.decrypt(""),StringCrypt.decrypt(""))
                    .putExtra(StringCrypt.decrypt(""),  orderId)
                    .putExtra(StringCrypt.decrypt(""),  orderNo));
            EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Clearing first makes a reload replace the lists instead of appending to them, which keeps
     * the three lists index-aligned.
     */
    private void loadAddressData() {
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();


        try {
            String json = readAssetFile(this, StringCrypt.decrypt(""));
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each array element is read as a string and parsed with Gson into one province,
                // so element order becomes province index order.
                String key = jsonArray.optString(i);
                RegionInfo info = GsonUtils.fromJson(key, RegionInfo.class);
                options1Items.add(info);
            }
            // An empty result is reported through MessageHelper, and the city and district lists
            // stay empty.
            if (options1Items.size() == 0) {
                MessageHelper.getInstance().dispatch(StringCrypt.decrypt(""), this);
            } else {
                // The local variable refers to the same list as the field; it is only a shorter
                // name for the loop below.
                ArrayList<RegionInfo> options1Items = this.options1Items;

                // For each province one city list and one matching list of district lists are
                // built, so options2Items[p].size() always equals options3Items[p].size().
                for (int j = 0; j < options1Items.size(); j++) {//遍历省份
                    ArrayList<RegionInfo.CityInfo> options2Items_ = new ArrayList<>();
                    ArrayList<ArrayList<RegionInfo.DistrictInfo>> options3Items_ = new ArrayList<>();
                    for (int k = 0; k < options1Items.get(j).getSubRegions().size(); k++) {//遍历该省份的所有城市
                        options2Items_.add(options1Items.get(j).getSubRegions().get(k));
                        ArrayList<RegionInfo.DistrictInfo> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                        // A city with a null or empty district list gets one placeholder district
                        // with an empty name. The third wheel therefore always has index 0: a
                        // province whose second of three cities has no districts yields [[...],
                        // [placeholder], [...]].
                        if (options1Items.get(j).getSubRegions().get(k).getSubRegions() == null || options1Items.get(j).getSubRegions().get(k).getSubRegions().size() == 0) {
                            RegionInfo.DistrictInfo placeholder = new RegionInfo.DistrictInfo();
                            placeholder.setName("");
                            city_AreaList.add(placeholder);
                        } else {
                            city_AreaList.addAll(options1Items.get(j).getSubRegions().get(k).getSubRegions());
                        }
                        options3Items_.add(city_AreaList);
                    }
                    this.options2Items.add(options2Items_);
                    this.options3Items.add(options3Items_);
                }

            }

            // When the load was triggered by an address tap, the flag is cleared and the picker
            // opens; this runs even if the data came back empty.
            if (isShowProvinceDialog) {
                isShowProvinceDialog = false;
                showAddressPicker();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the asset as text line by line and joins the lines without newlines; on an IOException
     * the text read so far, possibly empty, is returned, and the JSON parse in loadAddressData
     * then fails or finds nothing.
     */
    private String readAssetFile(Context context, String fileName) {
        StringBuilder content = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // 打开指定文件
            BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line = null;
            while ((line = reader.readLine()) != null) {
                // 读取每一行并添加到StringBuilder中
                content.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * Last confirmed wheel indices, used to restore the picker position on each opening.
     */
    private int options1 = 0, options2 = 0, options3 = 0;
    /**
     * Set by onViewClick when the lists are empty and consumed by loadAddressData, which resets it
     * after opening the picker.
     */
    private boolean isShowProvinceDialog = false;


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every watched field (name, phone, address, detail, code) re-runs the enable check on
        // each change.
        updateSubmitButton();
    }

    /**
     * Only enables or disables the button and shows no errors; phone format is checked later, on
     * submit.
     */
    private void updateSubmitButton() {
        String contactName = activityAppSdkReceivingInfoBinding.nameInput.getText().toString().trim();
        String phone = activityAppSdkReceivingInfoBinding.phoneInput.getText().toString().trim().replaceAll(" ", "");
        String address = activityAppSdkReceivingInfoBinding.addressInput.getText().toString().trim();
        String addressDetail = activityAppSdkReceivingInfoBinding.addressDetailInput.getText().toString().trim();
        String code = activityAppSdkReceivingInfoBinding.codeInput.getText().toString().trim();


        // On-site mode needs a non-blank code and nothing else. Delivery needs name, phone without
        // spaces, address and detail all non-blank, and ignores the code.
        if (isSceneInstall) {//如果是现场安装
            activityAppSdkReceivingInfoBinding.nextButton.setEnabled(!TextUtils.isEmpty(code));
        } else {
            activityAppSdkReceivingInfoBinding.nextButton.setEnabled(!(TextUtils.isEmpty(contactName) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address) || TextUtils.isEmpty(addressDetail)));
        }


    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Only gaining focus on the phone field matters: it hides the tip and restores the default
     * background that a failed phone check set.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        int id = view.getId();
        if (b && id == R.id.et_receiving_info_phone) {
            activityAppSdkReceivingInfoBinding.phoneTipLabel.setVisibility(View.GONE);
            activityAppSdkReceivingInfoBinding.phoneInput.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        }

    }
}
