/*
 * Centered confirm/cancel dialog that shows the given content text. Each button reports the choice
 * to the callback, true for confirm and false for cancel, and then dismisses.
 */
package com.widget.module_xpopup.widget

import android.content.Context
import android.widget.TextView

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.core.CenterPopupView
import com.widget.module_xpopup.R

class DoubleButtonPopupView(
    context: Context,
    val content: String,
    val callback: (Boolean) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.widget_module_xpopup_confirm_cancel
    }

    override fun onCreate() {

        super.onCreate()

        ServiceManager.instant.InitService?.setViewGray(this)

        findViewById<TextView>(R.id.tvContent)?.let {
            it.text = content
        }

        findViewById<TextView>(R.id.tvCancel)?.let {
            it.setOnClickListener {
                // The callback is invoked before dismiss is requested.
                callback.invoke(false)
                dismiss()
            }
        }

        findViewById<TextView>(R.id.tvConfirm)?.let {
            it.setOnClickListener {
                callback.invoke(true)
                dismiss()
            }
        }
    }

    override fun getMaxWidth(): Int {
        // Caps the width at the app screen width minus 96dp in total. For example, a screen 1080px
        // wide at density 3 gives 1080 - 288 = 792px.
        return ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(96f)
    }
}
