/*
 * Holds exercise ids and a record id that Gson decodes from JSON.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

data class ExamGetExamDetailResult(
    @SerializedName("examExerciseIds")
    val examExerciseIds: List<Int>? = listOf(),
    @SerializedName("examRecordId")
    val examRecordId: Int? = 0
)
