/*
 * Lets ButterKnife bind a RepairDialog: bind creates a RepairDialog_ViewBinding, whose constructor
 * does all of the view lookups and assignments.
 */
package com.elnorex.SHMechanics.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RepairDialog_ViewBinder implements ViewBinder<RepairDialog> {
  @Override public Unbinder bind(Finder finder, RepairDialog target, Object source) {
    return new RepairDialog_ViewBinding<>(target, finder, source);
  }
}
