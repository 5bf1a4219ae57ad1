/*
 * Gives typed access to the four views of the activity_app_sdk_mine_order_list layout: a top bar,
 * a RecyclerView, a SmartRefreshLayout and a RelativeLayout. The inflate methods inflate the
 * layout and hand the root to bind, which looks each view up by id and builds the binding only
 * when all four exist; otherwise it throws a NullPointerException naming the first missing id.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class OrderListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed as the SmartRefreshLayout from the scwang library, so the element with id
     * refresh_layout must be that class or a subclass.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Found under rl_empty; the constructor parameter is named rlEmpty but it is stored here as
     * emptyLayout.
     */
    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final AppSdkEtcTopBar topBar;

    private OrderListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlEmpty,
            @NonNull AppSdkEtcTopBar topBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyLayout = rlEmpty;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so layout params come from parent, then adds the view itself
        // only when asked; parent must be non-null in that case.
        View root = inflater.inflate(R.layout.activity_app_sdk_mine_order_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderListBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported.
        int id;
        // Breaking out of this block skips the return and reaches the throw with id holding the
        // lookup that failed; lookups run in the order top bar, list, refresh layout, empty
        // layout.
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

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_empty;
            RelativeLayout rlEmpty = (RelativeLayout) rootView.findViewById(id);
            if (rlEmpty == null) {
                break missingId;
            }

            // The cast requires the top element of the layout to be a LinearLayout.
            return new OrderListBinding((LinearLayout) rootView, recyclerView, refreshLayout,
                    rlEmpty, topBar);
        }
        // Resolves the failing id to its resource name, which is appended to the decrypted prefix
        // as the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }
}
