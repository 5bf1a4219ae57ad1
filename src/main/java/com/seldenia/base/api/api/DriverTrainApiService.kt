/*
 * Declares the driving-test practice endpoints as suspend Retrofit calls, each a POST to a path
 * under drivertrain/exercise resolved against the base URL set in ApiServiceManager. Retrofit
 * generates the implementation when ApiServiceManager creates driverTrainApiService, so every call
 * uses that shared client's timeouts, logging and converter. Methods that take a RequestBody send
 * whatever the caller encoded, and nothing here checks the fields named in the doc comments.
 * Methods without a body parameter send a POST with an empty body. Each reply is decoded into
 * BaseResponse with the declared data type.
 */
package com.seldenia.base.api.api

import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetExamAnswerSkillDetailResult
import com.seldenia.base.bean.GetListExamAnswerSkillResult
import com.seldenia.base.bean.GetListExamDriverSkillDetailResult
import com.seldenia.base.bean.GetListExamDriverSkillResult
import com.seldenia.base.bean.GetListExamExerciseAreaResult
import com.seldenia.base.bean.GetListExamExerciseIdsResult
import com.seldenia.base.bean.GetListExamExerciseResult
import com.seldenia.base.bean.GetListFirstIconInfoResult
import com.seldenia.base.bean.GetListSecondIconInfoResult
import com.seldenia.base.bean.GetListSpecialExam
import com.seldenia.base.bean.GetSubjectListChapterResult
import com.seldenia.base.bean.GetUserExamDetailResult
import com.seldenia.base.bean.GetVipStatus
import com.seldenia.base.bean.ListExamExerciseErrorRecordResult
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Some methods share a result type or a description while using different paths.
 * listExamExerciseErrorRecord and listExamExerciseFavoriteRecord both return
 * ListExamExerciseErrorRecordResult. cleanExamExercise and cleanExamExerciseRecord carry the same
 * description but hit different paths with different result types, so choose a method by its path.
 * The status values listed in comments are 0 or 1 for favorites, 2 for not mastered and 3 for
 * mastered. They are sent exactly as the caller puts them in the body.
 */
interface DriverTrainApiService {
    /**
     * 获取考试训练总的信息
     */
    @POST("drivertrain/exercise/examExerciseDetail")
    suspend fun examExerciseDetail(): BaseResponse<JSONObject>

    /**
     * 获取考试训练列表
     * @param status
     * @param examExerciseId
     */
    @POST("drivertrain/exercise/listExamExercise")
    suspend fun listExamExercise(@Body body: RequestBody): BaseResponse<GetListExamExerciseResult>

    /**
     * 获取考试训练问题地址
     */
    @POST("drivertrain/exercise/listExamExerciseFile")
    suspend fun listExamExerciseFile(@Body body: RequestBody): BaseResponse<String>

    /**
     * 获取考试训练问题id列表
     */
    @POST("drivertrain/exercise/listExamExerciseIds")
    suspend fun listExamExerciseIds(@Body body: RequestBody): BaseResponse<GetListExamExerciseIdsResult>

    /**
     * 专项训练记录
     */
    @POST("drivertrain/exercise/listExamExerciseErrorRecord")
    suspend fun listExamExerciseErrorRecord(@Body body: RequestBody): BaseResponse<ListExamExerciseErrorRecordResult>

    /**
     * 收藏训练记录
     */
    @POST("drivertrain/exercise/listExamExerciseFavoriteRecord")
    suspend fun listExamExerciseFavoriteRecord(@Body body: RequestBody): BaseResponse<ListExamExerciseErrorRecordResult>

    /**
     * 更新错题牌数
     * [examExerciseId] 考试id
     * [status] 0/1收藏，2未掌握，3已掌握
     * [languageType] 语言
     */
    @POST("drivertrain/exercise/updateErrorMessage")
    suspend fun updateErrorMessage(@Body body: RequestBody): BaseResponse<Boolean>

    /**
     * 更新用户训练配置
     */
    @POST("drivertrain/exercise/updateUserExerciseConfig")
    suspend fun updateUserExerciseConfig(@Body body: RequestBody): BaseResponse<Boolean>

    /**
     * 清除专项训练
     * @param status
     * @param examExerciseId
     */
    @POST("drivertrain/exercise/cleanExamExercise")
    suspend fun cleanExamExercise(@Body body: RequestBody): BaseResponse<JSONObject>

    /**
     * 提交考试试题
     */
    @POST("drivertrain/exercise/submitExamExercise")
    suspend fun submitExamExercise(@Body body: RequestBody): BaseResponse<JSONObject>

    /**
     * 获取科目列表
     */
    @POST("drivertrain/exercise/listSpecialExam")
    suspend fun listSpecialExam(@Body body: RequestBody): BaseResponse<GetListSpecialExam>

    /**
     * 获取考试  vip状态
     */
    @POST("drivertrain/exercise/getVipStatus")
    suspend fun getVipStatus(): BaseResponse<GetVipStatus>

    /**
     * 获取未考试训练
     */
    @POST("drivertrain/exercise/listUnExamExercise")
    suspend fun listUnExamExercise(): BaseResponse<Map<String, Any>>

    /**
     * 获取用户考试详情
     */
        @POST("drivertrain/exercise/getUserExamDetail")
    suspend fun getUserExamDetail(@Body body: RequestBody): BaseResponse<GetUserExamDetailResult>

    /**
     * 清除专项训练
     * [examExerciseId] 考试资料id
     * [status] 0/1 收藏，2 未掌握，3 已掌握
     * [languageType] 语言类型
     */
    @POST("drivertrain/exercise/cleanExamExerciseRecord")
    suspend fun cleanExamExerciseRecord(@Body body: RequestBody): BaseResponse<Boolean>

    /**
     * 收藏试题
     * [examExerciseId] 考试资料id
     * [status] 0/1 收藏，2 未掌握，3 已掌握
     * [languageType] 语言类型
     */
    @POST("drivertrain/exercise/favoriteExamExercise")
    suspend fun favoriteExamExercise(@Body body: RequestBody): BaseResponse<Boolean>

    /**
     * 获取技巧列表
     * [pageReq] 页码
     * [pageRow] 一页多少个
     * [status] 0/1 收藏，2 未掌握，3 已掌握
     * [languageType] 语言类型
     */
    @POST("drivertrain/exercise/listExamDriverSkill")
    suspend fun listExamDriverSkill(@Body body: RequestBody): BaseResponse<GetListExamDriverSkillResult>


    /**
     * 获取一级 访问权限列表
     */
    @POST("drivertrain/exercise/listFirstIconInfo")
    suspend fun listFirstIconInfo(@Body body: RequestBody): BaseResponse<GetListFirstIconInfoResult>

    /**
     * 获取二级 访问权限列表
     */
    @POST("drivertrain/exercise/listSecondIconInfo")
    suspend fun listSecondIconInfo(@Body body: RequestBody): BaseResponse<GetListSecondIconInfoResult>

    /**
     * 获取章节列表
     */
    @POST("drivertrain/exercise/listChapter")
    suspend fun listChapter(@Body body: RequestBody): BaseResponse<GetSubjectListChapterResult>


    /**
     * 获取考试训练地区列表
     */
    @POST("drivertrain/exercise/listExamExerciseArea")
    suspend fun listExamExerciseArea(): BaseResponse<GetListExamExerciseAreaResult>

    /**
     * 获取考试技巧
     */
    @POST("drivertrain/exercise/listExamAnswerSkill")
    suspend fun listExamAnswerSkill(@Body body: RequestBody): BaseResponse<GetListExamAnswerSkillResult>

    /**
     * 获取考试技巧详情 id
     * id  为技巧id
     */
    @POST("drivertrain/exercise/listExamDriverSkillDetailById")
    suspend fun listExamDriverSkillDetailById(@Body body: RequestBody): BaseResponse<GetListExamDriverSkillDetailResult>

    /**
     * Posts the caller-built body and decodes the data as GetExamAnswerSkillDetailResult.
     * listExamDriverSkillDetailById above has a different path and result type, so the two detail
     * calls are not interchangeable even though both names end in ById.
     */
    @POST("drivertrain/exercise/getExamAnswerSkillDetailById")
    suspend fun getExamAnswerSkillDetailById(@Body body: RequestBody): BaseResponse<GetExamAnswerSkillDetailResult>


    /**
     * Takes no body and expects the response data as a bare Int inside BaseResponse, so the
     * converter must find a number there. Like the other suspend calls, it throws rather than
     * returning when the request fails at the HTTP or network level.
     */
    @POST("drivertrain/exercise/getExamExerciseVersion")
    suspend fun getExamExerciseVersion(): BaseResponse<Int>
}
