/*
 * Same shape as the first-level result, but for second-level icon groups, with no second-level
 * count and an untyped group id and name.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

class GetListSecondIconInfoResult : ArrayList<GetListSecondIconInfoResult.GetListSecondIconInfoResultItem>(){
    data class GetListSecondIconInfoResultItem(
        @SerializedName("iconInfoDetailDTOS")
        val iconInfoDetailDTOS: List<IconInfoDetailDTOS>? = listOf(),
        @SerializedName("id")
        val id: Any? = Any(),
        @SerializedName("name")
        val name: Any? = Any(),
        @SerializedName("total")
        val total: Int? = 0
    ) {
        data class IconInfoDetailDTOS(
            @SerializedName("id")
            val id: String? = "",
            @SerializedName("name")
            val name: String? = "",
            @SerializedName("remark")
            val remark: String? = "",
            @SerializedName("url")
            val url: String? = ""
        )
    }
}
