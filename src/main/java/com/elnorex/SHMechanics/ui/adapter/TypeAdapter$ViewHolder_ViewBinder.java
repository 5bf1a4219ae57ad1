/*
 * Hands ButterKnife a binding for TypeAdapter.ViewHolder: bind builds a
 * TypeAdapter$ViewHolder_ViewBinding, which fills the holder's views and later clears them.
 */
package com.elnorex.SHMechanics.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TypeAdapter$ViewHolder_ViewBinder implements ViewBinder<TypeAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TypeAdapter.ViewHolder target, Object source) {
    return new TypeAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
