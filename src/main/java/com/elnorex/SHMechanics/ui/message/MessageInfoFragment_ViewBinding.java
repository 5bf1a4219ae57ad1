/*
 * Binds the fragment's WebView and SuperRecyclerView by id, on top of the base fragment bindings,
 * and nulls both fields on unbind so the fragment keeps no view references after teardown.
 */
package com.elnorex.SHMechanics.ui.message;

import android.webkit.WebView;

import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseFragment_ViewBinding;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MessageInfoFragment_ViewBinding<T extends MessageInfoFragment> extends BaseFragment_ViewBinding<T> {
  public MessageInfoFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
    // These are required lookups, so binding fails if the layout lacks the id or the view has a
    // different type.
    target.webView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.recycleView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.webView = null;
    target.recycleView = null;
  }
}
