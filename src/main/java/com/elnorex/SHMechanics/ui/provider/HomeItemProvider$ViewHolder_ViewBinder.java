/*
 * Connects ButterKnife's binding lookup to HomeItemProvider.ViewHolder by returning a new
 * ViewHolder_ViewBinding, which performs the view lookups itself.
 */
package com.elnorex.SHMechanics.ui.provider;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeItemProvider$ViewHolder_ViewBinder implements ViewBinder<HomeItemProvider.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HomeItemProvider.ViewHolder target, Object source) {
    return new HomeItemProvider$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
