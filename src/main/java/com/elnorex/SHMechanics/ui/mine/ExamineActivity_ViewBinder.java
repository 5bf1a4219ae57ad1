/*
 * Lets ButterKnife bind an ExamineActivity by creating its ExamineActivity_ViewBinding and
 * returning it as the Unbinder.
 */
package com.elnorex.SHMechanics.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExamineActivity_ViewBinder implements ViewBinder<ExamineActivity> {
  @Override public Unbinder bind(Finder finder, ExamineActivity target, Object source) {
    return new ExamineActivity_ViewBinding<>(target, finder, source);
  }
}
