/*
 * Ignores the throwable and replies with a map holding code 1, serialized to a JSON string,
 * matching the String type of this request's success reply.
 */
package com.module.basemvvm.flutter

import com.blankj.utilcode.util.GsonUtils
import io.flutter.plugin.common.MethodChannel

internal class OnRequestListExamExerciseAreaFailure(
    private val result: MethodChannel.Result
) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val map = hashMapOf<String, Any?>()
        map["code"] = 1
        result.success(GsonUtils.toJson(map))
    }

}
