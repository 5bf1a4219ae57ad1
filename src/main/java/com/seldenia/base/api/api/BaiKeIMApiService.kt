/*
 * Declares suspend POST calls under content/autoAnswer, resolved against the shared base URL.
 * Callers encode the request fields into the RequestBody themselves, and ApiServiceManager creates
 * the implementation.
 */
package com.seldenia.base.api.api

import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetAutoAnswerOneTypeListResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * A failed HTTP status or network error throws from these suspend calls instead of returning a
 * BaseResponse.
 */
interface BaiKeIMApiService {
    /**
     * 初始化白客IM
     * [localId] 当前用户id
     * [token] 用户token
     */
    @POST("content/autoAnswer/initJoinGroup")
    suspend fun initJoinGroup(@Body body: RequestBody): BaseResponse<Any>

    /**
     * 获取自动回复一级类型列表
     */
    @POST("content/autoAnswer/getAutoAnswerOneTypeList")
    suspend fun getAutoAnswerOneTypeList(): BaseResponse<GetAutoAnswerOneTypeListResult>

    /**
     * 创建群组
     * [groupList] 用户id
     */
    @POST("content/autoAnswer/createRongcloudGroup")
    suspend fun createRongcloudGroup(@Body body: RequestBody): BaseResponse<String>
}
