package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

/**
 * 文章内容
 */
data class GetArticleByCodeResult(
    @SerializedName("articleContent")
    val articleContent: String? = ""
)
