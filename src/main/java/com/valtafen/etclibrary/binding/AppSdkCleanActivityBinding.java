/*
 * Binds the vehicle-sale cleanup layout to its LinearLayout root, an AppSdkEtcTopBar, a status
 * TextView and a VideoView. Inflation ends in bind, which finds each of the three children by id
 * and throws on the first one missing, so a returned instance has no null fields.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

/** View binding of layout/activity_app_sdk_vehicle_sell_etc_clean (clearing a tag when a vehicle is sold). */
public final class AppSdkCleanActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppSdkEtcTopBar titleBar;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only the reference is held; no video source or playback is set up here.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Private, so only bind builds instances, after all three lookups succeeded.
   */
  private AppSdkCleanActivityBinding(@NonNull LinearLayout rootView, @NonNull AppSdkEtcTopBar titleBar, @NonNull TextView tvStatus, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvStatus = tvStatus;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSdkCleanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSdkCleanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params; attachToParent set to
    // true needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.activity_app_sdk_vehicle_sell_etc_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSdkCleanActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go title_bar, tv_status, video_view; id keeps the last one tried, so the exception
    // names the first missing view.
    missingId: {
      id = R.id.title_bar;
      AppSdkEtcTopBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree root is not a LinearLayout.
      return new AppSdkCleanActivityBinding((LinearLayout) rootView, titleBar, tvStatus, videoView);
    }
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
