/*
 * Banner query with pushPlatform defaulting to 1 and position, unannotated, to 2.
 */
package com.seldenia.base.api.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BannerParam(
    @Expose
    @SerializedName("pushPlatform")
    val pushPlatform: Int = 1
,val position: Int = 2)
