/*
 * Shows a used-car valuation result. setNewCarInfo stores the result data, checks the "good"
 * condition button and fills in date, mileage and city. Each checked condition button runs
 * checkRadio, which finds the first entry whose carCondition matches the code mapped to that
 * button and shows its prices. initView must fill idMap before any check can match. The edit link
 * hands the stored data back through callback, and the tips link opens a web page.
 */
package com.calrafen.module_main.v5.used_car.ui

import android.annotation.SuppressLint
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.used_car.ui.UsedCarActivity.CarInfoData
import com.calrafen.module_main.v5.used_car.vm.UsedCarViewModel
import com.seldenia.base.api.url.URLConstant
import com.seldenia.base.manager.Infos
import com.module.basemvvm.base.BaseFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * callback only runs from the edit link, and only when data has been stored.
 */
class UsedCarResultFragment(val callback:(CarInfoData)->Unit)  : BaseFragment<UsedCarViewModel>() {

    override fun initLayoutId(): Int = R.layout.fragment_used_car_result

    override fun initTitleBar() {
    }

    override fun initIntent() {
    }

    /**
     * Each view is found lazily from mRootView. If it is read before the root exists, the null
     * result is cached and never looked up again.
     */
    private val tvCarConditionTips : TextView? by lazy {
        mRootView?.findViewById(R.id.tvCarConditionTips)
    }

    private val tvEdit : TextView? by lazy {
        mRootView?.findViewById(R.id.tvEdit)
    }

    private val rb_group : RadioGroup? by lazy {
        mRootView?.findViewById(R.id.rb_group)
    }

    private val tvAllPrice : TextView? by lazy {
        mRootView?.findViewById(R.id.tvAllPrice)
    }

    private val tvDiffPrice : TextView? by lazy {
        mRootView?.findViewById(R.id.tvDiffPrice)
    }

    private val tvNewCarPrice : TextView? by lazy {
        mRootView?.findViewById(R.id.tvNewCarPrice)
    }

    private val tvDate : TextView? by lazy {
        mRootView?.findViewById(R.id.tvDate)
    }

    private val tvMileage : TextView? by lazy {
        mRootView?.findViewById(R.id.tvMileage)
    }

    private val tvCity : TextView? by lazy {
        mRootView?.findViewById(R.id.tvCity)
    }

    override fun initViewModel(): Class<UsedCarViewModel> = UsedCarViewModel::class.java

    @SuppressLint("SetTextI18n")
    override fun initView() {
        //车况选项与配置值对应
        val allConfig = Infos.getConfigAllData()["1042"]
        // Only config values "1", "2" and "3" are mapped, and the value itself is stored as the
        // code. For example, value "2" maps rb_good to "2". Any other value is ignored.
        allConfig?.forEach {
            when(it.value){
                "1" ->idMap[R.id.rb_excellent] = it.value!!
                "2" ->idMap[R.id.rb_good] = it.value!!
                "3" ->idMap[R.id.rb_commonly] = it.value!!
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        //车况标准说明
        ClickUtils.applySingleDebouncing(tvCarConditionTips) {
            ServiceManager.getInstant().H5RouteService?.openCarLifeUrl(URLConstant.valuationStandard)
        }

        ClickUtils.applySingleDebouncing(tvEdit) {
            data?.run {
                callback(data!!)
            }
        }
        SpanUtils.with(tvCarConditionTips)
            .append("车况标准说明")
            .setUnderline()
            .create()

        // check() in setNewCarInfo also fires this listener, so one update can run checkRadio
        // twice. Both runs show the same entry.
        rb_group?.setOnCheckedChangeListener { group, i ->
            checkRadio(group)
        }
    }

    /**
     * Maps a radio-button id to a condition code, which is compared with carCondition as a string.
     */
    private val idMap = mutableMapOf<Int,String>()
    private fun checkRadio(radioGroup: RadioGroup?) {
        // post runs the lookup on a later main-thread turn, after the current check has been
        // applied.
        radioGroup?.post {
            lifecycleScope.launch {
                // withContext on the coroutine's own context does not switch threads.
                val first = withContext(coroutineContext){
                    data?.result?.data?.filter { idMap[radioGroup.checkedRadioButtonId] == "${it.carCondition}" }?.firstOrNull()
                }
                first?.run {
                    // A null or zero price shows a placeholder. For example, valuationPrice 0.0
                    // shows "暂无估价".
                    this@UsedCarResultFragment.tvAllPrice?.text = if((this.valuationPrice != null && this.valuationPrice != 0.0)) "${this.valuationPrice}" else "暂无估价"
                    this@UsedCarResultFragment.tvDiffPrice?.text = if((this.expecteDeclinePrice != null && this.expecteDeclinePrice != 0)) "预计下个月下降：${this.expecteDeclinePrice}元 ↓" else "预计下个月下降：——"
                    this@UsedCarResultFragment.tvNewCarPrice?.text = if((this.guidingPrice != null && this.guidingPrice != 0.0)) "新车指导价：${this.guidingPrice}万" else "新车指导价：——"
                }
            }
        }
    }

    private var data : CarInfoData? = null
    @SuppressLint("SetTextI18n")
    fun setNewCarInfo(data: CarInfoData){
        //赋值
        if(data.result?.code == 0 && data.result?.data?.isNotEmpty() == true){
            this.data = data
            this.rb_group?.check(R.id.rb_good)
            checkRadio(this.rb_group)
            // A null date is formatted as 0 milliseconds.
            tvDate?.text = TimeUtils.millis2String(data.date ?: 0,"yyyy年MM月")
            val mileage : Double? = data.mileage?.toDoubleOrNull()
            // The mileage is divided by 10000 and shown with one decimal, so "123456" gives
            // "12.3万". Unparsable or negative input shows "-".
            tvMileage?.text = if(mileage != null && mileage >= 0F) {
                "${String.format("%.1f", mileage/10000F)}万"
            }else {
                "-"
            }

            tvCity?.text = data.areaName ?: "-"
        }
    }

    override fun onVisible() {
    }

}
