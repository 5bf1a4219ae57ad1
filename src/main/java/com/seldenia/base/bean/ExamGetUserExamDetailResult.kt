/*
 * Holds counts, a pass rate and a list of integer scores decoded by Gson from JSON, where absent
 * keys keep the zero or empty defaults.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

data class ExamGetUserExamDetailResult(
    @SerializedName("examCount")
    val examCount: Int? = 0,
    @SerializedName("passCount")
    val passCount: Int? = 0,
    @SerializedName("passRate")
    val passRate: Int? = 0,
    @SerializedName("scores")
    val scores: List<Int>? = listOf(),
    @SerializedName("unExerciseCount")
    val unExerciseCount: Int? = 0
)
