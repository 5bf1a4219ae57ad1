/*
 * Binds HomeFragment's recyclerView and refresh fields to the R.id.recyclerView and R.id.refresh
 * views in the source, on top of the BaseFragment bindings. It fails with an error if either view
 * is missing or of another type, and unbind nulls both fields after the base unbind.
 */
package com.elnorex.SHMechanics.ui.home;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseFragment_ViewBinding;

public class HomeFragment_ViewBinding<T extends HomeFragment> extends BaseFragment_ViewBinding<T> {
  public HomeFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = finder.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
  }

  @Override public void unbind() {
    // The target is read before the base unbind runs, so its fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.recyclerView = null;
    target.refresh = null;
  }
}
