/*
 * Shows one account deal handed over as a parcelable Intent extra and, when the deal has a travel
 * order id, fetches its trip breakdown from the server. onCreate inflates the view binding, then
 * initLayout moves the title bar below the status bar and wires the back button, then initData
 * fills the text fields and picks which trip section is visible. requestTripInfo posts a JSON
 * request, and the reply comes back to this activity's StringCallback methods. onMessage refills
 * the shared province-fee list and hands it to the adapter; onRequestFailed only shows the
 * message.
 */
package com.valtafen.etclibrary.activity.bill;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.ConsumeTripInfoAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.ActivityAppSdkConsumeDetailBinding;
import com.valtafen.etclibrary.entity.AccDealDetailBean;
import com.valtafen.etclibrary.entity.ProvinceFee;
import com.valtafen.etclibrary.entity.TollRecord;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.utils.MessageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AppSdkConsumeDetailActivity extends AppSdkBaseActivity implements View.OnClickListener, StringCallback {

    /**
     * Created in initData over appSdkConsumeTripInfoEntities; onMessage hands the refreshed list
     * back to it.
     */
    private ConsumeTripInfoAdapter consumeTripInfoAdapter;
    /**
     * Backing list for the trip adapter. It is cleared and refilled on each reply but never
     * reassigned, so the adapter and the activity hold the same instance.
     */
    private ArrayList<ProvinceFee> appSdkConsumeTripInfoEntities = new ArrayList<>();
    private ActivityAppSdkConsumeDetailBinding activityAppSdkConsumeDetailBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLayout and initData both read views from this binding, so they must run after it is
        // inflated and set as content.
        activityAppSdkConsumeDetailBinding = ActivityAppSdkConsumeDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkConsumeDetailBinding.getRoot());
        initLayout();
        initData();
    }

    private void initData() {
        // The list screen starts this activity with the tapped trade detail as a parcelable extra;
        // this is that deal.
        AccDealDetailBean accDealDetailBean =
                getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        // The numeric and status fields all share the regular typeface from the font helper
        // singleton.
        activityAppSdkConsumeDetailBinding.consumeAmountText.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        activityAppSdkConsumeDetailBinding.tradeTimeText.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        activityAppSdkConsumeDetailBinding.travelOrderIdText.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        activityAppSdkConsumeDetailBinding.bankAcctDateText.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        activityAppSdkConsumeDetailBinding.regularTextTertiary.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        activityAppSdkConsumeDetailBinding.regularTextPrimary.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        activityAppSdkConsumeDetailBinding.regularTextSecondary.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        activityAppSdkConsumeDetailBinding.txStatusText.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        // The adapter starts on the empty list; trip rows appear only once onMessage fills it.
        consumeTripInfoAdapter = new ConsumeTripInfoAdapter(appSdkConsumeTripInfoEntities);
        activityAppSdkConsumeDetailBinding.tripInfoRecyclerView.setAdapter(consumeTripInfoAdapter);
        assert accDealDetailBean != null;
        activityAppSdkConsumeDetailBinding.consumeAmountText.setText(ClientInfoUtils.formatAmount(accDealDetailBean.getFee()));
        // Concatenating with an empty string turns the value into text for setText; a null name
        // shows as the word null.
        activityAppSdkConsumeDetailBinding.projectNameText.setText("" + accDealDetailBean.getProjectName());
        activityAppSdkConsumeDetailBinding.tradeTimeText.setText(accDealDetailBean.getTradeTime());
        activityAppSdkConsumeDetailBinding.tradeNameText.setText(accDealDetailBean.getTradeName());
        // The status text is recoloured only when the bean's colour tag equals this constant; any
        // other tag keeps the layout's default colour.
        if (StringCrypt.decrypt("").equals(accDealDetailBean.getTxStatusColor())) {
            activityAppSdkConsumeDetailBinding.txStatusText.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
        }
        activityAppSdkConsumeDetailBinding.txStatusTitleText.setText("" + accDealDetailBean.getTxStatus());
        activityAppSdkConsumeDetailBinding.txStatusText.setText("" + accDealDetailBean.getTxStatus());
        activityAppSdkConsumeDetailBinding.travelOrderIdText.setText(accDealDetailBean.getTravelDataOrderId());
        activityAppSdkConsumeDetailBinding.projectNameValueText.setText(accDealDetailBean.getProjectName());
        activityAppSdkConsumeDetailBinding.bankAcctDateText.setText(accDealDetailBean.getBankAcctDate());
        // A non-empty travel order id starts the trip request and shows the trip title and list
        // while hiding the placeholder. A null or empty id shows only the placeholder and sends no
        // request.
        if (!TextUtils.isEmpty(accDealDetailBean.getTravelDataOrderId())) {
            requestTripInfo(accDealDetailBean.getTravelDataOrderId());
            activityAppSdkConsumeDetailBinding.tripInfoTitleLayout.setVisibility(View.VISIBLE);
            activityAppSdkConsumeDetailBinding.tripInfoLayout.setVisibility(View.VISIBLE);
            activityAppSdkConsumeDetailBinding.noTripInfoLayout.setVisibility(View.GONE);
        } else {
            activityAppSdkConsumeDetailBinding.noTripInfoLayout.setVisibility(View.VISIBLE);
            activityAppSdkConsumeDetailBinding.tripInfoTitleLayout.setVisibility(View.GONE);
            activityAppSdkConsumeDetailBinding.tripInfoLayout.setVisibility(View.GONE);
        }
    }

    private void requestTripInfo(String travelOrderId) {
        // Request id is a random UUID with one substring removed. The timestamp is in whole
        // seconds: 1234567 ms becomes 1234.
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long currentTime = TimeUtils.getNowMills() / 1000L;
        Map<String, Object> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), travelOrderId);
        // One parameter comes from a named SharedPreferences store, read at request time.
        params.put(StringCrypt.decrypt(""), SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt("")));
        // The extra added here is sent only when the cached setting equals this constant. The list
        // screen fills that extra with an institution number or null.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            params.put(StringCrypt.decrypt(""), getIntent().getStringExtra(StringCrypt.decrypt("")));
        }
        // The endpoint is EtcConstants.currentKey plus a fixed suffix. The activity is passed to
        // the constructor and to setInterfaceCode, and its callback methods below handle the
        // reply.
        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), EtcConstants.currentKey + StringCrypt.decrypt(""), this, requestId, currentTime);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    private void initLayout() {
        //状态栏适配
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) activityAppSdkConsumeDetailBinding.titleBarLayout.getLayoutParams();
        // Top margin equal to the status-bar height keeps the title bar from drawing under it. The
        // cast requires the title bar's parent to be a LinearLayout.
        params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkConsumeDetailBinding.titleBarLayout.setLayoutParams(params);
        activityAppSdkConsumeDetailBinding.backButton.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        // Either back id closes the screen; clicks on other views are ignored.
        if (v.getId() == R.id.leftButton || v.getId() == R.id.etclibrary_btn_back) {
            finish();
        }
    }

    @Override
    public void onRequestFailed(int resultCode, String message) {
        // Only the message is shown; the trip section stays visible with no rows.
        MessageHelper.getInstance().showMessage(message, this);
    }

    @Override
    public void onMessage(String result) {
        // Clearing first makes each reply replace the rows rather than append. A null parse result
        // leaves the list empty.
        appSdkConsumeTripInfoEntities.clear();
        TollRecord tollRecord = GsonUtils.fromJson(result, TollRecord.class);
        if (tollRecord != null) {
            appSdkConsumeTripInfoEntities.addAll(tollRecord.getTraceDetails());
        }
        consumeTripInfoAdapter.setTripEntities(appSdkConsumeTripInfoEntities);
    }
}
