/*
 * Factory that ButterKnife calls for a BannerProvider.ViewHolder; it returns the matching
 * ViewBinding, which fills the holder's banner field as soon as it is built.
 */
package com.elnorex.SHMechanics.ui.provider;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerProvider$ViewHolder_ViewBinder implements ViewBinder<BannerProvider.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BannerProvider.ViewHolder target, Object source) {
    return new BannerProvider$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
