/*
 * Looks up the list, refresh layout and answer button in the given source, stores them in the
 * activity's fields, and routes taps on the answer button to the no-argument onViewClicked. The
 * button view is kept so unbind can remove its listener after the parent's unbind and after the
 * activity's fields are nulled.
 */
package com.elnorex.SHMechanics.ui.doctor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;

public class DoctorDetailActivity_ViewBinding<T extends DoctorDetailActivity> extends BaseActivity_ViewBinding<T> {
  private View tvAnswerView;

  public DoctorDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.container_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tv_answer' and method 'onViewClicked'");
    target.tv_answer = finder.castView(view, R.id.tv_answer, "field 'tv_answer'", TextView.class);
    tvAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since only this one view leads to onViewClicked.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), and the clears below use that local.
    T target = this.target;
    super.unbind();

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tv_answer = null;

    // Removing the listener stops the button from holding the activity through the anonymous
    // handler.
    tvAnswerView.setOnClickListener(null);
    tvAnswerView = null;
  }
}
