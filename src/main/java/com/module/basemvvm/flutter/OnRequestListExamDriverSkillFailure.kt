/*
 * Ignores the Throwable and replies to Flutter with JSON text holding code 1, unlike the map sent
 * by OnRequestExamDriverSkillFailure.
 */
package com.module.basemvvm.flutter

import com.blankj.utilcode.util.GsonUtils

import io.flutter.plugin.common.MethodChannel

internal class OnRequestListExamDriverSkillFailure(
    private val result: MethodChannel.Result,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        result.success(GsonUtils.toJson(HashMap<String, Any>().apply { put("code", 1) }))
    }
}
