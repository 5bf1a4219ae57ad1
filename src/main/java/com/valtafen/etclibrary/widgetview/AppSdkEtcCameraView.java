package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The OCR camera's preview. The camera is a device this program does not drive: this view shows
 * an empty preview and takePicture() gives a blank frame of the preview's size.
 */
public class AppSdkEtcCameraView extends FrameLayout {
    public interface OnTakePictureCallback {
        void onPictureTaken(Bitmap bitmap);
    }

    public AppSdkEtcCameraView(Context context) {
        this(context, null);
    }

    public AppSdkEtcCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void takePicture(OnTakePictureCallback callback) {
        Bitmap frame = Bitmap.createBitmap(Math.max(getWidth(), 640), Math.max(getHeight(), 480), Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        callback.onPictureTaken(frame);
    }
}
