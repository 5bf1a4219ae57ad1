/*
 * Supplies a custom title-bar layout whose back area finishes the topmost activity. The delete
 * area is exposed as the right-side delegate, and no left or middle views are provided.
 * initRightView reads the view built by initCustomView, so before that runs it wraps null.
 */
package com.calrafen.module_main.v3.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ActivityUtils
import com.calrafen.module_main.R
import com.module.basemvvm.widget.TitleBar
import com.module.basemvvm.widget.titleBar.ViewDelegate

class VideoEditTitleBarV3 constructor(context: Context, attr: AttributeSet? = null) : TitleBar(context, attr) {

    override fun initCustomView(): View? {
        view = View.inflate(context, R.layout.widget_video_edit_title_bar_v3, null)
        view?.apply {
            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            findViewById<RelativeLayout>(R.id.layoutBack).setOnClickListener {
                // This finishes whatever activity is on top, not necessarily the one holding this
                // bar.
                ActivityUtils.getTopActivity().finish()
            }
        }
        return view
    }

    override fun initRightView(): ViewDelegate? = ViewDelegate(view?.findViewById<RelativeLayout>(R.id.layoutDelete), null)

    override fun initLeftView(): ViewDelegate? = null

    override fun initMidView(): ViewDelegate? = null

    private var view: View? = null

}
