/*
 * Connects the seven @BindView fields of HomeNewFragment to views in the inflated layout and
 * clears them on unbind. The constructor lets the base binding handle the inherited fields first,
 * then looks up each view by id as a required view of the declared type. unbind lets the base
 * binding unbind first and then nulls every field set here, so the fragment keeps none of these
 * views afterwards.
 */
package com.elnorex.SHMechanics.ui.home;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseFragment_ViewBinding;
import com.youth.banner.Banner;

public class HomeNewFragment_ViewBinding<T extends HomeNewFragment> extends BaseFragment_ViewBinding<T> {
  public HomeNewFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type.
    target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = finder.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appbarLayout = finder.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.coordContainer = finder.findRequiredViewAsType(source, R.id.coord_container, "field 'coordContainer'", CoordinatorLayout.class);
    target.swipeLayout = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override public void unbind() {
    // The target is kept in a local before super.unbind(), so these fields can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    target.banner = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.appbarLayout = null;
    target.recyclerView = null;
    target.coordContainer = null;
    target.swipeLayout = null;
  }
}
