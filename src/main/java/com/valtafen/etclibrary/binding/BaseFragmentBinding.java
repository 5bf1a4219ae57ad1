/*
 * Binds the activity_base_fragment layout to typed fields: a LinearLayout root holding a bottom
 * navigation bar, a top bar and a ViewPager2. Both inflate overloads build the view tree and hand
 * its root to bind. bind finds each child by id in turn and builds the holder only if all three
 * exist; otherwise it throws a NullPointerException naming the first missing id.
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

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;
import com.valtafen.etclibrary.widgetview.BottomNavigationViewEx;

public final class BaseFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationViewEx bottomNavigationView;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final ViewPager2 viewPager;

  private BaseFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationViewEx bottomNavigationView, @NonNull AppSdkEtcTopBar topBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only lets the root take layout params from it. Attaching happens
    // just below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bnve;
      BottomNavigationViewEx bottomNavigationView = rootView.findViewById(id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new BaseFragmentBinding((LinearLayout) rootView, bottomNavigationView, topBar,
          viewPager);
    }
    // Only a break reaches this point, so id still holds the lookup that failed; if the top bar is
    // missing, id is R.id.etclibrary_topbar and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
