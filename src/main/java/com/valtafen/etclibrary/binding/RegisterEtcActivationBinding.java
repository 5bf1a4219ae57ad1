/*
 * Gives typed access to the ETC activation screen: a state label, a video view, a top bar and an
 * included step view. inflate builds the layout and passes its root to bind. bind checks four ids,
 * wraps the included step view in its own StepViewBinding, and returns the holder, or throws a
 * NullPointerException naming the first missing id.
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
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class RegisterEtcActivationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activationStateLabel;

  /**
   * Nested binding for the included step view, so its children are reached through this object,
   * not by id.
   */
  @NonNull
  public final StepViewBinding stepLayout;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final VideoView activationVideo;

  /**
   * The argument order differs from lookup order: the top bar is checked first in bind but passed
   * third here.
   */
  private RegisterEtcActivationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activationStateLabel, @NonNull StepViewBinding stepLayout,
      @NonNull AppSdkEtcTopBar topBar, @NonNull VideoView activationVideo) {
    this.rootView = rootView;
    this.activationStateLabel = activationStateLabel;
    this.stepLayout = stepLayout;
    this.topBar = topBar;
    this.activationVideo = activationVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterEtcActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params during inflation; the root is attached separately when
   * requested, and the parent must then be non-null.
   */
  @NonNull
  public static RegisterEtcActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_register_etc_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterEtcActivationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in id-name order, top bar first. With video_view_activation missing, the first
    // two succeed and the error names the video view.
    missingId: {
      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_acvtivation_etc_state;
      TextView activationStateLabel = rootView.findViewById(id);
      if (activationStateLabel == null) {
        break missingId;
      }

      id = R.id.video_view_activation;
      VideoView activationVideo = rootView.findViewById(id);
      if (activationVideo == null) {
        break missingId;
      }

      id = R.id.view_step_layout;
      // Found as a plain View, then handed to StepViewBinding.bind for its inner views; any
      // exception that method raises is not caught by this block.
      View stepLayout = rootView.findViewById(id);
      if (stepLayout == null) {
        break missingId;
      }
      StepViewBinding binding_stepLayout = StepViewBinding.bind(stepLayout);

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new RegisterEtcActivationBinding((LinearLayout) rootView, activationStateLabel,
          binding_stepLayout, topBar, activationVideo);
    }
    // Turns the saved id into its package:id/name string, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
