/*
 * Loads string sources into image views with Glide and prepares photo files. getCompleteBitmap
 * decodes a file, turns it upright using the rotation degree ImageUtils reads from it, then
 * downsamples it to fit within 4096 by 4096. getRotateImage and getCompleteBitmap throw
 * IllegalArgumentException when the file does not decode. saveBitmap writes JPEG to the one file
 * getSaveFile names, so each save replaces the last.
 */
package com.module.basemvvm.impl

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IImageService
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.module.basemvvm.R
import java.io.File
import java.util.Date

class ImageService : IImageService {

    override fun initSDK(application: Application) {

    }

    override fun loadBitmap(view: ImageView, data: Bitmap) {

    }

    override fun load(view: ImageView, data: String) {
        if (view != null)
            // The same placeholder drawable is shown while loading and when loading fails.
            Glide.with(view.context).load(data).placeholder(R.drawable.img_placeholder).error(
                R.drawable.img_placeholder).into(view)
    }

    override fun loadByteArray(view: ImageView, data: ByteArray) {

    }

    override fun loadDrawable(view: ImageView, data: Drawable) {

    }


    override fun getSaveFile(): File? {
        // The name is always pic.jpg in the cache service's directory.
        return File(ServiceManager.getInstant().CacheService?.getCacheDir(), "pic.jpg")
    }

    /**
     * The image is first rotated upright and then downsampled; a file that does not decode throws.
     */
    override fun getCompleteBitmap(file: File): Bitmap {
        val rotateBitmap = getRotateImage(file)
        if (rotateBitmap != null) {
            val zipBitmap = getZipBitmap(rotateBitmap)
            if (zipBitmap != null)
                return zipBitmap
        }
        // IImageService promises a bitmap, so a file that does not decode is an error.
        throw IllegalArgumentException("not an image: $file")
    }

    /**
     * 获取压缩图片
     */
    override fun getZipBitmap(originBitmap: Bitmap): Bitmap {
        LogUtils.d(this.javaClass.simpleName, "压缩开始")
        // The wall-clock time is taken only for the debug log below.
        val startTime = Date().time
        val bitmap =
            ImageUtils.compressBySampleSize(originBitmap, 4096, 4096, true)
        LogUtils.d(this.javaClass.simpleName,
            "压缩结束", "总计耗时 = " + (Date().time - startTime) + "ms")
        return bitmap
    }

    /**
     * 获取图片旋转，并且旋转回去
     */
    override fun getRotateImage(file: File): Bitmap {
        LogUtils.d(this.javaClass.simpleName,
            "图片旋转 ${ImageUtils.getRotateDegree(file?.absolutePath)}}")
        if (file?.absolutePath != null) {
            // Decodes the full-size image before any rotation.
            val startBitmap =
                ImageUtils.getBitmap(file.absolutePath)
            if (startBitmap != null) {
                // Rotates about the centre by the orientation degree read from the file, so a 90
                // degree photo swaps width and height. The true flag recycles startBitmap.
                return ImageUtils.rotate(
                    startBitmap,
                    ImageUtils.getRotateDegree(file.absolutePath),
                    startBitmap.width / 2f, startBitmap.height / 2f,
                    true)
            }
        }
        throw IllegalArgumentException("not an image: $file")
    }

    override fun saveBitmap(bitmap: Bitmap) {
        if (bitmap != null) {
            val saveFile = getSaveFile()
            ImageUtils.save(bitmap, saveFile?.absolutePath, Bitmap.CompressFormat.JPEG)
        }
    }
}
