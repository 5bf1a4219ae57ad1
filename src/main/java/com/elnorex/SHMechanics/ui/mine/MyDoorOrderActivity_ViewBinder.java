/*
 * Butter Knife entry point for MyDoorOrderActivity: bind creates a
 * MyDoorOrderActivity_ViewBinding, which does the view lookups and is returned as the Unbinder.
 */
package com.elnorex.SHMechanics.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyDoorOrderActivity_ViewBinder implements ViewBinder<MyDoorOrderActivity> {
    @Override
    public Unbinder bind(Finder finder, final MyDoorOrderActivity target, Object source) {
        return new MyDoorOrderActivity_ViewBinding<>(target, finder, source);
    }
}
