// Stand-in for the Baidu OCR SDK and its camera UI (com.baidu.ocr, a recognition service and camera device, not served): the camera preview with its mask. There is no camera, so the preview is a dark frame and a
// picture taken is that frame.
package com.baidu.ocr.myui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.baidu.ocr.ui.camera.ICameraControl;
import com.baidu.ocr.ui.camera.PermissionCallback;
import java.io.File;

/**
 * Its camera control only remembers the flash mode and permission callback, and takePicture never
 * writes the given file, which the SDK saves the picture into; it hands back a blank bitmap of at
 * least 1x1 pixels.
 */
public class CameraView extends FrameLayout {
    public interface OnTakePictureCallback {
        void onPictureTaken(Bitmap bitmap);
    }

    private final ICameraControl cameraControl = new ICameraControl() {
        private int flashMode = FLASH_MODE_OFF;
        private PermissionCallback permissionCallback;

        @Override public void setFlashMode(int mode) { flashMode = mode; }
        @Override public int getFlashMode() { return flashMode; }
        @Override public void setPermissionCallback(PermissionCallback callback) { permissionCallback = callback; }
        @Override public void refreshPermission() { }
        @Override public void start() { }
        @Override public void stop() { }
        @Override public void pause() { }
        @Override public void resume() { }
    };
    private int maskType;
    private int orientation;
    private boolean enableScan;
    private int initNativeStatus;
    private OnTakePictureCallback autoPictureCallback;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public ICameraControl getCameraControl() { return cameraControl; }
    public void start() { cameraControl.start(); }
    public void stop() { cameraControl.stop(); }
    public void release() { }
    public void setMaskType(int maskType, Context context) { this.maskType = maskType; }
    public void setOrientation(int orientation) { this.orientation = orientation; }
    public void setEnableScan(boolean enableScan) { this.enableScan = enableScan; }
    public void setInitNativeStatus(int status) { initNativeStatus = status; }
    public void setAutoPictureCallback(OnTakePictureCallback callback) { autoPictureCallback = callback; }

    public void takePicture(File file, OnTakePictureCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        callback.onPictureTaken(bitmap);
    }
}
