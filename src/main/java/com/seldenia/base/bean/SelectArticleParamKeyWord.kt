/*
 * Has the same mutable fields as SelectArticleParam, except that the keyword property is spelled
 * keyWord.
 */
package com.seldenia.base.bean

class SelectArticleParamKeyWord(
    var pageIndex: Int,
    var pageSize: Int,
    var isRecommend: Int,
    var keyWord: String
)
