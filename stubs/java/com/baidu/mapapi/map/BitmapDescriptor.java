// Stand-in for the Baidu map SDK (com.baidu.mapapi, a map renderer, not served): a marker image,
// kept as its resource id and, where it could be read, its bitmap.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId) { this(resourceId, null); }

    BitmapDescriptor(Bitmap bitmap) { this(0, bitmap); }

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    public int getResourceId() { return resourceId; }

    public Bitmap getBitmap() { return bitmap; }
}
