// Stand-in for RichText (com.zzhoujay.richtext), not served: renders HTML (or plain text) into a
// TextView through the platform's Html parser.
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import java.io.File;

public class RichText {
    private static File cacheDir;
    private final String source;
    private boolean singleLoad = true;

    private RichText(String source) {
        this.source = source == null ? "" : source;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
        cacheDir.mkdirs();
    }

    public static void recycle() {
    }

    public RichText singleLoad(boolean singleLoad) {
        this.singleLoad = singleLoad;
        return this;
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT));
    }
}
