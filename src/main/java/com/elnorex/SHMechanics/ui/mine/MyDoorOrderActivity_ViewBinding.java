/*
 * Binds MyDoorOrderActivity's recycleView to R.id.recycle_view once the base binding has bound its
 * own views; unbind runs the base unbind and then clears recycleView, so the activity keeps no
 * reference to the list view.
 */
package com.elnorex.SHMechanics.ui.mine;

import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MyDoorOrderActivity_ViewBinding<T extends MyDoorOrderActivity> extends BaseActivity_ViewBinding<T> {
  public MyDoorOrderActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.recycleView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.recycleView = null;
  }
}
