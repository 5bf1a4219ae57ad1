/*
 * Describes one article as read from or written to JSON by Gson, with each property bound to the
 * identically named key through @SerializedName and marked @Expose.
 */
package com.seldenia.base.api.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson can then
 * build the object with these defaults for absent keys, while a key sent as JSON null still sets
 * null, which the nullable types allow.
 */
data class ArticleBean(
    @Expose
    @SerializedName("articleContent")
    val articleContent: String? = "",
    @Expose
    @SerializedName("articleType")
    val articleType: Int? = 0,
    @Expose
    @SerializedName("articleTypeText")
    val articleTypeText: String? = "",
    @Expose
    @SerializedName("articleUrl")
    val articleUrl: String? = "",
    @Expose
    @SerializedName("id")
    val id: String? = "",
    @Expose
    @SerializedName("isRecommend")
    val isRecommend: Int? = 0,
    @Expose
    @SerializedName("platformType")
    val platformType: Int? = 0,
    @Expose
    @SerializedName("publishTime")
    val publishTime: Long? = 0L,
    @Expose
    @SerializedName("readNum")
    val readNum: Int? = 0,
    @Expose
    @SerializedName("source")
    val source: Int? = 0,
    @Expose
    @SerializedName("status")
    val status: Int? = 0,
    @Expose
    @SerializedName("subTitle")
    val subTitle: String? = "",
    @Expose
    @SerializedName("summary")
    val summary: String? = "",
    @Expose
    @SerializedName("thumbUrl")
    val thumbUrl: String? = "",
    @Expose
    @SerializedName("title")
    val title: String? = ""
)
