/*
 * Inflates item_evaluate_message_list for each EvaluateResult.DataBean; convert sets nothing, so
 * each row shows the layout as defined.
 */
package com.calrafen.module_main.v2.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.bean.EvaluateResult

class EvaluateMessageListAdapter : BaseQuickAdapter<EvaluateResult.DataBean, BaseViewHolder>(R.layout.item_evaluate_message_list) {
    override fun convert(holder: BaseViewHolder, item: EvaluateResult.DataBean) {

    }
}
