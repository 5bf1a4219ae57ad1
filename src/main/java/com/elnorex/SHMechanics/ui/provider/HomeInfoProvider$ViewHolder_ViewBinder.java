/*
 * Connects ButterKnife's binding lookup to HomeInfoProvider.ViewHolder by handing target, finder
 * and source to a new ViewHolder_ViewBinding, which does the lookups and is returned as the
 * Unbinder.
 */
package com.elnorex.SHMechanics.ui.provider;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeInfoProvider$ViewHolder_ViewBinder implements ViewBinder<HomeInfoProvider.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HomeInfoProvider.ViewHolder target, Object source) {
    return new HomeInfoProvider$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
