/*
 * Hands ButterKnife a binding for RepairAdapter.ViewHolder: bind builds a
 * RepairAdapter$ViewHolder_ViewBinding, which fills the holder's views and later clears them.
 */
package com.elnorex.SHMechanics.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RepairAdapter$ViewHolder_ViewBinder implements ViewBinder<RepairAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RepairAdapter.ViewHolder target, Object source) {
    return new RepairAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
