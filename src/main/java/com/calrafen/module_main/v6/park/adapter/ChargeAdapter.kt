/*
 * Binds car park entries to list rows. Each row shows the name, the joined charge descriptions
 * with their digits highlighted, a free or total berth count, an address chosen by type, and a
 * distance that starts map navigation when tapped. Row clicks go to the callback stored by
 * setItemClickListener. All binding after the background colour runs inside one try block, so an
 * exception is printed and the row keeps whatever was set before it.
 */
package com.calrafen.module_main.v6.park.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import com.base.component.service.ServiceManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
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
     * Stays null until setItemClickListener is called, and row taps do nothing while it is null.
     */
    private var itemClickListener: ((ChargeAdapter, View, CarParkResults.DataBean) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: CarParkResults.DataBean) {
        // Set again on each bind so the lambda captures the item now shown in this recycled row.
        holder.getView<View>(R.id.itemview).setOnClickListener {
            itemClickListener?.invoke(this, it, item)
        }

        // Only the first position gets the highlight. The else branch resets recycled rows to the
        // plain background.
        if (holder.adapterPosition == 0) {
            holder.setBackgroundColor(R.id.itemview, Color.parseColor("#FFF4EE"))
        } else {
            holder.setBackgroundColor(R.id.itemview, Color.WHITE)
        }

        try {
            holder.setText(R.id.tvParkName, item.name ?: "")
            // Hidden first, so a null or empty charge list leaves it hidden instead of showing a
            // recycled row's rates.
            holder.setGone(R.id.tvChargeValue, true)
            item.carChargeDtoList?.run {
                if (this.size > 0) {
                    // Joins every non-null rateDesc with no separator: "A1", null and "B2" give
                    // "A1B2".
                    val ratelist = StringBuilder()
                    for (k in 0 until this.size) {
                        if (this[k].rateDesc != null) {
                            ratelist.append(this[k].rateDesc)
                        }
                    }
                    if (ratelist.isNotEmpty()) {
                        // digits in the rate description are highlighted
                        val spanText: SpannableString = PickNumberUtil.matcherSearchText(context.resources.getColor(R.color.cl_FF831B), ratelist.toString(), "[0-9]")
                        // TextUtils.concat keeps the digit colour spans while putting the label in
                        // front.
                        holder.setText(R.id.tvChargeValue, TextUtils.concat("收费标准:", spanText))
                        holder.setGone(R.id.tvChargeValue, false)
                    } else {
                        holder.setGone(R.id.tvChargeValue, true)
                    }
                }
            }

            // A positive free count is shown with its label. Zero falls back to the total:
            // freeBerth 0 and totalBerth 50 show "50".
            if (item.freeBerth > 0) {
                holder.setText(R.id.tvSmallParkingInfo, "空余泊位数：")
                holder.setText(R.id.tvParkingAmount, "${item.freeBerth}")
            } else {
                holder.setText(R.id.tvSmallParkingInfo, "总泊位数：")
                holder.setText(R.id.tvParkingAmount, "${item.totalBerth}")
            }

            val trim = item.address.trim()
            // Type 1 shows the trimmed address with a prefix and type 2 hides it. Any other type
            // changes neither text nor visibility.
            if (item.type == 1) {
                holder.setGone(R.id.tvAddress, false)
                holder.setText(R.id.tvAddress, "公共场库:$trim")
            } else if (item.type == 2) {
                holder.setGone(R.id.tvAddress, true)
            }

            // Distance text needs all three: a location fix, a non-zero distance and enabled
            // location services. Otherwise it is cleared.
            if (DataCenter.instant.location.hasLocation() && item.distance != 0.0 && LocationUtils.isLocServiceEnable(context)) {
                holder.setText(R.id.tvDistance, DataCenter.instant.location.getDistance(item.distance))
            } else {
                holder.setText(R.id.tvDistance, "")
            }
            holder.getView<View>(R.id.tvDistance).setOnClickListener {
                // Recorded on every tap, before any of the checks below.
                MobclickPoint.make("PARK_LIST_NAVIGATION_11200020", null)

                // When both stored coordinates are the string "0.0", the tap posts an
                // update_location event instead of navigating.
                if (Infos.getLatitude() == "0.0" && Infos.getLongitude() == "0.0") {
                    LiveEventBus.get<String>("update_location").post("")
                } else {
                    // A zero latitude or longitude on the item shows a toast and ends the tap
                    // handler.
                    if (item.latitude == 0.0 || item.longitude == 0.0) {
                        ToastUtil.showToast(context, context.getString(R.string.getNoLocation))
                        return@setOnClickListener
                    }
                    // If the navigation service is null, the tap does nothing more.
                    ServiceManager.instant.MapNavService?.run {
                        showNavPop(item.latitude, item.longitude, item.address)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces any earlier callback. It is called with this adapter, the tapped view and the row's
     * item.
     */
    fun setItemClickListener(onClick: (ChargeAdapter,View, CarParkResults.DataBean) -> Unit) {
        itemClickListener = onClick
    }
}
