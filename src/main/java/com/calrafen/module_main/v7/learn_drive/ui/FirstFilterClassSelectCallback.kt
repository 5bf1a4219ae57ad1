package com.calrafen.module_main.v7.learn_drive.ui

import com.base.component.service.interfaces.IDropMenuService.IDropMenuSelectCallBack
import com.base.component.service.interfaces.IDropMenuService.NormalDropMenu

/**
 * The class menu's first pick: the class is stored and the list reloads through autoRefresh,
 * whose request reads it.
 */
internal class FirstFilterClassSelectCallback(private val fragment: LearnDriveHomePagerFragment, private val menus: List<NormalDropMenu>) : IDropMenuSelectCallBack {
    override fun onSelect(key: String, value: String?, tipsText: String?) {
        fragment.filterClass = NormalDropMenu(key, value, tipsText)
        fragment.mSmartRefreshLayout?.autoRefresh()
    }
}
