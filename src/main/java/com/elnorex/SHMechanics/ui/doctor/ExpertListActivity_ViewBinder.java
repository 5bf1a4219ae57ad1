/*
 * Creates the ExpertListActivity_ViewBinding that wires this activity's list view and returns it
 * as the Unbinder.
 */
package com.elnorex.SHMechanics.ui.doctor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpertListActivity_ViewBinder implements ViewBinder<ExpertListActivity> {
  @Override public Unbinder bind(Finder finder, ExpertListActivity target, Object source) {
    return new ExpertListActivity_ViewBinding<>(target, finder, source);
  }
}
