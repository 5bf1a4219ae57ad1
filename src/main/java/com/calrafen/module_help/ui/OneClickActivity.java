/*
 * Shows a Baidu map centred on the device's position above a paged, pull-to-refresh list of rescue
 * companies, plus a title-bar button that opens rescue details when the server enables it.
 * onCreate wires the views, asks for location permission and posts page 1. Responses arrive
 * through RescueCompanyListViewModel LiveData observers, which merge rows into the list shared
 * with OneHelpAdapter. The position comes from one LocationClient fix, or from coordinates kept in
 * Infos, and updateLocation draws the marker and moves the camera. onResume fetches the rescue
 * info that sets interfaceType and the fields that onRightForward passes on.
 */
package com.calrafen.module_help.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ZoomControls;

import ixdalix.wanandroid.bean.BaseResponse;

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
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.calrafen.module_help.R;
import com.calrafen.module_help.adapter.OneHelpAdapter;
import com.calrafen.module_help.vm.RescueCompanyListViewModel;
import com.google.gson.Gson;
import com.seldenia.base.api.vm.LoadState;
import com.seldenia.base.base.BaseActivityNew;
import com.seldenia.base.bean.RescueCompanyParam;
import com.seldenia.base.bean.RescueCompanyResults;
import com.seldenia.base.bean.RescueInfo;
import com.seldenia.base.manager.Infos;
import com.seldenia.base.util.LKPermissionUtil;
import com.seldenia.base.util.LocationUtil;
import com.seldenia.base.util.LocationUtils;
import com.seldenia.base.util.PermissionUtil;
import com.seldenia.base.util.SharedPreferencesUtils;
import com.seldenia.base.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 功能描述 一键救援
 **/
public class OneClickActivity extends BaseActivityNew implements OnRefreshLoadMoreListener {

    /**
     * Empty-state view shown in place of the refresh layout when no rows can be shown; every
     * toggle in this class flips both views together.
     */
    private RelativeLayout help_no_data;
    private SmartRefreshLayout refreshLayoutOneHelp;
    private RecyclerView recyclerviewRescueCompany;
    private OneHelpAdapter mOneHelpAdapter;
    /**
     * The adapter is built over this same list instance, so rows are changed in place and then
     * announced with notifyDataSetChanged; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<RescueCompanyResults.DataBean> RescueCompanyList = new ArrayList<>();
    RescueCompanyListViewModel mRescueCompanyListViewModel;
    private MapView ivMapView = null;
    private BaiduMap mMap;
    private LocationClient mLocationInstance = null;
    MyLocationListener myLocationListener;
    /**
     * Filled from the rescue-info response when interfaceType is 1 and a device number is present;
     * onRightForward forwards them to the rescue information screen.
     */
    private String deviceNumber = "", companyName = "", licenseNumber = "", phoneNumber = "";
    /**
     * Stays 0 until rescue info arrives; only 1 makes the title button navigate, while 2 just
     * recolours it.
     */
    private int interfaceType = 0;
    /**
     * Row index of the last phone tap, read later by requestCallPhone.
     */
    private int pos;
    /**
     * 1-based page of the latest request; onRefresh resets it to 1 and onLoadMore raises it.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    /**
     * Server-reported total row count, compared with the list size to decide whether another page
     * exists.
     */
    private int mDataSize = 0;
    //权限
    private String[] locationPermission = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    private String[] callPhonePer = {Manifest.permission.CALL_PHONE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_help);
        setTitle(R.string.one_help);
        // The button starts in the cl_ccc colour until the rescue-info response recolours it.
        showCommintBT("高速救援信息", ContextCompat.getColor(OneClickActivity.this, R.color.cl_ccc));
        ivMapView = findViewById(R.id.iv_map_view);
        // Hides the map's child at index 1, but only when it is an image or a zoom control; any
        // other child type stays visible.
        View child = ivMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        ivMapView.showScaleControl(false);
        ivMapView.showZoomControls(false);
        recyclerviewRescueCompany = findViewById(R.id.recyclerviewOneHelp);
        refreshLayoutOneHelp = findViewById(R.id.refreshLayoutOneHelp);
        help_no_data = findViewById(R.id.help_no_data);
        refreshLayoutOneHelp.setOnRefreshLoadMoreListener(this);
        // The style path is set before custom styling is enabled, so the map draws with that style
        // file.
        String customStyleFilePath = LocationUtils.getCustomStyleFilePath(this);
        ivMapView.setMapCustomStylePath(customStyleFilePath);
        ivMapView.setMapCustomStyleEnable(true);
        checkLocationPermission();
        mRescueCompanyListViewModel = new ViewModelProvider(this).get(RescueCompanyListViewModel.class);
        // Observers are registered before the first request is posted; LiveData delivers values
        // only once the activity is started, so the adapter built two lines later exists before
        // any onChanged runs.
        initViewModelData();
        initViewModel(mPageIndex);
        initRecycleViewOnHelp();
    }

    //百度地图集成
    private void checkLocationPermission() {
        // Success and refusal both start locating; only a refusal also draws the saved Infos
        // coordinates at once, and a parse failure there is only logged.
        PermissionUtil.applicationPermissions(OneClickActivity.this, new PermissionUtil.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                locate();
            }

            @Override
            public void onFailed(Context context) {
                // The toast appears only when location was permanently denied; an ordinary refusal
                // is silent.
                if (AndPermission.hasAlwaysDeniedPermission(OneClickActivity.this, locationPermission)) {
                    ToastUtil.INSTANCE.showToast(OneClickActivity.this, context.getString(R.string.permission_location));
                }
                locate();
                try {
                    double lat = Double.parseDouble(Infos.getLatitude());
                    double lng = Double.parseDouble(Infos.getLongitude());
                    updateLocation(null, lat, lng);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, locationPermission);
    }

    @Override
    protected void onResume() {
        ivMapView.onResume();
        super.onResume();
        // Rescue info is requested on every resume, but only while a non-empty token is saved in
        // preferences.
        if (!SharedPreferencesUtils.getParam(this, "token", "").toString().equals("")) {
            initGetRescueCompanyInfo();
        }
    }

    /**
     * 查询救援单位信息
     */
    private void initGetRescueCompanyInfo() {
        // Posts the query; the answer comes back through getRescueCompanyInfo, whose observer is
        // attached on the same call.
        mRescueCompanyListViewModel.queryRescueInfo();
        mRescueCompanyListViewModel.getRescueCompanyInfo().observe(this, new Observer<BaseResponse<RescueInfo>>() {
            @Override
            public void onChanged(BaseResponse<RescueInfo> rescueInfoBaseResponse) {
                // Only code 0 with data changes anything; a 2 recolours the button but leaves
                // earlier rescue fields as they were.
                if (rescueInfoBaseResponse.getCode() == 0) {
                    if (rescueInfoBaseResponse.getData() != null) {
                        RescueInfo resultData = rescueInfoBaseResponse.getData();
                        if (resultData != null) {
                            interfaceType = resultData.getInterfaceType();
                            if (interfaceType == 1) {
                                showCommintBT("高速救援信息", ContextCompat.getColor(OneClickActivity.this, R.color.cl_FF813B));
                                // Without a device number the four fields keep their previous
                                // values.
                                if (resultData.getDeviceNumber() != null) {
                                    deviceNumber = resultData.getDeviceNumber();
                                    companyName = resultData.getName();
                                    licenseNumber = resultData.getLicensePlateNumber();
                                    phoneNumber = resultData.getDriverPhone();
                                }
                            } else if (interfaceType == 2) {
                                showCommintBT("高速救援信息", ContextCompat.getColor(OneClickActivity.this, R.color.cl_ccc));
                            }
                        }
                    }
                }
            }
        });
    }


    private void initViewModelData() {
        mRescueCompanyListViewModel.getRescueCompanyList().observe(this, new Observer<BaseResponse<RescueCompanyResults>>() {
            @Override
            public void onChanged(BaseResponse<RescueCompanyResults> rescueCompanyResults) {
                // Any response first ends the refresh or load-more gesture in progress.
                if (rescueCompanyResults.getCode() == 0) {
                    stopSuccessRefreshLayout(refreshLayoutOneHelp);
                    RescueCompanyResults resultData = rescueCompanyResults.getData();
                    // A successful page with no rows shows the empty view even when earlier pages
                    // are held.
                    if (resultData != null && resultData.getData() != null && resultData.getData().size() > 0) {
                        help_no_data.setVisibility(View.GONE);
                        refreshLayoutOneHelp.setVisibility(View.VISIBLE);
                        // Page 1 replaces the list, so a pull-to-refresh discards old rows; later
                        // pages are appended.
                        if (resultData.getPageIndex() == 1) {
                            RescueCompanyList.clear();
                        }
                        RescueCompanyList.addAll(rescueCompanyResults.getData().getData());
                        Log.d("RescueCompanyList", "onChanged: " + RescueCompanyList.size() + "==");
                        // The total is taken from every non-empty page and drives the check in
                        // onLoadMore.
                        mDataSize = resultData.getTotal();
                        mOneHelpAdapter.notifyDataSetChanged();
                    } else {
                        help_no_data.setVisibility(View.VISIBLE);
                        refreshLayoutOneHelp.setVisibility(View.GONE);
                    }
                } else {
                    // A non-zero code keeps existing rows on screen and shows the empty view only
                    // when none are held.
                    stopSuccessRefreshLayout(refreshLayoutOneHelp);
                    if (RescueCompanyList.isEmpty()) {
                        help_no_data.setVisibility(View.VISIBLE);
                        refreshLayoutOneHelp.setVisibility(View.GONE);
                    }
                }
            }
        });
        mRescueCompanyListViewModel.getLoadState().observe(this, new Observer<LoadState>() {
            @Override
            public void onChanged(LoadState loadState) {
                // A failed load finishes the gesture in progress and shows the empty view only
                // when no rows are held, just as a non-zero code does.
                if (loadState instanceof LoadState.Fail) {
                    stopSuccessRefreshLayout(refreshLayoutOneHelp);
                    if (RescueCompanyList.isEmpty()) {
                        help_no_data.setVisibility(View.VISIBLE);
                        refreshLayoutOneHelp.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initViewModel(int pageIndex) {
        // Sends pageIndex and mPageSize as a JSON body; the page comes from the argument, so
        // callers update mPageIndex first.
        RescueCompanyParam rescueCompanyParam = new RescueCompanyParam("", pageIndex, mPageSize);
        Gson gsonRe = new Gson();
        String rescueJson = gsonRe.toJson(rescueCompanyParam);
        RequestBody rescueCompanyRequestBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"), rescueJson);
        mRescueCompanyListViewModel.queryRescueCompanyList(rescueCompanyRequestBody);
    }

    private void stopSuccessRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        // Finishes whichever gesture is active, refresh or load more; in any other state nothing
        // happens.
        if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh(true);
        }
        if (smartRefreshLayout.getState() == RefreshState.Loading) {
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Stores the map controller in mMap, which updateLocation needs, and starts a high-accuracy
     * client in bd09ll coordinates; the listener unregisters and stops the client on its first
     * usable callback.
     */
    private void locate() {
        //获取地图控制器
        mMap = ivMapView.getMap();
        //开启定位
        mMap.setMyLocationEnabled(true);
        //设置为普通地图 MAP_TYPE_NONE 空白地图, MAP_TYPE_SATELLITE 卫星地图,
        // MAP_TYPE_TERRAIN 地形地图, MAP_TYPE_HYBRID 混合地图
        mMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //初始化定位服务
        mLocationInstance = new LocationClient(getApplicationContext());
        //通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        //打开gps
        option.setOpenGps(true);
        //设置坐标类型
        option.setCoorType("bd09ll");
        //每秒扫描一次（高精度模式）
        option.setScanSpan(1000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置locationClientOption
        mLocationInstance.setLocOption(option);
        //注册LocationListener监听器
        myLocationListener = new MyLocationListener();
        mLocationInstance.registerLocationListener(myLocationListener);
        //开启定位
        mLocationInstance.start();

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With page size 10 and a total of 23, after pages 1 and 2 the list holds 20, which is
        // below 23, so page 3 is requested; once it holds 23, the next scroll ends with no more
        // data.
        if (RescueCompanyList.size() < mDataSize) {
            ++mPageIndex;
            initViewModel(mPageIndex);
        } else {
            refreshLayoutOneHelp.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The no-more-data flag is cleared so load more works again once page 1 has replaced the
        // list.
        mPageIndex = 1;
        refreshLayoutOneHelp.setNoMoreData(false);
        initViewModel(mPageIndex);
    }

    /**
     * Turns a location callback into a map update and then removes itself, so the map is centred
     * from a single fix.
     */
    class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdlocation) {
            try {
                //mapView 销毁后不在处理新接收的位置
                if (bdlocation == null || ivMapView == null) {
                    return;
                }
                //获得位置信息，经纬度 bdlocation.getLatitude()  ，  bdlocation.getLongitude() ，
                double currentLat = bdlocation.getLatitude();
                double currentLon = bdlocation.getLongitude();
                // 定位失败类的结果改用已保存的经纬度
                if (bdlocation.getLocType() == 62
                        || bdlocation.getLocType() == 63
                        || bdlocation.getLocType() == 67) {
                    // If the saved values fail to parse, the coordinates from bdlocation are kept.
                    try {
                        currentLat = Double.parseDouble(Infos.getLatitude());
                        currentLon = Double.parseDouble(Infos.getLongitude());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                //更新定位位置信息
                updateLocation(bdlocation, currentLat, currentLon);
                // This removal makes the listener one-shot; onDestroy repeats it for the case
                // where no callback ever arrived.
                if (myLocationListener != null) {
                    //移除监听函数, 并停止定位
                    mLocationInstance.unRegisterLocationListener(myLocationListener);
                    mLocationInstance.stop();
                }
                // 日志输出经纬度
                Log.e("=====aaa", bdlocation.getLatitude() + "=" + bdlocation.getLongitude() + "----" + bdlocation.getLocType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the marker at the given point and animates the camera there at zoom 19; mMap must
     * already be set by locate, which both callers run first. A null location, as on the
     * permission-refused path, only skips the heading. Coordinates rejected by
     * LocationUtil.isSafeLocation leave the map untouched, and SDK exceptions are logged, not
     * thrown.
     */
    private void updateLocation(BDLocation location, double currentLat, double currentLon) {
        try {
            if (!LocationUtil.isSafeLocation(currentLat, currentLon)) {
                return;
            }
            // Fill colour of the accuracy circle; it goes to MyLocationConfiguration with the
            // stroke colour, in NORMAL mode with direction display off.
            int accuracyCircleFillColor = 0xAAFFFF88;
            BitmapDescriptor currentMarker = BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_map);
            MyLocationConfiguration config = new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL, false,
                    currentMarker, accuracyCircleFillColor, 0xAA00FF00);
            mMap.setMyLocationConfiguration(config);
            // 设置定位数据
            MyLocationData.Builder builder = new MyLocationData.Builder();
            if (location != null) {
                builder.direction(location.getDirection());
            }
            MyLocationData myLocationData = builder
                    .latitude(currentLat).longitude(currentLon).build();
            mMap.setMyLocationData(myLocationData);
            MapStatus.Builder mapStatusBuilder = new MapStatus.Builder();
            mapStatusBuilder.target(new LatLng(currentLat, currentLon))
                    .zoom(19);
            mMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onRightForward() {
        super.onRightForward();
        // Only interfaceType 1 navigates, passing the fields stored from rescue info; otherwise
        // the tap does only what the base class does.
        if (interfaceType == 1) {
            ARouter.getInstance()
                    .build("/rescue/information")
                    .withString("deviceNumber", deviceNumber)
                    .withString("companyName", companyName)
                    .withString("licenseNumber", licenseNumber)
                    .withString("phoneNumber", phoneNumber)
                    .navigation();
        }
    }


    private void initRecycleViewOnHelp() {
        mOneHelpAdapter = new OneHelpAdapter(OneClickActivity.this, RescueCompanyList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerviewRescueCompany.setLayoutManager(linearLayoutManager);
        recyclerviewRescueCompany.setAdapter(mOneHelpAdapter);
        // The listener tells taps on the phone view apart from taps on the rest of the row by the
        // clicked view's id.
        mOneHelpAdapter.setOnItemClickListener(MyItemClickListener);
    }

    private OneHelpAdapter.OnItemClickListener MyItemClickListener = new OneHelpAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, OneHelpAdapter.ViewName viewName, int i) {
            if (view.getId() == R.id.tel_phone) {
                pos = i;
                // pos is saved before the permission check so requestCallPhone finds the row; the
                // dialer opens here only when the permission is already granted.
                if (LKPermissionUtil.getInstance().requestPermission(OneClickActivity.this, callPhonePer, 507)) {
                    requestCallPhone();
                }
            } else {
                // Any tap other than the phone view opens the detail screen for that row's company
                // id.
                ARouter.getInstance().build("/one/help/detail")
                        .withInt("companyId", RescueCompanyList.get(i).getId())
                        .navigation();
            }
        }

        @Override
        public void onItemLongClick(View view) {

        }
    };

    private void requestCallPhone() {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + RescueCompanyList.get(pos).getTel())));
    }

    @Override
    protected void onPause() {
        // The map view follows the activity lifecycle: it is paused here and resumed in onResume.
        ivMapView.onPause();
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Location updates are stopped and the map is released before super.onDestroy; ivMapView
        // is set to null so a late location callback returns early.
        try {
            if (myLocationListener != null) {
                mLocationInstance.unRegisterLocationListener(myLocationListener);
            }
            if (mLocationInstance != null) {
                mLocationInstance.stop();
            }
            if (mMap != null) {
                mMap.setMyLocationEnabled(false);
            }
            ivMapView.onDestroy();
            ivMapView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }
}
