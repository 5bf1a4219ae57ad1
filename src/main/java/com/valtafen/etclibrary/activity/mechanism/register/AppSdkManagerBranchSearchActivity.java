/*
 * Searches for an agent using the typed text and returns the first match to the screen that
 * launched it. Typing shows or hides the search panel through the TextWatcher. A search click
 * sends one request, whose JSON-array reply fills appSdkAgentEntities, and the screen then shows
 * either the first entry or a no-result state. Tapping the shown entry sets RESULT_OK with that
 * entity and finishes, and the register screen's launcher reads it.
 */
package com.valtafen.etclibrary.activity.mechanism.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.binding.BranchSearchBinding;
import com.valtafen.etclibrary.entity.AppSdkMechaniseAgentEntity;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.MessageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkManagerBranchSearchActivity extends AppSdkBaseActivity  implements TextWatcher, View.OnClickListener, StringCallback {
    private BranchSearchBinding branchSearchBinding;
    /**
     * Entries in reply order; cleared at the start of each handled reply, and only index 0 is ever
     * shown or returned.
     */
    private ArrayList<AppSdkMechaniseAgentEntity> appSdkAgentEntities=new ArrayList<>();
    /**
     * Set to 1 by performSearch; onMessage handles replies only under that code.
     */
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        branchSearchBinding= BranchSearchBinding.inflate(LayoutInflater.from(this));
        setContentView(branchSearchBinding.getRootView());
        // Focus and keyboard are requested up front so typing can start at once.
        branchSearchBinding.branchInput.setFocusable(true);
        branchSearchBinding.branchInput.requestFocus();
        KeyboardUtils.showSoftInput();
        setupTitleBar();
        initViews();
    }

    private void initViews() {
        branchSearchBinding.branchInput.addTextChangedListener(this);
        branchSearchBinding.searchBranchEnterpriseText.setOnClickListener(this);
        branchSearchBinding.clearInputImage.setOnClickListener(this);
        branchSearchBinding.searchAgentResultText.setOnClickListener(this);
        AppSdkUiUtils.setHintWithSize(branchSearchBinding.branchInput, StringCrypt.decrypt(""),14);
    }

    private void setupTitleBar() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) branchSearchBinding.homeSearchLayout.getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
        branchSearchBinding.homeSearchLayout.setLayoutParams(params);
        branchSearchBinding.headerBackImage.setOnClickListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called on every edit, including the clear button's setText("").
        updateSearchViews();
    }

    private void updateSearchViews() {
        // Empty or whitespace-only input hides the search panel and every result and no-result
        // view. Non-empty input only shows the panel and leaves earlier results as they were.
        if (branchSearchBinding.branchInput.getText().toString().trim().length() > 0) {
            branchSearchBinding.searchLayout.setVisibility(View.VISIBLE);
        } else {
            branchSearchBinding.searchLayout.setVisibility(View.GONE);
            branchSearchBinding.searchAgentResultText.setVisibility(View.GONE);
            branchSearchBinding.searchAgentResultView.setVisibility(View.GONE);
            branchSearchBinding.searchNoResultText.setVisibility(View.GONE);
            branchSearchBinding.searchNoResultImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId()==R.id.img_header_back_icon) {
            KeyboardUtils.hideSoftInput(this);
            finish();
        } else if (view.getId()==R.id.img_clear_input_content) {
            // Setting empty text fires onTextChanged, which hides all result views.
            branchSearchBinding.branchInput.setText("");
        } else if (view.getId()==R.id.tv_search_branch_enterprise) {
            KeyboardUtils.hideSoftInput(this);
            performSearch();
        }else if (view.getId()==R.id.tv_search_agent_result) {
            KeyboardUtils.hideSoftInput(this);
            // The result text becomes visible only after onMessage has put at least one entry in
            // the list, so index 0 exists when it is clicked.
            setResult(Activity.RESULT_OK,new Intent().putExtra(StringCrypt.decrypt(""),
                    appSdkAgentEntities.get(0)));
            finish();
        }
    }

    private void performSearch() {
        // All spaces are removed before the name/phone split; the query sends the name followed by
        // the phone.
        String phone = branchSearchBinding.branchInput.getText().toString().trim().replace(" ","");
        String name = phone.replaceAll(StringCrypt.decrypt(""),"");
        phone = phone.replace(name,"");
        requestCode=1;
        String ruidStr = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long nowMills = TimeUtils.getNowMills() / 1000L;
        HashMap<Object, Object> parameters = new HashMap();
        parameters.put(StringCrypt.decrypt(""), name+phone);
        ApiRequest apiRequest = new ApiRequest(new JSONObject(parameters), EtcConstants.fallbackKey + StringCrypt.decrypt(""), this, ruidStr, nowMills);
        // The activity itself is the callback here, so onMessage reads requestCode as
        // performSearch left it.
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    @Override
    public void onRequestFailed(int resultCode, String response) {
        MessageHelper.getInstance().sendMessage(response, this);
    }

    @Override
    public void onMessage(String response) {
        if (requestCode==1) {
            appSdkAgentEntities.clear();
            try {
                // Each array element is read as a string and parsed by Gson. A reply that is not a
                // JSON array goes to the catch and shows the no-result state. A two-element array
                // yields two entities, and only the first one's name and phone are displayed.
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String ruleNo=jsonArray.optString(i);
                    AppSdkMechaniseAgentEntity  appSdkAgentEntity = GsonUtils.fromJson(ruleNo,AppSdkMechaniseAgentEntity.class);
                    appSdkAgentEntities.add(appSdkAgentEntity);
                }
                if (appSdkAgentEntities.size()==0) {
                    showNoResult();
                }else {
                    branchSearchBinding.searchNoResultImage.setVisibility(View.GONE);
                    branchSearchBinding.searchNoResultText.setVisibility(View.GONE);
                    branchSearchBinding.searchAgentResultView.setVisibility(View.VISIBLE);
                    branchSearchBinding.searchAgentResultText.setVisibility(View.VISIBLE);
                    branchSearchBinding.searchAgentResultText.setText(appSdkAgentEntities.get(0).getUserName()+ appSdkAgentEntities.get(0).getPhoneNum());
                }
            }catch (JSONException e) {
                showNoResult();
            }

        }
    }

    /**
     * Shows the no-result views and hides the match views.
     */
    private void showNoResult() {
        branchSearchBinding.searchNoResultImage.setVisibility(View.VISIBLE);
        branchSearchBinding.searchNoResultText.setVisibility(View.VISIBLE);
        branchSearchBinding.searchAgentResultView.setVisibility(View.GONE);
        branchSearchBinding.searchAgentResultText.setVisibility(View.GONE);
    }

    /**
     * Left empty because TextWatcher requires them; only onTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
