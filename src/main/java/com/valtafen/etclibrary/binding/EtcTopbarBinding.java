/*
 * Binds the activity_etc_topbar layout: a LinearLayout root with a left image and text, a
 * right-side layout holding an image button and text, and a title text. bind finds six children by
 * id in order and also exposes the root itself a second time as containerLayout. If any lookup
 * returns null it throws a NullPointerException naming that id's resource, so a returned binding
 * has every field set.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class EtcTopbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * This is the same object as rootView, not a child. It is taken by casting the root rather than
   * by id, so it can never be the cause of a missing-view error.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageButton rightButton;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  private EtcTopbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftButton,
      @NonNull TextView leftText, @NonNull LinearLayout rightLayout,
      @NonNull LinearLayout containerLayout, @NonNull ImageButton rightButton,
      @NonNull TextView rightText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.leftText = leftText;
    this.rightLayout = rightLayout;
    this.containerLayout = containerLayout;
    this.rightButton = rightButton;
    this.rightText = rightText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EtcTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EtcTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_etc_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EtcTopbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.leftButton;
      ImageView leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.leftText;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      // This step sets no id. If a later lookup fails, id names that view. A root that is not a
      // LinearLayout throws ClassCastException here rather than the NullPointerException below.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.rightButton;
      ImageButton rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      // titleText comes from the view with id titleButton, which must be a TextView or a subclass
      // of it.
      id = R.id.titleButton;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new EtcTopbarBinding((LinearLayout) rootView, leftButton, leftText, rightLayout,
          containerLayout, rightButton, rightText, titleText);
    }
    // Example: if ll_right is absent, the break leaves id at R.id.ll_right and that resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
