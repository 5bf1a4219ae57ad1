/*
 * Shows the details of one order and lets the user open edit screens for its bank card and
 * delivery details. onCreate builds the view, reads the order id from the launching intent and
 * wires the item list to a shared list. Every onResume sends a detail request for that id. The
 * JSON handed to onMessage is parsed into an entity, and bindOrderData turns its status codes into
 * labels, sets which modify buttons are visible and refills the item list. Because the request is
 * sent from onResume, data changed on an edit screen is fetched again when the user comes back.
 */
package com.valtafen.etclibrary.activity.mine.backinstall;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.OrderDetailAdapter;
import com.valtafen.etclibrary.activity.backinstall.bank.AppSdkModifySelectedBankActivity;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.binding.OrderDetailBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.entity.AppSdkMineOrderDetailEntity;
import com.valtafen.etclibrary.entity.AppSdkMineOrderDetailItemEntity;
import com.valtafen.etclibrary.entity.AppSdkReceivingInfoEntity;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.MessageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AppSdkMineOrderDetailActivity extends AppSdkBaseActivity implements View.OnClickListener, StringCallback {

    /**
     * View binding created in onCreate; every other method reaches the views through it, so it
     * must be set before initTitleBar and initViews run.
     */
    private OrderDetailBinding activityAppSdkMineOrderDetailBinding;
    /**
     * Read once from the intent in initViews, then sent with every detail request and passed on to
     * both edit screens.
     */
    private String orderId;
    private OrderDetailAdapter mineOrderDetailAdapter;

    /**
     * Latest parsed server response. It is null until the first onMessage and is replaced on every
     * reload.
     */
    private AppSdkMineOrderDetailEntity appSdkMineOrderDetailEntity;
    /**
     * Taken from the entity in bindOrderData and kept so the receiving-edit click can hand it to
     * the next screen.
     */
    private AppSdkReceivingInfoEntity appSdkReceivingInfoEntity;
    /**
     * The same list instance is given to the adapter and later to setList. bindOrderData clears
     * and refills it in place.
     */
    private ArrayList<AppSdkMineOrderDetailItemEntity> appSdkMineOrderDetailItemEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView, and initTitleBar and initViews both
        // depend on it.
        activityAppSdkMineOrderDetailBinding = OrderDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMineOrderDetailBinding.getRootView());
        initTitleBar();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is the only place the detail is requested. It runs after onCreate and again
        // whenever the user returns from an edit screen, so the page always shows fresh server
        // data.
        requestOrderDetail();
    }

    private void initViews() {
        // With no such extra this is null, and the request then carries a null order id.
        orderId = getIntent().getStringExtra(StringCrypt.decrypt(""));

        activityAppSdkMineOrderDetailBinding.bankModifyButton.setOnClickListener(this);
        activityAppSdkMineOrderDetailBinding.receivingModifyButton.setOnClickListener(this);

        mineOrderDetailAdapter = new OrderDetailAdapter(this,appSdkMineOrderDetailItemEntities);
        activityAppSdkMineOrderDetailBinding.orderDetailList.setAdapter(mineOrderDetailAdapter);
    }

    private void bindOrderData() {
        // Parsing can yield null, so binding stops here and leaves the views as they were.
        if (appSdkMineOrderDetailEntity == null) {
            return;
        }

        // Maps the apply status code to a display label. If no key matches, the label stays empty.
        String orderStatus = "";
        if (StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getApplyStatus())) {
            orderStatus = StringCrypt.decrypt("");
        } else if (StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getApplyStatus())){
            orderStatus = StringCrypt.decrypt("");
        } else if (StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getApplyStatus())){
            orderStatus = StringCrypt.decrypt("");
        } else if (StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getApplyStatus())){
            orderStatus = StringCrypt.decrypt("");
        } else if (StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getApplyStatus())){
            orderStatus = StringCrypt.decrypt("");
        } else if (StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getApplyStatus())){
            orderStatus = StringCrypt.decrypt("");
        }

        activityAppSdkMineOrderDetailBinding.applyStatusText.setText(orderStatus);
        // String concatenation turns each getter result into text, so a null field shows as the
        // word null.
        activityAppSdkMineOrderDetailBinding.applyNameText.setText("" + appSdkMineOrderDetailEntity.getApplyName());
        activityAppSdkMineOrderDetailBinding.applyTimeText.setText("" + appSdkMineOrderDetailEntity.getApplyTime());
        activityAppSdkMineOrderDetailBinding.applyPlateText.setText("" + appSdkMineOrderDetailEntity.getPlateNumber());

        activityAppSdkMineOrderDetailBinding.applyColorText.setText("" + appSdkMineOrderDetailEntity.getPlateColor());

        // Unless the sign status equals one particular key, a fixed suffix is added after the bank
        // name.
        if (!StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getSignStatus())) {
            activityAppSdkMineOrderDetailBinding.applyBankText.setText(appSdkMineOrderDetailEntity.getBankName() + StringCrypt.decrypt(""));
        } else {
            activityAppSdkMineOrderDetailBinding.applyBankText.setText("" + appSdkMineOrderDetailEntity.getBankName());
        }



        // Same lookup pattern as the apply status, this time for the signing state. An unmatched
        // code gives an empty label.
        String signStatus = "";
        if (StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getSignStatus())) {
            signStatus = StringCrypt.decrypt("");
        } else if (StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getSignStatus())){
            signStatus = StringCrypt.decrypt("");
        } else if (StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getSignStatus())){
            signStatus = StringCrypt.decrypt("");
        } else if (StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getSignStatus())){
            signStatus = StringCrypt.decrypt("");
        } else if (StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getSignStatus())){
            signStatus = StringCrypt.decrypt("");
        }
        activityAppSdkMineOrderDetailBinding.applySignText.setText(signStatus);

        // Label for the binding state, which also stays empty when no key matches.
        String bindEtc = "";
        if (StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getBindStatus())) {
            bindEtc = StringCrypt.decrypt("");
        } else if (StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getBindStatus())){
            bindEtc = StringCrypt.decrypt("");
        } else if (StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getBindStatus())){
            bindEtc = StringCrypt.decrypt("");
        } else if (StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getBindStatus())){
            bindEtc = StringCrypt.decrypt("");
        } else if (StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getBindStatus())){
            bindEtc = StringCrypt.decrypt("");
        }
        activityAppSdkMineOrderDetailBinding.applyEtcText.setText(bindEtc);

        //仅在特定申请状态与签约状态下可修改银行卡
        if ((StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getApplyStatus())
                || StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getApplyStatus()))
                && (StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getSignStatus())
                || StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getSignStatus()))) {
            activityAppSdkMineOrderDetailBinding.bankModifyButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the layout, so the row does not shift when the
            // button hides.
            activityAppSdkMineOrderDetailBinding.bankModifyButton.setVisibility(View.INVISIBLE);
        }

        // Stored before the receive-type branch so it is available to the click handler even when
        // the receiving block is hidden.
        appSdkReceivingInfoEntity = appSdkMineOrderDetailEntity.getReceivingInfo();
        // Default label used when the receive type matches neither branch. In that case the
        // receiving block and its button keep the visibility they had after the previous bind.
        String receiveType = StringCrypt.decrypt("");
        if (StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getReceiveType())) {
            receiveType = StringCrypt.decrypt("");

            activityAppSdkMineOrderDetailBinding.receivingAllLayout.setVisibility(View.VISIBLE);
            // Receiving info can be absent. The text fields are then left untouched, but the
            // layout is still shown.
            if (appSdkReceivingInfoEntity != null) {
                activityAppSdkMineOrderDetailBinding.receivingNameText.setText("" + appSdkReceivingInfoEntity.getReceiverName());
                activityAppSdkMineOrderDetailBinding.receivingPhoneText.setText("" + appSdkReceivingInfoEntity.getReceiverPhone());
                // Province, city, district and detail address are joined with no separators.
                activityAppSdkMineOrderDetailBinding.receivingAddressText.setText(appSdkReceivingInfoEntity.getProvinceName() + appSdkReceivingInfoEntity.getCityName()
                        + appSdkReceivingInfoEntity.getDistrictName() + appSdkReceivingInfoEntity.getDetailAddress());
            }

            // The address may only be edited for one specific apply status, which is narrower than
            // the bank-card rule above.
            if (StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getApplyStatus())) {
                activityAppSdkMineOrderDetailBinding.receivingModifyButton.setVisibility(View.VISIBLE);
            } else {
                activityAppSdkMineOrderDetailBinding.receivingModifyButton.setVisibility(View.INVISIBLE);
            }

        } else if (StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getReceiveType())) {
            receiveType = StringCrypt.decrypt("");

            // GONE removes the whole receiving block from the layout, unlike the INVISIBLE used
            // for the buttons.
            activityAppSdkMineOrderDetailBinding.receivingAllLayout.setVisibility(View.GONE);
            activityAppSdkMineOrderDetailBinding.receivingModifyButton.setVisibility(View.INVISIBLE);
        }
        activityAppSdkMineOrderDetailBinding.receivingTypeText.setText(receiveType);


        // Clearing first stops each onResume reload from adding the same items again.
        appSdkMineOrderDetailItemEntities.clear();
        if (appSdkMineOrderDetailEntity.getItemList() != null) {
            appSdkMineOrderDetailItemEntities.addAll(appSdkMineOrderDetailEntity.getItemList());
        }
        // Logistics company, tracking number, ship time and order number live on the order, not on
        // its items. They are copied into every item because the adapter only receives the item
        // list.
        for (AppSdkMineOrderDetailItemEntity appSdkMineOrderDetailItemEntity : appSdkMineOrderDetailItemEntities) {
            appSdkMineOrderDetailItemEntity.setLogisticsCompany(appSdkMineOrderDetailEntity.getLogisticsCompany());
            appSdkMineOrderDetailItemEntity.setLogisticsNumber(appSdkMineOrderDetailEntity.getLogisticsNumber());
            appSdkMineOrderDetailItemEntity.setShipTime(appSdkMineOrderDetailEntity.getShipTime());
            appSdkMineOrderDetailItemEntity.setOrderNo(appSdkMineOrderDetailEntity.getOrderNo());
        }
        // Passes the same list instance the adapter was built with, after it has been refilled.
        mineOrderDetailAdapter.setList(appSdkMineOrderDetailItemEntities);
    }

    private void requestOrderDetail() {
        // Each call makes a fresh random key from a UUID with one substring removed. That key and
        // the timestamp go to ApiRequest with the body.
        String key = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "");
        key = key.trim();
        // Seconds, not milliseconds. For example, 12345678 ms becomes 12345.
        long timeStamp = TimeUtils.getNowMills() / 1000;
        Map<String, String> params = new HashMap<>();
        // The order id is the only body parameter.
        params.put(StringCrypt.decrypt(""), orderId);
        // The endpoint is EtcConstants.currentKey followed by a fixed path. The activity passes
        // itself both to the constructor and to setInterfaceCode.
        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), EtcConstants.currentKey + StringCrypt.decrypt(""), this, key, timeStamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    private void initTitleBar() {
        // The cast requires the top bar's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams topBarLayoutParams = (LinearLayout.LayoutParams) activityAppSdkMineOrderDetailBinding.topBar.getLayoutParams();
        // Pushing the bar down by the status-bar height keeps its content from sitting under the
        // status bar.
        topBarLayoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMineOrderDetailBinding.topBar.setLayoutParams(topBarLayoutParams);

        activityAppSdkMineOrderDetailBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkMineOrderDetailBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkMineOrderDetailBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        // The header left button and a separate back button both close the screen.
        if (view.getId() == R.id.leftButton || view.getId() == R.id.etclibrary_btn_back) {
            finish();
        } else if (view.getId() == R.id.etclibrary_bt_order_bank_modify) {
            // The boolean extra is true only when the apply status equals one key. The order id
            // and the currently selected bank go along with it.
            startActivity(new Intent(this, AppSdkModifySelectedBankActivity.class)
                    .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(appSdkMineOrderDetailEntity.getApplyStatus()) ? true : false)
                    .putExtra(StringCrypt.decrypt(""), orderId)
                    .putExtra(StringCrypt.decrypt(""), appSdkMineOrderDetailEntity.getSelectedBank())
            );
        } else if(view.getId() == R.id.etclibrary_bt_order_receiving_modify){
            // Sends the stored receiving info and the order id. Any change made there is shown
            // through the reload in onResume.
            startActivity(new Intent(this, AppSdkModifyReceivingInfoActivity.class)
                    .putExtra(StringCrypt.decrypt(""), appSdkReceivingInfoEntity)
                    .putExtra(StringCrypt.decrypt(""), orderId)
            );
        }
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        // Only shows the error. The fields keep whatever the last successful response bound.
        MessageHelper.getInstance().showMessage(errorMsg, this);
    }

    @Override
    public void onMessage(String entity) {
        // Replaces the previous entity before rebinding, so every view reflects the newest
        // response.
        appSdkMineOrderDetailEntity = GsonUtils.fromJson(entity, AppSdkMineOrderDetailEntity.class);
        bindOrderData();
    }
}
