/*
 * Lets Butter Knife bind a BaseActivity's views: bind passes target, finder and source to a new
 * BaseActivity_ViewBinding.
 */
package com.elnorex.SHMechanics.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseActivity_ViewBinder implements ViewBinder<BaseActivity> {
  @Override public Unbinder bind(Finder finder, BaseActivity target, Object source) {
    return new BaseActivity_ViewBinding<>(target, finder, source);
  }
}
