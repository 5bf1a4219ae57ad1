/*
 * Binds BannerActivity's webView field to the R.id.webView view in the source, after the base
 * SimpleActivity bindings, and clears it again on unbind. A missing view, or one of another type,
 * stops binding with an error.
 */
package com.elnorex.SHMechanics.ui.home;

import android.webkit.WebView;

import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.SimpleActivity_ViewBinding;

public class BannerActivity_ViewBinding<T extends BannerActivity> extends SimpleActivity_ViewBinding<T> {
  public BannerActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    super.unbind();

    target.webView = null;
  }
}
