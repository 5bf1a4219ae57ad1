/*
 * A text view that shows a rating as a number beside a star icon, with the icon and text tinted by
 * the same color resource.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.blankj.utilcode.util.SizeUtils
import com.module.basemvvm.R
import com.module.basemvvm.ktx.build

class OneStarView(
    context: Context,
    attr: AttributeSet? = null
) : AppCompatTextView(context, attr) {

    init {
        initView()
    }

    private fun initView() {

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        compoundDrawableTintList = ColorStateList.valueOf(context.resources.getColor(R.color.cl_fd5b20))
        setCompoundDrawables(context.resources.getDrawable(R.drawable.star).build(),null,null,null)
        compoundDrawablePadding = SizeUtils.dp2px(5f)
        setTextColor(context.resources.getColor(R.color.cl_fd5b20))
        textSize = 12f
        gravity = Gravity.CENTER
    }

    fun setStarMark(mark: Float) {
        // Formats to one decimal, rounding half up: 4.25 gives "4.3" and 3f gives "3.0". The
        // default locale decides the decimal separator, which may be a comma.
        text = String.format("%.1f", mark)
    }
}
