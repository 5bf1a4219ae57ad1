/*
 * Ties the views of the activity_app_sdk_agency_list layout to typed fields so callers reach them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by id, stops at the first one missing, and only then calls
 * the private constructor, so a returned instance holds a non-null reference in every field.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class AgencyListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView noResultImage;

    @NonNull
    public final LinearLayout noDataLayout;

    @NonNull
    public final TextView noResultText;

    @NonNull
    public final AppSdkEtcTopBar topBar;

    /**
     * Parameter order differs from field order, and searchLayout and noDataLayout share a type, so
     * bind must pass arguments in exactly this order; a swap would still compile and wire the
     * wrong view.
     */
    private AgencyListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout searchLayout,
                              @NonNull RecyclerView recyclerView, @NonNull AppSdkEtcTopBar topBar,
                              @NonNull ImageView noResultImage, @NonNull LinearLayout noDataLayout,
                              @NonNull TextView noResultText) {
        this.rootView = rootView;
        this.searchLayout = searchLayout;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
        this.noResultImage = noResultImage;
        this.noDataLayout = noDataLayout;
        this.noResultText = noResultText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AgencyListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the layout root's own layout parameters are not resolved
        // against any container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgencyListBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the root view itself is returned; when
        // attachToParent is true it is added by hand below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_app_sdk_agency_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgencyListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id holding the first
        // missing view. For example, with both layouts and the RecyclerView found but no
        // etclibrary_topbar, id is R.id.etclibrary_topbar when control reaches the throw.
        missingId:
        {
            id = R.id.etclibrary_lnlyt_agency_search;
            LinearLayout searchLayout = rootView.findViewById(id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.etclibrary_recyclerview;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.etclibrary_topbar;
            AppSdkEtcTopBar topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.img_search_no_result;
            ImageView noResultImage = rootView.findViewById(id);
            if (noResultImage == null) {
                break missingId;
            }

            id = R.id.ll_have_no_data;
            LinearLayout noDataLayout = rootView.findViewById(id);
            if (noDataLayout == null) {
                break missingId;
            }

            id = R.id.tv_search_no_result;
            TextView noResultText = rootView.findViewById(id);
            if (noResultText == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout, otherwise a
            // ClassCastException is thrown here.
            return new AgencyListBinding((LinearLayout) rootView, searchLayout, recyclerView, topBar,
                    noResultImage, noDataLayout, noResultText);
        }
        // Reached only through a break; getResourceName turns the int id into its
        // package:type/entry name, and that name is appended to the StringCrypt.decrypt result to
        // form the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }
}
