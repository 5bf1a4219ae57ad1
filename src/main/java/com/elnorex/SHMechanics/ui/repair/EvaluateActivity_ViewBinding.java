/*
 * Connects EvaluateActivity's layout to its fields: the constructor looks up the name label, five
 * rating bars with their five text labels, the review box, the submit button and the photo grid by
 * resource id and stores each on the activity. Clicks on the submit button are forwarded to
 * onViewClicked through a debouncing listener. unbind runs the base class's release, then nulls
 * every field set here and detaches the button listener, so it expects the constructor to have
 * completed.
 */
package com.elnorex.SHMechanics.ui.repair;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Keeps the submit button view so unbind can remove the listener set on it.
   */
  private View view2131689715;

  public EvaluateActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rbStar = finder.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", MaterialRatingBar.class);
    target.rbPerformance = finder.findRequiredViewAsType(source, R.id.rb_performance, "field 'rbPerformance'", MaterialRatingBar.class);
    target.rbQuality = finder.findRequiredViewAsType(source, R.id.rb_quality, "field 'rbQuality'", MaterialRatingBar.class);
    target.rbSpeed = finder.findRequiredViewAsType(source, R.id.rb_speed, "field 'rbSpeed'", MaterialRatingBar.class);
    target.rbPrice = finder.findRequiredViewAsType(source, R.id.rb_price, "field 'rbPrice'", MaterialRatingBar.class);
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // Fetched once as a plain View so the same object becomes both the Button field and the click
    // target.
    view = finder.findRequiredView(source, R.id.ll_rewuest, "field 'llRewuest' and method 'onViewClicked'");
    target.llRewuest = finder.castView(view, R.id.ll_rewuest, "field 'llRewuest'", Button.class);
    view2131689715 = view;
    // DebouncingOnClickListener ignores taps that arrive before it re-enables itself on the main
    // thread, so a fast double press triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvStar = finder.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvPerformance = finder.findRequiredViewAsType(source, R.id.tv_performance, "field 'tvPerformance'", TextView.class);
    target.tvQuality = finder.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    target.tvSpeed = finder.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base binding releases its own state first; the local target copy keeps the activity
    // reachable for the nulling below.
    super.unbind();

    target.tvName = null;
    target.rbStar = null;
    target.rbPerformance = null;
    target.rbQuality = null;
    target.rbSpeed = null;
    target.rbPrice = null;
    target.etContent = null;
    target.llRewuest = null;
    target.tvStar = null;
    target.tvPerformance = null;
    target.tvQuality = null;
    target.tvSpeed = null;
    target.tvPrice = null;
    target.recyclerView = null;

    // Removing the listener ends the anonymous class's reference to the activity.
    view2131689715.setOnClickListener(null);
    view2131689715 = null;

  }
}
