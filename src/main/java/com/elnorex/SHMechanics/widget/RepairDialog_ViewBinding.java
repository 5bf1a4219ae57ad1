/*
 * Fills the fourteen annotated view fields of a RepairDialog from its layout and clears them again
 * on unbind. The constructor looks up each id in the source through the Finder and assigns the
 * view to the matching package-visible field of the target. unbind sets all of those fields to
 * null and drops the target, so it can run only once.
 */
package com.elnorex.SHMechanics.widget;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class RepairDialog_ViewBinding<T extends RepairDialog> implements Unbinder {
  protected T target;

  public RepairDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires the id to exist and to be of the stated class; otherwise binding stops
    // with an error that quotes the description string. The ll_ fields are bound as TextView, so
    // those ids must be TextViews in the layout.
    target.ivLocation = finder.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.ivPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rbStar = finder.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", MaterialRatingBar.class);
    target.tvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tv_score = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tvTel = finder.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvManage = finder.findRequiredViewAsType(source, R.id.tv_manage, "field 'tvManage'", TextView.class);
    target.tvBrand = finder.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvDistance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.ll_rewuest = finder.findRequiredViewAsType(source, R.id.ll_rewuest, "field 'll_rewuest'", TextView.class);
    target.ll_door = finder.findRequiredViewAsType(source, R.id.ll_door, "field 'll_door'", TextView.class);
    target.ll_service = finder.findRequiredViewAsType(source, R.id.ll_service, "field 'll_service'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLocation = null;
    target.ivPhoto = null;
    target.tvTitle = null;
    target.rbStar = null;
    target.tvLevel = null;
    target.tv_score = null;
    target.tvTel = null;
    target.tvAddress = null;
    target.tvManage = null;
    target.tvBrand = null;
    target.tvDistance = null;
    target.ll_rewuest = null;
    target.ll_door = null;
    target.ll_service = null;

    this.target = null;
  }
}
