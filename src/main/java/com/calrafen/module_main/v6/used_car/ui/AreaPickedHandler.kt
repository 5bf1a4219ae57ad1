/*
 * Handles a city area pick by writing the picked code, name and parent code into the current car's
 * entry in the view model map. It then rebuilds the area row and calls checkStatus, and the new
 * row's click reopens the city picker for later picks.
 */
package com.calrafen.module_main.v6.used_car.ui

import com.blankj.utilcode.util.SizeUtils
import com.calrafen.module_main.v5.mine.widget.ListMenuViewV5

/**
 * 城市区域选中后的回调：写入当前车辆信息并刷新上牌地区菜单
 */
internal class AreaPickedHandler(private val fragment: UsedCarExactEditFragment) : (String, String, String) -> Unit {
    override fun invoke(areaCode: String, areaName: String, parentCode: String) {
        // Each entry is found by the current car's id as a string, and a missing view model, map
        // or entry skips the write.
        fragment.viewModel?.map?.get(fragment.viewModel?.currentShowCar?.value?.id.toString())?.apply {
            this.areaCode = areaCode
        }
        fragment.viewModel?.map?.get(fragment.viewModel?.currentShowCar?.value?.id.toString())?.apply {
            this.areaName = areaName
        }
        fragment.viewModel?.map?.get(fragment.viewModel?.currentShowCar?.value?.id.toString())?.apply {
            this.parentCode = parentCode
        }
        // Replaces the row at position 1 with one that holds the new name.
        fragment.listMenu?.updateData(
            ListMenuViewV5.Item(
                title = "上牌地区",
                onCreateRightView = ChosenAreaRightText(fragment, areaName),
                onClickItem = { fragment.showCurrentCityPick() }
            ),
            1,
            SizeUtils.dp2px(15f)
        )
        // Runs after the map writes, so it sees the picked values.
        fragment.checkStatus()
    }
}
