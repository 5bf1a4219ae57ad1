/*
 * Wraps the keypad in a full-width popup that returns one tapped character and then closes. The
 * keypad's taps go to a lazy listener that forwards the character to resultListener and then
 * dismisses. While the popup is shown, backgroundAlpha dims the top activity's window, and dismiss
 * resets it to full opacity.
 */
package com.calrafen.module_main.v3.move_car_qr.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import com.blankj.utilcode.util.ActivityUtils
import com.seldenia.base.widget.BasePopupWindow
import com.module.basemvvm.R

class CustomLicensePlatePopupView(private val context: Context) : BasePopupWindow(context) {
    interface OnEditResultListener {
        fun OnSubmit(result: String)
    }

    var resultListener: OnEditResultListener? = null

    private val listener by lazy {
        object : CustomLicensePlateKeyboard.Companion.OnTouchListener {
            override fun onTouch(string: String?, isDelete: Boolean) {
                // A null key text is replaced by "京" so the submit callback always gets a string,
                // and the popup closes after every tap.
                resultListener?.OnSubmit(string ?: "京")
                dismiss()
            }
        }
    }

    init {
        createRootView().also { rootView ->
            CustomLicensePlateKeyboard(context).also { keyboard ->
                rootView.addView(keyboard)
                keyboard.listener = listener
                contentView = rootView
            }
        }
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.cl_666)))
        animationStyle = R.style.take_photo_anim
        backgroundAlpha(ActivityUtils.getTopActivity(), 0.4f)
    }

    /**
     * Sets the given activity window's alpha and adds FLAG_DIM_BEHIND, so 0.4 dims the window and
     * 1 restores it.
     */
    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }

    override fun dismiss() {
        backgroundAlpha(ActivityUtils.getTopActivity(), 1f)
        super.dismiss()
    }

    private fun createRootView(): LinearLayout {
        return LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.parseColor("#FFE1E5EB"))
        }
    }

    /**
     * Dims again on every show, because dismiss resets alpha to 1 and the same instance can be
     * shown more than once.
     */
    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        backgroundAlpha(ActivityUtils.getTopActivity(), 0.4f)
    }

    /**
     * Setter that returns this, so it can be chained before the popup is shown.
     */
    fun setListener(resultListener: OnEditResultListener?): CustomLicensePlatePopupView {
        this.resultListener = resultListener
        return this
    }
}
