/*
 * Handles the end of a login. A failed login does nothing. On success it shows a loading popup,
 * then waits 3000 ms on the view's handler. After the wait it hides the popup and checks for a
 * car. With a car it opens the appointment dialog at once. Without one it routes to the bind-car
 * screen, and after that screen it checks for a car again.
 */
package com.calrafen.module_main.v5.maintenance.ui

import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.routes.IAppRouteService
import com.module.basemvvm.util.LoginManager

internal class MaintenanceShopDetailLoginResult(private val activity: MaintenanceShopDetailActivity) :
    LoginManager.LoginResultInterface {
    override fun onComplete(isLoginSuccess: Boolean) {
        if (isLoginSuccess) {
            ServiceManager.getInstant().PopupService?.loading(true, "同步车辆中")
            // The car check runs only after this fixed wait, not right after the login.
            activity.tvAppointment.postDelayed({
                ServiceManager.getInstant().PopupService?.loading(false, "同步车辆中")
                if (ServiceManager.getInstant().CarService?.hasCar() == true) {
                    activity.showMaintenanceAppointmentDialog()
                } else {
                    // Binding can't be skipped here. The result codes aren't read; only the car
                    // check after it decides.
                    ServiceManager.getInstant().AppRouteService?.selectBindCarManager(
                        3303,
                        isOnlyVin = false,
                        isCanSkip = false,
                        callback = object : IAppRouteService.IActivityResultCallback {
                            override fun onResult(requestCode: Int, resultCode: Int) {
                                ServiceManager.getInstant().CarService?.let {
                                    if (it.hasCar()) {
                                        activity.showMaintenanceAppointmentDialog()
                                    }
                                }
                            }

                        })
                }
            }, 3000)
        }
    }

    /**
     * Returning false keeps the user on this screen after login.
     */
    override fun isNeedJump2Main(): Boolean {
        return false
    }
}
