/*
 * Shows either an edit form or a valuation result for the current car inside R.id.layoutGroup,
 * driven by the activity-scoped UsedCarViewModel. The edit form's callback looks up the current
 * car's entry in viewModel.map by its id string and requests a valuation. A successful response is
 * stored on that entry and swaps in the result view. The result view's callback clears the stored
 * result and swaps the form back. initView must run before initData, so both child fragments exist
 * when the observers fire.
 */
package com.calrafen.module_main.v6.used_car.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v6.used_car.UsedCarViewModel
import com.module.basemvvm.base.BaseFragment

/**
 * 估值的轻便版本——组合Fragment
 */
class UserCarLiteGroupFragment : BaseFragment<UsedCarViewModel>() {

    /**
     * Both children are created once in initView and reused on every swap.
     */
    private var editFragment: UsedCarEditFragment? = null
    private var resultFragment: UsedCarResultFragment? = null

    override fun initIntent() {

    }

    override fun initLayoutId(): Int? {
        return R.layout.fragment_used_car_lite_group_v6
    }

    override fun initView() {
        editFragment = UsedCarEditFragment {
            // If no map entry matches this key, the request is sent with empty strings and a 0L
            // date.
            val data = viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())
            viewModel?.getCarValuation(
                data?.carId ?: "",
                data?.areaCode ?: "",
                data?.mileage ?: "",
                data?.date ?: 0L
            )
        }
        resultFragment = UsedCarResultFragment {
            //去重新编辑
            it.result = null
            editFragment?.let { fragment ->
                FragmentUtils.replace(
                    childFragmentManager,
                    fragment,
                    R.id.layoutGroup
                )
                // The reused fragment is re-initialised by hand after each swap.
                fragment.initView()
                fragment.initData()
            }
        }
    }

    override fun initData() {
        viewModel?.getCarValuationResult?.observe(this, Observer {
            // Success needs code 0 and non-empty data; anything else, including a null response,
            // shows the message or a fallback toast.
            if (it?.code == 0 && !it.data.isNullOrEmpty()) {
                // 获取成功
                val f = this
                viewModel?.currentShowCar?.value?.let { car ->
                    viewModel?.map?.get(car.id.toString())?.apply {
                        // The response is kept on the entry, so reselecting this car reopens its
                        // result.
                        this.result = it
                        f.resultFragment?.let { fragment->
                            FragmentUtils.replace(
                                f.childFragmentManager,
                                fragment,
                                R.id.layoutGroup
                            )
                            fragment.initData()
                            fragment.setNewCarInfo(this)
                        }
                    }
                }
            } else {
                val msg = it?.message ?: "数据异常"
                ToastUtils.showShort(msg)
            }
        })
        viewModel?.currentShowCar?.observe(this, Observer {
            // A car with no map entry leaves the current child in place.
            viewModel?.map?.get(it?.id.toString())?.apply {
                if (this.result == null) {
                    editFragment?.let { fragment ->
                        FragmentUtils.replace(
                            childFragmentManager,
                            fragment,
                            R.id.layoutGroup
                        )
                        fragment.initView()
                        fragment.initData()
                    }
                } else {
                    resultFragment?.let { fragment->
                        FragmentUtils.replace(
                            childFragmentManager,
                            fragment,
                            R.id.layoutGroup
                        )
                        fragment.initView()
                        fragment.initData()
                        fragment.setNewCarInfo(this)
                    }
                }
            }
        })
    }

    override fun onVisible() {

    }

    override fun initTitleBar() {

    }

    override fun getActivityViewModel(): UsedCarViewModel {
        // Scoped to the activity, so sibling fragments share the same map and currentShowCar.
        return ViewModelProvider(requireActivity()).get(UsedCarViewModel::class.java)
    }

    override fun initViewModel(): Class<UsedCarViewModel> {
        return UsedCarViewModel::class.java
    }
}
