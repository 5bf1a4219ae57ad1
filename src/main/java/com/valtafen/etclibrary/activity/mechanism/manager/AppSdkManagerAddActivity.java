/*
 * Searches for existing managers or vehicle owners and binds a chosen one to the institution
 * number passed in the launching intent. The search box takes focus and raises the keyboard on
 * open. The search and clear controls appear only while it holds text. Tapping search sends
 * request 1, whose results fill the list or show the no-data layout. Tapping a row sends request
 * 2, and on success the activity returns RESULT_OK and finishes. The single onMessage callback
 * parses each response according to the requestCode set by the request that was sent.
 */
package com.valtafen.etclibrary.activity.mechanism.manager;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.MechaniseAgentAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.binding.AppSdkManagerAddBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.entity.AppSdkMechaniseAgentEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.MessageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定已有的机构管理员和车主
 */
public class AppSdkManagerAddActivity extends AppSdkBaseActivity implements TextWatcher, ItemClickListener, StringCallback {
    private AppSdkManagerAddBinding activityAppSdkManagerAddBinding;
    private MechaniseAgentAdapter recyclerViewManagerSearchAdapter;
    /**
     * Set to 1 for a search and 2 for a bind; onMessage dispatches on it.
     */
    private int requestCode;
    /**
     * Read from the intent in onCreate and sent with every bind request.
     */
    private String institutionNo;
    /**
     * Shared with the adapter at construction and refilled by each search response.
     */
    private ArrayList<AppSdkMechaniseAgentEntity> appSdkMechaniseAgentEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkManagerAddBinding = AppSdkManagerAddBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkManagerAddBinding.getRootView());
        // Focusing the field before showing the soft keyboard lets typing start immediately.
        activityAppSdkManagerAddBinding.searchInput.setFocusable(true);
        activityAppSdkManagerAddBinding.searchInput.requestFocus();
        KeyboardUtils.showSoftInput();
        institutionNo = getIntent().getStringExtra(StringCrypt.decrypt(""));
        initViews();

    }

    private void initViews() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkManagerAddBinding.searchTopLayout.getLayoutParams();
        // Adds the status bar height to the layout's existing top margin rather than replacing it.
        layoutParams.topMargin += BarUtils.getStatusBarHeight();
        // Every edit calls onTextChanged, which shows or hides the search controls.
        activityAppSdkManagerAddBinding.searchInput.addTextChangedListener(this);
        activityAppSdkManagerAddBinding.backButton.setOnClickListener(this);
        activityAppSdkManagerAddBinding.searchDeleteButton.setOnClickListener(this);
        activityAppSdkManagerAddBinding.searchText.setOnClickListener(this);
        recyclerViewManagerSearchAdapter = new MechaniseAgentAdapter(appSdkMechaniseAgentEntities, this);
        activityAppSdkManagerAddBinding.searchList.setAdapter(recyclerViewManagerSearchAdapter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checks the field's whole current text rather than the changed span. Empty hides the
        // clear button, divider and search action.
        if (activityAppSdkManagerAddBinding.searchInput.getText().toString().equals("")) {
            activityAppSdkManagerAddBinding.searchDeleteButton.setVisibility(View.GONE);
            activityAppSdkManagerAddBinding.verticalView.setVisibility(View.GONE);
            activityAppSdkManagerAddBinding.searchText.setVisibility(View.GONE);
        } else {//输入框有内容
            activityAppSdkManagerAddBinding.searchDeleteButton.setVisibility(View.VISIBLE);
            activityAppSdkManagerAddBinding.verticalView.setVisibility(View.VISIBLE);
            activityAppSdkManagerAddBinding.searchText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 搜索机构管理员车主信息
     */
    private void searchAgents(String searchInfo) {
        // Marks the request as kind 1.
        requestCode = 1;
        // idNo is the input with every match of the pattern removed. productCode is the input with
        // every occurrence of idNo removed, and the query joins them. If the pattern matches
        // nothing, idNo equals the input, productCode becomes empty, and the query is the input
        // unchanged.
        String idNo = searchInfo.replaceAll(StringCrypt.decrypt(""), "");
        String productCode = searchInfo.replace(idNo, "");
        String queryInfo = idNo + productCode;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringCrypt.decrypt(""), queryInfo);
        ApiRequest apiRequest = new ApiRequest(new JSONObject(map), EtcConstants.fallbackKey + StringCrypt.decrypt(""), this, uuid, timestamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    /**
     * 绑定已有车主/管理员
     */
    private void bindAgent(AppSdkMechaniseAgentEntity appSdkMechaniseAgentEntity) {
        // Marks the request as kind 2 and sends the institution number with the chosen entry's id.
        requestCode = 2;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringCrypt.decrypt(""), institutionNo);
        map.put(StringCrypt.decrypt(""), appSdkMechaniseAgentEntity.getId());
        ApiRequest apiRequest = new ApiRequest(new JSONObject(map), EtcConstants.fallbackKey + StringCrypt.decrypt(""), this, uuid, timestamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.etclibrary_img_back) {
            // The keyboard is hidden before finishing so it does not stay up over the previous
            // screen.
            KeyboardUtils.hideSoftInput(this);
            finish();
        } else if (view.getId() == R.id.etclibrary_img_manager_search_delete) {
            // Clearing the text triggers onTextChanged, which hides the search controls.
            activityAppSdkManagerAddBinding.searchInput.setText("");
            // Detaching the adapter blanks the old results; a non-empty search response attaches
            // it again.
            activityAppSdkManagerAddBinding.searchList.setAdapter(null);
            KeyboardUtils.showSoftInput();
        } else if (view.getId() == R.id.etclibrary_tv_manager_search) {
            searchAgents(this.activityAppSdkManagerAddBinding.searchInput.getText().toString());
            // The request is sent first and the keyboard is then hidden so the results are
            // visible.
            KeyboardUtils.hideSoftInput(this);
        }
    }

    @Override
    public void onRequestFailed(int code, String decryptData) {
        // Shows the server's failure text; the list and layouts are left as they were.
        MessageHelper.getInstance().showMessage(decryptData, this);
    }

    @Override
    public void onMessage(String decryptData) {
        switch (requestCode) {
            case 1:
                // Cleared so each search replaces the previous results.
                appSdkMechaniseAgentEntities.clear();
                try {
                    JSONArray jsonArray = new JSONArray(decryptData);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        appSdkMechaniseAgentEntities.add(GsonUtils.fromJson(jsonArray.optString(i), AppSdkMechaniseAgentEntity.class));
                    }
                    if (appSdkMechaniseAgentEntities.size() == 0) {//无数据
                        activityAppSdkManagerAddBinding.noDataLayout.setVisibility(View.VISIBLE);
                        activityAppSdkManagerAddBinding.searchList.setVisibility(View.GONE);
                    } else {//有数据
                        activityAppSdkManagerAddBinding.noDataLayout.setVisibility(View.GONE);
                        activityAppSdkManagerAddBinding.searchList.setVisibility(View.VISIBLE);
                        // Re-attaching is needed because the clear button may have set the list's
                        // adapter to null.
                        activityAppSdkManagerAddBinding.searchList.setAdapter(recyclerViewManagerSearchAdapter);
                        recyclerViewManagerSearchAdapter.setMechaniseAgentEntities(appSdkMechaniseAgentEntities);
                    }

                } catch (JSONException e) {//无数据
                    // A response that is not a JSON array is shown the same way as an empty
                    // result.
                    activityAppSdkManagerAddBinding.noDataLayout.setVisibility(View.VISIBLE);
                    activityAppSdkManagerAddBinding.searchList.setVisibility(View.GONE);
                }
                break;
            case 2:
                // RESULT_OK tells a caller that started this screen for a result that the bind
                // succeeded.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Reads from the adapter's current list so the position matches the row the user tapped.
        bindAgent(recyclerViewManagerSearchAdapter.getMechaniseAgentEntities().get(position));
    }

    @Override
    public void onItemBind(Object view) {

    }
}
