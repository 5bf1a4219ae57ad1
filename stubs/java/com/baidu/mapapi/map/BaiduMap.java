// Stand-in for the Baidu map SDK's BaiduMap (a map renderer, not served by the registry): keeps
// the map status, the overlays and the listeners; every status change is reported to the status
// listener, and nothing is drawn.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    private MapStatus status = new MapStatus(new LatLng(31.23, 121.47), 12, 0, 0);
    private final List<Overlay> overlays = new ArrayList<>();
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private InfoWindow infoWindow;
    private OnMapLoadedCallback onMapLoadedCallback;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapStatusChangeListener onMapStatusChangeListener;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public void setMyLocationData(MyLocationData data) { myLocationData = data; }
    public MyLocationData getLocationData() { return myLocationData; }
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) { onMapLoadedCallback = callback; }
    public void setOnMapClickListener(OnMapClickListener listener) { onMapClickListener = listener; }
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { onMarkerClickListener = listener; }
    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) { onMapStatusChangeListener = listener; }
    public MapStatus getMapStatus() { return status; }

    void loaded() {
        if (onMapLoadedCallback != null) onMapLoadedCallback.onMapLoaded();
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    private void apply(MapStatusUpdate u) {
        LatLng target = status.target;
        float zoom = status.zoom;
        if (u.bounds != null) {
            target = u.bounds.getCenter();
            double span = Math.max(u.bounds.northeast.longitude - u.bounds.southwest.longitude,
                    u.bounds.northeast.latitude - u.bounds.southwest.latitude);
            int px = Math.max(Math.min(view.getWidth(), view.getHeight()), 256);
            zoom = span <= 0 ? 18 : (float) Math.min(21, Math.max(3,
                    Math.floor(Math.log(360.0 * px / 256 / span) / Math.log(2))));
        }
        if (u.target != null) target = u.target;
        if (u.zoom >= 0) zoom = u.zoom;
        // A map not laid out yet shows as much as the screen.
        int w = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        int h = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
        status = new MapStatus(target, zoom, w, h);
        if (onMapStatusChangeListener != null) {
            onMapStatusChangeListener.onMapStatusChangeStart(status);
            onMapStatusChangeListener.onMapStatusChange(status);
            onMapStatusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    public Marker addMarker(LatLng position, BitmapDescriptor icon) {
        Marker m = new Marker(position, icon);
        m.map = this;
        overlays.add(m);
        return m;
    }

    void removeOverlay(Overlay o) {
        overlays.remove(o);
        o.map = null;
    }

    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> out = new ArrayList<>();
        for (Overlay o : overlays) {
            if (o instanceof Marker && (bounds == null || bounds.contains(((Marker) o).getPosition()))) out.add((Marker) o);
        }
        return out;
    }

    public boolean clickMarker(Marker marker) {
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }

    public void clickMap(LatLng point) {
        if (onMapClickListener != null) onMapClickListener.onMapClick(point);
    }

    public void clear() {
        for (Overlay o : new ArrayList<>(overlays)) removeOverlay(o);
        infoWindow = null;
    }

    public void showInfoWindow(InfoWindow window) { infoWindow = window; }
    public void hideInfoWindow() { infoWindow = null; }
}
