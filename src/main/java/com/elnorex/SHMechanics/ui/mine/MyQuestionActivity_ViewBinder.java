/*
 * Butter Knife entry point for MyQuestionActivity: bind returns a new
 * MyQuestionActivity_ViewBinding, which does the view lookups and acts as the Unbinder.
 */
package com.elnorex.SHMechanics.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyQuestionActivity_ViewBinder implements ViewBinder<MyQuestionActivity> {
    @Override
    public Unbinder bind(Finder finder, final MyQuestionActivity target, Object source) {
        return new MyQuestionActivity_ViewBinding<>(target, finder, source);
    }
}
