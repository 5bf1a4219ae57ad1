/*
 * The photo picker's image engine is one shared instance, created on first access under a lock. It
 * loads each picked item's Uri into its ImageView with Glide, tied to the given context's
 * lifecycle.
 */
package com.calrafen.module_main.v3.video.utils

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.engine.ImageEngine

/**
 * Loads the album's pictures with Glide.
 */
class GlideEngine private constructor() : ImageEngine {

    companion object {
        val instance: GlideEngine by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlideEngine() }
    }

    override fun loadPhoto(context: Context, uri: Uri, imageView: ImageView) {
        Glide.with(context).load(uri).into(imageView)
    }
}
