/*
 * Fills the three TextViews and the LinearLayout of a RepairRecordAdapter.ViewHolder from its item
 * layout; unbind nulls them and then drops the holder.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;

public class RepairRecordAdapter$ViewHolder_ViewBinding<T extends RepairRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RepairRecordAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // llItem is looked up as a LinearLayout, so a view of another type under ll_item fails this
    // lookup with an exception naming the field.
    target.llItem = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCode = null;
    target.tvName = null;
    target.tvNum = null;
    target.llItem = null;

    this.target = null;
  }
}
