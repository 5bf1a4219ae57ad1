/*
 * Supplies a fresh AppraiseAdapterV6 on each call, usable as a no-argument function.
 */
package com.calrafen.module_main.v5.maintenance.ui

import com.calrafen.module_main.v5.maintenance.adapter.AppraiseAdapterV6

internal object MaintenanceShopDetailAppraiseAdapterFactory : () -> AppraiseAdapterV6 {
    override fun invoke() = AppraiseAdapterV6()
}
