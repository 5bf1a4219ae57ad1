/*
 * Binds the activity_welcome2 layout, a LinearLayout root with a single app icon ImageView. bind
 * performs one lookup and either returns the holder or throws a NullPointerException naming the
 * missing id.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class WelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIconImage;

  private WelcomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIconImage) {
    this.rootView = rootView;
    this.appIconImage = appIconImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root; attaching, if requested,
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    int id = R.id.img_app_icon;
    ImageView appIconImage = rootView.findViewById(id);
    if (appIconImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }

    // The root is cast rather than looked up, so a root that is not a LinearLayout throws
    // ClassCastException here, after the icon was found.
    return new WelcomeBinding((LinearLayout) rootView, appIconImage);
  }
}
