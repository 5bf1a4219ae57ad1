/*
 * Inflates the no-network layout and connects its tvRefresh view to the given listener, so the
 * host decides what a refresh tap does.
 */
package com.module.basemvvm.widget.statusLayout.delegateImpl

import android.content.Context
import android.view.View
import android.widget.TextView
import com.module.basemvvm.R
import com.module.basemvvm.widget.statusLayout.BaseDelegateInterFace

class NetWorkErrorDelegateImpl(context: Context?, isShowContent: Boolean = false, onClickListener: View.OnClickListener? = null) :
    BaseDelegateInterFace(context, isShowContent, onClickListener) {

    override fun getView(context: Context?, onClickListener: View.OnClickListener?): View {
        return View.inflate(context, R.layout.widget_module_base_mvvm_status_no_wifi, null).apply {
            // Found with a safe call, so a missing id leaves the view unwired.
            this?.findViewById<TextView>(R.id.tvRefresh)?.setOnClickListener(onClickListener)
        }

    }
}
