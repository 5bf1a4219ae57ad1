/*
 * Binds parking-lot items into item_park rows. Each row shows the name, the charge text, the berth
 * count, the address and the distance. Tapping the distance opens navigation. Whole-row taps go to
 * the listener registered through setItemClickListener.
 */
package com.calrafen.module_parkking.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.base.component.service.ServiceManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_parkking.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.api.util.PickNumberUtil
import com.seldenia.base.bean.CarParkResults
import com.seldenia.base.manager.Infos
import com.seldenia.base.util.LocationUtils
import com.seldenia.base.util.ToastUtil
import com.seldenia.base.util.mobclick.MobclickPoint
import com.module.basemvvm.data.DataCenter

class ChargeAdapter : BaseQuickAdapter<CarParkResults.DataBean, BaseViewHolder>(R.layout.item_park) {
    /**
     * This is null until setItemClickListener is called. Until then, row taps do nothing.
     */
    private var itemClickListener: ((ChargeAdapter, View, CarParkResults.DataBean) -> Unit)? = null
    override fun convert(holder: BaseViewHolder, item: CarParkResults.DataBean) {
        holder.getView<View>(R.id.itemview).setOnClickListener {
            itemClickListener?.invoke(this, it, item)
        }
        // Both branches set a colour, because a recycled holder would otherwise keep the highlight
        // from an earlier row. Only position 0 gets the tinted background.
        if (holder.adapterPosition === 0) {
            holder.setBackgroundColor(R.id.itemview, Color.parseColor("#FFF4EE"))
        } else {
            holder.setBackgroundColor(R.id.itemview, Color.WHITE)
        }
        // If a step throws, the exception is printed and swallowed. The row's remaining fields are
        // left as they were.
        try {

            holder.setText(R.id.tvParkName, item.name ?: "")
            // All non-null rateDesc entries are joined with no separator, so "A1" and "B2" become
            // "A1B2". The joined text, the colour cl_FF831B and the pattern "[0-9]" go to
            // matcherSearchText. The result is prefixed with the label.
            item.carChargeDtoList?.takeIf { it.size > 0 }?.run {
                val size = item.carChargeDtoList.size
                var chargeValueStr = ""
                for (i in 0 until size) {
                    if (null != item.carChargeDtoList[i].rateDesc) {
                        chargeValueStr += item.carChargeDtoList[i].rateDesc
                    }
                }
                if (chargeValueStr.isNotEmpty()) {
                    val superscriptColumn = PickNumberUtil.matcherSearchText(
                            context.resources.getColor(R.color.cl_FF831B),
                            chargeValueStr,
                            "[0-9]"
                    )
                    holder.setText(R.id.tvChargeValue, TextUtils.concat("收费标准:", superscriptColumn))
                    holder.setGone(R.id.tvChargeValue, false)
                } else {
                    holder.setGone(R.id.tvChargeValue, true)
                }
            } ?: holder.setGone(R.id.tvChargeValue, true)
            // Free berths are shown when there are any. With freeBerth 0 and totalBerth 120, the
            // total label and "120" are shown.
            if (item.freeBerth > 0) {
                holder.setText(R.id.tvSmallParkingInfo, "空余泊位数：")
                holder.setText(R.id.tvParkingAmount, item.freeBerth.toString())
            } else {
                holder.setText(R.id.tvSmallParkingInfo, "总泊位数：")
                holder.setText(R.id.tvParkingAmount, item.totalBerth.toString())
            }
            // Trimming removes every leading and trailing character at or below a space, which
            // includes control characters.
            val value = item.address.trim { it <= ' ' }
            if (item.type == 1) {
                holder.setGone(R.id.tvAddress, false)
                holder.setText(R.id.tvAddress, "公共场库:$value")
            } else if (item.type == 2) {
                holder.setGone(R.id.tvAddress, true)
            }
            // A distance appears only if a location is known, the item's distance is non-zero and
            // location services are on. Otherwise the text is cleared.
            if (DataCenter.instant.location.hasLocation() && item.distance != 0.0 && LocationUtils.isLocServiceEnable(context)) {
                holder.setText(
                        R.id.tvDistance,
                        DataCenter.instant.location.getDistance(item.distance)
                )
            } else {
                holder.setText(R.id.tvDistance, "")
            }
            holder.getView<View>(R.id.tvDistance).setOnClickListener {
                MobclickPoint.make("PARK_LIST_NAVIGATION_11200020", null)
                // If the stored coordinates are the string "0.0" for both latitude and longitude,
                // an empty update_location event is posted and navigation is skipped.
                if (Infos.getLatitude() == "0.0" && Infos.getLongitude() == "0.0") {
                    LiveEventBus.get("update_location").post("")
                    return@setOnClickListener
                }
                if (item.latitude != 0.0 && item.longitude != 0.0) {
                    // If MapNavService is null, nothing happens.
                    ServiceManager.instant.MapNavService?.showNavPop(
                            item.latitude.toDouble(),
                            item.longitude.toDouble(),
                            item.address
                    )
                } else {
                    ToastUtil.showToast(context, context.getString(R.string.getNoLocation))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setItemClickListener(onClick: (adapter: ChargeAdapter, view: View, data: CarParkResults.DataBean) -> Unit) {
        itemClickListener = onClick
    }
}
