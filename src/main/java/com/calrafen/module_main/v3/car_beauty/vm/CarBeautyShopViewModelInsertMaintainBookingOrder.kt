/*
 * Submits a maintenance booking, sending the parameter map as a JSON request body, and reports the
 * outcome through insertMaintainBookingOrderResult. Code 0 opens a single-button popup on the top
 * activity, and true is posted only from that popup's second callback. Any other code posts false
 * at once and toasts the server message.
 */
package com.calrafen.module_main.v3.car_beauty.vm

import com.blankj.utilcode.util.ActivityUtils
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.seldenia.base.R
import com.seldenia.base.api.api.ApiServiceManager
import com.module.basemvvm.ktx.toRequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 提交保养预约；成功时弹出提示框，确认后发布 true，失败时发布 false 并提示错误信息
 */
internal class CarBeautyShopViewModelInsertMaintainBookingOrder(
    private val paramMap: Map<String, @JvmWildcard Any>,
    private val model: CarBeautyShopViewModel
) {

    suspend fun invoke(scope: CoroutineScope) {
        val result = scope.async {
            ApiServiceManager.apiService.insertMaintainBookingOrder(GsonUtils.toJson(paramMap).toRequestBody())
        }.await()
        if (result.code == 0) {
            // If PopupService is null the call is skipped, so a successful booking opens no popup
            // and posts nothing.
            ServiceManager.getInstant().PopupService?.showNormalSingle(
                ActivityUtils.getTopActivity(), "预约成功",
                {
                    // Builds the popup body from three black segments, with only the middle label
                    // in bold.
                    SpanUtils.with(it)
                        .append("请等待门店确认，您可在右上角或我的页面")
                        .setForegroundColor(ColorUtils.getColor(R.color.cl_000))
                        .append(" 我的预约 ")
                        .setBold()
                        .setForegroundColor(ColorUtils.getColor(R.color.cl_000))
                        .append("查看预约信息")
                        .setForegroundColor(ColorUtils.getColor(R.color.cl_000))
                        .create()
                }, {
                    model.insertMaintainBookingOrderResult.postValue(true)
                }
            )
        } else {
            model.insertMaintainBookingOrderResult.postValue(false)
            ToastUtils.showShort(result.message)
        }
    }
}
