/*
 * Reuses the car-park empty layout but only changes its tvNoneData label's image and message. The
 * layout's tvRefresh is not wired, so the listener passed in has no effect.
 */
package com.module.basemvvm.widget.statusLayout.delegateImpl

import android.content.Context
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ResourceUtils
import com.module.basemvvm.R
import com.module.basemvvm.ktx.build
import com.module.basemvvm.widget.statusLayout.BaseDelegateInterFace

class MoveHomeListEmptyDelegateImpl(context: Context?, isShowContent: Boolean = false, onClickListener: View.OnClickListener? = null) :
    BaseDelegateInterFace(context, isShowContent, onClickListener) {

    override fun getView(context: Context?, onClickListener: View.OnClickListener?): View {
        val rootView = View.inflate(context, R.layout.widget_module_base_mvvm_status_car_park_list_empty, null)
        rootView.findViewById<TextView>(R.id.tvNoneData).apply {
            // The drawable goes in the top slot, placing the image above the message.
            setCompoundDrawables(null, ResourceUtils.getDrawable(R.drawable.img_empty_bg_1_v3).build(), null, null)
            text = "没有获取到搬家公司信息"
        }
        return rootView
    }
}
