/*
 * Binds the six views of the ETC check result screen to typed fields: finish and resubmit buttons,
 * the top bar, a result image, a result text and a subtitle. The inflate overloads inflate the
 * result layout and hand its root to bind. bind looks each view up by id in a fixed order and
 * throws a NullPointerException naming the first one that is absent, so every field of a returned
 * binding is non-null. getRoot and getRootView both return the single RelativeLayout root.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class EtcCheckResultBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button finishButton;

  public final Button resubmitButton;

  public final AppSdkEtcTopBar topBar;

  public final ImageView resultImage;

  public final TextView resultText;

  public final TextView resultSubtitle;

  private EtcCheckResultBinding(RelativeLayout rootView, Button finishButton, Button resubmitButton,
      AppSdkEtcTopBar topBar, ImageView resultImage, TextView resultText, TextView resultSubtitle) {
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.resubmitButton = resubmitButton;
    this.topBar = topBar;
    this.resultImage = resultImage;
    this.resultText = resultText;
    this.resultSubtitle = resultSubtitle;
  }

  @Override
  public View getRoot() {
    return getRootView();
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static EtcCheckResultBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout attributes go unapplied until
    // the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  public static EtcCheckResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent;
    // attachToParent true then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_etc_check_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EtcCheckResultBinding bind(View rootView) {
    int id;
    // Every check below breaks out of this labelled block on a null lookup, skipping the return
    // and leaving id set to the view that was not found.
    missingId: {
      // If both buttons are absent, only btn_finish_check_obu is reported, because it is looked up
      // first and the first miss ends the search.
      id = R.id.btn_finish_check_obu;
      Button finishButton = rootView.findViewById(id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.btn_resubmit_to_check;
      Button resubmitButton = rootView.findViewById(id);
      if (resubmitButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.img_check_etc_result;
      ImageView resultImage = rootView.findViewById(id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.tv_check_etc_result;
      TextView resultText = rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.tv_check_etc_result_subtitle;
      TextView resultSubtitle = rootView.findViewById(id);
      if (resultSubtitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new EtcCheckResultBinding((RelativeLayout) rootView, finishButton, resubmitButton,
          topBar, resultImage, resultText, resultSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is the decoded prefix followed by the missing view's full resource name.
    // getResourceName itself throws Resources.NotFoundException if the id is unknown.
    throw new NullPointerException(StringCrypt.decode("").concat(missingId));
  }
}
