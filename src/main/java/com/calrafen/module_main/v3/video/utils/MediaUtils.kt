/*
 * getRingDuring fills a MediaExtraBean step by step. A failing step leaves the fields set before
 * it and does not touch the rest, and the bean is returned in every case.
 */
package com.calrafen.module_main.v3.video.utils

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

/**
 * Facts about a picked video: its length, title, size and a cover frame saved to the cache.
 */
object MediaUtils {

    fun getRingDuring(context: Context, uri: Uri): MediaExtraBean {
        val bean = MediaExtraBean()
        bean.localPath = uri.path ?: ""
        bean.size = try {
            // Size in bytes; 0 when the provider gives no descriptor or opening it fails.
            context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: 0L
        } catch (e: Exception) {
            0L
        }
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)
            // Duration in milliseconds as reported; missing or non-numeric metadata gives 0.
            bean.duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull() ?: 0
            bean.title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE) ?: uri.lastPathSegment ?: ""
            retriever.frameAtTime?.let { frame ->
                val file = File(context.cacheDir, "video_cover_${System.currentTimeMillis()}.jpg")
                FileOutputStream(file).use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                bean.imagePath = file.absolutePath
                bean.thumbPath = Uri.fromFile(file)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The retriever is released in finally, so its native resources are freed even when
            // reading fails.
            retriever.release()
        }
        return bean
    }
}
