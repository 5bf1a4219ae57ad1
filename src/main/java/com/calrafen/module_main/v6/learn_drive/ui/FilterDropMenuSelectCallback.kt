/*
 * Applies a class choice to the fragment by updating filterClass, calling fold on mFilterClass and
 * reloading data. The first entry in data means no filter.
 */
package com.calrafen.module_main.v6.learn_drive.ui

import com.base.component.service.interfaces.IDropMenuService.IDropMenuSelectCallBack
import com.base.component.service.interfaces.IDropMenuService.NormalDropMenu

/**
 * 班别筛选下拉框选择回调
 */
class FilterDropMenuSelectCallback(
    private val fragment: LearnDriveHomePagerFragment,
    private val data: List<NormalDropMenu>
) : IDropMenuSelectCallBack {
    override fun onSelect(key: String, value: String?, tipsText: String?) {
        // A null tipsText restores mFilterClass from the kept filterClass without reloading. The
        // flag is true only when a non-first entry is kept.
        if (tipsText == null) {
            fragment.mFilterClass?.fold(
                fragment.filterClass?.tipsText != null && fragment.filterClass?.tipsText != data.firstOrNull()?.tipsText,
                fragment.filterClass?.tipsText ?: (data.firstOrNull()?.tipsText ?: "全部班别")
            )
        } else {
            // Picking the first entry stores null, not a menu item.
            fragment.filterClass = if (tipsText == data.firstOrNull()?.tipsText) {
                null
            } else {
                NormalDropMenu(key, value, tipsText)
            }
            fragment.mFilterClass?.fold(
                tipsText != data.firstOrNull()?.tipsText, tipsText
            )
            fragment.requestDataDefault()
        }
    }
}
