/*
 * Holds a private lambda that builds a new CarOwnerShopListAdapter per call.
 */
package com.calrafen.module_main.v6.car_owner.ui

import com.calrafen.module_main.v5.car_owner.adapter.CarOwnerShopListAdapter

private val carOwnerShopListAdapterFactory = {
    CarOwnerShopListAdapter()
}
