/*
 * Creates the binding that attaches DoctorDetailActivity's views and answer-button click, returned
 * as the Unbinder that later releases them.
 */
package com.elnorex.SHMechanics.ui.doctor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorDetailActivity_ViewBinder implements ViewBinder<DoctorDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, DoctorDetailActivity target, Object source) {
    return new DoctorDetailActivity_ViewBinding<>(target, finder, source);
  }
}
