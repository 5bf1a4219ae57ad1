// Stand-in for the Baidu map SDK (com.baidu.mapapi, a map renderer, not served): a marker at a point, with its image, title and info window.
package com.baidu.mapapi.map;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    String title;
    InfoWindow infoWindow;
    Animation animation;

    Marker() {
    }

    public Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public void showInfoWindow(InfoWindow infoWindow) { this.infoWindow = infoWindow; }
    public void hideInfoWindow() { infoWindow = null; }
    public InfoWindow getInfoWindow() { return infoWindow; }
    public boolean isInfoWindowEnabled() { return infoWindow != null; }

    public void updateInfoWindowYOffset(int yOffset) {
        if (infoWindow != null) infoWindow.yOffset = yOffset;
    }

    public void setAnimation(Animation animation) { this.animation = animation; }
    public void startAnimation() { }

    /** Draws this marker above the others. */
    public void setToTop() {
        if (map != null) zIndex = map.topZIndex() + 1;
    }
}
