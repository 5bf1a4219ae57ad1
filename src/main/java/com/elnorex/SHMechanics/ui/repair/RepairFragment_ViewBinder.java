/*
 * Returns a RepairFragment_ViewBinding that binds RepairFragment's @BindView fields and @OnClick
 * handler to the views located through the finder.
 */
package com.elnorex.SHMechanics.ui.repair;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RepairFragment_ViewBinder implements ViewBinder<RepairFragment> {
  @Override public Unbinder bind(Finder finder, RepairFragment target, Object source) {
    return new RepairFragment_ViewBinding<>(target, finder, source);
  }
}
