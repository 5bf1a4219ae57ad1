/*
 * Models one page of video entries that Gson decodes from JSON, with page fields beside the
 * records list and one Record per video. Every property has a default, so a missing key keeps that
 * default, but an explicit JSON null still yields null, which is why every type stays nullable.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

data class ExamGetAppVideoListResult(
    @SerializedName("current")
    val current: Int? = 0,
    @SerializedName("records")
    val records: List<Record>? = listOf(),
    @SerializedName("searchCount")
    val searchCount: Boolean? = false,
    @SerializedName("size")
    val size: Int? = 0,
    @SerializedName("total")
    val total: Int? = 0
) {
    /**
     * Each element of records decodes into this nested type, whose counts and flags default to 0
     * and false.
     */
    data class Record(
        @SerializedName("brief")
        val brief: String? = "",
        @SerializedName("carType")
        val carType: Int? = 0,
        @SerializedName("clickRate")
        val clickRate: Int? = 0,
        @SerializedName("coverUrl")
        val coverUrl: String? = "",
        @SerializedName("duration")
        val duration: Int? = 0,
        @SerializedName("durationVip")
        val durationVip: Int? = 0,
        @SerializedName("id")
        val id: String? = "",
        @SerializedName("likeFlag")
        val likeFlag: Boolean? = false,
        @SerializedName("likeNum")
        val likeNum: Int? = 0,
        @SerializedName("name")
        val name: String? = "",
        @SerializedName("subject")
        val subject: Int? = 0,
        @SerializedName("vid")
        val vid: String? = "",
        @SerializedName("vipFlag")
        val vipFlag: Boolean? = false,
        @SerializedName("vipShowFlag")
        val vipShowFlag: Boolean? = false
    )
}
