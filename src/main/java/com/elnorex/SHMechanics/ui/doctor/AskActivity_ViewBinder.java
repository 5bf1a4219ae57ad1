/*
 * Creates the binding that attaches AskActivity's views and click handlers, returned as the
 * Unbinder that later releases them.
 */
package com.elnorex.SHMechanics.ui.doctor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AskActivity_ViewBinder implements ViewBinder<AskActivity> {
  @Override
  public Unbinder bind(Finder finder, AskActivity target, Object source) {
    return new AskActivity_ViewBinding<>(target, finder, source);
  }
}
