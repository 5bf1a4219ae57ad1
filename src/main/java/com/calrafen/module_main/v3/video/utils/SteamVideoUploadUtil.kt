/*
 * Exposes video pick and upload entry points through one shared instance; each method body is
 * empty.
 */
package com.calrafen.module_main.v3.video.utils

import kotlin.LazyThreadSafetyMode

/**
 * Description :  视频上传实现类
 */
class SteamVideoUploadUtil {

    fun pickVideo() {
    }

    fun upload(title: String, filePath: String) {
    }

    private fun requestUploadCompleteInterface(vid: String, total: Int) {
    }

    /**
     * 懒汉模式
     */
    companion object {
        /**
         * Created on first access; SYNCHRONIZED gives concurrent first callers the same instance.
         */
        val instance: SteamVideoUploadUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SteamVideoUploadUtil()
        }
    }
}
