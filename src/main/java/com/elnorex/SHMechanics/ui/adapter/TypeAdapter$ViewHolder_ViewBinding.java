/*
 * Fills the two TextViews of a TypeAdapter.ViewHolder from its item layout and nulls them on
 * unbind, throwing if unbind runs twice.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;

public class TypeAdapter$ViewHolder_ViewBinding<T extends TypeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public TypeAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // btnType is bound as a TextView, so the view under btn_type must be a TextView or a subclass
    // of it, or binding throws.
    target.btnType = finder.findRequiredViewAsType(source, R.id.btn_type, "field 'btnType'", TextView.class);
    target.tvAllType = finder.findRequiredViewAsType(source, R.id.tv_all_type, "field 'tvAllType'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnType = null;
    target.tvAllType = null;

    this.target = null;
  }
}
