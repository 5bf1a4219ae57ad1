/*
 * A static About screen that sets its title, enables back navigation and loads a bundled HTML page
 * from the app's assets into the web view.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.webkit.WebView;

import butterknife.BindView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.SimpleActivity;

public class AboutActivity extends SimpleActivity {

    @BindView(R.id.wb)
    WebView wb;

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initEventAndData() {
        setTitle("关于");
        initGoback();
        wb.loadUrl("file:///android_asset/about.html");
    }
}
