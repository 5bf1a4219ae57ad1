/*
 * Declares the app's backend HTTP endpoints as a Retrofit interface. ApiServiceManager turns it
 * into a proxy, and each relative path resolves against that proxy's base URL. Every call except
 * download is a suspend POST. Most calls return the BaseResponse envelope, but
 * listCarQuestionType, querySchoolListNew and getBusinessArea decode the reply straight into their
 * result type. A request body is either a caller-built okhttp RequestBody, sent as-is, or a typed
 * param that the Gson converter serializes. Several methods share one path but decode into
 * different types, such as queryCarPark and queryChargeCarPark, so the same server reply must fit
 * both beans.
 */
package ixdalix.wanandroid.api

import ixdalix.wanandroid.bean.BaseResponse

import com.seldenia.base.api.bean.ArticleResult
import com.seldenia.base.api.bean.BannerParam
import com.seldenia.base.api.bean.BannerResult
import com.seldenia.base.api.bean.DriveBookSchoolParam
import com.seldenia.base.api.bean.GetDriveSchoolParam
import com.seldenia.base.api.bean.getNewsParam
import com.seldenia.base.bean.AppointMessageResults
import com.seldenia.base.bean.CarOwnerResult
import com.seldenia.base.bean.CarParkChargeResultBean
import com.seldenia.base.bean.CarParkChargeResults
import com.seldenia.base.bean.CarParkDetailResult
import com.seldenia.base.bean.CarParkResults
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.bean.EvaluateResult
import com.seldenia.base.bean.GetAllBrandResult
import com.seldenia.base.bean.GetAreaResult
import com.seldenia.base.bean.GetAroundImgResult
import com.seldenia.base.bean.GetBookMsgResult
import com.seldenia.base.bean.GetCarInfoResult
import com.seldenia.base.bean.GetCarListAppointmentResult
import com.seldenia.base.bean.GetCarListResult
import com.seldenia.base.bean.GetCarRecordResult
import com.seldenia.base.bean.GetCodeResult
import com.seldenia.base.bean.GetCowTokenResult
import com.seldenia.base.bean.GetDrResultList
import com.seldenia.base.bean.GetLearnDriveResult
import com.seldenia.base.bean.GetMyQuestionListResult
import com.seldenia.base.bean.GetNewVersionInfoResult
import com.seldenia.base.bean.GetQuestionListTypeResult
import com.seldenia.base.bean.GetRecordDetailResult
import com.seldenia.base.bean.GetSchoolDataResult
import com.seldenia.base.bean.GetSchoolDetailResult
import com.seldenia.base.bean.GetServiceShopResult
import com.seldenia.base.bean.GetTrainAroundResult
import com.seldenia.base.bean.GetWeChatAuthResult
import com.seldenia.base.bean.LoginResult
import com.seldenia.base.bean.MaintainAppraiseData
import com.seldenia.base.bean.MaintenanceDetailData
import com.seldenia.base.bean.MaintenanceResult
import com.seldenia.base.bean.MessageResults
import com.seldenia.base.bean.MovingCompanyDetailResults
import com.seldenia.base.bean.MovingCompanyListResult
import com.seldenia.base.bean.MyAssociationQuestion
import com.seldenia.base.bean.QuestionInfoResult
import com.seldenia.base.bean.RescueCarLocationResult
import com.seldenia.base.bean.RescueCompanyDetailResult
import com.seldenia.base.bean.RescueCompanyResults
import com.seldenia.base.bean.RescueInfo
import com.seldenia.base.bean.SystemMessageResults
import com.seldenia.base.bean.TechnicalResult
import com.seldenia.base.bean.TechnicianData
import com.seldenia.base.bean.TechnicianResult

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 接口地址管理类
 */
interface ApiService {
    //用户相关服务

    /**
     * 登录
     */
    @POST("account/auth/appSmsLogin")
    suspend fun login(@Body body: RequestBody): BaseResponse<LoginResult>

    /**
     * 微信登录
     */
    @POST("account/auth/wechatLogin")
    suspend fun weChatLogin(@Body body: RequestBody): BaseResponse<GetWeChatAuthResult>

    /**
     * 发送短信验证码
     */
    @POST("account/sms/sendSmsCode")
    suspend fun sendCode(@Body body: RequestBody): BaseResponse<GetCodeResult>

    //首页相关服务
    /**
     * 获取首页轮播广告
     */
    @POST("content/banner/queryBanner")
    suspend fun queryBanner(@Body param: BannerParam): BaseResponse<MutableList<BannerResult>>

    /**
     * 校验验证码
     */
    @POST("account/sms/validSmsCode")
    suspend fun validSmsCode(@Body body: RequestBody): BaseResponse<String>

    /**
     * 查询字典服务
     */
    @POST("carlife/config/queryConfigByGroups")
    suspend fun queryConfigByGroups(): BaseResponse<MutableMap<String, MutableList<ConfigInfo>>>

    /**
     * 查询所有品牌信息
     */
    @POST("carlife/carBrand/queryAllBand")
    suspend fun queryAllBrand(): BaseResponse<GetAllBrandResult>

    /**
     * 查询已绑定车辆列表
     */
    @POST("carlife/carArchive/queryCarArchive")
    suspend fun queryCarArchive(@Body body: RequestBody): BaseResponse<GetCarListResult>

    //绑车相关服务

    /*续保提醒服务*/
    /**
     * 查询保险续保提醒信息
     */
    @POST("content/message/querySysMessage")
    suspend fun getSystemMessageInfo(@Body body: RequestBody): BaseResponse<SystemMessageResults>

    /**
     * 设置保险续保提醒为已读
     */
    @POST("content/message/setSysMessageRead")
    suspend fun setSysMessageRead(): BaseResponse<String>

    /*车辆年检提醒服务*/
    /**
     * 查询申请车辆年检服务提醒信息
     */
    @POST("content/message/getMessageInfo")
    suspend fun getMessageInfo(@Body body: RequestBody): BaseResponse<MessageResults>

    /**
     * 校验车架号
     */
    @POST("carlife/carArchive/verifyVin")
    suspend fun verifyVin(@Body body: RequestBody): BaseResponse<String>

    /*车辆评价提醒服务*/
    /**
     * 查询车辆维修人员评论信息
     */
    @POST("content/message/queryAppraiseRemind")
    suspend fun getAppraiseRemindInfo(@Body body: RequestBody): BaseResponse<EvaluateResult>

    /**
     * 查询预约消息
     */
    @POST("content/message/queryBookingOperateLog")
    suspend fun getAppointMessageInfo(@Body body: RequestBody): BaseResponse<AppointMessageResults>

    /**
     * 车主绑定车辆信息
     */
    @POST("carlife/carBinding/insertCarArchive")
    suspend fun insertCar(@Body body: RequestBody): BaseResponse<String>

    /**
     * 车主修改绑车信息
     */
    @POST("carlife/carBinding/updateCarArchive")
    suspend fun updateCarArchive(@Body body: RequestBody): BaseResponse<String>

    /**
     * 车主解绑车辆信息
     */
    @POST("carlife/carBinding/unBindCarArchive")
    suspend fun delectBindCar(@Body body: RequestBody): BaseResponse<String>

    //车辆管理相关服务

    /**
     * 1.1查询车辆档案信息
     */
    @POST("carlife/carArchive/getCarArchiveById")
    suspend fun getCarArchiveInfo(@Body body: RequestBody): BaseResponse<GetCarInfoResult>

    /**
     * 更新用户信息
     */
    @POST("account/member/updateUserInfo")
    suspend fun updateUserInfo(@Body body: RequestBody): BaseResponse<String>

    /**
     * 接疑似故障单
     */
    @POST("maintain/bookingOrder/acceptBookingOrder")
    suspend fun acceptBookingOrder(@Body body: RequestBody): BaseResponse<String>

    /**
     *  修理厂查看我的预约单
     */
    @POST("content/message/queryTechBookingOperateLog")
    suspend fun queryTechBookingOperateLog(@Body body: RequestBody): BaseResponse<GetBookMsgResult>

    /**
     * 预约维保确认
     */
    @POST("maintain/carQuestion/confirmRushAnswer")
    suspend fun confirmRushAnswer(@Body body: RequestBody): BaseResponse<String>

    /**
     * 查询预约运营日志
     */
    @POST("content/message/queryBookingOperateLog")
    suspend fun queryBookingOperateLog(@Body body: RequestBody): BaseResponse<GetBookMsgResult>

    /**
     * 报名驾校
     */
    @POST("drivertrain/booking/insertDriverBookingOrder")
    suspend fun bookSchool(@Body param: DriveBookSchoolParam): BaseResponse<Int>

    /**
     * 提交学车预约单
     */
    @POST("drivertrain/booking/insertDriverBookingOrder")
    suspend fun insertDriverBookingOrder(@Body body: RequestBody): BaseResponse<String>

    /**
     * 学车预约评价
     */
    @POST("drivertrain/bookingAppraise/insertBookingOrderAppraise")
    suspend fun insertdrivertrainBookingOrderAppraise(@Body body: RequestBody): BaseResponse<String>

    /*--------------------------维保接口----------------------------*/
    /**
     * 维保查询维修中心
     */
    @POST("maintain/shop/queryMaintainShop")
    suspend fun queryMaintainShop(@Body body: RequestBody): BaseResponse<MaintenanceResult>

    /**
     * 查询维修中心咨询
     */
    @POST("maintain/shop/queryMaintainShopConsult")
    suspend fun queryMaintainShopConsult(@Body body: RequestBody): BaseResponse<MutableList<TechnicalResult>>

    /**
     * 获取我的预约保单
     */
    @POST("maintain/bookingOrder/queryMyBookingOrder")
    suspend fun queryMyOrder(@Body body: RequestBody): BaseResponse<GetCarListAppointmentResult>

    /**
     * 查维修中心机构详情
     */
    @POST("maintain/shop/getMaintainShopDetailById")
    suspend fun getMaintainShopDetailById(@Body body: RequestBody): BaseResponse<MaintenanceDetailData>

    /**
     * 提交预约保单
     */
    @POST("maintain/bookingOrder/insertMaintainBookingOrder")
    suspend fun insertMaintainBookingOrder(@Body body: RequestBody): BaseResponse<Any>

    /**
     * 维保预约评价
     */
    @POST("maintain/bookingOrder/insertBookingOrderAppraise")
    suspend fun insertBookingOrderAppraise(@Body body: RequestBody): BaseResponse<String>


    /**
     * 上传或更新极光id
     */
    @POST("account/member/saveJiguangRegInfo")
    suspend fun saveJiguangRegInfo(@Body body: RequestBody): BaseResponse<String>

    /*--------------------------车生活接口----------------------------*/
    /**
     * 查询维保记录
     */
    @POST("maintain/record/queryMaintainRecByVin")
    suspend fun getCarRecord(@Body body: RequestBody): BaseResponse<GetCarRecordResult>

    /*--------------------------成长问车接口----------------------------*/
    /**
     * 查询汽车问题类型
     */
    @POST("maintain/carQuestion/listCarQuestionType")
    suspend fun listCarQuestionType(): GetQuestionListTypeResult


    /**
     * Has no doc comment. Like updateUserInfo and saveJiguangRegInfo under account/member, it
     * sends a caller-built body and expects only a String payload inside BaseResponse.
     */
    @POST("account/member/bindWechat")
    suspend fun bindWechat(@Body body: RequestBody): BaseResponse<String>

    /**
     * 查询维保记录详情
     */
    @POST("maintain/record/getMaintainRecordById")
    suspend fun getMaintainRecordById(@Body body: RequestBody): BaseResponse<GetRecordDetailResult>

    /**
     * 获取文件上传token
     */
    @Headers("http://203.0.113.10:3001/")
    @POST("adapter/filetoken/getFileToken")
    suspend fun getFileToken(@Body body: RequestBody): BaseResponse<GetCowTokenResult>

    /**
     * 查询汽车问题详情
     */
    @POST("maintain/carQuestion/getRushCarQuestion")
    suspend fun getRushCarQuestion(@Body body: RequestBody): BaseResponse<QuestionInfoResult>

    /**
     * 学车预约页--》根据用户当前城市获取
     */
    @POST("drivertrain/school/queryDriverSchool")
    suspend fun querySchoolList(@Body param: GetDriveSchoolParam): BaseResponse<String>


    /**
     * 学车预约页--》根据用户当前城市获取
     */
    @POST("drivertrain/school/queryDriverSchool")
    suspend fun querySchoolListNew(@Body body: RequestBody): GetSchoolDataResult

    /**
     * 1.3获取我的学车预约单列表(预约后，跟踪状态,未完成，已完成)
     */
    @POST("drivertrain/driverBookingOrder/queryBookingOrder")
    suspend fun queryBookingOrder(@Body body: RequestBody): BaseResponse<GetLearnDriveResult>

    /**
     * 4.2驾校详情页-查询教练车图片
     */
    @POST("drivertrain/schoolFile/queryDriverSchoolFile")
    suspend fun queryDriverSchoolFile(@Body body: RequestBody): BaseResponse<GetAroundImgResult>

    /**
     * 4.2.3查看驾校实训场信息
     */
    @POST("drivertrain/ground/queryGroundFile")
    suspend fun queryGroundFile(@Body body: RequestBody): BaseResponse<GetAroundImgResult>

    /**
     * 4.3.1驾校附近技能训练场查询
     */
    @POST("drivertrain/ground/queryDriverSchoolGround")
    suspend fun queryDriverSchoolGround(@Body body: RequestBody): BaseResponse<GetTrainAroundResult>

    /**
     * 4.4服务网点查询
     */
    @POST("drivertrain/shop/queryDriverSchoolShopById")
    suspend fun queryDriverSchoolShopById(@Body body: RequestBody): BaseResponse<GetServiceShopResult>

    /**
     * 4.5.3-4.5.5驾校详情页-学员评价，地址
     */
    @POST("drivertrain/school/getDriverSchoolDetailById/{id}")
    suspend fun getDriverSchoolDetail(@Path("id") id: String): BaseResponse<GetSchoolDetailResult>

    /**
     * 查询维保反馈
     */
    @POST("feedback/queryMaintainFeedback")
    suspend fun queryMaintainFeedback(@Body body: RequestBody): BaseResponse<String>

    /**
     *1.2车主成长问车
     */
    @POST("maintain/carQuestion/insertCarQuestion")
    suspend fun insertCarQuestion(@Body body: RequestBody): BaseResponse<String>

    /**
     * 获取平台新闻
     */
    @POST("content/article/queryArticle")
    suspend fun queryArticle(@Body param: getNewsParam): BaseResponse<ArticleResult>

    /**
     * 查询文章
     */
    @POST("content/article/queryArticle")
    suspend fun selectArticle(@Body body: RequestBody): BaseResponse<ArticleResult>

    /**
     * 1.8车主查询问车信息
     */
    @POST("maintain/carQuestion/queryMyCarQuestion")
    suspend fun queryShopQuestionList(@Body body: RequestBody):
            BaseResponse<GetMyQuestionListResult>

    /**
     *1.9车主提交问车评价
     */
    @POST("maintain/carQuestion/insertCarQuestionAppraise")
    suspend fun insertCarQuestionAppraise(@Body body: RequestBody): BaseResponse<String>

    /**
     *  1.4.4技师查看汽车问题单列表
     */
    @POST("maintain/carQuestion/queryCarOwnerInfo")
    suspend fun queryCarOwnerInfo(@Body body: RequestBody): BaseResponse<MutableList<CarOwnerResult>>

    /**
     * 1.10维修人员查询历史回复
     */
    @POST("account/member/queryTechnicianInfo")
    suspend fun queryTechnicianInfo(@Body body: RequestBody): BaseResponse<MutableList<TechnicianResult>>

    /**
     *  拒绝预约订单
     */
    @POST("maintain/bookingOrder/refuseBookingOrder")
    suspend fun refuseBookingOrder(@Body body: RequestBody): BaseResponse<String>

    /**
     * 查询技师
     */
    @POST("maintain/maintainStaff/queryTechnician")
    suspend fun queryTechnician(@Body body: RequestBody): BaseResponse<TechnicianData>

    /**
     * 应急救援公司列表
     */
    @POST("carlife/rescueCompany/queryRescueCompany")
    suspend fun getRescueCompanyLists(@Body body: RequestBody): BaseResponse<RescueCompanyResults>

    /**
     *  根据id查询应急救援公司详情 (企业主页)
     */
    @POST("carlife/rescueCompany/getRescueCompanyById/{id}")
    suspend fun getRescueCompanyDetail(@Path("id") id: Int): BaseResponse<RescueCompanyDetailResult>


    /**
     * 查询最近的救援车辆
     */
    @POST("adapter/rescueCarPosition/getRescueCarPosition")
    suspend fun getRescueCarPosition(@Body body: RequestBody): BaseResponse<RescueCarLocationResult>

    /**
     * 1.查询绑定的救援设备
     */
    @POST("carlife/rescueBind/queryRescueInfo")
    suspend fun getRescueInfo(): BaseResponse<RescueInfo>


    /**
     * 设置预约日志为已读
     */
    @POST("content/message/setBookingOperateLogRead")
    suspend fun setBookingOperateLogRead(@Body body: RequestBody): BaseResponse<String>


    /*----------------查询我的咨询----------------*/
    /**
     * 我的咨询法律界面，我的咨询界面通用查询
     */
    @POST("maintain/association/queryMyAssociationQuestion")
    suspend fun queryMyAssociationQuestion(@Body body: RequestBody): BaseResponse<MyAssociationQuestion>

    /*----------------移动用车服务接口----------------*/
    /**
     * 1.查询移动用车服务列表
     */
    @POST("carlife/movingCompany/queryMovingCompany")
    suspend fun queryMovingCompanyList(@Body body: RequestBody): BaseResponse<MovingCompanyListResult>

    /**
     * 查询搬车公司详情
     */
    @POST("carlife/movingCompany/getMovingCompanyById/{id}")
    suspend fun queryMovingCompanyDetail(@Path("id") id: Int): BaseResponse<MovingCompanyDetailResults>

    /*----------------搜索停车场接口----------------*/
    /**
     * 查询停车场列表对象
     */
    @POST("park/carPark/queryCarPark")
    suspend fun queryCarPark(@Body body: RequestBody): BaseResponse<CarParkResults>

    /**
     * 查询单个停车场对象
     */
    @POST("park/carPark/getCarParkById")
    suspend fun queryCarParkDetail(@Body body: RequestBody): BaseResponse<CarParkDetailResult>

    /*----------------停车场优惠券列表----------------*/

    /**
     * 查询停车场列表对象
     */
    @POST("park/carPark/queryCarPark")
    suspend fun queryChargeCarPark(@Body body: RequestBody): BaseResponse<CarParkChargeResults>

    /**
     * 查询单个停车场对象
     */
    @POST("park/carPark/getCarParkById")
    suspend fun queryChargeDetailCarPark(@Body body: RequestBody): BaseResponse<CarParkChargeResultBean>

    /*----------------检查版本是否最新----------------*/

    @POST("carlife/appupgrade/checkAndroidUpgrade")
    suspend fun checkNewVersion(@Body body: RequestBody): BaseResponse<GetNewVersionInfoResult>

    /*----------------检查是否有新消息----------------*/
    @POST("content/message/isNewMessage")
    suspend fun queryHasNewMessage(@Body param: Any): BaseResponse<Boolean>

    /*----------------获取城市行政区----------------*/
    @POST("carlife/area/getBusinessArea")
    suspend fun getBusinessArea(): GetAreaResult

    /*----------------查询法律咨询专家----------------*/
    @POST("maintain/association/queryAssociationExpert")
    suspend fun queryDrExpertList(@Body body: RequestBody): BaseResponse<GetDrResultList>

    /*----------------提交问题----------------*/

    @POST("maintain/association/insertAssociationQuestion")
    suspend fun insertDrQuestion(@Body body: RequestBody): BaseResponse<String>

    /*--------------------------维保评价----------------------------*/
    @POST("maintain/appraise/queryMaintainAppraise")
    suspend fun queryMaintainAppraise(@Body body: RequestBody): BaseResponse<MaintainAppraiseData>

    /**
     * Posts a caller-built appraisal body against the maintain/appraise path. It is separate from
     * insertBookingOrderAppraise, which goes through maintain/bookingOrder, so callers must pick
     * the path that matches what is being appraised.
     */
    @POST("maintain/appraise/insertMaintainRecordAppraise")
    suspend fun insertMaintainRecordAppraise(@Body body: RequestBody): BaseResponse<String>

    /**
     * The reply carries only a String payload inside BaseResponse, so the caller gets back no
     * structured record of what was stored.
     */
    @POST("maintain/feedback/insertMaintainFeedback")
    suspend fun insertMaintainFeedback(@Body body: RequestBody): BaseResponse<String>

    @GET
    @Streaming
    fun download(@Url url: String): Call<ResponseBody>

}
