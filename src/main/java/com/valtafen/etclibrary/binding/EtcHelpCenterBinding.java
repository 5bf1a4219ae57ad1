/*
 * Binds fragment_app_sdk_etc_help_center to typed fields. inflate builds the view tree, and bind
 * checks that the etc_web_view child exists, then stores it together with the ConstraintLayout
 * root, which also serves as container. A missing web view ends bind with a NullPointerException
 * that names its resource id.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class EtcHelpCenterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView webView;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Private, so instances come only from bind, after the web view has been found.
     */
    private EtcHelpCenterBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView,
            @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.webView = webView;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EtcHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EtcHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching, when asked for, is done by the
        // addView below.
        View root = inflater.inflate(R.layout.fragment_app_sdk_etc_help_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EtcHelpCenterBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception.
        int id;
        // Only the web view is checked, so there is a single break and one id that can be
        // reported.
        missingId: {
            id = R.id.etc_web_view;
            WebView webView = (WebView) rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // container is the root itself; a root that is not a ConstraintLayout fails this cast
            // with ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new EtcHelpCenterBinding((ConstraintLayout) rootView, webView, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }
}
