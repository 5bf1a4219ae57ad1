/*
 * Factory that ButterKnife uses for HealthBaseProvider.ViewHolder; it returns a ViewBinding that
 * has already looked up the holder's eight text views.
 */
package com.elnorex.SHMechanics.ui.provider;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HealthBaseProvider$ViewHolder_ViewBinder implements ViewBinder<HealthBaseProvider.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HealthBaseProvider.ViewHolder target, Object source) {
    return new HealthBaseProvider$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
