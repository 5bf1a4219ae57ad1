/*
 * Assigns a TypeProvider.ViewHolder's title TextView and its RecyclerView from the source view in
 * the constructor and nulls both in unbind, keeping the holder in target in between.
 */
package com.elnorex.SHMechanics.ui.provider;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;

public class TypeProvider$ViewHolder_ViewBinding<T extends TypeProvider.ViewHolder> implements Unbinder {
  protected T target;

  public TypeProvider$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end of unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.recyclerView = null;

    this.target = null;
  }
}
