/*
 * Plugs EvaluateActivity into Butterknife: bind creates an EvaluateActivity_ViewBinding, which
 * looks up the views and is returned as the Unbinder the caller later releases.
 */
package com.elnorex.SHMechanics.ui.repair;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EvaluateActivity_ViewBinder implements ViewBinder<com.elnorex.SHMechanics.ui.repair.EvaluateActivity> {
  @Override
  public Unbinder bind(Finder finder, com.elnorex.SHMechanics.ui.repair.EvaluateActivity target, Object source) {
    return new EvaluateActivity_ViewBinding<>(target, finder, source);
  }
}
