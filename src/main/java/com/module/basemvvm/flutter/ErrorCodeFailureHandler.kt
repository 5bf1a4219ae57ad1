package com.module.basemvvm.flutter

import io.flutter.plugin.common.MethodChannel

import java.util.HashMap

// Error handler: reports failure to Flutter with code 1
fun errorCodeFailureHandler(result: MethodChannel.Result): (Throwable) -> Unit = {
        val map = HashMap<String, Any>()
        map["code"] = 1
        result.success(map)
}
