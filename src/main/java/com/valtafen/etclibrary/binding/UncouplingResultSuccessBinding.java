/*
 * Binds the views of the activity_app_sdk_uncoupling_result_success layout: two buttons, a result
 * image, a top bar and two text views under a RelativeLayout root. Both inflate methods funnel
 * into bind. bind finds all six children by id, in a fixed order, before any instance exists. A
 * caller gets either a binding with every field set or a NullPointerException that names the first
 * missing id.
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
import com.valtafen.etclibrary.StringCipher;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class UncouplingResultSuccessBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class. Passing a root of another
   * type throws ClassCastException once every lookup has passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnResubmitToLoss;

  @NonNull
  public final Button btnUncouplingFinish;

  @NonNull
  public final ImageView lossResultImage;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final TextView lossContentText;

  @NonNull
  public final TextView lossResultText;

  private UncouplingResultSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnResubmitToLoss, @NonNull Button btnUncouplingFinish,
      @NonNull ImageView lossResultImage, @NonNull AppSdkEtcTopBar topBar,
      @NonNull TextView lossContentText, @NonNull TextView lossResultText) {
    this.rootView = rootView;
    this.btnResubmitToLoss = btnResubmitToLoss;
    this.btnUncouplingFinish = btnUncouplingFinish;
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

  /**
   * Shortcut for inflating with no parent; the root stays detached, and its layout params are not
   * computed from any container.
   */
  @NonNull
  public static UncouplingResultSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so that inflate returns the layout root and not the parent. The root is
   * attached by hand afterwards, which keeps bind working on the same view in both cases.
   */
  @NonNull
  public static UncouplingResultSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_uncoupling_result_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UncouplingResultSuccessBinding bind(@NonNull View rootView) {
    // Each child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The lookups run in a fixed order: the resubmit button, the finish button, the image, the top
    // bar, the content text, then the result text. With only etclibrary_tv_loss_content missing,
    // the first four pass, the fifth breaks, and the result text is never looked up. findViewById
    // casts to the declared type, so a view with the right id but the wrong class throws
    // ClassCastException instead of reaching the break.
    missingId: {
      id = R.id.btn_resubmit_to_loss;
      Button btnResubmitToLoss = rootView.findViewById(id);
      if (btnResubmitToLoss == null) {
        break missingId;
      }

      id = R.id.btn_uncoupling_finish;
      Button btnUncouplingFinish = rootView.findViewById(id);
      if (btnUncouplingFinish == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_loss_result;
      ImageView lossResultImage = rootView.findViewById(id);
      if (lossResultImage == null) {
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

      // The arguments follow the constructor's parameter order. The two Buttons and the two
      // TextViews share types, so a swapped pair would still compile.
      return new UncouplingResultSuccessBinding((RelativeLayout) rootView, btnResubmitToLoss,
          btnUncouplingFinish, lossResultImage, topBar, lossContentText, lossResultText);
    }
    // id keeps the value from the step that broke out, so the exception message ends with that
    // view's resource name.
    String missingId = StringCipher.decryptstr("")
        .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
