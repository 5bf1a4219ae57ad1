/*
 * Shows the details of one moving company. onCreate injects companyId, asks the view model to load
 * that company, and observes its LiveData; each successful response fills the name, service state,
 * grade badges, score, address, distance, service-scope grid, appraisals, photo banner and text
 * sections. Values from the response are kept in fields (movingCompanyDetailResults, address,
 * latitude, longitude, tel_phone) that the click handlers read later. Until the first successful
 * response arrives, navigation, calling and the charge page work from those fields' defaults.
 * Navigation opens a popup that launches one of two map apps through URI intents.
 */
package com.calrafen.module_move.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ixdalix.wanandroid.bean.BaseResponse;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.calrafen.module_move.R;
import com.calrafen.module_move.adapter.EvaluateAdapter;
import com.calrafen.module_move.adapter.ServiceItemAdapter;
import com.calrafen.module_move.bean.EvaluateData;
import com.calrafen.module_move.vm.MovingCompanyDetailViewModel;
import com.donkingliang.banner.CustomBanner;
import com.seldenia.base.base.BaseActivityNew;
import com.seldenia.base.bean.MovingCompanyDetailResults;
import com.seldenia.base.manager.Infos;
import com.seldenia.base.ui.WebViewActivity;
import com.seldenia.base.util.CustomerPopWindow;
import com.seldenia.base.util.GPSUtil;
import com.seldenia.base.util.IntToDouble;
import com.seldenia.base.util.LocationUtils;
import com.seldenia.base.util.MapIsInstalled;
import com.seldenia.base.util.PhoneUtil;
import com.seldenia.base.util.ToastUtil;
import com.seldenia.base.widget.StarBar;

import java.util.ArrayList;
import java.util.List;

public class MoveDetailActivity extends BaseActivityNew {
    /**
     * Set from the response's getTel; the call button treats null or empty as not yet known.
     */
    private String tel_phone;

    /**
     * Written by the generated ARouter injector from the "companyId" int extra; it keeps 0 when
     * the extra is absent, and that value is what queryMovingCompanyList receives.
     */
    @Autowired
    public
    int companyId;

    private StarBar StarBar;
    private TextView tvPerformance;
    private MovingCompanyDetailViewModel mMovingCompanyDetailViewModel;
    private TextView tvCompanyName;
    private TextView service_state;
    private TextView standard1;
    private TextView standard2;
    private TextView standard3;
    private TextView tvScore;
    private TextView tvAddress;
    private TextView tvDistance;
    private TextView tvBriefInfo;
    private RecyclerView tvSmallPiece;
    //收费标准detail
    private TextView tvChargingStandardDetail;
    private TextView connect_moving_company;
    /**
     * Last successful detail result; null until the first response with code 0 arrives.
     */
    private MovingCompanyDetailResults movingCompanyDetailResults;
    private EvaluateAdapter mEvaluateAdapter;
    private List<EvaluateData> listEv = new ArrayList<>();
    RelativeLayout rl_main;
    TextView technological_process;

    //轮播图
    private CustomBanner banner;
    /**
     * Banner image URLs; cleared and refilled on each response that has a non-empty file list, so
     * pages are not duplicated.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Rebuilt from the appraisal list on each response that has appraisals.
     */
    private String tvPerformanceString = "";
    private String tvChargingInfoString = "";
    /**
     * address, latitude and longitude hold null and 0.0 until a response arrives, and the map
     * handlers read them at click time.
     */
    String address;
    double latitude;
    double longitude;
    private Flow item_flow;

    private ImageView ivCarNavigation;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movedetail);
        setTitle(R.string.move_detail);
        // Must run before initViewModel, which sends companyId to the view model.
        ARouter.getInstance().inject(this);
        // Scoped to this activity, so the same view model instance is returned while the activity
        // lives.
        mMovingCompanyDetailViewModel = new ViewModelProvider(this).get(MovingCompanyDetailViewModel.class);
        // Views are looked up before the observer is registered, because the observer writes
        // straight into these fields.
        initView();
        initViewModel();
    }

    private void initView() {
        tvCompanyName = findViewById(R.id.tvCompanyName);
        service_state = findViewById(R.id.service_state);
        standard1 = findViewById(R.id.standard1);
        standard2 = findViewById(R.id.standard2);
        standard3 = findViewById(R.id.standard3);
        StarBar = findViewById(R.id.stars);
        tvScore = findViewById(R.id.tvScore);
        tvPerformance = findViewById(R.id.tvPerformance);
        tvAddress = findViewById(R.id.tvAddress);
        tvDistance = findViewById(R.id.tvDistance);
        ivCarNavigation = findViewById(R.id.ivCarNavigation);
        tvBriefInfo = findViewById(R.id.tvBriefInfo);
        rl_main = findViewById(R.id.rl_main);
        // The popup's two choices read the latitude and longitude fields at click time, so they
        // use whatever the last response stored.
        ivCarNavigation.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomerPopWindow popWindow = new CustomerPopWindow(MoveDetailActivity.this, new CustomerPopWindow.OnPopListener() {
                            @Override
                            public void onBaiduMap() {
                                //百度地图
                                goToBaiduMap(latitude, longitude);
                            }

                            @Override
                            public void onGaodeMap() {
                                //高德
                                goToGaodeMap(latitude, longitude);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        // The popup is anchored to connect_moving_company, which is assigned
                        // further down in initView; by the time a click can happen initView has
                        // finished, so the field is set.
                        popWindow.showAtLocation(connect_moving_company, Gravity.BOTTOM, 0, 0);
                    }
                }
        );
        tvSmallPiece = findViewById(R.id.tvSmallPiece);
        technological_process = findViewById(R.id.technological_process);

        banner = findViewById(R.id.banner);

        tvChargingStandardDetail = findViewById(R.id.tvChargingStandardDetail);
        tvChargingStandardDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to id 0 when the details have not loaded, so the charge page still
                // opens.
                int companyId = movingCompanyDetailResults == null ? 0 : movingCompanyDetailResults.getCompanyId();
                WebViewActivity.startActivity(MoveDetailActivity.this, "http://carlife.example/h5/#/move/charge?companyId=" + companyId, "搬家公司收费标准");
            }
        });

        connect_moving_company = findViewById(R.id.connect_moving_company);
        connect_moving_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials only when a non-empty number is known; otherwise a toast says the
                // company's phone could not be fetched.
                if(tel_phone != null && !tel_phone.equals("")){
                    PhoneUtil.callPhonePermisstion(MoveDetailActivity.this,tel_phone);
                }else {
                    ToastUtil.INSTANCE.showToast(MoveDetailActivity.this,"获取搬家公司电话失败~");
                }
            }
        });
    }

    /**
     * Opens driving navigation in the "com.autonavi.minimap" app, or shows a toast and returns if
     * that package is not installed. The coordinates are converted with GPSUtil.bd09_To_Gcj02
     * before the URI is built.
     */
    private void goToGaodeMap(double latitude, double longitude) {
        boolean isInstalled = MapIsInstalled.isInstalled(this, "com.autonavi.minimap");
        if(!isInstalled){
            Toast.makeText(this, "请先安装高德地图客户端", Toast.LENGTH_SHORT).show();
            return;
        }

        // Index 0 of the result is used as latitude and index 1 as longitude in the URI below.
        double[] doubles = GPSUtil.bd09_To_Gcj02(latitude, longitude);

        StringBuffer stringBuffer  = new StringBuffer("androidamap://navi?sourceApplication=")
                .append(getResources().getString(R.string.app_name))
                .append("&lat=").append(doubles[0]).append("&lon=").append(doubles[1])
                .append("&poiname="+Uri.encode(tvAddress.getText().toString().trim()))
                .append("&dev=").append(0).append("&style=").append(2);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        // Restricting the intent to this package sends the VIEW action only to that app, not to
        // any other app that handles the scheme.
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * The load is requested before the observer is attached. LiveData passes its latest value to
     * the observer once the activity is started, so a value set before observe still reaches it.
     */
    private void initViewModel() {
        mMovingCompanyDetailViewModel.queryMovingCompanyList(companyId);
        initMovingCompanyDetailInfo();
    }

    /**
     * Opens driving directions in the "com.baidu.BaiduMap" app, or shows a toast if it is not
     * installed. Unlike goToGaodeMap, the coordinates are passed unconverted, and a null address
     * becomes an empty name. No package is set, so the system resolves the baidumap scheme.
     */
    public void goToBaiduMap(double latitude,double longitude) {
        boolean isInstalled = MapIsInstalled.isInstalled(this, "com.baidu.BaiduMap");
        if(!isInstalled){
            Toast.makeText(this, "请先安装百度地图客户端", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent();
        intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:"
                                             + latitude + "," + longitude
                                             + "|name:"+Uri.encode(address == null ? "" : address)  // 终点
                                             + "&mode=driving&" // 导航路线方式
                                             + "src=" + getPackageName()));
        startActivity(intent); // 启动调用
    }

    /**
     * 观察搬家公司详情数据并填充界面
     */
    private void initMovingCompanyDetailInfo() {
        // The observer is tied to this activity's lifecycle, and every new value repaints the
        // whole screen.
        mMovingCompanyDetailViewModel.getMovingCompanyDetail().observe(this, new Observer<BaseResponse<MovingCompanyDetailResults>>() {
            @Override
            public void onChanged(BaseResponse<MovingCompanyDetailResults> movingCompanyDetailResultsBaseRespons) {

                // Only code 0 updates the screen; any other code leaves the current content
                // unchanged and shows nothing.
                if (movingCompanyDetailResultsBaseRespons.getCode() == 0) {
                    movingCompanyDetailResults = movingCompanyDetailResultsBaseRespons.getData();

                    tvCompanyName.setText(movingCompanyDetailResults.getName());
                    // Service flag 1 gives the green "available" badge; any other value gives the
                    // grey "unavailable" one.
                    if (movingCompanyDetailResults.getIsService() == 1){
                        service_state.setText("可服务");
                        service_state.setBackground(getResources().getDrawable(R.drawable.bg_52d75e));
                    }else {
                        service_state.setText("不可服务");
                        service_state.setBackground(getResources().getDrawable(R.drawable.bg_c1c1c1));
                    }
                    // Grade maps to badges: 1 shows three, 2 shows two, 3 shows one, 4 and 5 show
                    // one badge relabelled "B" or "C". Any other grade leaves the badges as the
                    // layout or an earlier response set them.
                    if (movingCompanyDetailResults.getGrade() == 1 ){
                        standard1.setVisibility(View.VISIBLE);
                        standard2.setVisibility(View.VISIBLE);
                        standard3.setVisibility(View.VISIBLE);
                    }else if (movingCompanyDetailResults.getGrade() == 2 ){
                        standard1.setVisibility(View.VISIBLE);
                        standard2.setVisibility(View.VISIBLE);
                        standard3.setVisibility(View.INVISIBLE);
                    }else if (movingCompanyDetailResults.getGrade() == 3 ){
                        standard1.setVisibility(View.VISIBLE);
                        standard2.setVisibility(View.INVISIBLE);
                        standard3.setVisibility(View.INVISIBLE);
                    }else if (movingCompanyDetailResults.getGrade() == 4 ){
                        standard1.setVisibility(View.VISIBLE);
                        standard1.setText("B");
                        standard2.setVisibility(View.INVISIBLE);
                        standard3.setVisibility(View.INVISIBLE);
                    }else if (movingCompanyDetailResults.getGrade() == 5 ){
                        standard1.setVisibility(View.VISIBLE);
                        standard1.setText("C");
                        standard2.setVisibility(View.INVISIBLE);
                        standard3.setVisibility(View.INVISIBLE);
                    }
                    int score = movingCompanyDetailResults.getScore();
                    // IntToDouble.getDouble turns the integer score into a numeric string. That
                    // string is parsed to a float for the star bar and also shown as text.
                    String aDouble = IntToDouble.getDouble(score);
                    StarBar.setStarMark(Float.parseFloat(aDouble));
                    tvScore.setText(IntToDouble.getDouble(score));
                    address = movingCompanyDetailResults.getAddress();
                    tvAddress.setText(address);

                    // serviceScope is split on the "、" separator, so "A、B、C" gives three grid
                    // items; null or empty gives an empty grid. A new adapter and a three-column
                    // layout are installed on each response.
                    List<String> list = new ArrayList<>();
                    String serviceScope = movingCompanyDetailResults.getServiceScope();
                    if(serviceScope != null && !serviceScope.equals("")){
                        String[] scopeItems = serviceScope.split("、");
                        for(int i = 0; i < scopeItems.length; i++){
                            list.add(scopeItems[i]);
                        }
                    }
                    ServiceItemAdapter itemAdapter = new ServiceItemAdapter(MoveDetailActivity.this,list);
                    GridLayoutManager layoutManager = new GridLayoutManager(MoveDetailActivity.this,3);
                    tvSmallPiece.setLayoutManager(layoutManager);
                    tvSmallPiece.setAdapter(itemAdapter);

                    latitude =movingCompanyDetailResults.getLatitude();
                    longitude = movingCompanyDetailResults.getLongitude();
                    // The user's position comes from Infos as strings and is parsed to doubles
                    // here.
                    double userLatitude = Double.parseDouble(Infos.getLatitude());
                    double userLongitude = Double.parseDouble(Infos.getLongitude());
                    // LocationUtils.distance takes both latitudes first, then both longitudes,
                    // hence the interleaved order.
                    double distance = LocationUtils.distance(latitude, userLatitude, longitude, userLongitude);
                    // The distance is treated as metres: it is divided by 1000 and formatted to
                    // one decimal, so 2345 becomes "2.3" and shows as "2.3km". String.format uses
                    // the default locale.
                    String distance_value = String.format("%.1f", (distance / 1000));
                    tvDistance.setText(distance_value +"km");
                    tel_phone = movingCompanyDetailResults.getTel();

                    // Each appraisal adds "name: score" and two spaces; the string is reset first
                    // so repeated responses don't accumulate. An empty list leaves the previous
                    // text in place.
                    if(movingCompanyDetailResults.getAppraiseList().size() != 0 ){
                        tvPerformanceString = "";
                        for (int i = 0; i < movingCompanyDetailResults.getAppraiseList().size(); i++){
                            int appraise_score = movingCompanyDetailResults.getAppraiseList().get(i).getGrade();
                            tvPerformanceString = tvPerformanceString + movingCompanyDetailResults.getAppraiseList().get(i).getAppraise()+ ": " +IntToDouble.getDouble(appraise_score) + "  ";
                        }
                        tvPerformance.setText(tvPerformanceString);
                    }

                    // The banner is rebuilt only when there are photos; an empty file list keeps
                    // whatever banner was shown before.
                    if(movingCompanyDetailResults.getFileList().size() != 0){
                        images.clear();
                        for(int i = 0; i < movingCompanyDetailResults.getFileList().size(); i++){
                            String url = movingCompanyDetailResults.getFileList().get(i).getUrl();
                            images.add(url);
                        }
                        initBanner();
                    }

                    tvBriefInfo.setText(movingCompanyDetailResults.getCompanySummary());
                    // Appending an empty string makes the argument a String whatever type the
                    // getter returns.
                    technological_process.setText(movingCompanyDetailResults.getServiceProcess()+"");
                }

            }
        });
    }

    /**
     * Builds the banner from the current images list: each page is a plain ImageView that Glide
     * fills from the page's URL, stretched with FIT_XY. The banner auto-advances every 2000 ms and
     * is called again on each response with photos.
     */
    private void initBanner() {
        banner.setPages(new CustomBanner.ViewCreator<String>() {
            @Override
            public View createView(Context context, int position) {
                return new ImageView(context);
            }

            @Override
            public void updateUI(Context context, View view, int position, String item) {
                ImageView viewItem = (ImageView) view;
                viewItem.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(context).load(item).into(viewItem);
            }
        }, images).startTurning(2000);
    }

}
