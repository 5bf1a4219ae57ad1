/*
 * Builds the empty view for search results. It inflates the shared empty layout and sets a fixed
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
 * @说明:  搜索空数据界面
 */
class SearchListEmptyDelegateImpl(context: Context, isShowContent: Boolean = false, onClickListener: View.OnClickListener? = null):BaseDelegateInterFace(context,isShowContent,onClickListener){
    override fun getView(context: Context?, onClickListener: View.OnClickListener?): View {
        val baseView = View.inflate(context,R.layout.widget_module_base_mvvm_status_base_empty,null)
        val tvNoneData = baseView.findViewById<TextView>(R.id.tvNoneData)
        // Passing the drawable second puts it in the top slot, so the image shows above the
        // message.
        tvNoneData.setCompoundDrawables(null,ResourceUtils.getDrawable(R.drawable.img_empty_bg_4_v3).build(),null,null)
        tvNoneData.text="暂时没有搜索内容"
        return baseView
    }
}
