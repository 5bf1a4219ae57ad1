/*
 * Supplies the view binding for MessageAdapter.ViewHolder by creating the binding object that
 * assigns its views.
 */
package com.elnorex.SHMechanics.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageAdapter$ViewHolder_ViewBinder implements ViewBinder<MessageAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MessageAdapter.ViewHolder target, Object source) {
    // Construction performs the lookups. The returned Unbinder later clears the assigned fields.
    return new MessageAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
