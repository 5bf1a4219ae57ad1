/*
 * Binds a ResumeManagerActivity by creating a ResumeManagerActivity_ViewBinding, which is also the
 * returned Unbinder.
 */
package com.elnorex.SHMechanics.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResumeManagerActivity_ViewBinder implements ViewBinder<ResumeManagerActivity> {
  @Override public Unbinder bind(Finder finder, ResumeManagerActivity target, Object source) {
    return new ResumeManagerActivity_ViewBinding<>(target, finder, source);
  }
}
