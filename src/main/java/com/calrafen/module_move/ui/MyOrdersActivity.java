/*
 * Shows a map that follows the device's location above a list of seven identical sample orders
 * built in code. onCreate initialises the map SDK, starts a location client in initLocation and
 * fills the list in initRecycler. Each fix moves the map and the location dot, and the first fix
 * also adds a car marker. onDestroy stops the client and releases the map view.
 */
package com.calrafen.module_move.ui;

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
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.calrafen.module_move.R;
import com.calrafen.module_move.adapter.MyOrderAdapter;
import com.calrafen.module_move.bean.MyOrderData;
import com.seldenia.base.base.BaseActivityNew;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrdersActivity extends BaseActivityNew {
    MapView order_mapview;
    RecyclerView recyclerViewOrder;
    LocationClient mLocationInstance;
    private List<MyOrderData> listEv = new ArrayList<>();
    BaiduMap mMap;
    MyOrderAdapter mOrderAdapter;
    Marker mCarMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the SDK is initialised before the layout's MapView is
        // inflated.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_myorder);
        setTitle(R.string.my_order);
        order_mapview = findViewById(R.id.order_mapview);
        initLocation();
        initRecycler();

    }

    private void initLocation() {
        mMap = order_mapview.getMap();
        mMap.setMyLocationEnabled(true);
        mMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mLocationInstance = new LocationClient(getApplicationContext());

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度，默认值gcj02
        // The listener stays registered, so with a 1000 ms span the map moves to each new fix
        // until onDestroy stops the client.
        option.setScanSpan(1000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocationInstance.setLocOption(option);
        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationInstance.registerLocationListener(myLocationListener);
        mLocationInstance.start();//定位SDK

    }

    private void initRecycler() {
        // Adds seven entries with the same field values, one per loop pass.
        for (int i = 0; i < 7; i++) {
            listEv.add(new MyOrderData("张三", "沪A 00000",
                    "搬场公司：示例物流公司",
                    "出发地址：示例路1号",
                    "目的地址：示例路2号",
                    "用车时间：2020-10-20 11：00",
                    "订单时间：2020-10-20 11：00"));
        }
        recyclerViewOrder = findViewById(R.id.order_recyclerView);
        mOrderAdapter = new MyOrderAdapter(this, listEv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewOrder.setLayoutManager(linearLayoutManager);
        // Draws a vertical-list divider between order rows.
        recyclerViewOrder.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerViewOrder.setAdapter(mOrderAdapter);
        mOrderAdapter.setOnItemClickListener(new MyOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
            }
        });
    }


    @Override
    protected void onPause() {
        order_mapview.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        order_mapview.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // mLocationInstance and mMap are assigned in initLocation during onCreate, so both are
        // non-null here.
        mLocationInstance.stop();
        mMap.setMyLocationEnabled(false);
        order_mapview.onDestroy();
        // Nulled so that the listener's check skips any fix that arrives after destruction.
        order_mapview = null;
        super.onDestroy();
    }

    class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location != null && order_mapview != null) {

                // Moves the camera to the fix without changing zoom, then updates the location dot
                // with the fix's direction and coordinates.
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
                mMap.animateMapStatus(update);
                MyLocationData locData = new MyLocationData.Builder()
                        .direction(location.getDirection())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mMap.setMyLocationData(locData);
                // The marker uses these fixed coordinates regardless of the fix. It is added on
                // the first fix only, so later fixes add no further markers.
                if (mCarMarker != null) {
                    return;
                }
                LatLng point = new LatLng(31.154692, 121.475805);
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.yellow_car);
                OverlayOptions option = new MarkerOptions()
                        .position(point)
                        .icon(bitmap)
                        .draggable(true)
                        .flat(true)
                        .alpha(0.5f);

                // The overlay is cast to Marker because MarkerOptions were passed. Keeping the
                // reference is what makes the null check above stop further markers.
                mCarMarker = (Marker) mMap.addOverlay(option);

            }

        }
    }
}
