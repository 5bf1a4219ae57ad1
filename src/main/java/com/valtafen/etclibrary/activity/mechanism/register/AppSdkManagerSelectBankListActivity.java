/*
 * Loads a list of banks from the server and shows it in a vertical RecyclerView. onCreate builds
 * the view, sets up the title bar and sends one JSON request. The activity is its own
 * StringCallback, so the reply arrives in onMessage, which turns a JSON array into BankInfo
 * objects and only then attaches an adapter. requestCode records which request a reply belongs to,
 * and this screen only uses the value 1. The back button in the title bar finishes the activity.
 */
package com.valtafen.etclibrary.activity.mechanism.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.binding.SelectBankListBinding;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.SigningBankCardListAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.entity.BankInfo;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.utils.MessageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkManagerSelectBankListActivity extends AppSdkBaseActivity implements View.OnClickListener, ItemClickListener, StringCallback {

    /**
     * Created only after a successful reply, so it is null until the first list has been parsed.
     */
    private SigningBankCardListAdapter signingBankCardListAdapter;

    private SelectBankListBinding activityAppSdkManagerSelectBankListBinding;

    /**
     * Backing list handed to the adapter. It is cleared and refilled on each successful reply.
     */
    private ArrayList<BankInfo> appSdkBankBeans = new ArrayList<>();

    /**
     * Set to 1 just before the request is sent, so onMessage parses the reply as the bank list.
     */
    private int requestCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkManagerSelectBankListBinding = SelectBankListBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkManagerSelectBankListBinding.getRootView());
        // The layout manager is set before any adapter exists, so the list can draw as soon as
        // setupAdapter runs.
        activityAppSdkManagerSelectBankListBinding.bankList.setLayoutManager(new LinearLayoutManager(this));
        initTitleBar();
        requestBankList();
    }

    private void requestBankList() {
        requestCode = 1;
        // The request id is a random UUID with a decrypted substring removed. The request time is
        // in whole seconds, so 12345 ms becomes 12 because integer division drops the remainder.
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long requestTime = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> params = new HashMap<>();
        // The map is empty, so the request body is an empty JSON object.
        JSONObject paramsJson = new JSONObject(params);
        // The endpoint is the fallback base followed by a decrypted path. This activity is passed
        // in as the reply callback.
        ApiRequest signRequest = new ApiRequest(paramsJson, EtcConstants.fallbackKey + StringCrypt.decrypt(""), this, requestId, requestTime);
        signRequest.setInterfaceCode(this);
        signRequest.executeJson();
    }

    private void setupAdapter() {
        signingBankCardListAdapter = new SigningBankCardListAdapter(this, appSdkBankBeans);
        signingBankCardListAdapter.setRecycleViewOnclickListener(this);
        activityAppSdkManagerSelectBankListBinding.bankList.setAdapter(signingBankCardListAdapter);
    }


    private void initTitleBar() {
        // The cast assumes the top bar sits in a LinearLayout. The top margin moves the bar below
        // the status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activityAppSdkManagerSelectBankListBinding.topBar.getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkManagerSelectBankListBinding.topBar.setLayoutParams(params);
        activityAppSdkManagerSelectBankListBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkManagerSelectBankListBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkManagerSelectBankListBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {

    }


    @Override
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.leftButton) {
            finish();
        }
    }


    @Override
    public void onItemBind(Object item) {

    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        // Only the server message is shown, and any list already on screen stays as it was.
        MessageHelper.getInstance().showMessage(errorMsg, this);
    }

    @Override
    public void onMessage(String message) {
        if (requestCode == 1) {
            try {
                // Clearing first makes a repeated reply replace the list instead of adding to it.
                // If parsing throws, setupAdapter is skipped and no adapter is attached.
                appSdkBankBeans.clear();
                JSONArray data = new JSONArray(message);
                for (int i = 0; i < data.length(); i++) {
                    // Each array element is turned back into a JSON string and mapped to BankInfo
                    // by Gson.
                    appSdkBankBeans.add(GsonUtils.fromJson(data.get(i).toString(), BankInfo.class));
                }
                // A new adapter is built on every successful reply, always bound to the same list.
                setupAdapter();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
