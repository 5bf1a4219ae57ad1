package com.seldenia.base.api.api

import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetMemberCarMoveListResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * addCarMove and editCarMove take the same fields, and editCarMove also needs id. Add, edit and
 * delete return BaseResponse<Any>, so their data has no type.
 */
interface MoveCarQRApiService {
    /**
     * 移车二维码列表
     */
    @POST("carlife/carMove/getMemberCarMoveList")
    suspend fun getMemberCarMoveList(): BaseResponse<GetMemberCarMoveListResult>

    /**
     * 添加移车二维码
     * [carMoveContactPhone] 手机号码
     * [carMoveNumber] 车牌号码
     * [show400] 是否使用 400
     */
    @POST("carlife/carMove/addCarMove")
    suspend fun addCarMove(@Body body: RequestBody): BaseResponse<Any>

    /**
     * 更新移车二维码
     * [carMoveContactPhone] 手机号码
     * [carMoveNumber] 车牌号码
     * [show400] 是否使用 400
     * [id] 二维码id
     */
    @POST("carlife/carMove/editCarMove")
    suspend fun editCarMove(@Body body: RequestBody): BaseResponse<Any>

    /**
     * 删除移车二维码
     * [id] 二维码id
     */
    @POST("carlife/carMove/deleteCarMove")
    suspend fun deleteCarMove(@Body body: RequestBody): BaseResponse<Any>


}
