// Stand-in for Baidu's marker clustering utility (com.baidu.mapapi.clusterutil, as the app's copy
// extends it with a button listener), not served: puts the items on the map, grouping those that
// fall in the same grid cell at the current zoom into one cluster marker; a marker tap goes to the
// item or cluster listener; when the map stops moving it reclusters and tells the button listener.
package com.baidu.mapapi.clusterutil.clustering;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {
    private final BaiduMap map;
    private final List<T> items = new ArrayList<>();
    private final Map<Marker, StaticCluster> markers = new HashMap<>();
    private OnClusterClickListener<T> onClusterClickListener;
    private OnClusterItemClickListener<T> onClusterItemClickListener;
    private OnButtonClickListener onButtonClickListener;

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public interface OnButtonClickListener {
        void onLocation(MapStatus mapStatus);
    }

    public ClusterManager(Context context, BaiduMap map) {
        this.map = map;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> l) { onClusterClickListener = l; }
    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> l) { onClusterItemClickListener = l; }
    public void setOnButtonClickListener(OnButtonClickListener l) { onButtonClickListener = l; }

    /**
     * Adding items here reclusters at once, and so do addItem and clearItems; in the library,
     * adding or clearing only changes the algorithm's items, and the map shows the change after
     * cluster() is called.
     */
    public void addItems(Collection<T> add) {
        items.addAll(add);
        cluster();
    }

    public void addItem(T item) {
        items.add(item);
        cluster();
    }

    public void clearItems() {
        items.clear();
        cluster();
    }

    /**
     * Clusters by fixed grid cells on the main thread and gives every cell one marker with its
     * first item's icon; the library clusters off the main thread, and its default renderer draws
     * small clusters as single item markers.
     */
    public void cluster() {
        for (Marker m : markers.keySet()) m.remove();
        markers.clear();
        double cell = 360.0 / Math.pow(2, Math.max(map.getMapStatus().zoom, 0)) / 4;
        Map<String, StaticCluster> cells = new LinkedHashMap<>();
        for (T item : items) {
            LatLng p = item.getPosition();
            String key = Math.floor(p.latitude / cell) + ":" + Math.floor(p.longitude / cell);
            StaticCluster c = cells.get(key);
            if (c == null) cells.put(key, c = new StaticCluster());
            c.items.add(item);
        }
        for (StaticCluster c : cells.values()) {
            Marker m = map.addMarker(c.getPosition(), c.items.get(0).getBitmapDescriptor());
            markers.put(m, c);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        StaticCluster c = markers.get(marker);
        if (c == null) return false;
        if (c.getSize() == 1) {
            return onClusterItemClickListener != null && onClusterItemClickListener.onClusterItemClick(c.items.get(0));
        }
        return onClusterClickListener != null && onClusterClickListener.onClusterClick(c);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        cluster();
        if (onButtonClickListener != null) onButtonClickListener.onLocation(status);
    }

    private class StaticCluster implements Cluster<T> {
        final List<T> items = new ArrayList<>();

        @Override
        public LatLng getPosition() {
            double lat = 0, lon = 0;
            for (T i : items) {
                lat += i.getPosition().latitude;
                lon += i.getPosition().longitude;
            }
            return new LatLng(lat / items.size(), lon / items.size());
        }

        @Override
        public Collection<T> getItems() { return items; }

        @Override
        public int getSize() { return items.size(); }
    }
}
