/*
 * Binds the views of the bank card list screen to typed final fields so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated root straight to bind. bind looks up each
 * required view by id and builds the nested bindings for the two included sub-layouts. Only after
 * all of that does it call the private constructor, so every field of a returned instance is set.
 * A missing view stops binding with a NullPointerException naming that view's id.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

/**
 * 银行卡列表
 */
public final class AppSdkPaymentSelectBankBoundListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSigningOtherBank;

    @NonNull
    public final ImageView leftButton;

    @NonNull
    public final LinearLayout llBankCard;

    /**
     * Built by BankCardItemBinding.bind from the view found under ll_bank_card_include, so it is
     * typed as that binding rather than as a plain view.
     */
    @NonNull
    public final BankCardItemBinding bankCardInclude;

    @NonNull
    public final LinearLayout llNoBoundBankCard;

    @NonNull
    public final FrameLayout topbarRoot;

    @NonNull
    public final TextView tvHowUnbind;

    @NonNull
    public final TextView paymentTitle;

    /**
     * Also a nested binding, built by StepViewBinding.bind from the view found under
     * view_step_layout.
     */
    @NonNull
    public final StepViewBinding stepLayout;

    /**
     * Private so instances come only from bind, after every lookup has succeeded; the fields are
     * final and never change afterwards.
     */
    private AppSdkPaymentSelectBankBoundListBinding(@NonNull LinearLayout rootView,
                                                    @NonNull Button btnSigningOtherBank, @NonNull ImageView leftButton,
                                                    @NonNull LinearLayout llBankCard, @NonNull BankCardItemBinding bankCardInclude,
                                                    @NonNull LinearLayout llNoBoundBankCard, @NonNull FrameLayout topbarRoot,
                                                    @NonNull TextView tvHowUnbind, @NonNull TextView paymentTitle,
                                                    @NonNull StepViewBinding stepLayout) {
        this.rootView = rootView;
        this.btnSigningOtherBank = btnSigningOtherBank;
        this.leftButton = leftButton;
        this.llBankCard = llBankCard;
        this.bankCardInclude = bankCardInclude;
        this.llNoBoundBankCard = llNoBoundBankCard;
        this.topbarRoot = topbarRoot;
        this.tvHowUnbind = tvHowUnbind;
        this.paymentTitle = paymentTitle;
        this.stepLayout = stepLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that bind received, typed as its LinearLayout root.
        return rootView;
    }

    @NonNull
    public static AppSdkPaymentSelectBankBoundListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so layout attributes of the root that need a
        // parent are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppSdkPaymentSelectBankBoundListBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attachment is always false here and is done by addView below, so the view is added at
        // most once.
        View root = inflater.inflate(R.layout.activity_app_sdk_payment_select_bank_bound_list, parent, false);
        // When attachToParent is true the root is appended as the last child of parent before
        // binding.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppSdkPaymentSelectBankBoundListBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it still names the view that was
        // not found, which the error message after the block relies on.
        int id;
        // Each failed lookup breaks out of this labeled block to the shared throw below, and a
        // full pass returns from inside it, so the code after the block runs only on failure.
        // Lookups run in a fixed order, so if several views are absent only the first one in this
        // order is reported.
        missingId:
        {
            id = R.id.etclibrary_btn_signing_other_bank;
            Button btnSigningOtherBank = rootView.findViewById(id);
            if (btnSigningOtherBank == null) {
                break missingId;
            }

            id = R.id.left_button;
            ImageView leftButton = rootView.findViewById(id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.ll_bank_card;
            LinearLayout llBankCard = rootView.findViewById(id);
            if (llBankCard == null) {
                break missingId;
            }

            id = R.id.ll_bank_card_include;
            View llBankCardInclude = rootView.findViewById(id);
            if (llBankCardInclude == null) {
                break missingId;
            }
            // Built only after the include root is known to be non-null, so it is never handed a
            // null view.
            BankCardItemBinding bankCardInclude = BankCardItemBinding.bind(llBankCardInclude);

            id = R.id.ll_no_bound_bank_card;
            LinearLayout llNoBoundBankCard = rootView.findViewById(id);
            if (llNoBoundBankCard == null) {
                break missingId;
            }

            id = R.id.ll_topbar_root;
            FrameLayout topbarRoot = rootView.findViewById(id);
            if (topbarRoot == null) {
                break missingId;
            }

            id = R.id.tv_how_unbind;
            TextView tvHowUnbind = rootView.findViewById(id);
            if (tvHowUnbind == null) {
                break missingId;
            }

            id = R.id.tv_payment_title;
            TextView paymentTitle = rootView.findViewById(id);
            if (paymentTitle == null) {
                break missingId;
            }

            id = R.id.view_step_layout;
            View viewStepLayout = rootView.findViewById(id);
            if (viewStepLayout == null) {
                break missingId;
            }
            StepViewBinding stepLayout = StepViewBinding.bind(viewStepLayout);

            // The cast assumes the layout's root is a LinearLayout; any other root type fails here
            // with a ClassCastException.
            return new AppSdkPaymentSelectBankBoundListBinding((LinearLayout) rootView, btnSigningOtherBank,
                    leftButton, llBankCard, bankCardInclude, llNoBoundBankCard, topbarRoot, tvHowUnbind, paymentTitle,
                    stepLayout);
        }
        // Example: if tv_how_unbind is absent, id still holds its constant and getResourceName
        // returns a string of the form package:id/tv_how_unbind.
        String resourceName = rootView.getResources().getResourceName(id);
        // The decrypted prefix is joined with the resource name, so the exception message ends
        // with the missing view's id name.
        throw new NullPointerException(StringCrypt.decrypt("").concat(resourceName));
    }
}
