/*
 * Creates a HealthRecordActivity_ViewBinding for a HealthRecordActivity when ButterKnife binds it.
 */
package com.elnorex.SHMechanics.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HealthRecordActivity_ViewBinder implements ViewBinder<HealthRecordActivity> {
  @Override public Unbinder bind(Finder finder, HealthRecordActivity target, Object source) {
    return new HealthRecordActivity_ViewBinding<>(target, finder, source);
  }
}
