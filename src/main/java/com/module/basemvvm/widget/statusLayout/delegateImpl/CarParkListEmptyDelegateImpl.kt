/*
 * Builds an empty-state view from the car-park empty layout. Its tvRefresh button, a
 * RoundTextView, forwards clicks to the given listener, and the label keeps the layout's own image
 * and text.
 */
package com.module.basemvvm.widget.statusLayout.delegateImpl

import android.content.Context
import android.view.View
import android.widget.TextView
import com.flyco.roundview.RoundTextView
import com.module.basemvvm.R
import com.module.basemvvm.widget.statusLayout.BaseDelegateInterFace

class CarParkListEmptyDelegateImpl(context: Context?, isShowContent: Boolean = false, onClickListener: View.OnClickListener? = null) :
    BaseDelegateInterFace(context, isShowContent, onClickListener) {

    override fun getView(context: Context?, onClickListener: View.OnClickListener?): View {
        val rootView = View.inflate(context, R.layout.widget_module_base_mvvm_status_car_park_list_empty, null)
        rootView.findViewById<TextView>(R.id.tvNoneData).apply {

        }
        rootView.findViewById<RoundTextView>(R.id.tvRefresh).apply {
            // A null listener leaves the button with no click action.
            setOnClickListener(onClickListener)
        }
        return rootView
    }
}
