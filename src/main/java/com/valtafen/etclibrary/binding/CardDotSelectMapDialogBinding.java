/*
 * Binds the simpler dialog layout: a RecyclerView, a cancel TextView, a title TextView and a
 * divider view under a LinearLayout root. inflate creates the view tree and hands its root to
 * bind. bind finds the four children in order and returns a binding only if every one is present;
 * otherwise it throws, naming the first absent id.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class CardDotSelectMapDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView colorList;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View titleBottomLine;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The arguments follow the order used at the end of bind. cancelText and titleText are both
     * TextViews, so swapping them would compile but bind each field to the wrong view.
     */
    private CardDotSelectMapDialogBinding(@NonNull LinearLayout rootView,
    @NonNull RecyclerView colorList, @NonNull TextView cancelText, @NonNull TextView titleText,
    @NonNull View titleBottomLine) {
        this.rootView = rootView;
        this.colorList = colorList;
        this.cancelText = cancelText;
        this.titleText = titleText;
        this.titleBottomLine = titleBottomLine;
    }

    @NonNull
    public static CardDotSelectMapDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardDotSelectMapDialogBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the root take LayoutParams from it while
        // bind still receives the inflated root. addView attaches it only on request.
        View root = inflater.inflate(R.layout.layout_card_dot_select_map_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardDotSelectMapDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The list is checked first, so when several children are missing the error reports
        // rv_select_color.
        missingId: {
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

            // All four children exist at this point. The root must be a LinearLayout or the cast
            // throws.
            return new CardDotSelectMapDialogBinding((LinearLayout) rootView, colorList, cancelText,
                    titleText, titleBottomLine);
        }
        // Looks up the readable name of the failed id and appends it to the text from
        // StringCrypt.decrypt, giving the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }
}
