/*
 * Shows the user agreement page by loading one fixed web address into the layout's MyWebView once,
 * when the screen is created.
 */
package com.melmetor.SHMechanics.ui

import android.os.Bundle
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.widget.MyWebView
import com.melmetor.SHMechanics.R

class AgreementActivity : BaseActivityNew() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)
        findViewById<MyWebView>(R.id.myWebView).loadUrl("http://h5.example/h5/#/about/userAgreement")
    }
}
