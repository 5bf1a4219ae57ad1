/*
 * Exposes the six views of the report-result layout, whose root is a RelativeLayout, as public
 * final fields set once by a private constructor. inflate inflates the layout and passes its root
 * to bind. bind walks the ids in a fixed order and either returns a complete instance or throws a
 * NullPointerException naming the first absent id.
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

public final class ReportResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button lossReportFinishButton;

  @NonNull
  public final Button resubmitToLossButton;

  @NonNull
  public final ImageView lossResultImage;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final TextView lossContentText;

  @NonNull
  public final TextView lossResultText;

  private ReportResultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button lossReportFinishButton, @NonNull Button resubmitToLossButton,
      @NonNull ImageView lossResultImage, @NonNull AppSdkEtcTopBar topBar,
      @NonNull TextView lossContentText, @NonNull TextView lossResultText) {
    this.rootView = rootView;
    this.lossReportFinishButton = lossReportFinishButton;
    this.resubmitToLossButton = resubmitToLossButton;
    this.lossResultImage = lossResultImage;
    this.topBar = topBar;
    this.lossContentText = lossContentText;
    this.lossResultText = lossResultText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false with a parent gives the root LayoutParams for that parent while the call
    // returns the root itself.
    View root = inflater.inflate(R.layout.activity_app_sdk_ministry_center_report_result, parent, false);
    if (attachToParent) {
      // Manual attach; parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportResultBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each lookup stores its id before the null check; e.g. a layout with both buttons and the
    // image but no etclibrary_topbar breaks with id equal to R.id.etclibrary_topbar.
    missingId: {
      id = R.id.btn_loss_report_finish;
      Button lossReportFinishButton = (Button) rootView.findViewById(id);
      if (lossReportFinishButton == null) {
        break missingId;
      }

      id = R.id.btn_resubmit_to_loss;
      Button resubmitToLossButton = (Button) rootView.findViewById(id);
      if (resubmitToLossButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_loss_result;
      ImageView lossResultImage = (ImageView) rootView.findViewById(id);
      if (lossResultImage == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      // The AppSdkEtcTopBar cast throws ClassCastException if another view class carries this id.
      AppSdkEtcTopBar topBar = (AppSdkEtcTopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_loss_content;
      TextView lossContentText = (TextView) rootView.findViewById(id);
      if (lossContentText == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_loss_result;
      TextView lossResultText = (TextView) rootView.findViewById(id);
      if (lossResultText == null) {
        break missingId;
      }

      // Root cast to RelativeLayout, which fails with ClassCastException for any other root class.
      return new ReportResultBinding((RelativeLayout) rootView, lossReportFinishButton,
          resubmitToLossButton, lossResultImage, topBar, lossContentText, lossResultText);
    }
    // Only reached by a break; converts the saved id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the result of StringCrypt.decrypt followed by that name.
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
