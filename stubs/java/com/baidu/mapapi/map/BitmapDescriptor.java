<<<<<<< HEAD
// Stand-in for the Baidu map SDK's BitmapDescriptor (not served by the registry): a marker image,
// kept as its resource id.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) { this.resourceId = resourceId; }

    public int getResourceId() { return resourceId; }
=======
// Stand-in for the Baidu map SDK (com.baidu.mapapi, a map renderer, not served): a marker image.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
>>>>>>> part-start
}
