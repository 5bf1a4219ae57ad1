/*
 * Looks up the ten LinearLayout entries of a HomeItemProvider.ViewHolder by id when constructed
 * and nulls them in unbind, keeping the holder in target between the two calls. Each field pairs
 * with the id of the same number, ll_center1 through ll_center10.
 */
package com.elnorex.SHMechanics.ui.provider;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;

public class HomeItemProvider$ViewHolder_ViewBinding<T extends HomeItemProvider.ViewHolder> implements Unbinder {
  protected T target;

  public HomeItemProvider$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup must find a LinearLayout under its id in source, otherwise binding stops with
    // an error naming the field, so all ten ids must exist in the inflated layout.
    target.llCenter1 = finder.findRequiredViewAsType(source, R.id.ll_center1, "field 'llCenter1'", LinearLayout.class);
    target.llCenter2 = finder.findRequiredViewAsType(source, R.id.ll_center2, "field 'llCenter2'", LinearLayout.class);
    target.llCenter3 = finder.findRequiredViewAsType(source, R.id.ll_center3, "field 'llCenter3'", LinearLayout.class);
    target.llCenter4 = finder.findRequiredViewAsType(source, R.id.ll_center4, "field 'llCenter4'", LinearLayout.class);
    target.llCenter5 = finder.findRequiredViewAsType(source, R.id.ll_center5, "field 'llCenter5'", LinearLayout.class);
    target.llCenter6 = finder.findRequiredViewAsType(source, R.id.ll_center6, "field 'llCenter6'", LinearLayout.class);
    target.llCenter7 = finder.findRequiredViewAsType(source, R.id.ll_center7, "field 'llCenter7'", LinearLayout.class);
    target.llCenter8 = finder.findRequiredViewAsType(source, R.id.ll_center8, "field 'llCenter8'", LinearLayout.class);
    target.llCenter9 = finder.findRequiredViewAsType(source, R.id.ll_center9, "field 'llCenter9'", LinearLayout.class);
    target.llCenter10 = finder.findRequiredViewAsType(source, R.id.ll_center10, "field 'llCenter10'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the holder's references to the views.
    target.llCenter1 = null;
    target.llCenter2 = null;
    target.llCenter3 = null;
    target.llCenter4 = null;
    target.llCenter5 = null;
    target.llCenter6 = null;
    target.llCenter7 = null;
    target.llCenter8 = null;
    target.llCenter9 = null;
    target.llCenter10 = null;

    // Dropping the holder reference marks this binding as spent.
    this.target = null;
  }
}
