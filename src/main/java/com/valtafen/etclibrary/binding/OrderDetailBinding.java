/*
 * Gives typed, non-null access to the views of the activity_app_sdk_mine_order_detail layout.
 * Either inflate method inflates the layout and ends in bind, or bind can be called directly on a
 * view that is already inflated. bind finds each child by id, and only when all eighteen are found
 * does it call the private constructor, which stores them in final public fields. If any view is
 * absent, bind throws a NullPointerException naming the first id it could not find, so a partly
 * filled binding is never returned.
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
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class OrderDetailBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; it is the very view passed to bind, cast to LinearLayout, so
     * the layout's top element must be a LinearLayout or bind fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView applyBankText;

    @NonNull
    public final TextView applyColorText;

    @NonNull
    public final TextView applyEtcText;

    @NonNull
    public final TextView applyNameText;

    @NonNull
    public final TextView applyPlateText;

    @NonNull
    public final TextView applySignText;

    @NonNull
    public final TextView applyStatusText;

    @NonNull
    public final TextView applyTimeText;

    /**
     * Typed as TextView; bind casts whatever view has the id etclibrary_bt_order_bank_modify, so
     * that element must be a TextView or a subclass of it.
     */
    @NonNull
    public final TextView bankModifyButton;

    /**
     * Found under etclibrary_rv_order_detail; the binding only holds the list and sets no adapter
     * or layout manager on it.
     */
    @NonNull
    public final RecyclerView orderDetailList;

    @NonNull
    public final LinearLayout passDetailLayout;

    @NonNull
    public final TextView receivingAddressText;

    /**
     * A LinearLayout even though its id, etclibrary_tv_order_receiving_all, uses the tv prefix of
     * the text fields; the cast in bind follows this type, not the id.
     */
    @NonNull
    public final LinearLayout receivingAllLayout;

    @NonNull
    public final TextView receivingModifyButton;

    @NonNull
    public final TextView receivingNameText;

    @NonNull
    public final TextView receivingPhoneText;

    @NonNull
    public final TextView receivingTypeText;

    /**
     * Found under etc_top_bar, the same id that the order list and progress bindings use for their
     * top bars.
     */
    @NonNull
    public final AppSdkEtcTopBar topBar;

    /**
     * Private, so instances come only from bind, after every view has been checked as non-null; it
     * only stores the references.
     */
    private OrderDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView applyBankText,
            @NonNull TextView applyColorText, @NonNull TextView applyEtcText,
            @NonNull TextView applyNameText, @NonNull TextView applyPlateText,
            @NonNull TextView applySignText, @NonNull TextView applyStatusText,
            @NonNull TextView applyTimeText, @NonNull TextView bankModifyButton,
            @NonNull RecyclerView orderDetailList, @NonNull LinearLayout passDetailLayout,
            @NonNull TextView receivingAddressText, @NonNull LinearLayout receivingAllLayout,
            @NonNull TextView receivingModifyButton, @NonNull TextView receivingNameText,
            @NonNull TextView receivingPhoneText, @NonNull TextView receivingTypeText,
            @NonNull AppSdkEtcTopBar topBar) {
        this.rootView = rootView;
        this.applyBankText = applyBankText;
        this.applyColorText = applyColorText;
        this.applyEtcText = applyEtcText;
        this.applyNameText = applyNameText;
        this.applyPlateText = applyPlateText;
        this.applySignText = applySignText;
        this.applyStatusText = applyStatusText;
        this.applyTimeText = applyTimeText;
        this.bankModifyButton = bankModifyButton;
        this.orderDetailList = orderDetailList;
        this.passDetailLayout = passDetailLayout;
        this.receivingAddressText = receivingAddressText;
        this.receivingAllLayout = receivingAllLayout;
        this.receivingModifyButton = receivingModifyButton;
        this.receivingNameText = receivingNameText;
        this.receivingPhoneText = receivingPhoneText;
        this.receivingTypeText = receivingTypeText;
        this.topBar = topBar;
    }

    /**
     * Satisfies ViewBinding by returning the root stored at construction, the same object that
     * bind received.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent
     * and must be added to one by the caller.
     */
    @NonNull
    public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attach step calls addView
     * on it.
     */
    @NonNull
    public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach false, even when a parent is given, so the
        // parent supplies layout params while the view is added only by the explicit addView
        // below.
        View root = inflater.inflate(R.layout.activity_app_sdk_mine_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds all eighteen ids, since findViewById searches the root
     * and its descendants; the order of the lookups below decides which id is named when several
     * are missing.
     */
    @NonNull
    public static OrderDetailBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported.
        int id;
        // Each failed check breaks out of this labeled block, skipping the return and landing on
        // the throw with id still set to the lookup just tried; if etc_top_bar is found but
        // etclibrary_bt_order_bank_modify is not, id holds the latter.
        missingId: {
            id = R.id.etc_top_bar;
            AppSdkEtcTopBar topBar = (AppSdkEtcTopBar) rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.etclibrary_bt_order_bank_modify;
            TextView bankModifyButton = (TextView) rootView.findViewById(id);
            if (bankModifyButton == null) {
                break missingId;
            }

            id = R.id.etclibrary_bt_order_receiving_modify;
            TextView receivingModifyButton = (TextView) rootView.findViewById(id);
            if (receivingModifyButton == null) {
                break missingId;
            }

            id = R.id.etclibrary_rv_order_detail;
            RecyclerView orderDetailList = (RecyclerView) rootView.findViewById(id);
            if (orderDetailList == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_order_apply_bank;
            TextView applyBankText = (TextView) rootView.findViewById(id);
            if (applyBankText == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_order_apply_color;
            TextView applyColorText = (TextView) rootView.findViewById(id);
            if (applyColorText == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_order_apply_etc;
            TextView applyEtcText = (TextView) rootView.findViewById(id);
            if (applyEtcText == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_order_apply_name;
            TextView applyNameText = (TextView) rootView.findViewById(id);
            if (applyNameText == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_order_apply_plate;
            TextView applyPlateText = (TextView) rootView.findViewById(id);
            if (applyPlateText == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_order_apply_sign;
            TextView applySignText = (TextView) rootView.findViewById(id);
            if (applySignText == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_order_apply_status;
            TextView applyStatusText = (TextView) rootView.findViewById(id);
            if (applyStatusText == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_order_apply_time;
            TextView applyTimeText = (TextView) rootView.findViewById(id);
            if (applyTimeText == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_order_receiving_address;
            TextView receivingAddressText = (TextView) rootView.findViewById(id);
            if (receivingAddressText == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_order_receiving_all;
            LinearLayout receivingAllLayout = (LinearLayout) rootView.findViewById(id);
            if (receivingAllLayout == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_order_receiving_name;
            TextView receivingNameText = (TextView) rootView.findViewById(id);
            if (receivingNameText == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_order_receiving_phone;
            TextView receivingPhoneText = (TextView) rootView.findViewById(id);
            if (receivingPhoneText == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_order_receiving_type;
            TextView receivingTypeText = (TextView) rootView.findViewById(id);
            if (receivingTypeText == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all eighteen views were non-null, which
            // the @NonNull fields rely on.
            id = R.id.ll_pass_detail;
            LinearLayout passDetailLayout = (LinearLayout) rootView.findViewById(id);
            if (passDetailLayout == null) {
                break missingId;
            }

            return new OrderDetailBinding((LinearLayout) rootView, applyBankText, applyColorText,
                    applyEtcText, applyNameText, applyPlateText, applySignText, applyStatusText,
                    applyTimeText, bankModifyButton, orderDetailList, passDetailLayout,
                    receivingAddressText, receivingAllLayout, receivingModifyButton,
                    receivingNameText, receivingPhoneText, receivingTypeText, topBar);
        }
        // Turns the numeric id back into its full resource name, in package:type/entry form, for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the decrypted prefix followed by that name, thrown as a
        // NullPointerException to signal the absent required view.
        throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }
}
