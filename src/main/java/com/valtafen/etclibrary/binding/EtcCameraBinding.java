/*
 * Binds the activity_etc_camera layout, whose RelativeLayout root holds three included sections:
 * confirm-result, crop and take-picture. bind finds each section's root view by id and at once
 * wraps it with that section's own binding class through its bind method. The outer holder
 * therefore exposes nested bindings rather than plain views. Any section missing from the tree
 * ends bind with a NullPointerException carrying that section's resource name.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class EtcCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OcrConfirmResultBinding confirmResultContainer;

  @NonNull
  public final OcrCropBinding cropContainer;

  @NonNull
  public final OcrTakePictureBinding takePictureContainer;

  private EtcCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull OcrConfirmResultBinding confirmResultContainer,
      @NonNull OcrCropBinding cropContainer,
      @NonNull OcrTakePictureBinding takePictureContainer) {
    this.rootView = rootView;
    this.confirmResultContainer = confirmResultContainer;
    this.cropContainer = cropContainer;
    this.takePictureContainer = takePictureContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EtcCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EtcCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root, which bind
    // then casts to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_etc_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EtcCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.confirm_result_container;
      View confirmResultContainer = rootView.findViewById(id);
      if (confirmResultContainer == null) {
        break missingId;
      }
      // Each section is wrapped right after its lookup succeeds and before the next section is
      // searched, so the three sections are handled strictly in this order.
      OcrConfirmResultBinding binding_confirmResultContainer = OcrConfirmResultBinding.bind(confirmResultContainer);

      id = R.id.crop_container;
      View cropContainer = rootView.findViewById(id);
      if (cropContainer == null) {
        break missingId;
      }
      OcrCropBinding binding_cropContainer = OcrCropBinding.bind(cropContainer);

      id = R.id.take_picture_container;
      View takePictureContainer = rootView.findViewById(id);
      if (takePictureContainer == null) {
        break missingId;
      }
      OcrTakePictureBinding binding_takePictureContainer = OcrTakePictureBinding.bind(takePictureContainer);

      return new EtcCameraBinding((RelativeLayout) rootView, binding_confirmResultContainer,
          binding_cropContainer, binding_takePictureContainer);
    }
    // Only a break reaches this point, and id then names the section whose lookup returned null,
    // e.g. R.id.crop_container when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
