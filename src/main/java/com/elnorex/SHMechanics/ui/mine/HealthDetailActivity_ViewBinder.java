/*
 * Builds a HealthDetailActivity_ViewBinding for the activity and returns it as the Unbinder used
 * later to release the bound view.
 */
package com.elnorex.SHMechanics.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HealthDetailActivity_ViewBinder implements ViewBinder<HealthDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, HealthDetailActivity target, Object source) {
    return new HealthDetailActivity_ViewBinding<>(target, finder, source);
  }
}
