/*
 * Shows a home-page title bar with a search entry and a city filter. The filter's dropdown is a
 * single-select picker of configured areas. When the bar is inflated, it loads area data off the
 * main thread and fills the picker. If the location service has no selected city, it selects the
 * first area, then shows the home city name plus a fixed suffix and posts that city's coordinates.
 * Observers on the host activity keep the label and picker in step with location, area and
 * selection changes. Picking an item switches the city, stores a loop flag and broadcasts events,
 * and a background loop shows a city tip every hour while that flag is set.
 */
package com.module.basemvvm.widget.titleBar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import cn.wzbos.android.widget.linked.LinkedView
import cn.wzbos.android.widget.linked.PickerView
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.bean.GetAreaResult
import com.seldenia.base.manager.GlobalInfoManager
import com.seldenia.base.manager.Infos
import com.seldenia.base.util.LocationUtil
import com.seldenia.base.util.SharedPreferencesUtils
import com.module.basemvvm.R
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.data.data.Location
import com.module.basemvvm.ktx.launchIO
import com.module.basemvvm.ktx.navigation
import com.module.basemvvm.widget.TitleBar
import com.therouter.TheRouter
import com.wzbos.android.widget.filter.FilterView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomePageTitleBarV2(context: Context, attr: AttributeSet? = null) :
    TitleBar(context, attr) {

    /**
     * Root of the inflated layout. The left and mid delegates search inside it, so initCustomView
     * must run before them.
     */
    private var view: View? = null
    private var mPriceView: LinkedView? = null
    private var pickerView: PickerView? = null
    private var mPriceFilter: FilterView? = null
    private var ivMsgSuggest: ImageView? = null
    /**
     * While true, the loop in initLoop calls checkNavTopView. The flag is stored in the "isLoop"
     * preference as 1 or 0.
     */
    private var isLoop = false
    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    private val DELAY = (60L) * 60 * 1000


    override fun initCustomView(): View? {
        // Width matches the parent and height wraps the content.
        view = View.inflate(context, R.layout.widget_module_base_mvvm_index_title_bar_v2, null).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,

            )
            findViewById<View>(R.id.llSearch)?.apply {
                setOnClickListener {
                    TheRouter.navigation("/main/search/infos", false)
                }
            }
            // Builds the filter, starts data loading, registers observers and starts the loop.
            initArea(this)
        }
        return view
    }


    override fun initLeftView(): ViewDelegate? {
        // If view was not inflated yet, the delegate receives null.
        return ViewDelegate(view?.findViewById(R.id.fgv))
    }

    override fun initMidView(): ViewDelegate {
        return ViewDelegate(view?.findViewById(R.id.llSearch))
    }

    override fun initRightView(): ViewDelegate? {
        return null
    }

    private fun initArea(view: View) {
        // Builds the picker as the filter's expanded content, so pickerView exists before the
        // loaded data reaches it.
        mPriceFilter = view.findViewById<FilterView>(R.id.price_filter)?.apply {
            expandedView = initPriceView()
        }

        // Reads data on IO and applies the results on Main, where the views can be touched.
        GlobalScope.launch(Dispatchers.Main) {

            withContext(Dispatchers.IO) {
                Infos.getConfigAreaData()
            }?.apply {
                // The first configured area is selected only when nothing is selected yet. An
                // empty list leaves the selection unset.
                if (ServiceManager.instant.LocationService?.selectedCityName == null) {
                    if (size > 0) {
                        val firstCity = get(0)
                        DataCenter.instant.systemConfig.city.setSelectedCity(firstCity)
                    }
                }
                // getPickerData returns null for empty data, and then the picker keeps its current
                // items.
                getPickerData(this)?.apply {
                    pickerView?.setData(this)
                }
            }

            withContext(Dispatchers.IO) {
                Infos.getHomeCityName()
            }?.apply {
                // For example, a home city of "杭州市" is shown as "杭州" followed by the suffix.
                mPriceFilter?.setText(getFormatCityName(this) + "车生活")

                // Looks for the configured area whose name equals the home city name. If none
                // matches, no location is posted.
                GlobalInfoManager.getInstance().getConfigAreaData()
                    .firstOrNull {
                        this == it.areaName
                    }.apply {
                        this?.apply {
                            DataCenter.instant.location.location.postValue(
                                Location.LocationInfo(
                                    latitude,
                                    longitude
                                )
                            )
                        }

                    }

            }
        }

        // Sticky observers replay the last posted value when registered, and are tied to the
        // lifecycle of the activity that holds this bar.
        LiveEventBus.get("bd_location_ad_code_change", String::class.java).observeSticky(ActivityUtils.getActivityByContext(context) as FragmentActivity) {
            // 获取首页定位 城市信息
            val locationCity = Infos.getLocationCity()
            // Nothing happens when no location city is known.
            locationCity?.let {
                LocationUtil.cityBean = locationCity

                mPriceFilter?.setText(getFormatCityName(Infos.getHomeCityName()) + "车生活")

                pickerView?.setLocationById(locationCity.areaCode.toString())
            }

        }

        // switchSelectCity posts this event. Rebuilding the picker here also re-marks the location
        // entry and the selected entry.
        LiveEventBus.get("home_area", String::class.java).observeSticky(ActivityUtils.getActivityByContext(context) as FragmentActivity) {
            pickerView?.setData(getPickerData(Infos.getConfigAreaData()))
            mPriceFilter?.setText(getFormatCityName(Infos.getHomeCityName()) + "车生活")
        }

        // The observer is tied to the lifecycle of the activity that holds this bar.
        DataCenter.instant.systemConfig.city.selectedCity.observe(ActivityUtils.getActivityByContext(context) as FragmentActivity) {
            // A null selection is ignored. Otherwise the label, the LocationUtil fields, the
            // picker check and the tip check all follow the new city.
            if (it != null) {
                mPriceFilter?.setText(getFormatCityName(it.areaName) + "车生活")
                LocationUtil.areaCode = it.areaCode.toString()
                LocationUtil.cityBean = it
                pickerView?.checkById(it.areaCode.toString())
                checkNavTopView()

            }
        }
        // Starts last, after all observers are registered.
        initLoop()
    }

    private fun getFormatCityName(cityName: String): String {
        // Removes every 县, 市 and 区 anywhere in the name, not only at the end; for example, "朝阳区"
        // becomes "朝阳".
        return (cityName.replace("县", "").replace("市", "").replace("区", ""))
    }

    /**
     * Builds a white dropdown without reset or confirm buttons. It holds one single-select picker
     * whose two colors are for the selected and the normal text.
     */
    private fun initPriceView(): LinkedView? {
        mPriceView = LinkedView(context)
        mPriceView?.apply {
            setBackgroundColor(Color.WHITE)
            resetButtonVisible = false
            isDivider = true
            confirmButtonVisible = false

            this@HomePageTitleBarV2.pickerView = PickerView(context).setShowIcon(false)
                .setMultiSelect(false)
                .setShowDivider(true)
                .setWeight(1f)
                .setTextColor(0xFFFF813B.toInt(), 0xFF333333.toInt())
                .setTextSize(15)

            addPickerView(
                this@HomePageTitleBarV2.pickerView
            );

            // Only logs.
            setOnCreatePickerViewListener { view, viewType, parent, i ->
                Log.d("HomePageFragment", "onCreatePickerView")
            }

            // On click, the city switch runs asynchronously. The loop flag, the "update_tech" post
            // and closing the dropdown happen right away, before the switch finishes.
            this@HomePageTitleBarV2.pickerView?.setOnItemClickedListener { view, pos, item ->
                // 绑定地址
                ViewTreeLifecycleOwner.get(this@HomePageTitleBarV2)?.lifecycleScope?.launch {
                    val list = withContext(Dispatchers.IO) {
                        Infos.getConfigAreaData()
                    }
                    if (list != null) {
                        // pos indexes the freshly loaded area list. This works because
                        // getPickerData builds the picker items in that list's order.
                        val selectData = list[pos]
                        val serviceAreaCode = ServiceManager.instant.LocationService?.selectedCityAreaCode
                        // Clicking the city that is already selected switches nothing.
                        if (serviceAreaCode != selectData.getAreaCode().toString()) {
                            withContext(Dispatchers.Main) {
                                switchSelectCity(item.name, item.id, selectData)
                            }
                        }
                    }
                }

                if (Infos.isEmptyOrMatch()) {
                    SharedPreferencesUtils.setParam(context, "isLoop", 0)
                    isLoop = false

                } else {
                    isLoop = true
                    SharedPreferencesUtils.setParam(context, "isLoop", 1)
                    checkNavTopView()
                }
                LiveEventBus.get("update_tech").post("")

                mPriceFilter?.close()
            }
        }

        return mPriceView
    }

    /**
     * Any stored value other than 0 turns the loop on.
     */
    private fun initLoop() {
        val param = SharedPreferencesUtils.getParam(
            DataCenter.instant.application, "isLoop", 0
        )

        isLoop = param.toString() != "0"

        (ActivityUtils.getActivityByContext(context) as FragmentActivity).lifecycleScope.launch(Dispatchers.IO) {
            // Each pass checks the flag and then waits DELAY. So the first check comes at once and
            // later checks come an hour apart.
            while (context != null) {

                if (isLoop) {
                    checkNavTopView()
                }
                delay(DELAY)
            }
        }
    }

    /**
     * Maps each area to a picker bean in list order. Each bean notes whether it is the location
     * city and whether it is the selected city. Null or empty input returns null.
     */
    private fun getPickerData(data: List<GetAreaResult.DataBean>?): ArrayList<MyPickerBean>? {
        if (data != null && data.size > 0) {
            val list = ArrayList<MyPickerBean>()
            val size = data.size
            for (i in 0 until size) {
                val bean =
                    data[i]
                val locationCity = Infos.getLocationCity()
                val item = MyPickerBean(
                    bean.areaCode,
                    bean.areaName,
                    locationCity != null && bean.areaCode == locationCity.areaCode
                )
                val selectCity: GetAreaResult.DataBean? = Infos.getSelectCity()
                var isSelected = (selectCity != null && bean.areaCode == selectCity.areaCode)
                item.setSelected(isSelected)
                list.add(item)
            }
            return list
        }
        return null
    }


    /**
     * Applies a city choice: the label, the LocationUtil fields and the DataCenter selection. It
     * then broadcasts the area as JSON on two events.
     */
    internal fun switchSelectCity(
        areaName: String,
        areaCode: String,
        selectData: GetAreaResult.DataBean?
    ) {
        mPriceFilter?.setText(getFormatCityName(areaName) + "车生活")
        LocationUtil.areaCode = areaCode

        // 点击城市切换
        LocationUtil.cityBean = selectData
        // This also triggers the selectedCity observer in initArea. That observer repeats the
        // label and picker updates and calls checkNavTopView.
        DataCenter.instant.systemConfig.city.setSelectedCity(selectData)


        // The "home_area" observer in initArea rebuilds the picker when this event arrives.
        LiveEventBus.get("home_area", String::class.java).post(
            GsonUtils.toJson(selectData)
        )
        LiveEventBus.get("switchSelectCity", String::class.java).post(
            GsonUtils.toJson(selectData)
        )
    }


    @SuppressLint("CheckResult")
    private fun checkNavTopView() {

        // Does nothing unless a location city is known.
        GlobalScope.launch {

            withContext(Dispatchers.IO) {
                Infos.getLocationCity()
            }?.apply {
                ServiceManager.instant.PopupService?.let {
                    // Posts true only when the location service reports that the selected city is
                    // not the current location city. A missing service or any other result posts
                    // false.
                    it.showSelectLocationCityTipsLiveData?.postValue(
                        ServiceManager.instant.LocationService?.selectedIsCurrentLocationCity() == false

                    )
                }
                // 顶部显示tips
                DataCenter.instant.systemConfig.city.showSelectCityTips.postValue(true)
                // 30秒后自动取消
                delay(30L * 1000)

                // Hides the top tip 30 seconds after showing it.
                DataCenter.instant.systemConfig.city.showSelectCityTips.postValue(false)
            }

        }
    }


}
