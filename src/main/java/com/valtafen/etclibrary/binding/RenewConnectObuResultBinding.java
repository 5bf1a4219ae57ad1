/*
 * Holds typed references to the six views of the activity_app_sdk_renew_connect_obu_result layout,
 * which has a RelativeLayout root. Either inflate overload builds the view tree and passes it to
 * bind. bind looks each view up by id in a fixed order. It returns a fully populated binding, or
 * it throws at the first id it cannot find. The constructor is private and only bind calls it, so
 * every public field is non-null once a binding exists.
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

public final class RenewConnectObuResultBinding implements ViewBinding {
  /**
   * This is the inflated root itself. bind casts the passed view to RelativeLayout, so a root of
   * any other type fails with a ClassCastException rather than with the missing-id exception.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFinishRenewObu;

  @NonNull
  public final Button btnResubmitToRenew;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final ImageView imgRenewEtcResult;

  @NonNull
  public final TextView tvRenewEtcResult;

  @NonNull
  public final TextView tvRenewEtcResultSubtitle;

  private RenewConnectObuResultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnFinishRenewObu, @NonNull Button btnResubmitToRenew,
      @NonNull AppSdkEtcTopBar topBar, @NonNull ImageView imgRenewEtcResult,
      @NonNull TextView tvRenewEtcResult, @NonNull TextView tvRenewEtcResultSubtitle) {
    this.rootView = rootView;
    this.btnFinishRenewObu = btnFinishRenewObu;
    this.btnResubmitToRenew = btnResubmitToRenew;
    this.topBar = topBar;
    this.imgRenewEtcResult = imgRenewEtcResult;
    this.tvRenewEtcResult = tvRenewEtcResult;
    this.tvRenewEtcResultSubtitle = tvRenewEtcResultSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewConnectObuResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenewConnectObuResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent serves only to build layout
    // parameters for the root. Attaching, when requested, is done by the explicit addView below,
    // and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_app_sdk_renew_connect_obu_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewConnectObuResultBinding bind(@NonNull View rootView) {
    // Any view that cannot be found breaks out with its id for the error message.
    int id;
    // The labelled block lets each failed lookup jump past the return while id still holds the id
    // that failed. The lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.btn_finish_renew_obu;
      Button btnFinishRenewObu = (Button) rootView.findViewById(id);
      if (btnFinishRenewObu == null) {
        break missingId;
      }

      id = R.id.btn_resubmit_to_renew;
      Button btnResubmitToRenew = (Button) rootView.findViewById(id);
      if (btnResubmitToRenew == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = (AppSdkEtcTopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.img_renew_etc_result;
      ImageView imgRenewEtcResult = (ImageView) rootView.findViewById(id);
      if (imgRenewEtcResult == null) {
        break missingId;
      }

      id = R.id.tv_renew_etc_result;
      TextView tvRenewEtcResult = (TextView) rootView.findViewById(id);
      if (tvRenewEtcResult == null) {
        break missingId;
      }

      id = R.id.tv_renew_etc_result_subtitle;
      TextView tvRenewEtcResultSubtitle = (TextView) rootView.findViewById(id);
      if (tvRenewEtcResultSubtitle == null) {
        break missingId;
      }

      return new RenewConnectObuResultBinding((RelativeLayout) rootView, btnFinishRenewObu,
          btnResubmitToRenew, topBar, imgRenewEtcResult, tvRenewEtcResult,
          tvRenewEtcResultSubtitle);
    }
    // This is reached only through a break. The numeric id is turned into its full resource name
    // so that the exception names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
