/*
 * Fills the six view fields of a RepairAdapter.ViewHolder from its item layout, including the
 * MaterialRatingBar, and unbind nulls them all so the holder stops referencing those views.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class RepairAdapter$ViewHolder_ViewBinding<T extends RepairAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RepairAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class; the quoted field name only goes into that error message.
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.rbStar = finder.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", MaterialRatingBar.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvApart = finder.findRequiredViewAsType(source, R.id.tv_apart, "field 'tvApart'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.rbStar = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvApart = null;
    target.tvPhone = null;

    // Clearing target last is what lets the guard above catch a second unbind.
    this.target = null;
  }
}
