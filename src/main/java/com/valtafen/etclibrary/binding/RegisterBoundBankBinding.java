/*
 * Gives typed, final references to the views of the bound-bank registration layout, rooted at a
 * LinearLayout, with its step section wrapped in its own StepViewBinding. inflate inflates the
 * layout, optionally adds it to a parent, and passes the root to bind. bind resolves ten ids in a
 * fixed order and leaves through a NullPointerException at the first absent one. Otherwise it
 * builds the nested binding, looks up the card container and hands everything to the private
 * constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class RegisterBoundBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button signOtherBankButton;

  @NonNull
  public final Button signingOtherBankButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final LinearLayout noBoundBankCardLayout;

  @NonNull
  public final FrameLayout topBarRootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView howToUnbindText;

  @NonNull
  public final TextView registerTitleText;

  /**
   * A StepViewBinding, not a view: bind wraps the view found at view_step_layout with
   * StepViewBinding.bind.
   */
  @NonNull
  public final StepViewBinding stepLayout;

  /**
   * Unlike the fields above, filled from a lookup that bind does not check against null.
   */
  @NonNull
  public final LinearLayout cardContainer;

  private RegisterBoundBankBinding(@NonNull LinearLayout rootView,
      @NonNull Button signOtherBankButton, @NonNull Button signingOtherBankButton,
      @NonNull FrameLayout frameLayout, @NonNull ImageView leftButton,
      @NonNull LinearLayout noBoundBankCardLayout, @NonNull FrameLayout topBarRootLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView howToUnbindText,
      @NonNull TextView registerTitleText, @NonNull StepViewBinding stepLayout, @NonNull LinearLayout cardContainer) {
    this.rootView = rootView;
    this.signOtherBankButton = signOtherBankButton;
    this.signingOtherBankButton = signingOtherBankButton;
    this.frameLayout = frameLayout;
    this.leftButton = leftButton;
    this.noBoundBankCardLayout = noBoundBankCardLayout;
    this.topBarRootLayout = topBarRootLayout;
    this.scrollView = scrollView;
    this.howToUnbindText = howToUnbindText;
    this.registerTitleText = registerTitleText;
    this.stepLayout = stepLayout;
    this.cardContainer = cardContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBoundBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBoundBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater derive LayoutParams from it but return
    // the inflated LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_ministry_center_register_bound_bank, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBoundBankBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break from any check lands after the block with id naming the failed lookup; falling
    // through to the return means all ten checked views exist.
    missingId: {
      id = R.id.btn_sign_other_bank;
      Button signOtherBankButton = (Button) rootView.findViewById(id);
      if (signOtherBankButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_btn_signing_other_bank;
      Button signingOtherBankButton = (Button) rootView.findViewById(id);
      if (signingOtherBankButton == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.left_button;
      ImageView leftButton = (ImageView) rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.ll_no_bound_bank_card;
      LinearLayout noBoundBankCardLayout = (LinearLayout) rootView.findViewById(id);
      if (noBoundBankCardLayout == null) {
        break missingId;
      }

      id = R.id.ll_topbar_root;
      FrameLayout topBarRootLayout = (FrameLayout) rootView.findViewById(id);
      if (topBarRootLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_how_unbind;
      TextView howToUnbindText = (TextView) rootView.findViewById(id);
      if (howToUnbindText == null) {
        break missingId;
      }

      id = R.id.tv_register_title;
      TextView registerTitleText = (TextView) rootView.findViewById(id);
      if (registerTitleText == null) {
        break missingId;
      }

      id = R.id.view_step_layout;
      // Found as a plain View; the null check runs before StepViewBinding.bind so an absent
      // section is reported as view_step_layout.
      View stepLayout = rootView.findViewById(id);
      if (stepLayout == null) {
        break missingId;
      }
      // Exceptions thrown by the nested bind are not caught here and reach the caller unchanged.
      StepViewBinding binding_stepLayout = StepViewBinding.bind(stepLayout);

      // This lookup neither sets id nor breaks, so an absent ll_card_container does not stop
      // binding.
      LinearLayout cardContainer = rootView.findViewById(R.id.ll_card_container);

      // The root cast assumes the layout's top view is a LinearLayout; any other class throws
      // ClassCastException.
      return new RegisterBoundBankBinding((LinearLayout) rootView, signOtherBankButton,
          signingOtherBankButton, frameLayout, leftButton, noBoundBankCardLayout, topBarRootLayout,
          scrollView, howToUnbindText, registerTitleText, binding_stepLayout, cardContainer);
    }
    // Reached only by a break; e.g. if tv_how_unbind is absent, id still holds R.id.tv_how_unbind
    // and its resource name is looked up here.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the result of StringCrypt.decrypt with that name.
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
