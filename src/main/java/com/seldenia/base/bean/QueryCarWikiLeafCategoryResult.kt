/*
 * Gson-mapped response holding a title, an id and a nested list of entries, each with its own id,
 * title and article id.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

/**
 * A plain class rather than a data class, so two instances are equal only when they are the same
 * object.
 */
class QueryCarWikiLeafCategoryResult(
    @SerializedName("carWikiCategoryDtoList")
    val carWikiCategoryDtoList: List<CarWikiCategoryDto>? = listOf(),
    @SerializedName("categoryTitle")
    val categoryTitle: String? = "",
    @SerializedName("id")
    val id: Int? = 0
) {
    data class CarWikiCategoryDto(
        @SerializedName("articleId")
        val articleId: Int? = 0,
        @SerializedName("categoryTitle")
        val categoryTitle: String? = "",
        @SerializedName("id")
        val id: Int? = 0
    )
}
