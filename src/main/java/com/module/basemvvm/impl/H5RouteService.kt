/*
 * Sends each web page request to one of four web view activities, with the activity chosen by the
 * method called, and keeps no state between calls. Fixed pages take their address from
 * URLConstant. The privacy policy, user agreement and about us pages also get fixed Chinese
 * titles.
 */
package com.module.basemvvm.impl

import android.app.Application
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.routes.IH5RouteService
import com.blankj.utilcode.util.ActivityUtils
import com.seldenia.base.api.url.URLConstant
import com.module.basemvvm.ui.OriginWebViewActivity
import com.module.basemvvm.ui.WebViewActivity
import com.module.basemvvm.ui.WebViewActivityV2
import com.module.basemvvm.ui.YILUWebViewActivity

class H5RouteService : IH5RouteService {

    override fun initSDK(application: Application) {

    }

    override fun openYiLuUrl(url: String) {
        YILUWebViewActivity.openWeb(url)
    }

    override fun openUrlByOrigin(url: String, title: String, header: Map<String, String>?) {
        // Opened from ActivityUtils' top activity, and the header map, which may be null, is
        // passed on as given.
        OriginWebViewActivity.startActivity(ActivityUtils.getTopActivity(), url, title, header)
    }

    override fun openUrl(url: String, title: String?) {
        WebViewActivityV2.openWeb(url, title)
    }

    override fun openUrlHeader(url: String, title: String, header: Map<String, String>) {
        WebViewActivityV2.openWeb(url, title, header)
    }

    override fun openCarLifeUrl(url: String) {
        // This is the same activity as openUrl, called with no title.
        WebViewActivityV2.openWeb(url, null)
    }

    override fun openCommonArticle(code: String, resultCode: Int?) {
        // The code is inserted without encoding, so code "A1" gives commonArticle followed by
        // "?code=A1&title=true", and any code must already be a valid query value.
        val url = "${URLConstant.commonArticle}?code=$code&title=true"
        WebViewActivity.startActivity(url, null, resultCode = resultCode)
    }

    override fun openRichText(title: String, content: String) {
        WebViewActivityV2.openRichText(title, content)
    }

    override fun policy() {
        WebViewActivity.startActivity(URLConstant.policy, "隐私政策")
    }

    override fun userAgreement() {
        WebViewActivity.startActivity(URLConstant.userAgreement, "用户协议")
    }

    override fun aboutUs() {
        WebViewActivity.startActivity(URLConstant.aboutUs, "关于我们")
    }

    override fun yiluServerAuth() {
        WebViewActivity.startActivity(URLConstant.yiLuServerAuth, null)
    }

    override fun logoutAccount() {
        // If no AccountService is registered, the safe call gives null, and string concatenation
        // then appends the text "null" to the address.
        WebViewActivity.startActivity(URLConstant.logoutAccount + ServiceManager.getInstant()
            .AccountService?.getUserPhone(), null)
    }

}
