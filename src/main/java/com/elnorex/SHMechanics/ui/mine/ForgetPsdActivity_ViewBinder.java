/*
 * Lets ButterKnife bind a ForgetPsdActivity by creating its ForgetPsdActivity_ViewBinding and
 * returning it as the Unbinder.
 */
package com.elnorex.SHMechanics.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetPsdActivity_ViewBinder implements ViewBinder<ForgetPsdActivity> {
  @Override public Unbinder bind(Finder finder, ForgetPsdActivity target, Object source) {
    return new ForgetPsdActivity_ViewBinding<>(target, finder, source);
  }
}
