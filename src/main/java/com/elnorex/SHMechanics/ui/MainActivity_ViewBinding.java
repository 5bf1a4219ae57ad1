/*
 * Connects MainActivity's annotated fields and click handlers to views in its layout, and undoes
 * that on unbind. The constructor lets the base binding run first, then looks up each required
 * view by id. The field or method name in each message is used when a view is missing or has the
 * wrong type. Both the reset and the OK filter buttons route to onViewClicked, where the view id
 * decides the action. unbind clears the fields and click listeners so the activity stops
 * referencing its views.
 */
package com.elnorex.SHMechanics.ui;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;
import com.elnorex.SHMechanics.widget.DoubleDrawLayout;
import com.elnorex.SHMechanics.widget.WaveSideBar;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can detach the click listeners set here.
   */
  private View viewBtnFltReset;
  private View viewBtnFltOk;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.bottomNavigationBar = finder.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'", BottomNavigationBar.class);
    target.fabHome = finder.findRequiredViewAsType(source, R.id.fab_home, "field 'fabHome'", FloatingActionButton.class);
    target.viewSearch = finder.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", MaterialSearchView.class);
    target.flMainContent = finder.findRequiredViewAsType(source, R.id.fl_main_content, "field 'flMainContent'", FrameLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rv_car = finder.findRequiredViewAsType(source, R.id.rv_car, "field 'rv_car'", RecyclerView.class);
    target.sideBar = finder.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
    target.filterLeft = finder.findRequiredViewAsType(source, R.id.filter_left, "field 'filterLeft'", RelativeLayout.class);
    target.filter_left_car = finder.findRequiredViewAsType(source, R.id.filter_left_car, "field 'filter_left_car'", RelativeLayout.class);
    target.drawerlayout = finder.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DoubleDrawLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_flt_reset, "method 'onViewClicked'");
    viewBtnFltReset = view;
    // The debouncing wrapper stops quick repeated taps from each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_flt_ok, "method 'onViewClicked'");
    viewBtnFltOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured in a local first, so the target's fields can still be cleared after super.unbind().
    T target = this.target;

    super.unbind();

    target.bottomNavigationBar = null;
    target.fabHome = null;
    target.viewSearch = null;
    target.flMainContent = null;
    target.recyclerView = null;
    target.rv_car = null;
    target.sideBar = null;
    target.filterLeft = null;
    target.filter_left_car = null;
    target.drawerlayout = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call back
    // into the activity.
    viewBtnFltReset.setOnClickListener(null);
    viewBtnFltReset = null;
    viewBtnFltOk.setOnClickListener(null);
    viewBtnFltOk = null;
  }
}
