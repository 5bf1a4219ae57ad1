/*
 * Small UI helpers: showAvatar uses the default avatar for a null or empty photo and otherwise
 * loads it round through ImageLoader; configRefreshLayout gives a pull-to-refresh spinner the
 * primary color.
 */
package com.elnorex.SHMechanics.app;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.component.ImageLoader;

public class AppHelper {

    /**
     * A round avatar from the portal, or the default avatar when there is none.
     */
    public static void showAvatar(String photo, ImageView imageView) {
        if (photo == null || photo.isEmpty()) {
            imageView.setImageResource(R.mipmap.ic_default_avatar);
        } else {
            ImageLoader.loadCircle(imageView.getContext(), photo, imageView);
        }
    }

    public static void configRefreshLayout(SwipeRefreshLayout layout) {
        layout.setColorSchemeResources(R.color.colorPrimary);
    }
}
