/*
 * Shows one moving company's details, using the companyId handed in through the router. onCreate
 * injects companyId, binds the views and click handlers, starts the detail query and then observes
 * its result. A successful response fills the name, the service state, the grade, the address, the
 * distance, the phone, the banner, the summary and two grids. Those handlers depend on fields that
 * only that response sets: the coordinates, tel_phone and movingCompanyDetailResults. Until the
 * data arrives they fall back to a request for a location update, a toast or companyId 0.
 */
package com.calrafen.module_main.v2.ui.move;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrafen.module_main.R;
import com.calrafen.module_move.bean.EvaluateData;
import com.calrafen.module_move.adapter.EvaluateAdapter;
import com.calrafen.module_main.v2.adapter.move.ServiceItemAdapter;
import com.calrafen.module_main.v2.vm.move.MovingCompanyDetailViewModel;
import com.donkingliang.banner.CustomBanner;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.seldenia.base.api.bean.BaseResponse;
import com.seldenia.base.api.url.URLConstant;
import com.seldenia.base.base.BaseActivityNew;
import com.seldenia.base.bean.MovingCompanyDetailResults;
import com.seldenia.base.manager.Infos;
import com.seldenia.base.util.CustomerPopWindow;
import com.seldenia.base.util.LocationUtils;
import com.seldenia.base.util.PhoneUtil;
import com.seldenia.base.util.ShowBigPhoto;
import com.seldenia.base.util.ToastUtil;
import com.module.basemvvm.ui.WebViewActivity;
import com.module.basemvvm.widget.CreditGradeView;
import com.module.basemvvm.widget.GridRecyclerView;
import com.module.basemvvm.widget.MyFlexBoxLayout;
import com.therouter.TheRouter;
import com.therouter.router.Autowired;
import com.therouter.router.Route;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/move/detail")
public class MoveDetailActivity extends BaseActivityNew {

    /**
     * Filled by TheRouter.inject in onCreate from the "companyId" route extra, and stays 0 if the
     * caller passed none.
     */
    @Autowired
    public int companyId; // 当前搬家公司Id

    private ImageView ivCarNavigation; // 地图导航

    private TextView tvCompanyName; // 公司名称

    private MyFlexBoxLayout stateFlexBoxLayout; // 服务状态标签：可服务、不可服务

    private CreditGradeView mCreditGradeView; //  星级View

    private TextView tvPerformance;// 绩效

    private TextView tvAddress; //公司地址

    private TextView tvDistance; // 距离

    private TextView tvBriefInfo; // 公司简介

    private RecyclerView tvSmallPiece; // 服务范围，GridLayoutManager

    private GridRecyclerView technological_process; // 服务流程，GridRecyclerView

    private CustomBanner banner;

    private EvaluateAdapter mEvaluateAdapter;
    /**
     * Declared but not read in this class; the evaluation list is not shown on this screen.
     */
    private List<EvaluateData> listEv = new ArrayList<>();

    private String tvPerformanceString = "";
    private String tvChargingInfoString = "";
    private String currentImgUrl = ""; // 当前banner图片；
    private TextView tvChargingStandardDetail; // 收费标准

    private String tel_phone; // 公司电话
    private MovingCompanyDetailViewModel mMovingCompanyDetailViewModel;
    /**
     * Null until the first successful response, so click handlers that read it must check for null
     * or run only after loading.
     */
    private MovingCompanyDetailResults movingCompanyDetailResults;

    private Flow item_flow;
    private TextView connect_moving_company; // 联系搬家
    private List<String> images = new ArrayList<>();//存放所有的轮播图
    /**
     * Declared here but never passed to a request in this class; the call button delegates its own
     * permission handling to PhoneUtil.
     */
    private String[] permissionLoc = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    RelativeLayout rl_main;
    String address;
    /**
     * Company coordinates, copied from the response; both stay 0 until it arrives, which the
     * navigation click treats as no location.
     */
    double latitude, longitude;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movedetail);
        setTitle(R.string.move_detail);
        // Must run before initViewModel, because the query reads companyId.
        TheRouter.inject(this);
        mMovingCompanyDetailViewModel = new ViewModelProvider(this).get(MovingCompanyDetailViewModel.class);
        initView();
        // initView runs first because the observer registered here writes into the views it binds.
        initViewModel();
    }

    private void initView() {
        tvCompanyName = findViewById(R.id.tvCompanyName);
        stateFlexBoxLayout = findViewById(R.id.stateFlexBoxLayout);
        mCreditGradeView = findViewById(R.id.mCreditGradeView);
        tvPerformance = findViewById(R.id.tvPerformance);
        tvAddress = findViewById(R.id.tvAddress);
        tvDistance = findViewById(R.id.tvDistance);
        ivCarNavigation = findViewById(R.id.ivCarNavigation);
        tvBriefInfo = findViewById(R.id.tvBriefInfo);
        rl_main = (RelativeLayout) findViewById(R.id.rl_main);
        //地图导航；没有定位时先请求更新定位
        ivCarNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Infos holds the user's own position as strings, and "0.0" for both means no fix
                // yet, so a location update is requested over the event bus instead of navigating.
                // Otherwise the popup needs non-zero company coordinates, and it is anchored to
                // the bottom of the contact button.
                if ("0.0".equals(Infos.getLatitude()) && "0.0".equals(Infos.getLongitude())) {
                    LiveEventBus.get("update_location").post("");
                } else if (latitude != 0 && longitude != 0) {
                    CustomerPopWindow sharePopWindow = new CustomerPopWindow(MoveDetailActivity.this, latitude, longitude, tvAddress.getText().toString().trim());
                    sharePopWindow.showAtLocation(connect_moving_company, Gravity.BOTTOM, 0, 0);
                } else ToastUtil.INSTANCE.showToast(MoveDetailActivity.this, getString(R.string.getNoLocation));
            }
        });

        tvSmallPiece = findViewById(R.id.tvSmallPiece);
        technological_process = findViewById(R.id.technological_process);
        banner = findViewById(R.id.banner);
        tvChargingStandardDetail = findViewById(R.id.tvChargingStandardDetail);
        tvChargingStandardDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the field, and it takes the id from the loaded result, so a
                // click before loading opens the charges page with companyId=0.
                int companyId = movingCompanyDetailResults == null ? 0 : movingCompanyDetailResults.getCompanyId();
                WebViewActivity.Companion.startActivity(URLConstant.moveCompanyChargesUrl + "?companyId=" + companyId, "搬家公司收费标准");
            }
        });
        //联系搬家公司
        connect_moving_company = findViewById(R.id.connect_moving_company);
        connect_moving_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tel_phone is set only by a successful response, so an early click shows the
                // failure toast.
                if (tel_phone == null || tel_phone.equals(""))
                    ToastUtil.INSTANCE.showToast(MoveDetailActivity.this, "获取搬家公司电话失败~");
                else PhoneUtil.callPhonePermisstion(MoveDetailActivity.this, tel_phone);
            }
        });
    }

    private void initViewModel() {
        // The query is sent before the observer is attached; LiveData still gives the latest value
        // to an observer once it becomes active, so a fast reply is not lost.
        mMovingCompanyDetailViewModel.queryMovingCompanyList(companyId);
        initMovingCompanyDetailInfo();
    }

    private void initMovingCompanyDetailInfo() {
        mMovingCompanyDetailViewModel.getMovingCompanyDetail().observe(this, new Observer<BaseResponse<MovingCompanyDetailResults>>() {
            @Override
            public void onChanged(BaseResponse<MovingCompanyDetailResults> movingCompanyDetailResultsBaseResponse) {
                // Only code 0 updates the screen; any other code leaves every view and field as it
                // was.
                if (movingCompanyDetailResultsBaseResponse.getCode() == 0) {
                    movingCompanyDetailResults = movingCompanyDetailResultsBaseResponse.getData();
                    tvCompanyName.setText(movingCompanyDetailResults.getName());
                    ArrayList<MyFlexBoxLayout.Item> list = new ArrayList<>();
                    // 1=可服务；其他=不可服务
                    if (movingCompanyDetailResults.getIsService() == 1)
                        list.add(new MyFlexBoxLayout.Item("可服务", MyFlexBoxLayout.TextColor.White, MyFlexBoxLayout.BackgroundColor.OrangeALL));
                    else
                        list.add(new MyFlexBoxLayout.Item("不可服务", MyFlexBoxLayout.TextColor.White, MyFlexBoxLayout.BackgroundColor.GrayDarkALL));
                    stateFlexBoxLayout.setData(list);
                    mCreditGradeView.setData(movingCompanyDetailResults.getGrade());
                    address = movingCompanyDetailResults.getAddress();
                    tvAddress.setText(address);
                    ArrayList<String> list1 = new ArrayList<>();
                    String serviceScope = movingCompanyDetailResults.getServiceScope();
                    // An empty or null scope gives an empty grid; "搬运、打包、拆装" splits into three
                    // cells laid out three per row.
                    if (serviceScope != null && !serviceScope.equals("")) {
                        String[] split = serviceScope.split("、");
                        for (int i = 0; i < split.length; i++) {
                            list1.add(split[i]);
                        }
                    }
                    ServiceItemAdapter serviceItemAdapter = new ServiceItemAdapter(MoveDetailActivity.this, list1);
                    GridLayoutManager linearLayoutManager = new GridLayoutManager(MoveDetailActivity.this, 3);
                    tvSmallPiece.setLayoutManager(linearLayoutManager);
                    tvSmallPiece.setAdapter(serviceItemAdapter);

                    latitude = movingCompanyDetailResults.getLatitude();
                    longitude = movingCompanyDetailResults.getLongitude();
                    // These locals shadow the fields, so the company position is read through
                    // MoveDetailActivity.this while the user position is parsed from the Infos
                    // strings.
                    double latitude = Double.parseDouble(Infos.getLatitude());
                    double longitude = Double.parseDouble(Infos.getLongitude());
                    // The arguments are ordered lat1, lat2, lon1, lon2.
                    double distance = LocationUtils.distance(MoveDetailActivity.this.latitude, latitude, MoveDetailActivity.this.longitude, longitude);
                    // The result is treated as metres and shown in km to one decimal, so 2345
                    // becomes "2.3km".
                    String str = String.format("%.1f",distance/ 1000);
                    tvDistance.setText(str + "km");
                    tel_phone = movingCompanyDetailResults.getTel();
                    //轮播图
                    if (movingCompanyDetailResults.getFileList().size() != 0) {
                        images.clear();
                        for (int i = 0; i < movingCompanyDetailResults.getFileList().size(); i++) {
                            images.add(movingCompanyDetailResults.getFileList().get(i).getUrl());
                        }
                        initBanner();
                    }
                    tvBriefInfo.setText(movingCompanyDetailResults.getCompanySummary());
                    ArrayList<String> list2 = new ArrayList<>();
                    String serviceProcess = movingCompanyDetailResults.getServiceProcess();
                    if (serviceProcess != null && !serviceProcess.equals("")) {
                        // The flow text uses "=>" between steps, so "上门=>打包=>运输" gives three steps
                        // in a three-column grid; the extra true argument marks this adapter as
                        // the process variant.
                        String[] split = serviceProcess.split("=>");
                        for (int i = 0; i < split.length; i++) {
                            list2.add(split[i]);
                        }
                    }
                    ServiceItemAdapter serviceItemAdapter1 = new ServiceItemAdapter(MoveDetailActivity.this, list2, true);
                    technological_process.setSpanCount(3);
                    technological_process.setAdapter(serviceItemAdapter1);
                }
            }
        });
    }

    private void initBanner() {
        banner.setPages(new CustomBanner.ViewCreator<String>() {
                    @Override
                    public View createView(Context context, int position) {
                        return new ImageView(context);
                    }

                    @Override
                    public void updateUI(Context context, View view, int position, String data) {
                        ImageView imageView = (ImageView) view;
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        Glide.with(context).load(data).into(imageView);
                        // Overwritten each time a page is bound, so it holds the URL of the page
                        // bound most recently.
                        currentImgUrl = data;
                    }
                }, images)
                .startTurning(2000);
        banner.setOnPageClickListener(new CustomBanner.OnPageClickListener() {
            @Override
            public void onPageClick(int position, Object o) {
                //点击图片看大图
                ShowBigPhoto.getInstance().showDetailPhoto(MoveDetailActivity.this, movingCompanyDetailResults.getFileList().get(position).getUrl());
            }
        });
    }

}
