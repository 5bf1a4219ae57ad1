/*
 * Shows a rescue company's details for the companyId received through TheRouter, over a Baidu map
 * centred on the device's own position. onCreate hides the map's logo, scale and zoom controls,
 * applies a custom style, binds the views and starts location. It then asks the view model for the
 * company detail and observes the LiveData result to fill the name, a service tag, the grade, the
 * address, the opening hours and a call button. The location listener uses the first fix to move
 * the map there at zoom 19 with a custom icon, then stops the location client. onPause, onResume
 * and onDestroy pass the lifecycle on to the map view.
 */
package com.calrafen.module_main.v2.ui.help;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.calrafen.module_main.R;
import com.calrafen.module_main.v2.vm.help.RescueCompanyDetailViewModel;
import com.seldenia.base.api.bean.BaseResponse;
import com.seldenia.base.base.BaseActivityNew;
import com.seldenia.base.bean.RescueCompanyDetailResult;
import com.seldenia.base.manager.Infos;
import com.seldenia.base.util.LocationUtil;
import com.seldenia.base.util.LocationUtils;
import com.seldenia.base.util.PhoneUtil;
import com.seldenia.base.util.ToastUtil;
import com.module.basemvvm.widget.CreditGradeView;
import com.module.basemvvm.widget.MyFlexBoxLayout;
import com.therouter.TheRouter;

import java.util.ArrayList;

public class OneClickDetailActivity extends BaseActivityNew {

    private TextView mCompanyName, mCompanyAddress, mCompanyOpenOurs, mCompanyChangeElectricity;
    private MyFlexBoxLayout mFlexBoxLayout;
    private CreditGradeView mCreditGradeView;
    private TextView company_service;
    private TextView connectRescueCompany;
    MapView mMap_view;
    BaiduMap mMap;

    /**
     * Created in initLocation and stays null if construction throws there, which is why onDestroy
     * checks it before releasing.
     */
    private LocationClient mLocationInstance = null;
    /**
     * Starts from the coordinates held in LocationUtil when the activity object is built, and is
     * replaced by the company's position once a detail with a non-zero coordinate arrives.
     */
    private LatLng latLng = new LatLng(LocationUtil.latitude, LocationUtil.longitude);
    /**
     * Zoom level applied when the first location fix recentres the map.
     */
    float zoom = 19;
    RescueCompanyDetailViewModel mRescueCompanyDetailViewModel;
    MyLocationListener myLocationListener;

    private RoutePlanSearch mSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册当前 Activity 的参数
        TheRouter.inject(this);
        setContentView(R.layout.activity_one_help_detail);
        setTitle(R.string.one_help);

        mMap_view = findViewById(R.id.map_view);
        // The MapView child at index 1 is taken as the logo and is hidden only when it is an
        // ImageView or ZoomControls, so any other child at that index is left visible.
        View child = mMap_view.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);//隐藏百度logo
        }
        mMap_view.showScaleControl(false);//隐藏比例尺
        mMap_view.showZoomControls(false);//隐藏左下角缩放按钮
        // The style file path is set before custom styling is enabled, so the map is drawn with
        // that style from the start.
        String pathStr = LocationUtils.getCustomStyleFilePath(this);
        mMap_view.setMapCustomStylePath(pathStr);
        mMap_view.setMapCustomStyleEnable(true);
        mCompanyName = findViewById(R.id.name);
        mFlexBoxLayout = findViewById(R.id.mFlexBoxLayout);
        mCreditGradeView = findViewById(R.id.mCreditGradeView);
        mCompanyAddress = findViewById(R.id.address_company);
        mCompanyOpenOurs = findViewById(R.id.opening_hours);
        company_service = findViewById(R.id.company_service);
        connectRescueCompany = findViewById(R.id.connect_rescue_company);
        // Runs after mMap_view is bound because initLocation reads the BaiduMap from it.
        initLocation();


        // The view model is scoped to this activity through ViewModelProvider, so it lives as long
        // as the activity's ViewModelStore.
        mRescueCompanyDetailViewModel = new ViewModelProvider(this).get(RescueCompanyDetailViewModel.class);
        initRescueCompany();
    }

    /**
     * The query is sent before the observer is attached; LiveData hands the latest value to an
     * observer when it becomes active, so a response set in between is still delivered.
     */
    private void initRescueCompany() {
        mRescueCompanyDetailViewModel.queryRescueCompanyDetail(companyId);
        initRescueCompanyDetailInfo();
    }

    private void initRescueCompanyDetailInfo() {

        mRescueCompanyDetailViewModel.getRescueCompanyDetailInfo().observe(this, new Observer<BaseResponse<RescueCompanyDetailResult>>() {
            @Override
            public void onChanged(BaseResponse<RescueCompanyDetailResult> rescueCompanyDetailResultBaseResponse) {
                // Code 0 means success; any other code only shows a failure toast and leaves the
                // views as they were, and code 0 with null data changes nothing.
                if (0 == rescueCompanyDetailResultBaseResponse.getCode()) {
                    RescueCompanyDetailResult mRescueCompanyDetail = rescueCompanyDetailResultBaseResponse.getData();
                    if (mRescueCompanyDetail != null) {
                        // The phone number is captured here so the click listener below dials the
                        // number from this response.
                        String tel_phone = mRescueCompanyDetail.getTel();
                        mCompanyName.setText(mRescueCompanyDetail.getName());
                        ArrayList<MyFlexBoxLayout.Item> serviceList = new ArrayList<>();
                        // Only isService equal to 1 gives the orange "can serve" tag; any other
                        // value, such as 0 or 2, gives the dark gray "cannot serve" tag.
                        if (1 == mRescueCompanyDetail.getIsService()) {
                            serviceList.add(new MyFlexBoxLayout.Item("可服务",
                                    MyFlexBoxLayout.TextColor.White,
                                    MyFlexBoxLayout.BackgroundColor.OrangeALL));
                        } else {
                            serviceList.add(new MyFlexBoxLayout.Item("不可服务",
                                    MyFlexBoxLayout.TextColor.White,
                                    MyFlexBoxLayout.BackgroundColor.GrayDarkALL));
                        }

                        // The list always holds exactly one tag, so the flex box shows a single
                        // item.
                        mFlexBoxLayout.setData(serviceList);
                        mCreditGradeView.setData(mRescueCompanyDetail.getGrade());
                        mCompanyAddress.setText(mRescueCompanyDetail.getAddress());
                        // Start and end times are joined with a dash after the label, so a from of
                        // 08:00 and a to of 18:00 show as the label followed by 08:00-18:00.
                        mCompanyOpenOurs.setText("营业时间：" + mRescueCompanyDetail.getBusinessTimeFrom() + "-" + mRescueCompanyDetail.getBusinessTimeTo());
                        company_service.setText("特色服务:" + mRescueCompanyDetail.getService());

                        // The company position is taken when either coordinate is non-zero; 0,0 is
                        // treated as no position and keeps the earlier latLng, while 30.5,0 is
                        // kept.
                        if (0 != mRescueCompanyDetail.getLatitude() || 0 != mRescueCompanyDetail.getLongitude()) {
                            latLng = new LatLng(mRescueCompanyDetail.getLatitude(), mRescueCompanyDetail.getLongitude());
                        }

                        // The listener is set only after a successful detail, so before that, or
                        // after a failed request, tapping the button does nothing.
                        connectRescueCompany.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PhoneUtil.callPhonePermisstion(OneClickDetailActivity.this, tel_phone);
                            }
                        });
                    }
                } else {
                    ToastUtil.INSTANCE.showToast(OneClickDetailActivity.this, "获取数据失败~");
                }
            }
        });
    }

    OnGetRoutePlanResultListener listenerNew = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            Log.e("result", drivingRouteResult.toString());
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    };

    private void initDrive(LatLng endLat) {
        RoutePlanSearch mSearchNew = RoutePlanSearch.newInstance();
        mSearchNew.setOnGetRoutePlanResultListener(listenerNew);
        DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();
        LatLng startPt = new LatLng(Double.parseDouble(Infos.getLatitude()), Double.parseDouble(Infos.getLongitude()));
        PlanNode stNode = PlanNode.withLocation(endLat);
        PlanNode enNode = PlanNode.withLocation(startPt);

        drivingRoutePlanOption.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST);
        drivingRoutePlanOption.from(stNode);//路径规划起点
        drivingRoutePlanOption.to(enNode);//路径规划终点
        mSearchNew.drivingSearch(drivingRoutePlanOption);//开始路径规划
    }

    /**
     * 驾车路线
     */
    private void drivingRoute(LatLng endLat) {

        RoutePlanSearch mSearchNew = RoutePlanSearch.newInstance();
        mSearchNew.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                Log.e("result", drivingRouteResult.toString());
                mMap.clear();
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        });
        LatLng startPt = new LatLng(Double.parseDouble(Infos.getLatitude()), Double.parseDouble(Infos.getLongitude()));
        PlanNode stNode = PlanNode.withLocation(endLat);
        PlanNode enNode = PlanNode.withLocation(startPt);
        mSearchNew.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));//开始路径规划

    }

    /**
     * Turns on the my-location layer, then sets up a LocationClient for GPS, bd09ll coordinates, a
     * 1000 ms scan span and high-accuracy mode, registers the listener and starts it. Any
     * exception is printed and swallowed, so the screen still opens without location.
     */
    private void initLocation() {
        mMap = mMap_view.getMap();
        mMap.setMyLocationEnabled(true);
        mMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        try {
            //1.首先创建定位客户端实例LocationClient实例：
            mLocationInstance = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 打开gps
            // bd09ll is Baidu's latitude/longitude system, the one the BaiduMap expects for
            // MyLocationData and map status targets.
            option.setCoorType("bd09ll"); // 设置坐标类型
            // Asks for a fix every 1000 ms, but the listener stops the client after the first fix
            // it handles.
            option.setScanSpan(1000);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            mLocationInstance.setLocOption(option);

            myLocationListener = new MyLocationListener();

            mLocationInstance.registerLocationListener(myLocationListener);

//发起定位请求，启动定位SDK
            mLocationInstance.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * MapView must be told of pause and resume so it can pause and resume its rendering with the
     * activity.
     */
    @Override
    protected void onPause() {
        mMap_view.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMap_view.onResume();
        super.onResume();
    }

    /**
     * Unregisters and stops the client first, then turns off the location layer and destroys the
     * map view; setting mMap_view to null makes any late location callback return early.
     */
    @Override
    protected void onDestroy() {
        //释放定位的资源
        if (mLocationInstance != null) {
            mLocationInstance.unRegisterLocationListener(myLocationListener);
            mLocationInstance.stop();
        }
        //关闭定位图层
        mMap.setMyLocationEnabled(false);
        mMap_view.onDestroy();
        mMap_view = null;
        super.onDestroy();
    }


    private void setElement() {

    }


    class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            // A fix arriving after onDestroy finds mMap_view null and is dropped, so the destroyed
            // map is never touched.
            if (location == null || mMap_view == null) {
                return;
            }
            LatLng targePosition = new LatLng(location.getLatitude(), location.getLongitude());

            // Pans the camera to the fix with animation first; the setMapStatus call at the end
            // then moves to the same point and applies the zoom.
            MapStatusUpdate update1 = MapStatusUpdateFactory.newLatLng(targePosition);
            mMap.animateMapStatus(update1);

            // Feeds the fix's bearing and coordinates to the my-location layer so the icon is
            // drawn at the device position.
            MyLocationData locData = new MyLocationData.Builder()
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();

            mMap.setMyLocationData(locData);

            //设置自定义图标
            MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                    false, BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_map),
                    0xAAFFFF88, 0xAA00FF00);
            // NORMAL mode keeps the camera from following the user and the direction flag is off;
            // the icon comes from icon_map and the two colours fill and outline the accuracy
            // circle.
            mMap.setMyLocationConfiguration(config);
            // Unregistering and stopping after the first handled fix centres the map once; later
            // movement of the device no longer moves the icon or the camera.
            if (myLocationListener != null) {
                mLocationInstance.unRegisterLocationListener(myLocationListener);
                mLocationInstance.stop();
            }
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(targePosition)
                    .zoom(zoom)
                    .build();

            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            mMap.setMapStatus(mapStatusUpdate);
        }
    }

    /**
     * Filled by the Autowired helper from the route key companyId; stays 0 when the caller passes
     * no such key.
     */
    public int companyId;
}
