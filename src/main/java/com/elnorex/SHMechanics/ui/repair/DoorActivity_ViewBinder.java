/*
 * Butter Knife binder that binds a DoorActivity by creating a DoorActivity_ViewBinding from the
 * given target, finder and source.
 */
package com.elnorex.SHMechanics.ui.repair;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoorActivity_ViewBinder implements ViewBinder<DoorActivity> {
  @Override public Unbinder bind(Finder finder, DoorActivity target, Object source) {
    return new DoorActivity_ViewBinding<>(target, finder, source);
  }
}
