/*
 * A RelativeLayout title bar that reserves the status bar height as top padding and places a
 * fixed-height content row below it. Subclasses supply left, middle and right ViewDelegates, or
 * one custom view, through abstract hooks that initView calls while the bar is being constructed,
 * and the bar lays them out in an inner RelativeLayout. The public setters then reach each
 * delegate's textView to change text, icons and colours, returning the bar so calls can be
 * chained. setTitleBarColor and setVisibility cast context to Activity, so the bar needs an
 * Activity context.
 */
package com.module.basemvvm.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ThreadUtils
import com.module.basemvvm.R
import com.module.basemvvm.ktx.build
import com.module.basemvvm.widget.titleBar.ViewDelegate

abstract class TitleBar @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : RelativeLayout(context, attr) {

    private var textColor: Int? = null
    /**
     * Read once in initView; setTitleBarColor uses it both as the centre of its colour match
     * window and as the right text colour it restores.
     */
    private var rightTextColor: Int? = null
    /**
     * Inner content row created by initRootView; the three delegate views are added here, not to
     * the bar itself.
     */
    private var rootView: RelativeLayout? = null
    /**
     * Each delegate stays null when its hook returns null or a delegate with a null view, and the
     * setters then do nothing through the safe calls.
     */
    var leftView: ViewDelegate? = null
    var midView: ViewDelegate? = null
    var rightView: ViewDelegate? = null

    /**
     * This runs during superclass construction, so subclass overrides of the hooks and
     * getBarContentHeight execute before the subclass's own properties are initialised.
     */
    init {
        initView()
    }

    /**
     * Replaces the params with LinearLayout.LayoutParams, so the parent is expected to be a
     * LinearLayout. With a 24dp status bar and the default 40dp content height, the bar is 64dp
     * tall when shown and 24dp when hidden, keeping the status bar area covered.
     */
    fun setRootViewVisible(visible: Boolean) {
        ThreadUtils.runOnUiThread {
            if (visible) {
                this.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    BarUtils.getStatusBarHeight() + getBarContentHeight()
                )
                rootView?.visibility = View.VISIBLE
            } else {
                this.layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        BarUtils.getStatusBarHeight()
                    )
                rootView?.visibility = View.GONE
            }
        }

    }

    private fun initView() {
        textColor = resources.getColor(R.color.cl_333)
        rightTextColor = resources.getColor(R.color.cl_fd5b20)
        // The layout editor has no real status bar, so the bar is only the content height with no
        // top padding.
        if (isInEditMode) {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, getBarContentHeight())
            setPadding(0, 0, 0, 0)
        } else {
            layoutParams =
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    BarUtils.getStatusBarHeight() + getBarContentHeight()
                )
            setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        }
        gravity = Gravity.BOTTOM
        initRootView()
        // With a custom view, the delegate views are never attached, yet the delegates are still
        // stored below, so setters act on views that are not on screen.
        val customView: View? = initCustomView()
        if (customView != null) {
            addView(customView)
        }

        initLeftView()?.let { leftDelegate ->
            leftDelegate.view?.let { leftView ->
                if (customView == null) {
                    LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT
                    ).apply {
                        addRule(ALIGN_PARENT_LEFT)
                    }.let { param ->
                        leftView.setPadding(SizeUtils.dp2px(16f), 0, SizeUtils.dp2px(16f), 0)
                        leftView.layoutParams = param
                        rootView?.addView(leftView)
                    }
                }
                this@TitleBar.leftView = leftDelegate
            }
        }
        initMidView()?.let { midDelegate ->
            midDelegate.view?.let { midView ->
                if (customView == null) {
                    // The middle view spans the whole row. Children draw in the order they are
                    // added, so it sits above the left view and below the right one.
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                        addRule(CENTER_IN_PARENT)
                    }.let { param ->
                        midView.layoutParams = param
                        rootView?.addView(midView)
                    }
                }
                this@TitleBar.midView = midDelegate
            }
        }
        initRightView()?.let { rightDelegate ->
            rightDelegate.view?.let { rightView ->
                if (customView == null) {
                    LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT
                    ).apply {
                        addRule(ALIGN_PARENT_RIGHT)
                    }.let { param ->
                        rightView.setPadding(SizeUtils.dp2px(16f), 0, SizeUtils.dp2px(16f), 0)
                        rightView.layoutParams = param
                        rootView?.addView(rightView)
                    }
                }
                this@TitleBar.rightView = rightDelegate
            }
        }
    }

    abstract fun initLeftView(): ViewDelegate?
    abstract fun initMidView(): ViewDelegate?
    abstract fun initRightView(): ViewDelegate?
    abstract fun initCustomView(): View?

    open fun getBarContentHeight() = SizeUtils.dp2px(40f)

    /**
     * Added before any custom view, so a custom view draws above this row.
     */
    private fun initRootView() {
        RelativeLayout(context).apply {
            layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, getBarContentHeight())
        }.also { view ->
            this.rootView = view
            addView(view)
        }
    }

    fun setLeftText(string: String): TitleBar {
        (leftView?.textView)?.apply {
            text = string
        }
        return this
    }

    /**
     * Null clears every compound drawable on the left text, not just the start one.
     */
    fun setLeftIcon(icon: Int?): TitleBar {
        if (icon == null) {
            leftView?.textView?.setCompoundDrawables(null, null, null, null)
        } else {
            val iconDrawable =
                ResourceUtils.getDrawable(icon)?.build()
            leftView?.textView?.setCompoundDrawables(iconDrawable, null, null, null)
            // The padding is a raw pixel value, not converted from dp.
            leftView?.textView?.compoundDrawablePadding = 10
        }
        return this
    }

    /**
     * Each side is independent; passing null for both removes all compound drawables.
     */
    fun setRightIcon(leftIcon: Int?, rightIcon: Int?): TitleBar {
        val leftIconDrawable =
            leftIcon?.let { ResourceUtils.getDrawable(it)?.build() }
        val rightIconDrawable =
            rightIcon?.let { ResourceUtils.getDrawable(it)?.build() }
        rightView?.textView?.setCompoundDrawables(leftIconDrawable, null, rightIconDrawable, null)
        rightView?.textView?.compoundDrawablePadding = 10
        return this
    }

    fun setRightText(string: String, integer: Int?): TitleBar {
        rightView?.textView?.apply {
            text = string
        }
        // Without an explicit colour, a fixed orange-red hex colour is applied.
        if (integer == null) {
            rightView?.textView?.setTextColor(Color.parseColor("#FD5B20"))
        } else {
            rightView?.textView?.setTextColor(integer)
        }
        return this
    }

    fun setTitleText(string: String, i: Int = Color.parseColor("#FFFFFF")): TitleBar {
        // One exact title string is rendered as an inline image followed by its remaining text;
        // the colour applies only to that appended text.
        if ("I站报告" == string){
            SpanUtils.with(midView?.textView)
                .appendImage(R.drawable.icon_i_big_text, 2).append("站报告")
                .setForegroundColor(i)
                .create()
        } else {
            midView?.textView?.text = string
            midView?.textView?.setTextColor(i)
        }
        return this
    }

    // Colours above the threshold use light status bar mode; colours close to the
    // right text colour switch the texts and back icon to white.
    fun setTitleBarColor(i: Int): TitleBar {
        // Compares the signed ARGB int. For example, Color.WHITE is -1, which passes, so the
        // status bar goes to light mode; unless the colour is within 10000 of rightTextColor, the
        // title turns black and the dark back icon is used.
        if (i > -8388608) {
            BarUtils.setStatusBarLightMode(context as Activity, true)
            rightTextColor?.let { textColor ->
                if (i < textColor + 10000 && i > textColor - 10000) {
                    midView?.textView?.setTextColor(Color.parseColor("#FFFFFF"))
                    rightView?.textView?.setTextColor(Color.parseColor("#FFFFFF"))
                    setLeftIcon(R.drawable.ic_white_back)
                    setBackgroundColor(i)
                    // This early return skips the final setBackgroundColor, so the background is
                    // set just before it.
                    return this
                }
            }
            midView?.textView?.setTextColor(Color.parseColor("#000000"))
            rightTextColor?.let {
                rightView?.textView?.setTextColor(it)
            }
            setLeftIcon(R.drawable.ic_back)
        } else {
            // This branch leaves the left icon as it was.
            BarUtils.setStatusBarLightMode(context as Activity, false)
            midView?.textView?.setTextColor(Color.parseColor("#FFFFFF"))
            rightTextColor?.let {
                rightView?.textView?.setTextColor(it)
            }
        }
        setBackgroundColor(i)
        return this
    }

    fun setLeftClick(onClick: () -> Unit) {
        // The listener covers the whole left view, and a new call replaces the previous one.
        leftView?.view?.setOnClickListener {
            onClick()
        }
    }

    /**
     * Hiding also forces light status bar mode; showing does not change the mode.
     */
    fun setVisibility(isShow: Boolean): TitleBar {
        if (isShow) {
            visibility = VISIBLE
        } else {
            BarUtils.setStatusBarLightMode(context as Activity, true)
            visibility = GONE
        }
        return this
    }
}
