/*
 * Models an exam detail result, with answer counts, rates and per-question answer entries, read
 * from JSON keys by Gson.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and has a default, so Kotlin adds a no-arg constructor; Gson can then
 * keep these defaults for missing keys, while an explicit JSON null still gives null.
 */
data class GetUserExamDetailResult(
    @SerializedName("answerList")
    val answerList: List<Answer>? = listOf(),
    @SerializedName("correctNum")
    val correctNum: Int? = 0,
    @SerializedName("errorNum")
    val errorNum: Int? = 0,
    @SerializedName("maxScore")
    val maxScore: Int? = 0,
    @SerializedName("notReadErrorRecordNum")
    val notReadErrorRecordNum: Int? = 0,
    @SerializedName("passingRate")
    val passingRate: Int? = 0,
    @SerializedName("total")
    val total: Int? = 0,
    @SerializedName("unQuestioned")
    val unQuestioned: Int? = 0,
    @SerializedName("userExamExerciseId")
    val userExamExerciseId: Int? = 0,
    @SerializedName("wrongAnswerRate")
    val wrongAnswerRate: Int? = 0
) {
    data class Answer(
        @SerializedName("answer")
        val answer: String? = "",
        @SerializedName("answerTime")
        val answerTime: Long? = 0,
        @SerializedName("examExerciseId")
        val examExerciseId: Int? = 0,
        @SerializedName("rightFlag")
        val rightFlag: Int? = 0
    )
}
