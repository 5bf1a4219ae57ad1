/*
 * Inflates or wraps the activity_app_sdk_ministry_center_upload_id layout and exposes ten views as
 * typed fields, with no nested bindings. Either inflate overload produces the tree and calls bind.
 * bind checks all nine ids in alphabetical order of their names and then constructs the instance.
 * The first id that finds no view ends in a NullPointerException carrying that view's resource
 * name. The root must be a LinearLayout.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcRoundRelativeLayout;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class UploadIdBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind, returned as is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  /**
   * Typed as AppSdkEtcRoundRelativeLayout, so the view under R.id.etclibrary_frame_id_card_front
   * must be of that class.
   */
  @NonNull
  public final AppSdkEtcRoundRelativeLayout frontIdCardFrame;

  @NonNull
  public final ImageView frontIdCardCameraIcon;

  @NonNull
  public final ImageView frontIdCardImage;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final TextView frontIdCardCameraText;

  @NonNull
  public final TextView frontIdCardCameraSubtitle;

  @NonNull
  public final LinearLayout ocrFrontLayout;

  @NonNull
  public final TextView indentingTypeTitle;

  private UploadIdBinding(@NonNull LinearLayout rootView, @NonNull Button nextButton,
      @NonNull AppSdkEtcRoundRelativeLayout frontIdCardFrame,
      @NonNull ImageView frontIdCardCameraIcon, @NonNull ImageView frontIdCardImage,
      @NonNull AppSdkEtcTopBar topBar, @NonNull TextView frontIdCardCameraText,
      @NonNull TextView frontIdCardCameraSubtitle, @NonNull LinearLayout ocrFrontLayout,
      @NonNull TextView indentingTypeTitle) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.frontIdCardFrame = frontIdCardFrame;
    this.frontIdCardCameraIcon = frontIdCardCameraIcon;
    this.frontIdCardImage = frontIdCardImage;
    this.topBar = topBar;
    this.frontIdCardCameraText = frontIdCardCameraText;
    this.frontIdCardCameraSubtitle = frontIdCardCameraSubtitle;
    this.ocrFrontLayout = ocrFrontLayout;
    this.indentingTypeTitle = indentingTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from this class's name; changing the layout means editing this
    // resource reference. attachToRoot stays false so the layout root, not the parent, comes back.
    View root = inflater.inflate(R.layout.activity_app_sdk_ministry_center_upload_id, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadIdBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the id of a missing view is left for the error message.
    int id;
    // Each null lookup breaks out of this block; because id was set just before, the reported name
    // is the view actually missing.
    missingId: {
      id = R.id.etclibrary_btn_next;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_frame_id_card_front;
      // findViewById's generic result is cast to AppSdkEtcRoundRelativeLayout here, so a view of
      // another class under this id throws ClassCastException instead of reaching the error path.
      AppSdkEtcRoundRelativeLayout frontIdCardFrame = rootView.findViewById(id);
      if (frontIdCardFrame == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_id_card_camera_front;
      ImageView frontIdCardCameraIcon = rootView.findViewById(id);
      if (frontIdCardCameraIcon == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_id_card_front;
      ImageView frontIdCardImage = rootView.findViewById(id);
      if (frontIdCardImage == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_id_card_camera_front;
      TextView frontIdCardCameraText = rootView.findViewById(id);
      if (frontIdCardCameraText == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_id_card_camera_front_subtitle;
      TextView frontIdCardCameraSubtitle = rootView.findViewById(id);
      if (frontIdCardCameraSubtitle == null) {
        break missingId;
      }

      // Typed as LinearLayout, so the view under R.id.ll_ocr_id_card_front must be one.
      id = R.id.ll_ocr_id_card_front;
      LinearLayout ocrFrontLayout = rootView.findViewById(id);
      if (ocrFrontLayout == null) {
        break missingId;
      }

      id = R.id.tv_show_indenting_type_title;
      TextView indentingTypeTitle = rootView.findViewById(id);
      if (indentingTypeTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; a root that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new UploadIdBinding((LinearLayout) rootView, nextButton, frontIdCardFrame,
          frontIdCardCameraIcon, frontIdCardImage, topBar, frontIdCardCameraText,
          frontIdCardCameraSubtitle, ocrFrontLayout, indentingTypeTitle);
    }
    // Resolves the id left in id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringCrypt.decrypt result with the resource name appended; throwing here
    // means callers never receive a binding with null fields.
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
