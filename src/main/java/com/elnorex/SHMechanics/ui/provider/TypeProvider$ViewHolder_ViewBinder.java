/*
 * Connects ButterKnife's binding lookup to TypeProvider.ViewHolder by returning a new
 * ViewHolder_ViewBinding, which performs the view lookups.
 */
package com.elnorex.SHMechanics.ui.provider;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TypeProvider$ViewHolder_ViewBinder implements ViewBinder<TypeProvider.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TypeProvider.ViewHolder target, Object source) {
    return new TypeProvider$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
