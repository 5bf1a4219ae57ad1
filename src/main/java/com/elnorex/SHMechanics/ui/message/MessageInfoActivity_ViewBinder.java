package com.elnorex.SHMechanics.ui.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageInfoActivity_ViewBinder implements ViewBinder<MessageInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, MessageInfoActivity target, Object source) {
    // ButterKnife entry point for MessageInfoActivity. bind builds a
    // MessageInfoActivity_ViewBinding, which looks up the views and is returned as the Unbinder.
    return new MessageInfoActivity_ViewBinding<>(target, finder, source);
  }
}
