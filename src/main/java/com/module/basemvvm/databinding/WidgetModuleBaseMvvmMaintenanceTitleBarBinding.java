/*
 * Gives typed access to the maintenance title bar layout: a search field, an appoint text and a
 * back text inside a LinearLayout root that also serves as the search row. The inflate overloads
 * create the layout and pass its root to bind. bind looks up the children by id, casts the root
 * and builds the holder. A missing child ends binding with a NullPointerException naming its id.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.basemvvm.R;

public final class WidgetModuleBaseMvvmMaintenanceTitleBarBinding implements ViewBinding {

    /**
     * Same object as llSearch; the root is the search row.
     */
    private final LinearLayout rootView;

    public final EditText etSearch;

    public final LinearLayout llSearch;

    public final TextView tvAppoint;

    public final TextView tvBack;

    private WidgetModuleBaseMvvmMaintenanceTitleBarBinding(LinearLayout rootView, EditText etSearch, LinearLayout llSearch, TextView tvAppoint, TextView tvBack) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.llSearch = llSearch;
        this.tvAppoint = tvAppoint;
        this.tvBack = tvBack;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WidgetModuleBaseMvvmMaintenanceTitleBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent. The binding is created after attaching, on
     * the same root view.
     */
    public static WidgetModuleBaseMvvmMaintenanceTitleBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_module_base_mvvm_maintenance_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidgetModuleBaseMvvmMaintenanceTitleBarBinding bind(View rootView) {
        // A missing child breaks out with its id, which names it in the exception.
        int id;
        // Lookups follow field order. A missing etSearch is reported before the root cast is ever
        // tried.
        missingId: {
            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            // The root serves as the search row, so this is a cast, not a lookup. It throws
            // ClassCastException if the root is not a LinearLayout, and only after etSearch was
            // found.
            LinearLayout llSearch = (LinearLayout) rootView;

            id = R.id.tvAppoint;
            TextView tvAppoint = ViewBindings.findChildViewById(rootView, id);
            if (tvAppoint == null) {
                break missingId;
            }

            id = R.id.tvBack;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            // Every child here is non-null; rootView and llSearch are identical.
            return new WidgetModuleBaseMvvmMaintenanceTitleBarBinding((LinearLayout) rootView, etSearch,
                    llSearch, tvAppoint, tvBack);
        }
        // The message carries the resource name of the first id not found, for example tvAppoint
        // when both tvAppoint and tvBack are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
