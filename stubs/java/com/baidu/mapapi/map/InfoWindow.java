// Stand-in for the Baidu map SDK (com.baidu.mapapi, a map renderer, not served): a window shown above a marker.
package com.baidu.mapapi.map;

import android.view.View;
import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    public final BitmapDescriptor bitmapDescriptor;
    public final View view;
    public final LatLng position;
    public int yOffset;

    public InfoWindow(BitmapDescriptor bitmapDescriptor, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.bitmapDescriptor = bitmapDescriptor;
        this.view = null;
        this.position = position;
        this.yOffset = yOffset;
    }

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.bitmapDescriptor = null;
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
