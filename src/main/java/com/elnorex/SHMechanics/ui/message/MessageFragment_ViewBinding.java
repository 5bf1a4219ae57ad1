package com.elnorex.SHMechanics.ui.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseFragment_ViewBinding;

/**
 * Fills MessageFragment's recyclerView and swipeRefreshLayout from R.id.recyclerView and
 * R.id.container_swipe after the base binding runs. unbind clears both fields again.
 */
public class MessageFragment_ViewBinding<T extends MessageFragment> extends BaseFragment_ViewBinding<T> {
  public MessageFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.container_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override public void unbind() {
    // The target is kept in a local before super.unbind(), so both fields can be nulled after it.
    T target = this.target;

    super.unbind();

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
