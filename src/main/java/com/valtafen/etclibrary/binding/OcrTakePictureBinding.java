/*
 * Binds the album_button, light_button and take_photo_button image views and the
 * AppSdkEtcCameraView of the etc_bd_ocr_take_picture layout. inflate builds the tree and bind
 * looks up the four views in order, creating the binding only when all exist; the root must be an
 * AppSdkEtcOCRCameraLayout.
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
import com.valtafen.etclibrary.widgetview.AppSdkEtcCameraView;
import com.valtafen.etclibrary.widgetview.AppSdkEtcOCRCameraLayout;

/**
 * 拍照页面
 */
public final class OcrTakePictureBinding implements ViewBinding {
  @NonNull
  private final AppSdkEtcOCRCameraLayout rootView;

  @NonNull
  public final ImageView albumButton;

  @NonNull
  public final AppSdkEtcCameraView cameraView;

  @NonNull
  public final ImageView lightButton;

  @NonNull
  public final ImageView takePhotoButton;

  private OcrTakePictureBinding(@NonNull AppSdkEtcOCRCameraLayout rootView,
      @NonNull ImageView albumButton, @NonNull AppSdkEtcCameraView cameraView,
      @NonNull ImageView lightButton, @NonNull ImageView takePhotoButton) {
    this.rootView = rootView;
    this.albumButton = albumButton;
    this.cameraView = cameraView;
    this.lightButton = lightButton;
    this.takePhotoButton = takePhotoButton;
  }

  @Override
  @NonNull
  public AppSdkEtcOCRCameraLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OcrTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcrTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the root is attached afterwards, and only with a
    // non-null parent.
    View root = inflater.inflate(R.layout.etc_bd_ocr_take_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcrTakePictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.album_button;
      ImageView albumButton = rootView.findViewById(id);
      if (albumButton == null) {
        break missingId;
      }

      id = R.id.camera_view;
      // The lookup assigns to AppSdkEtcCameraView, so camera_view on a view of another class fails
      // with ClassCastException instead of the missing-id error.
      AppSdkEtcCameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.light_button;
      ImageView lightButton = rootView.findViewById(id);
      if (lightButton == null) {
        break missingId;
      }

      id = R.id.take_photo_button;
      ImageView takePhotoButton = rootView.findViewById(id);
      if (takePhotoButton == null) {
        break missingId;
      }

      // The root is cast after all lookups pass; a root of a different type fails here with
      // ClassCastException.
      return new OcrTakePictureBinding((AppSdkEtcOCRCameraLayout) rootView, albumButton, cameraView,
          lightButton, takePhotoButton);
    }
    // E.g. with light_button absent, album_button and camera_view are found, id stays at
    // R.id.light_button, and take_photo_button is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
