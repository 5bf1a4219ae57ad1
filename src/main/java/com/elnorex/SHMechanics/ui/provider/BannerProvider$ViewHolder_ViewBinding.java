/*
 * Fills the banner field of a BannerProvider.ViewHolder from its row view in the constructor, and
 * clears it again on unbind. After one unbind the binding cannot be reused.
 */
package com.elnorex.SHMechanics.ui.provider;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.youth.banner.Banner;

public class BannerProvider$ViewHolder_ViewBinding<T extends BannerProvider.ViewHolder> implements Unbinder {
  protected T target;

  public BannerProvider$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // This is a required lookup: if R.id.banner is missing or is not a Banner, ButterKnife throws
    // and uses the quoted field name in the error.
    target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind ends up here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;

    this.target = null;
  }
}
