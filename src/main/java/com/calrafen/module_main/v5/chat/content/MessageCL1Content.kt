/*
 * Gson model of a text message with an optional link. The link has display text, an integer type,
 * and a value that may hold a URL or a mini-program app id.
 */
package com.calrafen.module_main.v5.chat.content

import com.google.gson.annotations.SerializedName

data class MessageCL1Content(
    @SerializedName("content")
    val content: String? = "",
    @SerializedName("link")
    val link: Link? = null
) {
    data class Link(
        @SerializedName("text")
        val text: String? = "",
        @SerializedName("type")
        val type: Int? = null,
        @SerializedName("value")
        val value: Value? = null
    ) {
        /**
         * Both fields default to null, so a payload may fill either one, both or neither.
         */
        data class Value(
            @SerializedName("url")
            val url: String? = null,
            @SerializedName("miniProgramAppId")
            val miniProgramAppId: String? = null
        )
    }
}
