/*
 * Inflates or wraps the activity_app_sdk_modify_info_result layout and exposes its two buttons,
 * top bar, image and two text views as typed fields. inflate creates the tree and defers to bind.
 * bind checks all six ids and either builds the binding or throws a NullPointerException that
 * names the first missing id. The root must be a RelativeLayout.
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

public final class ModifyInfoResultBinding implements ViewBinding {
  /**
   * The root view that bind received, narrowed to RelativeLayout; getRoot returns this same
   * reference.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button finishModifyButton;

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

  private ModifyInfoResultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button finishModifyButton, @NonNull Button resubmitButton,
      @NonNull AppSdkEtcTopBar topBar, @NonNull ImageView resultImage,
      @NonNull TextView resultText, @NonNull TextView resultSubtitle) {
    this.rootView = rootView;
    this.finishModifyButton = finishModifyButton;
    this.resubmitButton = resubmitButton;
    this.topBar = topBar;
    this.resultImage = resultImage;
    this.resultText = resultText;
    this.resultSubtitle = resultSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyInfoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyInfoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, never the parent, while
    // a given parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_app_sdk_modify_info_result, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyInfoResultBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the id of a missing view is left for the error message.
    int id;
    // The lookups run alphabetically by id name, from btn_finish_modify_info to
    // tv_renew_etc_result_subtitle, and the first one that returns null breaks to the throw.
    missingId: {
      id = R.id.btn_finish_modify_info;
      Button finishModifyButton = rootView.findViewById(id);
      if (finishModifyButton == null) {
        break missingId;
      }

      id = R.id.btn_resubmit_to_modify_info;
      Button resubmitButton = rootView.findViewById(id);
      if (resubmitButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      // findViewById infers its return type from the variable, so a view of another class under
      // this id throws ClassCastException here and does not break out of the block.
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.img_modify_info_result;
      ImageView resultImage = rootView.findViewById(id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.tv_modify_info_result;
      TextView resultText = rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.tv_renew_etc_result_subtitle;
      TextView resultSubtitle = rootView.findViewById(id);
      if (resultSubtitle == null) {
        break missingId;
      }

      // Only reached with all six views found; a root that is not a RelativeLayout fails this
      // cast.
      return new ModifyInfoResultBinding((RelativeLayout) rootView, finishModifyButton,
          resubmitButton, topBar, resultImage, resultText, resultSubtitle);
    }
    // Resolves the id left in id to its full resource name, so the exception identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
