// Stand-in for the Baidu map SDK's BitmapDescriptor (not served by the registry): a marker image,
// kept as its resource id.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) { this.resourceId = resourceId; }

    public int getResourceId() { return resourceId; }
}
