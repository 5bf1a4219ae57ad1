/*
 * Binds a registration layout, a LinearLayout root with a next button, a top bar, a card-type row
 * with image and text, and two included layouts. Plain children are looked up by id in the same
 * way as the other bindings. Each include is found by its own id and then wrapped by calling the
 * bind method of its nested binding class. The outer binding is built only after all seven lookups
 * succeed, and a missing id stops it with a NullPointerException naming that id.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class RegisterBinding implements ViewBinding {
  /**
   * Exposed through getRoot as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final AppCompatImageView selectCardTypeImage;

  @NonNull
  public final LinearLayout selectCardTypeLayout;

  /**
   * Holds a nested binding rather than a view. Its root is the view found under ll_upload_root.
   */
  @NonNull
  public final UploadRootBinding uploadRoot;

  /**
   * Nested binding for the view found under ll_upload_root_idcard.
   */
  @NonNull
  public final UploadPublicBinding uploadRootIdcard;

  @NonNull
  public final TextView selectCardTypeText;

  private RegisterBinding(@NonNull LinearLayout rootView, @NonNull Button nextButton,
      @NonNull AppSdkEtcTopBar topBar, @NonNull AppCompatImageView selectCardTypeImage,
      @NonNull LinearLayout selectCardTypeLayout, @NonNull UploadRootBinding uploadRoot,
      @NonNull UploadPublicBinding uploadRootIdcard, @NonNull TextView selectCardTypeText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.topBar = topBar;
    this.selectCardTypeImage = selectCardTypeImage;
    this.selectCardTypeLayout = selectCardTypeLayout;
    this.uploadRoot = uploadRoot;
    this.uploadRootIdcard = uploadRootIdcard;
    this.selectCardTypeText = selectCardTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater. The addView below attaches instead and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_sdk_manager_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the latest lookup, so the thrown message names whichever view was missing first.
    missingId: {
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

      id = R.id.img_select_card_type;
      AppCompatImageView selectCardTypeImage = rootView.findViewById(id);
      if (selectCardTypeImage == null) {
        break missingId;
      }

      id = R.id.ll_select_card_type;
      LinearLayout selectCardTypeLayout = rootView.findViewById(id);
      if (selectCardTypeLayout == null) {
        break missingId;
      }

      // Included layouts are bound through their own binding classes
      id = R.id.ll_upload_root;
      // An include's id resolves to the root of the included layout, so it is fetched as a plain
      // View and checked only for presence here.
      View uploadRootView = rootView.findViewById(id);
      if (uploadRootView == null) {
        break missingId;
      }
      // The nested bind receives the included root, so its own lookups are confined to that
      // subtree.
      UploadRootBinding uploadRoot = UploadRootBinding.bind(uploadRootView);

      id = R.id.ll_upload_root_idcard;
      View uploadRootIdcardView = rootView.findViewById(id);
      if (uploadRootIdcardView == null) {
        break missingId;
      }
      // Bound second, so a missing ll_upload_root is reported before this include is searched.
      UploadPublicBinding uploadRootIdcard = UploadPublicBinding.bind(uploadRootIdcardView);

      id = R.id.tv_select_card_type;
      TextView selectCardTypeText = rootView.findViewById(id);
      if (selectCardTypeText == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new RegisterBinding((LinearLayout) rootView, nextButton, topBar, selectCardTypeImage,
          selectCardTypeLayout, uploadRoot, uploadRootIdcard, selectCardTypeText);
    }
    // The resource name of the missing id is appended to the result of StringCrypt.decrypt to form
    // the exception message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(resourceName));
  }
}
