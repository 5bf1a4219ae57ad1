/*
 * Finds the phone-binding screen's views in the source and sets them on the activity. The two
 * input fields go to etPhone and etCode. Eight clickable views all call onViewClick through
 * debouncing listeners, and every one except iv_back is also kept on an activity field. unbind
 * reverses this: it nulls the nine activity fields and removes each listener before dropping the
 * stored view. Every lookup is required, so a missing id or a view of another type fails during
 * binding.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> extends BaseActivity_ViewBinding<T> {
  private View view_iv_back;
  private View view_iv_clear;
  private View view_tv_getCode;
  private View view_tv_login;
  private View view_tv_user_agreement;
  private View view_login_qq;
  private View view_login_wechat;
  private View view_login_alipay;

  public BindPhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // Found and cast in one step; a view that is not an EditText fails here.
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // All eight clickable views share onViewClick, which receives the View that was clicked.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view_iv_back = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear, "method 'onViewClick'");
    // The view is looked up once and then cast for the field, so the field and the click listener
    // belong to the same view object.
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view_iv_clear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_getCode, "method 'onViewClick'");
    // castView checks the type: tv_getCode must be a TextView.
    target.etGetCode = finder.castView(view, R.id.tv_getCode, "field 'etGetCode'", TextView.class);
    view_tv_getCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "method 'onViewClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view_tv_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClick'");
    target.tvAgreement = finder.castView(view, R.id.tv_user_agreement, "field 'tvAgreement'", TextView.class);
    view_tv_user_agreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Each third-party login row is a LinearLayout, and the whole row carries the click.
    view = finder.findRequiredView(source, R.id.login_qq, "method 'onViewClick'");
    target.loginQQ = finder.castView(view, R.id.login_qq, "field 'loginQQ'", LinearLayout.class);
    view_login_qq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_wechat, "method 'onViewClick'");
    target.loginWechat = finder.castView(view, R.id.login_wechat, "field 'loginWechat'", LinearLayout.class);
    view_login_wechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_alipay, "method 'onViewClick'");
    target.loginAlipay = finder.castView(view, R.id.login_alipay, "field 'loginAlipay'", LinearLayout.class);
    view_login_alipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The parent's unbind runs before this class clears its own references.
    super.unbind();

    // Nulling the activity's fields drops its references to the views once the layout is unbound.
    target.etPhone = null;
    target.etCode = null;
    target.etGetCode = null;
    target.tvLogin = null;
    target.ivClear = null;
    target.tvAgreement = null;
    target.loginQQ = null;
    target.loginWechat = null;
    target.loginAlipay = null;
    // Each listener is removed before its view is dropped, because the anonymous listener holds
    // the activity and the view would otherwise keep referring to it.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_iv_clear.setOnClickListener(null);
    view_iv_clear = null;
    view_tv_getCode.setOnClickListener(null);
    view_tv_getCode = null;
    view_tv_login.setOnClickListener(null);
    view_tv_login = null;
    view_tv_user_agreement.setOnClickListener(null);
    view_tv_user_agreement = null;
    view_login_qq.setOnClickListener(null);
    view_login_qq = null;
    view_login_wechat.setOnClickListener(null);
    view_login_wechat = null;
    view_login_alipay.setOnClickListener(null);
    view_login_alipay = null;
  }
}
