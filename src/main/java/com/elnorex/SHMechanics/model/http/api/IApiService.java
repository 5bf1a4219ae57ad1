/*
 * Declares the app's Retrofit endpoints, and each one returns an RxJava Observable of an ApiModel
 * envelope. The envelope's data holds the typed payload, which for paged lists is nested in a
 * ListModel. Relative paths resolve against the Retrofit base URL, and the RxJava adapter sends
 * the request only when the Observable is subscribed. GET calls pass their parameters as path
 * segments. Most POST calls send one request object as the body, while a few post form or
 * multipart fields named time_millis and sign along with their data.
 */
package com.elnorex.SHMechanics.model.http.api;

import com.elnorex.SHMechanics.model.bean.Account;
import com.elnorex.SHMechanics.model.bean.CorpBean;
import com.elnorex.SHMechanics.model.bean.CropListBean;
import com.elnorex.SHMechanics.model.bean.Detect;
import com.elnorex.SHMechanics.model.bean.Examine;
import com.elnorex.SHMechanics.model.bean.ExpertBean;
import com.elnorex.SHMechanics.model.bean.ExpertDetailBean;
import com.elnorex.SHMechanics.model.bean.Filter;
import com.elnorex.SHMechanics.model.bean.FilterType;
import com.elnorex.SHMechanics.model.bean.ImageCaptcha;
import com.elnorex.SHMechanics.model.bean.Industry;
import com.elnorex.SHMechanics.model.bean.MessageType;
import com.elnorex.SHMechanics.model.bean.Photo;
import com.elnorex.SHMechanics.model.bean.QuestTypeBean;
import com.elnorex.SHMechanics.model.bean.Question;
import com.elnorex.SHMechanics.model.bean.QuestionDetail;
import com.elnorex.SHMechanics.model.bean.RandCode;
import com.elnorex.SHMechanics.model.bean.RegisterBean;
import com.elnorex.SHMechanics.model.bean.TypeIdName;
import com.elnorex.SHMechanics.model.beanpo.GetExpertDetailRequPO;
import com.elnorex.SHMechanics.model.beanpo.GetExpertListRequPO;
import com.elnorex.SHMechanics.model.beanpo.GetQuestionnairesListRequPO;
import com.elnorex.SHMechanics.model.beanpo.IdCardDataPO;
import com.elnorex.SHMechanics.model.beanpo.InfoPublicRequPO;
import com.elnorex.SHMechanics.model.beanpo.MaintainQueryParameterListRequPO;
import com.elnorex.SHMechanics.model.beanpo.MaintainRequPO;
import com.elnorex.SHMechanics.model.beanpo.QuestionPageListRequPO;
import com.elnorex.SHMechanics.model.beanpo.RangeDetectRequPO;
import com.elnorex.SHMechanics.model.beanpo.SatisfactionDetailRequPO;
import com.elnorex.SHMechanics.model.beanpo.SuggestionAddRequPO;
import com.elnorex.SHMechanics.model.beanpo.UserPwdSubmitForgetPO;
import com.elnorex.SHMechanics.model.beanpo.UserRegisterRequPO;
import com.elnorex.SHMechanics.model.beanpo.maintainListRequPO;
import com.elnorex.SHMechanics.model.beanpo.smscaptchaPO;
import com.elnorex.SHMechanics.model.beanpo.useraccountPO;
import com.elnorex.SHMechanics.model.beanpo.useraccountregisterPO;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import rx.Observable;

/**
 * restful 如果GET的时候需要传递参数时，尽可能用Path的形式传递，而POST传递时一律用body传递
 * 这样比较符合Restful的规范
 */

public interface IApiService {

    /**
     * 图片验证码
     */
    @GET("message/image/getimagecaptcha")
    Observable<ApiModel<ImageCaptcha>> getimagecaptcha();

    /**
     * 验证码
     */
    @POST("message/sms/sendsmscaptcha")

    Observable<ApiModel<Object>> getRandCode(@Body smscaptchaPO smscaptchaPO);


    /**
     * 注册
     */
    @POST("user/useraccount/register")

    Observable<ApiModel<RegisterBean>> register(@Body useraccountregisterPO useraccountregisterPO);


    @GET("scan/getCard/{accessToken}")
    Observable<ApiModel<IdCardDataPO>> checkIdCardInfo(@Path("accessToken") String accessToken);

    @POST("getForgetRandCode")
    @FormUrlEncoded
    Observable<ApiModel<RandCode>> getForgetRandCode(@Field("time_millis") String timeMillis, @Field("sign") String sign, @Field("telphone") String telphone);

    /**
     * The body object is serialized by the converter the Retrofit instance was built with. The
     * payload is typed Object, so whatever data comes back is deserialized generically, and only
     * the envelope's code and status are typed. Like getForgetRandCode, its path has no module
     * prefix.
     */
    @POST("submitForget")
    Observable<ApiModel<Object>> submitForget(@Body UserPwdSubmitForgetPO userPwdSubmitForgetPO);

    /*
     * 审核模块app
     */
    @POST("questionnaires/questionnairesList")
    Observable<ApiModel<ListModel<Examine>>> questionnaires(@Body GetQuestionnairesListRequPO headModel);

    /**
     * 登录
     *
     * @param useraccountPO
     */
    @POST("user/useraccount/login")
    Observable<ApiModel<Account>> login(@Body useraccountPO useraccountPO);


    /*
     * 隐患排查-隐患排查首页主体列表1
     */
    @POST("maintain/getRangeDetects")
    Observable<ApiModel<List<Detect>>> getRangeDetects(@Body RangeDetectRequPO rangeDetectRequPO);

    /*
     * 隐患排查-隐患排查首页主体列表2
     */
    @POST("maintain/getRangeCorps")
    Observable<ApiModel<List<CorpBean>>> getRangeCorpsSearch(@Body maintainListRequPO mmaintainListRequPO);

    /*
     * 隐患排查-隐患排查首页主体列表Map
     */
    @POST("maintain/getRangeCorps4Map")
    Observable<ApiModel<List<CropListBean>>> getRangeCorps(@Body maintainListRequPO mmaintainListRequPO);


    /*
     * 隐患排查-场站详情
     */
    @GET("maintain/detectsDetail/{stationId}")
    Observable<ApiModel<Detect>> getdetectsDetail(@Path("stationId") String stationId);

    /*
     * 隐患排查-公司详情
     */
    @POST("maintain/corpDetail")
    Observable<ApiModel<CorpBean>> getcorpDetail(@Body MaintainRequPO maintainRequPOe);

    /*
     * 隐患排查-公司类别
     */
    @POST("maintain/query/companycategory/list")
    Observable<ApiModel<List<TypeIdName>>> companycategoryList(@Body MaintainQueryParameterListRequPO maintainQueryParameterListRequPO);


    /**
     * app上传图片
     * @param timeMillis
     * @param sign
     * @param file
     */
    @Multipart
    @POST("cdf/upload")
    Observable<ApiModel<Photo>> upload(@Part("time_millis") RequestBody timeMillis, @Part("sign") RequestBody sign, @Part MultipartBody.Part file);



//    公司列表查询过滤条件字典
    @POST("maintain/query/parameter/list")
    Observable<ApiModel<List<FilterType>>> conditionList(@Body MaintainQueryParameterListRequPO mMaintainQueryParameterListRequPO);

    /**
     * 专家库列表
     * @param getExpertListRequPO
     */
    @POST("cdf/queryexpertlist")
    Observable<ApiModel<ListModel<ExpertBean>>> expertPageList(@Body GetExpertListRequPO getExpertListRequPO);

    /**
     * The result is wrapped twice: ApiModel carries status and code, and its data is a ListModel
     * page of Industry entries. The request object is posted as the body. The pinned-article
     * endpoint below returns a plain List, not a page.
     */
    @POST("infopublic/list")
    Observable<ApiModel<ListModel<Industry>>> getIndustryPageList(@Body InfoPublicRequPO getInfoPublicListRequPO);

    /**获取置顶文章
     * @param systemToken
     */
    @GET("infopublic/getImportant/{systemToken}")
    Observable<ApiModel<List<Industry>>> getImportant(@Path("systemToken") String systemToken);


    /**
     * 行业动态
     * @param systemToken
     */
    @GET("article/category/list/{systemToken}")
    Observable<ApiModel<List<MessageType>>> getTypes(@Path("systemToken") String systemToken);


    /**
     * 正文内容
     * @param systemToken
     * @param infoId
     */
    @GET("infopublic/article/detail/{systemToken}/{infoId}")
    Observable<ApiModel<Industry>> getInfoDetail(@Path("systemToken") String systemToken, @Path("infoId") String infoId);

    /*
     * 行业动态-意见反馈：
     */
    @POST("supervision/submitFeedback")
    Observable<ApiModel<Object>> submitFeedback(@Body SuggestionAddRequPO suggestionAddRequPO);


    //安全管理-问卷调查问题字典
    @GET("cdf/questype/{systemToken}")
    Observable<ApiModel<List<QuestTypeBean>>> questTypes(@Path("systemToken") String systemToken);

    //安全管理-问题列表
    @POST("center/questionList")
    Observable<ApiModel<ListModel<Question>>> questPageList(@Body QuestionPageListRequPO questionPageListRequPO);

    // 安全管理-问题详情
    @GET("QxwCdf/article/detail/{systemToken}/{id}")
    Observable<ApiModel<QuestionDetail>> questDetail(@Path("systemToken") String systemToken, @Path("id") String id);

    // 专家详情
    @POST("cdf/queryexpertdetail")
    Observable<ApiModel<ExpertDetailBean>> queryexpertdetail(@Body GetExpertDetailRequPO getExpertDetailRequPO);


    //行业动态-投诉行为字典表（翻译）
    @FormUrlEncoded
    @POST("supervision/typeList")
    Observable<ApiModel<List<Filter>>> typeList(@Field("time_millis") String timeMillis, @Field("sign") String sign);

    //行业动态-提交投诉
    @FormUrlEncoded
    @POST("supervision/submitComplain")
    Observable<ApiModel<Object>> submitComplain(@Field("time_millis") String timeMillis, @Field("sign") String sign,
                                                @Field("type") String type,@Field("title") String title,@Field("unitName") String unitName,
                                                @Field("involveCar") String involveCar,@Field("name") String name,@Field("linkTel") String linkTel,
                                                @Field("content") String content);

    //安全管理-问卷调查详情
    @POST("questionnaires/questionnairesDetail")
    Observable<ApiModel<Examine>> questionnairesDetail(@Body SatisfactionDetailRequPO satisfactionDetailRequPO);

    /**
     * Posts a registration request to a path under user/useraccount and, like login, returns an
     * Account inside the envelope. Account is the same type that RealmHelper saves with
     * copyToRealmOrUpdate and reads back with getCurrentAccount. This call differs from register,
     * which takes useraccountregisterPO and returns a RegisterBean.
     */
    @POST("user/useraccount/register/login")
    Observable<ApiModel<Account>> userLogin (@Body UserRegisterRequPO userRegisterRequPO);
}
