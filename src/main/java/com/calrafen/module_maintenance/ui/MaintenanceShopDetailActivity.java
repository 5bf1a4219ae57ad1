/*
 * Shows one repair shop's detail page, identified by the "detailId" intent extra. onCreate sends
 * three requests through MaintenanceDetailViewModel: shop detail, technician team and the first
 * page of appraisals. Each reply comes back through a LiveData observer that fills or hides its
 * section. The detail reply drives the banner, tags, scores, hours, address, distance, brands and
 * the booking button, and booking opens a dialog whose commit posts an order. Appraisal paging
 * shares pageIndex and dataDTOS between onLoadMore and the appraisal observer. A banner video
 * player is captured on page selection and follows the activity's pause, resume and destroy.
 */
package com.calrafen.module_maintenance.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.component.service.ServiceManager;
import com.base.component.service.interfaces.IAccountService;
import com.base.component.service.interfaces.ICarService;
import com.base.component.service.interfaces.ILocationService;
import com.base.component.service.interfaces.IMainAppService;
import com.base.component.service.interfaces.routes.IAppRouteService;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrafen.module_maintenance.R;
import com.calrafen.module_maintenance.adapter.BrandGoodAtAdapter;
import com.calrafen.module_maintenance.adapter.EvaluateAdapter;
import com.calrafen.module_maintenance.adapter.TeamAdapter;
import com.calrafen.module_maintenance.viewmodel.MaintenanceDetailViewModel;
import com.flyco.roundview.RoundTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.seldenia.base.adapter.MultipleTypesAdapter;
import com.seldenia.base.api.vm.LoadState;
import com.seldenia.base.base.BaseActivityNew;
import com.seldenia.base.bean.BannerDataBean;
import com.seldenia.base.bean.ConfigInfo;
import com.seldenia.base.bean.GetCarListResult;
import com.seldenia.base.bean.MaintainAppraiseData;
import com.seldenia.base.bean.MaintenanceDetailData;
import com.seldenia.base.bean.TechnicianData;
import com.seldenia.base.manager.Infos;
import com.seldenia.base.util.CustomerPopWindow;
import com.seldenia.base.util.DisplayHelper;
import com.seldenia.base.util.LoadingUtil;
import com.seldenia.base.util.PhoneUtil;
import com.seldenia.base.util.RetrofitUtil;
import com.seldenia.base.util.SharedPreferencesUtils;
import com.seldenia.base.util.ShowBigPhoto;
import com.seldenia.base.util.ToastUtil;
import com.seldenia.base.viewholder.VideoHolder;
import com.seldenia.base.widget.ALabelLinearLayout;
import com.seldenia.base.widget.BBClassicsFooter;
import com.seldenia.base.widget.NumIndicator;
import com.seldenia.base.widget.dialog.MaintenanceAppointmentDialog;
import com.module.basemvvm.data.DataCenter;
import com.module.basemvvm.util.PermissionUtil;
import com.module.basemvvm.widget.CreditGradeView;
import com.module.basemvvm.widget.MyFlexBoxLayout;
import com.module.basemvvm.widget.RightScoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.RequestBody;

/**
 * 维修厂详情
 */
public class MaintenanceShopDetailActivity extends BaseActivityNew implements OnLoadMoreListener {

    private ALabelLinearLayout aLabelLayout;
    private RightScoreView mRightScoreView;
    private MyFlexBoxLayout storeFlowLayout;
    private CreditGradeView mCreditGradeView;
    private TextView tvName;
    public TextView tvCustomerEvaluation;
    public TextView tvTechnicianTeam;
    private ImageView tvSupervise;
    /**
     * Shop id taken from the intent in onCreate, or 0 when the extra is absent. Every request
     * sends it, as "id" or "maintainShopId".
     */
    public long detailId;
    private Banner banner;
    private ImageView ivCarNavigation;
    /**
     * Null when initBanner builds the banner adapter. The list is created on the first detail
     * reply and handed to the banner with setDatas.
     */
    private List<BannerDataBean> bannerDataBeans;
    private FlexboxLayout evaluateFlowLayout;
    private TeamAdapter mTeamAdapter;
    /**
     * Stays null until the banner's first page selection finds a VideoHolder. Every lifecycle
     * method checks for null before using it.
     */
    StandardGSYVideoPlayer player;
    private MaintenanceDetailViewModel viewModel;
    private MyFlexBoxLayout businessFlowLayout;
    private TextView tvTime;
    private TextView tvAddress;
    private TextView tvDistance;
    private RecyclerView recyclerviewTeam;
    private GridView brandGoodGv;
    private BrandGoodAtAdapter brandGoodAtAdapter;
    /**
     * Backing list shared with brandGoodAtAdapter. It is refilled in place, so the grid only shows
     * the new logos after notifyDataSetChanged.
     */
    private List<String> listBrand = new ArrayList<>();
    /**
     * Most recent page of appraisals. Its size tells onLoadMore whether another page can exist.
     */
    private List<MaintainAppraiseData.DataDTO> dataDTOS;
    /**
     * 1-based appraisal page. Page 1 replaces the list and later pages append to it, so the value
     * must move before each load-more request.
     */
    private int pageIndex = 1;
    /**
     * Page size sent with every appraisal request. A reply shorter than this is taken as the last
     * page.
     */
    private int pageSize = 20;
    private RecyclerView recyclerviewEvaluate;
    private EvaluateAdapter mEvaluateAdapter;
    private RoundTextView tvResumptionTag;
    private MaintenanceAppointmentDialog maintenanceAppointmentDialog;
    /**
     * Configuration lists keyed by code string, loaded once in onCreate. The booking dialog reads
     * one of its keys.
     */
    private Map<String, List<ConfigInfo>> configMap;
    private TextView tvBrand;
    private View tvBrandBG;
    private RelativeLayout rl_recyclerviewTeam;
    private TextView tvTechnicianTeamLabel;
    private RelativeLayout rl_recyclerviewEvaluate;
    private TextView tvCustomerEvaluationLabel;
    private RelativeLayout clMain;
    /**
     * Index of the banner page currently shown. The click handler uses it to pick the enlarged
     * image, and page selection uses it to decide whether to reset the video.
     */
    private int bannerPosition = 0;
    private View vAreaEvaluate;
    private View vAreaBrand;
    private TextView tvAppointmentService;
    private SmartRefreshLayout refreshLayout;
    private BBClassicsFooter bbClassicsFooter;
    /**
     * Set only once a non-null detail has been rendered. The navigation, contact and booking
     * handlers return or toast while it is null.
     */
    private MaintenanceDetailData maintainDetailData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before the observers, banner and lists are set up, because they use
        // the views it finds. detailId must be read before the three requests, because each of
        // them embeds it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenancedetail);
        initView();
        initViewModel();
        initBanner();
        initRecyclerTech();
        initRecyclerEvaluate();
        // Read synchronously here, so a booking tap before any reply still sees the config that
        // was loaded at start.
        configMap = Infos.getConfigAllData();
        Intent intent = getIntent();
        if (intent != null) {
            detailId = intent.getLongExtra("detailId", 0);
        }
        // The three requests are independent, and their observers may fire in any order.
        getMaintenanceDetailInfo();
        queryTechnician(true, true);
        queryMaintainAppraise(pageIndex);
    }

    private void initView() {
        clMain = findViewById(R.id.clMain);
        bbClassicsFooter = new BBClassicsFooter(this);
        // This is a static field set through the class. The empty no-more-data text applies at
        // class level, not just to this footer instance.
        BBClassicsFooter.REFRESH_FOOTER_ALLLOADED = "";
        refreshLayout = findViewById(R.id.refreshLayout);
        // Only load-more is enabled. No pull-to-refresh exists, so the appraisal list never goes
        // back to page 1 after onCreate.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshFooter(bbClassicsFooter);
        banner = findViewById(R.id.banner);
        tvName = findViewById(R.id.tvName);
        storeFlowLayout = findViewById(R.id.storeFlowLayout);
        mRightScoreView = findViewById(R.id.mRightScoreView);
        vAreaEvaluate = findViewById(R.id.vAreaEvaluate);
        tvSupervise = findViewById(R.id.tvSupervise);
        evaluateFlowLayout = findViewById(R.id.evaluateFlowLayout);
        businessFlowLayout = findViewById(R.id.businessFlowLayout);
        tvTime = findViewById(R.id.tvTime);
        tvAddress = findViewById(R.id.tvAddress);
        tvDistance = findViewById(R.id.tvDistance);
        ivCarNavigation = findViewById(R.id.ivCarNavigation);
        TextView tvContactStores = findViewById(R.id.tvContactStores);
        mCreditGradeView = findViewById(R.id.mCreditGradeView);
        tvCustomerEvaluation = findViewById(R.id.tvCustomerEvaluation);
        tvTechnicianTeam = findViewById(R.id.tvTechnicianTeam);
        tvResumptionTag = findViewById(R.id.tvResumptionTag);
        brandGoodGv = findViewById(R.id.brandGoodGv);
        tvBrand = findViewById(R.id.tvBrand);
        tvBrandBG = findViewById(R.id.tvBrandBG);
        vAreaBrand = findViewById(R.id.vAreaBrand);
        brandGoodAtAdapter = new BrandGoodAtAdapter(this, listBrand);
        brandGoodGv.setAdapter(brandGoodAtAdapter);
        ivCarNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs only when location permission is granted; a denial returns without any
                // feedback.
                PermissionUtil.INSTANCE.requestLocationPermission(getClass().getSimpleName(), new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean aBoolean) {
                        if (aBoolean) {
                            // Both coordinates equal to the string "0.0" means no fix yet. An
                            // "update_location" event is posted instead of opening the popup, and
                            // the user has to tap again.
                            if (Infos.getLatitude().equals("0.0") && Infos.getLongitude().equals("0.0")) {
                                LiveEventBus.get("update_location").post("");
                            } else {
                                // Also covers a tap before the detail has loaded. Zero shop
                                // coordinates are treated as an unknown location.
                                if (maintainDetailData == null || maintainDetailData.latitude == 0.0 || maintainDetailData.longitude == 0.0) {
                                    ToastUtils.showShort(R.string.getNoLocation);
                                } else {
                                    // The popup is built from the shop coordinates and the address
                                    // text already on screen.
                                    CustomerPopWindow pop = new CustomerPopWindow(MaintenanceShopDetailActivity.this, maintainDetailData.latitude, maintainDetailData.longitude, tvAddress.getText().toString().trim());
                                    //设置pop显示的位置
                                    pop.showAtLocation(clMain, Gravity.BOTTOM, 0, 0);
                                }
                            }
                        }
                        // Function1 returns Unit, so from Java the callback ends with return null.
                        return null;
                    }
                });
            }
        });

        tvContactStores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the detail reply arrives do nothing.
                if (maintainDetailData == null) return;
                hotLine(maintainDetailData.contactPersonTel);
            }
        });

        // Only looked up here. Its background and click handler are set once the detail arrives.
        tvAppointmentService = findViewById(R.id.tvAppointmentService);

    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(MaintenanceDetailViewModel.class);
        viewModel.getLoadState().observe(this, loadState -> {
            if (loadState instanceof LoadState.Loading) {
            } else if (loadState instanceof LoadState.Success) {
            } else if (loadState instanceof LoadState.Fail) {
            }
        });

        // The loading animation shown for the booking request is cancelled on both success and
        // failure. A failure also toasts the state's message.
        viewModel.getBookingLoadState().observe(this, loadState -> {
            if (loadState instanceof LoadState.Loading) {
                LoadingUtil.getInstance().showAnimation(this);
            } else if (loadState instanceof LoadState.Success) {
                LoadingUtil.getInstance().cancel();
            } else if (loadState instanceof LoadState.Fail) {
                LoadingUtil.getInstance().cancel();
                Toast.makeText(this, loadState.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });

        viewModel.getMaintenanceDetailData().observe(this, maintenanceDetailDataBaseResponse -> {
            // Code 0 is success. The payload is kept in maintenanceDetailData, which the booking
            // dialog reads later, and is then rendered.
            if (maintenanceDetailDataBaseResponse.getCode() == 0) {
                maintenanceDetailData = maintenanceDetailDataBaseResponse.getData();
                setMaintenaceDetailData(maintenanceDetailData);
            } else {
                ToastUtil.INSTANCE.showToast(MaintenanceShopDetailActivity.this, maintenanceDetailDataBaseResponse.getMessage());
            }
        });

        viewModel.getTechnicianData().observe(this, technicianDataBaseResponse -> {
            // The team section shows only when the code is 0 and the nested list is non-null and
            // non-empty. Otherwise the title, the list container and the vAreaBrand area are all
            // hidden.
            if (technicianDataBaseResponse.getCode() == 0 && technicianDataBaseResponse.getData() != null && technicianDataBaseResponse.getData().getData() != null && technicianDataBaseResponse.getData().getData().size() > 0) {

                tvTechnicianTeamLabel.setVisibility(View.VISIBLE);//技术团队标题
                rl_recyclerviewTeam.setVisibility(View.VISIBLE);//技术团队展示
                tvTechnicianTeamLabel.setVisibility(View.VISIBLE);
                vAreaBrand.setVisibility(View.VISIBLE);//下一区域显示与隐藏
                TechnicianData data = technicianDataBaseResponse.getData();
                setTechnicianData(data);
            } else {
                tvTechnicianTeamLabel.setVisibility(View.GONE);//技术团队标题
                rl_recyclerviewTeam.setVisibility(View.GONE);//技术团队展示
                tvTechnicianTeamLabel.setVisibility(View.GONE);
                vAreaBrand.setVisibility(View.GONE);//下一区域显示与隐藏

            }
        });
        viewModel.getMaintainAppraiseData().observe(this, maintainAppraiseDataBaseResponse -> {
            // Called before any check, so the footer's load-more spinner stops even on an error
            // reply.
            refreshLayout.finishLoadMore();
            if (maintainAppraiseDataBaseResponse.getCode() == 0) {
                MaintainAppraiseData maintainAppraiseData = maintainAppraiseDataBaseResponse.getData();
                if (maintainAppraiseData != null) {
                    setMaintainAppraiseData(maintainAppraiseData);
                } else {
                    // A null payload only makes the evaluation title invisible. Rows loaded
                    // earlier stay in place.
                    tvCustomerEvaluation.setVisibility(View.INVISIBLE);
                }
            } else {
                ToastUtil.INSTANCE.showToast(MaintenanceShopDetailActivity.this, maintainAppraiseDataBaseResponse.getMessage());
            }
        });
        viewModel.getMaintainBookingOrderData().observe(this, objectBaseResponse -> {
            // On success the open dialog is dismissed before the confirmation toast. On failure
            // the dialog stays open so the user can retry.
            if (objectBaseResponse.getCode() == 0) {
                if (maintenanceAppointmentDialog != null && maintenanceAppointmentDialog.isShowing()) {
                    maintenanceAppointmentDialog.dismiss();
                }
                ToastUtil.INSTANCE.showToast(MaintenanceShopDetailActivity.this, "预约成功");
            } else {
                ToastUtil.INSTANCE.showToast(MaintenanceShopDetailActivity.this, objectBaseResponse.getMessage());
            }
        });
    }

    private void setMaintainAppraiseData(MaintainAppraiseData maintainAppraiseData) {
        // The page is stored before rendering so that onLoadMore can test its size. The section is
        // shown first and hidden again only when page 1 is empty. Example: page 1 with 20 rows
        // replaces the list; load-more fetches page 2 with 5 rows, which are appended; the next
        // onLoadMore sees 5 < 20 and marks no more data.
        dataDTOS = maintainAppraiseData.getData();
        recyclerviewEvaluate.setVisibility(View.VISIBLE);
        rl_recyclerviewEvaluate.setVisibility(View.VISIBLE);
        tvCustomerEvaluationLabel.setVisibility(View.VISIBLE);
        vAreaEvaluate.setVisibility(View.VISIBLE);
        if (pageIndex == 1) {
            // Clears any earlier end-of-list state whenever page 1 is rendered.
            refreshLayout.setNoMoreData(false);
            if (dataDTOS != null && dataDTOS.size() > 0) {
                mEvaluateAdapter.replaceData(dataDTOS);
            } else {
                recyclerviewEvaluate.setVisibility(View.GONE);
                rl_recyclerviewEvaluate.setVisibility(View.GONE);
                tvCustomerEvaluationLabel.setVisibility(View.GONE);
                vAreaEvaluate.setVisibility(View.GONE);
            }
        } else {
            // Pages after the first are appended behind the rows already shown.
            mEvaluateAdapter.addData(dataDTOS);
        }
    }


    private void getMaintenanceDetailInfo() {
        // The location service may be absent, in which case 0,0 is sent. For each axis the last
        // located coordinate is preferred, and the selected coordinate is used when the last one
        // is null.
        ILocationService location = ServiceManager.getInstant().LocationService;
        double lastLocationLat = 0;
        double lastLocationLng = 0;
        if (location != null) {
            if (location.getLastLocationLat() != null) {
                lastLocationLat = location.getLastLocationLat();
            } else {
                lastLocationLat = location.getSelectedLat();
            }

            if (location.getLastLocationLng() != null) {
                lastLocationLng = location.getLastLocationLng();
            } else {
                lastLocationLng = location.getSelectedLng();
            }
        }
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("id", detailId);
        mapParams.put("latitude", lastLocationLat);
        mapParams.put("longitude", lastLocationLng);
        // The map is sent as a JSON request body.
        RequestBody requestBody = RetrofitUtil.createJsonRequest(mapParams);
        viewModel.getMaintainShopDetailById(requestBody);
    }

    //查找维修厂技术团队
    private void queryTechnician(boolean isJob, boolean isTechnician) {
        // Asks for page 1 with a size of 9999, sent as strings, so the whole team comes back in
        // one reply. The isJob and isTechnician filters are added as "1" only when true; a false
        // flag omits the key instead of sending 0.
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("pageIndex", "1");
        mapParams.put("pageSize", "9999");
        mapParams.put("maintainShopId", detailId);
        if (isJob) {
            mapParams.put("isJob", "1");
        }
        if (isTechnician) {
            mapParams.put("isTechnician", "1");
        }
        RequestBody requestBody = RetrofitUtil.createJsonRequest(mapParams);
        viewModel.queryTechnician(requestBody);
    }

    //查找维修厂评价列表
    private void queryMaintainAppraise(int pageIndex) {
        // The pageIndex parameter shadows the field, so the caller passes the page to fetch.
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("id", detailId);
        mapParams.put("pageIndex", pageIndex);
        mapParams.put("pageSize", pageSize);
        RequestBody requestBody = RetrofitUtil.createJsonRequest(mapParams);
        viewModel.queryMaintainAppraise(requestBody);
    }

    //维修厂预约
    private void insertMaintainBookingOrder(GetCarListResult.DataBean bookingCarInfo, String serviceDate, List<String> stores, String name, String phone, ConfigInfo serviceType, String faultDetail) {
        // With no chosen car, every car field is sent as an empty string. The stores list goes as
        // maintainShopId, and serviceType must be non-null because getValue is called on it
        // unguarded.
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("bookingTime", serviceDate);
        mapParams.put("brandId", bookingCarInfo == null ? "" : bookingCarInfo.getBrandId());
        mapParams.put("carType", bookingCarInfo == null ? "" : bookingCarInfo.getCarType());
        mapParams.put("licensePlateNumber", bookingCarInfo == null ? "" : bookingCarInfo.getLicensePlateNumber());
        mapParams.put("vin", bookingCarInfo == null ? "" : bookingCarInfo.getVin());
        mapParams.put("maintainShopId", stores);
        mapParams.put("name", name);
        mapParams.put("phone", phone);
        mapParams.put("serviceRequire", serviceType.getValue());
        mapParams.put("serviceRequireText", faultDetail);
        RequestBody requestBody = RetrofitUtil.createJsonRequest(mapParams);
        viewModel.insertMaintainBookingOrder(requestBody);
    }

    /**
     * Assigned by the detail observer on every code-0 reply, even when the payload is null. The
     * booking dialog reads isMshop from it.
     */
    MaintenanceDetailData maintenanceDetailData;

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // A last page shorter than pageSize ends paging. A null dataDTOS lets the next page be
        // requested anyway.
        if (dataDTOS != null && dataDTOS.size() < pageSize) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // The pre-increment moves the field and the requested page together. Example: after page
        // 1, the field becomes 2 and page 2 is requested.
        queryMaintainAppraise(++pageIndex);
    }

    private void setMaintenaceDetailData(MaintenanceDetailData data) {
        // A null payload leaves every section as it was.
        if (data == null) {
            return;
        }
        // isBooking equal to 1 gives an orange button that is clickable. Any other value turns it
        // grey and removes the click listener.
        if (data.isBooking == 1) {
            tvAppointmentService.setBackgroundResource(R.color.cl_fd5b20);
            tvAppointmentService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IAppRouteService appRouteService = ServiceManager.getInstant().AppRouteService;
                    IAccountService accountService = ServiceManager.getInstant().AccountService;
                    // The order of checks is login, then owning a car, then the dialog. Without a
                    // car the user is routed to bind one, and without a login to the login page.
                    if (accountService != null && accountService.isLogin()) {
                        ICarService carService = ServiceManager.getInstant().CarService;
                        if (carService != null && carService.hasCar()) {
                            showMaintenanceAppointmentDialog();
                        } else {
                            if (appRouteService != null) {
                                appRouteService.selectBindCar(false, null, false, false, null);
                            }
                        }
                    } else {
                        IMainAppService mainAppService = ServiceManager.getInstant().MainAppService;
                        if (mainAppService != null) {
                            mainAppService.jump2Login();
                        }
                    }
                }
            });
        } else {
            tvAppointmentService.setBackgroundResource(R.color.cl_ccc);
            tvAppointmentService.setOnClickListener(null);
        }

        this.maintainDetailData = data;
        // The list is created lazily. Each shop file adds an entry with its url, description and
        // fileType.
        if (bannerDataBeans == null)
            bannerDataBeans = new ArrayList<>();
        List<MaintenanceDetailData.ShopFilesBean> shopFiles = data.shopFiles;
        if (shopFiles != null && shopFiles.size() > 0) {
            for (MaintenanceDetailData.ShopFilesBean shopFilesBean : shopFiles) {
                bannerDataBeans.add(new BannerDataBean(shopFilesBean.url, shopFilesBean.description, shopFilesBean.fileType));
            }
        }
        banner.setDatas(bannerDataBeans);
        // Names longer than 14 characters are cut to the first 14 plus "...", in both the title
        // and the name view. For example, a 20-character name shows 14 characters and "...", while
        // a name of 14 or fewer shows whole. shopName must be non-null here.
        if (data.shopName.length() - 14 > 0) {
            setTitle(data.shopName.substring(0, 14) + "...");
            tvName.setText(data.shopName.substring(0, 14) + "...");
        } else {
            setTitle(data.shopName);
            tvName.setText(data.shopName);
        }
        mCreditGradeView.setData(data.grade);

        // Chips are added in a fixed order: sincerity, business classification text, 4S, and
        // caring enterprise with its icon.
        List<MyFlexBoxLayout.Item> items = new ArrayList<>();
        if (data.isSincerity == 1) {
            items.add(new MyFlexBoxLayout.Item("全国诚信", MyFlexBoxLayout.TextColor.Orange, MyFlexBoxLayout.BackgroundColor.Orange));
        }
        if (!TextUtils.isEmpty(data.businessClassifyText)) {
            items.add(new MyFlexBoxLayout.Item(data.businessClassifyText, MyFlexBoxLayout.TextColor.Orange, MyFlexBoxLayout.BackgroundColor.Orange));
        }
        if (data.is4S == 1) {
            items.add(new MyFlexBoxLayout.Item("4S", MyFlexBoxLayout.TextColor.Orange, MyFlexBoxLayout.BackgroundColor.Orange));
        }
        // The caring-enterprise flag is a Boolean that may be null, and null counts as false.
        if (data.getCaringEnterprise() != null && data.getCaringEnterprise()) {
            Drawable drawable = buildDrawable(ResourceUtils.getDrawable(R.drawable.ic_flex_box_caring_enterprise_v3));
            items.add(new MyFlexBoxLayout.Item("免费消杀", MyFlexBoxLayout.TextColor.Orange, MyFlexBoxLayout.BackgroundColor.Orange, drawable));
        }
        storeFlowLayout.setData(items);

        DecimalFormat df = new DecimalFormat("0.0");
        // The score is stored in tenths. For example, a score of 45 gives 4.5 and is shown as
        // "4.5".
        String comprehensive = df.format(data.score * 1.0f / 10.0f);
        mRightScoreView.setText("综合评分：" + comprehensive);
        List<String> infos = new ArrayList<>();
        List<MaintenanceDetailData.ShopAppraisesBean> shopAppraises = data.shopAppraises;
        // A null appraisal list is treated as empty. Each grade is divided by 10 and printed with
        // one decimal, so 38 becomes "3.8". This String.format uses the default locale.
        for (MaintenanceDetailData.ShopAppraisesBean shopAppraisesBean : shopAppraises != null ? shopAppraises : new ArrayList<MaintenanceDetailData.ShopAppraisesBean>()) {
            infos.add(shopAppraisesBean.appraiseText + ": " + String.format("%.1f", shopAppraisesBean.grade / 10.0f));
        }
        mRightScoreView.setDetailInfo(infos);
        if (data.isAnomalous()) {
            tvSupervise.setVisibility(View.VISIBLE);
        } else {
            tvSupervise.setVisibility(View.GONE);
        }

        // Old entries are removed first so that a repeated reply does not stack them. Here the
        // float is concatenated directly, so 40 shows as "4.0".
        evaluateFlowLayout.removeAllViews();
        if (data.shopAppraises != null && data.shopAppraises.size() > 0) {
            evaluateFlowLayout.setVisibility(View.VISIBLE);
            for (MaintenanceDetailData.ShopAppraisesBean shopAppraisesBean : data.shopAppraises) {
                evaluateFlowLayout.addView(createAppraisesItemView(shopAppraisesBean.appraiseText + ": " + shopAppraisesBean.grade / 10.0f));
            }
        } else {
            evaluateFlowLayout.setVisibility(View.GONE);
        }

        // Items with empty text are skipped. When the whole list is empty or null, the layout is
        // hidden instead.
        if (data.maintainItems != null && data.maintainItems.size() > 0) {
            businessFlowLayout.setVisibility(View.VISIBLE);
            List<MyFlexBoxLayout.Item> businessItems = new ArrayList<>();
            for (MaintenanceDetailData.MaintainItemsBean maintainItemsBean : data.maintainItems) {
                if (!TextUtils.isEmpty(maintainItemsBean.text)) {
                    MyFlexBoxLayout.Item businessItem = new MyFlexBoxLayout.Item(maintainItemsBean.text, MyFlexBoxLayout.TextColor.Black, MyFlexBoxLayout.BackgroundColor.GrayALL);
                    businessItems.add(businessItem);
                }
            }
            businessFlowLayout.setData(businessItems);
        } else {
            businessFlowLayout.setVisibility(View.GONE);
        }
        if (data.businessTimeFrom != null && data.businessTimeTo != null) {
            // Both times must be present. Any literal "null" inside them is removed, so "08:00"
            // and "null" show as "08:00 - ".
            tvTime.setText(String.format(Locale.getDefault(), "营业时间：%s - %s", data.businessTimeFrom.replace("null", ""), data.businessTimeTo.replace("null", "")));
        } else {
            tvTime.setText("营业时间：-");
        }
        tvAddress.setText(data.address);
        // The distance is measured from the shared DataCenter location to the shop coordinates.
        tvDistance.setText(DataCenter.Companion.getInstant().location.getDistance(data.latitude, data.longitude));
        //擅长品牌
        List<MaintenanceDetailData.ExpertBandsBean> expertBandsBeans = data.expertBands;
        if (expertBandsBeans != null && expertBandsBeans.size() > 0) {
            // The logos are refilled in place into the list the grid adapter already holds.
            listBrand.clear();
            for (int j = 0; j < expertBandsBeans.size(); j++) {
                MaintenanceDetailData.ExpertBandsBean expertBandsBean = expertBandsBeans.get(j);
                listBrand.add(expertBandsBean.logoUrl);
            }
            brandGoodAtAdapter.notifyDataSetChanged();
            brandGoodGv.setVisibility(View.VISIBLE);
            tvBrand.setVisibility(View.VISIBLE);
            tvBrand.setVisibility(View.VISIBLE);
        } else {
            brandGoodGv.setVisibility(View.GONE);
            tvBrand.setVisibility(View.GONE);
            tvBrand.setVisibility(View.GONE);
        }

        // The tag shows only when control is true and the resumption value is non-null. 1 gives a
        // blue "复工" tag, 2 gives a grey "待复工" tag, and 0 or any other value hides it.
        if (data.getControl() != null && data.getResumptionEnterprise() != null && data.getControl()) {
            tvResumptionTag.setVisibility(View.VISIBLE);
            switch (data.getResumptionEnterprise()) {
                case 1:
                    tvResumptionTag.setText("复工");
                    Drawable resumptionEnterpriseDrawable = buildDrawable(ResourceUtils.getDrawable(com.module.basemvvm.R.drawable.ic_resumption_enterprise_tag_v3));
                    // setCompoundDrawables draws using the drawable's existing bounds, which is
                    // why buildDrawable set them first.
                    tvResumptionTag.setCompoundDrawables(resumptionEnterpriseDrawable, null, null, null);
                    tvResumptionTag.getDelegate().setBackgroundColor(Color.parseColor("#FF0997F8"));
                    break;
                case 2:
                    tvResumptionTag.setText("待复工");
                    Drawable resumptionEnterpriseWaitDrawable = buildDrawable(ResourceUtils.getDrawable(R.drawable.ic_resumption_enterprise_tag_wait_v3));
                    tvResumptionTag.setCompoundDrawables(resumptionEnterpriseWaitDrawable, null, null, null);
                    tvResumptionTag.getDelegate().setBackgroundColor(Color.parseColor("#FFACACAC"));
                    break;
                case 0:
                default:
                    tvResumptionTag.setVisibility(View.GONE);
                    break;
            }
        } else {
            tvResumptionTag.setVisibility(View.GONE);
        }
    }

    private Drawable buildDrawable(Drawable drawable) {
        // Sets the bounds on the same instance and returns it. Width comes from the intrinsic
        // width and height from the minimum height.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
        return drawable;
    }


    private View createAppraisesItemView(String text) {
        // Builds a 12dp grey label. The 4dp right padding is the only spacing between items in the
        // flex layout.
        TextView tv = new TextView(this);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tv.setTextColor(ContextCompat.getColor(this, R.color.cl_999));
        tv.setPadding(0, 0, DisplayHelper.dp2px(this, 4), 0);
        tv.setText(text);
        return tv;
    }

    private void setTechnicianData(TechnicianData data) {
        // A null payload hides the team title. Otherwise the adapter's whole list is replaced by
        // the new one.
        if (data == null) {
            tvTechnicianTeam.setVisibility(View.INVISIBLE);
            return;
        }
        List<TechnicianData.DataDTO> datas = data.getData();
        mTeamAdapter.replaceData(datas);
    }

    private void initRecyclerEvaluate() {
        recyclerviewEvaluate = findViewById(R.id.recyclerviewEvaluate);
        rl_recyclerviewEvaluate = findViewById(R.id.rl_recyclerviewEvaluate);
        // This uses the same view id as tvCustomerEvaluation, so both fields point to one view.
        tvCustomerEvaluationLabel = findViewById(R.id.tvCustomerEvaluation);
        mEvaluateAdapter = new EvaluateAdapter();
        recyclerviewEvaluate.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewEvaluate.setAdapter(mEvaluateAdapter);
        // An empty click listener; tapping an appraisal row does nothing.
        mEvaluateAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
    }

    private void initRecyclerTech() {
        recyclerviewTeam = findViewById(R.id.recyclerviewTeam);
        rl_recyclerviewTeam = findViewById(R.id.rl_recyclerviewTeam);
        // This uses the same view id as tvTechnicianTeam, so both fields point to one view. The
        // team list scrolls horizontally.
        tvTechnicianTeamLabel = findViewById(R.id.tvTechnicianTeam);
        mTeamAdapter = new TeamAdapter();
        recyclerviewTeam.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerviewTeam.setAdapter(mTeamAdapter);
        mTeamAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
    }

    private void initBanner() {
        // The lifecycle observer ties the banner's own behaviour to this activity. The adapter
        // gets the banner list as it stands at this point.
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new MultipleTypesAdapter(this, bannerDataBeans))
                .setIndicator(new NumIndicator(this))
                .setIndicatorGravity(2)
                .setIntercept(true)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The position is recorded first. While no player is known, the call only
                        // tries to capture one from the current holder and returns. After that,
                        // selecting any page other than 0 resets the video. For example, the first
                        // selection captures the player, and a later selection of page 2 calls
                        // onVideoReset.
                        Log.e("--", "position:" + position);
                        bannerPosition = position;
                        if (null == player) {
                            // Only a VideoHolder carries a player, so image pages leave player
                            // null.
                            RecyclerView.ViewHolder viewHolder = banner.getAdapter().getViewHolder();
                            if (viewHolder instanceof VideoHolder) {
                                VideoHolder videoHolder = (VideoHolder) viewHolder;
                                player = videoHolder.player;
                            }
                            return;
                        }
                        if (bannerPosition != 0)
                            player.onVideoReset();


                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

        banner.setOnBannerListener(new OnBannerListener<Object>() {
            @Override
            public void OnBannerClick(Object data, int position) {
                if (bannerDataBeans != null && bannerDataBeans.size() > 0) {
                    // Opens the enlarged image for the recorded bannerPosition, not the position
                    // passed to the callback.
                    ShowBigPhoto.getInstance().showDetailPhoto(MaintenanceShopDetailActivity.this, bannerDataBeans.get(bannerPosition).imageUrl);
                }
            }
        });
    }

    /**
     * 拨打电话
     */
    public void hotLine(final String phone) {
        // The number is dialled only after call permission is granted; a denial does nothing.
        PermissionUtil.INSTANCE.requestCallPhonePermission(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                if (aBoolean) {
                    PhoneUtil.callPhonePermisstion(MaintenanceShopDetailActivity.this, phone);
                }
                return null;
            }
        });
    }

    private void showMaintenanceAppointmentDialog() {
        // Requires the detail to be loaded and the config to be non-empty. A new dialog is made on
        // each call and kept in the field so that the booking observer can dismiss it.
        if (maintainDetailData == null) {
            return;
        }
        if (configMap == null || configMap.size() <= 0) {
            ToastUtil.INSTANCE.showToast(this, "获取配置数据失败");
            return;
        }
        maintenanceAppointmentDialog = new MaintenanceAppointmentDialog(this);
        maintenanceAppointmentDialog.setCancelable(true);
        maintenanceAppointmentDialog.setCanceledOnTouchOutside(true);
        maintenanceAppointmentDialog.setOnCommitClickListener(new MaintenanceAppointmentDialog.OnCommitClickListener() {
            @Override
            public void onCommit(Dialog dialog, GetCarListResult.DataBean bookingCarInfo, String serviceDate, List<String> stores, String name, String phone, ConfigInfo serviceName, String faultDetail) {
                insertMaintainBookingOrder(bookingCarInfo, serviceDate, stores, name, phone, serviceName, faultDetail);
            }
        });
        String carInfoStr = (String) SharedPreferencesUtils.getParam(this, "deFaultCar", "");
        // The default car is stored as JSON. Gson returns null for an empty string, so with no
        // stored car the dialog gets null.
        GetCarListResult.DataBean carData = new Gson().fromJson(carInfoStr, GetCarListResult.DataBean.class);
        maintenanceAppointmentDialog.setBookingCarInfo(carData);
        List<ConfigInfo> configInfos;
        // The isMshop flag of the stored reply chooses which config key fills the service-demand
        // list.
        if (maintenanceDetailData.isMshop == 1) {
            configInfos = configMap.get("10055");
        } else {
            configInfos = configMap.get("10018");
        }
        Log.e("configInfos", configInfos.toString());
        maintenanceAppointmentDialog.setServiceDemandData(configInfos);
        // The store name and id come from the rendered detail, and are later sent back as the
        // stores list on commit.
        maintenanceAppointmentDialog.setStoreData(maintainDetailData.shopName, maintainDetailData.id);
        IAccountService accountService = ServiceManager.getInstant().AccountService;
        if (accountService != null) {
            // The name and phone fields are prefilled from the account when that service is
            // available.
            maintenanceAppointmentDialog.setNamePhoneData(accountService.getUserName(), accountService.getUserPhone());
        }
        maintenanceAppointmentDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The video pauses and resumes only after the banner has captured a player.
        if (player != null) {
            player.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onVideoResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video held by the global GSYVideoManager, not just this page's player.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        if (player != null) {
            // The player's callbacks are cleared before the activity finishes on back.
            player.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }

}
