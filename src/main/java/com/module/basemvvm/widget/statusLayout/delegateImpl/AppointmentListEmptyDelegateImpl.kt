/*
 * Builds an empty-state view by inflating the shared base empty layout and giving its tvNoneData
 * label a new image and a fixed message. The click listener passed in is never used here.
 */
package com.module.basemvvm.widget.statusLayout.delegateImpl

import android.content.Context
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ResourceUtils
import com.module.basemvvm.R
import com.module.basemvvm.ktx.build
import com.module.basemvvm.widget.statusLayout.BaseDelegateInterFace

class AppointmentListEmptyDelegateImpl(context: Context?, isShowContent: Boolean = false, onClickListener: View.OnClickListener? = null) :
    BaseDelegateInterFace(context, isShowContent, onClickListener) {

    override fun getView(context: Context?, onClickListener: View.OnClickListener?): View {
        val rootView = View.inflate(context, R.layout.widget_module_base_mvvm_status_base_empty, null)
        rootView.findViewById<TextView>(R.id.tvNoneData).apply {
            // The drawable goes in the top slot, so the image sits above the text; build() comes
            // from the module's ktx extensions.
            setCompoundDrawables(null, ResourceUtils.getDrawable(R.drawable.img_empty_bg_6_v3).build(), null, null)
            text = "暂时没有预约记录"
        }
        return rootView
    }
}
