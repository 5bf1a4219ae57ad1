/*
 * Binds the views of the fragment_app_sdk_etc_dot layout to typed fields. inflate builds the view
 * tree and passes it to bind, which looks up each required child by id and hands all of them to
 * the private constructor. The root must be a FrameLayout, and it is also exposed as container.
 * The empty-data child is wrapped in its own IncludeItemEmptyBinding. Lookups run in a fixed order
 * and stop at the first missing id, so a single call reports at most one absent view.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds one final reference per view, set only through the private constructor that bind calls, so
 * a successful bind leaves every field filled.
 */
public final class EtcDotBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; it refers to the same object as container.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * A nested binding over the included empty-state layout, not a plain view.
     */
    @NonNull
    public final IncludeItemEmptyBinding emptyData;

    /**
     * The root FrameLayout under a second name; bind makes no separate lookup for it.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout listAll;

    @NonNull
    public final LinearLayout listDealer;

    @NonNull
    public final LinearLayout listGas;

    @NonNull
    public final LinearLayout listParking;

    @NonNull
    public final LinearLayout search;

    @NonNull
    public final RecyclerView dotList;

    @NonNull
    public final AppSdkEtcTopBar topBar;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private EtcDotBinding(@NonNull FrameLayout rootView, @NonNull IncludeItemEmptyBinding emptyData,
            @NonNull FrameLayout container, @NonNull LinearLayout listAll,
            @NonNull LinearLayout listDealer, @NonNull LinearLayout listGas,
            @NonNull LinearLayout listParking, @NonNull LinearLayout search,
            @NonNull RecyclerView dotList, @NonNull AppSdkEtcTopBar topBar,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyData = emptyData;
        this.container = container;
        this.listAll = listAll;
        this.listDealer = listDealer;
        this.listGas = listGas;
        this.listParking = listParking;
        this.search = search;
        this.dotList = dotList;
        this.topBar = topBar;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a container and is not attached
     * anywhere.
     */
    @NonNull
    public static EtcDotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EtcDotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is asked for: the parent only supplies layout
        // params to the root, and the explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_app_sdk_etc_dot, parent, false);
        // With attachToParent true the parent has to be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so a layout that lacks an expected id fails with the
        // same exception as a direct bind call.
        return bind(root);
    }

    @NonNull
    public static EtcDotBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception.
        int id;
        // Any break out of this labelled block skips the constructor and falls through to the code
        // after it, with id still holding the id that was not found.
        missingId: {
            id = R.id.empty_data;
            View emptyData = rootView.findViewById(id);
            if (emptyData == null) {
                break missingId;
            }
            // The found view is bound as its own nested binding for the included layout.
            IncludeItemEmptyBinding binding_emptyData = IncludeItemEmptyBinding.bind(emptyData);

            // The root is cast rather than looked up, so a root that is not a FrameLayout fails
            // here with ClassCastException before any later id is checked.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.etclibrary_lnlyt_dot_list_all;
            LinearLayout listAll = (LinearLayout) rootView.findViewById(id);
            if (listAll == null) {
                break missingId;
            }

            id = R.id.etclibrary_lnlyt_dot_list_dealer;
            LinearLayout listDealer = (LinearLayout) rootView.findViewById(id);
            if (listDealer == null) {
                break missingId;
            }

            id = R.id.etclibrary_lnlyt_dot_list_gas;
            LinearLayout listGas = (LinearLayout) rootView.findViewById(id);
            if (listGas == null) {
                break missingId;
            }

            id = R.id.etclibrary_lnlyt_dot_list_parking;
            LinearLayout listParking = (LinearLayout) rootView.findViewById(id);
            if (listParking == null) {
                break missingId;
            }

            id = R.id.etclibrary_lnlyt_dot_search;
            LinearLayout search = (LinearLayout) rootView.findViewById(id);
            if (search == null) {
                break missingId;
            }

            id = R.id.etclibrary_rv_dot_list;
            RecyclerView dotList = (RecyclerView) rootView.findViewById(id);
            if (dotList == null) {
                break missingId;
            }

            id = R.id.etclibrary_topbar;
            AppSdkEtcTopBar topBar = (AppSdkEtcTopBar) rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root is cast again for the private
            // rootView field.
            return new EtcDotBinding((FrameLayout) rootView, binding_emptyData, container, listAll,
                    listDealer, listGas, listParking, search, dotList, topBar, refreshLayout);
        }
        // getResourceName turns the numeric id into its full name in package:type/entry form, so
        // the message names the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the decrypted prefix followed by that name, thrown as a
        // NullPointerException because the lookup came back null.
        throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }
}
