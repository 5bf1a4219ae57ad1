/*
 * Nullable holder for an order's time, SKU name and SPU id and name.
 */
package com.calrafen.module_main.v3.order

data class OrderSkuListItem(
    val orderTime: Long?,
    val skuName: String?,
    val spuId: String?,
    val spuName: String?,
)
