package com.base.component.service.interfaces

import android.app.Application

/**
 * 服务基础类
 */
interface IBaseService {

    /**
     * 获取服务的TAG
     */
    fun getTAG(): String = javaClass.simpleName

    /**
     * 服务初始化
     */
    fun initSDK(application: Application)
}
