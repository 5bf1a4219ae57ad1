/*
 * Tells ButterKnife how to bind ChangePhoneAvtivity; each call builds a new binding object, which
 * is also the returned Unbinder.
 */
package com.elnorex.SHMechanics.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePhoneAvtivity_ViewBinder implements ViewBinder<ChangePhoneAvtivity> {
  @Override
  public Unbinder bind(Finder finder, ChangePhoneAvtivity target, Object source) {
    return new ChangePhoneAvtivity_ViewBinding<>(target, finder, source);
  }
}
