/*
 * Gson model of an option's action: a type string and an integer value, plus a title that Gson
 * matches by its field name.
 */
package com.calrafen.module_main.v5.chat.content

import com.google.gson.annotations.SerializedName

data class CustomMessageConfig(
    var title: String? = "",
    @SerializedName("messageType")
    val messageType: String? = "",
    @SerializedName("value")
    val value: Int? = 0
)
