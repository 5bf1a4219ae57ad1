/*
 * A drop-down filter button that inflates its own layout and restyles background, label color and
 * arrow icon for three looks: unfolded, folded with a selection, and folded without one. initData
 * must run first: it stores the styling flag, resets the button to its default look with the
 * title, and installs the click handler. A click switches to the unfolded look and then runs the
 * caller's callback; the caller later calls fold or reset to close it. Colors and drawables are
 * loaded on first use and reused afterwards.
 */
package com.calrafen.module_main.v3.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.calrafen.module_main.R
import com.module.basemvvm.ktx.build
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class DropMenuCardButtonV3 @JvmOverloads constructor(context: Context, attr: AttributeSet?): RelativeLayout(
    context, attr
) {
    private val defaultColor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        context.resources.getColor(R.color.cl_333)
    }
    private val selectedColor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Color.parseColor("#FFFD5B20")
    }
    private val bgSelected by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        context?.resources?.getDrawable(R.drawable.drawable_fff2ee_radius_22).build()
    }
    private val bgUnSelect by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        context?.resources?.getDrawable(R.drawable.drawable_white_radius_22).build()
    }
    private val drawableUp by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        context?.resources?.getDrawable(R.drawable.ic_gas_put)?.build()
    }
    private val drawableDown by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        context?.resources?.getDrawable(R.drawable.ic_gas_open)?.build()
    }
    private val drawableDefault by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        context?.resources?.getDrawable(R.drawable.ic_down_arrow_gray)?.build()
    }
    /**
     * When false, unfolded does nothing and fold only changes the text, so the button keeps
     * whatever styling the layout gives it.
     */
    private val isShowColor = AtomicBoolean(true)

    private var layoutFilterClass: RelativeLayout? = null
    private var tvFilterClass: TextView? = null
    private var ivFilterClass: ImageView? = null

    init {
        // The layout is attached to this view before the child lookups; a missing id leaves its
        // field null, and the safe calls then skip it.
        inflate(context, R.layout.widget_drop_menu_card_button_v3, this)
        layoutFilterClass = findViewById(R.id.layoutFilterClass)
        tvFilterClass = findViewById(R.id.tvFilterClass)
        ivFilterClass = findViewById(R.id.ivFilterClass)
    }



    /**
     * Clicks do nothing until this runs, because the listener is only set here; calling it again
     * replaces the listener and resets the title. Example: initData("Brand", false) {...} shows
     * "Brand" and never changes colors.
     */
    fun initData(title: String, isShowColor: Boolean = true, callback:()->Unit) {
        this.isShowColor.set(isShowColor)
        reset(title)
        layoutFilterClass?.setOnClickListener {
            // The unfolded look is applied before the callback, so a fold call made from the
            // callback wins.
            unfolded()
            callback.invoke()
        }
    }

    /**
     * Uses the selected background and color with the up icon, regardless of the current
     * selection.
     */
    private fun unfolded() {
        if (isShowColor.get()) {
            layoutFilterClass?.background = bgSelected
            tvFilterClass?.setTextColor(selectedColor)
            ivFilterClass?.setImageDrawable(drawableUp)
        }
    }

    /**
     * The text is always updated; a selection keeps the highlighted background and color but shows
     * the open icon, and no selection returns to the white background, default color and gray
     * arrow.
     */
    fun fold(isSelected: Boolean,text: String) {
         tvFilterClass?.text = text
         if (isShowColor.get()) {
             if (isSelected) {
                 layoutFilterClass?.background = bgSelected
                 tvFilterClass?.setTextColor(selectedColor)
                 ivFilterClass?.setImageDrawable(drawableDown)
             } else {
                 layoutFilterClass?.background = bgUnSelect
                 tvFilterClass?.setTextColor(defaultColor)
                 ivFilterClass?.setImageDrawable(drawableDefault)
             }
         }
    }
    fun reset(text: String) {
        fold(false,text)
    }

}
