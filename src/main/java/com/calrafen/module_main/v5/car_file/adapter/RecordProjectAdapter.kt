/*
 * Binds one project line of a maintenance record as two text columns. RecordAdapter creates one of
 * these adapters for each record row it binds.
 */
package com.calrafen.module_main.v5.car_file.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R

/**
 * 适配器
 */
class RecordProjectAdapter : BaseQuickAdapter<RecordProjectAdapter.Item, BaseViewHolder>(R.layout.item_maintenance_record_list_project_list) {
    /**
     * Both texts are non-null by type, so every bind sets both columns.
     */
    override fun convert(holder: BaseViewHolder, item: Item) {
        holder.setText(R.id.tvLeftText, item.leftText)
            .setText(R.id.tvRightText, item.rightText)
    }

    // 定义数据模型
    data class Item(
        val leftText: String,
        val rightText: String
    )
}
