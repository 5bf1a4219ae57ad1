/*
 * Creates the DoctorFragment_ViewBinding that wires this fragment's views and returns it as the
 * Unbinder.
 */
package com.elnorex.SHMechanics.ui.doctor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorFragment_ViewBinder implements ViewBinder<DoctorFragment> {
  @Override public Unbinder bind(Finder finder, DoctorFragment target, Object source) {
    return new DoctorFragment_ViewBinding<>(target, finder, source);
  }
}
