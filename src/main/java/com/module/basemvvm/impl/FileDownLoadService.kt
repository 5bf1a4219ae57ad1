package com.module.basemvvm.impl

import android.app.Application
import android.net.Uri
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IFileDownLoadService
import com.blankj.utilcode.util.LogUtils
import com.seldenia.base.api.download.DownloadUtil
import com.seldenia.base.interfacee.DownloadListener
import java.io.File

class FileDownLoadService : IFileDownLoadService {

    override fun download(fileUrl: String, destFile: File?, isSilenceDownload: Boolean, callback: (String) -> Unit) {
        // An empty URL reports an empty path without starting any download.
        if (fileUrl.isEmpty()) {
            callback.invoke("")
        } else {
            // Without a destination file, save under the cache download dir using the URL's last path segment
            val fileName = Uri.parse(fileUrl).lastPathSegment
            val absolutePath = File(ServiceManager.instant.CacheService?.getDownloadDir(), "/$fileName").absolutePath
            // A given destFile takes precedence over the cache-directory fallback path.
            DownloadUtil.download(fileUrl, destFile?.absolutePath
                    ?: absolutePath, object : DownloadListener {
                override fun onStart() {

                }

                override fun onProgress(progress: Int) {

                }

                override fun onFinish(path: String?) {
                    LogUtils.d(javaClass.simpleName,"download 完成","fileUrl = ${fileUrl} localFile = $path")
                    // The callback gets the path reported by DownloadUtil.
                    callback.invoke(path ?: "")
                }

                // A failure also dismisses the loading popup, then reports an empty path, the same
                // result as an empty URL.
                override fun onFail(errorInfo: String?) {
                    ServiceManager.instant.PopupService?.loading(false)
                    callback.invoke("")
                }

            })
        }
    }

    override fun initSDK(application: Application) {

    }
}
