/*
 * Models a JSON array of exam exercises for Gson, which binds each JSON key to a field through its
 * SerializedName annotation. The outer class is itself the list, so an array response parses
 * straight into it, and each element may carry a nested list of option entries.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Subclassing ArrayList with a concrete element type keeps that type readable at runtime, so Gson
 * can build the elements without a separate type token.
 */
class GetListExamExerciseResult : ArrayList<GetListExamExerciseResult.GetListExamExerciseResultItem>(){
    /**
     * Every parameter has a default, so Kotlin also emits a no-argument constructor; keys absent
     * from the JSON then keep these defaults, while an explicit JSON null still yields null.
     */
    data class GetListExamExerciseResultItem(
        @SerializedName("answer")
        val answer: String? = "",
        @SerializedName("areaCode")
        val areaCode: Int? = 0,
        @SerializedName("carType")
        val carType: Int? = 0,
        @SerializedName("difficulty")
        val difficulty: Int? = 0,
        @SerializedName("easyErrorFlag")
        val easyErrorFlag: Int? = 0,
        @SerializedName("errorProneFlag")
        val errorProneFlag: Int? = 0,
        @SerializedName("examChapterId")
        val examChapterId: Int? = 0,
        @SerializedName("id")
        val id: Int? = 0,
        @SerializedName("itemList")
        val itemList: List<Item?>? = emptyList(),
        @SerializedName("items")
        val items: String? = "",
        @SerializedName("question")
        val question: String? = "",
        @SerializedName("remark")
        val remark: String? = "",
        @SerializedName("score")
        val score: Int? = 0,
        @SerializedName("selectedFlag")
        val selectedFlag: Int? = 0,
        @SerializedName("vipFlag")
        val vipFlag: Int? = 0,
        @SerializedName("secretFlag")
        val secretFlag: Int? = 0,
        @SerializedName("breachFlag")
        val breachFlag: Int? = 0,
        @SerializedName("sourceId")
        val sourceId: String? = "",
        @SerializedName("sourceType")
        val sourceType: Int? = 0,
        @SerializedName("style")
        val style: Int? = 0,
        @SerializedName("subject")
        val subject: Int? = 0,
        @SerializedName("type")
        val type: Int? = 0,
        @SerializedName("url")
        val url: String? = ""
    ) {
        // Each element of itemList becomes one of these, with the same default and nullability
        // rules as the outer entry.
        data class Item(
            @SerializedName("desc")
            val desc: String? = "",
            @SerializedName("isTrue")
            val isTrue: Int? = 0,
            @SerializedName("title")
            val title: String? = ""
        )
    }
}
