package com.base.component.service.interfaces

import android.view.View

/**
 * map is typed Any?, so any payload or none can be passed; results go back through callback.
 */
interface IH5JSService: IBaseService {
    /**
     * 接收H5的消息通知
     *
     * @param map
     */
    fun requestAppAction(map: Any?, webView: View?, callback: IOnAppActionCallback)

    interface IOnAppActionCallback {
        /**
         * 支持存储rsa，md5 ciphey key的action,收到action会调用这个函数回调给H5
         * @param requestCode action
         * @param data json字符串
         */
        fun onResultH5(requestCode:String, data:Any? = null)

        fun onReload()

        fun onBack()

        fun onFinish()
    }
}
