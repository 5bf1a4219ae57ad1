/*
 * Gives typed access to a list menu item layout: an icon and a menu label inside a
 * ConstraintLayout root. The inflate overloads create the layout and call bind. bind finds both
 * children by id before it casts the root and builds the holder. A missing child stops binding
 * with a NullPointerException that names its id.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.basemvvm.R;

public final class WidgetModuleBaseMvvmListMenuItemBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView ivIcon;

    public final TextView tvMenu;

    private WidgetModuleBaseMvvmListMenuItemBinding(ConstraintLayout rootView, ImageView ivIcon, TextView tvMenu) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvMenu = tvMenu;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WidgetModuleBaseMvvmListMenuItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with parent but attachToRoot false keeps the returned view as the layout's root.
     * addView then attaches it only when asked, which requires a non-null parent.
     */
    public static WidgetModuleBaseMvvmListMenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_module_base_mvvm_list_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidgetModuleBaseMvvmListMenuItemBinding bind(View rootView) {
        // A missing child breaks out with its id, which names it in the exception.
        int id;
        // iv_icon is checked first. If both children are missing, the message names iv_icon only.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_menu;
            TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
            if (tvMenu == null) {
                break missingId;
            }

            // The root cast comes after both lookups, so a missing child is reported before a
            // wrong root type could throw ClassCastException.
            return new WidgetModuleBaseMvvmListMenuItemBinding((ConstraintLayout) rootView, ivIcon,
                    tvMenu);
        }
        // Reached only through a break, so id holds the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
