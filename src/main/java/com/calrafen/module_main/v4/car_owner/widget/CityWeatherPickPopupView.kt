/*
 * Shows a list of cities with their weather in an anchored popup, lets the user pick one, and
 * reports the pick. When the popup is created, it pushes its list below the status bar, marks each
 * item that matches the located city, and moves the selected city to the top. The outer adapter
 * draws row 0 with a detailed layout that holds a seven-day grid, and every other row with a
 * compact layout. Tapping a row that is not already selected stores the choice in DataCenter and
 * the location service, then calls back with (areaCode, cityName) once the dismissal finishes.
 */
package com.calrafen.module_main.v4.car_owner.widget

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v4.car_owner.WeatherEnum
import com.seldenia.base.manager.Infos
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PositionPopupView
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.widget.GridRecyclerView
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.RoundImageView

class CityWeatherPickPopupView(
    context: Context
    , private val weatherList: List<ListAdapter.ListItem>
    , private val onClickCallback: (String, String) -> Unit
) : PositionPopupView(context) {
    /**
     * The popup is passed to the adapter so that row clicks can dismiss it.
     */
    private val adapter: ListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ListAdapter(this, onClickCallback)
    }

    override fun getImplLayoutId() = R.layout.widget_city_weather_pick_popup_view

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate() {
        super.onCreate()
        ServiceManager.instant.InitService?.setViewGray(this)
        findViewById<ListRecyclerView>(R.id.recyclerView)?.let {
            (it.layoutParams as FrameLayout.LayoutParams).run {
                // The top margin equals the status bar height so the first row is not drawn under
                // the status bar.
                setMargins(0, BarUtils.getStatusBarHeight(), 0, 0)
                it.layoutParams = this
            }
            it.adapter = adapter
            //组织数据
            val locateCityAreaCode = ServiceManager.instant.LocationService?.locateCityAreaCode
            val selectedCityAreaCode = ServiceManager.instant.LocationService?.selectedCityAreaCode
            // The apply call changes the caller's ListItem objects in place. sortedBy gives the
            // key false to the selected city, and false sorts before true. The sort is stable, so
            // [A, B, C] with C selected becomes [C, A, B], and the order stays the same if nothing
            // matches. Since position 0 uses the detailed layout, the selected city gets it.
            adapter.setNewInstance(weatherList.map { item ->
                item.apply { currentLoc = ServiceManager.instant.LocationService?.isOneCity(item.areaCode,locateCityAreaCode)?:false }
            }.sortedBy { item -> !(ServiceManager.instant.LocationService?.isOneCity( item.areaCode,selectedCityAreaCode)?:false) }.toMutableList())
        }
    }

    /**
     * The height is capped at a fixed fraction of the app screen height, for example 2000 px gives
     * (2000 * 0.7237237).toInt() = 1447.
     */
    override fun getMaxHeight(): Int = (ScreenUtils.getAppScreenHeight() * 0.7237237f).toInt()

    class ListAdapter(
        private val popupView: BasePopupView
        , private val onClickCallback: (String, String) -> Unit
    ) : BaseDelegateMultiAdapter<ListAdapter.ListItem, BaseViewHolder>() {
        // One inner adapter is created lazily. It is shared, but only the row at position 0 binds
        // it.
        private val weakWeatherAdapter: WeakWeatherListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WeakWeatherListAdapter()
        }

        init {
            setMultiTypeDelegate(object : BaseMultiTypeDelegate<ListItem>() {
                override fun getItemType(data: List<ListItem>, position: Int): Int {
                    // The view type depends only on the position, never on the item's contents.
                    return if (position == 0) 0 else 1
                }
            }.apply {
                addItemType(0, R.layout.item_city_weather_pick_popup_view_list_all)
                addItemType(1, R.layout.item_city_weather_pick_popup_view_list_normal)
            })
        }

        override fun convert(holder: BaseViewHolder, item: ListItem) {
            if (holder.itemViewType == 0) {
                convertByAll(holder, item)
            } else {
                convertByNormal(holder, item)
            }
            holder.itemView.setOnClickListener {
                // Tapping the city already selected only closes the popup.
                if (ServiceManager.instant.LocationService?.isOneCity(item.areaCode, ServiceManager.instant.LocationService?.selectedCityAreaCode) == true) {
                    popupView.dismiss()
                } else {

                    // This looks up the config area whose code matches the tapped item and passes
                    // null to setSelectedCity if there is no match.
                    DataCenter.instant.systemConfig.city.setSelectedCity(Infos.getConfigAreaData().filter { ServiceManager.instant.LocationService?.isOneCity(it.areaCode.toString(),item.areaCode)?:false }.firstOrNull())
                    ServiceManager.instant.LocationService?.setSelectedCity(item.cityName, item.areaCode)

                    // The callback runs only after the dismiss finishes, not at the moment of the
                    // tap.
                    popupView.dismissWith {
                        onClickCallback(item.areaCode, item.cityName)
                    }
                }
            }
        }

        private fun convertByAll(holder: BaseViewHolder, item: ListItem) {
            holder.getViewOrNull<GridRecyclerView>(R.id.gridRecyclerView)
                ?.let {
                    // Seven spans match chunked(7).firstOrNull(), which keeps at most the first
                    // seven entries. Ten entries show seven, and an empty list passes null to
                    // setNewInstance.
                    it.setSpanCount(7)
                    it.adapter = weakWeatherAdapter
                    weakWeatherAdapter.setNewInstance(
                        item.weatherEnumList.chunked(7).firstOrNull()?.toMutableList()
                    )
                }
            holder.setText(R.id.tvCityName, item.cityName)
                .setText(R.id.tvCurrentWea, item.currentWea)
                .setText(R.id.tvCurrentTem, item.currentTem)
                .setText(R.id.tvFitTip, item.weatherEnumList.firstOrNull()?.run {
                    if (isFit) "宜" else "不宜"
                } ?: "不宜")
                .getViewOrNull<RoundImageView>(R.id.ivWeatherBg)
                ?.let {
                    // The same local drawable is used as the placeholder and as the error image
                    // while the remote background loads.
                    Glide.with(context).asDrawable().load(item.currentWeaBg)
                        .error(R.drawable.img_weather_qing)
                        .placeholder(R.drawable.img_weather_qing)
                        .centerCrop()
                        .into(it)
                }
            // The current-location label appears only on the detailed row, and only when onCreate
            // marked the item as currentLoc.
            holder.setGone(R.id.tvCurrentCity, !item.currentLoc)
        }

        private fun convertByNormal(holder: BaseViewHolder, item: ListItem) {
            holder.setText(R.id.tvCityName, item.cityName)
                .setText(R.id.tvCurrentWea, item.currentWea)
                .setText(R.id.tvCurrentTem, item.currentTem)
                .setText(R.id.tvFitTip, item.weatherEnumList.firstOrNull()?.run {
                    if (isFit) "宜" else "不宜"
                } ?: "不宜")
                .getViewOrNull<RoundImageView>(R.id.ivWeatherBg)
                ?.let {
                    Glide.with(context).asDrawable().load(item.currentWeaBg)
                        .error(R.drawable.img_weather_qing)
                        .placeholder(R.drawable.img_weather_qing)
                        .centerCrop()
                        .into(it)
                }
        }


        data class ListItem(
            val areaCode: String,
            val cityName: String,
            val currentWea: String,
            val currentWeaEnum: WeatherEnum = WeatherEnum.qing,
            val currentTem: String,
            val currentWeaBg: String?,
            var currentLoc: Boolean,
            val weatherEnumList: List<WeatherEnum>
        )
    }

    private class WeakWeatherListAdapter : BaseQuickAdapter<WeatherEnum, BaseViewHolder>(
        R.layout.item_city_weather_pick_popup_view_list_all_weak_list
    ) {
        override fun convert(holder: BaseViewHolder, item: WeatherEnum) {
            holder.setText(
                R.id.tvDayName, when (holder.adapterPosition) {
                    0 -> {
                        "今天"
                    }

                    1 -> {
                        "明天"
                    }

                    else -> {
                        // Later positions add whole days to the current time, for example position
                        // 3 adds 3 * 86400000 ms and shows the weekday three days from now.
                        TimeUtils.getChineseWeek(System.currentTimeMillis() + holder.adapterPosition * 86400000)
                    }
                }
            ).setText(R.id.tvFitTip, if (item.isFit) "宜" else "不宜")
                .getViewOrNull<ImageView>(R.id.ivDayWeather)?.let {
                // The remote icon loads with the enum's local small icon as both the placeholder
                // and the error image.
                Glide.with(context).asDrawable().load(item.networkSmallIcon)
                    .error(item.smallIcon)
                    .placeholder(item.smallIcon)
                    .into(it)
            }
        }
    }
}
