/*
 * Builds the empty-list view for a status layout. getView inflates the shared empty layout and
 * hooks the given listener to its message text. onListEmptyError then restyles that layout with a
 * white background, an image and a message, and appends an orange feedback button. A positive
 * maxHeight finally fixes the view's height.
 */
package com.calrafen.module_main.v5.car_file.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils
import com.module.basemvvm.R
import com.module.basemvvm.ktx.build
import com.module.basemvvm.widget.statusLayout.BaseDelegateInterFace

//列表为空时，显示的视图
public class FeedbackListEmptyDelegateImpl(context: Context,
                                           isShowContent: Boolean = false,
                                           public val carId: String,
                                           public val onClickListener: View.OnClickListener? = null,
                                           public val maxHeight: Int = -1
) : BaseDelegateInterFace(context, isShowContent, onClickListener) {
    /**
     * The listener parameter goes only to the message text. The appended button uses the class's
     * onClickListener property instead, so the two can differ.
     */
    public override fun getView(context: Context?, onClickListener: View.OnClickListener?): View {
        val view = View.inflate(context, R.layout.widget_module_base_mvvm_status_base_empty, null)
        view.findViewById<TextView>(R.id.tvNoneData)?.setOnClickListener(onClickListener)

        view.apply {
            // The inflated view's own context is passed because it is non-null, unlike the
            // nullable parameter.
            onListEmptyError(this.context, this)
        }
        // The default of -1, or 0, keeps the inflated params. A positive value such as 600 gives a
        // full-width view exactly 600 pixels tall.
        if (maxHeight > 0) {
            view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight)
        }

        return view
    }

    private fun onListEmptyError(context: Context, view: View) {
        view.setBackgroundColor(Color.WHITE)
        view.findViewById<TextView>(R.id.tvNoneData).apply {
            setCompoundDrawables(null, ResourceUtils.getDrawable(R.drawable.img_empty_bg_4_v3).build(), null, null)
            text = "暂时没有维修记录"
        }
        TextView(context).apply {
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // This value fills the top slot of setMargins, placing the button 25dp below the
            // message.
            val leftMargin = SizeUtils.dp2px(25f)
            params.setMargins(0, leftMargin, 0, 0)
            layoutParams = params
            setPadding(
                    SizeUtils.dp2px(23f), SizeUtils.dp2px(8f), SizeUtils.dp2px(23f), SizeUtils.dp2px(8f)
            )
            setBackgroundResource(R.drawable.drawable_shape_fd5b20_alpha10_radius_4)

            text = "数据缺失反馈"
            setTextColor(Color.parseColor("#FFFD5B20"))
            textSize = 12f
            // The button shares the property listener. It is then appended as the last child of
            // the inflated root, and the cast requires that root to be a ViewGroup.
            setOnClickListener(onClickListener)
            (view as ViewGroup).addView(this)
        }


    }

}
