/*
 * Hosts one UsedCarBigDataEditFragment in the layoutGroup container. initView adds the lazily
 * created child to childFragmentManager, and the other lifecycle hooks do nothing.
 */
package com.calrafen.module_main.v6.used_car.ui

import com.blankj.utilcode.util.FragmentUtils
import com.calrafen.module_main.R
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.base.BaseViewModel

class UserCarBigDataGroupFragment : BaseFragment<BaseViewModel>() {
    override fun initLayoutId(): Int? {

        return R.layout.fragment_used_car_big_data_group_v6
    }

    /**
     * Because it is lazy, every access returns the same instance.
     */
    private val fragment by lazy { UsedCarBigDataEditFragment() }
    override fun initView() {
        FragmentUtils.add(childFragmentManager, fragment, R.id.layoutGroup)

    }

    override fun initData() {

    }

    override fun initTitleBar() {

    }

    override fun onVisible() {

    }

    override fun initViewModel(): Class<BaseViewModel> = BaseViewModel::class.java
    override fun initIntent() {

    }
}
