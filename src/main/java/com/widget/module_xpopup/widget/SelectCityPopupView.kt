/*
 * Shows a drop-down list of selectable cities and marks both the city the user is located in and
 * the city currently selected. onCreate binds the adapter and requests the city list. The list
 * callback stores the located and selected area codes on the adapter before loading the rows.
 * onShow redraws the rows when the location permission has changed since the last check, because
 * the located-city marker depends on that permission. Tapping a row updates the selected city in
 * DataCenter and in the location service, then dismisses the popup.
 */
package com.widget.module_xpopup.widget

import android.content.Context
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IDropMenuService
import com.base.component.service.interfaces.ISystemConfigService
import com.base.component.service.interfaces.ISystemConfigService.BackServiceConfigData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.manager.Infos
import com.lxj.xpopup.impl.PartShadowPopupView
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.util.PermissionUtil
import com.module.basemvvm.widget.ListRecyclerView
import com.widget.module_xpopup.R
import kotlin.LazyThreadSafetyMode

class SelectCityPopupView(context: Context, val callback: IDropMenuService.IDropMenuSelectCallBack) : PartShadowPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.widget_module_xpopup_select_city
    private val adapter: SelectCityListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SelectCityListAdapter()
    }
    override fun onCreate() {
        super.onCreate()
        ServiceManager.instant.InitService?.setViewGray(this)
        findViewById<ListRecyclerView?>(R.id.recyclerView)?.apply {
            this.adapter = this@SelectCityPopupView.adapter
        }
        getNewList()
    }
    override fun onShow() {
        super.onShow()
        // hasPermission starts false, so on the first show a granted permission flips it to true
        // and triggers a redraw. Each later show redraws only when the permission state differs
        // from the last one seen.
        if (hasPermission != PermissionUtil.hasLocationPermission()) {
            hasPermission = !hasPermission
            adapter.notifyDataSetChanged()
        }
    }
    /**
     * The last observed location-permission state, compared against the current state in onShow.
     */
    var hasPermission = false
    private fun getNewList() {
        ServiceManager.instant.SystemConfigService?.getBackServiceSelectedCityList(object : ISystemConfigService.BackServiceDataCallBack {
                override fun getList(list: List<BackServiceConfigData>) {
                    // Both codes are read once, when the list arrives. After that, only a row tap
                    // changes isSelected.
                    adapter.isCurrentLoc = ServiceManager.instant.LocationService?.locateCityAreaCode
                    adapter.isSelected = ServiceManager.instant.LocationService?.selectedCityAreaCode
                    adapter.setNewInstance(list.toMutableList())
                    adapter.notifyDataSetChanged()
                }
            })
    }
    private inner class SelectCityListAdapter : BaseQuickAdapter<BackServiceConfigData, BaseViewHolder>(R.layout.widget_module_xpopup_select_city_item) {
        var isCurrentLoc: String? = null
        var isSelected: String? = null
        override fun convert(holder: BaseViewHolder, item: BackServiceConfigData) {
            holder.setText(R.id.tvContent, item.tipsText ?: "")
            // The marker is shown when the location service treats the row's value and the located
            // code as the same city. It stays hidden if the service is absent.
            if (PermissionUtil.hasLocationPermission()) {
                //有权限时，标出当前所在城市
                holder.setVisible(R.id.tvCurrentTips, ServiceManager.instant.LocationService?.isOneCity(item.value.orEmpty(), isCurrentLoc)?:false)
            } else {
                holder.setVisible(R.id.tvCurrentTips, false)
            }
            // The check mark uses exact equality with isSelected, unlike the same-city test used
            // for the location marker.
            holder.setVisible(R.id.ivCurrentTips, item.value == isSelected)
            holder.setTextColorRes(R.id.tvContent, R.color.cl_333)
            holder.itemView.setOnClickListener {
                // Picks the first configured area whose areaCode the location service counts as
                // the same city as the tapped row. If no area matches, or the service is absent,
                // null is passed.
                DataCenter.instant.systemConfig.city.setSelectedCity(Infos.getConfigAreaData().filter {
                    (ServiceManager.instant.LocationService?.isOneCity(it.areaCode.toString(), item.value) ?: false)
                }.firstOrNull())
                ServiceManager.instant.LocationService?.setSelectedCity(item.tipsText, item.value.orEmpty())
                isSelected = item.value
                notifyDataSetChanged()
                // Posts an empty string under the switchSelectCity key once the popup has closed.
                dismissWith {
                    callback.onSelect(item.key, item.value.orEmpty(), item.tipsText)
                    //弹窗消失之后再回调，并通知城市已切换
                    LiveEventBus.get("switchSelectCity",String::class.java).post("")
                }
            }
        }
    }

}
