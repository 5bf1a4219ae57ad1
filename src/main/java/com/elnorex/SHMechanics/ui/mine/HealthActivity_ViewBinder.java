/*
 * Builds a HealthActivity_ViewBinding for the activity and returns it as the Unbinder that later
 * undoes the binding.
 */
package com.elnorex.SHMechanics.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HealthActivity_ViewBinder implements ViewBinder<HealthActivity> {
  @Override
  public Unbinder bind(Finder finder, HealthActivity target, Object source) {
    return new HealthActivity_ViewBinding<>(target, finder, source);
  }
}
