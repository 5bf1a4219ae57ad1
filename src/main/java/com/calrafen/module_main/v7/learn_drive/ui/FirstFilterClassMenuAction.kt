/*
 * A no-argument function object that opens the class drop menu at the fragment's layoutFilterRoot.
 * It does nothing when that view is null, and FirstFilterClassSelectCallback handles the
 * selection.
 */
package com.calrafen.module_main.v7.learn_drive.ui

import com.base.component.service.interfaces.IDropMenuService.NormalDropMenu

internal class FirstFilterClassMenuAction(private val fragment: LearnDriveHomePagerFragment, private val menus: List<NormalDropMenu>) : () -> Unit {
    override fun invoke() {
        fragment.layoutFilterRoot?.let { fragment.showDropMenu(it, menus, FirstFilterClassSelectCallback(fragment, menus)) }
    }

}
