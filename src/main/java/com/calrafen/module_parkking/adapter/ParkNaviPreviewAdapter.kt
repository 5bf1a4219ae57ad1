/*
 * Binds route-plan results into list rows, where each result is a drive to a parking point
 * followed by a walk or bike leg to the destination. convert reads one bean, formats its seconds
 * and metres through formatTime and formatDistance, and writes the text into the row's views. Its
 * click listeners change the bean itself: the expand toggle flips isShow and rebinds every row,
 * while the radio group sets selectMode and redraws only its own row. The set of beans whose mode
 * was picked by hand is shared across binds, so a picked mode survives scrolling.
 */
package com.calrafen.module_parkking.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_parkking.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Collections
import java.util.WeakHashMap

/**
 * @Description: 路径规划结果适配
 */
class ParkNaviPreviewAdapter : BaseQuickAdapter<ParkNaviPreviewAdapter.ParkNaviPreviewBean, BaseViewHolder>(R.layout.widget_item_park_preview_list, mutableListOf()) {

    /**
     * Holds beans whose mode was chosen through the radio group. ParkNaviPreviewBean does not
     * override equals or hashCode, so membership is by instance, and the weak keys let an entry
     * drop once nothing else references that bean.
     */
    private val pickedModes: MutableSet<ParkNaviPreviewBean> = Collections.newSetFromMap(WeakHashMap())

    override fun convert(holder: BaseViewHolder, item: ParkNaviPreviewBean) {
        val ivShowDetail = holder.getView<ImageView>(R.id.iv_showDetail)
        val llDetail = holder.getView<ConstraintLayout>(R.id.ll_detail)
        val llWalkMode = holder.getView<ConstraintLayout>(R.id.ll_walk_mode)
        val llSelectMode = holder.getView<ConstraintLayout>(R.id.ll_select_mode)
        val radioGroup = holder.getView<RadioGroup>(R.id.radio_group)
        val btnNaviSelectMode = holder.getView<TextView>(R.id.btn_navi_select_mode)
        val btnDriverNavi = holder.getView<ImageView>(R.id.btnDriverNavi)
        when (llDetail.visibility) {
            View.VISIBLE -> ivShowDetail.setImageResource(R.drawable.ic_bottom)

            View.GONE -> ivShowDetail.setImageResource(R.drawable.ic_right)
        }

        // Stores the bean as the view's tag so it can be read back from the view.
        holder.getView<TextView>(R.id.tvGoDetail).tag = item
        holder.setText(R.id.tvTitleMidAddress, item.midAddress)
        holder.setText(R.id.tvMidAddress, item.midAddress)
        holder.setText(R.id.tvEndAddress, item.endAddress)

        // A positive free count is shown in place of the total; a zero or negative free count
        // falls back to the total.
        if (item.freeBerth > 0) {
            SpanUtils.with(holder.getView(R.id.tvTotalBerth))
                .append("空余泊位数：").setForegroundColor(Color.parseColor("#999999"))
                .append("${item.freeBerth}").setForegroundColor(Color.parseColor("#FD5B20"))
                .create()
        } else {
            SpanUtils.with(holder.getView(R.id.tvTotalBerth))
                .append("总泊位数：").setForegroundColor(Color.parseColor("#999999"))
                .append("${item.totalBerth}").setForegroundColor(Color.parseColor("#FD5B20"))
                .create()
        }

        // selectMode is worked out from the distances on bind until a mode is picked through
        // the radio group; after that the picked mode holds when the row is bound again.
        if (item.walkDistance > 0) {
            if (item !in pickedModes) {
                // Example: walkDistance 1500 and bikeDistance 1200 give bike (1), while
                // walkDistance 800 gives walk (0).
                if (item.walkDistance > 1000 && item.bikeDistance != 0) {
                    item.selectMode = 1
                } else {
                    item.selectMode = 0
                }
            }
            // Only 0 and 1 are handled; any other selectMode leaves whatever text the recycled
            // view already held.
            when (item.selectMode) {
                //默认选择者步行模式，不满足条件的情况下不显示去做redio点击
                0 -> {
                    SpanUtils.with(holder.getView(R.id.tvTotalTimeAndTotalDistance))
                        .append("到达目的地共需：").setForegroundColor(Color.parseColor("#999999"))
                        .append("${formatTime(item.driverTime + item.walkTime)}").setForegroundColor(Color.parseColor("#FD5B20"))
                        .append(",其中步行").setForegroundColor(Color.parseColor("#999999"))
                        .append("${formatDistance(item.walkDistance)}").setForegroundColor(Color.parseColor("#FD5B20"))
                        .create()
                }

                1 -> {
                    SpanUtils.with(holder.getView(R.id.tvTotalTimeAndTotalDistance))
                        .append("到达目的地共需：").setForegroundColor(Color.parseColor("#999999"))
                        .append("${formatTime(item.driverTime + item.bikeTime)}").setForegroundColor(Color.parseColor("#FD5B20"))
                        .append(",其中骑行").setForegroundColor(Color.parseColor("#999999"))
                        .append("${formatDistance(item.bikeDistance)}").setForegroundColor(Color.parseColor("#FD5B20"))
                        .create()
                }
            }

        } else {
            // With no walk leg only the driving time is shown, and the leading label gets no
            // colour span.
            SpanUtils.with(holder.getView(R.id.tvTotalTimeAndTotalDistance))
                .append("到达目的地共需：")
                .append("${formatTime(item.driverTime)}").setForegroundColor(Color.parseColor("#FD5B20"))
                .create()
        }
        holder.setText(R.id.tvDriverTime, formatTime(item.driverTime))
        holder.setText(R.id.tvDriverDistance, formatDistance(item.driverDistance))

        if (item.publicCarPark == null) {
            // Sums all three legs whatever the chosen mode. For example, 5000 + 1500 + 1200 = 7700
            // metres is shown as "7.7公里".
            holder.setText(R.id.tvTotalDistanceAndPublic, formatDistance(item.driverDistance + item.walkDistance + item.bikeDistance))
        } else {
            holder.setText(R.id.tvTotalDistanceAndPublic, formatDistance(item.driverDistance + item.walkDistance + item.bikeDistance) + " | " +
                    "${item.publicCarPark}")
        }

        // isShow alone decides the expanded state here, overriding the icon chosen earlier from
        // the recycled view's visibility.
        if (item.isShow) {
            ivShowDetail.setImageResource(R.drawable.ic_bottom)
            llDetail.visibility = View.VISIBLE
        } else if (!item.isShow) {
            ivShowDetail.setImageResource(R.drawable.ic_right)
            llDetail.visibility = View.GONE
        }

        /**每次仅可展开一个recyclerView item数据*/
        ivShowDetail.setOnClickListener {
            // The toggle keeps at most one row expanded, so collapsing the first expanded row
            // found is enough.
            if (!item.isShow) {
                val listSelected = data.filter { item -> item.isShow }
                if (listSelected.isNotEmpty()) {
                    listSelected[0].isShow = false
                }
                item.isShow = true
                // A full rebind is needed because two rows change at once: the one being expanded
                // and the one being collapsed.
                notifyDataSetChanged()
            } else {
                item.isShow = false
                notifyDataSetChanged()
            }
        }

        holder.setText(R.id.tvDriverRedGreenLightNum, "${item.driverRedGreenLight}个")
        //显示步行导航和骑行导航
        if (item.walkDistance >= 1000 && item.bikeDistance != 0) {
            // The walk/bike selector appears only when the walk is at least 1000 m and a bike
            // route exists; otherwise a walk-only panel is shown.
            llWalkMode.visibility = View.GONE
            llSelectMode.visibility = View.VISIBLE

            holder.setText(R.id.radio_walk, formatTime(item.walkTime))
            holder.setText(R.id.radio_bike, formatTime(item.bikeTime))
            // The description follows the current mode, which is either worked out from distances
            // or kept from an earlier pick.
            when (item.selectMode) {
                0 -> {
                    holder.setText(R.id.tvWalkAndBikeDesc, "步行${formatDistance(item.walkDistance)}")
                }
                1 -> {
                    holder.setText(R.id.tvWalkAndBikeDesc, "骑行${formatDistance(item.bikeDistance)}")
                }
            }
        } else {
            //显示线骑行的步行导航模式
            llWalkMode.visibility = View.VISIBLE
            llSelectMode.visibility = View.GONE
            // In this panel the walk leg is described alone, with no bike figures.
            holder.setText(R.id.tvWalkDistanceByWalkMode, formatDistance(item.walkDistance))
            holder.setText(R.id.tvWalkTimeByWalkMode, formatTime(item.walkTime))

            //步行时间不超过100秒时隐藏步行导航按钮
            if (item.walkTime <= 100) {
                // Times are in seconds, so walks of 100 s or less hide the walk navigation button.
                holder.setGone(R.id.btnWalkNaviByWalkMode, true)
            } else {
                holder.setGone(R.id.btnWalkNaviByWalkMode, false)
            }
        }

        // A new listener is set on every bind, replacing the one left on a recycled group; it
        // captures this bind's item and holder.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radio_walk -> {
                    btnNaviSelectMode.text = "步行导航"
                    item.selectMode = 0
                    // Recording the pick stops later binds from recomputing selectMode from
                    // distances.
                    pickedModes.add(item)
                    holder.setText(R.id.tvWalkAndBikeDesc, "步行${formatDistance(item.walkDistance)}")
                    SpanUtils.with(holder.getView(R.id.tvTotalTimeAndTotalDistance))
                        .append("到达目的地共需：").setForegroundColor(Color.parseColor("#999999"))
                        .append("${formatTime(item.driverTime + item.walkTime)}").setForegroundColor(Color.parseColor("#FD5B20"))
                        .append(",其中步行").setForegroundColor(Color.parseColor("#999999"))
                        .append("${formatDistance(item.walkDistance)}").setForegroundColor(Color.parseColor("#FD5B20"))
                        .create()
                    // The button's tag carries the mode (0 walk, 1 bike) for code reading the
                    // view; it is only set when the radio selection changes.
                    btnNaviSelectMode.tag = 0
                }
                R.id.radio_bike -> {
                    btnNaviSelectMode.text = "骑行导航"
                    item.selectMode = 1
                    pickedModes.add(item)
                    holder.setText(R.id.tvWalkAndBikeDesc, "骑行${formatDistance(item.bikeDistance)}")
                    SpanUtils.with(holder.getView(R.id.tvTotalTimeAndTotalDistance))
                        .append("到达目的地共需：").setForegroundColor(Color.parseColor("#999999"))
                        .append("${formatTime(item.driverTime + item.bikeTime)}").setForegroundColor(Color.parseColor("#FD5B20"))
                        .append(",其中骑行").setForegroundColor(Color.parseColor("#999999"))
                        .append("${formatDistance(item.bikeDistance)}").setForegroundColor(Color.parseColor("#FD5B20"))
                        .create()
                    btnNaviSelectMode.tag = 1
                }
            }
        }

        holder.setText(R.id.tvEndAddress, item.endAddress)
    }

    /**
     * new BigDecimal(double) keeps the exact binary value before HALF_UP rounding; for example
     * 1.25 becomes "1.3".
     */
    fun roundDistance(value: Double, scale: Int): String {
        var bd = BigDecimal(value)
        bd = bd.setScale(scale, RoundingMode.HALF_UP)
        if (scale == 1) {
            // At one decimal place, a zero fraction is dropped: 2.0 becomes "2". Other scales keep
            // their digits, such as "2.00".
            return bd.toString().replace(".0", "")
        }
        return bd.toString()
    }

    fun formatTime(time: Int): String {
        val goal: String
        // Under a minute, seconds are shown as-is, and negative values also land here: 45 gives
        // "45秒".
        if (time < 60) {
            goal = "$time" + "秒"
        } else if (60 <= time && time < 3600) {
            // Whole minutes are truncated, not rounded: 150 s gives "2分".
            goal = "${time / 60}" + "分"
        } else {
            // From an hour up, adding 30 rounds to the nearest minute: 3690 s gives 3720 / 60 = 62
            // minutes, shown as "1小时2分".
            val minutes = (time + 30) / 60
            val hour = minutes / 60
            val minute = minutes % 60
            goal = "$hour" + "小时" + "$minute" + "分"
        }
        return goal
    }

    fun formatDistance(distance: Int): String {
        // From 1000 m up, kilometres are shown to one decimal: 1250 gives "1.3公里" and 2000 gives
        // "2公里". Below that, metres are shown, as in 800 giving "800米".
        return if (distance >= 1000) {
            roundDistance(distance / 1000.toDouble(), 1) + "公里"
        } else if (distance < 1000) {
            "$distance" + "米"
        } else {
            ""
        }
    }

    /**
     * One route result. Distances are in metres and times in seconds, as the formatters treat
     * them. isShow marks the single expanded row, and selectMode is 0 for walking and 1 for biking
     * on the last leg.
     */
    class ParkNaviPreviewBean {
        var id: Int = 0
        var bikeDistance: Int = 0
        var bikeTime: Int = 0
        var driverDistance: Int = 0
        var driverTime: Int = 0
        var freeBerth: Int = 0
        var totalBerth: Int = 0
        var midLatLng: LatLng? = null
        var midAddress: String = ""
        var endLatLng: LatLng? = null
        var endAddress: String = ""
        var isShow: Boolean = false
        var driverRedGreenLight: Int = 0
        var walkTime: Int = 0
        var walkDistance: Int = 0
        var totalDistance: Int = 0
        var error = false
        var rateDesc: String? = ""
        var publicCarPark:String? =null
        var selectMode = 0 //步行 0
    }
}
