/*
 * Gson model for one page of a coach search response: the page's entries and its paging counters.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

class QueryScreenCoachResult(
    @SerializedName("data")
    val `data`: List<QueryScreenCoachResultData>? = listOf(),
    @SerializedName("pageCount")
    val pageCount: Int? = 0,
    @SerializedName("pageIndex")
    val pageIndex: Int? = 0,
    @SerializedName("pageSize")
    val pageSize: Int? = 0,
    @SerializedName("total")
    val total: Int? = 0
)
