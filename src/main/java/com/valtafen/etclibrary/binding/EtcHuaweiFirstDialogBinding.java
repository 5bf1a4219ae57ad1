/*
 * Binds a layout whose ConstraintLayout root has no child views exposed, so the binding holds only
 * the root. inflate produces the view and bind wraps it after a null check.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class EtcHuaweiFirstDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private EtcHuaweiFirstDialogBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static EtcHuaweiFirstDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EtcHuaweiFirstDialogBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other bindings, the parent only provides LayoutParams. The root is attached
        // through addView when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_etc_huawei_first_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EtcHuaweiFirstDialogBinding bind(@NonNull View rootView) {
        // There are no children to look up, so this null check on the argument is the only
        // exception thrown here apart from the cast. Its message comes from StringCrypt.decrypt
        // alone, with no resource name appended.
        if (rootView == null) {
            throw new NullPointerException(StringCrypt.decrypt(""));
        }
        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new EtcHuaweiFirstDialogBinding((ConstraintLayout) rootView);
    }
}
