/*
 * Reacts to the return from another route by offering the maintenance appointment dialog.
 */
package com.calrafen.module_main.v5.maintenance.ui

import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.routes.IAppRouteService

internal class MaintenanceShopDetailCarResultCallback(private val activity: MaintenanceShopDetailActivity) :
    IAppRouteService.IActivityResultCallback {

    override fun onResult(requestCode: Int, resultCode: Int) {
        // Both codes are ignored. The dialog opens only when the car service exists and reports a
        // car.
        ServiceManager.getInstant().CarService?.let { if (it.hasCar()) activity.showMaintenanceAppointmentDialog() }
    }
}
