package com.base.component.service.interfaces

import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

/**
 * code and callback may be null; the callback receives a non-null code.
 */
interface IRandomGiftService : IBaseService {
    /**
     * @param activity 需要注入的页面
     * @param viewGroup 需要注入的页面根布局
     * @param code 推送的 CODE
     * @param callback 回调，参数为推送的 CODE
     */
    fun inject(activity: AppCompatActivity, viewGroup: FrameLayout, code: String?, callback: ((code: String) -> Unit)?)
}
