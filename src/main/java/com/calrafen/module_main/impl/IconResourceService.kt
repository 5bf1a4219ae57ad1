/*
 * Manages app icon files kept under the download dir of CacheService: a network refresh downloads
 * icons into a public folder, and lookups load them from private paths as scaled drawables.
 * initSDK seeds the "AppIcon" config, creates both folders, copies the earlier public contents
 * into the private folder, then starts updatePublicAssetsByNetWork. The refresh stores the icon
 * list response as JSON in SPUtils, and requestDrawable by enum and index reads that list to find
 * an icon's url. File names are the Base64 text of the url plus its image extension, so
 * url2FileName and fileName2Url convert between the two without a lookup table.
 */
package com.calrafen.module_main.impl

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IIconResourceService
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.QueryAppIconsResult
import com.module.basemvvm.ktx.build
import com.module.basemvvm.ktx.launchIO
import com.module.basemvvm.ktx.toRequestBody
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IconResourceService : IIconResourceService {
    /**
     * Names of the two icon subfolders; getPublicDirPath, getPrivateDirPath and the emptiness
     * checks append them to the download dir path.
     */
    private val ASSETS_PRIVATE_DIR = "icon_private"
    private val ASSETS_PUBLIC_DIR = "icon_public"

    /**
     * Wipes downloaded icons together with the cached icon list, so the list is not left
     * describing deleted files; nothing happens when the public dir does not exist.
     */
    private fun cleanPublicDir(){
        if (FileUtils.isDir(getPublicDirPath()) && FileUtils.isFileExists(getPublicDirPath())) {
            FileUtils.deleteAllInDir(getPublicDirPath())
            cleanCacheJson()
        }
    }

    /**
     * Stores the whole icon query response as JSON in the SPUtils file "Icon" under key "data";
     * getCacheJson reads it back.
     */
    private fun saveCacheJson(json:String) {
        SPUtils.getInstance("Icon").put("data", json)
    }

    private fun cleanCacheJson() {
        SPUtils.getInstance("Icon").remove("data",true)
    }

    /**
     * Returns null when nothing is stored or the JSON fails to parse; the TypeToken keeps the
     * generic list type so Gson builds QueryAppIconsResult items rather than maps.
     */
    private fun getCacheJson():BaseResponse<List<QueryAppIconsResult>>?{
        val json = SPUtils.getInstance("Icon").getString("data")
        var response: BaseResponse<List<QueryAppIconsResult>>? = null
        if (!json.isNullOrEmpty()) {
            try {
                response = GsonUtils.fromJson(json, object : TypeToken<BaseResponse<List<QueryAppIconsResult>>>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return response
    }

    override fun getPublicDirPath():String{
        return ServiceManager.instant.CacheService?.getDownloadDir()?.absolutePath + "/" + ASSETS_PUBLIC_DIR
    }

    override fun getPrivateDirPath():String{
        return ServiceManager.instant.CacheService?.getDownloadDir()?.absolutePath + "/" + ASSETS_PRIVATE_DIR
    }

    /**
     * Looks up an icon by the position of iconEnum and by index in the cached list, then loads the
     * file named after that entry's url from the private path. The callback runs synchronously on
     * the calling thread, with null when the cache is missing, has a nonzero code or empty data,
     * no entry matches, the file is absent, or anything throws.
     */
    override fun requestDrawable(
        iconEnum: IIconResourceService.IconEnum,
        index: Int,
        callback: (Drawable?) -> Unit
    ) {
        try {
            val cacheJson= getCacheJson()
            LogUtils.d(this.javaClass.simpleName, "requestDrawable","目标文件资源 iconEnum = ${iconEnum.name} index = $index", "cacheJson = " + GsonUtils.toJson(cacheJson))

            if (cacheJson != null && cacheJson.code == 0) {
                if (!cacheJson.data.isNullOrEmpty()) {
                    // Position and index are compared by their string forms, and the first
                    // matching entry wins; for example position 3 and index 0 select the first
                    // entry whose values print as 3 and 0.
                    val result: QueryAppIconsResult? = cacheJson.data?.filter { "${it.position}" == "${iconEnum.position}" && "${it.index}" == "$index" }?.firstOrNull { true }
                    if (result != null && (IIconResourceService.Icon(url2FileName(result.url)).getPrivatePath()).let {
                            FileUtils.isFileExists(
                                it
                            )
                        }) {
                        LogUtils.d(
                            this.javaClass.simpleName,
                            "requestDrawable",
                            "文件资源私有地址  = ${IIconResourceService.Icon(url2FileName(result.url)).getPrivatePath()}"
                        )
                        callback.invoke(getDrawableByDpi(IIconResourceService.Icon(url2FileName(result.url)).getPrivatePath()))
                        return
                    }
                }
            }
            callback.invoke(null)
        }catch (t:Throwable){
            t.printStackTrace()
            callback.invoke(null)
        }
    }

    /**
     * Bypasses the cached list: the url alone gives the file name through url2FileName, so any url
     * whose file exists at the Icon's private path can be loaded.
     */
    override fun requestDrawable(url: String?, callback: (Drawable?) -> Unit) {
        try {
            LogUtils.d(this.javaClass.simpleName, "requestDrawable","目标文件资源 url = ${url}")
            if (url != null && FileUtils.isFileExists(IIconResourceService.Icon(url2FileName(url)).getPrivatePath())) {
                LogUtils.d(this.javaClass.simpleName, "requestDrawable", "文件资源私有地址  = ${IIconResourceService.Icon(url2FileName(url)).getPrivatePath()}")
                callback.invoke(getDrawableByDpi(IIconResourceService.Icon(url2FileName(url)).getPrivatePath()))
                return
            }
            callback.invoke(null)
        }catch (t:Throwable){
            t.printStackTrace()
            callback.invoke(null)
        }
    }

    // Scales the bitmap by half of the display's scaled density
    private fun getDrawableByDpi(path:String): Drawable? {
        // Returns null when the file is missing or no app context supplies display metrics. With
        // scaledDensity 3.0 the factor is 1.5, so a 100x100 file becomes 150x150; passing true
        // lets ImageUtils recycle the decoded source bitmap.
        if (FileUtils.isFileExists(path)) {
            val bitmap: Bitmap = BitmapFactory.decodeFile(path)
            val displayMetrics: DisplayMetrics? = ServiceManager.instant.appContext?.resources?.displayMetrics
            if (displayMetrics!= null) {
                bitmap.density = displayMetrics.densityDpi
                val bitmap2 = ImageUtils.scale(
                    bitmap,
                    displayMetrics.scaledDensity / 2,
                    displayMetrics.scaledDensity / 2,
                    true
                )
                return ImageUtils.bitmap2Drawable(bitmap2).build()
            }
        }
        return null
    }

    /**
     * Keeps the extension only for the listed image types: a url ending in ".png" gives "<Base64
     * of url>.png", while one ending in ".svg" gets no extension at all. fileName2Url reverses
     * this.
     */
    override fun url2FileName(url:String):String{
        return if (url.endsWith(".png")
            || url.endsWith(".jpg")
            || url.endsWith(".jpeg")
            || url.endsWith(".webp")
            || url.endsWith(".gif")
            || url.endsWith(".bmp")
        ) {
            EncodeUtils.base64Encode2String(url.toByteArray(Charsets.UTF_8)) + "." + url.split(".").last()
        } else {
            EncodeUtils.base64Encode2String(url.toByteArray(Charsets.UTF_8))
        }
    }

    /**
     * Takes the last path segment, drops everything from its first dot, and Base64-decodes the
     * rest as UTF-8; null or empty input yields null. The download callback passes a full path
     * here, which the split on "/" handles.
     */
    override fun fileName2Url(fileName: String?): String? {
        return if (fileName!=null && fileName.isNotEmpty()) {
            return EncodeUtils.base64Decode(fileName.split("/").last().split(".").first()).toString(Charsets.UTF_8)
        } else {
            null
        }
    }

    /**
     * Runs on a background coroutine: fetches the icon list, clears the public dir and cached
     * JSON, and on code 0 with data stores the response and downloads each http url into the
     * public dir.
     */
    override fun updatePublicAssetsByNetWork() {
        GlobalScope.launchIO {
            val fetchAllAppIconsResult = withContext(Dispatchers.IO) {
                ApiServiceManager.apiService.queryAppIcons()
            }
            cleanPublicDir()
            if (fetchAllAppIconsResult.code == 0) {
                if (!fetchAllAppIconsResult.data.isNullOrEmpty()) {
                    // The response is cached before the downloads start, so requestDrawable can
                    // find an entry whose file is not yet in place and then reports null.
                    saveCacheJson(GsonUtils.toJson(fetchAllAppIconsResult))
                    fetchAllAppIconsResult.data?.forEach {
                        if (it != null) {
                            val url = it.url
                            // Entries whose url is null or does not start with "http" are skipped;
                            // each kept file is named by url2FileName, so a repeated url maps to
                            // the same file.
                            if (url?.startsWith("http") == true) {
                                val fileName = url2FileName(url)
                                ServiceManager.instant.FileDownLoadService?.download(
                                    url,
                                    File("${getPublicDirPath()}/$fileName"),
                                    true
                                ) { path ->
                                    ServiceManager.instant.PopupService?.loading(false)
                                    LogUtils.d(this@IconResourceService.javaClass.simpleName, "updatePublicAssetsByNetWork", "文件位置  = $path",
                                        "文件原始URL = ${fileName2Url(path)}")
                                }
                            }
                        }
                    }
                }
            }

            // The second request asks for app icon components with appType 2; a code 0 response
            // replaces the "AppIcon" value that initSDK seeds from assets.
            val appIcons = withContext(Dispatchers.IO) {
                ApiServiceManager.apiService.queryAppIconComponentByType(
                    GsonUtils.toJson(mapOf<String, Any>("appType" to 2)).toRequestBody()
                )
            }
            if (appIcons.code == 0) {
                ServiceManager.instant.CacheService?.set("AppIcon", GsonUtils.toJson(appIcons))
            }
        }
    }

    /**
     * Reports empty when CacheService or its download dir is unavailable, so initSDK then skips
     * the copy.
     */
    override fun isPublicAssetsDirEmpty():Boolean{
        return ServiceManager.instant.CacheService?.getDownloadDir()?.absoluteFile?.let { FileUtils.listFilesInDir(it.toString() + "/" + ASSETS_PUBLIC_DIR).isEmpty() } ?: true
    }

    override fun isPrivateAssetsDirEmpty():Boolean{
        return ServiceManager.instant.CacheService?.getDownloadDir()?.absoluteFile?.let { FileUtils.listFilesInDir(it.toString() + "/" + ASSETS_PRIVATE_DIR).isEmpty() } ?: true
    }

    /**
     * Only tests that a file exists at the Icon's path; the file is not read or decoded.
     */
    override fun hasPublicAssets(icon: IIconResourceService.Icon): Boolean {
        return FileUtils.isFileExists(icon.getPublicPath())
    }

    override fun hasPrivateAssets(icon: IIconResourceService.Icon): Boolean {
        return FileUtils.isFileExists(icon.getPrivatePath())
    }

    /**
     * Copies the whole public dir into the private dir on an IO coroutine and returns at once; the
     * log line runs only after the copy ends.
     */
    override fun copyPublicAssets2PrivateDir(){
        try {
            GlobalScope.launch {
                withContext(Dispatchers.IO){
                    FileUtils.copy(getPublicDirPath(), getPrivateDirPath())
                }
                LogUtils.d(this@IconResourceService.javaClass.simpleName, "将PublicDir下的资源文件导入PrivateDir")
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Seeds "AppIcon" from the bundled asset only when the cache holds no value, so a value stored
     * earlier by a refresh is kept, then makes sure both icon dirs exist.
     */
    override fun initSDK(application: Application) {
        val cacheDir: File? = ServiceManager.instant.CacheService?.getDownloadDir()?.absoluteFile
        val appIconJson = ResourceUtils.readAssets2String("config/icon_config")
        if (ServiceManager.instant.CacheService?.getString("AppIcon").isNullOrEmpty()) {
            LogUtils.d("初始化AppIcon")
            ServiceManager.instant.CacheService?.set("AppIcon", appIconJson)
        }
        val createJob1 = FileUtils.createOrExistsDir(cacheDir.toString() + "/" + ASSETS_PUBLIC_DIR)
        val createJob2 = FileUtils.createOrExistsDir(cacheDir.toString() + "/" + ASSETS_PRIVATE_DIR)
        LogUtils.d(this.javaClass.simpleName, "createJob1 = $createJob1", "createJob2 = $createJob2")
        // The copy finishes before the refresh starts, so icons from the previous download round are
        // moved into the private dir.
        GlobalScope.launch(Dispatchers.IO) {
            // Skipped when nothing was downloaded before, leaving the private dir as it was.
            if (!isPublicAssetsDirEmpty()) {
                FileUtils.copy(getPublicDirPath(), getPrivateDirPath())
            }
            updatePublicAssetsByNetWork()
        }

    }
}
