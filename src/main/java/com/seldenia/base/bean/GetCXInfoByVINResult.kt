package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

/**
 * 车型详情列表
 * @param brand 品牌
 * @param completeName 全称
 * @param models 车型
 * @param salesName SalesName
 * @param year 年份
 */
class GetCXInfoByVINResult : ArrayList<GetCXInfoByVINResult.GetCXInfoByVINResultItem?>() {
    /**
     * This is one entry of the list. The outer list type allows null elements, so a null JSON
     * entry survives parsing and callers must check each item.
     */
    data class GetCXInfoByVINResultItem(
        @SerializedName("brand")
        val brand: String? = "",
        @SerializedName("completeName")
        val completeName: String? = "",
        @SerializedName("models")
        val models: String? = "",
        @SerializedName("salesName")
        val salesName: String? = "",
        @SerializedName("year")
        val year: String? = ""
    )
}
