/*
 * Three ways to fill an ImageView: loadAll and loadCircle hand a URL to Glide, the latter cropped
 * to a circle, while loadBase64 decodes inline data itself and sets the bitmap directly.
 */
package com.elnorex.SHMechanics.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures into image views with Glide.
 */
public class ImageLoader {

    public static void loadAll(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).into(iv);
    }

    public static void loadCircle(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(iv);
    }

    /**
     * A picture sent inline as Base64 (an optional "data:image/...;base64," prefix is skipped).
     */
    public static void loadBase64(Context context, String base64, ImageView iv) {
        // Null input leaves the view as it was.
        if (base64 == null) {
            return;
        }
        // For "data:image/png;base64,XYZ" only the text after the first comma, XYZ, is decoded;
        // with no comma the whole string is.
        int comma = base64.indexOf(',');
        byte[] bytes = Base64.decode(comma >= 0 ? base64.substring(comma + 1) : base64, Base64.DEFAULT);
        // decodeByteArray returns null for bytes that aren't an image, which leaves the view
        // empty.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        iv.setImageBitmap(bitmap);
    }
}
