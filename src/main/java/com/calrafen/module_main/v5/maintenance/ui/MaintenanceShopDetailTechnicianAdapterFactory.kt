/*
 * Supplies a fresh TechnicianAdapter on each call, usable as a no-argument function.
 */
package com.calrafen.module_main.v5.maintenance.ui

import com.calrafen.module_main.v5.maintenance.adapter.TechnicianAdapter

internal object MaintenanceShopDetailTechnicianAdapterFactory : () -> TechnicianAdapter {
    override fun invoke() = TechnicianAdapter()
}
