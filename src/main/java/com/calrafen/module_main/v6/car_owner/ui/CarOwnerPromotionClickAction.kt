/*
 * Click action for a promotion list that logs a MobclickPoint event with the first item's URL,
 * then opens that URL through H5RouteService. An empty list logs a null URL and opens nothing.
 */
package com.calrafen.module_main.v6.car_owner.ui

import com.base.component.service.ServiceManager
import com.seldenia.base.bean.PromotionResult
import com.seldenia.base.util.mobclick.MobclickPoint

internal class CarOwnerPromotionClickAction(
    private val list: List<PromotionResult>
) : () -> Unit {

    override fun invoke() {
        MobclickPoint.make(
            "SUSPAND_315_11200011",
            list.firstOrNull()?.url
        )
        list.firstOrNull()?.url?.let { url ->
            ServiceManager.instant.H5RouteService?.openCarLifeUrl(url)
        }
    }
}
