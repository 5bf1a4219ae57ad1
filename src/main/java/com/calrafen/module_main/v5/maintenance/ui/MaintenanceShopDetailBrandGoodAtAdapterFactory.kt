/*
 * Supplies a fresh BrandGoodAtAdapter on each call, usable as a no-argument function.
 */
package com.calrafen.module_main.v5.maintenance.ui

import com.calrafen.module_main.v5.maintenance.adapter.BrandGoodAtAdapter

internal object MaintenanceShopDetailBrandGoodAtAdapterFactory : () -> BrandGoodAtAdapter {
    override fun invoke() = BrandGoodAtAdapter()
}
