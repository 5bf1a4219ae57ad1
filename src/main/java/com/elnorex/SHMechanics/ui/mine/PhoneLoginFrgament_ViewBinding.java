/*
 * Binds PhoneLoginFrgament's seven views by id and sends clicks on four of them to its onClick. A
 * single debouncing listener is shared by all four, since onClick itself tells them apart by id;
 * the three input fields are only looked up. unbind clears the fragment's fields and then removes
 * the listener from each stored view.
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

public class PhoneLoginFrgament_ViewBinding<T extends PhoneLoginFrgament> extends BaseFragment_ViewBinding<T> {
  /**
   * Kept so that unbind can detach the shared listener without going through the fragment's
   * fields.
   */
  private View ivCodeView;
  private View tvCodeView;
  private View tvLoginView;
  private View tvAgreementView;

  public PhoneLoginFrgament_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // One instance is enough because it only forwards the tapped view to onClick.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etImageCode = finder.findRequiredViewAsType(source, R.id.et_image_code, "field 'etImageCode'", EditText.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The quoted description names both the field and the method, and it appears in the error if
    // iv_code is missing.
    view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onClick'");
    target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    ivCodeView = view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = finder.castView(view, R.id.tv_user_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.etPhone = null;
    target.etImageCode = null;
    target.etCode = null;
    target.ivCode = null;
    target.tvCode = null;
    target.tvLogin = null;
    target.tvAgreement = null;

    // Detaching before nulling lets each view release the listener, and through it the fragment.
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
