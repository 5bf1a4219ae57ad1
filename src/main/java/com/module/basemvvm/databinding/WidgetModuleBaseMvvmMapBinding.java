/*
 * Gives typed access to a map layout: a map view and a location button inside a
 * MyBaiDuMapContainer root that is also exposed as llMapContainer. The inflate overloads create
 * the layout and pass its root to bind. bind finds the two children by id, then casts the root and
 * builds the holder. A missing child ends binding with a NullPointerException naming its id.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.seldenia.base.widget.MyBaiDuMapContainer;
import com.module.basemvvm.R;

public final class WidgetModuleBaseMvvmMapBinding implements ViewBinding {

    /**
     * The same object as llMapContainer.
     */
    private final MyBaiDuMapContainer rootView;

    public final MapView bdMapView;

    public final ImageButton ivUpdateLocation;

    public final MyBaiDuMapContainer llMapContainer;

    private WidgetModuleBaseMvvmMapBinding(MyBaiDuMapContainer rootView, MapView bdMapView, ImageButton ivUpdateLocation, MyBaiDuMapContainer llMapContainer) {
        this.rootView = rootView;
        this.bdMapView = bdMapView;
        this.ivUpdateLocation = ivUpdateLocation;
        this.llMapContainer = llMapContainer;
    }

    @Override
    public MyBaiDuMapContainer getRoot() {
        return rootView;
    }

    public static WidgetModuleBaseMvvmMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent. The root is added only after unattached
     * inflation, so bind gets the layout's own root.
     */
    public static WidgetModuleBaseMvvmMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_module_base_mvvm_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidgetModuleBaseMvvmMapBinding bind(View rootView) {
        // A missing child breaks out with its id, which names it in the exception.
        int id;
        // bdMapView is checked before iv_update_location. If both are absent, only bdMapView is
        // reported.
        missingId: {
            id = R.id.bdMapView;
            MapView bdMapView = ViewBindings.findChildViewById(rootView, id);
            if (bdMapView == null) {
                break missingId;
            }

            id = R.id.iv_update_location;
            ImageButton ivUpdateLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivUpdateLocation == null) {
                break missingId;
            }

            // The root is the container, so no lookup happens. The cast runs only after both
            // children were found, and it throws ClassCastException if the root is another type.
            MyBaiDuMapContainer llMapContainer = (MyBaiDuMapContainer) rootView;

            return new WidgetModuleBaseMvvmMapBinding((MyBaiDuMapContainer) rootView, bdMapView,
                    ivUpdateLocation, llMapContainer);
        }
        // Reached only through a break, so id holds the child that was missing when binding
        // stopped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
