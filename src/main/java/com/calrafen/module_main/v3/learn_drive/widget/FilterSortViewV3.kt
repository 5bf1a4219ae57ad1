/*
 * Renders one filter or sort header item whose title colour and trailing icon reflect a selection
 * state kept in value. In three-option mode, each click advances value and its parity picks the
 * ascending or descending icon; otherwise a click only highlights the title. initData must run
 * first, because it sets the mode, resets the state and installs the click handler that reports
 * value to the caller. isUp lets the caller read the current direction later.
 */
package com.calrafen.module_main.v3.learn_drive.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calrafen.module_main.R
import com.module.basemvvm.ktx.build
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class FilterSortViewV3(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        inflate(context, R.layout.widget_filter_sort_view_v3, this)
    }

    /**
     * Chooses between cycling ascending and descending (true) and a plain highlight (false); it is
     * set only by initData.
     */
    private val threeType = AtomicBoolean(false)
    /**
     * Is -1 after reset, meaning nothing is selected; in three-option mode an even value means
     * ascending and an odd one descending.
     */
    private val value = AtomicInteger(0)

    /**
     * Both colours are resolved lazily on first use, so resources are touched only after the view
     * exists.
     */
    private val defaultColor by lazy { context.resources.getColor(R.color.cl_333) }
    private val selectedColor by lazy {
        Color.parseColor( "#FFFD5B20")
    }

    /*Drawable对象 初始化一次*/
    private val drawableNone by lazy { context.resources.getDrawable(R.drawable.ic_filter_sort_none_v3).build() }
    private val drawableUp by lazy { context.resources.getDrawable(R.drawable.ic_filter_sort_up_v3).build() }
    private val drawableDown by lazy { context.resources.getDrawable(R.drawable.ic_filter_sort_down_v3).build() }

    /**
     * @title: 初始化数据
     * @param threeType 是否有三选项
     */
    fun initData(title: String, threeType: Boolean, callback: (Int) -> Unit) {
        this.threeType.set(threeType)
        // Reset runs before the handler is bound so that value starts at -1 and the icon matches
        // the newly chosen mode.
        this.reset()
        findViewById<TextView>(R.id.tvTitle).text = title
        this.findViewById<RelativeLayout>(R.id.layoutItem)
            .setOnClickListener {
                // The state is updated before the callback, so the callback receives the new
                // value: after reset the first click passes 0, the second 1 and the third 2.
                this.setSelected()
                callback(this.value.get())
            }
    }

    /**
     * @title: 设置选中
     */
    fun setSelected() {
        // In three-option mode the counter grows by one per click, so the icon alternates between
        // up and down.
        if (this.threeType.get()) {
            this.value.set(this.value.get() + 1)
        } else {
            // Without three options every click yields 0, and isUp stays false.
            this.value.set(0)
        }
        this.refreshUI()
    }

    /**
     * @title: 刷新视图
     */
    private fun refreshUI() {
        val view = findViewById<TextView>(R.id.tvTitle)
        // Only the parity matters: value 0, 2, 4 show the up icon and 1, 3 the down icon; -1 never
        // reaches here, since reset does not call refreshUI.
        if (this.threeType.get()) when (this.value.get() % 2) {
            0 -> {  // 实际上是1 正序
                view.setTextColor(this.selectedColor)
                view.setCompoundDrawables(null, null, this.drawableUp, null)
            }
            1 -> {  // 实际上是2 反序
                view.setTextColor(this.selectedColor)
                view.setCompoundDrawables(null, null, this.drawableDown, null)
            }
            else -> {}
        } else {
            view.setTextColor(this.selectedColor)
        }
    }

    /**
     * @title: 恢复状态
     */
    fun reset() {
        val view = findViewById<TextView>(R.id.tvTitle)
        // -1 gives -1 % 2 == -1 in Kotlin, so isUp returns false until the next click.
        this.value.set(-1)
        view.setTextColor(this.defaultColor)
        if (this.threeType.get()) {
            // The neutral icon is shown only in three-option mode; otherwise the title has no
            // trailing icon.
            view.setCompoundDrawables(null, null, this.drawableNone, null)
        } else {
            view.setCompoundDrawables(null, null, null, null)
        }
    }

    /**
     * @title: 是否正序
     * Value： 0/1/-1
     */
    fun isUp(): Boolean = this.threeType.get() && this.value.get() % 2 == 0

}
