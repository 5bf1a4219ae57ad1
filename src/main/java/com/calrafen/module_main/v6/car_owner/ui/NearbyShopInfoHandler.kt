/*
 * Handles a maintenance response and, when it succeeded with a non-empty list, passes the selected
 * city area code and the first shop to the fragment's title bar.
 */
package com.calrafen.module_main.v6.car_owner.ui

import com.base.component.service.ServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.MaintenanceResult

internal class NearbyShopInfoHandler(private val fragment: CarOwnerHomePagerFragment) : (BaseResponse<MaintenanceResult>?) -> Unit {

    override fun invoke(response: BaseResponse<MaintenanceResult>?) {
        // Returns early unless code is 0 and the nested list has at least one item, so a null
        // response or any null layer does nothing.
        if (!(response?.code == 0 && response.data?.data?.data?.isNotEmpty() == true)) {
            return
        }
        fragment.titleBarHeaderV6?.setNearbyShopData(
            ServiceManager.getInstant().LocationService?.selectedCityAreaCode,
            response.data?.data?.data?.firstOrNull()
        )
    }
}
