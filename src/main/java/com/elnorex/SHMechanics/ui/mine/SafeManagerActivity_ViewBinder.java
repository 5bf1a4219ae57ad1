/*
 * Factory that the binding library calls for a SafeManagerActivity; it returns a new
 * SafeManagerActivity_ViewBinding, which also serves as the Unbinder.
 */
package com.elnorex.SHMechanics.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SafeManagerActivity_ViewBinder implements ViewBinder<SafeManagerActivity> {
    @Override public Unbinder bind(Finder finder, SafeManagerActivity target, Object source) {
        return new SafeManagerActivity_ViewBinding<>(target, finder, source);
    }
}
