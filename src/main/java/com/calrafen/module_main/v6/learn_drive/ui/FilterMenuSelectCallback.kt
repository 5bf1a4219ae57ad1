/*
 * Handles a choice from the area drop menu of LearnDriveHomePagerFragment, where the first
 * dataList entry acts as the all-areas option. A null tipsText only folds the menu, keeping the
 * current label. Any other choice updates fragment.filterArea, folds with the new label and
 * reloads data.
 */
package com.calrafen.module_main.v6.learn_drive.ui

import com.base.component.service.interfaces.IDropMenuService

class FilterMenuSelectCallback(
    private val fragment: LearnDriveHomePagerFragment,
    private val dataList: List<IDropMenuService.NormalDropMenu>
) : IDropMenuService.IDropMenuSelectCallBack {

    override fun onSelect(key: String, value: String?, tipsText: String?) {
        if (tipsText == null) {
            // 未选择新区域，按当前筛选收起菜单
            fragment.mFilterArea?.let {
                // The flag is true only when a stored area differs from the first entry. The label
                // falls back to the first entry's text, then to 全部训练场.
                it.fold(
                    fragment.filterArea?.tipsText != null && fragment.filterArea?.tipsText != dataList.firstOrNull()?.tipsText,
                    fragment.filterArea?.tipsText ?: dataList.firstOrNull()?.tipsText ?: "全部训练场"
                )
            }
        } else {
            // 选择具体区域
            fragment.filterArea = if (tipsText == dataList.firstOrNull()?.tipsText) {
                // Picking the first entry stores null instead of a menu object, and fold then gets
                // false.
                null
            } else {
                IDropMenuService.NormalDropMenu(key, value, tipsText)
            }
            fragment.mFilterArea?.let {
                it.fold(
                    tipsText != dataList.firstOrNull()?.tipsText,
                    tipsText
                )
            }
            // 请求接口
            fragment.requestDataDefault()
        }
    }

}
