package com.seldenia.base.bean

/**
 * @method 车机sku价格信息
 * @param skuId sku
 * @param systemType 车机品牌
 * @param price 价格
 */
data class GetAppVirtualProductPriceResult(
    val skuId: String? = null,
    val systemType: String? = null,
    val price: Double? = null
)
