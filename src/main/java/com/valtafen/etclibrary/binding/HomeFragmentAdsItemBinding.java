/*
 * Wraps the ads item layout, a LinearLayout root holding one ImageView, so callers reach the image
 * without repeated lookups. Either inflate overload inflates the layout and hands the root to
 * bind. bind resolves the image by id and, when it is absent, throws a NullPointerException whose
 * message ends with that id's resource name. getRoot and getRootLayout return the same root.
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

/**
 * 说明：A view binding class for etc library binding.
 */
public final class HomeFragmentAdsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgItem;

  private HomeFragmentAdsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgItem) {
    this.rootView = rootView;
    this.imgItem = imgItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static HomeFragmentAdsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentAdsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view, so attaching is left to the addView below, which runs only
    // when asked.
    View root = inflater.inflate(R.layout.layout_home_fragment_ads_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentAdsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_item;
      ImageView imgItem = (ImageView) rootView.findViewById(id);
      if (imgItem == null) {
        break missingId;
      }

      return new HomeFragmentAdsItemBinding((LinearLayout) rootView, imgItem);
    }
    // Reached only through the break, so id still holds the image id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }
}
