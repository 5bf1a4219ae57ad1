/*
 * Binds the popup window layout, whose root is a FrameLayout holding a single list view. With only
 * one view to check, bind skips the labeled-block pattern of the sibling bindings and throws
 * directly when the list is missing.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

/**
 * 弹框列表
 */
public final class AppSdkPopupWindowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ListView popupListView;

    private AppSdkPopupWindowBinding(@NonNull FrameLayout rootView, @NonNull ListView popupListView) {
        this.rootView = rootView;
        this.popupListView = popupListView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppSdkPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates standalone, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppSdkPopupWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attachment is done by addView below.
        View root = inflater.inflate(R.layout.activity_app_sdk_popupwindow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppSdkPopupWindowBinding bind(@NonNull View rootView) {
        int id = R.id.etclibrary_lv_popupwindow;
        ListView popupListView = rootView.findViewById(id);
        // Without the list there is nothing to bind, so the id is turned into its resource name
        // for the exception message.
        if (popupListView == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException(StringCrypt.decrypt("").concat(resourceName));
        }

        // The cast requires the popup layout's root to be a FrameLayout.
        return new AppSdkPopupWindowBinding((FrameLayout) rootView, popupListView);
    }
}
