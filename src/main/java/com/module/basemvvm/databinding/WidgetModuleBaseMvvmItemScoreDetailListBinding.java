/*
 * Binds a layout whose only view is its TextView root; bind rejects null and casts the root, so
 * the root and tvTitle are the same view.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.module.basemvvm.R;

public final class WidgetModuleBaseMvvmItemScoreDetailListBinding implements ViewBinding {

    private final TextView rootView;

    public final TextView tvTitle;

    private WidgetModuleBaseMvvmItemScoreDetailListBinding(TextView rootView, TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static WidgetModuleBaseMvvmItemScoreDetailListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetModuleBaseMvvmItemScoreDetailListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_module_base_mvvm_item_score_detail_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidgetModuleBaseMvvmItemScoreDetailListBinding bind(View rootView) {
        if (rootView == null) {
            // With no child lookup, there is no id to report, so a null root is rejected by name.
            throw new NullPointerException("rootView");
        }

        // The title is the root itself, so a root that is not a TextView throws ClassCastException
        // here.
        TextView tvTitle = (TextView) rootView;

        return new WidgetModuleBaseMvvmItemScoreDetailListBinding((TextView) rootView, tvTitle);
    }
}
