/*
 * Shows a launch page that closes itself after three seconds or when the skip view is tapped, and
 * asks the advertisement service to load an ad image. If the ad callback gives a URL containing
 * "http", tapping the page cancels the timer and opens that URL in a web page instead.
 */
package com.calrafen.module_main.ui

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.LogUtils
import com.calrafen.module_main.R
import com.seldenia.base.util.mobclick.MobclickPoint
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ui.WebViewActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LaunchPageActivity : BaseActivity<BaseViewModel>() {

    /**
     * Time at which closing was requested; onDestroy logs the time from this moment to
     * destruction.
     */
    var old = 0L
    lateinit var job: Job

    override fun initLayoutId(): Int? {
        return R.layout.activity_launchpage
    }

    override fun initView() {

        // 3 秒后自动关闭启动页
        job = lifecycleScope.launch {
            // This coroutine is cancelled by the skip and ad taps, so it only closes the page when
            // neither tap happened.
            delay(3000)
            old = System.currentTimeMillis()
            finish()
        }

        findViewById<View>(R.id.tvFly).setOnClickListener {
            old = System.currentTimeMillis()
            // Cancel first so the pending timer cannot call finish() a second time.
            job.cancel()
            finish()
        }
    }

    override fun onDestroy() {
        // Logs the delay between the close request and destruction.
        LogUtils.d("销毁广告 耗时 " + (System.currentTimeMillis() - old) + "ms")
        super.onDestroy()
    }

    //启动网页广告
    fun startWebActivity(url: String?, title: String?, endTime: String?) {
        MobclickPoint.make("START_315_11200009", url)
        WebViewActivity.startActivity(url, title)
        finish()
    }

    override fun initData() {
        lifecycleScope.launch {
            ServiceManager.getInstant().AdvertisementService?.loadAd(findViewById<View>(R.id.iv_ad) as ImageView) { title, contentUrl, endDate ->
                if (!contentUrl.isNullOrEmpty() && contentUrl.contains("http")) {
                    // The page becomes clickable only for such URLs; otherwise the ad stays on
                    // screen until the timer or the skip tap closes the page.
                    findViewById<View>(R.id.rootView)?.setOnClickListener {
                        job.cancel()
                        startWebActivity(contentUrl, title, endDate)
                    }
                }
            }
        }

    }

    override fun initIntent() {

    }

    override fun initTitleBar() {

    }

    override fun initViewModel(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

}
