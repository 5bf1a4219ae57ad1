/*
 * Fetches the user's payment card list from the server and shows it, or shows an empty layout when
 * no cards come back. onCreate creates the backing list, sets up the title bar and sends one
 * request. The reply arrives in onMessage, which acts only while requestCode is 1. The adapter is
 * created on the first non-empty reply, and later replies reuse it through setList.
 */
package com.valtafen.etclibrary.activity.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.BankCardAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.SelectBankCardBinding;
import com.valtafen.etclibrary.entity.AppSdkPaymentListEntity;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.MessageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkMineSelectBankCardActivity extends AppSdkBaseActivity implements View.OnClickListener, StringCallback {
    private SelectBankCardBinding activityAppSdkMineSelectBankCardBinding;
    /**
     * This one list instance is shared with the adapter. onMessage clears and refills it.
     */
    private List<AppSdkPaymentListEntity> appSdkPaymentListEntities;
    private BankCardAdapter recyclerViewBankCardAdapter;
    /**
     * Always 1 here. onMessage ignores replies while it holds any other value.
     */
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkMineSelectBankCardBinding = SelectBankCardBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMineSelectBankCardBinding.getRootView());
        // Created before the request so onMessage always has a list to fill.
        appSdkPaymentListEntities = new ArrayList<>();
        initTitleBar();
        requestBankCardList();
    }

    private void initTitleBar() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkMineSelectBankCardBinding.topBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMineSelectBankCardBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkMineSelectBankCardBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkMineSelectBankCardBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkMineSelectBankCardBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    private void refreshBankCardList() {
        // The layout manager and adapter are set up only once. Later calls just hand the refilled
        // list to the existing adapter.
        if (recyclerViewBankCardAdapter != null) {
            recyclerViewBankCardAdapter.setList(appSdkPaymentListEntities);
        } else {
            activityAppSdkMineSelectBankCardBinding.bankCardList.setLayoutManager(new LinearLayoutManager(this));
            recyclerViewBankCardAdapter = new BankCardAdapter(this, appSdkPaymentListEntities);
            activityAppSdkMineSelectBankCardBinding.bankCardList.setAdapter(recyclerViewBankCardAdapter);
        }
    }

    private void requestBankCardList() {
        requestCode = 1;
        String requestID = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // Timestamp in whole seconds; for example, 123456 ms gives 123.
        long requestTimestamp = TimeUtils.getNowMills() / 1000;
        Map<String, String> paramsMap = new HashMap<>();
        // Two fields are sent empty, along with the phone number from the cached user info and a
        // cached setting.
        paramsMap.put(StringCrypt.decrypt(""), "");
        paramsMap.put(StringCrypt.decrypt(""), "");
        paramsMap.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getEtcPhoneNum());
        paramsMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());
        // The endpoint key is always currentKey plus a decrypted suffix, with no role check.
        ApiRequest request = new ApiRequest(new JSONObject(paramsMap), EtcConstants.currentKey + StringCrypt.decrypt(""), this, requestID, requestTimestamp);
        request.setInterfaceCode(this);
        request.executeJson();
    }

    @Override
    public void onViewClick(View v) {
        // Either the top bar back icon or the separate back button closes the screen.
        if (v.getId() == R.id.leftButton || v.getId() == R.id.etclibrary_btn_back) {
            finish();
        }
    }

    @Override
    public void onRequestFailed(int event, String string) {
        MessageHelper.getInstance().showMessage(string, this);
    }

    @Override
    public void onMessage(String message) {
        if (requestCode == 1) {
            // The list is cleared first, so each reply replaces the previous cards.
            appSdkPaymentListEntities.clear();
            try {
                JSONArray jsonArray = new JSONArray(message);
                for (int i = 0; i < jsonArray.length(); i++) {
                    AppSdkPaymentListEntity paymentListEntity = GsonUtils.fromJson(jsonArray.optString(i), AppSdkPaymentListEntity.class);
                    appSdkPaymentListEntities.add(paymentListEntity);
                }
            } catch (JSONException e) {
                // If the body is not a JSON array, the constructor throws before any card is
                // added. The list stays empty and the empty layout is shown.
                e.printStackTrace();
            }
            // Visibility depends only on whether any card was parsed.
            if (appSdkPaymentListEntities.isEmpty()) {
                activityAppSdkMineSelectBankCardBinding.bankCardList.setVisibility(View.GONE);
                activityAppSdkMineSelectBankCardBinding.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                activityAppSdkMineSelectBankCardBinding.bankCardList.setVisibility(View.VISIBLE);
                activityAppSdkMineSelectBankCardBinding.emptyLayout.setVisibility(View.GONE);
                refreshBankCardList();
            }
        }
    }
}
