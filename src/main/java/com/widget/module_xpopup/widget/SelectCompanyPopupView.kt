/*
 * Shows a drop-down list of companies fetched from the system config service and reports the
 * picked one through the callback. onCreate grays the view through the init service, binds the
 * lazily built adapter to the recycler view, then requests the list. When getList delivers it, the
 * list replaces the adapter's rows. Each row is tinted by whether its position is the current
 * company in LoginManager, and a tap closes the popup before anything is reported.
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
import com.module.basemvvm.util.LoginManager
import com.module.basemvvm.widget.ListRecyclerView
import com.widget.module_xpopup.R

class SelectCompanyPopupView(
    context: Context,
    val callback: IDropMenuService.IDropMenuSelectCallBack
) :
    PartShadowPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.widget_module_xpopup_select_city
    }

    override fun onCreate() {
        super.onCreate()
        ServiceManager.getInstant().InitService?.setViewGray(this@SelectCompanyPopupView)

        findViewById<ListRecyclerView>(
            R.id.recyclerView
        )?.adapter = adapter
        // The request is made only after the adapter is attached, so the rows show as soon as the
        // callback fills the adapter.
        getNewList()
    }

    private val adapter: SelectCompanyListAdapter
            by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                SelectCompanyListAdapter()
            }

    private inner class SelectCompanyListAdapter :
        BaseQuickAdapter<BackServiceConfigData, BaseViewHolder>(R.layout.widget_module_xpopup_select_city_item) {
        /**
         * The row position decides the highlight, not any field of item: LoginManager is asked
         * whether adapterPosition is the current company, so row 2 turns orange only if company
         * index 2 is current.
         */
        override fun convert(holder: BaseViewHolder, item: BackServiceConfigData) {
            holder.setText(R.id.tvContent, item.tipsText)
            holder.setVisible(R.id.tvCurrentTips, false)
            if (LoginManager.getInstant().isCurrentCompany(holder.adapterPosition)) {
                holder.setTextColorRes(R.id.tvContent, R.color.cl_fd5b20)
            } else {
                holder.setTextColorRes(R.id.tvContent, R.color.cl_333)
            }
            holder.itemView.setOnClickListener {
                // dismissWith runs its block after the popup has closed, and adapterPosition is
                // read again at that point. Tapping the current company only closes the popup and
                // sends no callback. The key sent is the position as text, for example "3" for the
                // fourth row, and a null value is sent as an empty string.
                dismissWith {
                    if (!LoginManager.getInstant()
                            .isCurrentCompany(holder.adapterPosition)
                    ) {
                        callback.onSelect(
                            holder.adapterPosition.toString(),
                            item.value.orEmpty(),
                            item.tipsText
                        )
                    }

                }
            }

        }
    }

    private fun getNewList() {
        ServiceManager.getInstant().SystemConfigService?.getBackServiceSelectedCompanyList(
            object :
                ISystemConfigService.BackServiceDataCallBack {
                override fun getList(list: List<BackServiceConfigData>) {
                    // The fetched list replaces any earlier rows in the adapter.
                    adapter.setNewInstance(list as MutableList<BackServiceConfigData>?)
                }
            })
    }
}
