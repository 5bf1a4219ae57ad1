/*
 * Holds typed references to the ten views of the activity_app_sdk_login_new_password layout. The
 * inflate overloads produce the tree and pass its root to bind. bind resolves every child by id
 * before constructing the object and throws on the first one that is absent. The views come in
 * pairs: two EditText inputs, each with an ImageView, an error TextView and an error View found by
 * matching id names. The root must be a LinearLayout, and getRoot returns it with that type.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class AppSdkLoginNewPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText passwordAgainInput;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final ImageView passwordToggle;

  @NonNull
  public final ImageView passwordAgainToggle;

  @NonNull
  public final TextView passwordAgainError;

  @NonNull
  public final TextView passwordError;

  @NonNull
  public final View passwordAgainErrorView;

  @NonNull
  public final View passwordErrorView;

  /**
   * Private constructor: bind is the only entry point, so a partly filled binding cannot exist.
   */
  private AppSdkLoginNewPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText passwordInput, @NonNull EditText passwordAgainInput,
      @NonNull Button nextButton, @NonNull AppSdkEtcTopBar topBar,
      @NonNull ImageView passwordToggle, @NonNull ImageView passwordAgainToggle,
      @NonNull TextView passwordAgainError, @NonNull TextView passwordError,
      @NonNull View passwordAgainErrorView, @NonNull View passwordErrorView) {
    this.rootView = rootView;
    this.passwordInput = passwordInput;
    this.passwordAgainInput = passwordAgainInput;
    this.nextButton = nextButton;
    this.topBar = topBar;
    this.passwordToggle = passwordToggle;
    this.passwordAgainToggle = passwordAgainToggle;
    this.passwordAgainError = passwordAgainError;
    this.passwordError = passwordError;
    this.passwordAgainErrorView = passwordAgainErrorView;
    this.passwordErrorView = passwordErrorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSdkLoginNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created with no parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSdkLoginNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root rather than the
    // parent. The parent, if given, still provides layout params. With attachToParent true, the
    // root is added afterwards.
    View root = inflater.inflate(R.layout.activity_app_sdk_login_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSdkLoginNewPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups, one per field, in alphabetical order of id name. For example,
    // tv_new_password_input_again_error is checked before tv_new_password_input_error. So if both
    // are missing, the again_error id is the one reported.
    missingId: {
      id = R.id.et_new_password_input;
      // findViewById infers its return type from the assignment, so a view of an incompatible
      // class under this id fails with ClassCastException, not with the missing-id path.
      EditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.et_new_password_input_again;
      EditText passwordAgainInput = rootView.findViewById(id);
      if (passwordAgainInput == null) {
        break missingId;
      }

      id = R.id.etclibrary_btn_next;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.img_new_password_input;
      ImageView passwordToggle = rootView.findViewById(id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.img_new_password_input_again;
      ImageView passwordAgainToggle = rootView.findViewById(id);
      if (passwordAgainToggle == null) {
        break missingId;
      }

      id = R.id.tv_new_password_input_again_error;
      TextView passwordAgainError = rootView.findViewById(id);
      if (passwordAgainError == null) {
        break missingId;
      }

      id = R.id.tv_new_password_input_error;
      TextView passwordError = rootView.findViewById(id);
      if (passwordError == null) {
        break missingId;
      }

      id = R.id.view_new_password_input_again_error;
      View passwordAgainErrorView = rootView.findViewById(id);
      if (passwordAgainErrorView == null) {
        break missingId;
      }

      id = R.id.view_new_password_input_error;
      View passwordErrorView = rootView.findViewById(id);
      if (passwordErrorView == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root cast succeeds only for a
      // LinearLayout root.
      return new AppSdkLoginNewPasswordBinding((LinearLayout) rootView, passwordInput,
          passwordAgainInput, nextButton, topBar, passwordToggle, passwordAgainToggle,
          passwordAgainError, passwordError, passwordAgainErrorView, passwordErrorView);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into a readable name that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
