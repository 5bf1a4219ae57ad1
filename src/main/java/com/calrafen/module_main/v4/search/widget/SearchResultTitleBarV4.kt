/*
 * A search title bar for the result screen that shows the searched keyword as plain text instead
 * of an editable field. initCustomView inflates the layout, sizes it, wires the cancel and delete
 * buttons, and stores the text and delete views in fields. setResultPageConfig must be called
 * after that to fill in the keyword and make the text tappable. Both the cancel button and a tap
 * on the text call onBackPressed on whatever activity is on top, so going back is the only way to
 * change the query from here.
 */
package com.calrafen.module_main.v4.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.calrafen.module_main.R
import com.module.basemvvm.widget.TitleBar
import com.module.basemvvm.widget.titleBar.ViewDelegate

class SearchResultTitleBarV4(context: Context, attributeSet: AttributeSet? = null) :
        TitleBar(context, attributeSet) {

    private var view: View? = null
    private val REQUEST_CODE = 1000
    private var tvInput: TextView? = null
    private var ivInputDelete: View? = null

    override fun initLeftView(): ViewDelegate? {
        return null
    }

    override fun initMidView(): ViewDelegate? {
        return null
    }

    override fun initRightView(): ViewDelegate? {
        return null
    }

    override fun initCustomView(): View? {
        view = View.inflate(context, R.layout.widget_search_result_title_bar_v4, null)

        view?.apply {
            // Full width and 40dp tall, with a 16dp margin above and 8dp below.
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(40f))
            params.setMargins(0, SizeUtils.dp2px(16f), 0, SizeUtils.dp2px(8f))
            layoutParams = params

            initEditText(this)
            initEditCleanBtn(this)
            initCancelBtn(this)
        }

        return view
    }

    private fun initCancelBtn(view: View?) {
        val cancel = view?.findViewById<TextView>(R.id.tvCancel)
        cancel?.let {
            it.setOnClickListener {
                val activity = ActivityUtils.getTopActivity()
                // getTopActivity may return null, in which case the tap does nothing.
                if (activity != null) {
                    activity.onBackPressed()
                }
            }
        }
    }

    private fun initEditCleanBtn(view: View?) {
        val dView = view?.findViewById<ImageView>(R.id.ivInputDelete)
        dView?.let {
            it.setOnClickListener {
                // Only hides the delete icon and leaves the keyword text unchanged.
                ivInputDelete?.visibility = View.GONE
            }
        }

        ivInputDelete = dView
    }

    private fun initEditText(view: View?) {
        tvInput = view?.findViewById(R.id.tvInput)
    }

    /**
     * 结果页
     */
    fun setResultPageConfig(keyword: String?) {
        tvInput?.setOnClickListener {
            val activity = ActivityUtils.getTopActivity()
            if (activity != null) {
                activity.onBackPressed()
            }
        }

        // A null keyword is shown as an empty string.
        tvInput?.text = keyword ?: ""
    }
}
