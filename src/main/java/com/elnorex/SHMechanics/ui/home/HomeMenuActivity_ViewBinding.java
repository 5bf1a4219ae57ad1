/*
 * Binds HomeMenuActivity's recyclerView field to the R.id.recyclerView view in the source, after
 * the BaseActivity bindings, and fails if that view is absent or of another type. Unbind nulls the
 * field again after the base unbind.
 */
package com.elnorex.SHMechanics.ui.home;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;

public class HomeMenuActivity_ViewBinding<T extends HomeMenuActivity> extends BaseActivity_ViewBinding<T> {
  public HomeMenuActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    super.unbind();

    target.recyclerView = null;
  }
}
