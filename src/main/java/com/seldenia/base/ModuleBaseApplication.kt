/*
 * Hooks this module into the base app's module start-up: initModuleApp registers FileUploadService
 * with ServiceManager, and the context and data hooks do nothing.
 */
package com.seldenia.base

import android.app.Application
import android.content.Context
import com.base.component.BaseMultiApplication
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IBaseService
import com.seldenia.base.impl.FileUploadService

/** This module's app: registers the services of com.seldenia.base with ServiceManager. */
class ModuleBaseApplication : BaseMultiApplication() {
    override fun initModuleApp(application: Application?) {
        // 文件上传Service
        ServiceManager.getInstant().add(FileUploadService() as IBaseService)
    }

    override fun initModuleAppContext(context: Context?) {
    }

    override fun initModuleData(application: Application?) {
    }
}
