/*
 * Gives typed access to the views of the grid menu item layout. Both inflate overloads build the
 * layout and pass the new root to bind. bind finds five required children by id, casts the root to
 * FrameLayout and fills the final fields through the private constructor, so bind is the only way
 * to get an instance. A child missing from the layout stops binding with a NullPointerException
 * that names its id.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.basemvvm.R;

public final class WidgetModuleBaseMvvmGridMenuItemBinding implements ViewBinding {

    /**
     * Outermost view of the layout, reachable only through getRoot; bind receives this same
     * object.
     */
    private final FrameLayout rootView;

    public final ImageView ivGridView;

    public final ImageView ivIcon;

    public final ImageView ivRightTips;

    public final LinearLayout layoutGroup;

    public final TextView tvMenu;

    private WidgetModuleBaseMvvmGridMenuItemBinding(FrameLayout rootView, ImageView ivGridView, ImageView ivIcon, ImageView ivRightTips, LinearLayout layoutGroup, TextView tvMenu) {
        this.rootView = rootView;
        this.ivGridView = ivGridView;
        this.ivIcon = ivIcon;
        this.ivRightTips = ivRightTips;
        this.layoutGroup = layoutGroup;
        this.tvMenu = tvMenu;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build layout params from, so the root gets
     * them only when it is later added to one.
     */
    public static WidgetModuleBaseMvvmGridMenuItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that bind always sees the layout's own root, then
     * attaches by hand. When attachToParent is true, parent must be non-null, or addView throws
     * before binding.
     */
    public static WidgetModuleBaseMvvmGridMenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_module_base_mvvm_grid_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidgetModuleBaseMvvmGridMenuItemBinding bind(View rootView) {
        // A missing child breaks out with its id, which names it in the exception.
        int id;
        // The ids are tried in field order and id keeps the last one tried. For example, if
        // iv_icon and tv_menu are both absent, the break happens at iv_icon, so only that first
        // missing view is reported.
        missingId: {
            id = R.id.iv_grid_view;
            ImageView ivGridView = ViewBindings.findChildViewById(rootView, id);
            if (ivGridView == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_right_tips;
            ImageView ivRightTips = ViewBindings.findChildViewById(rootView, id);
            if (ivRightTips == null) {
                break missingId;
            }

            id = R.id.layoutGroup;
            LinearLayout layoutGroup = ViewBindings.findChildViewById(rootView, id);
            if (layoutGroup == null) {
                break missingId;
            }

            id = R.id.tv_menu;
            TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
            if (tvMenu == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new WidgetModuleBaseMvvmGridMenuItemBinding((FrameLayout) rootView, ivGridView,
                    ivIcon, ivRightTips, layoutGroup, tvMenu);
        }
        // getResourceName turns the numeric id into its package-qualified resource name, which
        // makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
