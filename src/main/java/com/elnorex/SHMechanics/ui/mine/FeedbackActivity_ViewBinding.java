/*
 * Binds FeedbackActivity's input field and submit view, and routes clicks on the submit view to
 * onViewClicked through ButterKnife's debouncing listener, which drops rapid repeat clicks. The
 * submit view is also kept in this binding so unbind can remove the listener and drop every
 * reference.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> extends BaseActivity_ViewBinding<T> {
  private View llQueryView;

  public FeedbackActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.etSuggest = finder.findRequiredViewAsType(source, R.id.et_suggest, "field 'etSuggest'", EditText.class);
    // The view is found once as a plain View so the same instance can be cast for the field and
    // also given the click listener.
    View view = finder.findRequiredView(source, R.id.ll_query, "field 'llQuery' and method 'onViewClicked'");
    target.llQuery = finder.castView(view, R.id.ll_query, "field 'llQuery'", TextView.class);
    llQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.etSuggest = null;
    target.llQuery = null;

    // The listener is removed through the stored view because the activity field was already
    // cleared just above.
    llQueryView.setOnClickListener(null);
    llQueryView = null;
  }
}
