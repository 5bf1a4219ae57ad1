/*
 * Shows the vehicles of the company's branches one page at a time, filtered by branch, plate text
 * and plate colour. The branch list and company name come from cached mechanism info, and onResume
 * requests the first page for the chosen branch, or for the first branch if none has been picked.
 * Two kinds of network request share one StringCallback and are told apart by requestCode: 1 for a
 * vehicle page and 2 for plate colours, whose reply opens a bottom dialog. pageIndex and
 * searchedPlate keep the last query so load-more can fetch the next page with the same plate, and
 * a failed page rolls pageIndex back. Tapping a vehicle opens the consumption list or the vehicle
 * detail, depending on the title passed in the intent.
 */
package com.valtafen.etclibrary.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.binding.CompanyVehicleListBinding;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.CarColorAdapter;
import com.valtafen.etclibrary.activity.adapter.CompanyVehicleAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.bill.AppSdkConsumeListActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkCarsColorEntity;
import com.valtafen.etclibrary.entity.AppSdkMechaniseBranchVehicleEntity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;
import com.valtafen.etclibrary.widgetview.AppSdkLoadMoreFooter;
import com.valtafen.etclibrary.widgetview.CardDotSelectMapDialog;
import com.valtafen.etclibrary.widgetview.PickerBuilder;
import com.valtafen.etclibrary.widgetview.AppSdkOptionPicker;
import com.valtafen.etclibrary.network.ApiRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkCompanyVehicleListActivity extends AppSdkBaseActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, ItemClickListener, StringCallback, OnLoadMoreListener {

    private CompanyVehicleListBinding activityAppSdkCompanyVihicalListBinding;

    private CompanyVehicleAdapter recycleViewCompanyVehicleListAdapter;

    /**
     * Read from the intent in initTitleBar. It is the top bar text, the source of the adapter's
     * boolean flag, and the test that picks where a tapped vehicle goes.
     */
    private String title;

    /**
     * Institution number of the selected branch. It is sent with every vehicle request.
     */
    private String branchInstitutionNo;

    /**
     * Vehicles gathered across pages. A page-1 reply clears it, and later pages are appended.
     */
    private ArrayList<AppSdkMechaniseBranchVehicleEntity> appSdkAgentDriverAllVehicleEntities = new ArrayList<>();

    /**
     * Page number of the last vehicle request. onLoadMore raises it, and a failed request lowers
     * it again while it is above 1.
     */
    private int pageIndex = 1;

    /**
     * Plate text of the last request. Load-more reuses it so every following page keeps the same
     * filter.
     */
    private String searchedPlate = "";

    /**
     * Branch names in the same order as resultList, so a picker index is also a resultList index.
     */
    private ArrayList<String> branchDialog = new ArrayList<>();

    private ArrayList<AppSdkCarsColorEntity> colorEntities = new ArrayList<>();

    // 1: vehicle list request, 2: plate color request
    private int requestCode;

    /**
     * The picker's starting row. It is updated on each pick, so reopening the picker starts on the
     * branch chosen last.
     */
    int selectedBranchIndex = 0;

    private CarColorAdapter carSelectColorAdapter;

    private CardDotSelectMapDialog appSdkBottomSelectDialog;

    /**
     * Colour picked in the dialog. It is null until one is picked and again after the clear icon
     * is tapped. The search button will not send a request while it is null.
     */
    private AppSdkCarsColorEntity appSdkCarsColorEntity;

    /**
     * Branches taken from the cached mechanism info in initViews.
     */
    private ArrayList<AppSdkMechanismEntity.ResultListBean> resultList;

    /**
     * Branch picked last. While it is null, onResume falls back to the first cached branch.
     */
    private AppSdkMechanismEntity.ResultListBean resultListBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkCompanyVihicalListBinding = CompanyVehicleListBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkCompanyVihicalListBinding.getRootView());
        // initTitleBar must run first because it reads title, and initViews passes title to the
        // adapter.
        initTitleBar();
        initViews();
    }

    private void requestCarColors() {
        // Set before sending so the shared onMessage parses the reply as colours.
        requestCode = 2;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long requestTime = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> params = new HashMap<>();
        JSONObject paramsJson = new JSONObject(params);

        String url;

        // The base URL depends on whether the cached setting equals a decrypted constant. A
        // decrypted path is then added to either base.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedString())) {
            url = EtcConstants.currentKey  + StringCrypt.decrypt("") ;
        } else {
            url = EtcConstants.fallbackKey + StringCrypt.decrypt("") ;
        }

        ApiRequest signRequest = new ApiRequest(paramsJson, url, this, requestId, requestTime);
        signRequest.setInterfaceCode(this);
        signRequest.executeJson();
    }

    private void requestVehicleList(int pageNum, String vehicleLicense) {

        // Only one requestCode is kept, so a reply is read according to the request that was
        // started most recently.
        requestCode = 1;
        // Storing the page and plate sent here lets onLoadMore and onRequestFailed work from the
        // query that is actually in flight.
        pageIndex = pageNum;
        searchedPlate = vehicleLicense;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long requestTime = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), vehicleLicense);
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefault());
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // An empty string is sent when no colour has been picked.
        params.put(StringCrypt.decrypt(""), appSdkCarsColorEntity != null ? String.valueOf(appSdkCarsColorEntity.getColorCode()) : "");
        params.put(StringCrypt.decrypt(""), String.valueOf(pageNum));
        // The mechanism number comes from the disk cache. The branch number and the branch name
        // shown on screen are sent along with it.
        params.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getMechanismNo());
        params.put(StringCrypt.decrypt(""), branchInstitutionNo);
        params.put(StringCrypt.decrypt(""), activityAppSdkCompanyVihicalListBinding.companySubName.getText().toString().trim());
        LogUtils.e(new JSONObject(params));
        ApiRequest signRequest = new ApiRequest(new JSONObject(params), EtcConstants.fallbackKey + StringCrypt.decrypt(""), this, requestId, requestTime);

        signRequest.setInterfaceCode(this);
        signRequest.executeJson();
    }

    private void initViews() {
        // The third argument is true only when title equals a decrypted constant.
        recycleViewCompanyVehicleListAdapter = new CompanyVehicleAdapter(appSdkAgentDriverAllVehicleEntities, this, StringCrypt.decrypt("").equals(title));
        activityAppSdkCompanyVihicalListBinding.vehicleList.setAdapter(recycleViewCompanyVehicleListAdapter);
        activityAppSdkCompanyVihicalListBinding.vehicleSearchLayout.setOnClickListener(this);
        activityAppSdkCompanyVihicalListBinding.companySubName.setOnClickListener(this);
        // Only load-more is enabled, and pull-to-refresh is turned off. Content is disabled while
        // a page loads, so rows cannot be tapped until finishLoadMore.
        activityAppSdkCompanyVihicalListBinding.refreshLayout.setRefreshFooter(new AppSdkLoadMoreFooter(this));
        activityAppSdkCompanyVihicalListBinding.refreshLayout.setOnLoadMoreListener(this);
        activityAppSdkCompanyVihicalListBinding.refreshLayout.setEnableLoadMore(true);
        activityAppSdkCompanyVihicalListBinding.refreshLayout.setEnableRefresh(false);
        activityAppSdkCompanyVihicalListBinding.refreshLayout.setDisableContentWhenLoading(true);
        // Focus changes toggle the search icon, and text changes drive updateSearchState.
        activityAppSdkCompanyVihicalListBinding.branchInput.setOnFocusChangeListener(this);
        activityAppSdkCompanyVihicalListBinding.branchInput.addTextChangedListener(this);
        activityAppSdkCompanyVihicalListBinding.clearIcon.setOnClickListener(this);
        activityAppSdkCompanyVihicalListBinding.branchSearchText.setOnClickListener(this);
        activityAppSdkCompanyVihicalListBinding.colorSelectLayout.setOnClickListener(this);
        activityAppSdkCompanyVihicalListBinding.selectedColorText.setOnClickListener(this);

        resultList = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getBranchList();
        // Fills branchDialog in the same order as resultList, which the picker callback relies on.
        for (AppSdkMechanismEntity.ResultListBean resultListBean : resultList) {
            branchDialog.add(resultListBean.getBranchName());
        }

        // One colour adapter is made here and reused by every colour dialog. Its data is replaced
        // when each colour reply arrives.
        carSelectColorAdapter = new CarColorAdapter(this, colorEntities);
        carSelectColorAdapter.setRecycleViewOnclickListener(this);


        activityAppSdkCompanyVihicalListBinding.companyName.setText(AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getCompanyName());
        // Only when at least one branch exists are the first branch name shown and the search
        // layout made visible.
        if (AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getBranchList().size() > 0) {
            activityAppSdkCompanyVihicalListBinding.companySubName.setText(AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getBranchList().get(0).getBranchName());
            activityAppSdkCompanyVihicalListBinding.searchLayout.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume with at least one branch reloads page 1 with no plate filter, so returning
        // from a vehicle screen refreshes the list.
        if (resultList.size() > 0) {

            branchInstitutionNo = resultListBean != null ? resultListBean.getInstitutionNo() : AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getBranchList().get(0).getInstitutionNo();
            requestVehicleList(1, "");
        }
    }

    private void initTitleBar() {

        title = getIntent().getStringExtra(StringCrypt.decrypt(""));
        // The cast assumes the top bar sits in a ConstraintLayout. Its top margin is set to the
        // status bar height.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) activityAppSdkCompanyVihicalListBinding.topBar.getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkCompanyVihicalListBinding.topBar.setLayoutParams(params);
        activityAppSdkCompanyVihicalListBinding.topBar.getTitleButton().setText(title);
        activityAppSdkCompanyVihicalListBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkCompanyVihicalListBinding.topBar.getLeftButton().setOnClickListener(this);

    }

    @Override
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.leftButton) {
            KeyboardUtils.hideSoftInput(this);
            finish();
        } else if (viewId == R.id.tv_company_sub_name) {
            KeyboardUtils.hideSoftInput(this);
            showBranchDialog();
        } else if (viewId == R.id.img_clear_input_content) {
            // Emptying the input fires onTextChanged, then updateSearchState, which requests page
            // 1 with no plate. The chosen colour is also reset here.
            activityAppSdkCompanyVihicalListBinding.branchInput.setText("");
            KeyboardUtils.hideSoftInput(this);
            appSdkCarsColorEntity = null;
            activityAppSdkCompanyVihicalListBinding.selectedColorText.setText(StringCrypt.decrypt(""));
        } else if (viewId == R.id.tv_search_branch_enterprise) {
            // A search needs a picked colour first. Without one, a message is shown and nothing is
            // sent.
            if (appSdkCarsColorEntity == null) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                return;
            }

            String vehicleLicense = activityAppSdkCompanyVihicalListBinding.branchInput.getText().toString().trim();
            // A new search always restarts at page 1 with the trimmed plate text.
            requestVehicleList(1, vehicleLicense);
        } else if (viewId == R.id.ll_etc_select_card_color || viewId == R.id.tv_selected_color) {
            // Colours are fetched again on every tap. The dialog opens from onMessage once the
            // reply arrives, not here.
            requestCarColors();
        }
    }


    private void showColorDialog() {
        // The dialog height is 200 dp converted to pixels for the screen's density.
        appSdkBottomSelectDialog = new CardDotSelectMapDialog(this, SizeUtils.dp2px(200));
        appSdkBottomSelectDialog.setAdapter(carSelectColorAdapter);
        appSdkBottomSelectDialog.setDialogTitle(StringCrypt.decrypt(""));
        appSdkBottomSelectDialog.setOnCancelClickListener(() -> appSdkBottomSelectDialog.dismiss());
        appSdkBottomSelectDialog.show();
    }

    private void showBranchDialog() {
        // options1 is the picked row in branchDialog, which matches the same index in resultList.
        // The pick updates the branch, its number and the start index, then reloads page 1 without
        // a plate.
        AppSdkOptionPicker pvOptions = new PickerBuilder(this, (options1, options2, options3, v) -> {
            resultListBean = resultList.get(options1);
            branchInstitutionNo = resultListBean.getInstitutionNo();
            activityAppSdkCompanyVihicalListBinding.companySubName.setText(resultList.get(options1).getBranchName());
            selectedBranchIndex = options1;
            requestVehicleList(1, "");
        }).setTitleText(StringCrypt.decrypt(""))
                .setCancelText(StringCrypt.decrypt(""))
                .setSubmitText(StringCrypt.decrypt(""))
                .setStartPosition(selectedBranchIndex)
                .setTitleBgColor(Color.parseColor(StringCrypt.decrypt("")))
                .setDividerColor(Color.parseColor(StringCrypt.decrypt("")))
                .setCancelColor(Color.parseColor(StringCrypt.decrypt("")))
                .setSubmitColor(ContextCompat.getColor(this, R.color.app_sdk_global_color))
                .setDividerType(AppSdkEtcWheelView.DividerType.FILL)
                .setTitleBgColor(Color.parseColor(StringCrypt.decrypt("")))
                .setTextSizeCenter(-1)
                .setTextSizeOutside(-1)
                .setTextColorCenter(ContextCompat.getColor(this, R.color.app_sdk_global_color))
                .build();
        // The picker shows branch names, and the chosen index is mapped back through resultList.
        pvOptions.setPicker(branchDialog);
        pvOptions.show();
    }

    @Override
    public void onItemClick(View view, int position) {

        // Rows in the colour dialog carry a tag equal to a decrypted constant. Any other tapped
        // view counts as a vehicle row, and position indexes that adapter's list.
        if (view.getTag() != null && StringCrypt.decrypt("").equals(view.getTag())) {

            // The colour is set and the dialog closed. Nothing is requested until the search
            // button is tapped.
            appSdkCarsColorEntity = carSelectColorAdapter.getBanksBeans().get(position);
            activityAppSdkCompanyVihicalListBinding.selectedColorText.setText(appSdkCarsColorEntity.getColorName());
            appSdkBottomSelectDialog.dismiss();
        } else {

            AppSdkMechaniseBranchVehicleEntity appSdkAppSdkAgentDriverAllVehicleEntity = recycleViewCompanyVehicleListAdapter.getAppSdkAgentDriverAllVehicleEntities().get(position);
            // A title containing a decrypted substring sends the tapped vehicle to the consumption
            // list. Any other title opens the vehicle detail, and either way the entity travels as
            // an intent extra.
            if (title.contains(StringCrypt.decrypt(""))) {
                startActivity(new Intent(this, AppSdkConsumeListActivity.class)
                        .putExtra(StringCrypt.decrypt(""), appSdkAppSdkAgentDriverAllVehicleEntity));
            } else {
                startActivity(new Intent(this, AppSdkMineVehicleInfoDetailActivity.class)
                        .putExtra(StringCrypt.decrypt(""), appSdkAppSdkAgentDriverAllVehicleEntity));
            }
        }
    }

    @Override
    public void onItemBind(Object item) {
        // The item is cast straight to a vehicle entity, and the consumption list opens whatever
        // the title is.
        AppSdkMechaniseBranchVehicleEntity appSdkAppSdkAgentDriverAllVehicleEntity = (AppSdkMechaniseBranchVehicleEntity) item;
        startActivity(new Intent(this, AppSdkConsumeListActivity.class)
                .putExtra(StringCrypt.decrypt(""), appSdkAppSdkAgentDriverAllVehicleEntity));
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The search icon is hidden while the plate input has focus and shown again when it loses
        // focus.
        if (hasFocus) {
            activityAppSdkCompanyVihicalListBinding.searchIcon.setVisibility(View.GONE);
        } else {
            activityAppSdkCompanyVihicalListBinding.searchIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called on every edit, so deleting the last character reloads the unfiltered list at
        // once.
        updateSearchState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void updateSearchState() {
        String keywords = activityAppSdkCompanyVihicalListBinding.branchInput.getText().toString().trim();
        // The search layout is visible only while the trimmed input is non-empty. An empty input
        // starts a page-1 request with no plate.
        activityAppSdkCompanyVihicalListBinding.searchLayout.setVisibility((!TextUtils.isEmpty(keywords)) ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(keywords)) {
            requestVehicleList(1, "");
        }
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        MessageHelper.getInstance().showMessage(errorMsg, this);
        // Only vehicle requests stop the load-more spinner and roll the page back. For example, if
        // load-more from page 2 to 3 fails, pageIndex returns to 2 and the next load-more asks for
        // 3 again.
        if (requestCode == 1) {
            activityAppSdkCompanyVihicalListBinding.refreshLayout.finishLoadMore();
            if (pageIndex > 1) pageIndex--;
        }
    }

    @Override
    public void onMessage(String result) {
        if (requestCode == 1) {
            activityAppSdkCompanyVihicalListBinding.refreshLayout.finishLoadMore();
            try {
                JSONArray data = new JSONArray(result);
                // An empty array on page 1 shows the empty layout. On a later page it only marks
                // that no more data is left.
                if (data.length() == 0) {
                    if (pageIndex == 1) {
                        activityAppSdkCompanyVihicalListBinding.emptyLayout.setVisibility(View.VISIBLE);
                        activityAppSdkCompanyVihicalListBinding.refreshLayout.setVisibility(View.GONE);
                    } else {
                        activityAppSdkCompanyVihicalListBinding.refreshLayout.setNoMoreData(true);
                    }
                } else {
                    // A page-1 reply replaces the list, and later pages are appended to it.
                    if (pageIndex == 1) {
                        appSdkAgentDriverAllVehicleEntities.clear();
                    }
                    for (int i = 0; i < data.length(); i++) {
                        appSdkAgentDriverAllVehicleEntities.add(GsonUtils.fromJson(data.optString(i), AppSdkMechaniseBranchVehicleEntity.class));
                    }
                    if (appSdkAgentDriverAllVehicleEntities.size() == 0) {
                        activityAppSdkCompanyVihicalListBinding.emptyLayout.setVisibility(View.VISIBLE);
                        activityAppSdkCompanyVihicalListBinding.refreshLayout.setVisibility(View.GONE);
                    } else {
                        activityAppSdkCompanyVihicalListBinding.emptyLayout.setVisibility(View.GONE);
                        activityAppSdkCompanyVihicalListBinding.refreshLayout.setVisibility(View.VISIBLE);
                        // The same accumulated list is handed back to the adapter after each page.
                        recycleViewCompanyVehicleListAdapter.setAppSdkAgentDriverAllVehicleEntities(appSdkAgentDriverAllVehicleEntities);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2) {
            try {
                // Colours are cleared and reparsed on every reply. The adapter is updated and the
                // dialog shown even if parsing threw part way, using whatever was parsed.
                colorEntities.clear();
                JSONArray data = new JSONArray(result);
                for (int i = 0; i < data.length(); i++) {
                    colorEntities.add(GsonUtils.fromJson(data.getString(i), AppSdkCarsColorEntity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            carSelectColorAdapter.setBanksBeans(colorEntities);
            showColorDialog();
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before sending. If the request fails, onRequestFailed lowers it
        // again.
        pageIndex++;
        requestVehicleList(pageIndex, searchedPlate);
    }
}
