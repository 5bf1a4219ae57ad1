/*
 * Shows a drop-down list of maintenance sort options fetched from the system config service and
 * remembers the picked one while this popup exists. onCreate grays the view, attaches the adapter
 * and requests the list, which getList loads into the adapter before refreshing it. The adapter
 * keeps the chosen value in isSelected. A tap stores the option through the location service,
 * records it, reports it, repaints the rows and toggles the popup.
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

class SelectMaintenanceSortPopupView(
    context: Context,
    callback: IDropMenuService.IDropMenuSelectCallBack
) :
    PartShadowPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.widget_module_xpopup_select_city
    }

    override fun onCreate() {
        super.onCreate()
        ServiceManager.getInstant().InitService?.setViewGray(this@SelectMaintenanceSortPopupView)

        findViewById<ListRecyclerView>(R.id.recyclerView)?.adapter = adapter
        getNewList()
    }

    val adapter: BaseQuickAdapter<BackServiceConfigData,
            BaseViewHolder> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {

        object :
            BaseQuickAdapter<BackServiceConfigData, BaseViewHolder>(R.layout.widget_module_xpopup_select_city_item) {
            /**
             * Holds the value of the last tapped row. It lives only in this adapter, so it starts
             * as null for each new popup instance.
             */
            var isSelected: String? = null
            override fun convert(holder: BaseViewHolder, item: BackServiceConfigData) {
                holder.setText(R.id.tvContent, item.key)
                // Rows are matched by value, not by position. While isSelected is still null, a
                // row whose value is also null counts as selected.
                if (item.value == isSelected) {
                    holder.setTextColorRes(R.id.tvContent, R.color.cl_fd5b20)
                } else {
                    holder.setTextColorRes(R.id.tvContent, R.color.cl_333)
                }
                holder.itemView.setOnClickListener {
                    // The option is written through setSelectedCity with tipsText and value before
                    // the callback runs, so the location service already holds it when onSelect is
                    // called.
                    ServiceManager.getInstant().LocationService?.setSelectedCity(
                        item.tipsText,
                        item.value.orEmpty()
                    )
                    isSelected = item.value
                    callback.onSelect(item.key, item.value.orEmpty(), item.tipsText)
                    // A full refresh repaints both the row that was highlighted before and the
                    // newly chosen one.
                    notifyDataSetChanged()
                    toggle()
                }
            }
        }
    }


    private fun getNewList() {
        ServiceManager.getInstant().SystemConfigService?.getBackServiceSelectedMaintenanceSortList(
            object : ISystemConfigService.BackServiceDataCallBack {
                override fun getList(list: List<BackServiceConfigData>) {
                    adapter.setNewInstance(list as MutableList<BackServiceConfigData>?)
                    adapter.notifyDataSetChanged()
                }
            })
    }
}
