/*
 * Butter Knife binding for BaseFragment: looks up the optional title view and clears it on unbind.
 */
package com.elnorex.SHMechanics.base;

import butterknife.Unbinder;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;

public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
  protected T target;

  public BaseFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Optional, so a layout without title_tv leaves titleTv null instead of failing.
    target.titleTv = finder.findOptionalViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Bindings clear once; a second unbind throws because target was nulled on the first.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target.titleTv = null;
    this.target = null;
  }
}
