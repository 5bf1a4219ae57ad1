/*
 * Fills HealthRecordActivity's RecyclerView field from the layout and clears it on unbind, after
 * the base binding has released its own views.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;

public class HealthRecordActivity_ViewBinding<T extends HealthRecordActivity> extends BaseActivity_ViewBinding<T> {
  public HealthRecordActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails with the quoted field description when the view is missing or
    // has the wrong type.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.recyclerView = null;

  }
}
