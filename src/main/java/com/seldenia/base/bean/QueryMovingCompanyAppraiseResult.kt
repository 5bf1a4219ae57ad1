/*
 * Models one page of moving-company appraisals. The outer class carries the paging counters and
 * the list of entries. The nested Data class holds each reviewer's rating, text, avatar and time.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

/**
 * All paging fields default to 0 and data defaults to an empty list, yet each may still be null.
 */
data class QueryMovingCompanyAppraiseResult(

    @SerializedName("data")
    val `data`: List<Data>? = listOf(),//`数据`

    @SerializedName("pageCount")
    val pageCount: Int? = 0, //`总页数`

    @SerializedName("pageIndex")
    val pageIndex: Int? = 0, //`当前页数`

    @SerializedName("pageSize")
    val pageSize: Int? = 0, //`每页数量`

    @SerializedName("total")
    val total: Int? = 0 //`总数量`

) {
    /**
     * createdTime is stored as a Long, unlike the date strings in the advertisement bean.
     */
    data class Data(

        @SerializedName("createdTime")
        val createdTime: Long? = 0L, //`评价时间`

        @SerializedName("grade")
        val grade: Int? = 0,

        @SerializedName("headImgUrl")
        val headImgUrl: String? = "", //`用户头像`

        @SerializedName("name")
        val name: String? = "", //`用户姓名(手机号码)`

        @SerializedName("reason")
        val reason: String? = "" //`评价`

    )
}
