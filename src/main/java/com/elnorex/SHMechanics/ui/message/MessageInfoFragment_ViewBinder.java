package com.elnorex.SHMechanics.ui.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point for MessageInfoFragment. bind returns a new
 * MessageInfoFragment_ViewBinding, which does the view lookups and serves as the Unbinder.
 */
public final class MessageInfoFragment_ViewBinder implements ViewBinder<MessageInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, MessageInfoFragment target, Object source) {
    return new MessageInfoFragment_ViewBinding<>(target, finder, source);
  }
}
