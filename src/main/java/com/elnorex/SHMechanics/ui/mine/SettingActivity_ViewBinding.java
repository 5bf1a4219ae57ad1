/*
 * Binds SettingActivity's views by id and routes clicks on four rows to its onViewClicked, each
 * through its own debouncing listener. tv_phone and ll_safe are display-only. rl_phonenumber,
 * rl_loginpss, rl_about and tv_logout are both stored in the activity's fields and clickable.
 * unbind must come after the constructor, and it clears the six fields and detaches every
 * listener.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding<T extends SettingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Second references to the four clickable views, so unbind can detach listeners independently of
   * the activity's fields.
   */
  private View view_rl_phonenumber;
  private View view_rl_loginpss;
  private View view_rl_about;
  private View view_tv_logout;

  public SettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // A required lookup: a missing id, or a view of another class, fails right here with the
    // quoted field name in the message.
    target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.ll_safe = finder.findRequiredViewAsType(source, R.id.ll_safe, "field 'll_safe'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.rl_phonenumber, "method 'onViewClicked'");
    target.rlPhonenumber = finder.castView(view, R.id.rl_phonenumber, "field 'rlPhonenumber'", RelativeLayout.class);
    view_rl_phonenumber = view;
    // doClick forwards the tapped view, so onViewClicked must switch on its id. The debounce drops
    // a click that comes before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_loginpss, "method 'onViewClicked'");
    target.rlLoginpss = finder.castView(view, R.id.rl_loginpss, "field 'rlLoginpss'", RelativeLayout.class);
    view_rl_loginpss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    target.rlAbout = finder.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    view_rl_about = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    target.tvLogout = finder.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    view_tv_logout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind() so the fields below are still cleared on this
    // activity.
    T target = this.target;
    super.unbind();

    target.rlPhonenumber = null;
    target.rlLoginpss = null;
    target.rlAbout = null;
    target.tvLogout = null;
    target.tv_phone = null;
    target.ll_safe = null;
    view_rl_phonenumber.setOnClickListener(null);
    view_rl_phonenumber = null;
    view_rl_loginpss.setOnClickListener(null);
    view_rl_loginpss = null;
    view_rl_about.setOnClickListener(null);
    view_rl_about = null;
    view_tv_logout.setOnClickListener(null);
    view_tv_logout = null;
  }
}
