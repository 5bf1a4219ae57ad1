// Stand-in for the Baidu map SDK (com.baidu.mapapi, a map renderer, not served): makes a line through points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;
    private int width = 5;
    private int color = 0xFF1E88E5;

    public PolylineOptions points(List<LatLng> points) { this.points = points; return this; }
    public PolylineOptions width(int width) { this.width = width; return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }

    @Override
    Overlay createOverlay(BaiduMap map) {
        Polyline line = new Polyline();
        line.points = points;
        return line;
    }
}
