/*
 * Creates AboutActivity_ViewBinding for the activity; that object binds the web view in its
 * constructor and is returned as the Unbinder.
 */
package com.elnorex.SHMechanics.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutActivity_ViewBinder implements ViewBinder<AboutActivity> {
  @Override
  public Unbinder bind(Finder finder, AboutActivity target, Object source) {
    return new AboutActivity_ViewBinding<>(target, finder, source);
  }
}
