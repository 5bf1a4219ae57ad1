// Stand-in for the Baidu map SDK's BitmapDescriptorFactory (not served by the registry).
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
