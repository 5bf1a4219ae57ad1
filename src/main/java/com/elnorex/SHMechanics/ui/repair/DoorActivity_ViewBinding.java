/*
 * Binds the door screen's views onto a DoorActivity: the constructor looks up a tag flow layout,
 * three text fields and one button by resource id and stores them in the activity's fields. Clicks
 * on that button are routed to onViewClicked. unbind later clears those fields and detaches the
 * listener, so it expects the constructor to have completed first.
 */
package com.elnorex.SHMechanics.ui.repair;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DoorActivity_ViewBinding<T extends DoorActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Keeps the button view so unbind can remove the click listener attached to it.
   */
  private View view2131689715;

  public DoorActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.idFlowlayout = finder.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = finder.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // The view is fetched uncast first so the same instance serves both as the Button field and as
    // the click target; a missing id makes the required lookup fail instead of yielding null.
    view = finder.findRequiredView(source, R.id.ll_rewuest, "field 'llRewuest' and method 'onViewClicked'");
    target.llRewuest = finder.castView(view, R.id.ll_rewuest, "field 'llRewuest'", Button.class);
    view2131689715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.idFlowlayout = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.llRewuest = null;

    // Detaching the listener drops the anonymous class's hold on the target activity.
    view2131689715.setOnClickListener(null);
    view2131689715 = null;

  }
}
