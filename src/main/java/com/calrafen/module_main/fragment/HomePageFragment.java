/*
 * Builds the app's home screen. It binds the layout, sets up a horizontal car carousel, a
 * three-tab ViewPager of child fragments, an auto-turning banner, feature shortcuts and a city
 * picker. onViewCreated runs the init steps in a fixed order, because later steps use views and
 * the picker that earlier steps create. The chosen city is pushed to LocationUtil,
 * GlobalInfoManager and SharedPreferences, and is broadcast on LiveEventBus. The stored "token"
 * decides whether the car list is fetched or the add-car prompt is shown, and whether gated
 * shortcuts open or route to login.
 */
package com.calrafen.module_main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ixdalix.wanandroid.bean.BaseResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.wzbos.android.widget.linked.IPickerData;
import cn.wzbos.android.widget.linked.LinkedView;
import cn.wzbos.android.widget.linked.PickerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.calrafen.module_main.R;
import com.calrafen.module_main.adapter.CarInfoAdapter;
import com.calrafen.module_main.adapter.UseAndStudyAdapter;
import com.calrafen.module_main.bean.MyPickerBean;
import com.calrafen.module_main.ui.SearchInfosActivity;
import com.calrafen.module_main.viewmodel.HomePageViewModel;
import com.calrafen.module_main.viewmodel.MineViewModel;
import com.donkingliang.banner.CustomBanner;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.seldenia.base.api.bean.BannerResult;
import com.seldenia.base.bean.GetAreaResult;
import com.seldenia.base.bean.GetCarListParam;
import com.seldenia.base.bean.GetCarListResult;
import com.seldenia.base.manager.GlobalInfoManager;
import com.seldenia.base.manager.Infos;
import com.seldenia.base.ui.WebViewActivity;
import com.seldenia.base.util.LocationUtil;
import com.seldenia.base.util.LogUtil;
import com.seldenia.base.util.SharedPreferencesUtils;
import com.seldenia.base.util.StatusBarUtils;
import com.seldenia.base.widget.BBClassicsHeader;
import com.seldenia.base.widget.NavTopView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wzbos.android.widget.filter.FilterView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomePageFragment extends Fragment {

    private TabLayout tableLayout;
    /**
     * Holds the three tab fragments in tab order. It is cleared before being refilled, so repeated
     * initTabView calls do not stack duplicates.
     */
    private final List<Fragment> fragHp = new ArrayList<>();
    /**
     * Indexed by tab position 0 to 2; it must line up with the fragments added to fragHp.
     */
    private String[] title = {"推荐", "用车", "学车"};
    private CarInfoAdapter mCarInfoAdapter = null;
    /**
     * The same list instance is handed to CarInfoAdapter. getCarInfo therefore clears and refills
     * it in place and then calls notifyDataSetChanged instead of building a new list.
     */
    private ArrayList<GetCarListResult.DataBean> GetCarListResults = new ArrayList<>();
    /**
     * Used only for the car-list request in getCarInfo.
     */
    MineViewModel viewModel = null;
    /**
     * textView and iv_line are scratch references, overwritten each time a tab's custom view is
     * styled; they never stay tied to one tab.
     */
    private TextView textView;
    private ImageView iv_line;
    private RelativeLayout rlAdd;
    private RelativeLayout rlCarInfo;
    private RecyclerView recyclerviewCarInfo;
    private TextView tvParkingNavigation, tvStationQuery, tvStudyDrive, tvMoveToMe, tvOneClickRescue, tvLearnToDrive, tvCarEncyclopedia, tvParkingCharging, tvMaintenanceComments;
    private ImageView ivMsg, mIvMsgSuggest;
    private LinearLayout llSearch;
    private HomePageViewModel mViewModel;
    private CustomBanner banner;
    private FrameLayout fl_car_content;
    private SmartRefreshLayout refreshLayoutHome;
    private BBClassicsHeader bbClassicsHeader;

    private LinkedView mPriceView;
    private FilterView mPriceFilter;
    private NavTopView navTopView;
    private PickerView pickerView;
    /**
     * Set on the first qualifying onResume and never reset, so the location banner appears at most
     * once per fragment instance.
     */
    private boolean showLocation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.homepage, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both ViewModels are scoped to this fragment, so they outlive view recreation but not the
        // fragment itself.
        mViewModel = new ViewModelProvider(this).get(HomePageViewModel.class);
        viewModel = new ViewModelProvider(this).get(MineViewModel.class);
        // initView must run before initCarList and initClick, which use the views it binds.
        // initArea calls initPriceView, which creates pickerView before pickerView.setData runs.
        initStatusBar();
        initView(view);
        initCarList();
        initTabView(view);
        initBanner(view);
        initClick();
        initArea(view);
    }

    /**
     * The colour is applied only on API 23 and above. onResume calls this again so the colour
     * comes back when the screen is revisited.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarColor(getActivity(), R.color.cl_ff813b);
        }
    }

    private void initArea(View view) {
        // 初始化筛选控件
        mPriceFilter = view.findViewById(R.id.price_filter);
        mPriceFilter.setExpandedView(initPriceView());
        navTopView = view.findViewById(R.id.navTopView);
        // A null bean is ignored. Otherwise the choice goes through the same switchSelectCity path
        // as a picker click, and the picker entry with that area code is then checked so both
        // controls agree.
        navTopView.setOnSwitchListener((areaBean) -> {
            if (areaBean == null) {
                return;
            }
            switchSelectCity(areaBean.getAreaName(), String.valueOf(areaBean.getAreaCode()), areaBean);
            pickerView.checkById(String.valueOf(areaBean.getAreaCode()));
        });
        // getPickerData returns null when the configured area list is null or empty.
        pickerView.setData(getPickerData(Infos.getConfigAreaData()));
        mPriceFilter.setText(Infos.getHomeCityName());
        // On a location-code change, the located city (if any) becomes LocationUtil.cityBean, the
        // filter label is refreshed, and that city is marked as the location entry in the picker.
        LiveEventBus.get("bd_location_ad_code_change", String.class).observe(this, value -> {
            GetAreaResult.DataBean cityBean = Infos.getLocationCity();
            if (cityBean != null) {
                LocationUtil.cityBean = cityBean;
                mPriceFilter.setText(Infos.getHomeCityName());
                pickerView.setLocationById(String.valueOf(cityBean.getAreaCode()));
            }
        });
        // A "home_area" event rebuilds the picker items from the current config data and resets
        // the label, which picks up any changed area list.
        LiveEventBus.get("home_area", String.class).observe(this, value -> {
            pickerView.setData(getPickerData(Infos.getConfigAreaData()));
            mPriceFilter.setText(Infos.getHomeCityName());
        });
    }

    /**
     * Builds the dropdown body: a single-select PickerView column inside a LinkedView. Reset and
     * confirm buttons are hidden, so a click applies the city at once.
     */
    private LinkedView initPriceView() {
        mPriceView = new LinkedView(getActivity());
        mPriceView.setBackgroundColor(0xFFFFFFFF);
        mPriceView.setResetButtonVisible(false);
        mPriceView.setDivider(true);
        mPriceView.setConfirmButtonVisible(false);
        pickerView = new PickerView(getActivity())
                .setShowIcon(false)
                .setMultiSelect(false)
                .setShowDivider(true)
                .setWeight(1)
                .setTextColor(0xFFFF813B, 0xFF333333)
                .setTextSize(15);
        mPriceView.addPickerView(pickerView);
        mPriceView.setOnCreatePickerViewListener((parent, position, createdView, count) -> {
            Log.d("HomePageFragment", "onCreatePickerView");
        });
        pickerView.setOnItemClickedListener(new PickerView.OnItemClickedListener() {
            @Override
            public void onItemClicked(PickerView view, int position, IPickerData data) {
                // The click position indexes the config area list directly. This matches because
                // getPickerData builds items in that list's order. If the list is null, a null
                // cityBean goes on to switchSelectCity.
                List<GetAreaResult.DataBean> configAreaData = Infos.getConfigAreaData();
                GetAreaResult.DataBean cityBean = null;
                if (configAreaData != null) {
                    cityBean = configAreaData.get(position);
                }
                switchSelectCity(data.getName(), data.getId(), cityBean);
                // Collapses the dropdown once a city is chosen.
                mPriceFilter.close();
            }
        });
        return mPriceView;
    }

    /**
     * Spreads one city choice to every consumer: the filter label, LocationUtil.areaCode (the
     * string id) and cityBean, GlobalInfoManager, the "select_city" preference as JSON, and a
     * "select_area" event carrying the same JSON. Gson serialises a null bean as the text "null".
     */
    private void switchSelectCity(String name, String id, GetAreaResult.DataBean cityBean) {
        mPriceFilter.setText(name);
        LocationUtil.areaCode = id;
        LocationUtil.cityBean = cityBean;
        GlobalInfoManager.getInstance().setSelectedCity(cityBean);
        String cityBeanStr = new Gson().toJson(cityBean);
        SharedPreferencesUtils.setParam(getActivity(), "select_city", cityBeanStr);
        LiveEventBus.get("select_area", String.class).post(cityBeanStr);
        // The location banner is hidden after a switch whenever Infos.isEmptyOrMatch() reports
        // true.
        if (Infos.isEmptyOrMatch()) {
            navTopView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps each configured area, in order, to a MyPickerBean. The third constructor argument is
     * true only when the area code equals the located city's code. The selected flag is set only
     * when a selected city exists. Example: codes 1, 2, 3 with location 2 and selection 3 give
     * item 2 the location flag and item 3 the selection.
     */
    private ArrayList<MyPickerBean> getPickerData(List<GetAreaResult.DataBean> configAreaData) {
        if (configAreaData == null || configAreaData.size() <= 0) {
            return null;
        }
        ArrayList<MyPickerBean> locationList = new ArrayList<>();
        for (int i = 0; i < configAreaData.size(); i++) {
            GetAreaResult.DataBean dataBean = configAreaData.get(i);
            MyPickerBean myPickerBean = new MyPickerBean(dataBean.getAreaCode(), dataBean.getAreaName(), Infos.getLocationCity() != null && (dataBean.getAreaCode() == Infos.getLocationCity().getAreaCode()));
            if (Infos.getSelectCity() != null) {
                myPickerBean.setSelected(dataBean.getAreaCode() == Infos.getSelectCity().getAreaCode());
            }
            locationList.add(myPickerBean);
        }
        return locationList;
    }

    /**
     * Shortcuts for car file, station query, driving lessons, car wiki, maintenance records and
     * messages first check the stored token and go to "/login/wechat" when it is empty. The rest
     * navigate directly. Both the toString() form and the direct equals form compare the stored
     * value with the empty string.
     */
    private void initClick() {

        // A tap on the car area opens the car file for a signed-in user.
        fl_car_content.setOnClickListener(v -> {
            if (SharedPreferencesUtils.getParam(getActivity(), "token", "").toString().equals("")) {
                ARouter.getInstance().build("/login/wechat").navigation();
            } else {
                ARouter.getInstance().build("/car/file").navigation();
            }
        });

        tvParkingNavigation.setOnClickListener(v -> ARouter.getInstance().build("/park/navigation").navigation());
        tvStationQuery.setOnClickListener(v -> {
            if (SharedPreferencesUtils.getParam(getActivity(), "token", "").equals("")) {
                ARouter.getInstance().build("/login/wechat").navigation();
            } else {
                ARouter.getInstance().build("/station/query").navigation();
            }
        });
        tvStudyDrive.setOnClickListener(v -> ARouter.getInstance().build("/learn/drive").navigation());
        tvMoveToMe.setOnClickListener(v -> ARouter.getInstance().build("/move/home").navigation());
        tvOneClickRescue.setOnClickListener(v -> ARouter.getInstance().build("/one/help").navigation());
        tvLearnToDrive.setOnClickListener(v -> {
            if (SharedPreferencesUtils.getParam(getActivity(), "token", "").toString().equals("")) {
                ARouter.getInstance().build("/login/wechat").navigation();
            } else {
                // Opens an H5 page inside WebViewActivity, with the given text as the page title.
                WebViewActivity.startActivity(getActivity(), "http://h5.app.example/h5/#/drivingClassMain", "学驾练题");
            }
        });
        tvCarEncyclopedia.setOnClickListener(v -> {
            if (SharedPreferencesUtils.getParam(getActivity(), "token", "").equals("")) {
                ARouter.getInstance().build("/login/wechat").navigation();
            } else {
                WebViewActivity.startActivity(getActivity(), "http://h5.app.example/h5/#/wiki/index", "学车百科");
            }
        });
        tvParkingCharging.setOnClickListener(v -> ARouter.getInstance().build("/parking/charge").navigation());
        tvMaintenanceComments.setOnClickListener(v -> {
            if (SharedPreferencesUtils.getParam(getActivity(), "token", "").equals("")) {
                ARouter.getInstance().build("/login/wechat").navigation();
            } else {
                ARouter.getInstance().build("/mainter/record").navigation();
            }
        });
        // The message icon is gated the same way as the other signed-in shortcuts.
        ivMsg.setOnClickListener(v -> {
            if (SharedPreferencesUtils.getParam(getActivity(), "token", "").equals("")) {
                ARouter.getInstance().build("/login/wechat").navigation();
            } else {
                Log.e("11", "66");
                ARouter.getInstance().build("/systerm/msg").navigation();
            }
        });
    }

    /**
     * Binds the views, installs a custom pull-to-refresh header, and wires refresh, search and the
     * unread-message badge. It ends by choosing between the car card and the add-car prompt from
     * the token.
     */
    private void initView(View view) {

        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        tvParkingNavigation = view.findViewById(R.id.tvParkingNavigation);
        rlAdd = view.findViewById(R.id.rlAdd);
        rlCarInfo = view.findViewById(R.id.rlCarInfo);
        recyclerviewCarInfo = view.findViewById(R.id.recyclerviewCarInfo);
        tvStationQuery = view.findViewById(R.id.tvStationQuery);
        tvStudyDrive = view.findViewById(R.id.tvStudyDrive);
        tvMoveToMe = view.findViewById(R.id.tvMoveToMe);
        tvLearnToDrive = view.findViewById(R.id.tvLearnToDrive);
        tvCarEncyclopedia = view.findViewById(R.id.tvCarEncyclopedia);
        tvParkingCharging = view.findViewById(R.id.tvParkingCharging);
        tvMaintenanceComments = view.findViewById(R.id.tvMaintenanceComments);
        ivMsg = view.findViewById(R.id.ivMsg);
        tvOneClickRescue = view.findViewById(R.id.tvOneClickRescue);
        mIvMsgSuggest = view.findViewById(R.id.ivMsgSuggest);
        llSearch = view.findViewById(R.id.llSearch);
        fl_car_content = view.findViewById(R.id.fl_car_content);
        refreshLayoutHome = view.findViewById(R.id.refreshLayoutHome);
        banner = view.findViewById(R.id.banner);
        // The header is built in code so it takes the brand colour with a white arrow and no
        // last-refresh time.
        bbClassicsHeader = new BBClassicsHeader(this.getContext());
        bbClassicsHeader.setSpinnerStyle(SpinnerStyle.Translate).setPrimaryColorId(R.color.cl_ff813b)
                .setAccentColorId(R.color.white).setArrowResource(R.drawable.icon_pull_to_refresh).setDrawableArrowSize(24).setDrawableProgressSize(15)
                .setTextSizeTitle(13)
                .setDrawableMarginRight(12).setEnableLastTime(false);
        bbClassicsHeader.getArrowView().setColorFilter(Color.WHITE);
        bbClassicsHeader.setBackgroundResource(R.color.cl_ff813b);
        refreshLayoutHome.setRefreshHeader(bbClassicsHeader);
        refreshLayoutHome.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only the recommend tab (position 0) receives a load-more request, sent as a
                // "Loadmore_Data" event. On other tabs a load-more does nothing but finish.
                if (tableLayout.getSelectedTabPosition() == 0) {
                    LiveEventBus.get("Loadmore_Data").post("");
                }
                // Load-more is finished at once rather than waiting for the child's data, so the
                // footer spinner never hangs here.
                if (refreshLayout.getState() == RefreshState.Loading) {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull refresh signals the recommend tab via "Refresh_Data" when it is showing.
                // It then re-requests the banner and car list and ends the spinner right away,
                // without waiting for replies.
                if (tableLayout.getSelectedTabPosition() == 0) {
                    LiveEventBus.get("Refresh_Data").post("");
                }
                initBanner(view);
                getCarInfo();
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the search screen with viewType 1.
                startActivity(new Intent(getContext(), SearchInfosActivity.class).putExtra("viewType", 1));
            }
        });

        // The badge follows the unread flag under the view lifecycle. Null values are skipped. The
        // request behind it is made in onResume through getHasNewMessage.
        mViewModel.getHasNewMessageData().observe(getViewLifecycleOwner(), hasNewMessgae -> {
            if (hasNewMessgae != null) {
                mIvMsgSuggest.setVisibility(hasNewMessgae ? View.VISIBLE : View.GONE);
            }
        });

        // With a token the car list is fetched. Without one the add-car prompt shows and the car
        // card hides. onResume repeats this same check.
        if (!SharedPreferencesUtils.getParam(getActivity(), "token", "").toString().equals("")) {
            getCarInfo();
        } else {
            rlAdd.setVisibility(View.VISIBLE);
            rlCarInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the ViewModel for banners, then observes the result under the view lifecycle. Each
     * non-null list stops the current rotation, rebuilds the pages and restarts turning.
     */
    private void initBanner(View view) {
        mViewModel.getBanner();

        mViewModel.getBannerData().observe(getViewLifecycleOwner(), bannerResults -> {
            if (bannerResults != null) {

                banner.stopTurning();
                // Each page is a plain ImageView filled by Glide with center-crop scaling.
                banner.setPages(new CustomBanner.ViewCreator<BannerResult>() {
                    @Override
                    public View createView(Context context, int index) {
                        return new ImageView(context);
                    }

                    @Override
                    public void updateUI(Context context, View view, int position, BannerResult data) {
                        ImageView imageView = (ImageView) view;
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(context).load(data.getBannerImgUrl()).into(imageView);
                    }
                }, bannerResults).startTurning(6000);

                banner.setOnPageClickListener(new CustomBanner.OnPageClickListener<BannerResult>() {
                    @Override
                    public void onPageClick(int position, BannerResult data) {
                        // Only non-empty URLs beginning with "http" open, which covers https too.
                        // Any other link makes the tap do nothing.
                        if (data != null && !TextUtils.isEmpty(data.getBannerUrl())) {
                            if(data.getBannerUrl().startsWith("http"))
                            {
                                Log.e("getBannerUrl",data.getBannerUrl());
                                Log.e("getTitle",String.valueOf(data.getTitle()));
                                WebViewActivity.startActivity(getActivity(), data.getBannerUrl(), data.getTitle());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Puts the three child fragments into a ViewPager through the child fragment manager.
     * setupWithViewPager creates one tab per adapter page, and the loop then gives each tab a
     * custom view.
     */
    private void initTabView(View view) {

        fragHp.clear();
        fragHp.add(new HomeRecommendFragment());
        fragHp.add(new HomeCarFragment());
        fragHp.add(new HomeLearnCarFragment());
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        tableLayout = view.findViewById(R.id.sliding_tabs);
        viewPager.setAdapter(new UseAndStudyAdapter(getChildFragmentManager(), fragHp));
        tableLayout.setupWithViewPager(viewPager);
        // The bound of 3 matches the sizes of fragHp and title. Tab 0 starts styled as selected,
        // with the dark colour and a visible underline, and the others start unselected.
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = tableLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_item);
            textView = tab.getCustomView().findViewById(R.id.tab_item_type);
            iv_line = tab.getCustomView().findViewById(R.id.iv_line);
            if (i == 0) {
                tab.getCustomView().findViewById(R.id.tab_item_type).setSelected(true);
                textView.setTextAppearance(getActivity(), R.style.TabLayoutStyle);
                textView.setTextColor(getActivity().getResources().getColor(R.color.cl_333));
                iv_line.setVisibility(View.VISIBLE);
            } else {
                tab.getCustomView().findViewById(R.id.tab_item_type).setSelected(false);
                textView.setTextAppearance(getActivity(), R.style.TabLayoutUnSelectStyle);
                iv_line.setVisibility(View.GONE);
            }
            textView.setText(title[i]);
        }
        // Restyles tabs as the selection changes. The selected tab gets the bold style, dark text
        // and the underline. The unselected tab gets the lighter style and loses the underline. A
        // custom view is inflated first if a tab has none.
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The page is also moved here when a tab is selected.
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_item);
                }
                textView = tab.getCustomView().findViewById(R.id.tab_item_type);
                iv_line = tab.getCustomView().findViewById(R.id.iv_line);
                textView.setTextAppearance(getActivity(), R.style.TabLayoutStyle);
                textView.setTextColor(getActivity().getResources().getColor(R.color.cl_333));
                iv_line.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_item);
                }
                textView = tab.getCustomView().findViewById(R.id.tab_item_type);
                textView.setTextColor(getActivity().getResources().getColor(R.color.cl_999));
                iv_line = tab.getCustomView().findViewById(R.id.iv_line);
                textView.setTextAppearance(getActivity(), R.style.TabLayoutUnSelectStyle);
                iv_line.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Drops every pending handler message, including the delayed banner hide, so none runs after
     * the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * On each resume it re-applies the status bar colour, requests the unread flag, may show the
     * location banner, re-checks the token to refresh the car area, and stores false under
     * "isUpdate".
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.INSTANCE.i("---onResume-----");
        initStatusBar();
        if (mViewModel != null) {
            mViewModel.getHasNewMessage();
        }
        // If isEmptyOrMatch() is true the banner stays hidden. Otherwise, on the first such resume
        // only, it shows the located city and is hidden 3000 ms later by the handler.
        if (Infos.isEmptyOrMatch()) {
            navTopView.setVisibility(View.GONE);
        } else if (!showLocation) {
            showLocation = true;
            navTopView.setVisibility(View.VISIBLE);
            GetAreaResult.DataBean cityBean = Infos.getLocationCity();
            navTopView.setData(cityBean);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (navTopView != null) {
                        navTopView.setVisibility(View.GONE);
                    }
                }
            }, 3000);
        }
        if (!SharedPreferencesUtils.getParam(getActivity(), "token", "").toString().equals("")) {
            getCarInfo();
        } else {
            rlAdd.setVisibility(View.VISIBLE);
            rlCarInfo.setVisibility(View.GONE);
        }
        SharedPreferencesUtils.setParam(getActivity(), "isUpdate", false);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.INSTANCE.i("---onPause-----");
    }

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the fragment. It serves the delayed banner hide.
     */
    Handler handler = new Handler();

    /**
     * Requests page 1 with up to 100 cars as a JSON body. A reply with code 0 and a non-empty list
     * shows the card, replaces the list and saves the first car as JSON under "deFaultCar". Any
     * other reply shows the add-car prompt. Example: code 0 with two cars leaves both in the
     * carousel and saves the one at index 0.
     */
    private void getCarInfo() {
        GetCarListParam getCarListParam = new GetCarListParam(1, 100);
        String json = new Gson().toJson(getCarListParam);
        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=utf-8"), json);
        viewModel.getCarList(body).observe(getViewLifecycleOwner(), getCarListResultBaseResponse -> {
            if (getCarListResultBaseResponse.getCode() == 0) {
                if (getCarListResultBaseResponse.getData() != null && getCarListResultBaseResponse.getData().getData().size() != 0) {
                    rlAdd.setVisibility(View.GONE);
                    rlCarInfo.setVisibility(View.VISIBLE);
                    GetCarListResults.clear();
                    GetCarListResults.addAll(getCarListResultBaseResponse.getData().getData());
                    mCarInfoAdapter.notifyDataSetChanged();

                    SharedPreferencesUtils.setParam(getActivity(), "deFaultCar", new Gson().toJson(GetCarListResults.get(0)));

                } else {
                    rlAdd.setVisibility(View.VISIBLE);
                    rlCarInfo.setVisibility(View.GONE);
                }
            } else {
                rlAdd.setVisibility(View.VISIBLE);
                rlCarInfo.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A horizontal LinearLayoutManager with a PagerSnapHelper makes the carousel settle one card
     * per swipe. Any item tap opens "/car/file" whatever the position, with no token check here.
     */
    private void initCarList() {
        mCarInfoAdapter = new CarInfoAdapter(getActivity(), GetCarListResults);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);

        recyclerviewCarInfo.setLayoutManager(linearLayoutManager);
        recyclerviewCarInfo.setAdapter(mCarInfoAdapter);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerviewCarInfo);
        mCarInfoAdapter.setOnItemClickListener((view, position) -> {
            ARouter.getInstance().build("/car/file").navigation();
        });
    }
}
