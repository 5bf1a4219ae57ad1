/*
 * Supplies the binder for BannerActivity by creating a BannerActivity_ViewBinding for the given
 * target and view source.
 */
package com.elnorex.SHMechanics.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerActivity_ViewBinder implements ViewBinder<BannerActivity> {
  @Override public Unbinder bind(Finder finder, BannerActivity target, Object source) {
    return new BannerActivity_ViewBinding<>(target, finder, source);
  }
}
