/*
 * Binds the activity_app_sdk_verification_code_view layout, a LinearLayout root holding a title
 * layout, a cancel image button, a line view, an outer input layout and the library's
 * VerificationCodeView. bind finds the five views in a fixed order. It returns a holder with every
 * field set, or throws a NullPointerException naming the first id it could not find.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.VerificationCodeView;

public final class VerificationCodeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup assigns this without a check, so the view at etclibrary_verification_code_input
   * must be a VerificationCodeView or ClassCastException follows.
   */
  @NonNull
  public final VerificationCodeView verificationCodeInput;

  @NonNull
  public final RelativeLayout inputAllLayout;

  @NonNull
  public final ImageButton inputCancelButton;

  /**
   * Held as a plain View, so the class of this view in the layout is not checked.
   */
  @NonNull
  public final View inputLine;

  @NonNull
  public final RelativeLayout inputTitleLayout;

  private VerificationCodeViewBinding(@NonNull LinearLayout rootView,
      @NonNull VerificationCodeView verificationCodeInput,
      @NonNull RelativeLayout inputAllLayout, @NonNull ImageButton inputCancelButton,
      @NonNull View inputLine, @NonNull RelativeLayout inputTitleLayout) {
    this.rootView = rootView;
    this.verificationCodeInput = verificationCodeInput;
    this.inputAllLayout = inputAllLayout;
    this.inputCancelButton = inputCancelButton;
    this.inputLine = inputLine;
    this.inputTitleLayout = inputTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the result is a free-standing view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_verification_code_view, parent, false);
    if (attachToParent) {
      // The root is added before bind, so if bind throws, the root stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationCodeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.etclibrary_verification_code_input;
      VerificationCodeView verificationCodeInput = rootView.findViewById(id);
      if (verificationCodeInput == null) {
        break missingId;
      }

      id = R.id.etclibrary_verification_code_input_all;
      RelativeLayout inputAllLayout = rootView.findViewById(id);
      if (inputAllLayout == null) {
        break missingId;
      }

      id = R.id.etclibrary_verification_code_input_cancel;
      ImageButton inputCancelButton = rootView.findViewById(id);
      if (inputCancelButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_verification_code_input_line;
      View inputLine = rootView.findViewById(id);
      if (inputLine == null) {
        break missingId;
      }

      id = R.id.etclibrary_verification_code_input_title;
      RelativeLayout inputTitleLayout = rootView.findViewById(id);
      if (inputTitleLayout == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new VerificationCodeViewBinding((LinearLayout) rootView, verificationCodeInput,
          inputAllLayout, inputCancelButton, inputLine, inputTitleLayout);
    }
    // id names the first failed lookup, e.g. R.id.etclibrary_verification_code_input_cancel when
    // the cancel button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
