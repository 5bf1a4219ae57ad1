/*
 * Defines the Gson-mapped shape of one exam question and its nested answer choices. The question
 * object holds its choices as a list of the nested Item type. Each property is bound to its JSON
 * key by @SerializedName, so renaming a Kotlin property leaves the wire format unchanged.
 */
package com.calrafen.module_main.bean

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; Gson
 * can use it, leaving absent keys at these defaults, while a JSON null still yields null, hence
 * the nullable types.
 */
data class StudySubjectBean(
    /**
     * answer : A
     * areaCode : 0
     * carType : 0
     * difficulty : 0
     * easyErrorFlag : 0
     * errorProneFlag : 0
     * examChapterId : 0
     * id : 0
     * itemList : [{"desc":"string","isTrue":1,"title":"string"}]
     * items : string
     * question : string
     * remark : string
     * score : 0
     * selectedFlag : 0
     * sourceId : string
     * sourceType : 0
     * style : 0
     * subject : 0
     * type : 0
     * url : string
     */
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
    val itemList: List<Item>? = emptyList(),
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
    /**
     * One answer choice inside itemList, nested so it is addressed as StudySubjectBean.Item; its
     * parameters all have defaults too, so missing keys fall back to an empty string or 0.
     */
    data class Item(
        /**
         * desc : string
         * isTrue : 1
         * title : string
         */
        @SerializedName("desc")
        val desc: String? = "",
        @SerializedName("isTrue")
        val isTrue: Int? = 0,
        @SerializedName("title")
        val title: String? = ""
    )
}
