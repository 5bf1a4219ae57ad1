/*
 * Creates BindVehicleActivity_ViewBinding for the activity; its constructor performs the view
 * lookups, and the object is returned as the Unbinder.
 */
package com.elnorex.SHMechanics.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindVehicleActivity_ViewBinder implements ViewBinder<BindVehicleActivity> {
  @Override
  public Unbinder bind(Finder finder, BindVehicleActivity target, Object source) {
    return new BindVehicleActivity_ViewBinding<>(target, finder, source);
  }
}
