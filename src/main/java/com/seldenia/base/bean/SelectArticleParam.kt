/*
 * Holds mutable paging values, an integer recommend flag and a keyword string.
 */
package com.seldenia.base.bean

class SelectArticleParam(
    var pageIndex: Int,
    var pageSize: Int,
    var isRecommend: Int,
    var keyword: String
)
