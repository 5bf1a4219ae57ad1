/*
 * Binds the password-login fragment's views for it. The constructor looks up seven required views
 * by resource id and casts each into a field of the target fragment. For five of those views it
 * also routes clicks to the fragment's single onClick(View) handler. The five clickable views are
 * kept here as well, so that unbind can detach their listeners before clearing both them and the
 * target's fields. unbind is meant to run once, after the constructor has completed.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseFragment_ViewBinding;

public class PassLoginFrgament_ViewBinding<T extends PassLoginFrgament> extends BaseFragment_ViewBinding<T> {
  /**
   * These clickable views are held only so unbind can remove their listeners. The target's own
   * fields are nulled separately.
   */
  private View tvForgetView;
  private View tvLoginView;
  private View tvAgreementView;
  private View phoneClearView;
  private View passClearView;

  /**
   * Required lookups throw if an id is missing from the layout. The quoted strings name the field
   * and method for that error text.
   */
  public PassLoginFrgament_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.etPhone = finder.findRequiredViewAsType(source, R.id.account_et_phone, "field 'etPhone'", EditText.class);
    target.etPass = finder.findRequiredViewAsType(source, R.id.account_et_pass, "field 'etPass'", EditText.class);
    View view = finder.findRequiredView(source, R.id.tv_pass, "field 'tvForget' and method 'onClick'");
    target.tvForget = finder.castView(view, R.id.tv_pass, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    // Each clickable view gets its own listener, and all of them forward to the same onClick, so
    // the fragment must tell the source apart by the view's id. The debouncing base class drops a
    // click that follows another one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = finder.castView(view, R.id.tv_user_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_clear, "field 'phoneClear' and method 'onClick'");
    target.phoneClear = finder.castView(view, R.id.phone_clear, "field 'phoneClear'", ImageView.class);
    phoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pass_clear, "field 'passClear' and method 'onClick'");
    target.passClear = finder.castView(view, R.id.pass_clear, "field 'passClear'", ImageView.class);
    passClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields below can still be
    // cleared after the base binding has done its own teardown.
    T target = this.target;
    super.unbind();
    target.etPhone = null;
    target.etPass = null;
    target.tvForget = null;
    target.tvLogin = null;
    target.tvAgreement = null;
    target.phoneClear = null;
    target.passClear = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into a fragment whose fields are now null.
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    phoneClearView.setOnClickListener(null);
    phoneClearView = null;
    passClearView.setOnClickListener(null);
    passClearView = null;
  }
}
