/*
 * Shows companies near the user as clustered markers on a Baidu map, plus a keyword-search
 * suggestion list. initMap starts a LocationClient whose listener, MyLocationListenner, handles
 * the first fix: it stores the position in ll, centres the map and asks the presenter for
 * companies of the current type. The presenter's result reaches onShowRangeCorps, which rebuilds
 * the cluster markers. Category, drawer filter values and search keyword are kept in fields and
 * reused by every presenter query. Tapping a marker or a suggestion fetches company detail, and
 * getcorpDetailSuccess shows it in a RepairDialog for type 164 or a DetectDialog for any other
 * type.
 */
package com.elnorex.SHMechanics.ui.repair;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.base.BaseFragment;
import com.elnorex.SHMechanics.model.bean.CompanyClusterItem;
import com.elnorex.SHMechanics.model.bean.CorpBean;
import com.elnorex.SHMechanics.model.bean.CropListBean;
import com.elnorex.SHMechanics.model.bean.Data;
import com.elnorex.SHMechanics.model.bean.Detect;
import com.elnorex.SHMechanics.model.bean.DetectClusterItem;
import com.elnorex.SHMechanics.presenter.RepairPresenter;
import com.elnorex.SHMechanics.presenter.contract.RepairContract;
import com.elnorex.SHMechanics.ui.MainActivity;
import com.elnorex.SHMechanics.ui.adapter.RepairAdapter;
import com.elnorex.SHMechanics.ui.mine.ThirdLoginActivity;
import com.elnorex.SHMechanics.util.ToastUtil;
import com.elnorex.SHMechanics.util.WorkCellDecoration;
import com.elnorex.SHMechanics.widget.DetectDialog;
import com.elnorex.SHMechanics.widget.PopTypeWindow;
import com.elnorex.SHMechanics.widget.RepairDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RepairFragment extends BaseFragment<RepairPresenter> implements RepairContract.View, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapClickListener {
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_repair_filter)
    LinearLayout llRepairFilter;
    @BindView(R.id.lv_suggest)
    RecyclerView lv_suggest;
    @BindView(R.id.et_repair)
    AutoCompleteTextView keyWorldsView;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    private MainActivity mainActivity;
    LocationClient mLocClient;
    /**
     * Zoom used for the first-fix centring and after markers reload; marker taps, suggestion taps
     * and the nearest-company jump zoom closer, to 16.
     */
    private static final float ZOOM = 11;
    /**
     * Cleared on the first fix, so later updates, which arrive every 1000 ms, only move the
     * location dot and never query companies again.
     */
    boolean isFirstLoc = true; // 是否首次定位
    public MyLocationListenner myListener = new MyLocationListenner();
    BaiduMap mBaiduMap;
    /**
     * Reference point for queries and the nearest-company jump. It is set on the first fix and
     * again on each cluster button press, and is null before that, so queries then fall back to
     * the fixed coordinates 31.22, 121.48.
     */
    private LatLng ll;
    private ClusterManager<CompanyClusterItem> mClusterManager;
    /**
     * All located companies from the latest map result; curitems below holds the subset inside the
     * visible bounds and is refilled by addItems.
     */
    private List<CompanyClusterItem> items = new ArrayList<>();
    private List<CompanyClusterItem> curitems = new ArrayList<>();
    /**
     * Query filters that start as "no value" defaults and are overwritten from the drawer;
     * companyType and order must stay numeric strings because every query parses them with
     * Integer.parseInt.
     */
    private String brand = "";
    private String order = "0";
    private String area = "";
    private String companyType = "0";
    private String corp_name = "";
    private PopTypeWindow popTypeWindow;
    private CompanyClusterItem minItem;
    /**
     * Category id sent with every query. 164 is the default and the only value that shows the
     * filter bar and leads to RepairDialog; the titles handled are for 164, 166, 213, 214 and 215.
     */
    private int type = 164;
    private RepairDialog repairDialog;
    private DetectDialog detectDialog;

    private RepairAdapter adapter;
    private List<CorpBean> mcorpBeanList = new ArrayList<>();
    /**
     * Coordinates of the first location fix, passed to both dialogs; they stay 0.0 until a fix
     * arrives.
     */
    private Double defaultPtLat = 0.0;
    private Double defaultPtLon = 0.0;
    /**
     * City reported by the first fix, replaced by this default when the fix has none.
     */
    private String mCity = "上海市";

    @Override
    public void showError(String msg) {
        ToastUtil.shortShow(msg);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair;
    }

    @Override
    protected void initEventAndData() {
        // The list and search box are set up here, but the map and location client wait for
        // persuccess; setHasOptionsMenu(true) is what makes the menu callbacks below run for this
        // fragment.
        tvTitle.setText(R.string.repair);
        initInfoView();
        insertDummyContactWrapper();
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        setHasOptionsMenu(true);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Re-registered each time the fragment becomes visible, so drawer filter results from
        // MainActivity are delivered here; mainActivity is also read by the menu and the filter
        // button.
        mainActivity = (MainActivity) getActivity();
        mainActivity.setOnItemClickListener(new MainActivity.OnClickListener() {
            @Override
            public void onComplete(File file) {

            }

            @Override
            public void onFilterOk(Map<String, String> typeMap) {
                // Keys absent from the map give null. companyType and order are reset to "0" below
                // so that parseInt cannot receive null or an empty string, while brand and area
                // are sent as they come.
                brand = typeMap.get("magorBrandsLk");

                order = typeMap.get("sortField");
                companyType = typeMap.get("companycategory");
                area = typeMap.get("corpAreaEq");
                if (TextUtils.isEmpty(companyType)) {
                    companyType = "0";
                }
                if (TextUtils.isEmpty(order)) {
                    order = "0";
                }

                // Queries with the fixed category 164 and the current filters, using ll when known
                // and the fixed fallback coordinates otherwise.
                mPresenter.getRangeCorps(false, Integer.parseInt(companyType), area, corp_name, brand, "", 164, 10000, 1, 0.0, ll != null ? ll.latitude : 31.22, ll != null ? ll.longitude : 121.48, 1, Integer.parseInt(order));

            }

            @Override
            public void onDetectClick(String id) {

            }
        });


    }




    // 创建Fragment的MenuItem
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated straight onto the toolbar and its own title is blanked, so tvTitle
        // is the only title shown.
        toolbar.setTitle("");
        toolbar.inflateMenu(R.menu.add_menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
    // MenuItem点击回调
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                // The type chooser lists mainActivity.mtypeIdNameList and is anchored under
                // tvCancle; picking an entry dismisses it before initType runs, and mainActivity
                // must already be set by onSupportVisible.
                popTypeWindow = new PopTypeWindow(mainActivity.mtypeIdNameList, getActivity());
                popTypeWindow.showPopupWindow(tvCancle);
                popTypeWindow.setOnEventListener(new PopTypeWindow.OnEventListener() {
                    @Override
                    public void onChoose(String id) {
                        popTypeWindow.dismiss();
                        initType(id);
                    }
                });
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void initType(String id) {
        // The id must be numeric. For example, "166" hides the filter bar, sets that title and
        // queries category 166 around ll or the fallback point. An id outside the five handled
        // values leaves the previous title in place.
        type = Integer.parseInt(id);
        if (type != 164) {
            llRepairFilter.setVisibility(View.GONE);
        } else {
            llRepairFilter.setVisibility(View.VISIBLE);
        }
        if (type == 164) {
            tvTitle.setText(R.string.repair);
        } else if (type == 166) {
            tvTitle.setText("综合检测站");
        } else if (type == 214) {
            tvTitle.setText("危运车辆维修");
        } else if (type == 215) {
            tvTitle.setText("新能源车辆维修");
        } else if (type == 213) {
            tvTitle.setText("施救牵引企业");
        }

        if (ll != null) {
            mPresenter.getRangeCorps(false, Integer.parseInt(companyType), area, corp_name, brand, "", type, 10000, 1, 0.0, ll.latitude, ll.longitude, 1, Integer.parseInt(order));
        } else {
            mPresenter.getRangeCorps(false, Integer.parseInt(companyType), area, corp_name, brand, "", type, 10000, 1, 0.0, 31.22, 121.48, 1, Integer.parseInt(order));
        }
    }

    private void initInfoView() {

        // The adapter shares mcorpBeanList, so onShowRangeCorpsSearch refills this same list in
        // place before notifying.
        adapter = new RepairAdapter();
        adapter.setRepair(mcorpBeanList);
        lv_suggest.setLayoutManager(new LinearLayoutManager(getContext()));
        lv_suggest.addItemDecoration(new WorkCellDecoration(2));
        lv_suggest.setAdapter(adapter);

        adapter.setOnItemClickListener(new RepairAdapter.OnItemClickListener() {
            @Override
            public void onItem(CorpBean cropListBean) {

                // Only a company with usable coordinates recentres the map at zoom 16 and triggers
                // the detail request; the suggestion list is hidden whatever was tapped.
                if (cropListBean != null) {
                    if (cropListBean.latitude != null && !TextUtils.isEmpty(cropListBean.latitude) && cropListBean.longitude != null && !cropListBean.latitude.equals("NULL")) {
                        gotoMyLocation(new LatLng(Double.parseDouble(cropListBean.latitude), Double.parseDouble(cropListBean.longitude)), 16f);
                        mPresenter.getcorpDetail(cropListBean.corpId);
                    }
                }
                lv_suggest.setVisibility(View.GONE);
            }
        });
        keyWorldsView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action queries with the trimmed keyword in place of corp_name for
                // this call only; returning false leaves the action unconsumed for the text view's
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput();
                    mPresenter.getRangeCorpsSearch(false, Integer.parseInt(companyType), area, keyWorldsView.getText().toString().trim(), brand, "", type, 20, 1, 0.0, ll != null ? ll.latitude : 31.22, ll != null ? ll.longitude : 121.48, 2, Integer.parseInt(order));
                }
                return false;
            }
        });


    }

    private void initMap() {
        mBaiduMap = mMapView.getMap();
        // 开启定位图层 (定位蓝点)
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.setOnMapClickListener(this);
        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void getRangeDetectsSuccess(List<Detect> detectList) {
    }


    @Override
    public void onShowRangeCorps(boolean isList, List<CropListBean> corpBeanList) {

        // Only non-list results touch the map: every overlay and item is cleared, then companies
        // with usable coordinates are kept. For example, three results with one latitude of "NULL"
        // give two markers. If none have usable coordinates the map stays empty and the cluster
        // manager is not rebuilt.
        if (!isList) {
            mBaiduMap.clear();
            items.clear();
            for (CropListBean corpBean : corpBeanList) {
                if (corpBean != null) {
                    if (corpBean.latitude != null && !TextUtils.isEmpty(corpBean.latitude) && corpBean.longitude != null && !corpBean.latitude.equals("NULL")) {
                        items.add(new CompanyClusterItem(getActivity(), new LatLng(Double.valueOf(corpBean.latitude), Double.valueOf(corpBean.longitude)), corpBean));

                    }
                }
            }
            if (items.size() > 0) {

                ClusterManager.OnClusterClickListener<CompanyClusterItem> clulistener = new ClusterManager.OnClusterClickListener<CompanyClusterItem>() {
                    @Override
                    public boolean onClusterClick(Cluster<CompanyClusterItem> cluster) {
                        // Cluster taps are consumed without any further action; only single items
                        // open detail.
                        return true;
                    }
                };

                ClusterManager.OnClusterItemClickListener<CompanyClusterItem> itemmlistener = new ClusterManager.OnClusterItemClickListener<CompanyClusterItem>() {
                    @Override
                    public boolean onClusterItemClick(CompanyClusterItem item) {
                        showInfoWindow(item);
                        return true;
                    }
                };


                // 定义点聚合管理类ClusterManager，添加汽修点覆盖物

                mClusterManager = new ClusterManager<CompanyClusterItem>(getActivity(), mBaiduMap);
                mClusterManager.addItems(items);
                mClusterManager.setOnClusterItemClickListener(itemmlistener);
                mClusterManager.setOnClusterClickListener(clulistener);
                mBaiduMap.setOnMarkerClickListener(mClusterManager);
                mBaiduMap.setOnMapStatusChangeListener(mClusterManager);


                mClusterManager.setOnButtonClickListener(new ClusterManager.OnButtonClickListener() {
                    @Override
                    public void onLocation(MapStatus mapStatus) {
                        // The cluster button moves ll to the map centre and narrows the clusters
                        // to the visible bounds, so later queries and the nearest-company jump use
                        // this centre.
                        ll = mapStatus.target;
                        addItems(mapStatus.bound);

                    }
                });

                // 改变地图缩放级别
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(ZOOM).build()));
            }

        }
    }


    private void addItems(LatLngBounds bound) {
        // Filters from the full items list rather than curitems, so companies hidden by one button
        // press come back when a later press covers them.
        curitems.clear();
        for (CompanyClusterItem item : items) {
            if (bound.contains(item.getPosition())) {
                curitems.add(item);
            }
        }
        mClusterManager.clearItems();
        mClusterManager.addItems(curitems);
    }

    @Override
    public void getcorpDetailSuccess(CorpBean corpBean) {
        // A new dialog is built per detail result; the first-fix coordinates go with it and are
        // 0.0 if no fix has arrived.
        Log.i("RepaiFrgment", corpBean.toString());

        if (type != 164) {

            detectDialog = new DetectDialog(getActivity());
            detectDialog.show(corpBean, defaultPtLat, defaultPtLon);
        } else {

            repairDialog = new RepairDialog(getActivity());
            repairDialog.setOnEvaluateClickListener(new RepairDialog.OnEvaluateClickListener() {
                @Override
                public void onEvaluate(int id, String name) {

                    // Evaluating needs a logged-in account; without one the login screen opens and
                    // the server check is skipped.
                    if (App.getInstance().getCurrentAccount() != null) {
                        mPresenter.isExistUnreviewRepairBasicInfo(id, name);
                    } else {
                        startActivity(new Intent(getContext(), ThirdLoginActivity.class));
                    }

                }
            });

            repairDialog.show(corpBean, defaultPtLat, defaultPtLon);

        }

    }

    @Override
    public void getdetectsDetailSuccess(Detect detect) {
    }

    @Override
    public void onShowRangeCorpsSearch(boolean isList, List<CorpBean> cropListBeanList) {

        // An empty result leaves the suggestion list, its visibility and its earlier contents
        // unchanged.
        if (cropListBeanList.size() > 0) {
            lv_suggest.setVisibility(View.VISIBLE);
            mcorpBeanList.clear();
            mcorpBeanList.addAll(cropListBeanList);
            adapter.setRepair(mcorpBeanList);
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void isExistUnreviewRepairBasicInfoSuccess(Data data, int id, String name) {
        // data.result decides whether EvaluateActivity opens; the id and name come unchanged from
        // the dialog's onEvaluate callback.
        if (data.result) {
            Intent intent = new Intent(getActivity(), EvaluateActivity.class);
            intent.putExtra("bundle_id", id);
            intent.putExtra("bundle_title", name);
            startActivity(intent);

        } else {
            ToastUtil.shortShow("不能评价该企业");
        }
    }

    /**
     * 显示点击marker的信息
     */

    private void showInfoWindow(CompanyClusterItem item) {
        // Fetches the company detail instead of drawing an info window; getcorpDetailSuccess then
        // shows it in a dialog.
        mPresenter.getcorpDetail(item.getCorpBean().corpId);

    }

    private void showDetectInfo(DetectClusterItem item) {
        mPresenter.getdetectsDetail(item.getDetect().stationId + "");
    }

    @Override
    public void onMapClick(LatLng point) {
        // Any map tap closes an open info window.
        mBaiduMap.hideInfoWindow();
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {
    }

    /**
     * 生成包含全部点和当前位置的地图状态
     */
    private MapStatusUpdate showAllPoints(List<CompanyClusterItem> items) {
        List<LatLng> latLngs = new ArrayList<>();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (CompanyClusterItem lan : items) latLngs.add(new LatLng(lan.getPosition().latitude, lan.getPosition().longitude));
        latLngs.add(ll);
        for (LatLng latlng : latLngs) {
            builder = builder.include(latlng);
        }
        LatLngBounds latlngBounds = builder.build();
        return MapStatusUpdateFactory.newLatLngBounds(latlngBounds, mMapView.getWidth(), mMapView.getHeight());
    }

    @Override
    public void onMapLoaded() {
    }

    @OnClick({R.id.tv_cancle, R.id.ll_repair_filter, R.id.bl_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                lv_suggest.setVisibility(View.GONE);
                keyWorldsView.setText("");

                break;
            case R.id.ll_repair_filter:
                mainActivity.showDrawerLayout();
                break;
            case R.id.bl_info:
                // Jumps at zoom 16 to the located company nearest to ll; the size check keeps
                // getMinDistance from being given an empty list.
                if (items.size() > 0) {
                    minItem = getMinDistance(items, ll);
                    gotoMyLocation(minItem.getPosition(), 16);
                }

                break;
        }
    }

    @Override
    protected void persuccess() {
        // Map and location setup start from this base-class callback rather than from
        // initEventAndData.
        initMap();
        super.persuccess();
    }

    /**
     * 定位回显
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // Every fix moves the location dot, with its direction fixed at 100.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                // On the first fix the title is refreshed on the UI thread because it touches
                // views. ll and the dialog coordinates are then set, and the map is centred before
                // the first query runs.
                mCity = location.getCity();
                if (mCity == null) mCity = "上海市";

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 164) {
                            tvTitle.setText(R.string.repair);
                        } else if (type == 166) {
                            tvTitle.setText("综合检测站");
                        } else if (type == 214) {
                            tvTitle.setText("危运车辆维修");
                        } else if (type == 215) {
                            tvTitle.setText("新能源车辆维修");
                        } else if (type == 213) {
                            tvTitle.setText("施救牵引企业");
                        }
                    }
                });

                ll = new LatLng(location.getLatitude(), location.getLongitude());
                defaultPtLat = ll.latitude;
                defaultPtLon = ll.longitude;
                gotoMyLocation(ll, ZOOM);
                // The first query sends 0 in the companyType and order positions instead of the
                // current field values.
                mPresenter.getRangeCorps(false, 0, area, corp_name, brand, "", type, 10000, 1, 0.0, ll.latitude, ll.longitude, 1, 0);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }

        @Override
        public void onConnectHotSpotMessage(String message, int code) {

        }

    }

    /**
     * get min distance
     *
     * @param items
     * @param latLng
     * @return
     */
    private CompanyClusterItem getMinDistance(List<CompanyClusterItem> items, LatLng latLng) {
        // Linear scan over straight-line distances from latLng; a strict less-than keeps the
        // earlier item on ties. For example, distances 500, 120, 120 return the second item. items
        // must not be empty.
        List<Double> distanceList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            distanceList.add(DistanceUtil.getDistance(items.get(i).getPosition(), latLng));
        }
        double min = distanceList.get(0);
        CompanyClusterItem minStationLatLng = items.get(0);
        for (int i = 0; i < distanceList.size(); i++) {
            if (distanceList.get(i) < min) {
                min = distanceList.get(i);
                minStationLatLng = items.get(i);
            }
        }
        return minStationLatLng;
    }


    /**
     * 移动到指定位置
     */
    private void gotoMyLocation(LatLng ll, float zoom) {
        // Animates both the centre and the zoom; the parameter shadows the ll field.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(zoom);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                .build()));
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }

    @Override
    public void onPause() {
        // Forwards the pause and resume lifecycle to the MapView, as the Baidu map API expects.
        mMapView.onPause();
        super.onPause();

    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Location updates stop before the map is destroyed. Setting mMapView to null makes
        // onReceiveLocation ignore any fix that arrives later.
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

}
