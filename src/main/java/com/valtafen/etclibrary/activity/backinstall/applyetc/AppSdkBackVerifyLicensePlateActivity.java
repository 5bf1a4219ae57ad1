/*
 * Collects a vehicle plate number and plate color, has the server verify them, and then opens bank
 * selection. On create it requests the list of plate colors, which fills the adapter shown in a
 * bottom dialog. Picking a color switches the plate input between seven and eight characters, and
 * input callbacks keep licensePlate and the next button's state current. Both requests report to
 * the same onMessage. The requestCode value set by the most recent request decides how any
 * response is parsed.
 */
package com.valtafen.etclibrary.activity.backinstall.applyetc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.CarColorAdapter;
import com.valtafen.etclibrary.activity.backinstall.bank.AppSdkSelectBankActivity;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.binding.BackVerifyLicensePlateBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.entity.AppSdkBackInstallVerifyLicensePlateEntity;
import com.valtafen.etclibrary.entity.AppSdkCarsColorEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.CardDotSelectMapDialog;
import com.valtafen.etclibrary.widgetview.carnumberinput.LicensePlateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkBackVerifyLicensePlateActivity extends AppSdkBaseActivity implements View.OnClickListener, ItemClickListener, StringCallback
        , LicensePlateView.InputListener {

    /**
     * Created in onCreate before any other method runs, since every view access goes through it.
     */
    private BackVerifyLicensePlateBinding activityAppSdkBackVerifyLicensePlateBinding;
    private String colorName;
    private CarColorAdapter carSelectColorAdapter;
    /**
     * Built anew each time the color selector opens, so the dismiss calls act on the dialog that
     * was opened most recently.
     */
    private CardDotSelectMapDialog appSdkBottomSelectDialog;
    private AppSdkCarsColorEntity appSdkCarsColorEntity;
    /**
     * The same list instance backs the adapter, and the color response refills it in place.
     */
    private ArrayList<AppSdkCarsColorEntity> colorEntities;
    /**
     * -1 means no color has been chosen yet. Code 4 requires an eight-character plate and every
     * other code requires seven.
     */
    private int colorId = -1;
    /**
     * Starts empty, so the length checks fail until the plate input reports text.
     */
    private String licensePlate = "";
    /**
     * Read from the launching intent and passed on unchanged to the bank selection screen.
     */
    private boolean isBackMode;
    /**
     * 0 marks the color-list request and 1 marks the plate verification; onMessage branches on
     * this value.
     */
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkBackVerifyLicensePlateBinding = BackVerifyLicensePlateBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkBackVerifyLicensePlateBinding.getRootView());
        // Must exist before initViews, because the adapter is built over this list.
        colorEntities = new ArrayList<>();
        initTitleBar();
        initViews();
        // Runs last, so the adapter already exists when the response fills it.
        fetchCarColors();
    }

    private void initViews() {
        // Defaults to false when the launching intent lacks this extra.
        isBackMode = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);
        activityAppSdkBackVerifyLicensePlateBinding.cardColorLayout.setOnClickListener(this);
        activityAppSdkBackVerifyLicensePlateBinding.nextButton.setOnClickListener(this);
        activityAppSdkBackVerifyLicensePlateBinding.cardColorText.setOnClickListener(this);
        activityAppSdkBackVerifyLicensePlateBinding.cardColorImage.setOnClickListener(this);
        activityAppSdkBackVerifyLicensePlateBinding.parentLayout.setOnClickListener(this);
        activityAppSdkBackVerifyLicensePlateBinding.licensePlateInput.setInputListener(this);
        activityAppSdkBackVerifyLicensePlateBinding.licensePlateInput.setKeyboardContainerLayout(activityAppSdkBackVerifyLicensePlateBinding.licensePlateLayout);
        // Starts in seven-character mode until a color with code 4 is picked.
        activityAppSdkBackVerifyLicensePlateBinding.licensePlateInput.useSevenCharPlate();
        activityAppSdkBackVerifyLicensePlateBinding.licensePlateInput.setKeyboardSelectedColor(R.color.colorKeyboardSelected);
        // Step indicator: the first step is disabled and the second is marked as the current step.
        activityAppSdkBackVerifyLicensePlateBinding.stepLayout.tvStepViewIconFirst.setEnabled(false);
        activityAppSdkBackVerifyLicensePlateBinding.stepLayout.iconSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkBackVerifyLicensePlateBinding.stepLayout.tvStepViewIconSecond.setEnabled(true);
        carSelectColorAdapter = new CarColorAdapter(this, colorEntities);
        // Taps on color rows arrive at onItemClick.
        carSelectColorAdapter.setRecycleViewOnclickListener(this);

    }

    private void initTitleBar() {
        // The cast requires the top bar's parent to be a LinearLayout. The status bar height is
        // added as a top margin so the bar sits below it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkBackVerifyLicensePlateBinding.topBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkBackVerifyLicensePlateBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkBackVerifyLicensePlateBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkBackVerifyLicensePlateBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkBackVerifyLicensePlateBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    private void fetchCarColors() {
        requestCode = 0;
        // Each request gets a fresh UUID-based number and a time in seconds, for example
        // 12,345,678 ms becomes 12,345.
        String requestNo = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long requestTime = TimeUtils.getNowMills() / 1000L;
        // The color-list request sends an empty JSON body.
        Map<String, String> jsonData = new HashMap<>();
        String url = EtcConstants.currentKey + StringCrypt.decrypt("");
        // This activity is both the context and the callback, so results arrive in onMessage or
        // onRequestFailed.
        ApiRequest apiRequest = new ApiRequest(new JSONObject(jsonData), url, this, requestNo, requestTime);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    private void verifyLicensePlate() {
        requestCode = 1;
        String requestNo = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long requestTime = TimeUtils.getNowMills() / 1000L;
        Map<String, String> jsonData = new HashMap<>();
        jsonData.put(StringCrypt.decrypt(""), licensePlate);
        // colorId is sent as a string. The click guard ensures it is never -1 here.
        jsonData.put(StringCrypt.decrypt(""), colorId + "");
        ApiRequest apiRequest = new ApiRequest(new JSONObject(jsonData), EtcConstants.currentKey + StringCrypt.decrypt(""), this, requestNo, requestTime);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.leftButton) {
            finish();

        } else if (view.getId() == R.id.etclibrary_btn_next) {
            if (colorId == -1) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                return;
            }

            // Length must match the color: with code 4 a 7-character plate is rejected, while with
            // code 2 a 7-character plate passes.
            if (TextUtils.isEmpty(licensePlate)
                    || (licensePlate.trim().length() != 7 && colorId != 4)
                    || (licensePlate.trim().length() != 8 && colorId == 4)) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                return;
            }

            AppSdkBackInstallVerifyLicensePlateEntity appSdkBackInstallVerifyLicensePlateEntity = new AppSdkBackInstallVerifyLicensePlateEntity(colorId, colorName, licensePlate);
            // Navigation waits for the server's success response, which onMessage handles.
            verifyLicensePlate();

        } else if (view.getId() == R.id.etclibrary_tv_register_etc_select_card_color
                || view.getId() == R.id.etclibrary_img_register_etc_select_card_color
                || view.getId() == R.id.ll_etc_select_card_color) {
            // Hides the plate keyboard before the color dialog opens.
            activityAppSdkBackVerifyLicensePlateBinding.licensePlateInput.hideKeyboard();
            showColorDialog();
            // The arrow points up while the dialog is open. The dismiss listener turns it back
            // down.
            activityAppSdkBackVerifyLicensePlateBinding.cardColorImage.setImageResource(R.mipmap.svw_spinner_arrow_up);
        } else if (view.getId() == R.id.tv_dialog_cancel) {
            appSdkBottomSelectDialog.dismiss();
            activityAppSdkBackVerifyLicensePlateBinding.cardColorImage.setImageResource(R.mipmap.svw_spinner_arrow_down);
        } else if (view.getId() == R.id.etclibrary_verify_license_plate_all) {
            activityAppSdkBackVerifyLicensePlateBinding.licensePlateInput.hideKeyboard();
        }
    }

    private void showColorDialog() {
        // Dialog height is 200 dp converted to pixels for this device.
        appSdkBottomSelectDialog = new CardDotSelectMapDialog(this, SizeUtils.dp2px(200));
        appSdkBottomSelectDialog.setAdapter(carSelectColorAdapter);
        appSdkBottomSelectDialog.setDialogTitle(StringCrypt.decrypt(""));
        appSdkBottomSelectDialog.setOnCancelClickListener(() -> {
            appSdkBottomSelectDialog.dismiss();
        });
        // Resets the arrow however the dialog closes, whether by cancel, item pick or outside tap.
        appSdkBottomSelectDialog.setOnDismissListener((dialog) -> {
            activityAppSdkBackVerifyLicensePlateBinding.cardColorImage.setImageResource(R.mipmap.svw_spinner_arrow_down);
        });
        appSdkBottomSelectDialog.show();
    }


    @Override
    public void onItemClick(View view, int position) {
        // Looks up the entry by position in the adapter's current list.
        colorName = carSelectColorAdapter.getBanksBeans().get(position).getName();
        colorId = carSelectColorAdapter.getBanksBeans().get(position).getCode();
        // Switches the input mode so the keyboard accepts the character count this color needs.
        if (colorId == 4) {
            activityAppSdkBackVerifyLicensePlateBinding.licensePlateInput.useEightCharPlate();
        } else {
            activityAppSdkBackVerifyLicensePlateBinding.licensePlateInput.useSevenCharPlate();
        }
        activityAppSdkBackVerifyLicensePlateBinding.cardColorText.setText(colorName);
        appSdkBottomSelectDialog.dismiss();
        activityAppSdkBackVerifyLicensePlateBinding.cardColorImage.setImageResource(R.mipmap.svw_spinner_arrow_down);
        // The length rule depends on the color, so the button is re-evaluated after each pick.
        updateNextButtonState();
    }

    /* Enables "next" only when a color is chosen and the plate length fits it (8 for color 4, else 7) */
    private void updateNextButtonState() {
        // Example: colorId 4 with an 8-character plate makes every test false, so the button is
        // enabled. The same plate with colorId 1 disables it.
        boolean enable = !(colorId == -1 || TextUtils.isEmpty(licensePlate)
                || (licensePlate.trim().length() != 7 && colorId != 4)
                || (licensePlate.trim().length() != 8 && colorId == 4));
        activityAppSdkBackVerifyLicensePlateBinding.nextButton.setEnabled(enable);
    }

    @Override
    public void onItemBind(Object object) {


    }


    @Override
    public void onRequestFailed(int code, String message) {
        // Failures from either request show the returned message. requestCode is left as it was.
        MessageHelper.getInstance().showMessage(message, this);
    }

    @Override
    public void onMessage(String result) {
        if (requestCode == 0) {
            try {
                // Cleared first so that refetching does not duplicate entries.
                colorEntities.clear();
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each array element is parsed separately. If the JSON is malformed, entries
                    // added before the error stay and still reach the adapter.
                    colorEntities.add(GsonUtils.fromJson(jsonArray.getString(i),
                            AppSdkCarsColorEntity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            carSelectColorAdapter.setBanksBeans(colorEntities);
        } else if (requestCode == 1) {
            // Verification succeeded, so the plate data is packed into an entity and bank
            // selection opens. This activity stays on the back stack.
            AppSdkBackInstallVerifyLicensePlateEntity appSdkBackInstallVerifyLicensePlateEntity = new AppSdkBackInstallVerifyLicensePlateEntity(colorId, colorName, licensePlate);
            startActivity(new Intent(this, AppSdkSelectBankActivity.class).putExtra(StringCrypt.decrypt(""), appSdkBackInstallVerifyLicensePlateEntity)
                    .putExtra(StringCrypt.decrypt(""), isBackMode));
        }
    }


    @Override
    public void onInputComplete() {
        /* 已输入完整内容回调*/
        licensePlate = LicensePlateView.inputContent;
        // Reads the static content held by LicensePlateView rather than a callback argument.
        updateNextButtonState();
        LogUtils.e(StringCrypt.decrypt("") + LicensePlateView.inputContent);
    }

    @Override
    public void onInputChange(String input) {
        /* 输入内容回调*/
        licensePlate = input;
        // Updates on every keystroke, so the button reflects partial input as well.
        updateNextButtonState();
        LogUtils.e(StringCrypt.decrypt("") + input);

    }
}
