/*
 * Produces an empty-state view from the base empty layout, changing only the label text and
 * keeping the layout's image. Its height is optionally constrained by maxHeight.
 */
package com.module.basemvvm.widget.statusLayout.delegateImpl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.module.basemvvm.R
import com.module.basemvvm.widget.statusLayout.BaseDelegateInterFace

class GasRepairListEmptyDelegateImpl(
    context: Context?,
    isShowContent: Boolean = false,
    onClickListener: View.OnClickListener? = null,
    val maxHeight: Int = -1
) :
    BaseDelegateInterFace(context, isShowContent, onClickListener) {

    override fun getView(context: Context?, onClickListener: View.OnClickListener?): View {
        val rootView = View.inflate(context, R.layout.widget_module_base_mvvm_status_base_empty, null)
        rootView.findViewById<TextView>(R.id.tvNoneData).text = "暂无i站检测报告"
        //重新设置高度
        if (maxHeight > 0) {
            rootView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                maxHeight
            )
        }
        return rootView
    }
}
