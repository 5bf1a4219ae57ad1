/*
 * Requests a token for this page; on each value the shared data center posts, it stores the
 * value's token for the main app service, takes its url as the page address and loads it.
 */
package com.calrafen.module_main.ui

import android.os.Bundle
import android.view.View
import com.base.component.service.ServiceManager
import com.module.basemvvm.base.BaseWebViewActivity
import com.module.basemvvm.data.DataCenter
import com.therouter.TheRouter

class BanBanJDWebActivity: BaseWebViewActivity(){
    override fun initData(savedInstanceState: Bundle?) {
        TheRouter.inject(this)
        intent.putExtra("isOtherHtml", true)
        val am = this
        DataCenter.instant.getBanBanJDToken(am)
        DataCenter.instant.getBanBanWebToken().observe(am) {
            // A null result or token stores an empty string here, yet webUrl still becomes null
            // and loadUrl still runs.
            ServiceManager.instant.MainAppService?.banBanWebToken = it?.ctlToken ?: ""
            am.webUrl = it?.url
            am.loadUrl()
        }
    }

    override fun getBottomBtn(bottomView: View?): Nothing? {
        return null
    }

    override fun useAutoTitle(): Boolean {
        return false
    }
}
