/*
 * Gives typed access to a title bar layout whose LinearLayout root holds a search row, a city
 * selector text and a search text. The inflate overloads create the layout and hand its root to
 * bind. bind casts the root, looks up the three children by id and builds the holder, throwing a
 * NullPointerException naming the first absent id.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.basemvvm.R;

public final class WidgetModuleBaseMvvmIndexTitleBarV2xBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final LinearLayout homeTopLayout;

    public final LinearLayout llSearch;

    public final TextView tvCitySelect;

    public final TextView tvSearch;

    private WidgetModuleBaseMvvmIndexTitleBarV2xBinding(LinearLayout rootView, LinearLayout homeTopLayout, LinearLayout llSearch, TextView tvCitySelect, TextView tvSearch) {
        this.rootView = rootView;
        this.homeTopLayout = homeTopLayout;
        this.llSearch = llSearch;
        this.tvCitySelect = tvCitySelect;
        this.tvSearch = tvSearch;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WidgetModuleBaseMvvmIndexTitleBarV2xBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached and only then added to parent, so bind always receives the
     * layout's own root. A true attachToParent needs a non-null parent.
     */
    public static WidgetModuleBaseMvvmIndexTitleBarV2xBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_module_base_mvvm_index_title_bar_v2x, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidgetModuleBaseMvvmIndexTitleBarV2xBinding bind(View rootView) {
        // A missing child breaks out with its id, which names it in the exception.
        int id;
        // id is assigned only after the root cast, but every break comes after an assignment, so
        // the failure path always has a defined id.
        missingId: {
            // The cast comes before any lookup, so a root of the wrong type fails with
            // ClassCastException before any id is checked.
            LinearLayout homeTopLayout = (LinearLayout) rootView;

            id = R.id.llSearch;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.tvCitySelect;
            TextView tvCitySelect = ViewBindings.findChildViewById(rootView, id);
            if (tvCitySelect == null) {
                break missingId;
            }

            id = R.id.tvSearch;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            // The root is passed twice, so rootView and homeTopLayout are one object, and getRoot
            // and homeTopLayout always agree.
            return new WidgetModuleBaseMvvmIndexTitleBarV2xBinding(homeTopLayout, homeTopLayout,
                    llSearch, tvCitySelect, tvSearch);
        }
        // Turns the id of the first missing child, such as tvCitySelect, into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
