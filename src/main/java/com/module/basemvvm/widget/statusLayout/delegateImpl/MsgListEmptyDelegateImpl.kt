/*
 * Builds an empty-state view from the base empty layout, giving its tvNoneData label the
 * img_empty_bg_3_v3 image and a fixed message. No click handling is attached, even when a listener
 * is passed.
 */
package com.module.basemvvm.widget.statusLayout.delegateImpl

import android.content.Context
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ResourceUtils
import com.module.basemvvm.R
import com.module.basemvvm.ktx.build
import com.module.basemvvm.widget.statusLayout.BaseDelegateInterFace

class MsgListEmptyDelegateImpl(context: Context?, isShowContent: Boolean = false, onClickListener: View.OnClickListener? = null) :
    BaseDelegateInterFace(context, isShowContent, onClickListener) {
    override fun getView(context: Context?, onClickListener: View.OnClickListener?): View {
        val rootView = View.inflate(context, R.layout.widget_module_base_mvvm_status_base_empty, null)
        rootView.findViewById<TextView>(R.id.tvNoneData).apply {
            // Drawable in the top slot keeps the image above the text.
            setCompoundDrawables(null, ResourceUtils.getDrawable(R.drawable.img_empty_bg_3_v3).build(), null, null)
            text = "暂时没有新消息"

        }
        return rootView
    }

}
