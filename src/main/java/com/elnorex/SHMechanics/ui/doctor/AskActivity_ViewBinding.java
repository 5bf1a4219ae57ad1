/*
 * Looks up each view AskActivity declares in the given source, stores it in the activity's fields,
 * and routes clicks on the expert row and the submit button to onViewClicked. The two clickable
 * views are also kept here so unbind can remove their listeners. Unbind first runs the parent's
 * unbind, then nulls every bound field on the activity. A required lookup fails at bind time when
 * the id is absent from the layout.
 */
package com.elnorex.SHMechanics.ui.doctor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AskActivity_ViewBinding<T extends AskActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach its click listener.
   */
  private View rlExpertView;

  private View llRewuestView;

  public AskActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_expert, "field 'rlExpert' and method 'onViewClicked'");
    target.rlExpert = finder.castView(view, R.id.rl_expert, "field 'rlExpert'", RelativeLayout.class);
    rlExpertView = view;
    // Debounced listener, so clicks arriving in quick succession are dropped rather than each
    // reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idFlowlayout = finder.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.ll_rewuest, "field 'llRewuest' and method 'onViewClicked'");
    target.llRewuest = finder.castView(view, R.id.ll_rewuest, "field 'llRewuest'", Button.class);
    llRewuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_expert = finder.findRequiredViewAsType(source, R.id.tv_expert, "field 'tv_expert'", TextView.class);
    target.cb_sub = finder.findRequiredViewAsType(source, R.id.cb_sub, "field 'cb_sub'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), and the clears below use that local.
    T target = this.target;
    super.unbind();

    target.rlExpert = null;
    target.idFlowlayout = null;
    target.etContent = null;
    target.recyclerView = null;
    target.llRewuest = null;
    target.tv_expert = null;
    target.cb_sub = null;

    // Clearing the listeners stops these views from holding the activity through the anonymous
    // handlers.
    rlExpertView.setOnClickListener(null);
    rlExpertView = null;
    llRewuestView.setOnClickListener(null);
    llRewuestView = null;
  }
}
