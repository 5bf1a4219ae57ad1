/*
 * Binds the vehicle list screen's top bar, tab strip and ViewPager2, either by inflating the
 * layout or from a root already inflated. bind finds all three once by id and throws on the first
 * one missing. Callers therefore always get all three views or an exception.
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
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

/** View binding of layout/activity_app_sdk_mine_vehical_list (the user's vehicles). */
public final class MineVehicalListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final ViewPager2 viewPager;

  private MineVehicalListBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull AppSdkEtcTopBar topBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineVehicalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so bind gets the layout's root, and attaches it by hand only
   * when asked. A true flag with a null parent throws NullPointerException.
   */
  @NonNull
  public static MineVehicalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_mine_vehical_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tab_layout, then top_bar, then view_pager. If, say, top_bar is absent, the exception
   * names top_bar and view_pager is never looked up.
   */
  @NonNull
  public static MineVehicalListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new MineVehicalListBinding((LinearLayout) rootView, tabLayout, topBar, viewPager);
    }
    // Only reached by a break, with the missing view's full resource name as the message.
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
