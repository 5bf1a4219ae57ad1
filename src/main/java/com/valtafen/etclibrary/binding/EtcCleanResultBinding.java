/*
 * Binds the result screen layout to typed fields under a RelativeLayout root: a failure tip row,
 * resubmit and next buttons, a result image, the top bar, and title and content texts. bind looks
 * up the seven children in a fixed order and stops at the first absent one. A missing view throws
 * a NullPointerException naming its resource, so no partial binding is ever returned.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

/**
 * 清洗结果
 */
public final class EtcCleanResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout failToClearTipLayout;

  @NonNull
  public final Button resubmitToClearButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ImageView checkResultImage;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final TextView resultContentText;

  @NonNull
  public final TextView resultTitleText;

  private EtcCleanResultBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout failToClearTipLayout, @NonNull Button resubmitToClearButton,
      @NonNull Button nextButton, @NonNull ImageView checkResultImage,
      @NonNull AppSdkEtcTopBar topBar, @NonNull TextView resultContentText,
      @NonNull TextView resultTitleText) {
    this.rootView = rootView;
    this.failToClearTipLayout = failToClearTipLayout;
    this.resubmitToClearButton = resubmitToClearButton;
    this.nextButton = nextButton;
    this.checkResultImage = checkResultImage;
    this.topBar = topBar;
    this.resultContentText = resultContentText;
    this.resultTitleText = resultTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EtcCleanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EtcCleanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached; if attachToParent is true it is added to parent before
    // binding, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_app_sdk_vehicle_sell_etc_clean_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EtcCleanResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_fail_to_clear_tip;
      // The view at btn_fail_to_clear_tip is assigned to a LinearLayout without a check, so a view
      // of another class at that id throws ClassCastException instead of the missing-view
      // exception.
      LinearLayout failToClearTipLayout = rootView.findViewById(id);
      if (failToClearTipLayout == null) {
        break missingId;
      }

      id = R.id.btn_resubmit_to_clear;
      Button resubmitToClearButton = rootView.findViewById(id);
      if (resubmitToClearButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_btn_next;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_imv_etc_check_result;
      ImageView checkResultImage = rootView.findViewById(id);
      if (checkResultImage == null) {
        break missingId;
      }

      // findViewById searches only rootView's subtree, so the etclibrary_topbar id, which other
      // screens also use, finds this screen's bar.
      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_etc_result_content;
      TextView resultContentText = rootView.findViewById(id);
      if (resultContentText == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_etc_result_title;
      TextView resultTitleText = rootView.findViewById(id);
      if (resultTitleText == null) {
        break missingId;
      }

      // The holder is built only after every lookup has succeeded, and the cast requires the
      // layout root to be a RelativeLayout.
      return new EtcCleanResultBinding((RelativeLayout) rootView, failToClearTipLayout,
          resubmitToClearButton, nextButton, checkResultImage, topBar, resultContentText,
          resultTitleText);
    }
    // id holds the first missing view's id; e.g. with no result image it is
    // R.id.etclibrary_imv_etc_check_result, whose full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
