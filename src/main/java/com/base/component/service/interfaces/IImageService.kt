/*
 * Defines image loading into an ImageView from several source types, bitmap saving, and scaled or
 * rotation-corrected Bitmaps.
 */
package com.base.component.service.interfaces

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import java.io.File

interface IImageService: IBaseService {
    /**
     * The result is nullable, so callers must handle a missing save file.
     */
    fun getSaveFile(): File?
    fun load(view: ImageView, data: String)
    fun loadDrawable(view: ImageView, data: Drawable)
    fun loadByteArray(view: ImageView, data: ByteArray)
    fun loadBitmap(view: ImageView, data: Bitmap)
    fun saveBitmap(bitmap : Bitmap)
    /** 按比例压缩 */
    fun getZipBitmap(originBitmap : Bitmap) : Bitmap
    /** 按比例压缩 */
    fun getCompleteBitmap(file: File) : Bitmap
    /** 图片旋转--图片不正拿起来是倾斜是(有些手机拍照的时是保存图片是倾斜的，拿手机外是倾斜的) */
    fun getRotateImage(file: File) : Bitmap
}
