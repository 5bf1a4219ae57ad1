/*
 * Holds the views of the activity_app_sdk_update_vehicle_info_result layout in typed final fields:
 * two buttons, a top bar, a result image and two texts. inflate builds the tree and passes the
 * root to bind. bind checks each id in turn and either builds a complete instance or throws,
 * naming the first view it could not find.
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

public final class VehicleInfoResultBinding implements ViewBinding {
  /**
   * bind casts the view it is given to RelativeLayout, so this layout's top element must be a
   * RelativeLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFinishModifyInfo;

  @NonNull
  public final Button btnResubmitToModifyInfo;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final ImageView imgModifyInfoResult;

  @NonNull
  public final TextView tvModifyInfoResult;

  @NonNull
  public final TextView tvRenewEtcResultSubtitle;

  private VehicleInfoResultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnFinishModifyInfo, @NonNull Button btnResubmitToModifyInfo,
      @NonNull AppSdkEtcTopBar etclibraryTopbar, @NonNull ImageView imgModifyInfoResult,
      @NonNull TextView tvModifyInfoResult, @NonNull TextView tvRenewEtcResultSubtitle) {
    this.rootView = rootView;
    this.btnFinishModifyInfo = btnFinishModifyInfo;
    this.btnResubmitToModifyInfo = btnResubmitToModifyInfo;
    this.etclibraryTopbar = etclibraryTopbar;
    this.imgModifyInfoResult = imgModifyInfoResult;
    this.tvModifyInfoResult = tvModifyInfoResult;
    this.tvRenewEtcResultSubtitle = tvRenewEtcResultSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleInfoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleInfoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters; addView
    // below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_sdk_update_vehicle_info_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleInfoResultBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before calling findViewById, so on a break id still names the view that
    // was missing, and the first missing one in this order is the one reported.
    missingId: {
      id = R.id.btn_finish_modify_info;
      Button btnFinishModifyInfo = rootView.findViewById(id);
      if (btnFinishModifyInfo == null) {
        break missingId;
      }

      id = R.id.btn_resubmit_to_modify_info;
      Button btnResubmitToModifyInfo = rootView.findViewById(id);
      if (btnResubmitToModifyInfo == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.img_modify_info_result;
      ImageView imgModifyInfoResult = rootView.findViewById(id);
      if (imgModifyInfoResult == null) {
        break missingId;
      }

      id = R.id.tv_modify_info_result;
      TextView tvModifyInfoResult = rootView.findViewById(id);
      if (tvModifyInfoResult == null) {
        break missingId;
      }

      id = R.id.tv_renew_etc_result_subtitle;
      TextView tvRenewEtcResultSubtitle = rootView.findViewById(id);
      if (tvRenewEtcResultSubtitle == null) {
        break missingId;
      }

      // Arguments are positional, and the two Buttons and the two TextViews each share a type, so
      // swapping either pair would still compile and bind the wrong views.
      return new VehicleInfoResultBinding((RelativeLayout) rootView, btnFinishModifyInfo,
          btnResubmitToModifyInfo, etclibraryTopbar, imgModifyInfoResult, tvModifyInfoResult,
          tvRenewEtcResultSubtitle);
    }
    // Reached only when a required view is missing; report it by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name in the package:type/entry form from getResourceName,
    // pointing to the missing id in the layout.
    throw new NullPointerException(StringCrypt.decrypt("")
          .concat(missingId));
  }
}
