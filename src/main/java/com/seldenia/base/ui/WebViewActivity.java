/*
 * Shows a web page in a screen whose title comes from the launching intent or, when that is empty,
 * from the page.
 */
package com.seldenia.base.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.seldenia.base.base.AbstractWebViewActivity;

/** A web page under the title bar; without a given title the page's own title is shown. */
public class WebViewActivity extends AbstractWebViewActivity {

    /**
     * Stores the link under "web_url" and the title under "title", the key that setTitle and
     * useAutoTitle read back.
     */
    public static void startActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("title", title);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as the application context.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void setTitle() {
        changeVisOrGon(View.VISIBLE);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) setTitle(title);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected boolean useAutoTitle() {
        return TextUtils.isEmpty(getIntent().getStringExtra("title"));
    }
}
