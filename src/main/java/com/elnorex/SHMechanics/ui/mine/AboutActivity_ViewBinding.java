/*
 * Binds AboutActivity's WebView field to the view with id wb, on top of the base SimpleActivity
 * bindings, and nulls the field after the base unbind runs.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.webkit.WebView;

import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.SimpleActivity_ViewBinding;

public class AboutActivity_ViewBinding<T extends AboutActivity> extends SimpleActivity_ViewBinding<T> {
  public AboutActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
    target.wb = finder.findRequiredViewAsType(source, R.id.wb, "field 'wb'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.wb = null;
  }
}
