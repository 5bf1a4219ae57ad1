/*
 * Shows a drop-down list of the areas inside the currently selected city and lets the user pick
 * one. onCreate binds the lazily built adapter to the RecyclerView and then requests the area list
 * for the selected city's code. The service callback fills the adapter and highlights the entry
 * whose value equals that city code. Tapping a row stores the area with the location service,
 * moves the highlight, reports the choice to callback and toggles the popup closed.
 */
package com.widget.module_xpopup.widget

import android.content.Context
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IDropMenuService
import com.base.component.service.interfaces.ISystemConfigService
import com.base.component.service.interfaces.ISystemConfigService.BackServiceConfigData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.impl.PartShadowPopupView
import com.module.basemvvm.widget.ListRecyclerView
import com.widget.module_xpopup.R
import kotlin.LazyThreadSafetyMode

class SelectAreaPopupView(context: Context, val callback: IDropMenuService.IDropMenuSelectCallBack) : PartShadowPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.widget_module_xpopup_select_city
    private val adapter: SelectAreaListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SelectAreaListAdapter()
    }
    override fun onCreate() {
        super.onCreate()
        ServiceManager.instant.InitService?.setViewGray(this)
        findViewById<ListRecyclerView?>(R.id.recyclerView)?.apply {
            this.adapter = this@SelectAreaPopupView.adapter
        }
        getNewList()
    }
    private fun getNewList() {
        // If no city is selected, no request is made and the list stays empty.
        ServiceManager.instant.LocationService?.selectedCityAreaCode?.let { cityCode ->
            ServiceManager.instant.SystemConfigService?.getBackServiceSelectedAreaList(cityCode,
                object : ISystemConfigService.BackServiceDataCallBack {
                    override fun getList(list: List<BackServiceConfigData>) {
                        // The highlight starts from the city code itself, so a row is highlighted
                        // only if its value equals that code. After a tap, the highlight follows
                        // the picked area's value.
                        adapter.isSelected = cityCode
                        adapter.setNewInstance(list.toMutableList())
                        adapter.notifyDataSetChanged()
                    }
                }
            )
        }
    }
    /**
     * An inner class, so that row clicks can reach the popup's callback and toggle().
     */
    private inner class SelectAreaListAdapter : BaseQuickAdapter<BackServiceConfigData, BaseViewHolder>(R.layout.widget_module_xpopup_select_city_item) {
        var isSelected:String? = null
        override fun convert(holder: BaseViewHolder, item: BackServiceConfigData) {
            holder.setText(R.id.tvContent, item.tipsText ?: "")
            // A row with a null value also matches while isSelected is still null.
            if (item.value == isSelected) {
                holder.setTextColorRes(R.id.tvContent, R.color.cl_fd5b20)
            } else {
                holder.setTextColorRes(R.id.tvContent, R.color.cl_333)
            }
            holder.itemView.setOnClickListener {
                ServiceManager.instant.LocationService?.setSelectedArea(item.tipsText, item.value.orEmpty())
                isSelected = item.value
                // A full refresh is needed so that the previously highlighted row is repainted in
                // the default colour.
                notifyDataSetChanged()
                callback.onSelect(item.key, item.value.orEmpty(), item.tipsText)
                toggle()
            }
        }
    }

}
