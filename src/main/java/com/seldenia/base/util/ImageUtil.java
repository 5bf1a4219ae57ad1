/*
 * Compresses an image file on a shared singleton and passes the outcome to a listener. A caller
 * registers an ImageUtilCompress through setOnImageUtilCompressListener, then calls
 * imageCompression, which starts Luban with the file. Luban's start, success and error callbacks
 * are forwarded to the listener's OnImgStart, OnImgSuccess and OnImgError. The listener is a
 * single field, so a later registration replaces the earlier one for every compression still
 * running.
 */
package com.seldenia.base.util;

import android.content.Context;
import android.util.Log;

import com.seldenia.base.interfacee.ImageUtilCompress;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageUtil {

    private static ImageUtil instance;
    public static synchronized ImageUtil getInstance() {
        if (instance == null) {
            instance = new ImageUtil();
        }
        return instance;
    }

    private ImageUtilCompress onImageUtilCompressListener;
    /**
     * The listener must be set before this call, since every callback invokes it without a null
     * check.
     */
    public void imageCompression(File file, Context context) {
        // 小于 100KB 的图片不压缩
        Luban.with(context)
                .load(file)
                .ignoreBy(100)
                .setTargetDir(context.getApplicationContext().getCacheDir().getAbsolutePath())// 缓存压缩图片路径
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        System.out.println("启动");
                        Log.e("compressResult","启动");
                        onImageUtilCompressListener.OnImgStart();
                    }

                    /**
                     * 压缩后的文件
                     * @param file
                     */
                    @Override
                    public void onSuccess(File file) {
                        System.out.println("成功");
                        Log.e("compressResult","成功");
                        // The file passed here is the compressed output, not the input.
                        onImageUtilCompressListener.OnImgSuccess(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("出错");
                        Log.e("compressResult",e.toString());
                        onImageUtilCompressListener.OnImgError();
                    }
                }).launch();// 启动压缩
    }

    public void setOnImageUtilCompressListener(ImageUtilCompress onImageUtilCompressListener) {
        this.onImageUtilCompressListener = onImageUtilCompressListener;
    }
}
