/*
 * Holds the views of the activity_app_sdk_manager_register_result layout under a LinearLayout
 * root: continue and go-to-ETC-center buttons, a top bar, a result image, and title and subtitle
 * TextViews. Both inflate overloads end in bind, which finds the six views in a fixed order and
 * only then builds the object. Callers fill or wire the public fields and show getRoot().
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class RegisterResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button goEtcCenterButton;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private RegisterResultBinding(@NonNull LinearLayout rootView, @NonNull Button continueButton,
      @NonNull Button goEtcCenterButton, @NonNull AppSdkEtcTopBar topBar,
      @NonNull ImageView resultImage, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.goEtcCenterButton = goEtcCenterButton;
    this.topBar = topBar;
    this.resultImage = resultImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, so bind works on that root; the
    // parent, when given, only shapes its layout parameters until addView below.
    View root = inflater.inflate(R.layout.activity_app_sdk_manager_register_result, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent is not
    // allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Because id is reassigned before each lookup, the value left after a break is the missing id;
    // if only the subtitle TextView is absent, the first four lookups succeed and id is
    // tv_register_enterprise_result_subtitle.
    missingId: {
      id = R.id.btn_continue;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.btn_go_etc_center;
      Button goEtcCenterButton = rootView.findViewById(id);
      if (goEtcCenterButton == null) {
        break missingId;
      }

      id = R.id.etc_top_bar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.img_register_enterprise_result;
      ImageView resultImage = rootView.findViewById(id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.tv_register_enterprise_result_subtitle;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_register_enterprise_result_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new RegisterResultBinding((LinearLayout) rootView, continueButton, goEtcCenterButton,
          topBar, resultImage, subtitleText, titleText);
    }
    // The reported name comes from getResourceName, so the id must exist in the resources;
    // otherwise Resources.NotFoundException is thrown in place of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
