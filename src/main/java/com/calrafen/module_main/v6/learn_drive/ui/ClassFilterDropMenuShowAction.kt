/*
 * Opens the class drop menu under the fragment's layoutFilterRoot when invoked and sends choices
 * to a FilterDropMenuSelectCallback. Nothing is shown while that root is null.
 */
package com.calrafen.module_main.v6.learn_drive.ui

import com.base.component.service.interfaces.IDropMenuService.NormalDropMenu

/**
 * 显示班别筛选下拉菜单
 */
internal class ClassFilterDropMenuShowAction(
    private val fragment: LearnDriveHomePagerFragment,
    private val data: List<NormalDropMenu>
) : () -> Unit {
    override fun invoke() {
        showMenu()
    }

    fun showMenu() = with(fragment) {
        layoutFilterRoot?.let { showDropMenu(it, data, FilterDropMenuSelectCallback(fragment, data)) }
    }
}
