/*
 * Shows a positioned popup that lists cities with their current weather, with the selected city
 * placed first and expanded. The popup creates `ListAdapter` and fills it in `onCreate`. First it
 * marks the item in the located city, then it sorts the selected city to the top. The adapter
 * renders row 0 with a seven-day strip, using a nested `WeakWeatherListAdapter`, and with a
 * nearby-shop card when `nearbyShopMap` holds a shop for that city; every other row is a compact
 * city row. Tapping a row saves the chosen city in both `DataCenter` config and `LocationService`,
 * then dismisses the popup and only afterwards calls `onClickCallback` with area code and city
 * name.
 */
package com.calrafen.module_main.v6.widget

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.car_beauty.ui.CarBeautyShopListActivity
import com.calrafen.module_main.v4.car_owner.WeatherEnum
import com.seldenia.base.bean.MaintenanceResult
import com.seldenia.base.manager.Infos
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PositionPopupView
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.widget.GridRecyclerView
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.MyFlexBoxLayout
import com.module.basemvvm.widget.RoundImageView

class CityWeatherPickPopupView(
    context: Context, private val weatherList: List<ListAdapter.ListItem>,
    private val nearbyShopMap: Map<String, MaintenanceResult.DataDTO.DataListDTO?>,
    onClickCallback: (String, String) -> Unit,
) : PositionPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.widget_city_weather_pick_popup_view
    }

    /**
     * Caps the popup at a fixed fraction of the app screen height; for a 2000 px screen, 2000 ×
     * 0.7507508 = 1501.5, truncated to 1501 px.
     */
    override fun getMaxHeight() = (ScreenUtils.getAppScreenHeight() * 0.7507508f).toInt()

    /**
     * Created on first use and given this popup, so row taps can dismiss it.
     */
    private val adapter: ListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ListAdapter(this, nearbyShopMap, onClickCallback) }

    override fun onCreate() {
        super.onCreate()
        ServiceManager.instant.InitService?.setViewGray(this)
        findViewById<ListRecyclerView>(R.id.recyclerView)?.run {
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                // Pushes the list below the status bar; the cast only succeeds when the
                // RecyclerView's parent is a `FrameLayout`.
                setMargins(0, BarUtils.getStatusBarHeight(), 0, 0)
            }
            adapter = this@CityWeatherPickPopupView.adapter
            // The located city drives the "current location" badge, while the selected city drives
            // ordering; the two can differ.
            val locateCity = ServiceManager.instant.LocationService?.locateCityAreaCode
            val city = ServiceManager.instant.LocationService?.selectedCityAreaCode
            // `currentLoc` is written onto the passed items themselves. `sortedBy` keys the
            // selected city as false and others as true, so it moves to index 0 while the rest
            // keep their order; if `LocationService` is null every key is false and the order is
            // unchanged.
            this@CityWeatherPickPopupView.adapter.setNewInstance(weatherList.apply {
                for (element in this) {
                    element.currentLoc = ServiceManager.instant.LocationService?.run {
                        isOneCity(element.areaCode, locateCity)
                    } ?: false
                }
            }.sortedBy { ServiceManager.instant.LocationService?.run { isOneCity(it.areaCode, city) } == false }.toMutableList())
        }
    }

    /**
     * Renders city rows in three layouts chosen by position and shop data, and handles row taps as
     * city selection.
     */
    class ListAdapter(private val popupView: BasePopupView,
                      private val nearbyShopMap: Map<String, MaintenanceResult.DataDTO.DataListDTO?>,
                      private val onClickCallback: (String, String) -> Unit) :
        BaseDelegateMultiAdapter<ListAdapter.ListItem, BaseViewHolder>() {
        /**
         * Only position 0 can get type 0 or 1, so this single strip adapter serves the one
         * expanded row.
         */
        private val weakWeatherAdapter: WeakWeatherListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WeakWeatherListAdapter() }

        init {
            setMultiTypeDelegate(object : BaseMultiTypeDelegate<ListItem>() {
                // Position 0 with a non-null shop entry for its area code gives type 1; a missing
                // key or a key mapped to null gives type 0; any later position gives type 2.
                override fun getItemType(data: List<ListItem>, position: Int): Int {
                    if (position == 0) {
                        return if (nearbyShopMap[data[position].areaCode] == null) 0 else 1
                    }
                    return 2
                }
            })
            getMultiTypeDelegate()?.addItemType(0, R.layout.item_city_weather_pick_popup_view_list_all)
                ?.addItemType(1, R.layout.item_city_weather_pick_popup_view_list_all_v6)
                ?.addItemType(2, R.layout.item_city_weather_pick_popup_view_list_normal)
        }

        override fun convert(holder: BaseViewHolder, item: ListItem) {
            when (holder.itemViewType) {
                0 -> {// 首项，无附近门店
                    convertByAll(holder, item)
                }
                1 -> {// 首项，附带附近门店
                    convertByAll(holder, item)
                    // The city part is already bound, so a failure while filling the shop card
                    // only prints the exception and leaves the row half-filled instead of crashing
                    // the list.
                    nearbyShopMap[item.areaCode]?.run {
                        try {
                            convertByAllShop(holder, this)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                else -> {// 其他城市
                    convertByNormal(holder, item)
                }
            }
            holder.itemView.setOnClickListener {
                // Tapping the city already selected only closes the popup.
                if (ServiceManager.instant.LocationService?.isOneCity(item.areaCode, ServiceManager.instant.LocationService?.selectedCityAreaCode) == true) {
                    popupView.dismiss()
                    return@setOnClickListener
                }
                val city = DataCenter.instant.systemConfig.city
                val configAreaData = Infos.getConfigAreaData()
                // Null when no configured area matches this areaCode (then nothing is stored).
                city.setSelectedCity(configAreaData.filter {
                    ServiceManager.instant.LocationService?.isOneCity(it.areaCode.toString(), item.areaCode) == true
                }.firstOrNull())
                ServiceManager.instant.LocationService?.setSelectedCity(item.cityName, item.areaCode)
                // The callback waits until the dismiss finishes, so the caller acts after the
                // popup is gone.
                popupView.dismissWith {
                    onClickCallback.invoke(item.areaCode, item.cityName)
                }
            }
        }

        /**
         * Binds the expanded first row: seven-column forecast strip, city header, background
         * image, and the location badge.
         */
        private fun convertByAll(holder: BaseViewHolder, item: ListItem) {
            holder.getViewOrNull<GridRecyclerView>(R.id.gridRecyclerView)?.run {
                setSpanCount(7)
                adapter = weakWeatherAdapter
                // Only the first seven forecast entries are shown; ten entries become a chunk of 7
                // and a chunk of 3, and only the first chunk is used, while an empty list yields
                // null.
                weakWeatherAdapter.setNewInstance(item.weatherEnumList.chunked(7).firstOrNull()?.toMutableList())
            }
            holder.setText(R.id.tvCityName, item.cityName)
                .setText(R.id.tvCurrentWea, item.currentWea)
                .setText(R.id.tvCurrentTem, item.currentTem)
                .setText(R.id.tvFitTip, if (item.weatherEnumList.firstOrNull()?.isFit == true) "宜" else "不宜")
                .getViewOrNull<RoundImageView>(R.id.ivWeatherBg)?.run {
                    Glide.with(this@ListAdapter.context).asDrawable()
                        .load(item.currentWeaBg)
                        .error(R.drawable.img_weather_qing)
                        .placeholder(R.drawable.img_weather_qing)
                        .centerCrop().into(this)
                }
            // The badge is visible only for the item flagged in `onCreate` as the located city.
            holder.setGone(R.id.tvCurrentCity, !item.currentLoc)
        }

        /**
         * `currentLoc` is mutable because the popup sets it after the items are built.
         */
        data class ListItem(val areaCode: String, val cityName: String, val currentWea: String,
                            val currentWeaEnum: WeatherEnum = WeatherEnum.qing,
                            val currentWeaLottieUrl: String?,
                            val currentTem: String,
                            val currentWeaBg: String?,
                            var currentLoc: Boolean,
                            val weatherEnumList: List<WeatherEnum>)

        /**
         * Fills the nearby-shop card: tapping the card dismisses the popup and then opens the shop
         * list screen.
         */
        private fun convertByAllShop(holder: BaseViewHolder, item: MaintenanceResult.DataDTO.DataListDTO) {
            holder.getViewOrNull<LinearLayout>(R.id.layoutShop)?.run {
                setOnClickListener {
                    popupView.dismissWith {
                        ActivityUtils.startActivity(CarBeautyShopListActivity::class.java)
                    }
                }
            }
            holder.getViewOrNull<RoundImageView>(R.id.ivShopLogo)?.run {
                Glide.with(this@ListAdapter.context).asDrawable()
                    .load(item.maintainShopHeaderImgUrl ?: "")
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_placeholder)
                    .centerCrop().into(this)
            }
            /**
             * The service label flattens the JSON array, so `["wash","wax"]` becomes `wash | wax`;
             * the view is hidden when the list is empty.
             */
            holder
                .setText(R.id.tvShopName, item.shopName)
                .setText(R.id.tvCityInfo, item.districtIdText ?: "")
                .setText(R.id.tvDistance, DataCenter.instant.location.getDistance(item.distance))
                .setGone(R.id.tvService, item.serviceTypeList.isEmpty())
                .setText(R.id.tvService, GsonUtils.toJson(item.serviceTypeList).replace("[", "").replace("]", "").replace(",", " | ").replace("\"", ""))
            holder.getViewOrNull<MyFlexBoxLayout>(R.id.flexLayout)?.run {
                // A null tag or item list gives no tags, and a maintenance item with null text
                // becomes an empty string.
                val datas = if (item.partnerStores == 1) {// 合作门店取服务标签，否则取保养项目
                    item.serviceTagList ?: arrayListOf()
                } else {
                    item.maintainItems?.map { it.text ?: "" }?.toMutableList() ?: arrayListOf()
                }
                setData(arrayListOf<MyFlexBoxLayout.Item>().apply {
                    // At most three tags are shown, all in the same orange style at size 12.
                    addAll(datas.take(3).map {
                        MyFlexBoxLayout.Item(it, MyFlexBoxLayout.TextColor.Orange, MyFlexBoxLayout.BackgroundColor.OrangeAlpha, 12f)
                    })
                })
            }
        }

        /**
         * Binds the compact row with the same header and background as the first row, but without
         * the strip or badge.
         */
        private fun convertByNormal(holder: BaseViewHolder, item: ListItem) {
            holder.setText(R.id.tvCityName, item.cityName)
                .setText(R.id.tvCurrentWea, item.currentWea)
                .setText(R.id.tvCurrentTem, item.currentTem)
                .setText(R.id.tvFitTip, if (item.weatherEnumList.firstOrNull()?.isFit == true) "宜" else "不宜")
                .getViewOrNull<RoundImageView>(R.id.ivWeatherBg)?.run {
                    Glide.with(this@ListAdapter.context).asDrawable()
                        .load(item.currentWeaBg)
                        .error(R.drawable.img_weather_qing)
                        .placeholder(R.drawable.img_weather_qing)
                        .centerCrop().into(this)
                }
        }

    }

    /**
     * Renders one forecast day per cell, labelled by its position in the strip.
     */
    private class WeakWeatherListAdapter :
        BaseQuickAdapter<WeatherEnum, BaseViewHolder>(R.layout.item_city_weather_pick_popup_view_list_all_weak_list) {
        override fun convert(holder: BaseViewHolder, item: WeatherEnum) {
            holder
                .setText(R.id.tvDayName, when (holder.adapterPosition) {
                    0 -> "今天"
                    1 -> "明天"
                    else -> TimeUtils.getChineseWeek(System.currentTimeMillis() + holder.adapterPosition * 86400000)
                })
                .setText(R.id.tvFitTip, if (item.isFit) "宜" else "不宜")
                .getViewOrNull<ImageView>(R.id.ivDayWeather)?.run {
                    // Loads the network icon and shows the bundled small icon while loading or on
                    // failure.
                    Glide.with(this@WeakWeatherListAdapter.context).asDrawable()
                        .load(item.networkSmallIcon)
                        .error(item.smallIcon)
                        .placeholder(item.smallIcon)
                        .into(this)
                }
        }
    }

}
