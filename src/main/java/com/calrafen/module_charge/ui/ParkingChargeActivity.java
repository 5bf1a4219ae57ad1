/*
 * Shows nearby car-park charging stations as map markers and as a paged pull-to-refresh list
 * around a target point. Startup runs through the location permission check; whatever its outcome,
 * it starts a one-shot location fix and creates the view model observer and the list adapter.
 * Every query goes through initViewModel, which posts the page, the page size, the area code, the
 * device coordinates and the target coordinates as JSON. The observer then fills or replaces
 * carParkChargeList, redraws the markers and fits the map to them. A search result, the relocate
 * button and the location callback each change the target and restart at page 1.
 */
package com.calrafen.module_charge.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import ixdalix.wanandroid.bean.BaseResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.calrafen.module_charge.R;
import com.calrafen.module_charge.adapter.ChargeAdapter;
import com.calrafen.module_charge.vm.ParkingChargeViewModel;
import com.google.gson.Gson;
import com.seldenia.base.api.util.PickNumberUtil;
import com.seldenia.base.bean.CarParkChargeParam;
import com.seldenia.base.bean.CarParkChargeResults;
import com.seldenia.base.manager.GlobalInfoManager;
import com.seldenia.base.manager.Infos;
import com.seldenia.base.util.DistanceUtil;
import com.seldenia.base.util.LocationUtil;
import com.seldenia.base.util.LocationUtils;
import com.seldenia.base.util.LogUtil;
import com.seldenia.base.util.PermissionUtil;
import com.seldenia.base.util.StatusBarUtils;
import com.seldenia.base.util.ToastUtil;
import com.seldenia.base.util.ViewClickProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ParkingChargeActivity extends AppCompatActivity implements OnRefreshLoadMoreListener, View.OnClickListener {


    /**
     * Created in initViewModelData, which runs only after a permission callback; initViewModel
     * dereferences it.
     */
    ParkingChargeViewModel mParkingChargeViewModel;
    private ImageView ivBack;
    private ViewClickProxy viewClickProxy;
    private RelativeLayout search_title;
    private TextView etInputAddress;
    private RecyclerView rvCharge;
    private SmartRefreshLayout refreshLayoutCharge;
    /**
     * Backing list shared with the adapter and the item click handler. It is cleared by a page-1
     * result or a new search, and appended to for later pages.
     */
    private List<CarParkChargeResults.DataBean> carParkChargeList = new ArrayList<>();
    private ChargeAdapter mChargeAdapter;
    MapView map_view;

    private BaiduMap mMap;
    MyLocationListener myLocationListener;
    private LocationClient mLocationInstance = null;
    /**
     * One-based page number. Refresh, search, relocate and the location fix reset it to 1; load
     * more pre-increments it.
     */
    private int mPageIndex = 1;
    private int mPageSize = 30;
    /**
     * Total count reported by the last successful response. With a total of 75 and 30 per page,
     * the list holds 60 after two pages, so page 3 is requested; at 75 load more stops.
     */
    private int mDataSize = 0;

    /**
     * The same pair is requested and then checked for permanent denial.
     */
    private String[] locationPermission = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};

    RelativeLayout no_data_view;
    TextView refresh;
    /**
     * Target coordinates as strings, sent with every query. They start from the values stored in
     * Infos and are replaced by a chosen POI or by the current location.
     */
    String mTargetLatitude, mTargetLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_charge);
        StatusBarUtils.transparencyBar(this);
        setTitle(R.string.parking_charging);
        map_view = findViewById(R.id.map_view);
        ivBack = findViewById(R.id.ivBack);
        search_title = findViewById(R.id.search_title);
        rvCharge = findViewById(R.id.rvCharge);
        iv_update_location = findViewById(R.id.iv_update_location);
        // The cast requires the search bar's layout params to be Toolbar.LayoutParams. The margin
        // of status bar height plus 15dp keeps the bar below the transparent status bar.
        Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) search_title.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this) + DensityUtil.dp2px(15);
        no_data_view = findViewById(R.id.no_data_view);
        refresh = findViewById(R.id.refresh);
        //查询数据
        refreshLayoutCharge = findViewById(R.id.refreshLayoutCharge);
        refreshLayoutCharge.setOnRefreshLoadMoreListener(this);
        // Retry button on the empty view; it repeats the query for the current page.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initViewModel(mPageIndex);
            }
        });
        viewClickProxy = new ViewClickProxy(this);
        // The click handler's only branch reacts to this button.
        iv_update_location.setOnClickListener(viewClickProxy);

        String style = LocationUtils.getCustomStyleFilePath(this);
        map_view.setMapCustomStylePath(style);
        map_view.setMapCustomStyleEnable(true);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etInputAddress = findViewById(R.id.etInputAddress);
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        mTargetLatitude = Infos.getLatitude();
        mTargetLongitude = Infos.getLongitude();
        mMap = map_view.getMap();
        // Hides the map view's second child, but only when it is an image or zoom control, so any
        // other view at that index stays visible.
        View child = map_view.getChildAt(1);
        if (null != child && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

        map_view.showScaleControl(false);// 隐藏地图上的比例尺
        map_view.showZoomControls(false);// 隐藏缩放按钮

        etInputAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen is opened for a result tagged requestSearchCode, which
                // onActivityResult picks up.
                ARouter.getInstance().build("/park/searchpoi").navigation(ParkingChargeActivity.this, requestSearchCode);
            }
        });
        // All data loading starts from the permission callbacks; nothing is queried before them.
        checkLocationPermission();
        mMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker != null) {
                    // Opens a title bubble over the tapped marker; the method returns false for
                    // every marker.
                    showMarkText(marker);
                }
                return false;
            }
        });


    }

    /**
     * Renders a TextView with the marker title into a bitmap and shows it as an info window offset
     * -47 on the y axis. Markers without a title get no bubble, and any exception is printed and
     * swallowed.
     */
    private void showMarkText(Marker marker) {
        try {
            if (marker != null && !TextUtils.isEmpty(marker.getTitle())) {
                TextView view = new TextView(getApplicationContext());
                view.setBackgroundResource(R.drawable.mark_location);
                view.setPadding(DensityUtil.dp2px(4), DensityUtil.dp2px(2), DensityUtil.dp2px(4), DensityUtil.dp2px(8));
                view.setText(marker.getTitle());
                view.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.cl_666));
                LatLng latLng = marker.getPosition();
                InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), latLng, -47, null);
                mMap.showInfoWindow(mInfoWindow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 权限检查后开始定位并加载数据
     */
    private void initDataAfterPermission() {
        // The location callback and the result observer both use the view model and the adapter
        // created by the next two calls.
        locateParkingCharge();
        initViewModelData();
        initRecycler();
    }

    private void checkLocationPermission() {
        PermissionUtil.applicationPermissions(this, new PermissionUtil.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                iv_update_location.setVisibility(View.VISIBLE);
                initDataAfterPermission();
            }

            @Override
            public void onFailed(Context context) {
                // Denial still loads data from stored coordinates. The toast and the relocate
                // button appear only when a permission is permanently denied.
                if (AndPermission.hasAlwaysDeniedPermission(ParkingChargeActivity.this, locationPermission)) {
                    ToastUtil.INSTANCE.showToast(ParkingChargeActivity.this,context.getString(R.string.permission_location));
                    iv_update_location.setVisibility(View.VISIBLE);
                }
                initDataAfterPermission();
            }
        }, locationPermission);
    }


    private void initRecycler() {
        mChargeAdapter = new ChargeAdapter(this, carParkChargeList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvCharge.setLayoutManager(linearLayoutManager);
        rvCharge.setAdapter(mChargeAdapter);
        mChargeAdapter.setOnItemClickListener(new ChargeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // Passes the distance rounded to two decimals: 3.14159 becomes round(314.159)
                    // = 314, then 3.14, giving "3.14km". The price is the number PickNumberUtil
                    // pulls from the first charge entry's rate text; an empty entry list throws,
                    // and the catch then skips navigation.
                    ARouter.getInstance().build("/parking/charge/detail")
                            .withInt("id", carParkChargeList.get(position).getId())
                            .withString("distance", Math.round(carParkChargeList.get(position).getDistance() * 100) / 100.0 + "km")
                            .withInt("batteryBerth", carParkChargeList.get(position).getBatteryBerth())
                            .withString("price", new PickNumberUtil().getNumber(carParkChargeList.get(position).getCarChargeDtoList().get(0).getRateDesc())).navigation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initViewModel(int pageIndex) {
        //获取当前坐标
        double[] doubles = LocationUtil.getLocation();
        // The device coordinates replace the last sent values only when the latitude is above 1.
        // Otherwise the previous strings, initially "0.0", are sent.
        LatLng sourceLatLng = new LatLng(doubles[0], doubles[1]);
        if (sourceLatLng.latitude > 1) {
            location_latitude = String.valueOf(sourceLatLng.latitude);
            location_longitude = String.valueOf(sourceLatLng.longitude);
        }

        // Arguments are passed in the constructor's order, so device latitude and longitude sit on
        // either side of the target pair.
        CarParkChargeParam carParkChargeParam = new CarParkChargeParam(pageIndex, mPageSize, LocationUtil.getAreaCode(), location_latitude, mTargetLatitude, mTargetLongitude, location_longitude, 5, 1);
        String carParkChargeString = new Gson().toJson(carParkChargeParam);
        // The Gson-serialized parameter object becomes a UTF-8 JSON request body.
        RequestBody carParkChargeJson = RequestBody.create(MediaType.get("application/json;charset=utf-8"), carParkChargeString);
        mParkingChargeViewModel.queryCarChargePark(carParkChargeJson);
    }


    private void initViewModelData() {
        //创建viewmodel并监听查询结果
        mParkingChargeViewModel = new ViewModelProvider(this).get(ParkingChargeViewModel.class);
        mParkingChargeViewModel.getCarParkChargeResultInfo().observe(this, new Observer<BaseResponse<CarParkChargeResults>>() {
            @Override
            public void onChanged(BaseResponse<CarParkChargeResults> carParkChargeResultsBaseResponse) {
                // A code of 0 means success; any other code shows the empty view and clears the
                // markers.
                if (carParkChargeResultsBaseResponse.getCode() == 0) {
                    // The refresh or load-more spinner is stopped on both branches, so it never
                    // stays spinning after a response.
                    stopSuccessRefreshLayout(refreshLayoutCharge);
                    CarParkChargeResults carParkChargeResults = carParkChargeResultsBaseResponse.getData();
                    if (carParkChargeResults != null && carParkChargeResults.getData() != null && carParkChargeResults.getData().size() > 0) {
                        // Page 1 replaces the list; later pages append. Markers are rebuilt from
                        // the whole accumulated list.
                        if (carParkChargeResults.getPageIndex() == 1) {
                            carParkChargeList.clear();
                        }
                        carParkChargeList.addAll(carParkChargeResults.getData());
                        setLocationMarker(carParkChargeList);
                        mDataSize = carParkChargeResults.getTotal();
                        mChargeAdapter.notifyDataSetChanged();
                    } else {
                        // Any result with no items, on whatever page, clears the map and swaps the
                        // list for the no-data view.
                        mMap.clear();
                        no_data_view.setVisibility(View.VISIBLE);
                        rvCharge.setVisibility(View.GONE);
                    }
                } else {
                    stopSuccessRefreshLayout(refreshLayoutCharge);
                    mMap.clear();
                    no_data_view.setVisibility(View.VISIBLE);
                    rvCharge.setVisibility(View.GONE);
                }
            }
        });
    }

    float zoom = 19.0F;
    /**
     * Bounding box of the drawn stations, indexed [longitude, latitude]; reused on every redraw.
     */
    double[] max = new double[2], min = new double[2];

    private void setLocationMarker(List<CarParkChargeResults.DataBean> carParkChargeList) {
        try {
            // Clearing first removes the old markers and the info window before redrawing.
            mMap.clear();
            if (carParkChargeList == null || carParkChargeList.size() == 0) {
                return;
            }
            List<OverlayOptions> list = new ArrayList<>();
            // The sentinels 1000 and 0 are replaced by the first positive coordinate below 1000.
            min[0] = 1000;
            min[1] = 1000;
            max[0] = 0;
            max[1] = 0;
            for (int i = 0; i < carParkChargeList.size(); i++) {
                CarParkChargeResults.DataBean dataBean = carParkChargeList.get(i);
                LatLng pt = new LatLng(dataBean.getLatitude(), dataBean.getLongitude());
                //构建Marker图标
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.charge_ic);
                //构建MarkerOption，用于在地图上添加Marker
                MarkerOptions option = new MarkerOptions()
                        .position(pt)
                        .icon(bitmap)
                        .title(dataBean.getName())
                        .draggable(true)
                        .flat(true);
                list.add(option);
                // For stations at (lat 30.1, lng 120.2) and (30.3, 120.6), max becomes [120.6,
                // 30.3] and min becomes [120.2, 30.1].
                if (dataBean.getLongitude() > max[0]) {
                    max[0] = dataBean.getLongitude();
                }
                if (dataBean.getLongitude() < min[0]) {
                    min[0] = dataBean.getLongitude();
                }
                if (dataBean.getLatitude() > max[1]) {
                    max[1] = dataBean.getLatitude();
                }
                if (dataBean.getLatitude() < min[1]) {
                    min[1] = dataBean.getLatitude();
                }

            }
            // The searched POI gets its own icon and is added last. It is not included in the
            // bounding box, so the map fits the stations only.
            if (poiInfo != null) {
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_mark_poi);
                MarkerOptions option = new MarkerOptions()
                        .position(poiInfo.location)
                        .icon(bitmap)
                        .title(poiInfo.name)
                        .draggable(true)
                        .visible(true)
                        .flat(true);
                list.add(option);

            }

            // Centers on the box midpoint, which is (30.2, 120.4) in the example above.
            // DistanceUtil derives the zoom from the same box.
            double aver_longitude = (max[0] + min[0]) / 2;
            double aver_lat = (max[1] + min[1]) / 2;
            LatLng pt = new LatLng(aver_lat, aver_longitude);
            float    scale = DistanceUtil.getZoom(max, min, 3.8f);

            List<Overlay> overlays = mMap.addOverlays(list); // 批量添加标注

            // Reaching this point means stations exist, so the list is shown again after a
            // possible empty state.
            rvCharge.setVisibility(View.VISIBLE);
            no_data_view.setVisibility(View.GONE);

            MapStatus mapStatus = new MapStatus.Builder().target(pt).zoom(scale).build();
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);

            mMap.setMapStatus(mapStatusUpdate);

            if (poiInfo != null) {
                // Because the POI option was appended last, the last returned overlay is its
                // marker, and its bubble opens automatically.
                showMarkText((Marker) overlays.get(overlays.size() - 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载数据成功，停止刷新或者加载更多*
     */
    private void stopSuccessRefreshLayout(SmartRefreshLayout refreshLayout) {
        // Each state is checked separately, so a refresh and a load more are never both finished
        // by one call.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(true);
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * 设置地图的各种属性，设置地图的样式为2D的普通地图，开启地图默认的定位图标，设置定位监听，启动定位
     */
    private void locateParkingCharge() {
        mMap.setMyLocationEnabled(true); // 开启定位图层
        mMap.setMapType(BaiduMap.MAP_TYPE_NORMAL); // 设置地图的样式为普通地图

        //开启定位
        mLocationInstance = new LocationClient(getApplicationContext()); // 声明LocationClient类

        LocationClientOption option = new LocationClientOption(); // 配置定位SDK各配置参数，比如定位模式、定位时间间隔、坐标系类型等
        option.setIsNeedAddress(true); // 设置是否需要地址信息，默认为无地址

        option.setIsNeedLocationPoiList(true); // 设置是否需要周边poi，默认为否
        option.setCoorType("bd09ll"); // 设置坐标系类型，默认gcj02

        mLocationInstance.setLocOption(option); // 将以上配置参数传到定位SDK中
        // The listener is kept in a field so that the callback itself and onDestroy can unregister
        // it.
        myLocationListener = new MyLocationListener();
        mLocationInstance.registerLocationListener(myLocationListener);
        mLocationInstance.start(); // 开始执行定位

    }

    private static final int requestSearchCode = 100;
    private PoiInfo poiInfo;
    private ImageButton iv_update_location;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search closed without a result intent makes data null. The resulting exception is
        // caught, and the target stays unchanged.
        if (requestSearchCode == requestCode) {
            try {
                poiInfo = data.getParcelableExtra("data");
                if (poiInfo != null) {
                    LogUtil.INSTANCE.e("ParkingNavigation:" + poiInfo.toString());
                    etInputAddress.setText(poiInfo.name);
                    // The list is cleared before querying, so old stations never mix with results
                    // for the new target.
                    carParkChargeList.clear();
                    LatLng latLng = poiInfo.getLocation();
                    mTargetLatitude = String.valueOf(latLng.latitude);
                    mTargetLongitude = String.valueOf(latLng.longitude);
                    mPageIndex = 1;
                    initViewModel(mPageIndex);
                } else {
                    etInputAddress.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Device coordinates last sent to the server; only initViewModel updates them.
     */
    String location_latitude = "0.0";
    String location_longitude = "0.0";

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests another page only while fewer items are held than the server total; otherwise
        // the footer switches to its no-more-data state.
        if (carParkChargeList.size() < mDataSize) {
            initViewModel(++mPageIndex);
        } else {
            refreshLayoutCharge.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageIndex = 1;
        // Clears the no-more-data flag set by an earlier load more, so paging works again after a
        // refresh.
        refreshLayoutCharge.setNoMoreData(false);
        initViewModel(mPageIndex);
    }

    @Override
    public void onClick(View v) {
        if (v == iv_update_location) {
            //判断是否可以定位
            try {
                // The map is disabled while recentering and re-enabled after 1000 ms, or at once
                // when there is no usable fix.
                map_view.setEnabled(false);
                //获取当前坐标
                double[] doubles = LocationUtil.getLocation();
                LatLng sourceLatLng = new LatLng(doubles[0], doubles[1]);
                // A latitude below 1 is treated as having no fix, and the method returns without
                // moving or querying.
                if (sourceLatLng.latitude < 1) {
                    map_view.setEnabled(true);
                    return;
                }
                MyLocationData locData = new MyLocationData.Builder()
                        .direction(2000)
                        .latitude(sourceLatLng.latitude)
                        .longitude(sourceLatLng.longitude)
                        .build();

                mMap.setMyLocationData(locData);

                //以当前经纬度为地图中心
                MapStatus mapStatus = new MapStatus.Builder()
                        .target(sourceLatLng)
                        .build();
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
                mMap.setMapStatus(mapStatusUpdate);

                map_view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        map_view.setEnabled(true);
                    }
                }, 1000);
                // The current position becomes the query target; the search text is cleared, and
                // paging restarts at page 1.
                mTargetLatitude = String.valueOf(sourceLatLng.latitude);
                mTargetLongitude = String.valueOf(sourceLatLng.longitude);
                mPageIndex = 1;
                etInputAddress.setText("");
                initViewModel(mPageIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    InputMethodManager manager;


    /**
     * Handles one location fix: it unregisters and stops the client on the first callback, then
     * always triggers a page-1 query.
     */
    class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                if (myLocationListener != null) {
                    mLocationInstance.unRegisterLocationListener(myLocationListener);
                    mLocationInstance.stop();
                }
                mPageIndex = 1;
                // Without a usable fix, or after the map is destroyed, the query still runs with
                // whatever coordinates are stored.
                if (location == null || map_view == null || location.getLocType() == 167) {
                    initViewModel(mPageIndex);
                    return;
                }
                //取出经纬度
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                //当location.getLocType() == 63的时候，定位失败的id，所以坐标错误的时候获取之前存储的地址
                if (location.getLocType() == 62 || location.getLocType() == 63 || location.getLocType() == 67) {

                    try {
                        lat = Double.parseDouble(Infos.getLatitude());
                        lng = Double.parseDouble(Infos.getLongitude());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The map is moved, the icon set and the coordinates saved only when LocationUtil
                // accepts the pair; the query below runs regardless.
                if (LocationUtil.isSafeLocation(lat, lng)) {
                    // 设置定位数据
                    //设置定位图标，在地图上显示出来
                    LatLng latLng = new LatLng(lat, lng);
                    mMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                    // Normal mode without compass, using the custom icon and the two ARGB colors
                    // passed as they stand.
                    MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                            false,
                            BitmapDescriptorFactory.fromResource(R.drawable.icon_map),
                            0xAAFFFF88,
                            0xAA00FF00);
                    mMap.setMyLocationConfiguration(config);
                    MyLocationData locData = new MyLocationData.Builder()
                            .direction(location.getDirection())
                            .latitude(lat)
                            .longitude(lng)
                            .build();
                    Log.e("=====aaa", location.getLatitude() + "=" + location.getLongitude() + "----" + location.getLocType());
                    //获取而当前经纬度时间，存储到share文件
                    LocationUtil.saveLocation(lat, lng);
                    mMap.setMyLocationData(locData); // 设置定位数据
                    GlobalInfoManager.getInstance().saveLocation(location);
                }

                initViewModel(mPageIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onPause() {
        // MapView needs the activity lifecycle forwarded to pause and resume rendering.
        map_view.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        map_view.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        try {
            // Stops the client if the fix never arrived; the listener field is set only once
            // locating has started.
            if (myLocationListener != null) {
                mLocationInstance.unRegisterLocationListener(myLocationListener);
                mLocationInstance.stop();
            }
            mMap.setMyLocationEnabled(false);
            map_view.onDestroy();
            // Nulling the view makes a late location callback take the early-return path instead
            // of touching the destroyed map.
            map_view = null;
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
