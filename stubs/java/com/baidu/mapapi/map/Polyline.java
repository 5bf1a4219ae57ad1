// Stand-in for the Baidu map SDK (com.baidu.mapapi, a map renderer, not served): a line through points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.List;

public class Polyline extends Overlay {
    List<LatLng> points;

    public List<LatLng> getPoints() {
        return points;
    }
}
