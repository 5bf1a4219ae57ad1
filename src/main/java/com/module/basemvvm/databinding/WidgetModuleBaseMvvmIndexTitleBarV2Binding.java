/*
 * Gives typed access to the views of the second index title bar layout: a filter group, a search
 * row and a price filter inside a ConstraintLayout root. The inflate overloads create the layout
 * and call bind. bind resolves each child by id, reuses the root as homeTopLayout and builds the
 * holder. The first child it cannot find aborts binding with a NullPointerException carrying that
 * id's resource name.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.basemvvm.R;
import com.wzbos.android.widget.filter.FilterGroupView;
import com.wzbos.android.widget.filter.FilterView;

public final class WidgetModuleBaseMvvmIndexTitleBarV2Binding implements ViewBinding {

    /**
     * Holds the same view as homeTopLayout.
     */
    private final ConstraintLayout rootView;

    public final FilterGroupView fgv;

    public final ConstraintLayout homeTopLayout;

    public final LinearLayout llSearch;

    public final FilterView priceFilter;

    private WidgetModuleBaseMvvmIndexTitleBarV2Binding(ConstraintLayout rootView, FilterGroupView fgv, ConstraintLayout homeTopLayout, LinearLayout llSearch, FilterView priceFilter) {
        this.rootView = rootView;
        this.fgv = fgv;
        this.homeTopLayout = homeTopLayout;
        this.llSearch = llSearch;
        this.priceFilter = priceFilter;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WidgetModuleBaseMvvmIndexTitleBarV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent supplies layout params while inflating; it is also required when
     * attachToParent is true, since addView is then called on it.
     */
    public static WidgetModuleBaseMvvmIndexTitleBarV2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_module_base_mvvm_index_title_bar_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidgetModuleBaseMvvmIndexTitleBarV2Binding bind(View rootView) {
        // A missing child breaks out with its id, which names it in the exception.
        int id;
        // Each failed lookup leaves its own id in id before breaking out. For example, a missing
        // llSearch exits before price_filter is tried.
        missingId: {
            id = R.id.fgv;
            FilterGroupView fgv = ViewBindings.findChildViewById(rootView, id);
            if (fgv == null) {
                break missingId;
            }

            // The root is the home top layout, so no lookup is done. A non-ConstraintLayout root
            // throws ClassCastException here rather than the missing-view exception.
            ConstraintLayout homeTopLayout = (ConstraintLayout) rootView;

            id = R.id.llSearch;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.price_filter;
            FilterView priceFilter = ViewBindings.findChildViewById(rootView, id);
            if (priceFilter == null) {
                break missingId;
            }

            // Only reached when fgv, llSearch and priceFilter are all present.
            return new WidgetModuleBaseMvvmIndexTitleBarV2Binding((ConstraintLayout) rootView, fgv,
                    homeTopLayout, llSearch, priceFilter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
