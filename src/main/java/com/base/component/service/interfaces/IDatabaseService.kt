/*
 * Declares a question-bank data service on top of IBaseService. Lookups of questions, exams,
 * subjects and scores return untyped lists. Inserts, score saves and syncs take JSON text,
 * arbitrary data or a map, and there are clear operations. The two version updates are suspend
 * functions that also take a CoroutineScope; one takes JSON, the other a file path.
 */
package com.base.component.service.interfaces

import kotlinx.coroutines.CoroutineScope

interface IDatabaseService : IBaseService {
    /**
     * 根据参数查询专项题目
     */
    fun requestExamQuestions(
        areaCode: Int? = null,
        subject: Int? = null,
        breachFlag: Int? = null
    ): MutableList<Any?>

    /**
     * 查询随机模拟考试
     */
    fun requestListSpecialExam(areaCode: Int? = null, subject: Int? = null): MutableList<Any?>

    /**
     * 根据Map查询关联对象:用Subject成绩中的例如list<Long>
     */
    fun getExerciseListFromIds(map: Map<String, Any?>? = null): MutableList<Any?>

    /**
     * 获取上次刷题的时间,注意,这里是秒为单位
     */
    fun getNowLastTime(): Long

    /**
     * 获取考试列表，进入考试使用的
     */
    fun getAllExam(): MutableList<Any>

    //判断小标题是否为空
    fun isEmptyBySubject(): Boolean

    //判断考试题是否为空
    fun isEmptyByExam(): Boolean

    /**
     * Takes the subjects as JSON text, while insertAllBySubjectData below accepts data of any
     * type.
     */
    fun insertAllBySubject(json: String): Boolean

    fun insertAllBySubjectData(jsonData: Any): Boolean

    /**
     * 根据科目查询对应的刷题成绩
     */
    fun requestExamScore(subject: Int): MutableList<Any?>

    fun saveExamScore(json: String): Boolean

    /**
     * It must be called from a coroutine and also takes the caller's CoroutineScope.
     */
    suspend fun updateSubjectVersion(scope: CoroutineScope, json: String): Boolean

    /**
     * 根据文件路径更新，使用时，注意先解压
     */
    suspend fun updateSubjectVersionByFile(
        scope: CoroutineScope,
        filePath: String
    ): Boolean

    /**
     * 清除错题标记
     */
    fun clearErrBadge(subject: Int)

    /**
     * 清除刷题记录
     */
    fun requestCleanExamExerciseRecord(subject: Int)

    /**
     * 根据传入数组查询出对应的题篮题目
     */
    fun requestExamQuestions(ids: MutableList<Int>): MutableList<Any?>

    //清空考试，慎用
    fun clearAllExam()

    //清空小标题，慎用
    fun clearAllSubject()

    //将服务端数据同步到本地
    fun syncServiceToLocal(map: Map<String, Any?>? = null)

    /**
     * The map parameters here and below default to null, so callers may omit them; what a null map
     * selects is left to the implementation.
     */
    fun clearSubjectsByParams(map: Map<String, Any?>? = null): Boolean

    fun updateSubjectByParams(map: Map<String, Any?>? = null): Boolean

    fun getAllSubjectByParams(map: Map<String, Any?>? = null): MutableList<Any?>
}
