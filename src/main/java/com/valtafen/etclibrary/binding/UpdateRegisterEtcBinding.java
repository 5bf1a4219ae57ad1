/*
 * Binds the views of the activity_app_sdk_update_register_etc layout. Some children are plain
 * widgets stored as they are. Three children are included sub-layouts: each is wrapped by calling
 * the bind of its own binding class, and that nested binding is stored instead of the view.
 * inflate builds the tree and calls bind, which works through nine ids in a fixed order. A
 * NullPointerException names the first id that is absent.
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
import com.valtafen.etclibrary.StringCipher;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class UpdateRegisterEtcBinding implements ViewBinding {
  /**
   * The root and idCardTypeLayout are both LinearLayouts. The root is the view passed to bind,
   * cast after all the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final AppCompatImageView idCardTypeImage;

  @NonNull
  public final LinearLayout idCardTypeLayout;

  /**
   * Holds the binding made by UploadPublicBinding.bind from the ll_upload_root view, not that view
   * itself.
   */
  @NonNull
  public final UploadPublicBinding uploadRoot;

  /**
   * Holds the UploadRootBinding built from the ll_upload_root_manager view.
   */
  @NonNull
  public final UploadRootBinding uploadRootManager;

  @NonNull
  public final TextView idCardTypeText;

  @NonNull
  public final TextView indentingTypeTitleText;

  /**
   * Holds the StepViewBinding built from the view_step_layout view.
   */
  @NonNull
  public final StepViewBinding stepLayout;

  private UpdateRegisterEtcBinding(@NonNull LinearLayout rootView, @NonNull Button nextButton,
      @NonNull AppSdkEtcTopBar topBar, @NonNull AppCompatImageView idCardTypeImage,
      @NonNull LinearLayout idCardTypeLayout, @NonNull UploadPublicBinding uploadRoot,
      @NonNull UploadRootBinding uploadRootManager, @NonNull TextView idCardTypeText,
      @NonNull TextView indentingTypeTitleText, @NonNull StepViewBinding stepLayout) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.topBar = topBar;
    this.idCardTypeImage = idCardTypeImage;
    this.idCardTypeLayout = idCardTypeLayout;
    this.uploadRoot = uploadRoot;
    this.uploadRootManager = uploadRootManager;
    this.idCardTypeText = idCardTypeText;
    this.indentingTypeTitleText = indentingTypeTitleText;
    this.stepLayout = stepLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateRegisterEtcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout root is inflated against parent without attaching, so the root itself comes back.
   * It is then added to parent only when attachToParent is true.
   */
  @NonNull
  public static UpdateRegisterEtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_update_register_etc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateRegisterEtcBinding bind(@NonNull View rootView) {
    // Each child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The checks run in this order: the next button, the top bar, the image, the layout, the two
    // upload containers, the two texts, and the step view. Each null breaks out, with id left at
    // the resource that failed.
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

      id = R.id.img_id_card_type;
      AppCompatImageView idCardTypeImage = rootView.findViewById(id);
      if (idCardTypeImage == null) {
        break missingId;
      }

      id = R.id.ll_id_card_type;
      LinearLayout idCardTypeLayout = rootView.findViewById(id);
      if (idCardTypeLayout == null) {
        break missingId;
      }

      id = R.id.ll_upload_root;
      // The container is looked up as a plain View, because it is only checked for presence here
      // and then handed to the nested binding class.
      View uploadRoot = rootView.findViewById(id);
      if (uploadRoot == null) {
        break missingId;
      }
      // The nested bind runs right away, before the later ids are checked. Anything it throws
      // therefore surfaces before a missing tv_id_card_type or view_step_layout could be reported.
      UploadPublicBinding binding_uploadRoot = UploadPublicBinding.bind(uploadRoot);

      id = R.id.ll_upload_root_manager;
      View uploadRootManager = rootView.findViewById(id);
      if (uploadRootManager == null) {
        break missingId;
      }
      UploadRootBinding binding_uploadRootManager = UploadRootBinding.bind(uploadRootManager);

      id = R.id.tv_id_card_type;
      TextView idCardTypeText = rootView.findViewById(id);
      if (idCardTypeText == null) {
        break missingId;
      }

      id = R.id.tv_show_indenting_type_title;
      TextView indentingTypeTitleText = rootView.findViewById(id);
      if (indentingTypeTitleText == null) {
        break missingId;
      }

      id = R.id.view_step_layout;
      View stepLayout = rootView.findViewById(id);
      if (stepLayout == null) {
        break missingId;
      }
      // The step view is the last id checked, so its nested binding is built only after every
      // other lookup has passed.
      StepViewBinding binding_stepLayout = StepViewBinding.bind(stepLayout);

      // The nested bindings are passed in place of their container views. This is why the
      // constructor takes binding types for uploadRoot, uploadRootManager and stepLayout.
      return new UpdateRegisterEtcBinding((LinearLayout) rootView, nextButton, topBar,
          idCardTypeImage, idCardTypeLayout, binding_uploadRoot, binding_uploadRootManager,
          idCardTypeText, indentingTypeTitleText, binding_stepLayout);
    }
    // The message ends with the resource name of the id where the lookups stopped.
    String missingId = StringCipher.decryptstr("")
        .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
