/*
 * Supplies the binder for HomeFragment, returning a new HomeFragment_ViewBinding that wires the
 * given target to views found in the source.
 */
package com.elnorex.SHMechanics.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {
  @Override public Unbinder bind(Finder finder, HomeFragment target, Object source) {
    return new HomeFragment_ViewBinding<>(target, finder, source);
  }
}
