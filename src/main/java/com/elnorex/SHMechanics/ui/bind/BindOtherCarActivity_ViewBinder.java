/*
 * Creates the ButterKnife binding object for a BindOtherCarActivity and returns it as the Unbinder
 * that releases those bindings.
 */
package com.elnorex.SHMechanics.ui.bind;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindOtherCarActivity_ViewBinder implements ViewBinder<BindOtherCarActivity> {
    @Override
    public Unbinder bind(Finder finder, BindOtherCarActivity target, Object source) {
        return new BindOtherCarActivity_ViewBinding(target, finder, source);
    }
}
