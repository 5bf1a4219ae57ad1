package com.seldenia.base.bean

/**
 * marketPrice is an Int but price is a Double, so convert before comparing.
 */
data class GetCArValuationOrderSkuInfoResult(
    /**
     * @param image 套餐图片
     */
    val image: String,
    /**
     * @param marketPrice 原价
     */
    val marketPrice: Int,
    /**
     * @param price 商品价格
     */
    val price: Double,
    /**
     * @param skuId SKU ID
     */
    val skuId: Int,
    /**
     * @param skuName 套餐名称
     */
    val skuName: String,
)
