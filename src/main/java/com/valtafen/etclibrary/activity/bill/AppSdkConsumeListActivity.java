/*
 * Lists account deals for one vehicle page by page, filtered by a time range and a service type
 * picked from two drop-down popups. onCreate sorts the vehicle extra into one of three typed
 * fields by its runtime class, then builds the title bar, listeners, labels and list, requests
 * page 1 and records a tracking event. requestConsumeRecords posts a JSON query. onMessage appends
 * the parsed rows to the adapter, and onRequestFailed shows the error with the empty view.
 * pageIndex, the two filter positions and serviceType are shared state: a filter change clears the
 * adapter and resets pageIndex to 1, and scrolling to the end advances it while pages come back
 * full.
 */
package com.valtafen.etclibrary.activity.bill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.RecyclerViewConsumeRecordAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.ActivityAppSdkConsumeListBinding;
import com.valtafen.etclibrary.entity.AppSdkMechaniseBranchVehicleEntity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkQueryAccDealDetailEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.ErrorEvent;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.EventTracker;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.RecordManager;
import com.valtafen.etclibrary.widgetview.SelectPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONObject;

public class AppSdkConsumeListActivity extends AppSdkBaseActivity implements View.OnClickListener,
        StringCallback {
    private SelectPopupWindow appSdkPopUpWindowSpinner;
    private ActivityAppSdkConsumeListBinding activityAppSdkConsumeListBinding;
    private String[] serviceTypeData;
    private String[] timeRangeData;
    /**
     * Index into timeRangeData, starting at the third entry. Requests send position + 1, so the
     * first query sends 3.
     */
    private int timeRangeSelectPosition = 2;
    /**
     * Index into serviceTypeData; serviceType holds the code that matches it.
     */
    private int serviceTypePosition = 0;
    /**
     * Service type codes sent with each query. Double-brace initialisation preloads one code. A
     * type selection clears the list and adds the code for the chosen position, so it holds at
     * most one entry.
     */
    private ArrayList<String> serviceType = new ArrayList<String>() {{
        add(StringCrypt.decrypt(""));
    }};
    private RecyclerViewConsumeRecordAdapter recyclerViewConsumeRecordAdapter;
    /**
     * One-based page number. A filter change resets it to 1, and the scroll listener increments
     * it.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size, and also the test for more data. Only a reply of exactly 20 rows lets
     * the next scroll fetch another page.
     */
    private int pageSize = 20;
    /**
     * Last parsed reply; the scroll listener reads its row count to decide on loading more.
     */
    private AppSdkQueryAccDealDetailEntity appSdkQueryAccDealDetailEntity;
    /**
     * Only one of the three vehicle fields is set, by the class of the Intent extra; the others
     * stay null.
     */
    private AppSdkMechanismEntity.UserVehicleMuVosBean currentMechanismVehicleBean;
    private AppSdkUserInfoFullEntity.VehiclesBean currentVehicleBean;
    /**
     * From the Intent, default false. It chooses between the mechanism bean and the branch entity
     * when building queries and extras.
     */
    private boolean isMoreIn;

    private AppSdkMechaniseBranchVehicleEntity appSdkMechaniseBranchVehicleEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkConsumeListBinding = ActivityAppSdkConsumeListBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkConsumeListBinding.getRoot());
        Intent intent = getIntent();
        // The extra is read as a plain Parcelable and sorted by instanceof. A missing extra or one
        // of another class leaves all three vehicle fields null.
        Parcelable useCurrentMechanismVehicleBean = intent.getParcelableExtra(StringCrypt.decrypt(""));
        isMoreIn = intent.getBooleanExtra(StringCrypt.decrypt(""), false);
        if (useCurrentMechanismVehicleBean instanceof
                AppSdkMechanismEntity.UserVehicleMuVosBean) {
            currentMechanismVehicleBean = (AppSdkMechanismEntity.UserVehicleMuVosBean)
                    useCurrentMechanismVehicleBean;
        } else if (useCurrentMechanismVehicleBean instanceof AppSdkUserInfoFullEntity.VehiclesBean) {
            currentVehicleBean = (AppSdkUserInfoFullEntity.VehiclesBean) useCurrentMechanismVehicleBean;
        } else if (useCurrentMechanismVehicleBean instanceof AppSdkMechaniseBranchVehicleEntity) {
            appSdkMechaniseBranchVehicleEntity = (AppSdkMechaniseBranchVehicleEntity)
                    useCurrentMechanismVehicleBean;
        }
        initTitleBar();
        bindClickListeners();
        initSpinnerData();
        // The adapter and scroll listener are set up before the first request, so the reply has an
        // adapter to append to.
        initRecyclerView();
        // The first query sends 2 + 1 = 3 with the preloaded service code, page 1.
        requestConsumeRecords(timeRangeSelectPosition + 1, serviceType);

        // Logs a tracking event and records an ErrorEvent carrying the cached vehicle name and id;
        // its other slots are empty strings.
        EventTracker.track(StringCrypt.decrypt(""));
        ErrorEvent errorEvent =
                new ErrorEvent(StringCrypt.decrypt(""),
                        StringCrypt.decrypt(""), "",
                        "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(),
                        "",
                        AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(),
                        "", "", "");
        RecordManager.getInstance().record(errorEvent);
    }

    private void initTitleBar() {
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) activityAppSdkConsumeListBinding.titleBarLayout.getLayoutParams();
        // Same status-bar margin as the detail screen; the parent must be a LinearLayout.
        params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkConsumeListBinding.titleBarLayout.setLayoutParams(params);
        activityAppSdkConsumeListBinding.backButton.setOnClickListener(this);
        activityAppSdkConsumeListBinding.rightButtonLayout.setOnClickListener(this);
    }

    private void bindClickListeners() {
        activityAppSdkConsumeListBinding.consumeRecordTipLayout.setOnClickListener(this);
        activityAppSdkConsumeListBinding.consumeListTimeLayout.setOnClickListener(this);
        activityAppSdkConsumeListBinding.consumeListTypeLayout.setOnClickListener(this);
    }

    private void initSpinnerData() {
        // Three time-range labels and five service-type labels. The texts start on entries 2 and
        // 0, matching the initial positions.
        timeRangeData = new String[]{StringCrypt.decrypt(""),
                StringCrypt.decrypt(""), StringCrypt.decrypt("")};
        activityAppSdkConsumeListBinding.timeRangeText.setText(timeRangeData[timeRangeSelectPosition]);
        serviceTypeData = new String[]{StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""),
                StringCrypt.decrypt(""), StringCrypt.decrypt("")};
        activityAppSdkConsumeListBinding.serviceTypeText.setText(serviceTypeData[serviceTypePosition]);
    }

    /**
     * This parameter shadows the field and already holds the field's value + 1.
     */
    private void requestConsumeRecords(int timeRangeSelectPosition, ArrayList<String> serviceType) {
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // Seconds since the epoch, from milliseconds divided by 1000.
        long currentTime = TimeUtils.getNowMills() / 1000;
        Map<String, Object> params = new HashMap<>();
        // Parameters shared by every query: time range code, service type list, page size, page
        // index and one cached setting.
        params.put(StringCrypt.decrypt(""), timeRangeSelectPosition);
        params.put(StringCrypt.decrypt(""), serviceType);
        params.put(StringCrypt.decrypt(""), pageSize);
        params.put(StringCrypt.decrypt(""), pageIndex);
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());
        // When the cached setting equals this constant, the plate number and colour come from
        // currentVehicleBean. Otherwise the institution, plate and branch institution numbers come
        // from currentMechanismVehicleBean if isMoreIn is set, else from the branch entity. The
        // bean used must be the one onCreate filled, since the others are null.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            params.put(StringCrypt.decrypt(""), currentVehicleBean.getPlateNo());
            params.put(StringCrypt.decrypt(""),
                    currentVehicleBean.getPlateColor());
        } else {
            params.put(StringCrypt.decrypt(""),
                    isMoreIn ? currentMechanismVehicleBean.getInstitutionNo() :
                            appSdkMechaniseBranchVehicleEntity.getInstitutionNo());
            params.put(StringCrypt.decrypt(""),
                    isMoreIn ? currentMechanismVehicleBean.getPlateNo() : appSdkMechaniseBranchVehicleEntity.getPlateNo());
            params.put(StringCrypt.decrypt(""),
                    isMoreIn ? currentMechanismVehicleBean.getBranchInstitutionNo() :
                            appSdkMechaniseBranchVehicleEntity.getBranchInstitutionNo());
        }
        ApiRequest apiRequest =
                new ApiRequest(new JSONObject(params), EtcConstants.currentKey + StringCrypt.decrypt(""), this,
                        requestId, currentTime);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();

    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.leftButton || v.getId() == R.id.etclibrary_btn_back) {
            finish();
        } else if (v.getId() == R.id.etclibrary_lnlyt_consume_record_tip) {
            activityAppSdkConsumeListBinding.consumeRecordTipLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.ll_right) {
            // Opens the monthly list with the isMoreIn flag and the vehicle object. The object is
            // picked by the same rule requestConsumeRecords uses.
            startActivity(new Intent(this,
                    AppSdkConsumeListMonthActivity.class).putExtra(StringCrypt.decrypt(""),
                    StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()) ?
                            (Parcelable) currentVehicleBean : (isMoreIn ? (Parcelable) currentMechanismVehicleBean : (Parcelable) appSdkMechaniseBranchVehicleEntity)).putExtra(StringCrypt.decrypt(""), isMoreIn));
        } else if (v.getId() == R.id.etclibrary_lnlyt__consume_list_time) {
            // The arrow points up while the popup is open and flips back on dismiss. The popup
            // drops below the time layout, raised by 7 dp converted to pixels.
            appSdkPopUpWindowSpinner = new SelectPopupWindow(this, timeRangeData, timeRangeSelectPosition);
            activityAppSdkConsumeListBinding.timeRangeArrowImage.setImageResource(R.mipmap.svw_spinner_arrow_up);
            PopupWindowCompat.showAsDropDown(appSdkPopUpWindowSpinner, activityAppSdkConsumeListBinding.consumeListTimeLayout, 0,
                    -AutoSizeUtils.dp2px(this, 7), Gravity.START);
            // Picking a range restarts paging: it clears the rows, sets pageIndex to 1 and queries
            // again. Picking entry 0, for example, sends 1. The popup then closes.
            appSdkPopUpWindowSpinner.setOnItemSelectListener(position -> {
                timeRangeSelectPosition = position;
                activityAppSdkConsumeListBinding.timeRangeText.setText(timeRangeData[position]);
                recyclerViewConsumeRecordAdapter.clearTradeDetails();
                pageIndex = 1;
                requestConsumeRecords(timeRangeSelectPosition + 1, serviceType);
                appSdkPopUpWindowSpinner.dismiss();
            });
            appSdkPopUpWindowSpinner.setOnDismissListener(() -> {
                activityAppSdkConsumeListBinding.timeRangeArrowImage.setImageResource(R.mipmap.svw_spinner_arrow_down);
            });
        } else if (v.getId() == R.id.etclibrary_lnlyt__consume_list_type) {
            appSdkPopUpWindowSpinner =
                    new SelectPopupWindow(this, timeRangeData, timeRangeSelectPosition);
            activityAppSdkConsumeListBinding.serviceTypeArrowImage.setImageResource(R.mipmap.svw_spinner_arrow_up);
            // This popup lists the five service types with the current type position checked.
            appSdkPopUpWindowSpinner = new SelectPopupWindow(this, serviceTypeData
                    , serviceTypePosition);
            PopupWindowCompat.showAsDropDown(appSdkPopUpWindowSpinner,
                    activityAppSdkConsumeListBinding.consumeListTypeLayout, 0,
                    -AutoSizeUtils.dp2px(this, 7), Gravity.START);
            appSdkPopUpWindowSpinner.setOnItemSelectListener(position -> {
                serviceTypePosition = position;
                activityAppSdkConsumeListBinding.serviceTypeText.setText(serviceTypeData[position]);
                recyclerViewConsumeRecordAdapter.clearTradeDetails();
                pageIndex = 1;
                // serviceType is replaced by one code per position, so positions 0 to 4 match the
                // five labels. The default branch leaves the list empty, but the popup offers only
                // five entries.
                serviceType.clear();
                switch (position) {
                    case 0:
                        serviceType.add(StringCrypt.decrypt(""));
                        break;
                    case 1:
                        serviceType.add(StringCrypt.decrypt(""));
                        break;
                    case 2:
                        serviceType.add(StringCrypt.decrypt(""));
                        break;
                    case 3:
                        serviceType.add(StringCrypt.decrypt(""));
                        break;
                    case 4:
                        serviceType.add(StringCrypt.decrypt(""));
                        break;
                    default:
                        break;
                }
                // The current time range position is kept; only the type and paging change.
                requestConsumeRecords(timeRangeSelectPosition + 1, serviceType);
                appSdkPopUpWindowSpinner.dismiss();
            });
            appSdkPopUpWindowSpinner.setOnDismissListener(() -> {
                activityAppSdkConsumeListBinding.serviceTypeArrowImage.setImageResource(R.mipmap.svw_spinner_arrow_down);
            });

        }
    }

    @Override
    public void onRequestFailed(int resultCode, String message) {
        // Any failure shows the message, hides the list and shows the empty view, even when
        // earlier pages were loaded.
        MessageHelper.getInstance().showMessage(message, this);
        activityAppSdkConsumeListBinding.consumeRecordRecyclerView.setVisibility(View.GONE);
        activityAppSdkConsumeListBinding.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMessage(String result) {
        Log.i(StringCrypt.decrypt(""), result);
        appSdkQueryAccDealDetailEntity = GsonUtils.fromJson(result,
                AppSdkQueryAccDealDetailEntity.class);
        // The empty view appears only when page 1 has no rows. A later empty page keeps the loaded
        // rows visible.
        if ((appSdkQueryAccDealDetailEntity.getTradeDetail() == null || appSdkQueryAccDealDetailEntity.getTradeDetail().size() == 0) && pageIndex == 1) {
            activityAppSdkConsumeListBinding.consumeRecordRecyclerView.setVisibility(View.GONE);
            activityAppSdkConsumeListBinding.emptyView.setVisibility(View.VISIBLE);
        } else {
            activityAppSdkConsumeListBinding.emptyView.setVisibility(View.GONE);
            activityAppSdkConsumeListBinding.consumeRecordRecyclerView.setVisibility(View.VISIBLE);
            // Rows are appended, so earlier pages stay; filter changes clear the adapter before
            // their first request.
            if (null != recyclerViewConsumeRecordAdapter)
                recyclerViewConsumeRecordAdapter.addTradeDetails(appSdkQueryAccDealDetailEntity.getTradeDetail());
        }
    }

    private void initRecyclerView() {
        recyclerViewConsumeRecordAdapter = new
                RecyclerViewConsumeRecordAdapter(this);
        activityAppSdkConsumeListBinding.consumeRecordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        activityAppSdkConsumeListBinding.consumeRecordRecyclerView.setAdapter(recyclerViewConsumeRecordAdapter);
        recyclerViewConsumeRecordAdapter.setOnItemClickListener((position, tradeDetailBean) -> {
            // Rows without a travel order id do nothing on tap.
            if (tradeDetailBean.getTravelDataOrderId() == null) return;
            // The detail screen gets the row plus an extra. That extra holds the institution
            // number of the mechanism bean or branch entity only when the cached setting equals
            // this constant, and null otherwise.
            startActivity(new Intent(this, AppSdkConsumeDetailActivity.class).putExtra(StringCrypt.decrypt(""), tradeDetailBean).putExtra(StringCrypt.decrypt(""),
                    StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()) ?
                            (isMoreIn ? currentMechanismVehicleBean.getInstitutionNo() : appSdkMechaniseBranchVehicleEntity.getInstitutionNo()) : null));
        });
        activityAppSdkConsumeListBinding.consumeRecordRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItemPosition =
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int itemCount = activityAppSdkConsumeListBinding.consumeRecordRecyclerView.getAdapter().getItemCount();
                int childCount = activityAppSdkConsumeListBinding.consumeRecordRecyclerView.getChildCount();
                // Loads more only when scrolling has stopped, the last visible item is the
                // adapter's last, and children are on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition == (itemCount - 1) && childCount > 0) {
                    // A reply shorter than pageSize marks the end. With 20 rows pageIndex goes to
                    // 2; with 13 no further request is made until a filter change resets paging.
                    if (appSdkQueryAccDealDetailEntity.getTradeDetail().size() != pageSize) return;
                    pageIndex++;
                    requestConsumeRecords(timeRangeSelectPosition + 1, serviceType);
                }
            }
        });
    }

}
