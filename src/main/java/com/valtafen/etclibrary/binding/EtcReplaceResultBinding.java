/*
 * Binds the activity_app_sdk_etc_replace_result layout: finish and resubmit buttons, a top bar, a
 * result image, a result text and a subtitle. The tree comes either from inflate, which then calls
 * bind, or from the caller passing an existing root to bind. bind looks up the six views by id in
 * order and builds the binding only when each is present; otherwise it throws with the resource
 * name of the first one absent.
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

public final class EtcReplaceResultBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts to RelativeLayout, so the layout must have one at the top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final Button resubmitButton;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView resultSubtitle;

  /**
   * Private, so every instance comes from bind after all six views were found.
   */
  private EtcReplaceResultBinding(@NonNull RelativeLayout rootView, @NonNull Button finishButton,
      @NonNull Button resubmitButton, @NonNull AppSdkEtcTopBar topBar,
      @NonNull ImageView resultImage, @NonNull TextView resultText,
      @NonNull TextView resultSubtitle) {
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.resubmitButton = resubmitButton;
    this.topBar = topBar;
    this.resultImage = resultImage;
    this.resultText = resultText;
    this.resultSubtitle = resultSubtitle;
  }

  /**
   * Returns the getRootView root, typed as View for ViewBinding.
   */
  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static EtcReplaceResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling with attachToParent true and a null parent fails at addView.
   */
  @NonNull
  public static EtcReplaceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root fitting layout parameters while attach false keeps it detached until
    // the addView below.
    View root = inflater.inflate(R.layout.activity_app_sdk_etc_replace_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EtcReplaceResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Setting id before each lookup means a break leaves the failed id in it; if the buttons and
    // top bar are found but the result image is not, id is R.id.img_replace_etc_result.
    missingId: {
      id = R.id.btn_finish_replace_obu;
      Button finishButton = rootView.findViewById(id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.btn_resubmit_to_replace;
      Button resubmitButton = rootView.findViewById(id);
      if (resubmitButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.img_replace_etc_result;
      ImageView resultImage = rootView.findViewById(id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.tv_replace_etc_result;
      TextView resultText = rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.tv_replace_etc_result_subtitle;
      TextView resultSubtitle = rootView.findViewById(id);
      if (resultSubtitle == null) {
        break missingId;
      }

      // Reached only when the six lookups all succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new EtcReplaceResultBinding((RelativeLayout) rootView, finishButton, resubmitButton,
          topBar, resultImage, resultText, resultSubtitle);
    }
    // Only reached after a break; the name ends in id/ plus the entry of the missing view, which
    // the thrown message then includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
