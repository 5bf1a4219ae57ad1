package com.calrafen.module_main.v3.video.utils

import android.content.Context
import com.easefun.polyvsdk.PolyvSDKClient
import java.io.File

/**
 * The viewer signed in to the video SDK and where its downloads go: one folder under the app's
 * files for the shared account, one more level per viewer when the account keeps a download
 * folder for each of them.
 */
class PolyvUserClient private constructor() {

    var viewerId: String? = null
        private set

    fun login(viewerId: String, context: Context) {
        this.viewerId = viewerId
        PolyvSDKClient.getInstance().downloadDir = File(baseDir(context), viewerId).apply { mkdirs() }
    }

    fun logout(context: Context) {
        viewerId = null
        initDownloadDir(context)
    }

    fun initDownloadDir(context: Context) {
        PolyvSDKClient.getInstance().downloadDir = baseDir(context).apply { mkdirs() }
    }

    private fun baseDir(context: Context) = File(context.filesDir, "polyvdownload")

    companion object {
        private val shared by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PolyvUserClient() }

        @JvmStatic
        fun getInstance(): PolyvUserClient = shared
    }
}
