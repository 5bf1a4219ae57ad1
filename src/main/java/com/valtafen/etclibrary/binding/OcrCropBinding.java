/*
 * Binds the views of the etc_bd_ocr_crop layout to typed fields: three image views plus the custom
 * AppSdkEtcMaskView, AppSdkEtcCropView, AppSdkEtcOCRFrameLayout and AppSdkEtcFrameOverlayView.
 * inflate builds the tree and passes its root to bind, which looks up all seven views in a fixed
 * order and builds the binding only when each is found. The root must be an
 * AppSdkEtcOCRCameraLayout and is cast only after the lookups succeed.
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
import com.valtafen.etclibrary.widgetview.AppSdkEtcCropView;
import com.valtafen.etclibrary.widgetview.AppSdkEtcFrameOverlayView;
import com.valtafen.etclibrary.widgetview.AppSdkEtcMaskView;
import com.valtafen.etclibrary.widgetview.AppSdkEtcOCRCameraLayout;
import com.valtafen.etclibrary.widgetview.AppSdkEtcOCRFrameLayout;

/**
 * 裁剪页面
 */
public final class OcrCropBinding implements ViewBinding {
  @NonNull
  private final AppSdkEtcOCRCameraLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final AppSdkEtcMaskView cropMaskView;

  @NonNull
  public final AppSdkEtcCropView cropView;

  @NonNull
  public final AppSdkEtcOCRFrameLayout cropViewContainer;

  @NonNull
  public final AppSdkEtcFrameOverlayView overlayView;

  @NonNull
  public final ImageView rotateButton;

  private OcrCropBinding(@NonNull AppSdkEtcOCRCameraLayout rootView,
      @NonNull ImageView cancelButton, @NonNull ImageView confirmButton,
      @NonNull AppSdkEtcMaskView cropMaskView, @NonNull AppSdkEtcCropView cropView,
      @NonNull AppSdkEtcOCRFrameLayout cropViewContainer,
      @NonNull AppSdkEtcFrameOverlayView overlayView, @NonNull ImageView rotateButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.cropMaskView = cropMaskView;
    this.cropView = cropView;
    this.cropViewContainer = cropViewContainer;
    this.overlayView = overlayView;
    this.rotateButton = rotateButton;
  }

  @Override
  @NonNull
  public AppSdkEtcOCRCameraLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OcrCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcrCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; the root is added after inflation and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.etc_bd_ocr_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind follows the attach, so a failed lookup throws with the root already in the parent.
    return bind(root);
  }

  @NonNull
  public static OcrCropBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cancel_button and confirm_button share ids with the confirm-result layout; lookups are
      // scoped to this root, so they do not clash.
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

      // Each lookup assigns to the custom view type, so an id placed on a view of another class
      // fails with ClassCastException rather than the missing-id error.
      id = R.id.crop_mask_view;
      AppSdkEtcMaskView cropMaskView = rootView.findViewById(id);
      if (cropMaskView == null) {
        break missingId;
      }

      id = R.id.crop_view;
      AppSdkEtcCropView cropView = rootView.findViewById(id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.crop_view_container;
      AppSdkEtcOCRFrameLayout cropViewContainer = rootView.findViewById(id);
      if (cropViewContainer == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      AppSdkEtcFrameOverlayView overlayView = rootView.findViewById(id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.rotate_button;
      ImageView rotateButton = rootView.findViewById(id);
      if (rotateButton == null) {
        break missingId;
      }

      return new OcrCropBinding((AppSdkEtcOCRCameraLayout) rootView, cancelButton, confirmButton,
          cropMaskView, cropView, cropViewContainer, overlayView, rotateButton);
    }
    // E.g. if overlay_view is absent, five lookups pass, id stays at R.id.overlay_view, and
    // rotate_button is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
