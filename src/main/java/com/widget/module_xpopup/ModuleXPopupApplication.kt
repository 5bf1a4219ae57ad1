/*
 * Module startup hook that turns on XPopup's light status bar setting and registers
 * DropMenuService and PopupService with the shared ServiceManager. The data and context hooks do
 * nothing.
 */
package com.widget.module_xpopup

import android.app.Application
import android.content.Context

import com.base.component.BaseMultiApplication
import com.base.component.service.ServiceManager
import com.lxj.xpopup.XPopup

class ModuleXPopupApplication : BaseMultiApplication() {

    override fun initModuleApp(application: Application) {

        XPopup.setIsLightStatusBar(true)

        ServiceManager.instant.run {
            add(DropMenuService())
            add(PopupService())
        }

    }

    override fun initModuleData(application: Application) {

    }

    override fun initModuleAppContext(context: Context) {

    }
}
