/*
 * Finds the list view by id in source and assigns it to the activity's recycleView field; the
 * lookup fails with the quoted description if the id is missing. unbind clears that field after
 * the base class unbinds.
 */
package com.elnorex.SHMechanics.ui.doctor;

import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ExpertListActivity_ViewBinding<T extends ExpertListActivity> extends BaseActivity_ViewBinding<T> {
  public ExpertListActivity_ViewBinding(T target, Finder finder, Object source) {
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
