/*
 * Builds an empty-state view from the base empty layout, replacing the label's top image and
 * message. The listener argument is accepted for the shared constructor but not used.
 */
package com.module.basemvvm.widget.statusLayout.delegateImpl

import android.content.Context
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ResourceUtils
import com.module.basemvvm.R
import com.module.basemvvm.ktx.build
import com.module.basemvvm.widget.statusLayout.BaseDelegateInterFace

class MaintenanceRecordListEmptyDelegateImpl(context: Context?, isShowContent: Boolean = false, onClickListener: View.OnClickListener? = null) :
    BaseDelegateInterFace(context, isShowContent, onClickListener) {

    override fun getView(context: Context?, onClickListener: View.OnClickListener?): View {
        val rootView = View.inflate(context, R.layout.widget_module_base_mvvm_status_base_empty, null)
        rootView.findViewById<TextView>(R.id.tvNoneData).apply {
            // Uses ic_nonedate rather than the img_empty_bg drawables that the sibling delegates
            // use.
            setCompoundDrawables(null, ResourceUtils.getDrawable(R.drawable.ic_nonedate).build(), null, null)
            text = "此车暂无维修记录"
        }
        return rootView
    }
}
