/*
 * Builds the app's HTTP layer and exposes each backend call as an RxJava Observable. Constructing
 * the helper builds one OkHttpClient, with a per-host in-memory cookie store, a disk cache and
 * fixed timeouts. It then creates three Retrofit service interfaces on that client, each wrapped
 * in a dynamic proxy driven by ProxyHandler, and stores them in static fields that every instance
 * shares. Each public method makes one service call and then runs the same chain: ServerResultFunc
 * unwraps the ApiModel envelope or throws ServerException, HttpResultFunc turns any error into the
 * form ExceptionEngine produces, and RxUtil's scheduler transformer is applied last. Calls on the
 * two non-token services mostly attach the system token from SharedPreferenceUtil, while calls on
 * the token service mostly pass the user access token both in the request and as a second
 * argument.
 */
package com.elnorex.SHMechanics.model.http;

import android.util.Log;

import com.elnorex.SHMechanics.app.Constants;
import com.elnorex.SHMechanics.model.bean.Account;
import com.elnorex.SHMechanics.model.bean.CorpBean;
import com.elnorex.SHMechanics.model.bean.CropListBean;
import com.elnorex.SHMechanics.model.bean.Data;
import com.elnorex.SHMechanics.model.bean.Detect;
import com.elnorex.SHMechanics.model.bean.Examine;
import com.elnorex.SHMechanics.model.bean.ExpertBean;
import com.elnorex.SHMechanics.model.bean.ExpertDetailBean;
import com.elnorex.SHMechanics.model.bean.Filter;
import com.elnorex.SHMechanics.model.bean.FilterType;
import com.elnorex.SHMechanics.model.bean.GetOnsiteOrderListDataPO;
import com.elnorex.SHMechanics.model.bean.ImageCaptcha;
import com.elnorex.SHMechanics.model.bean.Industry;
import com.elnorex.SHMechanics.model.bean.LinkUrl;
import com.elnorex.SHMechanics.model.bean.MessageType;
import com.elnorex.SHMechanics.model.bean.MyQuestion;
import com.elnorex.SHMechanics.model.bean.OnsiteOrderServiceHandleDataPO;
import com.elnorex.SHMechanics.model.bean.Photo;
import com.elnorex.SHMechanics.model.bean.QuestTypeBean;
import com.elnorex.SHMechanics.model.bean.Question;
import com.elnorex.SHMechanics.model.bean.QuestionDetail;
import com.elnorex.SHMechanics.model.bean.RandCode;
import com.elnorex.SHMechanics.model.bean.RegisterBean;
import com.elnorex.SHMechanics.model.bean.RepairContent;
import com.elnorex.SHMechanics.model.bean.ResumeApplyBean;
import com.elnorex.SHMechanics.model.bean.ResumeCenterBean;
import com.elnorex.SHMechanics.model.bean.ResumeViewCountBean;
import com.elnorex.SHMechanics.model.bean.ResumeWhoBean;
import com.elnorex.SHMechanics.model.bean.SystemTokenBean;
import com.elnorex.SHMechanics.model.bean.TypeIdName;
import com.elnorex.SHMechanics.model.bean.UserCouponDataPO;
import com.elnorex.SHMechanics.model.bean.UserRoleBean;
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
import com.elnorex.SHMechanics.model.beanpo.GetExpertDetailRequPO;
import com.elnorex.SHMechanics.model.beanpo.GetExpertListRequPO;
import com.elnorex.SHMechanics.model.beanpo.GetOnsiteOrderListRequPO;
import com.elnorex.SHMechanics.model.beanpo.GetQuestionnairesListRequPO;
import com.elnorex.SHMechanics.model.beanpo.HandleOnsiteOrderRequPO;
import com.elnorex.SHMechanics.model.beanpo.IdCardDataPO;
import com.elnorex.SHMechanics.model.beanpo.InfoPublicRequPO;
import com.elnorex.SHMechanics.model.beanpo.IsExistUnreviewRepairBasicInfoRequPO;
import com.elnorex.SHMechanics.model.beanpo.LicenseDataPO;
import com.elnorex.SHMechanics.model.beanpo.LicenseSacnRespPO;
import com.elnorex.SHMechanics.model.beanpo.LicenseScanRequPO;
import com.elnorex.SHMechanics.model.beanpo.MaintainQueryParameterListRequPO;
import com.elnorex.SHMechanics.model.beanpo.MaintainRequPO;
import com.elnorex.SHMechanics.model.beanpo.MyQuestionPageListRequPO;
import com.elnorex.SHMechanics.model.beanpo.OwnerVehicelListRequPO;
import com.elnorex.SHMechanics.model.beanpo.PersonOrCompanySacnRequPO;
import com.elnorex.SHMechanics.model.beanpo.PersonOrCompanySacnRespPO;
import com.elnorex.SHMechanics.model.beanpo.QuestionListRequPO;
import com.elnorex.SHMechanics.model.beanpo.QuestionPageListRequPO;
import com.elnorex.SHMechanics.model.beanpo.QxwCdfCnAnswerPO;
import com.elnorex.SHMechanics.model.beanpo.QxwCdfQuestionPO;
import com.elnorex.SHMechanics.model.beanpo.RangeDetectRequPO;
import com.elnorex.SHMechanics.model.beanpo.RelieveRequPO;
import com.elnorex.SHMechanics.model.beanpo.ReviewSubmitRequPO;
import com.elnorex.SHMechanics.model.beanpo.SatisfactionDetailRequPO;
import com.elnorex.SHMechanics.model.beanpo.ScanUploadRequPO;
import com.elnorex.SHMechanics.model.beanpo.ScanUploadRespPO;
import com.elnorex.SHMechanics.model.beanpo.ScanVehicleBindRequPO;
import com.elnorex.SHMechanics.model.beanpo.SuggestionAddRequPO;
import com.elnorex.SHMechanics.model.beanpo.TerminalSysRequPO;
import com.elnorex.SHMechanics.model.beanpo.UpdateScanRequPO;
import com.elnorex.SHMechanics.model.beanpo.UserChangePasswordPo;
import com.elnorex.SHMechanics.model.beanpo.UserNameModifyPO;
import com.elnorex.SHMechanics.model.beanpo.UserPwdSubmitForgetPO;
import com.elnorex.SHMechanics.model.beanpo.UserRegisterRequPO;
import com.elnorex.SHMechanics.model.beanpo.UserTelPhoneRequPo;
import com.elnorex.SHMechanics.model.beanpo.UserVehiclePO;
import com.elnorex.SHMechanics.model.beanpo.UserVehicleRequPO;
import com.elnorex.SHMechanics.model.beanpo.VehicleRequPO;
import com.elnorex.SHMechanics.model.beanpo.maintainListRequPO;
import com.elnorex.SHMechanics.model.beanpo.smscaptchaPO;
import com.elnorex.SHMechanics.model.beanpo.useraccountPO;
import com.elnorex.SHMechanics.model.beanpo.useraccountregisterPO;
import com.elnorex.SHMechanics.model.http.api.ApiModel;
import com.elnorex.SHMechanics.model.http.api.ExceptionEngine;
import com.elnorex.SHMechanics.model.http.api.IApiService;
import com.elnorex.SHMechanics.model.http.api.ITokenApiService;
import com.elnorex.SHMechanics.model.http.api.ListModel;
import com.elnorex.SHMechanics.model.http.api.SHApiService;
import com.elnorex.SHMechanics.model.http.api.ServerException;
import com.elnorex.SHMechanics.model.http.converter.GsonConverterFactory;
import com.elnorex.SHMechanics.model.http.proxy.ProxyHandler;
import com.elnorex.SHMechanics.util.RxUtil;
import com.elnorex.SHMechanics.util.SharedPreferenceUtil;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.functions.Func1;

/**
 * 请求
 */
public class RetrofitHelper {

    /**
     * Shared by all instances and null until the first constructor runs. Must be assigned before
     * getProxyApiService, because every Retrofit built there takes this client.
     */
    private static OkHttpClient okHttpClient = null;
    // token在请求头里的标签
    private static final String BEARER = "Bearer";
//     不需要权限校验的
    private static IApiService iApiService;
//    需要权限校验的
    private static ITokenApiService iTokenApiService;
    //  系统token校验的
    private static SHApiService shApiService;

    /**
     * Every construction calls init again, which rebuilds the client and reassigns the three
     * static services. Any instance then uses the services and cookie store from the most recent
     * construction.
     */
    public RetrofitHelper() {
        init();
    }

    /**
     * Order matters: initOkHttp must run first, otherwise getProxyApiService would hand Retrofit a
     * null client. All three services share the same host and the same client, so they also share
     * cookies, cache and timeouts.
     */
    private void init() {
        initOkHttp();
        iApiService = getProxyApiService(Constants.HOST, IApiService.class);
        iTokenApiService = getProxyApiService(Constants.HOST, ITokenApiService.class);
        shApiService = getProxyApiService(Constants.HOST, SHApiService.class);
    }

    /**
     * Configures a fresh builder and publishes the result to the static okHttpClient. A second
     * call replaces the client together with its cookie store.
     */
    private void initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Cookies are kept only in the HashMap below, so they last only as long as this client
        // object and are not written anywhere by this code.
        builder.cookieJar(new CookieJar() {
            // Keyed by URL host alone. Two requests to the same host on different paths or ports
            // therefore send the same cookie list.
            private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
            @Override
            public synchronized void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
                // Stores the list exactly as given. Cookie domain, path and expiry attributes are
                // not applied when cookies are sent back, apart from the host key.
                cookieStore.put(httpUrl.host(), cookies);
            }
            @Override
            public synchronized List<Cookie> loadForRequest(HttpUrl httpUrl) {
                // Looks up only the exact host string, so a cookie saved for one subdomain is not
                // sent to another.
                List<Cookie> cookies = cookieStore.get(httpUrl.host());
                // Returns a new empty list, never null, when the host has no cookies yet. This
                // means the first request to a host simply carries no cookies.
                return cookies != null ? cookies : new ArrayList<Cookie>();
            }
        });
        // The cache directory comes from Constants.PATH_CACHE. OkHttp's Cache manages the
        // directory's contents itself.
        File cacheFile = new File(Constants.PATH_CACHE);
        // The size is 1024 * 1024 * 50 = 52,428,800 bytes, a 50 MiB upper bound on the HTTP
        // response cache.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);
        builder.cache(cache);
        // Connection setup gives up after 10 seconds. Reads and writes below each allow 20
        // seconds, so a slow server response fails at the read step rather than at connect.
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(20L, TimeUnit.SECONDS);
        builder.writeTimeout(20L, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true); // 失败重发
        // Assigned to the static field before init goes on to build the Retrofit services that
        // capture it.
        okHttpClient = builder.build();
    }

    /**
     * Builds a separate Retrofit per interface, all bound to the shared okHttpClient. Responses
     * are parsed by the project's GsonConverterFactory, and calls are returned as RxJava
     * Observables through the RxJava call adapter.
     */
    private <T> T getProxyApiService(String baseUrl, Class<T> clz) {
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Retrofit generates the real implementation of clz from its annotated methods.
        T t = retrofit.create(clz);
        // Wraps the Retrofit implementation in a JDK dynamic proxy that implements only clz. Every
        // method call on the stored service therefore passes through ProxyHandler first, and the
        // handler receives the real implementation t. The cast is unchecked, but the proxy
        // implements exactly clz.
        return (T) Proxy.newProxyInstance(clz.getClassLoader(), new Class[]{clz}, new ProxyHandler(t));
    }

    //列表数据
//    问题咨询列表
    public Observable<ListModel<Question>> questPageList(String time_millis, String sign, int page, int limit, String content_lk) {
        // time_millis and sign are accepted but not used. The request object takes an empty string
        // first, then content_lk, and takes limit before page, the reverse of this method's
        // parameter order.
        return iApiService.questPageList(new QuestionPageListRequPO("", content_lk, limit, page,SharedPreferenceUtil.getSysToken()))
                .map(new ServerResultFunc<ListModel<Question>>())
                .onErrorResumeNext(new HttpResultFunc<ListModel<Question>>())
                .compose(RxUtil.<ListModel<Question>>rxSchedulerHelper());
    }
//消息类型中心
    public Observable<List<MessageType>> getTypes(String id) {
        // The id parameter is not sent; only the system token reaches the service.
        return iApiService.getTypes(SharedPreferenceUtil.getSysToken())
                .map(new ServerResultFunc<List<MessageType>>())
                .onErrorResumeNext(new HttpResultFunc<List<MessageType>>())
                .compose(RxUtil.<List<MessageType>>rxSchedulerHelper());
    }
//    行业资讯列表
    public Observable<ListModel<Industry>> getIndustryPageList(String time_millis, String sign, int page, int limit, String info_type_eq) {
        // time_millis and sign are ignored. Here the request constructor takes page before limit,
        // unlike the question list above, so arguments must be kept in this order when it is
        // edited.
        return iApiService.getIndustryPageList(new InfoPublicRequPO(info_type_eq, page, limit,SharedPreferenceUtil.getSysToken()))
                .map(new ServerResultFunc<ListModel<Industry>>())
                .onErrorResumeNext(new HttpResultFunc<ListModel<Industry>>())
                .compose(RxUtil.<ListModel<Industry>>rxSchedulerHelper());
    }
//资讯详情
    public Observable<Industry> getInfoDetail(String time_millis, String sign, int infoId) {
        // infoId is sent as text through string concatenation, for example 15 becomes "15", and it
        // follows the system token in the argument list.
        return iApiService.getInfoDetail(SharedPreferenceUtil.getSysToken(),infoId+"")
                .map(new ServerResultFunc<Industry>())
                .onErrorResumeNext(new HttpResultFunc<Industry>())
                .compose(RxUtil.<Industry>rxSchedulerHelper());
    }
//问卷详情
    public Observable<Examine> questionnairesDetailPage(String time_millis, String sign, int quesId) {
        // time_millis and sign are ignored; only quesId and the system token go into the request
        // object.
        return iApiService.questionnairesDetail(new SatisfactionDetailRequPO(quesId,SharedPreferenceUtil.getSysToken()))
                .map(new ServerResultFunc<Examine>())
                .onErrorResumeNext(new HttpResultFunc<Examine>())
                .compose(RxUtil.<Examine>rxSchedulerHelper());
    }
//短信验证码
    public Observable<Object> getRandCode(String type, String telphone, String cid, String code) {
        // The request object receives type, telphone, the system token, cid and code in that
        // order, which differs from this method's parameter order.
        return iApiService.getRandCode(new smscaptchaPO(type, telphone,SharedPreferenceUtil.getSysToken(),cid,code))
                .map(new ServerResultFunc<Object>())
                .onErrorResumeNext(new HttpResultFunc<Object>())
                .compose(RxUtil.<Object>rxSchedulerHelper());
    }
//    获取图片验证码
    public Observable<ImageCaptcha> getimagecaptcha() {
        // Sends no token or parameters at all, unlike most calls on this service.
        return iApiService.getimagecaptcha()
                .map(new ServerResultFunc<ImageCaptcha>())
                .onErrorResumeNext(new HttpResultFunc<ImageCaptcha>())
                .compose(RxUtil.<ImageCaptcha>rxSchedulerHelper());
    }
//注册
    public Observable<RegisterBean> register(String password, String telphone, String randCode) {
        // The constructor order is token, randCode, password, telphone, which is different from
        // the method's order of password, telphone, randCode.
        return iApiService.register(new useraccountregisterPO(SharedPreferenceUtil.getSysToken(),randCode,password,telphone))
                .map(new ServerResultFunc<RegisterBean>())
                .onErrorResumeNext(new HttpResultFunc<RegisterBean>())
                .compose(RxUtil.<RegisterBean>rxSchedulerHelper());
    }
// 登录

    public Observable<Account> login(String password, String telphone,String deviceId) {
        // Login sends no system token. The request carries deviceId, telphone and password in that
        // order.
        return iApiService.login(new useraccountPO(deviceId,telphone,password))
                .map(new ServerResultFunc<Account>())
                .onErrorResumeNext(new HttpResultFunc<Account>())
                .compose(RxUtil.<Account>rxSchedulerHelper());
    }
//  检测范围

    public Observable<List<CropListBean>> getRangeCorps(int companycategory, String corpAreaEq, String corpName, String magorBrandsLk, String starLevel, int type,
                                                        int limit, int page, double distance, double lat, double lng, int searchOption, int sortField) {
        // The fourteen values are forwarded in order, with the system token inserted between type
        // and limit. Any reordering of the request object's constructor must be matched here.
        return iApiService.getRangeCorps(new maintainListRequPO(companycategory, corpAreaEq, corpName, magorBrandsLk, starLevel, type,
                SharedPreferenceUtil.getSysToken(), limit, page, distance, lat, lng, searchOption, sortField))
                .map(new ServerResultFunc<List<CropListBean>>())
                .onErrorResumeNext(new HttpResultFunc<List<CropListBean>>())
                .compose(RxUtil.<List<CropListBean>>rxSchedulerHelper());
    }

//检测范围搜索
    public Observable<List<CorpBean>> getRangeCorpsSearch(int companycategory, String corpAreaEq, String corpName, String magorBrandsLk, String starLevel, int type, int limit, int page,
                                                          double distance, double lat, double lng, int searchOption, int sortField) {
        // Uses the same request object as getRangeCorps but calls a different endpoint, whose data
        // is parsed as a list of CorpBean instead of CropListBean.
        return iApiService.getRangeCorpsSearch(new maintainListRequPO(companycategory, corpAreaEq, corpName, magorBrandsLk, starLevel, type,
                SharedPreferenceUtil.getSysToken(), limit, page, distance, lat, lng, searchOption, sortField))
                .map(new ServerResultFunc<List<CorpBean>>())
                .onErrorResumeNext(new HttpResultFunc<List<CorpBean>>())
                .compose(RxUtil.<List<CorpBean>>rxSchedulerHelper());
    }
    //门店详情
    public Observable<CorpBean> getcorpDetail(int corpId) {
        // Logs the requested id under the tag "retrofit" before the request is built.
        Log.i("retrofit","corpId=" + corpId);
        return iApiService.getcorpDetail(new MaintainRequPO(corpId,SharedPreferenceUtil.getSysToken()))
                .map(new ServerResultFunc<CorpBean>())
                .onErrorResumeNext(new HttpResultFunc<CorpBean>())
                .compose(RxUtil.<CorpBean>rxSchedulerHelper());
    }
    //检测类型
    public Observable<List<FilterType>> conditionList(String time_millis, String sign) {
        // time_millis and sign are ignored. The request object carries only the system token.
        return iApiService.conditionList(new MaintainQueryParameterListRequPO(SharedPreferenceUtil.getSysToken()))
                .map(new ServerResultFunc<List<FilterType>>())
                .onErrorResumeNext(new HttpResultFunc<List<FilterType>>())
                .compose(RxUtil.<List<FilterType>>rxSchedulerHelper());
    }
//    类型 汽修 美容
    public Observable<List<TypeIdName>> companycategoryList() {
        // Sends the same token-only request object as conditionList, but to a different endpoint
        // with a different result type.
        return iApiService.companycategoryList(new MaintainQueryParameterListRequPO(SharedPreferenceUtil.getSysToken()))
                .map(new ServerResultFunc<List<TypeIdName>>())
                .onErrorResumeNext(new HttpResultFunc<List<TypeIdName>>())
                .compose(RxUtil.<List<TypeIdName>>rxSchedulerHelper());
    }
//    获取忘记密码验证码

    public Observable<RandCode> getForgetRandCode(String time_millis, String sign, String telphone) {
        // Passes time_millis and sign straight through to the service and sends no system token.
        return iApiService.getForgetRandCode(time_millis, sign, telphone)
                .map(new ServerResultFunc<RandCode>())
                .onErrorResumeNext(new HttpResultFunc<RandCode>())
                .compose(RxUtil.<RandCode>rxSchedulerHelper());
    }
    // 提交忘记密码验证码
    public Observable<Object> submitForget(String time_millis, String sign, String password, String telphone,String randCode) {
        // time_millis and sign are ignored. The request object is built as token, password,
        // randCode, telphone.
        return iApiService.submitForget(new UserPwdSubmitForgetPO(SharedPreferenceUtil.getSysToken(),password,randCode,telphone))
                .map(new ServerResultFunc<Object>())
                .onErrorResumeNext(new HttpResultFunc<Object>())
                .compose(RxUtil.<Object>rxSchedulerHelper());
    }
    // 检测范围类型
    public Observable<List<Filter>> typeList(String time_millis, String sign) {
        // Forwards time_millis and sign directly, without the system token.
        return iApiService.typeList(time_millis, sign)
                .map(new ServerResultFunc<List<Filter>>())
                .onErrorResumeNext(new HttpResultFunc<List<Filter>>())
                .compose(RxUtil.<List<Filter>>rxSchedulerHelper());
    }
//    投诉车行
    public Observable<Object> submitComplain(String time_millis, String sign, String type, String title, String unitName, String involveCar, String name, String linkTel, String content) {
        // All nine values are passed through positionally, and no token is added here.
        return iApiService.submitComplain(time_millis, sign, type, title, unitName, involveCar, name, linkTel, content)
                .map(new ServerResultFunc<Object>())
                .onErrorResumeNext(new HttpResultFunc<Object>())
                .compose(RxUtil.<Object>rxSchedulerHelper());
    }
//    问卷调查
    public Observable<ListModel<Examine>> questionnaires(String time_millis, String sign, int page, int limit) {
        // time_millis and sign are ignored. The request object takes limit before page.
        return iApiService.questionnaires(new GetQuestionnairesListRequPO(limit, page,SharedPreferenceUtil.getSysToken()))
                .map(new ServerResultFunc<ListModel<Examine>>())
                .onErrorResumeNext(new HttpResultFunc<ListModel<Examine>>())
                .compose(RxUtil.<ListModel<Examine>>rxSchedulerHelper());
    }
//检测站搜索
    public Observable<List<Detect>> getRangeDetects(String station_name) {
        // The station name search and the system token travel together in one request object.
        return iApiService.getRangeDetects(new RangeDetectRequPO(station_name, SharedPreferenceUtil.getSysToken()))
                .map(new ServerResultFunc<List<Detect>>())
                .onErrorResumeNext(new HttpResultFunc<List<Detect>>())
                .compose(RxUtil.<List<Detect>>rxSchedulerHelper());
    }
    // 检测站详情
    public Observable<Detect> getdetectsDetail(String stationId) {
        // stationId is passed through unchanged, and no system token is attached.
        return iApiService.getdetectsDetail(stationId)
                .map(new ServerResultFunc<Detect>())
                .onErrorResumeNext(new HttpResultFunc<Detect>())
                .compose(RxUtil.<Detect>rxSchedulerHelper());
    }
    // 重要资讯
    public Observable<List<Industry>> getImportant(String time_millis, String sign, int limit) {
        // time_millis, sign and limit are all ignored; only the system token is sent, so the
        // result size is not limited by this method.
        return iApiService.getImportant(SharedPreferenceUtil.getSysToken())
                .map(new ServerResultFunc<List<Industry>>())
                .onErrorResumeNext(new HttpResultFunc<List<Industry>>())
                .compose(RxUtil.<List<Industry>>rxSchedulerHelper());
    }
    // 问题类型
    public Observable<List<QuestTypeBean>> questTypes(String time_millis, String sign) {
        // time_millis and sign are ignored in favour of the system token.
        return iApiService.questTypes(SharedPreferenceUtil.getSysToken())
                .map(new ServerResultFunc<List<QuestTypeBean>>())
                .onErrorResumeNext(new HttpResultFunc<List<QuestTypeBean>>())
                .compose(RxUtil.<List<QuestTypeBean>>rxSchedulerHelper());
    }

    // 提交意见反馈
    public Observable<Object> submitFeedback(String time_millis, String sign, String advise) {
        // time_millis and sign are ignored. The advice text and the system token are the only
        // values sent.
        return iApiService.submitFeedback(new SuggestionAddRequPO(advise,SharedPreferenceUtil.getSysToken()))
                .map(new ServerResultFunc<Object>())
                .onErrorResumeNext(new HttpResultFunc<Object>())
                .compose(RxUtil.<Object>rxSchedulerHelper());
    }
//    问题详情
    public Observable<QuestionDetail> questDetail(String time_millis, String sign, int quesId) {
        // quesId is converted to text by concatenation, for example 7 becomes "7", and sent after
        // the system token.
        return iApiService.questDetail(SharedPreferenceUtil.getSysToken(),quesId+"")
                .map(new ServerResultFunc<QuestionDetail>())
                .onErrorResumeNext(new HttpResultFunc<QuestionDetail>())
                .compose(RxUtil.<QuestionDetail>rxSchedulerHelper());
    }
//专家列表
    public Observable<ListModel<ExpertBean>> expertPageList(String time_millis, String sign, int page, int limit) {
        // time_millis and sign are ignored. The request takes limit, an empty string, then page,
        // then the token.
        return iApiService.expertPageList(new GetExpertListRequPO(limit, "", page,SharedPreferenceUtil.getSysToken()))
                .map(new ServerResultFunc<ListModel<ExpertBean>>())
                .onErrorResumeNext(new HttpResultFunc<ListModel<ExpertBean>>())
                .compose(RxUtil.<ListModel<ExpertBean>>rxSchedulerHelper());
    }
//    专家详情
    public Observable<ExpertDetailBean> queryexpertdetail(int expertId) {
        // expertId and the system token are packed into one request object.
        return iApiService.queryexpertdetail(new GetExpertDetailRequPO(expertId, SharedPreferenceUtil.getSysToken()))
                .map(new ServerResultFunc<ExpertDetailBean>())
                .onErrorResumeNext(new HttpResultFunc<ExpertDetailBean>())
                .compose(RxUtil.<ExpertDetailBean>rxSchedulerHelper());
    }
    /**
     * The caller builds the whole request object, and this method adds nothing to it, not even the
     * system token.
     */
    public Observable<Account> userLogin(UserRegisterRequPO userRegisterRequPO) {
        return iApiService.userLogin(userRegisterRequPO)
                .map(new ServerResultFunc<Account>())
                .onErrorResumeNext(new HttpResultFunc<Account>())
                .compose(RxUtil.<Account>rxSchedulerHelper());
    }
//   头像上传
    public Observable<Photo> upload(RequestBody time_millis, RequestBody sign, MultipartBody.Part file) {
        // time_millis and sign arrive already as RequestBody parts and are sent next to the file
        // part in one multipart request.
        return iApiService.upload(time_millis, sign, file)
                .map(new ServerResultFunc<Photo>())
                .onErrorResumeNext(new HttpResultFunc<Photo>())
                .compose(RxUtil.<Photo>rxSchedulerHelper());
    }

    /**
     * Goes through the non-token service but passes the user access token as its only argument,
     * with no Bearer prefix.
     */
    public Observable<IdCardDataPO> checkCardInfo(String accessToken){
        return iApiService.checkIdCardInfo(accessToken)
                .map(new ServerResultFunc<IdCardDataPO>())
                .onErrorResumeNext(new HttpResultFunc<IdCardDataPO>())
                .compose(RxUtil.<IdCardDataPO>rxSchedulerHelper());
    }

//    注销
    public Observable<Object> logout(String access_token) {
        // The token is sent twice: as the first argument, and as "Bearer" joined directly to the
        // token. For example, the token abc gives Bearerabc with no space.
        return iTokenApiService.logout(access_token, BEARER + access_token)
                .map(new ServerResultFunc<Object>())
                .onErrorResumeNext(new HttpResultFunc<Object>())
                .compose(RxUtil.<Object>rxSchedulerHelper());
    }
    // 检测车行预约
    public Observable<Object> addOnsiteService(String accessToken, int companyId, String contactAddress, String contactMobile, String ownerName, String serviceType, int status) {
        // The access token is both the first constructor value and the source of the second
        // service argument, which is "Bearer" plus the token.
        return iTokenApiService.addOnsiteService(new AddOnsiteServiceRequPO(accessToken, companyId, contactAddress, contactMobile, ownerName, serviceType, status), BEARER + accessToken)
                .map(new ServerResultFunc<Object>())
                .onErrorResumeNext(new HttpResultFunc<Object>())
                .compose(RxUtil.<Object>rxSchedulerHelper());
    }
    // 维修车行预约
    public Observable<Object> addOnsiteOrder(String accessToken, int companyId, String contactMobile, String ownerName, String serviceContent, int status, String onSiteTime) {
        // onSiteTime is passed through as a string and placed last in the request object, after
        // status.
        return iTokenApiService.addOnsiteOrder(new AddOnsiteOrderRequPO(accessToken, companyId, contactMobile, ownerName, serviceContent, status, onSiteTime), BEARER + accessToken)
                .map(new ServerResultFunc<Object>())
                .onErrorResumeNext(new HttpResultFunc<Object>())
                .compose(RxUtil.<Object>rxSchedulerHelper());
    }
    //我的维修车行预约列表
    public Observable<List<GetOnsiteOrderListDataPO>> getMyOnsiteOrderlist(String accessToken, int limit, int page) {
        // Builds the same request object type as getOnsiteOrderlist and getMyOnsiteServicelist;
        // only the endpoint called differs.
        return iTokenApiService.getMyOnsiteOrderlist(new GetOnsiteOrderListRequPO(accessToken, limit, page), BEARER + accessToken)
                .map(new ServerResultFunc<List<GetOnsiteOrderListDataPO>>())
                .onErrorResumeNext(new HttpResultFunc<List<GetOnsiteOrderListDataPO>>())
                .compose(RxUtil.<List<GetOnsiteOrderListDataPO>>rxSchedulerHelper());
    }
  //查看维修车行预约列表
    public Observable<List<GetOnsiteOrderListDataPO>> getOnsiteOrderlist(String accessToken, int limit, int page) {
        // Identical request construction to getMyOnsiteOrderlist; the service method chosen
        // decides which list comes back.
        return iTokenApiService.getOnsiteOrderlist(new GetOnsiteOrderListRequPO(accessToken, limit, page), BEARER + accessToken)
                .map(new ServerResultFunc<List<GetOnsiteOrderListDataPO>>())
                .onErrorResumeNext(new HttpResultFunc<List<GetOnsiteOrderListDataPO>>())
                .compose(RxUtil.<List<GetOnsiteOrderListDataPO>>rxSchedulerHelper());
    }

   //查看我的上门服务列表
    public Observable<List<GetOnsiteOrderListDataPO>> getMyOnsiteServicelist(String accessToken, int limit, int page) {
        // Reuses the order-list request object for the service list endpoint, with limit before
        // page.
        return iTokenApiService.getMyOnsiteServicelist(new GetOnsiteOrderListRequPO(accessToken, limit, page), BEARER + accessToken)
                .map(new ServerResultFunc<List<GetOnsiteOrderListDataPO>>())
                .onErrorResumeNext(new HttpResultFunc<List<GetOnsiteOrderListDataPO>>())
                .compose(RxUtil.<List<GetOnsiteOrderListDataPO>>rxSchedulerHelper());
    }
//维修处理
    public Observable<OnsiteOrderServiceHandleDataPO> onsiteOrderHandle(boolean accept, String accessToken, int onSiteOrderId, String reason) {
        // accept and reason travel together with the order id, so a single call both decides and
        // explains the handling.
        return iTokenApiService.onsiteOrderHandle(new HandleOnsiteOrderRequPO(accept, accessToken, onSiteOrderId, reason), BEARER + accessToken)
                .map(new ServerResultFunc<OnsiteOrderServiceHandleDataPO>())
                .onErrorResumeNext(new HttpResultFunc<OnsiteOrderServiceHandleDataPO>())
                .compose(RxUtil.<OnsiteOrderServiceHandleDataPO>rxSchedulerHelper());
    }
//更新用户昵称
    public Observable<Object> updateUserInfo(String access_token, String userName) {
        // The access token goes into the request object and also into the prefixed second
        // argument.
        return iTokenApiService.updateUserInfo(new UserNameModifyPO(access_token, userName), BEARER + access_token)
                .map(new ServerResultFunc<Object>())
                .onErrorResumeNext(new HttpResultFunc<Object>())
                .compose(RxUtil.<Object>rxSchedulerHelper());
    }
    /**
     * The info parameter is not sent. Only the token, the file part and the prefixed token reach
     * the service.
     */
    public Observable<Photo> changePhoto(String info, String access_token, MultipartBody.Part file) {
        return iTokenApiService.changePhoto(access_token, file, BEARER + access_token)
                .map(new ServerResultFunc<Photo>())
                .onErrorResumeNext(new HttpResultFunc<Photo>())
                .compose(RxUtil.<Photo>rxSchedulerHelper());
    }
    /**
     * Sends an already uploaded picture url with the token, rather than the file itself.
     */
    public Observable<Object> centerPhoto(String access_token, String url) {
        return iTokenApiService.centerPhoto(new AvatarRequPO(access_token, url), BEARER + access_token)
                .map(new ServerResultFunc<Object>())
                .onErrorResumeNext(new HttpResultFunc<Object>())
                .compose(RxUtil.<Object>rxSchedulerHelper());
    }
    // 更改密码
    public Observable<Object> updatePass(String access_token, String oldPass, String newPass, int userId) {
        // newPass fills two consecutive constructor slots, so both slots always carry the same
        // value. oldPass and userId follow after them.
        return iTokenApiService.updatePass(new UserChangePasswordPo( access_token,  newPass,  newPass,  oldPass,  userId),
                BEARER + access_token)
                .map(new ServerResultFunc<Object>())
                .onErrorResumeNext(new HttpResultFunc<Object>())
                .compose(RxUtil.<Object>rxSchedulerHelper());
    }
//获取更换手机号验证码
    public Observable<Object> getChangeTelPhoneRandCode(String access_token, String newTelphone) {
        // The token and the new phone number are passed as separate arguments, not as a request
        // object.
        return iTokenApiService.getChangeTelPhoneRandCode(access_token, newTelphone, BEARER + access_token)
                .map(new ServerResultFunc<Object>())
                .onErrorResumeNext(new HttpResultFunc<Object>())
                .compose(RxUtil.<Object>rxSchedulerHelper());
    }
//更改手机号
    public Observable<Object> changeTelPhone(String access_token, String userPass, String newTelphone, String randCode, int userId) {
        // The constructor order is token, newTelphone, randCode, userId, userPass, which differs
        // from this method's parameter order.
        return iTokenApiService.changeTelPhone(new UserTelPhoneRequPo(access_token, newTelphone, randCode, userId, userPass), BEARER + access_token)
                .map(new ServerResultFunc<Object>())
                .onErrorResumeNext(new HttpResultFunc<Object>())
                .compose(RxUtil.<Object>rxSchedulerHelper());
    }
    // 我的问答
    public Observable<List<MyQuestion>> myQuestionPageList(String access_token, int page, int limit) {
        // An empty string fills the request object's second slot. limit precedes page.
        return iTokenApiService.myQuestionPageList(new MyQuestionPageListRequPO(access_token, "", limit, page), BEARER + access_token)
                .map(new ServerResultFunc<List<MyQuestion>>())
                .onErrorResumeNext(new HttpResultFunc<List<MyQuestion>>())
                .compose(RxUtil.<List<MyQuestion>>rxSchedulerHelper());
    }
//     查看更多问答
    public Observable<ListModel<MyQuestion>> cdflist(String access_token, int page, int limit) {
        // Sends both the user access token and the system token, with page placed before limit.
        // Three empty strings fill the unused filter slots.
        return iTokenApiService.cdflist(new QuestionListRequPO(access_token, "", "", page, limit, "",SharedPreferenceUtil.getSysToken()), BEARER + access_token)
                .map(new ServerResultFunc<ListModel<MyQuestion>>())
                .onErrorResumeNext(new HttpResultFunc<ListModel<MyQuestion>>())
                .compose(RxUtil.<ListModel<MyQuestion>>rxSchedulerHelper());
    }
//     我的车档
    public Observable<List<RepairContent>> myVehicleList(int vehicleId, String accessToken, int pageSize, int pageNo, int companyId, String costlistcode, int roleId, String vehicleplatenumber, String vin) {
        // Only accessToken, pageSize, pageNo, vehicleplatenumber and vin are sent. vehicleId,
        // companyId, costlistcode and roleId are accepted but never used.
        return iTokenApiService.myVehicleList(new CarfileRequPO(accessToken, pageSize, pageNo, vehicleplatenumber, vin), BEARER + accessToken)
                .map(new ServerResultFunc<List<RepairContent>>())
                .onErrorResumeNext(new HttpResultFunc<List<RepairContent>>())
                .compose(RxUtil.<List<RepairContent>>rxSchedulerHelper());
    }
//    绑定车列表；
    public Observable<ListModel<UserVehicleBO>> queryVehicelist(String access_token, int limit, int page, String vehicleplatenumber) {
        // The request object takes the plate number before limit and page.
        return iTokenApiService.queryVehicelist(new VehicleRequPO(access_token, vehicleplatenumber, limit, page), BEARER + access_token)
                .map(new ServerResultFunc<ListModel<UserVehicleBO>>())
                .onErrorResumeNext(new HttpResultFunc<ListModel<UserVehicleBO>>())
                .compose(RxUtil.<ListModel<UserVehicleBO>>rxSchedulerHelper());
    }
    //  我的车辆列表
    public Observable<List<UserVehiclePO>> queryOwnerVehicelist(String access_token, String cartype, String vehicleplatenumber, String vin) {
        // All four filter values are forwarded in order with no paging.
        return iTokenApiService.queryOwnerVehicelList(new OwnerVehicelListRequPO(access_token, cartype, vehicleplatenumber, vin), BEARER + access_token)
                .map(new ServerResultFunc<List<UserVehiclePO>>())
                .onErrorResumeNext(new HttpResultFunc<List<UserVehiclePO>>())
                .compose(RxUtil.<List<UserVehiclePO>>rxSchedulerHelper());
    }
//   车辆详情
    public Observable<CarfileDataPO> queryDetail(int repairbasicinfoId, String access_token) {
        // The request object takes the token first, then the record id, the reverse of this
        // method's parameters.
        return iTokenApiService.queryDetail(new CarfileDetailRequPO(access_token, repairbasicinfoId), BEARER + access_token)
                .map(new ServerResultFunc<CarfileDataPO>())
                .onErrorResumeNext(new HttpResultFunc<CarfileDataPO>())
                .compose(RxUtil.<CarfileDataPO>rxSchedulerHelper());
    }
// 绑定车辆
    public Observable<Object> vehicleBind(String access_token, String platenum, String vin) {
        // The plate number and vin are sent together with the token to bind one vehicle.
        return iTokenApiService.vehicleBind(new CarBindRequPO(access_token, platenum, vin), BEARER + access_token)
                .map(new ServerResultFunc<Object>())
                .onErrorResumeNext(new HttpResultFunc<Object>())
                .compose(RxUtil.<Object>rxSchedulerHelper());
    }
//    解除绑定
    public Observable<Object> removeBind(String access_token, Integer id) {
        // id is an Integer and is handed to the request object as is, boxed.
        return iTokenApiService.removeBind(new UserVehicleRequPO(access_token, id), BEARER + access_token)
                .map(new ServerResultFunc<Object>())
                .onErrorResumeNext(new HttpResultFunc<Object>())
                .compose(RxUtil.<Object>rxSchedulerHelper());
    }
//   详情页链接
    public Observable<LinkUrl> detailPage(String access_token, int quesId) {
        // quesId is passed as its own argument between the token and the prefixed token.
        return iTokenApiService.detailPage(access_token, quesId, BEARER + access_token)
                .map(new ServerResultFunc<LinkUrl>())
                .onErrorResumeNext(new HttpResultFunc<LinkUrl>())
                .compose(RxUtil.<LinkUrl>rxSchedulerHelper());
    }
     //   提交问题
    public Observable<Object> submitQuest(String access_token, boolean isanonymous, int expertId, String type, String content, List<String> Images) {
        // The request object takes type, content and expertId before Images and isanonymous, a
        // different order from this method's parameters.
        return iTokenApiService.submitQuest(new QxwCdfQuestionPO(access_token, type, content, expertId, Images, isanonymous), BEARER + access_token)
                .map(new ServerResultFunc<Object>())
                .onErrorResumeNext(new HttpResultFunc<Object>())
                .compose(RxUtil.<Object>rxSchedulerHelper());
    }

    public Observable<Object> cnanswer(String access_token, int id) {
        // Sends only the token and the id, each through the request object.
        return iTokenApiService.cnanswer(new QxwCdfCnAnswerPO(access_token, id), BEARER + access_token)
                .map(new ServerResultFunc<Object>())
                .onErrorResumeNext(new HttpResultFunc<Object>())
                .compose(RxUtil.<Object>rxSchedulerHelper());
    }
    //    提交追问
    public Observable<Object> addanswer(String accessToken, String content, int expertId, boolean isanonymous, int questionId) {
        // The parameters are forwarded to AnswerPO in the same order they are received.
        return iTokenApiService.addanswer(new AnswerPO(accessToken, content, expertId, isanonymous, questionId), BEARER + accessToken)
                .map(new ServerResultFunc<Object>())
                .onErrorResumeNext(new HttpResultFunc<Object>())
                .compose(RxUtil.<Object>rxSchedulerHelper());
    }
//是否有未评价的订单
    public Observable<Data> isExistUnreviewRepairBasicInfo(String access_token, int id) {
        // The result is a Data object parsed from the response's data field.
        return iTokenApiService.isExistUnreviewRepairBasicInfo(new IsExistUnreviewRepairBasicInfoRequPO(access_token, id), BEARER + access_token)
                .map(new ServerResultFunc<Data>())
                .onErrorResumeNext(new HttpResultFunc<Data>())
                .compose(RxUtil.<Data>rxSchedulerHelper());
    }
//    提交评价
    public Observable<Object> evaluate(String accessToken, double attitude, int companyId, ReviewSubmitRequPO.JsonInfo jsoninfo, double performance, double price, double quality, double speed) {
        // The request constructor takes the token, attitude, companyId, jsoninfo, then
        // performance, price, quality and speed, the same order as this method.
        return iTokenApiService.evaluate(new ReviewSubmitRequPO(accessToken, attitude, companyId, jsoninfo, performance, price, quality, speed), BEARER + accessToken)
                .map(new ServerResultFunc<Object>())
                .onErrorResumeNext(new HttpResultFunc<Object>())
                .compose(RxUtil.<Object>rxSchedulerHelper());
    }
//    简历中心
//    我浏览过的中心
    public Observable<List<ResumeCenterBean>> resumeCenter(String accessToken) {
        // The token is passed plain and again with the "Bearer" prefix; no request object is
        // built.
        return iTokenApiService.resumeCenter(accessToken,BEARER+accessToken)
                .map(new ServerResultFunc<List<ResumeCenterBean>>())
                .onErrorResumeNext(new HttpResultFunc<List<ResumeCenterBean>>())
                .compose(RxUtil.<List<ResumeCenterBean>>rxSchedulerHelper());
    }
    //    我申请过的中心
    public Observable<List<ResumeApplyBean>> resumeApply(String accessToken) {
        // Same two-argument token pattern as resumeCenter, against the applications endpoint.
        return iTokenApiService.resumeApply(accessToken,BEARER+accessToken)
                .map(new ServerResultFunc<List<ResumeApplyBean>>())
                .onErrorResumeNext(new HttpResultFunc<List<ResumeApplyBean>>())
                .compose(RxUtil.<List<ResumeApplyBean>>rxSchedulerHelper());
    }
    //    谁看过我
    public Observable<List<ResumeWhoBean>> resumeWhosee(String accessToken,int id) {
        // The id parameter is not sent; only the token and the prefixed token reach the service.
        return iTokenApiService.resumeWhosee(accessToken,BEARER+accessToken)
                .map(new ServerResultFunc<List<ResumeWhoBean>>())
                .onErrorResumeNext(new HttpResultFunc<List<ResumeWhoBean>>())
                .compose(RxUtil.<List<ResumeWhoBean>>rxSchedulerHelper());
    }

    public Observable<ResumeViewCountBean> resumeviewcount(String accessToken,int id) {
        // The id parameter is ignored here as well. The response is a single ResumeViewCountBean,
        // not a list.
        return iTokenApiService.resumeviewcount(accessToken,BEARER+accessToken)
                .map(new ServerResultFunc<ResumeViewCountBean>())
                .onErrorResumeNext(new HttpResultFunc<ResumeViewCountBean>())
                .compose(RxUtil.<ResumeViewCountBean>rxSchedulerHelper());
    }
    // 领取的优惠券
    public Observable<List<UserCouponDataPO>> couponList(String accessToken) {
        // Sends the token plain and prefixed, and returns the user's coupon list.
        return iTokenApiService.couponList(accessToken,BEARER+accessToken)
                .map(new ServerResultFunc<List<UserCouponDataPO>>())
                .onErrorResumeNext(new HttpResultFunc<List<UserCouponDataPO>>())
                .compose(RxUtil.<List<UserCouponDataPO>>rxSchedulerHelper());
    }

//  扫描 上传
    public Observable<ScanUploadRespPO> uploadScanIdCard(String accessToken, String accuary, boolean detect_direction, String detect_risk, String id_card_side, String image, int property) {
        // Unlike the calls above, the second argument is the bare accessToken, without the
        // "Bearer" prefix.
        return iTokenApiService.uploadOfScan(new ScanUploadRequPO(accessToken, accuary, detect_direction, detect_risk, id_card_side, image, property),
                accessToken)
                .map(new ServerResultFunc<ScanUploadRespPO>())
                .onErrorResumeNext(new HttpResultFunc<ScanUploadRespPO>())
                .compose(RxUtil.<ScanUploadRespPO>rxSchedulerHelper());
    }
    public Observable<LicenseSacnRespPO> uploadScanDriverLicense(String accessToken, String accuary, boolean detect_direction, String image) {
        // Also passes the bare accessToken as the second argument. The request carries accuracy,
        // the direction flag and the image.
        return iTokenApiService.uploadDriverLicense(new LicenseScanRequPO(accessToken,accuary,detect_direction,image),accessToken)
                .map(new ServerResultFunc<LicenseSacnRespPO>())
                .onErrorResumeNext(new HttpResultFunc<LicenseSacnRespPO>())
                .compose(RxUtil.<LicenseSacnRespPO>rxSchedulerHelper());
    }
    //提交扫描绑定车辆数据
    public Observable<Object> bindScanVehiclePost(String accessToken, int businessId,int idCardId, int licenseId) {
        // The three ids are sent with the token in one request object; the second argument is
        // again the bare token.
        return iTokenApiService.bindScanVehicle(new ScanVehicleBindRequPO(accessToken, businessId, idCardId, licenseId),accessToken)
                .map(new ServerResultFunc<Object>())
                .onErrorResumeNext(new HttpResultFunc<Object>())
                .compose(RxUtil.<Object>rxSchedulerHelper());
    }

//    获取广告栏广告
    public Observable<List<BannerListRespPO>> getBannerList(String accessToken, int place){
        // Built with setters instead of a constructor. Only place and terminal are set here, so
        // any other fields keep whatever defaults BannerListRequPO gives them.
        BannerListRequPO bannerListRequPO = new BannerListRequPO();
        bannerListRequPO.setPlace(place);
        // The terminal value is fixed to "A" for every banner request made through this method.
        bannerListRequPO.setTerminal("A");
        // The token goes in as the second argument exactly as given; nothing is prefixed.
        return iTokenApiService.getBannerList(bannerListRequPO,accessToken)
                .map(new ServerResultFunc<List<BannerListRespPO>>())
                .onErrorResumeNext(new HttpResultFunc<List<BannerListRespPO>>())
                .compose(RxUtil.<List<BannerListRespPO>>rxSchedulerHelper());
    }
//驾驶证
public Observable<LicenseDataPO> uploadDriverInfo(String accessToken, String accuracy, Boolean detect_direction, String image){
    // detect_direction is a boxed Boolean here, unlike the primitive boolean in
    // uploadScanDriverLicense, though both build the same LicenseScanRequPO.
    return iTokenApiService.uploadDriverInfo(new LicenseScanRequPO(accessToken,accuracy,detect_direction,image),accessToken)
            .map(new ServerResultFunc<LicenseDataPO>())
            .onErrorResumeNext(new HttpResultFunc<LicenseDataPO>())
            .compose(RxUtil.<LicenseDataPO>rxSchedulerHelper());
}

//身份信息 企业证件信息获取
public Observable<PersonOrCompanySacnRespPO> uploadIdCardOrCompanyInfo(PersonOrCompanySacnRequPO personOrCompanySacnRequPO, String accessToken){
    // The caller supplies the complete request object. This method only forwards it with the
    // token, unchanged.
    return iTokenApiService.uploadIdcardOrCompanyCardInfo(personOrCompanySacnRequPO,accessToken)
            .map(new ServerResultFunc<PersonOrCompanySacnRespPO>())
            .onErrorResumeNext(new HttpResultFunc<PersonOrCompanySacnRespPO>())
            .compose(RxUtil.<PersonOrCompanySacnRespPO>rxSchedulerHelper());
}

//身份企业证件信息提交
public Observable<Object> updateIdCardOrCompanyCard(UpdateScanRequPO updateScanRequPO, String accessToken){
    // Forwards the caller's request object and the token, and adds nothing itself.
    return iTokenApiService.updateScanInfo(updateScanRequPO,accessToken)
            .map(new ServerResultFunc<Object>())
            .onErrorResumeNext(new HttpResultFunc<Object>())
            .compose(RxUtil.<Object>rxSchedulerHelper());
}

//绑定车辆
public Observable<Object> commitInfo(AutoSacnRequPO autoSacnRequPO,String token){
    // The token is passed through as given, with no "Bearer" prefix.
    return iTokenApiService.commitInfo(autoSacnRequPO,token)
            .map(new ServerResultFunc<Object>())
            .onErrorResumeNext(new HttpResultFunc<Object>())
            .compose(RxUtil.<Object>rxSchedulerHelper());
}

//绑定其他人的车
public Observable<Object> bindOtherCar(AuthorizeRequPO authorizeRequPO, String token){
    // Forwards the caller's request object and token unchanged.
    return iTokenApiService.bindOtherCar(authorizeRequPO,token)
            .map(new ServerResultFunc<Object>())
            .onErrorResumeNext(new HttpResultFunc<Object>())
            .compose(RxUtil.<Object>rxSchedulerHelper());
}
// 解除授权
public Observable<Object> relieveAuth(RelieveRequPO authorizeRequPO, String token){
    // Calls the service method named reieveAuth, passing the request object and token unchanged.
    return iTokenApiService.reieveAuth(authorizeRequPO,token)
            .map(new ServerResultFunc<Object>())
            .onErrorResumeNext(new HttpResultFunc<Object>())
            .compose(RxUtil.<Object>rxSchedulerHelper());
}

//查询权限列表
public Observable<List<UserRoleBean>> queryrole(){
    // Goes through the system-token service and sends only the system token.
    return shApiService.queryrole(SharedPreferenceUtil.getSysToken())
            .map(new ServerResultFunc<List<UserRoleBean>>())
            .onErrorResumeNext(new HttpResultFunc<List<UserRoleBean>>())
            .compose(RxUtil.<List<UserRoleBean>>rxSchedulerHelper());
}
//系统登录
public Observable<SystemTokenBean> systemLogin(String device, String password, String username){
    // The request object takes device, password and username. No token is attached to this call.
    return shApiService.systemLogin(new TerminalSysRequPO(device, password, username))
            .map(new ServerResultFunc<SystemTokenBean>())
            .onErrorResumeNext(new HttpResultFunc<SystemTokenBean>())
            .compose(RxUtil.<SystemTokenBean>rxSchedulerHelper());
}


    /**
     * Turns the ApiModel envelope into its payload. It is used as the map step in every public
     * method, so it runs before HttpResultFunc sees any error.
     */
    private class ServerResultFunc<T> implements Func1<ApiModel<T>, T> {

        @Override
        public T call(ApiModel<T> httpResult) {
            // Logs the code and message of every response under the tag "testtt", including
            // successful ones.
            Log.i("testtt",httpResult.errorCode+"--"+httpResult.errorMessage);
            // Zero is the only success code. Any other code throws ServerException inside map;
            // RxJava delivers it as an error, which the following onErrorResumeNext passes to
            // ExceptionEngine.
            if (httpResult.errorCode != 0) {
                throw new ServerException(httpResult.errorCode, httpResult.errorMessage);
            }
            // A successful response with no data yields null. RxJava 1 emits that null to
            // subscribers, so callers of Object-typed methods should expect it.
            T data = null;
            if (httpResult.data != null){
                // Logs the runtime class name of the parsed payload, which shows what Gson
                // actually produced.
                Log.i("testtt","============="+httpResult.data.getClass().getSimpleName());
               data = httpResult.data;
            }else{
                Log.i("testtt","++++++++++");
            }
            return data;
        }
    }

    /**
     * Does not recover from errors. It replaces any upstream failure with the throwable
     * ExceptionEngine returns and re-emits it as an error. That failure may be a network error, a
     * parse error or a ServerException thrown by ServerResultFunc.
     */
    private class HttpResultFunc<T> implements Func1<Throwable, Observable<T>> {

        @Override
        public Observable<T> call(Throwable throwable) {
            // Logs the original message before conversion; getMessage may be null, which
            // concatenation prints as null.
            Log.i("testtt","----"+throwable.getMessage());
            // Wrapping the result in Observable.error keeps the stream failing, so subscribers
            // still get onError, with the converted exception.
            return Observable.error(ExceptionEngine.handleException(throwable));
        }
    }

    /**
     * Applies the same errorCode rule as ServerResultFunc but without logging. A successful
     * response's data, null or not, is returned directly.
     */
    private class FileResultFunc<T> implements Func1<ApiModel<T>, T> {
        @Override
        public T call(ApiModel<T> oaHttpResponse) {
            if (oaHttpResponse.errorCode != 0) {
                // A non-zero code becomes a ServerException carrying the server's code and
                // message, just as in ServerResultFunc.
                throw new ServerException(oaHttpResponse.errorCode, oaHttpResponse.errorMessage);
            }
            return oaHttpResponse.data;
        }
    }


}
