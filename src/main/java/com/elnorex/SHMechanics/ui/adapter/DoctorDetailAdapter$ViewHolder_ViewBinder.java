/*
 * Gives ButterKnife a binding for DoctorDetailAdapter.ViewHolder by constructing
 * DoctorDetailAdapter$ViewHolder_ViewBinding from the target, finder and source. The Unbinder it
 * returns clears those fields.
 */
package com.elnorex.SHMechanics.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorDetailAdapter$ViewHolder_ViewBinder implements ViewBinder<DoctorDetailAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DoctorDetailAdapter.ViewHolder target, Object source) {
    return new DoctorDetailAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
