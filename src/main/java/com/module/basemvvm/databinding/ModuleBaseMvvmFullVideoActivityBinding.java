/*
 * Wraps the module_base_mvvm_full_video_activity layout, whose LinearLayout root holds a single
 * AliyunVodPlayerView. Both inflate overloads end in bind. bind looks up the player view and
 * throws with the id's resource name if it is absent, so a returned instance always holds a
 * non-null player view.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.basemvvm.R;
import com.module.basemvvm.widget.video.AliyunVodPlayerView;

public final class ModuleBaseMvvmFullVideoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AliyunVodPlayerView aliVideoView;

  /**
   * Private: instances exist only after bind has found the player view.
   */
  private ModuleBaseMvvmFullVideoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AliyunVodPlayerView aliVideoView) {
    this.rootView = rootView;
    this.aliVideoView = aliVideoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBaseMvvmFullVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBaseMvvmFullVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned view as this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.module_base_mvvm_full_video_activity, parent, false);
    // attachToParent true with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBaseMvvmFullVideoActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.aliVideoView;
      AliyunVodPlayerView aliVideoView = ViewBindings.findChildViewById(rootView, id);
      if (aliVideoView == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException when the layout root has another type.
      return new ModuleBaseMvvmFullVideoActivityBinding((LinearLayout) rootView, aliVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
