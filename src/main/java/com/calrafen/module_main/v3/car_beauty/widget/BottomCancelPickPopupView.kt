/*
 * Shows a bottom sheet where the user picks a cancellation reason from a radio group. On confirm,
 * the text of the checked button is passed to the callback and then the sheet is dismissed. The
 * close icon only dismisses it. The view lookups are done in onCreate, after the base class has
 * inflated the layout returned by getImplLayoutId.
 */
package com.calrafen.module_main.v3.car_beauty.widget

import android.content.Context
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import com.base.component.service.ServiceManager
import com.calrafen.module_main.R
import com.flyco.roundview.RoundTextView
import com.lxj.xpopup.core.BottomPopupView

/**
 * 取消原因选择框
 */
class BottomCancelPickPopupView(context: Context, val callback: (reason: String) -> Unit) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.widget_bottom_cancel_pick_popup_view_v3
    }

    override fun onCreate() {
        super.onCreate()
        ServiceManager.getInstant().InitService?.setViewGray(this)
        // ------------------------------------------------------------------------------------
        // 确认
        findViewById<RoundTextView>(R.id.tvConfirm)?.apply {
            setOnClickListener {
                // If no radio button is checked, the group reports -1, the lookup finds no button,
                // and the callback receives an empty string, so a confirm is never ignored.
                this@BottomCancelPickPopupView.findViewById<RadioGroup>(R.id.radio_group)?.checkedRadioButtonId?.let { checkedId ->
                    callback(this@BottomCancelPickPopupView.findViewById<RadioButton>(checkedId)?.text?.toString() ?: "")
                    dismiss()
                }
            }
        }
        // ------------------------------------------------------------------------------------
        // 关闭
        findViewById<ImageView>(R.id.ivClose)?.apply {
            setOnClickListener {
                dismiss()
            }
        }
    }

}
