/*
 * Lets ButterKnife bind AnswerActivity by creating its AnswerActivity_ViewBinding, which is also
 * the Unbinder returned to the caller.
 */
package com.elnorex.SHMechanics.ui.doctor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnswerActivity_ViewBinder implements ViewBinder<AnswerActivity> {
  @Override
  public Unbinder bind(Finder finder, AnswerActivity target, Object source) {
    return new AnswerActivity_ViewBinding<>(target, finder, source);
  }
}
