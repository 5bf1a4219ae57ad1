/*
 * Looks up MessageTypeActivity's indicator and view pager by id on top of the base activity
 * bindings and assigns them straight into the activity's fields. unbind runs the base unbind first
 * and then nulls both fields, so the activity holds no views after teardown.
 */
package com.elnorex.SHMechanics.ui.message;

import android.support.v4.view.ViewPager;

import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;
import com.shizhefei.view.indicator.RecyclerIndicatorView;

public class MessageTypeActivity_ViewBinding<T extends MessageTypeActivity> extends BaseActivity_ViewBinding<T> {
  public MessageTypeActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
    target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", RecyclerIndicatorView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.indicator = null;
    target.viewPager = null;
  }
}
