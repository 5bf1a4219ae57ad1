/*
 * Uploads files in two ways: the UploadManager.upload extension hands the file to the registered
 * file-upload service and passes its JSON result on. The private upLoadFile puts a file straight
 * to Qiniu through the shared manager from QiNiuYunUtil, using a caller-supplied token and a
 * generated key. In both, the success lambda runs only after a successful upload.
 */
package com.seldenia.base.util

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IFileUploadService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import org.json.JSONObject
import java.io.File
import java.util.Date

/**
 * Routes the file through IFileUploadService; when ServiceManager has no such service, neither
 * callback runs.
 */
fun UploadManager.upload(file: File?, success: (data: JSONObject?) -> Unit) {
    val service =ServiceManager.getInstant().FileUploadService
    // The top activity must be a FragmentActivity, otherwise the cast throws before any upload
    // starts.
    service?.uploadFile(
        ActivityUtils.getTopActivity() as FragmentActivity,
        file,
        object :
            IFileUploadService.IUpLoadFileCallBack {
            override fun onSuccess(fileUrl: String, data: JSONObject?) {
                LogUtils.e("上传完成", "fileUrl = $fileUrl")
                success(data)
            }

            // The caller's success lambda is never called on failure; the user only sees this
            // toast.
            override fun onFail() {
                ToastUtils.showShort("上传失败，请重试")
            }
        })
}

/**
 * 上传七牛云
 *
 * @param upLoadToken 七牛云的token
 * @param success     回调
 * @param saveFile    上传的文件file
 */
private fun upLoadFile(upLoadToken: String, saveFile: File, success: (data: JSONObject,info: ResponseInfo) -> Unit) {
    var options: UploadOptions? = null
    options = UploadOptions(
        null, null, true,
        { key, percent -> Log.i("qiniutest", "percent:$percent") },  /*进度回调 percent*/
        null /*在上传过程中，若希望停止正在进行的任务，可以设置此参数，详见 com.qiniu.android.storage.UpCancellationSignal  */
    )
    //修改文件图片的名字
    val key = "test_" + Date().time
    Log.e("saveFile", saveFile.toString())
    val uploadManager: UploadManager = QiNiuYunUtil.getQiNiuYun()
    uploadManager.put(saveFile, key, upLoadToken,
        { key: String, info: ResponseInfo, response: JSONObject ->   /*响应信息*/
            System.currentTimeMillis()
            if (info != null) {
                Log.e("result", GsonUtil.toJson(info))
            }
            // Any exception from success is caught and logged with the response body, while a
            // non-OK result is only logged, so the caller hears nothing on failure.
            if (info.isOK) {
                try {
                    success(response,info)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("resultexception", response.toString())
                }
            } else {
                Log.e("resultnotok", "上传失败")
            }
        }, options)
}
