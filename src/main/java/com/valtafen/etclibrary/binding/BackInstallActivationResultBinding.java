/*
 * Binds the result page of back-install activation, whose root is a RelativeLayout. inflate
 * creates the layout and defers to bind. bind checks six ids in a fixed order inside a labeled
 * block; the first miss jumps past the constructor to a NullPointerException naming that id. Apart
 * from the views it found, the binding keeps no state.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class BackInstallActivationResultBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button resubmitButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView seeMoreText;

  private BackInstallActivationResultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button resubmitButton, @NonNull Button nextButton, @NonNull ImageView resultImage,
      @NonNull AppSdkEtcTopBar topBar, @NonNull TextView resultText, @NonNull TextView seeMoreText) {
    this.rootView = rootView;
    this.resubmitButton = resubmitButton;
    this.nextButton = nextButton;
    this.resultImage = resultImage;
    this.topBar = topBar;
    this.resultText = resultText;
    this.seeMoreText = seeMoreText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackInstallActivationResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackInstallActivationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_back_install_activation_result, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackInstallActivationResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_resubmit_to_activation;
      Button resubmitButton = rootView.findViewById(id);
      if (resubmitButton == null) {
        break missingId;
      }

      // etclibrary_btn_next and etclibrary_topbar are ids shared with other bindings here; each
      // lookup is confined to this root, so it returns this page's button and bar.
      id = R.id.etclibrary_btn_next;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_imv_activation_etc_result;
      ImageView resultImage = rootView.findViewById(id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_activation_etc_result;
      TextView resultText = rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.tv_go_see_more;
      TextView seeMoreText = rootView.findViewById(id);
      if (seeMoreText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root throws
      // ClassCastException before a binding is made.
      return new BackInstallActivationResultBinding((RelativeLayout) rootView, resubmitButton,
          nextButton, resultImage, topBar, resultText, seeMoreText);
    }
    // id still holds the first of the six ids whose lookup returned null, and its resource name is
    // appended to the decrypted prefix as the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
