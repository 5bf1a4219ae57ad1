/*
 * Fills a PopTypeAdapter.ViewHolder's view fields from its item layout, and on unbind nulls them
 * so the holder no longer points at those views.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;

public class PopTypeAdapter$ViewHolder_ViewBinding<T extends PopTypeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PopTypeAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequired lookups throw when the id is absent from source; the quoted field name only
    // appears in that error message.
    target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.v_line = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.v_line = null;

    this.target = null;
  }
}
