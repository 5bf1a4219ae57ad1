/*
 * Acts as the bridge the Flutter pages call into. It launches and re-routes ExFlutterActivity
 * screens, keeps the question-bank database file and its version check, and answers exam and
 * exercise requests from DatabaseService or the driver-train and exam APIs. Most request methods
 * share one shape: they serialize the incoming map with GsonUtils into a request body, await the
 * API, and copy code, message and data into a fresh map, with response beans turned into nested
 * maps by entityToMap. Exam questions and scores fall back to the local database when the device
 * is offline or the user is logged out. Three values are shared across calls: the last started
 * route, a launch timestamp for debouncing, and a counter handed to every new activity.
 */
package com.module.basemvvm.impl

import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.base.component.route.FlutterRouteMap
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IFlutterService
import com.base.component.service.interfaces.IFlutterService.FlutterRoute
import com.base.component.service.interfaces.IResourceService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.util.mobclick.MobclickPoint
import com.module.basemvvm.db.entry.Exam
import com.module.basemvvm.db.entry.SHQuestionAnswerModelTypeConverter
import com.module.basemvvm.db.entry.Subject
import com.module.basemvvm.flutter.FlutterInvokeParams
import com.module.basemvvm.ktx.launchIO
import com.module.basemvvm.ktx.navigation
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.ui.ExFlutterActivity
import com.module.basemvvm.util.LoginManager
import com.tencent.smtt.utils.Md5Utils
import com.therouter.TheRouter
import io.flutter.embedding.engine.FlutterEngineGroup
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.ceil
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Takes no constructor arguments and reaches every collaborator through the ServiceManager.instant
 * and ApiServiceManager singletons. Where a service is reached through ?., the call is skipped if
 * that service is not registered.
 */
class FlutterService : IFlutterService {
    /**
     * Starts null and is never assigned in this class; it is internal so other code in the module
     * can set it. getFlutterEngineGroup returns it untyped as Any?.
     */
    internal var flutterEngineGroup: FlutterEngineGroup? = null
    /**
     * Written on every startActivity call, even when the debounce drops the launch.
     * onFlutterActivityFinish reads it to decide whether exam data must be synced.
     */
    private var lastFlutterRoute: FlutterRoute? = null
    /**
     * Built once under a lock, so initSDK's registered-check and its registration see the same
     * instance. A repeated initSDK call finds the listener already registered and skips
     * registering it again.
     */
    private val networkListener by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NetworkStatusListener(this@FlutterService)
    }

    /**
     * The one engine id passed to every ExFlutterActivity launch and returned by getEngineId.
     */
    private val ENGINE_ID = "FlutterEngine"

    override fun getEngineId(): String {
        return ENGINE_ID
    }

    override fun getFlutterEngineGroup(): Any? {
        return flutterEngineGroup
    }

    override fun getTimeDiff(): Long {
        return 0L
    }

    /**
     * Millisecond time of the last accepted launch. The starting value 0 lets the first call
     * through.
     */
    private val lastOnStartTime = AtomicLong(0)
    /**
     * Raised by startActivityByRouteName for each recognised route name, and read and forwarded to
     * ExFlutterActivity on every launch.
     */
    private val count = AtomicLong(0)
    override fun startActivity(route: FlutterRoute, requestCode: Int?) {
        lastFlutterRoute = route
        val now = System.currentTimeMillis()
        // Example: an accepted launch at t=10,000 ms stores 10,000. A call at 11,500 tests 10,000
        // < 9,500, which is false, so it is dropped. A call at 12,001 tests 10,000 < 10,001 and
        // goes through.
        if (lastOnStartTime.get() < now - 2000) {// 忽略2秒内的重复启动
            lastOnStartTime.set(now)
            ExFlutterActivity.startActivity(ENGINE_ID, route, count.get(), requestCode)
        }
    }

    override fun onFlutterActivityFinish(): IFlutterService {
        // Only the VIP page and the two study-home routes sync when their activity closes. Any
        // other route, or no route yet, returns at once.
        val routeName = lastFlutterRoute?.routeName
        if (routeName == FlutterRouteMap.FLUTTER_PAGE_VIP.path || routeName == FlutterRouteMap.FLUTTER_PAGE_STUDY_HOME.path
            || routeName == FlutterRouteMap.FLUTTER_PAGE_STUDY_HOME_VIP.path
        ) {
            ServiceManager.instant.AccountService?.run {
                if (isLogin()) {
                    // uploadExamData starts its own background job, and submitExamExercise runs in
                    // a second one. The two uploads are therefore not ordered relative to each
                    // other.
                    uploadExamData()
                    GlobalScope.launchIO {
                        submitExamExercise()
                    }
                }
            }
        }
        // Returns the service itself so the caller can chain further calls.
        return this@FlutterService
    }

    override fun initSDK(application: Application) {
        // Checking first keeps a second initSDK call from adding the same listener twice.
        if (!NetworkUtils.isRegisteredNetworkStatusChangedListener(networkListener))
            NetworkUtils.registerNetworkStatusChangedListener(networkListener)
        // Each withContext suspends until its block returns, so initSDKMain never starts before
        // initSDKIo has finished. The job lives on GlobalScope and is tied to no screen.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                initSDKIo(this@FlutterService)
            }
            withContext(Dispatchers.Main) {
                initSDKMain(this@FlutterService, application)
            }
        }
    }


    override fun findActivityByRouteName(routeName: String): Boolean {
        // Any exception thrown by FlutterRouteMap.pathOf counts as an unknown route. The path it
        // returns is discarded; only whether it threw matters.
        return try {
            FlutterRouteMap.pathOf(routeName.orEmpty())
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun startActivityByRouteName(routeName: String, params: String?) {
        // routeName is declared non-null, so this rejects only the empty string, showing a toast
        // instead of navigating.
        if (routeName.isNullOrEmpty()) {
            ToastUtils.showShort("跳转参数不合法")
            return
        }
        // Unknown names do nothing. For every recognised name the counter rises first, whether or
        // not one of the branches below matches it.
        if (findActivityByRouteName(routeName)) {
            count.set(count.get() + 1)
            when (routeName) {
                FlutterRouteMap.FLUTTER_PAGE_VIP.path -> {
                    // The VIP page runs only when the top activity is a FragmentActivity. Its
                    // lifecycleScope owns the coroutine, so the work is cancelled if that activity
                    // is destroyed. With any other top activity nothing happens.
                    TheRouter.navigation(true) {
                        if (ActivityUtils.getTopActivity() is FragmentActivity) {
                            val scope = (ActivityUtils.getTopActivity() as FragmentActivity).lifecycleScope
                            scope.launch {
                                openVipRoute(this@FlutterService, routeName, scope)
                            }
                        }
                    }
                }
                FlutterRouteMap.FLUTTER_PAGE_MOVE.path -> {
                    MobclickPoint.make("HOME_MOVE-HOUSE_11200040")
                    TheRouter.navigation(true) {
                        moveHouseAction()
                    }
                }
                FlutterRouteMap.FLUTTER_PAGE_STUDY_HOME.path -> {
                    MobclickPoint.make("XUEYUAN_ICON_03_20220726")
                    // Launches the fixed STUDY_HOME route and parameters through the service
                    // registered in ServiceManager. The caller's params are not passed on here.
                    ServiceManager.instant.FlutterService?.startActivity(
                        FlutterRoute(
                            FlutterInvokeParams.STUDY_HOME.route,
                            FlutterInvokeParams.STUDY_HOME.params(FlutterInvokeParams.STUDY_HOME)
                        )
                    )
                }
                FlutterRouteMap.FLUTTER_PAGE_STUDY_HOME_ANYWHERE.path -> {
                    if (ActivityUtils.getTopActivity() is FragmentActivity) {
                        val scope = (ActivityUtils.getTopActivity() as FragmentActivity).lifecycleScope
                        scope.launch {
                            // Checks the question-bank version before routing. The callback
                            // receives 1 when the server version is newer and 0 otherwise, and
                            // anywhereStudyRoute gets that flag together with the caller's params.
                            subjectsShouldUpdate { shouldUpdate ->
                                anywhereStudyRoute(params, scope, this@FlutterService, shouldUpdate)
                            }
                        }
                    }
                }
                FlutterRouteMap.FLUTTER_PAGE_STUDY_HOME_VIP.path -> {
                    TheRouter.navigation(true) {
                        if (ActivityUtils.getTopActivity() is FragmentActivity) {
                            val scope = (ActivityUtils.getTopActivity() as FragmentActivity).lifecycleScope
                            scope.launch {
                                // Unlike the plain VIP branch, this one forwards the caller's
                                // params.
                                openStudyVipRoute(
                                    this@FlutterService,
                                    params,
                                    scope
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * If an ExFlutterActivity is already in the stack, every activity above it is finished and it
     * is told to switch page through toPage, so no second Flutter activity is created. Otherwise a
     * new STUDY_HOME launch carries the route as subRoute with null subData.
     */
    internal fun startActivityByRoute(routeName: String?, requestCode: Int? = null) {
        if (routeName.isNullOrEmpty()) return
        if (ActivityUtils.isActivityExistsInStack(ExFlutterActivity::class.java)) {
            ActivityUtils.finishToActivity(ExFlutterActivity::class.java, false)
            val exFlutterActivity =
                ActivityUtils.getActivityList().find { it::class.java == ExFlutterActivity::class.java }
            val reference = WeakReference(exFlutterActivity as ExFlutterActivity?)
            // find yields null when the activity is no longer in the list. In that case toPage is
            // skipped, but the method still returns without launching anything.
            reference.get()?.toPage(mutableMapOf<String, Any?>("routeName" to routeName))
            return
        }
        // This path goes through startActivity, so it too is dropped when another launch was
        // accepted less than two seconds earlier.
        startActivity(
            FlutterRoute(
                FlutterInvokeParams.STUDY_HOME.route,
                @Suppress("UNCHECKED_CAST") (mapOf("subRoute" to routeName, "subData" to null) as Map<String, Any>)
            ), requestCode
        )
    }

    /**
     * Fixed name that getLocalDBFilePublicPath resolves. The same path is the download target in
     * beginUpdateSubjects and the file checked by hasPublicFileDB.
     */
    override fun getLocalDBFileName(): String {
        return "flutterDB"
    }

    override fun getLocalDBFilePublicPath(): String {
        return IResourceService.Res(getLocalDBFileName()).getPublicPath()
    }

    /**
     * Does nothing when no account service is registered or the user is logged out. The upload
     * runs on GlobalScope, so leaving a screen does not stop it.
     */
    override fun uploadExamData() {
        ServiceManager.instant.AccountService?.run {
            if (isLogin()) {
                GlobalScope.launchIO { uploadExamDataTask() }
            }
        }
    }

    /**
     * Returns at once; logoutTask runs in the background and its outcome is not reported back.
     */
    override fun logout() {
        GlobalScope.launchIO { logoutTask() }
    }

    /**
     * Turns the login state into 1 or 0 for the Flutter side. A missing account service counts as
     * logged out.
     */
    override fun isLogin(): Int {
        return ServiceManager.instant.AccountService?.let {
            if (it.isLogin()) 1 else 0
        } ?: 0
    }

    /**
     * The account is logged out before the login flow starts. The result code from the login flow
     * reaches callback through jumpToLoginCallback, and a null callback simply drops it.
     */
    override fun jumpToLogin(callback: ((Int) -> Unit)?) {
        ServiceManager.instant.AccountService?.logout()
        LoginManager.instant.startLogin(jumpToLoginCallback { callback?.invoke(it) })
    }

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing video list activity forward instead of
     * stacking a new one on top.
     */
    override fun toVideoDetailController(id: String) {
        TheRouter.build("/study/video_list").withString("id", id)
            .withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            .navigation(ActivityUtils.getTopActivity())
    }

    /**
     * Each successful response overwrites networkDBVersion in the "database" preferences. It is
     * then compared with localDBVersion, which reads as 1 when never stored. Example: server 3
     * with nothing stored locally gives 1 < 3, so callback gets 1; server 1 with local 1 gives 0.
     * A non-zero code or null data gives 0 and leaves the preferences untouched.
     */
    override suspend fun subjectsShouldUpdate(callback: ((Int) -> Unit)?) {
        val response: BaseResponse<Int> =
            ApiServiceManager.driverTrainApiService.getExamExerciseVersion()
        if (response.code == 0 && response.data != null) {
            val networkDBVersion = response.data ?: 0
            SPUtils.getInstance("database").put("networkDBVersion", networkDBVersion)
            val localDBVersion = SPUtils.getInstance("database").getInt("localDBVersion", 1)
            if (localDBVersion < networkDBVersion) {
                //可以更新
                callback?.invoke(1)
            } else {
                callback?.invoke(0)
            }
        } else {
            callback?.invoke(0)
        }
    }

    internal fun hasPublicFileDB(): Boolean {
        return FileUtils.isFileExists(getLocalDBFilePublicPath())
    }

    /**
     * Deletes only when the file exists, and logs each deletion under the "flutter" tag.
     */
    internal fun deletePublicFileDB() {
        if (hasPublicFileDB()) {
            FileUtils.delete(getLocalDBFilePublicPath())
            LogUtils.d("flutter", "deletePublicFileDB")
        }
    }


    /**
     * readStoredNetworkDbVersion runs concurrently in scope and is not awaited. Only the
     * question-bank address is awaited. Every failure path sends 0 to callback: a bad code, an
     * empty address, no download service, or an empty downloaded path. Otherwise callback gets
     * whatever saveToLocalDBByFile reports.
     */
    override suspend fun beginUpdateSubjects(scope: CoroutineScope, callback: ((Int) -> Unit)?) {
        scope.async {
            readStoredNetworkDbVersion()
        }
        val fileAddressTask = scope.async {
            fetchQuestionBankFileAddress()
        }
        val response = fileAddressTask.await()
        if (response.code == 0) {
            val path = response.data
            if (path != null && path.isNotEmpty()) {//开启下载
                ServiceManager.instant.FileDownLoadService?.run {
                    // Downloads into the public database path. An empty returned path counts as
                    // failure, and whatever sits at that path is then removed.
                    download(path, File(getLocalDBFilePublicPath()), true) { file: String ->
                        if (file.isNotEmpty()) {
                            saveToLocalDBByFile(scope, file) { callback?.invoke(it) }
                        } else {
                            deletePublicFileDB()
                            callback?.invoke(0)
                        }
                    }
                } ?: callback?.invoke(0)
            } else {
                callback?.invoke(0)
            }
        } else {
            callback?.invoke(0)
        }
    }

    /**
     * The scope argument is not used. saveToLocalDbByFileTask receives the GlobalScope coroutine's
     * own scope, so the import continues after the caller's scope is cancelled.
     */
    internal fun saveToLocalDBByFile(scope: CoroutineScope, filePath: String, callback: (Int) -> Unit) {
        LogUtils.d("flutter", "saveToLocalDBByFile", "filePath = $filePath")
        GlobalScope.launch {
            saveToLocalDbByFileTask(this, filePath, callback, this@FlutterService)
        }
    }

    /**
     * Wraps the raw JSON in a response envelope so it can be parsed like an API reply. Example: a
     * result of [1,2] becomes {"code":0,"message":"success","data":[1,2]}.
     */
    private fun saveToLocalDB(scope: CoroutineScope, result: String, callback: (Int) -> Unit) {
        LogUtils.d("flutter", "saveToLocalDB", "result = ${result.length}")
        val buffer = StringBuffer("{\"code\":0,\"message\":\"success\",\"data\":").append(result).append("}")
        LogUtils.d(
            "flutter",
            "saveToLocalDB",
            "result最后几个字符 = " + result.subSequence(result.length - 100, result.length - 1 - 0)
        )
        // As in saveToLocalDBByFile, the work runs on GlobalScope, not on the scope that was
        // passed in.
        GlobalScope.launch {
            saveToLocalDbTask(this, buffer, callback, this@FlutterService)
        }
    }

    /**
     * maxIndex is the position of the last subject marked done. When none is done, indexOfLast
     * gives -1, which is reported as 0. Example: isDone flags [true, false, true, false] give 2.
     * The three counts run as async children of scope, but they only read the list that is already
     * loaded.
     */
    override suspend fun listExamExercise(scope: CoroutineScope, map: Map<String, Any?>?): Map<String, Any?> {
        val queryList = ServiceManager.instant.DatabaseService?.getAllSubjectByParams(map = map) as List<Subject>
        // 最后一道已做题目的下标
        val maxIndex = queryList.indexOfLast { it.isDone == true }
        val totalTask = scope.async {
            queryList.size
        }
        // An unread error is a subject answered wrongly that has not yet been read.
        val unReadErrCountTask = scope.async {
            queryList.filter {
                it.success == false && it.isRead == false
            }.size
        }
        // The error total counts wrong answers only among subjects marked done.
        val errTotalCountTask = scope.async {
            queryList.filter {
                it.success == false && it.isDone == true
            }.size
        }
        return mapOf(
            "data" to queryList,
            "total" to totalTask.await(),
            "unReadErrCount" to unReadErrCountTask.await(),
            "errTotalCount" to errTotalCountTask.await(),
            "maxIndex" to if (maxIndex < 0) 0 else maxIndex,
        )
    }

    /**
     * Unlike listExamExercise, total here counts only the done subjects, not the list size, and
     * maxIndex is always 0.
     */
    override fun getExerciseListFromIds(map: Map<String, Any?>?): Map<String, Any> {
        val queryList = ServiceManager.instant.DatabaseService?.getExerciseListFromIds(map = map) as List<Subject>
        return mapOf(
            "data" to queryList,
            "total" to queryList.filter {
                it.isDone == true
            }.size,
            "unReadErrCount" to queryList.filter {
                it.success == false && it.isRead == false
            }.size,
            "errTotalCount" to queryList.filter {
                it.success == false && it.isDone == true
            }.size,
            "maxIndex" to 0,
        )
    }

    /**
     * data is 1 only when the database returns true. A false result, or null when no database
     * service exists, gives 0.
     */
    override fun addSubjectsRecord(map: Map<String, Any?>?): Map<String, Any> {
        val updated = ServiceManager.instant.DatabaseService?.updateSubjectByParams(map = map)
        return mapOf(
            "data" to if (updated == true) 1 else 0
        )
    }

    override suspend fun requestListExamExerciseArea(
        map: Map<String, Any?>?,
    ): String {
        // The map argument is not sent. The reply is returned as the whole API response serialized
        // to JSON, not as a map.
        return GsonUtils.toJson(ApiServiceManager.driverTrainApiService.listExamExerciseArea())
    }

    /**
     * Reports code 0 only when the database returns true; false or no service gives code 1.
     */
    override fun clearSubjectsByParams(map: Map<String, Any?>?): Map<String, Any> {
        val deleted = ServiceManager.instant.DatabaseService?.clearSubjectsByParams(map = map)
        return mutableMapOf<String, Any>().apply {
            if (deleted == true) {
                put("code", 0)
                put("message", "操作成功")
            } else {
                put("code", 1)
                put("message", "操作失败")
            }
        }
    }

    /**
     * Every subject not yet synced is sent as answer, answer time and id, and the map argument
     * plays no part. When nothing is pending, success is reported without any network call. From
     * the API, code -1 is reported as a no-network failure and any other non-zero code as a plain
     * failure; both map to code 1.
     */
    override suspend fun submitExamExercise(map: Map<String, Any?>?): Map<String, Any?> {
        val queryList = ServiceManager.instant.DatabaseService?.getAllSubjectByParams(
            map = mutableMapOf<String, Any?>("isSynced" to false)
        ) as List<Subject>
        val result = mutableMapOf<String, Any?>()
        val params = mutableMapOf<String, Any?>()
        val maps = queryList.map {
            mutableMapOf<String, Any?>().apply {
                put("answer", it.doneOpt as String)
                put("answerTime", it.lastUpdateTime as Long)
                put("examExerciseId", it.id as Int)
            }
        }
        if (maps.isEmpty()) {
            result.put("code", 0)
            result.put("message", "同步成功")
            return result
        }
        // The request body has the shape
        // {"answerList":[{"answer":…,"answerTime":…,"examExerciseId":…}]}.
        params.put("answerList", maps)
        val body = GsonUtils.toJson(params).toRequestBody()
        val response = ApiServiceManager.driverTrainApiService.submitExamExercise(body)
        when (response.code) {
            0 -> {
                result.put("code", 0)
                result.put("message", "同步成功")
            }
            -1 -> {
                result.put("code", 1)
                result.put("message", "同步失败，无网络")
            }
            else -> {
                result.put("code", 1)
                result.put("message", "同步失败")
            }
        }
        return result
    }

    /**
     * Local answers are pushed first. If that push fails, nothing is fetched, so the server copy
     * never replaces local answers that were not uploaded.
     */
    override suspend fun syncServiceToLocal(map: Map<String, Any?>?): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        val submitResult = submitExamExercise()
        val submitCode = submitResult["code"]
        if (submitCode != 0) {
            result.put("code", 1)
            result.put("message", "同步失败")
            return result
        }

        val body = GsonUtils.toJson(map).toRequestBody()
        val response = ApiServiceManager.driverTrainApiService.getUserExamDetail(body)
        LogUtils.d("flutter", "syncServiceToLocal it.code = ${response.code}")
        when (response.code) {
            0 -> {
                // The database receives the whole response reflected into a map. Flutter receives
                // only the summary numbers below, each 0 when missing, with an empty answerList.
                ServiceManager.instant.DatabaseService?.syncServiceToLocal(entityToMap(response.data))

                val saveMap = mapOf(
                    "answerList" to listOf<Any>(),
                    "correctNum" to (response.data?.correctNum ?: 0),
                    "errorNum" to (response.data?.errorNum ?: 0),
                    "maxScore" to (response.data?.maxScore ?: 0),
                    "notReadErrorRecordNum" to (response.data?.notReadErrorRecordNum ?: 0),
                    "passingRate" to (response.data?.passingRate ?: 0),
                    "total" to (response.data?.total ?: 0),
                    "unQuestioned" to (response.data?.unQuestioned ?: 0),
                    "userExamExerciseId" to (response.data?.userExamExerciseId ?: 0),
                    "wrongAnswerRate" to (response.data?.wrongAnswerRate ?: 0),
                )
                result.put("data", saveMap)
                result.put("code", 0)
                result.put("message", "同步成功")
            }
            -1 -> {
                result.put("code", 1)
                result.put("message", "同步失败，无网络")
            }
            else -> {
                result.put("code", 1)
                result.put("message", "同步失败")
            }
        }
        return result
    }

    /**
     * Clears only on the server; no local records are touched.
     */
    override suspend fun cleanExamExercise(map: Map<String, Any?>?): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        val response = ApiServiceManager.driverTrainApiService.cleanExamExercise(GsonUtils.toJson(map).toRequestBody())
        if (response.code == 0) {
            result.put("code", 0)
            result.put("message", "操作成功")
        } else {
            result.put("code", 1)
            result.put("message", "操作失败")
        }
        return result
    }

    /**
     * A missing subject is rejected before any request is made. The local error badge is cleared
     * only after the server reports success, so a failed call leaves both sides unchanged.
     */
    override suspend fun clearErrBadge(map: Map<String, Any?>?): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        val subject = map?.get("subject") as Int?
        val params = mutableMapOf<String, Any?>().apply {
            put("subject", subject)
        }
        if (subject == null) {
            result.put("code", 1)
            result.put("message", "操作失败")
            return result
        }
        val response = ApiServiceManager.driverTrainApiService.updateErrorMessage(GsonUtils.toJson(params).toRequestBody())
        if (response.code == 0) {
            ServiceManager.instant.DatabaseService?.clearErrBadge(subject)
            result.put("code", 0)
            result.put("message", "操作成功")
        } else {
            result.put("code", 1)
            result.put("message", "操作失败")
        }
        return result
    }

    /**
     * The server code and message are passed straight through instead of being reduced to 0 or 1.
     * A null body becomes an empty map through entityToMap.
     */
    override suspend fun requestErrSubjectsList(map: Map<String, Any?>?): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        val response = ApiServiceManager.driverTrainApiService.listExamExerciseErrorRecord(GsonUtils.toJson(map).toRequestBody())
        result["code"] = response.code
        result["message"] = response.message ?: ""
        result["data"] = entityToMap(response.data)
        return result
    }

    override suspend fun requestUpdateUserExerciseConfig(map: Map<String, Any?>?): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        val response = ApiServiceManager.driverTrainApiService.updateUserExerciseConfig(GsonUtils.toJson(map).toRequestBody())
        result["code"] = response.code
        result["message"] = response.message ?: ""
        // A missing data value is reported as false.
        result["data"] = response.data ?: false
        return result
    }

    override suspend fun requestCleanExamExerciseRecord(map: Map<String, Any?>?): Map<String, Any?> {
        // 处理本地错题
        if (map?.get("type") as Int? == 1) {
            ServiceManager.instant.DatabaseService?.clearSubjectsByParams(
                mapOf(
                    "isErrorSubject" to true,
                    "subject" to map?.get("subject"),
                    "areaCode" to map?.get("areaCode")
                )
            )
        }
        val result = mutableMapOf<String, Any?>()
        val response = ApiServiceManager.driverTrainApiService.cleanExamExerciseRecord(GsonUtils.toJson(map).toRequestBody())
        result["code"] = response.code
        result["message"] = response.message ?: ""
        result["data"] = response.data ?: false
        return result
    }

    override suspend fun listExamExerciseFavoriteRecord(map: Map<String, Any?>?): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        val response = ApiServiceManager.driverTrainApiService.listExamExerciseFavoriteRecord(GsonUtils.toJson(map).toRequestBody())
        result["code"] = response.code
        result["message"] = response.message ?: ""
        result["data"] = entityToMap(response.data)
        return result
    }

    override suspend fun favoriteExamExercise(map: Map<String, Any?>?): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        val response = ApiServiceManager.driverTrainApiService.favoriteExamExercise(GsonUtils.toJson(map).toRequestBody())
        result["code"] = response.code
        result["message"] = response.message ?: ""
        // data is passed through unchanged and may be null.
        result["data"] = response.data
        return result
    }

    /**
     * Subject 4 exams take 50 questions and all others 100, capped at the size of the local pool.
     * Example: subject 1 with 80 local questions draws 80. When offline, or when the server
     * returns no ids, questions are drawn at random with replacement, so one question can appear
     * twice. When the server returns ids, those ids decide the set and count is ignored.
     */
    override suspend fun requestExamQuestions(map: Map<String, Any?>?): Map<String, Any?> {
        val areaCode = map?.get("areaCode") as Int?
        val subject = map?.get("subject") as Int?
        val breachFlag = map?.get("breachFlag") as Int?
        var count: Int = if (subject == 4) {
            50
        } else {
            100
        }
        val result = mutableMapOf<String, Any?>()
        val data = mutableListOf<Subject>()
        val queryList = ServiceManager.instant.DatabaseService?.requestExamQuestions(areaCode, subject, breachFlag) as List<Subject>?
        if (queryList!!.size < count) {
            count = queryList!!.size
        }
        // Seeded with the current time, so each call draws a different set.
        val random = Random(System.currentTimeMillis())
        if (!NetworkUtils.isConnected()) {
            repeat(count) {
                data.add(queryList[random.nextInt(0, queryList.size)])
            }
            result["code"] = 0
            result["message"] = "获取考题成功"
            result["areaCode"] = areaCode
            result["subject"] = subject
            result["records"] = data.map {
                entityToMap(it)
            }
            return result
        }
        // 从服务器读取考题id
        val examDetailResponse = ApiServiceManager.examApiService.getExamDetail(
            GsonUtils.toJson(map).toRequestBody()
        )
        val examExerciseIds = examDetailResponse.data?.examExerciseIds
        if (examDetailResponse.code == 0 && examExerciseIds?.isNotEmpty() == true) {
            // 按考题id从本地题库提取考题
            data.addAll(ServiceManager.instant.DatabaseService?.requestExamQuestions(examExerciseIds.toMutableList())!! as List<Subject>)
            result["code"] = 0
            result["message"] = "获取考题成功"
            result["areaCode"] = areaCode
            result["subject"] = subject
            result["records"] = data.map {
                entityToMap(it)
            }
        } else {
            repeat(count) {
                data.add(queryList[random.nextInt(0, queryList.size)])
            }
            result["code"] = 0
            result["message"] = "获取考题成功"
            result["areaCode"] = areaCode
            result["subject"] = subject
            result["records"] = data.map {
                entityToMap(it)
            }
        }
        return result
    }

    /**
     * startTime and endTime arrive from Flutter as doubles. They are truncated to Long, or 0 when
     * absent. records are round-tripped through Gson and SHQuestionAnswerModelTypeConverter to
     * build the answer list.
     */
    override suspend fun saveExamScore(map: Map<String, Any?>?): Map<String, Any?> {
        val areaCode = map?.get("areaCode") as Int?
        val score = map?.get("score") as Int?
        val subject = map?.get("subject") as Int?
        val startTime = map?.get("startTime") as Double?
        val endTime = map?.get("endTime") as Double?
        val records = map?.get("records") as List<*>?
        val result = mutableMapOf<String, Any?>()
        // examId is the MD5 of the current time in milliseconds followed by the user's phone, or
        // of the time alone when no phone is known.
        val examId = Md5Utils.getMD5("${System.currentTimeMillis()}${ServiceManager.instant.AccountService?.getUserPhone().orEmpty()}")
        val answerList = SHQuestionAnswerModelTypeConverter().string2List(GsonUtils.toJson(records))
        val exam = Exam(examId, areaCode, score, subject, answerList, startTime?.toLong() ?: 0L, endTime?.toLong() ?: 0L)
        val examJson = GsonUtils.toJson(exam)
        // Here isLogin is true only when the device is online and the account service reports a
        // login.
        val isLogin = NetworkUtils.isConnected() && ServiceManager.instant.AccountService?.isLogin() == true
        if (!isLogin) {
            // 无网络或未登录直接保存本地
            val saveScore = ServiceManager.instant.DatabaseService?.saveExamScore(examJson)
            if (saveScore == true) {
                result["code"] = 0
                result["message"] = "提交考卷成功"
            } else {
                result["code"] = 1
                result["message"] = "提交考卷失败"
            }
            return result
        }
        // 已登录先直接上传服务器，如不成功，再保存本地
        val uploadScoreRes =
            ApiServiceManager.examApiService.submitExam(examJson.toRequestBody())
        // A failed upload falls back to the same local save. The caller then sees code 0 with no
        // data field whenever that save works.
        if (uploadScoreRes.code == 0) {
            result["code"] = uploadScoreRes.code
            result["message"] = uploadScoreRes.message
            result["data"] = uploadScoreRes.data
        } else {
            val saveScore = ServiceManager.instant.DatabaseService?.saveExamScore(examJson)
            if (saveScore == true) {
                result["code"] = 0
                result["message"] = "提交考卷成功"
            } else {
                result["code"] = 1
                result["message"] = "提交考卷失败"
            }
        }
        return result
    }

    /**
     * A missing subject is rejected before any lookup.
     */
    override suspend fun requestExamScore(map: Map<String, Any?>?): Map<String, Any?> {
        val subject = map?.get("subject") as Int?
        val total = map?.get("total") as Int?
        val rightCount = map?.get("rightCount") as Int?
        val areaCode = map?.get("areaCode") as Int?
        val result = mutableMapOf<String, Any?>()
        if (subject == null) {
            result["code"] = 1
            result["message"] = "未知错误"
            return result
        }
        val isLogin = NetworkUtils.isConnected() && ServiceManager.instant.AccountService?.isLogin() == true
        if (!isLogin) {
            // 无网络或未登录直接读取本地
            val scoreList = ServiceManager.instant.DatabaseService?.requestExamScore(subject) as List<Exam>?
            val passCount = scoreList?.count {
                (it.score ?: 0) >= 90
            } ?: 0
            // passRate is rightCount over total as a percentage, rounded up. Example: 37 right out
            // of 40 is 92.5, reported as 93. passCount counts local scores of 90 or more, and a
            // null score counts as 0.
            val passRate = ceil(((rightCount ?: 0) / (total ?: 0).toDouble() * 100)).toInt()
            LogUtils.d("flutter", "rightCount = $rightCount  total = $total", "passRate = $passRate")
            result["code"] = 0
            result["message"] = "查询分数成功"
            result["data"] = mapOf(
                "examCount" to (scoreList?.size ?: 0),
                "passCount" to passCount,
                "passRate" to passRate,
                "scores" to (scoreList?.map {
                    it.score ?: 0
                }?.toMutableList() ?: mutableListOf<Int>())
            )
            return result
        }
        // 在线且已登录时从服务器查询
        val scoreRes = ApiServiceManager.examApiService.getUserExamDetail(GsonUtils.toJson(map).toRequestBody())
        result["code"] = scoreRes.code
        result["message"] = scoreRes.message
        result["data"] = entityToMap(scoreRes.data)
        return result
    }

    override suspend fun requestListSpecialExam(map: Map<String, Any?>?): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        val res = ApiServiceManager.driverTrainApiService.listSpecialExam(GsonUtils.toJson(map).toRequestBody())
        result["code"] = res.code
        result["message"] = res.message
        // Each list item is reflected separately; a null list stays null.
        result["data"] = res.data?.map {
            entityToMap(it)
        }
        return result
    }

    override suspend fun requestListChapter(map: Map<String, Any?>?): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        val res = ApiServiceManager.driverTrainApiService.listChapter(GsonUtils.toJson(map).toRequestBody())
        result["code"] = res.code
        result["message"] = res.message
        result["data"] = res.data?.map {
            entityToMap(it)
        }
        return result
    }

    override suspend fun requestExerciseListByExamChapterId(map: Map<String, Any?>?): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        val requestParams = mutableMapOf<String, Any?>()
        // Only areaCode, subject and examChapterId are forwarded, with isShow fixed at 0. Other
        // keys in map are dropped.
        requestParams["areaCode"] = map?.get("areaCode") as Int?
        requestParams["subject"] = map?.get("subject") as Int?
        requestParams["examChapterId"] = map?.get("examChapterId") as Int?
        requestParams["isShow"] = 0

        val res = ApiServiceManager.driverTrainApiService.listExamExercise(GsonUtils.toJson(requestParams).toRequestBody())
        result["code"] = res.code
        result["message"] = res.message
        result["data"] = res.data?.map {
            entityToMap(it)
        }
        return result
    }

    override suspend fun requestExerciseListByExamSpecialId(map: Map<String, Any?>?): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        val requestParams = mutableMapOf<String, Any?>()
        // Same request as the chapter lookup, but keyed by examSpecialId instead of examChapterId.
        requestParams["areaCode"] = map?.get("areaCode") as Int?
        requestParams["subject"] = map?.get("subject") as Int?
        requestParams["examSpecialId"] = map?.get("examSpecialId") as Int?
        requestParams["isShow"] = 0

        val res = ApiServiceManager.driverTrainApiService.listExamExercise(GsonUtils.toJson(requestParams).toRequestBody())
        result["code"] = res.code
        result["message"] = res.message
        result["data"] = res.data?.map {
            entityToMap(it)
        }
        return result
    }

    override suspend fun requestSubjectIdsByCategoryId(map: Map<String, Any?>?): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        // Unlike the two lookups above, the whole map is forwarded to listExamExercise as it is.
        val res = ApiServiceManager.driverTrainApiService.listExamExercise(GsonUtils.toJson(map).toRequestBody())
        result["code"] = res.code
        result["message"] = res.message
        result["data"] = res.data?.map {
            entityToMap(it)
        }
        return result
    }

    override suspend fun requestVideoList(map: Map<String, Any?>?): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        val res = ApiServiceManager.examApiService.getAppVideoList(GsonUtils.toJson(map).toRequestBody())
        result["code"] = res.code
        result["message"] = res.message
        result["data"] = entityToMap(res.data)
        return result
    }

    override suspend fun requestListExamDriverSkill(map: Map<String, Any?>?): String {
        val res = ApiServiceManager.driverTrainApiService.listExamDriverSkill(GsonUtils.toJson(map).toRequestBody())
        // Returns the complete response serialized back to a JSON string for Flutter to parse.
        return GsonUtils.toJson(res)
    }

    override suspend fun requestListExamAnswerSkill(map: Map<String, Any?>?): String {
        val res = ApiServiceManager.driverTrainApiService.listExamAnswerSkill(GsonUtils.toJson(map).toRequestBody())
        return GsonUtils.toJson(res)
    }

    override fun toRichTextViewController(title: String, content: String) {
        // Does nothing when no H5RouteService is registered.
        ServiceManager.instant.H5RouteService?.openRichText(title, content)
    }

    override suspend fun requestListFirstIconInfo(map: Map<String, Any?>?): String {
        return GsonUtils.toJson(
            ApiServiceManager.driverTrainApiService.listFirstIconInfo(
                GsonUtils.toJson(map).toRequestBody()
            )
        )
    }

    override suspend fun requestListSecondIconInfo(map: Map<String, Any?>?): String {
        return GsonUtils.toJson(
            ApiServiceManager.driverTrainApiService.listSecondIconInfo(
                GsonUtils.toJson(map).toRequestBody()
            )
        )
    }

    /**
     * Reads only the fields declared on the object's own class, so inherited fields are left out.
     * List elements that are Boolean, Number or String are kept; any other element is reflected
     * recursively, and a null element becomes an empty map. Every non-list value, nested objects
     * included, is stored as it is. Example: a bean with name="a" and items=[1, Obj(x=2)] gives
     * {name=a, items=[1, {x=2}]}.
     */
    private fun entityToMap(obj: Any?): HashMap<String, Any?> {
        val map = hashMapOf<String, Any?>()

        // A null object returns an empty map.
        val c: Class<*> = obj?.javaClass ?: return map
        val declaredFields = c.declaredFields
        for (field in declaredFields) {
            val isAccessible = field.isAccessible
            field.isAccessible = true
            val fieldValue = field[obj]
            if (fieldValue is List<*>) {
                map[field.name] = fieldValue.map {
                    if (it is Boolean || it is Number || it is String) {
                        it
                    } else {
                        entityToMap(it)
                    }
                }
            } else {
                map[field.name] = fieldValue
            }
            // Puts each field's original accessibility back once its value has been read.
            field.isAccessible = isAccessible
        }
        return map
    }
}
