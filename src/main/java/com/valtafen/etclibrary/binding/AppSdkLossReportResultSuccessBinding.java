/*
 * Binds the six child views of the activity_app_sdk_loss_report_result_success layout, whose top
 * element is a RelativeLayout. inflate builds the tree and calls bind. bind finds the finish and
 * resubmit buttons, the result image, the top bar and two text views by id. It returns the binding
 * only if all six exist and otherwise throws with the missing resource's name.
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

public final class AppSdkLossReportResultSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final Button resubmitButton;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final TextView lossContentText;

  @NonNull
  public final TextView lossResultText;

  /**
   * Private, so bind's null checks always run before any instance exists.
   */
  private AppSdkLossReportResultSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button finishButton, @NonNull Button resubmitButton, @NonNull ImageView resultImage,
      @NonNull AppSdkEtcTopBar topBar, @NonNull TextView lossContentText,
      @NonNull TextView lossResultText) {
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.resubmitButton = resubmitButton;
    this.resultImage = resultImage;
    this.topBar = topBar;
    this.lossContentText = lossContentText;
    this.lossResultText = lossResultText;
  }

  /**
   * Narrows the return type to RelativeLayout, so callers can use RelativeLayout methods without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSdkLossReportResultSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSdkLossReportResultSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is this layout's root. The parent, if non-null, only
    // contributes layout params, and addView attaches it when requested.
    View root = inflater.inflate(R.layout.activity_app_sdk_loss_report_result_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSdkLossReportResultSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in alphabetical order of id name. The first absent one ends the block, leaving
    // its id in id for the error path.
    missingId: {
      id = R.id.btn_loss_report_finish;
      Button finishButton = rootView.findViewById(id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.btn_resubmit_to_loss;
      Button resubmitButton = rootView.findViewById(id);
      if (resubmitButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_loss_result;
      ImageView resultImage = rootView.findViewById(id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_loss_content;
      TextView lossContentText = rootView.findViewById(id);
      if (lossContentText == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_loss_result;
      TextView lossResultText = rootView.findViewById(id);
      if (lossResultText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other top element raises ClassCastException
      // here.
      return new AppSdkLossReportResultSuccessBinding((RelativeLayout) rootView, finishButton,
          resubmitButton, resultImage, topBar, lossContentText, lossResultText);
    }
    // Converts the failing id into its resource name and appends it to the message of the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
