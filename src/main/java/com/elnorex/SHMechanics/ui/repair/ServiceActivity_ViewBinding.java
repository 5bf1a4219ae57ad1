/*
 * Binds the views of a ServiceActivity: the three input fields, the submit button, the company
 * name and the date view are stored in the target's fields. The button and the date view both
 * route debounced clicks to the target's onViewClicked, which tells them apart by view id. The two
 * clickable views are also kept here so that unbind can detach their listeners after it has nulled
 * every target field.
 */
package com.elnorex.SHMechanics.ui.repair;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;

public class ServiceActivity_ViewBinding<T extends ServiceActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can clear this view's listener.
   */
  private View llRewuestView;

  private View tvDateView;

  public ServiceActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = finder.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    View view;
    // The view is looked up once and then used both for the typed field and for the click
    // listener.
    view = finder.findRequiredView(source, R.id.ll_rewuest, "field 'llRewuest' and method 'onViewClicked'");
    target.llRewuest = finder.castView(view, R.id.ll_rewuest, "field 'llRewuest'", Button.class);
    llRewuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCorpName = finder.findRequiredViewAsType(source, R.id.tv_corp_name, "field 'tvCorpName'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so the nulling below uses this reference whatever
    // the base class does with its own field.
    T target = this.target;
    super.unbind();

    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.llRewuest = null;
    target.tvCorpName = null;
    target.tvDate = null;

    // Detaching the listeners stops late clicks from calling into the activity. Because the fields
    // are nulled afterwards, a second unbind call would throw here.
    llRewuestView.setOnClickListener(null);
    llRewuestView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
  }
}
