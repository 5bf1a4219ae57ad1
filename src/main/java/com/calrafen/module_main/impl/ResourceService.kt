/*
 * Manages asset files in two folders, `res_public` and `res_private`, under the cache service's
 * download directory. `initSDK` creates both folders and copies the public contents into the
 * private folder in the background when the public folder has files. It then points Lottie's
 * network cache at the private folder. Network updates are written to the public folder, while
 * `requestRes` reads only from the private one. Public content therefore reaches readers only
 * through the copy step.
 */
package com.calrafen.module_main.impl

import android.app.Application
import com.airbnb.lottie.Lottie
import com.airbnb.lottie.LottieConfig
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IResourceService
import com.base.component.service.interfaces.IResourceService.Res
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class ResourceService : IResourceService {

    private val ASSETS_PUBLIC_DIR = "res_public"
    private val ASSETS_PRIVATE_DIR = "res_private"

    /**
     * Each call rebuilds the path from the current download directory, so it follows any change in
     * what `CacheService` reports.
     */
    override fun getPublicDirPath(): String =
        "${ServiceManager.instant.CacheService?.getDownloadDir()?.absolutePath}/$ASSETS_PUBLIC_DIR"

    override fun getPrivateDirPath(): String =
        "${ServiceManager.instant.CacheService?.getDownloadDir()?.absolutePath}/$ASSETS_PRIVATE_DIR"

    /**
     * Reports through the callback rather than a return value: the private-folder file if it
     * exists, otherwise null. Errors also yield null.
     */
    override fun requestRes(fileName: String, callback: (File?) -> Unit) {
        try {
            if (FileUtils.isFileExists(Res(fileName).getPrivatePath())) {
                LogUtils.d(
                    javaClass.simpleName,
                    "requestRes",
                    "文件资源私有地址  = ${Res(fileName).getPrivatePath()}"
                )
                callback.invoke(File(Res(fileName).getPrivatePath()))
            } else {
                callback.invoke(null)
            }
        } catch (e: Exception) {
            callback.invoke(null)
        }
    }

    /**
     * Overwrites the named file in the public folder with `content`. It returns the write result,
     * or false if writing throws.
     */
    override suspend fun updatePublicAssetsByNetWork(fileName: String, content: String): Boolean {
        return try {
            val result = FileIOUtils.writeFileFromString(Res(fileName).getPublicPath(), content)
            LogUtils.d(
                javaClass.simpleName,
                "updatePublicAssetsByNetWork",
                "filePath = ${Res(fileName).getPublicPath()}",
                "result = $result",
            )
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Reports empty when no cache service or download directory is available, so callers skip the
     * copy in that case.
     */
    override fun isPublicAssetsDirEmpty(): Boolean {
        val parentDir = ServiceManager.instant.CacheService?.getDownloadDir()?.absoluteFile
            ?: return true
        val dirPath = "$parentDir/$ASSETS_PUBLIC_DIR"
        return FileUtils.listFilesInDir(dirPath).isEmpty()
    }

    override fun isPrivateAssetsDirEmpty(): Boolean {
        val parentDir = ServiceManager.instant.CacheService?.getDownloadDir()?.absoluteFile
            ?: return true
        val dirPath = "$parentDir/$ASSETS_PRIVATE_DIR"
        return FileUtils.listFilesInDir(dirPath).isEmpty()
    }

    override fun hasPublicAssets(res: Res): Boolean {
        return FileUtils.isFileExists(res.getPublicPath())
    }

    override fun hasPrivateAssets(res: Res): Boolean {
        return FileUtils.isFileExists(res.getPrivatePath())
    }

    /**
     * The copy runs on the IO dispatcher inside `GlobalScope`, so this method returns before
     * copying ends. The log line is written only after `withContext` completes.
     */
    override fun copyPublicAssets2PrivateDir() {
        try {
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    FileUtils.copy(getPublicDirPath(), getPrivateDirPath())
                }
                LogUtils.d(
                    this@ResourceService.javaClass.simpleName,
                    "将PublicDir下的文件导入PrivateDir"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Call order matters here. The folders must exist before the emptiness check and the copy, and
     * Lottie is initialized last.
     */
    override fun initSDK(application: Application) {
        val parentDir = ServiceManager.instant.CacheService?.getDownloadDir()?.absoluteFile
        val createJob1 = FileUtils.createOrExistsDir("$parentDir/$ASSETS_PUBLIC_DIR")
        val createJob2 = FileUtils.createOrExistsDir("$parentDir/$ASSETS_PRIVATE_DIR")
        LogUtils.d(
            javaClass.simpleName,
            "createJob1 = $createJob1",
            "createJob2 = $createJob2",
        )
        // Copying is skipped when the public folder is empty or the download directory is
        // unavailable.
        if (!isPublicAssetsDirEmpty()) {
            copyPublicAssets2PrivateDir()
        }
        // Because the copy is asynchronous, Lottie can be initialized before the private folder
        // holds the copied files.
        val configBuilder = LottieConfig.Builder()
            .setEnableSystraceMarkers(true)
            .setNetworkCacheDir(File(getPrivateDirPath()))
            .setEnableSystraceMarkers(true)
            .build();
        Lottie.initialize(configBuilder)
    }
}
