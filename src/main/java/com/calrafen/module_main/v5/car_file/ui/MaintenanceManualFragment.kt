/*
 * Shows a car's maintenance manual as three mileage tabs in a radio group, using the query result
 * held by the activity's shared view model. initData binds the status layout to that result and
 * re-runs the query whenever the current car changes. A successful result with exactly three
 * entries labels the tabs and checks a default tab. That check fires the listener set up in
 * initView, which recolours the content card and loads the matching entry's items into the
 * adapter.
 */
package com.calrafen.module_main.v5.car_file.ui

import android.graphics.Color
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SizeUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.car_file.CarFileViewModel
import com.calrafen.module_main.v5.car_file.adapter.ManualAdapter
import com.flyco.roundview.RoundLinearLayout
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.statusLayout.delegateImpl.CarDataErrorDelegateImpl
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl

class MaintenanceManualFragment : BaseFragment<CarFileViewModel>(){
    /**
     * Scoping to the activity means this fragment sees the same currentShowCar and query result as
     * anything else using that activity's view model.
     */
    override fun getActivityViewModel(): CarFileViewModel? = ViewModelProvider(requireActivity()).get(CarFileViewModel::class.java)

    private val adapter: ManualAdapter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ManualAdapter() }
    /**
     * The lazy view lookups cache their first result, so reading them before mRootView is set
     * stores null for good.
     */
    private val recyclerView: ListRecyclerView? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        mRootView?.findViewById(R.id.recyclerView)
    }
    private val radio_group: RadioGroup?  by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        mRootView?.findViewById(R.id.radio_group)
    }

    private val layoutContent: RoundLinearLayout? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        mRootView?.findViewById(R.id.layoutContent)
    }

    override fun initIntent() {

    }

    override fun initLayoutId(): Int = R.layout.fragment_maintenance_manual

    override fun initTitleBar() {

    }

    override fun initView() {
        recyclerView?.adapter = adapter

        radio_group?.apply {
            // The latest result is read each time a tab is checked. rb_5000, rb_15000 and rb_25000
            // map to entries 0, 1 and 2, and getOrNull yields null instead of throwing when an
            // entry is missing.
            setOnCheckedChangeListener { _, checkedId ->
                val data = viewModel?.queryCarMaintenanceManualResult?.value?.data
                when (checkedId) {
                    R.id.rb_5000 -> {
                        layoutContent?.delegate?.backgroundColor = Color.parseColor("#FFFFF7F4")
                        adapter.setTintColor(Color.parseColor("#FFFD5B20"))
                        adapter.setNewInstance(data?.getOrNull(0)?.itemDtos?.toMutableList())
                    }
                    R.id.rb_15000 -> {
                        layoutContent?.delegate?.backgroundColor = Color.parseColor("#FFF6FFF4")
                        adapter.setTintColor(Color.parseColor("#FF3EBF19"))
                        adapter.setNewInstance(data?.getOrNull(1)?.itemDtos?.toMutableList())

                    }
                    R.id.rb_25000 -> {
                        layoutContent?.delegate?.backgroundColor = Color.parseColor("#FFF2F7FF")
                        adapter.setTintColor(Color.parseColor("#FF0068FF"))
                        adapter.setNewInstance(data?.getOrNull(2)?.itemDtos?.toMutableList())

                    }
                    else -> {
                        adapter.setNewInstance(data?.getOrNull(1)?.itemDtos?.toMutableList())
                    }
                }
                adapter.notifyDataSetChanged()
            }

        }

    }

    override fun initViewModel(): Class<CarFileViewModel> = CarFileViewModel::class.java

    override fun onVisible() {

    }

    override fun initData() {
        // The delegate is picked by result code, and its boolean argument is true only for code 0
        // with non-empty data. In the 10086 and 1012 branches the code is already fixed, so that
        // argument is false there.
        mRootView?.findViewById<StatusLayout>(R.id.statusLayout)?.bind(this, viewModel?.queryCarMaintenanceManualResult, {

            when{
                it != null && it.code == 10086 -> {
                    // A null car id becomes the string "null" through toString, and a null message
                    // falls back to the fixed text.
                    CarDataErrorDelegateImpl(requireContext(),it.code,viewModel?.currentShowCar?.value?.id.toString(), it.code == 0 && !it.data.isNullOrEmpty(),it.message ?: "该城市暂未开通",0, SizeUtils.dp2px(300f))
                }
                it != null && it.code == 1012 -> {
                    NormalImageTextEmptyDelegateImpl(requireContext(), it.code == 0 && !it.data.isNullOrEmpty(), R.drawable.img_empty_bg_6_v3,"车辆信息错误，请使用行驶证重新绑定",0,  SizeUtils.dp2px(300f))
                }
                else -> {
                    NormalImageTextEmptyDelegateImpl(requireContext(), it != null && it.code == 0 && !it.data.isNullOrEmpty(), R.drawable.img_empty_bg_6_v3,"暂无保养信息，车型保养信息在持续完善中",0,  SizeUtils.dp2px(300f))
                }
            }
        })

        // Each emission of the current car, including the value delivered on first observe, starts
        // a new query.
        viewModel?.currentShowCar?.observe(this){
            viewModel?.queryCarMaintenanceManual()
        }

        viewModel?.queryCarMaintenanceManualResult?.observe(this){
            // Results that fail this check leave the tab labels and the selection as they were.
            if (it.code == 0 && it.data?.size == 3) {
                // Runs only if the fragment's view exists, and only after the work already queued
                // on it.
                view?.post {
                    mRootView?.findViewById<TextView>(R.id.rb_5000)?.apply { text = "${it.data?.get(0)?.mileage}km" }
                    mRootView?.findViewById<TextView>(R.id.rb_15000)?.apply { text = "${it.data?.get(1)?.mileage}km" }
                    mRootView?.findViewById<TextView>(R.id.rb_25000)?.apply { text = "${it.data?.get(2)?.mileage}km" }

                    // Select the last item flagged as default, or the middle one if none is
                    var defaultPosition = 1
                    // For flags [true, false, true], defaultPosition ends as 2.
                    it.data?.forEachIndexed{ index, itemDto ->
                        if (itemDto.isDefault == true){
                            defaultPosition = index
                        }
                    }
                    // RadioGroup ignores a check of the id that is already checked. Clearing first
                    // makes the listener fire again, so the list reloads from the new result even
                    // when the default tab is unchanged.
                    radio_group?.clearCheck()
                    // With exactly three entries, defaultPosition is 0, 1 or 2, so one of these
                    // branches always runs.
                    when (defaultPosition) {
                        0 -> {
                            radio_group?.check(R.id.rb_5000)
                        }
                        1 -> {
                            radio_group?.check(R.id.rb_15000)
                        }
                        2 -> {
                            radio_group?.check(R.id.rb_25000)
                        }
                    }

                }
            }
        }

    }
}
