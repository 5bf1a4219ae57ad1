/*
 * Wraps a Detect station and its map position as a Baidu map cluster item. The clustering utility
 * places and groups stations through getPosition and draws each one with the same marker icon from
 * getBitmapDescriptor. getDetect lets callers recover the station that sits behind a marker.
 */
package com.elnorex.SHMechanics.model.bean;

import android.content.Context;

import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.elnorex.SHMechanics.R;

public class DetectClusterItem implements ClusterItem {
    private LatLng mPosition; // 位置
    private Context ctx; //上下文
    private Detect mDetect; // 检测站信息

    /**
     * 构造方法
     *
     * @param ctx    上下文
     * @param mPosition 位置
     * @param mDetect    检测站信息
     */
    public DetectClusterItem(Context ctx, LatLng mPosition, Detect mDetect) {

        this.ctx = ctx;
        this.mPosition = mPosition;
        this.mDetect = mDetect;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    /**
     * Returns the same Detect instance passed to the constructor, not a copy.
     */
    public Detect getDetect(){
        return mDetect;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        // Creates a new descriptor from the same mipmap resource on each call, so every station
        // gets an identical icon whatever its data.
        return BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding);
    }

    @Override
    public String toString() {
        return "DetectClusterItem{" +
                "mPosition=" + mPosition +
                ", ctx=" + ctx +
                ", mDetect=" + mDetect +
                '}';
    }
}
