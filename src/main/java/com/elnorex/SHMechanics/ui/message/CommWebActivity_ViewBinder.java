package com.elnorex.SHMechanics.ui.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point for CommWebActivity. bind creates a CommWebActivity_ViewBinding, which
 * looks up the views and is returned as the Unbinder.
 */
public final class CommWebActivity_ViewBinder implements ViewBinder<CommWebActivity> {
  @Override
  public Unbinder bind(Finder finder, CommWebActivity target, Object source) {
    return new CommWebActivity_ViewBinding<>(target, finder, source);
  }
}
