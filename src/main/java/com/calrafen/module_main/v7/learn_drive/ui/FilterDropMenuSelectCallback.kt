/*
 * Reacts to a filter drop-down selection by updating the owner's stored filter, the header label
 * and the data.
 */
package com.calrafen.module_main.v7.learn_drive.ui

import com.base.component.service.interfaces.IDropMenuService

class FilterDropMenuSelectCallback internal constructor(private val owner: LearnDriveHomePagerFragment, private val menuData: List<IDropMenuService.NormalDropMenu>) : IDropMenuService.IDropMenuSelectCallBack {
    override fun onSelect(key: String, value: String?, tipsText: String?) {
        // A null tips text only re-folds the header to its current label, falling back to the
        // first entry's text, and skips reloading.
        if (tipsText == null) {
            owner.mFilterArea?.fold(
                    owner.filterArea?.tipsText != null &&
                            owner.filterArea?.tipsText != menuData.firstOrNull()
                            ?.tipsText, owner.filterArea?.tipsText ?: menuData.firstOrNull()?.tipsText ?: "全部训练场"
            )
            return
        }
        // Choosing the first entry clears the filter to null, so it is treated as unfiltered.
        owner.filterArea = if (tipsText == menuData.firstOrNull()?.tipsText) {
            null
        } else {
            IDropMenuService.NormalDropMenu(key, value, tipsText)
        }

        owner.mFilterArea?.fold(
                tipsText != menuData.firstOrNull()?.tipsText, tipsText
        )
        owner.requestDataDefault()
    }
}
