/*
 * Gson model of a titled, paged list of options. Each option is a title plus a
 * CustomMessageConfig.
 */
package com.calrafen.module_main.v5.chat.content

import com.google.gson.annotations.SerializedName

/**
 * pageIndex has no annotation and is mutable; Gson matches it by field name, and it stays 0 when
 * absent.
 */
data class MessageCL3Content(
    @SerializedName("list")
    val list: List<Item>? = emptyList(),
    @SerializedName("pageSize")
    val pageSize: Int? = 0,
    @SerializedName("title")
    val title: String? = "",
    var pageIndex: Int = 0,
) {
    data class Item(
        @SerializedName("title")
        val title: String? = "",
        @SerializedName("value")
        val value: CustomMessageConfig? = CustomMessageConfig()
    )
}
