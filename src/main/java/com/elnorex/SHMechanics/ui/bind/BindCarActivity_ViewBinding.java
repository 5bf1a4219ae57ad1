/*
 * Finds tv_self_bind and tv_other_bind in the source and sends their clicks to the activity's
 * onClick through debouncing listeners. Each view is kept so that unbind can remove its listener.
 * Both views are required, so a layout missing either fails during binding.
 */
package com.elnorex.SHMechanics.ui.bind;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.SimpleActivity_ViewBinding;

public class BindCarActivity_ViewBinding<T extends BindCarActivity> extends SimpleActivity_ViewBinding<T> {
  private View view_tv_self_bind;
  private View view_tv_other_bind;

  public BindCarActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_self_bind, "method 'onClick'");
    view_tv_self_bind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other_bind, "method 'onClick'");
    view_tv_other_bind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The parent's unbind runs first; then each listener is removed before its view reference is
   * dropped.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    view_tv_self_bind.setOnClickListener(null);
    view_tv_self_bind = null;
    view_tv_other_bind.setOnClickListener(null);
    view_tv_other_bind = null;
  }
}
