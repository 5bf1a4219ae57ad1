/*
 * Holds read-only paging values plus an optional recommend string, article type and after array of
 * longs.
 */
package com.seldenia.base.bean

class SelectArticleParamCar(
    val pageIndex: Int,
    val pageSize: Int,
    val isRecommend: String?,
    val articleType: Int?,
    val after: LongArray?
)
