/*
 * FilterDropMenuShowAction hands this select callback to the drop menu. Its onSelect body is
 * empty, so a choice changes nothing on the fragment.
 */
package com.calrafen.module_main.v6.learn_drive.ui

import com.base.component.service.interfaces.IDropMenuService.IDropMenuSelectCallBack
import com.base.component.service.interfaces.IDropMenuService.NormalDropMenu

/**
 * 筛选下拉框选择回调
 */
class FirstFilterDropMenuSelectCallback(
    private val fragment: LearnDriveHomePagerFragment,
    private val data: List<NormalDropMenu>
) : IDropMenuSelectCallBack {
    override fun onSelect(key: String, value: String?, tipsText: String?) {

    }
}
