/*
 * Binds the activity_app_sdk_install_course_item layout, whose root LinearLayout is itself the
 * item container, and checks that its single image view exists before building the binding.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class InstallCourseItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final ImageView itemImage;

    /**
     * bind passes the same object for rootView and itemLayout.
     */
    private InstallCourseItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout,
                                     @NonNull ImageView itemImage) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.itemImage = itemImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static InstallCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InstallCourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot stays false so that the item root, not parent, reaches bind; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_app_sdk_install_course_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstallCourseItemBinding bind(@NonNull View rootView) {
        // The root is cast directly with no id lookup, so a root that is not a LinearLayout fails
        // here with ClassCastException, before the image check runs.
        LinearLayout itemLayout = (LinearLayout) rootView;

        int id = R.id.etclibrary_activation_install_course_item;
        ImageView itemImage = (ImageView) rootView.findViewById(id);
        // A missing image throws NullPointerException. Its message ends with the full resource
        // name of etclibrary_activation_install_course_item.
        if (itemImage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
        }

        return new InstallCourseItemBinding(itemLayout, itemLayout, itemImage);
    }

    /**
     * Returns the root already typed as LinearLayout; it is the same object as itemLayout.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }
}
