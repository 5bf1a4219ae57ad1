/*
 * Binds the widget_map_bottom_park layout, which has a LinearLayout root, to final typed fields,
 * including a TabLayout and a ViewPager2 among seven looked-up views. Both inflate overloads
 * create the tree and delegate to bind. bind finds the seven views in a fixed order and throws,
 * naming the first missing id. Only a complete set reaches the private constructor. Nothing here
 * connects the tabs to the pager; that wiring is done by whoever uses the binding.
 */
package com.calrafen.module_parkking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calrafen.module_parkking.R;
import com.google.android.material.tabs.TabLayout;

public final class WidgetMapBottomParkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * etInputAddress is typed TextView, so the binding exposes only TextView methods for it. If the
   * layout uses an EditText there, callers must cast to reach the editing methods.
   */
  @NonNull
  public final TextView etInputAddress;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final RelativeLayout rlSearchLayout;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final TextView tvCitySelect;

  /**
   * view is bound as a plain View, so any view class at R.id.view satisfies bind. Only its
   * presence is checked.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 viewpager;

  private WidgetMapBottomParkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etInputAddress, @NonNull ImageView ivVoice,
      @NonNull RelativeLayout rlSearchLayout, @NonNull TabLayout slidingTabs,
      @NonNull TextView tvCitySelect, @NonNull View view, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.etInputAddress = etInputAddress;
    this.ivVoice = ivVoice;
    this.rlSearchLayout = rlSearchLayout;
    this.slidingTabs = slidingTabs;
    this.tvCitySelect = tvCitySelect;
    this.view = view;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMapBottomParkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMapBottomParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added afterwards, so bind always
    // receives this layout's LinearLayout root rather than parent. If attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.widget_map_bottom_park, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMapBottomParkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The order here decides which id is reported. If ivVoice and viewpager are both absent, the
      // error names ivVoice, because its check runs first.
      id = R.id.etInputAddress;
      TextView etInputAddress = ViewBindings.findChildViewById(rootView, id);
      if (etInputAddress == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.rl_search_layout;
      RelativeLayout rlSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchLayout == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.tvCitySelect;
      TextView tvCitySelect = ViewBindings.findChildViewById(rootView, id);
      if (tvCitySelect == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other class throws ClassCastException here instead of
      // the missing-view error.
      return new WidgetMapBottomParkBinding((LinearLayout) rootView, etInputAddress, ivVoice,
          rlSearchLayout, slidingTabs, tvCitySelect, view, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
