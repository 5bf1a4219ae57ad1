/*
 * Shows one vehicle's consumption records for a chosen month and service type, loaded page by page
 * from the network. onCreate reads the vehicle from the launching intent, builds the title bar,
 * filters and list, then sends the first request. Changing the month or the type clears the
 * adapter, resets pageIndex to 1 and requests again using the shared fields tradeDate, serviceType
 * and pageIndex. Scrolling to the bottom after a full page raises pageIndex and requests the next
 * page. Results come back through the StringCallback methods: onMessage parses the page into
 * appSdkQueryAccountSumDetailEntity and hands it to the adapter, while onRequestFailed swaps the
 * list for the empty view.
 */
package com.valtafen.etclibrary.activity.bill;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.binding.ConsumeListMonthBinding;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.RecyclerViewConsumeMonthAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkMechaniseBranchVehicleEntity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkQueryAccountSumDetailEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.AppSdkDatePickerBuilder;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;
import com.valtafen.etclibrary.widgetview.DatePickerDialog;
import com.valtafen.etclibrary.widgetview.SelectPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONObject;

/**
 * 按月账单列表
 */
public class AppSdkConsumeListMonthActivity extends AppSdkBaseActivity implements View.OnClickListener, StringCallback {

    /**
     * Index into serviceTypeData of the selected type; it starts at 0, which the popup's default
     * switch branch treats as the two-value selection, matching the two entries serviceType starts
     * with.
     */
    private int serviceTypePosition = 0;
    private ConsumeListMonthBinding activityAppSdkConsumeListMonthBinding;
    /**
     * Built once in initFilterViews with the type labels and the starting position, then reused on
     * every click of the type row.
     */
    private SelectPopupWindow appSdkPopUpWindowSpinner;
    private String[] serviceTypeData;
    /**
     * Service-type values sent with each request; the popup clears and refills this same list
     * object, so requestConsumeList always reads the current selection.
     */
    private ArrayList<String> serviceType = new ArrayList<String>() {{
        add(StringCrypt.decrypt(""));
        add(StringCrypt.decrypt(""));
    }};

    /**
     * One-based page number; set back to 1 on every filter change and increased only by the scroll
     * listener.
     */
    private int pageIndex = 1;
    /**
     * Also serves as the "more pages" test: a page that returns exactly this many details lets the
     * scroll listener ask for the next one.
     */
    private int pageSize = 20;
    /**
     * Month filter sent to the server; first built from the current date in initFilterViews, then
     * replaced by the picker's choice.
     */
    private String tradeDate;

    /**
     * Last parsed page; null until the first success, and the scroll listener reads its detail
     * count to decide on paging.
     */
    private AppSdkQueryAccountSumDetailEntity appSdkQueryAccountSumDetailEntity;

    private RecyclerViewConsumeMonthAdapter recyclerViewConsumeMonthAdapter;
    /**
     * When the cached setting does not take the plain-vehicle branch, true selects
     * currentMechanismVehicleBean and false selects appSdkMechaniseBranchVehicleEntity as the
     * source of plate and institution data.
     */
    private boolean isMoreIn;
    /**
     * Month last confirmed in the picker, used as the picker's initial selection; starts at now.
     */
    private Calendar chooseDate = Calendar.getInstance();

    /**
     * At most one of these three fields is set in onCreate, chosen by the runtime type of the
     * intent extra; the others stay null.
     */
    private AppSdkUserInfoFullEntity.VehiclesBean currentVehicleBean;
    private AppSdkMechanismEntity.UserVehicleMuVosBean currentMechanismVehicleBean;
    private AppSdkMechaniseBranchVehicleEntity appSdkMechaniseBranchVehicleEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkConsumeListMonthBinding = ConsumeListMonthBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkConsumeListMonthBinding.getRoot());

        // 从Intent中获取传递的参数
        Intent intent = getIntent();
        // The extra may be any of three parcelable types; the instanceof chain stores it in the
        // matching field, and a null or other type leaves all three null.
        Parcelable parcelableExtra = intent.getParcelableExtra(StringCrypt.decrypt(""));
        isMoreIn = intent.getBooleanExtra(StringCrypt.decrypt(""), false);
        if (parcelableExtra instanceof AppSdkMechanismEntity.UserVehicleMuVosBean) {
            currentMechanismVehicleBean = (AppSdkMechanismEntity.UserVehicleMuVosBean) parcelableExtra;
        } else if (parcelableExtra instanceof AppSdkUserInfoFullEntity.VehiclesBean) {
            currentVehicleBean = (AppSdkUserInfoFullEntity.VehiclesBean) parcelableExtra;
        } else if (parcelableExtra instanceof AppSdkMechaniseBranchVehicleEntity) {
            appSdkMechaniseBranchVehicleEntity = (AppSdkMechaniseBranchVehicleEntity) parcelableExtra;
        }

        // initFilterViews must run before the first request because it sets tradeDate, and
        // initRecyclerView must run before it so the adapter exists when results arrive.
        initTitleBar();
        initFilterViews();
        initRecyclerView();
        setClickListeners();
        // 请求消费列表数据
        requestConsumeList(tradeDate, serviceType);
    }

    private void initTitleBar() {
        // Assumes the title bar sits in a LinearLayout; its top margin is set to the status bar
        // height so the bar is not drawn under it.
        LinearLayout.LayoutParams LayoutParams = (LinearLayout.LayoutParams) activityAppSdkConsumeListMonthBinding.titleBar.getLayoutParams();
        LayoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkConsumeListMonthBinding.titleBar.setLayoutParams(LayoutParams);
        activityAppSdkConsumeListMonthBinding.titleBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkConsumeListMonthBinding.titleBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkConsumeListMonthBinding.titleBar.getLeftButton().setOnClickListener(this);
    }

    private void initFilterViews() {
        // Three labels whose indices match popup positions 0, 1 and 2 handled in the switch in
        // onViewClick.
        serviceTypeData = new String[]{StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt("")};
        activityAppSdkConsumeListMonthBinding.typeContent.setText(serviceTypeData[serviceTypePosition]);
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added; March reads as 2 and becomes 3.
        int nowMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        String monthText;
        // Months 1 to 9 get a prefix string in front, while 10 to 12 are used as they are, so 3
        // and 11 are built differently.
        if (nowMonth < 10) {
            monthText = StringCrypt.decrypt("") + nowMonth;
        } else {
            monthText = nowMonth + "";
        }
        // The request's month value joins the year, a separator string and the month text.
        tradeDate = nowYear + StringCrypt.decrypt("") + monthText;

        activityAppSdkConsumeListMonthBinding.monthContent.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        // The label shows year and month separated by a space; onMessage passes this label text to
        // the adapter along with each page.
        activityAppSdkConsumeListMonthBinding.monthContent.setText(nowYear + " " + monthText);

        appSdkPopUpWindowSpinner = new SelectPopupWindow(this, serviceTypeData, serviceTypePosition);
    }

    private void setClickListeners() {
        activityAppSdkConsumeListMonthBinding.monthLayout.setOnClickListener(this);
        activityAppSdkConsumeListMonthBinding.typeLayout.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        // Either back control closes the screen.
        if (v.getId() == R.id.leftButton || v.getId() == R.id.etclibrary_btn_back) {
            finish();
        } else if (v.getId() == R.id.etclibrary_lnlyt__consume_list_month) {
            showMonthPicker(activityAppSdkConsumeListMonthBinding.monthContent);
        } else if (v.getId() == R.id.etclibrary_lnlyt__consume_list_type) {
            activityAppSdkConsumeListMonthBinding.typeArrow.setImageResource(R.mipmap.svw_spinner_arrow_up);
            // Opens the type list under the type row, shifted up by 7 dp converted to pixels and
            // aligned to the start edge.
            PopupWindowCompat.showAsDropDown(appSdkPopUpWindowSpinner, activityAppSdkConsumeListMonthBinding.typeLayout, 0, -AutoSizeUtils.dp2px(this, 7), Gravity.START);
            // The selection listener is set each time the popup is opened.
            appSdkPopUpWindowSpinner.setOnItemSelectListener(position -> {
                serviceTypePosition = position;
                activityAppSdkConsumeListMonthBinding.typeContent.setText(serviceTypeData[position]);
                // The old rows are cleared and paging restarts at 1 before the request, so results
                // from the new filter are not mixed with pages of the old one.
                recyclerViewConsumeMonthAdapter.clearMonthData();
                pageIndex = 1;
                serviceType.clear();
                // Position 0 (and any unexpected position) falls to default and sends two values;
                // positions 1 and 2 each send one.
                switch (position) {
                    default:
                        serviceType.add(StringCrypt.decrypt(""));
                        serviceType.add(StringCrypt.decrypt(""));
                        break;
                    case 1:
                        serviceType.add(StringCrypt.decrypt(""));
                        break;
                    case 2:
                        serviceType.add(StringCrypt.decrypt(""));
                        break;
                }
                requestConsumeList(tradeDate, serviceType);
                appSdkPopUpWindowSpinner.dismiss();
            });
            // Restores the arrow once the popup closes.
            appSdkPopUpWindowSpinner.setOnDismissListener(() -> activityAppSdkConsumeListMonthBinding.typeArrow.setImageResource(R.mipmap.svw_spinner_arrow_down));
        }
    }

    private void initRecyclerView() {
        activityAppSdkConsumeListMonthBinding.consumeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewConsumeMonthAdapter = new RecyclerViewConsumeMonthAdapter(this);
        // Inflated with the RecyclerView for layout parameters but not attached, since the adapter
        // shows it as its header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_header_consume_month, activityAppSdkConsumeListMonthBinding.consumeRecyclerView, false);
        recyclerViewConsumeMonthAdapter.setHeaderView(headerView);
        activityAppSdkConsumeListMonthBinding.consumeRecyclerView.setAdapter(recyclerViewConsumeMonthAdapter);

        activityAppSdkConsumeListMonthBinding.consumeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = activityAppSdkConsumeListMonthBinding.consumeRecyclerView.getAdapter().getItemCount();

                int childCount = activityAppSdkConsumeListMonthBinding.consumeRecyclerView.getChildCount();

                // 滑到底部且上一页是满页时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == (totalItemCount - 1) && childCount > 0 && appSdkQueryAccountSumDetailEntity != null && appSdkQueryAccountSumDetailEntity.getDealDetails().size() == pageSize) {
                    pageIndex++;
                    requestConsumeList(tradeDate, serviceType);
                }
            }
        });

        recyclerViewConsumeMonthAdapter.setOnItemClickListener((position, appSdkSubBillsBean) -> {
            // Rows without a deal number do nothing when tapped.
            if (appSdkSubBillsBean.getDealNo() == null) return;
            // Passes the tapped bean and, only when the cached setting matches the compared
            // string, the institution number of the bean chosen by isMoreIn; otherwise that extra
            // is null.
            startActivity(new Intent(this, AppSdkConsumeDetailActivity.class).putExtra(StringCrypt.decrypt(""), appSdkSubBillsBean)
                    .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()) ? (isMoreIn ? currentMechanismVehicleBean.getInstitutionNo() : appSdkMechaniseBranchVehicleEntity.getInstitutionNo()) : null));
        });
    }

    /**
     * Builds and shows a year-month picker limited to the last twelve months, then requests again
     * when a month is confirmed.
     */
    private void showMonthPicker(TextView etclibrary_ttv_month_content) {
        activityAppSdkConsumeListMonthBinding.monthArrow.setImageResource(R.mipmap.svw_spinner_arrow_up);

        Calendar minCalendar = Calendar.getInstance();
        Calendar maxCalendar = Calendar.getInstance();
        // Eleven months back through the current month gives twelve choices; in a given month the
        // earliest choice is the same month of the previous year.
        minCalendar.add(Calendar.MONTH, -11);
        maxCalendar.add(Calendar.MONTH, 0);
        DatePickerDialog pvTime = new AppSdkDatePickerBuilder(this, (date1, v1) -> {
            // The label text and tradeDate are formatted from the same date with two separate
            // SimpleDateFormat patterns.
            etclibrary_ttv_month_content.setText(new SimpleDateFormat(StringCrypt.decrypt("")).format(date1));
            tradeDate = new SimpleDateFormat(StringCrypt.decrypt("")).format(date1);
            // Remembered so the picker opens on this month next time.
            chooseDate.setTime(date1);
            // As with the type filter, old rows are cleared and paging restarts at 1 before the
            // request.
            recyclerViewConsumeMonthAdapter.clearMonthData();
            pageIndex = 1;
            requestConsumeList(tradeDate, serviceType);
        })
                .setLabel("", "", "", "", "", "")
                .setCancelText(StringCrypt.decrypt(""))
                .setSubmitText(StringCrypt.decrypt(""))
                .setTitleText(StringCrypt.decrypt(""))
                .setBackgroundColor(-1)
                .setSubmitColor(ContextCompat.getColor(this, R.color.app_sdk_global_color))
                .setCancelColor(Color.parseColor(StringCrypt.decrypt("")))
                .setTitleColor(Color.
                        parseColor(StringCrypt.decrypt("")))
                .setDividerColor(Color.parseColor(StringCrypt.decrypt("")))
                .setSelectedTextColor(ContextCompat.getColor(this, R.color.app_sdk_global_color))
                .setTitleColor(Color.BLACK)
                .setDividerType(AppSdkEtcWheelView.DividerType.FILL)//分隔线类型
                .setRangeDate(minCalendar, maxCalendar)//起始终止年月日设定
                .setDate(chooseDate)
                .build();

        // Reaches the wheel columns by child position: first child of the root, then its second
        // child, whose columns are year, month and a third one.
        ViewGroup rv_topbar = (ViewGroup) pvTime.getRootLayout().getChildAt(0);
        ViewGroup content_container = (ViewGroup) rv_topbar.getChildAt(1);
        // 只保留年、月两列
        content_container.getChildAt(2).setVisibility(View.GONE);

        AppSdkEtcWheelView year = (AppSdkEtcWheelView) content_container.getChildAt(0);
        year.setGravity(999);
        // Both visible wheels get triple line spacing.
        year.setLineSpacingMultiplier(3.0f);

        AppSdkEtcWheelView month = (AppSdkEtcWheelView) content_container.getChildAt(1);
        month.setGravity(998);
        month.setLineSpacingMultiplier(3.0f);

        // Restores the arrow when the picker closes.
        pvTime.setOnDismissListener(dialogInterface -> activityAppSdkConsumeListMonthBinding.monthArrow.setImageResource(R.mipmap.svw_spinner_arrow_down));

        pvTime.show();
    }

    /**
     * Builds the request for the current page from the month, the service types, paging values and
     * the vehicle's plate data, then sends it.
     */
    private void requestConsumeList(String tradeDate, ArrayList<String> serviceType) {
        // A random UUID with one substring removed serves as the nonce; the timestamp is whole
        // seconds, milliseconds divided by 1000.
        String signatureNonce = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timeStamp = TimeUtils.getNowMills() / 1000;

        Map<String, Object> map = new HashMap<>();
        map.put(StringCrypt.decrypt(""), tradeDate);
        map.put(StringCrypt.decrypt(""), serviceType);
        map.put(StringCrypt.decrypt(""), pageSize);
        map.put(StringCrypt.decrypt(""), pageIndex);
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());
        // When the cached setting matches, plate number and colour come from currentVehicleBean;
        // otherwise plate, colour and institution number come from the bean chosen by isMoreIn.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            map.put(StringCrypt.decrypt(""), currentVehicleBean.getPlateNo());
            map.put(StringCrypt.decrypt(""), currentVehicleBean.getPlateColor());
        } else {
            map.put(StringCrypt.decrypt(""), isMoreIn ? currentMechanismVehicleBean.getPlateNo() : appSdkMechaniseBranchVehicleEntity.getPlateNo());
            map.put(StringCrypt.decrypt(""), isMoreIn ? currentMechanismVehicleBean.getPlateColor() : appSdkMechaniseBranchVehicleEntity.getPlateColor());
            map.put(StringCrypt.decrypt(""), isMoreIn ? currentMechanismVehicleBean.getInstitutionNo() : appSdkMechaniseBranchVehicleEntity.getInstitutionNo());
        }
        // The signing key is EtcConstants.currentKey with a fixed suffix appended.
        String key = EtcConstants.currentKey + StringCrypt.decrypt("");
        // The activity is handed to ApiRequest both here and through setInterfaceCode; it
        // implements StringCallback, whose onMessage and onRequestFailed below take the result.
        ApiRequest appSdkApiRequest = new ApiRequest(new JSONObject(map), key, this, signatureNonce, timeStamp);
        appSdkApiRequest.setInterfaceCode(this);
        appSdkApiRequest.executeJson();
    }

    @Override
    public void onRequestFailed(int resultCode, String msg) {
        // Shows the server message, then hides the whole list, including pages already loaded, in
        // favour of the empty view.
        MessageHelper.getInstance().showMessage(msg, this);
        activityAppSdkConsumeListMonthBinding.consumeRecyclerView.setVisibility(View.GONE);
        activityAppSdkConsumeListMonthBinding.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMessage(String response) {
        // Each response replaces the stored entity, so the scroll listener always judges paging by
        // the most recent page.
        appSdkQueryAccountSumDetailEntity = GsonUtils.fromJson(response, AppSdkQueryAccountSumDetailEntity.class);
        activityAppSdkConsumeListMonthBinding.consumeRecyclerView.setVisibility(View.VISIBLE);
        activityAppSdkConsumeListMonthBinding.emptyView.setVisibility(View.GONE);
        if (recyclerViewConsumeMonthAdapter != null) {
            // The adapter receives the parsed page together with the month label currently shown.
            recyclerViewConsumeMonthAdapter.setMonthData(appSdkQueryAccountSumDetailEntity, activityAppSdkConsumeListMonthBinding.monthContent.getText().toString());
        }

    }
}
