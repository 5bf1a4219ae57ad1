/*
 * Holds the fully qualified class names of six module application classes in one array, exposed as
 * a static field for Java callers.
 */
package com.elnorex.SHMechanics

import com.calrafen.module_main.application.ModuleMainApplication
import com.calrafen.module_maintenance.application.ModuleMaintenanceApplication
import com.calrafen.module_parkking.application.ModuleParkApplication
import com.seldenia.base.ModuleBaseApplication
import com.module.basemvvm.ModuleBaseMvvmApplication
import com.widget.module_xpopup.ModuleXPopupApplication

object AppConfig {
    /**
     * Entries are class-name strings in the order written, and because the field is a var the
     * whole array can be reassigned at runtime.
     */
    @JvmField
    var moduleApps = arrayOf(
        ModuleBaseMvvmApplication::class.java.name,
        ModuleBaseApplication::class.java.name,
        ModuleMainApplication::class.java.name,
        ModuleParkApplication::class.java.name,
        ModuleMaintenanceApplication::class.java.name,
        ModuleXPopupApplication::class.java.name,
    )
}
