/*
 * A no-argument function object that opens the class-filter drop menu at the fragment's
 * layoutFilterRoot. It does nothing while that view is null, and FilterClassSelectCallback handles
 * the choice.
 */
package com.calrafen.module_main.v7.learn_drive.ui

import com.base.component.service.interfaces.IDropMenuService.NormalDropMenu

internal class FilterClassMenuAction(private val fragment: LearnDriveHomePagerFragment, private val menus: List<NormalDropMenu>) : () -> Unit {
    override fun invoke() {
        fragment.layoutFilterRoot?.let { fragment.showDropMenu(it, menus, FilterClassSelectCallback(fragment, menus)) }
    }

}
