/*
 * Binds the TabLayout and ViewPager2 of fragment_app_sdk_dot_base to typed fields; inflate builds
 * the tree and bind looks up both views by id, throwing if either is absent.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class DotBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout intoTabLayout;

  @NonNull
  public final ViewPager2 vpBaseHome;

  private DotBaseBinding(@NonNull LinearLayout rootView, @NonNull TabLayout intoTabLayout,
      @NonNull ViewPager2 vpBaseHome) {
    this.rootView = rootView;
    this.intoTabLayout = intoTabLayout;
    this.vpBaseHome = vpBaseHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DotBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DotBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params for the root; attaching is done below and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_app_sdk_dot_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DotBaseBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups run before the root is cast, so a missing view is reported before a root that
    // is not a LinearLayout fails the cast.
    missingId: {
      id = R.id.into_tab_layout;
      TabLayout intoTabLayout = rootView.findViewById(id);
      if (intoTabLayout == null) {
        break missingId;
      }

      id = R.id.vp_base_home;
      ViewPager2 vpBaseHome = rootView.findViewById(id);
      if (vpBaseHome == null) {
        break missingId;
      }

      return new DotBaseBinding((LinearLayout) rootView, intoTabLayout, vpBaseHome);
    }
    // id still holds whichever lookup failed; with both views absent, the message names
    // into_tab_layout, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
