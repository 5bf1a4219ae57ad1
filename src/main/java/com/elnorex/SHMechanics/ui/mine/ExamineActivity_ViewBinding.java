/*
 * Binds ExamineActivity's recycler view after the base class binding has run. Unbind clears the
 * field again so the activity stops referring to the view.
 */
package com.elnorex.SHMechanics.ui.mine;

import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ExamineActivity_ViewBinding<T extends ExamineActivity> extends BaseActivity_ViewBinding<T> {
  public ExamineActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // ButterKnife throws if recycle_view is missing from the layout, and the quoted text names the
    // field in that error.
    target.recycleView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SuperRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    // The target was read into a local before the base unbind, so this field can still be cleared
    // afterwards.
    target.recycleView = null;
  }
}
