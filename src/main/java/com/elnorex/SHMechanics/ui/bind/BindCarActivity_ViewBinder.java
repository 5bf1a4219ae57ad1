/*
 * Creates the ButterKnife binding object for a BindCarActivity and returns it as the Unbinder that
 * releases those bindings.
 */
package com.elnorex.SHMechanics.ui.bind;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindCarActivity_ViewBinder implements ViewBinder<BindCarActivity> {
    @Override
    public Unbinder bind(Finder finder, BindCarActivity target, Object source) {
        return new BindCarActivity_ViewBinding(target, finder, source);
    }
}
