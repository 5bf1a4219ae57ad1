/*
 * Binds each maintenance-shop list entry to a single text row that shows only its shop name.
 */
package com.calrafen.module_main.v5.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.bean.MaintenanceResult

class SearchMaintainShopLiteListAdapter :
    BaseQuickAdapter<MaintenanceResult.DataDTO.DataListDTO, BaseViewHolder>(R.layout.item_search_maintain_shop_lite_list_v5) {

    override fun convert(holder: BaseViewHolder, item: MaintenanceResult.DataDTO.DataListDTO) {
        // tvText gets the shop name unchanged, and no other field of the entry is shown.
        holder.setText(R.id.tvText, item.shopName)
    }
}
