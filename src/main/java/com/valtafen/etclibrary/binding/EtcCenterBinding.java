/*
 * Binds the views of fragment_app_sdk_etc_center, whose root is a SmartRefreshLayout, to typed
 * final fields. inflate builds the tree and passes its root to bind, which finds each child by id
 * in a fixed order and builds the binding only if all of them are present. The refreshLayout field
 * is not looked up: it is the root itself, cast, so it and rootView are the same object. Each
 * lookup assigns to its field's type, so an id placed on a view of another class fails with
 * ClassCastException rather than the missing-id error.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class EtcCenterBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final TextView appHomeBackInstallTip;

  @NonNull
  public final Banner appHomeBanner;

  @NonNull
  public final LinearLayout cardGridRoot;

  @NonNull
  public final ViewPager2 etclibraryViewPager2;

  /**
   * Same object as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final TabLayout intoTabLayout;

  @NonNull
  public final LinearLayout llAddRoot;

  @NonNull
  public final LinearLayout llCardRoot;

  @NonNull
  public final LinearLayout llVehiclesIsNull;

  /**
   * Typed as a plain View, so any view class may carry the placeholder id; only its presence is
   * checked.
   */
  @NonNull
  public final View placeholder;

  @NonNull
  public final TextView tvManagerTypeOneNoCar;

  @NonNull
  public final TextView tvServiceTitle;

  private EtcCenterBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull TextView appHomeBackInstallTip, @NonNull Banner appHomeBanner,
      @NonNull LinearLayout cardGridRoot, @NonNull ViewPager2 etclibraryViewPager2,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull GridView gridView,
      @NonNull TabLayout intoTabLayout, @NonNull LinearLayout llAddRoot,
      @NonNull LinearLayout llCardRoot, @NonNull LinearLayout llVehiclesIsNull,
      @NonNull View placeholder, @NonNull TextView tvManagerTypeOneNoCar,
      @NonNull TextView tvServiceTitle) {
    this.rootView = rootView;
    this.appHomeBackInstallTip = appHomeBackInstallTip;
    this.appHomeBanner = appHomeBanner;
    this.cardGridRoot = cardGridRoot;
    this.etclibraryViewPager2 = etclibraryViewPager2;
    this.refreshLayout = refreshLayout;
    this.gridView = gridView;
    this.intoTabLayout = intoTabLayout;
    this.llAddRoot = llAddRoot;
    this.llCardRoot = llCardRoot;
    this.llVehiclesIsNull = llVehiclesIsNull;
    this.placeholder = placeholder;
    this.tvManagerTypeOneNoCar = tvManagerTypeOneNoCar;
    this.tvServiceTitle = tvServiceTitle;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EtcCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EtcCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params to the root here; attaching is done afterwards and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app_sdk_etc_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after the attach, so a failed lookup leaves the root already added to the parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static EtcCenterBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw below can name the first id not found.
    int id;
    missingId: {
      id = R.id.app_home_back_install_tip;
      TextView appHomeBackInstallTip = rootView.findViewById(id);
      if (appHomeBackInstallTip == null) {
        break missingId;
      }

      id = R.id.app_home_banner;
      Banner appHomeBanner = rootView.findViewById(id);
      if (appHomeBanner == null) {
        break missingId;
      }

      id = R.id.card_grid_root;
      LinearLayout cardGridRoot = rootView.findViewById(id);
      if (cardGridRoot == null) {
        break missingId;
      }

      id = R.id.etclibrary_view_pager2;
      ViewPager2 etclibraryViewPager2 = rootView.findViewById(id);
      if (etclibraryViewPager2 == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a SmartRefreshLayout fails only after
      // the first four views are found; if any of those is missing, the missing-id error comes
      // first.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.grid_view;
      GridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.into_tab_layout;
      TabLayout intoTabLayout = rootView.findViewById(id);
      if (intoTabLayout == null) {
        break missingId;
      }

      id = R.id.ll_add_root;
      LinearLayout llAddRoot = rootView.findViewById(id);
      if (llAddRoot == null) {
        break missingId;
      }

      id = R.id.ll_card_root;
      LinearLayout llCardRoot = rootView.findViewById(id);
      if (llCardRoot == null) {
        break missingId;
      }

      id = R.id.ll_vehicles_is_null;
      LinearLayout llVehiclesIsNull = rootView.findViewById(id);
      if (llVehiclesIsNull == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.tv_manager_type_one_no_car;
      TextView tvManagerTypeOneNoCar = rootView.findViewById(id);
      if (tvManagerTypeOneNoCar == null) {
        break missingId;
      }

      id = R.id.tv_service_title;
      TextView tvServiceTitle = rootView.findViewById(id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      // rootView and refreshLayout receive the same object here.
      return new EtcCenterBinding((SmartRefreshLayout) rootView, appHomeBackInstallTip,
          appHomeBanner, cardGridRoot, etclibraryViewPager2, refreshLayout, gridView, intoTabLayout,
          llAddRoot, llCardRoot, llVehiclesIsNull, placeholder, tvManagerTypeOneNoCar,
          tvServiceTitle);
    }
    // E.g. if grid_view is absent, the first four lookups succeed, id is left at R.id.grid_view,
    // and the message ends with its full resource name; the later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringCrypt.decrypt result for an empty string followed by that name.
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
