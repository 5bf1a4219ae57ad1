/*
 * Binds the views of the activity_app_sdk_update_password layout to typed fields. The screen has
 * three password inputs; each has an image, an error text and an error view beside it, and there
 * are a next button and a top bar. inflate builds the tree and passes its root to bind. bind
 * resolves all fourteen children by id before it calls the private constructor, so a binding
 * exists only when every child was found. Otherwise the first id that fails is reported in a
 * NullPointerException.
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
import com.valtafen.etclibrary.StringCipher;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class UpdatePasswordBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, and only after all fourteen lookups pass. Any other root
   * class throws ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three EditText fields are looked up as the first three ids, in the order new, new-again,
   * then old.
   */
  @NonNull
  public final EditText newPasswordInput;

  @NonNull
  public final EditText newPasswordInputAgain;

  @NonNull
  public final EditText oldPasswordInput;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  /**
   * The three image fields share one type, so their fields and constructor parameters are told
   * apart only by name and position.
   */
  @NonNull
  public final ImageView newPasswordImage;

  @NonNull
  public final ImageView newPasswordAgainImage;

  @NonNull
  public final ImageView oldPasswordImage;

  /**
   * The three error TextViews are checked after the images, as steps nine to eleven of bind.
   */
  @NonNull
  public final TextView newPasswordAgainErrorText;

  @NonNull
  public final TextView newPasswordErrorText;

  @NonNull
  public final TextView oldPasswordErrorText;

  /**
   * The three error fields are declared as plain View, so a view of any class with that id is
   * accepted. Only their absence makes bind fail.
   */
  @NonNull
  public final View newPasswordAgainErrorView;

  @NonNull
  public final View newPasswordErrorView;

  @NonNull
  public final View oldPasswordErrorView;

  private UpdatePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText newPasswordInput, @NonNull EditText newPasswordInputAgain,
      @NonNull EditText oldPasswordInput, @NonNull Button nextButton,
      @NonNull AppSdkEtcTopBar topBar, @NonNull ImageView newPasswordImage,
      @NonNull ImageView newPasswordAgainImage, @NonNull ImageView oldPasswordImage,
      @NonNull TextView newPasswordAgainErrorText, @NonNull TextView newPasswordErrorText,
      @NonNull TextView oldPasswordErrorText, @NonNull View newPasswordAgainErrorView,
      @NonNull View newPasswordErrorView, @NonNull View oldPasswordErrorView) {
    this.rootView = rootView;
    this.newPasswordInput = newPasswordInput;
    this.newPasswordInputAgain = newPasswordInputAgain;
    this.oldPasswordInput = oldPasswordInput;
    this.nextButton = nextButton;
    this.topBar = topBar;
    this.newPasswordImage = newPasswordImage;
    this.newPasswordAgainImage = newPasswordAgainImage;
    this.oldPasswordImage = oldPasswordImage;
    this.newPasswordAgainErrorText = newPasswordAgainErrorText;
    this.newPasswordErrorText = newPasswordErrorText;
    this.oldPasswordErrorText = oldPasswordErrorText;
    this.newPasswordAgainErrorView = newPasswordAgainErrorView;
    this.newPasswordErrorView = newPasswordErrorView;
    this.oldPasswordErrorView = oldPasswordErrorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, then binds the detached root.
   */
  @NonNull
  public static UpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false, so the inflater returns the layout root and not the parent. addView
   * then attaches the root only when attachToParent is set, and bind runs on the root in both
   * cases.
   */
  @NonNull
  public static UpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatePasswordBinding bind(@NonNull View rootView) {
    // Each child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The fourteen lookups run top to bottom, and the first null breaks out. With only
    // tv_old_password_input_error missing, ten lookups pass, the eleventh breaks with id left at
    // that resource, and the three error views after it are never checked. A view whose id matches
    // but whose class does not fit the declared type throws ClassCastException from the assignment
    // instead.
    missingId: {
      id = R.id.et_new_password_input;
      EditText newPasswordInput = rootView.findViewById(id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.et_new_password_input_again;
      EditText newPasswordInputAgain = rootView.findViewById(id);
      if (newPasswordInputAgain == null) {
        break missingId;
      }

      id = R.id.et_old_password_input;
      EditText oldPasswordInput = rootView.findViewById(id);
      if (oldPasswordInput == null) {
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
      ImageView newPasswordImage = rootView.findViewById(id);
      if (newPasswordImage == null) {
        break missingId;
      }

      id = R.id.img_new_password_input_again;
      ImageView newPasswordAgainImage = rootView.findViewById(id);
      if (newPasswordAgainImage == null) {
        break missingId;
      }

      id = R.id.img_old_password_input;
      ImageView oldPasswordImage = rootView.findViewById(id);
      if (oldPasswordImage == null) {
        break missingId;
      }

      id = R.id.tv_new_password_input_again_error;
      TextView newPasswordAgainErrorText = rootView.findViewById(id);
      if (newPasswordAgainErrorText == null) {
        break missingId;
      }

      id = R.id.tv_new_password_input_error;
      TextView newPasswordErrorText = rootView.findViewById(id);
      if (newPasswordErrorText == null) {
        break missingId;
      }

      id = R.id.tv_old_password_input_error;
      TextView oldPasswordErrorText = rootView.findViewById(id);
      if (oldPasswordErrorText == null) {
        break missingId;
      }

      id = R.id.view_new_password_input_again_error;
      View newPasswordAgainErrorView = rootView.findViewById(id);
      if (newPasswordAgainErrorView == null) {
        break missingId;
      }

      id = R.id.view_new_password_input_error;
      View newPasswordErrorView = rootView.findViewById(id);
      if (newPasswordErrorView == null) {
        break missingId;
      }

      id = R.id.view_old_password_input_error;
      View oldPasswordErrorView = rootView.findViewById(id);
      if (oldPasswordErrorView == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. There are three EditTexts,
      // three ImageViews, three TextViews and three Views, so swapping two of the same type would
      // compile but wire the wrong view to a field.
      return new UpdatePasswordBinding((LinearLayout) rootView, newPasswordInput,
          newPasswordInputAgain, oldPasswordInput, nextButton, topBar, newPasswordImage,
          newPasswordAgainImage, oldPasswordImage, newPasswordAgainErrorText, newPasswordErrorText,
          oldPasswordErrorText, newPasswordAgainErrorView, newPasswordErrorView,
          oldPasswordErrorView);
    }
    // The message is the decrypted prefix followed by the resource name of the id that was being
    // looked up when the block broke.
    String missingId = StringCipher.decryptstr("")
        .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
