/*
 * Gives typed access to a maintenance title bar layout whose LinearLayout root holds a drop-down
 * menu, a search field, an appoint text and a back text, and which also serves as the search row.
 * The inflate overloads build the layout and call bind. bind resolves the children by id in field
 * order, reuses the root as llSearch and constructs the holder. The first child it cannot find
 * stops binding with a NullPointerException that names that id.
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

import com.example.dropdownmenu.MStationDropDownMenu;
import com.module.basemvvm.R;

public final class WidgetModuleBaseMvvmMaintenanceTitleBarV2Binding implements ViewBinding {

    /**
     * The same view as llSearch.
     */
    private final LinearLayout rootView;

    public final MStationDropDownMenu dropDownMenu;

    public final EditText etSearch;

    public final LinearLayout llSearch;

    public final TextView tvAppoint;

    public final TextView tvBack;

    private WidgetModuleBaseMvvmMaintenanceTitleBarV2Binding(LinearLayout rootView, MStationDropDownMenu dropDownMenu, EditText etSearch, LinearLayout llSearch, TextView tvAppoint, TextView tvBack) {
        this.rootView = rootView;
        this.dropDownMenu = dropDownMenu;
        this.etSearch = etSearch;
        this.llSearch = llSearch;
        this.tvAppoint = tvAppoint;
        this.tvBack = tvBack;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WidgetModuleBaseMvvmMaintenanceTitleBarV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so that bind works on the layout's root. It adds the view to parent only
     * when attachToParent is true, which then requires a non-null parent.
     */
    public static WidgetModuleBaseMvvmMaintenanceTitleBarV2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_module_base_mvvm_maintenance_title_bar_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidgetModuleBaseMvvmMaintenanceTitleBarV2Binding bind(View rootView) {
        // A missing child breaks out with its id, which names it in the exception.
        int id;
        // dropDownMenu is looked up first, so it is the id reported when it is missing, even if
        // later children are missing too.
        missingId: {
            id = R.id.dropDownMenu;
            MStationDropDownMenu dropDownMenu = ViewBindings.findChildViewById(rootView, id);
            if (dropDownMenu == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            // The root is the search row, so this step does no lookup. It can fail only with
            // ClassCastException for a non-LinearLayout root, and only after dropDownMenu and
            // etSearch were found.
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

            // Reached when all four lookups succeed; rootView and llSearch are the same object.
            return new WidgetModuleBaseMvvmMaintenanceTitleBarV2Binding((LinearLayout) rootView,
                    dropDownMenu, etSearch, llSearch, tvAppoint, tvBack);
        }
        // id is set on every path into a break, so this names the missing child and not a stale
        // value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
