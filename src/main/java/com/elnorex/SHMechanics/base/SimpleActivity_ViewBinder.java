/*
 * Lets Butter Knife bind a SimpleActivity's views: bind returns a new SimpleActivity_ViewBinding
 * built from the target, finder and source.
 */
package com.elnorex.SHMechanics.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SimpleActivity_ViewBinder implements ViewBinder<SimpleActivity> {
  @Override public Unbinder bind(Finder finder, SimpleActivity target, Object source) {
    return new SimpleActivity_ViewBinding<>(target, finder, source);
  }
}
