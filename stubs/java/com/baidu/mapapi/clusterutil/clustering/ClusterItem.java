// Stand-in for Baidu's marker clustering utility (com.baidu.mapapi.clusterutil, shipped with the
// map SDK's samples, not served): one point that can be clustered.
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    BitmapDescriptor getBitmapDescriptor();
}
