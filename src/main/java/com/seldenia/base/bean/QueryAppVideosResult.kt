/*
 * Holds one page of video records from a paged query: pageIndex, pageSize, pageCount and total
 * describe the page, and data carries its entries.
 */
package com.seldenia.base.bean

data class QueryAppVideosResult(
    val data: List<Data>,
    val pageCount: Int,
    val pageIndex: Int,
    val pageSize: Int,
    val total: Int
) {
    /**
     * Every field of a video record is nullable, so callers must null-check each value before
     * using it.
     */
    data class Data(
        val author: String?,
        val coverImg: String?,
        val headUrl: String?,
        val id: Int?,
        val likeNum: Int?,
        val memberId: Int?,
        val remark: String?,
        val status: Int?,
        val statusText: String?,
        val tag: String?,
        val times: Int?,
        val title: String?,
        val uploadTime: String?,
        val verifyHandleStatus: Int?,
        val verifyHandleStatusText: String?,
        val vid: String?
    )
}
