/*
 * Shows a paged, searchable list of vehicles and lets the user filter it by plate number, plate
 * color and, for one user type, by institution and branch. Each user action calls one of four
 * request builders. Each builder stores a code in requestCode before sending, and onMessage uses
 * that code to choose how to parse the JSON reply: vehicle pages, the swipe-menu action, plate
 * colors or institutions. The user type from EtcSdkSettings decides which vehicle list and entity
 * type the adapter uses, which fields each request carries and which endpoint prefix it uses. The
 * static institutionSelected flag stops onResume from replacing an institution picked by the user
 * with the cached default.
 */
package com.valtafen.etclibrary.activity.mine.vehicle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.CarColorAdapter;
import com.valtafen.etclibrary.activity.adapter.AllVehicleListAdapter;
import com.valtafen.etclibrary.activity.bill.AppSdkConsumeListActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineVehicleInfoDetailActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.AppSdkVehicleOtherCarsBinding;
import com.valtafen.etclibrary.entity.AppSdkCarsColorEntity;
import com.valtafen.etclibrary.entity.AppSdkCurrentUserAllVehicles;
import com.valtafen.etclibrary.entity.AppSdkMechaniseBranchVehicleEntity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.InstitutionInfo;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragment;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;
import com.valtafen.etclibrary.widgetview.AppSdkLoadMoreFooter;
import com.valtafen.etclibrary.widgetview.AppSdkOptionPicker;
import com.valtafen.etclibrary.widgetview.CardDotSelectMapDialog;
import com.valtafen.etclibrary.widgetview.PickerBuilder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves as the listener for text edits, focus, clicks from both adapters, network
 * replies, load-more, row taps and swipe-menu taps. Every callback therefore arrives here and
 * reads or writes the same fields.
 */
public class VehicleOtherCarsFragment extends AppSdkBaseFragment implements TextWatcher, View.OnFocusChangeListener,
        ItemClickListener, StringCallback, OnLoadMoreListener, OnItemClickListener, OnItemMenuClickListener {
    /**
     * Created in onCreateView, and all view access goes through it, so no method below may run
     * before onCreateView.
     */
    private AppSdkVehicleOtherCarsBinding fragmentAppSdkVehicleOtherCarsBinding;
    private CarColorAdapter carSelectColorAdapter;
    /**
     * The same list instance is handed to carSelectColorAdapter in initViews and filled again by
     * each color reply.
     */
    private ArrayList<AppSdkCarsColorEntity> colorEntities = new ArrayList<>();
    private AppSdkOptionPicker appSdkEtcOptionsPickerView;
    private CardDotSelectMapDialog appSdkBottomSelectDialog;
    private AllVehicleListAdapter recyclerViewMineAllVehicleListAdapter;
    /**
     * Only one of these two lists feeds the adapter, chosen by user type in initViews. Each
     * vehicle reply clears the matching list and refills it.
     */
    private ArrayList<AppSdkCurrentUserAllVehicles> appSdkCurrentUserAllVehiclesListBean;
    private ArrayList<AppSdkMechaniseBranchVehicleEntity> appSdkAgentDriverAllVehicleEntities;
    private AppSdkMechaniseBranchVehicleEntity appSdkMechaniseBranchVehicleEntity;
    /**
     * One-based page number. It goes back to 1 whenever the list is cleared and only onLoadMore
     * increases it.
     */
    private int pageIndex = 1;
    private FragmentActivity fragmentActivity;
    /**
     * Set just before each request is sent (1 vehicles, 2 swipe action, 3 colors, 4 institutions)
     * and read by onMessage to pick the parser.
     */
    private int requestCode;
    /**
     * Holds the current-user vehicle whose swipe menu was tapped; submitSwipeAction reads its ids.
     */
    private AppSdkCurrentUserAllVehicles vehicleId;
    private ArrayList<InstitutionInfo> appSdkBranchAndInstitutionNameEntities = new ArrayList<>();
    /**
     * Entry i holds the branch list of institution i in appSdkBranchAndInstitutionNameEntities, so
     * both lists must keep the same order and size.
     */
    private ArrayList<ArrayList<InstitutionInfo.BranchInfo>> options2Items = new ArrayList<>();
    /**
     * Last institution and branch positions picked; passed back to the picker as its starting
     * selection.
     */
    private int options1;
    private int options2;
    /**
     * Stays null until a color row is tapped, and the clear button sets it back to null. A plate
     * search is refused while it is null.
     */
    private AppSdkCarsColorEntity appSdkCarsColorEntity;
    /**
     * Comes from the first cached mechanism entry in onResume, or from the picker. loadVehicles
     * sends it for one user type.
     */
    private String institutionNo;
    private String title;
    /**
     * Static, so every instance shares it. Only the picker callback sets it, to true, and nothing
     * in this class sets it back to false. While it is true, onResume still clears the list but
     * skips the reload.
     */
    public static boolean institutionSelected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        fragmentAppSdkVehicleOtherCarsBinding = AppSdkVehicleOtherCarsBinding.bind(inflater.inflate(R.layout.fragment_app_sdk_vehicle_other_cars, container, false));
        return fragmentAppSdkVehicleOtherCarsBinding.getRootView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity, or this cast throws ClassCastException at attach
        // time.
        fragmentActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment keeps no reference to the activity after detaching.
        fragmentActivity = null;
    }

    /**
     * Factory that stores the title in the arguments; onCreate reads it back under the same key.
     */
    public static VehicleOtherCarsFragment newInstance(String title) {
        VehicleOtherCarsFragment fragment = new VehicleOtherCarsFragment();
        Bundle args = new Bundle();
        args.putString(StringCrypt.decrypt(""), title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // title stays null when no arguments were set, and initViews and onItemClick both read
            // it, so instances should be created through newInstance.
            title = getArguments().getString(StringCrypt.decrypt(""));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs here because the binding only exists once onCreateView has returned.
        initViews();
    }

    private void initViews(){
        // Paging works through load-more only; pull-to-refresh is off. Disabling content while
        // loading blocks taps on the list during a request.
        fragmentAppSdkVehicleOtherCarsBinding.refreshLayout.setRefreshFooter(new AppSdkLoadMoreFooter(fragmentActivity));
        fragmentAppSdkVehicleOtherCarsBinding.refreshLayout.setOnLoadMoreListener(this);
        fragmentAppSdkVehicleOtherCarsBinding.refreshLayout.setEnableLoadMore(true);
        fragmentAppSdkVehicleOtherCarsBinding.refreshLayout.setEnableRefresh(false);
        fragmentAppSdkVehicleOtherCarsBinding.refreshLayout.setDisableContentWhenLoading(true);


        fragmentAppSdkVehicleOtherCarsBinding.etInputVehicleNumber.addTextChangedListener(this);
        fragmentAppSdkVehicleOtherCarsBinding.imgClearInputContent.setOnClickListener(this);
        fragmentAppSdkVehicleOtherCarsBinding.tvSearchVehiclePlate.setOnClickListener(this);
        fragmentAppSdkVehicleOtherCarsBinding.rvVehicleListResult.setSwipeMenuCreator(swipeMenuCreator);
        fragmentAppSdkVehicleOtherCarsBinding.rvVehicleListResult.setOnItemMenuClickListener(this);
        fragmentAppSdkVehicleOtherCarsBinding.rvVehicleListResult.setOnItemClickListener(this);
        fragmentAppSdkVehicleOtherCarsBinding.etInputVehicleNumber.setOnFocusChangeListener(this);
        fragmentAppSdkVehicleOtherCarsBinding.llEtcSelectCardColor.setOnClickListener(this);
        // The lists are created before the adapter, which keeps the instance it is given. The
        // second branch also passes a flag from comparing title with a decrypted constant.
        appSdkCurrentUserAllVehiclesListBean = new ArrayList<>();
        appSdkAgentDriverAllVehicleEntities = new ArrayList<>();
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getUserType())) {
            fragmentAppSdkVehicleOtherCarsBinding.llCompanySubName.setVisibility(View.GONE);
            recyclerViewMineAllVehicleListAdapter = new AllVehicleListAdapter(appSdkCurrentUserAllVehiclesListBean);
        } else {
            fragmentAppSdkVehicleOtherCarsBinding.llCompanySubName.setVisibility(View.VISIBLE);
            recyclerViewMineAllVehicleListAdapter = new AllVehicleListAdapter(appSdkAgentDriverAllVehicleEntities, StringCrypt.decrypt("").equals(title));
        }

        carSelectColorAdapter = new CarColorAdapter(fragmentActivity, colorEntities);
        // Both adapters report to the same onItemClick(View, int), which tells color rows from
        // vehicle rows by the view tag.
        carSelectColorAdapter.setRecycleViewOnclickListener(this);
        recyclerViewMineAllVehicleListAdapter.setRecycleViewOnclickListener(this);
        fragmentAppSdkVehicleOtherCarsBinding.rvVehicleListResult.setAdapter(recyclerViewMineAllVehicleListAdapter);
    }

    /**
     * Gives every row one right-side swipe item that fills the row height and is 72dp wide after
     * dp2px conversion. Tapping it reaches onItemClick(SwipeMenuBridge, int).
     */
    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(fragmentActivity)
                    .setBackgroundColor(ContextCompat.getColor(fragmentActivity, R.color.app_sdk_global_color))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setText(StringCrypt.decrypt(""))
                    .setWidth(SizeUtils.dp2px(72))
                    .setTextColor(Color.WHITE);
            rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
        }
    };

    /**
     * Requests the plate color list with an empty JSON body. onMessage case 3 parses the reply and
     * opens the color dialog.
     */
    private void fetchCardColors() {
        requestCode = 3;
        // Each request sends a random UUID with a decrypted substring removed, plus the current
        // time in whole seconds; for example, 12,345,678 ms becomes 12,345.
        String randomUUID = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long time = (TimeUtils.getNowMills()) / 1000;
        Map<String, String> account = new HashMap<>();
        // The endpoint prefix depends on user type: currentKey for the type matched here,
        // fallbackKey otherwise. A decrypted suffix is appended to it.
        ApiRequest apiRequest = new ApiRequest(new JSONObject(account), (StringCrypt.decrypt("").equals(EtcSdkSettings.getUserType()) ? EtcConstants.currentKey : EtcConstants.fallbackKey) + StringCrypt.decrypt(""), fragmentActivity, randomUUID, time);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    /**
     * Every resume empties the list, clears the search box and resets paging before deciding
     * whether to reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        recyclerViewMineAllVehicleListAdapter.clearData();
        // Clearing text that was not empty fires afterTextChanged, which starts its own
        // loadVehicles call.
        fragmentAppSdkVehicleOtherCarsBinding.etInputVehicleNumber.getText().clear();
        pageIndex = 1;
        if (!institutionSelected) {
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getUserType())) {
                // Only the first cached mechanism entry is used as the default institution and
                // branch; the picker can change it later.
                ArrayList<AppSdkMechanismEntity.ResultListBean> resultListBeanArrayList = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getResultList();
                if (resultListBeanArrayList != null && resultListBeanArrayList .size() > 0){
                    fragmentAppSdkVehicleOtherCarsBinding.tvCompanyName.setText(resultListBeanArrayList.get(0).getInstitutionName());
                    fragmentAppSdkVehicleOtherCarsBinding.tvCompanySubName.setText(resultListBeanArrayList.get(0).getBranchInstitutionName());
                    // The company name only becomes tappable in this branch, so the institution
                    // picker is reachable only for this user type and only when cached data
                    // exists.
                    fragmentAppSdkVehicleOtherCarsBinding.tvCompanyName.setOnClickListener(this);
                    institutionNo = resultListBeanArrayList.get(0).getInstitutionNo();
                    loadVehicles( "", "");
                } else {
                    // With no cached institution, the search and branch rows are hidden and no
                    // request is made.
                    fragmentAppSdkVehicleOtherCarsBinding.llHomeSearch.setVisibility(View.GONE);
                    fragmentAppSdkVehicleOtherCarsBinding.llCompanySubName.setVisibility(View.GONE);
                }
            } else {
                loadVehicles( "", "");
            }
        }
    }

    /**
     * vehicleCode is the plate text and mVehicleCode the color code as a string. For one user type
     * the body also carries the account, institution, color and the branch name shown on screen.
     * Every call sends the plate, a fixed value and the page. The reply is handled in onMessage
     * case 1.
     */
    private void loadVehicles( String vehicleCode, String mVehicleCode) {
        requestCode = 1;
        String randomUUID = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long time = (TimeUtils.getNowMills()) / 1000;
        Map<String, String> account = new HashMap<>();
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getUserType())) {
            account.put(StringCrypt.decrypt(""), EtcSdkSettings.getAccountNo());
            account.put(StringCrypt.decrypt(""), institutionNo);
            account.put(StringCrypt.decrypt(""),"");
            account.put(StringCrypt.decrypt(""),mVehicleCode);
            // The branch name is read from the TextView, so onResume or the picker must set that
            // text before this call.
            account.put(StringCrypt.decrypt(""), fragmentAppSdkVehicleOtherCarsBinding.tvCompanySubName.getText().toString().trim());
        }
        account.put(StringCrypt.decrypt(""), vehicleCode);
        account.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // Sent as text; after a reset and three load-more calls, pageIndex is 4 and "4" is sent.
        account.put(StringCrypt.decrypt(""), String.valueOf(pageIndex));
        ApiRequest apiRequest = new ApiRequest(new JSONObject(account), (StringCrypt.decrypt("").equals(EtcSdkSettings.getUserType()) ? EtcConstants.currentKey : EtcConstants.fallbackKey) + StringCrypt.decrypt(""), fragmentActivity, randomUUID, time);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    @Override
    protected void onWidgetClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.img_clear_input_content) {
            // Clearing also forgets the chosen color, so the next search needs a new color pick.
            appSdkCarsColorEntity = null;
            fragmentAppSdkVehicleOtherCarsBinding.tvSelectedColor.setText(StringCrypt.decrypt(""));
            fragmentAppSdkVehicleOtherCarsBinding.etInputVehicleNumber.getText().clear();
            recyclerViewMineAllVehicleListAdapter.clearData();
        } else if (viewId == R.id.tv_search_vehicle_plate) {
            // A search without a chosen color only shows a toast.
            if (null == appSdkCarsColorEntity){
                MessageHelper.getInstance().showToast(StringCrypt.decrypt(""), fragmentActivity);
                return;
            }
            KeyboardUtils.hideSoftInput(fragmentAppSdkVehicleOtherCarsBinding.etInputVehicleNumber);
            String plateNumber = fragmentAppSdkVehicleOtherCarsBinding.etInputVehicleNumber.getText().toString().trim();
            // Paging restarts and the list is emptied so the search results begin from the first
            // page.
            pageIndex = 1;
            recyclerViewMineAllVehicleListAdapter.clearData();
            // The integer color code is sent as a string; for example, code 1 becomes "1".
            loadVehicles(plateNumber, Integer.toString(appSdkCarsColorEntity.getCode()));
        } else if (viewId == R.id.ll_etc_select_card_color) {
            fetchCardColors();
        } else if (viewId == R.id.tv_company_name) {
            fetchInstitutions();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The picker is dismissed when the fragment stops. The reference is dropped only if the
        // picker was showing; a hidden picker is kept.
        if (null != appSdkEtcOptionsPickerView) {
            if (appSdkEtcOptionsPickerView.isShowing()) {
                appSdkEtcOptionsPickerView.dismiss();
                appSdkEtcOptionsPickerView = null;
            }
        }
    }

    // 获取机构信息
    private void fetchInstitutions() {
        requestCode = 4;
        String randomUUID = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long time = (TimeUtils.getNowMills()) / 1000;
        Map<String, String> account = new HashMap<>();
        account.put(StringCrypt.decrypt(""), EtcSdkSettings.getAccountNo());
        ApiRequest apiRequest = new ApiRequest(new JSONObject(account), EtcConstants.fallbackKey + StringCrypt.decrypt(""), fragmentActivity, randomUUID, time);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Moves to the next page. The plate text is not sent on these pages, only the current
        // color code, or an empty string when no color is chosen.
        pageIndex++;
        loadVehicles( "", null == appSdkCarsColorEntity ? "" : Integer.toString(appSdkCarsColorEntity.getCode()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the EditText rather than s; both hold the same content at this point.
        String inputContent = fragmentAppSdkVehicleOtherCarsBinding.etInputVehicleNumber.getText().toString().trim();
        fragmentAppSdkVehicleOtherCarsBinding.ivSearchHint.setVisibility(TextUtils.isEmpty(inputContent) ? View.GONE : View.VISIBLE);
        // Emptying the box by typing, by the clear button or in onResume brings back the
        // unfiltered list from page 1.
        if (TextUtils.isEmpty(inputContent)) {
            pageIndex = 1;
            recyclerViewMineAllVehicleListAdapter.clearData();
            loadVehicles("", "");
        }
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        // A failure only shows the message. The list, pageIndex and the load-more footer are left
        // as they are.
        MessageHelper.getInstance().showToast(msg, fragmentActivity);
    }

    @Override
    public void onMessage(String result) {
        // The reply is handled by the branch for the most recently set code. If two requests
        // overlap, both replies go to the later one's branch.
        switch (requestCode) {
            case 1:
                // The footer is finished first so its spinner stops whether or not parsing
                // succeeds.
                fragmentAppSdkVehicleOtherCarsBinding.refreshLayout.finishLoadMore();
                // A fresh first page lets load-more work again after an earlier page set
                // no-more-data.
                if (pageIndex == 1) fragmentAppSdkVehicleOtherCarsBinding.refreshLayout.setNoMoreData(false);
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    if (StringCrypt.decrypt("").equals(EtcSdkSettings.getUserType())) {
                        // An empty first page shows the empty-state view. An empty later page
                        // marks no more data and leaves the list as it was; for example, an empty
                        // page 3 keeps what is on screen and stops the footer.
                        if (jsonArray.length() == 0) {
                            if (pageIndex == 1) {
                                fragmentAppSdkVehicleOtherCarsBinding.llHaveNoData.setVisibility(View.VISIBLE);
                                fragmentAppSdkVehicleOtherCarsBinding.refreshLayout.setVisibility(View.GONE);
                            } else {
                                fragmentAppSdkVehicleOtherCarsBinding.refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            // The list is cleared and refilled with this page only, then passed to
                            // the adapter.
                            appSdkCurrentUserAllVehiclesListBean.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                appSdkCurrentUserAllVehiclesListBean.add(GsonUtils.fromJson(jsonArray.optString(i), AppSdkCurrentUserAllVehicles.class));
                            }
                            if (appSdkCurrentUserAllVehiclesListBean.size() == 0) {
                                fragmentAppSdkVehicleOtherCarsBinding.refreshLayout.setVisibility(View.GONE);
                                fragmentAppSdkVehicleOtherCarsBinding.llHaveNoData.setVisibility(View.VISIBLE);
                            } else {
                                fragmentAppSdkVehicleOtherCarsBinding.refreshLayout.setVisibility(View.VISIBLE);
                                fragmentAppSdkVehicleOtherCarsBinding.llHaveNoData.setVisibility(View.GONE);
                                recyclerViewMineAllVehicleListAdapter.setAppSdkCurrentUserAllVehiclesGlobal(appSdkCurrentUserAllVehiclesListBean);
                            }
                        }
                    } else {
                        // Same handling as above, but parsed into branch-vehicle entities for the
                        // other user type.
                        if (jsonArray.length() == 0) {
                            if (pageIndex == 1) {
                                fragmentAppSdkVehicleOtherCarsBinding.llHaveNoData.setVisibility(View.VISIBLE);
                                fragmentAppSdkVehicleOtherCarsBinding.refreshLayout.setVisibility(View.GONE);
                            } else {
                                fragmentAppSdkVehicleOtherCarsBinding.refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            appSdkAgentDriverAllVehicleEntities.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                appSdkAgentDriverAllVehicleEntities.add(GsonUtils.fromJson(jsonArray.optString(i), AppSdkMechaniseBranchVehicleEntity.class));
                            }
                            if (appSdkAgentDriverAllVehicleEntities.size() == 0) {
                                fragmentAppSdkVehicleOtherCarsBinding.refreshLayout.setVisibility(View.GONE);
                                fragmentAppSdkVehicleOtherCarsBinding.llHaveNoData.setVisibility(View.VISIBLE);
                            } else {
                                fragmentAppSdkVehicleOtherCarsBinding.refreshLayout.setVisibility(View.VISIBLE);
                                fragmentAppSdkVehicleOtherCarsBinding.llHaveNoData.setVisibility(View.GONE);
                                recyclerViewMineAllVehicleListAdapter.setAppSdkAgentDriverAllVehicleEntities(appSdkAgentDriverAllVehicleEntities);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // After the swipe action succeeds: the current vehicle index returns to 0 and the
                // search and list are cleared. Page 1 is then reloaded without a plate or color
                // filter.
                EtcSdkSettings.currentVehicleIndex = 0;
                fragmentAppSdkVehicleOtherCarsBinding.etInputVehicleNumber.getText().clear();
                recyclerViewMineAllVehicleListAdapter.clearData();
                pageIndex = 1;
                loadVehicles("", "");
                break;
            case 3://获取车牌颜色
                try {
                    // Cleared before parsing so opening the dialog again does not repeat colors.
                    // If parsing fails partway, the colors parsed so far are still shown.
                    colorEntities.clear();
                    final JSONArray json = new JSONArray(result);
                    for (int position = 0; position < json.length(); position++) {
                        colorEntities.add(GsonUtils.fromJson(json.getString(position), AppSdkCarsColorEntity.class));
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // The dialog opens even when the color list is empty.
                carSelectColorAdapter.setBanksBeans(colorEntities);
                showColorDialog();
                break;
            case 4://获取机构
                // Both lists are cleared together so entry i of each still refers to the same
                // institution.
                appSdkBranchAndInstitutionNameEntities.clear();
                options2Items.clear();
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        appSdkBranchAndInstitutionNameEntities.add(GsonUtils.fromJson(jsonArray.optString(i), InstitutionInfo.class));
                    }
                    // If there are no institutions, a toast is shown and the picker is not opened.
                    if (appSdkBranchAndInstitutionNameEntities.size() == 0) {
                        MessageHelper.getInstance().showToast(StringCrypt.decrypt(""), fragmentActivity);
                    } else {
                        for (int i = 0; i < appSdkBranchAndInstitutionNameEntities.size(); i++) {
                            ArrayList<InstitutionInfo.BranchInfo> branchInstitutionVosList = appSdkBranchAndInstitutionNameEntities.get(i).getBranchInstitutionVos();
                            // This pairing lets the picker link its two columns and lets the
                            // callback read the chosen branch as
                            // options2Items.get(options1).get(options2).
                            options2Items.add(branchInstitutionVosList);
                        }
                        showInstitutionPicker();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
        }
    }

    /**
     * Builds a new two-column picker on each call. On submit, the callback stores the chosen
     * positions and resets the color and search box. It then shows the chosen institution and
     * branch, stores institutionNo and loads the list for them.
     */
    private void showInstitutionPicker() {
        appSdkEtcOptionsPickerView = new PickerBuilder(fragmentActivity, (options1, options2, optins3, v) -> {
            // Set so a later onResume keeps this choice instead of going back to the cached
            // default.
            institutionSelected = true;
            this.options1 = options1;
            this.options2 = options2;
            fragmentAppSdkVehicleOtherCarsBinding.tvSelectedColor.setText(StringCrypt.decrypt(""));
            appSdkCarsColorEntity = null;
            // The watcher is removed around setText("") so afterTextChanged does not start its own
            // load; the callback loads once at the end with the new institution.
            fragmentAppSdkVehicleOtherCarsBinding.etInputVehicleNumber.removeTextChangedListener(this);
            fragmentAppSdkVehicleOtherCarsBinding.etInputVehicleNumber.setText("");
            fragmentAppSdkVehicleOtherCarsBinding.etInputVehicleNumber.addTextChangedListener(this);
            fragmentAppSdkVehicleOtherCarsBinding.tvCompanyName.setText(appSdkBranchAndInstitutionNameEntities.get(options1).getInstitutionName());
            // Set before loadVehicles because that method reads the branch name back from this
            // TextView.
            fragmentAppSdkVehicleOtherCarsBinding.tvCompanySubName.setText(options2Items.get(options1).get(options2).getBranchInstitutionName());
            institutionNo = appSdkBranchAndInstitutionNameEntities.get(options1).getInstitutionNo();
            loadVehicles( "", "");
        })
                .setTitleText(StringCrypt.decrypt(""))
                .setCancelText(StringCrypt.decrypt(""))
                .setSubmitText(StringCrypt.decrypt(""))
                .setSelectOptions(options1, options2)
                .setTitleColor(Color.parseColor(StringCrypt.decrypt("")))
                .setCancelColor(Color.parseColor(StringCrypt.decrypt("")))
                .setTextColorOut(Color.parseColor(StringCrypt.decrypt("")))
                .setSubmitColor(ContextCompat.getColor(fragmentActivity, R.color.app_sdk_global_color))
                .setDividerType(AppSdkEtcWheelView.DividerType.FILL)
                .setDividerColor(Color.parseColor(StringCrypt.decrypt("")))
                .setBgColor(Color.WHITE)
                .setCancelable(true)
                .setTitleBgColor(Color.WHITE)
                .setTextColorCenter(ContextCompat.getColor(fragmentActivity, R.color.app_sdk_global_color))
                .setLabels("", "", "")
                .build();
        // Supplies both columns; the second column shows options2Items at the position chosen in
        // the first.
        appSdkEtcOptionsPickerView.setPicker(appSdkBranchAndInstitutionNameEntities, options2Items);
        appSdkEtcOptionsPickerView.show();
    }

    private void showColorDialog() {
        // Creates a new bottom dialog on each call, 200dp tall after dp2px conversion, using the
        // shared color adapter.
        appSdkBottomSelectDialog = new CardDotSelectMapDialog(fragmentActivity, SizeUtils.dp2px(200));
        appSdkBottomSelectDialog.setAdapter(carSelectColorAdapter);
        appSdkBottomSelectDialog.setDialogTitle(StringCrypt.decrypt(""));
        appSdkBottomSelectDialog.setOnCancelClickListener(() -> appSdkBottomSelectDialog.dismiss());
        appSdkBottomSelectDialog.show();
    }


    @Override
    public void onItemClick(View view, int position) {
        // Color rows carry a specific tag; any other view is treated as a vehicle row.
        if (null != view.getTag() && StringCrypt.decrypt("").equals(view.getTag())) {
            appSdkCarsColorEntity = carSelectColorAdapter.getBanksBeans().get(position);
            fragmentAppSdkVehicleOtherCarsBinding.tvSelectedColor.setText(appSdkCarsColorEntity.getName());
            // The dialog field is always set by the time a color row can be tapped, because
            // showColorDialog fills it before the dialog is shown.
            appSdkBottomSelectDialog.dismiss();
        } else {
            // When title contains a decrypted marker, the tap opens the consume list for the
            // branch vehicle. Otherwise it opens the detail screen with the entity type that
            // matches the user type. position indexes the adapter's list.
            if (title.contains(StringCrypt.decrypt(""))) {
                AppSdkMechaniseBranchVehicleEntity appSdkMechaniseBranchVehicleEntity = recyclerViewMineAllVehicleListAdapter.getAppSdkAgentDriverAllVehicleEntities().get(position);
                startActivity(new Intent(fragmentActivity, AppSdkConsumeListActivity.class).putExtra(StringCrypt.decrypt(""), appSdkMechaniseBranchVehicleEntity));
            } else {
                if (StringCrypt.decrypt("").equals(EtcSdkSettings.getUserType())) {
                    AppSdkCurrentUserAllVehicles appSdkCurrentUserAllVehicles = recyclerViewMineAllVehicleListAdapter.getAppSdkCurrentUserAllVehiclesGlobal().get(position);
                    startActivity(new Intent(fragmentActivity, AppSdkMineVehicleInfoDetailActivity.class).putExtra(StringCrypt.decrypt(""), appSdkCurrentUserAllVehicles));
                } else {
                    AppSdkMechaniseBranchVehicleEntity appSdkMechaniseBranchVehicleEntity = recyclerViewMineAllVehicleListAdapter.getAppSdkAgentDriverAllVehicleEntities().get(position);
                    startActivity(new Intent(fragmentActivity, AppSdkMineVehicleInfoDetailActivity.class).putExtra(StringCrypt.decrypt(""), appSdkMechaniseBranchVehicleEntity));
                }
            }
        }
    }

    @Override
    public void onItemBind(Object object) {
        // The passed object must be an AppSdkMechaniseBranchVehicleEntity, or this cast throws
        // ClassCastException.
        AppSdkMechaniseBranchVehicleEntity appSdkMechaniseBranchVehicleEntity = (AppSdkMechaniseBranchVehicleEntity) object;
        startActivity(new Intent(fragmentActivity, AppSdkConsumeListActivity.class).putExtra(StringCrypt.decrypt(""), appSdkMechaniseBranchVehicleEntity));
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        // The menu is closed before the request so the row returns to its normal position.
        menuBridge.closeMenu();
        // The tapped row goes into the field that submitSwipeAction reads, chosen by the same
        // user-type test that method uses.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getUserType()))
            vehicleId = recyclerViewMineAllVehicleListAdapter.getAppSdkCurrentUserAllVehiclesGlobal().get(adapterPosition);
        else
            appSdkMechaniseBranchVehicleEntity = recyclerViewMineAllVehicleListAdapter.getAppSdkAgentDriverAllVehicleEntities().get(adapterPosition);
        submitSwipeAction();
    }

    /**
     * Builds the body from the entity stored by the swipe tap: three ids for one user type, or the
     * account plus the row's institution, branch and plate details for the other. A success reply
     * is handled in onMessage case 2.
     */
    private void submitSwipeAction() {
        requestCode = 2;
        String randomUUID = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long time = (TimeUtils.getNowMills()) / 1000;
        Map<String, String> account = new HashMap<>();
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getUserType())) {
            account.put(StringCrypt.decrypt(""), vehicleId.getVehicleId());
            account.put(StringCrypt.decrypt(""), vehicleId.getVehicleEtcId());
            account.put(StringCrypt.decrypt(""), vehicleId.getIssuePlat());
        } else {
            account.put(StringCrypt.decrypt(""), appSdkMechaniseBranchVehicleEntity.getVehicleId());
            account.put(StringCrypt.decrypt(""), EtcSdkSettings.getAccountNo());
            account.put(StringCrypt.decrypt(""), appSdkMechaniseBranchVehicleEntity.getInstitutionNo());
            account.put(StringCrypt.decrypt(""), appSdkMechaniseBranchVehicleEntity.getBranchInstitutionNo());
            account.put(StringCrypt.decrypt(""), appSdkMechaniseBranchVehicleEntity.getPlateNo());
            account.put(StringCrypt.decrypt(""), appSdkMechaniseBranchVehicleEntity.getPlateColor());
            account.put(StringCrypt.decrypt(""), appSdkMechaniseBranchVehicleEntity.getBranchInstitutionName());
        }
        ApiRequest apiRequest = new ApiRequest(new JSONObject(account), (StringCrypt.decrypt("").equals(EtcSdkSettings.getUserType()) ? EtcConstants.currentKey : EtcConstants.fallbackKey) + StringCrypt.decrypt(""), fragmentActivity, randomUUID, time);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The search icon is hidden while the input box has focus and shown again when it loses
        // focus.
        if (hasFocus)
            fragmentAppSdkVehicleOtherCarsBinding.imgSearchVehicleIcon.setVisibility(View.GONE);
        else
            fragmentAppSdkVehicleOtherCarsBinding.imgSearchVehicleIcon.setVisibility(View.VISIBLE);
    }
}
