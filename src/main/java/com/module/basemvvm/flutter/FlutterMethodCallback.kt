/*
 * Receives each Flutter method-channel call, picks a branch by method name and answers the paired
 * MethodChannel.Result in one of several ways: at once, from a coroutine started with the launch
 * extension, from a service or permission callback, or later through a stored reply field. Replies
 * that must outlive the call are kept in the properties with private setters. These cover screens
 * started for a result, OCR, articles, uploads and payments. IFlutterOnMethodCallBack exposes them
 * for reading, and only this class assigns them. The two login branches instead park their reply
 * in resultMap under a per-call index. Several branches send no reply at all. entityToMap flattens
 * config objects into nested maps for getCarTypeList.
 */
package com.module.basemvvm.flutter

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IFileUploadService
import com.base.component.service.interfaces.ILearnDriveVipPayService
import com.base.component.service.interfaces.IOCRService
import com.base.component.service.interfaces.IPayService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.seldenia.base.api.url.URLConstant
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.manager.Infos
import com.seldenia.base.util.PhoneUtil
import com.module.basemvvm.ktx.launch
import com.module.basemvvm.ktx.navigation
import com.module.basemvvm.ui.ExFlutterActivity
import com.module.basemvvm.ui.MapPointPickActivity
import com.module.basemvvm.ui.SkillDetailWebViewActivity
import com.module.basemvvm.ui.WebViewActivity
import com.module.basemvvm.util.PermissionUtil
import com.therouter.TheRouter
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.GlobalScope
import org.json.JSONObject
import java.io.File
import java.lang.reflect.Field
import java.util.HashMap
import java.util.concurrent.atomic.AtomicLong

class FlutterMethodCallback : IFlutterOnMethodCallBack {
    /**
     * One reply slot shared by pushToArticlesWithCode, pushToScanVehicleLicense and
     * pushToCarMoveOrderAppraise. Each of them overwrites whatever the others stored, and none of
     * them answers it in this class.
     */
    override var flutterToNativeResult: MethodChannel.Result? = null
        private set
    /**
     * Pay reply. Each of the three pay listener methods answers it and then resets it to null, so
     * a second listener call for the same payment sends nothing.
     */
    override var flutterToNativePayResult: MethodChannel.Result? = null
        private set
    /**
     * Set only when uploadFile finds an existing regular file. The upload callbacks read this
     * field when they fire, not the result of their own call, so a newer upload takes over the
     * reply slot.
     */
    override var fileUploadResult: MethodChannel.Result? = null
        private set
    /**
     * Set by pushToChooseAddress just before the map picker starts. It is not answered in this
     * class.
     */
    override var selectAddressResult: MethodChannel.Result? = null
        private set
    /**
     * Set by chooseContact only after the contacts permission is granted. A denied request leaves
     * it unchanged and the call unanswered.
     */
    override var selectPhoneResult: MethodChannel.Result? = null
        private set
    /**
     * Counts calls to callback, so the first call gets index 1.
     */
    private val callIndex: AtomicLong = AtomicLong(0)
    /**
     * Holds isLogin and toLoginPage replies keyed by call index until they are answered. No other
     * method adds entries. A toLoginPage entry stays here until jumpToLogin calls back.
     */
    private val resultMap = mutableMapOf<Long, MethodChannel.Result?>()
    /**
     * Unknown method names never get an answer on the Flutter side. Calls that throw before
     * replying are answered with an error.
     */
    override fun callback(call: MethodCall, result: MethodChannel.Result, activity: Activity?, requestCode: Int?) {
        // Each call gets a new index. isLogin and toLoginPage store their result under that index.
        // Handlers read the index into newIndex right away, so a later call cannot redirect their reply.
        callIndex.set(callIndex.get() +1 )
        // Only these two names are stored. Every other branch replies through its own result
        // parameter or one of the reply fields.
        if (call.method == "isLogin" || call.method == "toLoginPage") resultMap[callIndex.get()] = result
        // The arguments are serialised with Gson only for this debug log, and nothing reads the
        // JSON afterwards.
        LogUtils.d("flutter", "call.method = ${call.method}", "call.arguments = ${GsonUtils.toJson(call.arguments)}")

        // Only exceptions thrown synchronously on this thread reach the catch below. Failures
        // inside runOnUiThread blocks, launched coroutines, permission callbacks and service
        // listeners do not.
        try {
            // The cast is unchecked. Arguments that are not a map throw ClassCastException, which
            // is caught at the end of this method, so the call is answered with an error. Null arguments leave
            // map null, and every key then takes its default.
            val map: MutableMap<String, Any?>? = call.arguments as MutableMap<String, Any?>?
            when (call.method) {
                "isLogin" -> {//是否登录
                    // Reads the index set at the top of this same call. With no FlutterService the
                    // reply is false.
                    val newIndex = callIndex.get()
                    resultMap[newIndex]?.success(ServiceManager.instant.FlutterService?.isLogin() ?: false)
                    resultMap.remove(newIndex)
                }
                "showToast" -> {//弹出吐司
                    // A missing or null text shows an empty toast, and a non-string value throws
                    // and is answered with an error. On success this branch sends no reply.
                    val msg = map?.get("text") as String? ?: ""
                    ThreadUtils.runOnUiThread {
                        ToastUtils.showShort(msg)
                    }
                }
                "toLoginPage" -> {//去到登录界面
                    val newIndex = callIndex.get()
                    // Without a FlutterService the reply is 0 at once. Otherwise, whatever value
                    // jumpToLogin passes to its callback is forwarded, and only then is the entry
                    // removed.
                    if(ServiceManager.instant.FlutterService == null ) {
                        resultMap[newIndex]?.success(0)
                        resultMap.remove(newIndex)
                    }else{
                        ServiceManager.instant.FlutterService?.jumpToLogin {
                            resultMap[newIndex]?.success(it)
                            resultMap.remove(newIndex)
                        }
                    }
                }
                "showHud" -> {
                    val msg = map?.get("text") as String? ?: ""
                    ThreadUtils.runOnUiThread {
                        // The HUD is shown through PopupService on the UI thread, and hideHud
                        // closes it the same way. Neither branch replies.
                        ServiceManager.instant.PopupService?.loading(true, msg)
                    }
                }
                "hideHud" -> {
                    ThreadUtils.runOnUiThread {
                        ServiceManager.instant.PopupService?.loading(false)
                    }
                }
                "queryBanner" -> {
                    // Defaults apply only when a key is missing or null, so arguments {position:
                    // 3} query platform 1, position 3. Flutter's standard codec delivers Dart ints
                    // that fit 32 bits as Integer, which these casts expect.
                    val pushPlatform = map?.get("pushPlatform") as Int? ?: 1
                    val position = map?.get("position") as Int? ?: 5
                    // The launch extension receives a request block and a failure block, and both
                    // helpers get this same result. Passing this as well gives the request helper
                    // access to this instance.
                    GlobalScope.launch(queryBannerRequest(pushPlatform, position, call, result, this), queryBannerFailure(result))
                }
                "requestExamQuestions" -> {//请求考试题目
                    // The raw argument map is passed on unparsed, possibly null. The same holds
                    // for every launch branch that takes map.
                    GlobalScope.launch(requestExamQuestionsRequest(map, call, result), requestExamQuestionsFailure(result))
                }
                "requestVideoList" -> {//请求视频列表
                    GlobalScope.launch(requestVideoListRequest(map, call, result), requestVideoListFailure(result))
                }
                "requestExamScore" -> {//获取考试分数
                    GlobalScope.launch(requestExamScoreRequest(map, call, result), requestExamScoreFailure(result))
                }
                "saveExamScore" -> {//保存考试成绩
                    GlobalScope.launch(saveExamScoreRequest(map, call, result), saveExamScoreFailure(result))
                }
                "listExamExercise" -> {// 查询题目列表
                    // listExamExercise, getExerciseListFromIds and requestCarCoachList are the
                    // other launch branches that also receive this instance.
                    GlobalScope.launch(listExamExerciseRequest(map, result, this), listExamExerciseFailure(result))
                }
                "getExerciseListFromIds" -> {// 根据id批量获取题库信息
                    GlobalScope.launch(getExerciseListFromIdsRequest(map, result, this), getExerciseListFromIdsFailure(result))
                }
                "submitExamExercise" -> {// 提交考试
                    GlobalScope.launch(submitExamExerciseRequest(map, result), submitExamExerciseFailure(result))
                }
                "requestSubjectIdsByCategoryId" -> {// 根据分类ID查询题目ID数组
                    GlobalScope.launch(requestSubjectIdsByCategoryIdRequest(map, call, result), requestSubjectIdsByCategoryIdFailure(result))
                }
                /*错题*/
                "requestErrSubjectsList" -> {// 错题数据请求
                    GlobalScope.launch(requestErrSubjectsListRequest(map, result), requestErrSubjectsListFailure(result))
                }
                "clearErrBadge" -> {     // 清除徽标
                    GlobalScope.launch(clearErrBadgeRequest(map, result), clearErrBadgeFailure(result))
                }
                /*专项考试*/
                "requestListSpecialExam" -> {// 专项考试列表请求
                    GlobalScope.launch(requestListSpecialExamRequest(map, call, result), requestListSpecialExamFailure(result))
                }
                "listExamExerciseFavoriteRecord" -> {// 查询收藏列表
                    GlobalScope.launch(listExamExerciseFavoriteRecordRequest(map, call, result), listExamExerciseFavoriteRecordFailure(result))
                }
                "requestListExamExerciseArea" -> {// 查询考试题目分区列表
                    GlobalScope.launch(requestListExamExerciseAreaRequest(map, call, result), requestListExamExerciseAreaFailure(result))
                }
                "requestExerciseListByExamChapterId" -> {// 根据章节查询题目列表
                    GlobalScope.launch(requestExerciseListByExamChapterIdRequest(map, call, result), requestExerciseListByExamChapterIdFailure(result))
                }
                "requestExerciseListByExamSpecialId" -> {// 根据专项ID查询题目列表
                    GlobalScope.launch(requestExerciseListByExamSpecialIdRequest(map, call, result), requestExerciseListByExamSpecialIdFailure(result))
                }
                "requestCleanExamExerciseRecord" -> {//清除做题记录
                    GlobalScope.launch(requestCleanExamExerciseRecordRequest(map, result), requestCleanExamExerciseRecordFailure(result))
                }
                "requestUpdateUserExerciseConfig" -> {//更新用户题目配置
                    GlobalScope.launch(requestUpdateUserExerciseConfigRequest(map, result), requestUpdateUserExerciseConfigFailure(result))
                }
                "favoriteExamExercise" -> {//收藏题目
                    GlobalScope.launch(favoriteExamExerciseRequest(map, call, result), favoriteExamExerciseFailure(result))
                }
                "beginUpdateSubjects" -> {//开始更新题库
                    // Takes no arguments, so neither map nor call is passed. subjectsShouldUpdate
                    // below works the same way.
                    GlobalScope.launch(beginUpdateSubjectsRequest(result), beginUpdateSubjectsFailure(result))
                }
                "subjectsShouldUpdate" -> {     //题库是否需要更新
                    GlobalScope.launch(subjectsShouldUpdateRequest(result), subjectsShouldUpdateFailure(result))
                }
                "requestListChapter" -> {       //获取科目章节信息
                    GlobalScope.launch(requestListChapterRequest(map, call, result), requestListChapterFailure(result))
                }
                "addSubjectRecord" -> {         //添加做题记录
                    GlobalScope.launch(addSubjectRecordRequest(map, result), addSubjectRecordFailure(result))
                }
                "clearSubjectRecord" -> {       //清除做题记录
                    GlobalScope.launch(clearSubjectRecordRequest(map, result), clearSubjectRecordFailure(result))
                }
                "clearSubjectRecordFromService" -> {//服务器清除做题记录
                    GlobalScope.launch(clearSubjectRecordFromServiceRequest(map, result), clearSubjectRecordFromServiceFailure(result))
                }
                "makePoint" -> {                //打点
                    val pointFlag = map?.get("pointFlag") as String?
                    if (pointFlag.isNullOrEmpty()) {
                        // A missing, null or empty pointFlag returns from callback at once.
                        // Neither this path nor the make call replies to Flutter.
                        return
                    }
                    ServiceManager.instant.MobClickPointService?.make(pointFlag)
                }
                "syncServiceToLocal" -> {       //同步服务端数据到本地
                    GlobalScope.launch(syncServiceToLocalRequest(map, result), syncServiceToLocalFailure(result))
                }
                "pushToArticlesWithCode" -> {   // 根据文章code跳转
                    val code = map?.get("code") as Int?
                    if (code == null) {
                        ToastUtils.showShort("code不正确")
                        // A missing code shows a toast and returns with no reply.
                        return
                    }
                    // Stored before the article opens, replacing any reply left there by the scan
                    // or appraise branches. A code of 42 is sent as the string "42" together with
                    // the to-native request code.
                    flutterToNativeResult = result
                    ServiceManager.instant.H5RouteService?.openCommonArticle(
                        code.toString(),
                        ExFlutterActivity.REQUEST_CODE_FLUTTER_TO_NATIVE
                    )
                }
                "getCarTypeList" -> {           //获取车系
                    // If the key is absent the list is null and Flutter receives {data: null}.
                    // Otherwise each ConfigInfo becomes a field-name map through entityToMap.
                    val carTypeList = (Infos.getConfigAllData()["10023"] as List<ConfigInfo>?)?.map {
                        entityToMap(it)
                    }
                    val data = hashMapOf<String, Any?>("data" to carTypeList)
                    result.success(data)
                }
                "requestCarCoachList" -> {      //教练车列表
                    GlobalScope.launch(requestCarCoachListRequest(map, result, this), requestCarCoachListFailure(result))
                }
                "chooseContact" -> {    //选择联系人
                    PermissionUtil.requestPhoneContactsPermission {
                        // Only a granted permission stores the reply and opens the system contact
                        // picker on the top activity. A denied one leaves the call unanswered.
                        if (it) {
                            selectPhoneResult = result
                            val intent = Intent(
                                Intent.ACTION_PICK,
                                ContactsContract.Contacts.CONTENT_URI
                            )
                            ActivityUtils.startActivityForResult(
                                ActivityUtils.getTopActivity(),
                                intent,
                                ExFlutterActivity.REQUEST_CODE_PHONE_PICK
                            )
                        }
                    }
                }
                "buyLearnDriveVip" -> {         //购买学驾包
                    // The reply is stored before the parameters are checked. Code 0 means the
                    // payment completed, and code 1 means it failed, was cancelled or the
                    // parameters were rejected.
                    flutterToNativePayResult = result
                    // skuId and price default to 0 and 0.0, which the check below rejects. price
                    // must arrive as a Dart double: 30 sent as an int arrives as Integer, fails
                    // the Double cast, and the catch answers with an error.
                    val skuId = map?.get("skuId") as Int? ?: 0
                    val price = map?.get("price") as Double? ?: 0.0
                    val memberCouponId = map?.get("memberCouponId") as String? ?: ""
                    val service: ILearnDriveVipPayService? =
                        ServiceManager.instant.LearnDriveVipPayService
                    // Rejected parameters are answered through result directly with code 1, and no
                    // pay call is made.
                    if (skuId ==0 || price == 0.0) {
                        ToastUtils.showShort("支付参数异常")
                        val itemMap = mutableMapOf<String, Any?>()
                        itemMap["code"] = 1
                        itemMap["message"] = "支付参数异常"
                        result.success(itemMap)
                        return
                    }
                    // If LearnDriveVipPayService is null, no payment starts and the stored reply
                    // is left waiting.
                    service?.pay(skuId, price, memberCouponId, object : IPayService.IPayResultListener {
                        override fun onPayComplete(orderId: String) {
                            ToastUtils.showShort("支付完成")
                            val itemMap = mutableMapOf<String, Any?>()
                            itemMap["code"] = 0
                            flutterToNativePayResult?.success(itemMap)
                            flutterToNativePayResult = null
                        }

                        // A failure shows the cancel toast and reports code 1, the same code as a
                        // plain cancel.
                        override fun onPayFailed(orderId: String, message: String?) {
                            ToastUtils.showShort("支付取消")
                            val itemMap = mutableMapOf<String, Any?>()
                            itemMap["code"] = 1
                            flutterToNativePayResult?.success(itemMap)
                            flutterToNativePayResult = null
                        }

                        override fun onPayCancel() {
                            val itemMap = mutableMapOf<String, Any?>()
                            itemMap["code"] = 1
                            flutterToNativePayResult?.success(itemMap)
                            flutterToNativePayResult = null
                        }
                    })


                }
                "notifyLearnDriveVipBuy" -> {
                    // Refreshes coupon, product and VIP status through the services, passing the
                    // status handler to the account query. No reply is sent.
                    ServiceManager.instant.LearnDriveVipPayService?.queryVipCouponInfo()
                    ServiceManager.instant.LearnDriveVipPayService?.queryVipProductInfo()
                    ServiceManager.instant.AccountService?.queryLearnDriveVipStatus(learnDriveVipStatusHandler)
                }
                "pushToChooseAddress" -> {      //选择地址
                    // The reply is stored first. Then the map picker is started for a result on
                    // the top activity with the address request code.
                    selectAddressResult = result
                    val intent = Intent()
                    intent.setClass(ActivityUtils.getTopActivity(), MapPointPickActivity::class.java)
                    ActivityUtils.startActivityForResult(
                        ActivityUtils.getTopActivity(),
                        intent,
                        ExFlutterActivity.REQUEST_CODE_ADDRESS_PICK
                    )
                }
                "pushToScanVehicleLicense" -> { //车辆行驶证识别
                    flutterToNativeResult = result
                    // The OCR service is asked to recognise a vehicle license. Its outcome is not
                    // handled in this class.
                    ServiceManager.instant.OCRService?.start(IOCRService.Type.VEHICLE_LICENSE)
                }
                "getNumbersOfUserCar" -> {      //车辆数
                    // Replies 0 when CarService is absent.
                    result.success(ServiceManager.instant.CarService?.getCarListCount() ?: 0)
                }
                "uploadFile" -> {
                    val filePath = map?.get("filePath") as String? ?: ""
                    val file = File(filePath)
                    // Paths that are not an existing regular file, including directories, are
                    // answered with null at once.
                    if (file.exists() && file.isFile) {
                        fileUploadResult = result
                        ActivityUtils.getTopActivity().let {
                            // The upload needs the top activity to be an ExFlutterActivity. Any
                            // other top activity gets null through the stored reply.
                            if (it is ExFlutterActivity) {
                                ServiceManager.instant.FileUploadService?.uploadFile(
                                    it,
                                    file,
                                    object : IFileUploadService.IUpLoadFileCallBack {
                                        override fun onSuccess(
                                            fileUrl: String,
                                            jsonData: JSONObject?
                                        ) {
                                            // Both the URL on success and null on failure arrive
                                            // as normal success replies, so Flutter tells them
                                            // apart by checking for null.
                                            fileUploadResult?.success(fileUrl)
                                        }

                                        override fun onFail() {
                                            fileUploadResult?.success(null)
                                        }
                                    }
                                )
                            } else {
                                fileUploadResult?.success(null)
                            }

                        }


                    } else {
                        result.success(null)
                    }
                }
                "toWebViewController" -> { //加载H5网页
                    val url = map?.get("url") as String? ?: ""
                    val isCloseFlutter = map?.get("isCloseFlutter") as Boolean? ?: false
                    // The URL is opened first. Then isCloseFlutter true finishes the passed
                    // activity, and a null activity makes that a no-op. No reply is sent.
                    ServiceManager.instant.H5RouteService?.openCarLifeUrl(url)
                    if (isCloseFlutter) {
                        activity?.finish()
                    }
                }
                "toVideoDetailController" -> { //打开视频详情
                    // A missing id is sent on as an empty string.
                    val id = map?.get("id") as String?
                    ServiceManager.instant.FlutterService?.toVideoDetailController(id.orEmpty())
                }
                "pushToMoveHomeCompanyList" -> {        //搬家公司列表

                    TheRouter.navigation("/move/home",false)
                }
                "pushToMoveCostsDetail" -> {   //去往费用详情
                    val companyId = map?.get("companyId") as Int? ?: 0
                    // companyId 12 opens moveCompanyChargesUrl followed by ?companyId=12. A
                    // missing id sends 0.
                    WebViewActivity.startActivity("${URLConstant.moveCompanyChargesUrl}?companyId=$companyId","搬家公司收费标准")
                }
                "pushToCarMoveOrderAppraise" -> {   //搬家评价
                    val orderId = map?.get("orderId") as Int?
                    if(orderId == null){
                        ToastUtils.showShort("订单id不能为空")
                        // A null orderId shows a toast and returns with no reply.
                        return
                    }
                    // Stored before navigation, overwriting any reply left by the article or scan
                    // branches.
                    flutterToNativeResult = result
                    TheRouter.navigation(true, pushToCarMoveOrderAppraiseTarget(orderId))
                }
                "callPhone" -> {   //拨打电话
                    val phone = map?.get("phone") as String? ?: ""
                    // The phone is passed on even when empty.
                    PhoneUtil.callPhonePermisstion(ActivityUtils.getTopActivity(), phone)
                }
                "pushToCarMoveCompanyDetail" -> { //搬家公司详情
                    val id = map?.get("id") as Int?

                    if(id != null ){
                        // The id is attached to the route as an Int extra named companyId. A
                        // missing id only shows a toast.
                        TheRouter.build("/move/detail").withInt("companyId",id).navigation()
                    }else{
                        ToastUtils.showShort("搬家公司id无效")
                    }
                }
                "saveImageToAlbum" -> {
                    val imageUrl = map?.get("imageUrl") as String? ?: ""
                    // The save step is built now and handed to the permission request to run
                    // afterwards. No reply is sent.
                    PermissionUtil.requestPhotoPermission(savePhotoAfterPermission(imageUrl))
                }
                "requestListFirstIconInfo" -> {
                    GlobalScope.launch(requestListFirstIconInfoRequest(map, result), requestListFirstIconInfoFailure(result))
                }
                "requestListSecondIconInfo" -> {
                    GlobalScope.launch(requestListSecondIconInfoRequest(map, result), requestListSecondIconInfoFailure(result))
                }
                "requestListExamAnswerSkill" -> {
                    GlobalScope.launch(requestListExamAnswerSkillRequest(map, result), requestListExamAnswerSkillFailure(result))
                }
                "requestListExamDriverSkill" -> {
                    GlobalScope.launch(requestListExamDriverSkillRequest(map, call, result), requestListExamDriverSkillFailure(result))
                }
                "getUserInfo" -> {//获取用户头像，名字，手机号
                    ThreadUtils.runOnUiThread {
                        // All three keys start as empty strings, so Flutter receives the same
                        // three keys whether or not the user is logged in. A null getter value
                        // also falls back to an empty string. The reply is sent from the UI
                        // thread.
                        val userInfo: MutableMap<String, Any?> = HashMap()
                        userInfo.put("headUrl", "")
                        userInfo.put("userName", "")
                        userInfo.put("phone", "")
                        if (ServiceManager.instant.AccountService?.isLogin() == true) {
                            userInfo.put("headUrl", ServiceManager.instant.AccountService?.getUserImageURL() ?: "")
                            userInfo.put("userName", ServiceManager.instant.AccountService?.getUserName() ?: "")
                            userInfo.put("phone", ServiceManager.instant.AccountService?.getUserPhone() ?: "")
                            result.success(userInfo)
                        } else {
                            result.success(userInfo)
                        }
                    }

                }
                "toRichTextViewController" -> {//加载富文本内容
                    // A null title or content is sent on as an empty string.
                    val title = map?.get("title") as String?
                    val content = map?.get("content") as String?
                    ServiceManager.instant.FlutterService?.toRichTextViewController(title.orEmpty(), content.orEmpty())
                }
                "jumpToGetExamAnswerSkillDetailById" -> {
                    // The two skill-detail branches differ only in the flag given to open: true
                    // for the answer-skill call and false for the driver-skill call. A null id is
                    // passed as is.
                    val id = map?.get("id") as String?
                    SkillDetailWebViewActivity.open(id, true)
                }
                "jumpToListExamDriverSkillDetailById" -> {
                    val id = map?.get("id") as String?
                    SkillDetailWebViewActivity.open(id, false)
                }
                "bindingCarListChanged" -> {//车辆列表数据发生改变
                    // requestCode becomes the activity's result code, and only when positive. A
                    // null or non-positive value skips that step. The car list is re-queried
                    // either way, and no reply is sent.
                    requestCode?.let {
                        if (it > 0) {
                            activity?.setResult(it)
                        }
                    }
                    ServiceManager.instant.CarService?.queryCarList()

                }
                "requestBaseUrl" -> {//获取宿主app BaseUrl
                    // replace acts on every occurrence, so a base URL ending in /api/ is sent
                    // ending in /api.
                    result.success(URLConstant.baseUrl.replace("/api/", "/api"))
                }
                "requestToken" -> {//获取用户token
                    // Sends null when AccountService is absent or it has no token.
                    val userToken = ServiceManager.instant.AccountService?.getUserToken()
                    result.success(userToken)
                }
                else -> {

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The exception message is sent as the error message under the code "exception", with
            // null details.
            result.error("exception", e.message, null)
        }

    }
    /**
     * Builds a map keyed by field name through reflection, recursing into nested objects. A null
     * input gives an empty map.
     */
    fun entityToMap(obj: Any?):Map<String, Any?> {
        val map = hashMapOf<String, Any?>()
        if (obj==null) {
            return map
        }

        obj.javaClass.also {
            // declaredFields covers fields declared by the object's own class, including static
            // ones, but none inherited from a superclass.
            for (objField : Field in it.declaredFields){
                // The current accessibility is saved so it can be restored once the value has been
                // read.
                val accessible = objField.isAccessible
                objField.isAccessible = true
                val objFvalue: Any? = objField.get(obj)

                // 基本类型原样保留，其余元素递归转换
                val logic: (Any?) -> Any? = {
                    var result :Any? =null
                    if (it is Boolean || it is Number || it is String) {
                        // Booleans, numbers and strings stay as they are. Every other element,
                        // null included, goes through entityToMap, so a null element becomes an
                        // empty map.
                        result = it
                    } else {
                        result = entityToMap(it)
                    }
                    result
                }
                // A null field stays null, unlike a null element inside a collection.
                if (objFvalue == null) {
                    map[objField.name] = null
                } else if (objFvalue is Set<*>) {
                    // Set elements are converted one by one into a new set. Elements whose
                    // converted maps are equal collapse into one entry.
                    val tempList = mutableListOf<Any?>()
                    objFvalue.forEach() {
                        tempList.add(logic(it))
                    }
                    map[objField.name] = tempList.toSet()
                } else if (objFvalue is List<*>) {
                    // List elements keep their order and count after conversion.
                    val tempList = mutableListOf<Any?>()
                    objFvalue.forEach() {
                        tempList.add(logic(it))
                    }
                    map[objField.name] = tempList.toList()
                } else if (objFvalue is Map<*, *>) {
                    // Keys are kept unchanged, and only the values are converted.
                    map[objField.name] = objFvalue.mapValues { logic(it.value) }
                } else if (objFvalue is Boolean) {
                    map[objField.name] = objFvalue
                } else if (objFvalue is Number) {
                    map[objField.name] = objFvalue
                } else if (objFvalue is String ) {
                    map[objField.name] = objFvalue
                } else {
                    // Any other object, including enums and characters, is flattened by recursion
                    // into its own field map.
                    map[objField.name] = entityToMap(objFvalue)
                }
                // Restores the saved flag, so the field ends with the accessibility it started
                // with.
                objField.isAccessible = accessible
            }

        }

        return map
    }
}
