package com.elnorex.SHMechanics.ui.message;

import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Assigns MessageInfoActivity's recycleView from R.id.recycle_view after the base binding, and
 * sets it back to null on unbind.
 */
public class MessageInfoActivity_ViewBinding<T extends MessageInfoActivity> extends BaseActivity_ViewBinding<T> {
  public MessageInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.recycleView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SuperRecyclerView.class);
  }

  @Override public void unbind() {
    // Kept in a local so the field can still be cleared after super.unbind().
    T target = this.target;

    super.unbind();

    target.recycleView = null;
  }
}
