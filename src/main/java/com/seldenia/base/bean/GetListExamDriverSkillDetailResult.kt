/*
 * Holds one driver-skill detail record mapped from JSON keys of the same names; every field is a
 * nullable String that defaults to empty.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

data class GetListExamDriverSkillDetailResult(
    @SerializedName("content")
    val content: String? = "",
    @SerializedName("iconUrl")
    val iconUrl: String? = "",
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("subject")
    val subject: String? = "",
    @SerializedName("title")
    val title: String? = ""
)
