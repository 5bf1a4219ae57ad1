/*
 * Holds mutable paging values and an integer recommend flag, with no keyword field.
 */
package com.seldenia.base.bean

class SelectArticleParamNOKeyWord(
    var pageIndex: Int,
    var pageSize: Int,
    var isRecommend: Int
)
