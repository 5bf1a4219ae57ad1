/*
 * Creates the ExpertDetailActivity_ViewBinding that wires this activity's views and returns it as
 * the Unbinder.
 */
package com.elnorex.SHMechanics.ui.doctor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpertDetailActivity_ViewBinder implements ViewBinder<ExpertDetailActivity> {
  @Override public Unbinder bind(Finder finder, ExpertDetailActivity target, Object source) {
    return new ExpertDetailActivity_ViewBinding<>(target, finder, source);
  }
}
