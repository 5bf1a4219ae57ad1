/*
 * Creates BindPhoneActivity_ViewBinding for the activity; its constructor performs the view
 * lookups, and the object is returned as the Unbinder.
 */
package com.elnorex.SHMechanics.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindPhoneActivity_ViewBinder implements ViewBinder<BindPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, BindPhoneActivity target, Object source) {
    return new BindPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
