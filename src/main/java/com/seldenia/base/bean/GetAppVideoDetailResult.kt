/*
 * Holds a video-detail payload that Gson fills from JSON by matching each SerializedName key to
 * the property beside it. Any nested entries under "list" are parsed into DataBean objects.
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * so keys missing from the JSON keep these defaults. A key sent as explicit JSON null still sets
 * the property to null.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must handle null. likeFlag is typed Any, so Gson leaves
 * it as a generic value: a JSON number becomes a Double and an object becomes a map.
 */
data class GetAppVideoDetailResult(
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
    val likeFlag: Any? = Any(),
    @SerializedName("likeNum")
    val likeNum: Int? = 0,
    @SerializedName("list")
    val list: List<DataBean>? = listOf(),
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("playAuth")
    val playAuth: String? = "",
    @SerializedName("subject")
    val subject: Int? = 0,
    @SerializedName("vid")
    val vid: String? = "",
    @SerializedName("vipFlag")
    val vipFlag: Boolean? = false,
    @SerializedName("vipShowFlag")
    val vipShowFlag: Boolean? = false
) {
    /**
     * Same keys as the outer type, but list and playAuth are Any, so Gson does not turn a deeper
     * nested list into DataBean objects.
     */
    data class DataBean(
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
        val likeFlag: Any? = Any(),
        @SerializedName("likeNum")
        val likeNum: Int? = 0,
        @SerializedName("list")
        val list: Any? = Any(),
        @SerializedName("name")
        val name: String? = "",
        @SerializedName("playAuth")
        val playAuth: Any? = Any(),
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
