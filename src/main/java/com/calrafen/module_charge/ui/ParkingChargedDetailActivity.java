/*
 * Shows one car park's details on a Baidu map screen. On create, injected extras fill the price
 * and berth count, an observer is attached to the view model's LiveData, a JSON request for
 * carParkId is sent, and device location starts. The response fills the name, address, hours, type
 * text, image and phone action. It also replaces latLng, the shared coordinate that the park
 * marker, the navigation links and the map centre all read. The first location fix adds the
 * marker, stops location updates and centres the map on the park.
 */
package com.calrafen.module_charge.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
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
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.calrafen.module_charge.R;
import com.calrafen.module_charge.vm.ParkingChargeDetailViewModel;
import com.calrafen.module_charge.widget.CustomPopWindow;
import com.google.gson.Gson;
import com.seldenia.base.BaseApp;
import com.seldenia.base.base.BaseActivityNew;
import com.seldenia.base.bean.CarParkChargeResultBean;
import com.seldenia.base.bean.CarParkingChargeDetailparam;
import com.seldenia.base.util.CustomerPopWindow;
import com.seldenia.base.util.GPSUtil;
import com.seldenia.base.util.LocationUtil;
import com.seldenia.base.util.LocationUtils;
import com.seldenia.base.util.MapIsInstalled;
import com.seldenia.base.util.PhoneUtil;
import com.seldenia.base.util.ToastUtil;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 停车场详情
 */
public class ParkingChargedDetailActivity extends BaseActivityNew {

    MapView iv_detail_map;
    TextView tvParkName, tvAddress, tvParkChargeTypeValue, tvParkingChargeNumber, iMChargeDetail_tag;
    ImageView iMChargeDetail;
    TextView tvDistanceChargeDetail, tvConnectParkChargeDetail, tvChargePriceDetail, tvChargeParkDetailTime;

    private BaiduMap mMap;
    ParkingChargeDetailViewModel mParkingChargeDetailViewModel;

    /**
     * Set from the "id" extra by ARouter injection and sent as the park id in the detail request.
     */
    public int carParkId;
    /**
     * Distance and price come straight from the extras and may be null. They are shown as given
     * and are never computed here.
     */
    String distance;
    int batteryBerth;
    String price;
    private LocationClient mLocationInstance = null;
    MyLocationListener myLocationListener;
    /**
     * Starts at LocationUtil's stored coordinates and is replaced by the park's coordinates once
     * the detail loads. Navigation and the park marker read this field, so a tap before loading
     * uses the starting point.
     */
    private LatLng latLng = new LatLng(LocationUtil.latitude, LocationUtil.longitude);
    /**
     * Zoom level used each time the map is centred on the park.
     */
    float zoom = 19;

    /**
     * Null until the first location fix adds the marker overlay. The detail observer moves it only
     * when it already exists.
     */
    private Marker parkMarker;

    /**
     * Park address from the response, trimmed, or empty. It names the destination in the Baidu
     * navigation link.
     */
    private String address = "";
    /**
     * First image URL of the park, shown in iMChargeDetail and passed to the big-image route on
     * tap. It stays empty until loaded.
     */
    private String ImageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView. It fills carParkId, distance, batteryBerth and price from the
        // Intent, and initView already writes price and batteryBerth into the views.
        ARouter.getInstance().inject(this);

        setContentView(R.layout.activity_park_charge_detail);
        setTitle(R.string.parking_charging);

        // initView must come first, because the observer and the location listener write into the
        // views and the map it sets up.
        initView();
        initViewModelData();
        initViewModel();
        initLocation();
    }

    private void initView() {
        iv_detail_map = this.findViewById(R.id.iv_detail_map);
        // The child at index 1 is hidden only when it is an ImageView or ZoomControls. A missing
        // or other view is left as it is.
        View zoomControls = iv_detail_map.getChildAt(1);
        if (zoomControls != null && (zoomControls instanceof ImageView || zoomControls instanceof ZoomControls)) {
            zoomControls.setVisibility(View.INVISIBLE);
        }

        iv_detail_map.showScaleControl(false); //比例尺
        iv_detail_map.showZoomControls(false); //地图的缩放按钮
        String customStyleFilePath = LocationUtils.getCustomStyleFilePath(ParkingChargedDetailActivity.this); //设置地图样式
        iv_detail_map.setMapCustomStylePath(customStyleFilePath);
        iv_detail_map.setMapCustomStyleEnable(true);

        tvParkName = this.findViewById(R.id.tvParkName);
        tvParkingChargeNumber = this.findViewById(R.id.tvParkingChargeNumber);
        tvChargePriceDetail = this.findViewById(R.id.tvChargePriceDetail);
        tvDistanceChargeDetail = this.findViewById(R.id.tvDistanceChargeDetail);
        tvAddress = this.findViewById(R.id.tvAddress);

        iMChargeDetail = this.findViewById(R.id.iMChargeDetail);
        iMChargeDetail_tag = this.findViewById(R.id.iMChargeDetail_tag);
        // The image and its label start hidden and are shown only when the response carries a
        // non-empty first image URL.
        iMChargeDetail.setVisibility(View.GONE);
        iMChargeDetail_tag.setVisibility(View.GONE);

        tvParkChargeTypeValue = this.findViewById(R.id.tvParkChargeTypeValue);
        tvChargeParkDetailTime = this.findViewById(R.id.tvChargeParkDetailTime);


        /**
         * 点击访问网上获取到的停车场图片
         */
        iMChargeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ImageUrl is read at tap time, and the image is visible only once ImageUrl holds
                // a non-empty URL.
                ARouter.getInstance().build("/charge/bigimg")
                        .withString("imageUrl", ImageUrl).navigation();
                Log.d("imageUrl", "onClick:======= " + ImageUrl);
            }
        });

        tvChargeParkDetailTime = this.findViewById(R.id.tvChargeParkDetailTime);
        // price and batteryBerth were already set by injection in onCreate. A null price shows
        // empty text, and a missing berth count shows 0.
        tvChargePriceDetail.setText(price);
        tvParkingChargeNumber.setText(batteryBerth + "");
        /**
         * 点击访问电站定位
         */
        tvDistanceChargeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerPopWindow mCustomerPopWindow;
                mCustomerPopWindow = new CustomerPopWindow(ParkingChargedDetailActivity.this, new CustomerPopWindow.OnPopListener() {
                    @Override
                    public void onBaiduMap() {
                        goToBaiduMap(latLng.latitude, latLng.longitude);
                    }

                    @Override
                    public void onGaodeMap() {
                        goToGaodeMap(latLng.latitude, latLng.longitude);//跳转高德地图导航
                    }

                    @Override
                    public void onCancel() {
                    }

                });

                mCustomerPopWindow.showAtLocation(tvDistanceChargeDetail,
                        Gravity.BOTTOM, 0, 0);
            }
        });

        tvConnectParkChargeDetail = this.findViewById(R.id.tvConnectParkChargeDetail);
        // Tapping the distance text opens CustomPopWindow anchored at the bottom of the screen.
        tvDistanceChargeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopWindow();
            }
        });
    }

    /**
     * 启动百度导航
     */
    public void goToBaiduMap(double lat, double lng) {

        // Returns with a toast when the Baidu Map app is not installed. Otherwise it opens a
        // driving-route deep link; for example, lat 31.2 and lng 121.5 give
        // destination=latlng:31.2,121.5|name:<encoded address>&mode=driving&src=<package name>.
        if (!MapIsInstalled.isInstalled(this, "com.baidu.BaiduMap")) {
            Toast.makeText(this, "请先安装百度地图客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        //启动百度导航
        Intent intent = new Intent();
        // This local name shadows the field, so this.address supplies the encoded destination
        // name. An empty address gives an empty name.
        String address = "baidumap://map/direction?destination=latlng:" +
                lat + "," + lng + "|name:" + Uri.encode(this.address) +
                "&mode=driving&src=" + getPackageName();
        intent.setData(Uri.parse(address));
        startActivity(intent); // 启动调用
    }

    /**
     * 跳转高德地图导航
     * 传过来的坐标点是百度坐标，百度坐标转换为国测局坐标，再传值给高德地图
     */
    private void goToGaodeMap(double latitude, double longitude) {

        // Same install check as the Baidu path, using the Amap package name.
        if (!MapIsInstalled.isInstalled(this, "com.autonavi.minimap")) {
            Toast.makeText(this, "请先安装高德地图客户端", Toast.LENGTH_SHORT).show();
            return;
        }

        // Index 0 of the converted result goes into lat and index 1 into lon below.
        double[] lantLongArray = GPSUtil.bd09_To_Gcj02(latitude, longitude);

        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                .append(getResources().getString(R.string.app_name))
                .append("&lat=")
                .append(lantLongArray[0])
                .append("&lon=")
                .append(lantLongArray[1])
                .append("&poiname=" + Uri.encode(tvAddress.getText().toString().trim()))
                .append("&dev=")
                .append(0)
                .append("&style=")
                .append(2);
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        // Pinning the package sends the intent only to that app, not to any other handler of the
        // scheme.
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * 停车场详情数据在这里设置
     */
    private void initViewModelData() {
        mParkingChargeDetailViewModel =
                new ViewModelProvider(this).get(ParkingChargeDetailViewModel.class);
        // The observer is tied to this activity's lifecycle. A response with a non-zero code
        // changes nothing on screen and shows no message.
        mParkingChargeDetailViewModel.getCarParkChargeDetailResultInfo().observe(this,
                new Observer<BaseResponse<CarParkChargeResultBean>>() {
                    @Override
                    public void onChanged(BaseResponse<CarParkChargeResultBean> response) {
                        if (response.getCode() == 0) {
                            CarParkChargeResultBean bean = response.getData();
                            if (bean != null) {
                                tvParkName.setText(bean.getParkingName());
                                // A null address becomes empty, so later URL encoding and text
                                // setting always get a string.
                                address = bean.getAddress() == null ? "" : bean.getAddress().trim();
                                tvAddress.setText(address);
                                // The distance shown is the injected extra, not a value from the
                                // response.
                                tvDistanceChargeDetail.setText(distance);
                                tvChargeParkDetailTime.setText(bean.getBusinessHours());
                                // Replacing the shared latLng moves navigation and any later
                                // marker placement to the park.
                                latLng = new LatLng(bean.getLatitude(),
                                        bean.getLongitude());
                                // If the location fix came first, the marker exists and is moved
                                // here, and the map is recentred. Otherwise the listener creates
                                // the marker later at this position.
                                if (parkMarker != null) {
                                    parkMarker.setPosition(latLng);
                                    mMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(
                                            new MapStatus.Builder().target(latLng).zoom(zoom).build()));
                                }
                                CarParkChargeResultBean.CarParkInfoDtoBean carParkInfoDtoBean = bean.getCarParkInfoDto();
                                if (carParkInfoDtoBean != null) {
                                    List<String> url = carParkInfoDtoBean.getUrl();
                                    if (url != null && url.size() > 0) {
                                        // Only the first URL is used. A null or empty list leaves
                                        // the image and its label hidden.
                                        ImageUrl = url.get(0);
                                        if (!TextUtils.isEmpty(ImageUrl)) {
                                            Glide.with(BaseApp.context).load(ImageUrl).into(iMChargeDetail);
                                            iMChargeDetail.setTag(ImageUrl);
                                            iMChargeDetail.setVisibility(View.VISIBLE);
                                            iMChargeDetail_tag.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                // The number is captured per response, and the click listener is
                                // installed only once a bean arrives. An empty number shows a
                                // toast instead of starting a call.
                                final String tel = bean.getTel();
                                tvConnectParkChargeDetail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!TextUtils.isEmpty(tel)) {
                                            PhoneUtil.callPhonePermisstion(ParkingChargedDetailActivity.this, tel);
                                        } else {
                                            Toast.makeText(ParkingChargedDetailActivity.this, getString(R.string.not_Phone_num), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            } else {
                                ToastUtil.INSTANCE.showToast(ParkingChargedDetailActivity.this, "获取停车场详情失败~");
                            }
                            String carParkType = "";
                            // Every offered type is shown, joined in this order: small car, large
                            // car, charging pile. With a null bean or no flag equal to 1, the text
                            // is cleared.
                            if (bean != null) {
                                if (bean.getIsCarParking() == 1) {
                                    carParkType = "小车";
                                }
                                if (bean.getIsCartParking() == 1) {
                                    // For example, flags 0, 1 and 1 give "大车、充电桩". The separator
                                    // is added only when text already exists.
                                    carParkType += carParkType.isEmpty() ? "大车" : "、大车";
                                }
                                if (bean.getIsChargePile() == 1) {
                                    carParkType += carParkType.isEmpty() ? "充电桩" : "、充电桩";
                                }
                            }
                            // This runs even when bean is null, which clears any type text shown
                            // before.
                            tvParkChargeTypeValue.setText(carParkType);
                        }
                    }
                });
    }

    private void initViewModel() {
        // carParkId comes from the "id" extra and stays 0 when that extra is absent.
        CarParkingChargeDetailparam param = new CarParkingChargeDetailparam(carParkId, 1, 20, "1");
        // Gson serializes the param object into the JSON body, which is sent with a UTF-8 JSON
        // media type.
        String paramCarList = new Gson().toJson(param);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"),
                paramCarList);
        mParkingChargeDetailViewModel.queryCarChargeParkInfo(requestBody);
    }

    private void initPopWindow() {
        CustomPopWindow mCustomPopWindow = new CustomPopWindow(ParkingChargedDetailActivity.this);
        mCustomPopWindow.showAtLocation(tvDistanceChargeDetail,
                Gravity.BOTTOM, 0, 0);
    }

    private void initLocation() {
        // The map comes from the view found in initView, so this must run after it.
        mMap = iv_detail_map.getMap();
        mMap.setMyLocationEnabled(true); // 开启定位图层
        mMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mLocationInstance = new LocationClient(getApplicationContext());

        LocationClientOption option_location = new LocationClientOption();
        option_location.setOpenGps(true);// 打开gps
        // Requests bd09ll coordinates, the same system that goToGaodeMap converts from.
        option_location.setCoorType("bd09ll");// 设置坐标类型
        // Requests fixes every 1000 ms until the listener stops the client.
        option_location.setScanSpan(1000);
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option_location.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        mLocationInstance.setLocOption(option_location);
        // 注册监听函数
        myLocationListener = new MyLocationListener();
        mLocationInstance.registerLocationListener(myLocationListener);
        // 启动sdk定位
        mLocationInstance.start();
    }

    @Override
    protected void onPause() {
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        iv_detail_map.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
        iv_detail_map.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        try {
            // Exceptions from any of these calls are printed and not rethrown.
            mLocationInstance.unRegisterLocationListener(myLocationListener);
            mLocationInstance.stop();
            mMap.setMyLocationEnabled(false);
            // MapView的生命周期与Activity同步，当activity销毁时需调用MapView.destroy()
            iv_detail_map.onDestroy();
            // Nulling the view makes the listener's guard ignore fixes that arrive after
            // destruction.
            iv_detail_map = null;
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Handles each location fix. It shows the device position, adds the park marker, stops
     * location updates, then centres the map on the park.
     */
    class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // mapView 销毁后不在处理新接收的位置
            if (bdLocation == null || iv_detail_map == null) {
                return;
            }
            // This local holds the device position and shadows the field. The marker and the final
            // map centre use the field's park coordinates.
            LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

            // The map first animates toward the device position. The status set at the end of this
            // method then centres it on the park at the stored zoom.
            mMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));

            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .direction(bdLocation.getDirection())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            // 设置定位数据
            mMap.setMyLocationData(locData);

            // Normal mode with a custom location icon and two ARGB colours, applied on each fix
            // received.
            MyLocationConfiguration config = new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL,
                    false, BitmapDescriptorFactory.fromResource(R.drawable.icon_map), 0xAAFFFF88, 0xAA00FF00);
            mMap.setMyLocationConfiguration(config);

            //定义Maker坐标点
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.charge_ic);
            // The marker is draggable and flat. It is placed at whatever park position the field
            // holds at this moment.
            MarkerOptions option = new MarkerOptions()
                    .position(ParkingChargedDetailActivity.this.latLng)
                    .icon(bitmap)
                    .draggable(true)
                    .flat(true);

            // The client is stopped right after this, so normally only one marker is added. A fix
            // that arrives before the park loads places it at the starting coordinates until the
            // park loads and moves it.
            parkMarker = (Marker) mMap.addOverlay(option);
            //如果只是单次定位的话更改地图中心然后就不需要进行定位了
            if (myLocationListener != null) {
                //停止定位
                mLocationInstance.unRegisterLocationListener(myLocationListener);
                mLocationInstance.stop();
            }
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(ParkingChargedDetailActivity.this.latLng)
                    .zoom(zoom)
                    .build();
            mMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
        }
    }

}
