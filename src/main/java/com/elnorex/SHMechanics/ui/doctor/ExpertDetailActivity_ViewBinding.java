/*
 * Finds the seven profile views by id in source and assigns each to its field on the activity. It
 * then attaches a debounced click listener on ll_rewuest that calls onViewClicked. Any missing
 * required id fails with the quoted description. unbind clears those fields after the base class
 * unbinds, then detaches the listener and drops the stored view.
 */
package com.elnorex.SHMechanics.ui.doctor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;
import com.elnorex.SHMechanics.widget.CircleImageView;

public class ExpertDetailActivity_ViewBinding<T extends ExpertDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so that unbind can detach its click listener.
   */
  private View view2131689715;

  public ExpertDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_professor = finder.findRequiredViewAsType(source, R.id.tv_professor, "field 'tv_professor'", TextView.class);
    target.tvCompany = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.llItem = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.tvMajor = finder.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
    target.tvHonor = finder.findRequiredViewAsType(source, R.id.tv_honor, "field 'tvHonor'", TextView.class);
    View view;
    // ll_rewuest has no field and is bound only as a click target.
    view = finder.findRequiredView(source, R.id.ll_rewuest, "method 'onViewClicked'");
    view2131689715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the target reachable for clearing the fields after super.unbind.
    T target = this.target;
    super.unbind();

    target.iv_head = null;
    target.tvName = null;
    target.tv_professor = null;
    target.tvCompany = null;
    target.llItem = null;
    target.tvMajor = null;
    target.tvHonor = null;

    // Detaching the listener releases the anonymous class that holds the activity.
    view2131689715.setOnClickListener(null);
    view2131689715 = null;
  }
}
