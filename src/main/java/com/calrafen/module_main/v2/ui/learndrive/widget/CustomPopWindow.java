/*
 * Builds a booking form popup where the user enters a name, a phone number and a departure
 * address, and picks a license type from a row of chips. On commit, the collected values go to the
 * OnClickOk callback as a DriveBookSchoolParam. Both constructors inflate the same layout and
 * apply the window settings, then fill in and wire up the form in initFlexView. Text edits and
 * setActivityResult both re-run checkClickEnable, so the commit button is enabled only while name,
 * phone and address are all non-blank. The address row opens a POI search screen for a result, and
 * the hosting activity must pass the returned Intent to setActivityResult.
 */
package com.calrafen.module_main.v2.ui.learndrive.widget;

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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.component.service.ServiceManager;
import com.base.component.service.interfaces.IAccountService;
import com.calrafen.module_main.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldenia.base.api.bean.DriveBookSchoolParam;
import com.seldenia.base.bean.ConfigInfo;
import com.seldenia.base.manager.Infos;
import com.seldenia.base.util.KeyBoardUtil;
import com.seldenia.base.util.LocationUtil;
import com.seldenia.base.util.SharedPreferencesUtils;
import com.seldenia.base.util.ToastUtil;
import com.seldenia.base.widget.BasePopupWindow;
import com.seldenia.base.widget.LabelItem;
import com.therouter.TheRouter;

import java.util.List;
import java.util.Map;

public class CustomPopWindow extends BasePopupWindow {

    private static final String TAG = "CustomPopWindow";

    /**
     * Root of the inflated layout; every view lookup in this class searches under it.
     */
    private final View view;
    private OnClickOk mOnclickOk;
    private EditText etName;
    private EditText etPhone;
    private TextView address;
    private TextView tvCommit;
    private List<ConfigInfo> configInfoList;
    /**
     * Index into configInfoList of the highlighted license chip; it starts at the first entry, and
     * the commit handler reads it.
     */
    private int curSelectedIndex = 0;
    /**
     * Coordinates sent with the booking; seeded from LocationUtil when the form opens and replaced
     * by nonzero values from setActivityResult.
     */
    double latitude;
    double longitude;
    private Activity context;
    /**
     * Full account phone; the field shows a masked form, and the commit handler sends this value
     * while the mask is still present.
     */
    private String defaultPhone;
    /**
     * One parameter object is reused across commits, and each tap overwrites its fields; school id
     * and license are only written when available.
     */
    private DriveBookSchoolParam param = new DriveBookSchoolParam();
    private String schoolName = "";
    /**
     * Zero means no school was given, so the commit handler leaves the school id unset.
     */
    private int driveSchoolId;

    /**
     * Variant without a preselected school: schoolName stays empty, so the school label rows are
     * hidden.
     */
    public CustomPopWindow(Activity mContext, final OnClickOk onClickOk) {
        super(mContext);

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.widget_popupwindow, null);
        mOnclickOk = onClickOk;
        context = mContext;

        initView();
        initPopWindow();

        initFlexView();
    }

    public CustomPopWindow(String schoolName,
                           int driveSchoolId,
                           Activity mContext,
                           final OnClickOk onClickOk) {
        super(mContext);

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.widget_popupwindow, null);
        mOnclickOk = onClickOk;
        context = mContext;
        this.driveSchoolId = driveSchoolId;
        this.schoolName = schoolName;

        // Fields are assigned before initFlexView runs because it reads schoolName to show or hide
        // the school rows.
        initView();
        initPopWindow();

        initFlexView();
    }

    /**
     * Masks an 11-character phone as the first three characters, four asterisks and the last four,
     * e.g. 12345678901 becomes 123****8901; null or any other length gives an empty string.
     */
    private String getSafePhone(String phone) {
        if (phone == null || phone.isEmpty() || phone.length() != 11) {
            return "";
        } else {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
    }

    // 初始化车型列表
    private void initFlexView() {


        FlexboxLayout flexbox = view.findViewById(R.id.carTypeFlexbox);
        TextView tvType = view.findViewById(R.id.tvType);
        TextView tvSchool = view.findViewById(R.id.tvSchool);
        TextView tvSchoolName = view.findViewById(R.id.tvSchoolName);
        address = view.findViewById(R.id.tvPlaceOfDepartureValue);
        etName = view.findViewById(R.id.etName);
        etPhone = view.findViewById(R.id.etPhone);
        tvCommit = view.findViewById(R.id.tvCommit);


        // Snapshot of the last known location when the form opens; a later address pick can
        // overwrite it.
        latitude = LocationUtil.latitude;
        longitude = LocationUtil.longitude;

        String defaultName = "";
        IAccountService accountService = ServiceManager.getInstant().AccountService;
        // The account name becomes the default only when it differs from both the raw phone and
        // its masked form, so a name that just echoes the phone is not filled in.
        if (accountService != null && (
                !accountService.getUserName().equals(accountService.getUserPhone()) &&
                        !accountService.getUserName().equals(getSafePhone(accountService.getUserPhone()))
        )) {
            defaultName = accountService.getUserName();
        }
        defaultPhone = accountService == null ? "" : accountService.getUserPhone();

        if (defaultName != null && !defaultName.trim().equals("")) {
            etName.setText(defaultName);
        }

        if (defaultPhone != null && !defaultPhone.trim().equals("")) {
            // Shows the phone masked the same way getSafePhone does; the commit handler recognises
            // the asterisks and sends defaultPhone instead.
            etPhone.setText(defaultPhone.substring(0, 3) + "****" + defaultPhone.substring(7));
        }

        if (Infos.getBdLocation() != null) {
            address.setText(Infos.getBdLocation().getAddrStr());
        }

        if (schoolName != null && !schoolName.isEmpty()) {
            tvSchool.setVisibility(View.VISIBLE);
            tvSchoolName.setVisibility(View.VISIBLE);
            tvSchoolName.setText(schoolName);
        } else {
            tvSchool.setVisibility(View.GONE);
            tvSchoolName.setVisibility(View.GONE);
        }

        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the POI search for a result under request code 10000; the activity has to
                // forward that result to setActivityResult for the address to appear here.
                TheRouter.build("/learnSchool/driveSchoolDetailSearchPoi").navigation(context, 10000);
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
                // Same re-check for edits of the phone.
                checkClickEnable();
            }
        });

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone is not re-checked here; checkClickEnable already keeps the button disabled
                // while the phone is blank.
                if (TextUtils.isEmpty(address.getText()) || TextUtils.isEmpty(etName.getText())) {
                    ToastUtil.INSTANCE.showToast(context, "请填写名字和地址信息");
                    return;
                }
                KeyBoardUtil.INSTANCE.closeKeyBoard(etName);
                param.setAddress(address.getText().toString());

                // Asterisks still present mean the user has not retyped the number, so the real
                // number is sent; e.g. 123****8901 sends defaultPhone, while a newly typed number
                // is sent as entered.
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

                // Sends the value of the highlighted chip's entry; configInfoList is filled by
                // getData while the form is built.
                if(configInfoList!=null) {
                    param.setDriverLicense(configInfoList.get(curSelectedIndex).getValue());
                }

                if (mOnclickOk != null) {
                    mOnclickOk.OnClickOk(param);
                }
            }
        });

        // One chip per config entry; a null list leaves the chip row empty.
        List<ConfigInfo> list = getData();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                LabelItem label = new LabelItem(context);
                label.setMaxLines(1);
                label.setEllipsize(TextUtils.TruncateAt.END);
                label.setText(list.get(i).getText());
                // Only the chip at curSelectedIndex, initially 0, starts out selected.
                label.setSelectedOwner(i == curSelectedIndex);
                label.setWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp_60));
                label.setGravity(Gravity.CENTER);
                // Copy of the loop index for the click listener to capture.
                final int finalI = i;
                label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the chip that is already selected changes nothing.
                        if (finalI == curSelectedIndex) {
                            return;
                        }
                        curSelectedIndex = finalI;
                        // The type label shows the entry's text followed by its description in
                        // full-width parentheses.
                        tvType.setText(String.format("%s（%s）", list.get(finalI).getText(), list.get(finalI).getDescription()));
                        // Refreshes every chip so that only the tapped one is marked selected.
                        for (int j = 0; j < flexbox.getChildCount(); j++) {
                            LabelItem item = (LabelItem) flexbox.getFlexItemAt(j);
                            if (item != null) {
                                item.setSelectedOwner(j == curSelectedIndex);
                            }
                        }
                    }
                });
                flexbox.addView(label);
            }
        }

        // Initial state: disabled unless the filled-in values already supply name, phone and
        // address.
        checkClickEnable();
    }

    private void initView() {
        // 弹出软键盘时平移窗口
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ConstraintLayout popBg = view.findViewById(R.id.pop_bg);

    }

    private void initPopWindow() {
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Fully transparent background drawable, alpha 0x00, set as the popup's background.
        ColorDrawable dw = new ColorDrawable(0x00ffffff);
        this.setBackgroundDrawable(dw);
        // Dims the host activity's window to half opacity while the popup is being built.
        backgroundAlpha(context, 0.5f);
    }

    /**
     * 设置窗体背景透明度
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Changes the activity's own window attributes, not the popup's: it adds FLAG_DIM_BEHIND
        // and applies the new alpha with setAttributes.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);  // 设置窗体背景透明度
    }

    /**
     * Parses the cached config JSON stored under config_all into a map of lists and keeps the list
     * under key 10004. Later calls return that cached list; a null map leaves the list null, so no
     * chips are built and no license is sent.
     */
    private List<ConfigInfo> getData() {
        if (configInfoList == null) {
            String json = (String) SharedPreferencesUtils.getParam(context, "config_all", "");
            Map<String, List<ConfigInfo>> map = new Gson().fromJson(
                    json, new TypeToken<Map<String, List<ConfigInfo>>>() {
                    }.getType());
            configInfoList = map == null ? null : map.get("10004");
        }
        return configInfoList;
    }

    /**
     * Checks name, then phone, then address, and stops at the first one that is null or blank
     * after trimming; e.g. a name of only spaces disables the button without looking further.
     */
    private void checkClickEnable() {
        if (etName == null
                || TextUtils.isEmpty(etName.getText().toString().trim())) {
            tvCommit.setEnabled(false);
            return;
        }

        if (etPhone == null
                || TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            tvCommit.setEnabled(false);
            return;
        }
        if (address == null
                || TextUtils.isEmpty(address.getText().toString().trim())) {
            tvCommit.setEnabled(false);
            return;
        }

        tvCommit.setEnabled(true);
    }

    /**
     * Applies the POI search result. A non-null address replaces the shown text, and each
     * coordinate is replaced only when nonzero, because 0 is the default for a missing extra.
     */
    public void setActivityResult(Intent data) {
        if (data != null) {
            String name = data.getStringExtra("name");
            String address = data.getStringExtra("address");
            double lantitude = data.getDoubleExtra("latitude", 0);
            double longtitude = data.getDoubleExtra("longitude", 0);
            if (address != null) {
                this.address.setText(address);
            }
            if (lantitude != 0) {
                latitude = lantitude;
            }
            if (longtitude != 0) {
                longitude = longtitude;
            }
        }
        // Re-checks the button even without data, since a new address can turn a blank field into
        // a filled one.
        checkClickEnable();
    }

    /**
     * Callback that receives the filled parameter object when the commit button is tapped.
     */
    public interface OnClickOk {
        void OnClickOk(DriveBookSchoolParam param);
    }

}
