/*
 * Lets ButterKnife create a HomeNewFragment_ViewBinding for a fragment and return it as the
 * Unbinder that later releases its views.
 */
package com.elnorex.SHMechanics.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeNewFragment_ViewBinder implements ViewBinder<HomeNewFragment> {
  @Override public Unbinder bind(Finder finder, HomeNewFragment target, Object source) {
    return new HomeNewFragment_ViewBinding<>(target, finder, source);
  }
}
