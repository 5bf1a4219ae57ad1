/*
 * Permission-result callback that, when permission is granted, downloads the image at the given
 * URL and saves it to the device album. It shows a loading popup, downloads, decodes and saves the
 * image, then reports the outcome with a toast. The work is launched in GlobalScope on the IO
 * dispatcher. Popup and toast calls are posted to the UI thread, except that the download callback
 * hides the popup directly. A denied permission does nothing.
 */
package com.module.basemvvm.flutter

import android.graphics.Bitmap

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SaveImageCallback(private val imageUrl: String?) :
    Function1<Boolean, Unit> {
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    ThreadUtils.runOnUiThread {
                        // The loading popup appears before the download starts.
                        ServiceManager.getInstant().PopupService?.loading(true, "保存中")
                    }

                    LogUtils.d("Flutter", "url = $imageUrl")
                    // A null URL is passed as an empty string.
                    ServiceManager.getInstant().FileDownLoadService?.download(imageUrl.orEmpty(),
                        null,
                        false,
                        { path: String ->
                            ServiceManager.getInstant().PopupService?.loading(false)

                            LogUtils.d("Flutter", "download", path)
                            // The downloaded file is decoded into a bitmap and written to the
                            // album as PNG.
                            val file = ImageUtils.save2Album(
                                ImageUtils.getBitmap(path), Bitmap.CompressFormat.PNG, true)
                            ThreadUtils.runOnUiThread {
                                LogUtils.d("Flutter",
                                    "save2Album",
                                    "path = ${file?.absolutePath}",
                                    "isFileExists = ${file != null && FileUtils.isFileExists(file)}")

                                // Success needs a non-null file that also exists on disk;
                                // otherwise the retry toast is shown.
                                if (file != null && FileUtils.isFileExists(file)) {
                                    ToastUtils.showShort("已保存")
                                } else {
                                    ToastUtils.showShort("保存失败，请重试")
                                }
                            }
                        })
                }
            }
        }
    }
}
