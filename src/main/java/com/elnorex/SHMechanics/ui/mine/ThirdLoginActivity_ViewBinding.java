/*
 * Binds ThirdLoginActivity's views and click handling after the base binding has run. The
 * constructor looks up each view by id and casts it into the activity's field; for the back button
 * and both tabs it also routes clicks to onViewClick. unbind reverses this by nulling the fields
 * and removing those three listeners. The description strings only feed the error raised when a
 * required view is missing or has the wrong type.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;

public class ThirdLoginActivity_ViewBinding<T extends ThirdLoginActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Views that carry click listeners, kept so unbind can detach them.
   */
  private View view2131689733;

  private View view2131689854;

  private View view2131689857;

  public ThirdLoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // findRequiredView fails rather than returning null when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689733 = view;
    // DebouncingOnClickListener drops further clicks until a reset posted to the main thread runs,
    // so a quick double tap does not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_phone_login, "field 'phoneLogin' and method 'onViewClick'");
    target.phoneLogin = finder.castView(view, R.id.ln_phone_login, "field 'phoneLogin'", LinearLayout.class);
    view2131689854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.phoneLine = finder.findRequiredViewAsType(source, R.id.phone_line, "field 'phoneLine'", TextView.class);
    view = finder.findRequiredView(source, R.id.ln_pass_login, "field 'passLogin' and method 'onViewClick'");
    target.passLogin = finder.castView(view, R.id.ln_pass_login, "field 'passLogin'", LinearLayout.class);
    view2131689857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.passLine = finder.findRequiredViewAsType(source, R.id.pass_line, "field 'passLine'", TextView.class);
    target.frameLayout = finder.findRequiredViewAsType(source, R.id.framlayout, "field 'frameLayout'", FrameLayout.class);
    target.textPass = finder.findRequiredViewAsType(source, R.id.text_pass, "field 'textPass'", TextView.class);
    target.textCode = finder.findRequiredViewAsType(source, R.id.text_code, "field 'textCode'", TextView.class);
  }

  @Override public void unbind() {
    // Read into a local before super.unbind so the fields below are still cleared on this
    // activity, whatever the base does with its own state.
    T target = this.target;

    super.unbind();

    target.ivBack = null;
    target.phoneLogin = null;
    target.phoneLine = null;
    target.passLogin = null;
    target.passLine = null;
    target.frameLayout = null;
    target.textPass = null;
    target.textCode = null;

    // Removing the listeners stops the views from holding the activity through their click
    // callbacks.
    view2131689733.setOnClickListener(null);
    view2131689733 = null;
    view2131689854.setOnClickListener(null);
    view2131689854 = null;
    view2131689857.setOnClickListener(null);
    view2131689857 = null;
  }
}
