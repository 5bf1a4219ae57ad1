/*
 * Shows up to three parking entries (pay, orders, plate management) based on a remote config list,
 * or an empty-state view when that list is missing or its first entry has no link. initView reads
 * the config once, reveals each entry whose value code ("1", "2" or "3") appears in the list, and
 * wires a debounced click on each entry view. A click first goes through login, and only on
 * success opens the entry's text as an H5 page with a Referer header and a matching title.
 */
package com.calrafen.module_main.v6.park.ui

import android.graphics.Color
import android.view.View

import com.blankj.utilcode.util.ClickUtils
import com.calrafen.module_main.R
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.manager.Infos
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.util.LoginManager
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl
import com.base.component.service.ServiceManager

/**
 * 【停车】H5 入口
 */
class ParkShH5Fragment : BaseFragment<BaseViewModel>() {
    private val ivQuery: View? by lazy { mRootView?.findViewById(R.id.ivQuery) }
    private val layoutOrder: View? by lazy { mRootView?.findViewById(R.id.layoutOrder) }
    private val layoutManager: View? by lazy { mRootView?.findViewById(R.id.layoutManager) }
    private val statusLayout: StatusLayout? by lazy { mRootView?.findViewById(R.id.statusLayout) }

    override fun initLayoutId(): Int = R.layout.fragment_park_sh_h5_v6

    override fun initIntent() {}
    override fun initTitleBar() {}

    override fun initView() {
        val infos = Infos.getConfigAllData()["10131"]
        // 无配置或首项链接为空时展示空状态
        if (infos.isNullOrEmpty() || infos.firstOrNull()?.text.isNullOrEmpty()) {
            // A null list and an empty list both reach this branch, but the delegate gets a flag
            // that tells them apart: it is true only when the list has items whose first link is
            // empty.
            statusLayout?.bind(infos) { info ->
                NormalImageTextEmptyDelegateImpl(requireContext(),
                    !infos.isNullOrEmpty(),
                    R.drawable.img_empty_bg_4_v3,
                    "暂时没有数据",
                    Color.parseColor("#FAFAFA")
                )
            }
            // Returning here skips all entry setup, so no view gets made visible or gets a click
            // handler.
            return
        }


        // If several items share a value, only the first match is used; a missing value leaves its
        // info null and its view is not made visible here.
        val queryInfo = infos.firstOrNull { it.value == "1" }
        val orderInfo = infos.firstOrNull { it.value == "2" }
        val managerInfo = infos.firstOrNull { it.value == "3" }

        if (queryInfo != null) {
            ivQuery?.visibility = View.VISIBLE
        }
        if (orderInfo != null) {
            layoutOrder?.visibility = View.VISIBLE
        }
        if (managerInfo != null) {
            layoutManager?.visibility = View.VISIBLE
        }

        // Listeners are attached even to views that were not made visible; a null info is still
        // passed on, and after login it matches no branch, so nothing opens.
        ClickUtils.applySingleDebouncing(ivQuery) {
            onClickItem(queryInfo)
        }
        ClickUtils.applySingleDebouncing(layoutOrder) {
            onClickItem(orderInfo)
        }
        ClickUtils.applySingleDebouncing(layoutManager) {
            onClickItem(managerInfo)
        }
    }

    override fun onVisible() {}

    override fun initData() {}

    override fun initViewModel(): Class<BaseViewModel> = BaseViewModel::class.java

    private fun onClickItem(info: ConfigInfo?) {
        // Every tap starts the login flow first; the page opens only from onComplete, and only
        // when login succeeded, otherwise the tap does nothing.
        LoginManager.instant.startLogin(object : LoginManager.LoginResultInterface {
            override fun onComplete(isLoginSuccess: Boolean) {
                if (isLoginSuccess) {
                    val headers = mutableMapOf<String, String>()
                    headers["Referer"] = "https://mp.weixin.qq.com"

                    // The value picks the page title, while the item's text is used as the URL,
                    // sent as an empty string when it is null.
                    when (info?.value) {
                        "1" -> { //停车缴费
                            ServiceManager.instant.H5RouteService?.openUrlByOrigin(info.text ?: "","停车缴费", headers)
                        }
                        "2" -> { //停车订单
                            ServiceManager.instant.H5RouteService?.openUrlByOrigin(info.text ?: "","停车订单", headers)
                        }
                        "3" -> { //车牌号管理
                            ServiceManager.instant.H5RouteService?.openUrlByOrigin(info.text ?: "","车牌号管理", headers)
                        }
                    }
                }
            }

            override fun isNeedJump2Main(): Boolean {
                return false
            }
        })
    }
}
