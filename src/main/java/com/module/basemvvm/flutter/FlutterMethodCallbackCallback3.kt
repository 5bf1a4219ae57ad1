package com.module.basemvvm.flutter

internal object FlutterMethodCallbackCallback3 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }

}
