/*
 * Butter Knife binding for BaseActivity; it adds no views and leaves everything to
 * SimpleActivity's binding.
 */
package com.elnorex.SHMechanics.base;

import butterknife.internal.Finder;

public class BaseActivity_ViewBinding<T extends BaseActivity> extends SimpleActivity_ViewBinding<T> {
  public BaseActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
  }
}
