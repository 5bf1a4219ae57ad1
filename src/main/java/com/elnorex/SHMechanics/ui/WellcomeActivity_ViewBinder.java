/*
 * Gives ButterKnife the binder for WellcomeActivity, which returns a new
 * WellcomeActivity_ViewBinding built from the target, finder and source.
 */
package com.elnorex.SHMechanics.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WellcomeActivity_ViewBinder implements ViewBinder<WellcomeActivity> {
  @Override
  public Unbinder bind(Finder finder, WellcomeActivity target, Object source) {
    return new WellcomeActivity_ViewBinding<>(target, finder, source);
  }
}
