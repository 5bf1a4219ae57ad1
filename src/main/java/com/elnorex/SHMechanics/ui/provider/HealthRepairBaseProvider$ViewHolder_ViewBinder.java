/*
 * Factory that ButterKnife calls for HealthRepairBaseProvider.ViewHolder; it returns a ViewBinding
 * that has already filled the holder's eight TextViews from the row view.
 */
package com.elnorex.SHMechanics.ui.provider;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HealthRepairBaseProvider$ViewHolder_ViewBinder implements ViewBinder<HealthRepairBaseProvider.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HealthRepairBaseProvider.ViewHolder target, Object source) {
    return new HealthRepairBaseProvider$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
