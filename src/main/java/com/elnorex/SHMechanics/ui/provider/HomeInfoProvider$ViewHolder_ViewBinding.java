/*
 * Fills a HomeInfoProvider.ViewHolder's two view fields from the source view in the constructor
 * and nulls them again in unbind, keeping the holder in target between the two calls.
 */
package com.elnorex.SHMechanics.ui.provider;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class HomeInfoProvider$ViewHolder_ViewBinding<T extends HomeInfoProvider.ViewHolder> implements Unbinder {
  protected T target;

  public HomeInfoProvider$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup must find a view of the given type under that id, otherwise binding stops with
    // an error naming the quoted field.
    target.recycleViewPart = finder.findRequiredViewAsType(source, R.id.recycle_view_part, "field 'recycleViewPart'", SuperRecyclerView.class);
    target.rl_info_more = finder.findRequiredViewAsType(source, R.id.rl_info_more, "field 'rl_info_more'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleViewPart = null;
    target.rl_info_more = null;

    this.target = null;
  }
}
