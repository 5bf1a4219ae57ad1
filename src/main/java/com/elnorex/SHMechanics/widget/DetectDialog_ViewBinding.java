/*
 * Assigns DetectDialog's seven annotated view fields by id in the constructor and clears them in
 * unbind. The Finder looks each view up in source and checks its type, and a missing view or wrong
 * type fails there with the quoted field name in the message. Binding is used once: after unbind
 * drops target, a second unbind throws IllegalStateException.
 */
package com.elnorex.SHMechanics.widget;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;

public class DetectDialog_ViewBinding<T extends DetectDialog> implements Unbinder {
  protected T target;

  public DetectDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLocation = finder.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvTel = finder.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoto = null;
    target.tvTitle = null;
    target.ivLocation = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.tvArea = null;
    target.tvTel = null;

    this.target = null;
  }
}
