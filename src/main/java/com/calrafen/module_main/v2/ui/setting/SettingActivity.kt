/*
 * Declares an activity on BaseActivity typed with the plain BaseViewModel, and overrides each of
 * its setup hooks: layout id, view-model class, title bar, intent, view and data.
 */
package com.calrafen.module_main.v2.ui.setting

import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel

class SettingActivity : BaseActivity<BaseViewModel>() {

    override fun initLayoutId(): Int? {
        TODO("Not yet implemented")
    }

    override fun initViewModel(): Class<BaseViewModel> {
        TODO("Not yet implemented")
    }

    override fun initTitleBar() {
        TODO("Not yet implemented")
    }

    override fun initIntent() {
        TODO("Not yet implemented")
    }

    override fun initView() {
        TODO("Not yet implemented")
    }

    override fun initData() {
        TODO("Not yet implemented")
    }
}
