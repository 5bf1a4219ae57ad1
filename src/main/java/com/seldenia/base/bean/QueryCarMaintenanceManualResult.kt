/*
 * Gson model for a maintenance manual response: a top-level array of mileage entries, each with a
 * default flag and a list of named items with remarks.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

class QueryCarMaintenanceManualResult : ArrayList<QueryCarMaintenanceManualResult.QueryCarMaintenanceManualResultItem>(){
    /**
     * A missing key keeps its default, such as false, an empty list or 0, but JSON null overrides
     * it.
     */
    data class QueryCarMaintenanceManualResultItem(
            @SerializedName("isDefault")
            val isDefault: Boolean? = false,
            @SerializedName("itemDtos")
            val itemDtos: List<ItemDto>? = arrayListOf(),
            @SerializedName("mileage")
            val mileage: Int? = 0
    ) {
        data class ItemDto(
                @SerializedName("byxmName")
                val byxmName: String? = "",
                @SerializedName("remake")
                val remake: String? = ""
        )
    }
}
