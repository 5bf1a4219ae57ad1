/*
 * Binding factory that lets ButterKnife attach a ThirdLoginActivity: bind builds a
 * ThirdLoginActivity_ViewBinding from the finder and source.
 */
package com.elnorex.SHMechanics.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThirdLoginActivity_ViewBinder implements ViewBinder<ThirdLoginActivity> {
  @Override public Unbinder bind(Finder finder, ThirdLoginActivity target, Object source) {
    return new ThirdLoginActivity_ViewBinding<>(target, finder, source);
  }
}
