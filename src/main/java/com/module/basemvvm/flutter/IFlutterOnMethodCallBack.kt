/*
 * Contract for native handling of Flutter method calls: callback gets the call, its result and an
 * optional activity and request code, while the nullable properties expose one
 * MethodChannel.Result per flow (contact, address, upload, return, payment).
 */
package com.module.basemvvm.flutter

import android.app.Activity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

interface IFlutterOnMethodCallBack {

    /**
     * flutter和原生调用后的回调接口
     */
    fun callback(call: MethodCall, result: MethodChannel.Result, activity: Activity? = null, requestCode: Int? = null)


    /**
     * 选择联系人成功结果接口
     */
    val selectPhoneResult: MethodChannel.Result?

    /**
     * 选择地址成功结果接口
     */
    val selectAddressResult: MethodChannel.Result?

    /**
     * 文件上传结果接口
     */
    val fileUploadResult: MethodChannel.Result?

    /**
     * 返回flutter接口
     */
    val flutterToNativeResult: MethodChannel.Result?

    /**
     * 支付结果接口
     */
    val flutterToNativePayResult: MethodChannel.Result?


}
