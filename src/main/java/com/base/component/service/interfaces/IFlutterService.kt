/*
 * Defines the bridge between native Android code and Flutter: access to the cached engine and
 * engine group, route-based navigation, login state, and a large set of exam and exercise data
 * operations. Most data methods are suspend functions that take an optional Map<String, Any?> of
 * arguments, null by default, and return either a Map or a String, so they must be called from a
 * coroutine. FlutterRoute carries a route name with parameters either as a map or as a JSON
 * string. FlutterRouteBinder wraps a FlutterRoute in an android.os.Binder so the route can be
 * passed anywhere an IBinder is accepted, such as a Bundle.
 */
package com.base.component.service.interfaces

import android.os.Binder
import kotlinx.coroutines.CoroutineScope

/**
 * getFlutterEngineGroup is typed Any?, so callers must cast the result and handle null themselves.
 */
interface IFlutterService: IBaseService {
    /** Flutter缓存引擎id */
    fun getEngineId(): String

    /** Flutter引擎组 */
    fun getFlutterEngineGroup(): Any?

    fun findActivityByRouteName(routeName: String): Boolean

    /**
     * Takes a complete FlutterRoute; requestCode is nullable and null by default, so callers that
     * need no request code can leave it out.
     */
    fun startActivity(route: FlutterRoute, requestCode: Int? = null)

    /**
     * Here params is a single nullable String, unlike FlutterRoute, which offers either a map or a
     * JSON string.
     */
    fun startActivityByRouteName(routeName: String, params: String? = null)

    /** 获取学车宝本地DB文件名字 */
    fun getLocalDBFileName(): String

    /** 获取学车宝本地DB文件路径 */
    fun getLocalDBFilePublicPath(): String

    /** Flutter本地时间和原生本地时间差 */
    fun getTimeDiff(): Long

    /** 获取是否登录 */
    fun isLogin(): Int

    /**
     * isLogin above reports the login state as an Int rather than a Boolean, so callers compare
     * against numeric values.
     */
    fun logout()

    /** 跳转到登录 */
    fun jumpToLogin(callback: ((err: Int) -> Unit)?)

    /** 获取題库数据 */
    suspend fun requestExamQuestions(map: Map<String, Any?>? = null): Map<String, Any?>

    /** 获取练车题 */
    suspend fun requestExerciseListByExamSpecialId(map: Map<String, Any?>? = null): Map<String, Any?>

    /** 习题里通过chapter_id,获取到所有相关习题Id */
    suspend fun requestExerciseListByExamChapterId(map: Map<String, Any?>? = null): Map<String, Any?>

    /** 清除练车习题做错记录 */
    suspend fun cleanExamExercise(map: Map<String, Any?>? = null): Map<String, Any?>

    /** 收藏习题或取消收藏习题 */
    suspend fun favoriteExamExercise(map: Map<String, Any?>? = null): Map<String, Any?>

    /** 练车习题提交 */
    suspend fun submitExamExercise(map: Map<String, Any?>? = null): Map<String, Any?>

    /** 练车习题列表 */
    suspend fun listExamExercise(scope: CoroutineScope, map: Map<String, Any?>? = null): Map<String, Any?>

    /**练车习题收藏记录列表 */
    suspend fun listExamExerciseFavoriteRecord(map: Map<String, Any?>? = null): Map<String, Any?>

    /*** 切题练习，获取节点内所有习题Ids */
    fun getExerciseListFromIds(map: Map<String, Any?>? = null): Map<String, Any>

 /*** 清空练车做错记录 */
    suspend fun requestCleanExamExerciseRecord(map: Map<String, Any?>? = null): Map<String, Any?>

    /*** 获取做错题目Ids */
    suspend fun requestErrSubjectsList(map: Map<String, Any?>? = null): Map<String, Any?>

 /*** 获取章节列表 */
    suspend fun requestListChapter(map: Map<String, Any?>? = null): Map<String, Any?>

    /*** 练车考试列表 */
    suspend fun requestListSpecialExam(map: Map<String, Any?>? = null): Map<String, Any?>

    /***第一个模态框返回的模拟考试成绩 */
    suspend fun requestExamScore(map: Map<String, Any?>? = null): Map<String, Any?>

    /*** 模拟考试保存成绩 */
    suspend fun saveExamScore(map: Map<String, Any?>? = null): Map<String, Any?>

    /*** 请求答案技巧 */
    suspend fun requestListExamAnswerSkill(map: Map<String, Any?>? = null): String

    /*** 请求驾驶技巧 */
    suspend fun requestListExamDriverSkill(map: Map<String, Any?>? = null): String

    /**
     * Like the answer-skill and driver-skill requests above, this returns a String rather than a
     * Map, so callers parse the result themselves.
     */
    suspend fun requestListExamExerciseArea(map: Map<String, Any?>? = null): String

    /*** 第二个模态框列表数据：新模拟考试列表 请求练车考试规格信息 */
    suspend fun requestListFirstIconInfo(map: Map<String, Any?>? = null): String

    /* 网校左侧图标列表；网校 图标类型：1：新手练车提醒，2：驾驶技巧 */
    suspend fun requestListSecondIconInfo(map: Map<String, Any?>? = null): String

    /*** 练车题目列表上传 */
    fun uploadExamData()

    /*** 获取点播视频列表 */
    suspend fun requestVideoList(map: Map<String, Any?>? = null): Map<String, Any?>

    /**
     * 获取分类id关联的subject id
     * */
    suspend fun requestSubjectIdsByCategoryId(map: Map<String, Any?>? = null): Map<String, Any?>

    /**
     * 同步service到本地
     * */
    suspend fun syncServiceToLocal(map: Map<String, Any?>? = null): Map<String, Any?>

    /**
     * 清除某些指定的subject，建议只在用户退出登陆flutter后调用
     * data: Int[];
     * */
    fun clearSubjectsByParams(map: Map<String, Any?>? = null): Map<String, Any>

    /**
     * Like clearSubjectsByParams and getExerciseListFromIds, this is not a suspend function and
     * returns a Map with non-null values, so it can be called outside a coroutine.
     */
    fun addSubjectsRecord(map: Map<String, Any?>? = null): Map<String, Any>

    /**
     * 清除所有错误记录的徽标
     * */
    suspend fun clearErrBadge(map: Map<String, Any?>? = null): Map<String, Any?>

    /**
     * 升级用户答题设置
     * data {
     *  didSliceExercise: Int[],
     *  didSimulationExlam: Int[]
     * }
     * */
    suspend fun requestUpdateUserExerciseConfig(map: Map<String, Any?>? = null): Map<String, Any?>

    /***
     * flutter代码开始升级
     * */
    suspend fun beginUpdateSubjects(scope: CoroutineScope, callback: ((status: Int/*>=0成功,<0失败*/) -> Unit)?)

    /***
     * 题库是否开始升级
     * */
    suspend fun subjectsShouldUpdate(callback: ((hasUpdate: Int/*>0成功,否则失败*/) -> Unit)?)

    /***
     * 跳转到富文本页面，使用flutter渲染
     * */
    fun toRichTextViewController(title: String, content: String)

    /**
     * 跳转到视频详情，使用flutter渲染
     * */
    fun toVideoDetailController(id: String)

    /**
     * Returns an IFlutterService, so further calls can be chained directly onto the result.
     */
    fun onFlutterActivityFinish(): IFlutterService

    /**
     * routeName is nullable and both parameter forms are optional; as a data class it compares by
     * value and supports copy().
     */
    data class FlutterRoute(val routeName: String?, val params: Map<String, Any>? = null, val paramsJson: String? = null)

    /**
     * Extends Binder only to carry flutterRoute, so the route can travel wherever an IBinder is
     * expected.
     */
    class FlutterRouteBinder(val flutterRoute: FlutterRoute): Binder()
}
