/*
 * Holds the two image views and three text views of the app version check layout, rooted at a
 * ConstraintLayout. inflate creates the tree and bind resolves all five views, so a returned
 * binding has every field set. Because the root is cast, bind accepts only a ConstraintLayout
 * root.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class CheckAppVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView detailContent;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView updateNowText;

  /**
   * The constructor takes icon before checkImage, which is not the field order; bind depends on
   * this exact parameter sequence.
   */
  private CheckAppVersionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView checkImage, @NonNull TextView detailContent, @NonNull TextView title,
      @NonNull TextView updateNowText) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.detailContent = detailContent;
    this.icon = icon;
    this.title = title;
    this.updateNowText = updateNowText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below and only on
    // request, with a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_check_app_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckAppVersionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run icon, check image, detail content, title, then update-now text. The first null
      // stops the chain, so views after an absent one are never searched.
      id = R.id.imageView4;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_check_app_version;
      ImageView checkImage = rootView.findViewById(id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.tv_check_version_detail_content;
      TextView detailContent = rootView.findViewById(id);
      if (detailContent == null) {
        break missingId;
      }

      id = R.id.tv_check_version_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_update_now;
      TextView updateNowText = rootView.findViewById(id);
      if (updateNowText == null) {
        break missingId;
      }

      return new CheckAppVersionBinding((ConstraintLayout) rootView, icon, checkImage, detailContent,
          title, updateNowText);
    }
    // For example, a layout that lacks tv_check_version_title fails here with id set to that
    // resource, even if tv_update_now is missing too, because the lookups stopped at the title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
