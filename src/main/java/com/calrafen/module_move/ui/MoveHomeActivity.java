/*
 * Shows a map centred on the device's position above a paged list of moving companies, and opens a
 * company's detail screen or the order record screen through ARouter. onCreate styles the map,
 * wires the ViewModel observers, requests page 1, builds the list and then asks for location
 * permission. Either permission result leads to locate(), whose listener moves the map once and
 * stops the client. Page requests go out through initViewModel as a JSON body, and the LiveData
 * observers write results into MovingCompanyList, which the adapter shares. mPageIndex, mDataSize
 * and the refresh layout's state decide whether load-more fetches another page.
 */
package com.calrafen.module_move.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ZoomControls;

import ixdalix.wanandroid.bean.BaseResponse;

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
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.calrafen.module_move.MoveAdapter;
import com.calrafen.module_move.R;
import com.calrafen.module_move.vm.MovingCompanyListViewModel;
import com.google.gson.Gson;
import com.seldenia.base.api.vm.LoadState;
import com.seldenia.base.base.BaseActivityNew;
import com.seldenia.base.bean.MovingCompanyListParam;
import com.seldenia.base.bean.MovingCompanyListResult;
import com.seldenia.base.manager.Infos;
import com.seldenia.base.util.LocationUtil;
import com.seldenia.base.util.LocationUtils;
import com.seldenia.base.util.PermissionUtil;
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

public class MoveHomeActivity extends BaseActivityNew
        implements OnRefreshLoadMoreListener {
    MapView ivMapView;
    RecyclerView recyclerViewMove;
    private RelativeLayout move_no_data;
    BaiduMap mMap;
    private MoveAdapter mMoveAdapter;
    MyLocationListener myLocationListener;
    SmartRefreshLayout refreshLayoutMove;
    LocationClient mLocationInstance = null;
    /**
     * The adapter holds this same list object, so it is changed in place with clear and addAll,
     * never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<MovingCompanyListResult.DataBean> MovingCompanyList = new ArrayList<>();
    MovingCompanyListViewModel mMovingCompanyListViewModel;
    /**
     * mPageIndex is the last page requested, starting at 1. mPageSize is sent with every request.
     * mDataSize holds the server's total count, which onLoadMore compares with the list size.
     */
    private int mPageIndex = 1, mPageSize = 30, mDataSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move);
        setTitle(R.string.move_tome);
        ivMapView = findViewById(R.id.vMap);
        ivMapView = findViewById(R.id.vMap);
        refreshLayoutMove = findViewById(R.id.refreshLayoutMove);
        refreshLayoutMove.setOnRefreshLoadMoreListener(this);
        move_no_data = findViewById(R.id.move_no_data);

        String modePath = LocationUtils.getCustomStyleFilePath(this);
        ivMapView.setMapCustomStylePath(modePath);
        ivMapView.setMapCustomStyleEnable(true);
        //隐藏地图上的图标或缩放控件
        View child = ivMapView.getChildAt(1);
        // The type check means a different kind of view at child index 1 is left visible.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        ivMapView.showScaleControl(false);
        //缩放控件
        ivMapView.showZoomControls(false);
        recyclerViewMove = findViewById(R.id.move_recyclerView);
        changeBg(R.color.cl_white);
        // LiveData observers only receive values once the activity is started, so mMoveAdapter,
        // created in initRecycler below, exists before any response is delivered.
        initViewModelData();
        initViewModel(mPageIndex);
        initRecycler();
        checkLocationPermission();
    }

    private String[] locationPermission = new String[]{
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private void checkLocationPermission() {
        PermissionUtil.applicationPermissions(this, new PermissionUtil.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                // locate() assigns mMap, which updateLocation needs, so it must run before any
                // position is shown.
                locate();
            }

            @Override
            public void onFailed(Context context) {
                //未授权
                if (AndPermission.hasAlwaysDeniedPermission(MoveHomeActivity.this, locationPermission)) {
                    ToastUtil.INSTANCE.showToast(MoveHomeActivity.this, context.getString(R.string.permission_location));
                }
                // locate() runs before updateLocation because it assigns mMap. The stored
                // coordinates are shown at once, and a later fix from the client replaces them.
                locate();
                //使用上次定位
                try {
                    // Infos keeps earlier coordinates as strings. A missing or unparsable value
                    // throws, the exception is caught, and the map is left without a position.
                    double latitude = Double.parseDouble(Infos.getLatitude());
                    double longitude = Double.parseDouble(Infos.getLongitude());
                    updateLocation(null, latitude, longitude);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, locationPermission);
    }


    private void initViewModelData() {
        mMovingCompanyListViewModel = new ViewModelProvider(this).get(MovingCompanyListViewModel.class);
        mMovingCompanyListViewModel.getMovingCompanyList().observe(this, new Observer<BaseResponse<MovingCompanyListResult>>() {
            @Override
            public void onChanged(BaseResponse<MovingCompanyListResult> movingCompanyListResultBaseResponse) {
                // Code 0 is success. Any other code shows the no-data view and hides the list,
                // even if pages were already loaded.
                if(movingCompanyListResultBaseResponse.getCode() == 0){
                    stopSuccessRefreshLayout(refreshLayoutMove);
                    MovingCompanyListResult movingCompanyListResult = movingCompanyListResultBaseResponse.getData();
                    if (movingCompanyListResult != null && movingCompanyListResult.getData() != null && movingCompanyListResult.getData().size()>0) {
                        move_no_data.setVisibility(View.GONE);
                        refreshLayoutMove.setVisibility(View.VISIBLE);
                        // The page index in the response decides whether to replace or append.
                        // Page 1, from the first load or a pull-to-refresh, clears earlier items;
                        // later pages are appended.
                        if (movingCompanyListResult.getPageIndex() == 1) {
                            MovingCompanyList.clear();
                        }
                        MovingCompanyList.addAll(movingCompanyListResult.getData());
                        // Example: a total of 75 with a page size of 30 gives list sizes of 30, 60
                        // and 75 after pages 1, 2 and 3.
                        mDataSize = movingCompanyListResult.getTotal();
                        mMoveAdapter.notifyDataSetChanged();

                        Log.d("MovingCompanyList", "onChanged: " + MovingCompanyList.size() + "==");
                    }else{//没数据
                        move_no_data.setVisibility(View.VISIBLE);
                        refreshLayoutMove.setVisibility(View.GONE);
                    }

                }else{
                    move_no_data.setVisibility(View.VISIBLE);
                    refreshLayoutMove.setVisibility(View.GONE);
                }

            }
        });
        mMovingCompanyListViewModel.getLoadState().observe(this, new Observer<LoadState>() {
            @Override
            public void onChanged(LoadState loadState) {
                // A failed load shows the same no-data view as an empty result when nothing has
                // been loaded yet; otherwise the loaded list stays visible.
                if(loadState instanceof LoadState.Fail){//没数据
                    // Loading means a load-more was in flight, and onLoadMore has already raised
                    // mPageIndex. Lowering it makes the next load-more ask for the same page
                    // again.
                    if (refreshLayoutMove.getState() == RefreshState.Loading) {
                        mPageIndex--;
                    }
                    refreshLayoutMove.finishRefresh(false);
                    refreshLayoutMove.finishLoadMore(false);
                    if (MovingCompanyList.isEmpty()) {
                        move_no_data.setVisibility(View.VISIBLE);
                        refreshLayoutMove.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The parameter hides the field of the same name. Callers pass the field, so the page sent is
     * the one just set by onRefresh or onLoadMore.
     */
    private void initViewModel(int mPageIndex) {
        MovingCompanyListParam param = new MovingCompanyListParam(mPageIndex, mPageSize);
        Gson gson = new Gson();
        String parmaJjson = gson.toJson(param);
        // The paging parameters are serialised with Gson and sent as a UTF-8 JSON request body.
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"), parmaJjson);
        mMovingCompanyListViewModel.queryMovingCompanyList(requestBody);
    }


    private void locate() {
        mMap = ivMapView.getMap();
        mMap.setMyLocationEnabled(true);
        mMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mLocationInstance = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度，默认值gcj02
        // A 1000 ms span asks for repeated fixes, but MyLocationListener stops the client after
        // the first fix it handles.
        option.setScanSpan(1000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocationInstance.setLocOption(option);
        myLocationListener = new MyLocationListener();
        mLocationInstance.registerLocationListener(myLocationListener);
        mLocationInstance.start();//定位SDK
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with mDataSize 75 and 60 items loaded, page 3 is requested. Once all 75 are
        // loaded, the footer is marked as having no more data and no request is made.
        if (MovingCompanyList.size() < mDataSize) {
            mPageIndex++;
            initViewModel(mPageIndex);
        } else {
            refreshLayoutMove.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPageIndex = 1;
        // Clears the no-more-data flag that onLoadMore may have set, so load-more works again
        // after a refresh.
        refreshLayoutMove.setNoMoreData(false);
        initViewModel(mPageIndex);
    }

    /**
     * Only the animation that is currently running is finished, so one method serves both a
     * successful refresh and a successful load-more.
     */
    private void stopSuccessRefreshLayout(SmartRefreshLayout fm) {
        if (fm.getState() == RefreshState.Refreshing) {
            fm.finishRefresh(true);
        }
        if (fm.getState() == RefreshState.Loading) {
            fm.finishLoadMore();
        }
    }

    private void updateLocation(BDLocation location, double latitude, double longitude) {
        try {
            // Coordinates that LocationUtil.isSafeLocation rejects leave the map unchanged.
            if (!LocationUtil.isSafeLocation(latitude, longitude)) {
                return;
            }
            MyLocationConfiguration config = new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL, false,
                    BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_map),0xaaffff88,0xaa00ff00);
            mMap.setMyLocationConfiguration(config);
            MyLocationData.Builder builder = new MyLocationData.Builder();
            // Direction is only available from a real fix. The stored-coordinate path passes null,
            // so the builder keeps its default direction.
            if (location != null) {
                builder.direction(location.getDirection());
            }
            MyLocationData locData = builder
                    .latitude(latitude)
                    .longitude(longitude)
                    .build();
            mMap.setMyLocationData(locData);
            MapStatus.Builder builders = new MapStatus.Builder();
            // Centres the camera on the shown position at zoom level 19, with animation.
            MapStatus mapStatus = builders.target(new LatLng(latitude, longitude)).zoom(19).build();
            mMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRightForward() {
        super.onRightForward();
        //跳转搬运记录界面
        ARouter.getInstance().build("/move/order").navigation();
    }

    private void initRecycler() {

        mMoveAdapter = new MoveAdapter(this, MovingCompanyList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewMove.setLayoutManager(layoutManager);
        recyclerViewMove.setAdapter(mMoveAdapter);
        mMoveAdapter.setOnItemClickListener(new MoveAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                //进入详情界面
                ARouter.getInstance().build("/move/detail").withInt("companyId",MovingCompanyList.get(pos).getId()).navigation();
            }
        });
    }


    @Override
    protected void onPause() {
        ivMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        ivMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        try {
            // mLocationInstance is only set in locate(), after mMap, so mMap is non-null whenever
            // this branch runs. If permission handling never reached locate(), only the map view
            // is torn down.
            if (mLocationInstance != null) {
                if (myLocationListener != null) {
                    mLocationInstance.unRegisterLocationListener(myLocationListener);
                }
                mLocationInstance.stop();
                mMap.setMyLocationEnabled(false);
            }
            ivMapView.onDestroy();
            // Nulled so that a location callback arriving after destruction fails the check in
            // onReceiveLocation and does nothing.
            ivMapView = null;
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles fixes from the client started in locate(). It takes the first non-null fix, falling
     * back to stored coordinates for the three listed result types.
     */
    class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                if (location != null && ivMapView != null) {
                    double lat = location.getLatitude();
                    double lng = location.getLongitude();
                    //定位失败时使用上次保存的位置
                    if (location.getLocType() == 62 ||
                            location.getLocType() == 63 ||
                            location.getLocType() == 67) {
                        // If the stored values cannot be parsed, lat and lng keep the fix's own
                        // coordinates, and those are passed on.
                        try {
                            lat = Double.parseDouble(Infos.getLatitude());
                            lng = Double.parseDouble(Infos.getLongitude());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    updateLocation(location, lat, lng);
                    // After the first handled fix the listener is removed and the client stopped,
                    // so the map centres once rather than every second. A null location leaves the
                    // client running.
                    if (myLocationListener != null) {
                        mLocationInstance.unRegisterLocationListener(myLocationListener);
                        mLocationInstance.stop();
                    }

                    Log.e("=====aaa", "" + location.getLatitude() + "=" + location.getLongitude() + "----" + location.getLocType());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
