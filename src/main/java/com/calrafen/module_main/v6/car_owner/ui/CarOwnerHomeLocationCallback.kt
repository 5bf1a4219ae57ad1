/*
 * Location callback that starts a fast refresh of the fragment's refresh layout whenever a
 * location arrives, ignoring every reported coordinate and address field.
 */
package com.calrafen.module_main.v6.car_owner.ui

import com.base.component.service.interfaces.ILocationService

class CarOwnerHomeLocationCallback(
    private val fragment: CarOwnerHomePagerFragment
) : ILocationService.LocationCallBack {

    override fun getLocationInfo(
        lat: Double,
        lng: Double,
        areaCode: String?,
        cityAreaCode: String?,
        name: String,
        detailAddress: String
    ) {
        fragment.mSmartRefreshLayout?.fastRefresh()
    }
}
