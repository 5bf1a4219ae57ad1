/*
 * Models a two-level area tree as a list: each Item is a top-level area with its code, name, id
 * and parent code, and its children hold the second level.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Extends ArrayList so that a top-level JSON array maps onto this type directly.
 */
class QueryAreaForTwoLevelResult : ArrayList<QueryAreaForTwoLevelResult.Item>() {
    data class Item(
        @SerializedName("areaCode")
        val areaCode: Int? = 0,
        @SerializedName("areaName")
        val areaName: String? = "",
        @SerializedName("children")
        val children: List<Children>? = emptyList(),
        @SerializedName("id")
        val id: Int? = 0,
        @SerializedName("parentCode")
        val parentCode: Int? = 0
    ) {
        /**
         * The children of a Children entry are typed List<Any>, so only two levels are modeled.
         */
        data class Children(
            @SerializedName("areaCode")
            val areaCode: Int? = 0,
            @SerializedName("areaName")
            val areaName: String? = "",
            @SerializedName("children")
            val children: List<Any>? = emptyList(),
            @SerializedName("id")
            val id: Int? = 0,
            @SerializedName("parentCode")
            val parentCode: Int? = 0
        )
    }
}
