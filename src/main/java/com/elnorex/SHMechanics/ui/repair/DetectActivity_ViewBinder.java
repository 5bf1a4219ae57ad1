/*
 * Butter Knife binder that binds a DetectActivity by creating a DetectActivity_ViewBinding from
 * the given target, finder and source.
 */
package com.elnorex.SHMechanics.ui.repair;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetectActivity_ViewBinder implements ViewBinder<DetectActivity> {
  @Override public Unbinder bind(Finder finder, DetectActivity target, Object source) {
    return new DetectActivity_ViewBinding<>(target, finder, source);
  }
}
