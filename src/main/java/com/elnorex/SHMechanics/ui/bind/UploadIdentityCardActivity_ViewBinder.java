/*
 * Hands ButterKnife the binding for UploadIdentityCardActivity by building an
 * UploadIdentityCardActivity_ViewBinding from the target, finder and source.
 */
package com.elnorex.SHMechanics.ui.bind;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UploadIdentityCardActivity_ViewBinder implements ViewBinder<UploadIdentityCardActivity> {
  @Override
  public Unbinder bind(Finder finder, UploadIdentityCardActivity target, Object source) {
    return new UploadIdentityCardActivity_ViewBinding<>(target, finder, source);
  }
}
