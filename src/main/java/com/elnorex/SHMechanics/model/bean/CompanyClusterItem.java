package com.elnorex.SHMechanics.model.bean;

import android.content.Context;

import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.elnorex.SHMechanics.R;

/**
 * One map marker for a repair company, handed to the Baidu clustering code, which places it by
 * getPosition.
 */
public class CompanyClusterItem implements ClusterItem {
    private LatLng mPosition; // 位置
    private Context ctx; //上下文
    private CropListBean mCorpBean; // 企业信息

    /**
     * 构造方法
     *
     * @param ctx    上下文
     * @param mPosition 位置
     * @param mCorpBean    企业信息
     */
    public CompanyClusterItem(Context ctx, LatLng mPosition, CropListBean mCorpBean) {

        this.ctx = ctx;
        this.mPosition = mPosition;
        this.mCorpBean = mCorpBean;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    public CropListBean getCorpBean(){
        return mCorpBean;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        // Decodes a new descriptor from the same resource on every call, so every company shows
        // the same icon.
        return BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding);
    }

    @Override
    public String toString() {
        return "CompanyClusterItem{" +
                "mPosition=" + mPosition +
                ", ctx=" + ctx +
                ", mCorpBean=" + mCorpBean +
                '}';
    }
}
