/*
 * Looks up each view the fragment binds by id in source and assigns it to the matching fragment
 * field. It also attaches debounced click listeners that forward to onViewClicked and onViewAsk.
 * The required lookups fail with the quoted description if an id is missing from the layout.
 * unbind undoes this: it clears the fields and detaches both listeners.
 */
package com.elnorex.SHMechanics.ui.doctor;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseFragment_ViewBinding;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class DoctorFragment_ViewBinding<T extends DoctorFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * These two views are kept so that unbind can remove their click listeners.
   */
  private View view2131689776;

  private View view2131690009;

  public DoctorFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.keyWorldsView = finder.findRequiredViewAsType(source, R.id.et_auto, "field 'keyWorldsView'", AutoCompleteTextView.class);
    View view;
    // tv_cancle is both a field and a click target, so it is found once and then cast for the
    // field.
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    view2131689776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlAuto = finder.findRequiredViewAsType(source, R.id.rl_auto, "field 'rlAuto'", RelativeLayout.class);
    target.recycleView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SuperRecyclerView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_ask has no field and is bound only for its click handler.
    view = finder.findRequiredView(source, R.id.tv_ask, "method 'onViewAsk'");
    view2131690009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAsk();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the target reachable for the field clearing that follows super.unbind.
    T target = this.target;
    super.unbind();

    target.keyWorldsView = null;
    target.tvCancle = null;
    target.rlAuto = null;
    target.recycleView = null;
    target.tvTitle = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer reference the fragment.
    view2131689776.setOnClickListener(null);
    view2131689776 = null;
    view2131690009.setOnClickListener(null);
    view2131690009 = null;
  }
}
