package com.module.basemvvm.widget.titleBar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import cn.wzbos.android.widget.linked.LinkedView
import cn.wzbos.android.widget.linked.PickerView

import com.blankj.utilcode.util.ActivityUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.bean.GetAreaResult
import com.seldenia.base.manager.Infos
import com.seldenia.base.util.LocationUtil
import com.seldenia.base.util.SharedPreferencesUtils
import com.module.basemvvm.R
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.ktx.launchIO
import com.module.basemvvm.ktx.navigation
import com.module.basemvvm.widget.TitleBar
import com.therouter.TheRouter
import com.wzbos.android.widget.filter.FilterView

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomePageTitleBar constructor(context: Context, attr: AttributeSet? = null) :
    TitleBar(context, attr) {

    private var view: View? = null
    private var ivMsgSuggest: ImageView? = null
    private var pickerView: PickerView? = null
    private var mPriceView: LinkedView? = null
    internal var mPriceFilter: FilterView? = null
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, so one pass of the tip loop per hour.
     */
    private val DELAY: Long = 60 * 60 * 1000
    private var isLoop = false
    private lateinit var msgObserver: Observer<Boolean?>
    private lateinit var adCodeObserver: Observer<String>
    private lateinit var homeAreaObserver: Observer<String>
    private lateinit var loopJob: Job
    private var detached = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (detached) {
            detached = false
            DataCenter.instant.hasNewMessage.observeForever(msgObserver)
            LiveEventBus.get("bd_location_ad_code_change", String::class.java).observeStickyForever(adCodeObserver)
            LiveEventBus.get("home_area", String::class.java).observeStickyForever(homeAreaObserver)
            initLoop()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (::loopJob.isInitialized) {
            detached = true
            DataCenter.instant.hasNewMessage.removeObserver(msgObserver)
            LiveEventBus.get("bd_location_ad_code_change", String::class.java).removeObserver(adCodeObserver)
            LiveEventBus.get("home_area", String::class.java).removeObserver(homeAreaObserver)
            loopJob.cancel()
        }
    }

    override fun initCustomView(): View ? {

        setBackgroundColor(context.resources.getColor(R.color.cl_fd5b20))
        view = inflate(context, R.layout.widget_module_base_mvvm_index_title_bar, null)
        view?.let {
            it.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            it.findViewById<View>(R.id.llSearch)?.setOnClickListener {
                TheRouter.navigation("/main/search/infos", false)
            }
            it.findViewById<View>(R.id.ivMsg)?.setOnClickListener {
                TheRouter.navigation("/systerm/msg", true)
            }
            ivMsgSuggest = it.findViewById(R.id.ivMsgSuggest)
            initArea(it)
        }

        msgObserver = Observer {
            // A null value counts as no new message.
            ivMsgSuggest?.visibility = if(it == true) View.VISIBLE else View.GONE
        }
        DataCenter.instant.hasNewMessage.observeForever(msgObserver)
        return view
    }

    /**
     * The left, middle and right delegates need initCustomView to have inflated view first;
     * otherwise they wrap null.
     */
    override fun initLeftView(): ViewDelegate? {
        return ViewDelegate(view?.findViewById<View>(R.id.fgv), null)
    }

    override fun initMidView(): ViewDelegate? {
        return ViewDelegate(view?.findViewById<View>(R.id.llSearch), null)
    }

    override fun initRightView(): ViewDelegate? {
        return ViewDelegate(view?.findViewById<View>(R.id.ivMsg), null)
    }

    private fun initArea(it: View){
        mPriceFilter = it.findViewById(R.id.price_filter)
        mPriceFilter?.setExpandedView(initPriceView())
        GlobalScope.launch(Dispatchers.Main) {
            var list = withContext(Dispatchers.IO) {

                Infos.getConfigAreaData()
            }
            list?.let { it ->
                if (DataCenter.instant.systemConfig.city.selectedCity.value == null && it.size > 0){
                    DataCenter.instant.systemConfig.city.setSelectedCity(it[0])
                }
                // pickerView was already created by initPriceView(), which ran before this launch.
                val areaData = getPickerData(list)
                areaData?.let {
                    pickerView?.apply {
                        setData(it)
                    }
                }
            }

            val homeCityName: String? = withContext(Dispatchers.IO) {
                Infos.getHomeCityName()
            }
            homeCityName?.let {
                mPriceFilter?.setText(it)
            }
        }
        // Sticky observers get the last posted value right away, so changes posted before this
        // view existed still update the label and picker.
        adCodeObserver = Observer {
            Infos.getLocationCity()?.let {
                LocationUtil.cityBean = it
                mPriceFilter?.setText(Infos.getHomeCityName())
                pickerView?.setLocationById(it.areaCode.toString())
            }
        }
        LiveEventBus.get("bd_location_ad_code_change", String::class.java).observeStickyForever(adCodeObserver)
        homeAreaObserver = Observer {
            pickerView?.setData(getPickerData(Infos.getConfigAreaData()))

            mPriceFilter?.setText(Infos.getHomeCityName())
        }
        LiveEventBus.get("home_area", String::class.java).observeStickyForever(homeAreaObserver)

        // The observer follows the lifecycle of the activity that holds this bar.
        DataCenter.instant.systemConfig.city.selectedCity.observe(ActivityUtils.getActivityByContext(context) as FragmentActivity) {
            if (it != null) {
                mPriceFilter?.setText(it.areaName)
                LocationUtil.areaCode = it.areaCode.toString()
                LocationUtil.cityBean = it
                pickerView?.checkById(it.areaCode.toString())
            }
        }
        initLoop()
    }

    private fun initPriceView(): LinkedView? {

        mPriceView = LinkedView(context).apply {
            setBackgroundColor(Color.WHITE)
        }
        mPriceView?.setResetButtonVisible(false)
        mPriceView?.setDivider(true)
        mPriceView?.setConfirmButtonVisible(false)
        pickerView = PickerView(context)
            .setShowIcon(false)
            .setMultiSelect(false)
            .setShowDivider(true)
            .setWeight(1f)
            .setTextColor(-0x7ec5, -0xcccccd)
            .setTextSize(15)
        mPriceView?.addPickerView(pickerView)
        mPriceView?.setOnCreatePickerViewListener { linkedView, pickerView, model, index ->
            Log.d("HomePageFragment", "onCreatePickerView")
        }
        pickerView?.let {
            it.setOnItemClickedListener { model, index, data ->
                GlobalScope.launch {
                    var list = withContext(Dispatchers.IO) {
                        Infos.getConfigAreaData()
                    }
                    list?.let { it ->
                        val selectedCity = it[index]
                        // switchSelectCity updates views, so it runs on Main.
                        withContext(Dispatchers.Main) {
                            switchSelectCity(data.name, data.id, selectedCity)
                            mPriceFilter?.close()
                        }
                    }
                }
                // When isEmptyOrMatch() holds, the hourly loop is turned off and 0 is saved.
                // Otherwise the loop is turned on, 1 is saved, and the tip check runs at once
                // instead of waiting for the next pass.
                if(Infos.isEmptyOrMatch()){
                    SharedPreferencesUtils.setParam(context, "isLoop", 0)
                    isLoop = false
                }else{
                    isLoop = true
                    SharedPreferencesUtils.setParam(context, "isLoop", 1)
                    checkNavTopView()
                }
                // Posted on every item click, right after launching the switch, without waiting
                // for it.
                LiveEventBus.get<String>("update_tech").post("")
            }
        }

        return mPriceView
    }

    private fun initLoop() {
        // The "isLoop" preference holds 0 or 1. Any stored value other than "0" turns the loop on,
        // and a missing value means off.
        isLoop = SharedPreferencesUtils.getParam(DataCenter.instant.application, "isLoop", 0).toString() != "0"
        loopJob = GlobalScope.launch(Dispatchers.IO) {
            // isLoop is read on each pass, so a picker click changes the behaviour from the next
            // pass onward.
            while(context != null) {
                if(isLoop)
                this@HomePageTitleBar.checkNavTopView()
                delay(DELAY)
            }
        }
    }

    /**
     * Returns null for null or empty input. Otherwise it returns one bean per area, marking the
     * located city and the selected city by areaCode.
     */
    private fun getPickerData(data: List<GetAreaResult.DataBean>?): java.util.ArrayList<MyPickerBean>? {
        if ((data != null) && (data.size > 0)) {
            val list = java.util.ArrayList<MyPickerBean>()
            var i = 0
            val size = data.size
            while (i < size) {
                val cityBean = data[i]
                val locationCity = Infos.getLocationCity()
                val bean =
                    MyPickerBean(
                        cityBean.areaCode,
                        cityBean.areaName,
                        (locationCity != null) && (cityBean.areaCode == locationCity.areaCode)
                    )
                val selectCity = Infos.getSelectCity()
                bean.setSelected((selectCity != null) && (cityBean.areaCode == selectCity.areaCode))
                list.add(bean)
                i++
            }
            return list
        }
        return null
    }

    /**
     * The selectedCity observer then repeats the label and LocationUtil writes and checks the
     * matching picker row.
     */
    internal fun switchSelectCity(areaName: String, areaCode: String, selectCity: GetAreaResult.DataBean?) {
        mPriceFilter?.setText(areaName)
        LocationUtil.areaCode = areaCode
        LocationUtil.cityBean = selectCity

        DataCenter.instant.systemConfig.city.setSelectedCity(selectCity)
    }

    /**
     * Only runs when a location city is known. The tip is shown for 30 * 1000 = 30,000 ms and then
     * hidden. postValue allows this to run off the main thread.
     */
    private fun checkNavTopView(){
        GlobalScope.launch {

            val cityBean = withContext(Dispatchers.IO) {
                Infos.getLocationCity()
            }
            cityBean?.let {
                DataCenter.instant.systemConfig.city.showSelectCityTips.postValue(true)
                delay(30 * 1000)
                DataCenter.instant.systemConfig.city.showSelectCityTips.postValue(false)
            }

        }
    }
}
