/*
 * Binds the activation guide layout, which holds a button, a circle indicator, a banner and the
 * top bar, to typed fields. The inflate overloads lead into bind, which looks up each child by id
 * and builds the binding only when all of them are found.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class ActivationGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button guideButton;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final Banner banner;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  private ActivationGuideBinding(@NonNull LinearLayout rootView, @NonNull Button guideButton,
      @NonNull CircleIndicator indicator, @NonNull Banner banner,
      @NonNull AppSdkEtcTopBar topBar) {
    this.rootView = rootView;
    this.guideButton = guideButton;
    this.indicator = indicator;
    this.banner = banner;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added manually afterwards. That
    // way bind receives the layout's own root instead of the parent. A true attachToParent with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_app_sdk_activation_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationGuideBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's id.
    int id;
    // Ids are checked in a fixed order. On the first lookup that returns null, control breaks out
    // with id still holding that view's id, and the error message then carries its resource name.
    missingId: {
      id = R.id.etclibrary_activation_guide_btn;
      Button guideButton = rootView.findViewById(id);
      if (guideButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_activation_guide_indicator;
      CircleIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.etclibrary_activation_guide_vp;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws a
      // ClassCastException here.
      return new ActivationGuideBinding((LinearLayout) rootView, guideButton, indicator, banner,
          topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
