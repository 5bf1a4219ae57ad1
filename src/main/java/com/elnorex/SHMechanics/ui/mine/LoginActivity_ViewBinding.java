/*
 * Binds LoginActivity's views to its fields and routes clicks on the back icon, login, register
 * and forgot-password views to the single onViewClicked method, which tells them apart by view id.
 * Each clickable view is also kept in a field of its own so that unbind can take its listener off.
 * Unbinding first runs the base unbind, then nulls the target's fields, then detaches and drops
 * each stored view.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These four fields each hold one clickable view, kept only so unbind can remove its click
   * listener.
   */
  private View view2131689733;

  private View view2131689740;

  private View view2131689810;

  private View view2131689806;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // A required view: ButterKnife fails with this description if the id is absent, and castView
    // then checks it is an ImageView.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689733 = view;
    // The debouncing listener filters rapid repeated clicks before passing the view on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text view and both input fields are bound without listeners.
    target.textView = finder.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131689740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131689810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = finder.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    view2131689806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.ivBack = null;
    target.textView = null;
    target.etPhone = null;
    target.etPassword = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.tvForget = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the target activity.
    view2131689733.setOnClickListener(null);
    view2131689733 = null;
    view2131689740.setOnClickListener(null);
    view2131689740 = null;
    view2131689810.setOnClickListener(null);
    view2131689810 = null;
    view2131689806.setOnClickListener(null);
    view2131689806 = null;
  }
}
