/*
 * Popup form for booking with a driving school, collecting name, phone, departure address and a
 * license type. Both constructors inflate the layout and then call initView, initPopWindow and
 * initFlexView in that order. initPopWindow configures the window and dims the host activity.
 * initFlexView prefills the fields from shared preferences and LocationUtil, wires the watchers
 * and builds the license chips from cached config. The commit button stays disabled until name,
 * phone and address are non-blank. Submitting fills the single DriveBookSchoolParam and passes it
 * to OnClickOk. Tapping the address opens a route with request code 10000, and setActivityResult
 * takes the returned intent to update the address and coordinates.
 */
package com.calrafen.module_learndrive.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.calrafen.module_learndrive.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldenia.base.api.bean.DriveBookSchoolParam;
import com.seldenia.base.bean.ConfigInfo;
import com.seldenia.base.util.KeyBoardUtil;
import com.seldenia.base.util.LocationUtil;
import com.seldenia.base.util.SharedPreferencesUtils;
import com.seldenia.base.util.ToastUtil;
import com.seldenia.base.widget.LabelItem;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class CustomPopWindow extends PopupWindow {
    /**
     * Start from LocationUtil's coordinates and are replaced by a picked suggestion's point when
     * it has one.
     */
    double latitude;
    double longitude;

    private final static String TAG = "CustomPopWindow";
    private List<ConfigInfo> configInfoList;
    private TextView address;
    private EditText etName;
    /**
     * Index into configInfoList of the selected license chip. Starting at 0 preselects the first
     * chip, which is also what gets submitted if the user never taps one.
     */
    private int curSelectedIndex = 0;
    private EditText etPhone;
    private TextView tvCommit;
    /**
     * One object per popup, reused across submits; each submit overwrites its fields.
     */
    private DriveBookSchoolParam param = new DriveBookSchoolParam();
    /**
     * 上下文
     */
    private Activity context;
    /**
     * The full stored number; etPhone only shows its masked form.
     */
    private String defaultPhone;
    /**
     * 0 means no school; the two-argument constructor leaves it 0, so submit never sets
     * driverSchoolId.
     */
    private int driveSchoolId;
    private String schoolName = "";

    /**
     * Inflated with a null parent, then used as the popup's content view.
     */
    private final View view;

    public interface OnClickOk {
        /**
         * Receives the filled param when the user commits.
         */
        void OnClickOk(DriveBookSchoolParam param);
    }

    private OnClickOk mOnclickOk;

    /**
     * Without a school name, initFlexView hides the school rows.
     */
    public CustomPopWindow(Activity context, OnClickOk onclickOk) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.view = layoutInflater.inflate(R.layout.widget_popupwindow, null);
        this.mOnclickOk = onclickOk;
        this.context = context;
        // initView and initPopWindow only need the inflated view; initFlexView binds the fields
        // that checkClickEnable reads.
        initView();
        initPopWindow();
        initFlexView();
    }

    public CustomPopWindow(String schoolName, int driveSchoolId, Activity context, OnClickOk onclickOk) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.view = layoutInflater.inflate(R.layout.widget_popupwindow, null);
        this.mOnclickOk = onclickOk;
        this.context = context;
        this.driveSchoolId = driveSchoolId;
        this.schoolName = schoolName;
        initView();
        initPopWindow();
        initFlexView();
    }


    /**
     * 页面布局
     */
    private void initFlexView() {
        FlexboxLayout flexboxLayout = view.findViewById(R.id.carTypeFlexbox);
        TextView typeTextView = view.findViewById(R.id.tvType);
        TextView tvSchool = view.findViewById(R.id.tvSchool);
        TextView tvSchoolName = view.findViewById(R.id.tvSchoolName);
        address = view.findViewById(R.id.tvPlaceOfDepartureValue);
        etName = view.findViewById(R.id.etName);
        etPhone = view.findViewById(R.id.etPhone);
        tvCommit = view.findViewById(R.id.tvCommit);
        // A snapshot of LocationUtil's coordinates taken when the popup is built.
        latitude = LocationUtil.latitude;
        longitude = LocationUtil.longitude;
        // The default "" means missing values come back as an empty string rather than null.
        String s = SharedPreferencesUtils.getParam(context, "name", "").toString();
        defaultPhone = SharedPreferencesUtils.getParam(context, "phone", "").toString();
        if (s != null && !s.trim().equals("")) {
            etName.setText(s);
        }

        if (defaultPhone != null && !defaultPhone.trim().equals("")) {
            // Keeps the first 3 characters and everything from index 7, e.g. "12345678901" becomes
            // "123****8901".
            String substring = defaultPhone.substring(0, 3) + "****" + defaultPhone.substring(7);
            etPhone.setText(substring);
        }
        address.setText(LocationUtil.address);

        // The school label and name are shown only for a non-empty name.
        if (schoolName == null || schoolName.equals("")) {
            tvSchool.setVisibility(View.GONE);
            tvSchoolName.setVisibility(View.GONE);
        } else {
            tvSchool.setVisibility(View.VISIBLE);
            tvSchoolName.setVisibility(View.VISIBLE);
            tvSchoolName.setText(schoolName);
        }


        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen place comes back through the activity result for request code 10000,
                // and setActivityResult reads it.
                ARouter.getInstance().build("/learnSchool/driveSchoolDetailSearchPoi")
                        .navigation(context, 10000);
            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the commit button after every edit of the name.
                checkClickEnable();
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same check for the phone field.
                checkClickEnable();
            }
        });

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only name and address are rechecked here; the button is enabled only when the
                // phone is non-blank too.
                if (TextUtils.isEmpty(address.getText()) || TextUtils.isEmpty(etName.getText())) {
                    ToastUtil.INSTANCE.showToast(context, "请填写名字和地址信息");
                    return;
                }
                KeyBoardUtil.INSTANCE.closeKeyBoard(etName);
                param.setAddress(address.getText().toString());
                // Text still containing "****" means the masked prefill was not replaced, so the
                // stored full number is sent instead.
                if (etPhone.getText().toString().trim().contains("****")) {
                    param.setPhone(defaultPhone);
                } else {
                    param.setPhone(etPhone.getText().toString());
                }
                param.setName(etName.getText().toString());
                param.setLatitude(latitude);
                param.setLongitude(longitude);
                if (driveSchoolId != 0) {
                    param.setDriverSchoolId(driveSchoolId);
                }

                if (CustomPopWindow.this.configInfoList != null) {
                    // Sends the value of the selected chip's config entry; it is left unset when
                    // no config list was loaded.
                    param.setDriverLicense(CustomPopWindow.this.configInfoList.get(curSelectedIndex).getValue());
                }
                if (mOnclickOk != null) {
                    mOnclickOk.OnClickOk(param);
                }
            }
        });


        // Chips come from the cached config list; without it no chips are added.
        List<ConfigInfo> data = getData();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {

                LabelItem labelItem = new LabelItem(context);
                labelItem.setMaxLines(1);
                labelItem.setEllipsize(TextUtils.TruncateAt.END);
                labelItem.setText(data.get(i).getText());
                // Marks the initial chip at curSelectedIndex as selected.
                labelItem.setSelectedOwner(i == curSelectedIndex);
                labelItem.setWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp_60));
                labelItem.setGravity(Gravity.CENTER);

                int finalI = i;
                labelItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalI != curSelectedIndex) {
                            curSelectedIndex = finalI;
                            // The type label reads "text（description）" with full-width parentheses
                            // and is updated only when the selection changes.
                            typeTextView.setText(String.format("%s（%s）",
                                    data.get(finalI).getText(), data.get(finalI).getDescription()));
                            //刷新
                            for (int i = 0; i < flexboxLayout.getChildCount(); i++) {
                                // Restyles every chip so only the new index is shown as selected.
                                LabelItem child = (LabelItem) flexboxLayout.getFlexItemAt(i);
                                if (child != null) {
                                    child.setSelectedOwner(i == curSelectedIndex);
                                }
                            }
                        }
                    }
                });
                flexboxLayout.addView(labelItem);
            }
        }
        // Sets the initial button state after the name and phone prefill and the address text.
        checkClickEnable();
    }

    private void initView() {
        // The window pans instead of resizing when the keyboard opens over the form.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ConstraintLayout popBg = view.findViewById(R.id.pop_bg);
    }

    /**
     * 初始化popWindow
     */
    private void initPopWindow() {
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the edit texts inside the popup can receive input and the keyboard.
        setFocusable(true);
        setOutsideTouchable(true);

        setAnimationStyle(R.style.mypopwindow_anim_style);
        // A fully transparent background drawable, set together with outside-touchable so that
        // touches outside can dismiss the popup.
        ColorDrawable dw = new ColorDrawable(0x00ffffff);
        setBackgroundDrawable(dw);

        //弹出背景半透明
        backgroundAlpha(context, 0.5f);
    }

    /**
     * 背景半透明
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Sets the host window to alpha 0.5 with dim-behind as soon as the popup is built, before
        // it is shown.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * 获取标签列表
     */
    private List<ConfigInfo> getData() {
        // Parsed once and cached in configInfoList. config_all holds JSON mapping string keys to
        // config lists, and the list under key "10004" is used. Gson returns null for an empty
        // string, so a missing entry leaves the list null.
        if (configInfoList == null) {
            String config_all = (String) SharedPreferencesUtils.getParam(context, "config_all", "");
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, List<ConfigInfo>>>() {
            }.getType();
            Map<String, List<ConfigInfo>> map = gson.fromJson(config_all, type);
            if (map != null) {
                configInfoList = map.get("10004");
            }
        }
        return configInfoList;
    }

    private void checkClickEnable(){
        // Each of the three fields must be non-blank after trimming; the first blank one disables
        // the button and returns.
        if (etName == null || TextUtils.isEmpty(etName.getText().toString().trim())) {
            tvCommit.setEnabled(false);
            return;
        }
        if (etPhone == null || TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            tvCommit.setEnabled(false);
            return;
        }
        if (address == null || TextUtils.isEmpty(address.getText().toString().trim())) {
            tvCommit.setEnabled(false);
            return;
        }
        // Reached only when name, phone and address all have text.
        tvCommit.setEnabled(true);
    }

    public void setActivityResult(Intent data) {
        if (data != null) {
            // The "result" extra is a JSON SuggestionInfo: its key becomes the address, and the
            // coordinates change only when it carries a point.
            String result = data.getStringExtra("result");
            if (result != null) {
                SuggestionResult.SuggestionInfo info;
                Gson gson = new Gson();
                info = gson.fromJson(result, SuggestionResult.SuggestionInfo.class);
                address.setText(info.key);
                if (info.pt != null) {
                    latitude = info.pt.latitude;
                    longitude = info.pt.longitude;
                }

            }

        }
        // Runs even for a null intent, so the button state always reflects the current address
        // text.
        checkClickEnable();
    }
}
