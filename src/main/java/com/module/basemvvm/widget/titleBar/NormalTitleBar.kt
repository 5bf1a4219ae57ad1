/*
 * Builds a plain page title bar from three TextViews created in code. The left one closes the top
 * activity on click, the middle one shows a centered single-line title, and the right one holds
 * right-aligned text. All three start empty, so callers fill them through the ViewDelegate each
 * method returns; no custom view is used.
 */
package com.module.basemvvm.widget.titleBar

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.module.basemvvm.widget.TitleBar

/**
 * 普通页面标题栏：左侧点击关闭页面，中间标题，右侧文字
 */
class NormalTitleBar(context: Context, attr: AttributeSet? = null) : TitleBar(context, attr) {
    override fun initLeftView(): ViewDelegate {
        return TextView(context).apply {
            text = ""
            setTextColor(Color.BLACK)
            isSingleLine = true
            textSize = 14f
            setOnClickListener {
                ActivityUtils.getTopActivity().finish()
            }
            gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        }.run {
            ViewDelegate(this, this)
        }
    }

    override fun initMidView(): ViewDelegate {
        return TextView(context).apply {
            text = ""
            setTextColor(Color.BLACK)
            isSingleLine = true
            textSize = 18f
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            maxEms = 14
            // The 100 dp padding on each side keeps a long title clear of the left and right
            // texts. At density 3.0 that is 300 px per side, and longer text ends in an ellipsis.
            setPadding(SizeUtils.dp2px(100f), 0, SizeUtils.dp2px(100f), 0)
            gravity = Gravity.CENTER
        }.run {
            ViewDelegate(this, this)
        }
    }

    override fun initRightView(): ViewDelegate {
        return TextView(context).apply {
            text = ""
            setTextColor(Color.BLACK)
            isSingleLine = true
            textSize = 14f
            gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        }.run {
            ViewDelegate(this, this)
        }
    }

    override fun initCustomView(): View? {
        return null
    }
}
