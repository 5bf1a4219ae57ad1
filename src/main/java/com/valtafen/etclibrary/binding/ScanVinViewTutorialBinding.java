/*
 * Binds the activity_app_sdk_scan_vin_view_tutorial layout, which has a LinearLayout root holding
 * the next button, the top bar and a VideoView. inflate builds the tree and hands it to bind. bind
 * checks the three ids in order and either returns a complete binding or throws with the resource
 * name of the first missing id.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ScanVinViewTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button etclibraryBtnNext;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  /**
   * This class only stores the VideoView reference. Setting up and controlling playback is left to
   * whoever holds the binding.
   */
  @NonNull
  public final VideoView videoViewViewTutorial;

  private ScanVinViewTutorialBinding(@NonNull LinearLayout rootView,
      @NonNull Button etclibraryBtnNext, @NonNull AppSdkEtcTopBar topBar,
      @NonNull VideoView videoViewViewTutorial) {
    this.rootView = rootView;
    this.etclibraryBtnNext = etclibraryBtnNext;
    this.topBar = topBar;
    this.videoViewViewTutorial = videoViewViewTutorial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanVinViewTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanVinViewTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A true attachToParent requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_app_sdk_scan_vin_view_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanVinViewTutorialBinding bind(@NonNull View rootView) {
    // Any view that cannot be found breaks out with its id for the error message.
    int id;
    // Each null result breaks out with id left at the failing lookup. The checks run in the order
    // the fields are declared.
    missingId: {
      id = R.id.etclibrary_btn_next;
      Button etclibraryBtnNext = (Button) rootView.findViewById(id);
      if (etclibraryBtnNext == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = (AppSdkEtcTopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.video_view_view_tutorial;
      VideoView videoViewViewTutorial = (VideoView) rootView.findViewById(id);
      if (videoViewViewTutorial == null) {
        break missingId;
      }

      return new ScanVinViewTutorialBinding((LinearLayout) rootView, etclibraryBtnNext, topBar,
          videoViewViewTutorial);
    }
    // The failing id is turned into its resource name and appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
