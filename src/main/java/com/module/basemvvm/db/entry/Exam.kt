package com.module.basemvvm.db.entry

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * 考试记录
 *
 * @param subject 考试科目
 * @param areaCode 考试地区码
 * @param appExamRecordId 考试记录ID
 * @param records 考试答题记录
 * @param startTime 开始时间
 * @param endTime 结束时间
 */
@Entity
data class Exam(
    @PrimaryKey
    val appExamRecordId: String,
    val areaCode: Int? = null,
    val score: Int? = null,
    val subject: Int? = null,
    @TypeConverters(SHQuestionAnswerModelTypeConverter::class)
    val records: List<SHQuestionAnswerModel>? = null,
    val startTime: Long,
    val endTime: Long
) {
    /**
     * Placeholder with an empty id and zero times. Room ignores it and builds rows through the
     * primary constructor.
     */
    @Ignore
    constructor() : this("", startTime = 0L, endTime = 0L)
}
