/*
 * Gets an upload token from the app's API, then sends files to cloud storage under time-stamped
 * keys and reports each result through an IUpLoadFileCallBack. Each public upload method launches
 * in the caller's lifecycleScope and calls getUploadToken with a file type number. From the token
 * callback it starts uploadTask once per file, passing the returned base URL, token and path
 * prefix. The only shared state is the last key time, which nextKeyTime advances under a lock so
 * that concurrent uploads get different keys. If the token request fails, no upload starts and the
 * popup service's loading(false) is called instead.
 */
package com.seldenia.base.impl

import android.app.Application
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IFileUploadService
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.bean.GetCowTokenParam
import com.seldenia.base.util.GsonUtil
import com.seldenia.base.util.QiNiuYunUtil
import com.qiniu.android.storage.UploadOptions
import java.io.File
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class FileUploadService : IFileUploadService {

    /**
     * Posts the file type number as a JSON body. On code 0 with data, it passes mainUrl,
     * uploadToken and filePathName to the callback, using an empty string for any that is absent.
     * The callback runs inside this suspend call.
     */
    override suspend fun getUploadToken(fileEnum: Int, callback: (String, String, String) -> Unit) {
        coroutineScope {
            val tasks = async {
                try {
                    ApiServiceManager.getApiService().getFileToken(
                        GsonUtil.toJson(
                            GetCowTokenParam(fileEnum)
                        ).toRequestBody("application/json;charset=utf-8".toMediaType())
                    )
                } catch (e: Exception) {
                    // Cancellation is rethrown so that cancelling the caller's scope still stops
                    // this coroutine, rather than being turned into a null response.
                    if (e is CancellationException) throw e
                    null
                }
            }
            // The request runs in a child coroutine and is awaited at once; an exception from
            // the call is treated as a failed response.
            val response = tasks.await()
            // A null response, a non-zero code or missing data all take the failure branch, which
            // shows a short toast and switches loading off; the callback is not invoked then.
            if (response != null && response.code == 0 && response.data != null) {
                val mainUrl = response.data?.mainUrl ?: ""
                val uploadToken = response.data?.uploadToken ?: ""
                val filePathName = response.data?.filePathName ?: ""
                callback.invoke(mainUrl, uploadToken, filePathName)
            } else {
                ToastUtils.showShort("服务器超时，请稍后重试")
                ServiceManager.instant.PopupService?.loading(false)
            }
        }
    }

    /**
     * Milliseconds of the last key suffix handed out; it starts at 0, so the first call returns
     * the current time.
     */
    private var lastKeyTime = 0L

    @Synchronized
    private fun nextKeyTime(): Long {
        // If two calls land in the same millisecond, the second gets the previous value plus one:
        // two calls at 1000 ms give 1000 and 1001. A clock that moves backwards also cannot
        // produce a repeated value.
        lastKeyTime = maxOf(lastKeyTime + 1, Date().time)
        return lastKeyTime
    }

    /**
     * Uploads one file under filePathName plus a unique suffix. On success it calls onSuccess on
     * the main thread with baseUrl joined to the key that the server returns.
     */
    override suspend fun uploadTask(
        lifecycleOwner: LifecycleOwner,
        file: File?,
        baseUrl: String,
        token: String,
        filePathName: String,
        callback: IFileUploadService.IUpLoadFileCallBack
    ) {
        coroutineScope {
            // Progress percentages are only logged and are not forwarded to the callback.
            val opt = UploadOptions(null, null, true, { key, percent ->
                Log.i("qiniutest", "percent:" + percent)
            }, null)

            // The millisecond suffix, moved forward when needed so no two keys repeat, keeps
            // uploads to the same path apart. For example, path "img/" at 12345 ms gives the key
            // "img/12345".
            val key = filePathName + nextKeyTime()
            LogUtils.e("token", token)
            QiNiuYunUtil.getQiNiuYun()
                .put(file, key, token, { key, info, jsonData ->
                    val end = System.currentTimeMillis()
                    if (info != null)
                        Log.e("result", GsonUtil.toJson(info))
                    if (info.isOK) {
                        try {
                            // The success callback is launched in the owner's lifecycleScope, so
                            // it does not run if that scope has already been cancelled.
                            lifecycleOwner.lifecycleScope.launch {
                                withContext(Dispatchers.Main) {
                                    callback.onSuccess(baseUrl + jsonData.getString("key"), jsonData)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("resultexception", jsonData.toString())
                            callback.onFail()
                        }
                    } else {
                        // On a failed upload, onFail is called first, and then this uploadTask's
                        // scope is cancelled.
                        callback.onFail()
                        Log.e("resultnotok", "上传失败")
                        this@coroutineScope.cancel("上传任务停止")
                    }
                }, opt)
        }
    }

    override fun initSDK(application: Application) {
    }

    override fun uploadFile(
        lifecycleOwner: LifecycleOwner,
        file: File?,
        callback: IFileUploadService.IUpLoadFileCallBack
    ) {
        lifecycleOwner.lifecycleScope.launch {
            // The file type number 60 is sent with each single-file token request, so every upload
            // fetches its own token.
            getUploadToken(60) { baseUrl: String, token: String, filePathName: String ->
                lifecycleOwner.lifecycleScope.launch {
                    // Launching async and await inside a new coroutine lets the token callback
                    // return at once, without waiting for the upload.
                    async {
                        uploadTask(
                            lifecycleOwner,
                            file,
                            baseUrl,
                            token,
                            filePathName,
                            callback
                        )
                    }.await()
                }
            }
        }
    }

    override fun uploadVideoCoverFile(
        lifecycleOwner: LifecycleOwner,
        file: File?,
        callback: IFileUploadService.IUpLoadFileCallBack
    ) {
        lifecycleOwner.lifecycleScope.launch {
            // Same flow as uploadFile, but the token request sends the file type number 100.
            getUploadToken(100) { baseUrl: String, token: String, filePathName: String ->
                lifecycleOwner.lifecycleScope.launch {
                    async {
                        uploadTask(
                            lifecycleOwner,
                            file,
                            baseUrl,
                            token,
                            filePathName,
                            callback
                        )
                    }.await()
                }
            }
        }
    }

    override fun uploadFiles(
        lifecycleOwner: LifecycleOwner,
        files: List<File>?,
        callback: IFileUploadService.IUpLoadFileCallBack
    ) {
        lifecycleOwner.lifecycleScope.launch {
            // Every file in the list shares one token and one path prefix, and nextKeyTime keeps
            // their keys distinct. Each file reports to the same callback on its own. A null list
            // uploads nothing and never calls the callback.
            getUploadToken(60) { baseUrl: String, token: String, filePathName: String ->
                files?.forEach { file ->
                    lifecycleOwner.lifecycleScope.launch {
                        async {
                            uploadTask(
                                lifecycleOwner,
                                file,
                                baseUrl,
                                token,
                                filePathName,
                                callback
                            )
                        }.await()
                    }
                }

            }
        }
    }
}
