/*
 * Shows a map of parking lots near the user, with four tab pages whose park lists are drawn on the
 * map as markers. On creation the activity asks for location permission and, granted or not,
 * starts a location client. Its listener unregisters on the first fix, centers the map, saves the
 * position, and only then builds the tab fragments. Lists passed to onFragmentRequestResults
 * redraw every marker and frame their bounding box, and the fragments can read the search pick and
 * the manual location through getTargetLocation and getCurrentLocation. A pick returned from
 * PoiSearchActivigty, or a tap on the relocate button, replaces poiInfo and refreshes the current
 * tab.
 */
package com.calrafen.module_parkking.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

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
import com.calrafen.module_parkking.R;
import com.calrafen.module_parkking.bean.OnGetAllFragmentDataListener;
import com.calrafen.module_parkking.fragment.LocationCallBack;
import com.calrafen.module_parkking.fragment.ParkingFragmentNew;
import com.calrafen.tablayout.BasicConfiguration;
import com.calrafen.tablayout.TabTopFragment;
import com.seldenia.base.bean.CarParkResults;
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
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class ParkingNavigationActivity extends AppCompatActivity implements OnGetAllFragmentDataListener, LocationCallBack, View.OnClickListener {

    /**
     * Set to null in onDestroy; the location listener checks it so that a late fix does not touch
     * a destroyed map.
     */
    private MapView map_view = null;
    private BaiduMap mMap;
    private ImageButton iv_update_location;
    /**
     * Created only in locate(), so it stays null until the permission request has answered.
     */
    private LocationClient mLocationInstance = null;
    /**
     * Null until the first location callback runs initTabFragment, which is why updatePoiInfo
     * checks it before refreshing a tab.
     */
    private TabTopFragment myTab;

    ParkingFragmentNew mAllParkingFragment;
    ParkingFragmentNew mPublicParkingFragment;
    ParkingFragmentNew mLoadParkingFragment;
    ParkingFragmentNew mPlaceParkingFragment;
    BasicConfiguration.TabPageData allTabFragment, publicTabFragment, placeTabFragment, loadTabFragment;
    String mTargetLongitude, mTargetLatitude;
    private ImageView ivBack;
    /**
     * Last position set by the relocate button; the location listener never assigns it, so
     * getCurrentLocation returns null until that button is used.
     */
    private LatLng point;
    /**
     * Bounding box of the current park list, with index 0 holding longitude and index 1 latitude;
     * reset on each call to onFragmentRequestResults.
     */
    double[] max = new double[2], min = new double[2];
    private ViewClickProxy viewClickProxy;
    private String[] locationPermission = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Place picked on the search screen; cleared by the relocate button and drawn as an extra
     * marker after the parks.
     */
    private PoiInfo poiInfo;
    float zoom = 19;
    private TextView etInputAddress;
    private RelativeLayout search_title;
    InputMethodManager manager;
    /**
     * Matches the search result in onActivityResult; any other request code is ignored there.
     */
    private static final int requestSearchCode = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        super.setContentView(R.layout.activity_park);
        setTitle(R.string.parking_navigation);
        StatusBarUtils.transparencyBar(this);
        map_view = findViewById(R.id.iv_map_view);
        ivBack = findViewById(R.id.ivBack);
        search_title = findViewById(R.id.rl_search_layout);
        iv_update_location = findViewById(R.id.iv_update_location);

        Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) search_title.getLayoutParams();
        // The search bar sits 15 dp below the status bar, because the bar is made transparent
        // above.
        layoutParams.topMargin = DensityUtil.dp2px(15) + StatusBarUtils.getStatusBarHeight(this);
        etInputAddress = findViewById(R.id.etInputAddress);
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        etInputAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen place comes back through onActivityResult under the extra key "data".
                startActivityForResult(new Intent(ParkingNavigationActivity.this, PoiSearchActivigty.class), requestSearchCode);
            }
        });


        String styleFile = LocationUtils.getCustomStyleFilePath(this);
        map_view.setMapCustomStylePath(styleFile);
        map_view.setMapCustomStyleEnable(true);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTargetLatitude = Infos.getLatitude();
        mTargetLongitude = Infos.getLongitude();
        mMap = map_view.getMap();
        /**
         * 去除地图上带logo带有百度logo的View
         */
        View child = map_view.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        map_view.showScaleControl(false);
        map_view.showZoomControls(false);
        // Permission is asked after mMap is set, because locate(), run from either callback, uses
        // mMap straight away.
        checkLocationPermission();
        mMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker != null) {
                    // Shows the marker title in an info window; markers with an empty title get
                    // none.
                    showMarkText(marker);
                }
                return false;
            }
        });
        viewClickProxy = new ViewClickProxy(this);
        iv_update_location.setOnClickListener(viewClickProxy);
    }

    /**
     * 检查位置信息权限
     */
    private void checkLocationPermission() {
        // Both callbacks end in locate(), so the tabs are built whether or not permission is
        // granted.
        PermissionUtil.applicationPermissions(ParkingNavigationActivity.this, new PermissionUtil.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                //获取定位权限成功
                locate();
                iv_update_location.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed(Context context) {
                // The relocate button is hidden only when a permission is denied for good; any
                // other failure still locates and leaves the button as it is.
                if (AndPermission.hasAlwaysDeniedPermission(ParkingNavigationActivity.this, locationPermission)) {
                    ToastUtil.INSTANCE.showToast(ParkingNavigationActivity.this, context.getString(R.string.permission_location));
                    iv_update_location.setVisibility(View.GONE);
                }
                //获取定位权限失败
                locate();
            }
        }, locationPermission);
    }

    @Override
    public PoiInfo getTargetLocation() {
        return poiInfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reading the extra or refreshing throws on a cancelled search with no data, and the catch
        // below leaves poiInfo unchanged in that case.
        if (requestSearchCode == requestCode) {
            try {
                poiInfo = data.getParcelableExtra("data");
                updatePoiInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Refreshes the tab that is showing, so it can fetch again with the new or cleared poiInfo,
     * then shows the place name in the search field or empties it.
     */
    private void updatePoiInfo() {
        if (myTab != null) {
            ((ParkingFragmentNew) myTab.getCurrentFragment().getFragment()).update();
        }
        if (poiInfo != null) {
            LogUtil.INSTANCE.e("ParkingNavigation:" + poiInfo.toString());
            etInputAddress.setText(poiInfo.name);
        } else {
            etInputAddress.setText("");
        }
    }

    /**
     * Builds the four tab pages, passing indexes 0 to 3 and this activity to each fragment; only
     * the first page is created as selected. It runs from the location listener, after the map has
     * been centered.
     */
    private void initTabFragment() {
        mAllParkingFragment = new ParkingFragmentNew(0, this);
        mPublicParkingFragment = new ParkingFragmentNew(1, this);
        mLoadParkingFragment = new ParkingFragmentNew(2, this);
        mPlaceParkingFragment = new ParkingFragmentNew(3, this);
        myTab = findViewById(R.id.parkTab);
        List<BasicConfiguration.TabPageData> lists = new ArrayList<>();
        lists.add(allTabFragment = new BasicConfiguration.TabPageData(true, mAllParkingFragment, R.drawable.bg_ff813b2, R.drawable.bg_transparent, "全部"));
        lists.add(publicTabFragment = new BasicConfiguration.TabPageData(false, mPublicParkingFragment, R.drawable.bg_ff813b2, R.drawable.bg_transparent, "公共场库"));
        lists.add(loadTabFragment = new BasicConfiguration.TabPageData(false, mLoadParkingFragment, R.drawable.bg_ff813b2, R.drawable.bg_transparent, "道路停车"));
        lists.add(placeTabFragment = new BasicConfiguration.TabPageData(false, mPlaceParkingFragment, R.drawable.bg_ff813b2, R.drawable.bg_transparent, "空余泊位数"));
        BasicConfiguration bq = new BasicConfiguration(44, R.color.white, Color.parseColor("#FF813B"), Color.parseColor("#333333"), lists);
        bq.setViewPagerIsScroll(true);
        bq.setTitleSize(14);
        myTab.setData(bq);
    }

    /**
     * 发起定位
     */
    private void locate() {
        // Sets up the location client: GPS on, bd09ll coordinates, high accuracy and a 1000 ms
        // interval. The listener stops the client after its first callback, so in practice one fix
        // is used.
        mMap.setMyLocationEnabled(true);
        mMap.setMapType(1);
        mLocationInstance = new LocationClient(getApplicationContext());
        LocationClientOption mLocationOption = new LocationClientOption();
        mLocationOption.setOpenGps(true);
        mLocationOption.setCoorType("bd09ll");
        mLocationOption.setScanSpan(1000);
        mLocationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocationInstance.setLocOption(mLocationOption);
        myLocationListener = new MyLocationListener();
        mLocationInstance.registerLocationListener(myLocationListener);
        mLocationInstance.start();
    }

    @Override
    public void onFragmentRequestResults(List<CarParkResults.DataBean> list) {
        try {
            mMap.clear();
            if (list == null || list.size() == 0) return;
            ArrayList<OverlayOptions> options = new ArrayList<>();
            // The starting values only hold when both coordinates are positive and below 1000; the
            // first park then replaces all four bounds.
            min[0] = 1000;
            min[1] = 1000;
            max[0] = 0;
            max[1] = 0;
            for (int i = 0; i < list.size(); i++) {
                CarParkResults.DataBean bean = list.get(i);
                LatLng point = new LatLng(bean.getLatitude(), bean.getLongitude());
                // 构建Marker图标
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.park_ic);
                OverlayOptions option = new MarkerOptions()
                        .position(point)
                        .icon(bitmap)
                        .title(bean.getName())
                        .draggable(true)
                        .flat(true);
                //获得中心位置
                if (bean.getLongitude() > max[0]) {
                    max[0] = bean.getLongitude();
                }
                if (bean.getLongitude() < min[0]) {
                    min[0] = bean.getLongitude();
                }
                if (bean.getLatitude() > max[1]) {
                    max[1] = bean.getLatitude();
                }
                if (bean.getLatitude() < min[1]) {
                    min[1] = bean.getLatitude();
                }
                // 在地图上添加Marker，并显示
                options.add(option);
            }
            // The center is the middle of the box, e.g. parks at (30.0, 120.0) and (30.2, 120.4)
            // give latitude 30.1 and longitude 120.2; the search marker is not part of the box.
            double clientLongitude = (max[0] + min[0]) / 2;
            double clientLatitude = (max[1] + min[1]) / 2;
            // The search marker is added last and given zIndex 9, which puts it above markers with
            // a lower zIndex.
            if (poiInfo != null) {
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_mark_poi);
                OverlayOptions option = new MarkerOptions()
                        .position(poiInfo.location)
                        .icon(bitmap)
                        .draggable(true)
                        .visible(true)
                        .title(poiInfo.name)
                        .zIndex(9)
                        .flat(true);
                options.add(option);
            }
            // The returned overlays keep the order of options, so the last one is the search
            // marker when poiInfo is set.
            List<Overlay> markers = mMap.addOverlays(options);
            LatLng currentLatLng = new LatLng(clientLatitude, clientLongitude);
            // A local zoom that hides the field of the same name; it is worked out from the box
            // bounds.
            float zoom = DistanceUtil.getZoom(max, min, 3.5f);
            //初始化地图位置坐标
            MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(currentLatLng).zoom(zoom).build());
            mMap.setMapStatus(msu);
            if (poiInfo != null) {
                // Opens the search place's label at once; the cast holds because that overlay was
                // built from MarkerOptions.
                showMarkText((Marker) markers.get(markers.size() - 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the title into a TextView, turns it into a bitmap, and anchors it at the marker with
     * a vertical offset of -47 and no click listener.
     */
    private void showMarkText(Marker marker) {
        try {
            if (marker != null && !TextUtils.isEmpty(marker.getTitle())) {
                TextView textView = new TextView(getApplicationContext());
                textView.setBackgroundResource(R.drawable.mark_location);
                textView.setPadding(DensityUtil.dp2px(4), DensityUtil.dp2px(2), DensityUtil.dp2px(4), DensityUtil.dp2px(8));
                textView.setText(marker.getTitle());
                textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.cl_666));
                //获取marker坐标点
                LatLng ll = marker.getPosition();
                InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(textView), ll, -47, null);
                //显示InfoWindow
                mMap.showInfoWindow(mInfoWindow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates item_location_mark and fills in its text and icon. It returns null only if
     * inflation fails; a later failure returns the view half filled.
     */
    private View getMarkView(String text, int textId) {
        View markview = null;
        try {
            markview = LayoutInflater.from(map_view.getContext()).inflate(R.layout.item_location_mark, null);
            TextView iv = markview.findViewById(R.id.item_bean);
            ImageView tv = markview.findViewById(R.id.item_icon);
            iv.setText(text);
            iv.setTextColor(iv.getResources().getColor(R.color.cl_333));
            tv.setImageResource(textId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return markview;
    }

    MyLocationListener myLocationListener;

    @Override
    public void onClick(View view) {
        // The map view is disabled while it moves to the stored location and enabled again after
        // 1000 ms, or at once if there is no usable position.
        if (view == iv_update_location) {
            try {
                map_view.setEnabled(false);
                // Index 0 is read as latitude and index 1 as longitude.
                double[] point = LocationUtil.getLocation();
                LatLng latLng = new LatLng(point[0], point[1]);
                // A latitude below 1 counts as no stored position, and nothing else changes.
                if (latLng.latitude < 1) {
                    map_view.setEnabled(true);
                    return;
                }
                this.point = latLng;
                MyLocationData locData = new MyLocationData.Builder()
                        .direction(2000.0f)
                        .latitude(latLng.latitude)
                        .longitude(latLng.longitude).build();
                mMap.setMyLocationData(locData);
                //初始化地图位置坐标
                MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).build());
                mMap.setMapStatus(msu);
                map_view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        map_view.setEnabled(true);
                    }
                }, 1000);
                // Going back to the user's position drops the search pick, which clears the search
                // field and refreshes the current tab.
                poiInfo = null;
                updatePoiInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public LatLng getCurrentLocation() {
        return point;
    }

    /**
     * 当前定位位置
     */
    class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                if (myLocationListener != null) {
                    mLocationInstance.unRegisterLocationListener(myLocationListener);
                    mLocationInstance.stop();
                }
                // With no fix, no map, or this loc type, the map stays where it is, the tabs are
                // still built and the relocate button is hidden.
                if (location == null || map_view == null || location.getLocType() == 167) {
                    initTabFragment();
                    iv_update_location.setVisibility(View.GONE);
                    return;
                }
                double latitude = location.getLatitude(), longitude = location.getLongitude();
                // 这些定位结果类型时改用已保存的坐标
                if (location.getLocType() == 62 || location.getLocType() == 63 || location.getLocType() == 67) {
                    try {
                        // For these loc types the saved coordinates replace the fix; if they fail
                        // to parse, the raw fix values are kept.
                        latitude = Double.parseDouble(Infos.getLatitude());
                        longitude = Double.parseDouble(Infos.getLongitude());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The check uses the possibly replaced coordinates, and the fix is set to them so
                // the camera, the location dot and the saved values below use the same ones.
                if (LocationUtil.isSafeLocation(latitude, longitude)) {
                    location.setLatitude(latitude);
                    location.setLongitude(longitude);
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    mMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(ll));
                    // NORMAL mode with the icon_map drawable; the two ARGB values are the accuracy
                    // circle's fill and stroke colors.
                    MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false,
                            BitmapDescriptorFactory.fromResource(R.drawable.icon_map), 0xAAFFFF88, 0xAA00FF00);
                    mMap.setMyLocationConfiguration(config);
                    MyLocationData locData = new MyLocationData.Builder()
                            .direction(location.getDirection())
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    Log.e("=====aaa", location.getLatitude() + "=" + location.getLongitude() + "----" + location.getLocType());
                    // Saved both through LocationUtil and in GlobalInfoManager, before the
                    // location dot is drawn.
                    LocationUtil.saveLocation(location.getLatitude(), location.getLongitude());
                    GlobalInfoManager.getInstance().saveLocation(location);
                    mMap.setMyLocationData(locData);
                }
                // Runs after a good or rejected fix, but not after the early return above, which
                // builds the tabs itself.
                initTabFragment();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        // Passes the activity pause on to the MapView, which the Baidu map SDK needs.
        map_view.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Passes resume on to the MapView, which keeps drawing in step with the activity.
        map_view.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        try {
            // The listener is set only once locate() has run, so the client is stopped only if it
            // was created.
            if (myLocationListener != null) {
                mLocationInstance.unRegisterLocationListener(myLocationListener);
                mLocationInstance.stop();
            }
            mMap.setMyLocationEnabled(false);
            map_view.onDestroy();
            // Nulling the view lets the location listener see that the map is gone if a fix still
            // arrives.
            map_view = null;
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
