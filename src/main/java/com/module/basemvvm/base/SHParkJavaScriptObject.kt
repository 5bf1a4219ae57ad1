package com.module.basemvvm.base

import android.webkit.WebView

/**
 * The object a parking payment page reaches as window.JsObject / window.javaScriptObject in
 * OriginWebViewActivity. It holds the page's web view and the screen's view model; the page's own
 * bridge calls go to OriginJsMethods (H5_Bridge).
 */
class SHParkJavaScriptObject(
    val webView: WebView?,
    val viewModel: BaseViewModel?
)
