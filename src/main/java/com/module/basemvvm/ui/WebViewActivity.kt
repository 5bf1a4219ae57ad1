/*
 * Sets up the shared web view screen with no automatic title, no bottom button and no extra data
 * loading. A static launcher packs the page address and the navigation flags into an intent, then
 * starts the screen.
 */
package com.module.basemvvm.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.module.basemvvm.base.BaseWebViewActivity

open class WebViewActivity: BaseWebViewActivity() {
    override fun useAutoTitle(): Boolean {
        return false
    }



    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun getBottomBtn(bottomView: View?): View? {
        return null
    }


    companion object {
        /**
         * 全局跳转
         */
        @JvmOverloads
        fun startActivity(webUrl: String?, title:String?,canNotBack:Boolean = false,canGoBack:Boolean=true,bottomText:String?=null, isOtherHtml: Boolean?=false, resultCode:Int?=null) {
            LogUtils.d("网页加载", webUrl)
            // If the application context is null, nothing is started and no error is raised.
            ServiceManager.instant.appContext?.let {
                val intent = Intent()
                intent.setClass(it, WebViewActivity::class.java)
                intent.putExtra("web_url",webUrl)
                intent.putExtra("title",title)
                intent.putExtra("canNotBack",canNotBack)
                intent.putExtra("canGoBack",canGoBack)
                intent.putExtra("isOtherHtml",isOtherHtml)
                // A non-null resultCode is passed as the request code, so the result comes back to
                // the top activity's onActivityResult.
                if(resultCode==null) {
                    ActivityUtils.startActivity(intent)
                }else{
                    ActivityUtils.startActivityForResult(ActivityUtils.getTopActivity(),intent,resultCode)
                }

            }
        }
    }
}
