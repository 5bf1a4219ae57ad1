/*
 * Holds one floating advertisement record, with each property bound to its JSON key through
 * @SerializedName.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must handle null as well as the empty-string or zero
 * defaults.
 */
data class QueryHoverAdvertisementResult(

    @SerializedName("contentUrl")
    val contentUrl: String? = "",// 点击图片要跳转的链接
    @SerializedName("fromDate")
    val fromDate: String? = "",// 有效日期的开始日期
    @SerializedName("id")
    val id: Int? = 0,// 悬浮广告ID
    @SerializedName("imgUrl")
    val imgUrl: String? = "",// 悬浮图片链接
    @SerializedName("sortNum")
    val sortNum: Int? = 0,// 排序编号
    @SerializedName("title")
    val title: String? = "",// 标题
    @SerializedName("toDate")
    val toDate: String? = ""// 有效日期的截止日期
)
