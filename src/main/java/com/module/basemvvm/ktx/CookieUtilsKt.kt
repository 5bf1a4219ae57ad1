/*
 * Clears cookies and cache for either the system WebView or the Tencent X5 WebView. Each cookie
 * helper creates a CookieSyncManager, removes all cookies and then flushes. The cache helpers also
 * drop the chrome client and turn JavaScript off.
 */
package com.module.basemvvm.ktx

import android.content.Context
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView

/**
 * @description  WebView 工具类
 */

object CookieUtilsKt {

    /**
     * android系统WebView的清除
     */

    fun clearWebViewCache(context: Context, webView: WebView) {
        //清空cookie
        clearCookie(context);
        // For the system view, the client is dropped and JavaScript disabled before the cache is
        // cleared; true also removes disk files.
        webView.webChromeClient = null
        webView.settings.javaScriptEnabled = false;//先让webview里的网页无效

        //清空webView的缓存
        webView.clearCache(true)
    }

    /**
     * 清除cookie即可
     */
    fun clearCookie (context: Context){
        // createInstance comes first; flush then writes the removal to persistent storage.
        CookieSyncManager.createInstance(context)
        CookieManager.getInstance().removeAllCookie()
        CookieManager.getInstance().flush()
    }

    /**
     * X5 WebView的清除
     */

    fun clearX5WebViewCache(context: Context, webView: com.tencent.smtt.sdk.WebView) {
        //清空cookie
        clearCookie(context);
        //清空webView的缓存
        webView.clearCache(true)
        // Unlike the system variant, here the cache is cleared first and then both clients are
        // removed.
        webView.webChromeClient = null
        webView.setWebViewClient(null)
        webView.settings.javaScriptEnabled = false;//先让webview里的网页无效

    }

    /**
     * 清除X5的cookie
     */
    fun clearX5Cookie (context: Context){
        // Uses the X5 SDK's own cookie classes, which are separate from the system CookieManager.
        com.tencent.smtt.sdk.CookieSyncManager.createInstance(context)
        com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookie()
        com.tencent.smtt.sdk.CookieManager.getInstance().flush()
    }
}
