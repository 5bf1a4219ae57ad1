/*
 * Holds a parsed vehicle violation query for one licence plate: totals for fines, score and
 * violation count, plus a list of per-violation details. Every field is nullable with a default,
 * and a field the JSON explicitly sets to null still arrives as null, so callers should
 * null-check.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

/**
 * description：查询车辆违章信息
 */
data class QueryCarViolationRecordResult(
    @SerializedName("detailDtoList")
    val detailDtoList: List<DetailDto>? = emptyList(),
    @SerializedName("fines")
    val fines: String? = "",
    @SerializedName("licensePlateNumber")
    val licensePlateNumber: String? = "",
    @SerializedName("score")
    val score: String? = "",
    @SerializedName("violationNum")
    val violationNum: Int? = 0
) {
    /**
     * One entry of detailDtoList. Fines and score are kept as strings, and violationDate as a
     * Long.
     */
    data class DetailDto(
        @SerializedName("city")
        val city: String? = "",
        @SerializedName("id")
        val id: Int? = 0,
        @SerializedName("violationAction")
        val violationAction: String? = "",
        @SerializedName("violationAddress")
        val violationAddress: String? = "",
        @SerializedName("violationCode")
        val violationCode: String? = "",
        @SerializedName("violationDate")
        val violationDate: Long? = 0L,
        @SerializedName("violationFines")
        val violationFines: String? = "",
        @SerializedName("violationScore")
        val violationScore: String? = ""
    )
}
