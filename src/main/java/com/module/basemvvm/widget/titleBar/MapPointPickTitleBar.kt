/*
 * Builds a fixed custom title bar for picking a map point. The left, middle and right slots stay
 * empty, and initCustomView supplies one inflated layout with a back icon and an address field.
 * Clicks on either act on whichever activity ActivityUtils reports on top, not on this view's own
 * context.
 */
package com.module.basemvvm.widget.titleBar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.module.basemvvm.R
import com.module.basemvvm.ui.ExFlutterActivity
import com.module.basemvvm.widget.TitleBar
import com.therouter.TheRouter

class MapPointPickTitleBar(context: Context, attr: AttributeSet? = null) : TitleBar(context, attr) {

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
        val view = View.inflate(context, R.layout.widget_module_base_mvvm_activity_map_point_pick_title_bar, null)
        // The bar is full width and 44 dp tall, with 15 dp side margins, 20 dp above and 15 dp
        // below; SizeUtils converts each value to pixels for the current screen density.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(44f))
        layoutParams.setMargins(SizeUtils.dp2px(15f), SizeUtils.dp2px(20f), SizeUtils.dp2px(15f), SizeUtils.dp2px(15f))
        view.layoutParams = layoutParams
        view.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            ActivityUtils.getTopActivity().onBackPressed()
        }

        view.findViewById<TextView>(R.id.tvInputAddress).setOnClickListener {
            TheRouter.build("/learnSchool/driveSchoolDetailSearchPoi")
                    .navigation(ActivityUtils.getTopActivity(), ExFlutterActivity.REQUEST_CODE_ADDRESS_PICK)
        }
        return view
    }

}
