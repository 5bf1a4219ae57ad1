/*
 * Gson model of an option list. Each item has an icon, a hot flag, a name and a
 * CustomMessageConfig action.
 */
package com.calrafen.module_main.v5.chat.content

import com.google.gson.annotations.SerializedName

data class MessageCL2Content(
    @SerializedName("list")
    val list: List<Item>? = emptyList()
) {
    /**
     * Every parameter has a default, so Gson builds items through the no-arg constructor and keeps
     * these defaults for missing keys.
     */
    data class Item(
        @SerializedName("icon")
        val icon: String? = "",
        @SerializedName("isHot")
        val isHot: Int? = 0,
        @SerializedName("name")
        val name: String? = "",
        @SerializedName("value")
        val value: CustomMessageConfig? = CustomMessageConfig()
    )
}
