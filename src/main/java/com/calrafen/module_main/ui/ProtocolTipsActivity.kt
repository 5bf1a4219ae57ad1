/*
 * Shows a consent screen with the platform's privacy notice, in which the two agreement titles
 * link to web pages. Declining exits the app. Agreeing stores first-launch flags, then opens
 * WelcomeGuideActivity and closes this screen.
 */
package com.calrafen.module_main.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.calrafen.module_main.R
import com.seldenia.base.api.url.URLConstant
import com.seldenia.base.util.SharedPreferencesUtils
import com.module.basemvvm.ui.OriginWebViewActivity
import kotlin.LazyThreadSafetyMode

class ProtocolTipsActivity : AppCompatActivity() {

    private val textColor333 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        resources.getColor(R.color.cl_333)
    }

    /**
     * Despite its name, this loads cl_fd5b20, which colours both agreement links.
     */
    private val textColor813B by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        resources.getColor(R.color.cl_fd5b20)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android rejects window feature requests once
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        BarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_fd5b20))
        setContentView(R.layout.activity_protocal_tips)
        initView()
        // Runs after the content is set, so it works on a window that already has its views.
        ServiceManager.getInstant().InitService?.setWindowGray(window)
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_content)?.let {
            // With SpanUtils, each style call applies to the segment appended just before it.
            // create() then puts the built text on the view.
            SpanUtils.with(it).append("欢迎使用长三角车生活平台，为帮助您安全使用产品和服务，在您同意并授权的基础上，我们可能会对您的部分个人信息进行收集、使用和共享。")
                    .setForegroundColor(textColor333).appendLine("请您在使用前务必仔细阅读，确保您充分理解协议中的条款内容后再选择点击同意或不同意：\n")
                    .setForegroundColor(Color.BLACK).setBold().appendLine("《长三角车生活用户协议》\n").setClickSpan(textColor813B, false) {
                        // "&title=true" is removed from the URL; a URL without it passes
                        // unchanged.
                        OriginWebViewActivity.startActivity(this@ProtocolTipsActivity, URLConstant.userAgreement.replace("&title=true", ""), "用户协议")
                    }.setBold().setForegroundColor(Color.BLACK).appendLine("《长三角车生活隐私政策》\n").setClickSpan(textColor813B, false) {
                        OriginWebViewActivity.startActivity(this@ProtocolTipsActivity, URLConstant.policy.replace("&title=true", ""), "隐私政策")
                    }.setBold().setForegroundColor(Color.BLACK).append("点击【同意】即表示您已充分阅读、理解并接受以上协议的全部内容；并表明您同意长三角车生活依据以上隐私政策内容来处理您的个人信息。")
                    .setForegroundColor(textColor333).create()
        }
        findViewById<TextView>(R.id.tv_decline).setOnClickListener {
            // Exits without writing any flag.
            AppUtils.exitApp()
        }

        findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            // Consent is recorded in two separate stores: first_open=true here and
            // isFirstLaunch=false in the "launch" preferences.
            SharedPreferencesUtils.setParam(this@ProtocolTipsActivity, "first_open", true)
            SPUtils.getInstance("launch").put("isFirstLaunch", false)
            val intent = Intent()
            intent.setClass(this, WelcomeGuideActivity::class.java)
            startActivity(intent)

            // Finishing removes this screen, so Back from the guide does not come back here.
            finish()
        }
    }
}
