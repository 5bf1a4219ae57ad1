/*
 * Shows one rescue company's details for the companyId passed in the launching intent, over a
 * custom-styled Baidu map. onCreate injects the id, binds the views, starts a location client and
 * asks RescueCompanyDetailViewModel for the company. The LiveData observer then fills in the name,
 * service state, grade badges, address, hours and services, and wires the call button to the
 * returned phone number. The location listener centres the map on the first fix, then unregisters
 * itself and stops the client. Pause, resume and destroy are passed on to the MapView, and
 * onDestroy also stops location and clears mMap_view so late fixes are ignored.
 */
package com.calrafen.module_help.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import ixdalix.wanandroid.bean.BaseResponse;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.calrafen.module_help.R;
import com.calrafen.module_help.vm.RescueCompanyDetailViewModel;
import com.seldenia.base.base.BaseActivityNew;
import com.seldenia.base.bean.RescueCompanyDetailResult;
import com.seldenia.base.util.LocationUtil;
import com.seldenia.base.util.LocationUtils;
import com.seldenia.base.util.PhoneUtil;
import com.seldenia.base.util.ToastUtil;

public class OneClickDetailActivity extends BaseActivityNew {


    /**
     * Filled from the intent by ARouter injection in onCreate; it must be public for the injector
     * to assign it, and it stays 0 when the extra is absent.
     */
    public int companyId;

    private TextView mCompanyName, mCompanyState, mCompanyAddress,
            mCompanyChangeElectricity, mCompanyOpenOurs,company_service,connectRescueCompany;
    RescueCompanyDetailViewModel mRescueCompanyDetailViewModel;

    /**
     * 地图初始化
     */
    private LocationClient mLocationInstance = null;
    MyLocationListener myLocationListener;
    BaiduMap mMap;
    MapView mMap_view;
    TextView help_standard, help_standard2, help_standard3;
    /**
     * Zoom level applied together with the first location fix in MyLocationListener.
     */
    float zoom = 19;
    /**
     * Starts from the coordinates LocationUtil holds when the activity object is built; the
     * observer replaces it only when the server returns a coordinate that is not zero.
     */
    private LatLng latLng = new LatLng(LocationUtil.latitude, LocationUtil.longitude);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initRescueCompany, which sends companyId to the ViewModel; otherwise the
        // query would use 0.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_one_help_detail);
        setTitle(R.string.one_help);
        mMap_view = findViewById(R.id.map_view);
        // Child index 1 of the MapView is hidden only when it is an ImageView or ZoomControls, so
        // any other view in that slot is left alone; INVISIBLE keeps its space in the layout.
        View childAt = mMap_view.getChildAt(1);
        if (childAt != null &&
                (childAt instanceof ImageView || childAt instanceof ZoomControls)) {
            childAt.setVisibility(View.INVISIBLE);

        }
        mMap_view.showScaleControl(false);
        mMap_view.showZoomControls(false);

        // The map style comes from a file path resolved by LocationUtils; the style only takes
        // effect once it is enabled on the next lines.
        String path = LocationUtils.getCustomStyleFilePath(this);

        // set map style path
        mMap_view.setMapCustomStylePath(path);
        mMap_view.setMapCustomStyleEnable(true);

        mCompanyName = findViewById(R.id.name);
        mCompanyState = findViewById(R.id.state);
        help_standard = findViewById(R.id.help_standard);
        help_standard2 = findViewById(R.id.help_standard2);
        help_standard3 = findViewById(R.id.help_standard3);

        mCompanyAddress = findViewById(R.id.address_company);
        mCompanyOpenOurs = findViewById(R.id.opening_hours);
        company_service = findViewById(R.id.company_service);
        connectRescueCompany = findViewById(R.id.connect_rescue_company);

        // 加载地图view
        initLocation();

        // ViewModel初始化
        mRescueCompanyDetailViewModel = new ViewModelProvider(this).get(RescueCompanyDetailViewModel.class);
        // The ViewModel has to exist before this call, because initRescueCompany uses it straight
        // away.
        initRescueCompany();
    }

    // 获取救援公司详情
    private void initRescueCompany() {
        // The query is sent before the observer is attached; LiveData still hands a newly active
        // observer the latest value, so a result posted in between is not lost.
        mRescueCompanyDetailViewModel.queryRescueCompanyDetail(companyId);
        initRescueCompanyDetailInfo();
    }

    // 救援公司详情监听
    private void initRescueCompanyDetailInfo() {
        mRescueCompanyDetailViewModel.getRescueCompanyDetailInfo().observe(this, new Observer<BaseResponse<RescueCompanyDetailResult>>() {
            @Override
            public void onChanged(BaseResponse<RescueCompanyDetailResult> response) {
                // Code 0 means success; any other code shows a failure toast. A success with null
                // data updates nothing.
                if (response.getCode() == 0) {
                    RescueCompanyDetailResult data = response.getData();
                    if (data != null) {
                        // Held in a final local so the click listener below can capture the number
                        // from this response.
                        final String tel_phone = data.getTel();
                        mCompanyName.setText(data.getName());
                        // Only isService 1 counts as serviceable; every other value shows the grey
                        // not-serviceable state.
                        if (data.getIsService() == 1) {
                            mCompanyState.setText("可服务");
                            mCompanyState.setBackground(getResources().getDrawable(R.drawable.bg_52d75e));
                        } else {
                            mCompanyState.setText("不可服务");
                            mCompanyState.setBackground(getResources().getDrawable(R.drawable.bg_c1c1c1));
                        }

                        // Grade sets how many badges show: 1 shows all three, 2 the first two, 3
                        // only the first. Grades 4 and 5 show only the first, relabelled B or C.
                        // Grades 1 to 3 keep the badge text from the layout, and any other grade
                        // leaves the badges as they were.
                        if (data.getGrade() == 1) { //A A A
                            help_standard.setVisibility(View.VISIBLE);
                            help_standard2.setVisibility(View.VISIBLE);
                            help_standard3.setVisibility(View.VISIBLE);
                        } else if (data.getGrade() == 2) {//A A
                            help_standard.setVisibility(View.VISIBLE);
                            help_standard2.setVisibility(View.VISIBLE);
                            help_standard3.setVisibility(View.INVISIBLE);
                        } else if (data.getGrade() == 3) {//A
                            help_standard.setVisibility(View.VISIBLE);
                            help_standard2.setVisibility(View.INVISIBLE);
                            help_standard3.setVisibility(View.INVISIBLE);
                        } else if (data.getGrade() == 4) {//B
                            help_standard.setVisibility(View.VISIBLE);
                            help_standard.setText("B");
                            help_standard2.setVisibility(View.INVISIBLE);
                            help_standard3.setVisibility(View.INVISIBLE);
                        } else if (data.getGrade() == 5) {
                            help_standard.setText("C");
                            help_standard.setVisibility(View.VISIBLE);
                            help_standard2.setVisibility(View.INVISIBLE);
                            help_standard3.setVisibility(View.INVISIBLE);
                        }
                        mCompanyAddress.setText(data.getAddress());
                        mCompanyOpenOurs.setText("营业时间：" + data.getBusinessTimeFrom() + "-" + data.getBusinessTimeTo());
                        company_service.setText("特色服务:"+data.getService());
                        // The server coordinates replace the fallback unless both are exactly
                        // zero: (0, 0) keeps the LocationUtil position, while (30.5, 0) is used.
                        if(data.getLatitude() != 0||data.getLongitude() != 0){
                            latLng = new LatLng(data.getLatitude(), data.getLongitude());
                        }
                        // Each successful response replaces the previous click listener, so the
                        // button always dials the latest tel value.
                        connectRescueCompany.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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


    /**
     * 故障详情地图
     */
    private void initLocation() {
        // Turns on the map's my-location layer and starts a high-accuracy, GPS-enabled client that
        // reports bd09ll coordinates every 1000 ms. The listener stops the client after its first
        // fix.
        mMap = mMap_view.getMap();
        //开启地图的定位图层
        mMap.setMyLocationEnabled(true);
        mMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mLocationInstance = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocationInstance.setLocOption(option);
        myLocationListener = new MyLocationListener();
        mLocationInstance.registerLocationListener(myLocationListener);
        mLocationInstance.start();
    }

    /**
     * Handles the first location fix only: it marks the user's position, centres the map there at
     * the set zoom, then unregisters itself and stops the client.
     */
    class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //地图未初始化不进行操作
            if (location != null && mMap_view != null) {
                LatLng mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                mMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mLatLng));
                //构造并设置图层数据
                MyLocationData locationData = new MyLocationData.Builder().direction(location.getDirection()) //方向
                        .latitude(location.getLatitude()) //纬度
                        .longitude(location.getLongitude()) //经度
                        .build();
                mMap.setMyLocationData(locationData);
                // NORMAL mode with direction display off, the icon_map marker, and ARGB fill and
                // stroke colours for the accuracy circle.
                MyLocationConfiguration config = new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.NORMAL, false,
                        BitmapDescriptorFactory.fromResource(R.drawable.icon_map),
                        0xAAFFFF88, 0xAA00FF00);
                mMap.setMyLocationConfiguration(config);
                // 只定位一次
                if (myLocationListener != null) {
                    mLocationInstance.unRegisterLocationListener(myLocationListener);
                    mLocationInstance.stop();
                }
                // This second update replaces the animated pan with an immediate move to the same
                // point at zoom 19.
                MapStatus mMapStatus = new com.baidu.mapapi.map.MapStatus.Builder()
                        .target(mLatLng).zoom(zoom).build();  //地图缩放级别
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                mMap.setMapStatus(mapStatusUpdate);
            }

        }
    }

    /**
     * MapView must receive the activity's pause and resume to suspend and restart its rendering.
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
     * Order matters: location is stopped and the layer turned off before the MapView is destroyed,
     * and mMap_view is nulled last so the listener's guard catches any later callback.
     */
    @Override
    protected void onDestroy() {
        //取消监听 SDK
        mLocationInstance.unRegisterLocationListener(myLocationListener);
        mLocationInstance.stop();
        // 关闭定位图层
        mMap.setMyLocationEnabled(false);
        mMap_view.onDestroy();
        mMap_view = null;
        super.onDestroy();
    }

}
