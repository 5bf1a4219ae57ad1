/*
 * Opens a drop menu of data under layoutFilterRoot when invoked and sends choices to
 * FirstFilterDropMenuSelectCallback. With a null root, the call does nothing.
 */
package com.calrafen.module_main.v6.learn_drive.ui

import com.base.component.service.interfaces.IDropMenuService.NormalDropMenu

/**
 * 显示筛选下拉菜单
 */
internal class FilterDropMenuShowAction(
    private val fragment: LearnDriveHomePagerFragment,
    private val data: List<NormalDropMenu>
) : () -> Unit {
    override fun invoke() {
        showMenu()
    }

    fun showMenu() = with(fragment) {
        layoutFilterRoot?.let { showDropMenu(it, data, FirstFilterDropMenuSelectCallback(fragment, data)) }
    }
}
