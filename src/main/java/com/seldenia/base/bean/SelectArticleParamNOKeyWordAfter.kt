/*
 * Has the same fields as SelectArticleParamNOKeyWord, plus a read-only, non-null after array of
 * longs.
 */
package com.seldenia.base.bean

class SelectArticleParamNOKeyWordAfter(
    var pageIndex: Int,
    var pageSize: Int,
    var isRecommend: Int,
    val after: LongArray
)
