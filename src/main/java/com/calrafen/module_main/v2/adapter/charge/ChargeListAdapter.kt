/*
 * Binds charging-station records to list rows with name, address, distance and two two-colour
 * spans for berth count and price. Tapping the distance asks the popup service to pick a map for
 * the station's coordinates. Tapping the row routes to the charge detail page. The distance text
 * is computed from DataCenter's location for both the row and the route extras, and every DataBean
 * field may be null.
 */
package com.calrafen.module_main.v2.adapter.charge

import android.widget.TextView
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.module.basemvvm.data.DataCenter
import com.therouter.TheRouter

class ChargeListAdapter : BaseQuickAdapter<ChargeListAdapter.DataBean, BaseViewHolder>(R.layout.item_activity_charge_list) {
    override fun convert(holder: BaseViewHolder, item: DataBean) {
        holder.setText(R.id.tvTitle, item.name.orEmpty())
                .setText(R.id.tvAddress, item.addressString.orEmpty())
                .setText(R.id.tvDistance, DataCenter.instant.location.getDistance(item.distance))
                .getView<TextView>(R.id.tvDistance).setOnClickListener {
                    // The safe call makes the tap do nothing when PopupService is null; a null
                    // address is sent as an empty string, while lat and lng are passed through
                    // unchanged.
                    ServiceManager.instant.PopupService
                            ?.selectMap(item.lat, item.lng, item.addressString.orEmpty())
                }

        // Each SpanUtils colour call applies to the segment appended just before it, so the label
        // takes cl_999 and the value its own colour; a null berth count shows as 0.
        SpanUtils.with(holder.getView(R.id.tvBerths))
                .append("充电桩泊位数：")
                .setForegroundColor(context.resources.getColor(R.color.cl_999))
                .append((item.berths ?: 0).toString())
                .setForegroundColor(context.resources.getColor(R.color.cl_000)).create()

        SpanUtils.with(holder.getView(R.id.tvStandard))
                .append("收费标准：")
                .setForegroundColor(context.resources.getColor(R.color.cl_999))
                .append(item.standard.orEmpty())
                .setForegroundColor(context.resources.getColor(R.color.cl_fd5b20)).create()

        holder.itemView.setOnClickListener {
            // A null id leaves the row tap without effect; an id that is not an integer, such as
            // "A12", is sent as 0.
            item.id?.let { id ->
                TheRouter.build("/parking/charge/detail").withInt("id", id.toIntOrNull() ?: 0)
                        .withString("distance", DataCenter.instant.location.getDistance(item.distance))
                        .withInt("batteryBerth", item.berths ?: 0).withString("price", item.standard).navigation()
            }
        }
    }

    class DataBean(val id: String?, val name: String?, val berths: Int?, val standard: String?, val addressString: String?, val lat: Double?, val lng: Double?, val distance: Double?)
}
