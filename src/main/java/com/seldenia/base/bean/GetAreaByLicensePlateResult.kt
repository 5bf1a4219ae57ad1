package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

/**
 * @param areaCode 行政规划编码
 * @param areaName 行政规划名称
 * @param parentCode 上一级行政规划编码
 */
data class GetAreaByLicensePlateResult(
    @SerializedName("areaCode")
    val areaCode: String? = null,
    @SerializedName("areaName")
    val areaName: String? = "",
    @SerializedName("parentCode")
    val parentCode: String? = null
)
