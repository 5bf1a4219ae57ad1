/*
 * Binds a ResumeManagerFragment by creating a ResumeManagerFragment_ViewBinding, which is also the
 * returned Unbinder.
 */
package com.elnorex.SHMechanics.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResumeManagerFragment_ViewBinder implements ViewBinder<ResumeManagerFragment> {
  @Override public Unbinder bind(Finder finder, ResumeManagerFragment target, Object source) {
    return new ResumeManagerFragment_ViewBinding<>(target, finder, source);
  }
}
