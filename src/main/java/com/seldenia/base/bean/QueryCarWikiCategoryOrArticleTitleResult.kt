/*
 * Maps one page of a paged JSON response onto Kotlin objects through Gson, with the category or
 * article entries in the data list and the page counters beside them. Every parameter has a
 * default, so Kotlin emits a no-argument constructor: keys missing from the JSON keep these
 * defaults, while an explicit JSON null still stores null.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

data class QueryCarWikiCategoryOrArticleTitleResult(
    @SerializedName("data")
    val `data`: List<Data>? = listOf(),
    @SerializedName("pageCount")
    val pageCount: Int? = 0,
    @SerializedName("pageIndex")
    val pageIndex: Int? = 0,
    @SerializedName("pageSize")
    val pageSize: Int? = 0,
    @SerializedName("total")
    val total: Int? = 0
) {
    /**
     * Gson fills the Any fields with whatever JSON type arrives, such as a String, a Double or a
     * map, so callers must check the type first.
     */
    data class Data(
        @SerializedName("articleId")
        val articleId: Any? = Any(),
        @SerializedName("categoryTitle")
        val categoryTitle: String? = "",
        @SerializedName("categoryType")
        val categoryType: Int? = 0,
        @SerializedName("createdId")
        val createdId: Int? = 0,
        @SerializedName("createdName")
        val createdName: Any? = Any(),
        @SerializedName("createdTime")
        val createdTime: Any? = Any(),
        @SerializedName("id")
        val id: Int? = 0,
        @SerializedName("isLeaf")
        val isLeaf: Int? = 0,
        @SerializedName("lastModifiedId")
        val lastModifiedId: Int? = 0,
        @SerializedName("lastModifiedName")
        val lastModifiedName: Any? = Any(),
        @SerializedName("lastModifiedTime")
        val lastModifiedTime: Long? = 0,
        @SerializedName("parentId")
        val parentId: Int? = 0,
        @SerializedName("showType")
        val showType: Int? = 0,
        @SerializedName("url")
        val url: String? = "",
        @SerializedName("valid")
        val valid: Int? = 0
    )
}
