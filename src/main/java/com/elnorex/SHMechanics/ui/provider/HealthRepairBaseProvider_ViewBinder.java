/*
 * Factory that ButterKnife uses when a HealthRepairBaseProvider itself is the bind target; it
 * returns a binding that fills the provider's own TextView fields.
 */
package com.elnorex.SHMechanics.ui.provider;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HealthRepairBaseProvider_ViewBinder implements ViewBinder<HealthRepairBaseProvider> {
  @Override
  public Unbinder bind(Finder finder, HealthRepairBaseProvider target, Object source) {
    return new HealthRepairBaseProvider_ViewBinding<>(target, finder, source);
  }
}
