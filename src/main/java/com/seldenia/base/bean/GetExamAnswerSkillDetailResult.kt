/*
 * Gson-mapped detail record; every field is nullable and keeps its default when the JSON key is
 * absent.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

data class GetExamAnswerSkillDetailResult(
    @SerializedName("carType")
    val carType: Int? = 0,
    @SerializedName("content")
    val content: String? = "",
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("subject")
    val subject: Int? = 0,
    @SerializedName("title")
    val title: String? = ""
)
