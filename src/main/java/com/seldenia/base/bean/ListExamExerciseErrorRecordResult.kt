/*
 * Holds a response parsed by Gson: a nullable list of entries plus an integer config. Each entry
 * carries a chapter id and name, an exercise id and its own nested list of integer ids.
 */
package com.seldenia.base.bean

import com.google.gson.annotations.SerializedName

data class ListExamExerciseErrorRecordResult(
     @SerializedName("examExerciseIdList")
     val examExerciseIdList: List<ExamExerciseId?>?= emptyList(),
     @SerializedName("userExamConfig")
     val userExamConfig: Int? = 0
){
/**
 * Keys absent from the JSON keep these defaults, but an explicit JSON null still yields null.
 */
data class ExamExerciseId(
     @SerializedName("examChapterId")
     val examChapterId: Int? = 0,
     @SerializedName("examChapterName")
     val examChapterName: String? = "",
     @SerializedName("examExerciseId")
     val examExerciseId: Int? = 0,
     @SerializedName("examExerciseIdList")
     val examExerciseIdList: List<Int?>? = emptyList()
)
}
