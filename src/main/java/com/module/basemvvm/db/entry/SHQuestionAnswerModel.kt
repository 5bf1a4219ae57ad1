/*
 * One recorded answer to an exam exercise, with time taken.
 */
package com.module.basemvvm.db.entry

class SHQuestionAnswerModel(
    val examExerciseId: Int?,
    val answer: String?,
    val answerTime: Long//耗时
)
