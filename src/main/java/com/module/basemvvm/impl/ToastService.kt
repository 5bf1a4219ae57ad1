/*
 * Implements the toast service by passing short and long texts to ToastUtils. SDK setup does
 * nothing, and the tag comes from the interface default.
 */
package com.module.basemvvm.impl

import android.app.Application

import com.base.component.service.interfaces.IToastService
import com.blankj.utilcode.util.ToastUtils

class ToastService : IToastService {


    override fun getTAG(): String {
        return super.getTAG()
    }

    override fun initSDK(application: Application) {
    }

    override fun showShort(text: String) {
        ToastUtils.showShort(text)
    }

    override fun showLong(text: String) {
        ToastUtils.showLong(text)
    }

}
