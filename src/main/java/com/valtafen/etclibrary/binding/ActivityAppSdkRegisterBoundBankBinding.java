/*
 * Binds the bound-bank registration page, including two nested bindings for the card item and the
 * step bar. Each nested binding is created by passing the included layout's root view to its own
 * bind(). Ten lookups run in a fixed order inside a labelled block. The first null breaks out to a
 * NullPointerException whose message ends with the missing resource's name, so the constructor is
 * reached only when every lookup succeeds.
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
 * Nested bindings are held as binding objects rather than views, so their children are reached
 * through bankCardInclude and stepLayout.
 */
public final class ActivityAppSdkRegisterBoundBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BankCardItemBinding bankCardInclude;

  @NonNull
  public final LinearLayout bankCardLayout;

  @NonNull
  public final TextView howToUnbindLabel;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final LinearLayout noBoundBankCardLayout;

  @NonNull
  public final TextView nullTipLabel;

  @NonNull
  public final Button signOtherBankButton;

  @NonNull
  public final StepViewBinding stepLayout;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final FrameLayout topBarRoot;

  /**
   * Parameters are in lookup order, not field order; bind() relies on this when it calls the
   * constructor.
   */
  private ActivityAppSdkRegisterBoundBankBinding(@NonNull LinearLayout rootView,
      @NonNull Button signOtherBankButton, @NonNull ImageView leftButton,
      @NonNull LinearLayout bankCardLayout, @NonNull BankCardItemBinding bankCardInclude,
      @NonNull LinearLayout noBoundBankCardLayout, @NonNull FrameLayout topBarRoot,
      @NonNull TextView nullTipLabel, @NonNull TextView howToUnbindLabel,
      @NonNull TextView titleLabel, @NonNull StepViewBinding stepLayout) {
    this.rootView = rootView;
    this.signOtherBankButton = signOtherBankButton;
    this.leftButton = leftButton;
    this.bankCardLayout = bankCardLayout;
    this.bankCardInclude = bankCardInclude;
    this.noBoundBankCardLayout = noBoundBankCardLayout;
    this.topBarRoot = topBarRoot;
    this.nullTipLabel = nullTipLabel;
    this.howToUnbindLabel = howToUnbindLabel;
    this.titleLabel = titleLabel;
    this.stepLayout = stepLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkRegisterBoundBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkRegisterBoundBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached. The addView below attaches when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_register_bound_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkRegisterBoundBankBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the throw after the block reports the first missing one.
    int id;
    missingId: {
      id = R.id.etclibrary_btn_signing_other_bank;
      Button signOtherBankButton = rootView.findViewById(id);
      if (signOtherBankButton == null) {
        break missingId;
      }

      id = R.id.left_button;
      ImageView leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.ll_bank_card;
      LinearLayout bankCardLayout = rootView.findViewById(id);
      if (bankCardLayout == null) {
        break missingId;
      }

      id = R.id.ll_bank_card_include;
      // Fetched as a plain View because it is an included layout's root. Only its presence is
      // checked here; its children are resolved by BankCardItemBinding.bind.
      View bankCardInclude = rootView.findViewById(id);
      if (bankCardInclude == null) {
        break missingId;
      }
      // The nested bind runs mid-sequence, before the remaining lookups, so it is invoked even if
      // a later view turns out to be missing.
      BankCardItemBinding binding_bankCardInclude = BankCardItemBinding.bind(bankCardInclude);

      id = R.id.ll_no_bound_bank_card;
      LinearLayout noBoundBankCardLayout = rootView.findViewById(id);
      if (noBoundBankCardLayout == null) {
        break missingId;
      }

      id = R.id.ll_topbar_root;
      FrameLayout topBarRoot = rootView.findViewById(id);
      if (topBarRoot == null) {
        break missingId;
      }

      id = R.id.register_bound_bank_null_tip;
      TextView nullTipLabel = rootView.findViewById(id);
      if (nullTipLabel == null) {
        break missingId;
      }

      id = R.id.tv_how_unbind;
      TextView howToUnbindLabel = rootView.findViewById(id);
      if (howToUnbindLabel == null) {
        break missingId;
      }

      id = R.id.tv_register_title;
      TextView titleLabel = rootView.findViewById(id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.view_step_layout;
      // Same pattern as the card include: the null check happens here, and the nested binding is
      // built on the next step.
      View stepLayout = rootView.findViewById(id);
      if (stepLayout == null) {
        break missingId;
      }
      StepViewBinding binding_stepLayout = StepViewBinding.bind(stepLayout);

      // The root is cast to LinearLayout to match the field type; a different root type fails with
      // ClassCastException.
      return new ActivityAppSdkRegisterBoundBankBinding((LinearLayout) rootView, signOtherBankButton, leftButton,
          bankCardLayout, binding_bankCardInclude, noBoundBankCardLayout, topBarRoot, nullTipLabel,
          howToUnbindLabel, titleLabel, binding_stepLayout);
    }
    // Resolved after the block, so id holds the last value it was given, the one whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
