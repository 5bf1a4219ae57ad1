/*
 * Gives typed access to the top bar, RecyclerView and RelativeLayout of the
 * activity_app_sdk_mine_progress layout. It follows the same steps as the order list binding,
 * minus the refresh layout: inflate hands the inflated root to bind, bind finds all three views by
 * id, and the private constructor stores them. A missing view ends in a NullPointerException
 * naming its id.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Bound to rl_empty, the same id the order list and bank card bindings use for their empty
     * layouts.
     */
    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final AppSdkEtcTopBar topBar;

    /**
     * Reachable only from bind, after all three lookups have succeeded.
     */
    private ProgressBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout emptyLayout, @NonNull AppSdkEtcTopBar topBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed for layout params only; attaching happens through addView, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_app_sdk_mine_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported.
        int id;
        // Lookups run in the order etc_top_bar, recyclerview, rl_empty; a break leaves id at the
        // one that failed.
        missingId: {
            id = R.id.etc_top_bar;
            AppSdkEtcTopBar topBar = (AppSdkEtcTopBar) rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_empty;
            RelativeLayout rlEmpty = (RelativeLayout) rootView.findViewById(id);
            if (rlEmpty == null) {
                break missingId;
            }

            // Casting the root means the progress layout's top element must be a LinearLayout.
            return new ProgressBinding((LinearLayout) rootView, recyclerView, rlEmpty, topBar);
        }
        // getResourceName maps the failed id to its name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }
}
