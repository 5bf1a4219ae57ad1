/*
 * Binds a ReportActivity by creating a ReportActivity_ViewBinding, which also serves as the
 * returned Unbinder.
 */
package com.elnorex.SHMechanics.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportActivity_ViewBinder implements ViewBinder<ReportActivity> {
  @Override public Unbinder bind(Finder finder, ReportActivity target, Object source) {
    return new ReportActivity_ViewBinding<>(target, finder, source);
  }
}
