/*
 * Binds the views of the upload-ID layout, rooted at a LinearLayout, to public final fields, among
 * them an AppSdkEtcRoundRelativeLayout frame and two image views. inflate inflates the layout,
 * optionally adds it to a parent and calls bind. bind resolves nine ids in a fixed order, casting
 * each to its field type. It builds the instance through the private constructor only when all
 * nine are present; the first absent id ends binding with a NullPointerException naming it.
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

public final class ReplaceUploadIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  /**
   * Typed as AppSdkEtcRoundRelativeLayout, so the lookup in bind casts to that class and fails
   * with ClassCastException for a plain RelativeLayout.
   */
  @NonNull
  public final AppSdkEtcRoundRelativeLayout idCardFrontFrame;

  @NonNull
  public final ImageView idCardCameraFrontImage;

  @NonNull
  public final ImageView idCardFrontImage;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final TextView idCardCameraFrontText;

  @NonNull
  public final TextView idCardCameraFrontSubtitleText;

  @NonNull
  public final LinearLayout ocrIdCardFrontLayout;

  @NonNull
  public final TextView indentingTypeTitleText;

  private ReplaceUploadIdBinding(@NonNull LinearLayout rootView, @NonNull Button nextButton,
      @NonNull AppSdkEtcRoundRelativeLayout idCardFrontFrame,
      @NonNull ImageView idCardCameraFrontImage, @NonNull ImageView idCardFrontImage,
      @NonNull AppSdkEtcTopBar topBar, @NonNull TextView idCardCameraFrontText,
      @NonNull TextView idCardCameraFrontSubtitleText,
      @NonNull LinearLayout ocrIdCardFrontLayout,
      @NonNull TextView indentingTypeTitleText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.idCardFrontFrame = idCardFrontFrame;
    this.idCardCameraFrontImage = idCardCameraFrontImage;
    this.idCardFrontImage = idCardFrontImage;
    this.topBar = topBar;
    this.idCardCameraFrontText = idCardCameraFrontText;
    this.idCardCameraFrontSubtitleText = idCardCameraFrontSubtitleText;
    this.ocrIdCardFrontLayout = ocrIdCardFrontLayout;
    this.indentingTypeTitleText = indentingTypeTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplaceUploadIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplaceUploadIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root while still taking
    // LayoutParams from parent when one is given.
    View root = inflater.inflate(R.layout.activity_app_sdk_ministry_center_replace_upload_id, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplaceUploadIdBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves id on the lookup that failed; e.g. if etclibrary_img_id_card_front is
    // missing, the three lookups before it succeeded and id holds
    // R.id.etclibrary_img_id_card_front.
    missingId: {
      id = R.id.etclibrary_btn_next;
      Button nextButton = (Button) rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_frame_id_card_front;
      // Cast to the custom layout class; a view of any other class under this id throws
      // ClassCastException, not the missing-view error.
      AppSdkEtcRoundRelativeLayout idCardFrontFrame = (AppSdkEtcRoundRelativeLayout) rootView.findViewById(id);
      if (idCardFrontFrame == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_id_card_camera_front;
      ImageView idCardCameraFrontImage = (ImageView) rootView.findViewById(id);
      if (idCardCameraFrontImage == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_id_card_front;
      ImageView idCardFrontImage = (ImageView) rootView.findViewById(id);
      if (idCardFrontImage == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = (AppSdkEtcTopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_id_card_camera_front;
      TextView idCardCameraFrontText = (TextView) rootView.findViewById(id);
      if (idCardCameraFrontText == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_id_card_camera_front_subtitle;
      TextView idCardCameraFrontSubtitleText = (TextView) rootView.findViewById(id);
      if (idCardCameraFrontSubtitleText == null) {
        break missingId;
      }

      id = R.id.ll_ocr_id_card_front;
      LinearLayout ocrIdCardFrontLayout = (LinearLayout) rootView.findViewById(id);
      if (ocrIdCardFrontLayout == null) {
        break missingId;
      }

      id = R.id.tv_show_indenting_type_title;
      TextView indentingTypeTitleText = (TextView) rootView.findViewById(id);
      if (indentingTypeTitleText == null) {
        break missingId;
      }

      // Reached only when all nine ids resolved; the root itself must be a LinearLayout for the
      // cast.
      return new ReplaceUploadIdBinding((LinearLayout) rootView, nextButton, idCardFrontFrame,
          idCardCameraFrontImage, idCardFrontImage, topBar, idCardCameraFrontText,
          idCardCameraFrontSubtitleText, ocrIdCardFrontLayout, indentingTypeTitleText);
    }
    // The id kept from the failed check is turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is the result of StringCrypt.decrypt with that name appended.
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
