package com.seldenia.base.api.api

import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.QueryAppVideosResult
import com.seldenia.base.bean.QueryMyVideoResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The paged calls take page and limit. In addVideo, tags is a JSON array of objects, each holding
 * a single key field, as in [{"key":"内饰改装"}].
 */
interface VideoApiService {
    /**
     * 视频首页接口
     * [page] 页码
     * [limit] 页数
     * [key] 标签
     */
    @POST("content/video/queryAppVideo")
    suspend fun queryAppVideo(@Body body: RequestBody): BaseResponse<QueryAppVideosResult>

    /**
     * 我的发布页面接口
     * [page] 页码
     * [limit] 页数
     */
    @POST("content/video/queryMyAppVideo")
    suspend fun queryMyAppVideo(@Body body: RequestBody): BaseResponse<QueryMyVideoResult>

    /**
     * app 删除自己的文件
     * [video_id]
     */
    @POST("content/video/appDeleteVideo")
    suspend fun appDeleteVideo(@Body body: RequestBody): BaseResponse<Boolean>

    /**
     * 添加文件
     * [videoTitle]
     * [tags]  : [{"key":"CATL"},{"key":"比亚迪"},{"key":"内饰改装"}]
     * [content]
     * [imgUrl]
     * [videoUrl]
     */
    @POST("content/video/addVideo")
    suspend fun addVideo(@Body body: RequestBody): BaseResponse<Boolean>
}
