/*
 * ButterKnife ViewBinder for DetectDialog: bind creates a DetectDialog_ViewBinding, which fills
 * the view fields at once and serves as the Unbinder.
 */
package com.elnorex.SHMechanics.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetectDialog_ViewBinder implements ViewBinder<DetectDialog> {
  @Override
  public Unbinder bind(Finder finder, DetectDialog target, Object source) {
    return new DetectDialog_ViewBinding<>(target, finder, source);
  }
}
