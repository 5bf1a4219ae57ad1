/*
 * Butter Knife entry point for PassLoginFrgament: bind returns a new PassLoginFrgament_ViewBinding
 * for the fragment, which acts as the Unbinder.
 */
package com.elnorex.SHMechanics.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PassLoginFrgament_ViewBinder implements ViewBinder<PassLoginFrgament> {
    @Override
    public Unbinder bind(Finder finder, final PassLoginFrgament target, Object source) {
        return new PassLoginFrgament_ViewBinding<>(target, finder, source);
    }
}
