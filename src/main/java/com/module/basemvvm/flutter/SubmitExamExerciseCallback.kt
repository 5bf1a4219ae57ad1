/*
 * Awaits the exam-submission request in a child coroutine, then replies to Flutter with its map on
 * the UI thread, where channel results are expected.
 */
package com.module.basemvvm.flutter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils

import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class SubmitExamExerciseCallback(
    private val paramsMap:Map<String,Any>,
    private val result: MethodChannel.Result
){
    suspend fun invoke(){
        val submitExamExercise = coroutineScope {
            async {
                SubmitExamExerciseRequest(paramsMap).invoke()
            }.await()
        }
        // Prints true only for a reply with code 0; null counts as false.
        LogUtils.d("flutter","submitExamExercise  = ${submitExamExercise?.get("code")==0}")
        ThreadUtils.runOnUiThread {
            result.success(submitExamExercise)
        }
    }
}
