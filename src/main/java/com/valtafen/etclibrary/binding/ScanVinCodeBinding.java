/*
 * Binds the activity_app_sdk_scan_vin_code layout: a RelativeLayout root with a header, back and
 * flash-light controls, a bottom area, a SurfaceView and a ViewfinderView. inflate builds the tree
 * and forwards it to bind. bind checks the eight ids in turn and returns a binding only when all
 * are present. Otherwise it throws with the resource name of the first missing one. Each cast ties
 * an id to its declared type, so the view under viewfinder_view must be a ViewfinderView for bind
 * to succeed.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.register.scanvin.ViewfinderView;

public final class ScanVinCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final AppCompatImageView flashLightIv;

  @NonNull
  public final LinearLayoutCompat flashLightLayout;

  @NonNull
  public final AppCompatTextView flashLightTv;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * The SurfaceView is exposed directly. This class only holds the reference and never touches its
   * surface.
   */
  @NonNull
  public final SurfaceView previewView;

  /**
   * If the layout entry is of another class, the cast in bind fails with a ClassCastException
   * instead of the missing-id exception.
   */
  @NonNull
  public final ViewfinderView viewfinderView;

  private ScanVinCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull LinearLayoutCompat bottomLayout,
      @NonNull AppCompatImageView flashLightIv,
      @NonNull LinearLayoutCompat flashLightLayout, @NonNull AppCompatTextView flashLightTv,
      @NonNull RelativeLayout headerLayout, @NonNull SurfaceView previewView,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bottomLayout = bottomLayout;
    this.flashLightIv = flashLightIv;
    this.flashLightLayout = flashLightLayout;
    this.flashLightTv = flashLightTv;
    this.headerLayout = headerLayout;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanVinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanVinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. If attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_app_sdk_scan_vin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanVinCodeBinding bind(@NonNull View rootView) {
    // Any view that cannot be found breaks out with its id for the error message.
    int id;
    // A null lookup breaks out with id still naming the view that failed. The order of the checks
    // decides which missing view is reported first.
    missingId: {
      id = R.id.backIv;
      AppCompatImageView backIv = (AppCompatImageView) rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayoutCompat bottomLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.flashLightIv;
      AppCompatImageView flashLightIv = (AppCompatImageView) rootView.findViewById(id);
      if (flashLightIv == null) {
        break missingId;
      }

      id = R.id.flashLightLayout;
      LinearLayoutCompat flashLightLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (flashLightLayout == null) {
        break missingId;
      }

      id = R.id.flashLightTv;
      AppCompatTextView flashLightTv = (AppCompatTextView) rootView.findViewById(id);
      if (flashLightTv == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = (RelativeLayout) rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      // This id and the next are spelled in snake_case, while the six before them use camelCase.
      // Each R.id reference has to match the layout's spelling, or the lookup returns null.
      id = R.id.preview_view;
      SurfaceView previewView = (SurfaceView) rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = (ViewfinderView) rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      return new ScanVinCodeBinding((RelativeLayout) rootView, backIv, bottomLayout, flashLightIv,
          flashLightLayout, flashLightTv, headerLayout, previewView, viewfinderView);
    }
    // This is reached only through a break. The failing id's resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
