/*
 * bind wraps the activity in a MessageTypeActivity_ViewBinding, which performs the view lookups in
 * its constructor and is returned as the Unbinder.
 */
package com.elnorex.SHMechanics.ui.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageTypeActivity_ViewBinder implements ViewBinder<MessageTypeActivity> {
  @Override
  public Unbinder bind(Finder finder, MessageTypeActivity target, Object source) {
    return new MessageTypeActivity_ViewBinding<>(target, finder, source);
  }
}
