/*
 * A shared instance opens the image preview screen with a one-item list holding the url, starting
 * at index 0. A null context or an empty url opens nothing.
 */
package com.seldenia.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.seldenia.base.ui.imagepreview.ImagePreviewActivity;

import java.util.ArrayList;

/** Opens a picture full screen. */
public class ShowBigPhoto {
    private static final ShowBigPhoto INSTANCE = new ShowBigPhoto();

    public static ShowBigPhoto getInstance() {
        return INSTANCE;
    }

    public void showDetailPhoto(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return;
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        ImagePreviewActivity.ImagePre.startActivity(context, list, 0);
    }
}
