/*
 * Gives typed access to the views of one row in the activity_app_sdk_mine_select_bank_card_item
 * layout: a ConstraintLayout, three ImageViews and three TextViews under a LinearLayout root. As
 * in the other bindings, inflate creates the row and passes it to bind. bind looks up all seven
 * views by id and, if every one is found, the private constructor stores them; otherwise bind
 * throws a NullPointerException naming the first id that was missing.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class SelectBankCardItemBinding implements ViewBinding {
    /**
     * The row root; bind casts the view it receives to LinearLayout, so the item layout's top
     * element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bankBackgroundImage;

    @NonNull
    public final ImageView bankIconImage;

    /**
     * Found under etclibrary_ctlyt_small_bank_item and checked first; the image and text views are
     * looked up from the root, not from this layout, so they need not be its children to be found.
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final TextView bankRemarksText;

    @NonNull
    public final TextView cardNumberText;

    /**
     * Found under img_bank_corner_icon, the only id here without the etclibrary prefix, and the
     * last one checked.
     */
    @NonNull
    public final ImageView cornerIconImage;

    @NonNull
    public final TextView bankNameText;

    /**
     * The parameter order differs from the lookup order in bind, and the call in bind passes each
     * view by position, so both must be changed together.
     */
    private SelectBankCardItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView bankBackgroundImage, @NonNull ImageView bankIconImage,
            @NonNull ConstraintLayout itemLayout, @NonNull TextView bankRemarksText,
            @NonNull TextView cardNumberText, @NonNull ImageView cornerIconImage,
            @NonNull TextView bankNameText) {
        this.rootView = rootView;
        this.bankBackgroundImage = bankBackgroundImage;
        this.bankIconImage = bankIconImage;
        this.itemLayout = itemLayout;
        this.bankRemarksText = bankRemarksText;
        this.cardNumberText = cardNumberText;
        this.cornerIconImage = cornerIconImage;
        this.bankNameText = bankNameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectBankCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectBankCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false, so a given parent only supplies layout params; the row is
        // added to it only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_app_sdk_mine_select_bank_card_item, parent, false);
        // Attaching needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectBankCardItemBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported.
        int id;
        // A failed check breaks out of this block with id left at the lookup that failed, which
        // the throw below reports.
        missingId: {
            id = R.id.etclibrary_ctlyt_small_bank_item;
            ConstraintLayout itemLayout = (ConstraintLayout) rootView.findViewById(id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.etclibrary_img_bank_bg;
            ImageView bankBackgroundImage = (ImageView) rootView.findViewById(id);
            if (bankBackgroundImage == null) {
                break missingId;
            }

            id = R.id.etclibrary_img_card_bank_icon;
            ImageView bankIconImage = (ImageView) rootView.findViewById(id);
            if (bankIconImage == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_bank_card_number;
            TextView cardNumberText = (TextView) rootView.findViewById(id);
            if (cardNumberText == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_bank_name;
            TextView bankNameText = (TextView) rootView.findViewById(id);
            if (bankNameText == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_bank_remarks;
            TextView bankRemarksText = (TextView) rootView.findViewById(id);
            if (bankRemarksText == null) {
                break missingId;
            }

            id = R.id.img_bank_corner_icon;
            ImageView cornerIconImage = (ImageView) rootView.findViewById(id);
            if (cornerIconImage == null) {
                break missingId;
            }

            // All seven views are non-null here, matching the @NonNull fields.
            return new SelectBankCardItemBinding((LinearLayout) rootView, bankBackgroundImage,
                    bankIconImage, itemLayout, bankRemarksText, cardNumberText, cornerIconImage,
                    bankNameText);
        }
        // Converts the failing id into its resource name and appends it to the decrypted prefix as
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }
}
