/*
 * Callback that receives the result of an image compression as a File, a Bitmap and a Uri.
 */
package com.elnorex.SHMechanics.dagger;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * 图片压缩Listener
 */
public interface OnCompressListener {
    void onComplete(File compressFile, Bitmap compressBitmap, Uri compressUri);
}
