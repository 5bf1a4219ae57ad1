/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more, and lets them cancel
 * an order or start bank signing for one. A single requestCode field records which of the three
 * requests was sent last: 1 for the list, 2 for cancel, 3 for signing. onMessage and
 * onRequestFailed branch on it, so each response is handled according to whichever request most
 * recently set it. pageIndex tracks the current page: load-more raises it, a reload resets it to
 * 1, and a failed later page rolls it back. A successful cancel reloads page 1, and a signing
 * response opens the signing screen.
 */
package com.valtafen.etclibrary.activity.mine.backinstall;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.OrderListAdapter;
import com.valtafen.etclibrary.activity.backinstall.bank.AppSdkSignBankActivity;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.binding.OrderListBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.entity.SignResult;
import com.valtafen.etclibrary.entity.VehicleOrderInfo;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.AppSdkLoadMoreFooter;
import com.valtafen.etclibrary.widgetview.AppSdkWrapContentLinearLayoutManager;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单列表
 */
public class AppSdkMineOrderListActivity extends AppSdkBaseActivity implements View.OnClickListener, OrderListAdapter.OnOrderItemClickListener, StringCallback, OnRefreshLoadMoreListener {

    private OrderListBinding activityAppSdkMineOrderListBinding;
    /**
     * One-based page number sent with each list request. When it is 1, the next list response
     * replaces the list instead of appending to it.
     */
    private int pageIndex = 1;
    /**
     * Holds every page loaded so far. It is the same list the adapter was built with.
     */
    private List<VehicleOrderInfo> orderList;
    private OrderListAdapter recyclerViewMineOrderAdapter;
    /**
     * Overwritten just before each request and read when the callback arrives.
     */
    private int requestCode;

    /**
     * Set from the tapped order when signing starts, then forwarded once the signing response
     * comes back.
     */
    private String payChannelId;

    private VehicleOrderInfo entity;
    /**
     * Lets onResume skip the first resume, because initViews has already started the first load.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityAppSdkMineOrderListBinding = OrderListBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMineOrderListBinding.getRootView());
        initTitleBar();
        initViews();
    }

    private void initViews() {
        orderList = new ArrayList<>();

        activityAppSdkMineOrderListBinding.refreshLayout.setRefreshFooter(new AppSdkLoadMoreFooter(this));
        activityAppSdkMineOrderListBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));

        activityAppSdkMineOrderListBinding.refreshLayout.setEnableLoadMore(true);
        activityAppSdkMineOrderListBinding.refreshLayout.setOnLoadMoreListener(this);

        activityAppSdkMineOrderListBinding.refreshLayout.setEnableRefresh(true);
        activityAppSdkMineOrderListBinding.refreshLayout.setOnRefreshListener(this);

        // Blocks touches on the list while a refresh or load-more is running.
        activityAppSdkMineOrderListBinding.refreshLayout.setDisableContentWhenLoading(true);

        recyclerViewMineOrderAdapter = new OrderListAdapter(this, orderList);
        // Looks up the order id at the tapped position and asks for confirmation before
        // cancelling.
        recyclerViewMineOrderAdapter.setOnCancelClick((view, position) -> showCancelDialog(orderList.get(position).getId()));
        recyclerViewMineOrderAdapter.setOnSignClick((view, position) -> {
            //银行签约
            VehicleOrderInfo entity1 = orderList.get(position);
            payChannelId = entity1.getPayChannelId();

            // The order's id is sent as the signing request's parameter.
            requestBankSign(entity1.getId());
        });

        activityAppSdkMineOrderListBinding.recyclerView.setLayoutManager(new AppSdkWrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        activityAppSdkMineOrderListBinding.recyclerView.setAdapter(recyclerViewMineOrderAdapter);

        // First load, with pageIndex still 1 and the loading dialog shown.
        requestOrderList(true);
    }

    private void showCancelDialog(String orderId) {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialog.setTitleText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialog.setMessageText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialog.setNoButton(StringCrypt.decrypt(""), () -> appSdkEtcCustomAlertDialog.dismiss());
        // Cancel is only sent after the user confirms. The "no" button just closes the dialog.
        appSdkEtcCustomAlertDialog.setYesButton(StringCrypt.decrypt(""), () -> {
            requestCancelOrder(orderId);
            appSdkEtcCustomAlertDialog.dismiss();
        });
        appSdkEtcCustomAlertDialog.show();
    }

    private void initTitleBar() {
        LinearLayout.LayoutParams topBarLayoutParams = (LinearLayout.LayoutParams) activityAppSdkMineOrderListBinding.topBar.getLayoutParams();
        // Keeps the bar below the status bar, as on the detail screen.
        topBarLayoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMineOrderListBinding.topBar.setLayoutParams(topBarLayoutParams);

        activityAppSdkMineOrderListBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkMineOrderListBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkMineOrderListBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate, whose load is already in flight. Later resumes, such
        // as returning from the signing screen, reload page 1.
        if (isFirst) {
            isFirst = false;
            return;
        }
        reloadOrders(true);
    }

    /**
     * 请求订单列表
     */
    private void requestOrderList(boolean showDialog) {
        // Must be set before sending so the response goes to the list branch.
        requestCode = 1;
        String key = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "");
        key = key.trim();
        long timeStamp = TimeUtils.getNowMills() / 1000;
        Map<String, String> params = new HashMap<>();
        // Sends the page number as text, for example 2 becomes "2". A second parameter always
        // carries a fixed value.
        params.put(StringCrypt.decrypt(""), pageIndex + "");
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));

        String url = EtcConstants.currentKey + StringCrypt.decrypt("");
        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), url, this, key, timeStamp);
        apiRequest.setInterfaceCode(this);
        // Pull-to-refresh and load-more pass false because the refresh layout shows its own
        // indicator.
        apiRequest.setShowDialog(showDialog);
        apiRequest.executeJson();
    }

    private void requestBankSign(String signId) {
        //银行签约
        requestCode = 3;
        String key = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "");
        key = key.trim();
        long timeStamp = TimeUtils.getNowMills() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), signId);
        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), EtcConstants.currentKey + StringCrypt.decrypt(""), this, key, timeStamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    private void requestCancelOrder(String orderId) {
        // Marks the next response as a cancel result, which onMessage answers with a reload.
        requestCode = 2;
        String key = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "");
        key = key.trim();
        long timeStamp = TimeUtils.getNowMills() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), orderId);

        String url = EtcConstants.currentKey + StringCrypt.decrypt("");
        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), url, this, key, timeStamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.leftButton) {
            finish();
        }
    }

    @Override
    public void onClickItem(View view, int position) {
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        MessageHelper.getInstance().showMessage(errorMsg, this);
        // Only list failures change the paging state. Cancel and signing failures just show the
        // message.
        if (requestCode == 1) {
            activityAppSdkMineOrderListBinding.refreshLayout.finishLoadMore();
            activityAppSdkMineOrderListBinding.refreshLayout.finishRefresh();

            // If the first page fails, the empty state replaces the list. If a later page fails,
            // pageIndex goes back one, so a failed page 3 returns to 2 and the next load-more asks
            // for 3 again.
            if (pageIndex == 1) {
                activityAppSdkMineOrderListBinding.refreshLayout.setVisibility(View.GONE);
                activityAppSdkMineOrderListBinding.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                pageIndex -= 1;
            }
        }
    }

    @Override
    public void onMessage(String entity) {
        if (requestCode == 1) {//OrderList 请求数据结果
            try {
                // A reload clears the old rows and re-enables load-more before the new page is
                // added.
                if (pageIndex == 1) {
                    orderList.clear();
                    recyclerViewMineOrderAdapter.setList(orderList);
                    activityAppSdkMineOrderListBinding.refreshLayout.setNoMoreData(false);
                }
                // Both indicators are stopped, since the response may come from either a pull or a
                // load-more.
                activityAppSdkMineOrderListBinding.refreshLayout.finishLoadMore();
                activityAppSdkMineOrderListBinding.refreshLayout.finishRefresh();

                JSONObject jsonObject = new JSONObject(entity);
                // optString gives an empty string when the field is missing. new JSONArray then
                // throws, and the catch below treats that like a failed page.
                JSONArray array = new JSONArray(jsonObject.optString(StringCrypt.decrypt("")));
                // An empty first page shows the empty state. An empty later page marks the end,
                // which stops further load-more.
                if (array.length() == 0) {
                    if (pageIndex == 1) {
                        activityAppSdkMineOrderListBinding.refreshLayout.setVisibility(View.GONE);
                        activityAppSdkMineOrderListBinding.emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        activityAppSdkMineOrderListBinding.refreshLayout.setNoMoreData(true);
                    }
                } else {
                    for (int i = 0; i < array.length(); i++) {
                        // Each element is parsed from its own JSON text with Gson and added after
                        // the rows already loaded.
                        orderList.add(GsonUtils.fromJson(array.optString(i), VehicleOrderInfo.class));
                    }
                    activityAppSdkMineOrderListBinding.refreshLayout.setVisibility(View.VISIBLE);
                    activityAppSdkMineOrderListBinding.emptyLayout.setVisibility(View.GONE);
                    recyclerViewMineOrderAdapter.setList(orderList);
                }
            } catch (JSONException exception) {
                // Same handling as onRequestFailed: empty state for page 1, page rollback for
                // later pages.
                if (pageIndex == 1) {
                    activityAppSdkMineOrderListBinding.refreshLayout.setVisibility(View.GONE);
                    activityAppSdkMineOrderListBinding.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    pageIndex -= 1;
                }
            }
        } else if (requestCode == 2) {//取消订单请求 获取结果
            MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
            // Reloads from page 1 so the cancelled order shows its new state.
            reloadOrders(true);
        } else if (requestCode == 3) {//银行签约请求 获取结果数据
            // The sign info from the response and the payChannelId saved at the tap are both
            // passed to the signing screen.
            SignResult signResult = GsonUtils.fromJson(entity, SignResult.class);
            startActivity(new Intent(AppSdkMineOrderListActivity.this, AppSdkSignBankActivity.class)
                    .putExtra(StringCrypt.decrypt(""), signResult.getSignInfo())
                    .putExtra(StringCrypt.decrypt(""), payChannelId));
        }
    }

    private void showConfirmDialog(String text) {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialog.setMessageText(text);
        appSdkEtcCustomAlertDialog.setTitleText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialog.setSingleButtonVisible(false);
        appSdkEtcCustomAlertDialog.setCanceledOnTouchOutside(false);
        appSdkEtcCustomAlertDialog.setCancelable(false);
        appSdkEtcCustomAlertDialog.setYesButton(StringCrypt.decrypt(""), () -> {
            appSdkEtcCustomAlertDialog.dismiss();
            reloadOrders(true);
        });
        appSdkEtcCustomAlertDialog.show();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before requesting it, for example from 1 to 2. A failed request later
        // undoes this step.
        pageIndex += 1;
        requestOrderList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-down refresh goes through the same reset as other reloads, but without the
        // dialog.
        reloadOrders(false);
    }

    /**
     * 重新加载订单列表
     */
    private void reloadOrders(boolean showDialog) {
        // Resetting to 1 makes onMessage clear the list instead of appending to it.
        pageIndex = 1;
        requestOrderList(showDialog);
    }
}
