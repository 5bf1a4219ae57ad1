/*
 * Child category entry; Gson can leave these non-null Strings null when keys are missing.
 */
package com.seldenia.base.bean

data class QueryChildCategoryResultItem(
    val code: String,
    val id: String,
    val name: String
)
