/*
 * Builds the empty view for the shop list. It inflates the shared empty layout and sets a fixed
 * image and message on its text view; the constructor arguments go only to the base class.
 */
package com.module.basemvvm.widget.statusLayout.delegateImpl

import android.content.Context
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ResourceUtils
import com.module.basemvvm.R
import com.module.basemvvm.ktx.build
import com.module.basemvvm.widget.statusLayout.BaseDelegateInterFace

/**
* @说明:  门店空数据加载界面
*/
class ShopListEmptyDelegateImpl(context: Context, isShowContent: Boolean = false, onClickListener: View.OnClickListener? = null):BaseDelegateInterFace(context,isShowContent,onClickListener){
    override fun getView(context: Context?, onClickListener: View.OnClickListener?): View {
        val baseView = View.inflate(context,R.layout.widget_module_base_mvvm_status_base_empty,null)
        val tvNoneData = baseView.findViewById<TextView>(R.id.tvNoneData)
        // This is the same drawable the driving-school delegate uses, so only the message tells
        // the two views apart.
        tvNoneData.setCompoundDrawables(null,ResourceUtils.getDrawable(R.drawable.img_empty_bg_1_v3).build(),null,null)
        tvNoneData.text="暂时没有符合条件的门店"
        return baseView
    }
}
