/*
 * Binds the registration activity's views. The constructor looks up twelve required views by id
 * into the activity's fields. For the six clickable ones (back, code button, agreement, register,
 * role and captcha image), it attaches a debouncing listener that forwards to the single
 * onViewClicked(View). Those six are kept in fields here so unbind can detach their listeners
 * after clearing the activity's fields. unbind expects to run once, after a completed constructor.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only for unbind, which clears their click listeners; the activity's matching fields are
   * nulled separately.
   */
  private View ivBackView;
  private View tvCodeView;
  private View tvAgreementView;
  private View tvRegisterView;
  private View tvRoleView;
  private View ivCodeView;

  /**
   * Plain inputs are bound with findRequiredViewAsType. Clickable views are first found as View,
   * then cast into the field, and the same View receives the listener. A missing id or a wrong
   * widget type throws during binding, not later.
   */
  public RegisterActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    View view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener calls the same onViewClicked, which dispatches on the view's id. The
    // debouncing base class drops a click that follows another one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPsdConfirm = finder.findRequiredViewAsType(source, R.id.et_psd_confirm, "field 'etPsdConfirm'", EditText.class);
    target.cb = finder.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_role, "field 'tvRole' and method 'onViewClicked'");
    target.tvRole = finder.castView(view, R.id.tv_role, "field 'tvRole'", TextView.class);
    tvRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etImageCode = finder.findRequiredViewAsType(source, R.id.et_image_code, "field 'etImageCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    ivCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), so its fields can still be nulled after the base
    // class has finished its teardown.
    T target = this.target;
    super.unbind();
    target.ivBack = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPassword = null;
    target.etPsdConfirm = null;
    target.cb = null;
    target.tvAgreement = null;
    target.tvRegister = null;
    target.tvRole = null;
    target.etImageCode = null;
    target.ivCode = null;

    // Each listener is detached before its reference is dropped, so a late click cannot reach
    // onViewClicked after the activity's fields are null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvRoleView.setOnClickListener(null);
    tvRoleView = null;
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
  }
}
