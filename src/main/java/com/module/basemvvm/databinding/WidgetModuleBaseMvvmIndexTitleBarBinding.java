/*
 * Gives typed access to the views of the index title bar layout. Both inflate overloads create the
 * layout and delegate to bind. bind looks up the filter group, the two message icons, the search
 * row and the price filter by id. It also uses the ConstraintLayout root as homeTopLayout. Any
 * lookup that returns null ends binding with a NullPointerException naming that id, so every
 * instance holds non-null views.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.basemvvm.R;
import com.wzbos.android.widget.filter.FilterGroupView;
import com.wzbos.android.widget.filter.FilterView;

public final class WidgetModuleBaseMvvmIndexTitleBarBinding implements ViewBinding {

    /**
     * Same object as homeTopLayout; the two names refer to one view.
     */
    private final ConstraintLayout rootView;

    public final FilterGroupView fgv;

    public final ConstraintLayout homeTopLayout;

    public final ImageView ivMsg;

    public final ImageView ivMsgSuggest;

    public final LinearLayout llSearch;

    public final FilterView priceFilter;

    private WidgetModuleBaseMvvmIndexTitleBarBinding(ConstraintLayout rootView, FilterGroupView fgv, ConstraintLayout homeTopLayout, ImageView ivMsg, ImageView ivMsgSuggest, LinearLayout llSearch, FilterView priceFilter) {
        this.rootView = rootView;
        this.fgv = fgv;
        this.homeTopLayout = homeTopLayout;
        this.ivMsg = ivMsg;
        this.ivMsgSuggest = ivMsgSuggest;
        this.llSearch = llSearch;
        this.priceFilter = priceFilter;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WidgetModuleBaseMvvmIndexTitleBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaches only after inflating unattached, so the returned binding is always built on the
     * layout's root. A true attachToParent needs a non-null parent.
     */
    public static WidgetModuleBaseMvvmIndexTitleBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_module_base_mvvm_index_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidgetModuleBaseMvvmIndexTitleBarBinding bind(View rootView) {
        // A missing child breaks out with its id, which names it in the exception.
        int id;
        // Lookups run in the order written. If both ivMsg and price_filter are missing, id still
        // holds ivMsg when the block exits, and that is the only id reported.
        missingId: {
            id = R.id.fgv;
            FilterGroupView fgv = ViewBindings.findChildViewById(rootView, id);
            if (fgv == null) {
                break missingId;
            }

            // The root itself is the home top layout, so this step needs no lookup and cannot fail
            // for a missing view. It can only throw ClassCastException if the root is not a
            // ConstraintLayout.
            ConstraintLayout homeTopLayout = (ConstraintLayout) rootView;

            id = R.id.ivMsg;
            ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
            if (ivMsg == null) {
                break missingId;
            }

            id = R.id.ivMsgSuggest;
            ImageView ivMsgSuggest = ViewBindings.findChildViewById(rootView, id);
            if (ivMsgSuggest == null) {
                break missingId;
            }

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

            // Reached only after all five child lookups return non-null views; rootView and
            // homeTopLayout end up as the same object.
            return new WidgetModuleBaseMvvmIndexTitleBarBinding((ConstraintLayout) rootView, fgv,
                    homeTopLayout, ivMsg, ivMsgSuggest, llSearch, priceFilter);
        }
        // Reached only by a break, so id is always assigned here and names the first view not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
