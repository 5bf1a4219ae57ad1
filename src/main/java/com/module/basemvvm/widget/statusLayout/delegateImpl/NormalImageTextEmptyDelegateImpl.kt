/*
 * Builds a general empty-state view from values the caller passes in: an image resource, a text, a
 * background colour and an optional fixed height. No click listener is handed to the base class.
 */
package com.module.basemvvm.widget.statusLayout.delegateImpl

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.blankj.utilcode.util.ResourceUtils
import com.module.basemvvm.R
import com.module.basemvvm.ktx.build
import com.module.basemvvm.widget.statusLayout.BaseDelegateInterFace

class NormalImageTextEmptyDelegateImpl(
    context: Context,
    isShowContent: Boolean = false,
    val resId: Int,
    val text: String,
    @ColorInt val bgColor:Int = Color.WHITE,
    val maxHeight:Int = -1
):BaseDelegateInterFace(context,isShowContent,null){
    override fun getView(context: Context?, onClickListener: View.OnClickListener?): View {
        val baseView = View.inflate(context,R.layout.widget_module_base_mvvm_status_base_empty,null)
        val tvNoneData = baseView.findViewById<TextView>(R.id.tvNoneData)
        // The drawable goes in the top slot, so the image sits above the text.
        tvNoneData.setCompoundDrawables(null,ResourceUtils.getDrawable(resId).build(),null,null)
        tvNoneData.text=text
        baseView.setBackgroundColor(bgColor)
        // maxHeight defaults to -1, and zero or below keeps the inflated view's own size. A value
        // such as 300 sets a fixed 300 px height at full parent width.
        if (maxHeight > 0){
            baseView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,maxHeight)
        }
        return baseView
    }
}
