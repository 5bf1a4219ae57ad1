// Stand-in for the Baidu map SDK (com.baidu.mapapi, a map renderer, not served): the map behind a
// MapView: it keeps the map status, the overlays, the user's location and the listeners; every
// status change is reported to the status listener, and nothing is drawn.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final MapView view;
    private MapStatus status = new MapStatus(new LatLng(31.23, 121.47), 12, 0, 0);
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private InfoWindow infoWindow;
    private int mapType = MAP_TYPE_NORMAL;
    private OnMapLoadedCallback onMapLoadedCallback;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapStatusChangeListener onMapStatusChangeListener;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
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
    public void setMyLocationConfiguration(MyLocationConfiguration configuration) { myLocationConfiguration = configuration; }
    public void setMyLocationData(MyLocationData data) { myLocationData = data; }
    public MyLocationData getLocationData() { return myLocationData; }
    public int getMapType() { return mapType; }
    public void setMapType(int mapType) { this.mapType = mapType; }
    public UiSettings getUiSettings() { return uiSettings; }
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
        if (u == null) return;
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

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay(this);
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        if (options != null) {
            for (OverlayOptions option : options) added.add(addOverlay(option));
        }
        return added;
    }

    void removeOverlay(Overlay o) {
        overlays.remove(o);
        o.map = null;
    }

    public void removeOverLays(List<Overlay> list) {
        if (list == null) return;
        for (Overlay overlay : new ArrayList<>(list)) removeOverlay(overlay);
    }

    /** Overlays now on the map, oldest first. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    int topZIndex() {
        int top = 0;
        for (Overlay overlay : overlays) top = Math.max(top, overlay.zIndex);
        return top;
    }

    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> out = new ArrayList<>();
        for (Overlay o : overlays) {
            if (o instanceof Marker && (bounds == null || bounds.contains(((Marker) o).getPosition()))) out.add((Marker) o);
        }
        return out;
    }

    /** Delivers a tap on a marker to the listener, as a touch on the map would. */
    public boolean clickMarker(Marker marker) {
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }

    public boolean performMarkerClick(Marker marker) {
        return clickMarker(marker);
    }

    /** Delivers a tap on an empty spot to the listener, as a touch on the map would. */
    public void clickMap(LatLng point) {
        if (onMapClickListener != null) onMapClickListener.onMapClick(point);
    }

    public void performMapClick(LatLng point) {
        clickMap(point);
    }

    public void clear() {
        for (Overlay o : new ArrayList<>(overlays)) removeOverlay(o);
        infoWindow = null;
    }

    public void showInfoWindow(InfoWindow window) { infoWindow = window; }
    public void hideInfoWindow() { infoWindow = null; }
}
