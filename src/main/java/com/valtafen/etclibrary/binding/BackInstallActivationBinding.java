/*
 * Binds the back-install activation screen, a LinearLayout root holding a top bar and a state text
 * view. The inflate overloads create the layout and pass its root to bind. bind looks up both
 * views by id in order and throws a NullPointerException naming the first id it cannot find, so a
 * binding exists only when both views are present.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class BackInstallActivationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final TextView stateText;

  private BackInstallActivationBinding(@NonNull LinearLayout rootView,
      @NonNull AppSdkEtcTopBar topBar, @NonNull TextView stateText) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackInstallActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackInstallActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_sdk_back_install_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackInstallActivationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The top bar id also appears in other layouts of this package, but findViewById searches
      // only under rootView, so the view found belongs to this screen.
      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_acvtivation_etc_state;
      TextView stateText = rootView.findViewById(id);
      if (stateText == null) {
        break missingId;
      }

      return new BackInstallActivationBinding((LinearLayout) rootView, topBar, stateText);
    }
    // id still holds whichever of the two lookups failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
