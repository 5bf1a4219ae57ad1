/*
 * Shows a map that follows the device's location above a list of order rows. onCreate initialises
 * the map SDK before inflating the layout. It then starts a location client whose listener
 * recentres the map and updates the location layer on each fix, and fills the list with seven
 * identical sample orders. The activity forwards its pause, resume and destroy calls to the map
 * view, and onDestroy nulls order_mapview so the listener ignores any later callbacks. A car
 * marker is added once, at a fixed coordinate, on the first fix.
 */
package com.calrafen.module_main.v2.ui.move;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.calrafen.module_main.R;
import com.calrafen.module_main.bean.move.MyOrderData;
import com.calrafen.module_main.v2.adapter.move.MyOrderAdapter;
import com.seldenia.base.base.BaseActivityNew;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersActivity extends BaseActivityNew {

    /**
     * Set in onCreate and cleared to null in onDestroy; the location listener treats null as "map
     * gone" and returns early.
     */
    MapView order_mapview ;
    LocationClient mLocationInstance;
    BaiduMap mMap ;
    MyOrderAdapter mOrderAdapter ;
    RecyclerView recyclerViewOrder ;
    /**
     * Null until the first location fix adds the car overlay; once set, it stops any further
     * markers from being added.
     */
    Overlay mCarMarker ;

    /**
     * Filled with seven sample rows before it is passed to the adapter.
     */
    private List<MyOrderData> listEv = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        //注意该方法要在setContentView方法之前实现
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_myorder);
        setTitle(R.string.my_order);

        order_mapview = findViewById(R.id.order_mapview);
        // initLocation reads the map from order_mapview, so it must run after the findViewById
        // above.
        initLocation() ;

        initRecycler() ;
    }

    /**
     * Turns on the location layer, then sets up a client for GPS-assisted, high-accuracy fixes in
     * bd09ll coordinates, requested every 1000 ms, with a MyLocationListener. Any exception while
     * setting up the client is printed and swallowed.
     */
    private void initLocation(){
        mMap = order_mapview.getMap();
        // 开启定位图层
        mMap.setMyLocationEnabled(true);
        mMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        try {
            mLocationInstance = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            /**
             * setOpenGps(true)打开GPS，获取卫星定位数据，提供更准确的定位数据，
             * setCoorType("bd09ll")设置成返回百度经纬度坐标系
             */
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            // 每隔1000毫秒请求一次定位
            option.setScanSpan(1000);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            mLocationInstance.setLocOption(option);
            MyLocationListener listener = new MyLocationListener();
            mLocationInstance.registerLocationListener(listener);
            mLocationInstance.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the sample rows first, then attaches a vertical linear layout with divider lines and
     * the adapter.
     */
    private void initRecycler() {

        // 示例订单数据
        for (int i = 0; i < 7; i++) {
            listEv.add(new MyOrderData("王小明", "沪A 87653", "搬场公司：示例搬家服务有限公司", "出发地址：示例路1号", "目的地址：示范路2号",
                    "用车时间：2020-10-20 11：00", "订单时间：2020-10-20 11：00"));
        }

        recyclerViewOrder = findViewById(R.id.order_recyclerView);
        mOrderAdapter = new MyOrderAdapter(this, listEv);
        //创建并设置Adapter
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerViewOrder.setLayoutManager(mLayoutManager);
        //设置分隔线
        recyclerViewOrder.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        recyclerViewOrder.setAdapter(mOrderAdapter);
        // Item clicks are received but do nothing.
        mOrderAdapter.setOnItemClickListener(new MyOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
    }

    @Override
    protected void onPause() {
        // The map view is paused before the activity's own onPause runs.
        order_mapview.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The map view resumes before the activity's own onResume runs.
        order_mapview.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops location updates before turning off the layer and destroying the map.
        // order_mapview is then nulled so the listener's guard drops any callback that still
        // arrives.
        mLocationInstance.stop();
        //关闭定位图层
        mMap.setMyLocationEnabled(false);
        order_mapview.onDestroy();
        order_mapview = null ;
        super.onDestroy();
    }

    /**
     * 实现定位回调
     */
    class MyLocationListener extends BDAbstractLocationListener {

        /**
         * On each fix, the map animates to the fix, and the fix's direction, latitude and
         * longitude are pushed into the location layer.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 地图已销毁或无定位结果时不处理
            if (location == null || order_mapview == null) {
                return;
            }
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // 每定位一次就把地图中心移到定位点
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
            mMap.animateMapStatus(u);
            // 设置定位数据
            MyLocationData data = new MyLocationData.Builder()
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mMap.setMyLocationData(data);

            // 在固定坐标处添加车辆标记，只在第一次定位时添加
            if (mCarMarker != null) {
                return;
            }
            // The marker position is a fixed coordinate, unrelated to the received location; the
            // marker is draggable, flat and half transparent.
            LatLng ll =new LatLng(31.154692,121.475805) ;
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.yellow_car);
            OverlayOptions options = new MarkerOptions()
                    .position(ll)
                    .icon(bitmap)
                    .draggable(true)
                    .flat(true)
                    .alpha(0.5f);
            mCarMarker = mMap.addOverlay(options) ;

        }
    }

}
