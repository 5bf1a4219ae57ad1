/*
 * Lets Butter Knife bind a BaseFragment's views: bind passes target, finder and source to a new
 * BaseFragment_ViewBinding.
 */
package com.elnorex.SHMechanics.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseFragment_ViewBinder implements ViewBinder<BaseFragment> {
  @Override public Unbinder bind(Finder finder, BaseFragment target, Object source) {
    return new BaseFragment_ViewBinding<>(target, finder, source);
  }
}
