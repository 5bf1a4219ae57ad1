/*
 * Adds no bindings of its own; binding and unbinding for this activity are exactly those of
 * SimpleActivity_ViewBinding.
 */
package com.elnorex.SHMechanics.ui;

import butterknife.internal.Finder;

import com.elnorex.SHMechanics.base.SimpleActivity_ViewBinding;

public class WellcomeActivity_ViewBinding<T extends WellcomeActivity> extends SimpleActivity_ViewBinding<T> {
  public WellcomeActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
  }
}
