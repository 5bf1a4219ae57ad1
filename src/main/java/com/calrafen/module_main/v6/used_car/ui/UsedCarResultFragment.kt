/*
 * Shows a used car's valuation result and lets the user switch between three car conditions to see
 * that condition's prices. setNewCarInfo stores a successful CarInfoData, selects the "good"
 * button, shows the prices for that condition and fills in the date, mileage and city views. Every
 * radio change runs checkRadio, which turns the checked button id into a condition string through
 * idMap and shows the prices of the first matching entry. idMap is filled in initView, so
 * condition lookups made before it runs find nothing. The edit button passes the stored data to
 * the callback.
 */
package com.calrafen.module_main.v6.used_car.ui

import android.view.View
import android.annotation.SuppressLint
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v6.used_car.CarInfoData
import com.calrafen.module_main.v6.used_car.UsedCarViewModel
import com.seldenia.base.api.url.URLConstant
import com.seldenia.base.manager.Infos
import com.module.basemvvm.base.BaseFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The callback receives the last accepted car data when the edit button is tapped. Nothing is sent
 * before any data is accepted. A result the system re-creates has none until its page shows a new
 * result with one in its place, as it does for each car it shows.
 */
class UsedCarResultFragment(val callback: (CarInfoData) -> Unit = {}) : BaseFragment<UsedCarViewModel>() {
    private var rb_group: RadioGroup? = null
    // Radio button id -> car condition value from config "1042"
    val idMap = mutableMapOf<Int, String>()
    var data: CarInfoData? = null
    override fun initLayoutId(): Int? {
        return R.layout.fragment_used_car_result
    }

    override fun getActivityViewModel(): UsedCarViewModel = ViewModelProvider(requireActivity()).get(UsedCarViewModel::class.java)

    override fun initView() {
        rb_group = mRootView?.findViewById(R.id.rb_group)
        (Infos.getConfigAllData()["1042"])?.forEach {
            // Only config values "1", "2" and "3" get a button, and all other values are skipped.
            // If key "1042" is absent, idMap stays empty, no entry ever matches, and the price
            // views keep their previous text.
            when (it.value) {
                "1" -> idMap[R.id.rb_excellent] = it.value
                "2" -> idMap[R.id.rb_good] = it.value
                "3" -> idMap[R.id.rb_commonly] = it.value
            }
        }
    }

    override fun initData() {
        rb_group = mRootView?.findViewById(R.id.rb_group)
        // The debounced tap does nothing when H5RouteService is null.
        ClickUtils.applySingleDebouncing(mRootView?.findViewById<View>(R.id.tvCarConditionTips)) {
              ServiceManager.getInstant().H5RouteService?.openCarLifeUrl(URLConstant.valuationStandard)
        }
        ClickUtils.applySingleDebouncing(mRootView?.findViewById<View>(R.id.tvEdit)) {
            data?.let { it1 -> callback(it1) }
        }
        SpanUtils.with(mRootView?.findViewById(R.id.tvCarConditionTips))
                .append("车况标准说明").setUnderline().create()
        // check() fires this listener only when the checked id changes, which is why setNewCarInfo
        // also calls checkRadio directly.
        rb_group?.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { radioGroup, id ->
            checkRadio(radioGroup)
        })

    }

    @SuppressLint("SetTextI18n")
    private fun checkRadio(radioGroup: RadioGroup?) {

        // The radio group being null skips the whole update. Posting runs the lookup after the
        // view's pending work, so it reads the settled checked id.
        radioGroup?.post {

            lifecycleScope.launch {
                val item = withContext(coroutineContext){
                    // For example, rb_good maps to "2" and matches an entry whose carCondition is
                    // 2. When several entries share that condition, the first one wins.
                    data?.result?.data?.filter { idMap[radioGroup.checkedRadioButtonId] == it.carCondition.toString() }?.firstOrNull()
                }
                if (item != null) {
                    // A price of null or 0.0 shows a placeholder instead of a number. The two
                    // lines below treat a null or zero value the same way, showing a dash.
                    mRootView?.findViewById<TextView>(R.id.tvAllPrice)?.text = if (item.valuationPrice != null && item.valuationPrice != 0.0
                    ) item.valuationPrice.toString() else "暂无估价"
                    mRootView?.findViewById<TextView>(R.id.tvDiffPrice)?.text = if (item.expecteDeclinePrice == null || item.expecteDeclinePrice == 0) "预计下个月下降：——" else "预计下个月下降：${item.expecteDeclinePrice}元 ↓"
                    mRootView?.findViewById<TextView>(R.id.tvNewCarPrice)?.text = if (item.guidingPrice != null && item.guidingPrice != 0.0) "新车指导价：${item.guidingPrice}万" else "新车指导价：——"

                }

            }

        }

    }

    override fun initTitleBar() {
    }

    override fun onVisible() {
    }

    override fun initViewModel(): Class<UsedCarViewModel> = UsedCarViewModel::class.java

    override fun initIntent() {

    }

    fun setNewCarInfo(data: CarInfoData) {
        rb_group = mRootView?.findViewById(R.id.rb_group)
        // Data is accepted only when the code is 0 and the list is non-empty. Otherwise the
        // earlier data and views stay as they were.
        if (data.result?.code == 0 && data.result?.data != null && data.result?.data?.isNotEmpty() == true) {
            this.data = data
            rb_group?.check(R.id.rb_good)
            checkRadio(rb_group)
            mRootView?.findViewById<TextView>(R.id.tvDate)?.let {
                // A null date is formatted as epoch millisecond 0.
                it.text = TimeUtils.millis2String(data.date ?: 0L,"yyyy年MM月")
            }

            var mileage = data.mileage?.toDoubleOrNull()

            mRootView?.findViewById<TextView>(R.id.tvMileage)?.let {
                // The mileage is divided by 10000 and shown with one decimal, so "123456" shows as
                // "12.3万". Text that is not a number, or a negative value, shows "-".
                it.text = if (mileage == null || mileage < 0) "-" else String.format("%.1f",mileage / 10000) + "万"
            }

            mRootView?.findViewById<TextView>(R.id.tvCity)?.let {
                it.text = data.areaName ?: "-"
            }
        }
    }
}
