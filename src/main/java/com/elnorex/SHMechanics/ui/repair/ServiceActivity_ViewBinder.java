/*
 * Creates a ServiceActivity_ViewBinding for the given target and source and returns it as the
 * Unbinder that later releases those views.
 */
package com.elnorex.SHMechanics.ui.repair;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceActivity_ViewBinder implements ViewBinder<ServiceActivity> {
  @Override
  public Unbinder bind(Finder finder, ServiceActivity target, Object source) {
    return new ServiceActivity_ViewBinding<>(target, finder, source);
  }
}
