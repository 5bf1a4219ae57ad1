/*
 * Binds the cancel_button, confirm_button and display_image_view image views of the
 * etc_bd_ocr_confirm_result layout, whose root is an AppSdkEtcOCRCameraLayout. inflate builds the
 * tree and bind looks up the three views in order, creating the binding only if all exist.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcOCRCameraLayout;

/**
 * 裁剪后的确认页面
 */
public final class OcrConfirmResultBinding implements ViewBinding {
  @NonNull
  private final AppSdkEtcOCRCameraLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final ImageView displayImageView;

  private OcrConfirmResultBinding(@NonNull AppSdkEtcOCRCameraLayout rootView,
      @NonNull ImageView cancelButton, @NonNull ImageView confirmButton,
      @NonNull ImageView displayImageView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.displayImageView = displayImageView;
  }

  @Override
  @NonNull
  public AppSdkEtcOCRCameraLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OcrConfirmResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcrConfirmResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens next and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.etc_bd_ocr_confirm_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcrConfirmResultBinding bind(@NonNull View rootView) {
    int id;
    // The ids cancel_button and confirm_button are also used by OcrCropBinding; findViewById
    // searches only this root's tree, so the two layouts do not clash.
    missingId: {
      id = R.id.cancel_button;
      ImageView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      ImageView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.display_image_view;
      ImageView displayImageView = rootView.findViewById(id);
      if (displayImageView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass, so a root of another type fails here
      // with ClassCastException.
      return new OcrConfirmResultBinding((AppSdkEtcOCRCameraLayout) rootView, cancelButton,
          confirmButton, displayImageView);
    }
    // id holds the first absent view's id; e.g. a missing confirm_button stops the lookups before
    // display_image_view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
