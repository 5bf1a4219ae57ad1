/*
 * Wraps module_base_mvvm_polyv_video_activity, a ConstraintLayout root containing one
 * PolyvVideoView. inflate builds the tree and calls bind. bind returns a binding only when the
 * video view exists below the root and otherwise throws NullPointerException with the id's
 * resource name.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.module.basemvvm.R;

public final class ModuleBaseMvvmPolyvVideoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PolyvVideoView videoView;

  /**
   * Private: instances come only from bind once the video view was found.
   */
  private ModuleBaseMvvmPolyvVideoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull PolyvVideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBaseMvvmPolyvVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's parent-dependent layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBaseMvvmPolyvVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; addView below attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.module_base_mvvm_polyv_video_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBaseMvvmPolyvVideoActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.videoView;
      PolyvVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException when the layout root has another
      // type.
      return new ModuleBaseMvvmPolyvVideoActivityBinding((ConstraintLayout) rootView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
