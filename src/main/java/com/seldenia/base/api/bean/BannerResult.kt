/*
 * Describes one banner entry mapped from JSON by Gson, with each key bound by @SerializedName,
 * including the key spelled acticleId, which must match the JSON exactly.
 */
package com.seldenia.base.api.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so absent keys keep 0, 0L or an empty string, while explicit JSON
 * nulls arrive as null.
 */
data class BannerResult(
    @Expose
    @SerializedName("acticleId")
    val acticleId: Int? = 0,
    @Expose
    @SerializedName("bannerImgUrl")
    val bannerImgUrl: String? = "",
    @Expose
    @SerializedName("bannerUrl")
    val bannerUrl: String? = "",
    @Expose
    @SerializedName("fromDate")
    val fromDate: Long? = 0L,
    @Expose
    @SerializedName("id")
    val id: Int? = 0,
    @Expose
    @SerializedName("isBannerUrl")
    val isBannerUrl: Int? = 0,
    @Expose
    @SerializedName("platformType")
    val platformType: Int? = 0,
    @Expose
    @SerializedName("pushPlatform")
    val pushPlatform: Int? = 0,
    @Expose
    @SerializedName("sortNum")
    val sortNum: Int? = 0,
    @Expose
    @SerializedName("title")
    val title: String? = "",
    @Expose
    @SerializedName("toDate")
    val toDate: Long? = 0L,
    @Expose
    @SerializedName("linkType")
    val linkType: Int? = 0)
