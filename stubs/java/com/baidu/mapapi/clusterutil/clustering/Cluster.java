// Stand-in for Baidu's marker clustering utility (com.baidu.mapapi.clusterutil), not served: a
// group of nearby items.
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
