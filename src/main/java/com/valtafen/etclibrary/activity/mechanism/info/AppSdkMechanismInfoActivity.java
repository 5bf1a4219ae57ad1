/*
 * Shows the institutions tied to the current user, the details of the selected one, and its branch
 * list, and lets the user switch institution or open a branch's detail. Three requests share the
 * single onMessage callback, which picks its parser from requestCode: 3 is the institution list, 1
 * is the branch list and 2 is one branch's detail. onCreate sends request 3. Its response fills
 * the institution lists, shows the first entry and sends request 1 for that institution. A picker
 * choice sends request 1 again, and a row tap sends request 2. Each sender must set requestCode
 * before executing.
 */
package com.valtafen.etclibrary.activity.mechanism.info;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.MechanismInfoAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.mechanism.register.AppSdkManagerRegisterActivity;
import com.valtafen.etclibrary.binding.MechanismInfoBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkMechaniseBranchEntity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.UserProfile;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;
import com.valtafen.etclibrary.widgetview.AppSdkOptionPicker;
import com.valtafen.etclibrary.widgetview.PickerBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkMechanismInfoActivity extends AppSdkBaseActivity implements View.OnClickListener, ItemClickListener, StringCallback {
    private MechanismInfoBinding activityAppSdkMechanismInfoBinding;
    /**
     * Holds the kind of the most recently sent request (1, 2 or 3) so onMessage knows how to parse
     * the next response.
     */
    private int requestCode;
    private MechanismInfoAdapter mechanismInfoAdapter;
    /**
     * The same list instance is handed to the adapter in initViews, so row positions index
     * straight into it; case 1 of onMessage clears and refills it.
     */
    private ArrayList<AppSdkMechaniseBranchEntity> appSdkMechaniseBranchEntities = new ArrayList<>();
    private AppSdkMechanismEntity appSdkMechanismEntity;
    private ArrayList<AppSdkMechanismEntity.ResultListBean> resultList;
    /**
     * Kept index-aligned with names: entry i here is the institution whose name is names.get(i),
     * so a picker index selects the matching institution.
     */
    private ArrayList<UserProfile> appSdkMechanismEntityInstitutions = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    /**
     * Index of the institution currently shown; reset to 0 when the list loads, and used as the
     * picker's initial selection.
     */
    int selectedInstitutionIndex;
    private AppSdkOptionPicker appSdkEtcOptionsPickerView;
    /**
     * Position of the branch whose detail was last requested, so the detail response can be
     * written into the right row.
     */
    int selectedBranchIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must be inflated before the title bar and views are set up. The adapter must
        // exist before requestInstitutionList, because the response path updates it.
        super.onCreate(savedInstanceState);
        activityAppSdkMechanismInfoBinding = MechanismInfoBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMechanismInfoBinding.getRootView());
        appSdkMechanismEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        initTitleBar();
        initViews();
        requestInstitutionList();
    }

    /**
     * Requests the branch list of one institution, sending its institution number and id number, a
     * cached settings value and fixed fields. Marks the request as kind 1.
     */
    private void postMechanismRequest(String institutionNo, String idNo) {
        requestCode = 1;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // The server time is in whole seconds, for example 12345678 ms becomes 12345.
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, String> map = new HashMap();
        map.put(StringCrypt.decrypt(""), idNo);
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        map.put(StringCrypt.decrypt(""), "");
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        map.put(StringCrypt.decrypt(""), institutionNo);
        ApiRequest apiRequest = new ApiRequest(new JSONObject(map), EtcConstants.fallbackKey + StringCrypt.decrypt(""), this, uuid, timestamp);
        // Registers this activity as the callback, so results arrive in onMessage and failures in
        // onRequestFailed.
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    private void initViews() {
        // Passing this as the listener routes row taps to onItemClick with the row position.
        mechanismInfoAdapter = new MechanismInfoAdapter(appSdkMechaniseBranchEntities, this);
        activityAppSdkMechanismInfoBinding.mechanismList.setAdapter(mechanismInfoAdapter);
        activityAppSdkMechanismInfoBinding.registerBranchButton.setOnClickListener(this);
    }

    private void initTitleBar() {
        LinearLayout.LayoutParams titleBarParams = (LinearLayout.LayoutParams) activityAppSdkMechanismInfoBinding.topBar.getLayoutParams();
        // Pushes the title bar down by the status bar height so it is not drawn underneath it.
        titleBarParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMechanismInfoBinding.topBar.setLayoutParams(titleBarParams);
        activityAppSdkMechanismInfoBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkMechanismInfoBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkMechanismInfoBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.leftButton) {
            finish();
        } else if (view.getId() == R.id.btn_register_branch_mechanise) {
            startActivity(new Intent(this, AppSdkManagerRegisterActivity.class));
        } else if (view.getId() == R.id.ll_company_name) {
            showInstitutionPicker();
        }
    }

    private void showInstitutionPicker() {
        // Without loaded institutions there is nothing to pick, so the picker is not built.
        if (appSdkMechanismEntityInstitutions==null||appSdkMechanismEntityInstitutions.size()<=0){
            return;
        }
        // options1 is the chosen row index in names, which lines up with
        // appSdkMechanismEntityInstitutions. The labels are refreshed and that institution's
        // branches are requested.
        appSdkEtcOptionsPickerView = new PickerBuilder(this, (options1, option2, options3, v) -> {
            selectedInstitutionIndex = options1;
            activityAppSdkMechanismInfoBinding.companyNameLabel.setText(appSdkMechanismEntityInstitutions.get(options1).getName());
            activityAppSdkMechanismInfoBinding.companyNameText.setText(appSdkMechanismEntityInstitutions.get(options1).getName());
            activityAppSdkMechanismInfoBinding.businessLicenseText.setText(appSdkMechanismEntityInstitutions.get(options1).getLicenseNo()+"");
            activityAppSdkMechanismInfoBinding.idNumberText.setText(appSdkMechanismEntityInstitutions.get(options1).getIdNo());
            postMechanismRequest(appSdkMechanismEntityInstitutions.get(options1).getInstitutionNo(),appSdkMechanismEntityInstitutions.get(options1).getIdNo());
        })
                .setTitleText(StringCrypt.decrypt(""))
                .setCancelText(StringCrypt.decrypt("")).setSubmitText(StringCrypt.decrypt("")).setSelectOptions(selectedInstitutionIndex)
                .setTitleColor(Color.parseColor(StringCrypt.decrypt(""))).setSubmitColor(Color.parseColor(StringCrypt.decrypt("")))
                .setCancelColor(Color.parseColor(StringCrypt.decrypt("")))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.app_sdk_global_color)).setDividerType(AppSdkEtcWheelView.DividerType.FILL)
                .setDividerColor(Color.parseColor(StringCrypt.decrypt(""))).setBgColor(-1).setTitleBgColor(-1).setSubmitColor(ContextCompat.getColor(this, R.color.app_sdk_global_color))
                .build();
        appSdkEtcOptionsPickerView.setItems(names);
        appSdkEtcOptionsPickerView.show();
    }

    @Override
    public void onRequestFailed(int code, String decryptData) {
        // The failure text is shown as-is, and the lists and labels keep their previous contents.
        MessageHelper.getInstance().showMessage(decryptData, this);
    }

    @Override
    public void onMessage(String decryptData) {
        switch (requestCode) {
            case 1://所属机构列表
                // Cleared first so a new institution's branches replace rather than append to the
                // old ones.
                appSdkMechaniseBranchEntities.clear();
                try {
                    JSONArray jsonArray = new JSONArray(decryptData);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        appSdkMechaniseBranchEntities.add(GsonUtils.fromJson(jsonArray.optString(i), AppSdkMechaniseBranchEntity.class));
                    }
                    mechanismInfoAdapter.setAppSdkMechaniseBranchEntities(appSdkMechaniseBranchEntities);
                    // The header text embeds the branch count, for example 3 parsed entries give
                    // prefix + "3" + suffix.
                    activityAppSdkMechanismInfoBinding.branchInfoTitle.setText(StringCrypt.decrypt("") + appSdkMechaniseBranchEntities.size() + StringCrypt.decrypt(""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // Attaches the raw detail string to the branch tapped in onItemClick, and
                // refreshes only that row.
                appSdkMechaniseBranchEntities.get(selectedBranchIndex).setDetail(decryptData);
                mechanismInfoAdapter.notifyItemChanged(selectedBranchIndex);
                break;
            case 3:
                appSdkMechanismEntityInstitutions.clear();
                names.clear();
                try {
                    JSONArray jsonArray = new JSONArray(decryptData);
                    // An empty array returns early. The labels keep their old text, and the
                    // company row never gets a click listener, so the picker cannot open.
                    if (jsonArray.length() <= 0) {
                        return;
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        appSdkMechanismEntityInstitutions.add(GsonUtils.fromJson(jsonArray.optString(i), UserProfile.class));
                    }
                    // Names are added in the same order as the institutions, which keeps the two
                    // lists index-aligned.
                    for (int i = 0; i < appSdkMechanismEntityInstitutions.size(); i++) {
                        names.add(appSdkMechanismEntityInstitutions.get(i).getName());
                    }
                    selectedInstitutionIndex = 0;
                    activityAppSdkMechanismInfoBinding.companyNameLabel.setText(appSdkMechanismEntityInstitutions.get(0).getName());
                    activityAppSdkMechanismInfoBinding.companyNameText.setText(appSdkMechanismEntityInstitutions.get(0).getName());
                    activityAppSdkMechanismInfoBinding.businessLicenseText.setText(appSdkMechanismEntityInstitutions.get(0).getLicenseNo()+"");
                    activityAppSdkMechanismInfoBinding.idNumberText.setText(appSdkMechanismEntityInstitutions.get(0).getIdNo());
                    // The company row becomes tappable only after data exists, which is what the
                    // guard in showInstitutionPicker relies on.
                    activityAppSdkMechanismInfoBinding.companyNameLayout.setOnClickListener(this);
                    postMechanismRequest(appSdkMechanismEntityInstitutions.get(0).getInstitutionNo(),appSdkMechanismEntityInstitutions.get(0).getIdNo());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    //机构列表查询
    private void requestInstitutionList() {
        // Marks the request as kind 3 and sends only the cached settings value.
        requestCode = 3;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        ApiRequest apiRequest = new ApiRequest(new JSONObject(map), EtcConstants.fallbackKey + StringCrypt.decrypt(""), this, uuid, timestamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position is stored before the request goes out, because case 2 of onMessage uses it
        // to find the row.
        selectedBranchIndex = position;
        requestBranchDetail(appSdkMechaniseBranchEntities.get(position).getId());
    }

    @Override
    public void onItemBind(Object view) {

    }

    //所属机构详情
    private void requestBranchDetail(String id) {
        // Marks the request as kind 2 and sends only the branch id.
        requestCode = 2;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringCrypt.decrypt(""), id);

        ApiRequest apiRequest = new ApiRequest(new JSONObject(map), EtcConstants.fallbackKey + StringCrypt.decrypt(""), this, uuid, timestamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }
}
