/*
 * Implements ButterKnife's ViewBinder for the phone-login fragment by returning a new
 * PhoneLoginFrgament_ViewBinding, which does the binding and serves as the Unbinder.
 */
package com.elnorex.SHMechanics.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhoneLoginFrgament_ViewBinder implements ViewBinder<PhoneLoginFrgament> {
  @Override public Unbinder bind(Finder finder, PhoneLoginFrgament target, Object source) {
    return new PhoneLoginFrgament_ViewBinding<>(target, finder, source);
  }
}
