/*
 * Shows stations near a point on a Baidu map. A LocationClient reports the device position every
 * second, and the first fix sets the search city, the device point ll, the current centre and the
 * camera, then asks the presenter for stations in range. The presenter answers in
 * getRangeDetectsSuccess, which rebuilds the cluster markers and fits the camera around them.
 * Typing runs a city POI search whose results fill the suggestion list. Picking a suggestion,
 * pressing the IME search key or tapping cancel moves the camera and queries again around a new
 * centre. defaultPtLat and defaultPtLon hold the centre that these paths share.
 */
package com.elnorex.SHMechanics.ui.repair;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.model.bean.Detect;
import com.elnorex.SHMechanics.model.bean.DetectClusterItem;
import com.elnorex.SHMechanics.presenter.DetectPresenter;
import com.elnorex.SHMechanics.presenter.contract.DetectContract;
import com.elnorex.SHMechanics.ui.adapter.AutoAdapter;
import com.elnorex.SHMechanics.util.ToastUtil;
import com.elnorex.SHMechanics.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class DetectActivity extends BaseActivity<DetectPresenter> implements DetectContract.View,
        BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapClickListener, OnGetPoiSearchResultListener {
    /**
     * Map controller taken from mMapView in initMap. Every camera move and marker change goes
     * through it, so initMap has to run before any of them.
     */
    BaiduMap mBaiduMap;
    LocationClient mLocClient;
    /**
     * Limits the setup in onReceiveLocation to the first fix. Later fixes, which arrive every 1000
     * ms, only move the location dot.
     */
    boolean isFirstLoc = true;
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.et_repair)
    AutoCompleteTextView keyWorldsView;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.lv_suggest)
    ListView lv_suggest;
    /**
     * Registered with mLocClient in initMap.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private View infoView;
    /**
     * Device position from the first location fix. It stays null until that fix arrives, which is
     * why onViewClicked stops early without it.
     */
    private LatLng ll;
    /**
     * Cluster items for the latest presenter result. getRangeDetectsSuccess clears and refills the
     * list, and onMapLoaded reads it to fit the camera.
     */
    private List<DetectClusterItem> items = new ArrayList<>();
    /**
     * A new manager is created for each non-empty station result.
     */
    private ClusterManager<DetectClusterItem> mClusterManager;
    private InfoWindow mInfoWindow;

    //声明控件
    private TextView tv_title;
    private RoundImageView iv_photo;
    private String station_name = "";

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected boolean isTranslate() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_detect;
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }

    @Override
    protected void initEventAndData() {
        setTitle("检测站");
        initGoback();
        // Starts location updates; the first fix triggers the first station query.
        initMap();
        init();
    }

    private PoiSearch mPoiSearch = null;
    private AutoAdapter autoAdapter;
    /**
     * Rows behind autoAdapter. Each successful POI search replaces all of them.
     */
    private List<PoiInfo> mList = new ArrayList<>();
    /**
     * Current search centre. When both coordinates are 0.0 there is no centre yet, and the IME
     * search action then refuses to query.
     */
    private Double defaultPtLat = 0.0;
    private Double defaultPtLon = 0.0;
    /**
     * City used for keyword searches. The first fix overwrites it, and this default is restored if
     * that fix has no city.
     */
    private String mCity = "上海市";

    private void init() {
        //创建POI检索实例
        mPoiSearch = PoiSearch.newInstance();
        //设置检索事件监听器
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        autoAdapter = new AutoAdapter(DetectActivity.this, mList);
        lv_suggest.setAdapter(autoAdapter);
        lv_suggest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A suggestion without coordinates only hides the list, with no camera move and no
                // query.
                if (mList.get(position).location != null) {
                    defaultPtLat = mList.size() > position ? mList.get(position).location.latitude : 0.0;
                    defaultPtLon = mList.size() > position ? mList.get(position).location.longitude : 0.0;

                    gotoMyLocation(new LatLng(defaultPtLat, defaultPtLon));
                    // The result arrives later through getRangeDetectsSuccess.
                    mPresenter.getRangeDetects(defaultPtLat, defaultPtLon, "");

                }
                lv_suggest.setVisibility(View.GONE);
            }
        });
        keyWorldsView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent key) {
                // Only the search key acts here. Returning false does not consume the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    // Searches around the last chosen centre, not the typed text, which only
                    // drives suggestions. For example, after picking a suggestion at (31.2,
                    // 121.4), pressing search queries (31.2, 121.4) again.
                    if (defaultPtLat != 0.0 && defaultPtLon != 0.0) {
                        gotoMyLocation(new LatLng(defaultPtLat, defaultPtLon));
                        mPresenter.getRangeDetects(defaultPtLat, defaultPtLon, "");
                    } else {
                        ToastUtil.shortShow("当前没有查找信息");
                    }
                }
                return false;
            }
        });
        keyWorldsView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            /**
             * 当输入框内容改变的时候回调方法
             */
            @Override
            public void onTextChanged(CharSequence cs, int start, int before,
                                      int count) {
                // An empty box starts no search, because the city search needs a keyword. Every
                // other keystroke starts one asynchronous search, and its answer comes back
                // through onGetPoiResult.
                if (cs.length() <= 0) {
                    return;
                }

            /*
            使用POI城市内检索获取建议列表，结果在onGetPoiResult()中更新  city 和keyword 都不能是空
             */

                mPoiSearch.searchInCity(new PoiCitySearchOption().keyword(cs.toString()).city(mCity));

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Hides the suggestions, clears the box and resets the centre to the device position. Before
     * the first fix, ll is null and the method stops after clearing.
     */
    @OnClick(R.id.tv_cancle)
    public void onViewClicked() {
        lv_suggest.setVisibility(View.GONE);
        keyWorldsView.setText("");
        if (ll == null) {
            return;
        }
        gotoMyLocation(ll);
        defaultPtLat = ll.latitude;
        defaultPtLon = ll.longitude;
        mPresenter.getRangeDetects(ll.latitude, ll.longitude, "");
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping the map closes any open info window.
        mBaiduMap.hideInfoWindow();

    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {
    }

    //定位监听
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Runs for each fix. Every fix updates the location dot with a fixed direction of 100.
         * Only the first fix also sets the city, ll, the centre and the camera, and starts the
         * first station query.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                // A null city falls back to the default, so keyword searches still have a city.
                mCity = location.getCity();
                if (mCity == null) {
                    mCity = "上海市";
                }

                ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                defaultPtLat = ll.latitude;
                defaultPtLon = ll.longitude;
                gotoMyLocation(ll);

                mPresenter.getRangeDetects(ll.latitude, ll.longitude, "");

            }

        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }

        public void onReceivePoi(BDLocation bdLocation) {

        }
    }

    private void initMap() {
        //获取地图控件引用
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //设置地图布局加载完成回调
        mBaiduMap.setOnMapLoadedCallback(this);
        //设置地图单击事件监听
        mBaiduMap.setOnMapClickListener(this);

        //定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a new fix every 1000 ms until onDestroy stops the client.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();

    }

    /**
     * Builds a camera update whose bounds cover every station plus the device point ll, scaled to
     * the map view's current pixel size. For example, stations at (31.1, 121.3) and (31.3, 121.5)
     * with ll at (31.2, 121.6) give bounds from latitude 31.1 to 31.3 and longitude 121.3 to
     * 121.6.
     */
    private MapStatusUpdate showAllPoints(List<DetectClusterItem> pointList) {
        List<LatLng> points = new ArrayList<>();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (DetectClusterItem lan : pointList) {
            points.add(new LatLng(lan.getPosition().latitude, lan.getPosition().longitude));
        }
        points.add(ll);
        for (LatLng latlng : points) {
            builder = builder.include(latlng);
        }
        LatLngBounds bounds = builder.build();
        return MapStatusUpdateFactory.newLatLngBounds(bounds, mMapView.getWidth(), mMapView.getHeight());
    }

    /**
     * Fits the stations already held once the map has loaded. An empty list leaves the camera as
     * it is.
     */
    @Override
    public void onMapLoaded() {
        if (mMapView != null && items.size() > 0) {
            mBaiduMap.animateMapStatus(showAllPoints(items));
        }

    }

    /**
     * Replaces everything on the map with the new list. It clears all overlays and items and
     * converts each station's coordinates with Double.valueOf. It then either clusters and fits
     * the stations or, when there are none, recentres on the query centre at zoom 18.
     */
    @Override
    public void getRangeDetectsSuccess(List<Detect> detectList) {
        mBaiduMap.clear();
        items.clear();
        for (Detect detect : detectList) {
            items.add(new DetectClusterItem(DetectActivity.this, new LatLng(Double.valueOf(detect.latitude),
                    Double.valueOf(detect.longitude)), detect));
        }

        if (items.size() > 0) {
            //构建点击事件监听器
            ClusterManager.OnClusterClickListener<DetectClusterItem> clulistener =
                    new ClusterManager.OnClusterClickListener<DetectClusterItem>() {
                        // Consumes the tap on a cluster without doing anything else.
                        @Override
                        public boolean onClusterClick(Cluster<DetectClusterItem> cluster) {

                            return true;
                        }
                    };

            ClusterManager.OnClusterItemClickListener<DetectClusterItem> itemmlistener =
                    new ClusterManager.OnClusterItemClickListener<DetectClusterItem>() {
                        // Consumes the tap on a single station marker without doing anything else.
                        @Override
                        public boolean onClusterItemClick(DetectClusterItem detectClusterItem) {

                            return true;
                        }
                    };

            mClusterManager = new ClusterManager<DetectClusterItem>(this, mBaiduMap);
            mClusterManager.addItems(items);
            mClusterManager.setOnClusterItemClickListener(itemmlistener);
            mClusterManager.setOnClusterClickListener(clulistener);
            // The manager receives marker taps and map status changes, so it can send taps to the
            // listeners above and regroup markers when the zoom changes.
            mBaiduMap.setOnMarkerClickListener(mClusterManager);
            mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
            mBaiduMap.animateMapStatus(showAllPoints(items));
        }else{
            // With no stations, the camera returns to the point that was queried.
            gotoMyLocation(new LatLng(defaultPtLat,defaultPtLon));

        }

    }


    /**
     * 获取POI搜索结果，包括searchInCity，searchNearby，searchInBound返回的搜索结果
     *
     * @param result
     */
    @Override
    public void onGetPoiResult(PoiResult result) {
        // Handles the suggestion search. A null or not-found result only shows a toast and keeps
        // the old rows. Success replaces mList and shows the list only when it is non-empty. An
        // ambiguous keyword shows a toast listing the other cities that have matches, so cities A
        // and B give 在A,B,找到结果. Other error codes are ignored.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result.getAllPoi().isEmpty()) {
                lv_suggest.setVisibility(View.GONE);
            } else {
                lv_suggest.setVisibility(View.VISIBLE);
            }
            mList.clear();
            mList.addAll(result.getAllPoi());
            autoAdapter.notifyDataSetChanged();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

            // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
            String strInfo = "在";
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            Toast.makeText(this, strInfo, Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Shows the name and address of a successful detail result, and a not-found toast otherwise.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        //获取Place详情页检索结果
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(this, result.getName() + ": " + result.getAddress(), Toast.LENGTH_SHORT)
                    .show();
        }

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    /**
     * Animates the camera to centre the point at a fixed zoom of 18. The parameter hides the field
     * ll.
     */
    private void gotoMyLocation(LatLng ll) {

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Pauses the map view together with the activity.
     */
    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    /**
     * Stops the location client and the location layer before destroying the map view. Setting
     * mMapView to null makes onReceiveLocation ignore any fix that arrives afterwards.
     */
    @Override
    public void onDestroy() {
        //退出时销毁定位
        mLocClient.stop();
        //关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
        mPoiSearch.destroy();

    }
}
