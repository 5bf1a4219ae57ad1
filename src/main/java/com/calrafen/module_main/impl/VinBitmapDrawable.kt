/*
 * Reads the VIN crop from the VIN_BITMAP binder in the Intent and returns it as a Drawable.
 */
package com.calrafen.module_main.impl

import android.content.Intent
import android.graphics.drawable.Drawable
import com.baidu.ocr.ui.BigDataBinder
import com.blankj.utilcode.util.ImageUtils
import com.module.basemvvm.ktx.build

fun vinBitmapDrawable(data: Intent?): Drawable {
    // A null Intent or missing binder leaves null bytes for bytes2Drawable.
    val vinBinder = data?.extras
        ?.getBinder("VIN_BITMAP") as BigDataBinder?
    return ImageUtils.bytes2Drawable(vinBinder?.getBitData()).build()
}
