package com.calrafen.module_main.bean

/**
 * A brand picked for the maintenance filter, posted on the "brand_info" event.
 */
data class GoodAtBrandInfo(var brandName: String? = null, var brandId: String? = null)
