/*
 * Supplies the view binding for UploadBusinessLicenceActivity by returning a new
 * UploadBusinessLicenceActivity_ViewBinding for the given target, finder and source.
 */
package com.elnorex.SHMechanics.ui.bind;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UploadBusinessLicenceActivity_ViewBinder implements ViewBinder<UploadBusinessLicenceActivity> {
    @Override public Unbinder bind(Finder finder, UploadBusinessLicenceActivity target, Object source) {
        return new UploadBusinessLicenceActivity_ViewBinding<>(target, finder, source);
    }
}
