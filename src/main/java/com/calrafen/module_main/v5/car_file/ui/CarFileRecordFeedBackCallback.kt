/*
 * Carries upload outcomes back into CarFileRecordFeedBackActivity. A success stores the URL, shows
 * it in ivImg, refreshes the submit button and hides the loading indicator. A failure refreshes
 * the button, shows a toast and hides the indicator. The class also keeps the IActivityResult
 * supplied through setActivityResult and returns it from getActivityResult.
 */
package com.calrafen.module_main.v5.car_file.ui

import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IPopupService
import com.bumptech.glide.Glide

class CarFileRecordFeedBackCallback(private val activity: CarFileRecordFeedBackActivity) : IPopupService.IActivityResultCallback() {

    //动态接收IActivityResult
    var callback: IPopupService.IActivityResultCallback.IActivityResult? = null

    /**
     * 文件上传成功
     * @param fileUrl 文件返回的网络地址
     */
    override fun uploadSuccess(fileUrl: String) {
        activity.imgUrl = fileUrl
        Glide.with(activity).load(fileUrl).into(activity.ivImg)
        activity.checkFormData()

        ServiceManager.getInstant().PopupService?.loading(false)
    }

    /**
     * 文件上传失败
     */
    override fun uploadFail() {
        // imgUrl is left as it was, so an earlier upload still counts for submission.
        activity.checkFormData()

        ServiceManager.getInstant().ToastService?.showShort("上传失败")
        ServiceManager.getInstant().PopupService?.loading(false)
    }

    override fun getActivityResult(): IPopupService.IActivityResultCallback.IActivityResult? {
        return callback
    }

    override fun setActivityResult(callback: IPopupService.IActivityResultCallback.IActivityResult?) {
        this.callback = callback
    }
}
