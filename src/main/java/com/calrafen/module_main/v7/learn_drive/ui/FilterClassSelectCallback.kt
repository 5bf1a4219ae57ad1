/*
 * Applies a class-filter drop-menu result to the fragment. A null tipsText only refolds the filter
 * header to match the stored filter. A real choice stores or clears fragment.filterClass, updates
 * the header and reloads the data.
 */
package com.calrafen.module_main.v7.learn_drive.ui

import com.base.component.service.interfaces.IDropMenuService.IDropMenuSelectCallBack
import com.base.component.service.interfaces.IDropMenuService.NormalDropMenu

internal class FilterClassSelectCallback(private val fragment: LearnDriveHomePagerFragment, private val menus: List<NormalDropMenu>) : IDropMenuSelectCallBack {
    override fun onSelect(key: String, value: String?, tipsText: String?) {
        // A null tipsText carries no choice. The header label falls back from the stored filter to
        // the first menu entry, then to a fixed label.
        if (tipsText == null) {
            val filterClass = fragment.mFilterClass ?: return
            // Highlighted only when a class other than the first ("all") entry is selected
            val selected = fragment.filterClass?.tipsText != null && fragment.filterClass?.tipsText != menus.firstOrNull()?.tipsText
            filterClass.fold(selected, fragment.filterClass?.tipsText ?: menus.firstOrNull()?.tipsText ?: "全部班别")
        } else {
            // Choosing the first entry clears the filter rather than storing it.
            if (tipsText == menus.firstOrNull()?.tipsText) {
                fragment.filterClass = null
            } else {
                fragment.filterClass = NormalDropMenu(key, value, tipsText)
            }
            
            val filterClass = fragment.mFilterClass
            if (filterClass != null) {
                filterClass.fold(tipsText != menus.firstOrNull()?.tipsText, tipsText)
            }
            
            // Runs even when mFilterClass is null, so the stored filter still drives the reload.
            fragment.requestDataDefault()
        }
    }
}
