/*
 * Defines the long-screenshot service: scrollScreenShot captures a view across totalPage pages and
 * reports through a callback that tells a local File apart from a network-composed URL.
 */
package com.base.component.service.interfaces

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import java.io.File

/**
 * 截屏服务相关
 * */
interface IFullScreenShotService: IBaseService {
    fun scrollScreenShot(activity: AppCompatActivity, contentView: View, totalPage: Int, resultCallback: IFullScreenShotComposeResultCallback)

    /**
     * 网络合成的高度阈值
     * 截屏超过这个高度则使用网络合成
     * */
    fun getNetworkComposeLimitHeight(): Int

    /**
     * 保存图图片文件到系统相册
     * @param file 文件
     * */
    fun save2Album(file: File)

    /**
     * 长截屏合成单个上传的文件数量限制
     * */
    fun getMaxUploadFileCount(): Int

    /**
     * 长截屏合成单组合成文件数量限制
     * */
    fun getMaxUploadGroupFileCount(): Int

    /**
     * 合成长截屏回调
     * */
    interface IFullScreenShotComposeResultCallback {
        fun onSuccess(file: File)

        /**
         * Called instead of onSuccess when the image was composed over the network, so it delivers
         * a URL rather than a local file.
         */
        fun onNetworkSuccess(fileUrl: String)

        fun onFail(msg: String)
    }
}
