/*
 * Binds the activity_app_sdk_vehicle_sell_success layout, a LinearLayout root with resubmit and
 * finish buttons, the top bar, a result icon, and title and subtitle texts. Both inflate overloads
 * end in bind, which looks up the six views in a fixed order and builds the holder only when every
 * one is present. The first absent view stops the lookups and is reported by resource name in a
 * NullPointerException.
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

public final class VehicleSellSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button resubmitToSellButton;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final ImageView sellResultIcon;

  @NonNull
  public final TextView sellTitleText;

  @NonNull
  public final TextView sellSubtitleText;

  private VehicleSellSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button resubmitToSellButton, @NonNull Button finishButton,
      @NonNull AppSdkEtcTopBar topBar, @NonNull ImageView sellResultIcon,
      @NonNull TextView sellTitleText, @NonNull TextView sellSubtitleText) {
    this.rootView = rootView;
    this.resubmitToSellButton = resubmitToSellButton;
    this.finishButton = finishButton;
    this.topBar = topBar;
    this.sellResultIcon = sellResultIcon;
    this.sellTitleText = sellTitleText;
    this.sellSubtitleText = sellSubtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleSellSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached anywhere and gets no parent-derived layout params;
    // it must be added to a container to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleSellSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so the root itself is always what gets bound.
    // Attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_sdk_vehicle_sell_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleSellSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookup order matters for reporting: the buttons are checked first, so a layout missing both
    // a button and the subtitle reports the button's id.
    missingId: {
      id = R.id.btn_resubmit_to_sell;
      Button resubmitToSellButton = rootView.findViewById(id);
      if (resubmitToSellButton == null) {
        break missingId;
      }

      id = R.id.btn_vehicle_finish;
      Button finishButton = rootView.findViewById(id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.img_sell_success_failed_icon;
      ImageView sellResultIcon = rootView.findViewById(id);
      if (sellResultIcon == null) {
        break missingId;
      }

      id = R.id.tv_sell_title;
      TextView sellTitleText = rootView.findViewById(id);
      if (sellTitleText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView sellSubtitleText = rootView.findViewById(id);
      if (sellSubtitleText == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException, even
      // after all lookups have succeeded.
      return new VehicleSellSuccessBinding((LinearLayout) rootView, resubmitToSellButton,
          finishButton, topBar, sellResultIcon, sellTitleText, sellSubtitleText);
    }
    // id is the last value assigned before the break, e.g. R.id.tv_subtitle when only the subtitle
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
