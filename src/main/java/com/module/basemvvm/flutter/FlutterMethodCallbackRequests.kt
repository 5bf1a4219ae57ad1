/*
 * Builds, for each Flutter channel method, a pair of values that share one MethodChannel.Result.
 * The first is a suspend block with CoroutineScope as receiver that does the work; the second is a
 * (Throwable) -> Unit handler that answers the same Result. Flutter expects a Result to be
 * answered once, so the block's reply and the failure handler's reply are alternatives. Most
 * builders pass the argument map through params, which only changes its static type and keeps the
 * same map object. Five hand the raw nullable map on with an empty-map default, and three take no
 * map at all. The three values at the end supply the callbacks for VIP status, order appraisal and
 * photo saving.
 */
package com.module.basemvvm.flutter

import com.blankj.utilcode.util.ThreadUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/*
 * The work and the failure reply of each channel method that FlutterMethodCallback launches: the
 * request runs in the launched coroutine and answers the result; the failure answers it when the
 * request throws.
 */

/** The call's argument map; absent arguments are an empty map. */
@Suppress("UNCHECKED_CAST")
private fun params(map: MutableMap<String, Any?>?): MutableMap<String, Any> =
    (map ?: mutableMapOf()) as MutableMap<String, Any>

/**
 * Takes no argument map. BannerCallback gets the platform and position ints along with the
 * FlutterMethodCallback, and run receives the launched scope as this.
 */
internal fun queryBannerRequest(
    pushPlatform: Int, position: Int, call: MethodCall, result: MethodChannel.Result, callback: FlutterMethodCallback
): suspend CoroutineScope.() -> Unit = { BannerCallback(pushPlatform, position, call, result, callback).run(this) }

/**
 * ErrorResultCallback is itself the function value, so an instance is created per call rather than
 * a lambda.
 */
internal fun queryBannerFailure(result: MethodChannel.Result): (Throwable) -> Unit = ErrorResultCallback(result)

/**
 * params(map) is evaluated inside the block, so the map is read when the coroutine runs, not when
 * the pair is built.
 */
internal fun requestExamQuestionsRequest(map: MutableMap<String, Any?>?, call: MethodCall, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = { requestExamQuestionsCallback(params(map), call, result) }

/**
 * Its type is whatever errorCodeFailureHandler returns. That function runs as soon as the pair is
 * built, and saveExamScore and favoriteExamExercise take the same path.
 */
internal fun requestExamQuestionsFailure(result: MethodChannel.Result) = errorCodeFailureHandler(result)

/**
 * The async call is awaited at once, so it runs as a child of the launched scope and anything it
 * throws is rethrown by await, ending the block before any reply. The reply is posted to the UI
 * thread because Flutter results are delivered on the platform main thread.
 */
internal fun requestVideoListRequest(map: MutableMap<String, Any?>?, call: MethodCall, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = {
    val response = async { requestVideoListResponse(params(map)) }.await()
    ThreadUtils.runOnUiThread { result.success(response) }
}

/**
 * ErrorCodeResultCallback is also the failure reply for requestSubjectIdsByCategoryId,
 * listExamExerciseFavoriteRecord and requestExerciseListByExamSpecialId.
 */
internal fun requestVideoListFailure(result: MethodChannel.Result): (Throwable) -> Unit = ErrorCodeResultCallback(result)

internal fun requestExamScoreRequest(map: MutableMap<String, Any?>?, call: MethodCall, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = { requestExamScoreCallback(params(map), call, result) }

/**
 * The lambda passes both the throwable and the result on, unlike the handlers that receive only
 * the result.
 */
internal fun requestExamScoreFailure(result: MethodChannel.Result): (Throwable) -> Unit =
    { onRequestExamScoreFailure(it, result) }

internal fun saveExamScoreRequest(map: MutableMap<String, Any?>?, call: MethodCall, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = { saveExamScoreCallback(params(map), call, result) }

internal fun saveExamScoreFailure(result: MethodChannel.Result) = errorCodeFailureHandler(result)

/**
 * The raw map keeps its MutableMap<String, Any?> type with nullable values instead of going
 * through params. A null map becomes a new empty map inside the block.
 */
internal fun listExamExerciseRequest(map: MutableMap<String, Any?>?, result: MethodChannel.Result, callback: FlutterMethodCallback):
        suspend CoroutineScope.() -> Unit = { listExamExerciseCallback(map ?: mutableMapOf(), result, callback) }

/**
 * onListExamExerciseFailure runs here, when the pair is built, and its return value serves as the
 * failure reply; getExerciseListFromIds and beginUpdateSubjects work the same way.
 */
internal fun listExamExerciseFailure(result: MethodChannel.Result) = onListExamExerciseFailure(result)

internal fun getExerciseListFromIdsRequest(map: MutableMap<String, Any?>?, result: MethodChannel.Result, callback: FlutterMethodCallback):
        suspend CoroutineScope.() -> Unit = { getExerciseListFromIdsCallback(map ?: mutableMapOf(), result, callback) }

internal fun getExerciseListFromIdsFailure(result: MethodChannel.Result) = onGetExerciseListFromIdsFailure(result)

/**
 * invoke takes no scope here, while several neighbours pass the launched scope with invoke(this).
 */
internal fun submitExamExerciseRequest(map: MutableMap<String, Any?>?, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = { SubmitExamExerciseCallback(params(map), result).invoke() }

internal fun submitExamExerciseFailure(result: MethodChannel.Result): (Throwable) -> Unit = OnSubmitExamFailure(result)

internal fun requestSubjectIdsByCategoryIdRequest(map: MutableMap<String, Any?>?, call: MethodCall, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = { handleSubjectIdsCall(params(map), call, result) }

internal fun requestSubjectIdsByCategoryIdFailure(result: MethodChannel.Result): (Throwable) -> Unit = ErrorCodeResultCallback(result)

internal fun requestErrSubjectsListRequest(map: MutableMap<String, Any?>?, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = { RequestErrSubjectsListCallback(params(map), result).invoke(this) }

/**
 * ErrorCodeCallback also answers failures of requestCleanExamExerciseRecord and
 * requestUpdateUserExerciseConfig.
 */
internal fun requestErrSubjectsListFailure(result: MethodChannel.Result): (Throwable) -> Unit = ErrorCodeCallback(result)

internal fun clearErrBadgeRequest(map: MutableMap<String, Any?>?, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = { ClearErrBadgeCallback(params(map), result).invoke() }

internal fun clearErrBadgeFailure(result: MethodChannel.Result): (Throwable) -> Unit = OnClearErrBadgeFailure(result)

internal fun requestListSpecialExamRequest(map: MutableMap<String, Any?>?, call: MethodCall, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = { requestListSpecialExamCallback(params(map), call, result) }

/**
 * replyErrorCode is the shared reply for requestListSpecialExam,
 * requestExerciseListByExamChapterId and requestListChapter, each wrapped in its own lambda.
 */
internal fun requestListSpecialExamFailure(result: MethodChannel.Result): (Throwable) -> Unit =
    { replyErrorCode(it, result) }

internal fun listExamExerciseFavoriteRecordRequest(map: MutableMap<String, Any?>?, call: MethodCall, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = { ListExamExerciseFavoriteRecordCallback(params(map), call, result).invoke(this) }

internal fun listExamExerciseFavoriteRecordFailure(result: MethodChannel.Result): (Throwable) -> Unit = ErrorCodeResultCallback(result)

internal fun requestListExamExerciseAreaRequest(map: MutableMap<String, Any?>?, call: MethodCall, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = { RequestListExamExerciseAreaCallback(params(map), call, result).invoke(this) }

internal fun requestListExamExerciseAreaFailure(result: MethodChannel.Result): (Throwable) -> Unit = OnRequestListExamExerciseAreaFailure(result)

internal fun requestExerciseListByExamChapterIdRequest(map: MutableMap<String, Any?>?, call: MethodCall, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = { requestExerciseListByExamChapterIdCallback(params(map), call, result) }

internal fun requestExerciseListByExamChapterIdFailure(result: MethodChannel.Result): (Throwable) -> Unit =
    { replyErrorCode(it, result) }

internal fun requestExerciseListByExamSpecialIdRequest(map: MutableMap<String, Any?>?, call: MethodCall, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = { handleExerciseListCall(params(map), call, result) }

internal fun requestExerciseListByExamSpecialIdFailure(result: MethodChannel.Result): (Throwable) -> Unit = ErrorCodeResultCallback(result)

internal fun requestCleanExamExerciseRecordRequest(map: MutableMap<String, Any?>?, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = { RequestCleanExamExerciseRecordCallback(params(map), result).invoke(this) }

internal fun requestCleanExamExerciseRecordFailure(result: MethodChannel.Result): (Throwable) -> Unit = ErrorCodeCallback(result)

internal fun requestUpdateUserExerciseConfigRequest(map: MutableMap<String, Any?>?, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = { RequestUpdateUserExerciseConfigCallback(params(map), result).invoke(this) }

internal fun requestUpdateUserExerciseConfigFailure(result: MethodChannel.Result): (Throwable) -> Unit = ErrorCodeCallback(result)

internal fun favoriteExamExerciseRequest(map: MutableMap<String, Any?>?, call: MethodCall, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = { favoriteExamExerciseCallback(params(map), call, result) }

internal fun favoriteExamExerciseFailure(result: MethodChannel.Result) = errorCodeFailureHandler(result)

/**
 * Takes only the result, so no call arguments reach this request.
 */
internal fun beginUpdateSubjectsRequest(result: MethodChannel.Result): suspend CoroutineScope.() -> Unit = { beginUpdateSubjectsCallback(result) }

internal fun beginUpdateSubjectsFailure(result: MethodChannel.Result) = onBeginUpdateSubjectsFailure(result)

/**
 * SubjectUpdateOnIo.run is called without the scope, unlike BannerCallback and
 * ScreenCoachCallback.
 */
internal fun subjectsShouldUpdateRequest(result: MethodChannel.Result): suspend CoroutineScope.() -> Unit =
    { SubjectUpdateOnIo(result).run() }

/**
 * PrintStackErrorCallback answers failures of this method only.
 */
internal fun subjectsShouldUpdateFailure(result: MethodChannel.Result): (Throwable) -> Unit = PrintStackErrorCallback(result)

internal fun requestListChapterRequest(map: MutableMap<String, Any?>?, call: MethodCall, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = { requestListChapterCallback(params(map), call, result) }

internal fun requestListChapterFailure(result: MethodChannel.Result): (Throwable) -> Unit =
    { replyErrorCode(it, result) }

internal fun addSubjectRecordRequest(map: MutableMap<String, Any?>?, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = { AddSubjectRecordCallback(params(map), result).invoke(this) }

internal fun addSubjectRecordFailure(result: MethodChannel.Result): (Throwable) -> Unit = OnAddSubjectRecordFailure(result)

internal fun clearSubjectRecordRequest(map: MutableMap<String, Any?>?, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = { ClearSubjectRecordCallback(params(map), result).invoke(this) }

internal fun clearSubjectRecordFailure(result: MethodChannel.Result): (Throwable) -> Unit = OnClearSubjectRecordFailure(result)

internal fun clearSubjectRecordFromServiceRequest(map: MutableMap<String, Any?>?, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = { ClearSubjectRecordFromServiceCallback(params(map), result).invoke(this) }

/**
 * Reuses OnClearSubjectRecordFailure, so clearing on the service side and clearing locally give
 * the same failure reply.
 */
internal fun clearSubjectRecordFromServiceFailure(result: MethodChannel.Result): (Throwable) -> Unit = OnClearSubjectRecordFailure(result)

internal fun syncServiceToLocalRequest(map: MutableMap<String, Any?>?, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = { SyncServiceToLocalCallback(params(map), result).invoke() }

internal fun syncServiceToLocalFailure(result: MethodChannel.Result): (Throwable) -> Unit = OnSyncServiceToLocalFailure(result)

/**
 * This is one of four builders that take the FlutterMethodCallback; here it goes to
 * ScreenCoachCallback together with the converted map.
 */
internal fun requestCarCoachListRequest(map: MutableMap<String, Any?>?, result: MethodChannel.Result, callback: FlutterMethodCallback):
        suspend CoroutineScope.() -> Unit = { ScreenCoachCallback(params(map), result, callback).run(this) }

/**
 * ErrorResultFallbackCallback is a different class from the ErrorResultCallback that queryBanner
 * uses.
 */
internal fun requestCarCoachListFailure(result: MethodChannel.Result): (Throwable) -> Unit = ErrorResultFallbackCallback(result)

internal fun requestListFirstIconInfoRequest(map: MutableMap<String, Any?>?, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = { requestListFirstIconInfoCallback(map ?: mutableMapOf(), result) }

/**
 * ErrorCodeJsonCallback also answers failures of requestListExamAnswerSkill.
 */
internal fun requestListFirstIconInfoFailure(result: MethodChannel.Result): (Throwable) -> Unit = ErrorCodeJsonCallback(result)

internal fun requestListSecondIconInfoRequest(map: MutableMap<String, Any?>?, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = { requestListSecondIconInfoCallback(params(map), result) }

internal fun requestListSecondIconInfoFailure(result: MethodChannel.Result): (Throwable) -> Unit = OnRequestListSecondIconInfoFailure(result)

internal fun requestListExamAnswerSkillRequest(map: MutableMap<String, Any?>?, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = { requestListExamAnswerSkillCallback(map ?: mutableMapOf(), result) }

internal fun requestListExamAnswerSkillFailure(result: MethodChannel.Result): (Throwable) -> Unit = ErrorCodeJsonCallback(result)

/**
 * Uses the raw map with an empty default like the icon and answer-skill requests, but also passes
 * the MethodCall on.
 */
internal fun requestListExamDriverSkillRequest(map: MutableMap<String, Any?>?, call: MethodCall, result: MethodChannel.Result):
        suspend CoroutineScope.() -> Unit = { requestListExamDriverSkillCallback(map ?: mutableMapOf(), call, result) }

internal fun requestListExamDriverSkillFailure(result: MethodChannel.Result): (Throwable) -> Unit = OnRequestListExamDriverSkillFailure(result)

/** buyLearnDriveVip refreshes the VIP state; the answer needs no handling here. */
internal val learnDriveVipStatusHandler: (Boolean) -> Unit = IgnoreLearnDriveVipStatus

/** Opens the appraisal of a moving order once the user is logged in. */
internal fun pushToCarMoveOrderAppraiseTarget(orderId: Int?): () -> Unit = PushToCarMoveOrderAppraiseCallback(orderId)

/** Saves the image to the album once the photo permission is granted. */
internal fun savePhotoAfterPermission(imageUrl: String?): (Boolean) -> Unit = SaveImageCallback(imageUrl)
