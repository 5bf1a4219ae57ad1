/*
 * Displays a video layout and nothing else; every base-activity init hook is empty, so the screen
 * is exactly what the layout defines.
 */
package com.module.basemvvm.ui

import com.module.basemvvm.R
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel

class PolyvVideoActivity : BaseActivity<BaseViewModel>() {


    override fun initLayoutId(): Int? {
        return R.layout.module_base_mvvm_polyv_video_activity
    }

    override fun initIntent() {

    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initTitleBar() {

    }

    override fun initViewModel(): Class<BaseViewModel> = BaseViewModel::class.java
}
