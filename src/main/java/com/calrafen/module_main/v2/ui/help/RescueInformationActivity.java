/*
 * Shows a rescue vehicle's position on a Baidu map together with the user's own position, and
 * refreshes the vehicle every minute. onCreate styles the map, binds the views, creates a
 * RoutePlanSearch with this activity as its listener and schedules a repeating main-thread
 * Runnable. Location starts and the first vehicle request is sent only after BaiduMapUtil's locate
 * callback reports success. Each successful response adds a car marker and fills the company,
 * plate and phone labels from the deviceNumber, companyName, licenseNumber and phoneNumber fields.
 * onDestroy cancels the timer and releases the location client, the map and the search.
 */
package com.calrafen.module_main.v2.ui.help;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.calrafen.module_main.R;
import com.calrafen.module_main.v2.vm.help.RescueCompanyInfoViewModel;
import com.google.gson.Gson;
import com.seldenia.base.api.bean.BaseResponse;
import com.seldenia.base.base.BaseActivityNew;
import com.seldenia.base.bean.RescueCarLocationResult;
import com.seldenia.base.bean.RescueInfoLocationParam;
import com.seldenia.base.util.LocationUtils;
import com.module.basemvvm.util.BaiduMapUtil;
import com.therouter.TheRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RescueInformationActivity extends BaseActivityNew implements OnGetRoutePlanResultListener {

    private TextView arrivalTime, distanceTime, rescueCompany, rescueCar, driverNumber;
    private MapView iv_map_view;
    /**
     * Stays null until initLocation runs, and the polling Runnable uses that to skip requests
     * before location has started.
     */
    private BaiduMap mMap;
    private LocationClient mLocationInstance = null;
    RoutePlanSearch mSearch = null;
    RescueCompanyInfoViewModel mRescueCompanyInfoViewModel;
    MyLocationListener myLocationListener;
    /**
     * Bound to the main looper, so the polling Runnable and the view model and LiveData calls it
     * makes run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private String[] locationPermission = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};
    LatLng startPt, endPt;

    String deviceNumber, companyName, licenseNumber, phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rescue_info);
        setTitle(R.string.rescue_info);
        TheRouter.inject(this);
        iv_map_view = findViewById(R.id.iv_map_view);
        View child = iv_map_view.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);//隐藏百度logo
        }
        iv_map_view.showScaleControl(false);//隐藏比例尺
        iv_map_view.showZoomControls(false);//隐藏左下角缩放按钮
        String pathStr = LocationUtils.getCustomStyleFilePath(this);
        iv_map_view.setMapCustomStylePath(pathStr);
        iv_map_view.setMapCustomStyleEnable(true);
        mRescueCompanyInfoViewModel = new ViewModelProvider(this).get(RescueCompanyInfoViewModel.class);
        arrivalTime = findViewById(R.id.arrival__time);
        distanceTime = findViewById(R.id.distance__time);
        rescueCompany = findViewById(R.id.rescue_company);
        rescueCar = findViewById(R.id.rescue_car);
        driverNumber = findViewById(R.id.driver_number);
        // One search object for the activity's lifetime, released in onDestroy.
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);

        // The Runnable posts itself again each time it runs, so polling goes on every 60 s until
        // onDestroy removes all callbacks; the mMap check skips polls while locate has not yet
        // succeeded.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mMap != null) {
                    getRescuePosition(deviceNumber);
                }
                mHandler.postDelayed(this, 60 * 1000);
            }
        };
        // The first timed poll comes 60 s after creation; the immediate request comes from the
        // locate success callback.
        mHandler.postDelayed(runnable, 60 * 1000);

        initDataAfterPermission();
    }


    /**
     * Location and the first vehicle request start only when locate reports success; on failure
     * mMap stays null, so the map has no location layer and every timed poll is skipped.
     */
    private void initDataAfterPermission() {
        BaiduMapUtil.Companion.getInstance().locate(null, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean success) {
                if (success) {
                    initLocation();
                    getRescuePosition(deviceNumber);
                }

                return null;
            }
        });

    }

    /**
     * Wraps the device code in a RescueInfoLocationParam, serialises it with Gson and sends it as
     * a JSON request body through the view model; the response arrives on the LiveData observed
     * below.
     */
    private void getRescuePosition(String deviceCode) {
        RescueInfoLocationParam rescueInfoLocationParam = new RescueInfoLocationParam(deviceCode);
        String json = new Gson().toJson(rescueInfoLocationParam);
        RequestBody rescueRequestBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"), json);

        mRescueCompanyInfoViewModel.getRescueCarPosition(rescueRequestBody);
        mRescueCompanyInfoViewModel.getGetRescueCarPositionInfo().observe(this, new Observer<BaseResponse<RescueCarLocationResult>>() {
            @Override
            public void onChanged(BaseResponse<RescueCarLocationResult> rescueCarLocationResultBaseResponse) {
                // A marker is drawn only when the code is 0, the data is non-null and both
                // coordinates are present; any other response is ignored without a message.
                if (0 == rescueCarLocationResultBaseResponse.getCode()) {
                    RescueCarLocationResult rescueCarLocationResult = rescueCarLocationResultBaseResponse.getData();
                    if (rescueCarLocationResult != null) {
                        String mlat = rescueCarLocationResult.getMlat();
                        String mlng = rescueCarLocationResult.getMlng();
                        if (mlat != null && mlng != null) {
                            //构建Marker图标
                            BitmapDescriptor bitmap = BitmapDescriptorFactory
                                    .fromResource(R.drawable.yellow_car);

                            // The coordinates arrive as strings, so a value that is not a number
                            // makes Double.parseDouble throw NumberFormatException here.
                            LatLng point = new LatLng(Double.parseDouble(mlat), Double.parseDouble(mlng));

                            // The marker uses the yellow_car icon, lies flat on the map and can be
                            // dragged.
                            OverlayOptions option = new MarkerOptions()
                                    .position(point)
                                    .icon(bitmap).draggable(true).flat(true);
                            //在地图上添加Marker，并显示
                            mMap.addOverlay(option);

                            // The labels are filled from this activity's fields, not from the
                            // response, so each successful poll writes the same text again.
                            rescueCompany.setText(companyName);
                            rescueCar.setText("救援车辆：" + licenseNumber);
                            driverNumber.setText("联系电话：" + phoneNumber);
                        }
                    }
                }
            }
        });
    }


    /**
     * Same client setup as a 1000 ms high-accuracy bd09ll scan, but this listener never stops the
     * client, so fixes keep arriving until onDestroy.
     */
    private void initLocation() {
        mMap = iv_map_view.getMap();
        mMap.setMyLocationEnabled(true);
        mMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        try {
            //1.首先创建定位客户端实例LocationClient实例：
            mLocationInstance = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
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

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * MapView must be told of pause and resume so it can pause and resume its rendering with the
     * activity.
     */
    @Override
    protected void onPause() {
        iv_map_view.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        iv_map_view.onResume();
        super.onResume();
    }

    /**
     * Removing all callbacks first stops the polling Runnable from posting itself again; any
     * exception in the release steps below is printed and swallowed.
     */
    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        try {

            super.onDestroy();

            if (mLocationInstance != null) {
                if (myLocationListener != null) {
                    mLocationInstance.unRegisterLocationListener(myLocationListener);
                }
                mLocationInstance.stop();
            }
//关闭定位图层
            if (mMap != null) {
                mMap.setMyLocationEnabled(false);
            }
            iv_map_view.onDestroy();
            // With the view set to null, any location callback that still arrives returns early
            // instead of touching the destroyed map.
            iv_map_view = null;
            mSearch.destroy();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the my-location icon on every fix without moving the camera, so the view stays
     * wherever the user has panned.
     */
    class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location == null || iv_map_view == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();

            // Logs latitude, longitude and the SDK's location type code for each fix.
            Log.e("=====", location.getLatitude() + "=" + location.getLongitude() + "----" + location.getLocType());
            mMap.setMyLocationData(locData);

            //设置自定义图标
            MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                    false, BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_map),
                    0xAAFFFF88, 0xAA00FF00);
            mMap.setMyLocationConfiguration(config);
        }
    }


}
