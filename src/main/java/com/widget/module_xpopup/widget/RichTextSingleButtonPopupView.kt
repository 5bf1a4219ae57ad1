/*
 * Shows a centred dialog with a title, a body and one button, and lets the caller style each
 * TextView through the title, content and button lambdas once the layout is created. Tapping the
 * button reports true to callback and then dismisses the popup. No path in this class reports
 * false.
 */
package com.widget.module_xpopup.widget

import android.content.Context
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.core.CenterPopupView
import com.widget.module_xpopup.R

class RichTextSingleButtonPopupView(
    context: Context,
    private val title: ((TextView) -> (Unit)),
    private val content: ((TextView) -> (Unit)),
    private val button: ((TextView) -> (Unit)),
    private val callback: (Boolean) -> Unit
) : CenterPopupView(context) {
    override fun getMaxWidth(): Int {
        // Leaves a 32dp margin on each side. For example, on a 1080px-wide screen at density 3 the
        // maximum width is 1080 - 192 = 888px.
        return ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(64f)
    }
    override fun getImplLayoutId(): Int = R.layout.widget_module_xpopup_confirm
    override fun onCreate() {
        super.onCreate()
        ServiceManager.instant.InitService?.setViewGray(this)
        // Each styling lambda runs only if its view exists in the layout; a missing view is
        // skipped without error.
        findViewById<TextView?>(R.id.tvTitle)?.let {
            title(it)
        }
        findViewById<TextView?>(R.id.tvContent)?.let {
            content(it)
        }
        findViewById<TextView?>(R.id.tvConfirm)?.let {
            button(it)
            it.setOnClickListener {
                callback(true)
                dismiss()
            }
        }
    }
}
