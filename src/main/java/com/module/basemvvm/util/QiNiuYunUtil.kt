/*
 * Uploads a file to Qiniu cloud storage in two steps. First, upload() posts a JSON
 * GetCowTokenParam(1) to the API service's getFileToken on a GlobalScope coroutine. When the
 * reply's code is 0 and the file is non-null, it hands the returned uploadToken and mainUrl to
 * upLoadFile. upLoadFile puts the file under a time-stamped key through one lazily built
 * UploadManager, then passes mainUrl joined with that key to the success callback. Failed uploads
 * are only logged, so success is not called for them.
 */
package com.module.basemvvm.util

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.bean.GetCowTokenParam
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**描述 七牛云工具*/
class QiNiuYunUtil {

    /**
     * Both fields stay null until getQiNiuYun builds them, then are reused for the life of the
     * shared instance.
     */
    private var config: Configuration? = null
    private var uploadManager: UploadManager? = null

    companion object {

        val instant: QiNiuYunUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            QiNiuYunUtil()
        }
    }

    /**
     * Builds the configuration and manager only when their fields are null, so every later call
     * returns the same UploadManager.
     */
    private fun getQiNiuYun(): UploadManager? {
        if (config == null) {
            //初始化config
            config = Configuration.Builder()
                .connectTimeout(10) // 链接超时
                .responseTimeout(60) // 服务器响应超时
                .build()
        }
        if (uploadManager == null) {
            //重用uploadManager，一般地，只需要创建一个uploadManager对象
            uploadManager = UploadManager(config)
        }
        return uploadManager
    }

    fun upload(file: File?, success: (file: String) -> Unit) {
        val param = GetCowTokenParam(1)
        val requestBody: RequestBody =
            GsonUtils.toJson(param).toRequestBody("application/json;charset=utf-8".toMediaType())
        GlobalScope.launch(CoroutineExceptionHandler { _, e ->
            LogUtils.e(javaClass.simpleName, "上传失败", e)
        }) {
            // async followed at once by await suspends until the token reply arrives; an exception
            // thrown there is logged by the handler above.
            val deferred = async {
                ApiServiceManager.getApiService().getFileToken(requestBody)
            }
            val result = deferred.await()
            // A non-zero code, a null file or null data ends the flow without calling success or
            // logging anything.
            if (result.code == 0 && file != null) {
                val tokenInfo = result.data
                tokenInfo?.let {
                    upLoadFile(it.uploadToken, file, it.mainUrl, success)
                }
            }
        }
    }


    internal fun upLoadFile(
        uploadToken: String?,
        saveFile: File,
        mainUrl: String,
        success: (file: String) -> Unit
    ) {
        // Only the progress handler is set here; it logs the key and percentage on each progress
        // update.
        val options = UploadOptions(
            null,
            null,
            true,
            { key, percent ->
                LogUtils.d(
                    javaClass.simpleName,
                    "key:$key",
                    "percent:$percent"
                )
            },
            null
        )
        // The key is "test_" plus the current epoch milliseconds, so a time of 1234 ms gives
        // test_1234; two uploads in the same millisecond share a key.
        val saveKey = "test_" + Date().time

        val uploadManager = getQiNiuYun()
        uploadManager?.put(saveFile, saveKey, uploadToken,
            { key, info, response ->
                if (info != null) {
                    //res包含hash、key等信息，具体字段取决于上传策略的设置
                    Log.e(
                        "result",
                        GsonUtils.toJson(info)
                    )
                }
                // On success the URL is mainUrl with the key appended and no separator added, so
                // mainUrl must supply any slash itself; anything success throws is caught and
                // logged along with the response.
                if (info.isOK) {
                    try {
                        success.invoke("$mainUrl$key")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtils.e(javaClass.simpleName, response.toString())
                    }
                } else {
                    LogUtils.e(javaClass.simpleName, "上传失败")

                }
            }, options
        )
    }
}
