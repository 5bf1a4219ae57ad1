/*
 * Inflates the feedback empty layout and sends clicks on its tvNoneDataFeedBack label to the given
 * listener, so the text itself is the tap target.
 */
package com.module.basemvvm.widget.statusLayout.delegateImpl

import android.content.Context
import android.view.View
import android.widget.TextView
import com.module.basemvvm.R
import com.module.basemvvm.widget.statusLayout.BaseDelegateInterFace

class FeedbackListEmptyDelegateImpl(context: Context?, isShowContent: Boolean = false, onClickListener: View.OnClickListener? = null) :
    BaseDelegateInterFace(context, isShowContent, onClickListener) {

    override fun getView(context: Context?, onClickListener: View.OnClickListener?): View {
        return View.inflate(context, R.layout.widget_module_base_mvvm_status_lost_data_feedback_empty, null)
            .apply {
                // The safe call skips wiring when the layout lacks that id.
                findViewById<TextView>(R.id.tvNoneDataFeedBack)?.setOnClickListener(onClickListener)
            }
    }
}
