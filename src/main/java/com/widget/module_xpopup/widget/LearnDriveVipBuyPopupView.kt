/*
 * Center dialog promoting a paid plan. The close icon dismisses it, and the main button logs an
 * analytics event and asks the app route service to open a page described by a fixed encoded route
 * string. Its width is capped just under the screen width.
 */
package com.widget.module_xpopup.widget

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.routes.IAppRouteService
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import com.widget.module_xpopup.R

class LearnDriveVipBuyPopupView(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.widget_module_xpopup_learn_drive_vip_buy
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }


    private fun initView() {
        findViewById<ImageView>(R.id.ivClose)
            .setOnClickListener {
                dismiss()
            }
        // Debounced for 3000 ms, so repeated taps within three seconds fire one event and one
        // navigation.
        ClickUtils.applySingleDebouncing(findViewById<View>(R.id.button), 3000L) {
            ServiceManager.instant.MobClickPointService?.make("xueyuanye_viptanchuang_jiesuo")
            // The fixed scheme prefix is stripped and the remaining percent-encoded value is
            // decoded, so the route service receives only the params payload.
            ServiceManager.instant.AppRouteService?.toAppPageDispatch(
                Uri.decode("wxYOUR_APP_ID://toAppPage?params=%7B%22route%22%3A%22%2Fstudy_home%2Fvip%22%2C%22routeType%22%3A%221%22%2C%22routeParams%22%3A%22%7B%5C%22path%5C%22%3A%5C%22vipMainPage%5C%22%2C%5C%22subject%5C%22%3A%5C%221%5C%22%7D%22%7D"
                    .replace("wxYOUR_APP_ID://toAppPage?params=", "")),
                object : IAppRouteService.IAppPageDispatchCallback {
                    override fun onSuccess() {

                    }

                    // Only failures are surfaced, as a toast with the service's message; success
                    // and finish do nothing.
                    override fun onFail(msg: String) {
                        ToastUtils.showShort(msg)
                    }

                    override fun onFinish() {

                    }
                })
        }

    }

    override fun getMaxWidth(): Int {
        // Leaves 20 dp in total: at density 3 on a 1080 px wide screen, the max width is 1080 - 60
        // = 1020 px.
        return ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(20f)
    }

}
