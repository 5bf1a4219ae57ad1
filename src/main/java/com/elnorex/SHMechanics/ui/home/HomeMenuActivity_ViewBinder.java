/*
 * Supplies the binder for HomeMenuActivity by creating a HomeMenuActivity_ViewBinding for the
 * given target and view source.
 */
package com.elnorex.SHMechanics.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeMenuActivity_ViewBinder implements ViewBinder<HomeMenuActivity> {
  @Override public Unbinder bind(Finder finder, HomeMenuActivity target, Object source) {
    return new HomeMenuActivity_ViewBinding<>(target, finder, source);
  }
}
