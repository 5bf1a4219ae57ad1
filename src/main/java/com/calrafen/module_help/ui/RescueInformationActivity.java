/*
 * Tracks a rescue vehicle for the deviceNumber passed in the intent and shows it on a
 * custom-styled Baidu map beside the user's own position. When the location permission request
 * finishes, whether granted or not, initDataAfterPermission starts continuous location updates and
 * fetches the vehicle position once. A Runnable on a main-looper Handler repeats that fetch every
 * 60 seconds. Each successful response adds a car marker at the returned coordinates and fills the
 * company, plate and phone text from the intent extras. onDestroy clears the Handler, stops
 * location and destroys the MapView and the route search.
 */
package com.calrafen.module_help.ui;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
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
import com.calrafen.module_help.R;
import com.calrafen.module_help.vm.RescueCompanyInfoViewModel;
import com.google.gson.Gson;
import com.seldenia.base.base.BaseActivityNew;
import com.seldenia.base.bean.RescueCarLocationResult;
import com.seldenia.base.bean.RescueInfoLocationParam;
import com.seldenia.base.util.LocationUtils;
import com.seldenia.base.util.PermissionUtil;
import com.seldenia.base.util.ToastUtil;
import com.yanzhenjie.permission.AndPermission;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RescueInformationActivity extends BaseActivityNew implements OnGetRoutePlanResultListener {

    /**
     * Set by ARouter injection in onCreate. Each field is null when its intent extra is missing.
     */
    String deviceNumber;
    String companyName;
    String licenseNumber;
    String phoneNumber;
    private TextView arrivalTime, distanceTime, rescueCompany, rescueCar, driverNumber;

    /**
     * 地图初始化
     */
    private LocationClient mLocationInstance = null;
    MyLocationListener myLocationListener;
    private BaiduMap mMap;
    private MapView iv_map_view;

    /**
     * 规划路线
     */
    RoutePlanSearch mSearch = null;
    RescueCompanyInfoViewModel mRescueCompanyInfoViewModel;

    /**
     * Bound to the main looper so the polling Runnable and its ViewModel calls run on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Both the coarse and the fine location permission are requested. The same array is used to
     * check for a permanent denial.
     */
    private String[] locationPermission = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rescue_info);
        setTitle(R.string.rescue_info);
        ARouter.getInstance().inject(this);
        iv_map_view = findViewById(R.id.iv_map_view);
        View childAt = iv_map_view.getChildAt(1);
        if (childAt != null &&
                (childAt instanceof ImageView || childAt instanceof ZoomControls)) {
            childAt.setVisibility(View.INVISIBLE);

        }
        iv_map_view.showScaleControl(false);
        iv_map_view.showZoomControls(false);

        String path = LocationUtils.getCustomStyleFilePath(this);

        // set map style path
        iv_map_view.setMapCustomStylePath(path);
        iv_map_view.setMapCustomStyleEnable(true);

        // Both the granted and the denied outcome end in initDataAfterPermission. A denial only
        // adds a toast when the permissions are permanently denied.
        checkLocationPermission();

        arrivalTime = findViewById(R.id.arrival__time);
        distanceTime = findViewById(R.id.distance__time);
        rescueCompany = findViewById(R.id.rescue_company);
        rescueCar = findViewById(R.id.rescue_car);
        driverNumber = findViewById(R.id.driver_number);

        mRescueCompanyInfoViewModel = new ViewModelProvider(this).get(RescueCompanyInfoViewModel.class);

        //实例化路线规划
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        // Re-posts itself after each run, so the vehicle position is fetched every 60000 ms until
        // onDestroy removes all callbacks. The first timed fetch comes 60 s after creation, on top
        // of the immediate one from initDataAfterPermission.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                getRescuePosition(deviceNumber);
                mHandler.postDelayed(this, 60000);
            }
        };
        mHandler.postDelayed(runnable, 60000);

    }

    private void checkLocationPermission() {
        PermissionUtil.applicationPermissions(this, new PermissionUtil.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                initDataAfterPermission();
            }

            @Override
            public void onFailed(Context context) {
                if (AndPermission.hasAlwaysDeniedPermission(RescueInformationActivity.this, locationPermission)) {
                    ToastUtil.INSTANCE.showToast(RescueInformationActivity.this,
                            context.getString(R.string.permission_location));
                }
                initDataAfterPermission();

            }
        }, locationPermission);
    }

    private void initDataAfterPermission() {
        initLocation();
        getRescuePosition(deviceNumber);
    }

    /**
     * 获取救援车位置
     */
    private void getRescuePosition(String rescueDeviceNumber) {
        // The device number is wrapped in a param object and serialised with Gson into a UTF-8
        // JSON request body.
        RescueInfoLocationParam rescueLocation = new RescueInfoLocationParam(rescueDeviceNumber);
        String typeStr = new Gson().toJson(rescueLocation);
        RequestBody body =
                RequestBody.create(MediaType.get("application/json;charset=utf-8"), typeStr);
        // The request is sent before the observer is attached. Each call adds an observer bound to
        // this activity's lifecycle.
        mRescueCompanyInfoViewModel.getRescueCarPosition(body);
        mRescueCompanyInfoViewModel.getGetRescueCarPositionInfo()
                .observe(this, new Observer<BaseResponse<RescueCarLocationResult>>() {
                    @Override
                    public void onChanged(BaseResponse<RescueCarLocationResult> response) {
                        // Only code 0 with non-null data and both coordinates present updates the
                        // map; other responses are ignored without a message.
                        if (response.getCode() == 0) {
                            RescueCarLocationResult bean = response.getData();
                            if (bean != null) {
                                String mlat = bean.getMlat();
                                String mlng = bean.getMlng();
                                if (mlat != null && mlng != null) {
                                    BitmapDescriptor bitmap = BitmapDescriptorFactory
                                            .fromResource(R.drawable.yellow_car);
                                    // The coordinates arrive as strings. A non-numeric value makes
                                    // parseDouble throw NumberFormatException.
                                    LatLng llA = new LatLng(Double.parseDouble(mlat), Double.parseDouble(mlng));
                                    OverlayOptions optionsA = new MarkerOptions().position(llA).icon(bitmap)
                                            .draggable(true).flat(true);
                                    // A new marker is added on every response, and earlier markers
                                    // are not cleared here.
                                    mMap.addOverlay(optionsA);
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
     * Unlike the one-shot listener in the company detail screen, this client keeps reporting every
     * 1000 ms until onDestroy stops it.
     */
    private void initLocation() {
        mMap = iv_map_view.getMap();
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
     * Updates the my-location layer on every fix without moving the camera.
     */
    class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapview 销毁后不在处理新接收的位置
            if (location == null || iv_map_view == null) {
                return;
            }
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            //构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .direction(location.getDirection())
                    .latitude(latitude)
                    .longitude(longitude)
                    .build();
            Log.e("=====", location.getLatitude() + "=" + location.getLongitude() + "----" + location.getLocType());
            //设置定位数据
            mMap.setMyLocationData(locData);
            MyLocationConfiguration configuration
                    = new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL,
                    false,
                    BitmapDescriptorFactory.fromResource(R.drawable.icon_map),
                    0xAAFFFF88,
                    0xAA00FF00);
            mMap.setMyLocationConfiguration(configuration);
        }
    }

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
     * The null checks cover the case where initLocation never ran. Any exception during teardown
     * is caught and printed, so later steps are skipped instead of crashing.
     */
    @Override
    protected void onDestroy() {
       try {
           super.onDestroy();
           // Passing null removes every pending callback, which ends the 60-second polling loop.
           mHandler.removeCallbacksAndMessages(null);
           //取消监听 SDK
           if (myLocationListener != null) {
               mLocationInstance.unRegisterLocationListener(myLocationListener);
           }
           if (mLocationInstance != null) {
               mLocationInstance.stop();
           }
           // 关闭定位图层
           if (mMap != null) {
               mMap.setMyLocationEnabled(false);
           }
           iv_map_view.onDestroy();
           iv_map_view = null;
           mSearch.destroy();
       }catch (Exception e){
           e.printStackTrace();
       }


    }

//路径规划

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    /**
     * This and the other route-plan callbacks have empty bodies, so any route result delivered to
     * this activity is dropped.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

}
