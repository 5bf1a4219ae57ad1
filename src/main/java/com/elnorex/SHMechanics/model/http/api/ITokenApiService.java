/*
 * Declares Retrofit endpoints for signed-in actions: profile edits, vehicle binding and documents,
 * scan uploads, on-site orders, consultations, résumés and coupons. Each method returns an RxJava
 * Observable of ApiModel, whose type argument is the expected payload. Paged results come wrapped
 * in ListModel, and other lists arrive as a plain List. Most requests send one body object through
 * @Body, while a few use form fields, a path segment or a multipart part. Retrofit's RxJava
 * adapter makes the Observables cold, so no request is sent until something subscribes.
 */
package com.elnorex.SHMechanics.model.http.api;

import com.elnorex.SHMechanics.model.bean.Data;
import com.elnorex.SHMechanics.model.bean.GetOnsiteOrderListDataPO;
import com.elnorex.SHMechanics.model.bean.LinkUrl;
import com.elnorex.SHMechanics.model.bean.MyQuestion;
import com.elnorex.SHMechanics.model.bean.OnsiteOrderServiceHandleDataPO;
import com.elnorex.SHMechanics.model.bean.Photo;
import com.elnorex.SHMechanics.model.bean.RepairContent;
import com.elnorex.SHMechanics.model.bean.ResumeApplyBean;
import com.elnorex.SHMechanics.model.bean.ResumeCenterBean;
import com.elnorex.SHMechanics.model.bean.ResumeViewCountBean;
import com.elnorex.SHMechanics.model.bean.ResumeWhoBean;
import com.elnorex.SHMechanics.model.bean.UserCouponDataPO;
import com.elnorex.SHMechanics.model.bean.UserVehicleBO;
import com.elnorex.SHMechanics.model.beanpo.AddOnsiteOrderRequPO;
import com.elnorex.SHMechanics.model.beanpo.AddOnsiteServiceRequPO;
import com.elnorex.SHMechanics.model.beanpo.AnswerPO;
import com.elnorex.SHMechanics.model.beanpo.AuthorizeRequPO;
import com.elnorex.SHMechanics.model.beanpo.AutoSacnRequPO;
import com.elnorex.SHMechanics.model.beanpo.AvatarRequPO;
import com.elnorex.SHMechanics.model.beanpo.BannerListRequPO;
import com.elnorex.SHMechanics.model.beanpo.BannerListRespPO;
import com.elnorex.SHMechanics.model.beanpo.CarBindRequPO;
import com.elnorex.SHMechanics.model.beanpo.CarfileDataPO;
import com.elnorex.SHMechanics.model.beanpo.CarfileDetailRequPO;
import com.elnorex.SHMechanics.model.beanpo.CarfileRequPO;
import com.elnorex.SHMechanics.model.beanpo.GetOnsiteOrderListRequPO;
import com.elnorex.SHMechanics.model.beanpo.HandleOnsiteOrderRequPO;
import com.elnorex.SHMechanics.model.beanpo.IsExistUnreviewRepairBasicInfoRequPO;
import com.elnorex.SHMechanics.model.beanpo.LicenseDataPO;
import com.elnorex.SHMechanics.model.beanpo.LicenseSacnRespPO;
import com.elnorex.SHMechanics.model.beanpo.LicenseScanRequPO;
import com.elnorex.SHMechanics.model.beanpo.MyQuestionPageListRequPO;
import com.elnorex.SHMechanics.model.beanpo.OwnerVehicelListRequPO;
import com.elnorex.SHMechanics.model.beanpo.PersonOrCompanySacnRequPO;
import com.elnorex.SHMechanics.model.beanpo.PersonOrCompanySacnRespPO;
import com.elnorex.SHMechanics.model.beanpo.QuestionListRequPO;
import com.elnorex.SHMechanics.model.beanpo.QxwCdfCnAnswerPO;
import com.elnorex.SHMechanics.model.beanpo.QxwCdfQuestionPO;
import com.elnorex.SHMechanics.model.beanpo.RelieveRequPO;
import com.elnorex.SHMechanics.model.beanpo.ReviewSubmitRequPO;
import com.elnorex.SHMechanics.model.beanpo.ScanUploadRequPO;
import com.elnorex.SHMechanics.model.beanpo.ScanUploadRespPO;
import com.elnorex.SHMechanics.model.beanpo.ScanVehicleBindRequPO;
import com.elnorex.SHMechanics.model.beanpo.UpdateScanRequPO;
import com.elnorex.SHMechanics.model.beanpo.UserChangePasswordPo;
import com.elnorex.SHMechanics.model.beanpo.UserNameModifyPO;
import com.elnorex.SHMechanics.model.beanpo.UserTelPhoneRequPo;
import com.elnorex.SHMechanics.model.beanpo.UserVehiclePO;
import com.elnorex.SHMechanics.model.beanpo.UserVehicleRequPO;
import com.elnorex.SHMechanics.model.beanpo.VehicleRequPO;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import rx.Observable;

public interface ITokenApiService {

    /**
     *个人中心—头像修改
     */
    @POST("center/photo")
    Observable<ApiModel<Object>> centerPhoto(@Body AvatarRequPO body, @Header("Authorization") String token);

    /**
     * 个人中心—注册手机号修改—获取修改注册手机号验证码
     */
    @FormUrlEncoded
    @POST("center/getChangeTelPhoneRandCode")
    Observable<ApiModel<Object>> getChangeTelPhoneRandCode(@Field("access_token") String accessToken,
                                                           @Field("newTelphone") String newTelphone, @Header("Authorization") String token);

    /**
     * 个人中心—注册手机号修改
     */
    @POST("user/telPhone/changeTelPhone")
    Observable<ApiModel<Object>> changeTelPhone(@Body UserTelPhoneRequPo body, @Header("Authorization") String token);

    /**
     *个人中心—用户信息修改
     */
    @POST("center/nickName")
    Observable<ApiModel<Object>> updateUserInfo(@Body UserNameModifyPO body, @Header("Authorization") String token);

    /**
     * 个人中心—修改登录密码
     */
    @POST("user/password/changeForget")
    Observable<ApiModel<Object>> updatePass(@Body UserChangePasswordPo body, @Header("Authorization") String token);

    /**
     * 退出登录
     */
    @GET("user/useraccount/logout/{accessToken}")
    Observable<ApiModel<Object>> logout(@Path("accessToken") String accessToken, @Header("Authorization") String token);


    /**
     * 首页banner列表
     */
    @POST("/app/banner/list")
    Observable<ApiModel<List<BannerListRespPO>>> getBannerList(@Body BannerListRequPO body, @Header("Authorization") String token);


    /*车辆管理*/
    /**
     * 车辆详情
     */
    @POST("vehicle/carfile/queryDetail")
    Observable<ApiModel<CarfileDataPO>> queryDetail(@Body CarfileDetailRequPO body, @Header("Authorization") String token);
    /**
     * 已绑定的企业车辆信息列表
     */
    @POST("vehicle/company/queryVehicelist/forApp")
    Observable<ApiModel<ListModel<UserVehicleBO>>> queryVehicelist(@Body VehicleRequPO body, @Header("Authorization") String token);


    /**
     * ocr上传 （身份证、登记证、扫码）
     */
    @POST("/scan/upload")
    Observable<ApiModel<ScanUploadRespPO>> uploadOfScan(@Body ScanUploadRequPO body, @Header("Authorization") String token);


    /**
     * 根据扫码记录Id修改微信、店铺、个人信息扫码上传记录
     */
    @POST("/scan/update")
    Observable<ApiModel<Object>> updateScanInfo(@Body UpdateScanRequPO body, @Header("Authorization") String token);

    /**
     * 查询我的车辆列表
     */
    @POST("vehicle/carfile/query")
    Observable<ApiModel<List<RepairContent>>> myVehicleList(@Body CarfileRequPO body, @Header("Authorization") String token);

    /**
     * 解除绑定
     */
    @POST("vehicle/carfile/remove-bind")
    Observable<ApiModel<Object>> removeBind(@Body UserVehicleRequPO body, @Header("Authorization") String token);


    /**
     * 扫码上传（微信、店铺、个人信息）
     */
    @POST("/scan/newUpload")
    Observable<ApiModel<PersonOrCompanySacnRespPO>> uploadIdcardOrCompanyCardInfo(@Body PersonOrCompanySacnRequPO body, @Header("Authorization") String token);

    /**
     * 扫码保存（微信、店铺、个人信息）
     */
    @POST("/scan/newBind")
    Observable<ApiModel<Object>> commitInfo(@Body AutoSacnRequPO body, @Header("Authorization") String token);


    /**
     * 行驶证扫描上传
     */
    @POST("/scan/driverLicense")
    Observable<ApiModel<LicenseSacnRespPO>> uploadDriverLicense(@Body LicenseScanRequPO body, @Header("Authorization") String token);

    /**
     * 保存机动车结构化信息
     */
    @POST("/scan/newDriverLicense")
    Observable<ApiModel<LicenseDataPO>> uploadDriverInfo(@Body LicenseScanRequPO body, @Header("Authorization") String token);



    /**
     * 车辆认证
     */
    @POST("vehicle/owner/bind")
    Observable<ApiModel<Object>> vehicleBind(@Body CarBindRequPO body, @Header("Authorization") String token);


    /**
     * 已绑定车辆列表
     */
    @POST("/vehicle/owner/queryVehicelist")
    Observable<ApiModel<List<UserVehiclePO>>> queryOwnerVehicelList(@Body OwnerVehicelListRequPO body, @Header("Authorization") String token);

    /**
     * 上传头像
     */
    @Multipart
    @POST("image/add/{accessToken}")
    Observable<ApiModel<Photo>> changePhoto(@Path("accessToken") String accessToken,
                                            @Part MultipartBody.Part file, @Header("Authorization") String token);


    /**
     * 电子证件
     */
    @FormUrlEncoded
    @POST("archives/detailPage")
    Observable<ApiModel<LinkUrl>> detailPage(@Field("access_token") String accessToken, @Field("vehicleId") int vehicleId, @Header("Authorization") String token);

    /**
     * 绑定其他司机
     */
    @POST("/scan/authorize")
    Observable<ApiModel<Object>> bindOtherCar(@Body AuthorizeRequPO body, @Header("Authorization") String token);


    /**
     * 解除授权
     */
    @POST("/scan/relieve")
    Observable<ApiModel<Object>> reieveAuth(@Body RelieveRequPO body, @Header("Authorization") String token);



    /**
     * 扫码绑定车辆
     */
    @POST("/scan/bind")
    Observable<ApiModel<Object>> bindScanVehicle(@Body ScanVehicleBindRequPO body, @Header("Authorization") String token);

    /**
     * 提交评价
     */
    @POST("company/review/submit")
    Observable<ApiModel<Object>> evaluate(@Body ReviewSubmitRequPO body, @Header("Authorization") String token);

    /**
     * 查询是否有待评价的报修工单
     */
    @POST("company/review/isExistUnreviewRepairBasicInfo")
    Observable<ApiModel<Data>> isExistUnreviewRepairBasicInfo(@Body IsExistUnreviewRepairBasicInfoRequPO body, @Header("Authorization") String token);



    /**
     * 追单
     */
    @POST("maintain/addOnsiteOrder")
    Observable<ApiModel<Object>> addOnsiteOrder(@Body AddOnsiteOrderRequPO body, @Header("Authorization") String token);

    /**
     * 追加服务
     */
    @POST("maintain/addOnsiteService")
    Observable<ApiModel<Object>> addOnsiteService(@Body AddOnsiteServiceRequPO body, @Header("Authorization") String token);

    /**
     * 我的咨询-分页查询
     */
    @POST("cdf/myQuestion")
    Observable<ApiModel<List<MyQuestion>>> myQuestionPageList(@Body MyQuestionPageListRequPO body, @Header("Authorization") String token);

    /**
     * 提交新咨询
     */
    @POST("QxwCdf/addquestion")
    Observable<ApiModel<Object>> submitQuest(@Body QxwCdfQuestionPO body, @Header("Authorization") String token);

    /**
     * 新增回复
     */
    @POST("QxwCdf/addanswer")
    Observable<ApiModel<Object>> addanswer(@Body AnswerPO body, @Header("Authorization") String token);

    /**
     * 标记有为解决
     */
    @POST("QxwCdf/cnanswer")
    Observable<ApiModel<Object>> cnanswer(@Body QxwCdfCnAnswerPO body, @Header("Authorization") String token);

    /**
     * 我的咨询-列表
     */
    @POST("cdf/list")
    Observable<ApiModel<ListModel<MyQuestion>>> cdflist(@Body QuestionListRequPO body, @Header("Authorization") String token);


    /**
     * 已同步电子工单列表(我的追单列表)
     */
    @POST("maintain/getMyOnsiteOrderlist")
    Observable<ApiModel<List<GetOnsiteOrderListDataPO>>> getMyOnsiteOrderlist(@Body GetOnsiteOrderListRequPO body, @Header("Authorization") String token);

    /**
     * 待接单列表
     */
    @POST("maintain/getMyOnsiteServicelist")
    Observable<ApiModel<List<GetOnsiteOrderListDataPO>>> getMyOnsiteServicelist(@Body GetOnsiteOrderListRequPO body, @Header("Authorization") String token);

    /**
     * 我的车辆追加服务列表
     */
    @POST("maintain/getOnsiteOrderlist")
    Observable<ApiModel<List<GetOnsiteOrderListDataPO>>> getOnsiteOrderlist(@Body GetOnsiteOrderListRequPO body, @Header("Authorization") String token);

    /**
     * 追单处理
     */
    @PATCH("maintain/onsiteOrderHandle")
    Observable<ApiModel<OnsiteOrderServiceHandleDataPO>> onsiteOrderHandle(@Body HandleOnsiteOrderRequPO body, @Header("Authorization") String token);

    /**
     * 收藏简历列表
     */
    @GET("resume/center/{accessToken}")
    Observable<ApiModel<List<ResumeCenterBean>>> resumeCenter(@Path("accessToken") String accessToken,@Header("Authorization") String token);

    /**
     * 简历查看数量
     */
    @GET("resume/view_count/{accessToken}")
    Observable<ApiModel<ResumeViewCountBean>> resumeviewcount(@Path("accessToken") String access_token,@Header("Authorization") String token);


    /**
     * 简历申请投递列表
     */
    @GET("resume/apply/{accessToken}")
    Observable<ApiModel<List<ResumeApplyBean>>> resumeApply(@Path("accessToken") String access_token, @Header("Authorization") String token);

    /**
     * 谁查看了我的简历
     */
    @GET("resume/whosee/{accessToken}")
    Observable<ApiModel<List<ResumeWhoBean>>> resumeWhosee(@Path("accessToken") String access_token, @Header("Authorization") String token);

    /**
     * 优惠券
     */
    @GET("activity/couponList/{accessToken}")
    Observable<ApiModel<List<UserCouponDataPO>>> couponList(@Path("accessToken") String access_token, @Header("Authorization") String token);

}
