/*
 * Wraps the inflated dialog layout, which holds a title bar, a RecyclerView list, cancel and
 * confirm TextViews, a title and a divider view, and exposes each of these as a final field. Both
 * inflate overloads inflate the layout and pass its root to bind, and bind can also be called on a
 * view that is already inflated. bind looks up six children in a fixed order and creates the
 * instance only when it finds all of them. Otherwise it throws an exception that names the first
 * missing id.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

/**
 * layout_card_dot_select_map2_dialog 布局的视图绑定类。
 */
public final class CardDotSelectMap2DialogBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, cast to LinearLayout. It is reachable only
     * through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout inputTitle;

    @NonNull
    public final RecyclerView colorList;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView sureText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View titleBottomLine;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private CardDotSelectMap2DialogBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout inputTitle,
    @NonNull RecyclerView colorList, @NonNull TextView cancelText, @NonNull TextView sureText,
    @NonNull TextView titleText, @NonNull View titleBottomLine) {
        this.rootView = rootView;
        this.inputTitle = inputTitle;
        this.colorList = colorList;
        this.cancelText = cancelText;
        this.sureText = sureText;
        this.titleText = titleText;
        this.titleBottomLine = titleBottomLine;
    }

    @NonNull
    public static CardDotSelectMap2DialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes get no container to resolve
        // against, and the caller must attach the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardDotSelectMap2DialogBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build LayoutParams for the root.
        // attachToRoot stays false and attachment is done by addView below, so bind gets the
        // layout's own root and not the parent.
        View root = inflater.inflate(R.layout.layout_card_dot_select_map2_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardDotSelectMap2DialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.etclibrary_verification_code_input_title;
            RelativeLayout inputTitle = rootView.findViewById(id);
            if (inputTitle == null) {
                break missingId;
            }

            id = R.id.rv_select_color;
            RecyclerView colorList = rootView.findViewById(id);
            if (colorList == null) {
                break missingId;
            }

            id = R.id.tv_dialog_cancel;
            TextView cancelText = rootView.findViewById(id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_dialog_sure;
            TextView sureText = rootView.findViewById(id);
            if (sureText == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.view_title_bottom_line;
            View titleBottomLine = rootView.findViewById(id);
            if (titleBottomLine == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The cast throws ClassCastException if
            // the given root is not a LinearLayout.
            return new CardDotSelectMap2DialogBinding((LinearLayout) rootView, inputTitle, colorList,
                    cancelText, sureText, titleText, titleBottomLine);
        }
        // id still holds the value set just before the lookup that failed. For example, if the
        // list is absent, the message ends with the resource name of rv_select_color in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }
}
