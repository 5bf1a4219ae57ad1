// Stand-in for the ctl camera library (com.ctl.camera, not served): bitmap helpers.
package com.ctl.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public final class BitmapUtils {
    /** Decodes base64 image data (without a data: prefix); null when it is no image. */
    public static Bitmap base64ToBitmap(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
