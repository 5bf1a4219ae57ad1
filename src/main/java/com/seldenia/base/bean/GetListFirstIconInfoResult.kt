/*
 * Models a JSON array of first-level icon groups for Gson: the result is itself the list, and each
 * item carries a group's counts and its icon details, with every field falling back to an empty
 * default.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Subclassing ArrayList lets a top-level JSON array deserialize straight into this type.
 */
class GetListFirstIconInfoResult : ArrayList<GetListFirstIconInfoResult.GetListFirstIconInfoResultItem>(){
    data class GetListFirstIconInfoResultItem(
        @SerializedName("iconInfoDetailDTOS")
        val iconInfoDetailDTOS: List<IconInfoDetailDTOS>? = listOf(),
        @SerializedName("id")
        val id: String? = "",
        @SerializedName("name")
        val name: String? = "",
        @SerializedName("secondTotal")
        val secondTotal: Int? = 0,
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
