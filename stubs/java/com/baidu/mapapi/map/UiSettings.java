// Stand-in for the Baidu map SDK (com.baidu.mapapi, a map renderer, not served): which gestures the map takes.
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean rotateGesturesEnabled = true;
    private boolean overlookingGesturesEnabled = true;

    public boolean isRotateGesturesEnabled() { return rotateGesturesEnabled; }
    public void setRotateGesturesEnabled(boolean enabled) { rotateGesturesEnabled = enabled; }
    public boolean isOverlookingGesturesEnabled() { return overlookingGesturesEnabled; }
    public void setOverlookingGesturesEnabled(boolean enabled) { overlookingGesturesEnabled = enabled; }
}
