package com.seldenia.base.api.api

import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.ExamGetAppVideoListResult
import com.seldenia.base.bean.ExamGetExamDetailResult
import com.seldenia.base.bean.ExamGetUserExamDetailResult
import com.seldenia.base.bean.GetAppVideoDetailResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every path here starts with drivertrain/exam/. The getUserExamDetail in this interface is a
 * different endpoint from the one in DriverTrainApiService, which sits under drivertrain/exercise/
 * and has its own result type. The list calls page with page and limit.
 */
interface ExamApiService {
    /**
     * 考试
     */
    @POST("drivertrain/exam/getExamDetail")
    suspend fun getExamDetail(@Body body: RequestBody): BaseResponse<ExamGetExamDetailResult>

    /**
     * 获取用户考试记录
     * [examId] 考试id
     * [limit] 一页多少个
     * [page] 第几页
     */
    @POST("drivertrain/exam/getUserExamDetail")
    suspend fun getUserExamDetail(@Body body: RequestBody): BaseResponse<ExamGetUserExamDetailResult>

    /**
     * 提交考试
     * [examId] 考试id
     * [exerciseIds] 题目id
     */
    @POST("drivertrain/exam/submitExam")
    suspend fun submitExam(@Body body: RequestBody): BaseResponse<Boolean>

    /**
     * 上传考试信息
     * [examId] 考试id
     * [userExamId] 用户考试id
     * [exerciseId] 题目id
     * [myAnswer] 我的答案
     * [markLabels] 标记
     */
    @POST("drivertrain/exam/uploadExamData")
    suspend fun uploadExamData(@Body body: RequestBody): BaseResponse<Boolean>

    /**
     * 获取教程列表
     * [limit] 一页多少个
     * [page] 第几页
     */
    @POST("drivertrain/exam/getAppVideoList")
    suspend fun getAppVideoList(@Body body: RequestBody): BaseResponse<ExamGetAppVideoListResult>

    /**
     * 获取教程播放地址
     * [videoId] 视频id
     */
    @POST("drivertrain/exam/getAppVideoPlay")
    suspend fun getAppVideoPlay(@Body body: RequestBody): BaseResponse<GetAppVideoDetailResult>
}
