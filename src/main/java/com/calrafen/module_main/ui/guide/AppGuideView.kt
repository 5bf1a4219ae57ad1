/*
 * Shows a step-by-step guide overlay. Each Guide constant lists its page layouts, and show picks
 * the matching loader, which inflates every page up front but adds only the first. A page's tvNext
 * adds the next page and then removes the current one. The last page's tvNext, or any tvSkip,
 * saves the guide version through LaunchManager, clears the pages, runs the callback and detaches
 * this view from rootView. Once show has run, onTouchEvent consumes every touch, so taps do not
 * reach the views underneath.
 */
package com.calrafen.module_main.ui.guide

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.calrafen.module_main.R
import com.calrafen.module_main.util.LaunchManager

class AppGuideView : FrameLayout {

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    /**
     * Layout ids are kept in display order. The loaders read them by fixed index, so 普通身份 and 车主
     * need at least four entries and 学员 at least three.
     */
    enum class Guide(vararg layoutId: Int) {
        普通身份(
            R.layout.item_app_guide_view_1_1,
            R.layout.item_app_guide_view_1_2,
            R.layout.item_app_guide_view_1_3,
            R.layout.item_app_guide_view_1_4
        ),
        学员(
            R.layout.item_app_guide_view_2_1,
            R.layout.item_app_guide_view_2_2,
            R.layout.item_app_guide_view_2_3
        ),
        车主(
            R.layout.item_app_guide_view_3_1,
            R.layout.item_app_guide_view_3_2,
            R.layout.item_app_guide_view_3_3,
            R.layout.item_app_guide_view_3_4,
        );
        var list: IntArray = layoutId
    }

    /**
     * Set by show and read by onTouchEvent; no method in this class sets it back to false.
     */
    var isShow = false

    /**
     * The callback runs when the guide is finished or skipped, before this view is removed from
     * rootView. The page returned by the loader is not used here.
     */
    fun show(guide: Guide, rootView: ViewGroup, callback: () -> Unit) {
        isShow = true
        when (guide) {
            Guide.普通身份 -> loadConfig1(rootView, callback)
            Guide.学员 -> loadConfig2(rootView, callback)
            Guide.车主 -> loadConfig3(rootView, callback)
        }
    }

    /**
     * Pages are inflated with a null parent, so addView gives them FrameLayout's default
     * match-parent params rather than the root params from their XML.
     */
    private fun loadConfig1(rootView: ViewGroup, callback: () -> Unit): View {
        val view1 = View.inflate(context, Guide.普通身份.list[0], null)
        val view2 = View.inflate(context, Guide.普通身份.list[1], null)
        val view3 = View.inflate(context, Guide.普通身份.list[2], null)
        val view4 = View.inflate(context, Guide.普通身份.list[3], null)
        // Adding the next page before removing the current one keeps the container from being
        // empty between steps. A layout without tvNext simply gets no listener.
        view1.findViewById<TextView?>(R.id.tvNext)?.setOnClickListener {
            addView(view2)
            removeView(view1)
        }
        view2.findViewById<TextView?>(R.id.tvNext)?.setOnClickListener {
            addView(view3)
            removeView(view2)
        }
        view3.findViewById<TextView?>(R.id.tvNext)?.setOnClickListener {
            addView(view4)
            removeView(view3)
        }
        // At this point view4 is the only child, so removing it empties the overlay before the
        // callback runs.
        view4.findViewById<TextView?>(R.id.tvNext)?.setOnClickListener {
            LaunchManager.instant.saveAppGuideVersion()
            removeView(view4)
            callback()
            rootView.removeView(this)
        }

        // Shared skip handler. removeAllViews clears whichever page is showing, then it saves,
        // calls back and detaches in the same order as the final tvNext.
        val finishView = OnClickListener {
            LaunchManager.instant.saveAppGuideVersion()
            removeAllViews()
            callback()
            rootView.removeView(this)
        }
        view1.findViewById<TextView?>(R.id.tvSkip)?.setOnClickListener(finishView)
        view2.findViewById<TextView?>(R.id.tvSkip)?.setOnClickListener(finishView)
        view3.findViewById<TextView?>(R.id.tvSkip)?.setOnClickListener(finishView)

        // Only view1 starts attached; each later page stays detached until the tvNext before it is
        // tapped.
        addView(view1)
        return view1
    }

    private fun loadConfig2(rootView: ViewGroup, callback: () -> Unit): View {
        val view1 = View.inflate(context, Guide.学员.list[0], null)
        val view2 = View.inflate(context, Guide.学员.list[1], null)
        val view3 = View.inflate(context, Guide.学员.list[2], null)
        view1.findViewById<TextView?>(R.id.tvNext)?.setOnClickListener {
            addView(view2)
            removeView(view1)
        }
        // The second 学员 page's button is restyled in code with a fixed label, white text and a
        // gray circle background before its listener is set.
        view2.findViewById<TextView?>(R.id.tvNext)?.let {
            it.text = "下一步"
            it.setTextColor(Color.WHITE)
            it.setBackgroundResource(R.drawable.drawable_module_base_mvvm_flex_box_bg_shape_gray_circle)
            it.setOnClickListener {
                addView(view3)
                removeView(view2)
            }
        }
        view3.findViewById<TextView?>(R.id.tvNext)?.setOnClickListener {
            LaunchManager.instant.saveAppGuideVersion()
            removeView(view3)
            callback()
            rootView.removeView(this)
        }

        val finishView = OnClickListener {
            LaunchManager.instant.saveAppGuideVersion()
            removeAllViews()
            callback()
            rootView.removeView(this)
        }
        // Only the first two 学员 pages get the skip handler.
        view1.findViewById<TextView?>(R.id.tvSkip)?.setOnClickListener(finishView)
        view2.findViewById<TextView?>(R.id.tvSkip)?.setOnClickListener(finishView)

        addView(view1)
        return view1
    }

    private fun loadConfig3(rootView: ViewGroup, callback: () -> Unit): View {
        val view1 = View.inflate(context, Guide.车主.list[0], null)
        val view2 = View.inflate(context, Guide.车主.list[1], null)
        val view3 = View.inflate(context, Guide.车主.list[2], null)
        val view4 = View.inflate(context, Guide.车主.list[3], null)
        view1.findViewById<TextView?>(R.id.tvNext)?.setOnClickListener {
            addView(view2)
            removeView(view1)
        }
        view2.findViewById<TextView?>(R.id.tvNext)?.setOnClickListener {
            addView(view3)
            removeView(view2)
        }
        // Same in-code restyling as in loadConfig2, applied here to the third 车主 page.
        view3.findViewById<TextView?>(R.id.tvNext)?.let {
            it.text = "下一步"
            it.setTextColor(Color.WHITE)
            it.setBackgroundResource(R.drawable.drawable_module_base_mvvm_flex_box_bg_shape_gray_circle)
            it.setOnClickListener {
                addView(view4)
                removeView(view3)
            }
        }
        view4.findViewById<TextView?>(R.id.tvNext)?.setOnClickListener {
            LaunchManager.instant.saveAppGuideVersion()
            removeView(view4)
            callback()
            rootView.removeView(this)
        }

        val finishView = OnClickListener {
            LaunchManager.instant.saveAppGuideVersion()
            removeAllViews()
            callback()
            rootView.removeView(this)
        }
        view1.findViewById<TextView?>(R.id.tvSkip)?.setOnClickListener(finishView)
        view2.findViewById<TextView?>(R.id.tvSkip)?.setOnClickListener(finishView)
        view3.findViewById<TextView?>(R.id.tvSkip)?.setOnClickListener(finishView)

        addView(view1)
        return view1
    }

    /**
     * Returns isShow without calling super, so View's default click handling never runs, and after
     * show every touch that reaches this view is consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        return isShow
    }

}
