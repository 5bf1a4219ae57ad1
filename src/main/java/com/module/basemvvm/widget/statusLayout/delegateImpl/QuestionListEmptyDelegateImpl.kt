/*
 * Builds the empty view for the consultation-record list. It inflates the shared empty layout and
 * fills its text view with a fixed image and a fixed message; nothing here depends on the
 * constructor arguments.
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
* @说明:  咨询记录空数据页面
*/
class QuestionListEmptyDelegateImpl(context: Context, isShowContent: Boolean = false, onClickListener: View.OnClickListener? = null):BaseDelegateInterFace(context,isShowContent,onClickListener) {
    override fun getView(context: Context?, onClickListener: View.OnClickListener?): View {
        val baseView = View.inflate(context,R.layout.widget_module_base_mvvm_status_base_empty,null)
        val tvNoneData = baseView.findViewById<TextView>(R.id.tvNoneData)
        // Passing the drawable second puts it in the top slot, so the image shows above the
        // message.
        tvNoneData.setCompoundDrawables(null,ResourceUtils.getDrawable(R.drawable.ic_nonedate).build(),null,null)
        tvNoneData.text = "没有相关咨询记录"
        return baseView
    }
}
