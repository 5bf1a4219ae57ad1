/*
 * Holds a list of articles under data and an array of longs under after.
 */
package com.seldenia.base.api.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ArticleResult(
    @Expose
    @SerializedName("data")
    val `data`: List<ArticleBean>? = null,
    @Expose
    @SerializedName("after")
    val after: LongArray)
