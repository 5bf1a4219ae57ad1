/*
 * Tells ButterKnife how to bind ChangePsdActivity; each call returns a new binding that also
 * serves as its Unbinder.
 */
package com.elnorex.SHMechanics.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePsdActivity_ViewBinder implements ViewBinder<ChangePsdActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangePsdActivity target, Object source) {
    return new ChangePsdActivity_ViewBinding<>(target, finder, source);
  }
}
