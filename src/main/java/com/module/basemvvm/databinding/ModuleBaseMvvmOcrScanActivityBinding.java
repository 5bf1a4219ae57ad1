/*
 * Holds references to the eleven views of module_base_mvvm_ocr_scan_activity under a FrameLayout
 * root: an OCR CameraView and CropView, seven ImageViews, one TextView and a ViewStub. inflate
 * creates the tree and forwards it to bind. bind resolves the ids in declaration order and stops
 * at the first one not found, throwing NullPointerException with that id's resource name. So
 * instances exist only when all eleven views were present at bind time. For the ViewStub field,
 * that also means the stub had not yet been inflated.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.ocr.myui.CameraView;
import com.baidu.ocr.ui.crop.CropView;
import com.module.basemvvm.R;

public final class ModuleBaseMvvmOcrScanActivityBinding implements ViewBinding {
  /**
   * Root of the layout, cast to FrameLayout in bind and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView albumButton;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final CropView cropView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChepaihao;

  @NonNull
  public final ImageView ivFadongji;

  /**
   * Typed TextView despite its prefix; bind assigns the lookup to this type, so the layout element
   * must be a TextView or bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivScanShowTips;

  @NonNull
  public final ImageView ivVin;

  @NonNull
  public final ImageView lightButton;

  @NonNull
  public final ImageView takePhotoButton;

  /**
   * Keeps the ViewStub object itself. Once the stub is inflated, it removes itself from the
   * hierarchy, so this field then refers to a detached view, and calling inflate on it again
   * throws IllegalStateException.
   */
  @NonNull
  public final ViewStub tipsLayout;

  /**
   * Private, so every instance comes from bind with all eleven references non-null.
   */
  private ModuleBaseMvvmOcrScanActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView albumButton, @NonNull CameraView cameraView,
      @NonNull CropView cropView, @NonNull ImageView ivBack, @NonNull ImageView ivChepaihao,
      @NonNull ImageView ivFadongji, @NonNull TextView ivScanShowTips, @NonNull ImageView ivVin,
      @NonNull ImageView lightButton, @NonNull ImageView takePhotoButton,
      @NonNull ViewStub tipsLayout) {
    this.rootView = rootView;
    this.albumButton = albumButton;
    this.cameraView = cameraView;
    this.cropView = cropView;
    this.ivBack = ivBack;
    this.ivChepaihao = ivChepaihao;
    this.ivFadongji = ivFadongji;
    this.ivScanShowTips = ivScanShowTips;
    this.ivVin = ivVin;
    this.lightButton = lightButton;
    this.takePhotoButton = takePhotoButton;
    this.tipsLayout = tipsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBaseMvvmOcrScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's parent-dependent layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBaseMvvmOcrScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as this layout's root; attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_base_mvvm_ocr_scan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBaseMvvmOcrScanActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.album_button;
      // Lookups run in field order, so with several views absent the error names album_button
      // before any later id, such as camera_view.
      ImageView albumButton = ViewBindings.findChildViewById(rootView, id);
      if (albumButton == null) {
        break missingId;
      }

      id = R.id.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.crop_view;
      CropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_chepaihao;
      ImageView ivChepaihao = ViewBindings.findChildViewById(rootView, id);
      if (ivChepaihao == null) {
        break missingId;
      }

      id = R.id.iv_fadongji;
      ImageView ivFadongji = ViewBindings.findChildViewById(rootView, id);
      if (ivFadongji == null) {
        break missingId;
      }

      id = R.id.iv_scan_show_tips;
      TextView ivScanShowTips = ViewBindings.findChildViewById(rootView, id);
      if (ivScanShowTips == null) {
        break missingId;
      }

      id = R.id.iv_vin;
      ImageView ivVin = ViewBindings.findChildViewById(rootView, id);
      if (ivVin == null) {
        break missingId;
      }

      id = R.id.light_button;
      ImageView lightButton = ViewBindings.findChildViewById(rootView, id);
      if (lightButton == null) {
        break missingId;
      }

      id = R.id.take_photo_button;
      ImageView takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.tipsLayout;
      // If the stub was already inflated before bind runs, it is no longer in the tree and this
      // lookup takes the missing-view path.
      ViewStub tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ModuleBaseMvvmOcrScanActivityBinding((FrameLayout) rootView, albumButton,
          cameraView, cropView, ivBack, ivChepaihao, ivFadongji, ivScanShowTips, ivVin,
          lightButton, takePhotoButton, tipsLayout);
    }
    // id holds whichever lookup failed last; getResourceName turns it into the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
