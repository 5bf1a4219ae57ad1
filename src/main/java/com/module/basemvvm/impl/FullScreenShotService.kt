/*
 * Captures a long web page as a series of screenshots, sends them in groups to a server that
 * stitches them, then downloads the stitched image and saves it to the photo album.
 * scrollScreenShot first checks that the page has its JavaScript scroll handler, then drives a
 * main-looper Handler as a state machine: capture the page at currentIndex, scroll through the
 * JavaScript handler, then capture again, until totalPage files sit in fileList. After the last
 * page, LOOP and REQUEST messages upload fileList in groups of getMaxUploadFileCount() with
 * isFirst and isEnd flags, and each successful group schedules the next one. The handler,
 * currentIndex, fileList and the scratch bitmap are instance state shared by all of these steps. A
 * finished download, a failed upload, a capture error or the activity's onDestroy resets that
 * state.
 */
package com.module.basemvvm.impl

import android.app.Application
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IFullScreenShotService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.seldenia.base.api.api.ApiServiceManager
import com.module.basemvvm.widget.ExWebView
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import kotlin.LazyThreadSafetyMode

/**
 * Holds one capture run at a time in its fields. A new call to scrollScreenShot replaces
 * runCallback and the handler, while currentIndex and fileList carry over unless the earlier run
 * ended through one of the reset paths.
 */
class FullScreenShotService : IFullScreenShotService {
    /**
     * Single scratch bitmap shared by every page capture; createBitmap replaces it only when the
     * view's measured height changes.
     */
    private var bitmap: Bitmap? = null
    /**
     * Callback of the latest run, used by the error path in createScreenshot, which has no other
     * reference to the caller's callback.
     */
    private var runCallback: IFullScreenShotService.IFullScreenShotComposeResultCallback? = null
    /**
     * Page number of the page being captured, starting at 1. It rises by one after each scroll and
     * goes back to 1 when a run ends.
     */
    val currentIndex: AtomicInteger = AtomicInteger(1)
    /**
     * Main-looper handler of the current run. Each step schedules the next through this field, so
     * setting it to null stops the chain at the next scheduling call.
     */
    var handler: Handler? = null
    /**
     * Capture files in page order; upload groups are taken as index ranges of this list.
     */
    val fileList: MutableList<File> = mutableListOf()
    override fun scrollScreenShot(
        activity: AppCompatActivity,
        contentView: View,
        totalPage: Int,
        resultCallback: IFullScreenShotService.IFullScreenShotComposeResultCallback
    ) {
        handler = null
        runCallback = resultCallback
        if (contentView == null) {
            resultCallback.onFail("容器不能为空")
            return
        }

        // Only ExWebView content is supported; any other view fails at once.
        if (contentView is ExWebView) {
            // Nothing is set up until the page confirms that the JavaScript scroll handler exists,
            // which is reported about one second later.
            checkMethod(contentView) {
                if (!it) {
                    resultCallback.onFail("指定方法不存在，请联系开发人员")
                    return@checkMethod
                }
                // Start index in fileList of the next group to upload. It lives in this closure,
                // so each run starts it at 0.
                var lastUploadIndex = 0
                // The Handler works as a message-driven state machine: dispatchMessage is
                // overridden so every message goes through the when below after the default
                // handling.
                handler = object : Handler(activity.mainLooper) {
                    override fun dispatchMessage(msg: Message) {
                        super.dispatchMessage(msg)
                        when (msg.what) {
                            FULL_SCREEN_SHOT_MSG_POINT_INIT -> {
                                // Registers the shared lazy observer so that the activity's
                                // onDestroy resets the run.
                                activity.lifecycle.addObserver(observer)
                            }

                            FULL_SCREEN_SHOT_MSG_POINT_ONE_PAGE_SCROLL -> {
                                LogUtils.d("滚动")
                                // The callback fires when the page's handler answers. The
                                // half-second delay before the next capture gives the page time to
                                // draw after scrolling.
                                scrollH5(contentView) {
                                    currentIndex.set(currentIndex.get() + 1)
                                    handler?.sendEmptyMessageDelayed(
                                        FULL_SCREEN_SHOT_MSG_POINT_SCREEN_SHOT_R,
                                        500
                                    )
                                }
                            }

                            FULL_SCREEN_SHOT_MSG_POINT_SCREEN_SHOT_R -> {
                                createScreenshotR(contentView, totalPage)
                            }

                            FULL_SCREEN_SHOT_MSG_POINT_LOOP -> {
                                val size = fileList.size
                                // isComplete is true once every page has a file.
                                val isComplete = totalPage == size
                                // This is totalPage divided by getMaxUploadFileCount(), rounded up.
                                // With 12 pages and 5 per group it gives 3 groups: [0,5), [5,10)
                                // and [10,12).
                                val groupCount = if (totalPage % getMaxUploadFileCount() == 0) {
                                    totalPage / getMaxUploadFileCount()
                                } else {
                                    totalPage / getMaxUploadFileCount() + 1
                                }
                                // Polling every 5 s happens only when lastUploadIndex divided by
                                // the group size has reached the group count while pages are still
                                // missing; otherwise a REQUEST carries the current file count.
                                // With 12 pages and groups of 5, lastUploadIndex would have to be
                                // at least 15 to poll.
                                if (lastUploadIndex / getMaxUploadFileCount() >= groupCount && !isComplete) {
                                    LogUtils.d("文件合成 定时循环 查询")
                                    handler?.sendMessageDelayed(Message().apply {
                                        what = FULL_SCREEN_SHOT_MSG_POINT_LOOP
                                    }, 5000)
                                } else {
                                    LogUtils.d("文件合成 定时循环 发起一次上传请求")
                                    handler?.sendMessage(Message().apply {
                                        what = FULL_SCREEN_SHOT_MSG_POINT_REQUEST
                                        obj = size
                                    })
                                }
                            }

                            FULL_SCREEN_SHOT_MSG_POINT_REQUEST -> {
                                // Same rounded-up group count as in LOOP.
                                val currentGroupSize = if (totalPage % getMaxUploadFileCount() == 0) {
                                    totalPage / getMaxUploadFileCount()
                                } else {
                                    totalPage / getMaxUploadFileCount() + 1
                                }
                                // lastUploadIndex advances in steps of getMaxUploadFileCount(), so
                                // this gives the zero-based group number: starts of 0, 5 and 10
                                // give groups 0, 1 and 2.
                                val currentGroupIndex = lastUploadIndex / getMaxUploadFileCount()

                                // Exclusive end of the group: five files past the start, or the
                                // end of fileList when five or fewer remain. With 12 files and a
                                // start of 10 it is 12.
                                val currentUploadEndIndex =
                                    if (fileList.size - lastUploadIndex > getMaxUploadFileCount()) {
                                        lastUploadIndex + getMaxUploadFileCount()
                                    } else {
                                        fileList.size
                                    }


                                // The upload runs on the top activity's lifecycleScope, so it is
                                // cancelled with that activity. uploadNetworkCompose rethrows the
                                // cancellation instead of reporting a failure.
                                if (totalPage != lastUploadIndex) {
                                    (ActivityUtils.getTopActivity() as AppCompatActivity).lifecycleScope.launch {
                                        //上传
                                        uploadNetworkCompose(
                                            currentGroupIndex,
                                            fileList.subList(
                                                lastUploadIndex,
                                                currentUploadEndIndex
                                            ),
                                            isFirst = currentGroupIndex == 0,
                                            isEnd = currentGroupIndex + 1 == currentGroupSize
                                        ) { result, resultUrl ->
                                            if (result) {
                                                //全部上传
                                                if (currentGroupIndex + 1 == currentGroupSize) {
                                                    // Last group uploaded: the server's answer holds the
                                                    // URL of the stitched image.
                                                    ServiceManager.instant.PopupService?.loading(
                                                        false
                                                    )
                                                    // The result URL may be null. In that case nothing
                                                    // is downloaded and the run is reported as failed.
                                                    if (resultUrl != null) {

                                                        ServiceManager.instant.PopupService?.loading(
                                                            true,
                                                            "提取中"
                                                        )

                                                        // Downloads the image into the cache directory under
                                                        // a millisecond-timestamp name, then copies it into
                                                        // the album in the callback.
                                                        ServiceManager.instant.FileDownLoadService?.download(
                                                            resultUrl,
                                                            File(
                                                                ServiceManager.instant.CacheService?.getCacheDir(),
                                                                System.currentTimeMillis()
                                                                    .toString() + ".jpeg"
                                                            )
                                                        ) { savePath ->
                                                            save2Album(File(savePath))

                                                            ToastUtils.showLong("长图已保存到相册")

                                                            ServiceManager.instant.PopupService?.loading(
                                                                false
                                                            )
                                                            //回调
                                                            resultCallback.onNetworkSuccess(
                                                                resultUrl
                                                            )
                                                            //任务清空
                                                            currentIndex.set(1)
                                                            // Resetting here lets the next scrollScreenShot
                                                            // start again at page 1 with an empty list.
                                                            fileList.clear()
                                                            handler = null
                                                        }
                                                    } else {
                                                        resultCallback.onFail("合成中断，请确保网络顺畅后重试")
                                                        currentIndex.set(1)
                                                        fileList.clear()
                                                        handler = null
                                                    }
                                                } else {//下一组
                                                    // Success on a group that is not the last moves the
                                                    // window forward and re-enters LOOP after one second
                                                    // for the next group.
                                                    lastUploadIndex = currentUploadEndIndex
                                                    handler?.sendMessageDelayed(Message().apply {
                                                        what =
                                                            FULL_SCREEN_SHOT_MSG_POINT_LOOP
                                                    }, 1000)
                                                }
                                            } else {
                                                // Any failed group ends the whole run and resets the
                                                // shared state.
                                                resultCallback.onFail("合成中断，请确保网络顺畅后重试")
                                                lastUploadIndex = 0
                                                ServiceManager.instant.PopupService?.loading(false)
                                                currentIndex.set(1)
                                                fileList.clear()
                                                handler = null
                                            }
                                        }
                                    }

                                } else {
                                    // Reached when lastUploadIndex equals the page count; only the
                                    // loading popup is closed.
                                    LogUtils.d("上传完毕")
                                    ServiceManager.instant.PopupService?.loading(false)
                                }
                            }
                        }
                    }
                }

                // Sent first, so the observer is registered on the main looper before capture
                // begins.
                handler?.sendEmptyMessage(FULL_SCREEN_SHOT_MSG_POINT_INIT)


                activity.lifecycleScope.launch {
                    // A page count of 0 ends the call with a failure before any capture.
                    if (totalPage == 0) {
                        resultCallback.onFail("请重新加载后重试")
                        return@launch
                    }

                    // Capture runs on the main thread because it draws the web view.
                    withContext(Dispatchers.Main) {
                        ServiceManager.instant.PopupService?.loading(true, "正在生成")

                        createScreenshotGroup(contentView, totalPage)
                    }
                }
            }
        } else {
            resultCallback.onFail("请重新加载后重试")
            handler = null
        }
    }

    private fun checkMethod(
        webView: ExWebView,
        callback: (result: Boolean) -> Unit
    ) {
        // Asks whether the page exposes the scroll handler; the answer is posted to the view one
        // second later.
        webView.hasJavascriptMethod(JAVA_SCRIPT_METHOD) {
            webView.postDelayed({
                callback.invoke(it)
            }, 1000)
        }
    }


    private fun requestH5ScreenshotTotalPage(
        webView: ExWebView,
        callback: (result: Int) -> Unit
    ) {
        // The script gives the capture element's height in units of the body height. A whole value
        // gets one extra page and a fraction is truncated: "3.0" gives 4 and "3.4" gives 3. A
        // reply that does not parse as a number gives 0.
        webView.evaluateJavascript(M_PARENT_HEIGHT_SCRIPT) {
            LogUtils.d("$M_PARENT_HEIGHT_SCRIPT = $it")
            try {
                if (it.toDouble() % 1 == 0.0) {
                    callback.invoke(it.toDouble().toInt() + 1)
                } else {
                    callback.invoke(it.toDouble().toInt())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                callback.invoke(0)
            }
        }
    }

    internal fun scrollH5(webView: ExWebView, callback: () -> Unit) {
        // Calls the page's scroll handler; the callback runs when the page replies, whatever value
        // it returns.
        webView.callHandler<Any?>(JAVA_SCRIPT_METHOD) {
            callback.invoke()
        }
    }

    /**
     * 生成单页截图
     * @param webView ExWebView
     * @param currentPage 生成截图页码
     * @param nextCallback 非最后一页回调 需要继续截图
     * @param completeCallback 拼接截图完成
     */
    private fun createScreenshot(
        webView: ExWebView,
        currentPage: Int,
        totalPage: Int,
        nextCallback: (screenBitmap: File) -> Unit,
        completeCallback: (screenBitmap: File) -> Unit
    ) {
        LogUtils.d("开始创建第${currentPage}张截图文件")
        // Each page is written to temp/<page>.jpeg in the cache directory, so a later run
        // overwrites files that have the same page numbers.
        val screenFile = File(
            ServiceManager.instant.CacheService?.getCacheDir(),
            "/temp/${currentPage}.jpeg"
        )

        if (!screenFile.exists()) {
            FileUtils.createOrExistsFile(screenFile)
        }

        try {
            //不一样的截屏内核
            if (webView.x5WebViewExtension == null) {
                LogUtils.d("系统默认内核截图")
                //android 默认内核
                val canvas = Canvas(createBitmap(webView))
                // The bitmap is RGB_565, which has no alpha, and it is reused for every page. The
                // white fill clears the previous page before the web view is drawn over it.
                canvas.drawColor(Color.WHITE)
                // This draws only the web view, offset by its current scroll position.
                canvas.translate(-webView.scrollX.toFloat(), -webView.scrollY.toFloat())
                webView.draw(canvas)

                // Sampling by 2 halves both sides before JPEG encoding at quality 75, so a 1080 by
                // 2400 capture is stored as 540 by 1200.
                val resultByte = ImageUtils.bitmap2Bytes(
                    ImageUtils.compressBySampleSize(
                        createBitmap(webView),
                        2
                    ), Bitmap.CompressFormat.JPEG, 75
                )
                FileIOUtils.writeFileFromBytesByStream(screenFile, resultByte)

                LogUtils.d("生成第${currentPage}张截图成功")
                // The last page goes to completeCallback, which starts the upload; every other
                // page goes to nextCallback, which scrolls.
                if (currentPage == totalPage) {
                    completeCallback.invoke(screenFile)
                } else {
                    nextCallback.invoke(screenFile)
                }
            } else {
                //腾讯内核
                webView.x5WebViewExtension.snapshotVisible(
                    createBitmap(webView),
                    false,
                    false,
                    false,
                    true,
                    1F,
                    1F
                ) {
                    // Runs once the extension has filled the shared bitmap; the steps after this
                    // match the default-engine branch.
                    val resultByte = ImageUtils.bitmap2Bytes(
                        ImageUtils.compressBySampleSize(
                            createBitmap(webView),
                            2
                        ), Bitmap.CompressFormat.JPEG, 75
                    )

                    FileIOUtils.writeFileFromBytesByStream(screenFile, resultByte)

                    LogUtils.d("生成第${currentPage}张截图成功")
                    if (currentPage == totalPage) {
                        completeCallback.invoke(screenFile)
                    } else {
                        nextCallback.invoke(screenFile)
                    }
                }
            }
        } catch (e: Exception) {
            // A capture error ends the run through runCallback and resets the shared state, so the
            // next run starts at page 1.
            e.printStackTrace()
            ServiceManager.instant.PopupService?.loading(false)
            runCallback?.onFail("请重新加载后重试")
            currentIndex.set(1)
            fileList.clear()
            handler = null
        }
    }

    /**
     * 页面数据合成
     */
    internal fun createScreenshotGroup(webView: ExWebView, totalPage: Int) {
        // Starts the capture chain at the page currentIndex holds.
        createScreenshotR(webView, totalPage)
    }

    internal fun createScreenshotR(webView: ExWebView, totalPage: Int) {
        LogUtils.d("正在创建第${currentIndex.get()}张截图")
        // Capture starts at whatever page currentIndex holds. The end of a run (a finished
        // download or a failure) or the activity's onDestroy resets it to 1.
        createScreenshot(
            webView,
            currentIndex.get(),
            totalPage,
            { result: File ->
                fileList.add(result)
                // The scroll follows half a second after the file is written.
                handler?.sendEmptyMessageDelayed(
                    FULL_SCREEN_SHOT_MSG_POINT_ONE_PAGE_SCROLL,
                    500
                )
            },
            { result: File ->
                fileList.add(result)
                // After the last page, uploading starts half a second later through LOOP.
                handler?.sendMessageDelayed(
                    Message().apply { what = FULL_SCREEN_SHOT_MSG_POINT_LOOP },
                    500
                )
                // The popup is closed and reopened to change its text to the composing stage.
                ServiceManager.instant.PopupService?.loading(false)
                ServiceManager.instant.PopupService?.loading(true, "合成中")
            })
    }

    internal suspend fun uploadNetworkCompose(
        groupIndex: Int,
        files: List<File>,
        isFirst: Boolean,
        isEnd: Boolean,
        callback: (result: Boolean, url: String?) -> Unit
    ) {
        // Each file becomes its own part under the repeated field name files, added in list order,
        // so the server receives pages in capture order.
        val builder = MultipartBody.Builder()
        files.map { file ->
            builder.addFormDataPart(
                "files",
                file.name,
                file.asRequestBody("image/*".toMediaTypeOrNull())
            )
        }
        // isFirst and isEnd are sent as "1" or "0". When there is only one group, both are "1".
        builder.addFormDataPart("isFirst", if (isFirst) "1" else "0")
            .addFormDataPart("isEnd", if (isEnd) "1" else "0")
            .setType(MultipartBody.FORM)
        val body = builder.build()
        LogUtils.d("上传第${groupIndex + 1}组 list = ${GsonUtils.toJson(files.map { it.name })},isFirst = $isFirst isEnd = $isEnd")
        // CancellationException is rethrown so coroutine cancellation is not reported as an upload
        // failure. Any other exception reports failure with a null URL.
        val response = try {
            ApiServiceManager.apiService.uploadImageSplicing(body)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            callback.invoke(false, null)
            return
        }

        LogUtils.d("上传第${groupIndex + 1}组结果 ${GsonUtils.toJson(response)}")

        // A response code of 0 counts as success; data is passed on as the URL and may be null.
        callback.invoke(response.code == 0, response.data)
    }

    //app压缩后Bitmap生成器
    private fun createBitmap(view: View): Bitmap {
        // A bitmap is allocated when none exists or the view's measured height has changed. Width
        // is the app screen width and height is the view's measured height at that moment. Later
        // calls with the same height reuse this bitmap.
        if (bitmap?.height != view.measuredHeight) {
            // RGB_565 uses 2 bytes per pixel, so a 1080 by 5000 bitmap takes about 10.8 MB.
            bitmap = Bitmap.createBitmap(
                ScreenUtils.getAppScreenWidth(),
                view.measuredHeight, Bitmap.Config.RGB_565
            )
        }
        return bitmap!!
    }

    private fun localCompose() {

    }

    private fun networkCompose() {

    }

    /**
     * Copies the file into the photo album. Errors are only logged, so callers are not told
     * whether the save worked.
     */
    override fun save2Album(file: File) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Before Android 10 the file is only announced to the media scanner where it
                // already is.
                FileUtils.notifySystemToScan(file)
            } else {
                val values = ContentValues()
                //文件名
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                //文件格式
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*")
                // Uses the internal image table when external storage is not mounted.
                val external = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else {
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI
                }
                //保存在 DCIM/carlife 下
                values.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + "/" + "carlife"
                )
                // IS_PENDING set to 1 hides the entry from other apps until the copy is done.
                values.put(MediaStore.MediaColumns.IS_PENDING, 1)
                val uri = Utils.getApp().contentResolver.insert(external, values)
                if (uri != null) {
                    var fis: FileInputStream? = null
                    var os: OutputStream? = null
                    try {
                        os = Utils.getApp().contentResolver.openOutputStream(uri)
                        fis = FileInputStream(file)
                        val buffer = ByteArray(1024)
                        var len: Int
                        // Copies in 1 KB chunks until read returns -1 at the end of the file.
                        while (fis.read(buffer).also { len = it } != -1) {
                            os?.write(buffer, 0, len)
                        }
                        values.clear()
                        // Clearing IS_PENDING publishes the finished image.
                        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                        Utils.getApp().contentResolver.update(uri, values, null, null)
                    } catch (e: Exception) {
                        //如果出现异常同时删除这个，保证一致性
                        Utils.getApp().contentResolver.delete(uri, null, null)
                        e.printStackTrace()
                    } finally {
                        try {
                            os?.close()
                            fis?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Created lazily under a lock, so every run registers the same observer object and onDestroy
     * can remove that instance.
     */
    internal val observer: DefaultLifecycleObserver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        object : DefaultLifecycleObserver {
            /**
             * When the activity is destroyed, this resets the shared run state and detaches the
             * observer from that lifecycle.
             */
            override fun onDestroy(owner: LifecycleOwner) {
                handler = null
                fileList.clear()
                currentIndex.set(1)
                owner.lifecycle.removeObserver(this)
                super.onDestroy(owner)
            }
        }
    }

    override fun getTAG(): String = super.getTAG()

    override fun initSDK(application: Application) {

    }

    /**
     * Group size for uploads: with 12 pages this gives groups of 5, 5 and 2 files.
     */
    override fun getMaxUploadFileCount(): Int = 5

    /**
     * Fixed values returned to callers of the service interface.
     */
    override fun getMaxUploadGroupFileCount(): Int = 5

    override fun getNetworkComposeLimitHeight(): Int = 20000

    companion object {
        /**
         * Name of the page-side handler, used both to check for support and to scroll one page.
         */
        private const val JAVA_SCRIPT_METHOD = "androidScrollNextPage"
        private const val M_PARENT_HEIGHT_SCRIPT =
            "javascript:document.getElementById(\"captureId\").clientHeight / document.body.clientHeight"

        //定时循环检查是否发起上传
        private const val FULL_SCREEN_SHOT_MSG_POINT_LOOP = -2
        /**
         * Message codes are only compared in the when inside dispatchMessage, so each one must be
         * distinct.
         */
        private const val FULL_SCREEN_SHOT_MSG_POINT_REQUEST = -1
        private const val FULL_SCREEN_SHOT_MSG_POINT_SCREEN_SHOT_R = 0
        private const val FULL_SCREEN_SHOT_MSG_POINT_ONE_PAGE_SCROLL = 1
        private const val FULL_SCREEN_SHOT_MSG_POINT_INIT = 2
    }

}
