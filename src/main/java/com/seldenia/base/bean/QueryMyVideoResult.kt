/*
 * Holds one result as immutable values: a list of nested Data records plus four Int fields, with
 * equals, hashCode, copy and toString generated by the data class.
 */
package com.seldenia.base.bean

data class QueryMyVideoResult(
    val data: List<Data>,
    val pageCount: Int,
    val pageIndex: Int,
    val pageSize: Int,
    val total: Int
) {
    /**
     * Each entry is a flat record of Strings and Ints with no defaults or nullable types, so every
     * property must be supplied when it is constructed.
     */
    data class Data(
        val author: String,
        val coverImg: String,
        val headUrl: String,
        val id: Int,
        val likeNum: Int,
        val memberId: Int,
        val remark: String,
        val status: Int,
        val statusText: String,
        val tag: String,
        val times: Int,
        val title: String,
        val uploadTime: String,
        val verifyHandleStatus: Int,
        val verifyHandleStatusText: String,
        val vid: String
    )
}
