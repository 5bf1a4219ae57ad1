/*
 * Builds a search-style title bar from one inflated layout with an input field, a cancel button
 * and a city label. Only the middle slot is exposed, as the input field. initCustomView fills
 * view, which initMidView reads, so initCustomView must run first or the delegate wraps null.
 */
package com.module.basemvvm.widget.titleBar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.seldenia.base.manager.Infos
import com.module.basemvvm.R
import com.module.basemvvm.widget.TitleBar

/**
 * 自定义 类似于搜索的 标题栏
 */
class SearchDriveSchoolTitleBar(context: Context, attr: AttributeSet? = null) : TitleBar(context, attr) {

    var view: View? = null

    override fun initLeftView(): ViewDelegate? {
        return null
    }

    override fun initMidView(): ViewDelegate? {
        val et = view?.findViewById<EditText>(R.id.et_input) ?: null
        return ViewDelegate(et, et)
    }

    override fun initRightView(): ViewDelegate? {
        return null
    }

    override fun initCustomView(): View? {
        view = View.inflate(context, R.layout.widget_module_base_mvvm_search_drive_school_title_bar, null).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            this.findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener {
                val activity = this@SearchDriveSchoolTitleBar.context
                if (activity is FragmentActivity) activity.finish()
            }
            // The city name is read once, when the layout inflates; later changes in Infos do not
            // update the label.
            this.findViewById<TextView>(R.id.tvCitySelectCar)?.text = Infos.getHomeCityName()
        }
        return view
    }

}
