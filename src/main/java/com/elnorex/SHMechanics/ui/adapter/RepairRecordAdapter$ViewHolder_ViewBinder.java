/*
 * Hands ButterKnife a binding for RepairRecordAdapter.ViewHolder: bind builds a
 * RepairRecordAdapter$ViewHolder_ViewBinding, which fills the holder's views and later clears
 * them.
 */
package com.elnorex.SHMechanics.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RepairRecordAdapter$ViewHolder_ViewBinder implements ViewBinder<RepairRecordAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RepairRecordAdapter.ViewHolder target, Object source) {
    return new RepairRecordAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
