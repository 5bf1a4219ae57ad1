/*
 * Hands ButterKnife a binding for PopTypeAdapter.ViewHolder: bind builds a
 * PopTypeAdapter$ViewHolder_ViewBinding, which fills the holder's views and later clears them.
 */
package com.elnorex.SHMechanics.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PopTypeAdapter$ViewHolder_ViewBinder implements ViewBinder<PopTypeAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PopTypeAdapter.ViewHolder target, Object source) {
    return new PopTypeAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
