/*
 * Assigns a MessageAdapter.ViewHolder's banner and text views from a source view, and clears them
 * again on unbind. Both lookups are optional, so a layout that lacks either id leaves that field
 * null instead of failing.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.youth.banner.Banner;

public class MessageAdapter$ViewHolder_ViewBinding<T extends MessageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MessageAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The view is looked up by id and cast to TextView. The quoted text only names the field in
    // error messages.
    target.tvItem = finder.findOptionalViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    target.banner = finder.findOptionalViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItem = null;
    target.banner = null;

    this.target = null;
  }
}
