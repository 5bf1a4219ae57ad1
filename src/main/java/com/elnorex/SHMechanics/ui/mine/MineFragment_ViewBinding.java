/*
 * Connects MineFragment to its layout by looking up its views by id and storing them in the
 * fragment's fields. Clicks on fourteen views all go to the fragment's single onViewClicked, which
 * tells them apart by id. Every lookup is required, so a missing id fails during binding, and
 * unbind later clears both the fragment's fields and every listener. Each clickable view is also
 * kept in a field of its own, because four of them (rl_expert, rl_coupon, rl_order and rl_door)
 * have no fragment field through which unbind could reach them.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseFragment_ViewBinding;

public class MineFragment_ViewBinding<T extends MineFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Strong references to the clickable views, held so unbind can remove their listeners; each is
   * set once in the constructor and nulled in unbind.
   */
  private View view_rl_expert;
  private View view_iv_edit;
  private View view_rl_health;
  private View view_rl_question;
  private View view_ll_question;
  private View view_rl_coupon;
  private View view_rl_research;
  private View view_iv_logo;
  private View view_rl_login;
  private View view_rl_order;
  private View view_rl_door;
  private View view_rl_setting;
  private View view_rl_suggestion;
  private View view_rl_report;

  public MineFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // Display-only views: bound to fields but given no listener. findRequiredViewAsType fails at
    // bind time if the id is missing or the view is not of the given class, and the quoted text
    // names the field in that error.
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLoginArrow = finder.findRequiredViewAsType(source, R.id.tv_login_arrow, "field 'tvLoginArrow'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvHealth = finder.findRequiredViewAsType(source, R.id.tv_health, "field 'tvHealth'", TextView.class);
    // The ll_unlogin layout is what fills tvLoginShow, so code using that field gets a
    // LinearLayout.
    target.tvLoginShow = finder.findRequiredViewAsType(source, R.id.ll_unlogin, "field 'tvLoginShow'", LinearLayout.class);
    target.llLogin = finder.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    // rl_expert is looked up only for its click and afterwards is reachable only through
    // view_rl_expert; the same holds for rl_coupon, rl_order and rl_door.
    view = finder.findRequiredView(source, R.id.rl_expert, "method 'onViewClicked'");
    view_rl_expert = view;
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous one. doClick passes the tapped view on so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // When a view is both clickable and kept in a field, one lookup serves both: findRequiredView
    // fetches it, and castView checks it against the field's type.
    view = finder.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
    target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    view_iv_edit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_health, "method 'onViewClicked'");
    target.rlHealth = finder.castView(view, R.id.rl_health, "field 'rlHealth'", RelativeLayout.class);
    view_rl_health = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_question, "method 'onViewClicked'");
    target.rlQuestion = finder.castView(view, R.id.rl_question, "field 'rlQuestion'", RelativeLayout.class);
    view_rl_question = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_question and rl_question are separate views with separate listeners, and both end in
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_question, "method 'onViewClicked'");
    target.ll_question = finder.castView(view, R.id.ll_question, "field 'll_question'", LinearLayout.class);
    view_ll_question = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_coupon, "method 'onViewClicked'");
    view_rl_coupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_research, "method 'onViewClicked'");
    target.rlResearch = finder.castView(view, R.id.rl_research, "field 'rlResearch'", RelativeLayout.class);
    view_rl_research = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_logo, "method 'onViewClicked'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view_iv_logo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_login, "method 'onViewClicked'");
    target.rlLogin = finder.castView(view, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    view_rl_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_order, "method 'onViewClicked'");
    view_rl_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_door, "method 'onViewClicked'");
    view_rl_door = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting, "method 'onViewClicked'");
    target.rlSetting = finder.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    view_rl_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_suggestion, "method 'onViewClicked'");
    target.rlSuggestion = finder.castView(view, R.id.rl_suggestion, "field 'rlSuggestion'", RelativeLayout.class);
    view_rl_suggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_report, "method 'onViewClicked'");
    target.rlReport = finder.castView(view, R.id.rl_report, "field 'rlReport'", RelativeLayout.class);
    view_rl_report = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind() runs, and the fragment's fields are
    // cleared through that copy.
    T target = this.target;
    super.unbind();

    // Nulling every view field lets the fragment drop its view tree while the fragment object
    // lives on; any use of these fields after unbind meets null.
    target.ivLogo = null;
    target.ivEdit = null;
    target.rlLogin = null;
    target.rlHealth = null;
    target.rlResearch = null;
    target.rlSetting = null;
    target.tvName = null;
    target.tvTitle = null;
    target.rlQuestion = null;
    target.tvLoginArrow = null;
    target.rlSuggestion = null;
    target.tvPhone = null;
    target.tvHealth = null;
    target.rlReport = null;
    target.tvLoginShow = null;
    target.ll_question = null;
    target.llLogin = null;
    // Each stored view loses its listener before its reference is dropped, which also releases
    // each anonymous listener's hold on the target.
    view_rl_expert.setOnClickListener(null);
    view_rl_expert = null;
    view_iv_edit.setOnClickListener(null);
    view_iv_edit = null;
    view_rl_health.setOnClickListener(null);
    view_rl_health = null;
    view_rl_question.setOnClickListener(null);
    view_rl_question = null;
    view_ll_question.setOnClickListener(null);
    view_ll_question = null;
    view_rl_coupon.setOnClickListener(null);
    view_rl_coupon = null;
    view_rl_research.setOnClickListener(null);
    view_rl_research = null;
    view_iv_logo.setOnClickListener(null);
    view_iv_logo = null;
    view_rl_login.setOnClickListener(null);
    view_rl_login = null;
    view_rl_order.setOnClickListener(null);
    view_rl_order = null;
    view_rl_door.setOnClickListener(null);
    view_rl_door = null;
    view_rl_setting.setOnClickListener(null);
    view_rl_setting = null;
    view_rl_suggestion.setOnClickListener(null);
    view_rl_suggestion = null;
    view_rl_report.setOnClickListener(null);
    view_rl_report = null;
  }
}
