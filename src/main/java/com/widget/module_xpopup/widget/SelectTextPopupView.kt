/*
 * Shows a list of NormalDropMenu options supplied by the caller in a drop-down and reports the
 * tapped option through the callback. Unlike the fetched lists, the data comes from the
 * constructor. onCreate loads it right after attaching the adapter, and no row is ever
 * highlighted.
 */
package com.widget.module_xpopup.widget

import android.content.Context

import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IDropMenuService
import com.base.component.service.interfaces.IDropMenuService.NormalDropMenu
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.impl.PartShadowPopupView
import com.module.basemvvm.widget.ListRecyclerView
import com.widget.module_xpopup.R

class SelectTextPopupView(context: Context, val list: List<NormalDropMenu>, val callback: IDropMenuService.IDropMenuSelectCallBack) :
    PartShadowPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.widget_module_xpopup_select_city
    }

    override fun onCreate() {
        super.onCreate()
        ServiceManager.getInstant().InitService?.setViewGray(this@SelectTextPopupView)

        findViewById<ListRecyclerView>(R.id.recyclerView)?.adapter = adapter
        // The constructor list becomes the adapter's data each time onCreate runs.
        adapter.setNewInstance(list as MutableList<NormalDropMenu>?)
        adapter.notifyDataSetChanged()
    }

    private val adapter: SelectTextListAdapter
            by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                SelectTextListAdapter()
            }

    private inner class SelectTextListAdapter :
        BaseQuickAdapter<NormalDropMenu, BaseViewHolder>(R.layout.widget_module_xpopup_select_city_item) {

        override fun convert(holder: BaseViewHolder, item: NormalDropMenu) {
            holder.setText(R.id.tvContent, item.tipsText)
            // Every row gets the same color because no selection is tracked.
            holder.setTextColorRes(R.id.tvContent, R.color.cl_333)
            holder.itemView.setOnClickListener {
                // A null value or tipsText is sent as an empty string, and toggle then closes the
                // popup after the callback.
                callback.onSelect(item.key, item.value.orEmpty(), item.tipsText.orEmpty())
                toggle()
            }
        }
    }
}
