/*
 * Generic bubble popup, anchored to a view, that stacks one child view per element of list, each
 * made by builder. onCreate shapes a small sharp arrow, finds the layout and appends the children
 * in list order. An empty list gives an empty bubble. createItem is a ready-made builder for text
 * rows with an optional leading icon.
 */
package com.widget.module_xpopup.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.module.basemvvm.ktx.build
import com.widget.module_xpopup.R

/**
 * 通用的 BubbleAttachPopupView
 */
class NormalAttachPopupView<T>(
    context: Context,
    val list: List<T>,
    val builder: (T) -> View) :
    BubbleAttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.widget_module_xpopup_normal_linearlayout_view_group
    }

    // 定义一个LinearLayout对象layoutGroup
    private var layoutGroup: LinearLayout? = null
    override fun onCreate() {
        super.onCreate()
        ServiceManager.instant.InitService?.setViewGray(this)
        // A negative 5 dp offset moves the arrow from its default spot; 10 dp wide, 6 dp high and
        // radius 0 give a sharp tip.
        bubbleContainer?.arrowOffset = -SizeUtils.dp2px(5f)
        setArrowWidth(SizeUtils.dp2px(10f))
        setArrowHeight(SizeUtils.dp2px(6f))
        setArrowRadius(0)
        layoutGroup = findViewById(R.id.layoutGroup)
        list.forEach {
            layoutGroup?.addView(builder(it))
        }
    }


    companion object {
        fun createItem(context: Context, str: String?, res: Int?): View {
            val textViewItem = TextView(context)
            // Every row is a fixed 44 dp high and shows one line, cut with an ellipsis at the end
            // when it is too wide.
            textViewItem.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                SizeUtils.dp2px(44f))
            textViewItem.textSize = 15f
            textViewItem.maxLines = 1
            textViewItem.isSingleLine = true
            textViewItem.setTextColor(Color.WHITE)
            textViewItem.ellipsize = TextUtils.TruncateAt.END
            textViewItem.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // Null text gives an empty row instead of failing.
            textViewItem.text = str ?: ""
            res?.let {
                // setCompoundDrawables draws only within bounds already set on the drawable; a
                // null res means no icon and no padding.
                textViewItem.setCompoundDrawables(textViewItem.resources.getDrawable(it).build(), null, null, null)
                textViewItem.compoundDrawablePadding = SizeUtils.dp2px(4f)
            }
            return textViewItem
        }

    }

}
