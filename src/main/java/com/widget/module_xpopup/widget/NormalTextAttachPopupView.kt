/*
 * Bubble popup, anchored to a view, that shows a single text. builder turns text into a TextView,
 * which is added to the layout, and then textRichBuilder receives the attached view for further
 * styling. The arrow geometry matches the list-based bubble. createItem builds white wrap-content
 * text limited to maxLine lines.
 */
package com.widget.module_xpopup.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.widget.module_xpopup.R

class NormalTextAttachPopupView(
    context: Context,
    val text: String,
    val builder: ((String) -> TextView),
    val textRichBuilder: ((TextView) -> Unit)
) : BubbleAttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.widget_module_xpopup_normal_linearlayout_view_group
    }

    // 定义一个LinearLayout对象layoutGroup
    private var layoutGroup: LinearLayout? = null
    override fun onCreate() {
        super.onCreate()
        ServiceManager.instant.InitService?.setViewGray(this)
        bubbleContainer?.arrowOffset = -SizeUtils.dp2px(5f)
        setArrowWidth(SizeUtils.dp2px(10f))
        setArrowHeight(SizeUtils.dp2px(6f))
        setArrowRadius(0)
        layoutGroup = findViewById(R.id.layoutGroup)
        // The view is kept so that textRichBuilder styles the same instance that was added. Its
        // null initializer runs at construction, before onCreate, so this assignment stands.
        textView = builder(text)
        layoutGroup?.addView(textView)
        textView?.let(textRichBuilder)
    }

    private var textView: TextView? = null

    companion object {
        fun createItem(
            context: Context,
            str: String,
            maxLine: Int):TextView {
            val textViewItem = TextView(context)
            textViewItem.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            textViewItem.textSize = 15f
            // With maxLine 2, text that needs three lines shows two, and the second ends in an
            // ellipsis.
            textViewItem.maxLines = maxLine
            textViewItem.setTextColor(Color.WHITE)
            textViewItem.ellipsize = TextUtils.TruncateAt.END
            textViewItem.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            textViewItem.text = str
            return textViewItem
        }

    }

}
