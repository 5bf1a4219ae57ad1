/*
 * Keeps state for a car-binding flow in a lazily created singleton. start records whether a
 * company is binding and routes to the license information page, next routes to the confirm page,
 * and data holds the license bean shared between those pages.
 */
package com.calrafen.module_main.util

import com.calrafen.module_main.bean.LicenseBean
import com.module.basemvvm.ktx.navigation
import com.therouter.TheRouter
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class BindCarProcessManager {

    companion object {
        val instant: BindCarProcessManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BindCarProcessManager()
        }
    }

    /**
     * Java callers read this through licenseData().
     */
    @get:JvmName("licenseData")
    val data: LicenseBean = LicenseBean()
    var isCompanyType = (false)
        private set

    fun start(
        isCompanyType: Boolean,
    ) {
        TheRouter.navigation(true) {
            this.isCompanyType = isCompanyType
            TheRouter.build(
                "/license/information"
            ).navigation()
        }
    }


    fun next() {
        lastNext()
    }

    fun lastNext() {
        TheRouter.build("/confirmV2/Info").navigation()
    }

    fun getData(): LicenseBean {
        return data
    }
}
