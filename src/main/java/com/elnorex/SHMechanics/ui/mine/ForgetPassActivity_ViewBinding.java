/*
 * Binds ForgetPassActivity's back image and its phone, password and code fields. Clicks on four
 * views all go to the activity's clickView with the clicked view, so clickView must tell them
 * apart by that view. Each clickable view is kept in a field of this binding so unbind can detach
 * its listener. Of those four, only the back image is also stored on the activity.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;

public class ForgetPassActivity_ViewBinding<T extends ForgetPassActivity> extends BaseActivity_ViewBinding<T> {
  private View ivBackView;

  private View tvGetCodeView;

  private View tvLoginView;

  private View tvUserAgreementView;

  public ForgetPassActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickView'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPass = finder.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The code, login and agreement views have no activity field. They are looked up only to
    // attach click listeners, and a missing one still makes ButterKnife throw.
    view = finder.findRequiredView(source, R.id.tv_getCode, "method 'clickView'");
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "method 'clickView'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "method 'clickView'");
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.ivBack = null;
    target.etPhone = null;
    target.etPass = null;
    target.etCode = null;

    // Listeners are removed through these stored views rather than through activity fields,
    // because three of the views never had an activity field.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
  }
}
