/*
 * Declares the HTTP endpoints the app calls on its backend, as a Retrofit interface from which
 * Retrofit builds the network calls at runtime. Most methods are suspend POST calls: the caller
 * builds the request body, usually as a raw OkHttp RequestBody, and the response is decoded into
 * the envelope BaseResponse<T>. A few methods differ. queryArticle, queryBanner and bookSchool
 * take typed parameter objects that the converter serializes. getMemberInfoByIds sends form
 * fields. getBusinessArea, listCarQuestionType and querySchoolListNew decode their response
 * without the envelope. Several paths are declared more than once with different result types,
 * such as queryCarPark and queryChargeCarPark, so a change to one of those server responses
 * affects each of its methods.
 */
package com.seldenia.base.api.api

import com.seldenia.base.api.bean.ArticleResult
import com.seldenia.base.api.bean.BannerParam
import com.seldenia.base.api.bean.BannerResult
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.bean.DriveBookSchoolParam
import com.seldenia.base.api.bean.getNewsParam
import com.seldenia.base.bean.ApplyBigDataCarValuationResult
import com.seldenia.base.bean.ApplyCarValuationResult
import com.seldenia.base.bean.AppointMessageResults
import com.seldenia.base.bean.AppriseMentResult
import com.seldenia.base.bean.BigDataCarValuationOrderSkuInfoResult
import com.seldenia.base.bean.CarOwnerResult
import com.seldenia.base.bean.CarParkChargeResultBean
import com.seldenia.base.bean.CarParkChargeResults
import com.seldenia.base.bean.CarParkDetailResult
import com.seldenia.base.bean.CarParkResults
import com.seldenia.base.bean.ComplainFeedBackResult
import com.seldenia.base.bean.CompleteResult
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.bean.EvaluateResult
import com.seldenia.base.bean.GasResult
import com.seldenia.base.bean.GeneratorImageCodeResult
import com.seldenia.base.bean.GetAllBrandResult
import com.seldenia.base.bean.GetAppVirtualProductPriceResult
import com.seldenia.base.bean.GetAreaByLicensePlateResult
import com.seldenia.base.bean.GetAreaResult
import com.seldenia.base.bean.GetAroundImgResult
import com.seldenia.base.bean.GetBanBanJDTokenResult
import com.seldenia.base.bean.GetBookMsgResult
import com.seldenia.base.bean.GetCArValuationOrderSkuInfoResult
import com.seldenia.base.bean.GetCXInfoByVINResult
import com.seldenia.base.bean.GetCarArchiveExternalJumpMiniResult
import com.seldenia.base.bean.GetCarInfoResult
import com.seldenia.base.bean.GetCarListAppointmentResult
import com.seldenia.base.bean.GetCarListResult
import com.seldenia.base.bean.GetCarRecordResult
import com.seldenia.base.bean.GetCarValuationResult
import com.seldenia.base.bean.GetCodeResult
import com.seldenia.base.bean.GetCowTokenResult
import com.seldenia.base.bean.GetDrResultList
import com.seldenia.base.bean.GetLearnDriveResult
import com.seldenia.base.bean.GetMaintainCompanyListResultBean
import com.seldenia.base.bean.GetMemberCouponByCompanyIdResult
import com.seldenia.base.bean.GetMyQuestionListResult
import com.seldenia.base.bean.GetNewVersionInfoResult
import com.seldenia.base.bean.GetOilAdjustResult
import com.seldenia.base.bean.GetOrderAppraiseResult
import com.seldenia.base.bean.GetOrderDetailResult
import com.seldenia.base.bean.GetOrderPayInfoResult
import com.seldenia.base.bean.GetPromotionDetailByCodeResult
import com.seldenia.base.bean.GetProposalInfoResult
import com.seldenia.base.bean.GetQuestionListTypeResult
import com.seldenia.base.bean.GetRecordDetailResult
import com.seldenia.base.bean.GetSchoolDataResult
import com.seldenia.base.bean.GetSchoolDetailResult
import com.seldenia.base.bean.GetServiceShopResult
import com.seldenia.base.bean.GetStudentCoachResult
import com.seldenia.base.bean.GetStudentSchoolResult
import com.seldenia.base.bean.GetTrainAroundResult
import com.seldenia.base.bean.GetWeChatAuthResult
import com.seldenia.base.bean.ImCheckUnqualifiedResult
import com.seldenia.base.bean.LearnDriveGetOrderListResult
import com.seldenia.base.bean.LoginResult
import com.seldenia.base.bean.MaintainAppraiseData
import com.seldenia.base.bean.MaintenanceDetailData
import com.seldenia.base.bean.MaintenanceResult
import com.seldenia.base.bean.MemberInfoResult
import com.seldenia.base.bean.MessageResults
import com.seldenia.base.bean.MovingCompanyDetailResults
import com.seldenia.base.bean.MovingCompanyListResult
import com.seldenia.base.bean.MyAssociationQuestion
import com.seldenia.base.bean.NeedForceValidateImageCodeResult
import com.seldenia.base.bean.PromotionDataResult
import com.seldenia.base.bean.PromotionResult
import com.seldenia.base.bean.QueryAdvertisementResult
import com.seldenia.base.bean.QueryAppIconComponentByTypeResult
import com.seldenia.base.bean.QueryAppIconsResult
import com.seldenia.base.bean.QueryAppOrderResult
import com.seldenia.base.bean.QueryAppProductResult
import com.seldenia.base.bean.QueryAreaForTwoLevelResult
import com.seldenia.base.bean.QueryBusinessAreaWeatherResult
import com.seldenia.base.bean.QueryCarMaintenanceManualResult
import com.seldenia.base.bean.QueryCarViolationRecordResult
import com.seldenia.base.bean.QueryCarWikiCategoryOrArticleTitleResult
import com.seldenia.base.bean.QueryCarWikiLeafCategoryResult
import com.seldenia.base.bean.QueryChildCategoryResult
import com.seldenia.base.bean.QueryClassBySchoolIdResult
import com.seldenia.base.bean.QueryDiverSchoolFileResult
import com.seldenia.base.bean.QueryHoverAdvertisementResult
import com.seldenia.base.bean.QueryInspectionRecordResult
import com.seldenia.base.bean.QueryMaintainRecByIncommingIdResult
import com.seldenia.base.bean.QueryMemberVipCouponInfoResult
import com.seldenia.base.bean.QueryMovingCompanyAppraiseResult
import com.seldenia.base.bean.QueryOilStoreResult
import com.seldenia.base.bean.QuerySchoolListResult
import com.seldenia.base.bean.QueryScreenCoachResult
import com.seldenia.base.bean.QuerySkuBySpuIdResult
import com.seldenia.base.bean.QuerySystemMsgDetailResult
import com.seldenia.base.bean.QuestionInfoResult
import com.seldenia.base.bean.RequestGlobalSearchResultBean
import com.seldenia.base.bean.RescueCarLocationResult
import com.seldenia.base.bean.RescueCompanyDetailResult
import com.seldenia.base.bean.RescueCompanyResults
import com.seldenia.base.bean.RescueInfo
import com.seldenia.base.bean.SystemMessageResults
import com.seldenia.base.bean.TechnicalResult
import com.seldenia.base.bean.TechnicianData
import com.seldenia.base.bean.TechnicianResult
import com.seldenia.base.bean.VehicleConditionAssessmentSkuInfoResult
import com.seldenia.base.bean.VipPopSendVipCouponResult
import com.seldenia.base.bean.getMemberInfoByIdResult

import org.json.JSONObject

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {

    /**
     * 获取文件上传token
     */
    @POST("adapter/filetoken/getFileToken")
    suspend fun getFileToken(@Body body: RequestBody): BaseResponse<GetCowTokenResult>


    /**
     * 获取验证码
     */
    @POST("account/sms/advanceSendSmsCode")
    suspend fun sendCode(@Body body: RequestBody): BaseResponse<GetCodeResult>

    /**
     * 验证验证码
     */
    @POST("account/sms/validSmsCode")
    suspend fun validSmsCode(@Body body: RequestBody): BaseResponse<String>

    /**
     * 登陆
     */
    @POST("account/auth/appSmsLogin")
    suspend fun login(@Body body: RequestBody): BaseResponse<LoginResult>

    /**
     * 获取公司名称
     */
    @POST("account/company/getCompanyNameList")
    suspend fun getCompanyNameList(@Body body: RequestBody): BaseResponse<List<String>>

    /**
     * 获取维保公司列表
     */
    @POST("account/member/getMaintainCompanyList")
    suspend fun getMaintainCompanyList(): BaseResponse<List<GetMaintainCompanyListResultBean>>

    /**
     * 接受预约单
     */
    @POST("maintain/bookingOrder/acceptBookingOrder")
    suspend fun acceptBookingOrder(@Body body: RequestBody): BaseResponse<String>

    /**
     * 拒绝预约单
     */
    @POST("maintain/bookingOrder/refuseBookingOrder")
    suspend fun refuseBookingOrder(@Body body: RequestBody): BaseResponse<String>

    /**
     * 获取新版本信息
     */
    @POST("carlife/appupgrade/checkAndroidUpgrade")
    suspend fun checkNewVersion(@Body body: RequestBody): BaseResponse<GetNewVersionInfoResult>

    /**
     * 获取油价调整时间
     */
    @POST("carlife/oil/getoilAdjust")
    suspend fun getoilAdjust(): BaseResponse<GetOilAdjustResult>

    /**
     * 获取油价列表
     */
    @POST("carlife/oil/queryOilType")
    suspend fun queryOilType(): BaseResponse<MutableMap<String, MutableList<String>>>

    /**
     * 用油推荐
     */
    @POST("carlife/oil/queryBanner")
    suspend fun queryOilBanner(): BaseResponse<List<String>>

    /**
     * 获取公告列表
     */
    @POST("content/article/queryArticle")
    suspend fun selectArticle(@Body body: RequestBody): BaseResponse<ArticleResult>

    /**
     * 获取文章列表
     */
    @POST("content/article/queryArticle")
    suspend fun queryArticle(@Body param: getNewsParam): BaseResponse<ArticleResult>

    /**
     * 切换维保公司
     */
    @POST("account/member/changeMaintainCompany")
    suspend fun changeMaintainCompany(@Body body: RequestBody): BaseResponse<String>

    /**
     * 绑定微信
     */
    @POST("account/member/bindWechat")
    suspend fun bindWechat(@Body body: RequestBody): BaseResponse<String>

    /**
     * 微信登陆
     */
    @POST("account/auth/wechatLogin")
    suspend fun weChatLogin(@Body body: RequestBody): BaseResponse<GetWeChatAuthResult>

    /**
     * 登出
     */
    @POST("account/auth/logout")
    suspend fun logout(@Body body: RequestBody): BaseResponse<JSONObject>

    /**
     * 查询加油站列表
     */
    @POST("carlife/oil/queryOilStore")
    suspend fun queryOilStore(@Body body: RequestBody): BaseResponse<QueryOilStoreResult>

    /**
     * 获取加油站外链
     */
    @POST("carlife/oil/queryOilStoreLink")
    suspend fun queryOilStoreLink(@Body body: RequestBody): BaseResponse<String>

    /**
     * 上传拼接图片
     */
    @POST("carlife/config/uploadImageSplicing")
    suspend fun uploadImageSplicing(@Body body: MultipartBody): BaseResponse<String>

    /**
     * 获取消息列表
     */
    @POST("content/message/queryBookingOperateLog")
    suspend fun getAppointMessageInfo(@Body body: RequestBody): BaseResponse<AppointMessageResults>

    /**
     * 获取消息信息
     */
    @POST("content/message/getMessageInfo")
    suspend fun getMessageInfo(@Body body: RequestBody): BaseResponse<MessageResults>

    /**
     * 获取系统消息
     */
    @POST("content/message/querySysMessage")
    suspend fun getSystemMessageInfo(@Body body: RequestBody): BaseResponse<SystemMessageResults>

    /**
     * 设置系统消息已读
     */
    @POST("content/message/setSysMessageRead")
    suspend fun setSysMessageReadById(@Body body: RequestBody): BaseResponse<String>

    /**
     * 设置预约消息已读
     */
    @POST("content/message/setBookingOperateLogRead")
    suspend fun setBookingOperateLogRead(@Body body: RequestBody): BaseResponse<String>

    /**
     * 是否有新消息
     */
    @POST("content/message/isNewMessage")
    suspend fun queryHasNewMessage(@Body param: Any): BaseResponse<Boolean>


    /**
     * 删除绑定车辆
     */
    @POST("carlife/carBinding/unBindCarArchive")
    suspend fun delectBindCar(@Body body: RequestBody): BaseResponse<String>

    /**
     * 获取历史维修记录
     */
    @POST("maintain/record/queryMaintainRecByVin")
    suspend fun getCarRecord(@Body body: RequestBody): BaseResponse<GetCarRecordResult>

    /**
     * 更新用户信息
     */
    @POST("account/member/updateUserInfo")
    suspend fun updateUserInfo(@Body body: RequestBody): BaseResponse<String>

    /**
     * 获取会员信息
     */
    @POST("account/member/getMemberInfoById")
    suspend fun getMemberInfoById(@Body body: RequestBody): BaseResponse<getMemberInfoByIdResult>

    /**
     * 保存极光信息
     */
    @POST("account/member/saveJiguangRegInfo")
    suspend fun saveJiguangRegInfo(@Body body: RequestBody): BaseResponse<String>

    /**
     * 根据编码获取文章
     */
    @POST("content/article/getArticleByCode")
    suspend fun getArticleByCode(@Body body: RequestBody): BaseResponse<String>

    /**
     * 获取绑定车辆信息
     */
    @POST("carlife/carArchive/getCarArchiveById")
    suspend fun getCarArchiveInfo(@Body body: RequestBody): BaseResponse<GetCarInfoResult>

    /**
     * 获取默认车辆VIN
     */
    @POST("carlife/carArchive/getDefaultCarVinByI")
    suspend fun getDefaultCarVinByI(): BaseResponse<String>

    /**
     * 获取车辆档案跳转小程序信息
     */
    @POST("carlife/carArchive/carArchiveExternalJumpMini")
    suspend fun getCarArchiveExternalJumpMini(@Body body: RequestBody): BaseResponse<GetCarArchiveExternalJumpMiniResult>

    /**
     * 获取车辆列表
     */
    @POST("carlife/carArchive/queryCarArchive")
    suspend fun queryCarArchive(@Body body: RequestBody): BaseResponse<GetCarListResult>

    /**
     * 获取车辆订单列表
     */
    @POST("maintain/bookingOrder/queryMyBookingOrder")
    suspend fun queryMyOrder(@Body body: RequestBody): BaseResponse<GetCarListAppointmentResult>

    /**
     * 查询我的车辆问题
     */
    @POST("maintain/carQuestion/queryMyCarQuestion")
    suspend fun queryShopQuestionList(@Body body: RequestBody): BaseResponse<GetMyQuestionListResult>

    /**
     *  获取对应code的订单信息
     */
    @POST("maintain/record/getMaintainRecordByCompanyIdAndOrderCode")
    suspend fun getMaintainRecordByCompanyIdAndOrderCode(@Body body: RequestBody): BaseResponse<GetRecordDetailResult>


    /**
     *  获取维修记录详情
     */
    @POST("maintain/record/getMaintainRecordById")
    @Deprecated(message = "因数据源变更，废弃此接口")
    suspend fun getMaintainRecordById(@Body body: RequestBody): BaseResponse<GetRecordDetailResult>

    /**
     *  获取技师信息
     */
    @POST("account/member/queryTechnicianInfo")
    suspend fun queryTechnicianInfo(@Body body: RequestBody): BaseResponse<MutableList<TechnicianResult>>

    /**
     *  查询技师
     */
    @POST("maintain/maintainStaff/queryTechnician")
    suspend fun queryTechnician(@Body body: RequestBody): BaseResponse<TechnicianData>

    /**
     * 新增车辆
     */
    @POST("carlife/carBinding/insertCarArchive")
    suspend fun insertCar(@Body body: RequestBody): BaseResponse<String>

    /**
     * 完善车辆档案
     */
    @POST("carlife/carBinding/improveCarArchive")
    suspend fun improveCarArchive(@Body body: RequestBody): BaseResponse<Int>

    /**
     * 验证VIN码是否合法
     */
    @POST("carlife/carArchive/verifyVin")
    suspend fun verifyVin(@Body body: RequestBody): BaseResponse<String>

    /**
     * 验证车辆信息
     */
    @POST("carlife/carArchive/verifyCarArchive")
    suspend fun verifyCarArchive(@Body body: RequestBody): BaseResponse<String>

    /**
     * 提交预约
     */
    @POST("maintain/bookingOrder/insertMaintainBookingOrder")
    suspend fun insertMaintainBookingOrder(@Body body: RequestBody): BaseResponse<Any>

    /**
     * 查询投诉反馈
     */
    @POST("carlife/complaintFeedback/query")
    suspend fun queryComplaintFeedback(@Body body: RequestBody): BaseResponse<ComplainFeedBackResult>

    /**
     * 获取爆款
     */
    @POST("carlife/product/queryAppProduct")
    suspend fun queryAppProduct(@Body body: RequestBody): BaseResponse<QueryAppProductResult>

    /**
     * 获取建议信息
     */
    @POST("regulation/completedCertificate/getProposalInfo")
    suspend fun getProposalInfo(@Body body: RequestBody): BaseResponse<GetProposalInfoResult>

    /**
     * 获取服务车辆车辆信息
     */
    @POST("maintain/carVehicle/getCXInfoByVIN/{vin}")
    suspend fun getCXInfoByVIN(@Path("vin") vin: String): BaseResponse<List<GetCXInfoByVINResult.GetCXInfoByVINResultItem>>

    /**
     * 提交售后反馈信息
     */
    @POST("carlife/complaintFeedback/insert")
    suspend fun insert(@Body body: RequestBody): BaseResponse<String>

    /**
     * 获取维保评价信息
     */
    @POST("maintain/record/getRecordAppraiseMessageByVin")
    suspend fun getRecordAppraiseMessageByVin(@Body body: RequestBody): BaseResponse<AppriseMentResult>

    /**
     * 提交评价信息
     */
    @POST("carlife/complaintFeedback/insertAppraise")
    suspend fun insertAppraise(@Body body: RequestBody): BaseResponse<String>

    /**
     * 取消维保预约
     */
    @POST("maintain/admin/maintainBookingOrder/cancelMaintainBookingOrder")
    suspend fun cancelMaintainBookingOrder(@Body body: RequestBody): BaseResponse<JSONObject>

    /**
     * 获取路救进度
     */
    @POST("adapter/rescueCarPosition/getRescueCarPosition")
    suspend fun getRescueCarPosition(@Body body: RequestBody): BaseResponse<RescueCarLocationResult>

    /**
     * 获取路救信息
     */
    @POST("carlife/rescueBind/queryRescueInfo")
    suspend fun getRescueInfo(@Body body: RequestBody = "{}".toRequestBody("application/json;charset=utf-8".toMediaType())): BaseResponse<RescueInfo>

    /**
     * 设置路救信息已读
     */
    @POST("carlife/rescueBind/setRescueInfoRead")
    suspend fun setRescueInfoRead(): BaseResponse<String>

    /**
     * 获取拖车公司列表
     */
    @POST("carlife/rescueCompany/queryRescueCompany")
    suspend fun getRescueCompanyLists(@Body body: RequestBody): BaseResponse<RescueCompanyResults>

    /**
     * 获取拖车公司详情
     */
    @POST("carlife/rescueCompany/getRescueCompanyById/{id}")
    suspend fun getRescueCompanyDetail(@Path("id") id: Int): BaseResponse<RescueCompanyDetailResult>

    /**
     * 获取搬家公司列表
     */
    @POST("carlife/movingCompany/queryMovingCompany")
    suspend fun queryMovingCompanyList(@Body body: RequestBody): BaseResponse<MovingCompanyListResult>

    /**
     * 获取搬家公司详情
     */
    @POST("carlife/movingCompany/getMovingCompanyById/{id}")
    suspend fun queryMovingCompanyDetail(@Path("id") id: Int): BaseResponse<MovingCompanyDetailResults>

    /**
     * 获取搬家公司评价
     */
    @POST("carlife/movingCompany/queryMovingCompanyAppraise")
    suspend fun queryMovingCompanyAppraise(@Body body: RequestBody): BaseResponse<QueryMovingCompanyAppraiseResult>

    /**
     * 查询产品列表
     */
    @POST("carlife/product/querySkuBySpuId")
    suspend fun querySkuBySpuId(@Body body: RequestBody): BaseResponse<QuerySkuBySpuIdResult>

    /**
     * 查询子分类
     */
    @POST("carlife/category/queryChildCategory")
    suspend fun queryChildCategory(@Body body: RequestBody): BaseResponse<QueryChildCategoryResult>

    /**
     * 取消订单
     */
    @POST("carlife/order/cancelOrder")
    suspend fun cancelOrder(@Body body: RequestBody): BaseResponse<Any>

    /**
     * 查询APP配置
     */
    @POST("carlife/config/queryConfigByGroups")
    suspend fun queryConfigByGroups(): BaseResponse<MutableMap<String, MutableList<ConfigInfo>>>

    /**
     * 获取欢迎页广告
     */
    @POST("content/banner/queryAdvertisement")
    suspend fun queryAdvertisement(): BaseResponse<QueryAdvertisementResult>

    /**
     * 获取车辆竣工合格证列表
     */
    @POST("regulation/completedCertificate/getCompletedCertificateListForCar")
    suspend fun getCompletedCertificateListForCar(@Body body: RequestBody): BaseResponse<List<CompleteResult>>

    /**
     * 查询I/M检测报告
     */
    @POST("regulation/car/maintain/queryImCheckReport")
    suspend fun queryImCheckReport(@Body body: RequestBody): BaseResponse<List<GasResult>>

    /**
     * 获取I/M检测不合格信息
     */
    @POST("regulation/car/maintain/getImCheckUnqualified")
    suspend fun getImCheckUnqualified(@Body body: RequestBody): BaseResponse<ImCheckUnqualifiedResult>

    /**
     * 取消订单
     */
    @POST("carlife/movingOrder/closeOrder")
    suspend fun cancelOrderByMovingOrder(@Body body: RequestBody): BaseResponse<Any>

    /**
     * 创建APP订单
     */
    @POST("carlife/order/createAppOrder")
    suspend fun createAppOrder(@Body body: RequestBody): BaseResponse<String>

    /**
     * 查询APP订单
     */
    @POST("carlife/order/queryAppOrder")
    suspend fun queryAppOrder(@Body body: RequestBody): BaseResponse<QueryAppOrderResult>

    /**
     * 计算油钱
     */
    @POST("carlife/product/getAppVirtualProductPrice")
    suspend fun getAppVirtualProductPrice(@Body body: RequestBody): BaseResponse<GetAppVirtualProductPriceResult>

    /**
     * 查询品牌列表
     */
    @POST("carlife/carBrand/queryAllBand")
    suspend fun queryAllBrand(): BaseResponse<GetAllBrandResult>

    /**
     * 根据车牌获取地区
     */
    @POST("carlife/carArchive/getAreaByLicensePlate")
    suspend fun getAreaByLicensePlate(@Body body: RequestBody): BaseResponse<GetAreaByLicensePlateResult>

    /**
     * 查询车辆保养手册
     */
    @POST("maintain/carVehicle/queryCarMaintenanceManual")
    suspend fun queryCarMaintenanceManual(@Body body: RequestBody): BaseResponse<QueryCarMaintenanceManualResult>

    /**
     * 修改车辆信息
     */
    @POST("carlife/carBinding/updateCarArchive")
    suspend fun updateCarArchive(@Body body: RequestBody): BaseResponse<String>

    /**
     * 获取车辆估值
     */
    @POST("carlife/carArchive/getCarValuation")
    suspend fun getCarValuation(@Body body: RequestBody): BaseResponse<GetCarValuationResult>

    /**
     * 异步查询评估时间和支付费用
     */
    @POST("carlife/order/getCarValuationOrderSkuInfo")
    suspend fun getCarValuationOrderSkuInfo(): BaseResponse<GetCArValuationOrderSkuInfoResult>

    /**
     * 大数据异步查询评估时间和支付费用
     */
    @POST("carlife/order/getBigDataCarValuationOrderSkuInfo")
    suspend fun getBigDataCarValuationOrderSkuInfo(): BaseResponse<BigDataCarValuationOrderSkuInfoResult>

    /**
     * AI车辆状况评估支付费用
     */
    @POST("carlife/order/getVehicleConditionAssessmentSkuInfo")
    suspend fun getVehicleConditionAssessmentSkuInfo(): BaseResponse<VehicleConditionAssessmentSkuInfoResult>

    /**
     * 申请车辆估值
     */
    @POST("carlife/order/applyCarValuation")
    suspend fun applyCarValuation(@Body body: RequestBody): BaseResponse<ApplyCarValuationResult>

    /**
     * 申请大数据车辆估值
     */
    @POST("carlife/order/applyBigDataCarValuation")
    suspend fun applyBigDataCarValuation(@Body body: RequestBody): BaseResponse<ApplyBigDataCarValuationResult>

    /**
     * 下载文件
     */
    @GET
    @Streaming
    fun download(@Url url: String): Call<ResponseBody>

    /**
     * 获取订单详情
     */
    @POST("carlife/order/getOrderDetail/{orderId}")
    suspend fun getOrderDetail(@Path("orderId") orderId: String): BaseResponse<GetOrderDetailResult>

    /**
     * 获取评价结果
     */
    @POST("carlife/order/getOrderAppraise/{orderId}")
    suspend fun getOrderAppraise(@Path("orderId") orderId: String): BaseResponse<GetOrderAppraiseResult>

    /**
     * 查看订单报告
     */
    @POST("carlife/order/viewReport/{orderId}")
    suspend fun requestOrderViewReport(@Path("orderId") orderId: String): BaseResponse<String>

    /**
     * 评价
     */
    @POST("carlife/order/submitOrderAppraise")
    suspend fun submitOrderAppraise(@Body body: RequestBody): BaseResponse<Any>

    /**
     * 根据门店获取会员优惠券
     */
    @POST("carlife/order/getMemberCouponByCompanyId")
    suspend fun requestMemberCouponByCompanyId(@Body body: RequestBody): BaseResponse<GetMemberCouponByCompanyIdResult>

    /**
     * 查询商圈列表
     */
    @POST("carlife/area/getBusinessArea")
    suspend fun getBusinessArea(): GetAreaResult

    /**
     * 查询两级地区
     */
    @POST("carlife/area/queryAreaForTwoLevel")
    suspend fun queryAreaForTwoLevel(): BaseResponse<QueryAreaForTwoLevelResult>

    /**
     * 获取订单支付信息
     */
    @POST("carlife/order/getOrderPayInfo")
    suspend fun getOrderPayInfo(@Body body: RequestBody): BaseResponse<GetOrderPayInfoResult>

    /**
     * 获取悬浮广告
     */
    @POST("content/banner/queryHoverAdvertisement")
    suspend fun queryHoverAdvertisement(): BaseResponse<QueryHoverAdvertisementResult>

    /**
     * 获取搜索列表
     */
    @POST("carlife/app/search")
    suspend fun requestGlobalSearch(@Body body: RequestBody): BaseResponse<MutableList<RequestGlobalSearchResultBean>>

    /**
     * 获取滚动banner
     */
    @POST("content/banner/queryBanner")
    suspend fun queryBanner(@Body param: BannerParam): BaseResponse<List<BannerResult>>

    /**
     * 驾校预约评价
     */
    @POST("drivertrain/bookingAppraise/insertBookingOrderAppraise")
    suspend fun insertdrivertrainBookingOrderAppraise(@Body body: RequestBody): BaseResponse<String>

    /**
     * 维修评价
     */
    @POST("maintain/appraise/insertMaintainRecordAppraise")
    suspend fun insertMaintainRecordAppraise(@Body body: RequestBody): BaseResponse<String>

    /**
     * 查询车辆百科叶子分类
     */
    @POST("content/carwiki/queryCarWikiLeafCategory")
    suspend fun getCarWikiLeafCategory(): BaseResponse<MutableList<QueryCarWikiLeafCategoryResult>>

    /**
     * 车辆百科
     */
    @POST("content/carwiki/queryCarWikiCategoryOrArticleTitle")
    suspend fun queryCArWikiCategoryOrArticleTitle(@Body body: RequestBody): BaseResponse<QueryCarWikiCategoryOrArticleTitleResult>

    /**
     * 获取菜单ICON
     */
    @POST("carlife/icon/queryAppIcons")
    suspend fun queryAppIcons(): BaseResponse<MutableList<QueryAppIconsResult>>

    /**
     * 根据Icon类型查询配置信息
     */
    @POST("carlife/icon/queryAppIconComponentByType")
    suspend fun queryAppIconComponentByType(@Body body: RequestBody): BaseResponse<QueryAppIconComponentByTypeResult>

    /**
     * 获取天气
     */
    @POST("carlife/weather/queryBusinessAreaWeather")
    suspend fun queryBusinessAreaWeather(): BaseResponse<QueryBusinessAreaWeatherResult>

    /**
     * 获取门店服务
     */
    @POST("maintain/shop/queryMaintainShopConsult")
    suspend fun queryMaintainShopConsult(@Body body: RequestBody): BaseResponse<List<TechnicalResult>>

    /**
     * 根据ID查询门店详情
     */
    @POST("maintain/shop/getMaintainShopDetailById")
    suspend fun getMaintainShopDetailById(@Body body: RequestBody): BaseResponse<MaintenanceDetailData>

    /**
     * 查询维保门店
     */
    @POST("maintain/shop/queryMaintainShop")
    suspend fun queryMaintainShop(@Body body: RequestBody): BaseResponse<MaintenanceResult>

    /**
     * 参加活动
     */
    @POST("carlife/activity/enterPromotion")
    suspend fun enterPromotion(@Body body: RequestBody): BaseResponse<PromotionDataResult>

    /**
     * 获取问题类型列表
     */
    @POST("maintain/carQuestion/listCarQuestionType")
    suspend fun listCarQuestionType(): GetQuestionListTypeResult

    /**
     * 发布问题
     */
    @POST("maintain/carQuestion/insertCarQuestion")
    suspend fun insertCarQuestion(@Body body: RequestBody): BaseResponse<String>

    /**
     * 问题评价
     */
    @POST("maintain/carQuestion/insertCarQuestionAppraise")
    suspend fun insertCarQuestionAppraise(@Body body: RequestBody): BaseResponse<String>

    /**
     * 查询车主信息
     */
    @POST("maintain/carQuestion/queryCarOwnerInfo")
    suspend fun queryCarOwnerInfo(@Body body: RequestBody): BaseResponse<List<CarOwnerResult>>

    /**
     * 获取详细问题
     */
    @POST("maintain/carQuestion/getRushCarQuestion")
    suspend fun getRushCarQuestion(@Body body: RequestBody): BaseResponse<QuestionInfoResult>

    /**
     * 确认抢答
     */
    @POST("maintain/carQuestion/confirmRushAnswer")
    suspend fun confirmRushAnswer(@Body body: RequestBody): BaseResponse<Boolean>

    /**
     * Banner点击统计
     */
    @POST("content/banner/countBanner")
    suspend fun countBanner(@Body body: RequestBody): BaseResponse<JSONObject>

    /**
     * 预约
     */
    @POST("drivertrain/booking/insertDriverBookingOrder")
    suspend fun insertDriverBookingOrder(@Body body: RequestBody): BaseResponse<String>

    /**
     * 预约驾校
     */
    @POST("drivertrain/booking/insertDriverBookingOrder")
    suspend fun bookSchool(@Body param: DriveBookSchoolParam): BaseResponse<Int>

    /**
     * 预约驾校
     */
    @POST("drivertrain/booking/insertDriverBookingOrder")
    suspend fun bookSchoolV2(@Body body: RequestBody): BaseResponse<Int>

    /**
     * 获取驾校
     */
    @POST("drivertrain/school/queryDriverSchool")
    suspend fun querySchoolListNew(@Body body: RequestBody): GetSchoolDataResult

    /**
     * 获取驾校
     */
    @POST("drivertrain/school/queryDriverSchool")
    suspend fun querySchoolList(@Body param: RequestBody): BaseResponse<QuerySchoolListResult>

    /**
     * 获取门店数据
     */
    @POST("drivertrain/shop/queryDriverSchoolShopById")
    suspend fun queryDriverSchoolShopById(@Body body: RequestBody): BaseResponse<GetServiceShopResult>

    /**
     * 获取驾校详情
     */
    @POST("drivertrain/school/getDriverSchoolDetailById")
    suspend fun getDriverSchoolDetail(@Body body: RequestBody): BaseResponse<GetSchoolDetailResult>

    /**
     * 批量获取会员信息
     */
    @POST("account/member/getMemberInfoByIds")
    @FormUrlEncoded
    suspend fun getMemberInfoByIds(@Field("ids") ids: MutableList<Int>): BaseResponse<MutableList<MemberInfoResult>>

    /**
     * 获取学校文件
     */
    @POST("drivertrain//shop/queryDriverSchoolShopFile")
    suspend fun queryDriverSchoolFile(@Body body: RequestBody): BaseResponse<QueryDiverSchoolFileResult>

    /**
     * 获取训练场
     */
    @POST("drivertrain/ground/queryGroundFile")
    suspend fun queryGroundFile(@Body body: RequestBody): BaseResponse<GetAroundImgResult>

    /**
     * 周边培训点
     */
    @POST("drivertrain/ground/queryDriverSchoolGround")
    suspend fun queryDriverSchoolGround(@Body body: RequestBody): BaseResponse<GetTrainAroundResult>

    /**
     * 查询驾校班型
     */
    @POST("drivertrain/class/queryClassBySchoolId")
    suspend fun queryClassBySchoolId(@Body body: RequestBody): BaseResponse<QueryClassBySchoolIdResult>

    /**
     * 筛选教练
     */
    @POST("drivertrain/coach/queryScreenCoach")
    suspend fun queryScreenCoach(@Body body: RequestBody): BaseResponse<QueryScreenCoachResult>

    /**
     * 名下预约
     */
    @POST("drivertrain/driverBookingOrder/queryBookingOrder")
    suspend fun queryBookingOrder(@Body body: RequestBody): BaseResponse<GetLearnDriveResult>

    /**
     * 名下学车单
     */
    @POST("drivertrain/banban/getOrderList")
    suspend fun getOrderList(@Body body: RequestBody): BaseResponse<LearnDriveGetOrderListResult>

    /**
     * 维保预约评价
     */
    @POST("maintain/bookingOrder/insertBookingOrderAppraise")
    suspend fun insertBookingOrderAppraise(@Body body: RequestBody): BaseResponse<String>

    /**
     * 取消驾校预约单
     */
    @POST("drivertrain/driverBookingOrder/cancelDriverBookingOrder")
    suspend fun cancelDriverBookingOrder(@Body body: RequestBody): BaseResponse<JSONObject>

    /**
     * 获取订单消息
     */
    @POST("content/message/queryBookingOperateLog")
    suspend fun queryBookingOperateLog(@Body body: RequestBody): BaseResponse<GetBookMsgResult>

    /**
     * 获取技师订单消息
     */
    @POST("content/message/queryTechBookingOperateLog")
    suspend fun queryTechBookingOperateLog(@Body body: RequestBody): BaseResponse<GetBookMsgResult>

    /**
     * 获取学员教练
     */
    @POST("drivertrain/banban/studentGetCoach")
    suspend fun getStudentCoach(): BaseResponse<GetStudentCoachResult>

    /**
     * 获取学员驾校
     */
    @POST("drivertrain/banban/studentGetSchool")
    suspend fun getStudentSchool(@Body body: RequestBody): BaseResponse<GetStudentSchoolResult>

    /**
     * 领取优惠券
     */
    @POST("carlife/coupon/receiveCoupons")
    suspend fun receiveCoupons(@Body body: RequestBody): BaseResponse<Boolean>

    /**
     * 获取BanBanJDToken
     */
    @POST("account/member/getBanBanJDToken")
    suspend fun getBanBanJDToken(): BaseResponse<GetBanBanJDTokenResult>

    /**
     * 查询我的协会问题
     */
    @POST("maintain/association/queryMyAssociationQuestion")
    suspend fun queryMyAssociationQuestion(@Body body: RequestBody): BaseResponse<MyAssociationQuestion>

    /**
     * 添加帮助
     */
    @POST("maintain/association/insertAssociationQuestion")
    suspend fun insertDrQuestion(@Body body: RequestBody): BaseResponse<String>

    /**
     * 获取协会专家列表
     */
    @POST("maintain/association/queryAssociationExpert")
    suspend fun queryDrExpertList(@Body body: RequestBody): BaseResponse<GetDrResultList>

    /**
     * 获取图片验证码
     */
    @POST("account/image/generatorImageCode")
    suspend fun getRandomCodeImage(): BaseResponse<GeneratorImageCodeResult>

    /**
     * 是否需要强制校验图片验证码
     */
    @POST("account/image/needForceValidateImageCode")
    suspend fun needForceValidateImageCode(): BaseResponse<NeedForceValidateImageCodeResult>

    /**
     * 获取评价提醒
     */
    @POST("content/message/queryAppraiseRemind")
    suspend fun getAppraiseRemindInfo(@Body body: RequestBody): BaseResponse<EvaluateResult>

    /**
     * 置为已读
     */
    @POST("content/message/setVideoInspectionRemindRead")
    suspend fun setVideoInspectionRemindRead(): BaseResponse<Boolean>

    /**
     * 获取视频检查（履约视频）报告
     */
    @POST("regulation/videoInspection/app/queryInspectionRecord")
    suspend fun queryInspectionRecord(@Body body: RequestBody): BaseResponse<QueryInspectionRecordResult>

    /**
     * 记录点击行为
     */
    @POST("carlife/memberClickLog/create")
    suspend fun memberClickLogCreate(@Body body: RequestBody): BaseResponse<Boolean>

    /**
     * 查询进行中的促销活动
     */
    @POST("carlife/promotion/queryInprogressPromotion")
    suspend fun queryInprogressPromotion(): BaseResponse<MutableList<PromotionResult>>

    /**
     * 根据promotionCode获取详细
     */
    @POST("carlife/promotion/getPromotionDetailByCode")
    suspend fun getPromotionDetailByCode(@Body body: RequestBody): BaseResponse<GetPromotionDetailByCodeResult>

    /**
     * 查询车辆违章记录
     */
    @POST("carlife/carViolation/queryCarViolationRecord")
    suspend fun queryCarViolationRecord(@Body body: RequestBody): BaseResponse<QueryCarViolationRecordResult>

    /**
     * 获取消息详情
     */
    @POST("content/message/queryMsgDetail")
    suspend fun queryMsgDetailById(@Body body: RequestBody): BaseResponse<QuerySystemMsgDetailResult>

    /**
     * 设置消息已读
     */
    @POST("content/message/setSysMessageRead")
    suspend fun setSysMessageRead(@Body body: RequestBody): BaseResponse<String>

    /**
     * VIP弹窗发放优惠券
     */
    @POST("carlife/memberCoupon/vipPopSendVipCoupon")
    suspend fun vipPopSendVipCoupon(): BaseResponse<VipPopSendVipCouponResult>

    /**
     * 查询会员VIP优惠券信息
     */
    @POST("carlife/memberCoupon/queryMemberVipCouponInfo")
    suspend fun queryMemberVipCouponInfo(): BaseResponse<QueryMemberVipCouponInfoResult>

    /**
     * 查询VIP进行中的促销活动
     */
    @POST("carlife/promotion/queryVipInprogressPromotion?lottie=1")
    suspend fun queryVipInprogressPromotion(): BaseResponse<PromotionResult>

    /**
     * 根据进厂ID查询维保记录
     */
    @POST("maintain/record/queryMaintainRecByIncommingId")
    suspend fun queryMaintainRecByIncommingId(@Body body: RequestBody): BaseResponse<QueryMaintainRecByIncommingIdResult>

    /**
     * 查询停车场列表
     */
    @POST("park/carPark/queryCarPark")
    suspend fun queryCarPark(@Body body: RequestBody): BaseResponse<CarParkResults>

    /**
     * 查询停车场详情
     */
    @POST("park/carPark/getCarParkById")
    suspend fun queryCarParkDetail(@Body body: RequestBody): BaseResponse<CarParkDetailResult>

    /**
     * 查询充电停车场列表
     */
    @POST("park/carPark/queryCarPark")
    suspend fun queryChargeCarPark(@Body body: RequestBody): BaseResponse<CarParkChargeResults>

    /**
     * 查询充电停车场详情
     */
    @POST("park/carPark/getCarParkById")
    suspend fun queryChargeDetailCarPark(@Body body: RequestBody): BaseResponse<CarParkChargeResultBean>

    /**
     * 获取停车token
     */
    @POST("adapter/shThirdPark/getShParkToken")
    suspend fun getShParkToken(): BaseResponse<Any>

    /**
     * 查询维保评价
     */
    @POST("maintain/appraise/queryMaintainAppraise")
    suspend fun queryMaintainAppraise(@Body body: RequestBody): BaseResponse<MaintainAppraiseData>

    /**
     * 查询维保反馈
     */
    @POST("maintain/feedback/queryMaintainFeedback")
    suspend fun queryMaintainFeedback(@Body body: RequestBody): BaseResponse<String>

    /**
     * 提交维保反馈
     */
    @POST("maintain/feedback/insertMaintainFeedback")
    suspend fun insertMaintainFeedback(@Body body: RequestBody): BaseResponse<String>

}
