/*
 * Describes one group of global search results that Gson maps from JSON, with describe text, an
 * Int type and a list of Items; each Item can hold an ExclusiveType with extra flags.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

data class RequestGlobalSearchResultBean(
    @SerializedName("describe")
    val `describe`: String? = "",
    @SerializedName("items")
    val items: List<Item>? = listOf(),
    @SerializedName("type")
    val type: Int? = 0
) {
    /**
     * Item's type is a String, unlike the group's Int type, so the two cannot be compared
     * directly.
     */
    data class Item(
        @SerializedName("address")
        val address: String? = "",//地址
        @SerializedName("howFar")
        val howFar: Double? = 0.0,//距离
        @SerializedName("icon")
        val icon: String? = "",//图标
        @SerializedName("itemId")
        val itemId: Int? = 0,//id
        @SerializedName("lat")
        val lat: Double? = 0.0,
        @SerializedName("lot")
        val lot: Double? = 0.0,
        @SerializedName("name")
        val name: String? = "",//名称
        @SerializedName("type")
        val type: String? = "",
        //专属类型
        @SerializedName("exclusiveType")
        val exclusiveType: ExclusiveType? = null
    ) {
        /**
         * The three flags default to null rather than false, so an unset flag can be told apart
         * from a false one.
         */
        data class ExclusiveType(
            @SerializedName("articleId")
            val articleId: String? = "",
            @SerializedName("sourceType")
            val sourceType: Int? = 0,

            //服务门店
            @SerializedName("is4s")
            val is4s: Boolean? = null,//是否是4S店
            @SerializedName("isChain")
            val isChain: Boolean? = null,//是否是连锁
            @SerializedName("isBooking")
            val isBooking: Boolean? = null//是否预约

        )
    }
}
