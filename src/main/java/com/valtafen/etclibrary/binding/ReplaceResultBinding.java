/*
 * Binds the six views of the replace-result layout, rooted at a RelativeLayout, to public final
 * fields. Both inflate overloads funnel into bind, which checks each id in a fixed order. An
 * instance is built through the private constructor only when all six resolve; otherwise bind
 * throws a NullPointerException naming the first id it could not find.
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

public final class ReplaceResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button finishReplaceObuButton;

  @NonNull
  public final Button resubmitToReplaceButton;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final ImageView replaceResultImage;

  @NonNull
  public final TextView replaceResultText;

  @NonNull
  public final TextView replaceResultSubtitleText;

  private ReplaceResultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button finishReplaceObuButton, @NonNull Button resubmitToReplaceButton,
      @NonNull AppSdkEtcTopBar topBar, @NonNull ImageView replaceResultImage,
      @NonNull TextView replaceResultText, @NonNull TextView replaceResultSubtitleText) {
    this.rootView = rootView;
    this.finishReplaceObuButton = finishReplaceObuButton;
    this.resubmitToReplaceButton = resubmitToReplaceButton;
    this.topBar = topBar;
    this.replaceResultImage = replaceResultImage;
    this.replaceResultText = replaceResultText;
    this.replaceResultSubtitleText = replaceResultSubtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplaceResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no LayoutParams from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplaceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields LayoutParams for that parent while the call
    // still returns the inflated root.
    View root = inflater.inflate(R.layout.activity_app_sdk_ministry_center_replace_result, parent, false);
    if (attachToParent) {
      // Done here so root stays the layout's own view; needs a non-null parent when attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplaceResultBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before every lookup; e.g. with both buttons present but no
    // etclibrary_topbar, the break leaves id at R.id.etclibrary_topbar.
    missingId: {
      id = R.id.btn_finish_replace_obu;
      Button finishReplaceObuButton = (Button) rootView.findViewById(id);
      if (finishReplaceObuButton == null) {
        break missingId;
      }

      id = R.id.btn_resubmit_to_replace;
      Button resubmitToReplaceButton = (Button) rootView.findViewById(id);
      if (resubmitToReplaceButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      // The cast to AppSdkEtcTopBar means a view of another class under this id throws
      // ClassCastException rather than reaching the missing-view path.
      AppSdkEtcTopBar topBar = (AppSdkEtcTopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.img_replace_etc_result;
      ImageView replaceResultImage = (ImageView) rootView.findViewById(id);
      if (replaceResultImage == null) {
        break missingId;
      }

      id = R.id.tv_replace_etc_result;
      TextView replaceResultText = (TextView) rootView.findViewById(id);
      if (replaceResultText == null) {
        break missingId;
      }

      id = R.id.tv_replace_etc_result_subtitle;
      TextView replaceResultSubtitleText = (TextView) rootView.findViewById(id);
      if (replaceResultSubtitleText == null) {
        break missingId;
      }

      // All six found; the root must also be a RelativeLayout for this cast to succeed.
      return new ReplaceResultBinding((RelativeLayout) rootView, finishReplaceObuButton,
          resubmitToReplaceButton, topBar, replaceResultImage, replaceResultText,
          replaceResultSubtitleText);
    }
    // getResourceName turns the id saved at the break into the name reported to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the result of StringCrypt.decrypt with the resource name appended.
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
