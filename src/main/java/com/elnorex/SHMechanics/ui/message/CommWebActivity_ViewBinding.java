package com.elnorex.SHMechanics.ui.message;

import android.webkit.WebView;

import butterknife.internal.Finder;

import com.github.barteksc.pdfviewer.PDFView;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;

/**
 * Fills CommWebActivity's webView and pdfView from R.id.webView and R.id.pdfView after the base
 * binding has done its own views. unbind nulls both fields again.
 */
public class CommWebActivity_ViewBinding<T extends CommWebActivity> extends BaseActivity_ViewBinding<T> {
  public CommWebActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.pdfView = finder.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override public void unbind() {
    // The target is read into a local first, so the fields can still be reached once
    // super.unbind() has run.
    T target = this.target;

    super.unbind();

    target.webView = null;
    target.pdfView = null;
  }
}
