/*
 * Binds the ETC registration layout to six typed views plus three included sub-layouts, each
 * wrapped in its own nested binding. Both inflate overloads end in bind, which finds each view by
 * id in a fixed order. A nested binding is built as soon as its container view is found and
 * checked. The instance is constructed only if every lookup succeeds; otherwise the first missing
 * id is reported through an exception.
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

public final class RegisterEtcBinding implements ViewBinding {
  /**
   * Root LinearLayout of the inflated screen, shared by getRoot and getRootLayout.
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
   * Nested binding over the view found under ll_upload_root, giving typed access to that included
   * layout's own children.
   */
  @NonNull
  public final UploadPublicBinding uploadRootLayout;

  /**
   * Nested binding over the view found under ll_upload_root_manager; a different binding type from
   * uploadRootLayout.
   */
  @NonNull
  public final UploadRootBinding uploadRootManagerLayout;

  @NonNull
  public final TextView idCardTypeText;

  @NonNull
  public final TextView showIndentingTypeTitle;

  /**
   * Nested binding built from the view found under view_step_layout.
   */
  @NonNull
  public final StepViewBinding stepLayout;

  private RegisterEtcBinding(@NonNull LinearLayout rootView, @NonNull Button nextButton,
      @NonNull AppSdkEtcTopBar topBar, @NonNull AppCompatImageView idCardTypeImage,
      @NonNull LinearLayout idCardTypeLayout, @NonNull UploadPublicBinding uploadRootLayout,
      @NonNull UploadRootBinding uploadRootManagerLayout, @NonNull TextView idCardTypeText,
      @NonNull TextView showIndentingTypeTitle, @NonNull StepViewBinding stepLayout) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.topBar = topBar;
    this.idCardTypeImage = idCardTypeImage;
    this.idCardTypeLayout = idCardTypeLayout;
    this.uploadRootLayout = uploadRootLayout;
    this.uploadRootManagerLayout = uploadRootManagerLayout;
    this.idCardTypeText = idCardTypeText;
    this.showIndentingTypeTitle = showIndentingTypeTitle;
    this.stepLayout = stepLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static RegisterEtcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterEtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs; the parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_app_sdk_register_etc, parent, false);
    // When true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterEtcBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its resource name.
        int id;
        // Every failed lookup breaks to the throw after this block, so the constructor never
        // receives a null view.
        missingId: {
            id = R.id.etclibrary_btn_next;
            Button nextButton = (Button) rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.etclibrary_topbar;
            AppSdkEtcTopBar topBar = (AppSdkEtcTopBar) rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.img_id_card_type;
            AppCompatImageView idCardTypeImage = (AppCompatImageView) rootView.findViewById(id);
            if (idCardTypeImage == null) {
                break missingId;
            }

            id = R.id.ll_id_card_type;
            LinearLayout idCardTypeLayout = (LinearLayout) rootView.findViewById(id);
            if (idCardTypeLayout == null) {
                break missingId;
            }

            id = R.id.ll_upload_root;
            // Kept as a plain View because only the nested binding built from it is stored.
            View uploadRootLayout = rootView.findViewById(id);
            if (uploadRootLayout == null) {
                break missingId;
            }
            // Built only after the null check, and before any later lookup runs.
            UploadPublicBinding binding_uploadRootLayout = UploadPublicBinding.bind(uploadRootLayout);

            id = R.id.ll_upload_root_manager;
            View uploadRootManagerLayout = rootView.findViewById(id);
            if (uploadRootManagerLayout == null) {
                break missingId;
            }
            UploadRootBinding binding_uploadRootManagerLayout = UploadRootBinding.bind(uploadRootManagerLayout);

            id = R.id.tv_id_card_type;
            TextView idCardTypeText = (TextView) rootView.findViewById(id);
            if (idCardTypeText == null) {
                break missingId;
            }

            id = R.id.tv_show_indenting_type_title;
            TextView showIndentingTypeTitle = (TextView) rootView.findViewById(id);
            if (showIndentingTypeTitle == null) {
                break missingId;
            }

            id = R.id.view_step_layout;
            View stepLayout = rootView.findViewById(id);
            if (stepLayout == null) {
                break missingId;
            }
            // The last lookup; reaching the return below means all nine lookups found their views.
            StepViewBinding binding_stepLayout = StepViewBinding.bind(stepLayout);

            // The cast expects the layout's root element to be a LinearLayout.
            return new RegisterEtcBinding((LinearLayout) rootView, nextButton, topBar,
                    idCardTypeImage, idCardTypeLayout, binding_uploadRootLayout,
                    binding_uploadRootManagerLayout, idCardTypeText, showIndentingTypeTitle,
                    binding_stepLayout);
        }
        // For example, if only tv_show_indenting_type_title is absent, the seven earlier lookups
        // pass, id holds that id, and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringCrypt.decode("").concat(missingId));
  }

  /**
   * Same object as getRoot, typed as LinearLayout.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }
}
