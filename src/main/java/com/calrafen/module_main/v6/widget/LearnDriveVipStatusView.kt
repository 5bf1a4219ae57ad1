/*
 * Shows whether the user holds learn-drive VIP and sets the action button to match. init inflates
 * the layout and renders the status once. When hosted in a FragmentActivity, it also re-renders on
 * every AccountService notification. checkStatus picks one of two renderers, and each rewrites the
 * status text, the button label and what a tap does. The not-VIP button leads to jumpBuyVip and
 * the VIP button to jumpLearnVip, each recording its own click point before dispatching the same
 * decoded route.
 */
package com.calrafen.module_main.v6.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.routes.IAppRouteService
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.flyco.roundview.RoundTextView

class LearnDriveVipStatusView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) :
    FrameLayout(context, attributeSet) {

    init {
        try {
            View.inflate(context, R.layout.widget_learn_drive_vip_status_view, this)
            checkStatus()
            // Without a FragmentActivity host, the status is drawn once and changes only when
            // checkStatus is called directly.
            if (context is FragmentActivity) {
                ServiceManager.getInstant().AccountService?.observer(context) {
                    checkStatus()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A missing AccountService counts as not VIP, so the buy state is shown.
     */
    fun checkStatus() {
        // 检查状态
        if (ServiceManager.getInstant().AccountService?.isLearnDriveVip() == true) {
            // 用户已经开通vip
            showIsVipStatus()
        } else {
            // 用户未开通vip
            showIsNotVipStatus()
        }
    }

    /**
     * Looked up again on every call; it returns null if the inflated layout has no tvStatus.
     */
    fun findStatusTextView(): TextView? {
        return findViewById(R.id.tvStatus)
    }

    fun findActionButton(): RoundTextView? {
        return findViewById(R.id.button)
    }

    /**
     * Each renderer rebinds the same button, so the handler applied by the latest render decides
     * what a tap does.
     */
    fun showIsNotVipStatus() {
        findStatusTextView()?.apply {
            text = "未开通"
        }
        findActionButton()?.apply {
            text = "立即开通"
            ClickUtils.applySingleDebouncing(this, 3000L) {
                jumpBuyVip()
            }
        }

    }

    /**
     * Uses the same button as showIsNotVipStatus, relabelled and bound to jumpLearnVip instead.
     */
    fun showIsVipStatus() {
        findStatusTextView()?.apply {
            text = "已开通"
        }
        findActionButton()?.apply {

            text = "立即学习"
            ClickUtils.applySingleDebouncing(this, 3000L) {
                jumpLearnVip()

            }
        }
    }

    /**
     * Records the buy click point before routing, and a routing failure shows its message as a
     * short toast.
     */
    fun jumpBuyVip() {
        ServiceManager.getInstant().MobClickPointService?.run {
            make("wodeyemian_lijikaitong_button")
        }
        ServiceManager.getInstant().AppRouteService?.run {
            toAppPageDispatch(
                Uri.decode("YOUR_WECHAT_APP_ID://toAppPage?params=%7B%22route%22%3A%22%2Fstudy_home%2Fvip%22%2C%22routeType%22%3A%221%22%2C%22routeParams%22%3A%22%7B%5C%22path%5C%22%3A%5C%22vipMainPage%5C%22%2C%5C%22subject%5C%22%3A%5C%221%5C%22%7D%22%7D"
                    .replace("YOUR_WECHAT_APP_ID://toAppPage?params=", "")),
                object : IAppRouteService.IAppPageDispatchCallback {
                    override fun onSuccess() {

                    }

                    override fun onFail(message: String) {
                        ToastUtils.showShort(message)
                    }

                    override fun onFinish() {

                    }
                }
            )
        }

    }

    /**
     * Differs from jumpBuyVip only in the click point recorded; the dispatched route is the same.
     */
    fun jumpLearnVip(){
        ServiceManager.getInstant().MobClickPointService?.run {
            make("wodeyemian_lijixuexi_button")
        }
        ServiceManager.getInstant().AppRouteService?.run {
            toAppPageDispatch(
                Uri.decode("YOUR_WECHAT_APP_ID://toAppPage?params=%7B%22route%22%3A%22%2Fstudy_home%2Fvip%22%2C%22routeType%22%3A%221%22%2C%22routeParams%22%3A%22%7B%5C%22path%5C%22%3A%5C%22vipMainPage%5C%22%2C%5C%22subject%5C%22%3A%5C%221%5C%22%7D%22%7D"
                    .replace("YOUR_WECHAT_APP_ID://toAppPage?params=", "")),
                object : IAppRouteService.IAppPageDispatchCallback {
                    override fun onSuccess() {

                    }

                    override fun onFail(message: String) {
                        ToastUtils.showShort(message)
                    }

                    override fun onFinish() {

                    }
                }
            )
        }

    }
}
