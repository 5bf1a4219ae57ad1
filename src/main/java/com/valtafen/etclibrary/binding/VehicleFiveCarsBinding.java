/*
 * Binds fragment_app_sdk_vehicle_five_cars to typed fields. inflate builds the view tree, and bind
 * looks up a LinearLayout and a SwipeRecyclerView, in that order, under a ConstraintLayout root.
 * The first id found missing ends bind with a NullPointerException that names it. Otherwise both
 * views and the root go to the private constructor.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class VehicleFiveCarsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout haveNoDataLayout;

    /**
     * A SwipeRecyclerView from the yanzhenjie library, so the view with this id must be that class
     * or a subclass for the cast in bind to pass.
     */
    @NonNull
    public final SwipeRecyclerView vehicleList;

    private VehicleFiveCarsBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout haveNoDataLayout, @NonNull SwipeRecyclerView vehicleList) {
        this.rootView = rootView;
        this.haveNoDataLayout = haveNoDataLayout;
        this.vehicleList = vehicleList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VehicleFiveCarsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VehicleFiveCarsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params because attachToRoot is false; the addView below
        // attaches the root when asked.
        View root = inflater.inflate(R.layout.fragment_app_sdk_vehicle_five_cars, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VehicleFiveCarsBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception.
        int id;
        // Two checks share this block; if both ids are absent, only ll_have_no_data is reported,
        // since it is looked up first.
        missingId: {
            id = R.id.ll_have_no_data;
            LinearLayout haveNoDataLayout = (LinearLayout) rootView.findViewById(id);
            if (haveNoDataLayout == null) {
                break missingId;
            }

            id = R.id.rv_home_vehicle;
            SwipeRecyclerView vehicleList = (SwipeRecyclerView) rootView.findViewById(id);
            if (vehicleList == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, so a layout with another root type fails
            // with ClassCastException only after both lookups have succeeded.
            return new VehicleFiveCarsBinding((ConstraintLayout) rootView, haveNoDataLayout,
                    vehicleList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }
}
